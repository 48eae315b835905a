/*
 * Schedules delayed MessageEvent callbacks on a dedicated daemon HandlerThread, using each event's
 * ordinal as the message code. sendMessage posts an event with an optional delay, and
 * removeMessage cancels pending messages of that event. When a message comes due, the code logs
 * that the agent is not responding and runs the event's postAction with the context from the
 * latest getInstance call.
 */
package com.samsung.android.companionapps.softwareupdate.message;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.softwareupdate.util.log.Log;

public class MessageHandler {

    /**
     * The singleton is created eagerly, so the handler thread starts when the class loads.
     */
    private static final MessageHandler instance = new MessageHandler();

    /**
     * Every getInstance call overwrites this field, so a message delivered later uses whichever
     * context was set last.
     */
    private Context context;
    @NonNull
    private final Handler handler;

    private MessageHandler() {
        HandlerThread handlerThread = new HandlerThread("CopyMessageHandler");
        // As a daemon, this thread does not keep the JVM alive.
        handlerThread.setDaemon(true);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                MessageHandler messageHandler = MessageHandler.this;
                dispatchMessage(messageHandler, getContext(messageHandler), msg);
                return true;
            }
        });
    }

    public static Context getContext(MessageHandler ins) {
        return ins.context;
    }

    public static void dispatchMessage(MessageHandler ins, Context context, Message msg) {
        ins.idmHandleMessage(context, msg);
    }

    public static MessageHandler getInstance(Context context) {
        instance.context = context;
        return instance;
    }

    private void idmHandleMessage(Context context, Message msg) {
        Log.E("WFotaAgent not responding.");
        MessageEvent
                .valueOf(msg.what)
                .postAction(context);
    }

    public void removeMessage(MessageEvent event) {
        try {
            Log.I("remove message - " + event);
            handler
                    .removeMessages(event.ordinal());
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }

    public void sendMessage(MessageEvent event, long delayMillis) {
        // A negative delay is clamped to 0, so the message is sent immediately.
        if (delayMillis < 0) {
            Log.W("delayMillis should be nonnegative");
            delayMillis = 0;
        }
        Log.I("Wait DL Message : " + event);
        try {
            Message msg = handler
                    .obtainMessage(event.ordinal());
            if (delayMillis > 0) {
                handler.sendMessageDelayed(msg, delayMillis);
            } else {
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }
}
