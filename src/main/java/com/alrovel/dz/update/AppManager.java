/*
 * Keeps an ordered list of live activities so that all of them can be finished together, plus a
 * Handler field that callers can set. getInstance lazily creates one shared instance through the
 * private constructor.
 */
package com.alrovel.dz.update;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

public class AppManager extends Application{
	    
		private List<Activity> activities = new LinkedList<Activity>();
		// 唯一实例化
		private static AppManager instance;

		private AppManager() {
		}

		public static AppManager getInstance() {
			if (instance == null) {
				instance = new AppManager();
			}
			return instance;
		}

		/**
		 * Adding an activity that is already listed moves it to the end rather than storing it
		 * twice. The break right after remove stops the loop over the changed list.
		 */
		public void addActivity(Activity activity) {
			for (Activity oldActivity : activities) {
				if (oldActivity == activity) {
					activities.remove(oldActivity);
					break;
				}
			}
			activities.add(activity);
		}
		
		public Handler handler;

		public void setHandler(Handler handler) {
			this.handler = handler;
		}
		
		public void finishAll() {
			for (Activity activity : activities) {
				activity.finish();
			}
		}

		public void removeActivity(Activity activity) {
			if (activity != null) {
				activities.remove(activity);
			}
		}

}
