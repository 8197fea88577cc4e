/*
 * StatTracker waits up to 10 seconds on this Future and uploads its result as city_name.
 */
package com.bravirel.creditapply.stat;

import android.content.Context;

import java.util.concurrent.Future;

/**
 * 提供上传数据时，均需上传的全局参数
 *
 */
public interface GlobalParamsProvider {

    Future<String> getGlobalParams(Context context);
}
