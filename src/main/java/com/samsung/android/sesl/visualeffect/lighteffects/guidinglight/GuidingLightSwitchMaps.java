/*
 * Builds lookup tables once, during class initialization, that turn GuidingLightEffect enum
 * constants into small case numbers. Each table is sized by values().length and indexed by a
 * constant's ordinal. It holds 1 to n in the order listed below and 0 for any constant not listed.
 * The show and hide tables are published as static fields once they are filled.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight;

public abstract class GuidingLightSwitchMaps {
    public static final int[] $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$guidinglight$GuidingLightEffect$ShowAnimationType;
    public static final int[] $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$guidinglight$GuidingLightEffect$HideAnimationType;

    static {
        // Example: SIZE maps to 1 and NONE to 6 whatever their ordinals are, so reordering the
        // enum leaves these numbers unchanged.
        int[] showTypes = new int[GuidingLightEffect.ShowAnimationType.values().length];
        try {
            // Catching NoSuchFieldError lets the table still finish if a listed constant is absent
            // at run time; that constant simply gets no entry.
            showTypes[GuidingLightEffect.ShowAnimationType.SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.LUMINANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.LUMINANCE_LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.NOW_BAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.NOW_BAR_SHORTCUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            showTypes[GuidingLightEffect.ShowAnimationType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$guidinglight$GuidingLightEffect$ShowAnimationType = showTypes;
        // Hide types follow the same scheme: LUMINANCE gets 1, LUMINANCE_LONG gets 2 and NONE gets
        // 3.
        int[] hideTypes = new int[GuidingLightEffect.HideAnimationType.values().length];
        try {
            hideTypes[GuidingLightEffect.HideAnimationType.LUMINANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            hideTypes[GuidingLightEffect.HideAnimationType.LUMINANCE_LONG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            hideTypes[GuidingLightEffect.HideAnimationType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$sesl$visualeffect$lighteffects$guidinglight$GuidingLightEffect$HideAnimationType = hideTypes;
        // Corner sides are numbered from TOP as 1 through ALL as 5, filled into a local array in
        // the same way.
        int[] cornerSides = new int[GuidingLightEffect.CornerRadiusSide.values().length];
        try {
            cornerSides[GuidingLightEffect.CornerRadiusSide.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cornerSides[GuidingLightEffect.CornerRadiusSide.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cornerSides[GuidingLightEffect.CornerRadiusSide.LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            cornerSides[GuidingLightEffect.CornerRadiusSide.RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            cornerSides[GuidingLightEffect.CornerRadiusSide.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
