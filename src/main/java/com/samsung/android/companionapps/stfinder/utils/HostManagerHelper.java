/*
 * Keeps one shared binding to the companion host-manager service and hands its interface to
 * callers once it exists. initHostManagerConnection queues a listener and posts a find message to
 * a handler on a shared background thread. If no interface is held, that handler binds the
 * service; the connection callback then stores the interface, posts a connected message and
 * registers a gear-switch callback. Queued listeners are notified on that thread and then dropped,
 * and get null if binding fails. The query methods call the held interface directly and return
 * fixed fallbacks when it is null or a remote call throws.
 */
package com.samsung.android.companionapps.stfinder.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.WorkerThread;

import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.companionservice.aidl.stfinder.STFHMListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostManagerHelper {
    private static final String ERROR_STRING = "mIUHostManager is null";
    /**
     * These message codes are what WorkerHandler dispatches on, although handleMessage and
     * onServiceConnected use the literal values 0 and 1.
     */
    private static final int MSG_FIND_HOST_MANAGER = 0;
    private static final int MSG_ON_GET_HOST_MANAGER = 1;
    private static final String TAG = "HostManagerHelper";
    /**
     * Static and overwritten by every getInstance(Context) call, so a bind uses the context from
     * the most recent call.
     */
    private static Context mContext;
    private Context mBindContext;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every query method
     * reads it into a local before use.
     */
    private ICompanionServiceInterface mIUHostManager;
    /**
     * Copy-on-write lets callers add listeners from any thread while the worker thread iterates.
     * Each listener is removed once notified, so each listener is called at most once.
     */
    private final List<onCompanionServiceConnectedListener> onCompanionServiceConnectedListeners = new CopyOnWriteArrayList<>();
    public final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName className, IBinder service) {
            STFLog.logWrite(HostManagerHelper.TAG, "mServiceConnection connected - name:" + className + ", service:" + service);
            // The interface is stored before message 1 is posted, so the handler's notification
            // passes a non-null interface.
            HostManagerHelper.this.mIUHostManager = ICompanionServiceInterface.Stub.asInterface(service);
            if (HostManagerHelper.this.mWorkerHandler != null) {
                HostManagerHelper.this.mWorkerHandler.sendEmptyMessage(1);
            }
            // Registration runs on each connection, so after the service reconnects the
            // gear-switch callback is registered again on the new binder.
            HostManagerHelper.this.registerSTFHMListener();
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName className) {
            STFLog.logWrite(HostManagerHelper.TAG, "mServiceConnection disconnected");
            // Until the next connection, queries return their fallback values; listeners are not
            // told of the loss.
            HostManagerHelper.this.mIUHostManager = null;
        }
    };
    /**
     * Binder callback from the service: on a gear switch it reports a connection change for the
     * given device to STFDataWatcher, with the fixed arguments 2, false and true.
     */
    final STFHMListener mSTFHMListener = new STFHMListener.Stub() {
        @Override // com.samsung.android.companionservice.aidl.stfinder.STFHMListener
        public void onSTFSwitchGear(String deviceId) throws RemoteException {
            STFLog.i(HostManagerHelper.TAG, "STFHMListener onSTFSwitchGear with deviceId: " + deviceId);
            STFDataWatcher.INSTANCE.onDeviceConnectionChanged(STFinderCompanion.getInstance().getContext(), deviceId, 2, false, true);
        }
    };
    /**
     * Built when the singleton is created, so the first getInstance call also starts the shared
     * service thread.
     */
    private final WorkerHandler mWorkerHandler = new WorkerHandler(ServiceThread.getLooper());

    /**
     * The context is stored statically before the shared instance is returned, because the handler
     * reads it when it binds.
     */
    public static HostManagerHelper getInstance(Context context) {
        mContext = context;
        return STFHostManagerSingletonHelper.getInstance();
    }

    /**
     * Removing any pending find message before posting one merges repeated calls made before the
     * handler runs into a single bind attempt, while every listener added in between is still
     * notified.
     */
    public void initHostManagerConnection(onCompanionServiceConnectedListener listener) {
        this.onCompanionServiceConnectedListeners.add(listener);
        this.mWorkerHandler.removeMessages(0);
        this.mWorkerHandler.sendEmptyMessage(0);
    }

    /**
     * Called on the service thread with the current interface, which is null when bindService
     * returned false.
     */
    public interface onCompanionServiceConnectedListener {
        @WorkerThread
        void onCSConnected(ICompanionServiceInterface iUHostManager);
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation happen only once across threads.
     */
    public static class STFHostManagerSingletonHelper {
        private static final HostManagerHelper INSTANCE = new HostManagerHelper();

        private STFHostManagerSingletonHelper() {
        }

        public static HostManagerHelper getInstance() {
            return INSTANCE;
        }
    }

    private HostManagerHelper() {
    }

    /**
     * Returns the service's answer, or a not-connected status with type NONE when no interface is
     * held or the remote call throws.
     */
    public ConnectionStatus isConnectedStatus(String deviceId) {
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                ConnectionStatus isConnected = iUHostManager.isConnected(deviceId);
                return isConnected;
            }
            STFLog.e(TAG, "isConnectedStatus mIUHostManager is null");
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception while isConnectedStatus " + e.toString());
        }
        return new ConnectionStatus(false, ConnectionType.NONE);
    }

    /**
     * The fallback is true, not false, so a missing interface or a failed call makes setup count
     * as completed.
     */
    public boolean isSetupWizardCompleted(String deviceId) {
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                return iUHostManager.isSetupWizardCompleted(deviceId);
            }
            STFLog.e(TAG, "isSetupWizardCompleted mIUHostManager is null");
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception isSetupWizardCompleted " + e);
        }
        return true;
    }

    /**
     * A missing interface or a remote failure both yield false.
     */
    public boolean stfKidsModeEnabled(String deviceId) {
        STFLog.i(TAG, "fetching kids mode value");
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                return iUHostManager.stfKidsModeEnabled(deviceId);
            }
            STFLog.e(TAG, "stfKidsModeEnabled mIUHostManager is null");
            return false;
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception while stfKidsModeEnabled " + e.toString());
            return false;
        }
    }

    /**
     * True only between a connect callback and the next disconnect callback.
     */
    public boolean isBackendAvailable() {
        return this.mIUHostManager != null;
    }

    /**
     * getModelNumber, getModelName and getWatchVersion follow one pattern: start with an empty
     * string and keep it when the interface is missing or the remote call throws.
     */
    public String getModelNumber(String deviceId) {
        String modelNumber = "";
        STFLog.i(TAG, "getModelNumber");
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                modelNumber = iUHostManager.getSTFModelNumber(deviceId);
            } else {
                STFLog.e(TAG, "getModelNumber mIUHostManager is null");
            }
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception while getModelNumber " + e.toString());
        }
        return modelNumber;
    }

    public String getModelName(String deviceId) {
        String modelName = "";
        STFLog.i(TAG, "getModelName");
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                modelName = iUHostManager.getSTFModelName(deviceId);
            } else {
                STFLog.e(TAG, "getModelName mIUHostManager is null");
            }
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception while getModelName " + e.toString());
        }
        return modelName;
    }

    public String getWatchVersion(String deviceId) {
        String watchVersion = "";
        STFLog.i(TAG, "getWatchVersion");
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                watchVersion = iUHostManager.getSTFWatchVersion(deviceId);
            } else {
                STFLog.e(TAG, "getWatchVersion mIUHostManager is null");
            }
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception while getWatchVersion " + e.toString());
        }
        return watchVersion;
    }

    /**
     * Called from onServiceConnected; if no interface is held it only logs, under a message naming
     * getWatchVersion.
     */
    public void registerSTFHMListener() {
        try {
            ICompanionServiceInterface iUHostManager = this.mIUHostManager;
            if (iUHostManager != null) {
                iUHostManager.registerSTFHMListener(this.mSTFHMListener);
            } else {
                STFLog.e(TAG, "getWatchVersion mIUHostManager is null");
            }
        } catch (RemoteException e) {
            STFLog.e(TAG, "Exception registerSTFHMListener " + e.toString());
        }
    }

    /**
     * Runs on the shared service thread, so binding and listener notification happen off the
     * caller's thread, one message at a time.
     */
    public final class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        private void notifCompanionServiceConnected() {
            // A CopyOnWriteArrayList iterator walks a snapshot, so removing from the list inside
            // the loop is allowed. Listeners added during the loop wait for the next notification.
            Iterator<onCompanionServiceConnectedListener> iterator = HostManagerHelper.this.onCompanionServiceConnectedListeners.iterator();
            while (iterator.hasNext()) {
                onCompanionServiceConnectedListener listener = iterator.next();
                // Passes whatever interface is held at this moment, possibly null.
                listener.onCSConnected(HostManagerHelper.this.mIUHostManager);
                HostManagerHelper.this.onCompanionServiceConnectedListeners.remove(listener);
            }
            // Removing only notified listeners means a later connection reaches only listeners
            // not yet notified.
        }

        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            // Message 0: if an interface is already held, queued listeners are notified at once;
            // otherwise a bind starts and they stay queued until message 1 arrives.
            if (i == 0) {
                try {
                    STFLog.i(HostManagerHelper.TAG, "MSG_FIND_HOST_MANAGER - mIUHostManager:" + HostManagerHelper.this.mIUHostManager);
                    if (HostManagerHelper.this.mIUHostManager != null) {
                        notifCompanionServiceConnected();
                        return;
                    }
                    // Without a context from getInstance no bind is possible, and queued listeners
                    // remain waiting with nothing to trigger them.
                    if (HostManagerHelper.mContext == null) {
                        STFLog.logWrite(HostManagerHelper.TAG, "Context is null");
                        STFLog.e(HostManagerHelper.TAG, "Context is null");
                        return;
                    }
                    Intent intent = new Intent("com.samsung.android.hostmanager.service.IUWRHostManager");
                    intent.putExtra("binderName", "com.samsung.android.hostmanager.service.IUWRHostManager");
                    // Limiting the intent to this app's own package means the service is resolved
                    // only inside it.
                    intent.setPackage(HostManagerHelper.mContext.getPackageName());
                    HostManagerHelper.this.mBindContext = HostManagerHelper.mContext;
                    // BIND_AUTO_CREATE creates the service if it is not running. A true result
                    // only means binding started; the interface arrives later in
                    // onServiceConnected.
                    Boolean bind = Boolean.valueOf(HostManagerHelper.this.mBindContext.bindService(intent, HostManagerHelper.this.mServiceConnection, Context.BIND_AUTO_CREATE));
                    STFLog.i(HostManagerHelper.TAG, "MSG_FIND_HOST_MANAGER - mServiceConnection: " + HostManagerHelper.this.mServiceConnection + ", bind: " + bind + ", mBindContext:" + HostManagerHelper.this.mBindContext + ", mContext:" + HostManagerHelper.mContext);
                    // When the bind is refused, listeners are notified now with a null interface
                    // instead of waiting for a connection that will not come.
                    if (!bind.booleanValue()) {
                        STFLog.e(HostManagerHelper.TAG, "MSG_FIND_HOST_MANAGER bind is false");
                        notifCompanionServiceConnected();
                    }
                } catch (Exception e) {
                    // Any exception, such as a SecurityException from bindService, is only logged,
                    // and listeners stay queued.
                    STFLog.e(HostManagerHelper.TAG, e.getMessage());
                }
            } else if (i != 1) {
                STFLog.i(HostManagerHelper.TAG, "invalid what : " + msg.what);
            } else {
                STFLog.i(HostManagerHelper.TAG, "MSG_ON_GET_HOST_MANAGER - mIUHostManager:" + HostManagerHelper.this.mIUHostManager);
                notifCompanionServiceConnected();
            }
        }
    }

    /**
     * Lazily starts one HandlerThread that all callers share.
     */
    public static class ServiceThread {
        private static final String THREAD_NAME = "service_thread";
        private static HandlerThread sHandlerThread;

        /**
         * Both the synchronized method and the inner class lock ensure the thread is created and
         * started once. HandlerThread.getLooper blocks until that thread's looper is ready, so the
         * returned looper is never null for a started thread.
         */
        public static synchronized Looper getLooper() {
            Looper looper;
            synchronized (ServiceThread.class) {
                if (sHandlerThread == null) {
                    sHandlerThread = new HandlerThread(THREAD_NAME);
                    sHandlerThread.start();
                }
                looper = sHandlerThread.getLooper();
            }
            return looper;
        }
    }
}
