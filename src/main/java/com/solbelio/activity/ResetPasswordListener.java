/*
 * Receives ApplyView callbacks for ResetPasswordActivity. A successful step becomes navigation to
 * ResetPasswordSubActivity, and error strings go to ResponseHandler to be reported against the
 * activity's context.
 */
package com.solbelio.activity;

import android.content.Intent;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.json.ResponseHandler;

/**
 * Only opening the sub-page (onStepSuccess) and the three error callbacks act; the others are
 * no-ops.
 */
class ResetPasswordListener
    implements ApplyView
{
    final ResetPasswordActivity activity;

    ResetPasswordListener(ResetPasswordActivity resetpasswordactivity)
    {
        activity = resetpasswordactivity;
    }

    @Override
    public void onApplyResult(String s)
    {
    }

    public void onCodeSent(String s)
    {
    }

    @Override
    public void showInvalidPhone()
    {
    }

    @Override
    public void onRefresh()
    {
    }

    @Override
    public void onStepSuccess(String s)
    {
        // phone and checkingCode are read from the activity at the moment the step succeeds, so
        // they must already be set. The sub-page's result comes back to the activity under request
        // code 1.
        Intent intent = new Intent(activity.context, ResetPasswordSubActivity.class);
        intent.putExtra("phone", activity.phone);
        intent.putExtra("checkingCode", activity.checkingCode);
        intent.addFlags(0x20000);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void showError(String s)
    {
        // All three error callbacks handle the string the same way, with no extra handlers passed.
        ResponseHandler.handleResultWithCallback(s, activity.context, null, null);
    }

    @Override
    public void onApplyFailure(String s)
    {
        ResponseHandler.handleResultWithCallback(s, activity.context, null, null);
    }

    @Override
    public void showApplyError(String s)
    {
        ResponseHandler.handleResultWithCallback(s, activity.context, null, null);
    }
}
