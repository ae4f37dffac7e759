/*
 * Changes the account password off the UI thread while a loading dialog is shown. onPreExecute
 * creates the dialog. The background step sends the old and new passwords with the account token,
 * and stores the raw response and its parsed code on MyUserPwdUpdateActivity. onPostExecute reads
 * them back to report the result.
 */
package com.solbelio.activity;

import android.os.AsyncTask;

import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.view.LoadingDialog;

class UpdatePasswordTask extends AsyncTask<String, Integer, Object>
{
    final String newPassword;
    LoadingDialog    progressDialog = null;
    final String oldPassword;
    final MyUserPwdUpdateActivity activity;

    UpdatePasswordTask(MyUserPwdUpdateActivity myuserpwdupdateactivity, String s, String s1)
    {
        super();
        activity = myuserpwdupdateactivity;
        oldPassword = s;
        newPassword = s1;
    }

    protected Object updatePassword(String... as)
    {
        String s = ApiClient.request("api/client/uppwd", new String[] {
            "pwd", "newpwd", "token"
        }, oldPassword, newPassword, AppState.getInstance().getAccountToken());
        // lastInput keeps the raw response so that onPostExecute can pass it to ResponseHandler.
        activity.lastInput = s;
        activity.statusCode = JsonParser.parseToken(s);
        return null;
    }

    @Override
    protected Object doInBackground(String... as)
    {
        return updatePassword(as);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        progressDialog.dismiss();
        progressDialog = null;
        // Both branches show the same response. Only code 0 also sends message 1 to the activity's
        // handler, the code FinishHandler answers by closing the activity.
        switch (activity.statusCode)
        {
        case 0:
            ResponseHandler.handleResultWithCallback(activity.lastInput, activity, null, null);
            activity.handler.sendEmptyMessage(1);
            break;

        default:
            ResponseHandler.handleResultWithCallback(activity.lastInput, activity, null, null);
            break;
        }
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
    }
}
