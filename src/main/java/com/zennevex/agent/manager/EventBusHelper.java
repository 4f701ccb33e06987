/*
 * Thin wrapper over the default greenrobot EventBus that ignores null arguments and checks
 * registration state before registering or unregistering.
 */
package com.zennevex.agent.manager;

import com.zennevex.agent.event.Observer;
import com.zennevex.agent.event.Payload;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: EventBus封装工具类
 */
public class EventBusHelper {

    public static void post(Payload microEvent) {
        if (microEvent == null) return;
        EventBus.getDefault().post(microEvent);
    }

    public static void register(Observer subscriber) {
        if (subscriber == null) return;
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check makes repeated register calls harmless; EventBus itself throws
        // when an already registered subscriber is registered again.
        if (!eventBus.isRegistered(subscriber)) eventBus.register(subscriber);
    }

    public static void unregister(Observer subscriber) {
        if (subscriber == null) return;
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber)) eventBus.unregister(subscriber);
    }
}
