/*
 * Builds the reset screen's single button, labelled with the screen title, into the root
 * container. A tap must pass two guards before it opens a confirmation. Only the confirmation's OK
 * path reaches the companion service, and cancel just dismisses.
 */
package com.samsung.android.waterplugin.settings.module.general

import android.widget.Button
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.settings.module.util.showCommonDialog

/**
 * The reset screen of the general settings; up goes to GeneralMainFragment. Its button asks to
 * confirm, then the companion service resets the connected watch (doReset, after no backup).
 */
class ResetFragment : GeneralSettings() {

    override fun getClassName(): String = ResetFragment::class.java.name

    override fun getScreenId(): String = PageId.RESET_NO_ESIM_INSTALLED.id

    override fun getTitle(): String = getString(R.string.reset)

    override fun initView() {
        // Without a bound container nothing is added, so the screen stays empty.
        val container = rootBinding?.settingsContainer ?: return
        val button = Button(requireContext())
        button.text = getTitle()
        button.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            // Taps are ignored while the base class reports the view as not clickable.
            if (!isViewClickable) return@setOnClickListener
            // OK dismisses first, then calls doReset only if the companion service is bound; the
            // null-safe call skips it otherwise.
            activity.showCommonDialog(
                message = getString(R.string.settings_reset_watch_question),
                onOkButtonClicked = { dialog ->
                    dialog.dismiss()
                    CompanionServiceClient.companionService?.doReset(deviceId, false)
                },
                onCancelButtonClicked = { dialog -> dialog.dismiss() },
                textOk = getTitle(),
            ).show()
        }
        container.addView(button)
    }
}
