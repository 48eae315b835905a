/*
 * Builds the legal information screen and routes its row taps, data updates and posted tasks
 * through companion functions that take the fragment. onCreateView binds thirteen rows to
 * LegalInformationClickListener by position and stores four document addresses in row tags.
 * onViewCreated creates the view model, observes its LiveData and hides the voice input row;
 * onStart sets the title and posts two LegalInformationRunnable tasks. A licence request registers
 * an AIDL listener, asks the companion service and posts a delayed task; either the names arrive
 * or runSecondTask finds waitingForLicenses still set. onStop drops every pending post and the
 * settings observer.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models.LegalInformationData
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.watchstatus.WSTSLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.watchface.userimagepicker.presentation.view.viewmodel.DispatchRunnable
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.viewmodels.LegalInformationViewModel
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import kotlin.jvm.internal.Ref

/**
 * The watch's legal information: its open source licences, the diagnostic data report (with its
 * description, and the personal information notice for China), the privacy notice, the Google
 * privacy policy, voice input's terms, and links to the terms documents. A watch that does not
 * answer within [NO_RESPONSE_TIMEOUT_MS] gets the "try later" dialog.
 */
class LegalInformationFragment : AboutWatchFragment() {

    /**
     * Also the key under which the settings observer is registered and unregistered, so both calls
     * must pass the same value.
     */
    val TAG = "LegalInformationFragment"

    /**
     * Set in onAttach; navigation and openBrowser read it, and reading it before attach throws for
     * an uninitialized lateinit.
     */
    lateinit var mContext: Context

    lateinit var viewModel: LegalInformationViewModel

    /**
     * The licence callback may arrive on a binder thread, so its result is posted to this
     * main-thread handler before it touches views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Cleared in onDestroyView; every use goes through a safe call, so a call made while there is
     * no view does nothing.
     */
    private var rootView: View? = null

    private var reportSwitch: CompoundButton? = null

    private var voiceInputSwitch: CompoundButton? = null

    /**
     * True from a licence request until the names arrive or runSecondTask finds it still set;
     * runSecondTask shows its dialog only while it is true.
     */
    private var waitingForLicenses = false

    private val licensesListener = object : IAppLicensesListener.Stub() {
        override fun onAppLicenseNamesAvailable(appLicenseNames: String?) {
            // The names are boxed in a Ref.ObjectRef so that DispatchRunnable can carry them to
            // the main handler; handleResultRef takes such a Ref and reads its element.
            val result = Ref.ObjectRef<String?>()
            result.element = appLicenseNames
            handler.post(DispatchRunnable(this@LegalInformationFragment, result, 2))
        }

        override fun onAppLicensesAvailable(appLicensesPath: String?) {
            WSTSLog.I(TAG, "onAppLicensesAvailable()", "path : $appLicensesPath")
        }
    }

