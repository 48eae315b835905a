/*
 * Runs app package installation for the eSIM flow on a dedicated background HandlerThread and
 * relays progress to the caller's Handler. The constructor starts the thread and binds a
 * LocalHandler to its looper. installPackages hands the packs to either a silent-install task or
 * an intent-based installer, and both report to that local handler. LocalHandler translates their
 * codes into the caller's codes: 201 becomes 310 carrying the package index, 202 becomes 316, and
 * 317 is forwarded with its object. stopInstallation cancels the task, drops queued local messages
 * and closes the thread, leaving the local handler and thread references null.
 */
package com.samsung.android.waterplugin.esim.delta.china;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils;
import com.samsung.android.waterplugin.esim.delta.china.pm.HandlerThreadUtils;
import com.samsung.android.waterplugin.esim.delta.china.pm.InstallPack;
import com.samsung.android.waterplugin.esim.delta.china.pm.InstallationAsyncTask;
import com.samsung.android.waterplugin.esim.delta.china.pm.InstallationUtils;
import com.samsung.android.waterplugin.esim.log.EsimLog;
import com.samsung.android.waterplugin.esim.utils.EsimUIUtil;
import com.samsung.android.waterplugin.utils.HostManagerUtils;

import java.util.ArrayList;

public class MnoEsimInstallationManager {

    private static final String TAG = "tEsim:MnoEsimInstallationManager";
    private Activity mContext;
    /**
     * Caller's handler, which receives the translated codes 310, 316 and 317; stopInstallation
     * also removes any 315 message still queued on it.
     */
    private Handler mHandler;
    private InstallationAsyncTask installationAsyncTask;
    private ArrayList<InstallPack> pendingInstallList;
    private int onGoingInstallationType;
    private String lastProcessedpackageName;
    /**
     * Bound to installationThread's looper, so LocalHandler.handleMessage runs on that background
     * thread rather than the UI thread; stopInstallation sets it to null.
     */
    private Handler mlocalInstallHandler;
    private HandlerThread installationThread;

    public MnoEsimInstallationManager(Activity context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;

        // The thread is started before getLooper is called, and HandlerThread.getLooper waits
        // until the started thread has prepared its looper, so the LocalHandler is bound to a live
        // looper.
        installationThread = new HandlerThread("INSTALLATION_THREAD", 5);
        installationThread.start();
        mlocalInstallHandler = new LocalHandler(installationThread.getLooper());
    }

    /**
     * Sets the extracted file's path to mode 0775 before clearing it from dump storage; a failure
     * to change the permission is only logged, and the clear still runs.
     */
    private void deleteExtractedFile(InstallPack appPack) {
        EsimLog.d(TAG, " deleteExtractedFile() InstallPack:" + appPack);
        try {
            InstallationUtils.changeFilePermission(appPack.getPath(), 0775);
        } catch (Exception e) {
            EsimLog.d(TAG, "Exception: " + e.toString());
        }
        InstallationUtils.cleardumpStorage(mContext, appPack.getPath());
    }

