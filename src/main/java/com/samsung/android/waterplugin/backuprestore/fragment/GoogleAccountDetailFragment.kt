/*
 * Builds its layout in code: a vertical LinearLayout holding an account TextView and two buttons,
 * each given a GoogleAccountDetailClickListener with the fragment and its own index. The account
 * text is filled in onResume rather than at creation, so coming back from the account choice shows
 * the current GoogleAccountsModel.email. The view reference is dropped in onDestroyView, so the
 * fragment holds no view between view lifetimes.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.viewmodel.GoogleAccountsModel

/**
 * The Google account the watch's data is backed up with (GoogleAccountsModel.email), with backup
 * and restore. A tap on the account opens the account choice (GoogleAccountTransferFragment);
 * "Back up now" and "Restore" open the backup and the restore screens.
 */
class GoogleAccountDetailFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime. onResume writes through ?., so a missing view is skipped.
     */
    private var accountView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        val account = TextView(ctx)
        // setPadding takes pixels, not dp.
        account.setPadding(48, 48, 48, 48)
        account.setOnClickListener(GoogleAccountDetailClickListener(this, 0))
        root.addView(account)
        accountView = account
        val backup = Button(ctx)
        backup.setText(R.string.backup_now)
        backup.setOnClickListener(GoogleAccountDetailClickListener(this, 1))
        root.addView(backup)
        val restore = Button(ctx)
        restore.setText(R.string.button_restore)
        restore.setOnClickListener(GoogleAccountDetailClickListener(this, 2))
        root.addView(restore)
        return root
    }

    override fun onResume() {
        super.onResume()
        // A null email shows as empty text.
        accountView?.text = GoogleAccountsModel.email.orEmpty()
    }

    override fun onDestroyView() {
        accountView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onAccountClick(fragment: GoogleAccountDetailFragment, view: View?) {
            // Each handler does nothing without a context.
            val ctx = fragment.context ?: return
            Navigator.startSecondLvlFragment(ctx, GoogleAccountTransferFragment::class.java)
        }

        @JvmStatic
        fun onBackupNowClick(fragment: GoogleAccountDetailFragment, view: View?) {
            val ctx = fragment.context ?: return
            Navigator.startSecondLvlFragment(ctx, BackupFragment::class.java)
        }

        @JvmStatic
        fun onRestoreClick(fragment: GoogleAccountDetailFragment, view: View?) {
            val ctx = fragment.context ?: return
            Navigator.startSecondLvlFragment(ctx, RestoreFragment::class.java)
        }
    }
}
