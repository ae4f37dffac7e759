/*
 * Decodes camera frames with a ping-pong between two handlers: this one, on the thread that built
 * it, and decodeHandler, on the decode thread. A frame is requested from CameraManager for
 * decodeHandler as DECODE. decode() turns it into DECODE_SUCCEEDED or DECODE_FAILED for the
 * screen's handler, and a failure asks for one more frame while scanning is set. stop() clears
 * scanning, so the loop ends after the frame in flight. CameraManager.init must have run before
 * construction, and the camera must already be open or no frame ever arrives.
 */
package com.alrovel.dz.third.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alrovel.dz.third.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solbelio.activity.ScanQRCode;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: starts the preview, decodes preview frames one at a time on its own thread and
 * gives the first code read to the scan screen. Frames that hold no code are followed by the next
 * one until a code is read, stop() or quit().
 */
public final class CaptureHandler extends Handler {

	/**
	 * DECODE goes to decodeHandler; the other two codes go to the screen's handler.
	 */
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;

	private final ScanQRCode activity;
	/**
	 * After the constructor sets its hints, it is used only from decode(), which runs on the
	 * decode thread, one frame at a time.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	/**
	 * True from restartPreviewAndDecode until a code is read or stop() runs; a failed frame asks
	 * for the next one only while it is set.
	 */
	private boolean scanning;

	public CaptureHandler(ScanQRCode activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Without formats given, QR codes are read.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		// The thread must be started before getLooper() can hand out its looper.
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == DECODE) {
					decode((byte[]) message.obj, message.arg1, message.arg2);
				}
			}
		};
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	/** On the decode thread: the answer goes to the screen's current handler, if it has one. */
	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			// The whole frame is read as its luminance plane: the crop is the full width and
			// height from 0,0, not mirrored. A 640x480 frame uses its first 307200 bytes as Y
			// values.
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
		} catch (ReaderException e) {
			// no code in this frame
		} finally {
			// Runs after every frame, whether a code was read or not, so no state is carried into
			// the next frame.
			reader.reset();
		}
		// When the screen has no handler at this moment, the answer is dropped, and because no new
		// frame is requested the loop ends.
		Handler handler = activity.getHandler();
		if (handler != null) {
			if (result != null) {
				Message.obtain(handler, DECODE_SUCCEEDED, result).sendToTarget();
			} else {
				Message.obtain(handler, DECODE_FAILED).sendToTarget();
			}
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			// Cleared before onQrDecoded, so a DECODE_FAILED still queued asks for no further
			// frame; scanning resumes only through restartPreviewAndDecode.
			scanning = false;
			activity.onQrDecoded((Result) message.obj);
			break;
		case DECODE_FAILED:
			if (scanning) {
				CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
			}
			break;
		default:
			break;
		}
	}

	public void restartPreviewAndDecode() {
		scanning = true;
		// Has no effect when the preview already runs.
		CameraManager.getInstance().startPreview();
		// Must follow startPreview, because requestPreviewFrame does nothing unless the preview
		// runs.
		CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	/** Stops the preview and the decoding; restartPreviewAndDecode() starts both again. */
	public void stop() {
		scanning = false;
		CameraManager.getInstance().stopPreview();
	}

	/** Stops for good: the decode thread ends and answers still queued are dropped. */
	public void quit() {
		stop();
		// Answers already sent to this handler are removed, so onQrDecoded is not called after
		// quit.
		decodeThread.quit();
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
