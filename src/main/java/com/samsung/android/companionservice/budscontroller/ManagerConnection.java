/*
 * Binds to a manager app and talks to it through a pair of Messengers. onServiceConnected records
 * the peer's package and wraps its binder for sending. It also creates a receiving Messenger and
 * sends that in a MSG_ID_CONNECTED handshake so the peer can reply. Each incoming message is
 * copied and posted as a MessageTask to the injected handler, which passes it to the listener on
 * that handler's thread. A disconnect drops both Messengers.
 */
package com.samsung.android.companionservice.budscontroller;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.samsung.android.companionservice.log.Log;

class ManagerConnection implements ServiceConnection {
    private static final String TAG = "BudsController_ManagerConnection";
    private final OnReceiveListener mListener;
    private final Handler mHandler;
    private Messenger mMessengerReceiver;
    private Messenger mMessengerSender;
    private String mPackageName;

    public ManagerConnection(OnReceiveListener msgr, Handler handler) {
        mListener = msgr;
        mHandler = handler;
    }

    /**
     * The message is recycled right after the listener returns, so listeners must not keep it.
     */
    public static void deliverMessage(ManagerConnection mgrConn, Message msg) {
        mgrConn.mListener.onReceived(mgrConn, msg);
        msg.recycle();
    }

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public void onBindingDied(ComponentName name) {
        Log.i(TAG, "onBindingDied() : name=" + name);
    }

    @Override
    public void onNullBinding(ComponentName name) {
        Log.i(TAG, "onNullBinding() : name=" + name);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i(TAG, "onServiceConnected() : name=" + name + ", service=" + service);
        mPackageName = name.getPackageName();
        mMessengerSender = new Messenger(service);
        mMessengerReceiver = new Messenger(new Handler(msg -> {
            Log.i(TAG, "handleMessage() : " + msg);
            // Message.obtain(msg) makes a copy because Android recycles the original once this
            // callback returns; the copy lives until deliverMessage recycles it.
            mHandler.post(new MessageTask(this, Message.obtain(msg), 0));
            return true;
        }));
        // The receiver travels as the message's obj, giving the peer a channel back to this
        // connection.
        send(Message.obtain(null, MsgConstant.MSG_ID_CONNECTED, mMessengerReceiver));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i(TAG, "onServiceDisconnected() : name=" + name);
        mMessengerReceiver = null;
        mMessengerSender = null;
    }

    /**
     * Before onServiceConnected, or after a disconnect, the sender is null. The resulting
     * exception, like any send failure, is only logged and the message is dropped.
     */
    public void send(Message msg) {
        try {
            Log.i(TAG, "send() : " + msg);
            mMessengerSender.send(msg);
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "send() : Exception : " + e);
        }
    }

    public interface OnReceiveListener {
        void onReceived(ManagerConnection mgrConn, Message msg);
    }
}
