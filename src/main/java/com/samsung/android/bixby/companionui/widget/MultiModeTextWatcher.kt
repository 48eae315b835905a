/*
 * Handles text changes for one of two UIs chosen by mode, casting target and owner to the types
 * that mode expects. Mode 0 treats target as a FilterBarLayout: it runs the text through the
 * filter of the layout's first filterable RecyclerView adapter and shows owner, a View, only while
 * text is present. Any other mode treats target as a rename-dialog binding and owner as a
 * RenameDialogFragment. In that mode it truncates the name to maxNameLength, toggles the error
 * message and underline color, and enables the OK button only for non-blank text. A target or
 * owner of the wrong type makes the cast throw ClassCastException.
 */
package com.samsung.android.bixby.companionui.widget

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Filterable
import com.samsung.android.bixby.companionui.widget.base.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.commonui.RenameDialogFragment
import com.samsung.android.waterplugin.databinding.DialogRenamePopupAboutWatchBinding

/**
 * mode is fixed at construction: 0 selects the filter-bar behavior and every other value selects
 * the rename-dialog behavior.
 */
class MultiModeTextWatcher(
    val target: Any,
    val owner: Any,
    val mode: Int
) : TextWatcher {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                handleChangeFirst(start, before, count, sequence)
                handleChangeSecond(start, before, count, sequence)
            }

            else -> {
                val s = sequence.toString()
                val aboutWatchBinding = target as DialogRenamePopupAboutWatchBinding
                aboutWatchBinding.editTextDevicename?.let { editText ->
                    if (s.length > (owner as RenameDialogFragment).maxNameLength) {

                        val newmsg = s.substring(
                            0,
                            owner.maxNameLength
                        )
                        // setText re-enters this watcher with exactly maxNameLength characters,
                        // which takes the else branch and hides the error. The error is shown only
                        // after that call returns, so it stays visible.
                        editText.setText(newmsg)
                        // Puts the cursor at the end of the truncated text, for example index 20
                        // when maxNameLength is 20.
                        editText.setSelection(owner.maxNameLength)
                        owner.binding?.textviewErrorMsg?.let { errorMsg ->
                            val str = owner.requireContext()
                                .getString(R.string.maximum_size_warning_lock_gear)
                            errorMsg.text =
                                String.format(str, owner.maxNameLength)
                            errorMsg.visibility = View.VISIBLE
                            owner.binding?.editTextBottomLine?.setBackgroundColor(
                                editText.resources.getColor(R.color.aboutwatch_error_text_color)
                            )
                        }
                    } else {
                        // This branch hides the message through the binding passed as target,
                        // while the branch that shows it goes through owner.binding.
                        aboutWatchBinding.textviewErrorMsg?.visibility = View.GONE
                        owner.binding?.editTextBottomLine?.setBackgroundColor(
                            editText.resources.getColor(R.color.aboutwatch_edit_text_bottom_line_color)
                        )
                    }
                }
                // isBlank is checked on the raw sequence, so a name made only of spaces also
                // disables OK.
                val isEmpty = sequence == null || sequence.isBlank()
                aboutWatchBinding.okBtn?.apply {
                    this.isClickable = !isEmpty
                    alpha = if (isEmpty) 0.4f else 1.0f
                }
            }

        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> handleAfterChange(editable)
            else -> handleAfterChangeSecondary(editable)
        }
    }

    private fun handleAfterChangeSecondary(editable: Editable?) {

    }

    private fun handleChangeFirst(start: Int, before: Int, count: Int, sequence: CharSequence?) {
        // Filters when text is present or when characters were removed, so clearing the field
        // still refilters with an empty query.
        if (sequence?.isNotEmpty() == true || before != 0) {
            val ec = target as FilterBarLayout
            // The lookup result is cached on the layout. A null result is stored as well, so the
            // search repeats on the next change.
            if (ec.filterable == null) {
                // use the adapter of the first RecyclerView child that supports filtering
                var result: Filterable? = null
                for (j in 0 until ec.childCount) {
                    val child = ec.getChildAt(j)
                    if (child is RecyclerView) {
                        val adapter = child.adapter
                        if (adapter is Filterable) {
                            result = adapter
                            break
                        }
                    }
                }
                ec.filterable = result
            }
            // Filter.filter runs asynchronously, and updateVisibility receives the result count
            // through the filter listener.
            ec.filterable?.filter?.filter(sequence) { ret ->
                FilterBarLayout.updateVisibility(ec, ret)
            }
        }
        (owner as View).visibility = when {
            sequence == null || sequence.isEmpty() -> View.GONE
            else -> View.VISIBLE
        }
    }

    private fun handleChangeSecond(start: Int, before: Int, count: Int, sequence: CharSequence?) {
    }

    private fun handleAfterChange(editable: Editable?) {
        
    }
}
