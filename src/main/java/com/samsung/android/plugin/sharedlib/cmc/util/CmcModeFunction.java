/*
 * Maps a String input to a value picked by mode, as a step in Optional.map chains. Modes 0 and 1
 * hash the stored value with the input as salt through CmcSharedUtil, giving a hex SHA-256 string,
 * or null for an empty input, which empties the Optional. Any other mode builds a Typeface whose
 * system fallback family is the stored value.
 */
package com.samsung.android.plugin.sharedlib.cmc.util;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontVariationAxis;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.text.FontFactory;

import java.io.File;
import java.io.IOException;
import java.util.function.Function;

public final class CmcModeFunction implements Function {
    /**
     * 0 selects the enroll id, 1 the call id, and any other value the font branch.
     */
    public final int mode;
    public final String value;

    public CmcModeFunction(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast runs before the switch, so a non-String argument throws ClassCastException in
        // every mode, the font branch included.
        String input = (String) obj;
        String fallbackName = this.value;
        switch (this.mode) {
            case 0:
                return CmcSharedUtil.getDeviceIdForEnroll(this.value, input);
            case 1:
                return CmcSharedUtil.getDeviceIdForCall(this.value, input);
            default:
                // Watch font with custom fallbacks; plain system font if the font files cannot be loaded
                try {
                    FontVariationAxis[] axes = new FontVariationAxis[]{new FontVariationAxis("wght", 600)};
                    // Fallback order is this family, then the next two in turn, then the named
                    // system family; each font file gets weight axis 600.
                    FontFamily secNumFamily = new FontFamily.Builder(new Font.Builder(new File(FontFactory.secNumFontPath))
                            .setFontVariationSettings(axes).build()).build();
                    FontFamily oneUiFamily = new FontFamily.Builder(new Font.Builder(new File(FontFactory.oneUiFontPath))
                            .setFontVariationSettings(axes).build()).build();
                    FontFamily oneUiKrFamily = new FontFamily.Builder(new Font.Builder(new File(FontFactory.oneUiKrFontPath))
                            .setFontVariationSettings(axes).build()).build();
                    return new Typeface.CustomFallbackBuilder(secNumFamily).addCustomFallback(oneUiFamily)
                            .addCustomFallback(oneUiKrFamily).setSystemFallback(fallbackName).build();
                } catch (IOException e) {
                    AppLog.log("OneUIWatchFontNode", "failed to create one ui watch font!!");
                    return Typeface.create(fallbackName, 0);
                }
        }
    }
}
