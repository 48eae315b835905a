/*
 * A base dialog fragment for entering a playlist name, which a subclass acts on through
 * editPlayListName and reports back through resultListener. Input first passes a 50-character and
 * invalid-character filter. The fragment's own TextWatcher then re-checks each change against the
 * repository's existing names, ignoring case, to enable or disable the positive button and to set
 * the error on the TextInputLayout. A broadcast receiver, a window-focus listener and a 500 ms
 * window decide whether the soft keyboard is shown or hidden. Error code, selection and keyboard
 * state are saved across recreation and reapplied in onResume, where the button click handlers are
 * also attached.
 */
package com.samsung.android.companionapps.musictransfer.dialog

import com.samsung.android.companionapps.contacts.ui.util.semIsInputMethodShown
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog
import com.samsung.android.companionapps.musictransfer.basics.BaseDialogFragment
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.app.applicationContext
import com.samsung.android.companionapps.musictransfer.basics.ktx.content.safeRegisterReceiver
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiLinearLayout
import com.samsung.android.companionapps.musictransfer.ui.list.repository.WatchRepository
import com.samsung.android.companionapps.musictransfer.utils.EmojiListUtils

import java.util.HashSet
import java.util.Locale
import android.widget.TextView
import android.view.KeyEvent

abstract class EdittextDialogFragment : BaseDialogFragment(), TextWatcher {

    @StringRes
    var positiveButtonResId: Int = -1

    @StringRes
    var negativeButtonResId: Int = R.string.cancel_button

    @StringRes
    var dialogTitleResId: Int = -1

    /**
     * Code of the error currently shown: -1 none, 1 length, 2 invalid character, 4 duplicate name.
     * Setters compare against it so the same message is not set again on every keystroke.
     */
    var lastErrorCode = -1

    /**
     * Only gates showing the duplicate-name error; isValidPlaylistName still returns false for a
     * duplicate when this is false.
     */
    var needCheckDuplicateName: Boolean = true

    val repository: WatchRepository by lazy {
        WatchRepository.get(applicationContext())
    }

    /**
     * Error code read from saved state in onCreateDialog, applied later by
     * restoreRecreatedErrorCode and then reset to -1.
     */
    private var recreatedErrorCode: Int = -1
    private var isKeyboardVisible: Boolean = true
    /**
     * Time of the last keyboard broadcast; it stays 0 until one arrives, so the 500 ms checks fail
     * until then.
     */
    private var receiveTime = 0L
    /**
     * Registered for keyboardReceiver in onResume and unregistered in onPause.
     */
    private var keyboardIntentFilter: IntentFilter = IntentFilter("ResponseAxT9Info")

    /**
     * Selection read from saved state and applied in onResume; -1 means nothing was saved.
     */
    private var selectionStart = -1
    private var selectionEnd = -1

    var baseDialog: AlertDialog? = null

    var editTextView: EditText? = null
    var textInputLayout: TextInputLayout? = null

    /**
     * Must be set before onCreateDialog, because initEditText reads it and lateinit access throws
     * otherwise.
     */
    lateinit var initPlaylistName: String

