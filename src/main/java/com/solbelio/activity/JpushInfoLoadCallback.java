/*
 * Applies the result of a message-list request to JpushInfoListActivity: it parses the JSON into
 * TerminalSummary items, then replaces or appends to the activity's messages, refreshes the
 * adapter and switches between the list and the empty-state container. The type given at
 * construction picks the mode: 1 and 2 replace the list and any other value appends. Type 2 and
 * append mode also stop the refresh indicator.
 */
package com.solbelio.activity;

import java.util.ArrayList;

import android.view.View;

import com.alrovel.dz.activity.view.BaseView;
import com.alrovel.dz.bean.TerminalSummary;
import com.alrovel.dz.json.JsonParser;
import com.alrovel.dz.json.ResponseHandler;

class JpushInfoLoadCallback implements BaseView
{				
	final JpushInfoListActivity activity;
	final int type;
	
	JpushInfoLoadCallback(JpushInfoListActivity activity, int type)
	{
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(String result)
	{
		ArrayList<TerminalSummary> messageList = null;
		if(result != null)
		{
			messageList = JsonParser.parseMessageList(result);
		}
		
		// Replace mode: a non-empty page clears the old items first, so the list shows only this
		// page.
		if(type == 1 || type == 2)
		{
			if(messageList != null && messageList.size() > 0)
			{
				// A page of fewer than ten items is taken as the last one, so pull-to-load-more is
				// turned off; for example 7 items disables it, while 10 leaves it on.
				if(messageList.size() < 10)
				{
					activity.listView.setPullLoadEnable(false);
				}
				activity.messages.clear();
				activity.messages.addAll(messageList);
				activity.adapter.notifyDataSetChanged();
				activity.container.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}else
			{
				// A null result or an empty parsed list shows the empty-state container in place
				// of the list.
				activity.container.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			if(type == 2)
			{
				activity.stopRefresh();
			}
		}else
		{
			// Append mode: an empty page leaves the list unchanged, but the refresh indicator is
			// still stopped below.
			if(messageList != null && messageList.size() > 0)
			{
				if(messageList.size() < 10)
				{
					activity.listView.setPullLoadEnable(false);
				}
				activity.messages.addAll(messageList);
				activity.adapter.notifyDataSetChanged();
			}
			activity.stopRefresh();
		}
	}

	@Override
	public void onFailure(String message)
	{
		// Failure always stops the refresh; only the replace modes also switch to the empty-state
		// view, so pages already shown stay visible after a failed append.
		ResponseHandler.handleResultWithCallback(message, activity, null, null);
		activity.stopRefresh();
		if(type == 1 || type == 2)
		{
			activity.container.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}
}
