package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

import com.samsung.android.sesl.visualeffect.lighteffects.common.control.EffectControlState

/**
 * The guiding light as its animated attributes see it, with the ways it is shown and hidden
 * (GuidingLightSwitchMaps labels them) and the sides whose corners it rounds.
 */
class GuidingLightEffect : EffectControlState {
    enum class ShowAnimationType {
        SIZE,
        LUMINANCE,
        LUMINANCE_LONG,
        NOW_BAR,
        NOW_BAR_SHORTCUT,
        NONE
    }

    enum class HideAnimationType {
        LUMINANCE,
        LUMINANCE_LONG,
        NONE
    }

    enum class CornerRadiusSide {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        ALL
    }
}
