package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Stand-in for xUtils 2's ViewUtils (view injection library): sets each @ViewInject field of the
 * handler's class to the view found under its id. A view that is not found leaves the field as it
 * was, so several passes over different roots can fill one handler.
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity, null);
    }

    public static void inject(Object handler, View view) {
        inject(handler, null, view);
    }

    private static void inject(Object handler, Activity activity, View view) {
        // Only field injection is done; event annotations such as xUtils 2's @OnClick are not
        // handled here.
        for (Field field : handler.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) continue;
            View found = activity != null ? activity.findViewById(inject.value()) : view.findViewById(inject.value());
            if (found == null) continue;
            try {
                field.setAccessible(true);
                field.set(handler, found);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
