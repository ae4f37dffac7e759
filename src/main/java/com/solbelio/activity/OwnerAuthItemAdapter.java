/*
 * Lists StationNode items through HolderListAdapter and draws each row with a ChoiceItemView that
 * gets this adapter as its ItemInfo. getSelectedNodeName returns the activity's categoryName and
 * getSelectedItemName returns its subcategoryName. Both are read at call time, so rows see the
 * current selection and the adapter keeps no copy of its own.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.view.ItemInfo;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.ChoiceItemView;
import com.alrovel.dz.bean.StationNode;

import java.util.List;

class OwnerAuthItemAdapter extends HolderListAdapter<StationNode>
    implements ItemInfo
{
    public OwnerAuthItemAdapter(OwnerAuthenticationActivity ownerauthenticationactivity, List list)
    {
        super(list);
        activity = ownerauthenticationactivity;
    }

    @Override
    protected BaseItemView createHolder()
    {
        return new ChoiceItemView(this, activity);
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
