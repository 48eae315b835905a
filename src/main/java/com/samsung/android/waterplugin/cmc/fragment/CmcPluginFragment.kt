/*
 * An abstract base fragment for a screen that switches call activation on and off for the active
 * watch, leaving the switch and footnote drawing to subclasses. When the view is created it
 * listens for watch connection status, the cloud sync flag and repository changes, and it connects
 * to the companion service. Each of these events ends in onUpdated, which asks the subclass to
 * redraw. A user request goes through setWatchCmcActivation, which gates it with
 * isAvailableActivation (line, account, privacy consent, registration slot, network) and may show
 * a dialog or toast instead. Activation results come back through cmcActivationResultListener, and
 * the static companion handlers carry the shared logic for listeners and dialog buttons.
 */
package com.samsung.android.waterplugin.cmc.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.samsungaccount.service.SaMainController
import com.samsung.android.companionservice.aidl.cmc.ICmcActivationResultListener
import com.samsung.android.companionservice.aidl.cmc.ICmcActivator
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus
import com.samsung.android.companionservice.aidl.connection.ConnectionType
import com.samsung.android.companionservice.cmc.activator.DefaultDispatcherProvider
import com.samsung.android.companionservice.cmc.activator.IDispatcherProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.cmc.util.CmcSharedUtil
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.cmc.log.Logger
import com.samsung.android.waterplugin.cmc.preference.PnSharedPreference
import com.samsung.android.waterplugin.cmc.repository.CmcPluginRepository
import com.samsung.android.waterplugin.cmc.ui.CmcPluginDialogFactory
import com.samsung.android.waterplugin.cmc.util.CmcPluginSaLogUtil
import com.samsung.android.waterplugin.cmc.util.CompanionServiceConnectionHelper
import com.samsung.android.waterplugin.cmc.viewmodel.CmcPluginViewModel
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.connection.WatchConnectionManager
import com.samsung.android.waterplugin.settings.viewmodel.AdvancedViewModel
import com.samsung.android.waterplugin.ui.UIUtils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.P)
abstract class CmcPluginFragment : Fragment() {
    companion object {
        private val TAG: String = "CmcPluginFragment"

        /** The companion service went away: the activation result listener is unregistered. */
        @JvmStatic
        fun onCompanionServiceDisconnected(fragment: CmcPluginFragment) {
            val mCmcActivator: ICmcActivator? = CompanionServiceClient.getCmcActivator()
            // The safe call means that when no activator is available nothing is unregistered and
            // no error is raised.
            mCmcActivator?.unregisterActivationResultListener(fragment.cmcActivationResultListener)
        }

        /**
         * The companion service is connected: the activation result listener is registered and,
         * once the view is set up, the screen is updated. viewInited is set by initView, which runs
         * after the connect call, so a connection that arrives earlier skips the update.
         */
        @JvmStatic
        fun onCompanionServiceConnected(fragment: CmcPluginFragment) {
            val mCmcActivator: ICmcActivator? = CompanionServiceClient.getCmcActivator()
            // Registration is skipped when the activator is null, so no activation results reach
            // this fragment until a later connect finds one.
            mCmcActivator?.registerActivationResultListener(fragment.cmcActivationResultListener)
            if (fragment.viewInited) {
                fragment.onUpdated("CompanionService connected")
            }
        }

        @JvmStatic
        fun resolveContext(fragment: CmcPluginFragment): Context = fragment.requireContext()

        /**
         * The ViewModel is scoped to the hosting activity. Once an instance exists for that
         * activity it is returned as is, so the btAddress passed to the factory matters only on
         * first creation.
         */
        @JvmStatic
        fun resolveViewModel(fragment: CmcPluginFragment): CmcPluginViewModel =
            ViewModelProvider(
                fragment.requireActivity(),
                CmcPluginViewModel.Factory(fragment.btAddress)
            ).get(CmcPluginViewModel::class.java)

        @JvmStatic
        fun onWatchConnectionStatusChanged(fragment: CmcPluginFragment, status: ConnectionStatus?) {
            // The state is re-read from the companion service rather than taken from the status
            // argument. Because lastBtConnected starts false, an initial disconnected status
            // causes no update, while the first connected status does.
            val current = fragment.isBtConnected
            Logger.d(TAG, "BLUETOOTH connection changed to $current")
            if (fragment.lastBtConnected != current) {
                fragment.lastBtConnected = current
                fragment.onUpdated("btConnection changed to $current")
            }
        }

        @JvmStatic
        fun onRepositoryChanged(fragment: CmcPluginFragment, reason: String) {
            fragment.onUpdated(reason)
        }

        @JvmStatic
        fun onRemoteConnectionChanged(fragment: CmcPluginFragment, enabled: Boolean?) {
            fragment.onUpdated("remote connection changed to $enabled")
        }

        /** The positive button's handler is replaced on show, so the dialog closes only after agreement is saved. */
        @JvmStatic
        fun onPnAgreementDialogShow(dialog: AlertDialog, fragment: CmcPluginFragment, dialogInterface: DialogInterface?) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(FragmentDialogClickListener(0, dialog, fragment))
        }

