/*
 * Applies a status response for the fragment's selectedTerminal. It parses the JSON into a
 * TerminalDetail, copies the pile status onto the terminal, and sets the status icon. It updates
 * the fee button, pile text, and name, distance, range and city views. For owner type 1 it makes
 * the name text open the charging rules through ChargingRuleClickListener, which reaches the
 * fragment back through this callback.
 */
package com.alrovel.dz.fragments;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.TerminalDetail;
import com.alrovel.dz.json.JsonParser;

class ChargeStatusCallback implements BaseView {

    /**
     * Replaced on each successful response and read only while that response is applied.
     */
    private TerminalDetail stationInfo;

    final GpsLocationFragment fragment;

    ChargeStatusCallback(GpsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        stationInfo = JsonParser.parseStationInfo(result);

        try {
            // A pile status that is not an integer throws here, which skips both the use-state
            // update and the icon change, so the previous icon stays.
            fragment.selectedTerminal.setUseState(Integer.parseInt(stationInfo.getPileStatus()));

            // Status "1" shows the green marker; any other numeric status, such as "0", shows red.
            if ("1".equals(stationInfo.getPileStatus())) {
                fragment.popupStatusIcon.setImageResource(R.drawable.ic_marker_status_green);
            } else {
                fragment.popupStatusIcon.setImageResource(R.drawable.ic_marker_status_red);
            }
        } catch (NumberFormatException e) {
        }


        // A free count of zero or less grays the fee icon and label and disables popupContainer,
        // so the subscribe action can't be tapped.
        if (stationInfo.getFreeCount() <= 0) {
            fragment.popupRouteIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_03_gray));
            fragment.feeText.setTextColor(Color.rgb(216, 216, 216));
            fragment.popupContainer.setEnabled(false);
        }

        if (stationInfo != null) {

            // The detail text is filled in only when both the city and range views exist.
            if (fragment.cityText != null && fragment.rangeText != null) {

                fragment.selectedTerminal.setDescription(stationInfo.getDescription());

                String memberText;
                switch (stationInfo.getServiceType()) {
                    case "0":
                        memberText = "";
                        break;
                    case "1":
                        memberText = "";
                        break;
                    default:
                        memberText = "";
                        break;
                }

                // Only a terminal of type name "1" with service type "1" gets the special marker.
                // Its pile text is built from three colored parts: gray, then the total count in
                // green, then gray.
                if ("1".equals(fragment.selectedTerminal.getTypeName()) && "1".equals(stationInfo.getServiceType())) {
                    fragment.markerIcon.setImageResource(R.drawable.ic_marker_zhongyao);

                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    SpannableString str1 = new SpannableString("");
                    str1.setSpan(new ForegroundColorSpan(Color.rgb(103, 103, 111)), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    SpannableString str2 = new SpannableString(fragment.selectedTerminal.getTotalCount() + "" );
                    str2.setSpan(new ForegroundColorSpan(Color.rgb(57, 175, 90)), 0, str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    SpannableString str3 = new SpannableString("");
                    str3.setSpan(new ForegroundColorSpan(Color.rgb(103, 103, 111)), 0, str3.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                    // 连续添加三次文字
                    builder.append(str1);
                    // The parts are appended in order, so the green count sits between the two
                    // gray parts.
                    builder.append(str2);
                    builder.append(str3);

                    // 设置给文本
                    fragment.pileText.setText(builder);
                } else {
                    fragment.pileText.setText(memberText);
                }

            }
        }

        String str = "";
        // Owner type picks the name label. Only type 1 attaches the charging-rule listener, and
        // the listener is not removed here for other types.
        switch (fragment.selectedTerminal.getOwnerType()) {
            case 0:
                str = "";
                break;
            case 1:
                str = "";
                fragment.nameText.setOnClickListener(new ChargingRuleClickListener(this));
                break;
            default:
                str = "";
                break;
        }

        fragment.nameText.setText(str);
        // The station name is shown in distanceText, the free count in rangeText and the price in
        // cityText.
        fragment.distanceText.setText(stationInfo.getName());
        fragment.rangeText.setText("" + stationInfo.getFreeCount());
        fragment.cityText.setText("" + stationInfo.getPrice());
    }

    /**
     * A failed request leaves every popup view as it was.
     */
    @Override
    public void onFailure(String message) {
        //  这里不弹出错误框
    }
}
