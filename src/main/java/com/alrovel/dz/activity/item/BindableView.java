/*
 * Same build-once, bind-later contract as BaseItemView, but data and view are private, so
 * subclasses reach the item only through bindData's argument.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.view.View;

public abstract class BindableView<T> {
	private T data;

	private View view;
	
	public BindableView(Context context) {
		view = createView(context);
	}
	
	protected abstract View createView(Context context);

	public View getView() {
		return view != null ? view : null;
	}
	
	protected abstract void bindData(T data);
	
	public void setData(T data) {
		this.data = data;
		bindData(data);
	}
}
