// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The complication slots of the watch face being edited, what each shows and
// which providers can fill it.
package com.google.android.libraries.wear.companion.watchfaces.editor.complications

import android.graphics.Rect
import android.graphics.drawable.Drawable

enum class ComplicationType {
    TYPE_NOT_CONFIGURED, TYPE_EMPTY, TYPE_SHORT_TEXT, TYPE_LONG_TEXT, TYPE_RANGED_VALUE, TYPE_ICON,
    TYPE_SMALL_IMAGE, TYPE_LARGE_IMAGE, TYPE_NO_PERMISSION, TYPE_NO_DATA, TYPE_GOAL_PROGRESS,
    TYPE_WEIGHTED_ELEMENTS,
}

class ComplicationProvider(
    val componentName: String,
    val name: String,
    val supportedTypes: List<ComplicationType>,
    val icon: Drawable? = null,
)

class ComplicationProviderApp(
    val name: String,
    val packageName: String,
    val providers: List<ComplicationProvider>,
    val icon: Drawable? = null,
)

class Complication(
    val type: ComplicationType,
    val provider: ComplicationProvider?,
    val providerApp: ComplicationProviderApp?,
)

class ComplicationSlot(
    val slotId: Int,
    val bounds: Rect?,
    val currentComplication: Complication,
    val providerApps: List<ComplicationProviderApp>,
)
