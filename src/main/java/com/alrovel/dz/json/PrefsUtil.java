/*
 * Reads and writes string values in a named private SharedPreferences file obtained from the
 * application instance; USERINFO_PREFS and CONFIG_PREFS are the file names held here.
 */
package com.alrovel.dz.json;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrovel.dz.third.jpush.ExampleApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefsUtil {
	public static String USERINFO_PREFS = "userinfo";
	public static String CONFIG_PREFS = "config";
	private static ExampleApplication app;

	public static Map<String, String> readPrefs(List<String> keys,String filename) {
		Map<String, String> prefs = new HashMap<String, String>();
		if (keys != null) {
			app = ExampleApplication.getInstance();
			SharedPreferences sp = app.getSharedPreferences(filename,
					Context.MODE_PRIVATE);

			String s;

			for (int i = 0; i < keys.size(); i++) {
				s = keys.get(i);
				// Missing keys map to null, so the result has one entry per distinct key; a null
				// key list returns an empty map.
				prefs.put(s, sp.getString(s, null));
			}
		}
		return prefs;
	}

	public static void writePrefs(Map<String, String> map,String filename) {
		if (map != null) {
			app = ExampleApplication.getInstance();
			SharedPreferences sp = app.getSharedPreferences(filename,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			for (String key : map.keySet()) {
				editor.putString(key, map.get(key));
			}
			// commit writes synchronously; a null map writes nothing.
			editor.commit(); 
		}
	}

}
