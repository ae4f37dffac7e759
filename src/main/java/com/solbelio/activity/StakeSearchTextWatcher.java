/*
 * Text watcher that reruns the station filter on every edit of the field it watches. Only
 * afterTextChanged acts, calling filterResults on the held activity once per change. The other two
 * callbacks do nothing.
 */
package com.solbelio.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Second watcher of the search field: every edit filters the stations again.
 */
class StakeSearchTextWatcher implements TextWatcher {

	final StakeSearchOperActivity activity;

	StakeSearchTextWatcher(StakeSearchOperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filterResults();
	}
}
