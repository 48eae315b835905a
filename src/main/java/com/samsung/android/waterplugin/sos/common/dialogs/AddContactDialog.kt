/*
 * Builds one bottom dialog whose texts and button actions are picked from the type of the listener
 * it is given. bindViews fills the four lateinit views and bindListeners reads them, so
 * bindListeners must run after bindViews. bindListeners tests the listener's type in a fixed
 * order, and permissionListener decides between the two permission forms. Each branch sets all
 * four texts through setTexts and attaches click listeners of this package that receive this
 * dialog and a 0 or 1; the first five branches also set a DismissDispatcher.
 */
package com.samsung.android.waterplugin.sos.common.dialogs

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.heartplugin.R

/**
 * The SOS screens' bottom dialog before a switch is turned on. What it asks and which buttons it
 * shows follow the kind of its listener:
 * - ContactDialogListener: no emergency contact yet; select one or create one.
 * - CancelDialogListener: confirm or cancel.
 * - TurnOnListener: the agreement to share location, contacts and messages (with a link to the
 *   third party access notice); turn on or cancel.
 * - ConfirmListener: confirm turning on, or cancel.
 * - SecondaryTurnOnListener: turn on or cancel.
 * - RetryButtonListener / SettingButtonListener (kept in [permissionListener]): a permission is
 *   missing; retry, or open the settings.
 * The button click listeners of this package do the work; closing it any other way tells the
 * listener it was cancelled (DismissDispatcher).
 */
class AddContactDialog(context: Context, listener: Any?) : BaseSosDialog(context) {

    @JvmField
    val listener: Any? = listener

    /**
     * Non-null only when the listener is a RetryButtonListener or a SettingButtonListener; a
     * SettingButtonListener, for example, is stored here, fails the RetryButtonListener test and
     * reaches the settings branch. It is a var, so a value set before bindListeners runs picks the
     * branch.
     */
    @JvmField
    var permissionListener: Any? =
        if (listener is RetryButtonListener || listener is SettingButtonListener) listener else null

    lateinit var titleView: TextView
    lateinit var messageView: TextView
    lateinit var negativeButton: TextView
    lateinit var positiveButton: TextView

    override fun getLayoutResId(): Int = R.layout.sos_add_contact_dialog

    override fun bindViews() {
        titleView = requireViewById<TextView>(R.id.sos_add_contact_dialog_title)
        messageView = requireViewById<TextView>(R.id.sos_add_contact_dialog_message)
        negativeButton = requireViewById<TextView>(R.id.sos_add_contact_dialog_negative)
        positiveButton = requireViewById<TextView>(R.id.sos_add_contact_dialog_positive)
    }

    /**
     * Takes string resource ids; each button's content description is built from the text just
     * set, so a button showing OK is announced as "OK Button".
     */
    private fun setTexts(title: Int, message: Int, negative: Int, positive: Int) {
        titleView.setText(title)
        messageView.setText(message)
        negativeButton.setText(negative)
        positiveButton.setText(positive)
        negativeButton.contentDescription = "${negativeButton.text} Button"
        positiveButton.contentDescription = "${positiveButton.text} Button"
    }

