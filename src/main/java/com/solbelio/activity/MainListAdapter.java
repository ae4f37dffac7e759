/*
 * Pager adapter over the main screen's ChargeItem list; each page it creates is an
 * ActivityBannerView built with the main activity.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.AbstractPagerAdapter;
import com.alrovel.dz.activity.item.ActivityBannerView;
import com.alrovel.dz.activity.item.BindableView;
import com.alrovel.dz.bean.ChargeItem;

import java.util.List;

class MainListAdapter extends AbstractPagerAdapter<ChargeItem> {
    final MainActivity activity;

    public MainListAdapter(MainActivity activity, List dataSource) {
        super(dataSource);
        this.activity = activity;
    }

    @Override
    protected BindableView<ChargeItem> createPage() {
        return new ActivityBannerView(activity);
    }
}
