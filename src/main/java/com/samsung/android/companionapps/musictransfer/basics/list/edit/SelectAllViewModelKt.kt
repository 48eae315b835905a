/*
 * Binds a select-all row's views to a SelectAllViewModel. setView wires a click area to allClicked
 * and observes the model's lifecycle-aware values for check state, label, free space and enabled
 * state. Each value goes to a small apply function. The free space line is styled with full-length
 * spans from setTextSpan, and disabled registers a controller with a list fragment's lifecycle
 * manager instead.
 */
@file:JvmName("SelectAllViewModelKt")

package com.samsung.android.companionapps.musictransfer.basics.list.edit

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.list.BaseListFragment

/**
 * Registers a SelectAllController built from this model, with false as its second argument, so the
 * fragment's lifecycle manager drives it.
 */
fun SelectAllViewModel.disabled(fragment: BaseListFragment<*>) {
    fragment.lifecycleManager.addCallbacks(SelectAllController(this, false))
}

fun setTextSpan(spannableString: SpannableString, style: Any) {
    // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at
    // either end outside the style.
    spannableString.setSpan(style, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SelectAllViewModel.setView(lifecycleOwner: LifecycleOwner, view: View) {
    // The checkbox, label and click view are looked up as nullable, so a layout without them still
    // binds. The free space view is typed non-null and is touched only when needSpaceCheck is set.
    val checkboxView = view.findViewById<CheckBox?>(R.id.checkbox)
    val textView = view.findViewById<TextView?>(R.id.select_all_text)
    val freeSpaceTextView = view.findViewById<TextView>(R.id.free_space_text)
    val clickView = view.findViewById<View?>(R.id.click_view)
    // Taps arrive on the click area, not the checkbox, which passes the checkbox's current
    // isChecked to allClicked. Nothing happens when the layout has no checkbox.
    clickView?.setOnClickListener { _ ->
        checkboxView?.let {
            allClicked(it.isChecked)
        }
    }
    checkAllState.observe(
        lifecycleOwner
    ) { checked -> applyChecked(checkboxView, checked) }
    text.observe(
        lifecycleOwner
    ) { t -> applyText(textView, t) }

    // Free space is observed only when the model asks for a space check; otherwise the free space
    // view is left as the layout set it.
    if (needSpaceCheck) {
        freeSpaceText.observe(
            lifecycleOwner
        ) { freeSpaceText -> applyFreeSpaceText(freeSpaceTextView, freeSpaceText) }
    }

    // Disabling dims the whole row to 0.6 alpha but makes only the click view non-clickable.
    // Enabling restores alpha 1 and clickability.
    enabled.observe(
        lifecycleOwner
    ) { enabled ->
        if (enabled) {
            clickView?.let {
                it.isClickable = true
            }
            view.let {
                it.isEnabled = true
                it.alpha = 1f
            }
        } else {
            clickView?.let {
                it.isClickable = false
            }
            view.let {
                it.isEnabled = false
                it.alpha = 0.6f
            }
        }
    }
}

/** The check-all state on the row's checkbox (the check-all observer; the bixby ResultDispatcher 18). */
fun applyChecked(checkboxView: CheckBox?, checked: Boolean): Any {
    checkboxView?.let {
        it.isChecked = checked
    }
    return Unit
}

/** The row's text (the text observer; SelectAllTextInvoker 0). */
fun applyText(textView: TextView?, text: String?): Any {
    textView?.text = text
    return Unit
}

/** The free space line (the free space observer; SelectAllTextInvoker 1). */
fun applyFreeSpaceText(freeSpaceTextView: TextView, freeSpaceText: String): Any {
    with(freeSpaceTextView) {
        val textToApply = SpannableString(freeSpaceText)
        val secondText = SpannableString(resources.getString(R.string.available_music_transfer))
        val textRegularSpan = TextAppearanceSpan(context, R.style.RobotoRegular)
        val textMediumSpan = TextAppearanceSpan(context, R.style.RobotoMedium)
        val spacesizeSpan = RelativeSizeSpan(0.9f)

        // Example: a free space value such as "1.2 GB" gets the medium style, then a space, then
        // the available label in the regular style at 0.9 relative size, and the whole line is
        // drawn at 0.7 alpha.
        setTextSpan(textToApply, textMediumSpan)
        setTextSpan(secondText, textRegularSpan)
        setTextSpan(secondText, spacesizeSpan)

        val appliedText = SpannableStringBuilder()
        appliedText.append(textToApply)
            .append(SpannableString(" "))
            .append(secondText)
        this.text = appliedText
        this.alpha = 0.7f
    }
    return Unit
}