    /** The agreement text ends with a link that opens the third party access notice. */
    private fun addNoticeLink() {
        val link = context.getString(R.string.sos_add_contact_dialog_notice_link)
        // The message must already hold its final text, because the link is appended after a
        // newline and the span covers only the last link.length characters: with a 5-character
        // message and a 6-character link, the text is 12 long and the span runs from 6 to 12.
        val text = SpannableString(messageView.text.toString() + "\n" + link)
        text.setSpan(ThirdPartyNoticeLinkSpan(this), text.length - link.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        messageView.text = text
        // Without LinkMovementMethod the TextView does not pass taps to the span, so the link
        // would not react.
        messageView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun bindListeners() {
        // The first matching type wins, so a listener that implements several of these types gets
        // the earliest form.
        when {
            listener is ContactDialogListener -> {
                setTexts(
                    R.string.sos_add_contact_dialog_title, R.string.sos_add_contact_dialog_message,
                    R.string.sos_add_contact_dialog_select_contact, R.string.sos_add_contact_dialog_create_contact
                )
                negativeButton.setOnClickListener(ContactDialogClickListener(this, 0))
                positiveButton.setOnClickListener(ContactDialogClickListener(this, 1))
                setOnDismissListener(DismissDispatcher(this, 16))
            }
            listener is CancelDialogListener -> {
                setTexts(
                    R.string.sos_add_contact_dialog_title, R.string.sos_add_contact_dialog_message,
                    R.string.sos_add_contact_dialog_cancel, R.string.sos_add_contact_dialog_ok
                )
                // Here the negative button gets 1 and the positive button gets 0, the reverse of
                // the contact branch's pairing; the retry branch below pairs them the same way.
                negativeButton.setOnClickListener(CancelDialogClickListener(this, 1))
                positiveButton.setOnClickListener(CancelDialogClickListener(this, 0))
                setOnDismissListener(DismissDispatcher(this, 17))
            }
            listener is TurnOnListener -> {
                setTexts(
                    R.string.sos_add_contact_dialog_agree_title, R.string.sos_add_contact_dialog_agree_message,
                    R.string.sos_add_contact_dialog_cancel, R.string.sos_add_contact_dialog_turn_on
                )
                // Runs after setTexts, so the link is added to the agreement message instead of
                // being overwritten by it.
                addNoticeLink()
                negativeButton.setOnClickListener(TurnOnClickListener(this, 0))
                positiveButton.setOnClickListener(TurnOnClickListener(this, 1))
                setOnDismissListener(DismissDispatcher(this, 18))
            }
            listener is ConfirmListener -> {
                setTexts(
                    R.string.sos_add_contact_dialog_confirm_title, R.string.sos_add_contact_dialog_confirm_message,
                    R.string.sos_add_contact_dialog_cancel, R.string.sos_add_contact_dialog_ok
                )
                negativeButton.setOnClickListener(ConfirmClickListener(this, 0))
                positiveButton.setOnClickListener(ConfirmClickListener(this, 1))
                setOnDismissListener(DismissDispatcher(this, 19))
            }
            listener is SecondaryTurnOnListener -> {
                setTexts(
                    R.string.sos_add_contact_dialog_confirm_title, R.string.sos_add_contact_dialog_confirm_message,
                    R.string.sos_add_contact_dialog_cancel, R.string.sos_add_contact_dialog_turn_on
                )
                negativeButton.setOnClickListener(SecondaryTurnOnClickListener(this, 0))
                positiveButton.setOnClickListener(SecondaryTurnOnClickListener(this, 1))
                setOnDismissListener(DismissDispatcher(this, 20))
            }
            // Reached only when the listener matched none of the five types above; neither
            // permission branch sets a dismiss listener here.
            permissionListener is RetryButtonListener -> {
                setTexts(
                    R.string.sos_add_contact_dialog_permission_title, R.string.sos_add_contact_dialog_permission_message,
                    R.string.sos_add_contact_dialog_cancel, R.string.sos_add_contact_dialog_retry
                )
                negativeButton.setOnClickListener(RetryPermissionClickListener(this, 1))
                positiveButton.setOnClickListener(RetryPermissionClickListener(this, 0))
            }
            else -> {
                // Catches a SettingButtonListener and also any null or unmatched listener, which
                // therefore get the settings texts and SettingsPermissionClickListener.
                setTexts(
                    R.string.sos_add_contact_dialog_permission_title, R.string.sos_add_contact_dialog_permission_message,
                    R.string.sos_add_contact_dialog_cancel, R.string.sos_add_contact_dialog_settings
                )
                negativeButton.setOnClickListener(SettingsPermissionClickListener(this, 0))
                positiveButton.setOnClickListener(SettingsPermissionClickListener(this, 1))
            }
        }
        // Both buttons are made visible whichever form was chosen.
        negativeButton.visibility = View.VISIBLE
        positiveButton.visibility = View.VISIBLE
    }
}
