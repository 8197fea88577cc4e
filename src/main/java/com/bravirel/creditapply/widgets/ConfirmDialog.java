/*
 * Two-button confirmation dialog with a title. Callers set the title, the button texts and a
 * listener for each button, then show the dialog. Both buttons route through this class's onClick,
 * which closes the dialog and then calls the listener for the button that was tapped. The window
 * is centred, its width is the screen width minus 20dp, and its height follows the content.
 */
package com.bravirel.creditapply.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.util.DisplayUtil;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private View.OnClickListener leftListener;
	private View.OnClickListener rightListener;
	private TextView leftButton;
	private TextView rightButton;
	private TextView titleView;

	public ConfirmDialog(Context context) {
		super(context, R.style.translucent_dialog);
		initView(context);
	}

	private void initView(Context context) {
		// Touches outside the window leave the dialog open.
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.view_confirm_dialog);
		// The setters write straight into these views, so the layout must provide all three ids.
		titleView = (TextView) findViewById(R.id.dialog_confirm_title);
		leftButton = (TextView) findViewById(R.id.dialog_confirm_left_button);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.dialog_confirm_right_button);
		rightButton.setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// For example, a 1080-pixel-wide screen at density 3 gives 1080 - 60 = 1020 pixels.
		params.width = DisplayUtil.getInstance().getWidthPixels()
				- DisplayUtil.getInstance().dpToPx(20.0f);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.CENTER);
		window.setAttributes(params);
	}

	/**
	 * @param leftListener
	 *            the leftListener to set
	 */
	public void setLeftListener(View.OnClickListener leftListener) {
		this.leftListener = leftListener;
	}

	/**
	 * This String overload writes to the custom title view, not to the Dialog's own window title.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * @param rightListener
	 *            the rightListener to set
	 */
	public void setRightListener(View.OnClickListener rightListener) {
		this.rightListener = rightListener;
	}
	
	public void setLeftText(String text) {
		leftButton.setText(text);
	}
	
	public void setRightText(String text) {
		rightButton.setText(text);
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before the listener runs. Each listener is called without a null
		// check, so it has to be set before its button is tapped.
		dismiss();
		switch (view.getId()) {
		case R.id.dialog_confirm_left_button:
			leftListener.onClick(view);
			break;
		case R.id.dialog_confirm_right_button:
			rightListener.onClick(view);
			break;
		}
	}

}
