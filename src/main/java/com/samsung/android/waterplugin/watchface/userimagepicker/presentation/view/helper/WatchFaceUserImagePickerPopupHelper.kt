/*
 * Turns a picker view type into gallery source choices, and shows the popups that send a user's
 * pick back to the shared ImagePickerSourceTypeListener. launchPicker sends each known view type
 * either straight to the listener or to a CustomDialog. Each dialog's Handler callbacks dismiss it
 * and then forward the chosen code. For stories, a content provider query first decides whether
 * the popup can be skipped. Every dialog dims its window by night mode before show().
 */
package com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.helper

import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.samsung.android.waterplugin.ui.CustomDialog
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.interfaces.ImagePickerSourceTypeListener
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.UserImagePickerSALogUtils
import com.samsung.android.waterplugin.watchface.userimagepicker.utils.WatchFaceUserImagePickerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils

/**
 * Every selection, delete request and story source ends in a call on listener. Because it is a
 * var, it can be swapped, and later callbacks then reach the new listener.
 */
class WatchFaceUserImagePickerPopupHelper(var listener: ImagePickerSourceTypeListener) {

    fun launchPicker(viewType: Int, context: Context) {
        WFLog.w(TAG, "launchPicker viewType: $viewType")
        // A viewType outside 3, 13, 4 and 5 matches no branch and does nothing, apart from the log
        // line above.
        when (viewType) {
            3 -> {
                UserImagePickerSALogUtils.pickerTypeUserImagePickerPictureIconSALog()
                listener.checkGalleyImagesStatusAndLaunchPictureChooser()
            }

            13 -> {
                listener.onFaceSelected()
            }

            4 -> {
                // The analytics call runs even when the album feature check below fails. In that
                // case nothing else happens.
                UserImagePickerSALogUtils.pickerTypeUserImagePickerAlbumIconSALog()
                if (WatchFaceUserImagePickerUtils.isGalleryAlbumFeatureSupported(context)) {
                    listener.onAlbumSelected()
                }
            }

            5 -> {
                UserImagePickerSALogUtils.pickerTypeUserImagePickerStoryIconSALog()
                if (WatchFaceUserImagePickerUtils.isGalleryStoryFeatureSupported(context)) {
                    // If every story row found is a cloud row, the popup is skipped and the
                    // listener gets source 2 directly. Otherwise the user picks the source in the
                    // story popup.
                    if (isMostRecentStoryCloudOnly(context)) {
                        listener.onStorySourceSelected(2)
                    } else {
                        showStoryChooserPopup(context)
                    }
                }
            }
        }
    }

