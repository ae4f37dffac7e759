/*
 * Collects a charging-pile report (address, optional contact name and phone, type, openness and
 * fee codes, and up to four photos) and sends it through a RequestTask. Photos live in the static
 * list BitmapUtil.pendingPhotos: the grid adapter shows it, onActivityResult fills it from the
 * camera or gallery, submit encodes it to Base64 and onDestroy clears it. The address comes from
 * AMap location fixes or from the map screen (request code 4). The type codes come back from the
 * type screen (request code 3) and showTypeSummary displays them. onCreate must set context and
 * create the popup before initViews, which uses both.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.solbelio.activity.R;
import com.alrovel.dz.activity.adapter.ImageGridAdapter;
import com.alrovel.dz.bean.TerminalImage;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.BitmapUtil;
import com.alrovel.dz.json.ImageUtils;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class UploadElectricActivity extends BaseTaskActivity implements
		View.OnClickListener, AMapLocationListener {
	private ImageButton backButton;
	private TextView titleText;
	private LinearLayout addressLayout;
	private TextView addressView;
	private TextView shareCountText;
	Context context;
	private Button submitButton;

	/**
	 * Numeric code strings returned by the type screen; they stay null until it returns and are
	 * sent to the API as they are.
	 */
	String electricType;
	String isOpen;

	private ImageView addPhotoView;
	private GridView imageGrid;
	private LinearLayout optionsLayout;
	private TextView feeText;

	private TextView historyText;

	/**
	 * Created lazily by requestLocation and destroyed and nulled in onPause, so the null check
	 * there can create a fresh proxy.
	 */
	private LocationManagerProxy locationManager;
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onLocationChanged(AMapLocation loca) {
		// Replaces address with the fix's address and shows it; this is the value submit checks
		// and sends.
		address = loca.getAddress();
		addressView.setText(address);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	LinearLayout popupContent;
	private ImageGridAdapter imageAdapter;
	/**
	 * Binds the layout views, builds the add-photo popup on the PopupWindow created in onCreate,
	 * and attaches the grid adapter to the shared pendingPhotos list. addPhotoView comes from a
	 * separately inflated header layout, so findViewById on the activity would not find it.
	 */
	public void initViews() {
		addPhotoView = (ImageView) getLayoutInflater().inflate(
				R.layout.grid_header_cell, null)
				.findViewById(R.id.addPhotoButton);

		titleText = (TextView) findViewById(R.id.titleText);
		backButton = (ImageButton) findViewById(R.id.backButton);
		addressView = (TextView) findViewById(R.id.addressText);
		addressLayout = (LinearLayout) findViewById(R.id.addressLayout);
		shareCountText = (TextView) findViewById(R.id.shareCountText);
		submitButton = (Button) findViewById(R.id.submitButton);

		optionsLayout = (LinearLayout) findViewById(R.id.shareOptionsLayout);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		phoneEdit = (EditText) findViewById(R.id.contactPhoneEdit);
		feeText = (TextView) findViewById(R.id.feeText);
		historyText = (TextView) findViewById(R.id.shareHistedText);

		addPhotoView.setOnClickListener(this);
		historyText.setOnClickListener(this);
		
		
		// The popup's buttons and the transparent area around them each get a listener object
		// constructed with this activity.
		View menuView = getLayoutInflater().inflate(
				R.layout.addphoto_popup_layout, null);
		popupContent = (LinearLayout) menuView.findViewById(R.id.popupContent);
		popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setContentView(menuView);
		imageGrid = (GridView) findViewById(R.id.imageGrid);
		imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		imageAdapter = new ImageGridAdapter(context);
		// The adapter reads the same static list that onActivityResult appends to, so refreshing
		// it in onResume shows newly added photos.
		imageAdapter.setItems(BitmapUtil.pendingPhotos);
		imageAdapter.refresh();
		imageGrid.setAdapter(imageAdapter);
		imageGrid
				.setOnItemClickListener(new ElectricGridItemClickListener(this));
		RelativeLayout transPanel = (RelativeLayout) menuView
				.findViewById(R.id.transparentSpace);
		Button photoButton = (Button) menuView
				.findViewById(R.id.submitPhotoButton);
		Button galleryButton = (Button) menuView
				.findViewById(R.id.galleryButton);
		Button takePhotoButton = (Button) menuView
				.findViewById(R.id.cameraCancelButton);
		transPanel.setOnClickListener(new PopupDismissClickListener(this));
		photoButton.setOnClickListener(new SubmitPopupClickListener(this));
		galleryButton.setOnClickListener(new GalleryChoiceClick(this));
		takePhotoButton.setOnClickListener(new PopupCloseClickListener(this));
		submitButton.setOnClickListener(new UploadElectricClickListener(this));
		optionsLayout.setOnClickListener(new ElectricTypeClickListener(this));
		titleText.setText("上传电桩");

		backButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	PopupWindow popup = null;
	View contentView;
	private String address;
	private EditText nameEdit;
	private EditText phoneEdit;
	private String name;
	private String phone;
	private String isFree;
	/**
	 * Holds Base64 strings of the pending photos, not file paths; it is rebuilt on each submit and
	 * released in onDestroy.
	 */
	private List<String> imagePaths;

	/**
	 * Validates, encodes and sends the report. Phone is optional, but if given it must pass
	 * isMobileNumber; address is required. Each pending photo's bitmap is converted to Base64 in
	 * list order, so three photos give three strings and no photos give an empty list.
	 */
	public void submit() {
		phone = phoneEdit.getText().toString();
		name = nameEdit.getText().toString();
		if (!AppUtils.isEmpty(phone)) {
			if (!AppUtils.isMobileNumber(phone)) {
				ResponseHandler.showMessage("手机号码格式不正确", context);
				return;
			}
		}
		if (AppUtils.isEmpty(address)) {
			ResponseHandler.showMessage("请输入电桩具体地点", context);
			return;
		}
		UploadElectricCallback callback = new UploadElectricCallback(this);
		imagePaths = new ArrayList<String>();
		for (int i = 0; i < BitmapUtil.pendingPhotos.size(); i++) {
			String base64 = AppUtils.bitmapToBase64(BitmapUtil.pendingPhotos
					.get(i).getBitmap());
			imagePaths.add(base64);
		}
		RequestTask task = new RequestTask(callback, ApiRequests.uploadShare(
				address, phone, name, electricType, isOpen, isFree, imagePaths),
				context, true);
		executeTask(task, null);
	}

	/**
	 * Registers this activity for AMap location data once; a non-null proxy means a request is
	 * already active.
	 */
	public void requestLocation() {
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationData("lbs",
					-1L, 10.0F, this);
		}
	}

	/**
	 * Shows the pending count against the limit of four; two photos give "图片分享（2/4）".
	 */
	public void updateShareCount() {
		shareCountText.setText("图片分享（" + BitmapUtil.pendingPhotos.size()
				+ "/4）");
	}

	/**
	 * 打开相机拍照功能
	 */
	public void openCamera() {
		// Request code 1 routes the result to the camera branch of onActivityResult.
		Intent intent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, 1);
	}

	/**
	 * Builds a one-line summary from the three code strings, mapping each through its own switch
	 * and joining the parts with " | ". For electricType "1", isOpen "2" and isFree "0" the text
	 * is "直流 | 不开放 | 免费". An empty electricType leaves a leading " | ", and unknown codes add
	 * nothing. A non-numeric code makes Integer.parseInt throw NumberFormatException. feeText is
	 * left unchanged when nothing is added.
	 */
	public void showTypeSummary() {
		// 0：不确定 1：开放 2：不开放 3：部分开放
		// 0：不确定 1：直流 2：交流
		String text = "";
		if (!AppUtils.isEmpty(electricType)) {
			switch (Integer.parseInt(electricType)) {
			case 0:
				text += "不确定";
				break;
			case 1:
				text += "直流";
				break;
			case 2:
				text += "交流";
				break;
			default:
				break;
			}
		}
		if (!AppUtils.isEmpty(isOpen)) {
			switch (Integer.parseInt(isOpen)) {
			case 0:
				text += " | 不确定";
				break;
			case 1:
				text += " | 开放";
				break;
			case 2:
				text += " | 不开放";
				break;
			case 3:
				text += " | 部分开放";
				break;
			default:
				break;
			}
		}
		// For the fee code, 0 means free and 1 means charged, matching the values the type screen
		// sends.
		if (!AppUtils.isEmpty(isFree)) {
			switch (Integer.parseInt(isFree)) {
			case 0:
				text += " | 免费";
				break;
			case 1:
				text += " | 收费";
				break;
			default:
				break;
			}
		}
		if (!AppUtils.isEmpty(text))
			feeText.setText(text);
	}

	/**
	 * Dispatches on the request codes this activity uses: 1 camera, 2 gallery image, 3 type
	 * screen, 4 map address. Android calls this before onResume, which then refreshes the grid and
	 * the count.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		TerminalImage image = null;
		switch (requestCode) {
		case 1:
			// Camera result is accepted only while fewer than four photos are pending. The bitmap
			// is the "data" extra of the capture intent; it is saved under the current millisecond
			// timestamp and also kept in memory on the TerminalImage.
			if (BitmapUtil.pendingPhotos.size() < 4 && resultCode == RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis());
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				ImageUtils.saveBitmap(bitmap, fileName);
				image = new TerminalImage();
				image.setBitmap(bitmap);
				BitmapUtil.pendingPhotos.add(image);
			}
			break;
		case 2:
			// Gallery result resolves the returned URI to a file path through the MediaStore DATA
			// column and requires mounted external storage. The image is stored by path only, and
			// each failed step shows a message instead of adding a photo.
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(uri, projection, null, null,
							null);
					if (cursor != null) {
						String pathImage = null;
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (cursor.getCount() > 0 && cursor.moveToFirst()) {
							pathImage = cursor.getString(column_index);
							if (pathImage != null) {
								image = new TerminalImage();
								image.setPath(pathImage);
								BitmapUtil.pendingPhotos.add(image);
							} else {
								ResponseHandler.showMessage("无法获取此图片", context);
							}
						} else {
							ResponseHandler.showMessage("无法获取此图片", context);
						}
					} else {
						ResponseHandler.showMessage("无法获取此图片", context);
					}
				} else {
					ResponseHandler.showMessage("SD卡不可用", context);
				}
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				// These extra keys must match those UploadElectricType puts on its result intent.
				electricType = data.getStringExtra("ElectricType");
				isOpen = data.getStringExtra("isOpen");
				isFree = data.getStringExtra("isFree");
				showTypeSummary();
			}
			break;
		case 4:
			if (resultCode == RESULT_OK) {
				address = data.getStringExtra("address");
				addressView.setText(address);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Only the back button, address row and history link reach here; the other controls have their
	 * own listener objects.
	 */
	@Override
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.addressLayout:
			// Request code 4 brings the chosen address back into the case 4 branch of
			// onActivityResult.
			Intent intent = new Intent(context, ChooseMapLoactiontActivity.class);
			startActivityForResult(intent, 4);
			break;
		case R.id.shareHistedText:
			startActivity(new Intent(context,UploadElectricHistoryActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(
				R.layout.activity_upload_electric, null);
		setContentView(contentView);
		// context and popup must exist before initViews, which passes context to the adapter and
		// configures popup.
		context = this;
		popup = new PopupWindow(context);
		initViews();
		requestLocation();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imagePaths != null) {
			imagePaths.clear();
			imagePaths = null;
		}
		// pendingPhotos is static, so clearing it here keeps photos from carrying over into the
		// next opening of this screen.
		BitmapUtil.pendingPhotos.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops updates and frees the proxy whenever the screen leaves the foreground.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picks up photos added in onActivityResult, which runs just before this.
		imageAdapter.refresh();
		updateShareCount();
	}
}
