package com.samsung.android.companionapps.rejectmsg.utils;

import android.content.Context;
import android.util.TypedValue;

import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils;

import java.io.File;

public class RejectMsgUtils {
    private static final String TAG = RejectMsgUtils.class.getSimpleName();

    private RejectMsgUtils() {
    }

    private static int convertDpToPx(Context context, int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                context.getResources().getDisplayMetrics());
        RejectMsgLogger.d(TAG, "convertDpToPx() dp:" + dp + " px:" + px);
        return px;
    }

    public static File deleteDirectory(String path) {
        File exportDir = new File(path);
        if (!exportDir.exists()) {
            return exportDir;
        }
        File[] files = exportDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        exportDir.delete();

        return exportDir;
    }

    public static String getBackupAndRestoreDirPath(Context context, String restoreDirName) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            return cacheDir.getAbsolutePath() + restoreDirName;
        } else {
            RejectMsgLogger.d(TAG, "getBackupAndRestoreDirPath : cachDir - " + cacheDir);
            return null;
        }

    }

    /**
     * The function used to calculate window left or right margin.
     */
    @Deprecated
    public static int measureWidthMargin(Context context) {
        return SharedUIUtils.measureWidthMargin(context);
    }

    /**
     * The function used to calculate window left or right margin for dialogs
     * from the screen width and height in dp.
     * <p>
     * Returns 0 when the window does not have a width margin.
     */
    public static int measureWidthMarginForDialog(Context context) {
        int mWidthDp = context.getResources().getConfiguration().screenWidthDp;
        int mHeightHp = context.getResources().getConfiguration().screenHeightDp;
        int paddingShort = 0;
        int paddingPercent = 0;
        if (mWidthDp >= 1920) {
            paddingPercent = 25;
        } else if (mWidthDp >= 960) {
            paddingPercent = 55;
        } else if (mWidthDp >= 589 && mHeightHp >= 411) {
            paddingPercent = 63;
        }
        if (paddingPercent > 0) {
            paddingShort = convertDpToPx(context, (mWidthDp - (paddingPercent * mWidthDp / 100)) / 2);
        }
        return paddingShort;
    }
}
