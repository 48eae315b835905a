/*
 * Shows the device's quick messages in a list where rows can be selected and dragged into a new
 * order. onCreate loads the messages from CompanionServiceClient and wraps each in a
 * CheckableMessageItem in messageInfoList. The list is shown through ResponseListAdapter, and an
 * ItemTouchHelper handles dragging. ReorderItemTouchCallback reaches this activity through the
 * adapter, swaps entries in messageInfoList and sets messageListUpdated. On back press, that flag
 * decides whether saveMessageList sends the new order. Selection lives in each item's selected
 * field, and updateTitle reads the count of selected items to set the title and the delete button.
 */
package com.samsung.android.waterplugin.quickresponses.activity

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.QuickMessageType
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.quickresponses.adapter.ResponseListAdapter
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.waterplugin.utils.SALogUtil

class EditCustomResponsesActivity : AppCompatActivity() {
    /**
     * Set by the reorder callback when a row moves. saveMessageList sends only while it is true
     * and then clears it, so repeated saves send a change once.
     */
    @JvmField
    var messageListUpdated = false
    @JvmField
    var messageInfoList = ArrayList<CheckableMessageItem>()
    /** The device whose messages the store holds. */
    var messageStoreDevice: String? = null

    @JvmField
    val adapter = ResponseListAdapter(this, this)

    var messageList: RecyclerView? = null
    @JvmField
    var allCheckBox: CheckBox? = null
    /**
     * onResume reapplies this value to the all checkbox, but only while that box is checked.
     */
    @JvmField
    var allCheckBoxSelected = false
    var deleteButton: Button? = null
    var titleTextView: TextView? = null
    var titleText = ""
    var messageType = QuickMessageType.QUICK_MESSAGE

