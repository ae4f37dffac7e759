/*
 * Shows charging terminals as colored markers on a map and drives the screen around them: marker
 * taps, two filter checkboxes, a bottom detail popup and the reservation and charging banners.
 * onCreate builds the timer and its tasks. onCreateView inflates the layout, creates the location
 * provider and calls initViews, which ends in initMap and the first terminal load.
 * onActivityCreated creates uiHandler. Marker data lives in static lists on TerminalEntity
 * (terminals, current, markers and caches) that the redraw, filter and reload paths rewrite in
 * place. A tap stores the selected terminal and its index in current, and later response callbacks
 * read both.
 */
package com.alrovel.dz.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.solbelio.activity.R;
import com.alrovel.dz.account.LoginHelper;
import com.alrovel.dz.account.MarkerManager;
import com.solbelio.activity.ChargingActivity;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.StakeSearchOperActivity;
import com.solbelio.activity.SubscribeApplyActivity;
import com.solbelio.activity.SubscribeInfoActivity;
import com.solbelio.activity.TerminalListActivity;
import com.alrovel.dz.activity.adapter.StationFilterAdapter;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.activity.view.MapView2;
import com.alrovel.dz.activity.view.Selectable;
import com.alrovel.dz.api2.CarApi;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.LocationLauncher;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.json.SharePopupLauncher;
import com.alrovel.dz.location.LocationCallback;
import com.alrovel.dz.location.LocationProvider;
import com.alrovel.dz.location.NaviLauncher;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.ChargeOrder;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.third.jpush.ExampleApplication;
import com.alrovel.dz.view.MapFrameLayout;
import com.alrovel.dz.view.PopupDismissListener;
import com.alrovel.dz.view.SwipeDismissPopup;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The fragment is its own listener for view clicks, checkbox changes, marker and info-window taps,
 * location fixes and popup dismissal, so every UI event on this screen lands in this one instance.
 */
