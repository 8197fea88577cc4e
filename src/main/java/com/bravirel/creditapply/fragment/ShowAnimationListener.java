package com.bravirel.creditapply.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Counterpart of HideAnimationListener. The label appears only when the animation ends.
 */
class ShowAnimationListener implements Animation.AnimationListener {

    final IndexFragment owner;

    ShowAnimationListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The label stays hidden until the animation has finished.
        owner.cityText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
