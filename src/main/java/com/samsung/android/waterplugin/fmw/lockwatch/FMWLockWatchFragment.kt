/*
 * Shows the lock-watch settings screen for one watch and keeps it in step with the companion
 * service. A view model shared with the activity is bound to the layout. onViewReady wires the
 * switch, the contact field and three LiveData observers, and onAlreadyConnected registers the
 * service listeners. A receiver registered before connecting and unregistered at teardown turns a
 * user lock change for this watch into a toast or snackbar. onStop removes the service listeners
 * under the same tag they were added with.
 */
package com.samsung.android.waterplugin.fmw.lockwatch

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope

import com.samsung.android.companionapps.bixby.ui.settings.view.SettingsSwitchListener
import com.samsung.android.companionservice.aidl.fmw.log.FMWLog
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.bixby.companionui.widget.marketplace.report.LengthLimitInputFilter
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.FmwLockWatchFragmentBinding
import com.samsung.android.waterplugin.fmw.common.FmwBaseFragment

import kotlinx.coroutines.launch

class FMWLockWatchFragment : FmwBaseFragment() {

    override val mTag: String = "FMWLockWatchFragment"

    /**
     * The view model is scoped to the activity, so every fragment there shares one instance, built
     * by createViewModelFactory for mDeviceId.
     */
    private val viewModelDelegate: Lazy<FMWLockWatchViewModel> = activityViewModels { createViewModelFactory(this) }

    val viewModel: FMWLockWatchViewModel
        get() = viewModelDelegate.value

    /**
     * This is set in onCreateView and cleared in onDestroyView, and the !! uses assume a view
     * exists, so touch it only between those two calls.
     */
    var binding: FmwLockWatchFragmentBinding? = null

    val initialText: String = ""
    /**
     * Shown as the limit in the contact-info error message built in onViewSetup.
     */
    val maxContactInfoLength: Int = 32

    /**
     * Built when the fragment is constructed, before any view exists, and applied to the contact
     * field in onViewSetup.
     */
    val inputFilters = arrayOf<InputFilter>(
        LengthLimitInputFilter(this)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root. The binding gets the view model and this fragment as lifecycle owner, so its
        // data-binding expressions follow the LiveData values.
        binding = FmwLockWatchFragmentBinding.inflate(inflater, container, false).apply {
            this@FMWLockWatchFragment.binding = this
            viewModel = this@FMWLockWatchFragment.viewModel
            lifecycleOwner = this@FMWLockWatchFragment
        }
        return binding!!.root
    }

    override fun onViewReady() {
        binding!!.apply {
            mainSwitchItem.addOnSwitchChangeListener(SettingsSwitchListener(this@FMWLockWatchFragment, 2))

            val editText = editContactInfo
            editText.setOnEditorActionListener(editorActionListener)
            editText.setOnFocusChangeListener(
                com.google.android.material.datepicker.h(this@FMWLockWatchFragment, 4)
            )
            editText.setOnClickListener(ClickRouter(this@FMWLockWatchFragment, 9))
        }

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is not added twice when the view is recreated.
        viewModel.watchLockState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(0, FMWLockWatchUiCallback(this, 0))
        )

