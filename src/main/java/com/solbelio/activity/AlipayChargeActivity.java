/*
 * Lets the user choose or type a top-up amount and a payment channel, then passes the amount to a
 * PaymentPresenter. Two radio groups offer fixed amounts from 30 to 500, and a text field accepts
 * whole amounts up to 10000. All three inputs write selectedAmount, which submit reads. Listeners
 * keep the inputs exclusive: checking a radio clears the other group and the field's focus, and
 * focusing the field clears both groups. Taps on the channel rows set payChannel. Results come
 * back through showMessage and onRechargeSuccess.
 */
package com.solbelio.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.alrovel.dz.account.PaymentPresenter;
import com.alrovel.dz.activity.view.ListItemView;
import com.alrovel.dz.update.AppManager;
import com.alrovel.dz.json.AppUtils;
import com.umeng.analytics.MobclickAgent;

@SuppressLint({ "ValidFragment", "SetJavaScriptEnabled", "HandlerLeak" })
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class AlipayChargeActivity extends BaseTaskActivity implements
		TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener,
		CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener,
		ListItemView {

	/** The back button. */
	private ImageButton backButton;

	/** The submit button. */
	private Button submitButton;

	/** The title view. */
	private TextView titleView;

	/** The amount group. */
	@ViewInject(R.id.payrg_norm)
	private RadioGroup amountGroup;

	/** The preset amount group. */
	@ViewInject(R.id.rg_list_items)
	private RadioGroup presetAmountGroup;

	/** The first pay layout. */
	@ViewInject(R.id.ll_zfb)
	private LinearLayout firstPayLayout;

	/** The second pay layout. */
	@ViewInject(R.id.ll_wx)
	private LinearLayout secondPayLayout;

	/** The first pay check. */
	@ViewInject(R.id.rb_zfb)
	private CheckBox firstPayCheck;

	/** The second pay check. */
	@ViewInject(R.id.rb_wx)
	private CheckBox secondPayCheck;

	/** The amount input. */
	@ViewInject(R.id.custom_amount)
	private EditText amountInput;

	/** The context. */
	private Context context;

	/** The amount. */
	private double amount;

	/** The pay manager. */
	private PaymentPresenter payManager;

	/** The selected amount. */
	private int selectedAmount = 30;

	/** The pay mode. */
	private int payMode = 1;

	/** The last click time. */
	private long lastClickTime = 0;

	/** The pay channel. */
	private String payChannel = "0";

	/** The remark. */
	private String remark = null;

	/** The message handler. */
	private Handler messageHandler = new AlipayChargeHandler(this);

	/** The is radio updating. */
	private boolean isRadioUpdating = false;

	/**
	 * Start recharge.
	 * 
	 * @param chargeAmount
	 *            the charge amount
	 */
	private void startCharge(int chargeAmount) {
		// A parse failure leaves amount at 0, which the check below turns into the input-error
		// toast.
		try {
			try {
				amount = Double.parseDouble(chargeAmount + "");
			} catch (Exception e) {
				amount = 0.0f;
			}
			// Only positive amounts are sent; for example, a typed -5 passes afterTextChanged but
			// is stopped here with the input-error toast.
			if (amount > 0) {
				// payChannel "0" is the default and is set by the ll_zfb row, and it uses the
				// first channel; the value "1" set by the ll_wx row uses the second.
				if (payChannel == "0") {
					payManager.payWithFirstChannel(context ,amount);
				} else {
					payManager.payWithSecondChannel(context, amount);
				}
			} else {
				amount = 0.0f;
				AppUtils.showToast(this, "金额输入有误，请重新输入");
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showToast(this, "服务器开了会儿小差，请稍后……");
		}
	}

	private void initViews() {
		backButton = (ImageButton) findViewById(R.id.btn_back_title);
		submitButton = (Button) findViewById(R.id.btn_charge_submit);
		titleView = (TextView) findViewById(R.id.tv_titles);
		// The @ViewInject fields are not looked up in this method. onCreate calls ViewUtils.inject(this) before
		// initViews, and that order must stay.
		amountGroup.setOnCheckedChangeListener(this);
		// Each RadioButton also gets the CompoundButton listener, because that per-button callback
		// maps a button id to its amount; the group callback only clears the other group.
		for (int i = 0; i < amountGroup.getChildCount(); i++) {
			((RadioButton) amountGroup.getChildAt(i))
					.setOnCheckedChangeListener(this);
		}
		presetAmountGroup.setOnCheckedChangeListener(this);
		for (int i = 0; i < presetAmountGroup.getChildCount(); i++) {
			((RadioButton) presetAmountGroup.getChildAt(i))
					.setOnCheckedChangeListener(this);
		}
		titleView.setText("充值");
		// Touching either group takes focus off the field; onTouch returns false, so the touch
		// still reaches the buttons.
		amountGroup.setOnTouchListener(this);
		presetAmountGroup.setOnTouchListener(this);
		amountInput.setOnFocusChangeListener(this);
		// The default 30 is written before the text watcher is attached, so this setText does not
		// reach afterTextChanged.
		amountInput.setText(selectedAmount + "");
		amountInput.addTextChangedListener(this);
		backButton.setOnClickListener(this);
		firstPayLayout.setOnClickListener(this);
		secondPayLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Checking pay_fif at start runs the button listener, which sets selectedAmount to 30 and
		// writes it into the field.
		amountGroup.check(R.id.pay_fif);
	}

	@Override
	public void onFocusChange(View arg0, boolean arg1) {
		switch (arg0.getId()) {
		case R.id.custom_amount:
			// Focus means a custom amount is being typed, so both groups are cleared and submit
			// follows whether the field has text.
			if (arg1) {
				amountGroup.clearCheck();
				presetAmountGroup.clearCheck();
				if (AppUtils.isEmpty(amountInput.getText().toString().trim())) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}

			} else {
				// Losing focus empties the field, and the watcher then sets selectedAmount to 0
				// and disables submit until an amount is written back.
				amountInput.setText("");
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("activityAlipay");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("activityAlipay");
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// Back returns RESULT_OK whether or not a charge happened, the same as the title-bar
			// back button.
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			// Focus must be cleared before the amount is set: the focus handler empties the field,
			// and only afterwards is the new value written. For example, checking pay_ift ends
			// with the field showing 100 and selectedAmount at 100.
			amountInput.clearFocus();
			switch (arg0.getId()) {
			case R.id.pay_fif:
				selectedAmount = 30;
				break;
			case R.id.pay_fig:
				selectedAmount = 50;
				break;
			case R.id.pay_ift:
				selectedAmount = 100;
				break;
			case R.id.pay_ths:
				selectedAmount = 200;
				break;
			case R.id.pay_thf:
				selectedAmount = 300;
				break;
			case R.id.pay_fis:
				selectedAmount = 500;
				break;
			default:
				break;
			}
			amountInput.setText(selectedAmount + "");
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// isRadioUpdating blocks re-entry: clearCheck on the other group fires this same callback,
		// which is ignored while the flag is set.
		if (!isRadioUpdating) {
			isRadioUpdating = true;
			submitButton.setEnabled(true);
			if (arg0 == amountGroup) {
				presetAmountGroup.clearCheck();
			} else if (arg0 == presetAmountGroup) {
				amountGroup.clearCheck();
			}
			isRadioUpdating = false;
		}
	}

	@Override
	public void onClick(View view) {
		// A click within 800 ms of the last accepted one is dropped; submit is also checked with
		// AppUtils.isFastClick.
		if (System.currentTimeMillis() - lastClickTime < 800) {
		} else {
			lastClickTime = System.currentTimeMillis();
			switch (view.getId()) {
			case R.id.btn_charge_submit:
				if (!AppUtils.isFastClick()) {
					// selectedAmount is 0 after the field was emptied, so message 88 goes to
					// AlipayChargeHandler instead of a payment starting.
					if (selectedAmount == 0) {
						messageHandler.sendEmptyMessage(88);
					} else {
						startCharge(selectedAmount);
					}
				}
				break;
			case R.id.btn_back_title:
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.ll_zfb:
				// The two check boxes act as one choice: the tapped row checks its own box,
				// unchecks the other and sets payChannel.
				firstPayCheck.setChecked(true);
				secondPayCheck.setChecked(false);
				payChannel = "0";
				break;
			case R.id.ll_wx:
				firstPayCheck.setChecked(false);
				secondPayCheck.setChecked(true);
				payChannel = "1";
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (AppUtils.isEmpty(amountInput.getText().toString().trim())) {
			submitButton.setEnabled(false);
			selectedAmount = 0;
		} else {
			submitButton.setEnabled(true);
			try {
				// A value of 10001 or more is rejected and the field cleared, which re-runs this
				// method with empty text. For example, typing 20000 ends with selectedAmount 0 and
				// submit disabled.
				if (Integer.parseInt(amountInput.getText().toString().trim()) < 10001) {
					selectedAmount = Integer.parseInt(amountInput.getText()
							.toString().trim());
				} else {
					AppUtils.showToast(this, "您输入的金额已超出系统规定的最大上限，请重新输入");
					amountInput.setText("");
				}
			} catch (NumberFormatException e) {
				AppUtils.showToast(this, "输入有误，请重新输入");
				amountInput.setText("");
			}
		}
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
			amountInput.clearFocus();
		}
		return false;
	}
	
	@Override
	public void showMessage(String message) {
		AppUtils.showToast(this, message);
	}

	@Override
	public void onRechargeSuccess() {
		AppUtils.showToast(this, "充值成功");
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_charge_alipay);
		ViewUtils.inject(this);
		AppManager.getInstance().addActivity(this);
		// The presenter is created before initViews, so it exists before any click can reach
		// startCharge.
		payManager = new PaymentPresenter(this, this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the addActivity call in onCreate.
		AppManager.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
