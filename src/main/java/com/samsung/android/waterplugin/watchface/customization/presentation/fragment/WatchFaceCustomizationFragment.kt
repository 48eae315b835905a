package com.samsung.android.waterplugin.watchface.customization.presentation.fragment

import android.os.Bundle
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentWatchfaceCustomizationBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.waterplugin.ui.CustomDialog
import com.samsung.android.waterplugin.watchface.customization.presentation.viewmodel.WatchFaceCustomizationMenuSharedViewModel
import kotlin.jvm.internal.Ref

private const val DISABLE_ALPHA_VALUE = 0.5f
private const val ENABLE_ALPHA_VALUE = 1.0f
private const val TAG = "WatchFaceCustomizationFragment"

class WatchFaceCustomizationFragment :
    BaseWatchFaceFragment<FragmentWatchfaceCustomizationBinding>(
        FragmentWatchfaceCustomizationBinding::inflate,
    ) {
    private lateinit var customizationListAdapter: CustomizationListAdapter
    /**
     * Scoped to the activity, so fragments of the same activity share these instances.
     */
    private val customizationMenuViewModel: CustomizationMenuViewModel by activityViewModels {
        Client.getViewModelFactory()
    }
    /**
     * Not private because HeritageOkHandler reaches it to report the confirmation.
     */
    val customizationMenuSharedViewModel: WatchFaceCustomizationMenuSharedViewModel by activityViewModels()

    /**
     * Lazy, so findNavController runs only on first use after the fragment is attached, not at
     * construction.
     */
    private val navController: NavController by lazy { findNavController() }

    private lateinit var navigator: CustomizationMenuNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        setObservers()
        setupFeedActions()
    }

    /**
     * The navigator must exist before the adapter, which takes it.
     */
    private fun initialize() {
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
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        customizationMenuViewModel.customizationCategories.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter {
                customizationListAdapter.setData(customizationMenuViewModel.customizationCategories.value)
            },
        )
        // Each emission builds a new dialog with three choices: save and leave, leave without
        // saving, or stay on this screen.
        customizationMenuViewModel.showDiscardChangeDialog.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter {
                val dialogBuilder =
                    CustomDialog.Builder(
                        context = requireContext(),
                        title = getString(R.string.discard_unsaved_changes),
                        message = getString(R.string.discard_changes_description),
                    )
                dialogBuilder
                    .additionalOption(
                        text = getString(R.string.save),
                        dialogResultListener =
                            object : CustomDialog.DialogResultListener() {
                                override fun onDialogResult(resultKey: Int) {
                                    // Save applies the pending changes before leaving the screen,
                                    // the same order as the done button uses.
                                    customizationMenuSharedViewModel.notifyOnStopEditRequest(true)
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
        viewBinding.dismissOrBackBtn.setOnClickListener {
            // Goes through the back dispatcher, so any registered back callback runs instead of a
            // direct pop.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        viewBinding.done.setOnClickListener {
            customizationMenuSharedViewModel.notifyOnStopEditRequest(true)
            navController.popBackStack()
        }
    }

    /**
     * The holder exists before the dialog so both handlers can close the dialog they belong to. It
     * is filled only once create() returns.
     */
    private fun showHeritageConfirmationPopup() {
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
}