        viewModel.ownerName.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(0, FMWLockWatchUiCallback(this, 1))
        )

        viewModel.connectionState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(0, FMWLockWatchUiCallback(this, 2))
        )
    }

    override fun onViewSetup() {
        // The base onViewCreated calls this before onViewReady, so the field's filters and IME
        // options are set before its listeners are attached.
        with (binding!!) {
            contactInfoErrorMsg.setText(
                getString(
                    R.string.fmw_lock_watch_contact_info_max_size_reached,
                    maxContactInfoLength
                )
            )
            val editText = editContactInfo
            // These private IME options ask the keyboard to turn off prediction and emoticon,
            // image, sticker and GIF input for this field.
            val imeOptions = "inputType=PredictionOff;disableEmoticonInput=true;" +
                "disableImage=true;disableSticker=true;disableGifKeyboard=true"
            editText.privateImeOptions = imeOptions

            editText.filters = inputFilters
        }
    }

    override fun onAlreadyConnected() {
        val lockWatchViewModel = viewModel
        val client = CompanionServiceClient.instance
        val logger = lockWatchViewModel.logger
        // All three registrations use the logger's tag, which onStop reuses to remove them.
        client.addServiceListener(logger.myTag, lockWatchViewModel.connStateChangedListener)

        val lockStateTag = logger.myTag
        // Each call has its own try, so a failure, including a null service hitting !!, is logged
        // and does not stop the next registration.
        try {
            client.service!!.addFMWLockWatchStateChangeListener(
                lockStateTag,
                lockWatchViewModel.lockStateChangeListener
            )
        } catch (e: Exception) {
            FMWLog.e(
                CompanionServiceClient.TAG,
                "addFMWLockWatchStateChangeListener: error occurred " + e.message
            )
            e.printStackTrace()
        }

        val ownerInfoTag = logger.myTag
        try {
            client.service!!.addFMWOwnerInfoChangeListener(
                ownerInfoTag,
                lockWatchViewModel.ownerInfoChangedListener
            )
        } catch (e: Exception) {
            FMWLog.e(
                CompanionServiceClient.TAG,
                "addFMWOwnerInfoChangeListener: error occurred " + e.message
            )
            e.printStackTrace()
        }

        // The view model's own registration runs in viewModelScope, so it outlives this view and
        // is cancelled only when the view model is cleared.
        lockWatchViewModel.viewModelScope.launch {
            lockWatchViewModel.registerListeners()
        }
    }

    val lockStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            logInfo("lockStateChangedByUserReceiver: received event")
            if (intent == null) {
                return
            }
            // A missing intent, missing extras or missing device_id ends handling, while
            // lock_state reads as false when it is absent.
            val deviceId = intent.extras?.getString("device_id") ?: return
            val extras = intent.extras ?: return
            handleLockStateChangedByUser(
                this@FMWLockWatchFragment,
                deviceId,
                extras.getBoolean("lock_state")
            )
        }
    }

    override fun onBeforeConnect() {
        // From API 33 a runtime-registered receiver must declare whether it is exported, and this
        // one is, so broadcasts from other apps can reach it. Older versions take no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                lockStateReceiver,
                IntentFilter(
                    "com.samsung.android.waterplugin.FMW_LOCK_STATE_CHANGED_BY_USER"
                ),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context?.registerReceiver(
                lockStateReceiver,
                IntentFilter(
                    "com.samsung.android.waterplugin.FMW_LOCK_STATE_CHANGED_BY_USER"
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onTearDown() {
        // This pairs with the registration in onBeforeConnect, which runs on every start, so each
        // start and stop cycle registers the receiver once and unregisters it once.
        context?.unregisterReceiver(lockStateReceiver)
    }

    /**
     * The service listeners are removed before super.onStop, which then runs onTearDown to
     * unregister the receiver.
     */
    override fun onStop() {
        val lockWatchViewModel = viewModel
        val client = CompanionServiceClient.instance
        val logger = lockWatchViewModel.logger
        client.removeServiceListener(logger.myTag)

        val lockStateTag = logger.myTag
        try {
            client.service!!.removeFMWLockWatchStateChangeListener(lockStateTag)
        } catch (e: Exception) {
            FMWLog.e(
                CompanionServiceClient.TAG,
                "removeFMWLockWatchStateChangeListener: error occurred " + e.message
            )
            e.printStackTrace()
        }

        val ownerInfoTag = logger.myTag
        try {
            client.service!!.removeFMWOwnerInfoChangeListener(ownerInfoTag)
        } catch (e: Exception) {
            FMWLog.e(
                CompanionServiceClient.TAG,
                "removeFMWOwnerInfoChangeListener: error occurred " + e.message
            )
            e.printStackTrace()
        }
        super.onStop()
    }

    override fun getActionBarTitle(): String? {
        return resources.getString(R.string.fmw_fragment_title_lock_watch)
    }

    override fun getButtonId(): String? {
        // The base onStart passes this id to setUpButtonListener.
        return "FMW003"
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun createViewModelFactory(fragment: FMWLockWatchFragment): FMWLockWatchViewModelFactory =
            FMWLockWatchViewModelFactory(fragment.mDeviceId)


        /**
         * Acts only when the broadcast's device matches this screen's watch. lockState true picks
         * the lock message and false picks the unlock message. Up to API 30 the message shows as a
         * toast, and later versions show a snackbar on the activity's content view. Nothing is
         * shown when the fragment has no context.
         */
        fun handleLockStateChangedByUser(fragment: FMWLockWatchFragment, deviceId: String, lockState: Boolean) {
            fragment.apply {
                FMWLog.si(
                    mTag,
                    "handleLockStateChangedByUser: called with $mDeviceId, $deviceId"
                )
                if (mDeviceId == deviceId) {
                    val context = fragment.context
                    val msgId = if (lockState) {
                        R.string.fmw_lock_toast_msg
                    } else {
                        R.string.fmw_unlock_toast_msg
                    }
                    val toastMsg = resources.getString(msgId)

                    if (context != null) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                            Toast.makeText(context as Activity, toastMsg, Toast.LENGTH_SHORT).show()
                        } else {
                            LogHelper.showSnackbar(
                                context as Activity,
                                android.R.id.content,
                                null,
                                toastMsg,
                                -1
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Created when the fragment is constructed, so it exists before onViewReady attaches it to the
     * contact field.
     */
    val editorActionListener = EditorDoneListener(this, 0)

    val fragmentCallback = io.grpc.m_2(this, 22)
}
