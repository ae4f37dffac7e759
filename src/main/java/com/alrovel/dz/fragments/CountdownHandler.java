/*
 * Handler on the given Looper that turns two of the GpsLocationFragment's second counters into
 * text. Message 0 shows the time left out of 1800 seconds since lastRefreshTime. Once more than
 * 1800 seconds have passed, it resets the counter, cancels the fragment's timer, removes
 * hideRunnable and hides timeLayout. Message 1 splits lastHideTime into hours, minutes and
 * seconds.
 */
package com.alrovel.dz.fragments;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

class CountdownHandler extends ChargeHandler {

    final GpsLocationFragment fragment;

    CountdownHandler(GpsLocationFragment fragment, Looper looper) {
        super(fragment, looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // A value of exactly 1800 still shows 0 minutes and 0 seconds; only values above
                // 1800 reset and hide the countdown.
                if (fragment.lastRefreshTime > 1800) {
                    fragment.lastRefreshTime = 0;
                    // 取消定时器
                    if (fragment.timer != null) {
                        fragment.timer.cancel();
                    }
                    removeCallbacks(fragment.hideRunnable);
                    fragment.timeLayout.setVisibility(View.GONE);       // 隐藏
                } else {
                    // 格式化时间
                    long totalSeconds = 1800 - fragment.lastRefreshTime;
                    // Example: lastRefreshTime 125 leaves 1675 seconds, which gives 27 minutes and
                    // 55 seconds.
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds - minutes * 60;

                    fragment.statusText.setText(minutes + "");
                    Log.d("FragmentGpsLocation", seconds + "");
                    fragment.titleText.setText(seconds + "");

                }

                break;
            }
            case 1: {
                // 计算天、时、分、秒
                long totalSeconds = fragment.lastHideTime;             // 总秒数

                // Days are computed only to be subtracted. Example: 90061 seconds is 1 day, 1
                // hour, 1 minute and 1 second, and only the hour, minute and second are shown.
                long days = totalSeconds / 86400;
                long hours = (totalSeconds - days * 86400) / 3600;
                fragment.searchResultText.setText(hours + "");
                long minutes = (totalSeconds - days * 86400 - hours * 3600) / 60;
                fragment.lineText.setText(minutes + "");
                long seconds = totalSeconds - days * 86400 - hours * 3600 - minutes * 60;
                Log.d("FragmentGpsLocation", seconds + "");
                fragment.typeText.setText(seconds + "");
                break;
            }

            default:
                break;
        }

    }

}
