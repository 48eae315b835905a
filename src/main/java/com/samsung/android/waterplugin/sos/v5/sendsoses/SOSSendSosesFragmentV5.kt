/*
 * Shows and edits the emergency SOS send settings for one device. It inflates a data-bound layout,
 * fills in the texts and colors, and attaches a numbered click handler to each setting row. It
 * then mirrors five view model LiveData values back onto the screen through numbered value
 * listeners. The view model is shared with the host activity and built for mDeviceId. Contact
 * picking, contact creation and the settings screens are started through four activity-result
 * launchers whose results return to numbered callbacks. The binding exists only between
 * onCreateView and onDestroyView, and each binding!! access throws outside that window.
 */
package com.samsung.android.waterplugin.sos.v5.sendsoses

import android.os.Bundle
import android.content.Intent
import android.provider.ContactsContract
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.sos.common.features.createcontact.SosCreateContactFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.SSContactUseCase
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosSendSosesFragmentV5Binding
import com.samsung.android.waterplugin.fmw.lockwatch.ObserverFunctionAdapter
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.v4.whentodetectfalls.SosActionCallbacks
import app.core.ui.helper.BindingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class SOSSendSosesFragmentV5 : SosBaseFragment() {

    override val mTag: String = "SOSSendSosesFragmentV5"
    /**
     * Runs on IO threads and is not tied to the fragment's lifecycle, so coroutines started in it
     * keep running after the view is destroyed unless they are cancelled.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    var binding: SosSendSosesFragmentV5Binding? = null
    /**
     * Job of the test sound, cancelled by handleSSTestSoundClicked after the delay; it stays null
     * until one is assigned.
     */
    var soundJob: Job? = null
    /**
     * Scoped to the activity, so each fragment of that activity asking for this view model gets
     * the same instance; the factory, with this fragment's mDeviceId, is used only when none
     * exists yet.
     */
    val viewModel: SOSSendSosesViewModelV5 by activityViewModels { SendSosesViewModelFactory(mDeviceId) }
    val soundDelayMillis = 3000L
    val whenToDetectFallsHelper = SosActionCallbacks(this, false)
    /**
     * The launchers are created as property initializers because registerForActivityResult must be
     * called before the fragment is started; each one gets its own index for
     * SendSosesActivityResultCallback.
     */
    val countDownSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SendSosesActivityResultCallback(this, 0))
    val bindingHelper = BindingHelper(this, 29)
    val swipeToCallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SendSosesActivityResultCallback(this, 1))
    val emergencyCallLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SendSosesActivityResultCallback(this, 2))
    val soundSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SendSosesActivityResultCallback(this, 3))

    /**
     * The add-contact dialog's choices when sharing is switched on without contacts: pick
     * contacts (the multi picker on Samsung phones, result 1, else the single one, result 2),
     * create one (result 3), or cancel, which leaves sharing off.
     */
    val contactDialogListener = object : ContactDialogListener {
        override fun onCancelButtonPressed() {
            setSSSharingEmergencyStatus(false)
        }

        override fun onSelectContactButtonPressed() {
            // Throwing on other devices routes them into the catch block, so one fallback covers
            // both non-Samsung phones and any failure while building or launching the multi
            // picker.
            try {
                if (!SharedCommonUtils.isSamsungDevice()) {
                    throw Exception("Not samsung device")
                }
                // The picker's cap is what remains of four; for example, with one contact already
                // saved, maxRecipientCount is 4 - 1 = 3.
                val contactCount = (viewModel.useCases.b as SSContactUseCase).getContactList().size
                val multiPickerIntent = Intent("intent.action.INTERACTION_TOPMENU")
                multiPickerIntent.putExtra("additional", "remote-share-phone-multi")
                multiPickerIntent.putExtra("has_additional", true)
                multiPickerIntent.putExtra("existingRecipientCount", 0)
                multiPickerIntent.putExtra("maxRecipientCount", 4 - contactCount)
                multiPickerIntent.putExtra("excludeProfile", true)
                swipeToCallLauncher.launch(multiPickerIntent)
            } catch (e: Exception) {
                log("exception occurs -> opening single picker for ss [${e.message}]")
                val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                // This is the contacts provider's phone-number directory type, so the pick targets
                // phone entries.
                intent.type = "vnd.android.cursor.dir/phone_v2"
                emergencyCallLauncher.launch(intent)
            }
        }

        override fun onCreateContactButtonPressed() {
            val ctx = context
            // Without a context the create screen cannot be built, so the sharing switch is turned
            // back off, just as on cancel.
            if (ctx == null) {
                setSSSharingEmergencyStatus(false)
                return
            }
            soundSettingsLauncher.launch(Navigator.getSecondLvlIntent(ctx, SosCreateContactFragment::class.java, null))
        }
    }

    override fun getTitle(): String { return getString(R.string.sos_emergency_sos_page_title) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SosSendSosesFragmentV5Binding.inflate(inflater, container, false)
        binding!!.setViewModel(viewModel)
        // Lets the layout's binding expressions observe the view model's LiveData, tied to the
        // fragment's lifecycle.
        binding!!.lifecycleOwner = this
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view; any later binding!! in this class
        // throws until onCreateView runs again.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener(
            "SOS002",
            "SOSMainFragmentV4",
            ""
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is non-null here because onCreateView has just set it.
        setUpTopPadding(binding!!.root)
    }

    override fun initOnViewCreatedBeforeAddingListeners() {

        binding!!.ssCountDownItem.setText(getString(R.string.sos_count_down_text))

        // context is null once the fragment is detached; the color is then simply not applied, and
        // the same holds for the three blocks below.
        context?.getColor(R.color.sos_send_soses_switch_subtext_text_color)?.let {
            binding!!.ssCountDownItem.setSubTextColor(it)
        }

        context?.getColor(R.color.sos_send_soses_switch_subtext_text_color)?.let {
            binding!!.ssMakeEmergencyCallToDoubleItem.setSubTextColor(it)
        }

        context?.getColor(R.color.sos_send_soses_switch_subtext_text_color)?.let {
            binding!!.ssPlayWarningSound.setSubTextColor(it)
        }

        context?.getColor(R.color.sos_send_soses_main_switch_text_color_on)?.let {
            binding!!.ssPlayWarningSound.setSubText2Color(it)
        }

        // The whole test label is underlined, from index 0 to its length, so it reads as a link.
        val testSound = getString(R.string.sos_play_warning_sound_clickable_subtext_test)
        val spannable = SpannableString(testSound).apply {
            setSpan(
                UnderlineSpan(), 0, testSound.length, 0
            )
        }


        binding!!.ssMakeEmergencyCallToDoubleItem.setMainTextColor(
            resources.getColor(
                R.color.sos_main_item_text_color, null
            )
        )
        binding!!.ssPlayWarningSound.setSubText2(spannable)
        // Without this, the click listener set on the second subtext in setUpClickListeners never fires.
        binding!!.ssPlayWarningSound.setSubtext2Clickable(true)

        binding!!.ssRequireSwipeToCallSwitch.setText(R.string.sos_send_sos_require_swipe_to_call_main_text)
        binding!!.ssRequireSwipeToCallSwitch.setMainTextColor(
            resources.getColor(
                R.color.sos_main_item_text_color, null
            )
        )
        binding!!.ssRequireSwipeToCallSwitch.setSubText(
            R.string.sos_send_sos_require_swipe_to_call_emergency_sos_description)

        binding!!.ssSharingEmergencyStatusSwitch.setText(
            R.string.sos_sharing_emergency_info_text)
        binding!!.ssSharingEmergencyStatusSwitch.setSubText(
            R.string.sos_sharing_emergency_info_description)
        binding!!.ssSharingEmergencyStatusSwitch.setMainTextColor(
            resources.getColor(
                R.color.sos_main_item_text_color, null
            )
        )
        binding!!.ssPlayWarningSound.setText(R.string.sos_play_warning_sound_text)
        binding!!.ssPlayWarningSound.setTextColor(
            resources.getColor(
                R.color.sos_main_item_text_color, null
            )
        )
        binding!!.ssPlayWarningSound.setSubText(R.string.sos_play_warning_sound_subtext)
        binding!!.ssCountDownItem.setMainTextColor(
            resources.getColor(
                R.color.sos_main_item_text_color, null
            )
        )
    }

    override fun setUpClickListeners() {
        // The second argument selects what SendSosesClickListener does for that row; these indices
        // belong to that class only and are unrelated to the value-listener and result-callback
        // indices.
        binding!!.ssCountDownItem.setOnClickListener(
            SendSosesClickListener(
                this,
                4
            )
        )
        binding!!.ssSharingEmergencyStatusSwitch.setOnClickListener(
            SendSosesClickListener(
                this,
                5
            )
        )
        binding!!.ssMakeEmergencyCallToDoubleItem.setOnClickListener(
            SendSosesClickListener(
                this,
                6
            )
        )
        binding!!.ssMakeEmergencyCallToSingleItem.setOnClickListener(
            SendSosesClickListener(
                this,
                1
            )
        )

        binding!!.ssPlayWarningSound.setOnClickListener(
            SendSosesClickListener(
                this,
                2
            )
        )
        // The inner text view of the warning-sound row gets its own handler (index 0), separate
        // from the row's handler (index 2).
        binding!!.ssPlayWarningSound.thirdTextView.setOnClickListener(
            SendSosesClickListener(
                this,
                0
            )
        )
        binding!!.ssRequireSwipeToCallSwitch.setOnClickListener(
            SendSosesClickListener(
                this,
                3
            )
        )

        // Observed with viewLifecycleOwner, so these observers are removed when the view is
        // destroyed, in step with the binding being nulled; each value gets its own
        // SendSosesValueListener index.
        viewModel.sharingEmergencyStatus.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SendSosesValueListener(this, 0)))
        viewModel.countDownValue.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SendSosesValueListener(this, 1)))
        viewModel.makeCallToValue.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SendSosesValueListener(this, 2)))
        viewModel.warningSoundStatus.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SendSosesValueListener(this, 3)))
        viewModel.requireSwipeToCallStatus.observe(viewLifecycleOwner, ObserverFunctionAdapter(16, SendSosesValueListener(this, 4)))
    }

    /**
     * Waits soundDelayMillis (3000 ms) in the caller's coroutine, then stops the test sound on the
     * UI thread. It cancels soundJob and clears both the view model's playing flag and its
     * test-sound state. If the fragment is no longer attached, activity is null and nothing is
     * stopped.
     */
    suspend fun handleSSTestSoundClicked() {
        delay(soundDelayMillis)
        activity?.runOnUiThread {
            log("stopSound invoked")
            soundJob?.cancel()
            viewModel.testSoundPlaying = false
            viewModel.setTestSound(false)
        }
    }

    fun setSSSharingEmergencyStatus(value: Boolean) {
        log("forceSetSSSharingEmergencyStatus: [$value]")
        // Sets the switch from code, for example back to false when adding a contact is cancelled;
        // it throws if the view has already been destroyed.
        binding!!.ssSharingEmergencyStatusSwitch.switch.isChecked = value
    }

    fun handleRequireSwipeToCallClicked(value: Boolean) {
        log("handleRequireSwipeToCallClicked: [$value]")
        // Turning swipe-to-call on hides the countdown and warning-sound containers with GONE, so
        // they take no space; turning it off shows them again. For example, value true hides both
        // containers and checks the switch.
        if (value) {
            binding!!.ssCountDownItemContainer.visibility = View.GONE
            binding!!.ssPlayWarningSoundContainer.visibility = View.GONE
        } else {
            binding!!.ssCountDownItemContainer.visibility = View.VISIBLE
            binding!!.ssPlayWarningSoundContainer.visibility = View.VISIBLE
        }
        // The switch is set after either branch, so it always matches value.
        binding!!.ssRequireSwipeToCallSwitch.switch.isChecked = value
    }

}
