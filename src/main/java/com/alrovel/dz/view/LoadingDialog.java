/*
 * Shows a modal progress view styled with dialog_style. Neither the back key nor a touch outside
 * closes it, so it stays until code dismisses it.
 */
package com.alrovel.dz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solbelio.activity.R;

public class LoadingDialog extends Dialog{
	public Context context;
	
	public LoadingDialog(Context context){
		super(context, R.style.dialog_style);
		this.context = context;
		View layout;
		LayoutInflater inflater = LayoutInflater.from(context);
		layout = inflater.inflate(R.layout.progress_dialog_layout, null);
		this.setContentView(layout);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}
