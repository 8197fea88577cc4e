/*
 * Base activity that ties content setup to an optional background load and a shared loading
 * dialog. Each setContentView override runs setUp, which calls onInit, binds the title and back
 * button, and starts an ActivityLoadTask when autoLoad is set. The load runs on a pool of three
 * threads shared by all subclasses. Subclasses supply onLoadStart, loadInBackground and onLoaded,
 * and failures reach showError, which maps them to toasts. The loading dialog is static, so there
 * is one across activities, and onDestroy dismisses it only if this activity owns it.
 */
package com.bravirel.creditapply.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.state.AppState;
import com.bravirel.creditapply.exception.HttpBadRequestException;
import com.bravirel.creditapply.exception.HttpForbiddenException;
import com.bravirel.creditapply.exception.HttpInternalErrorException;
import com.bravirel.creditapply.exception.HttpNotFoundException;
import com.bravirel.creditapply.exception.HttpUnauthorizedException;
import com.bravirel.creditapply.exception.HttpUnknownException;
import com.bravirel.creditapply.http.core.DisabledNetworkException;
import com.bravirel.creditapply.http.core.ErrorCodeException;
import com.bravirel.creditapply.util.DisplayUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public abstract class BasicActivity extends Activity {
    /**
     * Static, so at most three loads run at once across every BasicActivity instance.
     */
    private static ExecutorService backgroundExecutor = Executors.newFixedThreadPool(3);
    private ActivityLoadTask loadTask;

    /**
     * Set in onDestroy before the running load is cancelled, so subclasses can test it and skip UI
     * work after teardown.
     */
    protected boolean destroyed = false;
    /** is first load data automatic when page show 是否在页面显示的时候自动加载数据 */
    protected boolean autoLoad = false;
    /**
     * Shared by every activity: showLoading builds a new one only when none is showing, and
     * onDestroy clears it only for the activity that owns it.
     */
    public static Dialog loadingDialog;
    /**
     * setUp writes this to the title view after onInit returns, so subclasses can set it in onInit
     * or earlier.
     */
    protected String titleText = "";

    private void setUp(){
        onInit();
        setupBackButton();
        if(autoLoad)
            startLoadTask();
    }

    private void startLoadTask(){
        // A new task starts only when none exists or the last one has finished, so a reload during
        // a running load is ignored. A fresh instance is needed because an AsyncTask can execute
        // only once.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new ActivityLoadTask(this);
            // executeOnExecutor exists only from API level 11, so older devices fall back to
            // execute with the platform's default executor.
            if (Build.VERSION.SDK_INT >= 11) {
                loadTask.executeOnExecutor(backgroundExecutor);
            } else {
                loadTask.execute();
            }
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void cancelLoadTask(){
        // Cancels with interruption only a task that is still pending or running and not already
        // cancelled. A cancelled AsyncTask skips onPostExecute, so neither onLoaded nor showError
        // runs.
        if(loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED && !loadTask.isCancelled())
            loadTask.cancel(true);
    }

    private void setupBackButton(){

        setTitleText(titleText);
        View backButton = findViewById(R.id.back_button);
        if (backButton != null) {
            // The listener finishes this activity only for clicks coming from this same view.
            backButton.setOnClickListener(new FinishOnClickListener(this, backButton));
        }
    }

    /**
     *
     * 在startLoadTask之前调用
     */
    protected void onInit(){

    }



    /**
     * 显示转轮
     */
    public void showLoading(int waitMessage) {

        // If a dialog is already showing, whether from this activity or another one, the call does
        // nothing and waitMessage is not applied.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(this,
                    R.style.custom_dialog_style);
            loadingDialog.setOwnerActivity(this);

            View view = LayoutInflater.from(this).inflate(R.layout.base_loading_dialog, null);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            loadingDialog.addContentView(view, param);
            ImageView loading_img = (ImageView) view.findViewById(R.id.loading_img);

            TextView tips_loading = (TextView) view.findViewById(R.id.process_tips);
            // waitMessage is a string resource id, because setText(int) looks up a resource.
            tips_loading.setText(waitMessage);
            tips_loading.setTextSize(15);

            // Makes one full turn about the image centre every 800 ms, repeating forever at
            // constant speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(800);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setFillAfter(true);
            loading_img.setAnimation(rotateAnimation);
            loadingDialog.getWindow().setWindowAnimations(R.style.custom_dialog_anim_fade);
            loadingDialog.show();
        }

    }

    /**
     * Call this after setContentView. Before that the view is not found, and setUp would then
     * replace the listener with the finishing one anyway.
     */
    protected void setBackListener(View.OnClickListener onClickListener){
        View backButton = findViewById(R.id.back_button);
        if (backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * show errors
     */
    protected void showError(Exception e) {
        // An offline error gets a fixed message, and an ErrorCodeException shows its own message
        // when it has one. Any other exception, including null, shows a generic data error and
        // prints the stack trace if there is one.
        if (e instanceof DisabledNetworkException) {
            DisplayUtil.showToast(getResources().getString(R.string.toast_network_off));
        } else if (e instanceof ErrorCodeException) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                DisplayUtil.showToast(e.getMessage());
            } else {
                DisplayUtil.showToast(getResources().getString(R.string.toast_data_error));
                if(e!=null){
                    e.printStackTrace();
                }
            }
        } else {
            DisplayUtil.showToast(getResources().getString(R.string.toast_data_error));
            if(e!=null){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        try {
            super.setContentView(layoutResID);
        } catch (Exception e) {
            Log.e("BasicActivity","setContentView : layoutResID = " + layoutResID + " e = " + e);
        }
        setUp();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setUp();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setUp();
    }

    /**
     * Runs on a worker thread from the shared pool, so it must not touch views. Its return value
     * goes to onLoaded on the main thread, and any exception it throws goes to showError; the
     * default returns null.
     */
    protected Object loadInBackground() throws HttpBadRequestException,
            HttpForbiddenException, HttpInternalErrorException, HttpNotFoundException,
            HttpUnauthorizedException, HttpUnknownException, DisabledNetworkException,
            ErrorCodeException, IOException, IllegalAccessException, InstantiationException,
            JSONException {
        return null;
    }

    /**
     * Called on the main thread just before loadInBackground starts, for example to call
     * showLoading.
     */
    protected void onLoadStart(){

    }

    /**
     * Called on the main thread with loadInBackground's result; if this throws, the exception is
     * routed to showError.
     */
    protected void onLoaded(Object result){


    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        TextView tv = (TextView)findViewById(R.id.title);
        if(tv!=null){
            tv.setText(this.titleText);
        }
    }

    /**
     * reload activity's data
     */
    public void reload(){
        // Does nothing while an earlier load is still pending or running.
        startLoadTask();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the activity is already finishing when subclasses react.
        onFinishing();
    }

    protected void onFinishing(){

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

        }

        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

        }
        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {

        }

    }

    /**
     * Called from onCreate before the activity joins AppState.activities and before any content
     * view is set, so views are not available yet.
     */
    protected void onInitData(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitData();
        AppState.activities.add(BasicActivity.this);
    }

    @Override
    protected void onDestroy () {
        destroyed = true;
        cancelLoadTask();
        // Only the activity that created the dialog dismisses and clears it, so destroying a
        // different activity leaves a dialog shown by another one in place.
        if (loadingDialog != null && loadingDialog.getOwnerActivity() == this) {
            dismissLoading();
            loadingDialog = null;
        }
        // Paired with the add in onCreate, so AppState.activities holds only activities that have
        // not been destroyed.
        AppState.activities.remove(BasicActivity.this);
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

    @Override
    protected void onStop() {
        super.onStop();
    }
}
