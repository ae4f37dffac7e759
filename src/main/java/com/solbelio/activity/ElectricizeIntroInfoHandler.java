/*
 * On message 1, copies the activity's pileInfo into its views and shows the charge button;
 * pileInfo must be non-null when that message arrives.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ElectricizeIntroInfoHandler extends Handler {

	
	final ElectricizeIntroActivity activity;
	ElectricizeIntroInfoHandler(ElectricizeIntroActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取信息
		case 1:
			// Status 2 or 3 disables the button; other statuses leave its enabled state as it was.
			switch (activity.pileInfo.getStatus()) {
			case 2:
			case 3:
				activity.chargeButton.setEnabled(false);
				break;
			default:
				break;
			}
			activity.chargeButton.setVisibility(View.VISIBLE);
			String balance = "".equals(activity.pileInfo.getBalance()) ? "x   0"
					: "x   " + activity.pileInfo.getBalance();
			activity.balanceText.setText(balance);
			activity.codeText.setText(activity.pileInfo.getCode());
			// Integer division by 1000 gives the Kw figure, so power 7000 and 7500 both show 7;
			// current type 1 picks the first label and any other value the second, and both
			// strings must parse as integers.
			String powerText = (activity.pileInfo.getCurrentType() == null || activity.pileInfo
					.getPower() == null) ? ""
					: (Integer.parseInt(activity.pileInfo.getCurrentType()) == 1 ? "直流，"
							: "交流，") + "额定功率"
							+ (Integer.parseInt(activity.pileInfo.getPower()) / 1000)
							+ "Kw，" + "最大电流" + activity.pileInfo.getCurrent()
							+ "A";
			activity.powerText.setText(powerText);
			// Standard 1 and 2 pick their own labels; any other value, null included, gets the
			// third.
			String modeString = "1".equals(activity.pileInfo.getStandard()) ? "国标"
					: "2".equals(activity.pileInfo.getStandard()) ? "欧标" : "美标";
			activity.modeText.setText(modeString);
			break;
		default:
			break;
		}

	}

}
