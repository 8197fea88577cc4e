/*
 * ViewPager adapter for the first-run guide. It shows one ImageView per drawable in imageResIds,
 * adding the view on instantiate and removing it on destroy. Every page gets a GuideClickListener,
 * and the last page also gets a GuideTouchListener; both act only at the last position.
 */
package com.bravirel.creditapply.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravirel.creditapply.R;

public class GuidePagerAdapter extends PagerAdapter {

	final GuideAcitivity activity;
	
	/**
	 * The page count and the last index (length - 1, so 3 for four images) both come from this
	 * array, and the listeners read it too.
	 */
	int[] imageResIds = { R.drawable.guide_image_one, R.drawable.guide_image_two, R.drawable.guide_image_three, R.drawable.guide_image_four };
	private Context context;  

	public GuidePagerAdapter(GuideAcitivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	
	/**  
	        * 销毁当前页面  
	        */  
       @Override  
       public void destroyItem(ViewGroup container, int position, Object object) {
       	container.removeView((View) object);
       }  

       /**  
	        * 获取要滑动的控件的数量  
	        */  
       @Override  
       public int getCount() {
       	return imageResIds.length;
       }  

       /**  
	        * 创建页面并设置图片和监听  
	        */  
       @Override  
       public Object instantiateItem(ViewGroup container, int position) {
    	   ImageView image = (ImageView) activity.getLayoutInflater().inflate(R.layout.guide_page, null);
    	   image.setImageResource(imageResIds[position]);
    	   if (position == imageResIds.length - 1) {
    		   image.setOnTouchListener(new GuideTouchListener(this, position));
    	   }
    	   image.setOnClickListener(new GuideClickListener(this, position));
    	   container.addView(image);
    	   return image;
       }  

       @Override  
       public boolean isViewFromObject(View arg0, Object arg1) {
       	// instantiateItem returns the page view itself, so an identity check matches page to
       	// object.
       	return arg0 == (View) arg1;
       }

}
