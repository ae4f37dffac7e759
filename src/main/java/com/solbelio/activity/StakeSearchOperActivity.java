/*
 * Search screen for stakes. filterResults rebuilds resultData from the in-memory
 * TerminalEntity.terminals list by matching the keyword against address or name, and the search
 * button saves the keyword to history and opens StakeSearchResultActivity with that list. Past
 * keywords come from EditHistoryDao and are shown with one trailing clear-all row, so historyList
 * mixes real keywords with that label. Tapping a history row refills the box, while tapping the
 * last row wipes the history.
 */
package com.solbelio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.solbelio.activity.R;
import com.alrovel.dz.history.EditHistoryDao;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.TerminalEntity;
import com.alrovel.dz.view.XListView;
import com.alrovel.dz.activity.adapter.LabelListAdapter;
import com.alrovel.dz.activity.adapter.TerminalListAdapter;
import com.alrovel.dz.activity.view.ClickView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Passed to TerminalListAdapter as its ClickView, so onListItemClick is the adapter's route back
 * into this screen.
 */
public class StakeSearchOperActivity extends Activity implements TextWatcher,View.OnClickListener,AdapterView.OnItemClickListener,ClickView {
	private Button searchButton;
	EditText searchEditText;
	private ImageButton clearButton;
	private ListView historyListView;
	private XListView resultListView;
	private Context context;
	private Button uploadButton;

	private LabelListAdapter historyAdapter;
	private TerminalListAdapter resultAdapter;
	private LinearLayout emptyLayout;
	private RelativeLayout hintLayout;
	String keyword;
	private ArrayList<String> historyList = null;
	/**
	 * Label of the extra last row in historyList; onItemClick treats whichever row is last as the
	 * clear action.
	 */
	private String clearHistoryText = "清空搜索历史";
	private String emptyKeyword="";
	private int searchType;
	/**
	 * The same list object is given to resultAdapter, so filterResults clears and refills it in
	 * place before notifying; it is also sent whole to the result screen.
	 */
	List<TerminalEntity> resultData = new ArrayList<TerminalEntity>();

	private Handler innerHandler = new StakeSearchHandler(this);

	private void initViews() {

		searchButton = (Button) findViewById(R.id.btn_search_operator);
		searchEditText = (EditText) findViewById(R.id.et_search);
		clearButton = (ImageButton) findViewById(R.id.ic_clear);
		historyListView = (ListView) findViewById(R.id.history_list);
		uploadButton = (Button) findViewById(R.id.btn_go_upload);
		resultListView=(XListView) findViewById(R.id.search_result_xlist);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		hintLayout=(RelativeLayout)findViewById(R.id.hint_layout);
		// This activity is one text watcher; bindTextWatcher adds a second one,
		// StakeSearchTextWatcher.
		searchEditText.addTextChangedListener(this);
		// Results come from a local filter, so pull-to-refresh and load-more are switched off.
		resultListView.setPullRefreshEnable(false);
		resultListView.setPullLoadEnable(false);

		clearButton.setOnClickListener(this);
		historyListView.setOnItemClickListener(this);
		searchButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		// 加载历史记录
		historyList = new ArrayList<String>();
		// The DAO's list replaces the one just created; when it has entries the clear row goes
		// after the last, e.g. [a, b] becomes [a, b, clear label].
		historyList = EditHistoryDao.getInstance(this).loadHistory();
		if (historyList.size() > 0) {
			historyList.add(historyList.size(), clearHistoryText);
		}
		historyAdapter = new LabelListAdapter(context, historyList);
		historyListView.setAdapter(historyAdapter);
		resultAdapter = new TerminalListAdapter(context,resultData,this);
		resultListView.setAdapter(resultAdapter);
		bindEditorAction();
		bindTextWatcher();
	}

