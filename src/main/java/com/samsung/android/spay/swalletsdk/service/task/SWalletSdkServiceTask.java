/*
 * Wraps one command sent to a remote service over Android Messenger IPC and tracks it through
 * NOT_STARTED, STARTED and DONE. A caller builds the task with a command and a Bundle, then calls
 * execute once with the service Messenger and a completion listener. execute sends a Message whose
 * what is the command value and whose replyTo is this task's reply Messenger. doComplete moves the
 * task to DONE, notifies the listener and drops the reply Messenger. execute itself calls
 * doComplete when the service is missing or the send fails.
 */
package com.samsung.android.spay.swalletsdk.service.task;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.smartdevice.q;
import com.samsung.android.spay.swalletsdk.service.TaskCompleteListener;
import com.samsung.android.spay.swalletsdk.share.SWalletSdkServiceCommand;
import com.samsung.android.spay.swalletsdk.share.SWalletSdkServiceResultCode;
import app.common.util.log.PutAppToSleepState;

public final class SWalletSdkServiceTask {

    /**
     * Log prefix built once from the identity hash and the command, e.g.
     * "SWalletSdkServiceTask@1a2b3c,SHOW_NOTIFICATION".
     */
    public final String tag;
    public final SWalletSdkServiceCommand command;
    public final Bundle data;
    public TaskCompleteListener taskCompleteListener;

    /**
     * Every task starts NOT_STARTED, and execute accepts a task only in this state.
     */
    public SWalletSdkServiceTask.TASK_STATUS status = SWalletSdkServiceTask.TASK_STATUS.NOT_STARTED;
    public Messenger replyMessenger;

    /**
     * Shared by all tasks; the static block starts it so its looper exists before any constructor
     * calls getLooper.
     */
    public static final HandlerThread resultThread = new HandlerThread("SWalletSdkTaskResultHandler");

    static {
        resultThread.start();
    }

    public SWalletSdkServiceTask(SWalletSdkServiceCommand command, Bundle bundle) {
        this.command = command;
        // command must already be assigned here because createTag reads it; otherwise the tag
        // would end in "null".
        this.tag = createTag();
        this.data = bundle;
        // replies from the remote service are handled on the shared result thread
        this.replyMessenger = new Messenger(new q(this, resultThread.getLooper(), 6));
    }

    /**
     * Synchronized so that concurrent completions see one consistent status. A call after DONE
     * only logs an error and returns, so the listener is not notified a second time. A null bundle
     * is replaced by an empty one.
     */
    public synchronized void doComplete(SWalletSdkServiceResultCode resultCode, Bundle bundle) {
        PutAppToSleepState.log(this.tag, "doComplete(), result:" + resultCode + ", status:" + this.status + " to DONE, b:" + bundle);
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (this.status == SWalletSdkServiceTask.TASK_STATUS.DONE) {
            Log.println(6, "WalletSDK", PutAppToSleepState.formatMessage(this.tag, "unexpected request"));
            return;
        }
        setStatus(SWalletSdkServiceTask.TASK_STATUS.DONE);
        PutAppToSleepState.log(this.tag, "sdkResultListener is null");
        TaskCompleteListener listener = this.taskCompleteListener;
        if (listener != null) {
            listener.onTaskComplete();
            // The listener is cleared after it runs, so it fires at most once per task.
            this.taskCompleteListener = null;
        } else {
            PutAppToSleepState.log(this.tag, "TaskCompleteListener is null");
        }
        // After completion the task no longer holds its reply Messenger.
        this.replyMessenger = null;
    }

    public void setStatus(SWalletSdkServiceTask.TASK_STATUS newStatus) {
        String logTag = this.tag;
        Log.println(3, "WalletSDK", PutAppToSleepState.formatMessage(logTag, "task status: " + this.status + " > " + newStatus));
        this.status = newStatus;
    }

    public String createTag() {
        return "SWalletSdkServiceTask@" + Integer.toHexString(hashCode()) + "," + this.command;
    }

    public boolean isNotStarted() {
        return this.status == SWalletSdkServiceTask.TASK_STATUS.NOT_STARTED;
    }

    /**
     * A second call throws IllegalStateException. The listener passed in is stored before that
     * check is made.
     */
    public void execute(Messenger messenger, TaskCompleteListener taskCompleteListener) {
        String logTag = this.tag;
        PutAppToSleepState.log(logTag, "execute(), service:" + messenger + ", tcl:" + taskCompleteListener);
        this.taskCompleteListener = taskCompleteListener;
        if (this.status != SWalletSdkServiceTask.TASK_STATUS.NOT_STARTED) {
            throw new IllegalStateException("already started task, " + this.status);
        }
        setStatus(SWalletSdkServiceTask.TASK_STATUS.STARTED);
        // With no service Messenger nothing is sent, and the task completes at once with
        // ERROR_BIND_REQUEST_FAILED.
        if (messenger == null) {
            Log.println(6, "WalletSDK", PutAppToSleepState.formatMessage(this.tag, "service is null, maybe bind request failed due to some reasons."));
            doComplete(SWalletSdkServiceResultCode.ERROR_BIND_REQUEST_FAILED, null);
            return;
        }
        try {
            Bundle bundle = this.data;
            int value = this.command.getValue();
            // The message's what is the command code and both args are 0; for example,
            // SET_MARKETING is sent with what 3.
            Message message = Message.obtain(null, value, 0, 0);
            message.replyTo = this.replyMessenger;
            message.setData(bundle);
            PutAppToSleepState.log(this.tag, "[s->a, msg send] " + this.command + ", what:" + message.what);
            messenger.send(message);
        } catch (RemoteException e) {
            PutAppToSleepState.logException(e, this.tag);
            doComplete(SWalletSdkServiceResultCode.ERROR_REMOTE_EXCEPTION, null);
        }
    }

    enum TASK_STATUS {
        NOT_STARTED,
        STARTED,
        DONE
    }
}
