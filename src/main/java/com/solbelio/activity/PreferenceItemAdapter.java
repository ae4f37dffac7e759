/*
 * List adapter for the city choices on the preference screen. Each row is a ChoiceItemView given
 * this adapter as its ItemInfo source. The adapter answers those queries by reading the activity's
 * cityName and areaName at call time, so a redraw after those fields change sees the new values.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.view.ItemInfo;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.ChoiceItemView;
import com.alrovel.dz.bean.StationNode;

import java.util.List;

class PreferenceItemAdapter extends HolderListAdapter<StationNode> implements ItemInfo {
    final MyPreferenceSettingActivity activity;

    public PreferenceItemAdapter(MyPreferenceSettingActivity activity, List dataSource) {
        super(dataSource);
        this.activity = activity;
    }

    @Override
    protected BaseItemView createHolder() {
        return new ChoiceItemView(this,activity);
    }

    @Override
    public String getSelectedNodeName() {
        return activity.cityName;
    }

    @Override
    public String getSelectedItemName() {
        return activity.areaName;
    }


}
