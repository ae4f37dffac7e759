/*
 * Shows a fixed list of terminal entities passed in by the launching Intent, and can hand that
 * list on to MainActivity. onCreate sets the layout and calls initViews. initViews reads the
 * "title" and "datas" extras, binds the list to a TerminalListAdapter and shows the empty view
 * when the list has no items. When the search button is pressed, onClick copies the same list into
 * the static TerminalEntity.searchList and TerminalEntity.current lists and then starts
 * MainActivity with a "search" extra. MainActivity therefore finds the data in that shared static
 * state, not in Intent extras.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.adapter.TerminalListAdapter;
import com.alrovel.dz.activity.view.ClickView;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StakeSearchResultActivity extends Activity implements View.OnClickListener, ClickView
{
	private ImageButton backButton;
	private ImageButton searchButton;
	private TextView emptyView;
	private Context context;
	private TextView titleView;
	private XListView listView;
	private TerminalListAdapter adapter;
	/**
	 * Read from the "datas" extra. Both initViews and onClick call size() on it directly, so the
	 * launching Intent has to supply this extra.
	 */
	private List<TerminalEntity> results;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.searchAction:
			
			// With results, both static lists are replaced (clear, then addAll) rather than
			// appended to. CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already on the
			// back stack instead of stacking a new one on top.
			if (results.size() > 0)
			{
				TerminalEntity.searchList.clear();
				TerminalEntity.searchList.addAll(results);
				TerminalEntity.current.clear();
				TerminalEntity.current.addAll(results);

				Intent searchIntent = new Intent(this,MainActivity.class);
				searchIntent.putExtra("search", true);
				searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				searchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(searchIntent);
			} 
			else 
			{
				// With an empty list, only a message is shown and nothing is navigated to.
				ResponseHandler.showMessage("暂无数据", context);
			}
			break;
			
		case R.id.searchBack:
			finish();
			break;
		default:
			break;
		}
	}

	private void initViews()
	{
		String title = (String)this.getIntent().getSerializableExtra("title");
		this.results = (List<TerminalEntity>)this.getIntent().getSerializableExtra("datas");
		
		this.searchButton = ((ImageButton)findViewById(R.id.searchAction));
		this.titleView = ((TextView)findViewById(R.id.titleText));
		this.backButton = ((ImageButton)findViewById(R.id.searchBack));
		this.listView = ((XListView)findViewById(R.id.resultList));
		
		this.emptyView = ((TextView)findViewById(R.id.emptyView));
		// Pull-to-refresh and load-more are both switched off, and nothing in this class reloads
		// the list after initViews.
		this.listView.setPullRefreshEnable(false);
		this.listView.setPullLoadEnable(false);
		this.backButton.setOnClickListener(this);
		this.searchButton.setOnClickListener(this);
		this.titleView.setText(title);
		this.adapter = new TerminalListAdapter(this.context, this.results,this);
		this.listView.setAdapter(this.adapter);
		// The empty view is hidden for one or more results and shown for zero.
		if (this.results.size() > 0)
		{ 
			this.emptyView.setVisibility(View.GONE);
		} 
		else 
		{
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// context has to be set before initViews, which passes it to the adapter.
		this.context = this;
		setContentView(R.layout.activity_stakesearch_result);
		initViews();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd("activityStakeSearch");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onPageStart("activityStakeSearch");
		MobclickAgent.onResume(this);
	}

	/**
	 * Required by ClickView; item clicks do nothing on this screen.
	 */
	@Override
	public void onListItemClick()
	{
		
	}
}
