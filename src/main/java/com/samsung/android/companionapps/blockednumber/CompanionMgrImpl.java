/*
 * Runs blocked-number transactions one at a time on a background HandlerThread. enqueueWork turns
 * a bundle into a Message whose what is the action type id and whose obj is the device id.
 * handleMessage then hands each bundle, in arrival order, to TxActionServiceImpl. When a response
 * is given, it is stored in the shared ResponseMgr under a fresh transaction id, and that id is
 * written into the bundle as TRANSACTION_ID. For BLOCK_NUMBER, any queued but unhandled message
 * for the same device is removed first.
 */
package com.samsung.android.companionapps.blockednumber;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import android.os.Process;
import androidx.annotation.NonNull;

import com.samsung.android.companionapps.blockednumber.tx.TxActionServiceImpl;
import com.samsung.android.companionapps.blockednumber.tx.action.TxActionType;
import com.samsung.android.companionapps.blockednumber.tx.response.Response;
import com.samsung.android.companionapps.blockednumber.tx.response.ResponseMgr;

public class CompanionMgrImpl implements CompanionMgr, Handler.Callback {
    private static final String TAG = "CompanionMgrImpl";
    private static final ResponseMgr mResponseMgr = ResponseMgr.getInstance();
    private Handler mHandler;
    private long mLastTransactionId;

    public static class Singleton {
        /**
         * The nested holder delays construction, and so the start of the worker thread, until the
         * first getInstance call.
         */
        private static final CompanionMgr INSTANCE = new CompanionMgrImpl();

        private Singleton() {
        }

        public static CompanionMgr get() {
            return INSTANCE;
        }
    }

    public CompanionMgrImpl() {
        // All queued work runs one item at a time on this single thread.
        HandlerThread worker = new HandlerThread("CompanionMgrImpl", Process.THREAD_PRIORITY_BACKGROUND);
        worker.start();
        this.mHandler = new Handler(worker.getLooper(), this);
    }

    /**
     * Ids come from the wall clock but are kept strictly increasing. If two calls read 1000, the
     * second gets 1001. A clock that moved backwards also continues from the last id plus one.
     */
    private synchronized long createTransactionId() {
        long id = System.currentTimeMillis();
        if (id <= mLastTransactionId) {
            id = mLastTransactionId + 1;
        }
        mLastTransactionId = id;
        return id;
    }

    public static synchronized CompanionMgr getInstance() {
        return Singleton.get();
    }

    @Override // com.samsung.android.companionapps.blockednumber.CompanionMgr
    public void enqueueWork(Bundle bundle, Response response) {
        Log.v(TAG, "launchService tx req : " + bundle.toString());
        // The bundle must carry ACTION_TYPE, or actionType.getId() below throws
        // NullPointerException.
        TxActionType actionType = (TxActionType) bundle.getSerializable("ACTION_TYPE");
        String deviceId = bundle.getString("DEVICE_ID");
        if (actionType == TxActionType.BLOCK_NUMBER) {
            // Handler matches the obj argument by reference, not by string equality.
            Log.e(TAG, "remove pending works deviceId : " + deviceId + ", result : " + this.mHandler.hasMessages(actionType.getId(), deviceId));
            this.mHandler.removeMessages(actionType.getId(), deviceId);
        }
        // The device id is kept in obj so that a later BLOCK_NUMBER request can find and remove
        // this message.
        Message msg = this.mHandler.obtainMessage(actionType.getId(), deviceId);
        // With no response, no transaction id is created and the bundle carries no TRANSACTION_ID.
        if (response != null) {
            long transactionId = createTransactionId();
            mResponseMgr.push(transactionId, response);
            bundle.putLong("TRANSACTION_ID", transactionId);
        }
        msg.setData(bundle);
        this.mHandler.sendMessage(msg);
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(@NonNull Message msg) {
        Bundle data = msg.getData();
        TxActionServiceImpl.getInstance().processAction(data);
        // Returning true tells the Handler the message was consumed.
        return true;
    }
}
