/*
 * Builds the plug-in's dialogs and turns their clicks into handler messages. The constructor's
 * type picks a layout in onCreate. The common layout is then filled from stored texts and per-type
 * strings, and chooser types get one clickable row per label. Texts and handlers sit in fields
 * that the setters or the Builder fill before the dialog is shown, because onCreate reads them
 * then. Every click ends in send, which posts an empty message to the button's handler, or
 * dismisses the dialog when no handler is set.
 */
package com.samsung.android.waterplugin.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.heartplugin.R

/**
 * The plug-in's dialog. The type picks the layout and the choices it shows; each button sends a
 * message to the handler set for it (OK, cancel, or the link handler, whose msg.what is the
 * number of the chosen link). Subclasses look up their own views after super.onCreate.
 */
open class CustomDialog @JvmOverloads constructor(
    context: Context?,
    private val type: Int,
    cancelable: Boolean = true,
) : Dialog(requireNotNull(context)) {

    /**
     * These handlers are null until set. A null handler makes its button just dismiss the dialog.
     * Only the Builder sets additionalHandler.
     */
    private var okHandler: Handler? = null
    private var cancelHandler: Handler? = null
    private var linkHandler: Handler? = null
    private var additionalHandler: Handler? = null
    /**
     * These texts are read once, in fillCommonLayout. Layouts of TYPE_COMMON_OK and
     * TYPE_REMOVE_IMAGE never apply them.
     */
    private var titleText: CharSequence? = null
    private var messageText: CharSequence? = null
    private var okText: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var additionalText: CharSequence? = null

    init {
        // Passes the constructor flag to Dialog, so a false value keeps the back key from
        // cancelling the dialog.
        setCancelable(cancelable)
    }

    fun setOkHandler(handler: Handler?) {
        okHandler = handler
    }

    fun setCancelHandler(handler: Handler?) {
        cancelHandler = handler
    }

    fun setLinkHandler(handler: Handler?) {
        linkHandler = handler
    }

    fun setTitleText(title: CharSequence?) {
        titleText = title
        // Before the dialog is showing, the title is only stored, and onCreate applies it later.
        if (isShowing) showText(findViewById(R.id.custom_dialog_title), title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TYPE_BUILDER and any type not listed here take the else branch, the common layout.
        when (type) {
            TYPE_COMMON_OK -> setContentView(R.layout.custom_dialog_common_ok)
            TYPE_REMOVE_IMAGE -> setContentView(R.layout.custom_dialog_remove_image)
            else -> {
                setContentView(R.layout.custom_dialog)
                fillCommonLayout()
            }
        }
        // The safe calls skip a layout that has no such button.
        findViewById<View>(R.id.ok_btn)?.setOnClickListener(CustomDialogButtonListener(this, 0))
        findViewById<View>(R.id.cancel_btn)?.setOnClickListener(CustomDialogButtonListener(this, 1))
    }

    private fun fillCommonLayout() {
        val res = context.resources
        when (type) {
            TYPE_STUB_DOWNLOAD_CONFIRM -> {
                // A title set before creation wins over the default. The message is always
                // replaced.
                titleText = titleText ?: res.getString(R.string.custom_dialog_stub_download_title)
                messageText = res.getString(R.string.custom_dialog_stub_download_message)
            }
            TYPE_DELETE_ALL_IMAGES -> {
                okText = res.getString(R.string.delete)
            }
            TYPE_STORY_CHOOSER -> addLinks(
                res.getString(R.string.custom_dialog_most_recent_story),
                res.getString(R.string.custom_dialog_choose_story),
            )
            TYPE_PICTURE_CHOOSER -> addLinks(
                res.getString(R.string.custom_dialog_camera),
                res.getString(R.string.gallery),
            )
        }
        // Null or empty texts hide their views, so unused parts of the common layout take no
        // space.
        showText(findViewById(R.id.custom_dialog_title), titleText)
        showText(findViewById(R.id.custom_dialog_message), messageText)
        okText?.let { findViewById<TextView>(R.id.ok_btn).text = it }
        cancelText?.let { findViewById<TextView>(R.id.cancel_btn).text = it }
        val additional = findViewById<TextView>(R.id.custom_dialog_additional_btn)
        showText(additional, additionalText)
        // This listener is attached even when no additional text is set. In that case the view
        // stays GONE and can't be tapped.
        additional.setOnClickListener(CustomDialogButtonListener(this, 4))
        // The choosers have no OK action, so the button is removed from the layout.
        if (type == TYPE_STORY_CHOOSER || type == TYPE_PICTURE_CHOOSER) {
            // A chooser closes through its links or cancel only.
            findViewById<View>(R.id.ok_btn).visibility = View.GONE
        }
    }

    /** Link n (from 1) is shown in order; its click sends msg.what = n to the link handler. */
    private fun addLinks(vararg labels: String) {
        val container = findViewById<LinearLayout>(R.id.custom_dialog_links)
        // Keys are handed out in label order. The first label gets key 2, the second gets key 3,
        // and so on.
        val listeners = intArrayOf(2, 3, 5, 6, 7, 8, 9, 10)
        labels.forEachIndexed { index, label ->
            val link = TextView(context)
            link.text = label
            // A 48 dp minimum height in pixels, truncated. At density 2.625 this gives 48 × 2.625
            // = 126 px.
            link.minHeight = (48 * context.resources.displayMetrics.density).toInt()
            link.gravity = android.view.Gravity.CENTER_VERTICAL
            link.setOnClickListener(CustomDialogButtonListener(this, listeners[index]))
            container.addView(link, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * A null view is skipped.
     */
    private fun showText(view: TextView?, text: CharSequence?) {
        view ?: return
        view.text = text
        // Null and "" both count as empty and hide the view.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun send(handler: Handler?, what: Int) {
        // Without a handler, the click closes the dialog. With one, the dialog stays open, except
        // for Builder dialogs, whose DismissingHandler closes it.
        if (handler == null) {
            dismiss()
        } else {
            handler.sendEmptyMessage(what)
        }
    }

    private fun sendLink(what: Int) {
        send(linkHandler, what)
    }

    /** Listens for one button of a dialog made by the Builder; msg.what is the button's key. */
    abstract class DialogResultListener : Handler(Looper.getMainLooper()) {
        /**
         * For Builder dialogs, resultKey is one of RESULT_OK, RESULT_CANCEL or RESULT_ADDITIONAL.
         * It runs on the main thread.
         */
        abstract fun onDialogResult(resultKey: Int)

        override fun handleMessage(msg: Message) {
            onDialogResult(msg.what)
        }
    }

    /** A dialog with a title, a message and up to three buttons; each button dismisses it. */
    class Builder(
        private val context: Context,
        private val title: CharSequence? = null,
        private val message: CharSequence? = null,
    ) {
        private var okText: CharSequence? = null
        private var okHandler: Handler? = null
        private var cancelText: CharSequence? = null
        private var cancelHandler: Handler? = null
        private var additionalText: CharSequence? = null
        private var additionalHandler: Handler? = null

        fun ok(text: CharSequence, dialogResultListener: Handler): Builder {
            okText = text
            okHandler = dialogResultListener
            return this
        }

        fun cancel(text: CharSequence, dialogResultListener: Handler): Builder {
            cancelText = text
            cancelHandler = dialogResultListener
            return this
        }

        fun additionalOption(text: CharSequence, dialogResultListener: Handler): Builder {
            additionalText = text
            additionalHandler = dialogResultListener
            return this
        }

        fun create(): CustomDialog {
            val dialog = CustomDialog(context, TYPE_BUILDER)
            dialog.titleText = title
            dialog.messageText = message
            dialog.okText = okText
            dialog.cancelText = cancelText
            dialog.additionalText = additionalText
            // A button given no handler keeps a null one, so its click just dismisses. For
            // example, a tap on OK sends what 0 to the wrapper, which dismisses the dialog and
            // sends RESULT_OK (1) to the caller's handler.
            dialog.okHandler = okHandler?.let { DismissingHandler(dialog, it, RESULT_OK) }
            dialog.cancelHandler = cancelHandler?.let { DismissingHandler(dialog, it, RESULT_CANCEL) }
            dialog.additionalHandler = additionalHandler?.let { DismissingHandler(dialog, it, RESULT_ADDITIONAL) }
            return dialog
        }
    }

    /** Closes a built dialog, then hands the button's key on to the caller's handler. */
    private class DismissingHandler(
        private val dialog: CustomDialog,
        private val target: Handler,
        private val key: Int,
    ) : Handler(Looper.getMainLooper()) {
        /**
         * The incoming msg.what is ignored, and the fixed key is forwarded instead. Dismissing
         * first means the caller's handler sees a closed dialog.
         */
        override fun handleMessage(msg: Message) {
            dialog.dismiss()
            target.sendEmptyMessage(key)
        }
    }

    companion object {
        /**
         * Values of the constructor's type.
         */
        const val TYPE_BUILDER = 0
        const val TYPE_STUB_DOWNLOAD_CONFIRM = 29
        const val TYPE_DELETE_ALL_IMAGES = 36
        const val TYPE_STORY_CHOOSER = 37
        const val TYPE_PICTURE_CHOOSER = 38
        const val TYPE_COMMON_OK = 39
        const val TYPE_REMOVE_IMAGE = 41

        /**
         * These arrive as msg.what at the handlers given to the Builder.
         */
        const val RESULT_OK = 1
        const val RESULT_CANCEL = 2
        const val RESULT_ADDITIONAL = 3

        /** OK button. */
        @JvmStatic
        fun a(dialog: CustomDialog, view: View?) = dialog.send(dialog.okHandler, 0)

        /** Cancel button. */
        @JvmStatic
        fun i(dialog: CustomDialog, view: View?) = dialog.send(dialog.cancelHandler, 0)

        /** Links 1 and 2. */
        @JvmStatic
        fun f(dialog: CustomDialog, view: View?) = dialog.sendLink(1)

        /**
         * Each link function passes its fixed number to sendLink. It reaches the link handler as
         * msg.what, or the dialog is dismissed when no link handler is set.
         */
        @JvmStatic
        fun g(dialog: CustomDialog, view: View?) = dialog.sendLink(2)

        /** The Builder's additional option. */
        @JvmStatic
        fun o(dialog: CustomDialog, view: View?) = dialog.send(dialog.additionalHandler, 0)

        /** Links 3 to 8. */
        @JvmStatic
        fun q(dialog: CustomDialog, view: View?) = dialog.sendLink(3)

        @JvmStatic
        fun n(dialog: CustomDialog, view: View?) = dialog.sendLink(4)

        @JvmStatic
        fun m(dialog: CustomDialog, view: View?) = dialog.sendLink(5)

        @JvmStatic
        fun c(dialog: CustomDialog, view: View?) = dialog.sendLink(6)

        @JvmStatic
        fun d(dialog: CustomDialog, view: View?) = dialog.sendLink(7)

        @JvmStatic
        fun h(dialog: CustomDialog, view: View?) = dialog.sendLink(8)

        /** Any other button only closes the dialog. */
        @JvmStatic
        fun k(dialog: CustomDialog, view: View?) = dialog.dismiss()

        /** A click on a check box's row or label toggles the box. */
        @JvmStatic
        fun onDialogCheckClick(checkBox: CheckBox, view: View?) {
            // Flips the box whatever view was clicked.
            checkBox.isChecked = !checkBox.isChecked
        }

        /**
         * e, p and b ignore the dialog and only toggle the given box.
         */
        @JvmStatic
        fun e(dialog: CustomDialog, checkBox: CheckBox, view: View?) = onDialogCheckClick(checkBox, view)

        @JvmStatic
        fun p(dialog: CustomDialog, checkBox: CheckBox, view: View?) = onDialogCheckClick(checkBox, view)

        @JvmStatic
        fun b(dialog: CustomDialog, checkBox: CheckBox, view: View?) = onDialogCheckClick(checkBox, view)
    }
}
