/*
 * Stores the context before calling the subclass's initView, so initView can use it to build
 * views.
 */
package com.alrovel.dz.activity.member;

import android.content.Context;

public abstract class BaseMemberView {
	protected Context context;

	public BaseMemberView(Context context) {
		this.context = context;
		initView();
	}
	
	protected abstract void initView();

}
