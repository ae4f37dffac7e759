/*
 * One method without arguments; LoginManager calls it with no result data.
 */
package com.alrovel.dz.activity.view;

/**
 * Told by LoginManager once the login check passed.
 */
public interface Refreshable {

	void onHide();
}
