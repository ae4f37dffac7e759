/*
 * Receives the per-item results of a sync started by ListLoadCallback and turns them into marker
 * changes on that callback's map view.
 */
package com.alrovel.dz.account;

import com.alrovel.dz.api2.ItemListener;
import com.alrovel.dz.bean.TerminalEntity;

class PageListener implements ItemListener {
    final ListLoadCallback parent;

    PageListener(ListLoadCallback callback) {
        this.parent = callback;
    }

    @Override
    public void onItemRemoved(int position) {
        // Positions up to and including the marker count are passed on to the view; larger
        // positions are ignored.
        if (position <= TerminalEntity.markers.size()) {
            this.parent.host.hideMarker(position);
        }
    }

    @Override
    public void onItemChanged(TerminalEntity terminal, int index) {
        this.parent.parent.addMarkerAt(this.parent.host, terminal, index);
    }
}
