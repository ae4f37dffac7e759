/*
 * Caches the views of one push-notice row: an icon, type text and date in the header, and a
 * container holding the energy and plug texts.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 推送信息区域内容
 *
 */
class PushItemHolder {
	
	final NoticeAdapter adapter;

	PushItemHolder(NoticeAdapter adapter) {
		this.adapter = adapter;
	}
	
    //首部信息
    public ImageView 		icon;
    public TextView 		typeText;
    public TextView 		dateText;
    //中间盒子
    public LinearLayout 	container;
    public TextView 		energyText;
    public TextView 		plugText;
}
