package com.bravirel.creditapply.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravirel.creditapply.R;

/**
 * Base fragment with one shared spinning loading dialog and a flag that tracks pause and resume.
 */
public class LoadingFragment extends Fragment implements View.OnClickListener {

    protected boolean paused = false;
    /**
     * Static, so one dialog serves every instance. It keeps the activity it was built with until
     * it is replaced.
     */
    public static Dialog loadingDialog;
    public ImageView loadingImage;
    public TextView loadingText;

    protected FragmentActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached or the activity is finishing, so callers must
        // check it before using it as a Context.
        return (activity == null || activity.isFinishing() || !isAdded()) ? null : activity;
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume and set after super.onPause, so paused is false for the
        // whole resumed span.
        paused = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    public static void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(int loadingStrId) {
        final Activity baseContext = getActivity();

        // Without an activity no dialog is created.
        if (baseContext == null) {
            return;
        }
        // A dialog that is already showing is kept as is, and its text is not changed to
        // loadingStrId.
        if (loadingDialog != null && loadingDialog.isShowing()) {
        } else {
            loadingDialog = new Dialog(baseContext, R.style.Dialog_Fullscreen);
            View loadingLayout = LayoutInflater.from(baseContext).inflate(
                    R.layout.mctalk_loading, null);
            RelativeLayout.LayoutParams loadingparam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            loadingDialog.addContentView(loadingLayout, loadingparam);
            loadingImage = (ImageView) loadingLayout.findViewById(R.id.loading_img);
            loadingText = (TextView) loadingLayout.findViewById(R.id.loading_text);
            loadingText.setText(loadingStrId);
            loadingText.setTextSize(15.0f);
            // Spins about the image centre from 0 to 359 degrees every 800 ms, forever and at
            // constant speed.
            RotateAnimation animation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(800L);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());
            animation.setFillAfter(true);
            loadingImage.setAnimation(animation);
            // Back does not close it, so it has to be closed through dismissLoading.
            loadingDialog.setCancelable(false);
            Window win = loadingDialog.getWindow();
            win.setWindowAnimations(R.style.Loading_Dialog);
            loadingDialog.show();
        }
    }

    @Override
    public void onClick(View v) {

    }

}
