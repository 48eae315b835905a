/*
 * installPackage streams the pack's file into a full-install session, registers a receiver for an
 * action unique to that session, and commits with a broadcast PendingIntent for that action. The
 * platform's status arrives later at the receiver, which passes each status on to the observer. A
 * pending-user-action status keeps the receiver registered and stores the confirmation intent,
 * while any other status unregisters it. A failure before commit abandons the session and reports
 * STATUS_FAILURE at once.
 */
package com.samsung.android.waterplugin.esim.delta.china.pm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import com.samsung.android.waterplugin.esim.log.EsimLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs a package file through the platform's PackageInstaller session. With the install
 * permission the session completes by itself; without it the status is
 * STATUS_PENDING_USER_ACTION, and the observer hears that status (the intent that asks the user
 * is kept for InstallThroughIntent: getUserActionIntent).
 */
public class MnoEsimPackageInstaller implements IInstaller {
    private static final String TAG = "tEsim:MnoEsimPackageInstaller";
    private static final String ACTION_INSTALL_STATUS = "com.samsung.android.waterplugin.esim.ACTION_INSTALL_STATUS";

    private final Context mContext;
    /**
     * Only the latest pending request is kept, so a later package's request replaces an earlier
     * one. The receiver writes the field and other threads read it.
     */
    private volatile Intent lastUserActionIntent;

    public MnoEsimPackageInstaller(Context context) {
        this.mContext = context;
    }

    @Override
    public void installPackage(InstallPack pack, OnstatusReturned observer) {
        PackageInstaller installer = mContext.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params =
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        // The package name is given to the session, and the staged file has to match it.
        params.setAppPackageName(pack.getPackName());
        File file = new File(pack.getPath());
        try {
            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = session.openWrite(pack.getPackName(), 0, file.length())) {
                    // The file is copied in 64 KiB chunks until read returns -1.
                    byte[] buffer = new byte[65536];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    // fsync writes the staged bytes through to storage before the session is
                    // committed.
                    session.fsync(out);
                }
                // Each session gets its own action, e.g. session 42 gets ACTION_INSTALL_STATUS.42,
                // so installs running at the same time each reach only their own receiver.
                String action = ACTION_INSTALL_STATUS + "." + sessionId;
                // The receiver is registered before commit, so a status broadcast cannot arrive
                // while no receiver exists.
                registerStatusReceiver(action, pack.getPackName(), observer);
                // setPackage limits the broadcast to this app.
                Intent intent = new Intent(action).setPackage(mContext.getPackageName());
                // Using sessionId as the request code keeps each PendingIntent separate.
                // FLAG_MUTABLE lets the platform add the status extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, sessionId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                session.commit(pendingIntent.getIntentSender());
            } catch (IOException | SecurityException e) {
                // Abandoning the session drops its staged data, and the exception is then thrown
                // again to the outer catch.
                installer.abandonSession(sessionId);
                throw e;
            }
        } catch (IOException | SecurityException e) {
            EsimLog.e(TAG, "installPackage() " + pack.getPackName() + " : " + e);
            // This is reported on the caller's thread before installPackage returns, so a caller
            // waiting on a latch is released at once.
            observer.packageInstalled(pack.getPackName(), PackageInstaller.STATUS_FAILURE);
        }
    }

    private void registerStatusReceiver(String action, String packageName, OnstatusReturned observer) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a status extra counts as STATUS_FAILURE.
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                EsimLog.d(TAG, "install status of " + packageName + " : " + status);
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    // The receiver stays registered, because the final status comes later to the
                    // same action.
                    lastUserActionIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                } else {
                    context.unregisterReceiver(this);
                }
                observer.packageInstalled(packageName, status);
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33, RECEIVER_NOT_EXPORTED makes the receiver refuse broadcasts from other
            // apps.
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
    }

    /** The confirmation screen the platform asked for last, or null. */
    public Intent getUserActionIntent() {
        return lastUserActionIntent;
    }

    @Override
    public int getStorageErrorCode() {
        return PackageInstaller.STATUS_FAILURE_STORAGE;
    }
}
