/*
 * Shows the font size setup page, where the user previews text size with a seek bar and a bold
 * switch. onViewCreated binds the content and footer layouts first, because every other init step
 * reads them through getContent and getFooter. It then wires the listeners and sends a start
 * message. Each change to the seek bar or the switch rescales or restyles the preview text and
 * sends a JSON settings message to the activated device. Three message types are used: "0" for
 * start, "1" for the current settings and "2" for finish. Next sends the finish message and
 * finishes the current FontSizeSetupStep.
 */
package com.samsung.android.companionservice.oobe.steps.font

import android.view.LayoutInflater
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SeslSeekBar
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFontSizeBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import org.json.JSONObject
import kotlin.math.ceil
import kotlin.math.floor

class FontSizeSetupFragment : SetupWizardBasicFragment() {

    val TAG = "OOB:" + FontSizeSetupFragment::class.simpleName

    /**
     * This cast holds only after bindContent in initBasicUI has run; calling it earlier fails.
     */
    private fun getContent(): LayoutSetupwizardFontSizeBinding {
        return contentBinding as LayoutSetupwizardFontSizeBinding
    }

    private fun getFooter(): LayoutSetupwizardFooterBasicBinding {
        return footerBinding as LayoutSetupwizardFooterBasicBinding
    }

    private fun getOnOffString(on: Boolean): String {
        return if (on) {
            getString(R.string.on_text)
        } else {
            getString(R.string.off_text)
        }
    }

