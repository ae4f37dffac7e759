/*
 * Base for list row views. The constructor builds the view once through createView, and setData
 * stores the item in data before calling bindData to fill the view.
 */
package com.alrovel.dz.activity.item;

import android.content.Context;
import android.view.View;

public abstract class BaseItemView<T> {
	protected T data; 
	protected View view;

	public BaseItemView(Context context) {
		view = createView(context);
	}
	
	protected abstract View createView(Context context);

	public View getView() {
		return view;
	}
	
	protected abstract void bindData(T data);
	
	public void setData(T data) {
		this.data = data;
		bindData(data);
	}
}
