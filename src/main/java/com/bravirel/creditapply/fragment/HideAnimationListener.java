package com.bravirel.creditapply.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes the owner's city label once the animation it listens to has finished.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final IndexFragment owner;

    HideAnimationListener(IndexFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also frees the label's layout space.
        owner.cityText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
