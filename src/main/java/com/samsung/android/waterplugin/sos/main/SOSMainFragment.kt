/*
 * Runs the SOS main settings page: it inflates a data-bound layout, wires rows and switches to
 * click listeners and LiveData observers, and reads an activity-scoped view model. It also reacts
 * to flags a watch may put on the activity's intent. Each feature is turned on through two steps.
 * tryToTurnOn... checks the watch and isChinaPhoneByGoogleLogic conditions, then afterAgreement...
 * checks for emergency contacts, and only then enables the feature and runs a log task; a step
 * that cannot finish shows a dialog or starts a launcher instead. Results return through
 * MainResultCallback instances told apart by an index, and binding is non-null only between
 * onCreateView and onDestroyView.
 */
package com.samsung.android.waterplugin.sos.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.x
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosMainFragmentBinding
import com.samsung.android.waterplugin.fmw.lockwatch.ObserverFunctionAdapter
import com.samsung.android.waterplugin.pm.webstore.WebStoreActionRunnable
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.android.waterplugin.sos.common.log.LogErrorTask
import com.samsung.android.waterplugin.sos.common.log.LogSyncTask
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import io.grpc.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.helper.BindingHelper

class SOSMainFragment : SosBaseFragment() {
    private val LOG_TAG = "SOSMainFragment"

    override val mTag: String
        get() {
            return LOG_TAG
        }

    /**
     * Nullable so the view tree can be released in onDestroyView; every binding!! call must happen
     * while a view exists.
     */
    var binding: SosMainFragmentBinding? = null
    lateinit var bindingHelper: BindingHelper

