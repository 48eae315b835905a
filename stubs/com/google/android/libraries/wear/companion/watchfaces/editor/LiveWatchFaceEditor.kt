// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry). The editor of the watch face being edited live on the watch: its editing state,
// its style settings and complication slots as the watch reports them, and the phone's choices of
// a slot's provider or a setting's option, which the editor takes and reports back (the watch
// behind it is not rebuilt: nothing is drawn or kept on a watch).
package com.google.android.libraries.wear.companion.watchfaces.editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.common.ObservableValue
import com.google.android.libraries.wear.companion.common.images.RecyclableDrawable
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.Complication
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationType
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ComplicationsUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.CustomValueUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.DoubleRangeUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.ListUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.LongRangeUserStyleSetting
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.UserStyleSetting
import java.nio.ByteBuffer

open class LiveWatchFaceEditor {
    enum class PhotoSupportType { SUPPORT_NONE, SUPPORT_SINGLE, SUPPORT_MULTIPLE, PHOTO_SYNC_IN_PROGRESS }

    enum class EditingState { UNKNOWN, CAN_EDIT, CANNOT_EDIT, PRE_IS_EDITING, IS_EDITING, STOP_EDIT }

    val editingState: ObservableValue<EditingState> = ObservableValue(EditingState.UNKNOWN)
    val complicationSlots: ObservableValue<List<ComplicationSlot>> = ObservableValue(emptyList())
    val userStyleSettings: ObservableValue<List<UserStyleSetting>> = ObservableValue(emptyList())

    /** Whether the face takes photos from the phone (one or several), as the watch sets it. */
    var photoSupportType: PhotoSupportType = PhotoSupportType.SUPPORT_NONE

    /** The watch draws highlights; with none here, the image is absent. */
    fun getStyleHighlight(setting: UserStyleSetting, focusColor: Int, backgroundColor: Int): RecyclableDrawable.ImageRequest =
        RecyclableDrawable().get()

    fun getComplicationHighlight(slot: ComplicationSlot, focusColor: Int, backgroundColor: Int): RecyclableDrawable.ImageRequest =
        RecyclableDrawable().get()

    /**
     * Puts a provider of the slot's provider apps in the slot (null empties it) while editing; the
     * slots are reported again. Another slot or provider fails.
     */
    fun setComplication(slotId: Int, componentName: String?): LiveData<SuccessOrFailure> {
        val slots = complicationSlots.a()
        val slot = slots.firstOrNull { it.slotId == slotId }
        val app = slot?.providerApps?.firstOrNull { app -> app.providers.any { it.componentName == componentName } }
        val provider = app?.providers?.first { it.componentName == componentName }
        if (editingState.a() != EditingState.IS_EDITING || slot == null || (componentName != null && provider == null)) {
            return MutableLiveData(SuccessOrFailure.FAILURE)
        }
        val chosen = Complication(provider?.supportedTypes?.firstOrNull() ?: ComplicationType.TYPE_EMPTY, provider, app)
        complicationSlots.set(slots.map { if (it === slot) ComplicationSlot(it.slotId, it.bounds, chosen, it.providerApps) else it })
        return MutableLiveData(SuccessOrFailure.SUCCESS)
    }

    /**
     * Picks an option of a style setting by its id (the option id's text; an on/off option's "true"
     * or "false"; a range option's number) while editing; the settings are reported again. Another
     * setting or option fails.
     */
    fun setUserStyle(styleId: String, optionId: String): LiveData<SuccessOrFailure> {
        val settings = userStyleSettings.a()
        val setting = settings.firstOrNull { it.id == styleId }
        val chosen = setting?.let { withOption(it, optionId) }
        if (editingState.a() != EditingState.IS_EDITING || setting == null || chosen == null) {
            return MutableLiveData(SuccessOrFailure.FAILURE)
        }
        userStyleSettings.set(settings.map { if (it === setting) chosen else it })
        return MutableLiveData(SuccessOrFailure.SUCCESS)
    }

    private fun withOption(s: UserStyleSetting, optionId: String): UserStyleSetting? {
        fun text(id: ByteArray) = String(id, Charsets.UTF_8)
        return when (s) {
            is ListUserStyleSetting -> s.options.firstOrNull { text(it.id) == optionId }
                ?.let { ListUserStyleSetting(s.id, s.displayName, s.description, s.icon, s.options, it) }
            is BooleanUserStyleSetting -> s.options.firstOrNull { (it.id[0] == 1.toByte()).toString() == optionId }
                ?.let { BooleanUserStyleSetting(s.id, s.displayName, s.description, s.icon, s.options, it) }
            is ComplicationsUserStyleSetting -> s.options.firstOrNull { text(it.id) == optionId }
                ?.let { ComplicationsUserStyleSetting(s.id, s.displayName, s.description, s.icon, s.options, it) }
            is CustomValueUserStyleSetting -> s.options.firstOrNull { text(it.id) == optionId }
                ?.let { CustomValueUserStyleSetting(s.id, s.displayName, s.description, s.icon, s.options, it) }
            is LongRangeUserStyleSetting -> s.options.firstOrNull { ByteBuffer.wrap(it.id).long.toString() == optionId }
                ?.let { LongRangeUserStyleSetting(s.id, s.displayName, s.description, s.icon, s.minimumValue, s.maximumValue, s.defaultValue, s.options, it) }
            is DoubleRangeUserStyleSetting -> s.options.firstOrNull { ByteBuffer.wrap(it.id).double.toString() == optionId }
                ?.let { DoubleRangeUserStyleSetting(s.id, s.displayName, s.description, s.icon, s.minimumValue, s.maximumValue, s.defaultValue, s.options, it) }
            else -> null
        }
    }
}
