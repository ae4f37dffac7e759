/*
 * Runs two UI actions for StakeDetailsActivity. Message 1 redraws the details through
 * updateDetails. Message 2 moves focus to the comment field and opens the soft keyboard for it.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class StakeDetailsHandler extends Handler
{
    final StakeDetailsActivity activity;

    StakeDetailsHandler(StakeDetailsActivity stakedetailsactivity)
    {
        activity = stakedetailsactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            activity.updateDetails();
            break;

        case 2:
            // The field is made focusable first because requestFocus has no effect on a view that
            // cannot take focus, and showSoftInput acts on the focused view.
            activity.commentEditText.setFocusable(true);
            activity.commentEditText.setFocusableInTouchMode(true);
            activity.commentEditText.requestFocus();
            ((InputMethodManager)activity.commentEditText.getContext().getSystemService("input_method")).showSoftInput(activity.commentEditText, 0);
            break;

        default:
            break;
        }
    }
}
