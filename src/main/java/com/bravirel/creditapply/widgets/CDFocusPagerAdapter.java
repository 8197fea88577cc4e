/*
 * Pager adapter that loops a fixed set of ImageViews without end. It claims Integer.MAX_VALUE
 * pages and maps each position onto the image array and the item list by remainder. Each time a
 * page is instantiated, its image is reset to the loading placeholder and the pager is asked to
 * load the item's img_url into it.
 */
package com.bravirel.creditapply.widgets;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.domain.advertise.Active;

class CDFocusPagerAdapter extends PagerAdapter {
    final CDFocusPager pager;

    CDFocusPagerAdapter(CDFocusPager cDFocusPager) {
        this.pager = cDFocusPager;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Views are never removed here; instead, instantiateItem detaches a view from its old parent
     * before reusing it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 images, position 7 uses item index 1 and image index 1. The items list must hold
        // an Active entry at every index the image array covers.
        Active activity = (Active) this.pager.items.get(position % this.pager.imageViews.length);
        ImageView activityImage = this.pager.imageViews[position % this.pager.imageViews.length];
        // A view can have only one parent, so an ImageView still attached for another position is
        // detached before it is added again.
        if (activityImage.getParent() != null) {
            ((ViewPager) container).removeView(activityImage);
        }
        activityImage.setImageResource(R.drawable.default_loading_pic);
        this.pager.loadImage(activityImage, activity.img_url, R.drawable.default_loading_pic);
        ((ViewPager) container).addView(activityImage, 0);
        return this.pager.imageViews[position % this.pager.imageViews.length];
    }
}
