/*
 * Fragment that shows one station's detail: name, free ports, price, distance, status and photos.
 * It also offers correction and subscribe actions. newInstance stores the stake id and charge type
 * as arguments, and onCreateView reads them after injecting the views and binding the click
 * listeners. setStationInfo writes to the injected views, so it must be called after onCreateView.
 * It fills the photo grid, then refreshViews sets the text, the enabled state and which sections
 * are visible.
 */
package com.alrovel.dz.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.solbelio.activity.LoginActivity;
import com.solbelio.activity.SubscribeApplyActivity;
import com.solbelio.activity.TerminalCorrectionActivity;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalDetail;

import java.util.ArrayList;

public class StationInfoFragment extends Fragment implements View.OnClickListener {

    @ViewInject(R.id.station_name)
    private TextView titleView;

    @ViewInject(R.id.tv_price)
    private TextView priceView;

    @ViewInject(R.id.tv_left_ports)
    private TextView availableView;

    @ViewInject(R.id.nav_layout)
    private LinearLayout navLayout;

    @ViewInject(R.id.iv_icon)
    private ImageView iconView;

    @ViewInject(R.id.extra_layout)
    private LinearLayout extraLayout;

    @ViewInject(R.id.tv_distance_tip)
    private TextView tipView;

    @ViewInject(R.id.tv_distance)
    private TextView timeView;

    @ViewInject(R.id.tv_status)
    private TextView statusView;

    @ViewInject(R.id.tv_subscribe)
    private TextView chargeButton;

    @ViewInject(R.id.status_layout)
    private LinearLayout statusLayout;

    @ViewInject(R.id.ll_detail)
    private LinearLayout detailLayout;

    @ViewInject(R.id.photo_grid)
    private GridView photoGrid;

    @ViewInject(R.id.photo_layout)
    private LinearLayout photoLayout;

    private PhotoGridAdapter2 photoAdapter;

    /**
     * Read by PhotoGridAdapter2 for its count and image paths; setStationInfo replaces it with the
     * detail's image list.
     */
    ArrayList<String> photoUrls = new ArrayList<String>();

    /**
     * Taken from the inflated root view; PhotoGridAdapter2 uses it to size the grid cells.
     */
    Context context;

    private TerminalDetail stationInfo;
    private View rootView;
    private String stakeId;
    private String chargeType;

    /**
     * Created only when null, so a rebuilt view reuses the same loader; the photo adapter displays
     * images through it.
     */
    BitmapUtils imageLoader;

    /**
     * The "stakeId" and "type" keys must match the ones onCreateView reads back.
     */
    public static Fragment newInstance(String stakeId, String chargeType) {
        StationInfoFragment fragment = new StationInfoFragment();
        Bundle args = new Bundle();
        args.putString("stakeId", stakeId);
        args.putString("type", chargeType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Called from onCreateView after injection, since both views are null until then.
     */
    private void bindListeners() {
        detailLayout.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
    }

    private void refreshViews() {
        titleView.setText(stationInfo.getName());
        availableView.setText(stationInfo.getFreeCount() + "");
        priceView.setText(stationInfo.getPrice() + "");
        // Integer division by 1000 drops the remainder; for example, a distance of "2500" shows 2.
        timeView.setText(Integer.parseInt(stationInfo.getDistance()) / 1000 + "");
        statusView.setText(stationInfo.getStatus() + "");

        // The subscribe button is enabled only when at least one port is free.
        if (stationInfo.getFreeCount() > 0) {
            chargeButton.setEnabled(true);
        } else {
            chargeButton.setEnabled(false);
        }

        // The status layout is shown only when both the pile status and the subscribe status are
        // "0".
        if (stationInfo.getPileStatus().equals("0") && stationInfo.getSubscribeStatus().equals("0")) {
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        // Any open state other than "1" hides the icon, extra, navigation, detail and photo
        // sections.
        if (!stationInfo.getOpenState().equals("1")) {
            iconView.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
            navLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.GONE);
        }

        // Only current types "1" and "2" set the tip text; other values leave it unchanged.
        String distType = stationInfo.getCurrentType();
        switch (distType) {
            case "1":
                tipView.setText("");
                break;
            case "2":
                tipView.setText("");
                break;
        }
    }

    public void setStationInfo(TerminalDetail info) {
        stationInfo = info;

        // 如果存在图片，显示图片
        photoUrls = info.getImages();
        // The photo section is shown only for a non-empty list, and a new adapter is built on each
        // such call.
        if (photoUrls != null && photoUrls.size() != 0) {
            photoLayout.setVisibility(View.VISIBLE);

            photoAdapter = new PhotoGridAdapter2(this);
            photoGrid.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }

        refreshViews();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_detail:
                if (AppState.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), TerminalCorrectionActivity.class);
                    // The correction screen gets the stake id and type from the fragment's
                    // arguments, not from the loaded detail.
                    intent.putExtra("stakeId", stakeId);
                    intent.putExtra("type", chargeType);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.tv_subscribe:
                Intent intent = new Intent(getActivity(), SubscribeApplyActivity.class);
                Bundle bundle = new Bundle();//创建Bundle对象
                // The whole TerminalDetail goes into the Bundle as a Serializable under
                // "DETAILS_ENTITY", so the subscribe screen receives the detail from the last
                // setStationInfo call.
                bundle.putSerializable("DETAILS_ENTITY", stationInfo);//装入
                intent.putExtras(bundle);//用Intent传递Bundle
                startActivity(intent);


                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's XML layout params are not applied
        // against any container.
        rootView = inflater.inflate(R.layout.fragment_station_info, null);
        context = rootView.getContext();
        // Injection fills every @ViewInject field from rootView. It must come before bindListeners
        // and any setStationInfo call, which both use those views.
        ViewUtils.inject(this, rootView);


        if (imageLoader == null) {
            imageLoader = new BitmapUtils(getActivity());
        }
        bindListeners();

        // Fragments made through newInstance always carry both keys; a missing key reads as null.
        Bundle args = getArguments();
        stakeId = args.getString("stakeId");
        chargeType = args.getString("type");

        return rootView;
    }

}
