/*
 * Builds the SOS page of the watch setup wizard and, on Next, saves the default fall-detection
 * settings for the active device. In onViewCreated, setViewContent picks one of three layouts:
 * kids mode (normal layout with a tappable emergency-contact link), a PROJECT_X2 watch (the Ultra
 * layout with feature rows chosen by age) or the normal layout (description text chosen by age).
 * The content bindings are lazy casts of contentBinding, so each may only be read after the
 * bindContent call for its layout. Next runs storeSOSSettingsValue, which either ends the step at
 * once or, for users 55 or older on a China phone, shows an agreement dialog whose buttons store
 * fall detection on or off and then end the step.
 */
package com.samsung.android.companionservice.oobe.steps.sos

import android.view.LayoutInflater
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterBasicBinding
import com.samsung.android.companionservice.databinding.SetupwizardSosFragmentBinding
import com.samsung.android.companionservice.databinding.SetupwizardSosFragmentUltraBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSSettingsUtils
import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSThirdPartyAccessNoticeFragment
import com.samsung.android.companionservice.oobe.sos.SetupWizardSOSWatchPermissionNoticeFragment
import com.samsung.android.companionservice.oobe.sos.profileinfo.GetProfileInfo
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.sos.logutil.SOSLogManager
import com.samsung.android.companionservice.sos.service.api.CountryWiseEmergencyNumbers
import com.samsung.android.companionservice.utils.WatchFrameUtil
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils

class SOSSetupFragment : SetupWizardBasicFragment() {

    private val TAG = "OOB:SOSSetupFragment"
    /**
     * Cast once on first read and cached; valid only after initBasicUI has bound the normal
     * layout. The Ultra path never reads it, while the kids and normal paths use only this
     * binding.
     */
    private val content: SetupwizardSosFragmentBinding by lazy { getContentFromDelegate(this) }
    /**
     * Valid only after initBasicUIX2; only initContentX2 reads it.
     */
    private val contentX2: SetupwizardSosFragmentUltraBinding by lazy { getContentX2Binding(this) }
    /**
     * Cast again on every read, so it works only after one of the bindFooter calls in initBasicUI
     * or initBasicUIX2.
     */
    private val footer: LayoutSetupwizardFooterBasicBinding
        get() = footerBinding as LayoutSetupwizardFooterBasicBinding

