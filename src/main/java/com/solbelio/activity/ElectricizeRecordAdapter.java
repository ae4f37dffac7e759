/*
 * List adapter over the activity's charge records, built by ElectricizeRecordCallback after each
 * first-page load; its role here is to supply a ChargeRecordItemView, built with the activity, as
 * each row's holder.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.ChargeRecordItemView;
import com.alrovel.dz.bean.TerminalInfo;

import java.util.List;

class ElectricizeRecordAdapter extends HolderListAdapter<TerminalInfo> {
    final MyElectricizeRecordActivity activity;

    public ElectricizeRecordAdapter(MyElectricizeRecordActivity activity, List dataSource) {
        super(dataSource);
        this.activity = activity;
    }

    @Override
    protected BaseItemView<TerminalInfo> createHolder() {
        return new ChargeRecordItemView(activity);
    }
}
