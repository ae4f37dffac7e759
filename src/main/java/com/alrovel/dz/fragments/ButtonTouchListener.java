/*
 * Gives the two popup buttons on the GPS location fragment a pressed look. On touch-down it swaps
 * the button's icon for its pressed drawable and turns the label white. On touch-up it restores
 * the normal icon and the launch_blue label color. It writes straight to the fragment's
 * package-visible views, so those views must already be set when touches arrive.
 */
package com.alrovel.dz.fragments;

import android.view.MotionEvent;
import android.view.View;

import com.solbelio.activity.R;

class ButtonTouchListener implements View.OnTouchListener {

    final GpsLocationFragment fragment;

    ButtonTouchListener(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dispatching by view id lets one instance serve both popup layouts; touches on any other
        // view change nothing.
        switch (v.getId()) {
            case R.id.layout_popup1:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fragment.popupIcon1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_marker_charge_press));
                        fragment.chargeText.setTextColor(fragment.getResources().getColor(R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        fragment.popupIcon1.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_marker_charge));
                        fragment.chargeText.setTextColor(fragment.getResources().getColor(R.color.launch_blue));
                        break;
                }

                break;
            case R.id.layout_popup2:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fragment.popupRouteIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_marker_fee_press));
                        fragment.feeText.setTextColor(fragment.getResources().getColor(R.color.white));
                        break;
                    case MotionEvent.ACTION_UP:
                        fragment.popupRouteIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_marker_fee));
                        fragment.feeText.setTextColor(fragment.getResources().getColor(R.color.launch_blue));
                        break;
                }

                break;

            default:
                break;
        }

        // Returning false leaves the event unconsumed, so a click listener on the same view still
        // receives the tap.
        return false;
    }

}
