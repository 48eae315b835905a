/*
 * Extends the user image picker base fragment with a fixed mapping from request type to operation,
 * and with a delete analytics event whose codes depend on whether Watch6 new features are
 * supported for the package. Each lifecycle override here only logs and then calls the superclass,
 * so view creation and setup stay with the base fragment.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.myphoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

open class WatchFaceUserImagePickerMyPhotoBaseFragment : WatchFaceUserImagePickerBaseFragment() {

    // Maps a picker request type to the operation code sent with the request
    override fun getRequestOperation(requestType: Int): Int {
        return when (requestType) {
            // Only four request types have their own code. For example, 12 gives 13, while 7 or
            // any other unlisted type falls through to 6.
            15 -> 16
            10 -> 5
            11 -> 4
            12 -> 13
            else -> 6
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onUserImagePickerItemDeleteInsertSALog() {
        // The !! means the fragment must be attached, because a null context throws before any
        // event is logged. Each call records exactly one of the two events.
        if(WatchFaceUserImagePickerUtils.isWatch6NewFeaturesSupported(context!!,packageName)){
            SALogUtil.insertSALog(
                    "WF512",
                    "WF5124",
                    "Remove pictures"
            )
        }else{
            SALogUtil.insertSALog("WF503",
                    "WF5032",
                    "Delete background")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val TAG = "WatchFaceUserImagePickerMyPhotoBaseFragment"
    }
}
