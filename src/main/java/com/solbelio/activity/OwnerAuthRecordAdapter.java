/*
 * Lists StationItem records through HolderListAdapter and draws each row with a SelectableItemView
 * that gets this adapter as its ItemInfo. Its two getters read the same activity fields as
 * OwnerAuthItemAdapter's, categoryName and subcategoryName, at call time. Rows of both adapters
 * therefore follow the same selection.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.view.ItemInfo;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.SelectableItemView;
import com.alrovel.dz.bean.StationItem;

import java.util.List;

class OwnerAuthRecordAdapter extends HolderListAdapter<StationItem>
    implements ItemInfo
{
    public OwnerAuthRecordAdapter(OwnerAuthenticationActivity ownerauthenticationactivity, List list)
    {
        super(list);
        activity = ownerauthenticationactivity;
    }

    @Override
    protected BaseItemView createHolder()
    {
        return new SelectableItemView(this, activity);
    }

    @Override
    public String getSelectedItemName()
    {
        return activity.subcategoryName;
    }

    @Override
    public String getSelectedNodeName()
    {
        return activity.categoryName;
    }

    final OwnerAuthenticationActivity activity;
}
