/*
 * Bundles many unrelated zero-argument callbacks into one class: a constructor stores an integer
 * kind and two captured objects, and invoke later switches on kind and casts first and second to
 * the types that branch expects. The objects are held only as Any?, so a kind paired with the
 * wrong objects fails with ClassCastException when invoke runs, not at construction. Some branches
 * return a newly built object (a preference repository, a File, a descriptor, a name map). The
 * others return the called method's result or Unit.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.app.Activity
import android.app.Application
import android.content.Context
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.calendar.EventSynchronizer
import com.samsung.android.companionapps.gallery.SAGalleryPreferenceRepository
import com.samsung.android.companionapps.gallery.data.GalleryItem
import com.samsung.android.companionapps.gallery.view.ImageManagerFragment
import com.samsung.android.companionapps.gallery.viewmodel.ImageManagerViewModel
import com.samsung.android.companionapps.musictransfer.basics.list.BaseViewHolder
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiRecyclerView
import com.samsung.android.companionapps.musictransfer.ui.list.watch.WatchTracksListFragment
import com.samsung.android.companionapps.musictransfer.watchspace.WatchDataManager
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponse
import com.samsung.android.companionservice.aidl.backuprestore.SSBackupDeleteResponseListener
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.fmp.managers.foldstate.FoldStateManagerFrom29
import com.samsung.android.companionservice.settings.SettingsWearableListenerService
import com.samsung.android.companionservice.watchface.resource.oobe.OOBEResourceFetcher
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceNotUsedPluginManager
import com.samsung.android.waterplugin.maininfo.manager.MainEulaManager
import com.samsung.android.waterplugin.watchstatus.fragments.LegalInformationFragment
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.b0
import kotlinx.serialization.internal.w
import kotlinx.serialization.json.JsonNames

/**
 * Function without arguments that runs one of several bodies, chosen by [kind],
 * on the objects it was created with.
 */
class DispatchFunction0 : Function0<Any?> {
    /**
     * Selects the branch in invoke; any value without its own branch, including a negative one,
     * runs the else branch.
     */
    val kind: Int
    /**
     * Its expected type depends on kind, for example a Context for kind 0 and a String for kind 1.
     */
    val second: Any?
    val first: Any?

    constructor(context: Context, watchDataManager: WatchDataManager) {
        // This constructor always produces kind 8, with the manager in first and the context in
        // second, which is the layout that branch reads.
        kind = 8
        second = context
        first = watchDataManager
    }

