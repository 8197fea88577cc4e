/*
 * Base for fragment-hosting activities, following the same lifecycle pattern as BaseActivity.
 * onCreate finishes an earlier instance of the same class and registers in AppState.activities. It
 * then calls initObject, initTitle, createView, viewAddListener and otherMethod in that order
 * without catching failures. It keeps its own static progress dialog, separate from
 * BaseActivity's, which only its owning activity dismisses and clears in onDestroy. isDestroyed
 * reports a flag set at the start of onDestroy.
 */
package com.bravirel.creditapply.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.ActivityUtil;

/**
 * 页面基类Fragement
 */
public abstract class BaseFragementActivity extends FragmentActivity implements OnClickListener {

    /**
     * Tag from the runtime subclass name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Backs isDestroyed; false until onDestroy starts.
     */
    private boolean destroyed = false;

    private boolean singleInstance = true;

    /**
     * Flags for subclasses; this class neither reads nor writes them.
     */
    protected boolean loading;
    protected boolean requesting;
    /**
     * 加载中的对话框
     */
    public static Dialog dialog;
    /**
     * Views of the most recently built progress dialog.
     */
    public ImageView progressImage;
    public TextView progressText;
    /**
     * Title options for subclasses; this class itself never reads them.
     */
    protected boolean showBack = true;
    protected boolean showTitle = true;
    protected boolean hasTitle;

    /**
     * 初始化对象 需要放在前边
     */
    protected abstract void initObject();

    /**
     * 初始化title
     */
    protected abstract void initTitle();

    /**
     * 创建view
     */
    protected abstract void createView();

    /**
     * 初始化view后，添加监听事件
     */
    protected abstract void viewAddListener();


    /**
     * 其他方法
     */
    protected abstract void otherMethod();

    /**
     * Annotated so lint accepts the override when building for API levels whose Activity lacks
     * isDestroyed; this version reports the local flag.
     */
    @Override
    @SuppressLint("Override")
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Handler built with this activity.
     */
    Handler fragmentHandler = new BaseFragmentActivityHandler(this);

    /**
     * 点击事件的监听
     **/
    @Override
    public void onClick(View v) {
    }

    // 屏幕方向改变的监听
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /**
         * 屏幕方向
         */
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
        /**
         * 键盘的改变
         */
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before any content is set; this class sets none itself, so the hooks below
        // must do it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Finishes an older instance of the same class, if one is found, so the new launch
        // replaces it.
        if (singleInstance) {
            Activity activity = ActivityUtil.findActivity(getClass());
            if (activity != null) {
                activity.finish();
            }
        }
        // Removed again in onDestroy.
        AppState.activities.add(this);

        super.onCreate(savedInstanceState);

        // Unlike BaseActivity there is no try/catch, so an exception from any hook escapes
        // onCreate; initObject still runs before initTitle.
        initObject();
        // 初始化Title

        initTitle();
        // 创建view
        createView();
        // view添加监听事件
        viewAddListener();
        /**
         * 其他方法
         */
        otherMethod();

    }


    @Override
    protected void onDestroy() {
        // Set first so isDestroyed is already true while the rest of the teardown runs.
        destroyed = true;
        AppState.activities.remove(this);
        // Only the owner of the static dialog dismisses and clears it, so a newer page's dialog is
        // left alone.
        if (dialog != null && dialog.getOwnerActivity() == this) {
            dismissProgressDialog();
            dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    public void showProgressDialog(int message) {
        // While a dialog is showing, no second one is built and the first message stays.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(BaseFragementActivity.this, R.style.login_dialog);
            // Recorded so onDestroy can tell whether this activity owns the dialog.
            dialog.setOwnerActivity(BaseFragementActivity.this);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.common_dialog, null);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dialog.addContentView(view, layoutParams);
            progressImage = (ImageView) view.findViewById(R.id.common_dialog_img);
            progressText = (TextView) view.findViewById(R.id.common_dialog_txt);
            // 显示文案
            progressText.setText(message);
            progressText.setTextSize(15f);
            // Rotates around the image centre once every 800 ms, forever, at constant speed.
            RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //动画绘制时间
            animation.setDuration(800);
            animation.setRepeatCount(RotateAnimation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());//匀速旋转
            animation.setFillAfter(true);
            //将动画绑定view
            progressImage.setAnimation(animation);
            // The back key can cancel this dialog; cancelling dismisses it but leaves the static
            // reference set.
            dialog.setCancelable(true);
            dialog.getWindow().setWindowAnimations(R.style.myAnimStyle);
            dialog.show();
        }
    }

    /**
     * A single handler shared by the class, created when the class loads.
     */
    public static Handler dismissHandler = new DismissProgressHandler();
    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
