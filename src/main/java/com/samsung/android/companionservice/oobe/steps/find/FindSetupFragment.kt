/*
 * Runs one setup-wizard step that asks for location-finding consent for a child account. On view
 * creation it shows a progress state, then a coroutine loads account info, a family group id, the
 * opt-in state and a location-terms URL from FindOobeService, ending the step at the first
 * failure, unsupported country or restriction. When loading succeeds, it reads the child's display
 * name from a content provider and fills the headline, description and footer by whether the
 * opt-in's location value is 1. Agree posts the opt-in and a family-share request and finishes
 * only if both succeed. Ten taps on the page icon switch the server environment.
 */
package com.samsung.android.companionservice.oobe.steps.find

import android.view.LayoutInflater
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionapps.samsungaccount.preference.SaWatchPref
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutFindFooterTwoButtonBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFindBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.find.FindOobeOptIn
import com.samsung.android.companionservice.oobe.find.FindOobeSaInfo
import com.samsung.android.companionservice.oobe.find.FindOobeService
import com.samsung.android.companionservice.oobe.find.FindOobeUtil
import kotlinx.coroutines.launch

class FindSetupFragment : SetupWizardBasicFragment() {
    companion object {
        /** The toast of showToast, on the UI thread. */
        @JvmStatic
        fun displayToast(fragment: FindSetupFragment, s: String) {
            Toast.makeText(fragment.requireActivity(), s, Toast.LENGTH_SHORT).show()
        }

        /** Cancel on the password dialog only closes it (DialogButtonClickListener kind 10). */
        @JvmStatic
        fun onFindDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardFindBinding = LayoutSetupwizardFindBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutFindFooterTwoButtonBinding = LayoutFindFooterTwoButtonBinding.inflate(inflater)

        /** FindClickListener kind 0: don't agree, which skips the step. */
        @JvmStatic
        fun onSkipButtonClicked(fragment: FindSetupFragment, view: View) = fragment.onSkipClick(view)

        /** FindClickListener kind 1: agree, which opts in and then finishes the step. */
        @JvmStatic
        fun onNextButtonClicked(fragment: FindSetupFragment, view: View) = fragment.onNextClick(view)

        /** FindClickListener kind 2: the single button shown when not opted in only ends the step. */
        @JvmStatic
        fun onFinishClicked(fragment: FindSetupFragment, view: View?) = fragment.finishStep()

        /** FindClickListener's other kinds: the page icon, whose tenth tap switches the server. */
        @JvmStatic
        fun onDebugIconClicked(fragment: FindSetupFragment, view: View) = fragment.onDebugIconClick(fragment, view)

        /** FindDelegateSupplier kind 0: the consent text's learn-more link. */
        @JvmStatic
        fun invokeLearnMoreCallback(callback: () -> Unit): Any {
            callback()
            return Unit
        }

        /** FindDelegateSupplier kind 1: the consent text's use-of-location link. */
        @JvmStatic
        fun invokeUseOfLocationCallback(callback: () -> Unit): Any {
            callback()
            return Unit
        }

        /** OK on the password dialog checks the typed password. */
        @JvmStatic
        fun onDialogClick(fragment: FindSetupFragment, editText: EditText, dialog: DialogInterface, which: Int) {
            fragment.verifyPassword(fragment, editText, dialog, which)
        }

        /**
         * Compared with the account's mcc parsed as an integer; only an exact match picks the
         * two-link consent text in showTextFindDescription.
         */
        private const val MOBILE_COUNTRY_CODE_KR = 450
        private const val SAVE_FIND_CHILD_NAME = "save_find_child_name"
        private const val SAVE_FIND_CHECK_LIST_FIRST = "save_find_check_list_first"
        private const val SAVE_FIND_CHECK_LIST_SECOND = "save_find_check_list_second"
        /**
         * Passed as the first two format arguments so it brackets the learn-more link text. For a
         * formatted string such as "A $more$ B", split gives ["A ", "more", " B"], so the link is
         * "more" and the shown text is "A more B".
         */
        private const val DELIMITER = "$"
    }

