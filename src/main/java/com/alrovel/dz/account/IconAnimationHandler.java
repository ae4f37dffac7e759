/*
 * Loads marker icon frames for a MarkerManager one message at a time, working directly on the
 * manager's frame, icons, marker and handler fields. The manager must set the prefix, drawable
 * holder and factory before message 0 is posted, as startIconAnimation does.
 */
package com.alrovel.dz.account;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;

class IconAnimationHandler extends Handler {
    final MarkerManager owner;

    IconAnimationHandler(MarkerManager owner) {
        super();
        this.owner = owner;
    }

    // Loads the numbered drawable frames by name one per message, then sets them as the marker's icons.
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String iconName;
        // Frame numbers below 10 get a leading zero: frame 7 with prefix p gives p07, and frame 12
        // gives p12.
        if (owner.frame < 10) {
            iconName = owner.markerPrefix + "0" + owner.frame;
        } else {
            iconName = owner.markerPrefix + owner.frame;
        }
        switch (msg.what) {
            case 0:
                try {
                    Field field = owner.drawableClass.getDeclaredField(iconName);
                    Integer drawableId = (Integer) field.get(owner.drawableRes);
                    owner.icons.add(owner.markerFactory.fromResource(drawableId));

                    // Frames 0 through 60 are loaded, 61 icons in all, each one by posting the
                    // next message. After frame 60 the counter resets and the whole list is handed
                    // to the marker.
                    if (owner.frame < 60) {
                        owner.frame++;
                        owner.handler.sendEmptyMessage(0);
                    } else {
                        owner.frame = 0;
                        owner.marker.setIcons(owner.icons);
                        owner.handler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    // When a frame's drawable field is missing, no next message is sent, so the
                    // chain stops and frame keeps its current value.
                    e.printStackTrace();
                }
                break;
        }
    }
}
