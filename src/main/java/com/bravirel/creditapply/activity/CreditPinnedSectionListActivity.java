/*
 * A "游戏卡" list screen that loads game cards in the background and shows them through a
 * GameCardListAdapter built over the gameCards list. onCreate calls loadGames, which shows the
 * loading dialog and starts a GameCardRunnable, then setupList attaches the adapter and
 * applyPadding sets the padding. The loading dialog is static and shared across instances, and
 * onDestroy clears it only if this instance owns it. Four display flags survive recreation through
 * the saved-instance bundle.
 */
package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.GameCard;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 游戏卡列表
 * 
 */
public class CreditPinnedSectionListActivity extends ListActivity implements
		View.OnClickListener {

	/**
	 * Static, so every instance sees one dialog. showLoading sets its owner so that onDestroy can
	 * tell which instance created it.
	 */
	public static Dialog loadingDialog;
	public ImageView loadingIcon;
	public TextView loadingText;
	private LinearLayout reloadLayout;

	/**
	 * This flag and the next two default to false, while shadowVisible defaults to true. onCreate
	 * restores all four from the keys onSaveInstanceState writes.
	 */
	private boolean fastScroll;// 是否 快速滑动
	private boolean addPadding;// 对list 加padding
	private boolean hasHeaderFooter;// 是否加header 和footer
	/**
	 * setupList hands this same list instance to the adapter.
	 */
	ArrayList<GameCard> gameCards = new ArrayList<GameCard>();// 所有游戏卡list
	private boolean shadowVisible = true; // 是否显示 section 阴影

	/**
	 * The handler gets only a weak reference to this activity.
	 */
	Handler handler = new GameCardHandler(new WeakReference<CreditPinnedSectionListActivity>(this));

	/**
	 * 关闭提示
	 */
	public static void dismissDialog() {
		// Static, so it can be called without an instance. It does nothing when there is no dialog
		// or the dialog is not showing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 对列表加padding
	 */
	private void applyPadding() {
		// Converts 16dp to pixels for all four sides. At density 2.0 that gives 32px. When
		// addPadding is false the padding becomes 0.
		float d = getResources().getDisplayMetrics().density;
		int paddingValue;
		if (addPadding) {
			paddingValue = (int) (16 * d);
		} else {
			paddingValue = 0;
		}
		getListView().setPadding(paddingValue, paddingValue, paddingValue,
				paddingValue);
	}

	/**
	 * 设置游戏卡列表 快速滑动
	 */
	@SuppressLint("NewApi")
	final void setupList() {
		// The always-visible scrollbar is set only on SDK 11 and up, and the SuppressLint
		// annotation relies on that check.
		getListView().setFastScrollEnabled(fastScroll);// 快速滑动
		if (fastScroll) {
			if (Build.VERSION.SDK_INT >= 11) {
				getListView().setFastScrollAlwaysVisible(true);// sdk >= 11 才能用
			}
			setListAdapter(new GameCardListAdapter(gameCards, this));
		} else {
			setListAdapter(new GameCardListAdapter(gameCards, this));
		}
		// Clears any item click listener on the list.
		getListView().setOnItemClickListener(null);
	}

	/**
	 * 获取游戏卡数据
	 */
	public void loadGames() {

		// The dialog appears before the thread starts. Without a network the method shows a toast,
		// sends no request, and the list stays empty.
		if (NetworkUtil.isNetworkAvailable()) {
			showLoading(R.string.loading);
			GameCardRunnable runnable = new GameCardRunnable(
					CreditPinnedSectionListActivity.this);
			Thread thread = new Thread(runnable);
			thread.setPriority(Thread.NORM_PRIORITY - 1);
			thread.start();
		} else {
			DisplayUtil.showToastById(R.string.no_connect_tip);
		}
	}

	/**
	 * 显示 正在加载
	 * 
	 * @param text
	 */
	public void showLoading(int text) {
		// A new dialog is built only when none is showing, so a dialog already on screen keeps its
		// old text.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new Dialog(this, R.style.creditx_loading_dialog);
			loadingDialog.setOwnerActivity(this);
			View layout = LayoutInflater.from(this).inflate(R.layout.loading,
					null);
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			loadingDialog.addContentView(layout, contentParams);
			loadingIcon = (ImageView) layout
					.findViewById(R.id.dialog_loading_img);
			loadingText = (TextView) layout.findViewById(R.id.text);
			loadingText.setText(text);
			loadingText.setTextSize(15);

			// Rotates the icon about its centre, 0–359°, every 800ms.
			RotateAnimation animation = new RotateAnimation(0, 359,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(800);// 设置动画持续时间
			// A repeat count of -1 repeats the animation indefinitely.
			animation.setRepeatCount(-1);
			LinearInterpolator lin = new LinearInterpolator();
			animation.setInterpolator(lin);
			animation.setFillAfter(true);
			loadingIcon.setAnimation(animation);
			// The dialog cannot be cancelled by the user, so it closes only through dismissDialog.
			loadingDialog.setCancelable(false);
			loadingDialog.getWindow().setWindowAnimations(
					R.style.dialog_animation);
			loadingDialog.show();
		}
	}

	/**
	 * 点击列表触发事件
	 */
	@Override
	public void onClick(View view) {
		// Shows a toast with the clicked view's tag.
		Toast.makeText(CreditPinnedSectionListActivity.this, "Item: " + view.getTag(),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_creditcard_gameland);
		if (savedInstanceState != null) {
			fastScroll = savedInstanceState.getBoolean("isFastScroll");
			addPadding = savedInstanceState.getBoolean("addPadding");
			shadowVisible = savedInstanceState.getBoolean("isShadowVisible");
			hasHeaderFooter = savedInstanceState
					.getBoolean("hasHeaderAndFooter");
		}
		reloadLayout = (LinearLayout) findViewById(R.id.reload_layout);
		// The reload area's click listener is given this activity.
		reloadLayout.setOnClickListener(new CreditPinnedFinishListener(this));
		TextView txt = (TextView) findViewById(R.id.title_name);
		txt.setText("游戏卡");
		// loadGames runs before setupList, but the adapter wraps the same gameCards list.
		loadGames();// 游戏卡数据请求
		setupList();// 设置 快速滑动
		applyPadding();// 为列表加padding
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	protected void onDestroy() {
		// Only the owning activity dismisses and clears the dialog, so a dialog shown by another
		// instance stays up.
		if (loadingDialog != null && loadingDialog.getOwnerActivity() == this) {
			dismissDialog();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isFastScroll", fastScroll);
		outState.putBoolean("addPadding", addPadding);
		outState.putBoolean("isShadowVisible", shadowVisible);
		outState.putBoolean("hasHeaderAndFooter", hasHeaderFooter);
	}
}
