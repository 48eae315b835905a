package com.samsung.android.waterplugin.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.samsung.android.heartplugin.R

/**
 * The plug-in's own dialog forms, chosen by dialogType: 39 is a notice with an OK button
 * (dialog_common_ok), 41 asks to remove a device and its plug-in (dialog_remove_image); the other
 * types and the Builder show a title, a message, an optional link row and up to three buttons
 * (custom_dialog). Each button reports through the handler set for it (its message's what is the
 * button: 0 OK, 1 cancel, 2 link, 3 additional option); a button without a handler closes the
 * dialog.
 */
open class CustomDialog @JvmOverloads constructor(
    context: Context?,
    val dialogType: Int,
    private val cancelableDialog: Boolean = true,
) : Dialog(requireNotNull(context)) {

    private var okHandler: Handler? = null
    private var cancelHandler: Handler? = null
    private var linkHandler: Handler? = null
    private var optionHandler: Handler? = null
    private var titleText: String? = null
    private var messageText: String? = null
    private var okText: String? = null
    private var cancelText: String? = null
    private var optionText: String? = null

    fun setOkHandler(handler: Handler?) {
        okHandler = handler
    }

    fun setCancelHandler(handler: Handler?) {
        cancelHandler = handler
    }

    fun setLinkHandler(handler: Handler?) {
        linkHandler = handler
        findViewById<View>(R.id.custom_dialog_link)?.visibility = if (handler != null) View.VISIBLE else View.GONE
    }

    fun setTitleText(title: String?) {
        titleText = title
        showText(R.id.custom_dialog_title, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelableDialog)
        setContentView(
            when (dialogType) {
                TYPE_NOTICE -> R.layout.dialog_common_ok
                TYPE_REMOVE_DEVICE -> R.layout.dialog_remove_image
                else -> R.layout.custom_dialog
            }
        )
        findViewById<View>(R.id.ok_btn)?.setOnClickListener(CustomDialogButtonListener(this, 0))
        findViewById<View>(R.id.cancel_btn)?.setOnClickListener(CustomDialogButtonListener(this, 1))
        findViewById<View>(R.id.custom_dialog_link)?.apply {
            setOnClickListener(CustomDialogButtonListener(this@CustomDialog, 2))
            visibility = if (linkHandler != null) View.VISIBLE else View.GONE
        }
        showText(R.id.custom_dialog_title, titleText)
        showText(R.id.custom_dialog_message, messageText)
        okText?.let { findViewById<TextView>(R.id.ok_btn)?.text = it }
        cancelText?.let { findViewById<TextView>(R.id.cancel_btn)?.text = it }
        if (optionText != null) {
            findViewById<TextView>(R.id.custom_dialog_option_btn)?.apply {
                text = optionText
                visibility = View.VISIBLE
                setOnClickListener(CustomDialogButtonListener(this@CustomDialog, 3))
            }
        }
    }

    private fun showText(id: Int, text: String?) {
        findViewById<TextView>(id)?.apply {
            this.text = text
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Hands the button's press to its handler, or closes the dialog when it has none. */
    private fun report(handler: Handler?, button: Int) {
        if (handler != null) {
            handler.sendEmptyMessage(button)
        } else {
            dismiss()
        }
    }

    /** A handler that receives the button pressed as onDialogResult(button), on the main thread. */
    abstract class DialogResultListener : Handler(Looper.getMainLooper()) {
        abstract fun onDialogResult(resultKey: Int)

        override fun handleMessage(msg: Message) {
            onDialogResult(msg.what)
        }
    }

    /** Builds a dialog of the general form; create() shows it. */
    class Builder(private val context: Context, private val title: String?, private val message: String?) {
        private var okText: String? = null
        private var okHandler: Handler? = null
        private var cancelText: String? = null
        private var cancelHandler: Handler? = null
        private var optionText: String? = null
        private var optionHandler: Handler? = null

        fun additionalOption(text: String, dialogResultListener: Handler?): Builder = apply {
            optionText = text
            optionHandler = dialogResultListener
        }

        fun ok(text: String, handler: Handler?): Builder = apply {
            okText = text
            okHandler = handler
        }

        fun cancel(text: String, dialogResultListener: Handler?): Builder = apply {
            cancelText = text
            cancelHandler = dialogResultListener
        }

        fun create(): CustomDialog {
            val dialog = CustomDialog(context, TYPE_GENERAL)
            dialog.titleText = title
            dialog.messageText = message
            dialog.okText = okText
            dialog.okHandler = okHandler
            dialog.cancelText = cancelText
            dialog.cancelHandler = cancelHandler
            dialog.optionText = optionText
            dialog.optionHandler = optionHandler
            dialog.show()
            return dialog
        }
    }

    companion object {
        const val TYPE_GENERAL = 0
        const val TYPE_NOTICE = 39
        const val TYPE_REMOVE_DEVICE = 41

        /** OK. */
        @JvmStatic
        fun a(dialog: CustomDialog, view: View?) = dialog.report(dialog.okHandler, 0)

        /** Cancel. */
        @JvmStatic
        fun i(dialog: CustomDialog, view: View?) = dialog.report(dialog.cancelHandler, 1)

        /** The link row. */
        @JvmStatic
        fun f(dialog: CustomDialog, view: View?) = dialog.report(dialog.linkHandler, 2)

        /** The additional option. */
        @JvmStatic
        fun g(dialog: CustomDialog, view: View?) = dialog.report(dialog.optionHandler, 3)

        // The remaining button slots (4 to 10 and the default) have no handler of their own and
        // close the dialog.
        @JvmStatic
        fun o(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun q(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun n(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun m(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun c(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun d(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun h(dialog: CustomDialog, view: View?) = dialog.dismiss()

        @JvmStatic
        fun k(dialog: CustomDialog, view: View?) = dialog.dismiss()

        // A tap on a check box's row flips the box.
        @JvmStatic
        fun e(dialog: CustomDialog, checkBox: CheckBox, view: View?) = checkBox.toggle()

        @JvmStatic
        fun p(dialog: CustomDialog, checkBox: CheckBox, view: View?) = checkBox.toggle()

        @JvmStatic
        fun b(dialog: CustomDialog, checkBox: CheckBox, view: View?) = checkBox.toggle()

        @JvmStatic
        fun onDialogCheckClick(checkBox: CheckBox, view: View?) = checkBox.toggle()
    }
}
