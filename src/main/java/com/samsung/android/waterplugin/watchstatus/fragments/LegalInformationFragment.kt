package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.samsung.android.companionservice.aidl.watchstatus.applicenses.IAppLicensesListener
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.watchstatus.legalinformation.models.LegalInformationData
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.watchstatus.utils.AboutWatchUtilities
import com.samsung.android.waterplugin.watchstatus.utils.SendDiagnosticDataDialog
import com.samsung.android.waterplugin.watchstatus.utils.SendDiagnosticDataDialogChina
import com.samsung.android.waterplugin.watchstatus.viewmodels.LegalInformationViewModel

/**
 * The watch's legal information: the diagnostic data choice (China phones get their own text),
 * the open source licenses the watch holds, and the voice input switch, which the watch allows
 * once its terms are accepted (watched through [LegalInformationFragmentRegisterSettingsListener]).
 */
class LegalInformationFragment : AboutWatchFragment() {
    val TAG = "LegalInformationFragment"
    lateinit var mContext: Context

    private var voiceInputSwitch: Switch? = null
    private var licenseNames: String? = null
    private var reportDiagnosticOn = false
    private val handler = Handler(Looper.getMainLooper())
    private val settingsListener by lazy { LegalInformationFragmentRegisterSettingsListener(this) }
    private lateinit var viewModel: LegalInformationViewModel

    private val deviceId: String
        get() = AboutWatchUtilities.getCurrentDeviceId(mContext)

    private val appLicensesListener = object : IAppLicensesListener.Stub() {
        override fun onAppLicenseNamesAvailable(appLicenseNames: String?) {
            handler.post {
                licenseNames = appLicenseNames
                if (isAdded && !appLicenseNames.isNullOrEmpty()) {
                    Navigator.startSecondLvlFragment(mContext, LegalInformationLicenseFragment::class.java,
                        LegalInformationFragmentLicenseNamesIntentHandler(appLicenseNames))
                }
            }
        }

        override fun onAppLicensesAvailable(appLicensesPath: String?) = Unit
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[LegalInformationViewModel::class.java]
    }

