/*
 * Handles messages posted to the charge fragment by their what code. Code 1 redraws the three
 * styled status texts from the fragment's fields, and code 3 queries the charge state. Code 5
 * removes pending messages 1, 2 and 3 from the fragment's handler, shows a notice and schedules
 * code 6 three seconds later. Code 6 sets AppState's started flag to false and opens the main
 * activity, code 7 finishes the charge, and any other code is ignored.
 */
package com.alrovel.dz.fragments;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.solbelio.activity.R;
import com.alrovel.dz.charge.ChargeRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.bean.AppState;

class ChargeStatusHandler extends Handler {

	final ChargeFragment fragment;

	ChargeStatusHandler(ChargeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The spans use fixed offsets: 0-2 and 5-7 get the value style, and 3-4 and the last
			// three characters get the name style. This needs formatDuration to return text of at
			// least eight characters in that layout, because a shorter string makes setSpan throw.
			SpannableString ss2 = new SpannableString(AppUtils.formatDuration(fragment.minMinutes));
			ss2.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoSetting), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss2.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoSetting), 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss2.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoName), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss2.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoName), ss2.length() - 3, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.moneyText.setText(ss2);

			// The last four characters, the unit, get the name style and everything before them
			// the value style. For a price of 1.2 the text "1.2 Kw·h" has eight characters, so 0-4
			// covers "1.2 " and 4-8 covers the unit.
			SpannableString ss1 = new SpannableString(fragment.unitPrice + " Kw·h");
			ss1.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoSetting), 0, ss1.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss1.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoName), ss1.length() - 4, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.timeText.setText(ss1);

			SpannableString ss = new SpannableString(fragment.totalEnergy + " 个");
			ss.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoSetting), 0, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new TextAppearanceSpan(fragment.context, R.style.my_orderInfoName), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			fragment.energyText.setText(ss);

		} else if (msg.what == 3) {
			ChargeRequests.queryChargeState(fragment.hostContext, "" + fragment.stakeId, fragment);
		} else if (msg.what == 5) {

			fragment.handler.removeMessages(1);
			fragment.handler.removeMessages(2);
			fragment.handler.removeMessages(3);
			fragment.showWarningDialog("充电已被结束，谢谢您的使用！");
			// Delaying message 6 by three seconds keeps the notice on screen before the flag is
			// reset and the main activity opens.
			fragment.handler.sendEmptyMessageDelayed(6, 3 * 1000);

		} else if (msg.what == 6) {
			AppState.getInstance().setStarted(false);
			fragment.openMainActivity();
		} else if (msg.what == 7) {
			fragment.finishCharge();
		}
	}
}
