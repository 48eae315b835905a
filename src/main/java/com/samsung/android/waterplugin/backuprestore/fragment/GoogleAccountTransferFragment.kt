package com.samsung.android.waterplugin.backuprestore.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.backuprestore.GoogleAccountListener
import com.samsung.android.companionservice.budscontroller.util.CallbackRunnable
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient

/**
 * The phone's Google accounts as the watch can take them: the list the companion service reports,
 * a tap on an account to remove it from the watch, and a button that copies the accounts to the
 * watch (GoogleAccountTransferActivity).
 */
class GoogleAccountTransferFragment : Fragment() {

    val adapter = GoogleAccountListAdapter(this)

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Account lists arrive on a binder thread and are shown on the main thread. */
    private val accountListener = object : GoogleAccountListener.Stub() {
        override fun updateAccountInfo(accountInfo: Bundle?) {
            val emails = accountInfo?.getStringArrayList(KEY_GA_ACCOUNT_INFO) ?: ArrayList()
            Log.i(TAG, "updateAccountInfo() - accounts : ${emails.size}")
            mainHandler.post(CallbackRunnable(emails, this@GoogleAccountTransferFragment, 21))
        }

        override fun onResultRemoveAccount(isSuccess: Boolean) {
            Log.i(TAG, "onResultRemoveAccount() - isSuccess : $isSuccess")
            if (isSuccess) {
                requestAccounts()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.google_account_transfer_fragment_wp_face, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.google_account_transfer_title_wp_face)
        view.findViewById<RecyclerView>(R.id.google_account_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GoogleAccountTransferFragment.adapter
        }
        view.findViewById<View>(R.id.add_google_account).setOnClickListener(ClickRouter(this, 4))
    }

    override fun onStart() {
        super.onStart()
        try {
            CompanionServiceClient.instance.companionService?.setGoogleAccountListener(accountListener)
        } catch (e: Exception) {
            Log.e(TAG, "setGoogleAccountListener() : Exception : $e")
        }
        requestAccounts()
    }

    override fun onStop() {
        try {
            CompanionServiceClient.instance.companionService?.setGoogleAccountListener(null)
        } catch (e: Exception) {
            Log.e(TAG, "setGoogleAccountListener(null) : Exception : $e")
        }
        super.onStop()
    }

    /** Asks the companion service for the accounts; they arrive through the listener. */
    fun requestAccounts() {
        try {
            CompanionServiceClient.instance.companionService?.requestGoogleAccount(CompanionServiceClient.instance.getDeviceId())
        } catch (e: Exception) {
            Log.e(TAG, "requestGoogleAccount() : Exception : $e")
        }
    }

    /** Asks before removing the account from the watch. */
    fun confirmRemove(email: String) {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.google_account_remove_title_wp_face, email))
            .setPositiveButton(R.string.google_account_remove_button_wp_face) { _, _ ->
                try {
                    CompanionServiceClient.instance.companionService?.requestRemoveGoogleAccount(email)
                } catch (e: Exception) {
                    Log.e(TAG, "requestRemoveGoogleAccount() : Exception : $e")
                }
            }
            .setNegativeButton(R.string.google_account_cancel_button_wp_face, null)
            .show()
    }

    /** The accounts of the phone, one row each. */
    class GoogleAccountListAdapter(val fragment: GoogleAccountTransferFragment) :
        RecyclerView.Adapter<GoogleAccountListAdapter.ViewHolder>() {

        val accounts = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                this,
                LayoutInflater.from(parent.context).inflate(R.layout.google_account_item_wp_face, parent, false)
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.email.text = accounts[position]
            holder.itemView.setOnClickListener(ClickRouter(holder, 5))
        }

        override fun getItemCount(): Int = accounts.size

        class ViewHolder(val adapter: GoogleAccountListAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
            val email: TextView = itemView.findViewById(R.id.google_account_id)

            companion object {
                /** A tap on an account offers to remove it from the watch. */
                @JvmStatic
                fun onAccountItemClick(holder: ViewHolder, view: View) {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        holder.adapter.fragment.confirmRemove(holder.adapter.accounts[position])
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "GoogleAccountTransferFragment"

        /** The key under which the companion service lists the account emails. */
        const val KEY_GA_ACCOUNT_INFO = "GoogleAccountInfo"

        /** Shows the account list the companion service reported. */
        @JvmStatic
        fun updateItemList(list: ArrayList<*>, fragment: GoogleAccountTransferFragment) {
            fragment.adapter.accounts.clear()
            list.forEach { fragment.adapter.accounts.add(it.toString()) }
            fragment.adapter.notifyDataSetChanged()
        }

        /** Copies the phone's accounts to the watch. */
        @JvmStatic
        fun onTransferClick(fragment: GoogleAccountTransferFragment, view: View) {
            val context = fragment.context ?: return
            val intent = Intent()
            intent.setClassName(context, "com.samsung.android.companionservice.oobe.GoogleAccountTransferActivity")
            intent.putExtra("device_address", CompanionServiceClient.instance.getDeviceId())
            context.startActivity(intent)
        }
    }
}
