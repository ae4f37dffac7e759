/*
 * Fills one order row from a ChargeDetail: time, price, a colored status, and the model and user
 * name values. The fixed icons and labels of the top and bottom sub-rows are set once in
 * createView, so bindData writes only the per-item values.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.bean.ChargeDetail;

public class OrderItemView extends BaseItemView<ChargeDetail> {
	@ViewInject(R.id.order_time)
	private TextView timeText;
	@ViewInject(R.id.status)
	private TextView statusText;
	@ViewInject(R.id.order_price)
	private TextView priceText;
	@ViewInject(R.id.order_top)
	private View topRow;
	@ViewInject(R.id.order_bottom)
	private View bottomRow;

	private ImageView topIcon;
	private TextView topLabel;
	private TextView topValue;
	private ImageView bottomIcon;
	private TextView bottomLabel;
	private TextView bottomValue;

	private Context context;

	public OrderItemView(Context context) {
		super(context);
	}

	@Override
	protected View createView(Context context) {
		this.context = context;
		View view = View.inflate(this.context, R.layout.list_item_order, null);
		ViewUtils.inject(this, view);

		topIcon = (ImageView) topRow.findViewById(R.id.icon);
		topLabel = (TextView) topRow.findViewById(R.id.label);
		topValue = (TextView) topRow.findViewById(R.id.value);
		topIcon.setBackgroundResource(R.drawable.icon_gray_location);
		topLabel.setText("充电点");

		bottomIcon = (ImageView) bottomRow.findViewById(R.id.icon);
		bottomLabel = (TextView) bottomRow.findViewById(R.id.label);
		bottomValue = (TextView) bottomRow.findViewById(R.id.value);
		bottomIcon.setBackgroundResource(R.drawable.icon_flash);
		bottomLabel.setText("电桩号");

		return view;
	}

	@Override
	protected void bindData(ChargeDetail data) {
		// The getOrderNo value is shown as the time, with each T turned into a space:
		// "yyyy-MM-ddTHH:mm" shows "yyyy-MM-dd HH:mm".
		timeText.setText(data.getOrderNo().replaceAll("T", " "));
		// The literal string "null" in the data shows as "0.0"; any other code, including an empty
		// one, is shown as is.
		priceText.setText("null".equals(data.getCode()) ? "0.0" : data.getCode());
		// Only 0, 2 and 3 are mapped. Other statuses show no status text.
		switch (data.getChargeType()) {
		case 0:
			statusText.setTextColor(Color.rgb(8, 171, 212));
			statusText.setText("已完成");
			break;
		case 3:
			statusText.setTextColor(Color.rgb(153, 153, 161));
			statusText.setText("已过期");
			break;
		case 2:
			statusText.setTextColor(Color.rgb(221, 167, 36));
			statusText.setText("已取消");
			break;
		default:
			// Clearing the text keeps a previous bind's status from showing when the row is bound
			// again; the color is left as it was.
			statusText.setText("");
			break;
		}
		topValue.setText(data.getModel());
		bottomValue.setText(data.getUserName());
	}
}
