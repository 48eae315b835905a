/*
 * Extends the icon radio row with a widget area holding download and update buttons and a progress
 * bar. Callers set listeners, alternate text and progress on the preference, and everything is
 * applied on the next bind. A download listener replaces the radio button, and a disabled
 * preference dims its text and radio button to 0.4 alpha and disables both buttons. initialize
 * clears both listeners and the summary so a reused preference starts without buttons.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.samsung.android.companionapps.R

class RadioButtonPreferenceWithDownloadStateButton(context: Context) : RadioButtonPreferenceWithIcon(context) {

    /**
     * Set only by showProgress; initialize leaves it unchanged.
     */
    private var mNeedProgress: Boolean = false

    init {
        // Widget layout that supplies the download_button, update_button and progress_bar views
        // looked up in onBindViewHolder.
        widgetLayoutResource = R.layout.bixby_download_state_buttons
    }

    private var mAlternateText: String? = null
    private var mOnDownloadButtonClickListener: View.OnClickListener? = null
    private var mOnUpdateButtonClickListener: View.OnClickListener? = null

    /**
     * Alpha 1 for enabled items and 0.4 for disabled ones, applied to title, summary and radio
     * button.
     */
    private fun getAlpha(isEnable: Boolean): Float =
            if (isEnable) 1f else 0.4f

    /**
     * Returns the button's content description as it was before any prefix was added.
     */
    private fun getBaseDescription(button: View): CharSequence {
        (button.getTag(R.id.download_button) as? CharSequence)?.let { return it }
        // The first description seen is cached in a tag on the view, so later binds prefix that
        // same base again. With base "Download" and text "English", each bind yields "English
        // Download", not a growing chain of prefixes.
        val base: CharSequence = button.contentDescription ?: ""
        button.setTag(R.id.download_button, base)
        return base
    }

    /**
     * A null listener only hides the button; any listener attached earlier stays on the view.
     */
    private fun setButtonClickListener(button: View, listener: View.OnClickListener?) {
        if (listener != null) {
            button.setOnClickListener(listener)
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
        }
    }

    fun initialize() {
        mOnDownloadButtonClickListener = null
        mOnUpdateButtonClickListener = null
        // With a null summary, the next bind hides the summary view.
        setSummary(null)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.let {
            it.itemView?.let { itemView ->
                val widget = holder.findViewById(android.R.id.widget_frame)

                // The whole widget frame collapses when there is neither a button listener nor
                // pending progress.
                if (mOnDownloadButtonClickListener == null && mOnUpdateButtonClickListener == null && !mNeedProgress) {
                    widget.visibility = View.GONE
                } else {
                    widget.visibility = View.VISIBLE
                }

                val downLoadBtn = holder.findViewById(R.id.download_button) as ImageView
                val updateBtn = holder.findViewById(R.id.update_button) as ImageView

                // Skipped for null or empty text, so the buttons then keep whatever description
                // they last had.
                mAlternateText?.takeIf { str -> str.isNotEmpty() }?.let { str ->
                    downLoadBtn?.contentDescription = str + " " + getBaseDescription(downLoadBtn)
                    updateBtn?.contentDescription = str + " " + getBaseDescription(updateBtn)
                }

                val progressBar = holder.findViewById(R.id.progress_bar) as ProgressBar
                // Progress shows only while the preference is enabled, even after showProgress.
                if(mNeedProgress && isEnabled) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }


                val radioButton = holder.findViewById(R.id.radio_button) as RadioButton

                val disableItemAlpha = getAlpha(isEnabled)
                // The base bind has just made the radio button visible, so it is hidden again here
                // on every bind that has a download listener.
                if (mOnDownloadButtonClickListener != null) {
                    radioButton.visibility = View.GONE
                } else {
                    radioButton.alpha = disableItemAlpha
                }

                setButtonClickListener(downLoadBtn, mOnDownloadButtonClickListener)
                setButtonClickListener(updateBtn, mOnUpdateButtonClickListener)

                val summaryTextView = holder.findViewById(android.R.id.summary) as TextView
                // An empty or null summary hides the summary view; otherwise it is shown.
                summaryTextView.takeIf { !TextUtils.isEmpty(summary) }
                        ?.run { visibility = View.VISIBLE }
                        ?: run { summaryTextView.visibility = View.GONE }

                val titleTextView = itemView.findViewById<TextView>(android.R.id.title)

                titleTextView.alpha = disableItemAlpha
                summaryTextView.alpha = disableItemAlpha

                // Both buttons follow the preference's enabled state, whether or not they are
                // visible.
                downLoadBtn?.isEnabled = this.isEnabled
                updateBtn?.isEnabled = this.isEnabled
            }
        }
    }

    fun setAlternateText(text: String?) {
        mAlternateText = text
    }

    fun setOnDownloadButtonClickListener(listener: View.OnClickListener?) {
        mOnDownloadButtonClickListener = listener
    }

    fun setOnUpdateButtonClickListener(listener: View.OnClickListener?) {
        mOnUpdateButtonClickListener = listener
    }

    fun showProgress() {
        mNeedProgress = true
    }
}
