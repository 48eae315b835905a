/*
 * A home page that hosts view objects instead of drawing its own items. In onViewCreated,
 * BNRViewHandler returns up to two IBNRView objects, which are kept in bnrViews. Every later
 * lifecycle step, connection change and age status is passed to all of them in list order.
 * Requests from those views come back through itemClickListener. The companion methods open the
 * backup, restore and delete pages.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.log.Log
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.bnrlistener.BNROperationListener
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.BNRViewHandler
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRView
import com.samsung.android.waterplugin.backuprestore.fragment.bnrmainview.listener.IBNRViewItemClickListener
import com.samsung.android.waterplugin.backuprestore.utils.BNRAgreementDialog
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.viewmodel.BackupRestoreMainViewModel

/**
 * The backup and restore home page. [BNRViewHandler] picks the menu that fits the watch (old,
 * Smart Switch or kids mode); this page forwards its lifecycle, the connection and the user's age
 * to it, and answers its requests for sign-in and the China data agreement.
 */
class BackupRestoreMainFragment : BaseFragment() {
    private val TAG = " [BackupRestore] [BackupRestoreMainFragment]"

    private lateinit var viewModel: BackupRestoreMainViewModel
    /**
     * Empty until onViewCreated, so lifecycle calls made before then reach no view.
     */
    private val bnrViews = ArrayList<IBNRView>()
    /**
     * Replaced as a whole by updateItemList. The setter is private, so only this class and its
     * companion assign it.
     */
    var itemList: ArrayList<*> = ArrayList<Any>()
        private set

    private val itemClickListener = object : IBNRViewItemClickListener {
        // The launch carries REQUEST_SA_SIGN_IN as its request code.
        override fun onRequestedSASignIn() {
            SamsungAccountUtils.launchSamsungAccountLogin(activity, REQUEST_SA_SIGN_IN)
        }

        override fun onRequestedChinaDeltaAgreementCheck() {
            val ctx = context ?: return
            // The dialog's answer goes to every hosted view. Without a context the check is
            // dropped, and no view hears back.
            BNRAgreementDialog(ctx, object : BNRAgreementDialog.CallBack {
                override fun disAgreeButtonClicked() = bnrViews.forEach { it.onCompletedChinaDeltaAgreementCheck(false) }
                override fun agreeButtonClicked() = bnrViews.forEach { it.onCompletedChinaDeltaAgreementCheck(true) }
                override fun doAction() = Unit
            }).show()
        }
    }

    private val bnrOperationListener = object : BNROperationListener {
        // Only the Bluetooth state is passed on; isRemoteConnected is not used.
        override fun onReceivedConnectionResponse(isBTConnected: Boolean, isRemoteConnected: Boolean) {
            bnrViews.forEach { it.onUpdateBTConnectionStatus(isBTConnected) }
        }

        override fun saUserAgeStatus(isUserUnder14: Boolean) {
            bnrViews.forEach { it.handledBnRMenuBasedOnUserAge(isUserUnder14) }
        }

        // The response is only logged.
        override fun onReceivedWatchSASignInCompletedResponse(isWatchSASignInCompleted: Boolean) {
            Log.i(TAG, "onReceivedWatchSASignInCompletedResponse: $isWatchSASignInCompleted")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[BackupRestoreMainViewModel::class.java]
        // Set in onCreate, before onViewCreated registers the receiver, so the listener is in
        // place when connection responses arrive.
        viewModel.setBNROperationListener(bnrOperationListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.backup_restore_main_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.backup_settings))
        val ctx = requireContext()
        val watchId = deviceId ?: BNRUtil.getCurrentWatchBTAddress(ctx)
        // The activity's result registry is passed as is, and it is null when the fragment has no
        // activity.
        val handler = BNRViewHandler(activity?.activityResultRegistry, ctx, watchId, view)
        // Either call may return null, so the list holds zero, one or two views, in this order.
        handler.handleBNRView(itemClickListener)?.let { bnrViews.add(it) }
        handler.handleOldSSBNRView()?.let { bnrViews.add(it) }
        // Views get onCreate only after both have been collected.
        bnrViews.forEach { it.onCreate() }
        // Registered when the view is created but released only in onDestroy, and only if a
        // context is still there.
        viewModel.registerConnectionStateChangedReceiver(ctx)
    }

    override fun onResume() {
        super.onResume()
        bnrViews.forEach { it.onResume() }
    }

    override fun onPause() {
        // Views pause before the base class does, the reverse of the resume order.
        bnrViews.forEach { it.onPause() }
        super.onPause()
    }

    override fun onDestroy() {
        bnrViews.forEach { it.onDestroy() }
        context?.let { viewModel.unregisterConnectionStateChangedReceiver(it) }
        super.onDestroy()
    }

    companion object {
        /**
         * Request code for the sign-in screen.
         */
        private const val REQUEST_SA_SIGN_IN = 3001

        @JvmStatic
        fun onBackupClick(fragment: BackupRestoreMainFragment, view: View?) {
            // Each of these opens a second level page with the fragment's context, and does
            // nothing without one.
            fragment.context?.let { Navigator.startSecondLvlFragment(it, BackupFragment::class.java) }
        }

        @JvmStatic
        fun onRestoreClick(fragment: BackupRestoreMainFragment, view: View?) {
            fragment.context?.let { Navigator.startSecondLvlFragment(it, RestoreFragment::class.java) }
        }

        @JvmStatic
        fun onDeleteBackupClick(fragment: BackupRestoreMainFragment, view: View?) {
            fragment.context?.let { Navigator.startSecondLvlFragment(it, DeleteBackupFragment::class.java) }
        }

        /** Posted from a worker with the list the page shows. */
        @JvmStatic
        fun updateItemList(list: ArrayList<*>, fragment: BackupRestoreMainFragment) {
            fragment.itemList = list
        }
    }
}
