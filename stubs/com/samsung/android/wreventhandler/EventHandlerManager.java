// Stand-in for the vendor's wearable remote event handler library (not served by any registry):
// keeps the registered event handlers in order (several may share an id, one per module that
// listens) and posts each event to every handler of its id. lock guards a walk over the list.
package com.samsung.android.wreventhandler;

import android.os.Message;

import com.samsung.android.wreventhandler.base.BaseEventHandler;
import com.samsung.android.wreventhandler.base.EventHandlerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class EventHandlerManager {
    private final List<BaseEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final ReentrantLock lock = new ReentrantLock();

    public List<BaseEventHandler> getHandlers() {
        return handlers;
    }

    public List<BaseEventHandler> getHandlerList() {
        return handlers;
    }

    public ReentrantLock getLock() {
        return lock;
    }

    /** Registers the handler with its listener; registering the same handler again changes nothing. */
    public void register(BaseEventHandler handler, EventHandlerListener listener) {
        handler.setListener(listener);
        lock.lock();
        try {
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        } finally {
            lock.unlock();
        }
    }

    public void unregister(BaseEventHandler handler) {
        lock.lock();
        try {
            if (handlers.remove(handler)) {
                handler.removeCallbacksAndMessages(null);
                handler.setListener(null);
            }
        } finally {
            lock.unlock();
        }
    }

    /** Posts event `what` with `obj` to every handler registered under handlerId; false if none. */
    public boolean dispatchEvent(int handlerId, int what, Object obj) {
        boolean sent = false;
        for (BaseEventHandler handler : handlers) {
            if (handler.getId() == handlerId) {
                sent |= handler.sendMessage(Message.obtain(handler, what, obj));
            }
        }
        return sent;
    }

    public void destroy() {
        lock.lock();
        try {
            for (BaseEventHandler handler : handlers) {
                handler.removeCallbacksAndMessages(null);
                handler.setListener(null);
            }
            handlers.clear();
        } finally {
            lock.unlock();
        }
    }
}