    internal val TAG = "OOB:${FindSetupFragment::class.simpleName}"
    private val util = FindOobeUtil.instance

    /**
     * Internal so the static companion handlers and verifyPassword can reach it through a fragment
     * reference.
     */
    internal var service: FindOobeService = FindOobeService()
    /**
     * Set once in initVariables. Later code dereferences it with !!, so it relies on that load
     * having succeeded.
     */
    internal var saInfo: FindOobeSaInfo? = null
    internal var familyGroupId: String? = null
    /**
     * Counts page-icon taps toward the debug action.
     */
    private var debugCount = 0
    /**
     * A location value of 1 selects the agree/don't-agree layout and consent text. A null value
     * counts as not opted in.
     */
    private var optIn: FindOobeOptIn? = null
    private var useOfLocationUrl: String? = null
    /**
     * Stays empty until initQuery finds the child's row. It is saved and restored with the
     * instance state.
     */
    private var childDisplayName = ""
    private val AUTHORITY = "com.samsung.android.samsungaccount.familyGroupProvider"
    /**
     * Rows are matched on USER_ID and read for DISPLAY_FULL_NAME in initQuery.
     */
    private val FAMILY_GROUP_MEMBER_INFO_URI =
            Uri.parse("content://$AUTHORITY/family_group_member_info")
    private val USER_ID = "user_id"
    private val DISPLAY_FULL_NAME = "display_full_name"
    private var firstCheckValue = false
    private var secondCheckValue = false

