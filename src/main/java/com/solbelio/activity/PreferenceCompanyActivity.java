/*
 * Edits a company name with a 20-character countdown and returns the trimmed text under the
 * "company" extra with result code 1. It works the same way as the address editor:
 * CenterSuperActivity calls the two page hooks, the text watchers keep the counter and save state
 * current, and the right-hand title text saves.
 */
package com.solbelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solbelio.activity.R;
import com.umeng.analytics.MobclickAgent;

public class PreferenceCompanyActivity extends CenterSuperActivity implements TextWatcher, OnClickListener {

    @ViewInject(R.id.edit_content)
    private EditText editText;

    @ViewInject(R.id.text_content)
    private TextView counterText;

    private View contentView;

    /**
     * Meant to equal maxLength minus the current length; nothing here stops it from going below
     * zero.
     */
    private int remaining = 0;

    private static int maxLength = 20;

    /**
     * Reuses the launching intent as the result data; callers tell this result apart from the
     * address editor's by result code 1.
     */
    private void saveAndFinish() {
        Intent data = getIntent();
        data.putExtra("company", editText.getText().toString().trim());
        setResult(1, data);

        finish();
    }

    @Override
    protected void setupPage() {
        setTitleText("公司");
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            String prevCompany = extra.getString("company");
            editText.setText(prevCompany);
            remaining = maxLength - editText.length();
            counterText.setText("剩余" + remaining + "字");
            editText.setSelection(editText.length());
        } else {
            remaining = maxLength;
        }
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("PreferenceAddressActivity", "beforeTextChanged---start:" + start + "after:" + after);
        // Characters being replaced are given back to the remaining count
        remaining += count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("PreferenceAddressActivity", "beforeTextChanged---start:" + start + "before:" + before);
        remaining -= count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        counterText.setText("剩余" + remaining + "字");
        if ("".equals(editText.getText().toString().trim())) {
            rightText.setEnabled(false);
            titleBar.setEnabled(false);
        } else {
            rightText.setEnabled(true);
            titleBar.setEnabled(true);
        }

    }

    @Override
    public View createContentView() {
        contentView = View.inflate(this, R.layout.preference_address_content, null);
        ViewUtils.inject(this, contentView);
        editText.addTextChangedListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_right:
            saveAndFinish();
            break;

        default:
            break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PreferenceCompanyActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PreferenceCompanyActivity");
        MobclickAgent.onResume(this);
    }
    

}
