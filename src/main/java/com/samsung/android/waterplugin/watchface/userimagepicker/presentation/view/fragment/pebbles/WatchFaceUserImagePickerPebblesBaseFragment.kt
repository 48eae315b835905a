/*
 * Extends the base user image picker fragment for the pebbles watch face in three ways: it logs
 * each lifecycle step under its own tag before passing it to the parent, picks which analytics
 * event a delete records, and turns request types into launch operation codes. It keeps no state
 * of its own.
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.pebbles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.fragment.WatchFaceUserImagePickerBaseFragment
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils

open class WatchFaceUserImagePickerPebblesBaseFragment: WatchFaceUserImagePickerBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WFLog.i(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        WFLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The event pair depends on whether the Watch6 feature set is supported for this package. The
     * `context!!` means the fragment must be attached when this runs, otherwise it throws.
     */
    override fun onUserImagePickerItemDeleteInsertSALog() {
        val isWatch6 = WatchFaceUserImagePickerUtils.isWatch6NewFeaturesSupported(context!!, packageName)
        if (isWatch6) {
            SALogUtil.insertSALog("WF512",
                "WF5124",
                "Remove pictures"
            )
        } else {
            SALogUtil.insertSALog("WF510",
                "WF5102",
                "Delete photos"
            )
        }

    }

    // Maps a request type to the launch operation
    override fun getRequestOperation(requestType: Int) : Int {
        // Fixed lookup from request type to launch operation. For example, type 10 yields 8 and
        // type 15 yields 17, and any type not listed (such as 13) falls through to 9.
        return when(requestType) {
            15 -> 17
            10 -> 8
            11 -> 7
            12 -> 14
            else -> 9
        }
    }
    companion object {
        const val TAG = "WatchFaceUserImagePickerPebblesBaseFragment"

    }
}
