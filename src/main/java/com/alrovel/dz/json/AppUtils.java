/*
 * Static helpers for an Android app: input checks by regex or character range, device and app
 * state queries (foreground task, network, installed packages, screen width, the resumed activity
 * via reflection), keyboard control, unit conversion, time and duration text, JPEG-to-Base64
 * encoding, a single-slot custom toast and a one-second click throttle. Most methods are
 * independent and stateless. The exceptions are showToast, which keeps the last Toast in a static
 * field so the next call can cancel it, and isFastClick, which keeps one timestamp shared by every
 * caller.
 */
package com.alrovel.dz.json;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.third.jpush.ExampleApplication;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

	/**
	 * Last context passed to showToast, held as a static reference.
	 */
	private static Context                   context;
	/**
	 * The toast most recently shown by showToast, kept so the next call can cancel it before
	 * showing its own.
	 */
	private static Toast                     toast;
	private static SweetAlertDialog progressDialog       = null;
	/**
	 * Time in ms of the last click isFastClick accepted; it starts at 0, so the first call is
	 * never counted as fast.
	 */
	private static long                      lastClickTime;

	/**
	 * 判断字符串中是否含有XML非法字符
	 *            xml字符串
	 * @return 含有非法字符时返回true
	 */
	public static boolean containsInvalidXmlChar(String xmlString) {
		// Scans left to right and stops at the first character isValidXmlChar rejects; an empty
		// string returns false, and a null string throws when length() is called.
		int len = xmlString.length();
		char c;
		boolean ret=false;
		for (int i = 0; i < len; i++) {
			c = xmlString.charAt(i);
			if (!isValidXmlChar(c)) {
				ret = true;
				break;
			}
		}
		return ret;
	}
	/**
	 * 该函数功能：判定在XML中的有效字符
	 *            要判定的字符
	 * @return 该字符是否有效
	 */
	public static boolean isValidXmlChar(char c) {
		// Accepts tab, LF, CR, 0x0 and the ranges 0x20–0xD7FF and 0xE000–0xFFFD, so for example
		// 0x1F or 0xFFFE return false.
		return (c == 0x0 || c == 0x9 || c == '\n' || c == '\r'
				|| (c >= 0x20 && c <= 0xd7ff)
				|| (c >= 0xe000 && c <= 0xfffd) || (c >= 0x10000 && c <= 0x10ffff));
	}
	/**
	 * 判断应用是否处于前台
	 *            调用它的context
	 * @return 是否处于前台
	 */
	public static boolean isAppForeground(Context context) {
		boolean bong = false;
		// 判断当前Activity对否处于前台
		// 系统服务的activityManager
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Looks at up to 100 tasks. The result is true only if one task has both its top and base
		// activity in package "com.alrovel.dz.activity".
		List<ActivityManager.RunningTaskInfo> listTaskInfo = activityManager.getRunningTasks(100);
		// With an empty task list the loop never runs and the result is false; otherwise the flag
		// is reset for each non-matching task and the loop stops at the first match.
		for (ActivityManager.RunningTaskInfo runningTaskInfo : listTaskInfo) {
			if (runningTaskInfo.topActivity.getPackageName().equals(
					"com.alrovel.dz.activity")
					&& runningTaskInfo.baseActivity.getPackageName().equals(
							"com.alrovel.dz.activity")) {
				bong = true;
				break;
			} else {
				bong = false;
			}
		}
		return bong;
	}

    /****
	 * 网络检测
	 * @return 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the service is missing or there is no active network; otherwise it
		// reports the active network's availability flag.
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info == null) {
				return false;
			} else {
				return info.isAvailable();
			}
		}
	}

	/**
	 * 检测是否是手机号， 11位，以13、15、17或18为开头的
	 *
	 * @param mobiles
	 *            手机号
	 * @return true false
	 */
	public static boolean isMobileNumber(String mobiles) {
		// The pattern is compiled on every call, and matches() needs the whole string to match, so
		// a number with a leading or trailing space fails.
		Pattern pattern = Pattern.compile("^[1][3578][0-9]{9}$"); // 验证手机号
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}

	/**
	 * 校验邮箱 邮箱验证
	 *
	 * @param email
	 * @return boolean
	 */
	public static boolean isEmail(String email) {
		// Local part is runs of letters or digits, each optionally followed by one of '-', '|' or
		// '.', ending on a letter or digit; domain is labels with at most one inner hyphen, then a
		// top level of two or more letters.
		Pattern pattern = Pattern
				.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}
	/**判断是否是链接
	 * @param url 如：www.baidu.com/a.html;www.baidu.com/a.png
	 */
	public static boolean isUrl(String url) {
		// 判断是否为URL
		String regex = "([\\w-]+\\.)+[\\w-]+.([^a-z])(/[\\w-: ./?%&=]*)?|[a-zA-Z\\-\\.][\\w-]+.([^a-z])(/[\\w-: ./?%&=]*)?";
		// matches() must cover the whole input, so any text around a link makes this false.
		Pattern patt = Pattern.compile(regex);
		Matcher matcher = patt.matcher(url);
		boolean isMatch = matcher.matches();
		return isMatch;
	}
	public static boolean isEmpty(String string) {
		// Treats null, the empty string, a single space and the literal text "null" as empty; two
		// spaces or a tab still count as non-empty.
		return string == null || " ".equals(string) || string.length() <= 0 || "null".equals(string);
	}
	
	/**
	 * 判断APP是否安装的
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		// Flags 0 asks only for basic package info; every installed package name is copied into a
		// list, which is then searched linearly.
		List<PackageInfo> pinfo = context.getPackageManager()
				.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				pName.add(pinfo.get(i).packageName);
			}
		}

		return pName.contains(packageName);

	}
	
	/**
	 * 获取屏幕宽度
	 *
	 * @return 屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth() {
		// Uses the application instance instead of a caller context; the value is the default
		// display's width in pixels.
		return ((WindowManager) ExampleApplication.getInstance().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
	}

	/**
	 * 隐藏输入法
	 *
	 * @param mContext
	 *            上下文对象
	 * @param view
	 *            要判断的View
	 */
	public static void hideKeyboard(Context mContext, View view) {
		// mContext must be an Activity that has a focused view, because the token comes from
		// getCurrentFocus(); the view argument is only used to ask whether the input method is
		// active for it.
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive(view)) {
			imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 显示输入法
	 *
	 * @param context
	 *            上下文对象
	 * @param view
	 *            要获取焦点的View
	 */
	public static void showKeyboard(Context context, View view) {
		// Does nothing when either argument is null.
		if (context != null && view != null) {
			// 动态显示软键盘
			InputMethodManager im = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.showSoftInput(view, 0);
		}
	}

	/**
	 * 退出系统
	 *
	 * @param context
	 *            上下文对象
	 */
	public static void exitApp(Context context) {
		// Activities tracked by AppManager are finished first, and MobclickAgent is told about the
		// shutdown before the process is killed.
		AppManager.getInstance().finishAll();
		MobclickAgent.onKillProcess(context);
		android.os.Process.killProcess(android.os.Process.myPid());
		((Activity)context).finish();
		TerminalEntity.pageCount = 0;
		TerminalEntity.loadingMore = false;
		TerminalEntity.terminals.clear();

	}

	/**
	 * dip转为PX
	 * 
	 * @param context
	 * @param val
	 * @return float
	 */
	public static float dipToPx(float val, Context context) {
		// Converts density-independent pixels with the current display metrics, e.g. 10 at density
		// 2.0 gives 20.0.
		float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val,
				context.getResources().getDisplayMetrics());
		return f;
	}

	/**
	 * 按屏幕密度放大并加0.5，便于取整
	 *
	 * @param context
	 * @param paramFloat
	 * @return float
	 */
	public static float pxToDip(float paramFloat, Context context) {
		// Multiplies by density and adds 0.5 so that an int cast rounds to the nearest value: 10
		// at density 1.5 gives 15.5, cast to 15; 3 at 1.5 gives 5.0, cast to 5.
		float f = context.getResources().getDisplayMetrics().density
				* paramFloat + 0.5f;
		return f;
	}

	public static String currentTimeString() {
		Date date = new Date();
		// A new formatter is built on each call, using the default locale and time zone.
		DateFormat df = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		String timeString = df.format(date);
		return timeString;
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG at quality 60 shrinks the data before encoding; JPEG keeps no alpha channel.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		byte[] bitmapBytes = baos.toByteArray();
		return new String(Base64.encode(bitmapBytes));
	}

	/**
	 *	分钟数转为“HH H MM Min”格式，如15转为“00 H 15 Min”
	 */
	public static String formatDuration(int totalMinute) {
		// Integer division and remainder split the minutes, and each part below 10 gets one
		// leading zero: 125 gives hour 2 and min 5, so "02 H 05 Min"; 610 gives "10 H 10 Min".
		int hour = totalMinute/60;
		int min =  totalMinute%60;

		if(min<10){
			if(hour<10){
				return "0"+hour+" H "+"0"+min+" Min";
			}else {
				return hour+" H "+"0"+min+" Min";
			}
		}else {
			if(hour<10){
				return "0"+hour+" H "+min+" Min";
			}else{
				return hour+" H "+min+" Min";
			}
		}
	}

    /**
	 * 显示自定义样式的Toast，先取消上一个
	 */
	@SuppressLint("NewApi")
	public static void showToast(Context context,String msg) {
		AppUtils.context = context;
		// Cancelling the previous toast keeps only one message on screen when calls come quickly
		// one after another.
		if (toast != null) {
			toast.cancel();
		}
		toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0); // 居中
		LayoutInflater inflater = LayoutInflater.from(context);
		// Reuses the loading-dialog layout: the button and the loading container are hidden so
		// only the message text shows.
		View view = inflater.inflate(R.layout.dialog_loading, null);
		TextView tv = (TextView) view.findViewById(R.id.message);
		Button btn = (Button) view.findViewById(R.id.iv_loading_river);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.loading_river);
		btn.setVisibility(View.GONE);
		layout.setVisibility(View.GONE);
		tv.setVisibility(View.VISIBLE);
		tv.setText(msg);
		toast.setView(view);
		toast.show();
	}

	/**
	 * 1秒内重复点击视为快速点击
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// Rejected clicks do not move lastClickTime, so the window runs from the last accepted
		// click: clicks at 0, 600 and 1100 ms return false, true, false.
		if (time - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static Activity getCurrentActivity() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException,
			NoSuchMethodException, InvocationTargetException {
		// Reads the framework's internal ActivityThread by reflection; its mActivities map holds
		// one record per activity, and the first record the map yields whose paused flag is false
		// is returned. Returns null when every record is paused; a missing class, method or field
		// surfaces as one of the declared exceptions.
		Class activityThreadClass = Class.forName("android.app.ActivityThread");
		Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
		Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
		activitiesField.setAccessible(true);
		Map activities = (Map) activitiesField.get(activityThread);
		for (Object activityRecord : activities.values()) {
			Class activityRecordClass = activityRecord.getClass();
			Field pausedField = activityRecordClass.getDeclaredField("paused");
			pausedField.setAccessible(true);
			if (!pausedField.getBoolean(activityRecord)) {
				Field activityField = activityRecordClass.getDeclaredField("activity");
				activityField.setAccessible(true);
				Activity activity = (Activity) activityField.get(activityRecord);
				return activity;
			}
		}
		return null;
	}

}
