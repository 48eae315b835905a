// Stand-in for the vendor's wearable remote event handler library (not served by any registry):
// keeps the registered event handlers by id and posts each event to the handler of its id.
package com.samsung.android.wreventhandler;

import android.os.Message;

import com.samsung.android.wreventhandler.base.BaseEventHandler;
import com.samsung.android.wreventhandler.base.EventHandlerListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventHandlerManager {
    private final Map<Integer, BaseEventHandler> handlers = new ConcurrentHashMap<>();

    public Map<Integer, BaseEventHandler> getHandlers() {
        return handlers;
    }

    /** Registers the handler under its id, replacing one of the same id, with its listener. */
    public void register(BaseEventHandler handler, EventHandlerListener listener) {
        handler.setListener(listener);
        handlers.put(handler.getId(), handler);
    }

    public void unregister(BaseEventHandler handler) {
        if (handlers.remove(handler.getId(), handler)) {
            handler.removeCallbacksAndMessages(null);
            handler.setListener(null);
        }
    }

    /** Posts event `what` with `obj` to the handler registered under handlerId; false if none. */
    public boolean dispatchEvent(int handlerId, int what, Object obj) {
        BaseEventHandler handler = handlers.get(handlerId);
        if (handler == null) {
            return false;
        }
        return handler.sendMessage(Message.obtain(handler, what, obj));
    }

    public void destroy() {
        for (BaseEventHandler handler : handlers.values()) {
            handler.removeCallbacksAndMessages(null);
            handler.setListener(null);
        }
        handlers.clear();
    }
}
