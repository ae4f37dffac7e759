/*
 * Caches the views of one transaction-record row so ChargeRecordAdapter can refill a recycled row
 * without looking up its views again.
 */
package com.alrovel.dz.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 交易记录列表每项内容，由5块区域组成
 * 1 顶部为日期
 * 2 图标和地址
 * 3 能量块数量
 * 4 电桩
 * 5 开始和结束时间
 *
 */
class ChargeRecordHolder {
	
	final ChargeRecordAdapter adapter;
	
	ChargeRecordHolder(ChargeRecordAdapter adapter) {
		this.adapter = adapter;
	}
	
	
    public TextView 		dateText;
    public TextView 		nameText;
    public TextView 		addressText;
    public TextView 		energyText;
    public TextView 		plugText;
    public TextView 		startText;
    public TextView 		endText;
    public ImageView 		iconView;
    
}
