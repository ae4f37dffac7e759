/*
 * Receives the SubscribeInfo that RecommendPresenter parses from a code-0 reply.
 */
package com.alrovel.dz.activity.view;

import com.alrovel.dz.bean.SubscribeInfo;

/**
 * The recommendation prize screen.
 */
public interface DetailView {

	void showPrize(SubscribeInfo info);
}