        @JvmStatic
        fun onPnAgreementAgreeClick(fragment: CmcPluginFragment, dialog: AlertDialog, view: View?) {
            Logger.i(TAG, "onClicked() agreed PN for ${fragment.btAddress}")
            CmcPluginSaLogUtil.sendSALogForAgree()
            // The agreement is stored before onUserPnAgreed runs, so the subclass already sees
            // PnSharedPreference.isAgreed as true for this address.
            PnSharedPreference.setAgreement(fragment.mContext, fragment.btAddress)
            fragment.onUserPnAgreed()
            dialog.dismiss()
        }

        @JvmStatic
        fun onPnAgreementDialogCancel(dialogInterface: DialogInterface?) {
            Logger.i(TAG, "onCancel(): out of dialog")
            CmcPluginSaLogUtil.sendSALogForNotNow()
        }

        @JvmStatic
        fun onPhoneCmcDialogShow(dialog: AlertDialog, fragment: CmcPluginFragment, dialogInterface: DialogInterface?) {
            // Both buttons get their handlers after the dialog is shown, because AlertDialog
            // buttons only exist once the dialog has been shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(FragmentClickListener(dialog, 1))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(FragmentDialogClickListener(1, dialog, fragment))
        }

        @JvmStatic
        fun onPhoneCmcNotNowClick(dialog: AlertDialog, view: View?) {
            Logger.i(TAG, "onClicked(): not now")
            CmcPluginSaLogUtil.sendSALogForNotNow()
            dialog.dismiss()
        }

        @JvmStatic
        fun onPhoneCmcSettingsClick(fragment: CmcPluginFragment, dialog: AlertDialog, view: View?) {
            Logger.i(TAG, "onClicked(): landing to settings")
            CmcPluginSaLogUtil.sendSALogForPDSettings()
            SharedCommonUtils.runCMCSettings(fragment.mContext)
            dialog.dismiss()
        }