    /**
     * filter apps needs to installed.
     */
    private ArrayList<InstallPack> filterApps(ArrayList<InstallPack> installList) {
        // Works on a copy so packs can be removed from targetList while iterating installList.
        // Packs whose package is not installed pass through untouched. For an installed one, the
        // app is enabled and the extracted archive's versionCode is compared with the installed
        // one. An archive that cannot be parsed, or whose version is equal or lower (for example
        // 12 against 12, or 11 against 12), has its file deleted and is dropped from the result.
        EsimLog.d(TAG, " filterApps() before filter allProviders:" + installList);
        ArrayList<InstallPack> targetList = new ArrayList<InstallPack>();
        targetList.addAll(installList);
        for (InstallPack appPack : installList) {
            if (SharedCommonUtils.isExistPackage(mContext, appPack.getPackName())) {
                HostManagerUtils.enableApplication(mContext, appPack.getPackName());
                // Compare the extracted apk with the already installed package
                PackageInfo extractedPInfo = null;
                PackageManager pm = mContext.getPackageManager();
                if (pm != null) {
                    extractedPInfo = pm.getPackageArchiveInfo(appPack.getPath(), 0);
                } else {
                    EsimLog.e(TAG, "pm is null");
                }
                EsimLog.d(TAG, " extractedPInfo :" + extractedPInfo);
                if (extractedPInfo != null) {
                    try {
                        PackageInfo installedPackageInfo =
                                pm.getPackageInfo(appPack.getPackName(),
                                        0);

                        EsimLog.d(TAG, appPack.getPackName()
                                + " extractedPInfo.versionCode :"
                                + extractedPInfo.versionCode
                                + " installedPackageInfo.versionCode "
                                + installedPackageInfo.versionCode);
                        EsimLog.d(TAG, " package :" + appPack.getPackName() +
                                " extractedPInfo.sharedUserId :"
                                + extractedPInfo.sharedUserId + " installedPackageInfo.sharedUserId:"
                                + installedPackageInfo.sharedUserId);
                        // An installed app with no sharedUserId, replaced by an archive that
                        // declares one, is marked for reinstall. If the versions also match, the
                        // early continue keeps the pack in the list with the flag set and skips
                        // the version check that would otherwise drop it.
                        if (TextUtils.isEmpty(installedPackageInfo.sharedUserId)
                                && !TextUtils.isEmpty(extractedPInfo.sharedUserId)) {
                            appPack.setReinstall(true);
                            if (extractedPInfo.versionCode == installedPackageInfo.versionCode) {
                                EsimLog.d(TAG, appPack.getPackName()
                                        + " same versionCode but different sharedUserId ");
                                EsimUIUtil.showToastMessage(mContext, appPack.getPackName()
                                        + "\nsame versionCode but different sharedUserId", false);
                                continue;
                            }
                        }

                        if (extractedPInfo.versionCode <= installedPackageInfo.versionCode) {
                            deleteExtractedFile(appPack);
                            targetList.remove(appPack);
                            continue;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    deleteExtractedFile(appPack);
                    targetList.remove(appPack);
                    continue;
                }
            }
        }
        EsimLog.d(TAG, " filterApps() After Filter :" + targetList);
        return targetList;
    }

    public void installPackages(ArrayList<InstallPack> api_appPacks) {
        EsimLog.d(TAG, " installPackages() :" + api_appPacks);
        // With install permission the packs go to InstallationAsyncTask; without it, they go to
        // InstallThroughIntent, which runs on its own thread. Both report through
        // mlocalInstallHandler, so progress is relayed the same way on either path.
        if (InstallationUtils.hasInstallPermission(mContext)) {
            installationAsyncTask = new InstallationAsyncTask(mContext, api_appPacks);
            installationAsyncTask.setHandler(mlocalInstallHandler);
            installationAsyncTask.execute();
        } else {
            EsimLog.e(TAG, "Doesnt have silent install permission ");
            InstallThroughIntent installThroughIntent = new InstallThroughIntent(mContext,
                    api_appPacks, false);
            installThroughIntent.setHandler(mlocalInstallHandler);
            installThroughIntent.start();
        }
    }

    /**
     * stop the installation
     */
    public void stopInstallation() {
        EsimLog.d(TAG, " stopInstallation()");
        // 315: MSG_FULL_INSTALLATION_COMPLETE
        if (mHandler != null && mHandler.hasMessages(315)) {
            EsimLog.d(TAG, " remove MSG_FULL_INSTALLATION_COMPLETE message");
            mHandler.removeMessages(315);
        }
        // exit() is called first, then cancel(true), which also requests interruption of the
        // task's background thread.
        if (installationAsyncTask != null) {
            installationAsyncTask.exit();
            installationAsyncTask.cancel(true);
        }
        // removeCallbacksAndMessages(null) drops every pending local message, so no queued 310,
        // 316 or 317 is relayed after stopping.
        if (mlocalInstallHandler != null) {
            mlocalInstallHandler.removeCallbacksAndMessages(null);
            mlocalInstallHandler = null;
        }
        // The thread is closed only after its handler has been cleared.
        HandlerThreadUtils.close(installationThread);
        installationThread = null;
    }

    public final class LocalHandler extends Handler {
        public LocalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            EsimLog.d(TAG, "mlocalInstallHandler  : " + msg.what);
            switch (msg.what) {
                // a single package was processed
                case 201:
                    // Records the package name and relays its index as arg1 of a 310 message.
                    // obtainMessage ties the message to mHandler, so sendMessage delivers it
                    // there.
                    Bundle bundle = msg.getData();
                    lastProcessedpackageName = bundle.getString("packageName");
                    int index = bundle.getInt("package_index");
                    EsimLog.d(TAG, "INSTALLATION_TYPE_ESSENTIAL");
                    Message message = mHandler.obtainMessage();
                    message.what = 310;
                    message.arg1 = index;
                    mHandler.sendMessage(message);
                    break;

                case 202:
                    EsimLog.d(TAG, "onGoingInstallationType = " + onGoingInstallationType);
                    // Relays 202 to the caller's handler as an empty 316.
                    mHandler.sendEmptyMessage(316);
                    break;

                // forward the result object to the caller's handler
                case 317:
                    mHandler.sendMessage(mHandler.obtainMessage(
                            317,
                            msg.obj));
                    break;
            }
        }
    }


}
