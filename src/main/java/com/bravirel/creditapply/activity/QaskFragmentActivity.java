package com.bravirel.creditapply.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.fragment.ListenerFragment;
import com.bravirel.creditapply.fragment.NoCardApplyFragment;
import com.bravirel.creditapply.fragment.NoCardBasicInfoFragment;
import com.bravirel.creditapply.fragment.QaskTwoFragment;
import com.bravirel.creditapply.fragment.StepListener;

/**
 * The no-card wizard. Step 1 (applicant) sits in noCardBasicInfo, step 2 (questions) in
 * applyFirstSubmit and step 3 (banks) in fragment_container, where the later steps look the
 * earlier ones up. Each step is added over the hidden one before it, so back returns to it.
 */
public class QaskFragmentActivity extends BaseFragementActivity implements StepListener {

	private void showStep(int containerId, int previousId, ListenerFragment step) {
		step.setListener(this);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		Fragment previous = previousId == 0 ? null : manager.findFragmentById(previousId);
		if (previous != null) {
			transaction.hide(previous).addToBackStack(null);
		}
		transaction.add(containerId, step).commit();
	}

	@Override
	public void onStepChanged(int current) {
		if (current == 2) {
			showStep(R.id.applyFirstSubmit, R.id.noCardBasicInfo, new QaskTwoFragment());
		} else {
			// 3: banks to pick from; 4: none, the recommended banks instead.
			NoCardApplyFragment step = new NoCardApplyFragment();
			Bundle args = new Bundle();
			args.putInt("success", current == 3 ? 1 : 0);
			step.setArguments(args);
			showStep(R.id.fragment_container, R.id.applyFirstSubmit, step);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.close_btn) {
			finish();
		}
	}

	@Override
	protected void initObject() {
	}

	@Override
	protected void initTitle() {
		setContentView(R.layout.qask_fragment_activity);
		((TextView) findViewById(R.id.title_text)).setText("\u7533\u8bf7\u4fe1\u7528\u5361");
		findViewById(R.id.close_btn).setOnClickListener(this);
	}

	@Override
	protected void createView() {
		showStep(R.id.noCardBasicInfo, 0, new NoCardBasicInfoFragment());
	}

	@Override
	protected void viewAddListener() {
	}

	@Override
	protected void otherMethod() {
	}
}