    private val settingsListener = LegalInformationFragmentRegisterSettingsListener(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.legal_information_fragment_wp_face, container, false)
        rootView = view
        reportSwitch = view.findViewById(R.id.legal_report_diagnostic_switch)
        voiceInputSwitch = view.findViewById(R.id.legal_voice_input_switch)
        // A row's position in CLICK_IDS is the kind its listener gets, so inserting or reordering
        // entries shifts the kind of every later row.
        CLICK_IDS.forEachIndexed { kind, id ->
            view.findViewById<View>(id).setOnClickListener(LegalInformationClickListener(this, kind))
        }
        // handleViewClick reads these tags.
        LINK_URLS.forEach { (id, url) -> view.findViewById<View>(id).tag = url }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NewInstanceFactory builds the view model with its no-argument constructor; the fragment
        // passed to createFactory is not used.
        viewModel = ViewModelProvider(this, createFactory(this))[LegalInformationViewModel::class.java]
        viewModel.getLegalInformationLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this, LEGAL_OBSERVER_CASE))
        // The voice input row starts hidden and unchecked until support is reported.
        updateVoiceInputToggleSupport(false, false)
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.legal_information_title_wp_face))
        setUpButtonListener()
        // Both posts run after onStart returns, and they are queued again on every start.
        handler.post(LegalInformationRunnable(this, 0))
        handler.post(LegalInformationRunnable(this, 2))
    }

    override fun onStop() {
        // Drops every pending post, including the delayed no-response task, so nothing fires while
        // the screen is stopped.
        handler.removeCallbacksAndMessages(null)
        // Unregistered with the same TAG key that runThirdTask registered it with.
        CompanionServiceClient.instance.unregisterWatchSettingsContentObserver(TAG)
        super.onStop()
    }

    override fun onDestroyView() {
        rootView = null
        reportSwitch = null
        voiceInputSwitch = null
        super.onDestroyView()
    }

    /** The watch the screen shows. */
    private val watchDeviceId: String
        get() = AboutWatchUtilities.getCurrentDeviceId(context)

    /** Shows the voice input row only when the watch supports it, checked when its terms are accepted. */
    fun updateVoiceInputToggleSupport(isSupported: Boolean, isChecked: Boolean) {
        // The row is looked up on each call; when there is no view, the safe calls do nothing.
        rootView?.findViewById<View>(R.id.legal_voice_input)?.visibility = if (isSupported) View.VISIBLE else View.GONE
        voiceInputSwitch?.isChecked = isChecked
    }

    private fun setReportDiagnostic(on: Boolean) {
        // The switch changes first; then the view model is given the watch id and the new state.
        reportSwitch?.isChecked = on
        viewModel.setReportDiagnostic(watchDeviceId, on)
    }

    private fun requestLicenses() {
        // Without a bound companion service, nothing is registered, no timeout is armed and the
        // flag stays false.
        val service = CompanionServiceClient.instance.companionService ?: return
        try {
            // Registered before the request so that an early answer already has a listener.
            CompanionServiceClient.instance.registerAppLicensesListener2(licensesListener)
            waitingForLicenses = true
            service.getWatchLicenses(watchDeviceId)
            // Each tap registers the listener again and arms another delayed task,
            // NO_RESPONSE_TIMEOUT_MS (10 s) after the request.
            handler.postDelayed(LegalInformationRunnable(this, 1), NO_RESPONSE_TIMEOUT_MS)
        } catch (e: Exception) {
            WSTSLog.I(TAG, "requestLicenses()", "Exception : $e")
        }
    }

    private fun openBrowser(url: String?) {
        // A null or empty address, such as a failed lookup in onSeventhViewClick, opens nothing.
        if (url.isNullOrEmpty()) return
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not an activity;
            // a missing browser is caught and logged.
            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            WSTSLog.I(TAG, "openBrowser()", "no activity for $url")
        }
    }

    companion object {
        /** How long the watch has to answer a licence request. */
        const val NO_RESPONSE_TIMEOUT_MS = 10_000L

        /** The ObserverDispatcher case of the legal information (any case past the listed ones). */
        const val LEGAL_OBSERVER_CASE = 28

        /**
         * Thirteen rows, matching the count of the onFirst to onThirteenth view click handlers.
         */
        private val CLICK_IDS = listOf(
            R.id.legal_open_source_licenses, R.id.legal_report_diagnostic, R.id.legal_report_diagnostic_switch,
            R.id.legal_diagnostic_details, R.id.legal_personal_info_china, R.id.legal_privacy_notice,
            R.id.legal_google_privacy_policy, R.id.legal_voice_input, R.id.legal_voice_input_switch,
            R.id.legal_terms_and_conditions, R.id.legal_privacy_policy, R.id.legal_location_terms,
            R.id.legal_open_source_announcement
        )

        /** The rows that open a document; each row holds its address in its tag. */
        private val LINK_URLS = listOf(
            R.id.legal_terms_and_conditions to "https://legal.example/terms",
            R.id.legal_privacy_policy to "https://legal.example/privacy",
            R.id.legal_location_terms to "https://legal.example/location",
            R.id.legal_open_source_announcement to "https://legal.example/open-source"
        )

        @JvmStatic
        fun createFactory(fragment: LegalInformationFragment) = ViewModelProvider.NewInstanceFactory()

        /** Shows whether the watch reports diagnostic data. */
        @JvmStatic
        fun onLegalInformationChanged(fragment: LegalInformationFragment, data: LegalInformationData) {
            // Only the diagnostic switch is updated from this data.
            fragment.reportSwitch?.isChecked = data.isReportDiagnosticOn
        }

        /** Reads the legal information of the watch. */
        @JvmStatic
        fun runFirstTask(fragment: LegalInformationFragment) {
            // The id is resolved at call time through AboutWatchUtilities.getCurrentDeviceId.
            fragment.viewModel.getLegalInformation(fragment.watchDeviceId)
        }

        /** The watch did not send its licences in time. */
        @JvmStatic
        fun runSecondTask(fragment: LegalInformationFragment) {
            // An answer that was already handled leaves the flag false, and a fragment that is no
            // longer added cannot show a dialog.
            if (fragment.waitingForLicenses && fragment.isAdded) {
                // Cleared first, so a later delayed task from a repeated tap does not show the
                // dialog again.
                fragment.waitingForLicenses = false
                LegalInformationFragmentNoResponseDialog.showNoResponseDialog(fragment)
            }
        }

        /** Follows whether the watch's voice input terms are accepted. */
        @JvmStatic
        fun runThirdTask(fragment: LegalInformationFragment) {
            // Observes only the watch's terms-accepted setting; onStop removes it by TAG.
            CompanionServiceClient.instance.registerWatchSettingsContentObserver2(
                fragment.TAG, arrayListOf(GeneralSettings.IS_TOS_ACCEPTED.uriPath), fragment.settingsListener
            )
        }

        /** Opens the licence list once the watch sent the names (the result's element). */
        @JvmStatic
        fun handleResultRef(fragment: LegalInformationFragment, result: Ref.ObjectRef<*>) {
            // Removes every pending post on the handler, including the delayed no-response task,
            // before anything else runs.
            fragment.handler.removeCallbacksAndMessages(null)
            fragment.waitingForLicenses = false
            val names = result.element as? String
            // Null, empty or non-String names, or a fragment that is no longer added, stop here
            // with the flag already cleared.
            if (names.isNullOrEmpty() || !fragment.isAdded) return
            // The names string goes unchanged to the intent handler for
            // LegalInformationLicenseFragment.
            Navigator.startSecondLvlFragment(
                fragment.mContext, LegalInformationLicenseFragment::class.java,
                LegalInformationFragmentLicenseNamesIntentHandler(names)
            )
        }

        /** Opens the document whose address the clicked row holds in its tag. */
        @JvmStatic
        fun handleViewClick(view: View) {
            // Rows whose tag is not a String do nothing.
            val url = view.tag as? String ?: return
            try {
                // Started from the view's own context, without the new-task flag that openBrowser
                // adds; a missing handler is caught and logged.
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                WSTSLog.I("LegalInformationFragment", "handleViewClick()", "no activity for $url")
            }
        }

        /** The voice input row: its switch follows a tap on the row. */
        @JvmStatic
        fun viewLambda(fragment: LegalInformationFragment, view: View) {
            // Only the switch flips; no view model or setting is updated here.
            fragment.voiceInputSwitch?.let { it.isChecked = !it.isChecked }
        }

        /** A tap on a document row of the fragment. */
        @JvmStatic
        fun handleView(fragment: LegalInformationFragment, view: View) = handleViewClick(view)

        /** The no-response dialog's button only closes it. */
        @JvmStatic
        fun onNoResponseDialogButtonClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun onFirstViewClick(fragment: LegalInformationFragment, view: View) = fragment.requestLicenses()

        /**
         * A row tap inverts the switch: a checked switch gives false, while an unchecked or
         * missing switch gives true.
         */
        @JvmStatic
        fun onSecondViewClick(fragment: LegalInformationFragment, view: View) =
            fragment.setReportDiagnostic(fragment.reportSwitch?.isChecked != true)

        /** The switch has already toggled itself. */
        @JvmStatic
        fun onThirdViewClick(fragment: LegalInformationFragment, view: View) =
            fragment.setReportDiagnostic(fragment.reportSwitch?.isChecked == true)

        /**
         * Both description rows open LinkDescriptionFragment; only the intent handler passed to it
         * differs.
         */
        @JvmStatic
        fun onFourthViewClick(fragment: LegalInformationFragment, view: View) =
            Navigator.startSecondLvlFragment(fragment.mContext, LinkDescriptionFragment::class.java, LegalInformationFragmentReportDiagnosticLinkIntentHandler())

        @JvmStatic
        fun onFifthViewClick(fragment: LegalInformationFragment, view: View) =
            Navigator.startSecondLvlFragment(fragment.mContext, LinkDescriptionFragment::class.java, LegalInformationFragmentChinaDeltaLinkIntentHandler())

        /**
         * A null service skips the call; failures of the remote call are logged, not shown.
         */
        @JvmStatic
        fun onSixthViewClick(fragment: LegalInformationFragment, view: View) {
            try {
                CompanionServiceClient.instance.companionService?.executePrivacyNoticeUpdate()
            } catch (e: Exception) {
                WSTSLog.I(fragment.TAG, "executePrivacyNoticeUpdate()", "Exception : $e")
            }
        }

        @JvmStatic
        fun onSeventhViewClick(fragment: LegalInformationFragment, view: View) {
            // Any failure while reading the address becomes null, which openBrowser ignores.
            val url = try {
                CompanionServiceClient.instance.companionService?.googlePrivacyPolicyURI
            } catch (e: Exception) {
                null
            }
            fragment.openBrowser(url)
        }

        @JvmStatic
        fun onEighthViewClick(fragment: LegalInformationFragment, view: View) = viewLambda(fragment, view)

        /** The switch has already toggled itself; nothing more to do. */
        @JvmStatic
        fun onNinthViewClick(fragment: LegalInformationFragment, view: View) {
            WSTSLog.I(fragment.TAG, "onNinthViewClick()", "voice input : ${fragment.voiceInputSwitch?.isChecked}")
        }

        /**
         * The four document rows share handleViewClick; each address comes from the tag set in
         * onCreateView.
         */
        @JvmStatic
        fun onTenthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)

        @JvmStatic
        fun onEleventhViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)

        @JvmStatic
        fun onTwelfthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)

        @JvmStatic
        fun onThirteenthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
    }
}
