/*
 * Feeds the activity's categoryNames list to a list view as centred TextViews, and gives the entry
 * equal to selectedProvince the checked background. The list is read straight from the activity on
 * every call, with no copy kept, so the rows show whatever the list holds when the view redraws.
 */
package com.solbelio.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovel.dz.json.AppUtils;

class OwnerAuthTagAdapter extends BaseAdapter
{
    private AbsListView.LayoutParams itemParams;
    private TextView itemView;

    OwnerAuthTagAdapter(OwnerAuthenticationActivity ownerauthenticationactivity)
    {
        super();
        activity = ownerauthenticationactivity;
    }

    @Override
    public int getCount()
    {
        int i;
        // A null list counts as empty, so getView is asked for no row until categoryNames is
        // filled.
        if (activity.categoryNames != null)
            i = activity.categoryNames.size();
        else
            i = 0;
        return i;
    }

    @Override
    public Object getItem(int i)
    {
        Object obj;
        if (activity.categoryNames != null)
            obj = activity.categoryNames.get(i);
        else
            obj = null;
        return obj;
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A recycled row is reused, and only a null convertView creates a new TextView. All
        // styling below is applied again each time, because a recycled row may still carry another
        // row's background.
        if (view != null)
            itemView = (TextView)view;
        else
            view = itemView = new TextView(activity);
        itemView.setTextColor(Color.rgb(58, 58, 78));
        itemView.setTextSize(2, 13F);
        // Width is -1 and height is 29 converted by AppUtils.dipToPx.
        itemParams = new AbsListView.LayoutParams(-1, (int)AppUtils.dipToPx(29F, activity));
        // The check calls selectedProvince.equals, so selectedProvince must be non-null whenever
        // rows are drawn.
        if (activity.selectedProvince.equals(activity.categoryNames.get(i)))
            itemView.setBackgroundResource(R.drawable.choose_province_checkedbg);
        else
            itemView.setBackgroundResource(R.drawable.choose_province_normalbg);
        itemView.setLayoutParams(itemParams);
        itemView.setGravity(Gravity.CENTER);
        itemView.setText((CharSequence)activity.categoryNames.get(i));
        return view;
    }

    final OwnerAuthenticationActivity activity;
}
