/*
 * Gets the brand list, the submit reply and the owner record.
 */
package com.alrovel.dz.activity.view;

import com.alrovel.dz.bean.ChargeRecord;
import com.alrovel.dz.bean.StationGroup;

/**
 * The owner authentication screen, as RequestManager's callbacks report to it.
 */
public interface SelectionView {

	void onCategoryListLoaded(StationGroup result);

	void onSubmitted(StationGroup result);

	/**
	 * StationCallback calls it only with a non-null record.
	 */
	void onOwnerInfoLoaded(ChargeRecord result);
}