        @JvmStatic
        fun onPhoneCmcDialogCancel(dialogInterface: DialogInterface?) {
            Logger.i(TAG, "onCancel(): out of dialog")
            CmcPluginSaLogUtil.sendSALogForNotNow()
        }
    }

    /**
     * Set only by initView. onCompanionServiceConnected reads it to avoid redrawing a view that
     * has not been set up yet.
     */
    private var viewInited = false

    /**
     * Supplies the main dispatcher that the activation callbacks and country code handling use to
     * get back onto the UI thread.
     */
    val dispatcherProvider: IDispatcherProvider = DefaultDispatcherProvider()
    /**
     * Resolved on first access through requireContext, which throws if the fragment is not
     * attached at that moment. After that the same context is reused.
     */
    val mContext: Context by lazy { resolveContext(this) }

    lateinit var advancedViewModel: AdvancedViewModel

    /**
     * Read once on first access, so this fragment keeps the watch that was active at that time
     * even if the active watch changes later.
     */
    val btAddress: String by lazy { WatchConnectionManager.activeWatchDeviceId }
    val viewModel: CmcPluginViewModel by lazy { resolveViewModel(this) }

    /**
     * Gives a short per-instance tag such as "{1b2c3d4}", built from the identity hash in hex.
     */
    val identityHashString: String
        get() = "{" + Integer.toHexString(System.identityHashCode(this)) + "}"

    val isActivating: Boolean
        get() {
            // A missing activator counts as not activating.
            return CompanionServiceClient.getCmcActivator()?.isActivating == true
        }

    val isBtConnected: Boolean
        get() {
            // Only a live connection whose type is BLUETOOTH counts. Any other connected transport
            // yields false.
            val status = CompanionServiceClient.getConnectionStatus(btAddress)
            return status.isConnected && status.connectionType == ConnectionType.BLUETOOTH
        }

    val isRemoteConnectionEnabled: Boolean
        get() = advancedViewModel.cloudSync.isInitialized && advancedViewModel.cloudSync.value == true

    abstract fun onCmcActivationCompleted(isActivated: Boolean)
    abstract fun onUpdateSwitch()
    abstract fun onUpdateFootnote()
    abstract fun onUserPnAgreed()

    /**
     * Binder callbacks may arrive off the main thread, so each one relaunches into lifecycleScope
     * on the main dispatcher. Events are dropped unless the address matches this fragment's watch,
     * compared without regard to case.
     */
    val cmcActivationResultListener: ICmcActivationResultListener.Stub = object : ICmcActivationResultListener.Stub() {
        override fun onCmcActivationFailure(btAddress: String, cause: String?) {
            lifecycleScope.launch(dispatcherProvider.main) {
                if (btAddress.equals(this@CmcPluginFragment.btAddress, ignoreCase = true)) {
                    // The failure callback carries no activation state, so it is queried from the
                    // activator. It falls back to false when the activator is null.
                    val activation = CompanionServiceClient.getCmcActivator()?.getActivation(btAddress)
                        ?: false
                    Logger.i(
                        this.javaClass.simpleName, LogHelper.buildBuilderWithFlag(
                            "onCmcActivationFailure() ",
                            btAddress,
                            " isActivated=",
                            " cause=",
                            activation
                        )
                            .append(cause).toString()
                    )
                    // The result toast appears only on engineering builds. Release builds just
                    // log.
                    if (SharedCommonUtils.isEngBuild()) {
                        UIUtils.showToast(activity, "FAILED $cause")
                    }
                    // The subclass learns the outcome first, then the whole screen is redrawn.
                    this@CmcPluginFragment.onCmcActivationCompleted(activation)
                    this@CmcPluginFragment.onUpdated(
                        LogHelper.buildBuilderWithFlag(
                            "onCmcActivationFailure() ",
                            btAddress,
                            " isActivated=",
                            " cause=",
                            activation
                        )
                            .append(cause).toString()
                    )
                }
            }
        }

        override fun onCmcActivationProgress(btAddress: String) {
            lifecycleScope.launch(dispatcherProvider.main) {
                if (btAddress.equals(this@CmcPluginFragment.btAddress, ignoreCase = true)) {
                    this@CmcPluginFragment.onUpdated("onCmcActivationProgress() $btAddress")
                }
            }
        }

        override fun onCmcActivationSuccess(
            btAddress: String,
            reqId: Int,
            isActivated: Boolean,
            cause: String?
        ) {
            lifecycleScope.launch(dispatcherProvider.main) {
                if (btAddress.equals(this@CmcPluginFragment.btAddress, ignoreCase = true)) {
                    if (SharedCommonUtils.isEngBuild()) {
                        UIUtils.showToast(context, "SUCCEED $cause")
                    }
                    // Unlike the failure path, the activation state here comes straight from the
                    // callback argument.
                    this@CmcPluginFragment.onCmcActivationCompleted(isActivated)
                    this@CmcPluginFragment.onUpdated(
                        androidx.browser.trusted.c.u(
                            "onCmcActivationSuccess() ",
                            btAddress,
                            " reqId=",
                            reqId,
                            " isActivated="
                        )
                            .append(isActivated).append(" cause=").append(cause).toString()
                    )
                }
            }
        }
    }

    // Last known Bluetooth state, used to report only actual changes
    private var lastBtConnected = false
    /**
     * Registered against viewLifecycleOwner in onViewCreated and explicitly unregistered in
     * onDestroyView.
     */
    private val mWatchConnectionStatusObserver = Observer<ConnectionStatus> {
        onWatchConnectionStatusChanged(this, it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disconnecting also unregisters the activation listener, so results that arrive after the
        // view is gone are not delivered here.
        CompanionServiceConnectionHelper.disconnect { onCompanionServiceDisconnected(this) }
        WatchConnectionManager.unregisterObserver(mWatchConnectionStatusObserver)
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so changes made elsewhere (for example in the settings opened
        // from the dialog) are picked up.
        onUpdated("resumed")
    }

    @UiThread
    open fun onUpdated(reason: String) {
        onUpdateSwitch()
        onUpdateFootnote()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before registerRemoteConnectionObserver and any read of
        // isRemoteConnectionEnabled, since it is lateinit.
        advancedViewModel = ViewModelProvider(requireActivity()).get(
            AdvancedViewModel::class.java
        )
        WatchConnectionManager.registerObserver(
            viewLifecycleOwner,
            mWatchConnectionStatusObserver
        )
        registerRemoteConnectionObserver()
        registerRepositoryObserver()
        // If calls are already activated for this watch but no consent is recorded, consent is
        // stored, so later on-toggles skip the privacy notice step.
        if (!PnSharedPreference.isAgreed(mContext, btAddress) && viewModel.sdCallActivation) {
            PnSharedPreference.setAgreement(mContext, btAddress)
        }
        CmcPluginRepository.initialize()
        // Connecting before initView means a connection that completes at once finds viewInited
        // false and skips its update, while initView and onResume still cause a redraw.
        CompanionServiceConnectionHelper.connect { onCompanionServiceConnected(this) }
        initView()
    }

    open fun initView() {
        viewInited = true
    }

    private fun registerRemoteConnectionObserver() {
        // When cloudSync has no value yet, no observer is attached at all. One redraw is done
        // instead, and later cloudSync changes are not observed by this fragment.
        if (advancedViewModel.cloudSync.isInitialized) {
            advancedViewModel.cloudSync.observe(viewLifecycleOwner, Observer {
                onRemoteConnectionChanged(this, it)
            })
        } else {
            onUpdated("remote connection not initialized")
        }
    }

    private fun registerRepositoryObserver() {
        viewModel.getDataChangeProvider().observe(viewLifecycleOwner, Observer {
            onRepositoryChanged(this, it)
        })
    }

    internal fun showPnAgreementNotReadyDialog(countryCode: String) {
        // Guards against showing a dialog after the fragment has left its activity, for example
        // from a late coroutine in onPnCountryCode.
        if (isAdded) {
            val dialog =
                CmcPluginDialogFactory.create(
                    requireActivity(),
                    CmcPluginDialogFactory.DialogType.DIALOG_PRIVACY_AGREEMENT,
                    countryCode
                )
            dialog.setOnShowListener(FragmentDialogShowListener(0, dialog, this))
            dialog.setOnCancelListener(FragmentCancelListener(1))
            dialog.show()
            // The message view exists only after show(). Setting LinkMovementMethod makes any
            // links in the privacy text clickable.
            val view = dialog.findViewById<View>(android.R.id.message) as TextView?
            if (view != null) {
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    private fun showPhoneCmcNotReadyDialog() {
        if (isAdded) {
            val dialog =
                CmcPluginDialogFactory.create(
                    requireActivity(), CmcPluginDialogFactory.DialogType.DIALOG_PHONE_CMC_ACTIVATION, ""
                )
            dialog.setOnShowListener(FragmentDialogShowListener(1, dialog, this))
            dialog.setOnCancelListener(FragmentCancelListener(0))
            dialog.show()
        }
    }

    private fun unregisterRepositoryObserver() {
        viewModel.getDataChangeProvider().removeObservers(viewLifecycleOwner)
    }

    /**
     * The checks run only when the requested state differs from the current one and nothing is
     * activating; otherwise the request passes. Because of operator precedence, the account check
     * also applies when turning off: isChecked=false, calling=true and signed out shows the dialog
     * and returns false.
     */
    private fun isAvailableActivation(isChecked: Boolean): Boolean {
        val calling = viewModel.sdCallActivation
        val isActivating = isActivating
        val isEnrolled = viewModel.isEnrolled()
        if (isChecked != calling && !isActivating) {
            if (isChecked && (CmcSharedUtil.isCmcLineEmpty(mContext) || CmcSharedUtil.isPdNotOobe(
                    mContext
                )) || !SamsungAccountUtils.isSignedIn(mContext)
            ) {
                Logger.w(
                    TAG,
                    "can not switching calling due to no available line or account"
                )
                showPhoneCmcNotReadyDialog()
                return false
            }
            if (isChecked && !PnSharedPreference.isAgreed(mContext, btAddress)) {
                Logger.w(TAG, "can not switching calling due to no user consent")
                // The country code lookup is asynchronous, so the request is refused now. The user
                // re-toggles after consent is stored through onPnCountryCode or the dialog.
                getPnCountryCode { result: Int, countryCode: String ->
                    onPnCountryCode(
                        result,
                        countryCode
                    )
                }
                return false
            }
            // Reading isAvailableToRegister shows a toast when no slot is free, so evaluation
            // order matters: it is read only when turning on an unenrolled watch.
            if (isChecked && !isEnrolled && !isAvailableToRegister) {
                Logger.w(
                    TAG, "can not switching calling due to no available registration slot"
                )
                return false
            }
            // The network check applies in both directions, so turning off also needs
            // connectivity.
            if (!isNetworkEnabled) {
                Logger.w(
                    TAG, "can not switching calling due to no available network."
                )
                return false
            }
        }

        return true
    }

    internal fun onPnCountryCode(result: Int, countryCode: String) {
        lifecycleScope.launch(dispatcherProvider.main) {
            // Success requires result == -1 together with a non-empty code. Any other result, or
            // an empty code (which is also what a null code becomes), shows the retry toast.
            if (result != -1 || countryCode.isEmpty()) {
                UIUtils.showToast(activity, getString(R.string.cmc_plugin_couldnt_connect_to_server_try_again))
                return@launch
            }
            // For countries with an integrated notice, consent is recorded directly and no dialog
            // is shown.
            if (CmcSharedUtil.isIntegratedPNSupported(mContext, countryCode)) {
                Logger.i(TAG, "Integrated Privacy Notice Supported")
                PnSharedPreference.setAgreement(mContext, btAddress)
                onUserPnAgreed()
                return@launch
            }
            showPnAgreementNotReadyDialog(countryCode)
        }
    }

    /**
     * Returns true only when the activate call was actually sent. It returns false when gating
     * refuses, when the activator is null or when the call throws. The result arrives later
     * through cmcActivationResultListener.
     */
    fun setWatchCmcActivation(btAddress: String, activation: Boolean): Boolean {
        Logger.i(
            this.javaClass.simpleName, LogHelper.buildBuilderWithFlag(
                "btAddress=",
                btAddress,
                ", activation=",
                " isActivating=",
                activation
            )
                .append(isActivating).toString()
        )
        if (isAvailableActivation(activation)) {
            try {
                val cmcActivator: ICmcActivator? =
                    CompanionServiceClient.getCmcActivator()
                if (cmcActivator != null) {
                    // The activation timeout works out to 60 seconds.
                    val timeout =
                        1.toDuration(DurationUnit.MINUTES).toLong(DurationUnit.SECONDS)
                    cmcActivator.activate(btAddress, activation, timeout)
                    return true
                }
                Logger.e(this.javaClass.simpleName, "cmcActivator is null")
            } catch (e: Exception) {
                Logger.e(
                    this.javaClass.simpleName,
                    "exception=" + e.message,
                    e
                )
            }

        }
        return false
    }

    // Requests the account's country code ("cc") and hands it back, empty when missing
    private fun getPnCountryCode(resultCallback: (Int, String) -> Unit) {
        // A fresh DefaultDispatcherProvider is used here instead of the dispatcherProvider field,
        // but the request still starts on the main dispatcher.
        lifecycleScope.launch(DefaultDispatcherProvider().main) {
            SaMainController.requestUserInfoByKey(
                AppResourcesHolder.getApplicationContext(),
                "cc",
                { result: Int, countryCode: String? ->
                    Logger.i(TAG, "getPnCountryCode() result=$result, countryCode=$countryCode")
                    // Null or empty codes are normalised to "" so the callback always gets a
                    // non-null string.
                    resultCallback(result, if (countryCode.isNullOrEmpty()) "" else countryCode)
                }
            )
        }
    }

    private val isAvailableToRegister: Boolean
        get() {
            // A getter with a side effect: every read that finds no free slot shows a toast.
            val isAvailable = viewModel.isAvailableToRegister()
            if (!isAvailable) {
                val text: String?
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The 7 is passed both as the plural quantity and as the first format
                    // argument. On API 33 and above a different plural resource is used.
                    resources.getQuantityString(
                        R.plurals.cmc_plugin_less_than_max_device_registered_failed_on_connected_devices,
                        7,
                        7,
                        getString(R.string.cmc_plugin_call_on_other_devices)
                    )
                } else {
                    resources.getQuantityString(
                        R.plurals.cmc_plugin_less_than_max_device_registered_failed_on_advanced_features,
                        7,
                        7,
                        getString(R.string.cmc_plugin_call_on_other_devices)
                    )
                }
                UIUtils.showToast(activity, text)
            }
            return isAvailable
        }

    private val isNetworkEnabled: Boolean
        get() {
            // With the phone's SIM absent or turned off, only Wi-Fi is accepted. Otherwise either
            // Wi-Fi or mobile data is enough. Each failure shows its own toast.
            if (viewModel.isPdSimAbsentOrTurnedOff()) {
                if (!CmcSharedUtil.isWIFIConnected(mContext)) {
                    UIUtils.showToast(activity, getString(R.string.cmc_plugin_wifi_check_failed))
                    return false
                }
            } else if (!CmcSharedUtil.isWIFIConnected(mContext)
                && !CmcSharedUtil.isMobileDataConnected(mContext)
            ) {
                UIUtils.showToast(
                    activity,
                    getString(R.string.cmc_plugin_wifi_mobile_data_check_failed)
                )
                return false
            }
            return true
        }
}