    open val resultListener: OnResultListener = object : OnResultListener {
        override fun onResult(resultCode: Int) {
            // Result codes 0 and 5 close the dialog
            when (resultCode) {
                0, 5 -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun getInputFilter(): Array<InputFilter> {
        // LengthFilter(50) returns null when the edit fits, otherwise the part of source that
        // still fits, which may be empty. In errorCheck, bit 1 marks a length overflow and bit 2
        // an invalid character.
        val inputFilter = object : InputFilter.LengthFilter(50) {
            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                var errorCheck = 0
                if (EmojiListUtils.hasInvalidCharacter(source)) {
                    errorCheck = errorCheck or 2
                }
                // filtering
                val filterMessage: CharSequence? =
                    super.filter(source, start, end, dest, dstart, dend)
                // Example: with 48 characters present and "abcd" pasted at the cursor, super
                // returns "ab", so errorCheck is 1 and only "ab" is inserted.
                if (filterMessage != null) {
                    errorCheck = errorCheck or 1
                }
                when {
                    errorCheck == 0 -> {
                        lastErrorCode = -1
                        textInputLayout?.setError(null)
                        textInputLayout?.isErrorEnabled = false
                        // Returning source accepts the edit unchanged and clears any shown error,
                        // including a duplicate error, which onTextChanged may set again right
                        // after.
                        return source
                    }
                    (errorCheck and 2) == 2 -> {
                        // when both length and invalid character error occur, it returns character error message.
                        if (lastErrorCode != 2) {
                            lastErrorCode = 2
                            textInputLayout?.setError(getErrorMessage(lastErrorCode))
                        }
                        // Returning the replaced range of dest rejects the whole edit, so the text
                        // stays as it was.
                        return dest.subSequence(dstart, dend)
                    }
                    else -> {
                        // default error is length error message
                        if (lastErrorCode != 1) {
                            lastErrorCode = 1
                            textInputLayout?.setError(getErrorMessage(lastErrorCode))
                        }
                        return filterMessage
                    }
                }
            }
        }
        return arrayOf(inputFilter)
    }

    private val windowFocusChangeListener = object : OneUiLinearLayout.OnWindowFocusChangeListener {
        // Shows the keyboard when the dialog window gains focus and the keyboard flag is true.
        // Hides it on any loss of focus or when the flag is false. Does nothing before
        // initEditText has set editTextView.
        override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
            if (editTextView != null) {
                if (isKeyboardVisible && hasWindowFocus) {
                    requestFocusView(activity)
                } else {
                    hideKeyboard()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Validation runs on the trimmed text, so "  a " is checked as "a".
        updatePositiveButton(trimInputSting(s?.toString()))
    }

    override fun afterTextChanged(s: Editable?) {
    }

    private val keyboardReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            receiveTime = System.currentTimeMillis()
            // The flag defaults to true when the broadcast lacks the extra.
            isKeyboardVisible = intent.getBooleanExtra("AxT9IME.isVisibleWindow", true)
        }
    }

    /**
     * The default does nothing. Result codes 0 and 5 passed to resultListener dismiss the dialog,
     * and other codes leave it open.
     */
    open fun editPlayListName(playlistName: String, resultListener: OnResultListener) {}

    private fun hideKeyboard() {
        try {
            val imeManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // semIsInputMethodShown and hideSoftInputFromWindow may throw. Any exception is logged
            // and ignored.
            if (imeManager != null && imeManager.semIsInputMethodShown()) {
                // Uses the token of the dialog's own window, so it targets the keyboard attached
                // to this dialog.
                imeManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val logger = logger
            val tag = logger.tagInfo
            MessageLog.logErrorPlain(
                logger.preLog,
                "hideKeyboard - exception: $e".toPrivacy().prependIndent(0),
                tag
            )
        }
    }

    private fun initEditText(view: View) {
        textInputLayout = view.findViewById<View>(R.id.text_input_layout) as TextInputLayout
        val editText = view.findViewById<EditText>(R.id.edit_text_layout)

        // The text is set before the watcher and filters are added, so the initial name is neither
        // filtered nor validated here; onResume validates it.
        editText.setText(initPlaylistName)
        // The whole initial name is selected on focus, so typing replaces it.
        editText.setSelectAllOnFocus(true)
        editText.requestFocus()

        (editText.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

        // The option strings are passed to the keyboard as one semicolon-separated
        // privateImeOptions value.
        editText.privateImeOptions = IME_OPTION_PREDICTION_OFF + ";" +
                IME_OPTION_EMOTICON_OFF + ";" +
                IME_OPTION_DISABLE_SYMBOL_OFF + ";" +
                IME_OPTION_GIF_OFF + ";" +
                IME_OPTION_STICKER_OFF + ";" +
                IME_OPTION_LIVE_MSG_OFF

        editText.addTextChangedListener(this)
        editText.filters = getInputFilter()
        setupDoneActionListener(editText)

        editTextView = editText
    }

    private fun requestFocusView(activity: FragmentActivity?) {
        editTextView?.requestFocus()
        showKeyboard(editTextView, activity)
    }

    private fun setupDoneActionListener(editText: EditText?) {
        // Forwards every editor action to the companion onDoneEditorAction with this fragment.
        editText?.setOnEditorActionListener { textView, actionId, event -> onDoneEditorAction(this, textView, actionId, event) }
    }

    val playlistNameInput: String
        get() = trimInputSting(editTextView?.text.toString())

    private fun showKeyboard(targetView: View?, activity: FragmentActivity?) {
        val diff = System.currentTimeMillis() - receiveTime
        // Shows the keyboard if the flag is true, or if a broadcast arrived under 500 ms ago even
        // when it reported hidden. For example, a false report 200 ms ago still shows the keyboard
        // and resets the flag to true.
        if ((isKeyboardVisible || diff < 500) && activity != null) {
            isKeyboardVisible = true
            val imeManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imeManager?.showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun trimInputSting(inputString: String?): String {
        // Example: "My\nList " becomes "My List", and null becomes "".
        return inputString?.replace('\n', ' ')?.trim().orEmpty()
    }

    open fun isValidPlaylistName(playlistName: String?): Boolean {
        val namesOfPlaylists = getNamesOfPlaylists()
        // Lowercased with Locale.ROOT to match getNamesOfPlaylists, so "ROCK" matches an existing
        // "rock".
        val lowerCasedText = playlistName?.lowercase(Locale.ROOT)
        val isDuplicateValue = namesOfPlaylists.contains(lowerCasedText)
        // The error is set only on entering the duplicate state; the input filter clears it when
        // it next accepts an edit.
        if (isDuplicateValue && lastErrorCode != 4 && needCheckDuplicateName) {
            lastErrorCode = 4
            textInputLayout?.setError(getErrorMessage(lastErrorCode))
        }
        // True only when the name is not a duplicate and not blank; null or whitespace-only input
        // returns false without setting an error.
        return !isDuplicateValue && playlistName != null && playlistName.trim().isNotEmpty()
    }

    private fun updatePositiveButton(playlistName: String?) {
        // getButton returns null until the dialog has created its buttons, so this is a no-op
        // before then.
        val positiveButton = baseDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton?.isEnabled = isValidPlaylistName(playlistName)
    }

    /**
     * Names that differ only in case collapse into one entry; baseName is passed to the repository
     * as given.
     */
    fun getNamesOfPlaylists(baseName: String = ""): Set<String> {
        val namesOfPlaylists = HashSet<String>()
        for (playlistName in repository.listNamePlaylist(baseName)) {
            namesOfPlaylists.add(playlistName.lowercase(Locale.ROOT))
        }
        return namesOfPlaylists
    }

    fun getErrorMessage(errorCode: Int): CharSequence? {
        return when (errorCode) {
            // The quantity and the format argument are both 50, the same limit the input filter
            // enforces.
            1 -> resources.getQuantityString(
                R.plurals.n_message_create_playlist_max_characters,
                50,
                50
            )
            2 -> resources.getString(R.string.invalid_character)
            // Code 4 embeds the current trimmed input. Any other code yields null, which clears
            // the error when passed to setError.
            4 -> resources.getString(R.string.playlist_name_already_exists, playlistNameInput)
            else -> null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.run {
            recreatedErrorCode = getInt(KEY_ID_ERROR_MESSAGE, -1)
            // getBoolean returns false when the key is missing.
            isKeyboardVisible = getBoolean(KEY_KEYBOARD_VISIBLE)
            selectionStart = getInt(KEY_CURSOR_POSITION, -1)
            selectionEnd = getInt(KEY_CURSOR_POSITION_END, -1)
        }
        // Inflated without a parent; activity!! throws if the fragment is not attached.
        val customView = LayoutInflater.from(activity!!)
            .inflate(R.layout.music_transfer_edit_text_dialog_layout, null)
        val customLinearLayout =
            customView?.findViewById<OneUiLinearLayout>(R.id.window_focus_layout)
        customLinearLayout?.setOnWindowFocusChangeListener(windowFocusChangeListener)
        val builder = BaseAlertDialog.Builder(activity!!).apply {
            setView(customView)
            setTitle(dialogTitleResId)
            // Null listeners here. Clicks are handled by listeners set directly on the buttons in
            // onResume, which replace the dialog's own handling, so a click does not by itself
            // close the dialog.
            setPositiveButton(positiveButtonResId, null)
            setNegativeButton(negativeButtonResId, null)
            setCanceledOnTouchOutside(false)
        }
        baseDialog = builder.create()
        initEditText(customView)
        return baseDialog!!
    }

    override fun onPause() {
        val diff = System.currentTimeMillis() - receiveTime
        // A broadcast less than 500 ms before the pause forces the flag to true, so a hide report
        // arriving just then does not stop the keyboard from showing on return.
        if (diff < 500) {
            isKeyboardVisible = true
        }
        activity?.unregisterReceiver(keyboardReceiver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        activity?.safeRegisterReceiver(keyboardReceiver, keyboardIntentFilter)
        editTextView?.run {
            if (isCursorVisible) {
                // Clearing and requesting focus re-runs focus handling. Turning off select-all
                // keeps it from overwriting the restored selection.
                clearFocus()
                requestFocus()
                setSelectAllOnFocus(false)
                setCursorVisible(true)
                // Qualified so it reads the fragment's restored fields rather than the EditText's
                // own selection.
                val start = this@EdittextDialogFragment.selectionStart
                val end = this@EdittextDialogFragment.selectionEnd
                if (start != -1 || end != -1) {
                    setSelection(start, end)
                }
            }
            if (isKeyboardVisible) {
                // Scheduled only while the flag is true, 500 ms after the dialog resumes.
                postDelayed(EdittextDialogRunnable(this@EdittextDialogFragment, 0), 500L)
            }
        }
        // Attached here because the buttons exist once the dialog is shown; 0 is used for the
        // positive button and 1 for the negative.
        baseDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(EdittextDialogClickListener(this, 0))
        baseDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener(EdittextDialogClickListener(this, 1))
        if (recreatedErrorCode != -1) {
            // Scheduled only when onCreateDialog read a saved error code; posting defers it until
            // after onResume returns.
            textInputLayout?.post(EdittextDialogRunnable(this, 1))
        }
        // Validates the initial or restored name, which the watcher did not see.
        updatePositiveButton(trimInputSting(editTextView?.text?.toString()))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The error code is saved only while an error is shown; otherwise onCreateDialog reads its
        // -1 default.
        if (textInputLayout?.getError() != null) {
            outState.putInt(KEY_ID_ERROR_MESSAGE, lastErrorCode)
        }
        editTextView?.apply {
            // Inside apply these are the EditText's current selection, not the fragment's fields.
            outState.putInt(KEY_CURSOR_POSITION, selectionStart)
            outState.putInt(KEY_CURSOR_POSITION_END, selectionEnd)
        }
        outState.putBoolean(KEY_KEYBOARD_VISIBLE, isKeyboardVisible)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_ID_ERROR_MESSAGE = "key_id_error_message"
        private const val KEY_KEYBOARD_VISIBLE = "key_keyboard_visible"
        private const val KEY_CURSOR_POSITION = "key_cursor_position"
        private const val KEY_CURSOR_POSITION_END = "key_cursor_position_end"
        private const val FOCUS_DELAY = 500L
        private const val IME_OPTION_PREDICTION_OFF: String = "inputType=PredictionOff"
        private const val IME_OPTION_EMOTICON_OFF: String = "disableEmoticonInput=true"
        private const val IME_OPTION_DISABLE_SYMBOL_OFF: String = "inputType=filename"
        private const val IME_OPTION_GIF_OFF: String = "disableGifKeyboard=true"
        private const val IME_OPTION_STICKER_OFF: String = "disableSticker=true"
        private const val IME_OPTION_LIVE_MSG_OFF: String = "disableLiveMessage=true"
        private const val MAX_LENGTH_OF_PLAYLIST_NAME = 50

        @JvmStatic
        val TAG = "EdittextDialogFragment"

        /** The keyboard's done action saves the name (the assistant's EditorActionListener). */
        @JvmStatic
        fun onDoneEditorAction(fragment: EdittextDialogFragment, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Only IME_ACTION_DONE is handled and consumed. Other actions return false and get the
            // editor's default handling.
            val result = actionId == EditorInfo.IME_ACTION_DONE
            if (result) {
                fragment.editPlayListName(fragment.playlistNameInput, fragment.resultListener)
                // The keyboard is hidden after the name has been passed to editPlayListName.
                fragment.hideKeyboard()
            }
            return result
        }

        // The buttons' and the posted tasks' bodies under the names EdittextDialogClickListener
        // and EdittextDialogRunnable call.
        @JvmStatic
        fun onConfirmClicked(fragment: EdittextDialogFragment, view: View?) {
            // Skips the call once the fragment is detached.
            if (fragment.activity != null && fragment.isAdded) {
                fragment.editPlayListName(fragment.playlistNameInput, fragment.resultListener)
            }
        }

        @JvmStatic
        fun onCancelClicked(fragment: EdittextDialogFragment, view: View?) {
            fragment.cancel()
        }

        @JvmStatic
        fun requestFocusOnResume(fragment: EdittextDialogFragment) {
            fragment.requestFocusView(fragment.activity)
        }

        @JvmStatic
        fun restoreRecreatedErrorCode(fragment: EdittextDialogFragment) {
            if (fragment.isAdded) {
                // The saved code becomes the current one, and clearing recreatedErrorCode keeps it
                // from being applied again.
                fragment.lastErrorCode = fragment.recreatedErrorCode
                fragment.recreatedErrorCode = -1
                fragment.textInputLayout?.setError(fragment.getErrorMessage(fragment.lastErrorCode))
            }
        }
    }
}
