package com.samsung.android.watchfaces.dynamicfont;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;

/**
 * The cycling clock of the dynamic font face: the hiking clock's digits under the cycling first frame.
 */
public class DynamicFontCyclingDigitalTimeItem extends DynamicFontHikingDigitalTimeItem {
    private static final String COVER_RES_IMAGE = "VI/Cycling/line_first_frame.png";

    public DynamicFontCyclingDigitalTimeItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage) {
        super(instanceContext, target, colorStorage);
    }

    @Override
    protected String getCoverImagePath() {
        return COVER_RES_IMAGE;
    }
}