    fun showPictureChooserPopup(context: Context) {
        WFLog.w(TAG, "showPictureChooserPopup")
        val dialog = CustomDialog(context, 38)
        WFLog.w(TAG, "showPictureChooserPopup dialog: $dialog")

        dialog.setCanceledOnTouchOutside(true)
        // Each Handler is bound to the main looper, so the dialog callbacks run on the UI thread.
        dialog.setCancelHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WFLog.w(TAG, "setCancelHandler()")
                dialog.dismiss()
            }
        })

        dialog.setLinkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WFLog.w(TAG, "setLinkHandler() ${msg.what} ${msg.data}")
                // The dialog is dismissed before the listener runs. msg.what carries the chosen
                // source code unchanged to onPictureSourceSelected.
                dialog.dismiss()
                listener.onPictureSourceSelected(msg.what)
            }
        })

        // If resources or configuration is null, the subject is null and no branch matches, so the
        // window keeps its default dim. An undefined mode only logs.
        when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                dialog.window?.setDimAmount(0.65f)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                dialog.window?.setDimAmount(0.18f)
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                WFLog.e(TAG, "showSaveDialog() -> UI_MODE_NIGHT_UNDEFINED")
            }
        }
        dialog.show()
    }

    fun showPickerChooserPopup(context: Context, viewType: Int, title: String) {
        WFLog.w(TAG, "showPickerChooserPopup viewType: $viewType")
        val dialog = CustomDialog(context, 36)
        WFLog.w(TAG, "showPickerChooserPopup dialog: $dialog")

        dialog.setTitleText(title)
        WFLog.w(TAG, "showPickerChooserPopup viewType: $title")
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WFLog.w(TAG, "setCancelHandler()")
                dialog.dismiss()
            }
        })
        dialog.setOkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WFLog.w(TAG, "setOkHandler()")
                dialog.dismiss()
                // The OK button deletes every image for the viewType passed to this popup. Cancel
                // or an outside touch only dismisses.
                listener.deleteAllImages(viewType)
            }
        })
        // Every dismissal, whether from OK, cancel or an outside touch, reaches the companion
        // hook, which only logs.
        dialog.setOnDismissListener {
            onDialogDismissed(it)
        }

        when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                dialog.window?.setDimAmount(0.65f)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                dialog.window?.setDimAmount(0.18f)
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                WFLog.e(TAG, "showSaveDialog() -> UI_MODE_NIGHT_UNDEFINED")
            }
        }
        dialog.show()
    }

    private fun showStoryChooserPopup(context: Context) {
        WFLog.w(TAG, "showStoryChooserPopup")
        val dialog = CustomDialog(context, 37)
        WFLog.w(TAG, "showPickerChooserPopup dialog: $dialog")

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WFLog.w(TAG, "setCancelHandler()")
                dialog.dismiss()
            }
        })

        dialog.setLinkHandler(object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                WFLog.w(TAG, "setLinkHandler() ${msg.what} ${msg.data}")
                dialog.dismiss()
                // Same order as the picture popup: dismiss first, then forward msg.what as the
                // story source.
                listener.onStorySourceSelected(msg.what)
            }
        })

        when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                dialog.window?.setDimAmount(0.65f)
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                dialog.window?.setDimAmount(0.18f)
            }

            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                WFLog.e(TAG, "showSaveDialog() -> UI_MODE_NIGHT_UNDEFINED")
            }
        }
        dialog.show()
    }

    /**
     * Returns the media ids of non-cloud rows for one story, plus a flag that is set when any row
     * has is_cloud equal to 2. The flag covers only rows visited before an early return.
     */
    private fun getStoryUriList(context: Context, storyId: Int): Pair<ArrayList<Long>, Boolean> {
        val storyUri: Uri = Uri.withAppendedPath(
            Uri.parse("content://com.samsung.cmh"),
            "story"
        )
        val mediaList: ArrayList<Long> = ArrayList()
        val projection: Array<String> = arrayOf(
            "media_id",
            "sec_media_id",
            "_data",
            "title",
            "is_cloud"
        )

        // The selection is built by concatenation, so a storyId of 7 yields "story_id IN (7)".
        val selection: StringBuilder = StringBuilder("story_id IN (").append(storyId).append(")")
        WFLog.i(
            TAG,
            "getSecMediaIDList uri: $storyUri, projection: $projection, selection: $selection"
        )
        val contentResolver: ContentResolver? = context.applicationContext?.contentResolver
        // A null resolver or a null cursor leads to an empty list and false.
        val cursor: Cursor? =
            contentResolver?.query(storyUri, projection, selection.toString(), null, null)
        LogUtils.watchfaceDebugString(
            "getSecMediaIDList cursos: ",
            DatabaseUtils.dumpCursorToString(cursor),
            TAG
        )
        var isCloudImageAvailable = false

        if (cursor != null && cursor.count > 0) {
            // Rows are walked from last to first. With three rows A, B, C, the visit order is C,
            // B, A.
            cursor.moveToLast()
            do {
                val columnIndex = cursor.getColumnIndex("is_cloud")
                // Rows with is_cloud equal to 2 only set the flag. Their ids are never collected.
                val isCloud = cursor.getInt(columnIndex)
                LogUtils.watchfaceDebugInt(isCloud, "getSecMediaIDList isCloud: ", TAG)
                if (isCloud == 2) {
                    isCloudImageAvailable = true
                } else {
                    mediaList.add(cursor.getLong(cursor.getColumnIndex("media_id")))
                }
                // The list is capped at 20 ids. For 25 non-cloud rows, the method returns after
                // the 20th one visited and leaves the first 5 rows unread.
                if (mediaList.size >= 20) {
                    WFLog.i(
                        TAG,
                        "getSecMediaIDList mediaList: ${mediaList.size} $mediaList , storyTitle: "
                    )
                    // The cursor is closed on this early-return path too, since the close below is
                    // never reached here.
                    cursor.close()
                    return Pair(mediaList, isCloudImageAvailable)
                }
            } while (cursor.moveToPrevious())
        }
        WFLog.i(TAG, "getSecMediaIDList mediaList: $mediaList")
        cursor?.close()
        return Pair(mediaList, isCloudImageAvailable)
    }

    private fun isMostRecentStoryCloudOnly(context: Context): Boolean {
        val storyId = WatchFaceUserImagePickerUtils.getStoryId(context)
        LogUtils.watchfaceDebugInt(storyId, "isMostRecentStoryCloudOnly storyId: ", TAG)
        val (storyDataList, isCloudImageAvailable) = getStoryUriList(context, storyId)
        WFLog.d(
            TAG,
            "isMostRecentStoryCloudOnly isCloudImageAvailable: $isCloudImageAvailable, storyDataList: $storyDataList"
        )

        // The result is true only when a cloud row was seen and no non-cloud id was collected.
        // Rows with is_cloud [2, 2] give true. Rows [0, 2] give false, because the 2 row sets the
        // flag but the 0 row adds an id to the list.
        return isCloudImageAvailable && storyDataList.isEmpty()
    }

    companion object {
        @JvmStatic
        fun onDialogDismissed(di: DialogInterface?) {
            WFLog.w(TAG, "setOnDismissListener()")
        }
    }
}

/**
 * This top-level private constant is shared by the class and its companion object for every log
 * call in this file.
 */
private const val TAG = "WatchFaceUserImagePickerPopupHelper"
