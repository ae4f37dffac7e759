/*
 * Passes both outcomes of TerminalCorrectionActivity's request to
 * ResponseHandler.handleResultWithCallback. Success also finishes the activity right after the
 * result is handed over, while a failure leaves it open.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.json.ResponseHandler;

class TerminalCorrectionCallback
    implements BaseView
{
    final TerminalCorrectionActivity activity;

    TerminalCorrectionCallback(TerminalCorrectionActivity terminalcorrectionactivity)
    {
        activity = terminalcorrectionactivity;
    }

    @Override
    public void onFailure(String s)
    {
        ResponseHandler.handleResultWithCallback(s, activity, null, null);
    }

    @Override
    public void onSuccess(String s)
    {
        ResponseHandler.handleResultWithCallback(s, activity, null, null);
        activity.finish();
    }
}
