/*
 * List adapter over reservations, built by SubscribeHandler on message 1; its role here is to
 * supply an OrderItemView, built with the activity, as each row's holder.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.OrderItemView;
import com.alrovel.dz.bean.ChargeDetail;

import java.util.List;

class SubscribeListAdapter extends HolderListAdapter<ChargeDetail> {

    final MySubscribeAcitivity activity;

    public SubscribeListAdapter(MySubscribeAcitivity acitivity, List dataSource) {
        super(dataSource);
        this.activity = acitivity;
    }

    @Override
    protected BaseItemView<?> createHolder() {
        return new OrderItemView(activity);
    }

}
