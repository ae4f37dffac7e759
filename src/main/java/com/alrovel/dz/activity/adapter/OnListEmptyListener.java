/*
 * Callback that DeleteCallback fires after removing a list's last entry.
 */
package com.alrovel.dz.activity.adapter;

public interface OnListEmptyListener {
	
	public void onListEmpty();
}
