/*
 * Implemented inline by presenters; MeterPresenter forwards both outcomes to one screen method.
 */
package com.alrovel.dz.activity.view;

/**
 * The reply of one request: RequestTask calls onSuccess for result code 0 and onFailure for any
 * other code, each with the raw JSON text.
 */
public interface BaseView {

	void onSuccess(String result);

	void onFailure(String result);
}
