/*
 * Shows one charging stake's details and the actions on it. initViews reads the stake id and entry
 * type from the launching Intent, wires every clickable view to this activity, then loadData
 * starts a StakeDetailsLoadTask. updateDetails maps the status and subscribe-status codes onto the
 * subscribe and charge buttons, fills the text fields and rebuilds the image pager with its dot
 * indicators. Taps go through onClick, which asks for a login for everything except back and
 * share, then starts subscribing, commenting, navigation, charging, sharing or like/dislike
 * requests. Login, subscribe and charge screens report back through onActivityResult, which
 * reloads or finishes the page.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.api.ApiRequests;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ImageLoader;
import com.alrovel.dz.json.RequestTask;
import com.alrovel.dz.json.SharePopupLauncher;
import com.alrovel.dz.json.SocialActions;
import com.alrovel.dz.location.NaviLauncher;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.StationDetail;
import com.alrovel.dz.bean.TerminalDetail;
import com.alrovel.dz.bean.UserSession;
import com.alrovel.dz.view.MyListView;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;
import com.alrovel.dz.activity.adapter.MessageAdapter;
import com.alrovel.dz.activity.adapter.ViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 电桩信息页面
 */
@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class StakeDetailsActivity extends BaseTaskActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, AdapterView.OnItemClickListener {
	Context context;
	private ViewPager imagePager;
	private Button backButton, electricizeButton, subscribeButton, commentButton;
	private ImageView shareImageView;
	private TextView titleTextView,addressTextView,standardTextView;
	private TextView nameTextView, priceTextView, powerTextView;
	private RatingBar ratingBar;
	// Request code for SubscribeApplyActivity; onActivityResult reloads the details when it comes
	// back with RESULT_OK. It must stay distinct from 1 (the login result, which shows the
	// logged-in toast) and 2 (the charge intro), both also checked there.
	private static int subscribeRequestCode = 3;
	TextView likeCountView, dislikeCountView, commentCountView;
	MyListView commentListView;
	EditText commentEditText;
	private LinearLayout indicatorLayout;

	// Replaced in initViews by the "stakeId" extra; getStringExtra yields null if that extra is
	// absent. It is the target id for comment and like/dislike requests.
	String stakeId = "";
	// 充电桩信息
	TerminalDetail stakeInfo = null;
	// The pile as the charge screen reads it (api/record/toelectricize, the shape of a scan reply).
	String scanInfoResult;
	// 评论列表
	MessageAdapter commentAdapter = null;
	ArrayList<StationDetail> comments = null;

	// 1 for a plain comment; onItemClick switches it to 2 and sets replyTo to the tapped comment's
	// id, and the send button passes both to addComment.
	int commentType = 1;
	String replyTo = "";
	// Set back to false when a login or subscribe screen returns RESULT_OK.
	boolean loggingIn = false;
	// Read from the "accessPageType" extra, default 1. Values 4 and 5 make the charge button just
	// close this page; any other value is forwarded to the charge intro screen.
	private int accessPageType = 1;

	private Handler innerHandler = new StakeDetailsCountHandler(this);
	// Also handed to ViewPagerAdapter; what=2 is sent to it both from the comment-count tap and
	// when a comment is picked for a reply.
	Handler pageHandler = new StakeDetailsHandler(this);
	
	// One dot per stake image, rebuilt by buildPageIndicators; currentPage is the index of the
	// highlighted dot.
	private ArrayList<TextView> indicatorViews=null;
	private int currentPage=0;
	ArrayList<StationDetail> commentList = new ArrayList<StationDetail>();

	/**
	 * 初始化view相关的属性，设置监听器，设置参数等操作放这里进行
	 */
	private void initViews() {

		// Must run after setContentView, since every findViewById below reads the inflated layout.
		Intent intent = getIntent();
		this.stakeId = intent.getStringExtra("stakeId");
		this.accessPageType = intent.getIntExtra("accessPageType", 1);
		titleTextView=(TextView)findViewById(R.id.tv_status);
		priceTextView=(TextView)findViewById(R.id.tv_price);
		backButton = (Button) findViewById(R.id.left_arrow);
		shareImageView = (ImageView) findViewById(R.id.share);
		// 立即充电
		electricizeButton = (Button) findViewById(R.id.btn_electrify);
		subscribeButton = (Button) findViewById(R.id.btn_subscribe);
		commentButton = (Button) findViewById(R.id.btn_comment_send);
		imagePager = (ViewPager) findViewById(R.id.viewPager);
		nameTextView = (TextView) findViewById(R.id.tv_name);
		addressTextView = (TextView) findViewById(R.id.tv_address);
		likeCountView = (TextView) findViewById(R.id.tv_like_count);
		dislikeCountView = (TextView) findViewById(R.id.tv_dislike_count);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
		powerTextView = (TextView) findViewById(R.id.tv_power);
		standardTextView=(TextView)findViewById(R.id.tv_standard);
		ratingBar = (RatingBar) findViewById(R.id.radio_ratingBar);
		commentListView = (MyListView) findViewById(R.id.list_comments);
		commentEditText = (EditText) findViewById(R.id.ev_comment_sender);
		indicatorLayout=(LinearLayout)findViewById(R.id.indicatior_wrapper);

		backButton.setOnClickListener(this);
		shareImageView.setOnClickListener(this);
		likeCountView.setOnClickListener(this);
		dislikeCountView.setOnClickListener(this);
		commentCountView.setOnClickListener(this);
		addressTextView.setOnClickListener(this);
		electricizeButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		subscribeButton.setOnClickListener(this);
		commentListView.setOnItemClickListener(this);
		// 加载评论数据
		comments = new ArrayList<StationDetail>();
		commentAdapter = new MessageAdapter(StakeDetailsActivity.this);
		commentAdapter.setItems(comments);
		commentListView.setAdapter(commentAdapter);
		
		// stakeInfo starts as an empty TerminalDetail rather than null, so taps arriving before
		// the load task finishes read empty fields instead of tripping the null check in onClick.
		stakeInfo = new TerminalDetail();
		loadData();		
	}

	final void updateChargeButtons() {
		// Dislike uses collectState and like uses likeFlag: the value 1 gives the clicked
		// drawable, any other number the unclicked one. If either flag is null both fall back to
		// unclicked. A non-numeric flag makes parseInt throw, which updateDetails' catch absorbs.
		if (stakeInfo.getCollectState()!=null&&stakeInfo.getLikeFlag()!=null) {
			if (!(Integer.parseInt(stakeInfo.getCollectState()) == 1)) {
				// 自己没点踩
				dislikeCountView.setBackgroundResource(R.drawable.img_button_bg_single_unclick);
			} else {
				dislikeCountView.setBackgroundResource(R.drawable.img_button_bg_single_click);
			}
			if (Integer.parseInt(stakeInfo.getLikeFlag()) == 1) {
				likeCountView.setBackgroundResource(R.drawable.img_button_bg_click);
			} else {
				likeCountView.setBackgroundResource(R.drawable.img_button_bg_unclick);
			}
		} else {
			dislikeCountView.setBackgroundResource(R.drawable.img_button_bg_single_unclick);
			likeCountView.setBackgroundResource(R.drawable.img_button_bg_unclick);
		}
	}

	/**
	 * 更新桩信息和界面状态
	 */
	final void updateDetails() {
		// All updates run inside one try with an empty catch, so the first exception (for example
		// parseInt on an empty current type or rated power) skips everything after it, including
		// the pager and indicators.
		try {

			// 桩的状态更新
			if (!AppUtils.isEmpty(stakeInfo.getStatus())) {
				if ("2".equals(stakeInfo.getStatus())) {
					subscribeButton.setText("维护中");
					subscribeButton.setEnabled(false);
					electricizeButton.setText("维护中");
					electricizeButton.setEnabled(false);
				} else if ("3".equals(stakeInfo.getStatus())) {
					subscribeButton.setText("不可控制");
					subscribeButton.setEnabled(false);
					electricizeButton.setText("不可控制");
					electricizeButton.setEnabled(false);
				} else if ("1".equals(stakeInfo.getStatus())) {
					subscribeButton.setText(getString(R.string.bespoken));
					electricizeButton.setText("立即充电");

					// Under status 1, subscribeStatus empty or "0" keeps the labels just set; "1"
					// repeats them, "2" disables both buttons, and any other value disables only
					// subscribing.
					if (!AppUtils.isEmpty(stakeInfo.getSubscribeStatus()) && !"0".equals(stakeInfo.getSubscribeStatus())) {
						if ("1".equals(stakeInfo.getSubscribeStatus())) {
							subscribeButton.setText(getString(R.string.bespoken));
							electricizeButton.setText("立即充电");
						} else if ("2".equals(stakeInfo.getSubscribeStatus())) {
							// 不可预约
							subscribeButton.setText("不可预约");
							subscribeButton.setEnabled(false);
							electricizeButton.setText("不可充电");
							electricizeButton.setEnabled(false);
						} else {
							subscribeButton.setText("你已预约");
							subscribeButton.setEnabled(false);
							electricizeButton.setText("立即充电");
						}
					}
				} else if (!AppUtils.isEmpty(stakeInfo.getSubscribeStatus())) {
					if ("0".equals(stakeInfo.getSubscribeStatus())) {
						// 可预约
						subscribeButton.setText("立即预约");
						electricizeButton.setText("立即充电");
					} else if ("1".equals(stakeInfo.getSubscribeStatus())) {
						subscribeButton.setText(getString(R.string.bespoken));
						electricizeButton.setText("立即充电");
					} else if ("2".equals(stakeInfo.getSubscribeStatus())) {
						// 不可预约
						subscribeButton.setText("不可预约");
						subscribeButton.setEnabled(false);
						electricizeButton.setText("不可充电");
						electricizeButton.setEnabled(false);
					} else {
						subscribeButton.setText("你已预约");
						subscribeButton.setEnabled(false);
						electricizeButton.setText("立即充电");
					}
				}
			}

			updateChargeButtons();

			standardTextView.setText(stakeInfo.getName());
			nameTextView.setText(stakeInfo.getName());
			// Subtitle is appended after a dash when present, e.g. address "North Rd" with
			// subtitle "B2" shows "North Rd-B2"; an empty subtitle shows the address alone.
			addressTextView.setText(stakeInfo.getAddress()+(AppUtils.isEmpty(stakeInfo.getSubtitle())?"":("-"+stakeInfo.getSubtitle())));
			likeCountView.setText((AppUtils.isEmpty(stakeInfo.getLikeCount()) ? "0" : stakeInfo.getLikeCount()));
			dislikeCountView.setText((AppUtils.isEmpty(stakeInfo.getDislikeCount()) ? "0" : stakeInfo.getDislikeCount()));
			commentCountView.setText((AppUtils.isEmpty(stakeInfo.getCommentCount()) ? "0" : stakeInfo.getCommentCount()));
			ratingBar.setRating(((float) stakeInfo.getGrade()));
			// currentType 1 is labelled DC (直流), anything else AC; ratedPower uses integer
			// division by 1000, so "7500" shows as 7Kw, the same as "7000".
			String powerSize=((Integer.parseInt(stakeInfo.getCurrentType())==1?"直流，":"交流，")+"额定功率"+(Integer.parseInt(stakeInfo.getRatedPower())/1000)+"Kw，最大电流"+stakeInfo.getMaxCurrent()+"A");
			powerTextView.setText(powerSize);
			// Standard "1" and "2" get their own labels; any other value, empty included, falls to
			// the last label.
			titleTextView.setText("1".equals(stakeInfo.getStandard())?"国标":"2".equals(stakeInfo.getStandard())?"欧标":"美标");

			// 加载图片
			ViewPagerAdapter pageAdapter = new ViewPagerAdapter(pageHandler);

			// Each image URL becomes one ImageView page; with no images the pager gets an empty
			// adapter and the indicator row stays blank.
			for (int index = 0; index < stakeInfo.getImages().size(); index++) {
				ImageView imageView = new ImageView(this);
				ImageLoader.displayImage(stakeInfo.getImages().get(index).toString(), imageView);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				LinearLayout.LayoutParams paramsInner=new LinearLayout.LayoutParams(30,30);
				paramsInner.setMargins(5,0,5,0);
				imageView.setLayoutParams(paramsInner);
				pageAdapter.getPages().add(imageView);
			}
			imagePager.setAdapter(pageAdapter);
			imagePager.setOnPageChangeListener(this);
			// Runs after the adapter and listener are set so indicatorViews exists before
			// onPageSelected reads it.
			buildPageIndicators();
		} catch (Exception ex) {
		}

	}
	private void buildPageIndicators(){
		// Old dots are removed and indicatorViews replaced, so repeated loads don't stack rows and
		// refreshPageIndicators only touches the current dots.
		indicatorLayout.removeAllViews();
		indicatorViews= new ArrayList<TextView>();
		for (int i = 0; i <stakeInfo.getImages().size(); i++) {
			TextView indicator=new TextView(this);
			if(i==currentPage){
				indicator.setBackgroundResource(R.drawable.indicator_seleted);
			}else{
				indicator.setBackgroundResource(R.drawable.indicator);
			}
			indicator.setGravity(Gravity.CENTER);//设置文字居中
			indicator.setPadding(0,0,0,3);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(25,25);
			params.setMargins(10,0,10,0);
			indicator.setLayoutParams(params);
			indicatorLayout.addView(indicator);
			indicatorViews.add(indicator);
		}
	}
	private void refreshPageIndicators(){
		// Recolours the existing dots in place; only the one at currentPage gets the selected
		// drawable.
		for (int i = 0; i <indicatorViews.size(); i++) {
			if(i==currentPage){
				indicatorViews.get(i).setBackgroundResource(R.drawable.indicator_seleted);
			}else{
				indicatorViews.get(i).setBackgroundResource(R.drawable.indicator);
			}
		}
	}
	
	final void loadData() {
		// Starts a fresh StakeDetailsLoadTask each call; onActivityResult calls it again after a
		// login or subscription so the page reflects the new state.
		new StakeDetailsLoadTask(StakeDetailsActivity.this).execute();
	}

	private void closePage() {
		finish();
	}

	// Asks for a reminder when the stake is free (id = its description id), using the context
	// field set in onCreate.
	public void requestCharge(){
		// Sent through BaseTaskActivity.executeTask, with StakeDetailsCallback receiving the
		// reply; the subscribe button reaches this only while it still shows the bespoken label.
		StakeDetailsCallback callback =new StakeDetailsCallback(this);
		RequestTask task = new RequestTask(callback, ApiRequests.addRemind(stakeInfo.getDescription()),context,true);
		executeTask(task, null);
	}

	@Override
	public void onPageSelected(int position) {
		// The modulo keeps the index inside the dot list, e.g. position 4 with 3 images selects
		// dot 1.
		currentPage=position%indicatorViews.size();
		refreshPageIndicators();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void showLoginDialog(){
		// The cancel and confirm actions live in StakeDetailsCancelListener and
		// StakeDetailsLoginListener, each given this activity.
		SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
		String message = getString(R.string.hint_login);
		dialog.setTitleText("温馨提示！").setContentText(message).setCancelText("取消登录").setConfirmText("进入登录").showCancelButton(true)
				.setCancelClickListener(new StakeDetailsCancelListener(this)).setConfirmClickListener(new StakeDetailsLoginListener(this)).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Code 1 with OK shows the logged-in toast, clears loggingIn and reloads; code 2 (the
		// charge intro) closes this page; the subscribe code reloads without a toast. Non-OK
		// results change nothing.
		if(requestCode==1&&resultCode==Activity.RESULT_OK){
			AppUtils.showToast(this, "已登录，请您再次操作");
			this.loggingIn=false;
			this.loadData();
		}
		if(requestCode==2&&resultCode==Activity.RESULT_OK){
			this.finish();
		}
		//预约
		if(requestCode==StakeDetailsActivity.subscribeRequestCode&&resultCode==Activity.RESULT_OK){
			this.loggingIn=false;
			this.loadData();
		}
	}


	/**
	 * 所有xml中设置 onclick的点击事件在这里实现
	 */
	@Override
	public void onClick(View v) {
		// Any view but back and share needs a login; without one only the dialog appears and no
		// action runs.
		if(v.getId()!=R.id.left_arrow&&v.getId()!=R.id.share&&!AppState.getInstance().isLoggedIn()){
			showLoginDialog();
		}else{
			// Back is exempt from this check so the page can still be closed when the details are
			// missing.
			if(v.getId()!=R.id.left_arrow&&stakeInfo==null){ //加载失败了
				AppUtils.showToast(this, "无法获取有效信息，加载失败");
				return;
			}
			switch (v.getId()) {
				case R.id.btn_subscribe:
					//预约
					if(subscribeButton.getText().equals(getString(R.string.bespoken))){
						requestCharge();
					}else{
						Intent intent = new Intent(this, SubscribeApplyActivity.class);
						intent.putExtra("DETAILS_ENTITY", stakeInfo);
						startActivityForResult(intent, StakeDetailsActivity.subscribeRequestCode);
					}
					break;
				case R.id.btn_comment_send:
					// 评论
					String content = commentEditText.getText().toString().trim();
					// content is trimmed first, so whitespace-only input counts as empty.
					if (!"".equals(content) && content != null) {
						// commentType and replyTo turn this into a reply after onItemClick; the
						// outcome is delivered to innerHandler.
						SocialActions.addComment(2, commentType, replyTo, this, stakeId, content, innerHandler);
					} else {
						AppUtils.showToast(this, "评论不能为空");
					}
					break;
				case R.id.left_arrow:
					closePage();
					break;
				case R.id.tv_address:
					//地址
					try {
						// A missing or non-numeric coordinate makes parseDouble throw
						// (NullPointerException for null, NumberFormatException for text), which
						// lands in the toast below instead of launching navigation.
						double myLatitude= Double.parseDouble(UserSession.getInstance().getLatitude());
						double myLontitude= Double.parseDouble(UserSession.getInstance().getLongitude());
						double stationLatitude= Double.parseDouble(stakeInfo.getStationLatitude());
						double stationLontitude= Double.parseDouble(stakeInfo.getStationLongitude());

						new NaviLauncher(this,myLatitude,myLontitude,stationLatitude,stationLontitude);
					} catch (Exception e) {
						AppUtils.showToast(this, "无法获取位置信息");
					}
					break;
				case R.id.btn_electrify:
					//立即充电
					if(!AppState.getInstance().isLoggedIn()){
						showLoginDialog();
					}
					// Entry types 4 and 5 simply close the page; otherwise the charge intro opens
					// with the description id, scanInfoResult and the entry type under request
					// code 2, so its OK result closes this page as well.
					if(this.accessPageType==4||this.accessPageType==5){
						this.finish();
					}else{
						Intent intent = new Intent(this, ElectricizeIntroActivity.class);
						intent.putExtra("id", stakeInfo.getDescription());
						intent.putExtra("scanInfoResult", scanInfoResult);
						intent.putExtra("accessPageType",this.accessPageType);
						startActivityForResult(intent, 2);
					}
					break;
				// 分享
				case R.id.share:
					try {
						// The link carries the description id and sign; the text repeats the power
						// summary built in updateDetails, and the picture is the first image
						// appended to ApiClient.webBaseUrl. An empty image list, bad numbers or a
						// popup failure all end in the toast.
						String shareUrl="http://www.charger-share.example/wx/share/charger?id="+stakeInfo.getDescription()+ "&sign="+ stakeInfo.getSign();
						String description=(Integer.parseInt(stakeInfo.getCurrentType()) == 1 ? "直流，" : "交流，")+"额定功率"+(Integer.parseInt(stakeInfo.getRatedPower())/1000)+"Kw，最大电流"+stakeInfo.getMaxCurrent()+"A";
						SharePopupLauncher.showSharePopup(StakeDetailsActivity.this, v.getRootView(), stakeInfo.getName(), ApiClient.webBaseUrl+stakeInfo.getImages().get(0), shareUrl, description);
					} catch (Exception e) {
						AppUtils.showToast(this, "数据异常，无法分享");
					}
					break;
				case R.id.tv_dislike_count:
					// 踩
					// 初始 自己没点踩
					int addUrl = ((!AppUtils.isEmpty(this.stakeInfo.getCollectState()) && Integer.parseInt(this.stakeInfo.getCollectState()) == 1) ? 0 : 1);
					SocialActions.addFavorite(addUrl, stakeId, 2, 1, StakeDetailsActivity.this, innerHandler);
					break;
				case R.id.tv_like_count:
					// 赞
					addUrl = ((!AppUtils.isEmpty(this.stakeInfo.getLikeFlag()) && Integer.parseInt(this.stakeInfo.getLikeFlag()) == 1) ? 0 : 1);
					SocialActions.addFavorite(addUrl, stakeId, 2, 2, StakeDetailsActivity.this, innerHandler);
					break;
				case R.id.tv_comment_count:
					//直接跳到评论滚动
					pageHandler.sendEmptyMessage(2);
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context must be set before initViews, because requestCharge passes it to RequestTask;
		// the AppManager registration is undone in onDestroy.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stake_details);
		AppManager.getInstance().addActivity(this);
		context = this;
		initViews();
	}


	@Override
	protected void onDestroy() {
		AppManager.getInstance().removeActivity(this);
		// Clears ImageLoader's cache when the page is destroyed.
		ImageLoader.clearCache();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Picking a comment makes the next send a reply to that comment's id, then sends message 2
		// to pageHandler as the comment-count tap does.
		this.commentType =2;
		StationDetail m=(StationDetail) parent.getItemAtPosition(position);
		this.replyTo=m.getId();
		pageHandler.sendEmptyMessage(2);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the page; repeats and other keys get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			closePage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each MobclickAgent end/pause call here pairs with the start/resume call in onResume
		// under the same page name.
		MobclickAgent.onPageEnd("activityStakeDetail");
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activityStakeDetail");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
