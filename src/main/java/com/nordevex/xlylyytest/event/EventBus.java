/*
 * Forwards to greenrobot's default bus, so posts reach subscribers registered here or directly on
 * getDefault; register throws if the subscriber has no @Subscribe method.
 */
package com.nordevex.xlylyytest.event;

/** The app's calls to greenrobot's default EventBus; subscribers use org.greenrobot.eventbus.Subscribe. */
public final class EventBus {
    private EventBus() {
    }

    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
