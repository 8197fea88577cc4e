/*
 * Base for this package's list adapters. It holds the item list, context, inflater and a Picasso
 * instance, and answers count, item and id from the list, while subclasses supply getView. It also
 * shows one loading dialog with a spinning image, kept in a static field so that showLoading on
 * any instance and the static dismissLoading act on the same dialog.
 */
package com.bravirel.creditapply.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravirel.creditapply.util.PicassoHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperAdapter<T> extends BaseAdapter {

	/**
	 * Null after the one-argument constructor until setItems or setItemsFromArray runs; meanwhile
	 * getCount reports 0 and getItem returns null.
	 */
	protected List<T> items;

	protected Context context;

	protected LayoutInflater inflater;
	private Picasso picasso;
	
	public static Dialog loadingDialog;
	public ImageView loadingImage;
	public TextView  loadingText;

	
	public SuperAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.picasso = PicassoHolder.getPicasso(context);
	}

	public SuperAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.picasso = PicassoHolder.getPicasso(context);
	}
	public static void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing())
                loadingDialog.dismiss();
	}
	public void showLoading(int textId){
		// While a dialog is already showing the call does nothing, so the dialog keeps its text
		// even when a different textId is passed.
		if(null != loadingDialog && loadingDialog.isShowing()) {}
		else{
			loadingDialog = new Dialog(context, 2131296278);
			View view = LayoutInflater.from(context).inflate(2130903154, null);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			loadingDialog.addContentView(view, relativeParams);
			loadingImage = (ImageView) view.findViewById(2131493277);
			loadingText = (TextView) view.findViewById(2131492871);
			loadingText.setText(textId);
			loadingText.setTextSize(15);
	    	// One turn, 0 to 359 degrees about the image's center, every 800 ms, repeated without
	    	// end (-1) at constant speed.
	    	RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    	rotateAnimation.setDuration(800);
	    	rotateAnimation.setRepeatCount(-1);
	    	LinearInterpolator lir = new LinearInterpolator();
	    	rotateAnimation.setInterpolator(lir);
	    	rotateAnimation.setFillAfter(true);
	    	loadingImage.setAnimation(rotateAnimation);
	    	loadingDialog.getWindow().setWindowAnimations(2131296276);
			loadingDialog.show();
	  
	  }
	}
	
	protected final void loadImage(ImageView iv, String url) {
		loadImage(iv, url, 0);
	}

	protected final void loadImage(ImageView iv, String url, int stub) {
		// The same drawable serves as the placeholder while loading and as the image if loading
		// fails.
		RequestCreator requestCreator = picasso.load(url).placeholder(2130838002).error(2130838002);
		requestCreator.into(iv);
	}

	/**
	 * Copies the values into a new ArrayList, so later changes to the list don't write through to
	 * the array.
	 */
	public void setItemsFromArray(T[] values) {
		List<T> array = new ArrayList<T>(values.length);
		for (T value : values) {
			array.add(value);
		}
		setItems(array);
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when rows before it are removed.
		return position;
	}
}
