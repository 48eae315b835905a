// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The editor of the watch face being edited live on the watch: its style
// settings and complication slots as the watch reports them.
package com.google.android.libraries.wear.companion.watchfaces.editor

import com.google.android.libraries.wear.companion.common.ObservableValue
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting

open class LiveWatchFaceEditor {
    enum class PhotoSupportType { SUPPORT_NONE, SUPPORT_SINGLE, SUPPORT_MULTIPLE, PHOTO_SYNC_IN_PROGRESS }

    enum class EditingState { UNKNOWN, CAN_EDIT, CANNOT_EDIT, PRE_IS_EDITING, IS_EDITING, STOP_EDIT }

    val complicationSlots: ObservableValue<List<ComplicationSlot>> = ObservableValue(emptyList())
    val userStyleSettings: ObservableValue<List<UserStyleSetting>> = ObservableValue(emptyList())

    /** The watch draws highlights; with none here, the image is absent. */
    fun getStyleHighlight(setting: UserStyleSetting, focusColor: Int, backgroundColor: Int): RecyclableDrawable.ImageRequest =
        RecyclableDrawable().get()

    fun getComplicationHighlight(slot: ComplicationSlot, focusColor: Int, backgroundColor: Int): RecyclableDrawable.ImageRequest =
        RecyclableDrawable().get()
}