    /**
     * WatchFrameUtil reports "no image" as 0, which is mapped to null so that setWatchDeviceImage
     * logs an error instead of setting resource 0.
     */
    private fun getWatchImageResId(): Int? {
        val id =
            WatchFrameUtil.getWatchImage(requireContext(), mBTAddress, "default")
        return if (id == 0) null else id
    }

    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_provider)
        setHeadline(getString(R.string.font_size_title))

        // Must run before initView and initButtonView, since both read views from this binding.
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun initButtonView() {
        getContent().layoutBoldTextButton.setOnClickListener(FontSizeClickListener(this@FontSizeSetupFragment, 0))

        getContent().switchBoldText.setOnCheckedChangeListener { _, isChecked ->
            setLayoutBoldTextButtonDescription()
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so the preview text follows the
            // switch state.
            getContent().fontGuideText.setTypeface(null, if (isChecked) 1 else 0)
            sendMessage(getFontSettingMessage())
        }

        val footer = getFooter()
        footer.buttonNext.setText(getString(R.string.next_button_text))

        footer.buttonNext.setOnClickListener(FontSizeClickListener(this@FontSizeSetupFragment, 1))
        // The checked listener fires only on a change, so the description is set once here for the
        // initial switch state.
        setLayoutBoldTextButtonDescription()
    }

    private fun initFontSize() {
        sendMessage(getStartMessage())
    }

    private fun initView() {
        // The unscaled size in px is captured once, so every new scale is applied to the original
        // size and repeated changes do not compound.
        val defaultTextSize = getContent().fontGuideText.textSize
        getContent().seekbarFontSize.setOnSeekBarChangeListener(
            object : SeslSeekBar.OnSeekBarChangeListener {
                // While the user drags, onProgressChanged is ignored and the value is applied
                // once, on release. Changes made without a touch-tracking gesture, such as by keys
                // or code, are applied immediately.
                private var isOnTrackingTouch = false

                override fun onStartTrackingTouch(seekBar: SeslSeekBar) {
                    isOnTrackingTouch = true
                }

                override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
                    isOnTrackingTouch = false
                    applyChangedProgress(seekBar.progress)
                }

                override fun onProgressChanged(
                    seekBar: SeslSeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    if (!isOnTrackingTouch) {
                        applyChangedProgress(progress)
                    }
                }

                // Turns the seek bar position into a scale, rescales the preview text, then sends
                // the full current settings, not just the size.
                private fun applyChangedProgress(progress: Int) {
                    applyTextSize(
                        context,
                        getContent().fontGuideText,
                        defaultTextSize,
                        getFontScale(progress)
                    )
                    sendMessage(getFontSettingMessage())
                }
            }
        )
        setWatchDeviceImage()
    }

    private fun isBoldFont(): Int {
        return if (getContent().switchBoldText.isChecked) {
            1
        } else {
            0
        }
    }

    /**
     * Does nothing when no device is activated; any send exception is printed and swallowed, so
     * the page keeps working if delivery fails.
     */
    private fun sendMessage(json: JSONObject) {
        val id = ConnectionCompanionLinker.getActivatedDeviceId()
        id?.let { deviceId ->
            try {
                WRCompanionServiceInterface.sendSettingsEventMessage(
                    deviceId, "/w_module_sec_setupwizard/oobe_setup/font_setting", json.toString().toByteArray()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setLayoutBoldTextButtonDescription() {
        var content = ""
        // Builds a description of the form "<bold label>, <on/off>, <switch label>", so screen
        // readers announce the row's state.
        getContent().layoutBoldTextButton.contentDescription = (content
            .plus(getContent().textBold.text)
            .plus(", ")
            .plus(getOnOffString(getContent().switchBoldText.isChecked))
            .plus(", ")
            .plus(getString(R.string.screen_reader_switch)))
    }

    private fun setWatchDeviceImage() {
        val watchDeviceImageId: Int? = getWatchImageResId()
        if (watchDeviceImageId != null) {
            getContent().fontImageView.setImageResource(watchDeviceImageId)
        } else {
            Log.e(TAG, "setWatchDeviceImage() : Exception : getWatchImageResId() == null")
        }
    }

    fun applyTextSize(
        context: Context?, textView: TextView?, currTextSize: Float, newFontScale: Float
    ) {
        // Negative sizes or scales are rejected, and the view is left unchanged. A zero value is
        // still accepted.
        if (context != null && textView != null && !(currTextSize < 0.0f) && !(newFontScale < 0.0f)) {
            // The size is rounded up before scaling and down after. For example, 41.3 px at scale
            // 1.1 gives ceil 42, then 46.2, then floor 46 px.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                floor(ceil(currTextSize.toDouble()) * newFontScale).toFloat()
            )
        }
    }

    fun getFinishMessage(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("msg_type", "2")
        return jsonObject
    }

    /**
     * The step indexes a numeric string array. A step inside the array's bounds returns that entry
     * parsed as a float, and a negative or out-of-range step, such as -1 or the array size, falls
     * back to 1.0f.
     */
    fun getFontScale(fontSizeStep: Int): Float {
        val fontSizeValues = resources.getStringArray(R.array.sec_font_size_entries)
        val fontScale = if (fontSizeStep >= 0 && fontSizeStep < fontSizeValues.size) {
            fontSizeValues[fontSizeStep].toFloat().also {
                Log.i(TAG, "fontScale: $it")
            }
        } else {
            1.0f
        }

        return fontScale
    }

    fun getFontSettingMessage(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("msg_type", "1")
        jsonObject.put("bold_font", isBoldFont())
        // Sends the raw seek bar index, not the scale that getFontScale derives from it.
        jsonObject.put("font_size", getContent().seekbarFontSize.progress)
        return jsonObject
    }

    fun getStartMessage(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("msg_type", "0")
        return jsonObject
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SAnalyticsLogUtil.insertSALog("OOB012")

        val address = mBTAddress
        // Analytics are logged either way, but the last step is saved only when a Bluetooth
        // address is present.
        if (address != null) {
            SetupWizardUtils.setLastStepPreferecne(
                context,
                address,
                "OOB012"
            )
        }

        // The order matters: the layouts must be bound before the views are wired, and the start
        // message is sent only after the listeners are set.
        initBasicUI()
        initView()
        initButtonView()
        initFontSize()
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardFontSizeBinding = LayoutSetupwizardFontSizeBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding = LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** Next: finishes the font size step. */
        @JvmStatic
        fun onNextClicked(fragment: FontSizeSetupFragment, view: View?) {
            with(fragment) {
                // The finish message, analytics and step completion run only when the current
                // setup step is a FontSizeSetupStep.
                val currentSetupWizardStep: SetupStep? = GoogleSetupStepManager.getCurrentStep()
                (currentSetupWizardStep as? FontSizeSetupStep)?.let {
                    HMLog.i(
                        TAG,
                        "WristPreferenceCustomSetupStep is finished."
                    )
                    sendMessage(getFinishMessage())
                    SAnalyticsLogUtil.insertSALog(
                        "OOB012",
                        "OOB1201",
                        "Next"
                    )
                    it.finish()
                }

                // In test mode, a finish message is sent and the next test fragment is shown,
                // whether or not a step was finished above.
                if (isTestMode) {
                    sendMessage(getFinishMessage())
                    updateNextTestModeFragment()
                }
            }
        }

        /** Bold text row: toggles the switch. */
        @JvmStatic
        fun onBoldTextButtonClicked(fragment: FontSizeSetupFragment, view: View?) {
            with(fragment) {
                HMLog.i(TAG, "bold_text_switch")
                // toggle() fires the switch's checked listener, so the description, the typeface
                // and the settings message all follow.
                getContent().switchBoldText.toggle()
            }
        }
    }
}
