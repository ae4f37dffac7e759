package com.solbelio.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alrovel.dz.history.EditHistoryDao;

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
            // The keyword is read before the field is cleared, then saved to the edit history.
            activity.keyword = activity.searchEditText.getText().toString();
            activity.searchEditText.setText("");
            EditHistoryDao.getInstance(activity).saveEdit(activity.keyword);
        }
        // Returning false leaves the action to the default handling as well.
        return false;
    }
}
