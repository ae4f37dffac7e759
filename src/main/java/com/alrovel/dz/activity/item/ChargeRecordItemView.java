/*
 * Fills one charge record row from a TerminalInfo: duration, station name, the tail of the pile
 * number, time and price. createView inflates the row and looks up the icon, label and value views
 * inside the top and bottom sub-rows. bindData then sets all texts and icons on each bind.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.bean.TerminalInfo;
import com.alrovel.dz.json.AppUtils;

public class ChargeRecordItemView extends BaseItemView<TerminalInfo> {

	@ViewInject(R.id.top)
	private View topRow;
	@ViewInject(R.id.bottom)
	private View bottomRow;
	@ViewInject(R.id.middle_icon)
	private ImageView middleIcon;
	private ImageView topIcon;
	private TextView topLabel;
	private TextView topValue;
	private ImageView bottomIcon;
	private TextView bottomLabel;
	private TextView bottomValue;

	@ViewInject(R.id.duration)
	private TextView durationLabel;
	@ViewInject(R.id.duration_text)
	private TextView durationText;
	@ViewInject(R.id.time)
	private TextView timeText;
	@ViewInject(R.id.price)
	private TextView priceText;

	private Context context;

	public ChargeRecordItemView(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		View view = View.inflate(this.context, R.layout.list_item_record, null);
		ViewUtils.inject(this, view);

		ViewUtils.inject(this, topRow);
		ViewUtils.inject(this, bottomRow);
		topIcon = (ImageView) topRow.findViewById(R.id.icon);
		bottomIcon = (ImageView) bottomRow.findViewById(R.id.icon);
		topLabel = (TextView) topRow.findViewById(R.id.label);
		bottomLabel = (TextView) bottomRow.findViewById(R.id.label);
		topValue = (TextView) topRow.findViewById(R.id.value);
		bottomValue = (TextView) bottomRow.findViewById(R.id.value);

		return view;
	}

	@Override
	protected void bindData(TerminalInfo data) {
		durationLabel.setText("充电时长");
		durationText.setText(data.hours + " 时 " + data.minutes + " 分");
		topLabel.setText("充电点");
		topValue.setText(data.stationName);
		bottomLabel.setText("电桩号");
		// Only numbers longer than 6 characters are shown, cut to their last 6: "ABC1234567" shows
		// "234567". Shorter or empty numbers leave the value text untouched.
		if (!AppUtils.isEmpty(data.pileNo) && data.pileNo.length() > 6)
			bottomValue.setText(data.pileNo.substring(data.pileNo.length() - 6));
		// Replacing T with a space keeps the length, so cutting 3 from the original length drops
		// the seconds: "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm". time must be non-null and
		// at least 3 characters long.
		timeText.setText(data.time.replaceAll("T", " ").substring(0,
				data.time.length() - 3));
		priceText.setText(data.price);
		bottomIcon.setBackgroundResource(R.drawable.icon_flash);
		topIcon.setBackgroundResource(R.drawable.icon_gray_location);
		middleIcon.setBackgroundResource(R.drawable.vertical_line_blue);
	}
}
