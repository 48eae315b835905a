/*
 * A picker tab for the heritage classic face. It keeps the base fragment's flow but has its own
 * grid adapter, delete log and request codes. Its lifecycle overrides only log before delegating,
 * and its companion turns save, load and start signals into progress states.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.heritageclassic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.customization.userimagepicker.heritageclassic.WatchFaceUserImagePickerHeritageClassicAdapter
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment

class WatchFaceUserImagePickerHeritageClassicFragment :
    WatchFaceUserImagePickerBaseFragment() {

    companion object {
        const val TAG = "WatchFaceUserImagePickerHeritageClassicFragment"

        /** While the picked pictures are saved, the picker waits (shows its progress). */
        @JvmStatic
        fun onSaveStateChanged(fragment: WatchFaceUserImagePickerHeritageClassicFragment, saving: Boolean?): Any {
            // A null saving state counts as not saving.
            fragment.notifyProgressState(saving == true, true)
            return Unit
        }

        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceUserImagePickerHeritageClassicFragment, progress: OnStartProgress): Any {
            fragment.notifyProgressState(true, progress.isButtonClicked)
            return Unit
        }

        /** While the pictures load, the picker waits. */
        @JvmStatic
        fun onLoadingStateChanged(fragment: WatchFaceUserImagePickerHeritageClassicFragment, loading: Boolean?): Any {
            // A null loading state counts as not loading.
            fragment.notifyProgressState(loading == true, false)
            return Unit
        }
    }

    //######################## Fragment ########################//

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        WFLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    //######################## WatchFaceUserImagePickerBaseFragment ########################//

    override fun getRequestOperation(requestType: Int): Int {
        // Camera 10 becomes 24 and gallery 11 becomes 23; every other type becomes 27, including
        // crop (-1), album 15, story 12 and face 28. In the base onActivityResult the crop code,
        // 27, is checked first, so album and story results are handled as crop results.
        return when (requestType) {
            10 -> 24
            11 -> 23
            else -> 27
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> =
        WatchFaceUserImagePickerHeritageClassicAdapter(this, userImagePickerSharedViewModel)

    override fun onUserImagePickerItemDeleteInsertSALog() {
        // Logs a picture removal.
        SALogUtil.insertSALog("WF512", "WF5124", "Remove pictures")
    }
}
