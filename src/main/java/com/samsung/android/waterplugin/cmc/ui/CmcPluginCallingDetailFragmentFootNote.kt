/*
 * Shows two footnotes: a configuration policy text chosen by network state, and an emergency
 * policy text shown depending on watch eSIM support. The constructor inflates the layout into this
 * view and looks up both text views. setFootnoteVisibilities then fills them from the view model
 * and shows or hides them. For the Wi-Fi state the text comes from
 * makeSpannableStringAccordingToOneUi, which picks a resource by oneUiVersion and turns the
 * settings title into a link that opens the settings through SharedCommonUtils.
 */
package com.samsung.android.waterplugin.cmc.ui

import android.content.Context
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.google.android.gms.dynamite.d
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.cmc.data.CmcNetworkState
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.util.CmcPluginSaLogUtil
import com.samsung.android.waterplugin.cmc.viewmodel.CmcPluginViewModel

@RequiresApi(api = Build.VERSION_CODES.P)
class CmcPluginCallingDetailFragmentFootNote(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {
    companion object {
        private const val TAG = "CmcPluginCallingDetailFragmentFootNote"
    }

    private val configurationPolicyView: TextView
    private val emergencyPolicyView: TextView
    /**
     * Read once when the view is built, so every later call uses the same value to pick the
     * wording.
     */
    private val oneUiVersion = d.b0().c()

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is true, so the inflated children are added to this layout and the
        // findViewById calls below find them here.
        inflater.inflate(R.layout.cmc_plugin_switch_footnote, this, true)
        configurationPolicyView =
            findViewById(R.id.cmc_plugin_footnote_configuration_policy)
        emergencyPolicyView = findViewById(R.id.cmc_plugin_footnote_emergency_policy)
    }

    /**
     * Formats the string resource id with the settings title as its argument and makes the first
     * exact-case occurrence of that title clickable. An id of 0 returns an empty string with no
     * span.
     */
    private fun makeSpannableString(id: Int): SpannableString {
        if (id == 0) {
            return SpannableString("")
        }

        val setting = resources.getString(R.string.cmc_plugin_call_on_other_devices)
        val spannableText = resources.getString(id, setting)
        val spann = SpannableString(spannableText)
        // Gives -1 when the formatted text does not contain the title, and then the text is
        // returned without a link.
        val start = spann.indexOf(setting, startIndex = 0, false)
        if (start >= 0) {
            val end = start + setting.length
            // A click logs the widget, sends the SA log event and opens the settings.
            spann.setSpan(object: ClickableSpan() {
                override fun onClick(widget: View) {
                    Logger.i(TAG, widget.toString())
                    CmcPluginSaLogUtil.sendSALogForPDCmcLink()
                    SharedCommonUtils.runCMCSettings(context)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spann
    }

    /**
     * Uses the same linking as makeSpannableString, but the second paragraph comes from a resource
     * chosen by oneUiVersion. A value from 20000 to 29999 uses the _2x string, 30000 to 39999 the
     * _3x string, and 40000 and above the _4x_higher string. Anything lower gives an empty text.
     */
    private fun makeSpannableStringAccordingToOneUi(): SpannableString {
        val setting = resources.getString(R.string.cmc_plugin_call_on_other_devices)
        val spann: SpannableString =
            when (oneUiVersion) {
                in 20000..29999 -> {
                    // Builds the Wi-Fi only sentence, a blank line, then the formatted sentence,
                    // each prefixed by 16 spaces. trimIndent drops the leading empty line and the
                    // common indent, giving "A\n\nB" for sentences A and B. If a resource itself
                    // holds a less indented line, the common indent shrinks.
                    val spannableText = "\n                " +
                            context.getString(R.string.cmc_plugin_footnote_configuration_policy_wifi_only) + "\n\n" +
                            "                " +
                            resources.getString(R.string.cmc_plugin_footnote_configuration_policy_wifi_oneui_2x,
                            setting)
                    SpannableString(spannableText.trimIndent())
                }
                in 30000..39999 -> {
                    val spannableText = "\n                " +
                            context.getString(R.string.cmc_plugin_footnote_configuration_policy_wifi_only) + "\n\n" +
                            "                " +
                            resources.getString(R.string.cmc_plugin_footnote_configuration_policy_wifi_oneui_3x,
                            setting)
                    SpannableString(spannableText.trimIndent())
                }
                in 40000..Int.MAX_VALUE -> {
                    val spannableText = "\n                " +
                            context.getString(R.string.cmc_plugin_footnote_configuration_policy_wifi_only) + "\n\n" +
                            "                " +
                            resources.getString(R.string.cmc_plugin_footnote_configuration_policy_wifi_oneui_4x_higher,
                            setting)
                    SpannableString(spannableText.trimIndent())
                }
                else -> {
                    // An empty text has no match below, so no span is set, and
                    // setFootnoteVisibilities then hides the view.
                    SpannableString("")
                }
            }

        // Only the first case-sensitive occurrence of the title becomes the link.
        val start = spann.indexOf(setting, startIndex = 0, false)
        if (start >= 0) {
            val end = start + setting.length
            spann.setSpan(object: ClickableSpan() {
                override fun onClick(widget: View) {
                    Logger.i(TAG, widget.toString())
                    CmcPluginSaLogUtil.sendSALogForPDCmcLink()
                    SharedCommonUtils.runCMCSettings(context)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spann
    }

    /**
     * Hides both footnotes when canFooterVisible is false. Otherwise it fills the configuration
     * text from the network state and shows the emergency text only when there is no watch eSIM
     * support.
     */
    fun setFootnoteVisibilities(
        viewModel: CmcPluginViewModel
    ) {
        val isVisible = viewModel.canFooterVisible
        if (isVisible) {
            configurationPolicyView.visibility = VISIBLE
            // Only the Wi-Fi state has a link, so only it sets LinkMovementMethod, which the
            // TextView needs to pass clicks to the ClickableSpan; the other states clear it. Any
            // state not listed leaves the text from an earlier call unchanged.
            when (viewModel.getNetworkState())  {
                CmcNetworkState.NETWORK_STATE_WIFI_MOBILE ->  {
                    configurationPolicyView.text = context.getString(
                        R.string.cmc_plugin_footnote_configuration_policy_wifi_and_mobile_networks)
                    configurationPolicyView.movementMethod = null
                }
                CmcNetworkState.NETWORK_STATE_WIFI -> {
                    configurationPolicyView.text = makeSpannableStringAccordingToOneUi()
                    configurationPolicyView.movementMethod = LinkMovementMethod.getInstance()
                }
                CmcNetworkState.NETWORK_STATE_WIFI_ONLY -> {
                    configurationPolicyView.text = context.getString(
                        R.string.cmc_plugin_footnote_configuration_policy_wifi_only)
                    configurationPolicyView.movementMethod = null
                }
            }
            //Hide the policy view when no text was set
            if (configurationPolicyView.text.isEmpty()) {
                // This case includes Wi-Fi with oneUiVersion below 20000, where the built text is
                // empty.
                configurationPolicyView.visibility = GONE
            } else {
                Logger.d(TAG, "${configurationPolicyView.text}")
            }

            //The emergency policy is shown only when the watch eSIM is not supported
            val isWatchEsimSupport = viewModel.isWatchEsimSupport
            emergencyPolicyView.visibility =
                if (isWatchEsimSupport) GONE else VISIBLE
            // The emergency text is only logged here; this class never sets it.
            if (emergencyPolicyView.visibility == VISIBLE) {
                Logger.d(TAG, "${emergencyPolicyView.text}")
            }
        } else {
            configurationPolicyView.visibility = GONE
            emergencyPolicyView.visibility = GONE
        }
    }
}
