/*
 * Builds a four-page swipeable guide and attaches it to a caller-supplied FrameLayout, all inside
 * the constructor. Three centred image pages and an inflated last page with a start button go, in
 * that order, into a ViewPagerAdapter on the guidePages pager. The start button gets a
 * GuideDismissListener, which later hides the same container and calls the supplied listener.
 */
package com.alrovel.dz.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.alrovel.dz.activity.adapter.ViewPagerAdapter;
import com.solbelio.activity.R;

import java.util.ArrayList;

public class GuideOverlay {
    private ViewPager viewPager;
    /**
     * The order of views in this list is the order the pages are swiped through.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();
    private ImageButton startButton;
    private View rootView;
    private View lastPage;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public GuideOverlay(Context context, FrameLayout content, final OnGuideDismissedListener listener) {
        rootView = LayoutInflater.from(context).inflate(R.layout.guide_main, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.guidePages);
        // 初始化引导页视图列表
        ImageView img1 = new ImageView(context);
        img1.setScaleType(ScaleType.CENTER);
        img1.setImageResource(R.drawable.guide_page1);

        ImageView img2 = new ImageView(context);
        img2.setScaleType(ScaleType.CENTER);
        img2.setImageResource(R.drawable.guide_page2);

        ImageView img3 = new ImageView(context);
        img3.setScaleType(ScaleType.CENTER);
        img3.setImageResource(R.drawable.guide_page3);

        // The last page is an inflated layout rather than a plain image, so it can hold the start
        // button.
        lastPage = View.inflate(context, R.layout.guide_last_page, null);
        startButton = (ImageButton) lastPage.findViewById(R.id.startButton);
        
        pageViews.add(0, img1);
        pageViews.add(1, img2);
        pageViews.add(2, img3);
        pageViews.add(3, lastPage);
        
        ViewPagerAdapter adapter = new ViewPagerAdapter(null);
        // Pages reach the adapter by adding to the list returned by getPages, not through the
        // constructor argument.
        adapter.getPages().addAll(pageViews);
        viewPager.setAdapter(adapter);
        
        // The container is made visible here, and GuideDismissListener sets it back to GONE when
        // the guide is dismissed.
        content.setVisibility(View.VISIBLE);
        content.addView(rootView);
        startButton.setOnClickListener(new GuideDismissListener(this, content, context, listener));
    }
}
