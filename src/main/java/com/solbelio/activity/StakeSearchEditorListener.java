package com.solbelio.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alrovel.dz.history.EditHistoryDao;
import com.alrovel.dz.json.AppUtils;

import java.io.Serializable;

class StakeSearchEditorListener
    implements android.widget.TextView.OnEditorActionListener
{
    final StakeSearchOperActivity activity;

    StakeSearchEditorListener(StakeSearchOperActivity stakesearchoperactivity)
    {
        activity = stakesearchoperactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 3 is IME_ACTION_SEARCH; all other actions pass through untouched.
        if (i == 3)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)activity.searchEditText.getContext().getSystemService("input_method");
            // Flag 2 is HIDE_NOT_ALWAYS.
            inputmethodmanager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
            // The keyword is read before the field is cleared, then saved to the edit history. A
            // keyword also goes to the shown list, and the results found for it open as the search
            // button opens them.
            activity.keyword = activity.searchEditText.getText().toString();
            activity.searchEditText.setText("");
            EditHistoryDao.getInstance(activity).saveEdit(activity.keyword);
            if (!AppUtils.isEmpty(activity.keyword))
            {
                activity.saveHistory();
                Intent intent = new Intent(activity, StakeSearchResultActivity.class);
                intent.putExtra("title", activity.keyword);
                intent.putExtra("datas", (Serializable) activity.resultData);
                activity.startActivity(intent);
            }
        }
        // Returning false leaves the action to the default handling as well.
        return false;
    }
}
