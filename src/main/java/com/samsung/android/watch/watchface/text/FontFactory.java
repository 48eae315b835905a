/*
 * Builds TypefaceNodes and picks their typefaces, preferring the device's variable watch fonts
 * when their files exist and the platform is API 29 or later. isOneUiAvailable checks the font
 * files once and keeps the answer in static state that every factory method reads. getTypeface
 * then either loads a named family through TypefaceLoader or takes a weight-specific typeface from
 * a shared cache. Each create method uses the same availability test to choose between two sizes
 * or two typeface sources.
 */
package com.samsung.android.watch.watchface.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.message.common.capability.WatchFontFunction;
import com.samsung.android.plugin.sharedlib.cmc.util.CmcModeFunction;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.io.File;
import java.util.HashMap;

public abstract class FontFactory {
    public static final String oneUiFontPath = (WatchUtils.tempDirectory + "/system/fonts/OneUIWatch-VF.ttf");
    public static final String oneUiKrFontPath = (WatchUtils.tempDirectory + "/system/fonts/OneUIWatchKRVF.ttf");
    public static final String secNumFontPath = (WatchUtils.tempDirectory + "/system/fonts/SECNumFixed-VF.ttf");
    /**
     * Keyed by "weight,family", for example "500,sec-medium"; computeIfAbsent builds each entry
     * only on its first request.
     */
    public static final HashMap typefaceCache = new HashMap();
    /**
     * null means the files have not been checked yet; after the first check it holds the answer
     * for the rest of the process.
     */
    public static Boolean typefaceAvailable = null;
    /**
     * This is checked only when the main fonts are present, so otherwise it stays false.
     */
    public static boolean secNumAvailable = false;

    public static TypefaceNode createSecNode(float sizeOneUI, float sizeNormal, int weight) {
        return new TypefaceNode(getTypeface(weight, "sec-medium"), isOneUiAvailable() ? sizeOneUI : sizeNormal);
    }

    public static TypefaceNode createNode(float textSize, int fontWeight) {
        // Weights above 400 use the medium family: 400 gives "sec", 500 gives "sec-medium".
        return new TypefaceNode(getTypeface(fontWeight, fontWeight > 400 ? "sec-medium" : "sec"), textSize);
    }

    public static TypefaceNode createFaceNode(int weight, float textSize, Context context, TypefaceUtil.Face face, float textSizeSec) {
        // Without the watch fonts, the face is loaded through the context and textSizeSec is used
        // instead.
        return new TypefaceNode(isOneUiAvailable() ? getTypeface(weight, face.getFallbackFamily()) : TypefaceLoader.loadTypeface(context, face), isOneUiAvailable() ? textSize : textSizeSec);
    }

    /**
     * The fixed-digit typeface needs the SECNum font and API 29 or later. secNumAvailable is set
     * inside isOneUiAvailable, which runs first here.
     */
    public static TypefaceNode createMediumNode(float textSize) {
        // The fixed-digit entry is cached under weight 600 whatever textSize is.
        return new TypefaceNode((!isOneUiAvailable() || !secNumAvailable || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? TypefaceLoader.createTypeface("sec-medium") : (Typeface) typefaceCache.computeIfAbsent("600,sec-medium_fixed", new CmcModeFunction("sec-medium", 2)), textSize);
    }

    public static boolean isOneUiAvailable() {
        if (typefaceAvailable == null) {
            // Both files must exist; one alone counts as unavailable.
            typefaceAvailable = Boolean.valueOf(new File(oneUiFontPath).exists() && new File(oneUiKrFontPath).exists());
            AppLog.log("OneUIWatchFontNode", "OneUIWatchTypefaceAvailable: " + typefaceAvailable);
            if (typefaceAvailable.booleanValue()) {
                secNumAvailable = new File(secNumFontPath).exists();
                AppLog.log("OneUIWatchFontNode", "OneUISecNumFixedAvailable: " + secNumAvailable);
            }
        }
        return typefaceAvailable.booleanValue();
    }

    public static Typeface getTypeface(int weight, String familySecOrSecMedium) {
        // Below API 29 the family is loaded by name and the weight is ignored.
        if (!isOneUiAvailable() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return TypefaceLoader.createTypeface(familySecOrSecMedium);
        }
        return (Typeface) typefaceCache.computeIfAbsent(weight + "," + familySecOrSecMedium, new WatchFontFunction(weight, familySecOrSecMedium));
    }
}