    /**
     * General form: nothing here checks that the objects match the types the chosen branch will
     * cast them to.
     */
    constructor(first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val view = first as QuickCommandKeywordView
                // Until the view's binding exists the call does nothing and returns Unit.
                if (view.isBindingInitialized()) {
                    val binding = view.binding
                    // Acts only while the duplicate warning is shown; the warning is hidden only
                    // when the edit text has focus, but the steps below run either way.
                    if (binding.quickcommandDuplicationTextview.visibility == View.VISIBLE) {
                        if (binding.quickcommandEditText.hasFocus()) {
                            binding.quickcommandDuplicationTextview.visibility = View.GONE
                        }
                        val item = binding.item
                        // A null item skips the rest; null data skips only the name reset, while
                        // data of any other type throws ClassCastException.
                        if (item != null) {
                            (item.data as QuickCommandKeyword?)?.duplicatedDeviceTypeName = ""
                            // CLEAR is performed before forceUpdateAction, so that update sees the
                            // cleared state; a null forceUpdateAction ends the branch there.
                            item.performAction(second as Context, "CLEAR")
                            view.forceUpdateAction?.invoke()
                        }
                    }
                }
                Unit
            }
            1 -> (first as EventSynchronizer).onDataSent(second as String)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (first as ImageManagerFragment).onDeleteConfirmed(second as List<GalleryItem>)
            }
            // The repository gets the activity's application context rather than the activity
            // itself, plus the view model's mDeviceId.
            3 -> SAGalleryPreferenceRepository((first as Activity).applicationContext, (second as ImageManagerViewModel).mDeviceId)
            4 -> BaseViewHolder.findRequireThumbnailChecker(first as BaseViewHolder, second as View)
            5 -> OneUiRecyclerView.flagLambda(first as OneUiRecyclerView, second as Ref.BooleanRef)
            // The gallery preferences of the device the music screen was opened for.
            6 -> SAGalleryPreferenceRepository(first as Application, (second as SavedStateHandle).get<String>("device_id")!!)
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val list = second as List<Long>
                (first as WatchTracksListFragment).onDeleteConfirmed(list)
            }
            // The argument order is reversed here: second is passed first.
            // The watch's thumbnail folder: one per device, in the app's music transfer directory.
            8 -> java.io.File((second as Context).getDir("musictransfer", Context.MODE_PRIVATE), (first as WatchDataManager).deviceId)
            9 -> {
                // The backup deletion finished: the listener gets the deleted items.
                @Suppress("UNCHECKED_CAST")
                val list = second as ArrayList<SSBackupDeleteResponse>
                (first as SSBackupDeleteResponseListener).onSSBackupDeleteCompleted(list)
            }
            10 -> (first as FoldStateManagerFrom29).createFoldStateListener(second as Context)
            11 -> SettingsWearableListenerService.messageLambda(first as String, second as MessageEvent)
            // The version request is sent again when its retry timer fires.
            12 -> (first as OOBEResourceFetcher).sendCloudResourceVersionRequest(second as String)
            13 -> {
                val connected = (first as ConnectionStatus).isConnected
                // With a null context, or a null WatchConnectionManager.ttsEngine, nothing is
                // spoken and the branch still returns Unit.
                val context = second as Context?
                // Announce the new connection state
                if (connected) {
                    context?.getString(R.string.main_connected)?.let {
                        // QUEUE_FLUSH drops any utterance still queued, so after quick connect and
                        // disconnect changes only the latest state is spoken.
                        WatchConnectionManager.ttsEngine?.speak(it, TextToSpeech.QUEUE_FLUSH, null, null)
                    }
                } else {
                    context?.getString(R.string.disconnect)?.let {
                        WatchConnectionManager.ttsEngine?.speak(it, TextToSpeech.QUEUE_FLUSH, null, null)
                    }
                }
                Unit
            }
            14 -> (first as DeviceNotUsedPluginManager).sendRemoveDeviceMessage(second as String)
            15 -> MainEulaManager.activityLambda(first as MainEulaManager, second as Activity)
            16 -> LegalInformationFragment.viewLambda(first as LegalInformationFragment, second as View)
            17 -> {
                // The cast fails with ClassCastException unless b holds an array of enum
                // constants.
                val values = (first as kotlinx.serialization.internal.x).b as Array<out Enum<*>>
                // w gets the second object as a String and the constant count, for example 3 for
                // three constants, before any name is added.
                val enumDescriptor: b0 = w(second as String, values.size)
                // j is called once per constant in array order with its name and false, and the
                // same b0 instance is the result.
                for (value in values) {
                    enumDescriptor.j(value.name, false)
                }
                enumDescriptor
            }
            else -> {
                // Every kind without its own branch lands here, so first must be a
                // SerialDescriptor and second the json object.
                val map = LinkedHashMap<String, Int>()
                val json = second as kotlinx.serialization.json.b
                val descriptor = first as SerialDescriptor
                // Names are lowercased only when json.a.m is set and the descriptor kind is
                // SerialKind.ENUM.
                val lowercaseNames = json.a.m && descriptor.kind == SerialKind.ENUM
                kotlinx.serialization.json.internal.k.p(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    // With singleOrNull, an element with no JsonNames annotation, or with more
                    // than one, contributes no alternative names.
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    jsonNames?.names?.forEach { name ->
                        val key = if (lowercaseNames) name.lowercase() else name
                        kotlinx.serialization.json.internal.k.f(map, descriptor, key, index)
                    }
                    // The element's own name is handed to k.f only when lowercasing; for example
                    // element Red at index 0 with JsonNames("Crimson") passes "crimson" and "red"
                    // with flag set, and only "Crimson" without it.
                    val elementName = if (lowercaseNames) descriptor.getElementName(index).lowercase() else null
                    if (elementName != null) {
                        kotlinx.serialization.json.internal.k.f(map, descriptor, elementName, index)
                    }
                }
                // When no name was added, the shared empty map of emptyMap() is returned instead
                // of the new empty map.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
        }
    }
}