    private lateinit var mContext: Context
    private lateinit var settingsUtil: SetupWizardSOSSettingsUtils
    /**
     * Assigned only in showChinaAgreementDialog; the China button handlers read it and so work
     * only after that dialog was built.
     */
    private lateinit var chinaAgreementDialog: CommonDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mContext and settingsUtil are set here, before any view code reads them.
        mContext = requireContext()
        settingsUtil = SetupWizardSOSSettingsUtils(requireContext(), GetProfileInfo(mContext))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records step "OOB021" as the last step for this device, only when an address is known.
        mBTAddress?.let { SetupWizardUtils.setLastStepPreferecne(context, it, "OOB021") }
        setHeadLine()
        // setViewContent must run before initButtonView, because the footer binding exists only
        // after it calls bindFooter.
        setViewContent()
        initButtonView()
    }

    private fun finishStep() {
        // Outside test mode, only a current step that is an SOSSetupStep is finished; any other
        // current step, or none, is left as is.
        if (!isTestMode) {
            HMLog.i(TAG, "finish SOSCustomSetupStep")
            val step = GoogleSetupStepManager.getCurrentStep()
            if (step != null && step is SOSSetupStep) {
                (step as SOSSetupStep).finish()
            }
        } else {
            updateNextTestModeFragment()
        }
    }

    private fun initBasicUI() {
        // Binds the normal layout, which the lazy content property then casts.
        bindContent(SetupWizardBasicFragment.ContentType.TOP_MARGIN_SMALL, ::inflateContentBinding)
        bindFooter(::inflateFooter)
        insertWatchModelSALogging(WATCH_MODEL.NORMAL)
    }

    private fun initBasicUIX2() {
        bindContent(::inflateContentX2)
        bindFooter(::inflateFooterX2)
        insertWatchModelSALogging(WATCH_MODEL.ULTRA)
    }

    private fun initButtonView() {
        footer.buttonNext.apply {
            text = getString(R.string.next_button_text)
            // Kind 2 is the Next action; the companion KDoc routes the remaining kinds to
            // onNextButtonClick.
            setOnClickListener(SOSSetupClickListener(this@SOSSetupFragment, 2))
        }
    }

    private fun initContent() {
        content.sosSetupwizardDescText.text = getString(R.string.sos_setupwizard_page_description1)
        // Description rules: 55 or older, or fall detection on (fdStatus true), adds description2;
        // 18 to 54 with it off adds description3; under 18 with it off shows description1 alone.
        // Example: age 30 and fdStatus false gives description1, a newline, then description3.
        if (settingsUtil.getSAUserAge() < AGE_LIMIT_2) {
            if (!settingsUtil.fdStatus()) {
                // AGE_LIMIT_2.minus(1) is 54, so the range is 18..54 inclusive.
                if (settingsUtil.getSAUserAge() in AGE_LIMIT_1..AGE_LIMIT_2.minus(1)) {
                    content.sosSetupwizardDescText.append("\n"
                        + getString(R.string.sos_setupwizard_page_description3))
                }
            } else {
                content.sosSetupwizardDescText.append("\n"
                    + getString(R.string.sos_setupwizard_page_description2))
            }
        } else {
            content.sosSetupwizardDescText.append("\n"
                + getString(R.string.sos_setupwizard_page_description2))
        }
        // Analytics bands: age 60 logs "55 or older", 30 logs the 18 to 54 label, and anything
        // below 18 falls into the last label.
        val userAge = settingsUtil.getSAUserAge()
        if (userAge >= AGE_LIMIT_2) {
            insertUserAgeSALog(AGE_LIMIT_55_2)
        } else if (userAge in AGE_LIMIT_1..AGE_LIMIT_2.minus(1)) {
            insertUserAgeSALog(AGE_LIMIT_18_2)
        } else {
            insertUserAgeSALog(AGE_LIMIT_18_1)
        }
        initPermissionPage()
    }

    private fun insertWatchModelSALogging(watchModel: String) {
        SAnalyticsLogUtil.insertSALog("OOB021", "OOB2101", "Watch model", watchModel)
    }

    private fun insertUserAgeSALog(userAge: String) {
        SAnalyticsLogUtil.insertSALog("OOB021", "OOB2101", "User age", userAge)
    }

    private fun initContentX2() {
        // Same age and fdStatus split as initContent, applied to the three Ultra feature rows
        // instead of one text.
        if (settingsUtil.getSAUserAge() < AGE_LIMIT_2) {
            if (!settingsUtil.fdStatus()) {
                // Ages 18 to 54 with fall detection off get the second fall-detection description;
                // the under-18 branch below covers every other age here, since the outer check
                // already limits age to below 55.
                if (settingsUtil.getSAUserAge() in AGE_LIMIT_1..AGE_LIMIT_2.minus(1)) {
                    contentX2.emergencySosText.text = getString(R.string.sos_setupwizard_page_emergency_sos_text)
                    contentX2.emergencySosDescription.text = getString(R.string.sos_setupwizard_page_description1)
                    contentX2.sosHardFallDetectionText.text = getString(R.string.sos_setupwizard_page_hard_fall_detection_text)
                    contentX2.sosHardFallDetectionDescription.text = getString(R.string.sos_hard_fall_detecttion_description2_text)
                    contentX2.sosSirenText.text = getString(R.string.sos_setupwizard_page_siren_text)
                    contentX2.sosSosSirenDescription.text = getString(R.string.sos_siren_description_text)
                } else if (settingsUtil.getSAUserAge() < AGE_LIMIT_1) {
                    contentX2.emergencySosText.text = getString(R.string.sos_setupwizard_page_emergency_sos_text)
                    contentX2.emergencySosDescription.text = getString(R.string.sos_setupwizard_page_description1)
                    // Under 18 with fall detection off: the fall-detection row is reused to show
                    // the siren icon and text, and the separate siren row is hidden, so no
                    // fall-detection row remains.
                    contentX2.sosHardFallDetectionImage.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        R.drawable.scanning_list_siren))
                    contentX2.sosHardFallDetectionText.text = getString(R.string.sos_setupwizard_page_siren_text)
                    contentX2.sosHardFallDetectionDescription.text = getString(R.string.sos_siren_description_text)
                    contentX2.sosSirenIcon.visibility = View.GONE
                    contentX2.sosSirenText.visibility = View.GONE
                    contentX2.sosSosSirenDescription.visibility = View.GONE
                }
            } else {
                // Fall detection on (below 55) and the 55-or-older branch show the same rows with
                // the first fall-detection description.
                contentX2.emergencySosText.text = getString(R.string.sos_setupwizard_page_emergency_sos_text)
                contentX2.emergencySosDescription.text = getString(R.string.sos_setupwizard_page_description1)
                contentX2.sosHardFallDetectionText.text = getString(R.string.sos_setupwizard_page_hard_fall_detection_text)
                contentX2.sosHardFallDetectionDescription.text = getString(R.string.sos_hard_fall_detecttion_description1_text)
                contentX2.sosSirenText.text = getString(R.string.sos_setupwizard_page_siren_text)
                contentX2.sosSosSirenDescription.text = getString(R.string.sos_siren_description_text)
            }
        } else {
            contentX2.emergencySosText.text = getString(R.string.sos_setupwizard_page_emergency_sos_text)
            contentX2.emergencySosDescription.text = getString(R.string.sos_setupwizard_page_description1)
            contentX2.sosHardFallDetectionText.text = getString(R.string.sos_setupwizard_page_hard_fall_detection_text)
            contentX2.sosHardFallDetectionDescription.text = getString(R.string.sos_hard_fall_detecttion_description1_text)
            contentX2.sosSirenText.text = getString(R.string.sos_setupwizard_page_siren_text)
            contentX2.sosSosSirenDescription.text = getString(R.string.sos_siren_description_text)
        }
        // Adds underline to the existing paint flags rather than replacing them.
        contentX2.sosSetupwizardPermissionText.paintFlags =
            contentX2.sosSetupwizardPermissionText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Kind 1 opens the watch permission notice through onContentX2PermissionClick.
        contentX2.sosSetupwizardPermissionText.setOnClickListener(SOSSetupClickListener(this, 1))
    }

    private fun initDefaultEmergencyNumber() {
        // The calling label always gets the three-dot suffix; the number below is filled in only
        // while the fragment has a context.
        content.tvCalling.text = getString(R.string.sos_setupwizard_page_calling_text) + ELLIPSIS
        context?.let {
            val defaultNumber =
                CountryWiseEmergencyNumbers(it).getDefaultSSCountryEmergencyNumber()
            content.sosDefaultNumber.text = defaultNumber
        }

    }

    private fun initEmergencyContact(btAddress: String) {
        showEmergencyContactPage(btAddress)
    }

    private fun initPermissionPage() {
        content.sosSetupwizardPermissionText.paintFlags =
            content
                .sosSetupwizardPermissionText
                .paintFlags or Paint.UNDERLINE_TEXT_FLAG
        content.sosSetupwizardPermissionText.setOnClickListener(SOSSetupClickListener(this, 0))
    }

    private fun setBackgroundImage() {
        // WatchFrameUtil resolves a drawable resource for this device address and the "default"
        // resource name.
        content.watchBackground.setImageDrawable(
            ContextCompat.getDrawable(requireContext(),
                WatchFrameUtil.getWatchImage(requireContext(), mBTAddress, RESOURCE_NAME))
        )
    }

    private fun setHeadLine() {
        setPageIcon(R.drawable.header_ic_sos)
        setHeadline(getString(R.string.sos_setupwizard_page_title))
    }

    private fun setViewContent() {
        val btAddress = mBTAddress.toString()
        // Kids mode is checked first, so a kids-mode PROJECT_X2 watch still gets the normal
        // layout; showEmergencyContactPage adds the X2 paragraph for it.
        val isKidsMode = SetupWizardCompanionLinker.isSetupWizardKidsMode(btAddress)
        val watchType = WatchFrameUtil.getWatchType(btAddress)

        if (isKidsMode) {
            initBasicUI()
            setBackgroundImage()
            initEmergencyContact(btAddress)
            initDefaultEmergencyNumber()
        } else if (watchType == WatchFrameUtil.WATCH_TYPE.PROJECT_X2)  {
            initBasicUIX2()
            initContentX2()
        } else {
            initBasicUI()
            initContent()
            setBackgroundImage()
            initDefaultEmergencyNumber()
        }
    }

    private fun showChinaAgreementDialog() {
        // Without an activated device id, no dialog is built and the method returns.
        val deviceId = ConnectionCompanionLinker.getActivatedDeviceId() ?: return

        val dialogText: String = mContext.resources.getString(
            R.string.sos_setupwizard_china_agreement_dialog_text
        )
        // getting start and end to set specified ClickableSpan to the text
        val start: Int = dialogText.indexOf("%1\$s", 0)
        // Formatting with empty strings removes the first marker, shifting later text left by its
        // length. Example: "Agree %1$sterms%2$s now" gives start 6 and end 15 - 4 = 11, which in
        // "Agree terms now" covers exactly "terms".
        val end: Int = dialogText.indexOf("%2\$s", 0) - "%1\$s".length
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Closes the dialog before stacking the third-party access notice, passing on this
                // fragment's arguments or an empty Bundle.
                chinaAgreementDialog.dismiss()
                addFragment(
                    SetupWizardSOSThirdPartyAccessNoticeFragment(),
                    arguments ?: Bundle()
                )
            }
        }
        // Remove the format specifiers from the text
        val builderText = SpannableStringBuilder(
            String.format(dialogText, "", "")
        )

        // Link, color and bold spans all share the same range, so only the marked words change.
        builderText.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val foregroundColorSpanColor = ForegroundColorSpan(
            ContextCompat.getColor(mContext, R.color.dialog_body_textcolor)
        )
        builderText.setSpan(foregroundColorSpanColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Change TextView's custom font to BOLD
        builderText.setSpan(
            StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        chinaAgreementDialog = CommonDialog(mContext, 0, 0, 3)
        chinaAgreementDialog.apply {
            createDialog()
            setMessage(builderText)
            setTextToCancelBtn(resources.getString(R.string.cancel_dialog_button))
            setTextToOkBtn(resources.getString(R.string.common_continue))
            // With outside touch and back both disabled, only the two buttons close the dialog;
            // their handlers turn cancelable back on before dismissing.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Cancel is kind 0, routed to onChinaDisagreeClick; Continue is kind 1, routed to
            // onChinaAgreeClick. Both receive the device id read above.
            setCancelBtnListener(SOSSetupNamedClickListener(this@SOSSetupFragment, deviceId, 0))
            setOkBtnListener(SOSSetupNamedClickListener(this@SOSSetupFragment, deviceId, 1))
        }
    }

    private fun showEmergencyContactPage(btAddress: String) {
        val descriptionText =
            this.getString(R.string.sos_setupwizard_page_kids_description11)
        // Same marker rule as the China dialog: the span runs from the first marker to the second,
        // with 4 being the length of the removed first marker.
        val start = descriptionText.indexOf("%1\$s")
        // -4 is excepting length of %1$s in descriptionText
        val end = descriptionText.indexOf("%2\$s") - 4
        content.sosSetupwizardDescText.apply {
            // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link
            // text would not respond.
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
        }

        val emergencyContactClickListener = object : ClickableSpan() {
            override fun onClick(textView: View) {
                SOSLogManager.i(TAG, "showEmergencyContactPage: emergencyContactClickListener called")
                // Replaces the current fragment with the kids recipient screen instead of stacking
                // it, and passes on the arguments or an empty Bundle.
                changeFragment(
                    SWSOSKidsRecipientFragment(),
                    arguments ?: Bundle()
                )
            }
        }
        val builderText = SpannableStringBuilder(
            String.format(descriptionText, "", "")
        )
        builderText.setSpan(emergencyContactClickListener, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val foregroundColorSpanColor = ForegroundColorSpan(
            ContextCompat.getColor(mContext, R.color.dialog_body_textcolor)
        )

        builderText.setSpan(foregroundColorSpanColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Change TextView's custom font to BOLD
        builderText.setSpan(
            StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Both branches set the spanned text; PROJECT_X2 watches also get an extra kids paragraph
        // after a blank line.
        if ( WatchFrameUtil.getWatchType(btAddress) == WatchFrameUtil.WATCH_TYPE.PROJECT_X2) {

            content.sosSetupwizardDescText.text = builderText
            content.sosSetupwizardDescText.append("\n\n"
                + getString(R.string.sos_setupwizard_page_kids_description3))
        } else {
            content.sosSetupwizardDescText.text = builderText
        }

        // The permission link is set up here because the kids path never calls initContent.
        initPermissionPage()
    }

    private fun storeSOSSettingsValue() {
        val deviceId = ConnectionCompanionLinker.getActivatedDeviceId()
        HMLog.i(TAG, "DeviceId: $deviceId")

        // With no activated device, nothing is stored and the step is not finished.
        deviceId ?: return

        // Store Default FD Sensitivity Settings
        settingsUtil.storeDefaultFDSensitivitySettings(deviceId)

        // Store China requirement (China users decide through the agreement dialog)
        if (settingsUtil.getSAUserAge() >= AGE_LIMIT_2) {
            // Only users 55 or older are sent through the China check. Below 55, only the
            // sensitivity is stored here and no fall-detection status is written. Example: age 54
            // goes straight to finishStep.
            if (GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)) {
                // The step is not finished here; a dialog button finishes it after storing the
                // choice.
                showChinaAgreementDialog()
            } else {
                // Store default FD Settings - case non-china users
                settingsUtil.storeDefaultFDStatus(deviceId, true)
                finishStep()
            }
        } else {
            finishStep()
        }
    }

    companion object {
        /** The normal watch content (PrestepsInflaterFunction reaches it by kind as well). */
        @JvmStatic
        fun inflateContentBinding(inflater: LayoutInflater): SetupwizardSosFragmentBinding =
            SetupwizardSosFragmentBinding.inflate(inflater)

        /** The Ultra watch content. */
        @JvmStatic
        fun inflateContentX2(inflater: LayoutInflater): SetupwizardSosFragmentUltraBinding =
            SetupwizardSosFragmentUltraBinding.inflate(inflater)

        /** The basic footer of the normal layout. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** The basic footer of the Ultra layout. */
        @JvmStatic
        fun inflateFooterX2(inflater: LayoutInflater): LayoutSetupwizardFooterBasicBinding =
            LayoutSetupwizardFooterBasicBinding.inflate(inflater)

        /** SOSSetupSupplier kind 0: the normal content, valid only after initBasicUI. */
        @JvmStatic
        fun getContentFromDelegate(fragment: SOSSetupFragment): SetupwizardSosFragmentBinding =
            fragment.contentBinding as SetupwizardSosFragmentBinding

        /** SOSSetupSupplier's other kinds: the Ultra content, valid only after initBasicUIX2. */
        @JvmStatic
        fun getContentX2Binding(fragment: SOSSetupFragment): SetupwizardSosFragmentUltraBinding =
            fragment.contentBinding as SetupwizardSosFragmentUltraBinding

        /** SOSSetupClickListener kind 0: the permission text opens the watch permission notice. */
        @JvmStatic
        fun onPermissionTextClick(fragment: SOSSetupFragment, view: View?) {
            // The notice is stacked over this page with the fragment's arguments, or an empty
            // Bundle when there are none.
            with(fragment) {
                val sosSetupWizardSOSWatchPermissionNoticeFragment =
                    SetupWizardSOSWatchPermissionNoticeFragment()
                addFragment(sosSetupWizardSOSWatchPermissionNoticeFragment, arguments ?: Bundle())
            }
        }

        /** SOSSetupClickListener kind 1: the same notice from the Ultra layout. */
        @JvmStatic
        fun onContentX2PermissionClick(fragment: SOSSetupFragment, view: View?) {
            // Same action as onPermissionTextClick, reached from the Ultra layout's permission
            // text.
            with(fragment) {
                val sosSetupWizardSOSWatchPermissionNoticeFragment =
                    SetupWizardSOSWatchPermissionNoticeFragment()
                addFragment(sosSetupWizardSOSWatchPermissionNoticeFragment, arguments ?: Bundle())
            }
        }

        /** SOSSetupClickListener's other kinds: Next stores the SOS settings. */
        @JvmStatic
        fun onNextButtonClick(fragment: SOSSetupFragment, view: View?) {
            // Settings are stored, and the step may already be finished, before the "Next"
            // analytics event is logged.
            fragment.storeSOSSettingsValue()
            SAnalyticsLogUtil.insertSALog("OOB021", "OOB2102", "Next")
        }

        /** China fall detection dialog, cancel (SOSSetupNamedClickListener kind 0): stored as off. */
        @JvmStatic
        fun onChinaDisagreeClick(fragment: SOSSetupFragment, deviceId: String, view: View?) {
            // Reads chinaAgreementDialog, so it must follow showChinaAgreementDialog. The dialog
            // is closed before fall detection is stored as off and the step is finished.
            with(fragment) {
                chinaAgreementDialog.setCancelable(true)
                chinaAgreementDialog.dismiss()
                settingsUtil.storeDefaultFDStatus(deviceId, false)
                finishStep()
            }
        }

        /** China fall detection dialog, continue (the listener's other kinds): stored as on. */
        @JvmStatic
        fun onChinaAgreeClick(fragment: SOSSetupFragment, deviceId: String, view: View?) {
            // Mirrors onChinaDisagreeClick but stores fall detection as on, which matches what
            // non-China users 55 or older get by default.
            with(fragment) {
                chinaAgreementDialog.setCancelable(true)
                chinaAgreementDialog.dismiss()
                settingsUtil.storeDefaultFDStatus(deviceId, true)
                finishStep()
            }
        }

        /**
         * Age bands: below 18, 18 to 54, and 55 or older; these checks decide both the page text
         * and the fall-detection handling.
         */
        private const val AGE_LIMIT_1 = 18
        private const val AGE_LIMIT_2 = 55
        private const val ELLIPSIS = "..."
        private const val RESOURCE_NAME = "default"

        /**
         * Analytics labels for the age bands, logged by insertUserAgeSALog from initContent.
         */
        private const val AGE_LIMIT_18_1 = "Under 18 or no age info"
        private const val AGE_LIMIT_18_2 = "18 or older ~ under 55"
        private const val AGE_LIMIT_55_2 = "55 or older"

        /**
         * Watch model labels logged when initBasicUI or initBasicUIX2 binds its layout.
         */
        private object WATCH_MODEL {
            const val NORMAL = "Normal"
            const val ULTRA = "Ultra"
        }
    }
}
