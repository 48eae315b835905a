/*
 * Shows one capsule's details in a fragment that shares an activity-scoped view model with its
 * host. onViewCreated binds the layout, sets up the list and toggle button, observes the capsule
 * item and authentication state, and registers this fragment as the activity's menu provider. Each
 * login-state change is cached in loginState and invalidates the options menu, so onCreateMenu
 * rebuilds the account-linking item from that cached value. Choosing that item checks the network,
 * then either confirms logout in a dialog or requests login. onResume asks the view model to
 * refresh the item and account state each time the screen returns.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import com.samsung.android.bixby.companion.marketplace.capsule.Capsule
import com.samsung.android.bixby.companion.marketplace.capsule.authentication.AuthenticationState
import com.samsung.android.bixby.companionui.widget.base.SingleClickListener2
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.TitleColorScaleToolBar
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel
import com.samsung.android.companionapps.bixby.ui.capsule.widget.CapsuleDetailAdapter
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyCapsuleDetailFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyCapsuleDetailFragment :
    Hilt_BixbyCapsuleDetailFragment(R.layout.bixby_capsule_detail_fragment),
    MenuProvider {

    /**
     * Scoped to the host activity, so the fragment shares this instance with the activity and it
     * outlives any one fragment view.
     */
    private val viewModel: BixbyCapsuleDetailViewModel by activityViewModels()
    /**
     * Starts as None, which falls to the else branch of updateAccountLinkMenu, so the account item
     * stays hidden until the first state is observed.
     */
    private var loginState: AuthenticationState = AuthenticationState.None

    /**
     * Looked up in the activity's layout, not this fragment's binding, on every access;
     * requireActivity throws if the fragment is detached.
     */
    private val toolBar: TitleColorScaleToolBar
        get() = requireActivity().findViewById(R.id.bixby_capsule_detail_tool_bar)

    /**
     * Returns the view model's network check; when offline it also shows a toast, which is skipped
     * if the fragment has no activity.
     */
    private fun checkNetworkAndShowToastIfNeed(): Boolean {
        return if (viewModel.isNetworkAvailable()) {
            true
        } else {
            activity?.showToast(R.string.bixby_couldnt_connect_to_network)
            false
        }
    }

    private fun initUi(binding: BixbyCapsuleDetailFragmentBinding) {
        binding.capsuleDetailList.adapter = CapsuleDetailAdapter()
        binding.toggleCapsuleButton.setOnClickListener(object : SingleClickListener2() {
            override fun onSingleClick(v: View) {
                toggleCapsuleEnable()
            }
        })

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again with a new view.
        viewModel.item.observe(viewLifecycleOwner) { onCapsuleChanged(this, it) }
        viewModel.authenticationState.observe(viewLifecycleOwner) { onLoginStateChanged(this, it) }

        toolBar.setScrollingView(binding.capsuleDetailList)
    }

    /**
     * The positive button runs action through onPositiveClick, and the negative button only
     * dismisses. Because the dialog is cancelable, back or an outside tap closes it without
     * running action.
     */
    private fun showDialog(bodyMessage: String, @StringRes positiveMessage: Int, action: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setMessage(bodyMessage)
            .setPositiveButton(positiveMessage) { dialog, which -> onPositiveClick(action, dialog, which) }
            .setNegativeButton(R.string.bixby_cancel) { dialog, which -> onLongClickDialogClick(dialog, which) }
            .create()
            .show()
    }

    private fun showLogOutDialog() {
        // Falls back to an empty name while the item or its header is not loaded, so the message
        // still formats.
        showDialog(
            getString(R.string.bixby_remove_account_description, viewModel.item.value?.header?.capsuleName ?: ""),
            R.string.bixby_remove_account_popup_remove
        ) {
            viewModel.requestLogOut(requireActivity())
        }
    }

    private fun toggleCapsuleEnable() {
        // Logs the state the toggle will produce. If enableState is currently true, the disable
        // event is logged. When enableState has no value, nothing is logged, but the toggle is
        // still requested.
        viewModel.enableState.value?.let {
            sendCapsuleEnableStateSaLog(!it.isEnabled)
        }
        viewModel.toggleEnableState(requireContext())
    }

    /**
     * Both events share the first argument and differ only in the second, chosen by direction.
     */
    private fun sendCapsuleEnableStateSaLog(willBeEnabled: Boolean) {
        if (willBeEnabled) BixbySaLogger.sendLog(
            "522",
            "5224"
        ) else BixbySaLogger.sendLog(
            "522",
            "5225"
        )
    }

    private fun updateAccountLinkMenu(menu: Menu) {
        val reportItem = menu.findItem(R.id.companionui_capsule_detail_report_menu)
        // The report item is hidden in every login state.
        reportItem.isVisible = false

        val menuItem = menu.findItem(R.id.companionui_capsule_detail_account_linking)

        // LogIn shows an enabled unlink title and LogOut an enabled link title. While a change is
        // in progress, the item keeps the title of the state being left but is disabled. Every
        // other state, including None, hides the item and returns before the lines below.
        val (shouldActivate, menuTitleId, isEnableMenu) = when (loginState) {
            AuthenticationState.LogIn -> {
                Triple(true, R.string.companionui_capsule_unlink_account, true)
            }
            AuthenticationState.LogOut -> {
                Triple(true, R.string.companionui_capsule_link_account, true)
            }
            AuthenticationState.ProcessingToLogIn -> {
                Triple(true, R.string.companionui_capsule_link_account, false)
            }
            AuthenticationState.ProcessingToLogOut -> {
                Triple(true, R.string.companionui_capsule_unlink_account, false)
            }
            else -> {
                menuItem.isVisible = false
                return
            }
        }
        menuItem.isVisible = shouldActivate
        menuItem.setTitle(menuTitleId)
        menuItem.isEnabled = isEnableMenu
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.companionui_capsule_detail_menu, menu)
        updateAccountLinkMenu(menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // The account item event is consumed even when the network check fails; returning false
        // lets other providers handle other items.
        if (menuItem.itemId == R.id.companionui_capsule_detail_account_linking) {
            if (checkNetworkAndShowToastIfNeed()) {
                handleAccountMenu()
            }
            return true
        }
        return false
    }

    private fun handleAccountMenu() {
        // Reads the view model's current value rather than the cached loginState; the two
        // processing states do nothing here.
        if (viewModel.authenticationState.value == AuthenticationState.LogIn) {
            showLogOutDialog()
        } else if (viewModel.authenticationState.value == AuthenticationState.LogOut) {
            viewModel.requestLogIn(requireActivity())
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        viewModel.requestRefreshAccountState(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = BixbyCapsuleDetailFragmentBinding.bind(view)
        // Lets LiveData used in the binding's expressions update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel
        initUi(binding)

        // Tied to the view lifecycle, so the provider is removed when the view is destroyed and a
        // recreated view does not add a second copy.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    companion object {
        // The named forms DetailResultCallback and DetailDialogClickListener call.
        @JvmStatic
        fun onCapsuleChanged(fragment: BixbyCapsuleDetailFragment, capsule: Capsule): Any {
            fragment.activity?.title = capsule.header.capsuleName
            return Unit
        }

        @JvmStatic
        fun onLoginStateChanged(fragment: BixbyCapsuleDetailFragment, state: AuthenticationState): Any {
            // loginState must be set before the invalidate, because the rebuilt menu reads the
            // cached field, not the LiveData.
            fragment.loginState = state
            fragment.activity?.invalidateOptionsMenu()
            return Unit
        }

        /** Cancel on the confirm dialog closes it (DialogButtonClickListener 4). */
        @JvmStatic
        fun onLongClickDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onPositiveClick(action: () -> Unit, dialog: DialogInterface?, which: Int) {
            // Only runs the action; the AlertDialog closes itself after a button click.
            action()
        }
    }
}