	private void bindEditorAction(){
		searchEditText.setOnEditorActionListener(new StakeSearchEditorListener(this));
	}
	public void bindTextWatcher(){
		searchEditText.addTextChangedListener(new StakeSearchTextWatcher(this));
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only hides the no-result layout once the box is blank; it never shows it.
		if(AppUtils.isEmpty(searchEditText.getText().toString().trim())){
			emptyLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds resultData from TerminalEntity.terminals. A blank keyword shows the hint instead
	 * and leaves resultData as it was.
	 */
	public void filterResults() {
		String k = searchEditText.getText().toString().trim();
		if (!AppUtils.isEmpty(k)) {
			//过滤电站
			List<TerminalEntity> sourceList = TerminalEntity.terminals;
			this.resultData.clear();
			// A terminal is kept when its address or name contains the trimmed keyword, e.g.
			// "Park" keeps a stake named "Parkside" at any address.
			for(int i=0,len=sourceList.size();i<len;i++){
				TerminalEntity dto=sourceList.get(i);
				String address=dto.getAddress();
				String name=dto.getName();
				if(address.contains(k)|name.contains(k)){
					this.resultData.add(dto);
				}
			}
			hintLayout.setVisibility(View.GONE);

			// With no match the empty layout replaces the list; otherwise the adapter is notified
			// of the refilled resultData.
			if(this.resultData.size()<=0){
				emptyLayout.setVisibility(View.VISIBLE);
				resultListView.setVisibility(View.GONE);
			}else{
				resultListView.setVisibility(View.VISIBLE);
				resultAdapter.notifyDataSetChanged();
				emptyLayout.setVisibility(View.GONE);
			}
		}else{
			hintLayout.setVisibility(View.VISIBLE);
			resultListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * 保存历史记录
	 */
	public void saveHistory(){
		// Mirrors EditHistoryDao.saveEdit, which callers run just before. A new keyword goes to
		// the front; an existing equal entry stays where it is. From an empty list the keyword
		// becomes the only row and then gets the clear row after it, giving [keyword, clear
		// label].
		if (historyList.size() != 0) {
			boolean duplicate = false;
			for (int i = 0; i < historyList.size(); i++) {
				if (keyword.equals(historyList.get(i))) {
					duplicate = true;
					break;
				}
			}
			if (!duplicate) {
				historyList.add(0, keyword);
			}
		} else {
			historyList.add(keyword);
		}
		if (historyList.size() == 1) {
			historyList.add(1, clearHistoryText);
		}
		this.historyAdapter.notifyDataSetChanged();
	}
	@Override
	public void onListItemClick() {
		// Records the current box text to history the same way the search button does, without
		// opening the result screen.
		keyword =searchEditText.getText().toString().trim();
		if (!AppUtils.isEmpty(keyword)) {
			EditHistoryDao.getInstance(StakeSearchOperActivity.this).saveEdit(keyword);
			saveHistory();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ic_clear:
				// The clear icon closes the screen rather than emptying the box.
				finish();
				break;
			case R.id.btn_search_operator:
				// The keyword is read before the box is cleared; a blank keyword leaves resultData
				// as filterResults last built it, so that list is what gets sent on.
				keyword =searchEditText.getText().toString().trim();
				if (!AppUtils.isEmpty(keyword)) {
					// 关闭软键盘
					((InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					// 清空搜索
					searchEditText.setText("");

					// 加入历史
					EditHistoryDao.getInstance(StakeSearchOperActivity.this).saveEdit(keyword);
					saveHistory();

					Intent intent=new Intent(context,StakeSearchResultActivity.class);
					intent.putExtra("title",keyword);
					//带着搜索的数据结果去搜索结果页面
					intent.putExtra("datas", (Serializable) this.resultData);
					startActivity(intent);
				}else{
					ResponseHandler.showMessage("请输入搜索",context);
				}
				// Hidden after every press of the search button, whether the keyword was valid or
				// not.
				if(this.emptyLayout.getVisibility()==View.VISIBLE){
					emptyLayout.setVisibility(View.GONE);
				}
				break;
			case R.id.btn_go_upload:
				// Without a login the login screen opens instead, and upload must be tapped again
				// afterwards.
				if(AppState.getInstance().isLoggedIn()){
					Intent intent =new Intent(context,UploadElectricActivity.class);
					startActivity(intent);
				}else{
					Intent intent =new Intent(context,LoginActivity.class);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be set before initViews, since both adapters are built with it.
		context = this;
		setContentView(R.layout.activity_stake_search);
		Intent intent = getIntent();
		searchType = intent.getIntExtra("searchType", 0);
		initViews();
	}
	
	/*
	 * 历史记录点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The last row is the clear row whenever the list has entries; clearing empties both the
		// DAO and the shown list.
		if (position + 1 == this.historyList.size()) {
			EditHistoryDao.getInstance(context).clearHistory();
			this.historyList.clear();
			this.historyAdapter.notifyDataSetChanged();
		} else {
			// Other rows copy the keyword into the box, move the cursor to its end and open the
			// keyboard; saving and opening results still wait for the search button.
			EditText editText = searchEditText;
			editText.setText(historyList.get(position).toString());
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();

			CharSequence text = editText.getText();// 光标移到末尾
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			// 弹出系统输入法
			((InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(editText, 0);
		}
	}
	@Override
	protected void onPause() {
		// Each MobclickAgent end/pause call here pairs with the start/resume call in onResume
		// under the same page name.
		super.onPause();
		MobclickAgent.onPageEnd("activityStakeSearch");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activityStakeSearch");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