    /**
     * Adds click, underline, text-appearance and color spans over the first occurrence of link in
     * stringWithLink. It returns the receiver so calls can be chained. The offsets come from
     * stringWithLink, so the receiver must hold the same text for the spans to land on the link.
     */
    private fun SpannableString.getSpannableString(stringWithLink: String, link: String, onLinkClick: () -> Unit): SpannableString {
        val linkStart = stringWithLink.indexOf(link, 0)
        val linkEnd = linkStart + link.length

        this.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick()
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        this.setSpan(UnderlineSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        this.setSpan(
            TextAppearanceSpan(context, R.style.sec_600),
                linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )

        this.setSpan(
            ForegroundColorSpan(
                requireContext().resources.getColor(R.color.setupwizard_content_text_color, null)
            ),
            linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        return this@getSpannableString
    }

    /**
     * Works like the extension above, but wraps stringWithLink in a new SpannableString instead of
     * marking an existing one.
     */
    private fun getSpannableString(stringWithLink: String, link: String, onLinkClick: () -> Unit): SpannableString {
        val linkStart = stringWithLink.indexOf(link, 0)
        val linkEnd = linkStart + link.length
        val spannableString = SpannableString(stringWithLink)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick()
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            TextAppearanceSpan(requireContext(), R.style.sec_600), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(
                requireContext().resources.getColor(R.color.setupwizard_content_text_color, null)
            ),
            linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return spannableString
    }

    private fun getConsentString(onLearnMoreClick: () -> Unit, onLocationTnCClick: () -> Unit): SpannableString {
        // The terms title is the third format argument, so it appears in the text without
        // delimiters and is located by its own string later.
        val checkListFirstSubString = getString(R.string.find_desc_second_kr, DELIMITER, DELIMITER, getString(R.string.find_location_terms_and_conditions))
        val checkListFirstLink = checkListFirstSubString.split(DELIMITER)[1]
        val checkListFirstString = checkListFirstSubString.replace(DELIMITER, "", false)

        // Two chained passes over the same text give two independent links: the delimited phrase
        // calls onLearnMoreClick and the terms title calls onLocationTnCClick.
        return SpannableString(checkListFirstString)
            .getSpannableString(checkListFirstString, checkListFirstLink, onLearnMoreClick)
            .getSpannableString(checkListFirstString, getString(R.string.find_location_terms_and_conditions), onLocationTnCClick)
    }

    private fun checkOptIn(): Boolean {
        // Safe call plus equality makes a null optIn read as false.
        return optIn?.location == 1
    }

    /**
     * Runs before any data loads. The progress view hides the page until the coroutine in
     * onViewCreated calls showProgress(false). Listener kind 3 routes icon taps to
     * onDebugIconClick.
     */
    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_find)
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)
        showProgress(true)
        basicBinding.pageIcon.setOnClickListener(FindClickListener(this, 3))
    }

    /**
     * Calls the service one at a time because each later call needs saInfo. It returns false at
     * the first missing value, unsupported country or restriction, and the caller then ends the
     * step.
     */
    private suspend fun initVariables(): Boolean {
        HMLog.i(TAG, "initVariables()")
        HMLog.d2(TAG, "requestSaInfo()")
        saInfo = service.requestSaInfo()
        HMLog.d2(TAG, "saInfo = $saInfo")

        // A null saInfo and an unsupported country both stop loading, each with its own log
        // message.
        saInfo?.let {
            if (!util.isSupportedCountry(it)) {
                HMLog.i(TAG, "Not supported country")
                return false
            }
        } ?: run {
            HMLog.e(TAG, "saInfo is null")
            return false
        }

        HMLog.d2(TAG, "getFamilyGroupId()")
        // The !! holds because the block above returned when saInfo was null.
        familyGroupId = service.getFamilyGroupId(saInfo!!)
        HMLog.d2(TAG, "familyGroupId = $familyGroupId")
        if (familyGroupId == null) {
            HMLog.e(TAG, "Fail to get family group id.")
            return false
        }

        HMLog.d2(TAG, "getOptIn()")
        optIn = service.getOptIn(saInfo!!)
        HMLog.d2(TAG, "optIn = $optIn")
        // Elvis binds tighter than ==, so this reads (restriction ?: 0) == 1. A null optIn or a
        // null restriction does not stop loading.
        if (optIn?.gdpr_restriction ?: 0 == 1) {
            HMLog.i(TAG, "GDPR restriction")
            return false
        }

        HMLog.d2(TAG, "getUseOfLocationUrl()")
        useOfLocationUrl = service.getUseOfLocationUrl(saInfo!!)
        HMLog.d2(TAG, "useOfLocationUrl = $useOfLocationUrl")
        // The URL is required because startLocationTnCActivity parses it when a link is tapped.
        if (useOfLocationUrl == null) {
            HMLog.e(TAG, "Fail to get use of location url")
            return false
        }
        return true
    }

    /**
     * Opted-in accounts get the image and top view hidden and the two-button footer wired to kinds
     * 0 and 1. Otherwise only the single button is wired, to kind 2. changeServerEnv calls this
     * again after reloading the opt-in.
     */
    private fun initBinding() {
        if (checkOptIn()) {
            content.apply {
                imageContainer.visibility = View.GONE
                topView.visibility = View.GONE
            }
            footer.run {
                oneButtonContainer.visibility = View.GONE
                agreeButtonContainer.visibility = View.VISIBLE
                buttonDontAgree.visibility = View.VISIBLE
                buttonDontAgree.setOnClickListener(FindClickListener(this@FindSetupFragment, 0))
                buttonAgree.setOnClickListener(FindClickListener(this@FindSetupFragment, 1))
            }
        } else {
            footer.oneButtonContainer.setOnClickListener(FindClickListener(this, 2))
        }
    }

    /**
     * The headline uses the same opt-in test that picks the footer layout and description.
     */
    private fun initTitle() {
        if (checkOptIn()) {
            setHeadline(getString(R.string.find_next_title))
        } else {
            setHeadline(getString(R.string.find_title))
        }
    }

    private fun initContent() {
        content.textFindDescription.apply {
            // LinkMovementMethod is what lets taps reach the ClickableSpans in the description.
            movementMethod = LinkMovementMethod.getInstance()
            text = showTextFindDescription(childDisplayName)
        }
    }

    /**
     * Scans every provider row for the child user id stored in SaWatchPref under getMBTAddress().
     * On the first match it stores the name, redraws the description and stops scanning. A null
     * cursor or no match leaves the name empty. Any exception, such as a missing column, is only
     * logged.
     */
    private fun initQuery() {
        try {
            requireContext().contentResolver.query(FAMILY_GROUP_MEMBER_INFO_URI, null,
                    null, null, null).use { cursor ->
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val user_id = cursor.getString(cursor.getColumnIndexOrThrow(USER_ID))
                        if (user_id == SaWatchPref(requireContext(), getMBTAddress()).getChildUserId()) {
                            childDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(DISPLAY_FULL_NAME))
                            // initContent runs right after this and rebuilds the text from
                            // childDisplayName, so the found name is kept either way.
                            content.textFindDescription.text = showTextFindDescription(childDisplayName)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            HMLog.e(TAG, "getChildInfo() Exception in Family group member info: ${e.message}")
        }
    }

    /**
     * Builds a non-cancelable dialog with a single-line numeric password field. The field sits in
     * a FrameLayout so its 16dp margins take effect. OK passes the typed text to verifyPassword;
     * Cancel only dismisses.
     */
    private fun confirmDialog() {
        val frameLayout = FrameLayout(requireContext())
        val editText = EditText(requireContext())
        editText.layoutParams = (FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT))
            .apply { setMargins(dp2px(16), dp2px(16), dp2px(16), dp2px(16)) }
        editText.apply {
            setSingleLine()
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod.getInstance()
        }
        frameLayout.addView(editText)

        val alertDialog = AlertDialog.Builder(requireContext())
            .setTitle("Enter Password")
            .setView(frameLayout)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, which -> onDialogClick(this, editText, dialog, which) }
            .setNegativeButton(R.string.cancel) { dialog, which -> onFindDialogClick(dialog, which) }
            .create()

        // Focus plus SOFT_INPUT_STATE_VISIBLE opens the keyboard together with the dialog.
        editText.requestFocus()
        alertDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        alertDialog.show()
    }

    /**
     * Switches the service with setServerEnv(false) and reloads the opt-in from the new
     * environment. A restriction, or a location value other than 1, ends the step. Otherwise the
     * footer is rebound and the progress view is hidden. The headline and description are not
     * rebuilt here.
     */
    internal fun changeServerEnv() {
        service.setServerEnv(false)

        viewLifecycleOwner.lifecycleScope.launch {
            showProgress(true)

            // The !! depends on initVariables having set saInfo earlier.
            optIn = service.getOptIn(saInfo!!)
            HMLog.d2(TAG, "optIn = $optIn")
            if (optIn?.gdpr_restriction ?: 0 == 1) {
                HMLog.i(TAG, "GDPR restriction")
                finishStep()
                return@launch
            }

            if (optIn?.location != 1) {
                HMLog.i(TAG, "need to Samsung Find Onboarding")
                finishStep()
                return@launch
            }
            initBinding()
            showProgress(false)
        }
    }

    /**
     * Calls the service in a coroutine. Only a true result switches the environment; false or null
     * shows "Wrong password". The dialog is dismissed and the progress view hidden in both cases,
     * after the result arrives.
     */
    private fun verifyPassword(fragment: FindSetupFragment, editText: EditText, dialog: DialogInterface, which: Int) {
        fragment.showProgress(true)
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val isValid = fragment.service.verifyPassword(fragment.saInfo!!, editText.text.toString())
            HMLog.i(fragment.TAG, "verifyPassword - $isValid")
            if (isValid == true) {
                fragment.changeServerEnv()
                fragment.showToast("Server Env - PRE")
            } else {
                fragment.showToast("Wrong password")
            }
            dialog.dismiss()
            fragment.showProgress(false)
        }
    }

    // Ten taps on the page icon switch the server environment; user builds ask for a password first.
    private fun onDebugIconClick(fragment: FindSetupFragment, view: View) {
        // Taps one through nine only count. The tenth resets the counter to 0 and acts, so the
        // next action needs ten more taps.
        fragment.debugCount++

        if (fragment.debugCount >= 10) {
            fragment.debugCount = 0
            if (HMLog.isUserBinary()) {
                fragment.confirmDialog()
            } else {
                fragment.changeServerEnv()
            }
        }
    }

    /**
     * Needs both saInfo and familyGroupId. It then posts the opt-in and requests family sharing
     * for the stored child user id, one after the other. The second call runs even if the first
     * fails. The step finishes only when all three conditions are true; otherwise a retry toast is
     * shown and the page stays.
     */
    private fun onNextClick(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            var canNext = false
            var isOptInSuccess = false
            var isRequestSameAppSuccess = false

            if (saInfo != null && familyGroupId != null) {
                canNext = true
                // The agree button is swapped for a spinner while the two service calls run.
                showButtonProgress(true)

                isOptInSuccess = service.putOptIn(saInfo!!)

                val childUserId = SaWatchPref(requireContext(), getMBTAddress()).getChildUserId()
                isRequestSameAppSuccess = service.requestFamilyShareAsync(saInfo!!, familyGroupId!!, childUserId)

                showButtonProgress(false)
            }
            HMLog.i(TAG, "Next button is clicked - $canNext / $isOptInSuccess" +
                    " $isRequestSameAppSuccess")
            if (canNext && isOptInSuccess && isRequestSameAppSuccess) {
                finishStep()
            } else {
                Toast.makeText(requireContext(), R.string.setupwizard_try_again_description, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun onSkipClick(view: View) {
        HMLog.i(TAG, "Skip button is clicked.")
        finishStep()
    }

    /**
     * Acts only when the step manager's current step is a FindSetupStep. For any other step, this
     * does nothing.
     */
    internal fun finishStep() {
        (GoogleSetupStepManager.currentStep as? FindSetupStep)?.let {
            HMLog.i(TAG, "FindCustomSetupStep is finished.")
            it.finish()
        }
    }

    internal fun startLearnMore() {
        // The action is limited to this app's own package, so only a component inside it can
        // receive the intent.
        requireContext().startActivity(
            Intent("com.samsung.android.companionservice.oobe.LEARNMORE").setPackage(requireContext().packageName)
        )
    }

    internal fun startLocationTnCActivity() {
        val intent = Intent(Intent.ACTION_VIEW)
        // useOfLocationUrl was checked for null during loading, and links are only shown after
        // loading succeeds.
        intent.data = Uri.parse(useOfLocationUrl)
        requireContext().startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    /**
     * Keeps the child's name and both check values across recreation. onViewStateRestored reads
     * them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SAVE_FIND_CHILD_NAME, childDisplayName)
        outState.putBoolean(SAVE_FIND_CHECK_LIST_FIRST, firstCheckValue)
        outState.putBoolean(SAVE_FIND_CHECK_LIST_SECOND, secondCheckValue)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initBasicUI()

        // The whole load runs in the view lifecycle scope, so leaving the view cancels it.
        // initQuery must run before initContent so the description uses the found name.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!initVariables()) {
                finishStep()
                return@launch
            }

            initQuery()
            initTitle()
            initContent()
            initBinding()
            showProgress(false)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.run {
            // The default keeps the current name when the bundle has no entry.
            childDisplayName = getString(SAVE_FIND_CHILD_NAME, childDisplayName)
            firstCheckValue = getBoolean(SAVE_FIND_CHECK_LIST_FIRST)
            secondCheckValue = getBoolean(SAVE_FIND_CHECK_LIST_SECOND)
        }
    }

    //+++ UI Helpers
    private fun showTextFindDescription(childName: String): SpannableStringBuilder {
        // Picks one of three texts. When opted in, an mcc of "450" gives the consent text with
        // learn-more and terms links. Any other, null or non-numeric mcc (such as "310") gives one
        // privacy-notice link that opens the location URL. When not opted in, it gives plain text
        // holding childName with no links.
        var textFindDescription = SpannableStringBuilder()
        if (checkOptIn()) {
            HMLog.d2(TAG, "saInfo : ${saInfo?.mcc}")
            val mcc = saInfo?.mcc
            if (saInfo == null || mcc == null || mcc.toIntOrNull() != MOBILE_COUNTRY_CODE_KR) {
                val checkListFirstString = getString(R.string.find_desc_second_us, getString(R.string.setupwizard_tnc_privacy_notice))
                val checkListFirstLink = getString(R.string.setupwizard_tnc_privacy_notice)
                textFindDescription = SpannableStringBuilder()
                    .append(getSpannableString(checkListFirstString, checkListFirstLink,
                        ::startLocationTnCActivity))
            } else {
                textFindDescription = SpannableStringBuilder()
                    .append(getConsentString({ invokeLearnMoreCallback(::startLearnMore) }, { invokeUseOfLocationCallback(::startLocationTnCActivity) }))
            }
        } else {
            HMLog.d2(TAG, "sainfo : ${saInfo?.mcc}")

            textFindDescription = SpannableStringBuilder()
                .append(getString(R.string.find_desc_first_kr, childName))
        }
        return textFindDescription
    }

    //--- Bindings
    private val content: LayoutSetupwizardFindBinding
        get() = contentBinding as LayoutSetupwizardFindBinding

    /**
     * Cast from the base class's footer binding. This is valid only after bindFooter in
     * initBasicUI.
     */
    private val footer: LayoutFindFooterTwoButtonBinding
        get() = footerBinding as LayoutFindFooterTwoButtonBinding

    /**
     * With hideUi true, the main layout, headline, page icon and footer are hidden behind the
     * spinner. With hideUi false, they stay visible beside it. Passing false restores every view
     * no matter which mode was used.
     */
    private fun showProgress(isVisible: Boolean, hideUi: Boolean = true) {
        if (isVisible) {
            content.progress.visibility = View.VISIBLE
            content.mainLayout.visibility = if (hideUi) View.GONE else View.VISIBLE
            basicBinding.headline.visibility = if (hideUi) View.GONE else View.VISIBLE
            basicBinding.pageIcon.visibility = if (hideUi) View.GONE else View.VISIBLE
            footer.rootView.visibility = if (hideUi) View.GONE else View.VISIBLE
        } else {
            content.progress.visibility = View.GONE
            content.mainLayout.visibility = View.VISIBLE
            basicBinding.headline.visibility = View.VISIBLE
            basicBinding.pageIcon.visibility = View.VISIBLE
            footer.rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the agree button and its spinner mutually exclusive.
     */
    private fun showButtonProgress(isVisible: Boolean) {
        footer.buttonAgree.visibility = if (isVisible) View.GONE else View.VISIBLE
        footer.progressAgree.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Scales by densityDpi over 160 and truncates. For example, 16dp at 480 dpi gives 3.0 and 48
     * px.
     */
    private fun dp2px(dp: Int): Int {
        val scale = resources.displayMetrics.densityDpi / 160.0f
        return (dp * scale).toInt()
    }

    @MainThread
    internal fun showToast(msg: String) {
        // Posting through runOnUiThread lets coroutine code call this. requireActivity throws if
        // the fragment is no longer attached.
        val task = Runnable { displayToast(this, msg) }
        requireActivity().runOnUiThread(task)
    }
}
