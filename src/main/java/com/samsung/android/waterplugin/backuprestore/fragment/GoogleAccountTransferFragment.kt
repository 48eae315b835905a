/*
 * Shows the phone's Google account names in a list and a button beneath it, with the layout built
 * in code rather than inflated. On every resume the account names are read from AccountManager and
 * pushed into the adapter through updateItemList, which replaces the whole list. Tapping a row
 * stores that row's text in GoogleAccountsModel.email. The button starts
 * GoogleAccountTransferActivity with a device address. Both kinds of click are handed to
 * ClickRouter together with the fragment or the row's holder and a number.
 */
package com.samsung.android.waterplugin.backuprestore.fragment

import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.oobe.GoogleAccountTransferActivity
import com.samsung.android.companionservice.routine.ClickRouter
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.backuprestore.utils.BNRUtil
import com.samsung.android.waterplugin.backuprestore.viewmodel.GoogleAccountsModel

/**
 * Copies the phone's Google accounts to the watch. Lists the Google accounts on the phone; the
 * transfer itself runs in [GoogleAccountTransferActivity] for the current watch.
 */
class GoogleAccountTransferFragment : BaseFragment() {
    /**
     * Created together with the fragment, so it outlives any one view; updateItemList reaches it
     * through the fragment instance.
     */
    private val adapter = GoogleAccountListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        val list = RecyclerView(ctx)
        list.layoutManager = LinearLayoutManager(ctx)
        list.adapter = adapter
        // A height of 0 with weight 1 makes the list take all the height left over after the
        // button below it.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val transfer = Button(ctx)
        transfer.setText(R.string.ok_text)
        // ClickRouter gets this fragment and the number 4; what that number selects is decided
        // inside ClickRouter.
        transfer.setOnClickListener(ClickRouter(this, 4))
        root.addView(transfer)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reading in onResume means accounts added or removed while the fragment was paused appear
        // on return; with no account of type "com.google" the list is simply empty.
        val accounts = AccountManager.get(requireContext()).getAccountsByType("com.google").map { it.name }
        updateItemList(ArrayList(accounts), this)
    }

    class GoogleAccountListAdapter : RecyclerView.Adapter<GoogleAccountListAdapter.ViewHolder>() {
        var items: List<String> = emptyList()

        class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
            companion object {
                /** The picked account is the one the transfer offers first. */
                @JvmStatic
                fun onAccountItemClick(holder: ViewHolder, view: View?) {
                    // Stores the row's text and nothing more; nothing is sent from here.
                    GoogleAccountsModel.email = holder.textView.text.toString()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val textView = TextView(parent.context)
            textView.setPadding(48, 48, 48, 48)
            val holder = ViewHolder(textView)
            // One ClickRouter per row, built around the holder, so a click knows which row's text
            // to read.
            textView.setOnClickListener(ClickRouter(holder, 5))
            return holder
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.textView.text = items[position]
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        @JvmStatic
        fun updateItemList(list: ArrayList<*>, fragment: GoogleAccountTransferFragment) {
            // Each element is turned into text with toString and the whole list is replaced, not
            // merged.
            fragment.adapter.items = list.map { it.toString() }
            // The whole data set changed, so every row is rebound.
            fragment.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onTransferClick(fragment: GoogleAccountTransferFragment, view: View?) {
            // If the fragment is no longer attached there is no context, and the click does
            // nothing.
            val ctx = fragment.context ?: return
            val intent = Intent(ctx, GoogleAccountTransferActivity::class.java)
            // The fragment's deviceId is used when set; only when it is null is the current
            // watch's Bluetooth address looked up.
            intent.putExtra("device_address", fragment.deviceId ?: BNRUtil.getCurrentWatchBTAddress(ctx))
            fragment.startActivity(intent)
        }
    }
}