    /**
     * Scoped to the hosting activity, so it outlives this fragment's view; the factory receives
     * mDeviceId through buildDeviceArgs.
     */
    val viewModel: SOSMainViewModel by activityViewModels { buildDeviceArgs() }
    // built on first use, once the fragment has its context (it has none while it is constructed)
    val featureToggler: SOSMainViewHelper by lazy { SOSMainViewHelper(context) }
    private val sendSosEmptyContactDialog = x(this, 24)
    /**
     * All launchers are registered as fields, during construction, because the Activity Result API
     * rejects registration once the fragment is created. Their callback indices 0 through 9 are
     * all distinct, so MainResultCallback can tell which request returned.
     */
    val sendSosLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 2)
    )
    val fallDetectLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainResultCallback(this, 3)
    )
    val sosLauncher1 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 4))

    private val fallDetectEmptyContactDialog = m_2(this, 24)

    val sosLauncher2 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 5))

    val sosLauncher3 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 6))

    val sosLauncher4 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 7))

    val sendSosPermissionDialog = com.google.firebase.platforminfo.c(this, 24)

    private val sosLauncher5 =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 8)
    )

    val fallDetectPermissionDialog = org.bouncycastle.jcajce.util.a_2(this, 27)

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainResultCallback(this, 9))

    private val sendSosKmsDialog = com.android.volley.f_2(this, 24)
    private val fallDetectKmsDialog = com.samsung.android.sdk.smp.common.preference.b(this, 27)

    /**
     * Used by tryToTurnOnSendSoses when the watch check fails; its result returns at callback
     * index 0, and the fall-detection twin below uses index 1.
     */
    private val sendSosWatchPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainResultCallback(this, 0)
    )
    private val fallDetectWatchPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainResultCallback(this, 1)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the fragment receive onCreateOptionsMenu, which inflates the search menu.
        setHasOptionsMenu(true)
        binding = SosMainFragmentBinding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        // Bound LiveData follows the view's lifecycle rather than the fragment's, so updates stop
        // when the view is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner

        // lateinit, so reading it before onCreateView throws.
        bindingHelper = BindingHelper(binding!!)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to a destroyed view; binding!!
        // after this throws.
        binding = null
        super.onDestroyView()
    }

    override fun performTaskOnServiceDisconnected() {
        log("$LOG_TAG performTaskOnServiceDisconnected: called")
        Navigator.dismissActivity(SOSMainFragment::class.java)
    }

    override fun performTaskOnStartFragment() {
        // viewLifecycleOwner throws when no view exists, so the scope falls back to null and the
        // whole refresh is skipped.
        val viewLifeCycleAccessible = try {
            viewLifecycleOwner.lifecycleScope
        } catch (e: Exception) {
            null
        }
        // Runs off the main thread and is cancelled with the view's lifecycle, so the later
        // binding!! use does not outlive the view.
        viewLifeCycleAccessible?.launch(Dispatchers.Default) {
            // the watch's SOS settings and contacts, read for the page as it starts
            viewModel.refreshSosState()
            // The contact list is synced only on API 32 or lower, or where isSamsungDevice() is
            // false; the other case relies on the phone's emergency group, as
            // checkIfSosOpenedByWatch also does.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 || !SharedCommonUtils.isSamsungDevice()) {
                featureToggler.updateEmergencyContactListIfChanged(viewModel)
            }
            // Called after the refresh so the switch updates and checks below act on current
            // state.
            checkIfSosOpenedByWatch()
        }
    }

    private suspend fun checkIfSosOpenedByWatch() {
        activity?.intent?.let { intent ->
            val sendSos = intent.getBooleanExtra(PARAM_WATCH_TURN_ON_SEND_SOS, false)
            val fallDetection = intent.getBooleanExtra(PARAM_WATCH_TURN_ON_FALL_DETECTION, false)
            val openEmergencyListPage = intent.getBooleanExtra(PARAM_WATCH_TURN_ON_EMERGENCY_LIST_PAGE, false)
            log("$LOG_TAG checkIfSosOpenedByWatch: ss ? $sendSos & fd ? $fallDetection")

            // Each flag is cleared on the activity's intent before acting, so a later start of
            // the same activity does not turn a switch on or open the list again.
            if (sendSos || fallDetection) {
                intent.putExtra(PARAM_WATCH_TURN_ON_SEND_SOS, false)
                intent.putExtra(PARAM_WATCH_TURN_ON_FALL_DETECTION, false)
                // Switches and dialogs touch views, so this part moves to the main thread.
                withContext(Dispatchers.Main) {
                    // If both flags are set, only send SOS is turned on, because when takes the
                    // first true branch; the fall-detection flag was still cleared above.
                    when {
                        sendSos -> {
                            featureToggler.updateSendSosSwitch(binding!!, true)
                            tryToTurnOnSendSoses()
                        }
                        fallDetection -> {
                            featureToggler.updateFallDetectionSwitch(binding!!, true)
                            tryToTurnOnDetectFall()
                        }
                    }
                }
            } else if (openEmergencyListPage) {
                intent.putExtra(PARAM_WATCH_TURN_ON_EMERGENCY_LIST_PAGE, false)
                log("$LOG_TAG watch trigger: emergency list page")
                // Without a context nothing opens, though the flag is already cleared.
                context?.let { currentContext ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) {
                        // Open the phone's own emergency contact group page
                        try {
                            featureToggler.logMessage("SOSMainFragment tryToOpenEmergencyContactPage: called")
                            startActivity(Intent("com.samsung.contacts.action.SHOW_EMERGENCY_GROUP"))
                        } catch (e: Exception) {
                            SosLogger.error(
                                "SOSMainFragment",
                                "SOSMainFragment Problem occurs while opening Phone emergency page"
                            )
                            e.printStackTrace()
                        }
                    } else {
                        // API 32 or lower, or a device isSamsungDevice() rejects, gets the in-app
                        // recipient list instead.
                        Navigator.startSecondLvlFragment(currentContext, SOSRecipientFragment::class.java)
                    }
                }
            }
        }
    }

    override fun setUpClickListeners() {
        // MainMenuClickListener indices 0 to 8 are all distinct; each switch gets its own index
        // apart from its row.
        binding!!.medicalInfoItem.setOnClickListener(MainMenuClickListener(this, 0))
        binding!!.sendSosMenuItem.setOnClickListener(MainMenuClickListener(this, 1))
        binding!!.fallDetectMenuItem.setOnClickListener(MainMenuClickListener(this, 2))
        binding!!.sendSosMenuItem.switch.setOnClickListener(MainMenuClickListener(this, 3))
        binding!!.fallDetectMenuItem.switch.setOnClickListener(MainMenuClickListener(this, 4))
        binding!!.sendMessageToDoubleItem.setOnClickListener(MainMenuClickListener(this, 5))
        binding!!.sendMessageToSingleItem.setOnClickListener(MainMenuClickListener(this, 6))
        binding!!.makeSosCallToSingleItem.setOnClickListener(MainMenuClickListener(this, 7))
        binding!!.makeSosCallToDoubleItem.setOnClickListener(MainMenuClickListener(this, 8))

        // Observers are tied to viewLifecycleOwner so they are removed with the view; each
        // SOSMainUpdateHandler gets a distinct index, 0 to 3.
        viewModel.sendSosStateLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, SOSMainUpdateHandler(this, 3)))
        viewModel.makeCallPositionLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, SOSMainUpdateHandler(this, 0)))
        viewModel.messageTextLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, SOSMainUpdateHandler(this, 1)))
        viewModel.fallDetectionStateLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, SOSMainUpdateHandler(this, 2)))
    }

    override fun updateContentDescriptions() {
        val sendSosBinding = binding!!
        // Strings come from the helper's context; when it is null the descriptions are left
        // unchanged.
        val textContext = featureToggler.context
        if (textContext != null) {
            sendSosBinding.sendSosMenuItem.switch.contentDescription = textContext.getString(R.string.sos_with_home_key_text)
        }
        val fallDetectBinding = binding!!
        if (textContext != null) {
            fallDetectBinding.fallDetectMenuItem.switch.contentDescription = textContext.getString(R.string.hard_fall_detection_text)
        }
    }

    /**
     * Supplies the factory used by the activityViewModels delegate.
     */
    fun buildDeviceArgs() = SOSMainViewModelFactory(mDeviceId)

    fun tryToTurnOnSendSoses() {
        log("$LOG_TAG tryToTurnOnSendSoses: called, isContextOk ? ${context != null}")
        // Returns quietly when detached; the log line above records whether a context existed.
        val oldContext = context ?: return

        // When this check fails, the watch permission notice path runs with
        // sendSosWatchPermissionLauncher, whose result comes back at index 0.
        if (viewModel.repository.watchChecker.l()) {
            val isChinaPhone = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(oldContext)
            val kmsSupported = viewModel.repository.kmsChecker.k()
            // Only a phone that isChinaPhoneByGoogleLogic reports and whose kmsChecker.k() is
            // false gets the dialog; any other pair of results goes straight to
            // afterAgreementTryToTurnOnSendSos.
            if (isChinaPhone && !kmsSupported) {
                AddContactDialog(oldContext, sendSosKmsDialog).show()
            } else {
                afterAgreementTryToTurnOnSendSos()
            }
        } else {
            com.google.android.material.shape.f_2(
                "SOSFragmentUtil",
                "launchWatchPermissionNoticePage",
                WebStoreActionRunnable(sendSosWatchPermissionLauncher, oldContext, 16)
            )
        }
    }

    /**
     * Same steps as tryToTurnOnSendSoses, with the fall-detection dialog and the launcher at index
     * 1.
     */
    fun tryToTurnOnDetectFall() {
        log("$LOG_TAG tryToTurnOnDetectFall: called")
        val oldContext = context ?: return
        if (viewModel.repository.watchChecker.l()) {
            val isChinaPhone = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(oldContext)
            val kmsSupported = viewModel.repository.kmsChecker.k()
            if (isChinaPhone && !kmsSupported) {
                AddContactDialog(oldContext, fallDetectKmsDialog).show()
            } else {
                afterAgreementTryToTurnOnFallDetection()
            }
        } else {
            com.google.android.material.shape.f_2(
                "SOSFragmentUtil",
                "launchWatchPermissionNoticePage",
                WebStoreActionRunnable(fallDetectWatchPermissionLauncher, oldContext, 16)
            )
        }
    }

    fun afterAgreementTryToTurnOnSendSos() {
        val oldContext = context ?: return

        // True only above API 32 on a device isSamsungDevice() accepts; it decides which contact
        // source counts.
        val hasGoogleTos = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()
        val hasEmergencyContact = viewModel.repository.contactChecker.hasEmergencyContact()
        // For example, API 33 on an accepted device with no emergency contact shows the permission
        // dialog; API 31 with an empty getContacts() shows the empty-contact dialog; the feature
        // is enabled only when the source that applies is non-empty.
        if (hasGoogleTos && !hasEmergencyContact) {
            log("$LOG_TAG afterAgreementTryToTurnOnSendSos: no contact for T OS")
            AddContactDialog(oldContext, sendSosPermissionDialog).show()
            return
        }

        // Read even when hasGoogleTos is true, but it only decides the outcome when hasGoogleTos
        // is false.
        val contactListEmpty = viewModel.getContacts().isEmpty()
        if (!hasGoogleTos && contactListEmpty) {
            log("$LOG_TAG afterAgreementTryToTurnOnSendSos: no emergency contact")
            AddContactDialog(oldContext, sendSosEmptyContactDialog).show()
            return
        }
        log("$LOG_TAG afterAgreementTryToTurnOnSendSos: proceed.. totalContacts? ${viewModel.getContacts().size}")
        // Reached only after both contact checks pass; a LogSyncTask(true) is then handed with the
        // context to a_2.t.
        viewModel.setSendSosEnabled(true)
        com.google.android.material.sidesheet.a_2.t(context, LogSyncTask(true))
    }

    /**
     * Same two contact checks as the send-SOS path, ending in setFallDetectionEnabled and a
     * LogErrorTask instead.
     */
    fun afterAgreementTryToTurnOnFallDetection() {

        val oldContext = context ?: return
        val hasGoogleTos = Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()
        val hasEmergencyContact = viewModel.repository.contactChecker.hasEmergencyContact()
        if (hasGoogleTos && !hasEmergencyContact) {
            log("$LOG_TAG afterAgreementTryToTurnOnFallDetection: no contact for T OS")
            AddContactDialog(oldContext, fallDetectPermissionDialog).show()
            return
        }

        val contactListEmpty = viewModel.getContacts().isEmpty()
        if (!hasGoogleTos && contactListEmpty) {
            log("$LOG_TAG afterAgreementTryToTurnOnFallDetection: no emergency contact")
            AddContactDialog(oldContext, fallDetectEmptyContactDialog).show()
            return
        }
        log("$LOG_TAG afterAgreementTryToTurnOnFallDetection: proceed.. totalContacts? ${viewModel.getContacts().size}")
        viewModel.setFallDetectionEnabled(true)
        com.google.android.material.sidesheet.a_2.t(context, LogErrorTask(true))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sos_main_search_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun getTitle(): String {
        // A versionInfo.m() value of 4.0 or below gives sos_fragment_title_main, so 4.0 keeps the
        // older title and 4.5 gets safety_and_emergency_title.
        return if (viewModel.repository.versionInfo.m() <= 4.0f) getString(R.string.sos_fragment_title_main)
        else getString(R.string.safety_and_emergency_title)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Search opens only while attached; the item is still passed to super, whose result is
            // returned.
            R.id.sos_main_action_search -> {
                context?.let {
                    Navigator.startSearchActivity(it)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {
        /**
         * Extra keys a watch may set on the activity's intent; checkIfSosOpenedByWatch reads them
         * and resets each to false.
         */
        private const val PARAM_WATCH_TURN_ON_SEND_SOS = "watch_turn_on_send_sos"
        private const val PARAM_WATCH_TURN_ON_FALL_DETECTION = "watch_turn_on_fall_detection"
        private const val PARAM_WATCH_TURN_ON_EMERGENCY_LIST_PAGE = "watch_turn_on_emergency_list_page"
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after super, with the ID SOS001 and the settings list class name.
        setUpButtonListener(
            "SOS001",
            SettingsListView::class.java.name,
            ""
        )
    }
}
