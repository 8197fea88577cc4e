/*
 * Handles a click on a guide page, and only the last page reacts. If the accountCachExit
 * preference is set, it opens city selection with skip=true when no city is chosen, and the main
 * screen otherwise. If the preference is not set, it opens the login screen. In every case it sets
 * nofirstEnter and finishes the guide.
 */
package com.bravirel.creditapply.activity;

import android.content.Intent;
import android.view.View;

import com.bravirel.creditapply.MainFragmentActivity;
import com.bravirel.creditapply.prefs.SharedPrefs;
import com.bravirel.creditapply.state.AppState;

class GuideClickListener implements View.OnClickListener {
	
	final GuidePagerAdapter pager;
	final int position;
	
	GuideClickListener(GuidePagerAdapter pager, int position) {
		this.pager = pager;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (position == pager.imageResIds.length - 1) {
			
			if (SharedPrefs.getBoolean2("accountCachExit")) {
				if (AppState.currentCity == null) {
					Intent intent = new Intent(pager.activity,
							SelectCityActivity.class);
					intent.putExtra("skip", true);

					pager.activity.startActivity(intent);
					pager.activity.finish();
				} else {
					Intent intent = new Intent(pager.activity, 
							MainFragmentActivity.class);

					pager.activity.startActivity(intent);
					pager.activity.finish();
				}
			} else {
				Intent intent = new Intent(pager.activity,
						LoginSeActivity.class);
				pager.activity.startActivity(intent);
			}
			
			SharedPrefs.setBoolean("nofirstEnter", true);
			// On the login path this is the only finish call, so the guide closes behind the login
			// screen.
			pager.activity.finish();
		}

	}
	
}
