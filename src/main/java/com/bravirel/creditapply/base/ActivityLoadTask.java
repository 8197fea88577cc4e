/*
 * Runs the owning activity's loadInBackground on a worker thread and reports back on the main
 * thread: onLoadStart before the work, onLoaded with the result on success, and showError with the
 * exception when loading fails or when onLoaded itself throws.
 */
package com.bravirel.creditapply.base;

import android.os.AsyncTask;

class ActivityLoadTask extends AsyncTask<Object, Object, Object[]> {
    final BasicActivity activity;

    ActivityLoadTask(BasicActivity activity) {
        super();
        this.activity = activity;
    }

    /** Returns {result or exception, success flag}. */
    protected Object[] doInBackgroundImpl(Object... params) {
        // Slot 0 holds the loaded value or the caught exception, and slot 1 holds the success flag
        // that handleResult reads to choose its path.
        Object[] result = new Object[2];
        try {
            result[0] = activity.loadInBackground();
            result[1] = true;
        } catch (Exception e) {
            result[0] = e;
            result[1] = false;
        }
        return result;
    }

    protected void handleResult(Object[] result) {
        if ((Boolean) result[1]) {
            try {
                activity.onLoaded(result[0]);
            } catch (Exception e){
                activity.showError(e);
            }
        } else {
            Exception e = (result[0] != null)?(Exception)result[0]:null;
            if(e!=null)
                e.printStackTrace();
            activity.showError(e);
        }
        super.onPostExecute(result);
    }

    @Override protected Object[] doInBackground(Object... params) {
        return doInBackgroundImpl(params);
    }

    @Override
    protected void onPostExecute(Object[] o) {
        handleResult(o);
    }

    @Override
    protected void onPreExecute() {
        activity.onLoadStart();
        super.onPreExecute();
    }
}
