/*
 * Runs the owner verification form: the user enters a name, an ID number and a third text field,
 * picks a one-character province prefix from a popup grid, picks a category and then a subcategory
 * in a right-hand drawer, and attaches a photo. onCreate builds the screen with two panels inside
 * a ViewFlipper. onResume calls authPresenter.fetchSettings, and the presenter's results come back
 * through the SelectionView callbacks onOwnerInfoLoaded, onCategoryListLoaded and onSubmitted.
 * onOwnerInfoLoaded chooses a read-only or editable mode from userType. The submit button is
 * enabled only when updateSubmitButton finds all required values, and it sends them through
 * executeRequest.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.account.RequestManager;
import com.alrovel.dz.activity.view.SelectionView;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.Base64;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ChargeRecord;
import com.alrovel.dz.bean.StationGroup;
import com.alrovel.dz.bean.StationItem;
import com.alrovel.dz.bean.StationNode;
import com.alrovel.dz.view.ContainsEmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as text watcher, click handler, list and grid item handler, popup dismiss
 * listener and presenter callback, so the handlers below tell their sources apart by view id.
 */
public class OwnerAuthenticationActivity extends BaseTaskActivity implements TextWatcher, OnClickListener, OnItemClickListener, OnDismissListener,
        SelectionView {

    @ViewInject(R.id.message_title)
    private TextView titleView;

    @ViewInject(R.id.info_avatar)
    private ImageView avatarView;

    /**
     * rootView is the content view, and both popups are anchored to it.
     */
    private View rootView;
    /**
     * categoryPanel and cityPanel are the first and second pages of viewFlipper, in that order.
     */
    private View categoryPanel;
    private View cityPanel;

    /**
     * Every request passes this activity as its callback target.
     */
    private RequestManager authPresenter;

    @ViewInject(R.id.station_type_layout)
    private LinearLayout typeLayout;

    @ViewInject(R.id.address)
    private ContainsEmojiEditText addressEdit;

    @ViewInject(R.id.displayText)
    private TextView displayText;

    @ViewInject(R.id.card_id)
    private ContainsEmojiEditText cardEdit;

    @ViewInject(R.id.name)
    private ContainsEmojiEditText nameEdit;

    @ViewInject(R.id.token)
    private Button submitButton;

    @ViewInject(R.id.message_back)
    private ImageButton backButton;

    @ViewInject(R.id.province_mask)
    private View maskView;

    @ViewInject(R.id.home_tab_district)
    private TextView cityLabel;

    @ViewInject(R.id.hint)
    private TextView hintText;

    @ViewInject(R.id.pick_photo)
    private LinearLayout pickPhotoLayout;

    @ViewInject(R.id.photo)
    private ImageView photoImage;

    @ViewInject(R.id.front_photo)
    private ImageView frontPhotoView;

    @ViewInject(R.id.back_photo)
    private ImageView backPhotoView;

    /**
     * The drawer stays locked closed, so only code opens it (onCategoryListLoaded) or closes it
     * (subcategory click).
     */
    @ViewInject(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @ViewInject(R.id.view_flipper)
    ViewFlipper viewFlipper;

    @ViewInject(R.id.list_category)
    private ListView categoryList;

    @ViewInject(R.id.list_subcategory)
    private ListView subcategoryList;

    private RelativeLayout nextLayout;

    /**
     * categories is the same list as categoryResult.nodes, so a position in the category list
     * indexes both.
     */
    private List<StationNode> categories;
    private List<StationItem> subcategories;

    private StationGroup categoryResult;

    /**
     * A copy of provinces, rebuilt by bindListeners, that the popup grid's click handler reads by
     * position.
     */
    List<String> categoryNames = new ArrayList<String>();

    /**
     * Previously saved record, used only to fill the read-only view.
     */
    private ChargeRecord ownerInfo;
    private OwnerAuthItemAdapter categoryAdapter;
    private OwnerAuthRecordAdapter subcategoryAdapter;
    private OwnerAuthTagAdapter provinceAdapter;

    /**
     * The chosen subcategory id as a string, null until one is picked; updateSubmitButton does not
     * check it.
     */
    private String ownerId;

    String subcategoryName;
    private String idNumber;
    private String companyName;
    private String phoneNumber;
    /**
     * Base64 text of the JPEG-compressed picked photo, null until a photo decodes; a non-null
     * value is one of the submit conditions.
     */
    private String licenseImage;

    /**
     * Read from AppState in onCreate; the values 0 and 1 select read-only mode in
     * onOwnerInfoLoaded.
     */
    private int userType;
    /**
     * imageUrl of the chosen category, later appended to ApiClient.webBaseUrl to show the avatar.
     */
    private String selectedCode;
    private BitmapUtils imageLoader;

    public String categoryName;
    /**
     * The popup grid's click handler maps a position to an entry by index, so the grid adapter
     * must list provinces in this same order.
     */
    private String[] provinces = new String[] { "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕",
            "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼" };
    /**
     * Shown and submitted as the province until the user picks another.
     */
    String selectedProvince = "京";

    /**
     * Both popups share this field, so it always holds the popup built most recently; the grid
     * click dismisses it.
     */
    private PopupWindow popupWindow;

    /**
     * Shows a full-width province grid at the bottom of the screen and turns on the dim mask,
     * which onDismiss hides again. The grid's item id matches neither list, so its clicks reach
     * the last branch of onItemClick.
     */
    private void showProvincePopup(ColorDrawable cd) {
        View m = View.inflate(OwnerAuthenticationActivity.this, R.layout.activity_district, null);
        GridView gp = (GridView) m.findViewById(R.id.district_list);
        popupWindow = new PopupWindow(m, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        // The adapter is built on the first call and reused on later ones.
        if (provinceAdapter == null)
            provinceAdapter = new OwnerAuthTagAdapter(OwnerAuthenticationActivity.this);
        maskView.setVisibility(View.VISIBLE);
        gp.setAdapter(provinceAdapter);
        gp.setOnItemClickListener(this);

    }

    /**
     * Shows a centred sample image; side 1 picks one drawable, and any other value picks the
     * other.
     */
    private void showPhotoPopup(ColorDrawable cd, int side) {
        View view = View.inflate(OwnerAuthenticationActivity.this, R.layout.activity_demo_photo, null);
        ImageView im = (ImageView) view.findViewById(R.id.demo_photo);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (side == 1)
            im.setImageResource(R.drawable.bg_title);
        else
            im.setImageResource(R.drawable.bg_menu_now);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        maskView.setVisibility(View.VISIBLE);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Read-only mode: every input and the drawer are locked, submit is hidden, only back stays
     * active, and the fields are filled from ownerInfo's getters in the mapping shown.
     */
    private void disableInputs() {

        frontPhotoView.setEnabled(false);
        backPhotoView.setEnabled(false);
        pickPhotoLayout.setEnabled(false);
        nameEdit.setEnabled(false);
        cardEdit.setEnabled(false);
        addressEdit.setEnabled(false);
        typeLayout.setEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        backButton.setOnClickListener(this);
        submitButton.setVisibility(View.GONE);

        // With a null ownerInfo the fields stay empty but remain disabled.
        if (ownerInfo != null) {
            cityLabel.setText(ownerInfo.getDuration());
            displayText.setText(ownerInfo.getChargePlug());
            cardEdit.setText(ownerInfo.getStartTime());
            nameEdit.setText(ownerInfo.getEndTime());
            // The record holds relative image paths, which are joined to ApiClient.webBaseUrl
            // before loading.
            imageLoader.display(avatarView, ApiClient.webBaseUrl + ownerInfo.getCarModel());
            addressEdit.setText(ownerInfo.getEnergy());
            imageLoader.display(photoImage, ApiClient.webBaseUrl + ownerInfo.getCost());
        }
        hintText.setVisibility(View.GONE);
    }

    /**
     * Editable mode. Each call fills categoryNames with the provinces anew.
     */
    private void bindListeners() {
        cityLabel.setOnClickListener(this);
        categoryNames.clear();
        for (int i = 0; i < provinces.length; i++)
            categoryNames.add(provinces[i]);

        categoryList.setOnItemClickListener(this);
        subcategoryList.setOnItemClickListener(this);
        // Shows the default "京", or the last picked province when this runs again.
        cityLabel.setText(selectedProvince);
        frontPhotoView.setOnClickListener(this);
        backPhotoView.setOnClickListener(this);
        pickPhotoLayout.setOnClickListener(this);
        // All three watchers lead to afterTextChanged, which re-reads every field.
        nameEdit.addTextChangedListener(this);
        cardEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);
        typeLayout.setOnClickListener(this);
        categoryList.setOnItemClickListener(this);
        subcategoryList.setOnItemClickListener(this);

        // Lock the drawer closed so a swipe cannot open it without loaded categories.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new OwnerAuthDrawerListener(this));
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A category tap swaps in a new subcategory adapter, records the category's name and
        // imageUrl, and slides to the second page.
        if (parent.getId() == R.id.list_category) {
            this.subcategories = categoryResult.nodes.get(position).items;
            subcategoryAdapter = new OwnerAuthRecordAdapter(this, subcategories);
            subcategoryList.setAdapter(subcategoryAdapter);
            categoryName = categories.get(position).name;
            selectedCode = categories.get(position).imageUrl;
            categoryAdapter.notifyDataSetChanged();
            viewFlipper.setInAnimation(this, R.anim.push_left_in);
            viewFlipper.setOutAnimation(this, R.anim.push_left_out);
            viewFlipper.showNext();
            viewFlipper.clearAnimation();
            return;
        } else if (parent.getId() == R.id.list_subcategory) {
            StationItem item = subcategories.get(position);
            StationItem defaultNode;
            ownerId = "" + item.id;
            defaultNode = item;
            subcategoryName = defaultNode.name;
            subcategoryAdapter.notifyDataSetChanged();
            imageLoader.display(avatarView, ApiClient.webBaseUrl + selectedCode);
            displayText.setText(defaultNode.name);
            drawerLayout.closeDrawers();
        } else {
            // Province grid in the popup
            selectedProvince = categoryNames.get(position);
            cityLabel.setText(selectedProvince);
            popupWindow.dismiss();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Requires a non-blank ID number, name and third field, plus a decoded photo. For example, a
     * name and ID with an empty third field leave the button disabled.
     */
    public void updateSubmitButton() {
        if (!AppUtils.isEmpty(idNumber) && !AppUtils.isEmpty(companyName) && licenseImage != null && !AppUtils.isEmpty(phoneNumber))
            submitButton.setEnabled(true);
        else
            submitButton.setEnabled(false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Trimming means a field holding only spaces counts as empty.
     */
    @Override
    public void afterTextChanged(Editable s) {

        companyName = nameEdit.getText().toString().trim();
        idNumber = cardEdit.getText().toString().trim();
        phoneNumber = addressEdit.getText().toString().trim();
        updateSubmitButton();
    }

    /**
     * The result is not read. The reorder flag brings an existing result screen to the front
     * instead of stacking another, and finish removes this form.
     */
    @Override
    public void onSubmitted(StationGroup result) {

        Intent intent = new Intent(this, AttestationResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * Any requestCode with RESULT_OK is treated as a picked image. RGB_565 stores 2 bytes per
     * pixel instead of the 4 of the default ARGB_8888, which halves memory for large photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                Options opts = new Options();
                opts.inPreferredConfig = Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri), null, opts);
                // For an undecodable stream, super is called and the method returns here, so super
                // is not reached a second time below.
                if (bitmap == null) {
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 60; these bytes become licenseImage.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                // Portrait images are rotated for display only; the upload keeps the original orientation
                if (bitmap.getHeight() > bitmap.getWidth()) {
                    Matrix matrix = new Matrix();
                    // Rotates -90 degrees about the centre, so a 600x800 portrait preview becomes
                    // 800x600.
                    matrix.setRotate(-90, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                byte[] imageByte = baos.toByteArray();
                // Storing the photo may enable submit, so the button state is re-checked right
                // after.
                licenseImage = new String(Base64.encode(imageByte));
                photoImage.setImageBitmap(bitmap);
                updateSubmitButton();

            } catch (FileNotFoundException e) {
                // A missing file leaves licenseImage and the preview unchanged.
                Log.e("Exception", e.getMessage(), e);
            }

            catch (OutOfMemoryError e) {
            }

        }
        // Reached for every path except the undecodable-bitmap return.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // A fully transparent background drawable is given to both popups; PopupWindow needs a
        // background for outside touches to dismiss it on older Android versions.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        switch (v.getId()) {
        case R.id.message_back:
            finish();
            break;
        case R.id.station_type_layout:
            authPresenter.fetchUserInfo(this);
            break;
        // Returns from the subcategory page to the category page, using the right-hand animations.
        case R.id.next:
            viewFlipper.setInAnimation(this, R.anim.push_right_in);
            viewFlipper.setOutAnimation(this, R.anim.push_right_out);
            viewFlipper.showPrevious();
            break;
        case R.id.home_tab_district:
            showProvincePopup(colorDrawable);
            // Runs as soon as the popup opens, before any province is chosen.
            updateSubmitButton();
            break;
        case R.id.front_photo:
            showPhotoPopup(colorDrawable, 1);
            break;
        case R.id.back_photo:
            showPhotoPopup(colorDrawable, 2);
            break;
        case R.id.pick_photo:

            // Opens the system content picker for images; the result arrives in onActivityResult
            // with request code 1.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            startActivityForResult(intent, 1);
            break;
        case R.id.token:
            // Sends the stored values and the order number from AppState; ownerId is still null if
            // no subcategory was picked.
            authPresenter.executeRequest(ownerId, idNumber, companyName, selectedProvince, phoneNumber, licenseImage, AppState.getInstance().getOrderNo(), this);
            break;
        default:
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        userType = AppState.getInstance().getChargeProgress();
        // Without a "type" extra this defaults to 1, which selects the verification title.
        int type = intent.getIntExtra("type", 1);
        rootView = View.inflate(OwnerAuthenticationActivity.this, R.layout.activity_owner_auth, null);
        imageLoader = new BitmapUtils(this);
        authPresenter = new RequestManager(this);
        categoryPanel = View.inflate(OwnerAuthenticationActivity.this, R.layout.include_auth_category, null);
        cityPanel = View.inflate(OwnerAuthenticationActivity.this, R.layout.include_owner_auth_owner, null);
        // nextLayout is found by hand in cityPanel and wired up at the end of onCreate.
        nextLayout = (RelativeLayout) cityPanel.findViewById(R.id.next);

        OwnerAuthenticationActivity.this.setContentView(rootView);
        ViewUtils.inject(this);

        ViewUtils.inject(this, categoryPanel);
        ViewUtils.inject(this, cityPanel);
        viewFlipper.addView(categoryPanel);
        viewFlipper.addView(cityPanel);

        ViewUtils.inject(this, rootView);
        if (type == 1)
            titleView.setText("车主认证");
        else
            titleView.setText("领取新人红包");
        nextLayout.setOnClickListener(this);

    }

    /**
     * Keeps the whole result so category taps can reach each node's items, then opens the right
     * drawer with a fresh adapter.
     */
    @Override
    public void onCategoryListLoaded(StationGroup result) {
        this.categoryResult = result;
        drawerLayout.openDrawer(Gravity.RIGHT);
        categories = result.nodes;
        categoryAdapter = new OwnerAuthItemAdapter(OwnerAuthenticationActivity.this, categories);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Shared by both popups; hides the dim mask however a popup was closed.
     */
    @Override
    public void onDismiss() {
        maskView.setVisibility(View.GONE);
    }

    /**
     * Modes 0 and 1 lock the form; any other userType makes it editable. Each call in editable
     * mode registers the listeners again.
     */
    @Override
    public void onOwnerInfoLoaded(ChargeRecord result) {
        this.ownerInfo = result;
        if (userType == 0 || userType == 1)
            disableInputs();
        else
            bindListeners();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OwnerAuthenticationActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches settings again each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OwnerAuthenticationActivity");
        MobclickAgent.onResume(this);
        authPresenter.fetchSettings(this);
    }

}
