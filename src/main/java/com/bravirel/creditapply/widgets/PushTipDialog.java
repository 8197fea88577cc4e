package com.bravirel.creditapply.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.PushModel;

/**
 * A push message shown over the running app as a dialog: the right button opens what the
 * message's type routes to, the left one closes it.
 */
public class PushTipDialog extends Activity {

	PushModel tip;
	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		tip = (PushModel) getIntent().getSerializableExtra("push_model");
		setContentView(R.layout.dialog_2_button);
		setTitle(tip.getTitle());
		((TextView) findViewById(R.id.dialog_2_button_message)).setText(tip.getAlert());
		findViewById(R.id.dialog_2_button_left).setOnClickListener(new PushTipCloseListener(this));
		findViewById(R.id.dialog_2_button_right).setOnClickListener(new PushTipClickListener(this));
	}
}
