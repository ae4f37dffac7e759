/*
 * Keeps one process-wide camera object for the scan screen. init builds the single instance on the
 * application context, openDriver opens the camera once and attaches it to a preview surface, and
 * startPreview and stopPreview track in previewing whether frames flow. requestPreviewFrame arms a
 * one-shot callback only while previewing, so each call yields at most one frame and the caller
 * must ask again for the next. closeDriver stops the preview before releasing the camera and
 * clears the reference, so a later openDriver opens it anew.
 */
package com.alrovel.dz.third.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scan screen's camera: opened on the preview surface, it previews, hands single preview frames
 * to a handler for decoding and switches the torch.
 */
public final class CameraManager {

	/**
	 * Null until init() runs; getInstance() returns null before that.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			// The application context is stored, so the instance holds no reference to the
			// activity that called init.
			cameraManager = new CameraManager(context.getApplicationContext());
		}
	}

	public static CameraManager getInstance() {
		return cameraManager;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no camera");
			}
			// The sensor is mounted landscape; a portrait screen turns the preview upright.
			if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				camera.setDisplayOrientation(90);
			}
		}
		// Runs on every call, also when the camera is already open, so a new surface replaces the
		// old one.
		camera.setPreviewDisplay(holder);
	}

	public void closeDriver() {
		if (camera != null) {
			// Stopping first clears the one-shot callback and resets previewing to false, so a
			// later openDriver and startPreview begin from a stopped state.
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// A frame requested before stopping is dropped with its callback rather than delivered
			// later.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to handler as message what, with the frame's bytes (Y plane
	 * first) in obj and its width and height in arg1 and arg2.
	 */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					// The size is read when the frame arrives, from the camera handed to the
					// callback.
					Camera.Size size = camera.getParameters().getPreviewSize();
					handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
				}
			});
		}
	}

	public void turnOnTorch() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
	}

	public void turnOffTorch() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void setFlashMode(String mode) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}
}
