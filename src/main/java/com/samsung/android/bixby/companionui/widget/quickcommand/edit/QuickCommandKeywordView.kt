/*
 * Shows the keyword field of the quick command editor, inflated through data binding and fed a
 * ContainerItem whose data is a QuickCommandKeyword. The init block gives the field an emoji
 * filter, IME options, an editor action handler, a focus listener and a MaxLengthTextWatcher. The
 * watcher writes updates back through setKeyword while isReadOnly is true, then runs
 * forceUpdateAction, which the adapter sets on bind. Focus changes repaint the bottom line, refill
 * the field from the keyword, show or hide the keyboard, and can fire the item's CONTENT action.
 */
package com.samsung.android.bixby.companionui.widget.quickcommand.edit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.media3.session.legacy.a_2
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.databinding.CompanionuiQuickCommandKeywordViewBinding
import com.samsung.android.bixby.companionui.widget.MaxLengthTextWatcher
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.quickcommand.EmojiInputFilter

class QuickCommandKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TextView.OnEditorActionListener {
    /**
     * Assigned in init right after inflation; isBindingInitialized reports whether that has
     * happened yet.
     */
    lateinit var binding: CompanionuiQuickCommandKeywordViewBinding
    /**
     * Used by the focus listener and by onEditorAction to show or hide the keyboard.
     */
    private val inputMethodManager: InputMethodManager

    /**
     * Called after every text update from the watcher, whether or not the text was written back.
     */
    var forceUpdateAction: (() -> Unit)? = null

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun onFocusChanged(view: QuickCommandKeywordView, text: EditText, context: Context, hasFocus: Boolean) {
            view.setBottomLineColor(hasFocus)
            val inputMethodManager = view.inputMethodManager
            val bd = view.binding
            if (hasFocus) {
                // Gaining focus does nothing when the binding has no item.
                bd.item?.apply {
                    val keyword = data as QuickCommandKeyword?
                    text.run {
                        // Replaces whatever the field showed with the raw keyword, or with empty
                        // text if there is none; this also runs the text watcher.
                        setText(keyword?.keyword)
                        // Puts the cursor after the last character.
                        setSelection(getText().length)
                    }
                    inputMethodManager.showSoftInput(bd.quickcommandEditText, InputMethodManager.SHOW_IMPLICIT)
                    // CONTENT is performed only when keyword data exists and isEditing is false;
                    // null data skips it.
                    if (keyword?.isEditing == false) {
                        performAction(context, "CONTENT")
                    }
                }
            } else {
                // Losing focus hides the keyboard and drops focus from the field.
                inputMethodManager.hideSoftInputFromWindow(bd.quickcommandEditText.getWindowToken(), 0)
                bd.quickcommandEditText.clearFocus()
            }
        }
    }

    private fun setBottomLineColor(hasFocus: Boolean) {
        if (hasFocus) {
            // Focused gives a 2 dp line in the focused color; unfocused gives a 1 dp line in the
            // normal color.
            applyBottomLine(ColorResources.companionui_edit_text_line_focused_color, 2)
        } else {
            applyBottomLine(ColorResources.companionui_edit_text_line_color, 1)
        }
    }

    fun isReadOnly(): Boolean {
        // True only when keyword data exists and isEditing is true; no item or null data gives
        // false.
        return (binding.item?.data as QuickCommandKeyword?)?.isEditing == true
    }

    private fun applyBottomLine(colorResId: Int, heightDp: Int) {
        val gradientLineDrawable = context.getDrawable(DrawableResources.companionui_edit_text_line) as GradientDrawable
        val bottomLine = binding.quickcommandEditTextBottomLine
        val layoutParams = bottomLine.getLayoutParams()
        layoutParams.height = a_2.a(context, TypedValue.COMPLEX_UNIT_DIP, heightDp).toInt()
        bottomLine.setLayoutParams(layoutParams)
        (gradientLineDrawable.mutate() as GradientDrawable).setColor(bottomLine.getContext().getColor(colorResId))
        bottomLine.setBackground(gradientLineDrawable)
    }

    init {
        // attachToRoot is true, so the field, its bottom line and the mic button become children
        // of this view.
        val bd = DataBindingUtil.inflate<CompanionuiQuickCommandKeywordViewBinding>(
            LayoutInflater.from(context),
            CompanionUiLayoutIds.companionui_quick_command_keyword_view,
            this,
            true
        )
        binding = bd
        // Before each change a shown duplication notice is cleared, trimmed text is written back
        // into the field and the keyword; while editing, every other update is written into the
        // keyword (EDIT) before forceUpdateAction rebinds the row from it. Outside editing the
        // field shows the quoted keyword, which is not written back.
        val maxLengthTextWatcher = MaxLengthTextWatcher().also { watcher ->
            watcher.onBeforeTextChangedListener = DispatchFunction0(this, context, 0)
            watcher.onTrimmedTextListener = DispatchFunction2(this, 0)
            watcher.onTextUpdatedListener = {
                if (isReadOnly()) setKeyword(it)
                forceUpdateAction?.invoke()
            }
        }
        // Assigned before any listener can fire, since onFocusChanged and onEditorAction both read
        // it.
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        bd.quickcommandEditText.run {
            // Replaces any input filters the layout set with this single emoji filter.
            filters = arrayOf(EmojiInputFilter())
            // Asks the keyboard to leave out emoticon, microphone, voice and image input for this
            // field.
            setPrivateImeOptions("disableEmoticonInput=true;noMicrophoneKey;disableVoiceInput=true;disableImage=true;")
            setOnEditorActionListener(this@QuickCommandKeywordView)
            setOnFocusChangeListener { view, hasFocus ->
                onFocusChanged(this@QuickCommandKeywordView, this@run, context, hasFocus)
            }
            addTextChangedListener(maxLengthTextWatcher)
        }
        bd.quickcommandMicButton.run {
            setTooltipText(context.getString(CompanionUiStringIds.companionui_qc_voice_input))
        }
    }

    fun isBindingInitialized(): Boolean = this::binding.isInitialized

    /**
     * Sets the keyword in place, then calls bindItem with EDIT and the new text. With no item
     * nothing happens; with null data only bindItem runs.
     */
    fun setKeyword(keyword: String) {
        binding.item?.apply {
            (data as QuickCommandKeyword?)?.apply { this.keyword = keyword }
            bindItem("EDIT", context, keyword)
        }
    }

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only DONE is consumed. Clearing focus also runs the focus listener with hasFocus false.
        return if (EditorInfo.IME_ACTION_DONE == actionId) {
            val windowToken = binding.quickcommandEditText.getWindowToken()
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            binding.quickcommandEditText.clearFocus()
            true
        } else {
            false
        }
    }

    fun setItem(item: ContainerItem) {
        // No executePendingBindings follows, so bound expressions update on the next frame rather
        // than right away.
        binding.setItem(item)
    }
}
