package com.bravirel.creditapply.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravirel.creditapply.util.StringUtil;

/**
 * 验证码输入框监听：有输入时才能提交
 */
class BillImportTextWatcher implements TextWatcher {

	final BillImportActivity activity;

	BillImportTextWatcher(BillImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.setSubmitEnabled(!StringUtil.isEmpty(s.toString()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
