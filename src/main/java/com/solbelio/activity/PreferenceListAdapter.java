/*
 * List adapter over StationItem entries on the preference screen, using SelectableItemView rows.
 * Like the city adapter, it passes itself to each row as the ItemInfo source, and its selected
 * names are read live from the activity's cityName and areaName fields.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.view.ItemInfo;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.SelectableItemView;
import com.alrovel.dz.bean.StationItem;

import java.util.List;

class PreferenceListAdapter extends HolderListAdapter<StationItem> implements ItemInfo {
    final MyPreferenceSettingActivity activity;

    public PreferenceListAdapter(MyPreferenceSettingActivity activity, List dataSource) {
        super(dataSource);
        this.activity = activity;
    }

    @Override
    protected BaseItemView createHolder() {
        return new SelectableItemView(this,activity);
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
