/*
 * Builds the battery percent glyph as a bitmap node. It loads the image from the watch face base
 * directory first and falls back to the app's packaged assets under the same relative path.
 */
package com.samsung.android.watchfaces.basicdashboard.complications.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.io.InputStream;

public class Utils {

    private static final int BATTERY_PERCENT_WIDTH = 22;
    private static final int BATTERY_PERCENT_HEIGHT = 36;
    private static final int BATTERY_PERCENT_BASELINE = 32;

    public static BitmapNode getBatteryPercentImageNode(Context context) {
        Bitmap image = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, BasicDashboardConstants.BATTERY_PERCENT_ASSET_PATH);

        // If the asset is missing or cannot be opened, the exception is printed and image stays
        // null, yet a node is still returned.
        if (image == null) {
            try (InputStream in = context.getAssets().open(BasicDashboardConstants.BATTERY_PERCENT_ASSET_PATH)) {
                image = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The glyph uses a fixed 22 by 36 box with its baseline at 32 and a last argument of 0.
        return new BitmapNode(image, BATTERY_PERCENT_WIDTH, BATTERY_PERCENT_HEIGHT, BATTERY_PERCENT_BASELINE, 0);
    }
}
