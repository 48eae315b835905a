/*
 * Wraps two unrelated lookups behind one Function so either can be passed where a Function is
 * expected. The constructor used fixes kind, and apply dispatches on it. Kind 0 forwards the
 * stored factory, the stored int and an Integer input to a static factory lookup. Any other kind
 * treats weight as a font weight and source as a family name and returns a Typeface. When the font
 * files cannot be read, it returns a plain system typeface instead.
 */
package com.samsung.android.companionapps.message.common.capability;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontVariationAxis;

import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.text.FontFactory;

import java.io.File;
import java.io.IOException;
import java.util.function.Function;

/**
 * Kind 0 resolves a capability manager for a subscription id; kind 1 builds the
 * One UI watch typeface for the given weight, with a system fallback family.
 */
public final class WatchFontFunction implements Function {
    /**
     * Chooses the branch in apply. The weight and family constructor sets 1 and the factory
     * constructor sets 0; being final, the choice is fixed for each instance.
     */
    public final int kind;
    /**
     * Holds a CapabilityManagerFactory when kind is 0 or a family name String when kind is 1;
     * apply casts it to match.
     */
    public final Object source;
    /**
     * Passed as the int argument of the factory lookup for kind 0, and used as the wght axis value
     * for kind 1.
     */
    public final int weight;

    public WatchFontFunction(int weight, String familyName) {
        this.kind = 1;
        this.weight = weight;
        this.source = familyName;
    }

    public WatchFontFunction(CapabilityManagerFactory capabilityManagerFactory, int weight) {
        this.kind = 0;
        this.source = capabilityManagerFactory;
        this.weight = weight;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // The input must be an Integer here, or the cast throws ClassCastException.
                return CapabilityManagerFactory.getOrCreateRcsCapabilityManager((CapabilityManagerFactory) this.source, this.weight, (Integer) input);
            default:
                Typeface typeface;
                // One axis array is shared by both font builders, so the primary and Korean fonts
                // render at the same weight.
                FontVariationAxis[] fontVariationAxisArr = new FontVariationAxis[1];
                int fontWeight = this.weight;
                String familyName = (String) this.source;
                String text = (String) input;
                try {
                    // For example, a weight of 700 yields the axis wght=700.
                    fontVariationAxisArr[0] = new FontVariationAxis("wght", fontWeight);
                    com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.noOp();
                    Font font = com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.createFontBuilder(new File(FontFactory.oneUiFontPath)).setFontVariationSettings(fontVariationAxisArr).build();
                    com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.noOp();
                    FontFamily fontFamilyBuild = com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.createFontFamilyBuilder(font).build();
                    com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.noOp();
                    Font krFont = com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.createFontBuilder(new File(FontFactory.oneUiKrFontPath)).setFontVariationSettings(fontVariationAxisArr).build();
                    com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.noOp();
                    FontFamily fontFamilyBuild2 = com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.createFontFamilyBuilder(krFont).build();
                    com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.noOp();
                    // The fallback chain tries the One UI font first, then the Korean font, then
                    // the system family named by familyName for glyphs neither file covers.
                    typeface = com.samsung.android.companionapps.softwareupdate.copy.ForegroundServiceHelper.createFallbackBuilder(fontFamilyBuild).addCustomFallback(fontFamilyBuild2).setSystemFallback(familyName).build();
                } catch (IOException e) {
                    c.n0("OneUIWatchFontNode", "failed to create one ui watch font!!");
                    typeface = Typeface.create(familyName, 0);
                }
                return typeface;
        }
    }
}
