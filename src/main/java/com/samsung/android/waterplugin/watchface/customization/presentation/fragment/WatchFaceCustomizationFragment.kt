/*
 * Shows the watch face customization menu as a vertical list and reacts to the watch's editing
 * progress. onCreate builds the navigator and list adapter, wires the back and done buttons, and
 * subscribes fragment-lifetime callbacks to LiveData of the shared view model. onViewCreated then
 * subscribes view-lifetime observers to the menu view model for the category list and the
 * discard-changes prompt. The companion's static handlers take the fragment as an argument and
 * turn responses and states into toasts, enabling or disabling done, popping the back stack or
 * finishing the activity. Both view models are activity-scoped, so their state is shared with
 * other screens of that activity.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.samsung.android.companionservice.aidl.watchface.editor.SECEditingState
import com.samsung.android.waterplugin.watchface.common.model.data.Response
import com.samsung.android.waterplugin.watchface.common.util.ToastUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.customization.model.CustomizationState
import com.samsung.android.waterplugin.watchface.customization.model.OnStartProgress
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceCustomizationBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.waterplugin.ui.CustomDialog
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import kotlin.jvm.internal.Ref

/**
 * Opacity of the done button: half transparent while disabled, fully opaque while enabled, set
 * together with isEnabled in setDoneEnabled.
 */
private const val DISABLE_ALPHA_VALUE = 0.5f
private const val ENABLE_ALPHA_VALUE = 1.0f
private const val TAG = "WatchFaceCustomizationFragment"

