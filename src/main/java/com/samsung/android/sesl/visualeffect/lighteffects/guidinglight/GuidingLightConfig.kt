package com.samsung.android.sesl.visualeffect.lighteffects.guidinglight

/** Settings shared by the guiding light's configurations. */
object GuidingLightConfig {
    /** The outline the light follows. */
    enum class Shape {
        Rect,
        RoundRect
    }
}
