/*
 * Holds objects for one of two roles in untyped fields. Built from a watch id, it carries the fall
 * detection use cases and TextBuilder sources that the settings view model reads. Built from a
 * Context and a listener, it inflates and fills a bottom bar alert dialog. In that role,
 * showDialog fills the remaining fields with the inflated view, the AlertDialog and the views
 * found in it. It wires the cancel and save texts to PopupActionClickListener with codes 0 and 1,
 * then posts a DialogRunnable with code 1; dismissDialog posts one with code 0.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionLogger
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionMapper
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionMonitor
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionParams
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionRepository
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionRequest
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionResult
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionStateMapper
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionTimer
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.watchapps.common.listener.PopupActionListener
import com.samsung.android.waterplugin.watchapps.helper.DialogRunnable
import com.samsung.android.waterplugin.watchapps.helper.PopupActionClickListener

import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class FallDetectionDialogHolder {
    /**
     * Holds the Context in the Context role and a FallDetectionUseCase in the watch id role, so
     * callers must know which constructor built the holder before casting.
     */
    val primaryUseCase: Any?
    @JvmField
    var alertDialog: Any?
    var cancelTextView: Any?
    var alertView: Any?
    var messageTextView: Any?
    var titleTextView: Any?
    @JvmField
    var secondaryUseCase: Any?
    var progressLayout: Any?
    var topPaddingDummyView: Any?
    var saveTextView: Any?

    constructor(context: Context, listener: PopupActionListener?) {
        // The listener is kept in secondaryUseCase, and every view field stays null until
        // showDialog runs.
        primaryUseCase = context
        secondaryUseCase = listener
        alertView = null
        alertDialog = null
        saveTextView = null
        cancelTextView = null
        messageTextView = null
        titleTextView = null
        progressLayout = null
        topPaddingDummyView = null
    }

    /**
     * Each entry gets its own use case or TextBuilder for the same watch id, differing only in the
     * helper object passed with it.
     */
    constructor(watchId: String) {
        primaryUseCase = FallDetectionUseCase(watchId, FallDetectionLogger())
        secondaryUseCase = FallDetectionUseCase(watchId, FallDetectionMonitor())
        alertView = TextBuilder(watchId, FallDetectionStateMapper())
        alertDialog = TextBuilder(watchId, FallDetectionMapper())
        saveTextView = TextBuilder(watchId, FallDetectionParams())
        cancelTextView = TextBuilder(watchId, com.samsung.android.sdk.smp.data.d(11))
        messageTextView = TextBuilder(watchId, FallDetectionTimer())
        titleTextView = TextBuilder(watchId, FallDetectionRepository())
        progressLayout = TextBuilder(watchId, FallDetectionResult())
        topPaddingDummyView = TextBuilder(watchId, FallDetectionRequest())
    }

    // The watchId form's use cases under the names the fall detection screen reads them by.
    val contactsSetting: FallDetectionUseCase
        get() = cancelTextView as FallDetectionUseCase
    val sharingEmergencyStatus: FallDetectionUseCase
        get() = alertDialog as FallDetectionUseCase
    val playWarningSound: FallDetectionUseCase
        get() = messageTextView as FallDetectionUseCase
    val requireSwipeToCall: FallDetectionUseCase
        get() = titleTextView as FallDetectionUseCase
    val playWarningSoundOnPhone: FallDetectionUseCase
        get() = progressLayout as FallDetectionUseCase

    fun dismissDialog() {
        // Posting to the main looper makes the runnable run on the UI thread, even when called
        // from another thread, after any messages already queued.
        Handler(Looper.getMainLooper()).post(DialogRunnable(this, 0))
    }

    fun showDialog(title: String?, message: String, cancelText: String?, rightBtnText: String) {
        val context = primaryUseCase as Context?

        val systemService = context?.getSystemService("layout_inflater")
        alertView = (systemService as LayoutInflater).inflate(R.layout.app_detail_bottom_bar_alert_dialog, null)
        if (context != null) {
            val builder = AlertDialog.Builder(context, R.style.customAlertDialogTheme)
            val inflatedView = alertView
            // alertView and alertDialog are reassigned on every call, so an earlier showDialog's
            // dialog is replaced in these fields.
            alertDialog = builder.setView(inflatedView as View?).create()
        }
        (alertDialog as AlertDialog?)?.setCancelable(true)
        val titleRoot = alertView
        // Lookups go through the nullable root, so a missing view leaves its field null and the
        // later safe calls skip its text and listener.
        titleTextView = (titleRoot as View?)?.findViewById<TextView>(R.id.app_detail_bottom_bar_alert_dialog_title)
        val messageRoot = alertView
        messageTextView = (messageRoot as View?)?.findViewById<TextView>(R.id.app_detail_bottom_bar_alert_dialog_message)
        val cancelRoot = alertView
        cancelTextView = (cancelRoot as View?)?.findViewById<TextView>(R.id.app_detail_bottom_bar_alert_dialog_cancel_textview)
        val saveRoot = alertView
        saveTextView = (saveRoot as View?)?.findViewById<TextView>(R.id.app_detail_bottom_bar_alert_dialog_save_textview)
        val progressRoot = alertView
        progressLayout = (progressRoot as View?)?.findViewById<LinearLayout>(R.id.app_detail_bottombar_ll_progress)
        val dummyRoot = alertView
        val dummyView = (dummyRoot as View?)?.findViewById<View>(R.id.app_detail_bottom_bar_top_padding_dummy_view)
        topPaddingDummyView = dummyView
        // GONE takes the dummy view out of the layout, so it adds no space above the title.
        dummyView?.visibility = View.GONE
        val titleForVisibility = titleTextView
        (titleForVisibility as TextView?)?.visibility = View.VISIBLE
        val titleForText = titleTextView
        (titleForText as TextView?)?.text = title
        val messageView = messageTextView
        (messageView as TextView?)?.text = message
        val cancelView = cancelTextView
        (cancelView as TextView?)?.text = cancelText
        val saveView = saveTextView
        (saveView as TextView?)?.text = rightBtnText
        // Code 0 marks the cancel text and code 1 the save text for the shared
        // PopupActionClickListener.
        val cancelForClick = cancelTextView
        (cancelForClick as TextView?)?.setOnClickListener(
            PopupActionClickListener(
                this,
                0
            )
        )
        val saveForClick = saveTextView
        (saveForClick as TextView?)?.setOnClickListener(
            PopupActionClickListener(
                this,
                1
            )
        )
        // Posted only after every view is filled and wired, so the runnable sees the finished
        // dialog.
        Handler(Looper.getMainLooper()).post(DialogRunnable(this, 1))
    }
}