class WatchFaceCustomizationFragment :
    BaseWatchFaceFragment<FragmentWatchfaceCustomizationBinding>(
        FragmentWatchfaceCustomizationBinding::inflate,
    ) {
    /**
     * Created in initialize() during onCreate; the categories observer and onFirstBooleanState
     * read it, so neither may run before onCreate.
     */
    private lateinit var customizationListAdapter: CustomizationListAdapter
    /**
     * Scoped to the activity and built by Client's factory, so one instance is shared with other
     * fragments of that activity.
     */
    private val customizationMenuViewModel: CustomizationMenuViewModel by activityViewModels {
        Client.getViewModelFactory()
    }
    /**
     * Public because HeritageOkHandler and the companion handlers reach it through the fragment
     * instance.
     */
    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()

    /**
     * Lazy, so findNavController runs on first use, after the fragment is attached, and the same
     * controller is reused afterwards.
     */
    private val navController: NavController by lazy { findNavController() }

    private lateinit var navigator: CustomizationMenuNavigator

    /**
     * initialize() runs first because it creates the navigator and list adapter that the callbacks
     * wired in setupFeedActions may touch once events arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        setupFeedActions()
    }

    /**
     * These observers use viewLifecycleOwner, so they are removed with the view and added again
     * for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    private fun initialize() {
        // The link getter yields null when the shared view model has no uinstaller;
        // showHeritageConfirmationPopup is handed over as the link fallback.
        navigator =
            CustomizationMenuNavigator(
                watchFaceType = customizationMenuSharedViewModel.watchFaceType,
                navController = navController,
                linkGetter = { link ->
                    customizationMenuSharedViewModel.uinstaller?.getLink(link)
                },
                fallbackDirection = R.id.action_watchFaceCustomizationFragment_to_watchFaceMainFragment,
                linkFallback = ::showHeritageConfirmationPopup,
            )
        customizationListAdapter = CustomizationListAdapter(navigator)

        with(viewBinding.customizationList) {
            layoutManager =
                LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false,
                )
            adapter = customizationListAdapter
        }
    }

    private fun setObservers() {
        customizationMenuViewModel.customizationCategories.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter {
                // Reads the LiveData's current value instead of the delivered argument; at
                // delivery time both are the same.
                customizationListAdapter.setData(customizationMenuViewModel.customizationCategories.value)
            },
        )
        // Each emission builds and shows a new dialog.
        customizationMenuViewModel.showDiscardChangeDialog.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter {
                val dialogBuilder =
                    CustomDialog.Builder(
                        context = requireContext(),
                        title = getString(R.string.discard_unsaved_changes),
                        message = getString(R.string.discard_changes_description),
                    )
                // Three buttons: Save sends the save event and then pops the back stack, No pops
                // without saving, and the button labelled cancel is wired through ok with a
                // listener that does nothing, so no navigation follows.
                dialogBuilder
                    .additionalOption(
                        text = getString(R.string.save),
                        dialogResultListener =
                            object : CustomDialog.DialogResultListener() {
                                override fun onDialogResult(resultKey: Int) {
                                    // The save event goes out before the pop, while
                                    // requireContext() still has an attached fragment.
                                    customizationMenuSharedViewModel.notifyDataSaveEvent(requireContext())
                                    navController.popBackStack()
                                }
                            },
                    ).cancel(
                        text = getString(R.string.no),
                        dialogResultListener =
                            object : CustomDialog.DialogResultListener() {
                                override fun onDialogResult(resultKey: Int) {
                                    navController.popBackStack()
                                }
                            },
                    ).ok(
                        text = getString(R.string.cancel),
                        dialogResultListener =
                            object : CustomDialog.DialogResultListener() {
                                override fun onDialogResult(resultKey: Int) {
                                    // nothing to do
                                }
                            },
                    ).create()
                    .show()
            },
        )
    }

    private fun setupFeedActions() {
        // Both buttons use one listener class, told apart by the index passed with this fragment.
        viewBinding.dismissOrBackBtn.setOnClickListener(CustomizationClickListener(this, 0))
        viewBinding.done.setOnClickListener(CustomizationClickListener(this, 1))
        // Each LiveData of the shared view model is paired with a kind number handed to its own
        // CustomizationFragmentCallback.
        val callbacks = listOf(
            customizationMenuSharedViewModel.errorState to 1,
            customizationMenuSharedViewModel.onResourcesReceived to 4,
            customizationMenuSharedViewModel.onStartProgress to 5,
            customizationMenuSharedViewModel.onStopProgress to 6,
            customizationMenuSharedViewModel.onResourcesNotFound to 7,
            customizationMenuSharedViewModel.onActivityTerminate to 8,
        )
        callbacks.forEach { (data, kind) ->
            val callback = CustomizationFragmentCallback(this, kind)
            // The owner is the fragment itself, not its view, so these stay subscribed from
            // onCreate until the fragment is destroyed, across view recreation.
            data.observe(this, ObserverFunctionAdapter { callback.invoke(it) })
        }
    }

    /** While the watch is busy with a change, done can't be pressed. */
    private fun setDoneEnabled(enabled: Boolean) {
        viewBinding.done.isEnabled = enabled
        viewBinding.done.alpha = if (enabled) ENABLE_ALPHA_VALUE else DISABLE_ALPHA_VALUE
    }

    private fun showHeritageConfirmationPopup() {
        // The reference starts empty so the ok and cancel handlers built below can hold it; it is
        // filled once create() returns, and the handlers read it only when a message arrives.
        val heritageConfiramtionDialog: Ref.ObjectRef<CustomDialog> = Ref.ObjectRef()
        heritageConfiramtionDialog.element =
            CustomDialog
                .Builder(
                    context = requireContext(),
                    title = getString(R.string.heritage_colelction_confirmation_title),
                    message = getString(R.string.heritage_collection_pop_up_text),
                ).additionalOption(
                    text = getString(R.string.set),
                    dialogResultListener =
                        object : CustomDialog.DialogResultListener() {
                            override fun onDialogResult(resultKey: Int) {
                                // Nothing to do
                            }
                        },
                ).ok(
                    getString(R.string.ok),
                    HeritageOkHandler(
                        heritageConfiramtionDialog,
                        this,
                        requireActivity().mainLooper,
                    ),
                ).cancel(
                    text = getString(R.string.cancel),
                    dialogResultListener =
                        HeritageCancelHandler(
                            heritageConfiramtionDialog,
                            requireActivity().mainLooper,
                        ),
                ).create()
        heritageConfiramtionDialog.element?.show()
    }

    /**
     * Static callbacks: each takes the fragment as an argument instead of capturing it, and the
     * response and state handlers return Unit typed as Any.
     */
    companion object {
        /** Back: through the back dispatcher, so any registered back callback runs instead of a direct pop. */
        @JvmStatic
        fun onFirstButtonClick(fragment: WatchFaceCustomizationFragment, view: View?) {
            // With no activity attached, the ?. chain does nothing.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        /** Done: the changes are applied and the screen closes. */
        @JvmStatic
        fun onSecondButtonClick(fragment: WatchFaceCustomizationFragment, view: View?) {
            // The save event goes out before the pop, so the context is taken while the fragment
            // is still attached.
            fragment.customizationMenuSharedViewModel.notifyDataSaveEvent(fragment.requireContext())
            fragment.navController.popBackStack()
        }

        /**
         * Only logs; the dialog argument is not used.
         */
        @JvmStatic
        fun onFirstDialogDismissed(dialog: DialogInterface?) {
            WFLog.d(TAG, "onFirstDialogDismissed()")
        }

        /**
         * Also only logs, with the dialog ignored.
         */
        @JvmStatic
        fun onSecondDialogDismissed(dialog: DialogInterface?) {
            WFLog.d(TAG, "onSecondDialogDismissed()")
        }

        /** The watch's editing state: one that can't be edited ends the screen. */
        @JvmStatic
        fun onFirstResponse(fragment: WatchFaceCustomizationFragment, response: Response<*>?): Any {
            // The as? cast makes null, an error or any other success data do nothing; only a
            // success holding CANNOT_EDIT passes true on, which pops the back stack if the
            // fragment is still added.
            if ((response as? Response.Success<*>)?.data == SECEditingState.CANNOT_EDIT) {
                onThirdBooleanState(fragment, true)
            }
            return Unit
        }

        /** An error of the edit request: told, and the screen ends. */
        @JvmStatic
        fun onCustomizationStateChanged(fragment: WatchFaceCustomizationFragment, state: CustomizationState<*>?): Any {
            // States other than Error are ignored; on Error the type is logged, a short toast
            // appears when an activity is attached, and the screen closes through
            // onThirdBooleanState.
            if (state is CustomizationState.Error) {
                WFLog.e(TAG, "customization error: ${state.type}")
                fragment.activity?.let {
                    ToastUtil.showMessage(it, it.getString(R.string.wf_watch_is_not_responding), Toast.LENGTH_SHORT)
                }
                onThirdBooleanState(fragment, true)
            }
            return Unit
        }

        /** An editing error from the watch: told in a message. */
        @JvmStatic
        fun onSecondResponse(fragment: WatchFaceCustomizationFragment, response: Response<*>?): Any {
            // Toasts on any Error or on a success whose data is a nonzero Int: a success with 0
            // stays silent, a success with 5 shows the toast, and a non-Int success or a null
            // response does nothing.
            if (response is Response.Error || (response as? Response.Success<*>)?.data.let { it is Int && it != 0 }) {
                fragment.activity?.let {
                    ToastUtil.showMessage(it, it.getString(R.string.wf_watch_is_not_responding), Toast.LENGTH_SHORT)
                }
            }
            return Unit
        }

        /** The edit was stopped on the watch: the screen closes. */
        @JvmStatic
        fun onThirdResponse(fragment: WatchFaceCustomizationFragment, response: Response<*>?): Any {
            // Only a success pops, and only while the fragment is added, so a response arriving
            // after removal is ignored.
            if (response is Response.Success<*> && fragment.isAdded) fragment.navController.popBackStack()
            return Unit
        }

        /** The watch face's resources arrived: the menu is shown again. */
        @JvmStatic
        fun onFirstBooleanState(fragment: WatchFaceCustomizationFragment, received: Boolean?): Any {
            if (received == true) {
                // Same source as the categories observer, so the list is refilled with the current
                // categories; false or null leave it unchanged.
                fragment.customizationListAdapter.setData(fragment.customizationMenuViewModel.customizationCategories.value)
            }
            return Unit
        }

        /** Start of a change on the watch: done waits. */
        @JvmStatic
        fun onStartProgressChanged(fragment: WatchFaceCustomizationFragment, progress: OnStartProgress?): Any {
            // The progress value is not read: any emission, even null, disables done.
            fragment.setDoneEnabled(false)
            return Unit
        }

        /** The watch finished the change: done can be pressed again. */
        @JvmStatic
        fun onSecondBooleanState(fragment: WatchFaceCustomizationFragment, stopped: Boolean?): Any {
            // Any emission, whether true, false or null, enables done again.
            fragment.setDoneEnabled(true)
            return Unit
        }

        /** The watch face's resources were not found: the screen closes. */
        @JvmStatic
        fun onThirdBooleanState(fragment: WatchFaceCustomizationFragment, notFound: Boolean?): Any {
            // Pops only for true, and only while the fragment is added; false, null or a detached
            // fragment do nothing.
            if (notFound == true && fragment.isAdded) fragment.navController.popBackStack()
            return Unit
        }

        /** The screen is to end: its activity finishes. */
        @JvmStatic
        fun onFourthBooleanState(fragment: WatchFaceCustomizationFragment, terminate: Boolean?): Any {
            // Only true finishes the activity, and only if the fragment still has one.
            if (terminate == true) fragment.activity?.finish()
            return Unit
        }
    }
}
