// Stand-in for the vendor's wearable remote event handler library (not served by any registry):
// a Handler on the main looper that carries the id it is registered under and the listener that
// its subclasses hand each event to from handleMessage.
package com.samsung.android.wreventhandler.base;

import android.os.Handler;
import android.os.Looper;

public class BaseEventHandler extends Handler {
    private int id;
    private EventHandlerListener listener;

    public BaseEventHandler() {
        super(Looper.getMainLooper());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public EventHandlerListener getListener() {
        return listener;
    }

    public void setListener(EventHandlerListener listener) {
        this.listener = listener;
    }
}
