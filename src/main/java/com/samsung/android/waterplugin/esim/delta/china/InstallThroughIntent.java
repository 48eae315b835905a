/*
 * Runs as its own thread. It gets the installer from MnoEsimPackageControllerFactory and installs
 * each pack in list order, blocking on a latch until the package reports a final status or 300
 * seconds pass. When the status is pending user action, the confirmation intent kept by
 * MnoEsimPackageInstaller is started and the wait goes on. Messages go to the handler, and without
 * one they are dropped. An interrupt stops the loop before the next pack, but 202 is still sent.
 */
package com.samsung.android.waterplugin.esim.delta.china;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.waterplugin.esim.delta.china.pm.IInstaller;
import com.samsung.android.waterplugin.esim.delta.china.pm.InstallPack;
import com.samsung.android.waterplugin.esim.delta.china.pm.MnoEsimPackageControllerFactory;
import com.samsung.android.waterplugin.esim.delta.china.pm.MnoEsimPackageInstaller;
import com.samsung.android.waterplugin.esim.delta.china.pm.OnstatusReturned;
import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Installs the packages one after the other where the app may not install by itself: the
 * platform asks the user to confirm each one (its intent is started from the activity, in a new
 * task when newTask is set). The handler hears the same messages as from InstallationAsyncTask:
 * 201 per package, 317 with a package that was not installed, 202 at the end.
 */
public class InstallThroughIntent extends Thread {
    private static final String TAG = "tEsim:InstallThroughIntent";
    /**
     * This is the wait per package, with the user's confirmation included. On a timeout the
     * package counts as STATUS_FAILURE.
     */
    private static final long CONFIRM_TIMEOUT_SECONDS = 300;

    private final Activity mActivity;
    private final ArrayList<InstallPack> mPacks;
    private final boolean mNewTask;
    /**
     * The field is not volatile; setting it before start() makes it visible to run through the
     * start happens-before rule.
     */
    private Handler mHandler;

    public InstallThroughIntent(Activity activity, ArrayList<InstallPack> packs, boolean newTask) {
        super("INSTALL_THROUGH_INTENT");
        this.mActivity = activity;
        this.mPacks = packs;
        this.mNewTask = newTask;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void run() {
        IInstaller installer;
        try {
            installer = MnoEsimPackageControllerFactory.getInstaller(mActivity);
        } catch (SecurityException | NoSuchMethodException e) {
            EsimLog.e(TAG, "no installer: " + e);
            send(202, null, null);
            return;
        }
        for (int index = 0; index < mPacks.size() && !isInterrupted(); index++) {
            InstallPack pack = mPacks.get(index);
            int status = installWithConfirmation(installer, pack);
            EsimLog.d(TAG, pack.getPackName() + " finished with status " + status);
            // A failed pack still gets its 201 after the 317, so the receiver hears a 201 for
            // every pack tried, and the loop moves on.
            if (status != PackageInstaller.STATUS_SUCCESS) {
                send(317, pack, null);
            }
            Bundle bundle = new Bundle();
            bundle.putString("packageName", pack.getPackName());
            // index is the 0-based position in mPacks: for three packs the 201 messages carry 0, 1
            // and 2.
            bundle.putInt("package_index", index);
            send(201, null, bundle);
        }
        send(202, null, null);
    }

    private int installWithConfirmation(IInstaller installer, InstallPack pack) {
        CountDownLatch done = new CountDownLatch(1);
        // The array lets the callback hand the status back. It stays STATUS_FAILURE if no final
        // status arrives before the timeout.
        int[] result = {PackageInstaller.STATUS_FAILURE};
        installer.installPackage(pack, new OnstatusReturned() {
            @Override
            public void packageInstalled(String packageName, int status) {
                // Pending user action is not final: the latch stays open while the user confirms,
                // and the next status call ends the wait.
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    askUser(installer);
                    return;
                }
                result[0] = status;
                done.countDown();
            }

            @Override
            public void packageUninstalled(String packageName, int status) {
            }
        });
        try {
            // The boolean that await returns is ignored, so a timeout falls through with whatever
            // result holds.
            done.await(CONFIRM_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // await clears the interrupt flag when it throws. Setting the flag again lets the loop
            // in run see isInterrupted and stop.
            interrupt();
        }
        return result[0];
    }

    /** The platform's confirmation screen opens over the activity. */
    private void askUser(IInstaller installer) {
        // Only MnoEsimPackageInstaller keeps a confirmation intent. With another installer nothing
        // opens, and the wait runs until a final status or the timeout.
        Intent confirm = installer instanceof MnoEsimPackageInstaller
                ? ((MnoEsimPackageInstaller) installer).getUserActionIntent() : null;
        if (confirm == null) {
            return;
        }
        if (mNewTask) {
            // The flag starts the confirmation screen in a new task instead of the activity's
            // task.
            confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The start is posted to the activity's UI thread, and the callback returns without
        // waiting for it.
        mActivity.runOnUiThread(() -> mActivity.startActivity(confirm));
    }

    private void send(int what, Object obj, Bundle data) {
        // The handler is read once into a local, so a setHandler running at the same time cannot
        // change it between the check and the use.
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what, obj);
        if (data != null) {
            message.setData(data);
        }
        handler.sendMessage(message);
    }
}
