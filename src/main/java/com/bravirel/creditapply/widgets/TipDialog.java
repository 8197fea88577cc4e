/*
 * Wrapper around a translucent Dialog that shows a title, an icon and a text button. The icon
 * closes the dialog; the text button opens or downloads an app through TipDialogUseListener. Both
 * buttons log a stat event. Callers call setTitle, which also styles the first number after the
 * key phrase, and then show.
 */
package com.bravirel.creditapply.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravirel.creditapply.R;

public class TipDialog {

	/**
	 * Package access lets the two click listeners dismiss this dialog.
	 */
	Dialog dialog;
	private TextView titleView, closeView;
	private ImageView iconView;

	public TipDialog(Activity activity) {
		dialog = new Dialog(activity, R.style.translucent_dialog2);
		LayoutInflater inflater = activity.getLayoutInflater();

		View view = inflater.inflate(R.layout.view_tip_view_dialog, null);
		titleView = (TextView) view
				.findViewById(R.id.dialog_tip_view_dialog_title);
		iconView = (ImageView) view.findViewById(R.id.dialog_tip_view_dialog_icon);
		iconView.setOnClickListener(new TipDialogCancelListener(this));
		closeView=(TextView) view.findViewById(R.id.leave_text);
		closeView.setOnClickListener(new TipDialogUseListener(this,activity));
		dialog.setContentView(view);
	}

	private static final String key = "示例金融";

	// Shows the first number after the key in bold italic and larger
	private void highlightNumbers(TextView tv){
		String string = tv.getText().toString();
		if (TextUtils.isEmpty(string)) {
			return;
		}
		// If the key is absent, the whole text is searched with offset 0. Otherwise only the text
		// after the key is searched, and offset maps the found range back to positions in the full
		// text.
		int index = string.indexOf(key);
		int offset = 0;
		if (index != -1) {
			offset = index + key.length();
			string = string.substring(index + key.length(), string.length());
		}
		Log.d("TAG", "title:" + string);
		int lastNumber = -1;
		int firstNumber = -1;
		// Commas and periods are skipped as part of a number, so the number ends at the first
		// other non-digit. For example, key plus " up to 3,000 now" finds digits from 7 to 12 in
		// the tail, which gives a span from 11 to 16 in the full title.
		for (int i = 0; i < string.length(); ++i) {
			char c = string.charAt(i);
			if (Character.isDigit(c)) {
				if (firstNumber == -1) {
					firstNumber = i;
				}
			} else if (c == ',' || c == '.') {

			} else {
				if (firstNumber != -1) {
					lastNumber = i;
					break;
				}
			}
		}
		// A number that runs to the end of the text ends at the text's length.
		if (firstNumber != -1 && lastNumber == -1) {
			lastNumber = string.length();
		}
		// Text with no digit is left unstyled.
		if (firstNumber == -1 || lastNumber == -1) {
			return;
		}
		firstNumber += offset;
		lastNumber += offset;
		SpannableStringBuilder spannableString = new SpannableStringBuilder(
				tv.getText().toString());
		spannableString.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),
				firstNumber, lastNumber,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Size 24 is measured in dp because the second argument is true.
		spannableString.setSpan(new AbsoluteSizeSpan(24, true),
				firstNumber, lastNumber,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spannableString);
	}

	public TipDialog setTitle(String title) {
		titleView.setText(title);
		// Styling runs after setText because it reads the text back from the view.
		highlightNumbers(titleView);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
