/*
 * Exercises XListView's pull gestures on a 40-row list. touch feeds synthetic events straight to
 * onTouchEvent, while a listener counts the onRefresh and onLoadMore calls. The tests check the
 * hint texts in the header and footer and those counters after each release, then the reset by
 * stopRefresh or stopLoadMore.
 */
package com.alrovel.dz.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solbelio.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest {
	private XListView list;
	/**
	 * Counters raised only by the listener set in setUp.
	 */
	private int refreshes;
	private int loads;

	@Before
	public void setUp() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		list = new XListView(activity, null);
		// Loading more is switched on here; the upward-pull test depends on it.
		list.setPullLoadEnable(true);
		list.setXListViewListener(new XListViewListener() {
			public void onRefresh() { refreshes++; }
			public void onLoadMore() { loads++; }
		});
		String[] rows = new String[40];
		java.util.Arrays.fill(rows, "row");
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		activity.setContentView(list);
		// Idling after the list is attached lets pending posts run before any test reads
		// headerHeight.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float y) {
		// Each event is built at x 10 and the given y and sent only to the list, without going
		// through view dispatch.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		e.setLocation(10, y);
		list.onTouchEvent(e);
	}

	private String text(int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	@Test
	public void pullPastTheHeaderRefreshesAndStopRefreshHidesIt() {
		assertTrue(list.headerHeight > 0);
		touch(MotionEvent.ACTION_DOWN, 100);
		// The finger moves (headerHeight + 20) × 1.8 px down; with a 60 px header that is 144 px,
		// which must bring up the release-to-refresh hint.
		touch(MotionEvent.ACTION_MOVE, 100 + (list.headerHeight + 20) * 1.8f);
		assertEquals("松开刷新数据", text(R.id.xlistview_header_hint_textview));
		// Releasing at that point fires onRefresh once and switches the header to its loading
		// hint.
		touch(MotionEvent.ACTION_UP, 100 + (list.headerHeight + 20) * 1.8f);
		assertEquals(1, refreshes);
		assertEquals("正在加载...", text(R.id.xlistview_header_hint_textview));

		list.stopRefresh();
		// The clock is moved on a second and computeScroll is called directly; the private
		// headerView, read by reflection, must then have no visible height.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		list.computeScroll();
		HeaderView header = ReflectionHelpers.getField(list, "headerView");
		assertEquals(0, header.getVisiableHeight());
	}

	@Test
	public void pullUpAtTheLastRowLoadsMore() {
		// Index 40 is one past the last row, which moves the list to its end so that an upward
		// pull reaches the footer.
		list.setSelection(40);
		shadowOf(Looper.getMainLooper()).idle();
		touch(MotionEvent.ACTION_DOWN, 400);
		// Moving up 60 × 1.8 = 108 px, from 400 to 292, must show the release-to-load hint.
		touch(MotionEvent.ACTION_MOVE, 400 - 60 * 1.8f);
		assertEquals("松开载入更多", text(R.id.xlistview_footer_hint_textview));
		touch(MotionEvent.ACTION_UP, 400 - 60 * 1.8f);
		assertEquals(1, loads);
		// The upward pull must not also trigger a refresh.
		assertEquals(0, refreshes);

		list.stopLoadMore();
		// stopLoadMore restores the footer's normal hint at once, with no idling needed.
		assertEquals("查看更多", text(R.id.xlistview_footer_hint_textview));
	}
}
