package com.bravirel.creditapply.stat;

import android.content.Context;

import java.util.List;

/**
 * 用来配置应用自定义Tracker行为
 */
public interface EventHandler {
    /**
     * 处理EventStore里所有EventType(!=0)的事件
     */
    void handleEvents(Context context, List<StatEvent> events);
}
