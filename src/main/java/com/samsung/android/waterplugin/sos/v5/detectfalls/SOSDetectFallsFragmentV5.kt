/*
 * Shows and edits the fall detection settings of the watch picked by mDeviceId. onCreateView
 * inflates the data-bound layout and gives it the activity-scoped SOSDetectFallsViewModelV5.
 * setUpListeners attaches one numbered click handler per settings row and one numbered view
 * updater per LiveData of that model, so taps go into the model and its changes come back to the
 * rows. The two dialog listener objects open contact pickers or contact screens through launchers
 * registered at construction, and their cancel buttons turn the sharing switch back off. The
 * binding exists only from onCreateView to onDestroyView.
 */
package com.samsung.android.waterplugin.sos.v5.detectfalls

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.provider.ContactsContract
import com.google.android.material.shape.f_2
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.notifications.view.settings.SettingsActionRunnable
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.samsung.android.heartplugin.R
import com.samsung.android.smartswitchfileshare.ViewBindingHelper
import com.samsung.android.waterplugin.databinding.SosDetectFallFragmentV5Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.log.SosLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class SOSDetectFallsFragmentV5 : SosBaseFragment() {
    override val mTag = "SOSDetectFallsFragmentV5"

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
     * throws NullPointerException.
     */
    var binding: SosDetectFallFragmentV5Binding? = null
    /**
     * Assigned in onCreateView and read by initViews, so it must not be touched before the view is
     * created, or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var bindingHelper: ViewBindingHelper

    val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * How long handleTestSoundClicked suspends before stopping the test sound: 3,000 ms, so the
     * sound is stopped three seconds after that call begins.
     */
    internal val stopDelayMillis = 3_000L

    /**
     * Cancelled by handleTestSoundClicked on the UI thread once stopDelayMillis has passed; while
     * null there is nothing to cancel.
     */
    internal var soundJob: Job? = null

    override fun initOnViewCreatedBeforeAddingListeners() {
        initViews(bindingHelper)
        // Runs after initViews, so these on/off labels replace the sos_switch_common ones that
        // initViews put on the main switch.
        binding!!.mainSwitchItem.setSwitchBarText(R.string.on_text, R.string.off_text)
        binding!!.mainSwitchItem.setSessionDescription(
            getString(R.string.hard_fall_detection_text)
        )
    }

    /**
     * Click handlers and view updaters are told apart only by the number passed with this
     * fragment, and the two numberings are independent: 4 is the single emergency-call row for
     * clicks but the secondaryLiveData updater for observers.
     */
    override fun setUpListeners() {
        binding!!.mainSwitchItem.addOnSwitchChangeListener(
            MainSwitchChangeListener(
                this
            )
        )
        binding!!.fdWhenToDetectFallDoubleItem.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                1
            )
        )
        binding!!.fdSharingEmergencyStatusSwitch.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                2
            )
        )
        binding!!.fdCountDownItem.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                3
            )
        )
        binding!!.fdMakeEmergencyCallToSingleItem.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                4
            )
        )
        binding!!.fdMakeEmergencyCallToDoubleItem.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                5
            )
        )
        binding!!.fdPlayWarningSound.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                6
            )
        )
        binding!!.fdRequireSwipeToCallSwitch.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                7
            )
        )
        binding!!.fdPlayWarningSoundWithPhone.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                8
            )
        )

        // The second subtext inside fdPlayWarningSound takes id 0, apart from the row itself, which
        // takes id 6.
        binding!!.fdPlayWarningSound.thirdTextView.setOnClickListener(
            SOSDetectFallsClickHandler(
                this,
                0
            )
        )
        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // re-created view gets a fresh set and none outlives the binding it writes to.
        viewModel.secondaryLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    4
                )
            )
        )
        viewModel.emergencyCallLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    5
                )
            )
        )
        viewModel.testSoundLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    6
                )
            )
        )
        viewModel.primaryLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    7
                )
            )
        )
        viewModel.contactsLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    0
                )
            )
        )
        viewModel.warningSoundLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    1
                )
            )
        )
        viewModel.swipeToCallLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    2
                )
            )
        )
        viewModel.phoneWarningSoundLiveData.observe(
            viewLifecycleOwner,
            Observer(
                SOSDetectFallsViewUpdater(
                    this,
                    3
                )
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SosDetectFallFragmentV5Binding.inflate(inflater, container, false)
        // If the activity holds no SOSDetectFallsViewModelV5 yet, this access builds one through
        // WatchIdViewModelFactory with the current mDeviceId.
        binding!!.viewModel = viewModel
        // Data-bound expressions in the layout then follow LiveData only while this view is alive.
        binding!!.lifecycleOwner = viewLifecycleOwner
        bindingHelper = ViewBindingHelper(context, binding!!)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Drops the binding before the base teardown so the fragment does not keep the destroyed
        // view tree reachable.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val isFromNotification = ""
        setUpButtonListener(
            "SOS003",
            "SOSMainFragmentV4",
            isFromNotification
        )
    }

    override fun getTitle(): String {
        return getString(R.string.hard_fall_detection_text)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding, so it relies on onCreateView having run before this call.
        setUpTopPadding(binding!!.root)
    }

    /**
     * Sets the switch state directly, without going through the view model; the dialog listeners
     * call it with false to leave sharing off.
     */
    fun setFDSharingEmergencyStatus(isChecked: Boolean) {
        log("forceSetFDSharingEmergencyStatus: [$isChecked]")
        binding!!.fdSharingEmergencyStatusSwitch.switch.isChecked = isChecked
    }

    /**
     * Scoped to the activity, so fragments of that activity share one instance; a model already
     * held there is returned as it is, whatever mDeviceId this fragment has, and the factory is
     * used only when none exists.
     */
    internal val viewModel by activityViewModels<SOSDetectFallsViewModelV5> {
        val watchId = mDeviceId
        WatchIdViewModelFactory(watchId)
    }

    private val fragmentCallback = io.grpc.m_2(this, 27)

    /**
     * The results of the contact screens the sharing switch's dialogs open; registered while the
     * fragment is created. SOSDetectFallsResultCallback tells them apart by its type.
     */
    private val tosLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SOSDetectFallsResultCallback(this, 0).onActivityResult(it)
        }
    private val pickSingleContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SOSDetectFallsResultCallback(this, 1).onActivityResult(it)
        }
    private val pickMultipleContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SOSDetectFallsResultCallback(this, 2).onActivityResult(it)
        }
    private val createContactLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            SOSDetectFallsResultCallback(this, 3).onActivityResult(it)
        }

    /**
     * Shown when the phone keeps the emergency contacts itself and none may be shared yet: confirm
     * opens the phone's emergency contacts, cancel leaves sharing off.
     */
    val noContactCbForDetectFallForTos: Any = object : CancelDialogListener {
        override fun onConfirmButtonPressed() {
            log("handleTOSNoContactCbForDFButtonPressed: called")
            // tosLauncher goes with the request, and results arriving on tosLauncher are passed to
            // SOSDetectFallsResultCallback with type 0.
            f_2("SOSLauncherUtils", "launchPhoneEmergencyContactPage", SettingsActionRunnable(tosLauncher, 10))
        }

        override fun onCancelButtonPressed() {
            setFDSharingEmergencyStatus(false)
        }
    }

    /**
     * The add-contact dialog's choices when sharing is switched on without contacts: pick
     * contacts (the multi picker on Samsung phones, else the single one), create one, or cancel,
     * which leaves sharing off.
     */
    val networkHandler: Any = object : ContactDialogListener {
        override fun onCancelButtonPressed() {
            setFDSharingEmergencyStatus(false)
        }

        override fun onSelectContactButtonPressed() {
            try {
                // Throwing here sends non-Samsung phones to the same single-picker fallback as any
                // failure in building or launching the multi picker, such as
                // ActivityNotFoundException when nothing handles the action.
                if (!SharedCommonUtils.isSamsungDevice()) {
                    throw Exception("Not samsung device")
                }
                val multiPickerIntent = Intent("intent.action.INTERACTION_TOPMENU")
                multiPickerIntent.putExtra("additional", "remote-share-phone-multi")
                multiPickerIntent.putExtra("has_additional", true)
                multiPickerIntent.putExtra("existingRecipientCount", 0)
                // Caps the picks at the room left among four contacts: with one contact saved the
                // picker allows 3, and with four saved it allows 0.
                multiPickerIntent.putExtra("maxRecipientCount", 4 - viewModel.holder.contactsSetting.contacts().size)
                multiPickerIntent.putExtra("excludeProfile", true)
                pickMultipleContactLauncher.launch(multiPickerIntent)
            } catch (e: Exception) {
                log("exception occurs -> opening single picker for df [${e.message}]")
                // The platform picker is the fallback; the phone_v2 type limits it to phone-number
                // entries, and its result arrives through pickSingleContactLauncher.
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                intent.type = "vnd.android.cursor.dir/phone_v2"
                pickSingleContactLauncher.launch(intent)
            }
        }

        override fun onCreateContactButtonPressed() {
            val ctx = context
            // context is null once the fragment is detached; then no screen can be opened, so
            // sharing is switched back off rather than left on with no contact.
            if (ctx == null) {
                setFDSharingEmergencyStatus(false)
                return
            }
            createContactLauncher.launch(Navigator.getSecondLvlIntent(ctx, SosCreateContactFragment::class.java, null))
        }
    }

    /**
     * Sets texts, subtexts and colours on the rows, and returns without touching any of them if
     * the helper has no context.
     */
    private fun initViews(helper: ViewBindingHelper) {
        val ctx = helper.context as Context? ?: return
        SosLogger.info("SOSDFV5ViewBindingHelper", "initViews")
        // Unchecked cast, so the helper must wrap this fragment's SosDetectFallFragmentV5Binding,
        // as the one built in onCreateView does.
        val bind = helper.binding as SosDetectFallFragmentV5Binding
        bind.apply {
            with(mainSwitchItem) {
                setSwitchBarText(R.string.sos_switch_common_on_text, R.string.sos_switch_common_off_text)
            }
            with(fdCountDownItem) {
                setText(ctx.getString(R.string.sos_count_down_text))
            }
            with(fdWhenToDetectFallDoubleItem) {
                this.setText(ctx.getString(R.string.sos_fd_settings_options_title_text))
            }
            with(fdCountDownItem) {
                setSubTextColor(ctx.getColor(R.color.sos_send_soses_switch_subtext_text_color))
            }
            with(fdWhenToDetectFallDoubleItem) {
                setSubTextColor(ctx.getColor(R.color.sos_send_soses_switch_subtext_text_color))
            }
            with(fdMakeEmergencyCallToDoubleItem) {
                setSubTextColor(ctx.getColor(R.color.sos_send_soses_switch_subtext_text_color))
            }
            with(fdPlayWarningSound) {
                setSubTextColor(ctx.getColor(R.color.sos_send_soses_switch_subtext_text_color))
                setSubText2Color(ctx.getColor(R.color.sos_send_soses_main_switch_text_color_on))
                val linkString = ctx.getString(R.string.sos_play_warning_sound_clickable_subtext_test)
                val spannableString = SpannableString(linkString)
                // The underline covers the whole string, from index 0 to its length, so the second
                // subtext reads as a link; clicks on it go to handler 0, set up in setUpListeners.
                spannableString.setSpan(UnderlineSpan(), 0, linkString.length, 0)
                setSubText2(spannableString)
                setSubtext2Clickable(true)
            }
            with(fdRequireSwipeToCallSwitch) {
                this.setText(R.string.sos_send_sos_require_swipe_to_call_main_text)
                this.setSubText(R.string.sos_send_sos_require_swipe_to_call_fd_description)
            }
            with(fdPlayWarningSoundWithPhone) {
                this.setText(R.string.sos_play_warning_sound_on_phone_text)
            }
            with(fdSharingEmergencyStatusSwitch) {
                this.setText(R.string.sos_sharing_emergency_info_text)
                this.setSubText(R.string.sos_sharing_emergency_info_description)
            }
            // Second block for this row, giving it its main text and subtext after the subtext
            // colours set above.
            with(fdPlayWarningSound) {
                this.setText(R.string.sos_play_warning_sound_text)
                this.setSubText(R.string.sos_play_warning_sound_subtext)
                setMainTextColor(ctx.getColor(R.color.sos_main_item_text_color))
            }
            with(fdRequireSwipeToCallSwitch) {
                setMainTextColor(ctx.getColor(R.color.sos_main_item_text_color))
            }
            with(fdPlayWarningSoundWithPhone) {
                setTextColor(ctx.getColor(R.color.sos_main_item_text_color))
            }
            with(fdSharingEmergencyStatusSwitch) {
                setMainTextColor(ctx.getColor(R.color.sos_main_item_text_color))
            }
            with(fdCountDownItem) {
                setMainTextColor(ctx.getColor(R.color.sos_main_item_text_color))
            }
        }
    }

    /**
     * Both result codes end with the test sound flag turned off; the code only changes what is
     * logged.
     */
    private val soundSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                log("Got RESULT_OK from Sound Settings")
                viewModel.setTestSoundEnabled(false)
            } else {
                viewModel.setTestSoundEnabled(false)
                log("result ${result.resultCode} From Sound Settings")
            }
        }

    private val uiHandler = com.android.volley.f_2(this, 27)

    /**
     * Handled like soundSettingsLauncher, with only the log text differing.
     */
    private val swipeSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                log("Got RESULT_OK from Swipe Settings")
                viewModel.setTestSoundEnabled(false)
            } else {
                viewModel.setTestSoundEnabled(false)
                log("result ${result.resultCode} From Swipe Settings")
            }
        }

    /**
     * Handled like soundSettingsLauncher, with only the log text differing.
     */
    private val phoneSoundLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                log("Got RESULT_OK from Phone Sound Settings")
                viewModel.setTestSoundEnabled(false)
            } else {
                viewModel.setTestSoundEnabled(false)
                log("result ${result.resultCode} From Phone Sound Settings")
            }
        }

    /**
     * Only logs the result code; no setting or switch changes here.
     */
    private val sharingSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    log("Got RESULT_OK from Sharing Settings")
                }
                Activity.RESULT_CANCELED -> {
                    log("Got RESULT_CANCELED from Sharing Settings")
                }
                else -> {
                    log("RESULT: ${result.resultCode}")
                }
            }
        }
}
