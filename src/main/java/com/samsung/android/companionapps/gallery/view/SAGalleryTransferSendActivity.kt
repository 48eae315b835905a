package com.samsung.android.companionapps.gallery.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.DispatchingListener
import com.samsung.android.companionapps.gallery.transfer.FileSenderSession
import com.samsung.android.companionapps.gallery.transfer.ManageLocalFile
import com.samsung.android.companionapps.gallery.transfer.SenderConst
import com.samsung.android.companionapps.gallery.utils.Log
import kotlin.jvm.internal.Ref

/**
 * The screen of a manual image transfer to the watch: its progress and the list of images being
 * sent, with a button that cancels the transfer. Opened to add images, it first lets the user pick
 * them in the phone's gallery and starts the transfer with them. Leaving it keeps the transfer
 * going (the notification brings it back). It asks the user about each picked image that the watch already
 * has (replace, or skip it) and tells of picked images whose format the watch does not take, as
 * the transfer asks by broadcast; and closes when the transfer finishes.
 */
class SAGalleryTransferSendActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private var dialog: AlertDialog? = null
    private var listFragment: SAGalleryTransferListFragment? = null
    @Suppress("UNCHECKED_CAST")
    private val galleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DispatchingListener(this, 18) as ActivityResultCallback<ActivityResult>
    )

    private val transferReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(TAG, "onReceive ${intent.action}")
            when (intent.action) {
                ACTION_SHOW_REPLACE_DIALOG -> handler.post(TransferSendRunnable(this@SAGalleryTransferSendActivity, 0))
                ACTION_SHOW_UNSUPPORTED_DIALOG -> handler.post(TransferSendRunnable(this@SAGalleryTransferSendActivity, 1))
                ACTION_UPDATE_IMAGE_LIST -> listFragment?.onUpdatedImageList()
                ACTION_ACTIVITY_FINISH -> finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_transfer_sending)
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            setSupportActionBar(toolbar)
            toolbar.title = getString(R.string.sagallery_image_add_progress_title)
            toolbar.setNavigationOnClickListener(TransferSendClickListener(this, 0))
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Button>(R.id.cancel_transfer_btn)?.let { button ->
            button.text = getString(R.string.cancel)
            button.setOnClickListener(TransferSendClickListener(this, 1))
        }
        // A restored activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            val list = SAGalleryTransferListFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_1, SAGalleryTransferProgressFragment(), TAG_PROGRESS)
                .replace(R.id.fragment_2, list, TAG_LIST)
                .commit()
            listFragment = list
        } else {
            listFragment = supportFragmentManager.findFragmentByTag(TAG_LIST) as SAGalleryTransferListFragment?
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(transferReceiver, IntentFilter().apply {
            addAction(ACTION_SHOW_REPLACE_DIALOG)
            addAction(ACTION_SHOW_UNSUPPORTED_DIALOG)
            addAction(ACTION_UPDATE_IMAGE_LIST)
            addAction(ACTION_ACTIVITY_FINISH)
        })
        // Opened to add images (no manual transfer running yet): the user picks them first.
        if (savedInstanceState == null &&
            FileSenderSession.getServiceState() != SenderConst.ServiceState.RUNNING_AND_MANUAL_SEND.serviceState) {
            galleryLauncher.launch(
                Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            )
        }
        // The transfer may have asked before this screen was up.
        if (FileSenderSession.getSendStatus() == SenderConst.TransferState.SHOWING_REPLACE_DIALOG.state) {
            handler.post(TransferSendRunnable(this, 0))
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(transferReceiver)
        dialog?.dismiss()
        dialog = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Asks about the duplicate at that position of the watch's list, or goes on when none is left. */
    private fun askReplace(position: Int) {
        val duplicates = FileSenderSession.mExistInGearImages
        if (duplicates == null || position >= duplicates.size) {
            val remaining = FileSenderSession.mLocalImages
            ManageLocalFile.filterLocalImages(
                if (remaining.isNullOrEmpty()) SenderConst.ReplaceDialogProcessing.NO_IMAGES_TO_SEND
                else SenderConst.ReplaceDialogProcessing.SEND_REMAINING_IMAGES
            )
            return
        }
        FileSenderSession.setSendStatus(SenderConst.TransferState.SHOWING_REPLACE_DIALOG.state)
        val holder = Ref.ObjectRef<SAGalleryImageHolder>()
        holder.element = SAGalleryImageHolder(duplicates[position])
        dialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.sagallery_replace_image_message, holder.element.image.title))
            .setPositiveButton(R.string.replace, SendActivityDialogListener(holder, this, position))
            .setNegativeButton(R.string.sagallery_skip, SendActivityDialogListener(holder, position, this))
            .setOnCancelListener(TransferSendCancelListener(this, 1))
            .show()
    }

    companion object {
        private const val TAG = "SAGalleryTransferSendActivity"
        private const val TAG_PROGRESS = "transfer_progress"
        private const val TAG_LIST = "transfer_list"
        /** ManageLocalFile's request code of a gallery pick (data URI or clip data). */
        private const val REQUEST_CODE_PICK = 2
        const val ACTION_SHOW_REPLACE_DIALOG = "com.samsung.android.companionapps.gallery.transfer.SHOW_REPLACE_DIALOG"
        const val ACTION_SHOW_UNSUPPORTED_DIALOG = "com.samsung.android.companionapps.gallery.transfer.SHOW_UNSUPPORTED_FORMAT_DIALOG"
        const val ACTION_UPDATE_IMAGE_LIST = "com.samsung.accessory.gallerytransferprovider.action_updateimagelist"
        const val ACTION_ACTIVITY_FINISH = "com.samsung.accessory.gallerytransferprovider.action_activityfinish"

        /** The picked images go to the watch; with none picked the screen closes. */
        @JvmStatic
        fun onGalleryResult(activity: SAGalleryTransferSendActivity, result: ActivityResult) {
            val data = result.data
            val deviceId = activity.intent.getStringExtra("device_id")
            if (result.resultCode != RESULT_OK || data == null || deviceId == null) {
                activity.finish()
                return
            }
            FileSenderSession.startManualTransfer(data, REQUEST_CODE_PICK, deviceId)
        }

        /** Asks about the first image the watch already has. */
        @JvmStatic
        fun showReplaceDialog(activity: SAGalleryTransferSendActivity) {
            activity.askReplace(0)
        }

        /** Tells that the unsupported images are left out; OK goes on with the others. */
        @JvmStatic
        fun showUnsupportedDialog(activity: SAGalleryTransferSendActivity) {
            activity.dialog = AlertDialog.Builder(activity)
                .setMessage(R.string.unsupported_files_wont_added_to_watch)
                .setPositiveButton(R.string.ok) { dialog, which -> onReceiverDialogClick(dialog, which) }
                .setOnCancelListener(TransferSendCancelListener(activity, 0))
                .show()
        }

        /** OK on the unsupported-format notice (DialogButtonClickListener 8): the others are checked and sent. */
        @JvmStatic
        fun onReceiverDialogClick(dialog: DialogInterface?, which: Int) {
            ManageLocalFile.postCheckList(ManageLocalFile.mSendImageList)
        }

        /** The image is sent and replaces the watch's copy; then the next duplicate. */
        @JvmStatic
        fun onReplaceDialogPositive(
            holder: Ref.ObjectRef<SAGalleryImageHolder>,
            position: Int,
            activity: SAGalleryTransferSendActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            Log.i(TAG, "replace ${holder.element?.image?.title}")
            dialog.dismiss()
            activity.askReplace(position + 1)
        }

        /** The image is left out of the transfer; then the next duplicate. */
        @JvmStatic
        fun onReplaceDialogNegative(
            holder: Ref.ObjectRef<SAGalleryImageHolder>,
            position: Int,
            activity: SAGalleryTransferSendActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            Log.i(TAG, "skip ${holder.element?.image?.title}")
            FileSenderSession.removeFromLocal(position)
            dialog.dismiss()
            activity.askReplace(position + 1)
        }

        /** Leaves the screen; the transfer goes on. */
        @JvmStatic
        fun onToolbarNavigationClick(activity: SAGalleryTransferSendActivity, view: View?) {
            activity.finish()
        }

        /** Cancels the transfer by the user's wish and leaves the screen. */
        @JvmStatic
        fun onCancelTransferClick(activity: SAGalleryTransferSendActivity, view: View?) {
            FileSenderSession.cancelFileTransfer(true)
            activity.finish()
        }

        /** Cancelling the unsupported-format notice cancels the transfer. */
        @JvmStatic
        fun onUnsupportedDialogCancel(activity: SAGalleryTransferSendActivity, dialog: DialogInterface?) {
            FileSenderSession.cancelFileTransfer(true)
            activity.finish()
        }

        /** Cancelling the replace question cancels the transfer. */
        @JvmStatic
        fun onDialogCancel(activity: SAGalleryTransferSendActivity, dialog: DialogInterface?) {
            FileSenderSession.cancelFileTransfer(true)
            activity.finish()
        }
    }
}
