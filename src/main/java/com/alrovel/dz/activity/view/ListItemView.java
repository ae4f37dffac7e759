/*
 * PaymentPresenter reports its recharge outcomes here from the main thread.
 */
package com.alrovel.dz.activity.view;

/**
 * The recharge screen.
 */
public interface ListItemView {

	void showMessage(String message);

	void onRechargeSuccess();
}
