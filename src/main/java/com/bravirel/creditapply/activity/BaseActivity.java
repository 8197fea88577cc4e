/*
 * Base for the app's plain activities. onCreate closes any earlier instance of the same class
 * found by ActivityUtil and registers this one in AppState.activities. It then runs the subclass
 * hooks in a fixed order: setLayout, initObject, the shared title setup, createView,
 * viewAddListener and otherMethod. If any hook throws, the page shows a toast and finishes.
 * onDestroy removes the registration and, only if this activity owns the single static progress
 * dialog, dismisses and clears it. Subclasses also get helpers for a spinning progress dialog, for
 * hiding or showing the soft keyboard, and for loading remote images through a Picasso instance
 * fetched on first use.
 */
package com.bravirel.creditapply.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.util.ActivityUtil;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.PicassoHolder;
import com.squareup.picasso.Picasso;

/**
 * Activity基类
 */
public abstract class BaseActivity extends Activity implements OnClickListener {
    /**
     * Status codes exposed to subclasses; this class itself does not branch on them.
     */
    protected final static int DOWNSUCCESS = 0;
    protected final static int NOLOGIN = 58;
    protected final static int LOGICERROR = 59;
    protected final static int CALLSERVEREXCEPTION = 60;
    protected final static int NETEXCEPTION = 61;

    /**
     * Taken from the runtime subclass, so each page logs under its own class name.
     */
    String TAG = getClass().getSimpleName();
    protected LinearLayout ll_back;
    protected TextView tv_title;
    /**
     * A subclass must assign this in initObject, because onCreate calls initTitle right after and
     * copies it into tv_title then.
     */
    protected String titleName;
    /**
     * Turned true at the start of onDestroy so later callbacks can tell the page is going away.
     */
    protected boolean destroyed = false;

    /**
     * Always true here, so every launch replaces an already open instance of the same class.
     */
    private boolean singleInstance = true;
    /**
     * Static, so one progress dialog is shared by all subclasses; only the activity recorded as
     * its owner clears it on destroy.
     */
    public static Dialog dialog;
    public ImageView img;
    public TextView txt;
    /**
     * 初始化对象 需要放在前边
     */
    protected abstract void initObject();

    /**
     * 设置布局
     */
    protected abstract void setLayout();


    /**
     * 初始化view后，添加监听事件
     */
    protected abstract void viewAddListener();


    /**
     * 其他方法
     */
    protected abstract void otherMethod();

    /**
     * Handler built with this activity.
     */
    Handler baseHandler = new BaseActivityHandler(this);

    @Override
    public void onClick(View v) {
        // Default back behaviour for the shared title bar; subclasses that override onClick call
        // super to keep it.
        if (v == ll_back) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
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
        // Must come before any content is set, and setLayout below sets it, so this has to stay
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Finishes an older instance of this same class, if one is found, so the new launch takes
        // its place.
        if (singleInstance) {
            Activity activity = ActivityUtil.findActivity(getClass());
            if (activity != null) {
                activity.finish();
            }
        }
        // Registered before the hooks run; onDestroy removes it again, including when a hook fails
        // and finish is called.
        AppState.activities.add(this);
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before initTitle and createView look up views, and
        // initObject must set titleName before initTitle reads it.
        try {
            setLayout();
            initObject();
            initTitle();
            createView(savedInstanceState);
            viewAddListener();
            otherMethod();
        } catch (Exception e) {
            DisplayUtil.showToast("初始化失败");
            e.printStackTrace();
            finish();
        } catch (Error e) {
            e.printStackTrace();
            DisplayUtil.showToast("初始化失败");
            finish();
        }
    }


    protected abstract void createView(Bundle savedInstanceState);


    @Override
    protected void onDestroy() {
        destroyed = true;
        AppState.activities.remove(this);
        // The static dialog may belong to a newer page, so only its owner dismisses it and nulls
        // the field; another page's dialog survives this teardown.
        if (dialog != null && dialog.getOwnerActivity() == this) {
            dismissProgressDialog();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化Title
     */
    private void initTitle() {
        // Layouts without the shared title bar return null here, and the two steps below are then
        // skipped.
        ll_back = (LinearLayout) findViewById(R.id.title_ll_back);
        tv_title = (TextView) findViewById(R.id.title_tv_des);
        if (tv_title != null) {
            tv_title.setText(titleName);
        }
        if (ll_back != null) {
            ll_back.setOnClickListener(this);
        }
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

    /**
     * 隐藏输入法
     */
    protected void hiddenKey() {
        // 隐藏输入法
        try {
            // Uses the decor view's window token, so the keyboard closes whichever field has
            // focus; any exception is ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
    protected Context getDialogContext() {
        Context c;
        // When hosted inside a parent activity the parent is returned, otherwise this activity.
        if (getParent() != null) {
            c = getParent();
        } else {
            c = this;
        }
        return c;
    }

    protected Picasso picasso;
    /**
     * 加载网络图片，加载中和失败时显示默认图
     */
    private final void setCachedImage(ImageView imgView, String url, int defaultImgId) {
        // Fetched from PicassoHolder once per activity and reused for later loads.
        if(picasso==null)
            picasso = PicassoHolder.getPicasso(this);
        // The loading drawable is shown both while the request runs and if it fails.
        picasso.load(url)
                .placeholder(R.drawable.loading) // optional
                .error(R.drawable.loading)         // optional
                .into(imgView);
    }
    /**
     * @param imgView
     * @param url
     */
    protected final void setCachedImage(ImageView imgView, String url) {
        // The id passed on here is always 0.
        setCachedImage(imgView,url,0);
    }

    public void showProgressDialog(int message) {
        // While a dialog is showing, a second call builds nothing and keeps the earlier message.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Dialog(BaseActivity.this, R.style.login_dialog);
            // Recorded so onDestroy can tell whether this activity must clear the shared dialog.
            dialog.setOwnerActivity(BaseActivity.this);
            View view = LayoutInflater.from(this).inflate(
                    R.layout.common_dialog, null);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dialog.addContentView(view, layoutParams);
            // These fields point into the most recently built dialog.
            img = (ImageView) view.findViewById(R.id.common_dialog_img);
            txt = (TextView) view.findViewById(R.id.common_dialog_txt);
            // 显示文案
            txt.setText(message);
            txt.setTextSize(15f);
            // Spins 0 to 359 degrees about the image centre (0.5 of its own width and height)
            // every 800 ms, repeating forever at constant speed, giving a continuous spinner.
            RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //动画绘制时间
            animation.setDuration(800);
            animation.setRepeatCount(RotateAnimation.INFINITE);
            animation.setInterpolator(new LinearInterpolator());//匀速旋转
            animation.setFillAfter(true);
            //将动画绑定view
            img.setAnimation(animation);
            dialog.getWindow().setWindowAnimations(R.style.myAnimStyle);
            dialog.show();
        }
    }

    /**
     * Static so any code can close the shared dialog; the reference itself stays set until an
     * owner's onDestroy clears it.
     */
    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 点击输入框，键盘弹起
     */
    public void openInputMethod(EditText edittext) {
        // 显示输入法
        try {
            // The service is taken from the field's own context; exceptions are swallowed, leaving
            // the keyboard as it was.
            InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, 0);
        } catch (Exception e) {
        }
    }
}
