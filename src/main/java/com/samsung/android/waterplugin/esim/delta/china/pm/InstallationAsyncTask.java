/*
 * Runs on AsyncTask's background executor. It gets the installer from
 * MnoEsimPackageControllerFactory and calls install for each pack in list order. Each call blocks
 * up to 120 seconds on a latch until the installer reports a status other than pending. exit() and
 * cancel() are checked only between packages, so a package already started runs until its status
 * or its timeout. Messages reach the handler only when one is set.
 */
package com.samsung.android.waterplugin.esim.delta.china.pm;

import android.app.Activity;
import android.content.pm.PackageInstaller;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Installs the packages one after the other, in the background, with the app's own install
 * permission. The handler hears 201 for each package done (data: "packageName",
 * "package_index"), 317 with the package whose install failed (the rest still go on), and 202
 * once all are through. exit() stops it before the next package.
 */
public class InstallationAsyncTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "tEsim:InstallationAsyncTask";
    /**
     * A pending-user-action status does not end the wait. A package that needs confirmation
     * therefore fails with STATUS_FAILURE after 120 seconds unless a final status comes first.
     */
    private static final long INSTALL_TIMEOUT_SECONDS = 120;

    private final Activity mContext;
    private final ArrayList<InstallPack> mPacks;
    private Handler mHandler;
    /**
     * The field is volatile because exit() may run on a different thread from the loop that checks
     * it.
     */
    private volatile boolean mExit;

    public InstallationAsyncTask(Activity context, ArrayList<InstallPack> packs) {
        this.mContext = context;
        this.mPacks = packs;
    }

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public void exit() {
        mExit = true;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        IInstaller installer;
        try {
            installer = MnoEsimPackageControllerFactory.getInstaller(mContext);
        } catch (SecurityException | NoSuchMethodException e) {
            EsimLog.e(TAG, "no installer: " + e);
            // Only 202 is sent, with no 201 or 317.
            send(202, null);
            return null;
        }
        for (int index = 0; index < mPacks.size() && !mExit && !isCancelled(); index++) {
            InstallPack pack = mPacks.get(index);
            int status = install(installer, pack);
            EsimLog.d(TAG, pack.getPackName() + " installed with status " + status);
            if (status != PackageInstaller.STATUS_SUCCESS) {
                // obj is the InstallPack itself, and the 201 for the same pack still follows.
                send(317, pack);
            }
            Message message = Message.obtain();
            message.what = 201;
            Bundle bundle = new Bundle();
            bundle.putString("packageName", pack.getPackName());
            bundle.putInt("package_index", index);
            message.setData(bundle);
            sendMessage(message);
        }
        // exit() also holds back the final 202. A cancel() alone ends the loop but still sends
        // 202.
        if (!mExit) {
            send(202, null);
        }
        return null;
    }

    /** Waits for the package's status; a package that gets none in time counts as failed. */
    static int install(IInstaller installer, InstallPack pack) {
        CountDownLatch done = new CountDownLatch(1);
        int[] result = {PackageInstaller.STATUS_FAILURE};
        installer.installPackage(pack, new OnstatusReturned() {
            @Override
            public void packageInstalled(String packageName, int status) {
                // Pending user action is skipped, so the latch waits for a final status.
                if (status != PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    result[0] = status;
                    done.countDown();
                }
            }

            @Override
            public void packageUninstalled(String packageName, int status) {
            }
        });
        try {
            done.await(INSTALL_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again after await has cleared it. The result stays
            // STATUS_FAILURE unless a status came first.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }

    private void send(int what, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        sendMessage(message);
    }

    private void sendMessage(Message message) {
        // The handler is read once, so a setHandler running at the same time cannot change it
        // between the null check and the send.
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