@SuppressLint({"ValidFragment", "ShowToast"})
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class GpsLocationFragment extends Fragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, AMap.OnInfoWindowClickListener,
        AMap.OnMarkerClickListener, LocationCallback, MapView2,
        PopupDismissListener {
    protected final String tag = "FragmentGpsLocation";
    private ImageView terminalIcon, mapIcon, popupShareIcon;
    ImageView popupIcon1, markerIcon, popupRouteIcon, popupStatusIcon;
    private ImageButton openPanelButton, locateButton,
            closePanelButton, navigateButton, applyButton;
    TextView nameText, rangeText, typeText,
            distanceText, cityText, pileText, feeText,
            lineText, searchResultText, statusText, chargeText;
    private TextView addressText, countText, priceText;
    protected TextView titleText;
    private TextView searchText, timeText;
    // Position of selectedTerminal in TerminalEntity.current, taken with indexOf at tap time;
    // updateSelectedStatus writes back to this slot.
    private int currentIndex;
    private LinearLayout controlPanel;
    private CheckBox filterOneCheck, filterTwoCheck;
    private LinearLayout filterOneLayout, filterTwoLayout;
    LinearLayout timeLayout, chargeLayout;
    private BitmapDescriptor redIcon, blueIcon, whiteIcon;
    // Copied from the tapped terminal in onMarkerClick so updateSelectedMarkerIcon can choose an
    // icon color after the popup closes.
    private int currentState, currentType;
    // typeAlert matches terminal type 1, the case that addTerminalMarker draws with zIndex 2.
    private final int typeNormal = 0, typeAlert = 1;
    MarkerManager terminalLoader;
    // Request code for the login screen; onActivityResult applies the first filter when this
    // request returns RESULT_OK.
    private final int requestLogin = 5;
    public SwipeDismissPopup popupWindow;
    private Marker currentMarker;
    LinearLayout popupContainer;
    private LocationProvider locationSource;
    // Time of the last accepted marker tap; onMarkerClick ignores taps less than 1000 ms after it.
    private long lastClickTime = 0;
    private AMap aMap;
    private ExampleApplication app;
    private MapView mapView;
    private Selectable host;
    private StationFilterAdapter gpsHelper = null;
    Context context;
    // Both are set back to 0 when their banner is hidden.
    long lastRefreshTime = 0, lastHideTime = 0;
    ChargeHandler uiHandler;
    private LoginHelper statusPoller;
    // Task that ticks the charging banner; a TimerTask can be scheduled only once, so
    // startChargingTimer replaces it on each start.
    private ElapsedTimerTask countdownTask = new ElapsedTimerTask(this);
    private BaseView searchCallback;
    private View rootView;
    private MapFrameLayout mapFrame;
    // Set by the two status callbacks after a tap.
    private boolean dataChanged = false;
    // Set by updateHighlight and cleared by the code that reads it, so it holds only for the
    // terminal being handled right now.
    boolean highlightFlag = false;
    private final int maxCount = 5;

    // Terminal behind the last accepted marker tap; it stays null until a tap, and the popup,
    // navigation and subscribe paths all dereference it.
    TerminalEntity selectedTerminal = null;
    private Marker lastMarker = null;
    // One Timer serves both banners. Timer.cancel discards every task on it, so starting either
    // banner also stops the other.
    Timer timer = new Timer();
    // Task that ticks the reservation banner, replaced on each startPolling.
    private CountdownTimerTask pollTask = new CountdownTimerTask(this);
    public View overlayView;
    // Read by startChargingTimer and the navigation button, both of which dereference it, so it
    // has to be set before either runs.
    ChargeOrder stationInfo;

    // Fragments must have a public no-argument constructor so the system can recreate them.
    public GpsLocationFragment() {
        super();
    }

    // The Handler argument is ignored; this builds the same fragment as the no-argument
    // constructor.
    public GpsLocationFragment(Handler handler) {
        super();
    }

    // Needs rootView and context already set; onCreateView assigns both before it calls this.
    private void initViews() {
        openPanelButton = (ImageButton) rootView.findViewById(R.id.openPanelBtn);
        terminalIcon = (ImageView) rootView.findViewById(R.id.terminalIcon);
        locateButton = (ImageButton) rootView.findViewById(R.id.locateBtn);
        searchText = (TextView) rootView.findViewById(R.id.inputText);
        controlPanel = (LinearLayout) rootView.findViewById(R.id.panelLayout);
        closePanelButton = (ImageButton) rootView.findViewById(R.id.closePanelBtn);
        filterTwoCheck = (CheckBox) rootView.findViewById(R.id.filter2Toggle);
        filterOneCheck = (CheckBox) rootView.findViewById(R.id.filter1Toggle);
        filterOneLayout = (LinearLayout) rootView.findViewById(R.id.filter1Layout);
        filterTwoLayout = (LinearLayout) rootView.findViewById(R.id.filter2Layout);
        mapIcon = (ImageView) rootView.findViewById(R.id.mapIcon);
        lineText = (TextView) rootView.findViewById(R.id.content2);
        searchResultText = (TextView) rootView.findViewById(R.id.content1);
        typeText = (TextView) rootView.findViewById(R.id.content3);
        statusText = (TextView) rootView.findViewById(R.id.statusText);

        titleText = (TextView) rootView.findViewById(R.id.title);
        timeLayout = (LinearLayout) rootView
                .findViewById(R.id.timeLayout);
        navigateButton = (ImageButton) rootView
                .findViewById(R.id.navigationButton);
        chargeLayout = (LinearLayout) rootView
                .findViewById(R.id.chargeLayout);
        timeText = (TextView) rootView.findViewById(R.id.chargeTime);
        applyButton = (ImageButton) rootView.findViewById(R.id.subscribeButton);
        overlayView=rootView.findViewById(R.id.dim_image);
        mapFrame = (MapFrameLayout) rootView.findViewById(R.id.mapFrameLayout);


        mapFrame.setView(controlPanel);
        applyButton.setOnClickListener(this);
        navigateButton.setOnClickListener(this);
        chargeLayout.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        timeLayout.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        filterTwoLayout.setOnClickListener(this);
        filterOneLayout.setOnClickListener(this);
        terminalIcon.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        openPanelButton.setOnClickListener(this);
        closePanelButton.setOnClickListener(this);
        filterTwoCheck.setOnCheckedChangeListener(this);
        filterOneCheck.setOnCheckedChangeListener(this);
        mapIcon.setOnClickListener(this);
        searchText.setOnClickListener(this);

        // The three marker icons are built once here and shared by every marker the draw methods
        // add.
        gpsHelper = new StationFilterAdapter(context);
        redIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_red_5);
        blueIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_blue_5);
        whiteIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_white_5);
        // initMap runs last, after the views, icons and location source exist, because the marker
        // paths it can start read them.
        initMap();
    }


    // A new InitTask per call, since an AsyncTask instance can be executed only once.
    private void fetchTerminals() {
        InitTask task = new InitTask(GpsLocationFragment.this);
        task.execute();
    }

    // A transparent fill and a zero-width stroke leave only the custom icon at the user's
    // position. It is reapplied on each fix, after init and after search results are drawn.
    private void updateLocationStyle() {
        // 定位图标
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
        // 设置圆点的边框颜色
        style.strokeColor(Color.WHITE);
        style.radiusFillColor(Color.argb(0, 0, 0, 0));
        style.strokeWidth(0);
        aMap.setMyLocationStyle(style);
    }

    // Coordinates are stored as strings in UserSession. A missing value becomes 0, so with no fix
    // yet the camera goes to (0, 0); a non-numeric string throws NumberFormatException. The camera
    // is centered first, then zoomed to level 16.
    private void moveToCurrentLocation() {
        double lat, lon;
        lat = UserSession.getInstance().getLatitude() == null ? 0 : Double
                .parseDouble(UserSession.getInstance().getLatitude());
        lon = UserSession.getInstance().getLongitude() == null ? 0 : Double
                .parseDouble(UserSession.getInstance().getLongitude());
        LatLng latlng = new LatLng(lat, lon);
        CameraUpdate update = CameraUpdateFactory.changeLatLng(latlng);
        aMap.moveCamera(update);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    // Each marker's title is its list index as text, so the third terminal gets "2". These markers
    // carry their terminal, which onMarkerClick reads, and are not added to TerminalEntity.markers.
    // The broadcast goes out only after every marker has been added.
    final void addAllMarkers() {
        ArrayList<MarkerOptions> markers = new ArrayList<MarkerOptions>();
        ArrayList<TerminalEntity> terminals = TerminalEntity.terminals;
        MarkerOptions markerOption = null;
        for (int i = 0; i < terminals.size(); i++) {
            TerminalEntity terminal = terminals.get(i);
            LatLng latLng = new LatLng(terminal.getLatitude(),
                    terminal.getLongitude());
            markerOption = new MarkerOptions().position(latLng)
                    .title(i + "").perspective(false).draggable(true);

            addTerminalMarker(terminal, markerOption);
        }
        // The listeners are set again after drawing so taps on the new markers reach
        // onMarkerClick.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        Intent intent = new Intent("com.alrovel.dz.home.menu.dialog");
        context.sendBroadcast(intent);
    }

    // The old timer is cancelled before a new one is made, because a cancelled Timer can't
    // schedule again. The task runs at once and then every 1000 ms.
    final void startPolling() {
        if (timer != null && pollTask != null) {
            timer.cancel();
            pollTask.cancel();
        }
        timer = new Timer();
        pollTask = new CountdownTimerTask(this);
        timeLayout.setVisibility(View.VISIBLE);
        timer.schedule(pollTask, 0, 1000);
    }

    // When logged in, fetches energy records with GpsLocationCallback handling the reply, and the
    // tasks pass the callback, request and context as execute arguments. When logged out, hides
    // both banners and stops the shared timer.
    final void refreshStatus() {

        if (AppState.getInstance().isLoggedIn()) {
            searchCallback = new GpsLocationCallback(GpsLocationFragment.this);
            Object[] args = {searchCallback, ApiRequests.getMyEnergyRecords(), context};
            RequestTask task = new RequestTask(null, null, null,
                    false);
            task.execute(args);
        } else if (!AppState.getInstance().isLoggedIn()) {
            timeLayout.setVisibility(View.GONE);
            chargeLayout.setVisibility(View.GONE);
            lastRefreshTime = 0;
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    // Same restart pattern as startPolling, for the charging banner; timeText gets stationInfo's
    // charge id right after the first tick is scheduled.
    final void startChargingTimer() {
        if (timer != null && countdownTask != null) {
            timer.cancel();
            countdownTask.cancel();
        }
        timer = new Timer();
        countdownTask = new ElapsedTimerTask(this);
        chargeLayout.setVisibility(View.VISIBLE);
        timer.schedule(countdownTask, 0, 1000);
        timeText.setText(stationInfo.getChargeId());
    }

    // The first filter needs a logged-in user with a car number. Otherwise the box is unchecked
    // again: a logged-out user is sent to login, and a user without a car gets a settings prompt.
    // Unchecking fires onCheckedChanged with false. With a car set, the first filter is applied
    // alone or with the second, as filterTwoCheck says.
    private void handleFilterToggle() {
        if (AppState.getInstance().isLoggedIn()) {
            AppState.getInstance().getCarNo();
            if (AppUtils.isEmpty(AppState.getInstance().getCarNo())) {
                SettingsClickListener l = new SettingsClickListener(this);
                AlertDialogHelper.getInstance().showConfirm(l, null, context,
                        "需要设置车型，才可选择此项筛选！", null, "设置");
                filterOneCheck.setChecked(false);
            } else {
                if (filterTwoCheck.isChecked()) {
                    MarkerManager.applyBothFilters(context, GpsLocationFragment.this);
                } else {
                    MarkerManager.applyFirstFilter(context, GpsLocationFragment.this);
                }
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivityForResult(intent, requestLogin);
            filterOneCheck.setChecked(false);
        }
    }

    // Here this MapView2 callback shows the login prompt and leaves the markers alone.
    @Override
    public void clearMarkers() {
        showLoginDialog();
    }

    // key indexes TerminalEntity.markers, which only the four add*Marker methods fill, in
    // refreshList order. An open popup is closed with the marker.
    @Override
    public void hideMarker(int key) {
        Marker marker = TerminalEntity.markers.get(key);
        if (marker.isVisible()) {
            marker.hideInfoWindow();
        }
        marker.setVisible(false);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // Each location fix reapplies the location icon style.
    @Override
    public void onLocated(AMapLocation location) {
        updateLocationStyle();
    }

    // zIndex 2 draws this marker above zIndex 1 markers. The terminal is attached for
    // onMarkerClick, and appending to markers keeps that list in draw order so hideMarker can
    // index it.
    @Override
    public void addRedMarker(MarkerOptions options, TerminalEntity terminal) {
        options.zIndex(2);
        options.icon(redIcon);
        Marker marker = aMap.addMarker(options);
        marker.setObject(terminal);
        TerminalEntity.markers.add(marker);
    }

    // Sets highlightFlag when stationId is non-empty and equals the device code; otherwise it sets
    // it when stakeId equals the device name. For example, an empty stationId with stakeId "A1"
    // and device name "A1" sets it. It never clears the flag.
    public void updateHighlight(TerminalEntity terminal) {
        String stationNo = terminal.getDeviceCode();
        String stationId = terminal.getStationId();
        String stakeId = terminal.getStakeId();
        String deviceName = terminal.getDeviceName();

        if (AppUtils.isEmpty(stationId) || !stationId.equals(stationNo)) {
            if (stakeId.equals(deviceName)) {
                highlightFlag = true;
            }
        } else {
            highlightFlag = true;
        }
    }

    // The type string must parse as an int. Type 1 gets zIndex 2 and clears highlightFlag after
    // use; any other type gets zIndex 1, with the blue icon for status 2 and the white icon
    // otherwise.
    public void addTerminalMarker(TerminalEntity terminal, MarkerOptions markerOption) {
        int type, status = 0;
        type = Integer.parseInt(terminal.getType());
        status = terminal.getStatus();

        updateHighlight(terminal);
        switch (type) {
            case 1:
                markerOption.zIndex(2);
                if (highlightFlag)
                    markerOption.icon(redIcon);
                else
                    markerOption.icon(redIcon);
                highlightFlag = false;
                aMap.addMarker(markerOption).setObject(terminal);
                break;
            default:
                markerOption.zIndex(1);
                if (status == 2)
                    markerOption.icon(blueIcon);
                else
                    markerOption.icon(whiteIcon);
                aMap.addMarker(markerOption).setObject(terminal);
                break;
        }
    }

    public void onResult(String result) {
    }

    // Opens the share popup anchored on rootView, using the terminal's name for both text fields
    // and passing tag through.
    @Override
    public void showAddress(String tag, TerminalEntity terminal) {
        SharePopupLauncher.showSharePopup(context, rootView, terminal.getName(), "http://api.charge.example/web_v2/images/logo.png", tag, terminal.getName());
    }

    // With flag true it starts a frame animation whose frame prefix matches the marker's color;
    // with flag false it sets the matching still icon. highlightFlag wins first, then type 1
    // (red), then status 2 (blue), then white. Example: type 3, status 2, flag true uses
    // "icon_marker_blue_". Needs currentMarker from a tap, and it always clears highlightFlag.
    public void updateSelectedMarkerIcon(boolean flag) {
        if (highlightFlag) {
            if (flag) {
                terminalLoader.startIconAnimation(currentMarker, "icon_marker_red_");
            } else {
                currentMarker.setIcon(redIcon);
            }
        } else
            switch (currentType) {
                case typeAlert:
                    if (flag) {
                        terminalLoader.startIconAnimation(currentMarker,
                                "icon_marker_red_");
                    } else {
                        currentMarker.setIcon(redIcon);
                    }
                    break;
                default:
                    if (currentState == 2) {
                        if (flag) {
                            terminalLoader.startIconAnimation(currentMarker,
                                    "icon_marker_blue_");
                        } else {
                            currentMarker.setIcon(blueIcon);
                        }
                    } else {
                        if (flag) {
                            terminalLoader.startIconAnimation(currentMarker,
                                    "icon_marker_white_");
                        } else {
                            currentMarker.setIcon(whiteIcon);
                        }
                    }
                    break;
            }
        highlightFlag = false;
    }

    @Override
    public void refreshList() {
        MarkerOptions markerOption;
        // The map and the markers list are cleared together, so the list holds only the markers
        // drawn in this pass, in the order of current.
        aMap.clear();

        if (mapIcon.getVisibility() != View.VISIBLE) {
            mapIcon.setVisibility(View.VISIBLE);
        }
        // Iterates a copy of current, not the static list itself.
        ArrayList<TerminalEntity> terminals = new ArrayList<>();
        terminals.addAll(TerminalEntity.current);
        TerminalEntity.markers.clear();
        for (int i = 0; i < terminals.size(); i++) {
            TerminalEntity terminal = terminals.get(i);
            LatLng latLng = new LatLng(terminal.getLatitude(),
                    terminal.getLongitude());
            markerOption = new MarkerOptions().position(latLng)
                    .perspective(false).draggable(true);

            // resolveStatus picks one of four marker styles; any other value draws no marker for
            // that terminal.
            switch (CarApi.resolveStatus(terminal)) {
                case 1:
                    addRedMarker(markerOption, terminal);
                    break;
                case 2:
                    addBlueMarker(markerOption, terminal);
                    break;
                case 3:
                    addWhiteMarker(markerOption, terminal);
                    break;
                case 4:
                    addGreyMarker(markerOption, terminal);
                    break;
                default:
                    break;
            }

        }
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        if (terminals != null && terminals.size() > 0) {
            // After drawing, the camera moves to the first terminal in the list at zoom 16; an
            // empty list leaves the camera where it is.
            LatLng latlng = new LatLng(terminals.get(0).getLatitude(),
                    terminals.get(0).getLongitude());
            CameraUpdate update = CameraUpdateFactory.changeLatLng(latlng);
            aMap.moveCamera(update);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        }
    }

    // Writes the terminal back into current at currentIndex, its place there when its marker was
    // tapped, so a redraw keeps the new selected status.
    public void updateSelectedStatus(int index) {
        // Index 1 comes from showMarkerDetail and index 0 from showMarkers.
        selectedTerminal.setSelectedStatus(index);
        TerminalEntity.current.set(currentIndex, selectedTerminal);
    }

    @Override
    public void addBlueMarker(MarkerOptions markerOption, TerminalEntity terminal) {
        // zIndex 2, and the marker is appended to markers like the other add methods.
        markerOption.zIndex(2);
        markerOption.icon(redIcon);
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(terminal);
        TerminalEntity.markers.add(marker);

    }

    // dataChanged makes the next reloadAllData fetch from the server instead of reusing
    // terminals. popupWindow must already exist here.
    @Override
    public void showMarkerDetail(String result) {
        dataChanged = true;
        if (popupWindow.isShowing())

            popupStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.share));
        ResponseHandler.handleResultWithCallback(result, context, null, null);
        updateSelectedStatus(1);
    }

    // true asks the server for status again. false stops the shared timer, which also stops any
    // charging task, drops any pending hideRunnable and hides the reservation banner. uiHandler
    // exists only after onActivityCreated.
    public void toggleRefresh(boolean flag) {
        if (flag) {
            refreshStatus();
        } else {
            if (timer != null) {
                timer.cancel();
                lastRefreshTime = 0;
                uiHandler.removeCallbacks(hideRunnable);
                timeLayout.setVisibility(View.GONE);
            }
        }
    }

    // The location source is registered before my-location is enabled. An empty terminals list
    // means the terminals are loaded through MarkerManager; otherwise an InitTask runs instead.
    public void initMap() {
        try {
            aMap = mapView.getMap();
            aMap.setLocationSource(locationSource);
            // The built-in location button and zoom controls are turned off; locateBtn in onClick
            // does the recentering.
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setLogoPosition(2);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            // Centers on the stored session position before the first fix arrives.
            moveToCurrentLocation();
            aMap.setOnMarkerClickListener(this);
            aMap.setOnInfoWindowClickListener(this);
            if (TerminalEntity.terminals.size() == 0) {
                MarkerManager.loadTerminals(context, this);
            } else {
                fetchTerminals();
            }
            updateLocationStyle();
        }
        catch (Exception e) {
        }
    }

    @Override
    public void addWhiteMarker(MarkerOptions markerOption, TerminalEntity terminal) {
        // zIndex 1 keeps this marker under the zIndex 2 markers.
        markerOption.zIndex(1);
        markerOption.icon(blueIcon);
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(terminal);
        TerminalEntity.markers.add(marker);
    }

    // Mirrors showMarkerDetail with the other status icon and selected status 0.
    @Override
    public void showMarkers(String result) {
        dataChanged = true;
        if (popupWindow.isShowing())

            popupStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.share_cl));
        ResponseHandler.handleResultWithCallback(result, context, null, null);
        updateSelectedStatus(0);
    }

    // Same as toggleRefresh, but it resets lastHideTime and hides the charging banner.
    public void setRefreshEnabled(boolean flag) {
        // Logs the requested state under the fragment's tag.
        Log.d(tag, flag + "");
        if (flag) {
            refreshStatus();
        } else {
            if (timer != null) {
                timer.cancel();
                lastHideTime = 0;
                chargeLayout.setVisibility(View.GONE);
                uiHandler.removeCallbacks(hideRunnable);
            }
        }
    }

    // Cancel is handled by DismissAlertListener and confirm by LoginAlertListener, both given this
    // fragment.
    public void showLoginDialog() {
        new SweetAlertDialog(context, 3)
                .setTitleText("温馨提示！").setContentText(getString(R.string.login_msg)).setCancelText("取消登录")
                .setConfirmText("进入登录").showCancelButton(true)
                .setCancelClickListener(new DismissAlertListener(this))
                .setConfirmClickListener(new LoginAlertListener(this)).show();
    }

    @Override
    public void addGreyMarker(MarkerOptions markerOption, TerminalEntity terminal) {
        // zIndex 1, drawn below type 1 markers, and appended to markers for indexed access.
        markerOption.zIndex(1);
        markerOption.icon(whiteIcon);
        Marker marker = aMap.addMarker(markerOption);
        marker.setObject(terminal);
        TerminalEntity.markers.add(marker);
    }

    @Override
    public void onError(String result) {
        ResponseHandler.handleResultWithCallback(result, context, null, null);
    }

    public void clearFilters() {

        // mapIcon is hidden before the boxes are unchecked. onCheckedChanged does nothing on
        // uncheck while mapIcon is GONE, so these setChecked calls don't re-enter clearFilters.
        mapIcon.setVisibility(View.GONE);
        aMap.clear();
        if (filterTwoCheck.isChecked()) {
            filterTwoCheck.setChecked(false);
        }
        if (filterOneCheck.isChecked()) {
            filterOneCheck.setChecked(false);
        }
        controlPanel.setVisibility(View.GONE);
        // Closes the panel, then redraws the unfiltered data through reloadAllData.
        reloadAllData();
    }

    // Clears the map and has MarkerManager draw the newly loaded stations.
    @Override
    public void onStationsLoaded(String result) {
        aMap.clear();
        MarkerManager.showMarkers(GpsLocationFragment.this);
    }

    // When data has changed, it reloads from the server. Otherwise current is reset to the
    // full list and redrawn, with markers cleared first so indexes match. Either way the camera
    // returns to the user's position.
    public void reloadAllData() {
        if (dataChanged) {
            MarkerManager.loadTerminals(context, this);
        } else {
            TerminalEntity.current.clear();
            TerminalEntity.current.addAll(TerminalEntity.terminals);
            TerminalEntity.markers.clear();
            MarkerManager.showMarkers(GpsLocationFragment.this);
        }
        moveToCurrentLocation();
    }

    @Override
    public void onFailure(String result) {
        ResponseHandler.handleResultWithCallback(result, context, null, null);
    }

    // Fetches user detail with SettingCallback. THREAD_POOL_EXECUTOR lets it run beside other
    // AsyncTasks instead of queueing behind them on the default serial executor.
    public void loadMarkerData() {
        SettingCallback callback = new SettingCallback(this);
        RequestTask task = new RequestTask(callback, ApiRequests.getUserDetail(), context, true);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
    }

    // Closes any open popup first, so only one is shown. Needs selectedTerminal. The local
    // rootView below shadows the field and only supplies the anchor view for showAtLocation.
    public void showTerminalPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        View popupView = LayoutInflater.from(context).inflate(
                R.layout.marker_info_layout, null);
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.activity_main_drawer, null);
        View parent = rootView.findViewById(R.id.drawer_layout);

        nameText = (TextView) popupView.findViewById(R.id.mainTitle);
        rangeText = (TextView) popupView.findViewById(R.id.rangeText);
        addressText = (TextView) popupView.findViewById(R.id.popupAddress);
        countText = (TextView) popupView.findViewById(R.id.availableAmount);
        priceText = (TextView) popupView.findViewById(R.id.chargePrice);
        distanceText = (TextView) popupView.findViewById(R.id.distance);
        cityText = (TextView) popupView.findViewById(R.id.markerCity);
        pileText = (TextView) popupView.findViewById(R.id.niJuTag);
        markerIcon = (ImageView) popupView.findViewById(R.id.markerIcon);
        LinearLayout rangeLayout = (LinearLayout) popupView
                .findViewById(R.id.rangeLayout);

        LinearLayout btnLayout = (LinearLayout) popupView.findViewById(R.id.layout_popup1);
        popupContainer = (LinearLayout) popupView
                .findViewById(R.id.layout_popup2);

        popupStatusIcon = (ImageView) popupView.findViewById(R.id.ll_scan);
        ImageView shareIcon = (ImageView) popupView.findViewById(R.id.ll_charging);
        LinearLayout navigateLayout = (LinearLayout) popupView
                .findViewById(R.id.ll_pile_detail);
        popupIcon1 = (ImageView) popupView.findViewById(R.id.markerIcon1);
        chargeText = (TextView) popupView.findViewById(R.id.titleText);
        popupRouteIcon = (ImageView) popupView.findViewById(R.id.markerIcon2);
        feeText = (TextView) popupView.findViewById(R.id.navigateText);
        popupShareIcon = (ImageView) popupView.findViewById(R.id.ll_subscribe);

        PanelClickListener l = new PanelClickListener(this);

        ButtonTouchListener l2 = new ButtonTouchListener(this);
        // The share icon shows only when shareState is non-empty and not "0"; the single |
        // evaluates both checks.
        if (AppUtils.isEmpty(selectedTerminal.getShareState()) | "0".equals(selectedTerminal.getShareState())) {
            popupShareIcon.setVisibility(View.GONE);
        } else {
            popupShareIcon.setVisibility(View.VISIBLE);
            popupShareIcon.setOnClickListener(l);
        }
        popupStatusIcon.setOnClickListener(l);
        shareIcon.setOnClickListener(l);
        navigateLayout.setOnClickListener(l);

        popupContainer.setOnTouchListener(l2);
        btnLayout.setOnTouchListener(l2);
        // The range row is kept only for type "1" terminals.
        if (!selectedTerminal.getType().equals("1")) {

            rangeLayout.setVisibility(View.GONE);
        }
        btnLayout.setOnClickListener(l);
        popupContainer.setOnClickListener(l);
        addressText.setText(selectedTerminal.getName());
        priceText.setText(selectedTerminal.getPrice());
        countText.setText(selectedTerminal.getAvailableCount() + "");
        popupWindow = new SwipeDismissPopup(GpsLocationFragment.this);
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(AppUtils.getScreenWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch plus a background drawable let a tap outside close the popup; width is the
        // full screen and height wraps the content.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupAnimation_bottom_to_top);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    // Session coordinates must be present here; parseDouble is called without the null fallback
    // that moveToCurrentLocation uses.
    public void startNavigation() {

        double snlat, snlon, dnlat, dnlon;
        snlat = Double.parseDouble(UserSession.getInstance().getLatitude());
        snlon = Double.parseDouble(UserSession.getInstance().getLongitude());
        dnlat = selectedTerminal.getLatitude();

        dnlon = selectedTerminal.getLongitude();
        new NaviLauncher(context, snlat, snlon, dnlat, dnlon);
    }

    // Passes the selected terminal as a Serializable under "TERMINAL_ENTITY", with request code 2.
    public void openSubscribeApply() {

        Intent intent = new Intent(context, SubscribeApplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TERMINAL_ENTITY", selectedTerminal);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 2);
    }

    public void reload() {

        refreshList();
    }

    // When the popup closes, the marker gets its still icon back and the animation icons are
    // cleared, in that order.
    @Override
    public void onDismissed() {
        updateSelectedMarkerIcon(false);
        terminalLoader.clearIcons();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // uiHandler runs on the main looper, so messages posted to it can update views; it is null
        // until this point.
        uiHandler = new CountdownHandler(this, getActivity()
                .getMainLooper());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            Activity activity = getActivity();
            // A successful search replaces searchResults with the list parsed from the
            // "searchResult" extra, marks fromSearch, resets the page to 0 and redraws.
            if (Activity.RESULT_OK == resultCode & data != null) {
                TerminalEntity.fromSearch = true;
                TerminalEntity.searchPage = 0;
                TerminalEntity.searchResults.clear();
                TerminalEntity.searchResults = JsonParser
                        .parseStationList(data
                                .getStringExtra("searchResult"));
                aMap.clear();
                MarkerManager.showMarkers(GpsLocationFragment.this);
                updateLocationStyle();
            }


        }
        // Request code 2 with result 20 reads the returned status extra.
        if (requestCode == 2 && resultCode == 20 && data != null) {
            String status = data.getStringExtra("status");
        }
        if (requestCode == requestLogin) {
            Activity activity = getActivity();
        }

        // After a successful login started from the first filter, that filter is applied.
        if (requestCode == requestLogin) {
            Activity activity = getActivity();
            if (resultCode == Activity.RESULT_OK) {
                MarkerManager.applyFirstFilter(context, GpsLocationFragment.this);
            }

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Selectable, or this cast throws ClassCastException.
        host = (Selectable) activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean flag) {
        // Checking a box applies its filter, combined with the other box's filter when that one is
        // also checked. Unchecking one applies the remaining checked filter, or clears everything
        // when neither is left, but only while mapIcon shows that a filter is active. For example,
        // unchecking filter two with filter one on applies the first filter alone.
        switch (button.getId()) {
            case R.id.filter1Toggle:
                if (flag) {
                    handleFilterToggle();
                } else {
                    if (mapIcon.getVisibility() != View.GONE)
                        if (filterTwoCheck.isChecked()) {
                            MarkerManager.applySecondFilter(context, GpsLocationFragment.this);
                        } else {
                            clearFilters();
                        }
                }
                break;
            case R.id.filter2Toggle:
                if (flag) {
                    // A visible mapIcon marks that some filter is applied; clearFilters hides it
                    // again.
                    mapIcon.setVisibility(View.VISIBLE);

                    if (filterOneCheck.isChecked()) {
                        MarkerManager.applyBothFilters(context, GpsLocationFragment.this);
                    } else {
                        MarkerManager.applySecondFilter(context, GpsLocationFragment.this);
                    }
                } else {
                    if (mapIcon.getVisibility() != View.GONE)
                        if (filterOneCheck.isChecked()) {
                            MarkerManager.applyFirstFilter(context, GpsLocationFragment.this);
                        } else {
                            clearFilters();
                        }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        Intent intent;
        // Any info window shown on lastMarker is closed before the click is handled.
        if (lastMarker != null && lastMarker.isVisible()) {
            lastMarker.hideInfoWindow();
        }
        switch (v.getId()) {
            case R.id.filter1Layout:
                // The row layouts flip their checkboxes, so the work happens in onCheckedChanged.
                filterOneCheck.setChecked(!filterOneCheck.isChecked());
                break;
            case R.id.filter2Layout:
                filterTwoCheck.setChecked(!filterTwoCheck.isChecked());
                break;
            case R.id.openPanelBtn:
                controlPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.chargeLayout:
                intent = new Intent(context, ChargingActivity.class);
                startActivity(intent);
                break;
            case R.id.closePanelBtn:
                controlPanel.setVisibility(View.GONE);
                break;
            case R.id.locateBtn:
                aMap.setMyLocationEnabled(true);
                moveToCurrentLocation();
                break;
            case R.id.inputText:
                intent = new Intent(context, StakeSearchOperActivity.class);
                intent.putExtra("searchType", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Request code 1 brings search results back to onActivityResult.
                startActivityForResult(intent,
                        1);
                break;
            case R.id.terminalIcon:
                intent = new Intent(context, TerminalListActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.timeLayout:
                intent = new Intent(context, SubscribeInfoActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.mapIcon:
                clearFilters();
                break;
            case R.id.subscribeButton:
                host.onApplyClick();
                break;
            case R.id.navigationButton:
                // getPlateNo and getPhone are parsed as the two doubles passed to
                // LocationLauncher; each must be numeric, or Double.valueOf throws.
                LocationLauncher.launchLocation(getActivity(),
                        Double.valueOf(stationInfo.getPlateNo()),
                        Double.valueOf(stationInfo.getPhone()));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer and both tasks exist before any view, so every later cancel finds non-null
        // objects.
        timer = new Timer();
        pollTask = new CountdownTimerTask(this);
        countdownTask = new ElapsedTimerTask(this);
        terminalLoader = new MarkerManager();
        app = ExampleApplication.getInstance();
        statusPoller = new LoginHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context comes from the inflated view, and the later steps use it.
        rootView = inflater.inflate(R.layout.base_map_view, container, false);
        context = rootView.getContext();
        mapView = (MapView) rootView.findViewById(R.id.baseMapView);
        // The map view's lifecycle begins here with the saved state, before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        // Created before initViews because initMap registers it as the map's location source.
        locationSource = new LocationProvider(context, this);
        initViews();
        return rootView;
    }

    // Clears the shared static lists. With terminals emptied, the next initMap loads the
    // terminals from the server again. The banners' timer and status refresh stop with the fragment.
    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Drops any pending hideRunnable so it can't touch views after destruction.
        uiHandler.removeCallbacks(hideRunnable);
        TerminalEntity.markers.clear();
        TerminalEntity.current.clear();
        TerminalEntity.filterCache.clear();
        TerminalEntity.typeCache.clear();
        TerminalEntity.statusCache.clear();
        TerminalEntity.searchCache.clear();
        TerminalEntity.terminals.clear();
        mapView.onDestroy();
        locationSource.deactivate();
        aMap.clear();
        mapView.destroyDrawingCache();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Clears the map and removes every pending message on handler when the view goes away.
        aMap.clear();
        mapView.destroyDrawingCache();
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping an info window just closes it.
        marker.hideInfoWindow();

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A tap less than 1000 ms after the last accepted one returns false, leaving it to the
        // map's default handling.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        if (terminalLoader.icons != null && terminalLoader.icons.size() > 0) {
            terminalLoader.clearIcons();
        }

        // While the host reports busy, the tap is ignored and not consumed.
        if (host.isBusy()) {
            return false;
        }
        selectedTerminal = (TerminalEntity) marker.getObject();
        // indexOf returns -1 when the terminal is no longer in current.
        currentIndex = TerminalEntity.current.indexOf(selectedTerminal);
        updateHighlight(selectedTerminal);

        ArrayList<String> keys = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        String type, id;
        type = "";
        // A terminal with no stationId is queried as type "1" by stakeId; otherwise as type "2" by
        // stationId. For example, stationId "" and stakeId "S9" give id "S9", type "1".
        if (AppUtils.isEmpty(selectedTerminal.getStationId()))
            type = "1";
        else
            type = "2";
        id = "1".equals(type) ? selectedTerminal
                .getStakeId() : selectedTerminal.getStationId();
        keys.add("id");
        keys.add("type");
        keys.add("longitude");
        keys.add("latitude");
        values.add(id);
        values.add(type);
        // Values are added in the same order as keys, so longitude and latitude line up with their
        // names.
        values.add(UserSession.getInstance().getLongitude());
        values.add(UserSession.getInstance().getLatitude());

        // The token is sent only for a logged-in user.
        if (AppState.getInstance().isLoggedIn()) {
            keys.add("token");
            values.add(AppState.getInstance().getAccountToken());
        }
        currentMarker = marker;
        currentType = Integer.parseInt(selectedTerminal.getType());
        currentState = selectedTerminal.getStatus();
        // Starts the animated icon, then sets the marker's frame period.
        updateSelectedMarkerIcon(true);
        marker.setPeriod(2);
        aMap.animateCamera(CameraUpdateFactory
                .changeLatLng(marker.getPosition()));
        // The popup opens before the request, so the status callbacks that later update
        // popupStatusIcon find it open.
        showTerminalPopup();

        ChargeStatusCallback callback = new ChargeStatusCallback(
                GpsLocationFragment.this);

        RequestTask task = new RequestTask(callback, ApiRequests.getChargerPoint(keys

                .toArray(new String[keys.size()]), values
                .toArray(new String[values.size()])), context, false);

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);

        // Returning true consumes the tap so the map adds no default behavior.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop while the screen is paused, and pending handler messages are
        // dropped.
        locationSource.deactivate();
        MobclickAgent.onPageEnd("fragmentGps");
        this.handler.removeCallbacksAndMessages(null);
        // The filter panel is closed on pause.
        if (controlPanel.getVisibility() == View.VISIBLE)
            controlPanel.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.getInstance().getChargeTimeLeft();
        // The dim overlay shows only when getChargeTimeLeft returns 1.
        if (AppState.getInstance().getChargeTimeLeft() == 1)
            overlayView.setVisibility(View.VISIBLE);
        else
            overlayView.setVisibility(View.GONE);
        refreshStatus();
        mapView.onResume();
        MobclickAgent.onPageStart("fragmentGps");
        // Restarts the handler's cycle with message 0, since onPause removed all its messages.
        this.handler.sendEmptyMessage(0);
        // The profile is fetched only for a logged-in user.
        if (AppState.getInstance().isLoggedIn()) {
            statusPoller.fetchProfile(context, GpsLocationFragment.this);
        }
    }

    // Writes nothing: neither super nor the map view's state goes into the bundle.
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }

    // Both are built by field initializers at construction, so they exist before any lifecycle
    // callback uses them.
    Runnable hideRunnable = new PeriodicRefresher(this);
    Handler handler = new PollHandler(this);

}
