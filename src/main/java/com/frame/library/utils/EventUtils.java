/*
 * Posts EventOberserInfo objects on the default EventBus through one shared EventUtils instance.
 * Subscribers register and unregister with guarded calls, and either sendEvent overload stamps the
 * event id onto the object that is posted. EventBus rejects a second registration of the same
 * subscriber, so the isRegistered check makes repeated calls harmless.
 */
package com.frame.library.utils;

import com.frame.library.api.data.EventOberserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件工具类：通过EventBus发送EventOberserInfo，由BaseActivity.onMessageEvent按事件id分发
 */
public class EventUtils {

    /**
     * Created on the first getInstances call and kept for the life of the process.
     */
    private static EventUtils instances;

    private EventUtils() {
    }

    /**
     * Synchronized so that two threads calling at the same time still end up with a single
     * instance.
     */
    public static synchronized EventUtils getInstances() {
        if (instances == null)
            instances = new EventUtils();
        return instances;
    }

    /**
     * 注册事件（重复注册会被忽略）
     */
    public void registerEvent(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册事件
     */
    public void unregisterEvent(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送不带数据的事件
     */
    public void sendEvent(int eventId) {
        EventBus.getDefault().post(new EventOberserInfo(eventId));
    }

    /**
     * 发送带数据的事件，事件id写入数据体中
     */
    public void sendEvent(int eventId, EventOberserInfo info) {
        // A null data body becomes an empty EventOberserInfo, so the event id is still delivered.
        if (info == null) {
            info = new EventOberserInfo();
        }
        EventBus.getDefault().post(info.setEventId(eventId));
    }
}
