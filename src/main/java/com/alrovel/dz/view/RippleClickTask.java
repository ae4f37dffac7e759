/*
 * Performs a deferred click for a MaterialRippleLayout, skipped if a long click already happened.
 * Inside an AdapterView, either the direct parent or, when inAdapterView is set, one found further
 * up, the click goes through performItemClick with the layout's position and item id. Otherwise
 * the child's own click runs.
 */
package com.alrovel.dz.view;

import android.widget.AdapterView;

class RippleClickTask implements Runnable {
    final MaterialRippleLayout layout;

    RippleClickTask(MaterialRippleLayout layout) {
        this.layout = layout;
    }

    private void clickAdapterItem(AdapterView adapterView) {
       int position = adapterView.getPositionForView(layout);
        long itemId = 0;
        // itemId stays 0 when the list has no adapter.
        if (adapterView.getAdapter() != null)
            itemId = adapterView.getAdapter().getItemId(position);

        if (position != AdapterView.INVALID_POSITION) {
            adapterView.performItemClick(layout, position, itemId);
        }
    }

    @Override
    public void run() {
        if (!layout.longClickPerformed) {
            if (layout.getParent() instanceof AdapterView) {
                clickAdapterItem((AdapterView) layout.getParent());
            } else if (layout.inAdapterView) {
                clickAdapterItem(layout.findAdapterView());
            } else {
                layout.childView.performClick();
            }
        }
    }
}