    var deviceId: String = ""
    var messageCardView: CardView? = null
    /**
     * Rows can be dragged only up or down. The swipe flags are 0, so swiping is off. The helper is
     * created on first use in onCreate.
     */
    val itemTouchHelper by lazy {
        ItemTouchHelper(ReorderItemTouchCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0))
    }

    override fun onBackPressed() {
        QRLog.d(TAG, "[onBackPressed]")

        // Without a reorder, back only finishes the activity and nothing is sent.
        if (messageListUpdated) {
            QRLog.d(TAG, "[onBackPressed] order change detected, save changes")
            SALogUtil.insertSALog(
                "INPP110",
                "INPE1045",
                "Reordered response"
            )
            saveMessageList()
        }

        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QRLog.d(TAG, "[onCreate]")
        // Uses the "deviceId" intent extra, then the current device id, and otherwise an empty
        // string.
        deviceId = intent.getStringExtra("deviceId") ?: HostManagerUtils.getCurrentDeviceID(this).orEmpty()
        setContentView(R.layout.activity_edit_quick_responses)
        val toolbar = findViewById<Toolbar>(R.id.quick_message_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false) // Hide default title
        }

        titleText = getString(R.string.quick_response_select_or_reorder)

        // Quick message settings
        QRLog.d(TAG, "Apps settings Quick message")
        messageType = QuickMessageType.QUICK_MESSAGE

        // Device ID
        val device = CompanionServiceClient.instance.getUserLastSelectedDevice()
        if (device != null) {
            messageStoreDevice = device
        }

        // Load list of message strings
        val messageItems: MutableList<QuickMessageItem> = ArrayList(CompanionServiceClient.instance.getQuickMessageList(deviceId))
        val checkableMessageItems: MutableList<CheckableMessageItem> = mutableListOf()
        messageItems.forEach { messageItem ->
            checkableMessageItems.add(CheckableMessageItem(messageItem))
        }
        // The cast depends on toMutableList giving an ArrayList.
        this.messageInfoList = checkableMessageItems.toMutableList() as ArrayList<CheckableMessageItem>
        this.messageInfoList.forEach {
            // Only unaltered items get their text from resources. Altered items keep the
            // stringValue they arrived with.
            if (!it.messageItem.isAltered) {
                it.messageItem.stringValue = getMessageText(it.messageItem.stringDID)
            }
        }
        QRLog.i(TAG, "messageInfoList.size [" + this.messageInfoList.size + "]")

        // This runs before the RecyclerView has the adapter. The notify after setAdapter below
        // refreshes the attached list.
        adapter.notifyDataSetChanged()

        messageList = findViewById<RecyclerView>(R.id.quick_message_list)
        messageCardView = findViewById(R.id.quickMessageCardView)

        deleteButton = findViewById(R.id.deletButton)
        // Stays hidden until updateTitle finds at least one selected row.
        deleteButton?.visibility = View.GONE
        deleteButton?.let { SharedUIUtils.setHighLightButton(it) }

        allCheckBox = findViewById(R.id.allCheckBox)
        titleTextView = findViewById(R.id.titleTextView)
        titleTextView?.text = titleText
        allCheckBox?.setChecked(false)
        allCheckBox?.let { checkBox ->
            val resources: Resources? = resources
            if (resources != null) {
                resources.getDimensionPixelSize(R.dimen.quick_responses_all_checkbox_extended_left_size)

                val allCheckBoxPadding = resources.getDimensionPixelSize(R.dimen.quick_responses_all_checkbox_extended_left_size)
                val top = resources.getDimensionPixelSize(R.dimen.quick_responses_all_checkbox_extended_top_size)
                val right = resources.getDimensionPixelSize(R.dimen.quick_responses_all_checkbox_extended_right_size)
                val bottom = resources.getDimensionPixelSize(R.dimen.quick_responses_all_checkbox_extended_bottom_size)
                // Enlarges the checkbox's tap area on each side by the dimension values above.
                SharedUIUtils.expandTouchArea(checkBox, allCheckBoxPadding, top, right, bottom)
            }
        }
        allCheckBox?.let {
            // The shared click listener class tells its callers apart by the int: 0 for the all
            // checkbox and 1 for the delete button.
            it.setOnClickListener(
                EditCustomResponsesActivityClickListener(this@EditCustomResponsesActivity, 0)
            )
        }
        messageList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.setAdapter(adapter)
        }
        deleteButton?.let {
            it.setOnClickListener(
                EditCustomResponsesActivityClickListener(this@EditCustomResponsesActivity, 1)
            )
        }

        // The box was just set unchecked, so this only clears it again if it is somehow checked.
        allCheckBox?.isChecked?.let {
            QRLog.d(TAG, "[allCheckBox] all checkbox is checked: [$it]")
            if (it) {
                allCheckBox?.isChecked = false
            }
        }
        adapter.notifyDataSetChanged()

        // Attached only after the RecyclerView is found and given its adapter, so drags act on the
        // loaded list.
        itemTouchHelper.attachToRecyclerView(messageList)

        // Gives screen readers the reorder instructions for the list card.
        messageCardView?.contentDescription = getString(R.string.quick_response_talkback_reorder_guide_text)
    }

    override fun onRestart() {
        QRLog.d(TAG, "[onRestart]")
        super.onRestart()
    }

    override fun onResume() {
        QRLog.d(TAG, "[onResume]")
        super.onResume()

        val isAllCheckBoxSelected = allCheckBoxSelected
        val isMessageListUpdated = messageListUpdated
        val selectedCount: Int = getSelectedCount()
        QRLog.d(
            TAG,
            "[onResume] isAllCheckBoxSelected [$isAllCheckBoxSelected] isMessageListUpdated: [$isMessageListUpdated] selectedCount: [$selectedCount]"
        )
        // An unchecked box stays unchecked here. A checked box takes the saved allCheckBoxSelected
        // value.
        allCheckBox?.isChecked?.let {
            QRLog.d(TAG, "[onResume] all readio button is checked: [$it]")
            if (it) {
                allCheckBox?.isChecked = allCheckBoxSelected
            }
        }
    }

    override fun onStart() {
        QRLog.d(TAG, "[onStart]")
        super.onStart()
    }

    fun getSelectedCount(): Int {
        // Counts rows whose selected flag is true. For example, 5 rows with 2 ticked gives 2.
        return messageInfoList.count { it.selected }
    }

    /**
     * Returns true only if every row is selected, so an empty list gives true. For example, 3 rows
     * with 2 selected gives false.
     */
    fun isAllSelected(): Boolean {
        var result = true
        val selectedItemCount: Int = getSelectedCount()
        val totalCount = messageInfoList.size
        // The counts are only logged, and the result comes from the loop below.
        QRLog.i(TAG, "[isAllSelected] selectedItemCount: [$selectedItemCount] totalCount: [$totalCount]")
        messageInfoList.forEach {
            result = result && it.selected
        }
        return result
    }

    /** The text of a quick message: the app's string named by its id, or the id itself. */
    private fun getMessageText(stringDID: String): String {
        // getIdentifier returns 0 when no string resource has that name. In that case the id text
        // itself is shown.
        val id = resources.getIdentifier(stringDID, "string", packageName)
        return if (id != 0) getString(id) else stringDID
    }

    fun saveMessageList() {
        if (messageListUpdated) {
            // Copies the items in their current display order, so a dragged order is saved as
            // shown.
            val messageList = mutableListOf<QuickMessageItem>()
            messageInfoList.forEach {
                messageList.add(it.messageItem)
            }
            QRLog.i(TAG, "[sendMessageListToWearable] messageType: [$messageType] messageCount: [${messageInfoList.size}]")
            // Sends the whole list for the device, not only the moved entries.
            CompanionServiceClient.instance.updateQuickMessage(deviceId, messageList)
            messageListUpdated = false
        } else {
            QRLog.i(TAG, "[sendMessageListToWearable] no update to send")
        }
    }

    fun updateTitle() {
        val selectedCount: Int = getSelectedCount()
        // With 0 selected, the default title shows and delete hides. With 2 selected,
        // list_selected is formatted with 2 and delete shows.
        if (selectedCount == 0) {
            titleText = getString(R.string.quick_response_select_or_reorder)
            deleteButton?.visibility = View.GONE
        } else {
            titleText = getString(R.string.list_selected, selectedCount)
            deleteButton?.visibility = View.VISIBLE
        }

        titleTextView?.text = titleText
    }

    companion object {
        const val DEFAULT_COUNT = 0
        private const val TAG = "EditCustomResponsesActivity"
    }
}
