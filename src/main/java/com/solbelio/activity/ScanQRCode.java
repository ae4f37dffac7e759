/*
 * Scans QR codes from the camera or from a gallery image, or accepts a typed code, and acts on the
 * decoded text. onResume adds a SurfaceView; once its surface exists, the camera driver opens and
 * a CaptureHandler decodes frames and calls onQrDecoded. onPause quits that handler, closes the
 * driver and removes the view, so every resume rebuilds the chain. handleResult sends charger
 * codes to MeterPresenter, login codes to another screen and other URLs to a viewer. The presenter
 * reports back through onScanResult, which opens the charging screen or schedules a runnable on
 * the capture handler.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solbelio.activity.R;
import com.alrovel.dz.account.MeterPresenter;
import com.alrovel.dz.activity.view.StatusView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.BitmapUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.third.zxing.camera.CameraManager;
import com.alrovel.dz.third.zxing.decoding.CaptureHandler;
import com.alrovel.dz.third.zxing.decoding.InactivityTimer;
import com.alrovel.dz.third.zxing.source.RGBLuminanceSource;
import com.alrovel.dz.third.zxing.view.ViewfinderView;
import com.alrovel.dz.view.LoadingDialog;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * 二维码扫描界面
 * */
public class ScanQRCode extends BaseTaskActivity implements
		SurfaceHolder.Callback, OnClickListener, StatusView {

	/** 二维码扫描 **/
	private RelativeLayout containerLayout;
	/**
	 * Created by initCamera and set to null in onPause; handleResult restarts decoding through it,
	 * and onScanResult posts delayed runnables to it.
	 */
	CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Tells onResume whether the surface already exists, so it can open the camera itself instead
	 * of waiting for surfaceCreated.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrateOnScan;
	Context context;
	private SurfaceView surfaceView;

	/** 二维码界面 **/
	private ImageButton flashButton, backButton;
	private ViewGroup manualEntryButton;
	private ViewGroup scanLayout, manualInputLayout;
	private LinearLayout backToScanButton, manualSubmitButton;
	private EditText manualCodeInput;
	private View placeholderView = null;
	private boolean flashOn = false;
	/**
	 * False while the manual input panel is shown; handleResult then ignores decoded text and only
	 * restarts decoding.
	 */
	private boolean scanning = true;
	private MeterPresenter scanService;

	/** 二维码扫描 **/
	private Handler handler = new ScanQRHandler(this);

	private final OnCompletionListener beepCompletionListener = new ScanQRCompletionListener(
			this);

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Copies every pixel into one int array (a 640x480 image gives 307200 entries) and wraps it in
	 * a luminance source that HybridBinarizer turns into a bitmap the reader can decode.
	 */
	private BinaryBitmap decodeImage(String filePath, Context context) {
		Bitmap image = BitmapUtils.decodeFile(filePath);
		Bitmap resizeBmp = image;

		int width = resizeBmp.getWidth();
		int height = resizeBmp.getHeight();
		int[] pixels = new int[width * height];

		resizeBmp.getPixels(pixels, 0, width, 0, 0, width, height);
		// 生成可二进制位图信息源对象
		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		return new BinaryBitmap(new HybridBinarizer(source));
	}

	public void onQrDecoded(Result rawResult) {
		// Counts each decode as activity for the inactivity timer before the text is handled.
		inactivityTimer.onActivity();
		handleResult(rawResult.getText());
	}

	private void handleResult(String result) {
		// Empty text only shows the retry toast; the scanning branch is skipped, so decoding still
		// restarts at the end.
		if ("".equals(result))
			AppUtils.showToast(context, "二维码无法识别，请重试");
		else if (scanning) {
			vibrate2();
			// 充电桩二维码，取末尾16位编号
			if (result.startsWith("http://qr1.example/charger/")
					|| result.startsWith("http://qr2.example/charger/")) {
				// Keeps the last 16 characters as the charger code: a 43-character result yields
				// indices 27 to 42. The return skips the restart below, so decoding does not
				// restart here; onScanResult handles what comes next.
				String code = result.substring(result.length() - 16,
						result.length());
				scanService.queryByScanCode(code, context, this);
				return;
			} else if (result.startsWith("http://qr1.example/wx/wxLogin")) {
				// 在未登录的状态下提醒登录
				if (!AppState.getInstance().isLoggedIn()) {
					// With no login, the dialog is shown and decoding is not restarted.
					showLoginDialog();
					return;
				} else {
					// Passes everything from index 42 on as webScanCode, then restarts the preview
					// so scanning continues when the user comes back.
					String webScanCode = result.substring(42, result.length());
					Intent intent = new Intent(context,
							WebScanWXLoginActivity.class);
					intent.putExtra("webScanCode", webScanCode);
					context.startActivity(intent);
					captureHandler.restartPreviewAndDecode();
					return;
				}
			} else if (AppUtils.isUrl(result)) {
				// Other URLs open in a viewer; text that is not a URL gets the retry toast, and
				// both cases go on to the restart.
				Uri uri = Uri.parse(result);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			} else {
				AppUtils.showToast(context, "二维码无法识别，请重试");
			}
		}
		// captureHandler is null while paused, for example when onActivityResult decodes a gallery
		// image before onResume has run.
		if (captureHandler != null)
			captureHandler.restartPreviewAndDecode();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If opening fails with an IOException or RuntimeException, the method returns
			// silently and captureHandler stays unset, so no frames are decoded.
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// onPause nulls the handler, so a new one is created once per resume cycle.
		if (captureHandler == null) {
			captureHandler = new CaptureHandler(ScanQRCode.this, decodeFormats,
					characterSet);
		}
	}

	private void initViews() {
		// CameraManager must be initialised here before onResume and onPause use getInstance.
		CameraManager.init(context);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		containerLayout = (RelativeLayout) findViewById(R.id.container_layout);
		flashButton = (ImageButton) findViewById(R.id.flash_control);
		backButton = (ImageButton) findViewById(R.id.scan_back);
		manualEntryButton = (ViewGroup) findViewById(R.id.manual_handler);
		scanLayout = (ViewGroup) findViewById(R.id.scan_layout);
		manualInputLayout = (ViewGroup) findViewById(R.id.manual_input_layout);
		backToScanButton = (LinearLayout) findViewById(R.id.back_to_scan_handler);
		manualSubmitButton = (LinearLayout) findViewById(R.id.manual_submit_handler);
		manualCodeInput = (EditText) findViewById(R.id.manual_code_input);
		flashButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		manualEntryButton.setOnClickListener(this);
		backToScanButton.setOnClickListener(this);
		manualSubmitButton.setOnClickListener(this);
		// Built in code so onResume can add it to containerLayout and onPause can remove it on
		// every cycle.
		surfaceView = new SurfaceView(context);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		handler.postDelayed(new ScanQRBroadcastRunnable(this), 500);
	}

	/**
	 * Limits decoding to QR_CODE with a UTF8 hint; any exception, including failing to find a
	 * code, shows the retry toast, and the loading dialog is dismissed on both paths.
	 */
	private void decodeImageFile(String imagePath) {
		Result result;
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.show();
		try {
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			EnumSet<BarcodeFormat> decodeFormats = EnumSet
					.noneOf(BarcodeFormat.class);
			decodeFormats.addAll(EnumSet.of(BarcodeFormat.QR_CODE));
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
			hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
			MultiFormatReader multiFormatReader = new MultiFormatReader();
			BinaryBitmap bBitmap = decodeImage(imagePath, context);
			result = multiFormatReader.decode(bBitmap, hints);
			handleResult(result.getText());
		} catch (Exception e) {
			AppUtils.showToast(context, "二维码无法识别，请重试");
		}
		loadingDialog.dismiss();
	}

	private void initBeepSound() {
		// Builds the player once, and only when onResume has allowed the beep.
		if (playBeep && beepPlayer == null) {
			((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor is closed after setDataSource copies its range; if preparing
				// fails, beepPlayer becomes null, which onDestroy checks before releasing.
				file.close();
				beepPlayer.setVolume(0.1f, 0.1f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	private void vibrate2() {
		if (vibrateOnScan) {
			Vibrator vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr_code);
		scanService = new MeterPresenter();
		context = this;
		initViews();
	}

	@Override
	public void onDestroy() {
		// Stops the inactivity timer and frees the beep player before the base teardown.
		inactivityTimer.shutdown();
		if (beepPlayer != null)
			beepPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("fragmentScan");
		// The capture handler quits before the driver closes so no decode runs on a closed camera;
		// removing the surface view lets onResume add it again.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		if (CameraManager.getInstance() != null) {
			CameraManager.getInstance().closeDriver();
			containerLayout.removeAllViews();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onPageStart("fragmentScan");
		containerLayout.addView(surfaceView);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		// The beep is kept only in normal ringer mode; silent or vibrate mode turns it off for
		// this resume.
		playBeep = true;
		AudioManager audioService = (AudioManager) context
				.getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrateOnScan = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera once per surface; surfaceDestroyed clears the flag so the next surface
		// opens it again.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * Returns the CaptureHandler, which is null while paused, not the ScanQRHandler in the handler
	 * field.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		if (viewfinderView != null) {
			viewfinderView.drawViewfinder();
		}
	}

	@Override
	public void onDecodedText(String jsonString) {
		onScanResult(jsonString);
	}

	@Override
	public void onScanResult(String jsonString) {
		// Code 0 opens the charging screen with the raw JSON and access type 2; code 1 posts the
		// safe-stop runnable after 2000 ms; code 3 shows the response and posts the stop runnable
		// after 1000 ms; other codes do nothing.
		if (jsonString != null)
			switch (JsonParser.parseCode(jsonString)) {
			case 0: // 正常的情况下，跳到充电页面
				if (!"".equals(jsonString)) {
					Intent intent = new Intent(context,
							ElectricizeIntroActivity.class);
					intent.putExtra("scanInfoResult", jsonString);
					intent.putExtra("accessPageType", 2);
					startActivity(intent);
				}
				break;
			case 1:
				captureHandler.postDelayed(new ScanQRSafeStopRunnable(this),
						2000);
				break;
			case 3:
				ResponseHandler.handleResultWithCallback(jsonString, context, null,
						null);
				captureHandler.postDelayed(new ScanQRStopRunnable(this), 1000);
				break;
			}
		else
			ResponseHandler.handleResultWithCallback(jsonString, context, null,
					null);
	}

	@Override
	public void showMessage(String jsonString) {
		ResponseHandler.showMessage(jsonString, context);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan_back:
			this.finish();
			break;

		case R.id.flash_control:
			// flashOn records the torch state so the next tap does the opposite and the icon
			// matches.
			if (!flashOn) {
				CameraManager.getInstance().turnOnTorch();
				flashButton.setImageDrawable(getResources().getDrawable(
						R.drawable.flash_open));
				flashOn = true;
			} else {
				CameraManager.getInstance().turnOffTorch();
				flashButton.setImageDrawable(getResources().getDrawable(
						R.drawable.flash_close));
				flashOn = false;
			}
			break;
		case R.id.manual_handler:
			// Switching to manual input stops handleResult from acting on camera results and hides
			// the viewfinder.
			scanning = false;
			viewfinderView.setViewHide(true);
			scanLayout.setVisibility(View.GONE);
			manualInputLayout.setVisibility(View.VISIBLE);
			manualCodeInput.requestFocus();
			AppUtils.showKeyboard(context, manualCodeInput);
			break;
		case R.id.back_to_scan_handler:
			scanning = true;
			AppUtils.hideKeyboard(context, manualCodeInput);
			viewfinderView.setViewHide(false);
			scanLayout.setVisibility(View.VISIBLE);
			manualInputLayout.setVisibility(View.GONE);
			break;
		case R.id.manual_submit_handler:
			String code = manualCodeInput.getText().toString();
			// The typed text is sent as is, and the result comes back through the same StatusView
			// callbacks as a scanned code.
			scanService.queryByInputCode(code, context, this);
		}
	}

	/**
	 * 处理登录与相册选图的返回结果
	 * */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1 and 3 are login returns that only show a toast; code 2 is a gallery pick
		// whose image is decoded.
		if (requestCode == 1
				&& resultCode == RESULT_OK) {
			AppUtils.showToast(context, "登录成功，请重新操作");
		} else if (requestCode == 2
				&& resultCode == RESULT_OK) {// 本地相册图片选取
			// If the query returns no row, picturePath stays empty when it is passed to
			// decodeImageFile.
			String picturePath = "";
			String[] filePathColumns = { MediaStore.Images.Media.DATA };
			Cursor c = ((Activity) context).managedQuery(data.getData(),
					filePathColumns, null, null, null);
			if (c != null && c.getCount() > 0 && c.moveToFirst()) {
				int columnIndex = c
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				picturePath = c.getString(columnIndex);
			}
			// The cursor is closed here only below SDK 14.
			if (Integer.parseInt(Build.VERSION.SDK) < 14) {
				c.close();
			}
			decodeImageFile(picturePath);
		}else if (requestCode == 3
				&& resultCode == RESULT_OK) {
			AppUtils.showToast(context, "登录成功，请重新操作");
		}
	}

	@Override
	public void showLoginDialog() {
		// Cancelling and confirming are handled by ScanQRCancelListener and ScanQRLoginListener,
		// each built with this activity.
		new SweetAlertDialog(context, 3)
				.setTitleText("温馨提示！")
				.setContentText(getString(R.string.unloginerror))
				.setCancelText("取消登录").setConfirmText("进入登录")
				.showCancelButton(true)
				.setCancelClickListener(new ScanQRCancelListener(this))
				.setConfirmClickListener(new ScanQRLoginListener(this))
				.show();
	}

}
