/*
 * Shows each element of a list of objects as a line of text, recycling rows through a
 * TextItemHolder stored in each row's tag.
 */
package com.alrovel.dz.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solbelio.activity.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

	private List<Object> items;
	private Context context;
	private LayoutInflater inflater;

	public TextListAdapter(Context context, List<Object> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list given to the constructor must not be null; the count is not guarded.
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextItemHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.textlist_item, parent, false);
			holder = new TextItemHolder(this);
			holder.text = (TextView) view.findViewById(R.id.textlist_item_text);
			view.setTag(holder);
		} else {
			holder = (TextItemHolder) view.getTag();
		}
		// String concatenation turns each element into text through toString, and a null element
		// is shown as "null".
		holder.text.setText(items.get(position) + "");
		return view;
	}

}
