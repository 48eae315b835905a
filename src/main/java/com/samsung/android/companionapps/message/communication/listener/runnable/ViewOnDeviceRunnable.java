package com.samsung.android.companionapps.message.communication.listener.runnable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.companionapps.message.communication.datamodel.ViewOnDeviceInd;

public class ViewOnDeviceRunnable implements Runnable {
    private static final String TAG = "WMP/ViewOnDeviceRunnable";
    /**
     * Timeout in milliseconds for the wake lock. The system releases a lock acquired with a
     * timeout on its own, which is why no release call appears.
     */
    private static final long WAKE_TIME_OUT = 5000;

    private static final String SCHEME_HTTP = "http://";
    private static final String SCHEME_HTTPS = "https://";

    private Context mContext;
    private String mJsonString;

    private ViewOnDeviceRunnable() {

    }

    public ViewOnDeviceRunnable(Context context, String jsonString) {
        mContext = context;
        mJsonString = jsonString;
    }

    @Override
    public void run() {
        try {
            // The lock is taken before parsing, so the screen wakes even when the URL is later
            // rejected or parsing fails.
            acquireWakeLock();

            ViewOnDeviceInd ind = new ViewOnDeviceInd();

            ind.fromJSON(mJsonString);

            String url = ind.getUrl();

            Log.v(TAG, "ViewOnDeviceRunnable() url : " + url);

            if (!isWebUrl(url)) {
                Log.w(TAG, "ViewOnDeviceRunnable() unsupported url scheme");
                return;
            }

            Intent intent = makeOpenBrowserIntent(url);

            mContext.startActivity(intent);
        } catch (Exception e) {
            zt.u(e, new StringBuilder("ViewOnDeviceRunnable() run fail! : "), TAG);
        }

    }

    private void acquireWakeLock() {
        PowerManager powerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);

        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, rather than only
        // keeping an already-on screen lit.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "message provider show on device LCD on");

        wakeLock.acquire(WAKE_TIME_OUT);
    }

    private static boolean isWebUrl(String url) {
        return url != null
                && (url.regionMatches(true, 0, SCHEME_HTTP, 0, SCHEME_HTTP.length())
                || url.regionMatches(true, 0, SCHEME_HTTPS, 0, SCHEME_HTTPS.length()));
    }

    private Intent makeOpenBrowserIntent(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        // startActivity throws without this flag when mContext is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

}
