/*
 * ListView with pull-down refresh and pull-up load-more. onTouchEvent turns finger movement,
 * divided by OFFSET_RADIO, into header height or footer bottom margin. On release it starts a
 * refresh or a load if the stretch passed its threshold, and a Scroller animates the header or
 * footer back through computeScroll. The refreshing and loading flags keep the two actions apart,
 * callers end them with stopRefresh and stopLoadMore, and coming to rest on the last row can also
 * start a load.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.solbelio.activity.R;

public class XListView extends ListView implements OnScrollListener {
    /**
     * -1 means no touch is in progress, and every release sets it back to -1.
     */
    private float lastY = -1;

    private Scroller scroller;

    /**
     * This holds the caller's listener, because the real scroll listener slot always holds this
     * view (see setOnScrollListener).
     */
    private OnScrollListener scrollListener;

    private XListViewListener refreshListener;

    private boolean pullRefreshEnabled = true;

    private boolean pullLoadEnabled;

    private boolean refreshing = false;

    private boolean loading;

    private HeaderView headerView;

    private TextView refreshTimeView;

    private FooterView footerView;

    private boolean footerAdded = false;

    /**
     * Row count from the latest onScroll, with header and footer rows included, used by the
     * last-row checks.
     */
    private int totalItemCount;

    /**
     * Refresh threshold for the header's visible height. Nothing in this class assigns it, so it
     * is 0 until set from outside.
     */
    int headerHeight;
    RelativeLayout headerContent;

    /**
     * Selects what computeScroll drives: the header height or the footer margin.
     */
    private int scrollTarget;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        super.setOnScrollListener(this);
        headerView = new HeaderView(context);
        headerContent = (RelativeLayout) headerView.findViewById(R.id.header_content);
        refreshTimeView = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        addHeaderView(headerView, null, true);

        // The footer is created here, but only setAdapter adds it as a row.
        footerView = new FooterView(context);

        headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }

    // update header visible height while pull down or up
    private void updateHeader(float delta) {
        // delta arrives already divided by OFFSET_RADIO, so a 90 px drag adds 50 px of height. The
        // header state is 1 once the height exceeds headerHeight, and 0 otherwise.
        headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
        if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
            if (headerView.getVisiableHeight() > headerHeight) {
                headerView.setState(1);
            } else {
                headerView.setState(0);
            }
            if (loading) {
                headerContent.setVisibility(View.INVISIBLE);
            } else {
                headerContent.setVisibility(View.VISIBLE);
            }
        }
        setSelection(0); // 滚动到第一行
    }

    // call when the loadmore is load finished
    public void stopLoadMore() {
        if (loading == true) {
            loading = false;
            footerView.setState(0);
        }
    }

    // call when the refresh is finished
    public void stopRefresh() {
        if (refreshing == true) {
            refreshing = false;
            resetHeader();
        }
    }

    // manually set the time of refreshing
    public void setRefreshTime(String time) {
        refreshTimeView.setText(time);
    }

    // reset header view's height
    private void resetHeader() {
        // A height of 0, or a refresh with height at most headerHeight, is left alone. A refresh
        // above headerHeight shrinks back to it, e.g. 180 to 120 with a scroll of -60. In every
        // other case the header collapses to 0.
        int height = headerView.getVisiableHeight();
        if (height == 0) {
            return;
        }
        if (refreshing && height <= headerHeight) {
            return;
        }

        int finalHeight = 0;
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }

        scrollTarget = SCROLLBACK_HEADER;
        // The Scroller only computes values; invalidate leads to computeScroll, which applies them
        // frame by frame.
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate(); // trigger computeScroll
    }

    private void updateFooter(float delta) {
        // A positive delta means a pull up. Above 50 px the footer shows state 1, otherwise state
        // 0, and the margin is applied even when load-more is off.
        int height = footerView.getBottomMargin() + (int) delta;
        if (pullLoadEnabled && !loading) {
            if (height > 50) {
                // height enough to invoke load more.
                footerView.setState(1);
            } else {
                footerView.setState(0);
            }
            if (refreshing) { // 隐藏loadmore文件
                footerView.hide();
            } else {
                footerView.show();
            }
        }
        footerView.setBottomMargin(height);
    }

    private void resetFooter() {
        int bottomMargin = footerView.getBottomMargin();
        if (bottomMargin > 0) {
            scrollTarget = SCROLLBACK_FOOTER;
            // Animates a positive margin back to 0; a margin of 0 or less is left as it is.
            scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate(); // trigger computeScroll
        }
    }

    private void startLoadMore() {
        // loading is set before the callback, so touch and scroll triggers cannot start a second
        // load until stopLoadMore.
        loading = true;
        footerView.setState(2);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    private void notifyCallback() {
       if (scrollListener instanceof XListViewCallback) {
          ((XListViewCallback) scrollListener).onXListViewScrolled(this);
      };
    }

    ///////////////////////////////// SCROLL /////////////////////////////////
    private static final int SCROLL_DURATION = 400; // scroll back duration

    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;

    /**
     * Finger distance is divided by this, so the header or footer moves slower than the finger.
     */
    private static final float OFFSET_RADIO = 1.8f; // drag resistance

    @Override
    public void computeScroll() {
        // While the scroller runs, each pass applies its current Y, requests another frame and
        // notifies the callback.
        if (scroller.computeScrollOffset()) {
            if (scrollTarget == SCROLLBACK_HEADER) { // 拉伸头
                headerView.setVisiableHeight(scroller.getCurrY());
            } else { // 拉伸脚
                footerView.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            notifyCallback();
        }
        super.computeScroll();
    }

    ///////////////////////////////// LISTENERS /////////////////////////////////
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        this.totalItemCount = totalItemCount;
        // notify the outside listener
        if (scrollListener != null) {
            scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(absListView, scrollState);
        }

        // A load starts when the list comes to rest with the last row visible, load-more on, and
        // nothing loading or refreshing.
        if (getLastVisiblePosition() == totalItemCount - 1 && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && !loading && pullLoadEnabled && !refreshing) {
            startLoadMore();
        }
    }

    //override onTouchEvent for pull down header view
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If no DOWN has set lastY since the last reset, the first event seeds it, so that event's
        // delta is 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // With the first row visible, the header takes the drag if it is already open or
                // the drag is downward; otherwise the footer branch is tried.
                if (getFirstVisiblePosition() == 0
                        && (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
                    // first item is showing, header has shown or pull down.
                    updateHeader(deltaY / OFFSET_RADIO);
                    notifyCallback();
                } else if (getLastVisiblePosition() == totalItemCount - 1 &&
                        (footerView.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    updateFooter(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                lastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (!refreshing && pullRefreshEnabled && !loading && headerView.getVisiableHeight() > headerHeight) {
                        // A refresh only starts when the header was pulled beyond headerHeight and
                        // neither action is running.
                        refreshing = true;
                        headerView.setState(2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                    // This runs after refreshing is set, so a new refresh leaves the header at
                    // headerHeight instead of collapsing it.
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more.
                    if (!loading && pullLoadEnabled && !refreshing && footerView.getBottomMargin() > 50) {
                        // Uses the same 50 px threshold that updateFooter uses for state 1.
                        startLoadMore();
                    }
                    resetFooter();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, and only if load-more is already on, so
        // setPullLoadEnable(true) must come before setAdapter for the footer row to exist.
        if (!footerAdded && pullLoadEnabled) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    ///////////////////////////////// SETTINGS ////////////////////////////////
    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.scrollListener = onScrollListener;
    }

    /**
     * Enable or disable pull up load more feature.
     *
     * @param enable
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling also clears loading and resets the footer to state 0.
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footerView.hide();
        } else {
            loading = false;
            footerView.show();
            footerView.setState(0);
        }
    }

    /**
     * Enable or disable pull down refresh feature.
     *
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        // This only hides the header content; the header row can still be stretched by dragging.
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the listener for callback
     *
     * @param listener
     */
    public void setXListViewListener(XListViewListener listener) {
        refreshListener = listener;
    }
}
