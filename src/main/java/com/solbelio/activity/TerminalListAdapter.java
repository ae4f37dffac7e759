/*
 * Gives the base HolderListAdapter a new TerminalHolder, tied to the list activity, whenever it
 * asks for a row holder. The station list passed in becomes the adapter's data.
 */
package com.solbelio.activity;

import com.alrovel.dz.activity.adapter.HolderListAdapter;
import com.alrovel.dz.activity.item.BaseItemView;
import com.alrovel.dz.activity.item.TerminalHolder;
import com.alrovel.dz.bean.TerminalEntity;

import java.util.List;

class TerminalListAdapter extends HolderListAdapter<TerminalEntity> {
   final TerminalListActivity activity;

   public TerminalListAdapter(TerminalListActivity activity, List list) {
      super(list);
      this.activity = activity;
   }

   @Override
   protected BaseItemView createHolder() {
      return new TerminalHolder(activity);
   }
}
