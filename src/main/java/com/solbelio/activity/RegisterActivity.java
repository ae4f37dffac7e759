/*
 * Registration screen: the user enters a phone number, requests an SMS code, then types the code
 * and a password and submits. The submit button stays disabled until the code field holds
 * non-blank text, and a code request goes out only while countdown is at least 60. Results return
 * through the ApplyView callbacks: a step success posts message 1 to the countdown handler, a
 * final result closes the screen with a result code, and an apply error opens the login screen.
 */
package com.solbelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrovel.dz.activity.view.ApplyView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.account.LoginHelper;

public class RegisterActivity extends BaseTaskActivity
  implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, ApplyView
{
    private ImageButton backButton;

    private TextView titleText;

    private EditText phoneEdit;

    private EditText passwordEdit;

    private EditText codeEdit;

    /**
     * Package-private rather than private, like countdown and handler, so other classes in this
     * package can reach it.
     */
    Button sendCodeButton;

    private Button submitButton;

    private CheckBox showPasswordBox;

    private TextView protocolText;

    private String phone;

    private String password;

    private String code;

    /**
     * Set to this in onCreate and then passed to LoginHelper and ResponseHandler; it stays null
     * until onCreate runs.
     */
    private Context context;

    // Seconds left before a new verification code may be requested
    int countdown = 60;
    /**
     * Created as a field, so it exists before onCreate; the only message this class sends it is 1,
     * from onStepSuccess.
     */
    Handler handler = new RegisterCountdownHandler(this);

  @Override
  public void afterTextChanged(Editable editable)
  {
    // Only the code field has this watcher, so only the code is checked: text of spaces alone
    // counts as empty after trim, and phone or password may still be blank when submit becomes
    // enabled.
    if (!AppUtils.isEmpty(this.codeEdit.getText().toString().trim()))
    {
      this.submitButton.setEnabled(true);
      return;
    }
    this.submitButton.setEnabled(false);
  }

  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  @Override
  public void showApplyError(String message)
  {
    // The message is ignored; the login screen opens instead of an error being shown.
    startActivity(new Intent(this.context, LoginActivity.class));
  }

  public void initViews()
  {
    this.titleText = ((TextView)findViewById(R.id.text_title));
    this.backButton = ((ImageButton)findViewById(R.id.but_back));
    this.phoneEdit = ((EditText)findViewById(R.id.edit_user_phone));
    this.passwordEdit = ((EditText)findViewById(R.id.edit_user_pwd));
    this.codeEdit = ((EditText)findViewById(R.id.edit_check_code));
    this.sendCodeButton = ((Button)findViewById(R.id.but_get_check_code));
    this.submitButton = ((Button)findViewById(R.id.but_register));
    this.protocolText = ((TextView)findViewById(R.id.tv_protocol));
    this.showPasswordBox = ((CheckBox)findViewById(R.id.cb_password_show));
    this.showPasswordBox.setOnCheckedChangeListener(this);
    // Starts disabled because afterTextChanged fires only after the first edit to the code field.
    this.submitButton.setEnabled(false);
    this.backButton.setOnClickListener(this);
    this.protocolText.setOnClickListener(this);
    this.sendCodeButton.setOnClickListener(this);
    this.submitButton.setOnClickListener(this);
    this.codeEdit.addTextChangedListener(this);
    this.titleText.setText("注册");
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // 144: visible password text, 129: hidden password text
    if (isChecked)
      this.passwordEdit.setInputType(144);
    else
      this.passwordEdit.setInputType(129);
    // Puts the cursor back at the end of the text after the input type change.
    this.passwordEdit.setSelection(this.passwordEdit.getText().length());
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.but_get_check_code:
      // A tap sends a request only while countdown is 60 or more; any lower value, set outside
      // this method, makes the tap do nothing.
      if (this.countdown >= 60)
      {
        this.phone = this.phoneEdit.getText().toString();
        LoginHelper.requestSmsCode(this, this.context, this.phone);
      }
      break;
    case R.id.but_register:
      this.phone = this.phoneEdit.getText().toString();
      // Only the password is trimmed; phone and code are sent as typed, and checkPassword decides
      // whether anything is sent at all.
      this.password = this.passwordEdit.getText().toString().trim();
      this.code = this.codeEdit.getText().toString();
      if (checkPassword(this.password))
        LoginHelper.resetPassword(this, this.context, this.phone, this.password, this.code);
      break;
    case R.id.tv_protocol:
      // An existing protocol screen in the task is brought forward instead of a second one being
      // stacked.
      startActivity(new Intent(this, ProtocolActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
      break;
    case R.id.but_back:
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.register_layout);
    this.context = this;
    initViews();
  }

  @Override
  public void onRefresh()
  {
  }

  @Override
  public void onApplyFailure(String message)
  {
  }

  @Override
  public void onApplyResult(String message)
  {
    // Returns result code -1 to the activity that started this one for a result, then closes.
    setResult(-1);
    finish();
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }

  @Override
  public void showError(String message)
  {
    ResponseHandler.handleResultWithCallback(message, this.context, null, null);
  }

  @Override
  public void showInvalidPhone()
  {
    ResponseHandler.showMessage("对不起，您输入的号码格式不正确", this.context);
  }

  public void showToast(String message)
  {
    // Unlike showError, no callback arguments are passed; both hand the raw message straight to
    // ResponseHandler.
    ResponseHandler.handleResult(message, this.context, null);
  }

  @Override
  public void onStepSuccess(String message)
  {
    this.handler.sendEmptyMessage(1);
  }
}
