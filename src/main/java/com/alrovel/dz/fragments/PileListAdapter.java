/*
 * List adapter for CommentFragment's comments. Each row holder is a new CommentItemView built with
 * the fragment's activity, and the items come from the list passed to the constructor.
 */
package com.alrovel.dz.fragments;

import com.alrovel.dz.activity.adapter.AbstractCollectionAdapter;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.CommentItemView;
import com.alrovel.dz.bean.StationDetail;

import java.util.List;

class PileListAdapter extends AbstractCollectionAdapter<StationDetail> {

    final CommentFragment fragment;

    public PileListAdapter(CommentFragment fragment, List<StationDetail> comments) {
        super(comments);
        this.fragment = fragment;
    }

    @Override
    protected BaseItemView createHolder() {
        return new CommentItemView(fragment.getActivity());
    }

}
