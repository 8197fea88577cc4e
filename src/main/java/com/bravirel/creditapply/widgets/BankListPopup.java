/*
 * Focusable popup window that holds a list of banks and is shown below an anchor view. Callers add
 * banks with addBank, register a BankSelectListener, then call showAnchored. The list adapter is
 * rebuilt at show time, and only when banks were added since the last rebuild. BankListAdapter and
 * BankListItemClickListener read banks, context and selectListener directly, which is why those
 * fields have package access.
 */
package com.bravirel.creditapply.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.Bank;
import com.bravirel.creditapply.util.DisplayUtil;

import java.util.ArrayList;

public class BankListPopup extends PopupWindow {

	protected final int maxVisibleItems = 10;

	private Rect anchorRect = new Rect();
	private final int[] location = new int[2];
	private int gravity = android.view.Gravity.NO_GRAVITY;

	private int screenWidth;
	private int screenHeight;
	private boolean dataChanged;
	private ListView listView;
	ArrayList<Bank> banks = new ArrayList<Bank>();
	Context context;
	BankSelectListener selectListener;

	public BankListPopup(Context context, int width, int height) {
		super();
		this.context = context;
		setFocusable(true);
		setTouchable(true);
		this.screenWidth = DisplayUtil.getInstance().getWidthPixels();
		this.screenHeight = DisplayUtil.getInstance().getHeightPixels();
		setWidth(width);
		setHeight(height);
		// PopupWindow relies on a background drawable to close on outside touches on older
		// platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View contentView = inflater.inflate(R.layout.view_bank_popup, null);
		setContentView(contentView);
		initList();
	}

	private void initList() {
		// The inflated view_bank_popup layout must contain a ListView with the id bank_list_popup.
		listView = (ListView) getContentView()
				.findViewById(R.id.bank_list_popup);
		listView.setOnItemClickListener(new BankListItemClickListener(this));
	}

	/**
	 * The flag is cleared first, then a fresh adapter is installed over the same banks list.
	 */
	private void refreshList() {
		dataChanged = false;
		BankListAdapter adapter = new BankListAdapter(this);
		listView.setAdapter(adapter);
	}

	public void showAnchored(View anchor) {
		anchor.getLocationOnScreen(location);
		anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());
		// Until the first bank is added, the list has no adapter and shows nothing.
		if (dataChanged) {
			refreshList();
		}
		// The popup's left edge sits 150 pixels left of the anchor's left edge, and its top sits
		// at the anchor's bottom. For example, an anchor whose left is x=400 and whose bottom is
		// y=300 places the popup at (250, 300).
		showAtLocation(anchor, gravity, anchorRect.left - 150,
				anchorRect.bottom);
	}

	public void addBank(Bank bank) {
		// A null bank is ignored and leaves the flag unchanged.
		if (bank != null) {
			banks.add(bank);
			dataChanged = true;
		}
	}

	/**
	 * @param selectListener
	 *            the selectListener to set
	 */
	public void setSelectListener(BankSelectListener selectListener) {
		this.selectListener = selectListener;
	}

}