    private fun row(parent: LinearLayout, textRes: Int, kind: Int): TextView {
        val row = TextView(parent.context)
        row.setText(textRes)
        row.setPadding(48, 36, 48, 36)
        row.setOnClickListener(LegalInformationClickListener(this, kind))
        parent.addView(row)
        return row
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        row(root, R.string.legal_report_diagnostic_info, 0)
        row(root, R.string.legal_watch_licenses, 1)
        val voice = Switch(inflater.context)
        voice.setText(R.string.legal_voice_input)
        voice.setPadding(48, 36, 48, 36)
        voice.setOnClickListener(LegalInformationClickListener(this, 2))
        voice.visibility = View.GONE
        root.addView(voice)
        voiceInputSwitch = voice
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.about_watch_legal_information))
        CompanionServiceClient.instance.registerAppLicensesListener2(appLicensesListener)
        viewModel.getLegalInformationLiveData().observe(viewLifecycleOwner, ObserverDispatcher(this, LEGAL_INFORMATION_CHANGED))
        viewModel.getLegalInformation(deviceId)
        handler.post(LegalInformationRunnable(this, 1))
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        try {
            CompanionServiceClient.instance.companionService?.unregisterWatchSettingsContentObserver(TAG)
            CompanionServiceClient.instance.companionService?.unregisterAppLicensesListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    /** Shows the voice input switch when the watch supports it, on when its terms are accepted. */
    fun updateVoiceInputToggleSupport(isSupported: Boolean, isTermsAccepted: Boolean) {
        voiceInputSwitch?.visibility = if (isSupported) View.VISIBLE else View.GONE
        voiceInputSwitch?.isChecked = isTermsAccepted
    }

    companion object {
        private const val LICENSE_TIMEOUT_MS = 10_000L
        /** ObserverDispatcher's case for this page (its last one). */
        private const val LEGAL_INFORMATION_CHANGED = 28

        /** The watch's diagnostic data choice, which the diagnostic question starts from. */
        @JvmStatic
        fun onLegalInformationChanged(fragment: LegalInformationFragment, data: LegalInformationData) {
            fragment.reportDiagnosticOn = data.isReportDiagnosticOn
        }

        /** Report diagnostic info: asks, with the China text on China phones. */
        @JvmStatic
        fun onFirstViewClick(fragment: LegalInformationFragment, view: View?) {
            val ctx = fragment.mContext
            val onResult: (Boolean) -> Unit = { fragment.reportDiagnosticOn = it }
            val dialog = if (CompanionServiceClient.isChinaModel()) {
                SendDiagnosticDataDialogChina(ctx, fragment.deviceId, fragment.reportDiagnosticOn, onResult)
            } else {
                SendDiagnosticDataDialog(ctx, fragment.deviceId, fragment.reportDiagnosticOn, onResult)
            }
            dialog.show()
        }

        /** The watch's licenses: asks the watch for their names; no answer in time shows a message. */
        @JvmStatic
        fun onSecondViewClick(fragment: LegalInformationFragment, view: View?) {
            fragment.licenseNames = null
            try {
                CompanionServiceClient.instance.companionService?.getWatchLicenses(fragment.deviceId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.handler.postDelayed(LegalInformationRunnable(fragment, 0), LICENSE_TIMEOUT_MS)
        }

        /** The voice input switch follows the watch's terms; a tap opens them on the watch's side. */
        @JvmStatic
        fun onThirdViewClick(fragment: LegalInformationFragment, view: View?) {
            fragment.handler.post(LegalInformationRunnable(fragment, 2))
        }

        @JvmStatic
        fun onFourthViewClick(fragment: LegalInformationFragment, view: View?) =
            Navigator.startSecondLvlFragment(fragment.mContext, LinkDescriptionFragment::class.java, LegalInformationFragmentReportDiagnosticLinkIntentHandler())

        @JvmStatic
        fun onFifthViewClick(fragment: LegalInformationFragment, view: View?) =
            Navigator.startSecondLvlFragment(fragment.mContext, LinkDescriptionFragment::class.java, LegalInformationFragmentChinaDeltaLinkIntentHandler())

        @JvmStatic fun onSixthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onSeventhViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onEighthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onNinthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onTenthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onEleventhViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onTwelfthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)
        @JvmStatic fun onThirteenthViewClick(fragment: LegalInformationFragment, view: View) = handleViewClick(view)

        /** A legal page row: its tag holds the page's file; its text is the title. */
        @JvmStatic
        fun handleViewClick(view: View) {
            val path = view.tag as? String ?: return
            val title = (view as? TextView)?.text?.toString().orEmpty()
            Navigator.startSecondLvlFragment(view.context, CommonWebViewFragment::class.java,
                LegalInformationFragmentCommonWebViewIntentHandler(title, path))
        }

        /** The license names did not come. */
        @JvmStatic
        fun runFirstTask(fragment: LegalInformationFragment) {
            if (fragment.licenseNames == null && fragment.isAdded) {
                LegalInformationFragmentNoResponseDialog.showNoResponseDialog(fragment)
            }
        }

        /** Watches the watch's terms setting, which decides the voice input switch. */
        @JvmStatic
        fun runSecondTask(fragment: LegalInformationFragment) {
            try {
                CompanionServiceClient.instance.companionService?.registerWatchSettingsContentObserver(
                    fragment.TAG, listOf(GeneralSettings.IS_TOS_ACCEPTED.uriPath), fragment.settingsListener
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun runThirdTask(fragment: LegalInformationFragment) {
            fragment.voiceInputSwitch?.isChecked = !(fragment.voiceInputSwitch?.isChecked ?: false)
        }
    }
}
