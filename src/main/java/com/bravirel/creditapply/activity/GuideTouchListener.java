/*
 * Leaves the guide on a leftward drag on the last page. ACTION_DOWN stores the x position on the
 * activity, and each ACTION_MOVE compares it with the current x. A drag of more than 8 pixels
 * opens city selection or the main screen. It always returns false, so clicks and paging still get
 * the events.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;

class GuideTouchListener implements View.OnTouchListener {

	final GuidePagerAdapter pager;
	final int position;
	
	GuideTouchListener(GuidePagerAdapter pager, int position) {
		this.pager = pager;
		this.position = position;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pager.activity.downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// The drag is measured horizontally.
			pager.activity.moveX = event.getX();
			 // For example, down at x=300 and a move to x=290 give 10 > 8, so the guide is left; a
			 // rightward move gives a negative value and does nothing.
			 float leftDrag = pager.activity.downX - pager.activity.moveX;
            // isFinishing stops later MOVE events from launching the next screen again.
            if (leftDrag > 8.0F && !pager.activity.isFinishing()) {
            	Intent intent = null;
            	if (position == pager.imageResIds.length - 1) {
        	    	if(AppState.currentCity == null){
        	    		intent = new Intent(pager.activity, SelectCityActivity.class);
        				intent.putExtra("skip", true);
        	    		pager.activity.startActivity(intent);
        	    		pager.activity.finish();
        	    	}else{
        	    		intent = new Intent(pager.activity, MainFragmentActivity.class);
        	    		pager.activity.startActivity(intent);
        	    		pager.activity.finish();
        	    	}
            		SharedPrefs.setBoolean("nofirstEnter", true);
            		pager.activity.finish();
            	}
            }
			
			break;
		}
		return false;
	}
	
}
