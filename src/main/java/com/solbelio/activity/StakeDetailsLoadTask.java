/*
 * Fetched results are written straight into StakeDetailsActivity's fields on the background thread
 * and read back in onPostExecute on the UI thread. The loggingIn flag splits the first run from
 * later ones. Detail and record requests are made only while it is false, and onPostExecute sets
 * it true after the first detail load that returns a station. Later runs then refresh only the
 * comments.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.view.LoadingDialog;

/**
 * Loads a station's details, its pile as the charge screen reads it, and comments off the UI thread, with a
 * loading dialog shown meanwhile.
 */
class StakeDetailsLoadTask extends AsyncTask<String, Integer, Object>
{
    LoadingDialog progressDialog;
    final StakeDetailsActivity activity;

    StakeDetailsLoadTask(StakeDetailsActivity stakedetailsactivity)
    {
        super();
        progressDialog = null;
        activity = stakedetailsactivity;
    }

    protected Object loadDetails(String... as)
    {
        if (!activity.loggingIn)
        {
            // Four names and four values in the same order: the stake id, the session's longitude
            // and latitude, and the account token.
            String s = ApiClient.request("api/charger/detail", new String[] {
                "ch.id", "ch.longitude", "ch.latitude", "token"
            }, activity.stakeId, UserSession.getInstance().getLongitude(), UserSession.getInstance().getLatitude(), AppState.getInstance().getAccountToken());
            // A null response leaves stakeInfo unchanged.
            if (s != null)
                activity.stakeInfo = JsonParser.parseStationDetail(s);
            activity.scanInfoResult = ApiClient.request("api/record/toelectricize", new String[] {"token", "id"},
                    AppState.getInstance().getAccountToken(), activity.stakeId);
        }
        // Comments are requested on every run, with type "2" and the stake id, whatever loggingIn
        // is.
        String s1 = ApiClient.request("api/comment/list", new String[] {
            "type", "id"
        }, "2", activity.stakeId);
        if (s1 != null)
            activity.commentList = JsonParser.parseComments(s1.toString());
        return null;
    }

    @Override
    protected Object doInBackground(String... as)
    {
        return loadDetails(as);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        if (!activity.loggingIn && activity.stakeInfo != null)
        {
            // Message 1 goes to pageHandler only once, because loggingIn turns true right after it
            // is sent.
            activity.pageHandler.sendEmptyMessage(1);
            activity.loggingIn = true;
        }
        // The shown comments are replaced only by a non-empty result, so an empty or failed
        // comment load keeps the old list on screen.
        if (activity.stakeInfo != null && activity.commentList != null && activity.commentList.size() > 0)
        {
            activity.comments.clear();
            activity.comments.addAll(activity.commentList);
            activity.commentAdapter.notifyDataSetChanged();
        }
        // The dialog made in onPreExecute is dismissed on every path.
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new LoadingDialog(activity);
        if (progressDialog != null)
            progressDialog.show();
    }
}
