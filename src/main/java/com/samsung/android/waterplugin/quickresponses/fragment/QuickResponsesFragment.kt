package com.samsung.android.waterplugin.quickresponses.fragment

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionapps.musictransfer.dialog.DialogShowListener
import com.samsung.android.companionapps.samsungaccount.utils.DismissDispatcher
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.watchapps.common.QRLog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.quickresponses.adapter.QuickResponseListAdapter
import com.samsung.android.waterplugin.watchapps.common.utils.QuickResponseKeyboardAutoLaunchEditText

/**
 * The watch's quick responses settings: message suggestions, custom responses (with the way to
 * edit them) and emoji responses, each a switch sent to the watch (see [ResponseClickListener]).
 * The watch's current settings are asked for when the screen opens and follow the watch's
 * settings events. Opened with "LAUNCH_ADD_QUICK_RESPONSES" it goes straight on to editing.
 * The responses (the companion's quick message list) are listed under the custom responses
 * switch, then an "add" row; a row opens the add-or-edit dialog, whose text replaces the row's
 * response (or is added) and is sent to the watch through the companion.
 */
class QuickResponsesFragment : Fragment() {

    val logTag = "QuickResponsesFragment"
    var deviceId: String = ""
    var emojiResponsesEnabled = false
    var customResponsesEnabled = false
    var suggestedReplySupported = false
    var isEditResponses = false
    var showingDialog = false
    var messageSuggestionSwitch: CompoundButton? = null
    var customResponsesSwitch: CompoundButton? = null
    private var emojiResponsesSwitch: CompoundButton? = null
    private val watchAppsEventListener = WatchAppsEventListener2(this)

    val hostActivity: Activity? get() = activity

    /** The emoji row takes input only while emoji responses are on. */
    val isEmojiEnabled: Boolean get() = emojiResponsesEnabled

    /** No response is edited while one of the screen's dialogs is showing. */
    val isLocked: Boolean get() = showingDialog

    val customResponseSwitch: CompoundButton? get() = customResponsesSwitch

    /** The custom responses shown in the list; a new one is added after them. */
    val responses = ArrayList<String>()

    val addPosition: Int get() = responses.size

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.quick_responses_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = activity?.intent?.getStringExtra("deviceId") ?: CompanionServiceClient.instance.getDeviceId()
        messageSuggestionSwitch = view.findViewById(R.id.quick_responses_message_suggestion_switch)
        customResponsesSwitch = view.findViewById(R.id.quick_responses_custom_switch)
        emojiResponsesSwitch = view.findViewById(R.id.quick_responses_emoji_switch)
        emojiResponsesSwitch?.setOnClickListener(ResponseClickListener(this, 0))
        view.findViewById<View>(R.id.quick_responses_edit).setOnClickListener(ResponseClickListener(this, 1))
        messageSuggestionSwitch?.setOnClickListener(ResponseClickListener(this, 3))
        customResponsesSwitch?.setOnClickListener(ResponseClickListener(this, 4))
        view.findViewById<RecyclerView>(R.id.quickResponseRecyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = QuickResponseListAdapter(this)
        }
        CompanionServiceClient.instance.registerWatchAppsEventListener(watchAppsEventListener, LISTENER_ID)
        getSettingsValueFromCompanionClient()
        loadResponses()
        if (activity?.intent?.getBooleanExtra("LAUNCH_ADD_QUICK_RESPONSES", false) == true) {
            view.findViewById<View>(R.id.quick_responses_edit).performClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the edit screen: the list may have changed there.
        if (isEditResponses) {
            isEditResponses = false
            getSettingsValueFromCompanionClient()
            loadResponses()
        }
    }

    override fun onDestroyView() {
        CompanionServiceClient.instance.unregisterWatchAppsEventListener(LISTENER_ID)
        messageSuggestionSwitch = null
        customResponsesSwitch = null
        emojiResponsesSwitch = null
        super.onDestroyView()
    }

    /** Reads the watch's quick responses settings and shows them. */
    fun getSettingsValueFromCompanionClient() {
        val settings = CompanionServiceClient.instance.getQuickResponseSettings(deviceId) ?: run {
            QRLog.i(logTag, "[getSettingsValueFromCompanionClient] no settings")
            return
        }
        suggestedReplySupported = settings.suggestedReplySupportStatus
        customResponsesEnabled = settings.customResponses
        emojiResponsesEnabled = settings.emojiResponses
        messageSuggestionSwitch?.isChecked = settings.messageSuggestions
        customResponsesSwitch?.isChecked = settings.customResponses
        updateCustomResponsesUi()
        updateEmojiResponsesView(emojiResponsesEnabled)
        updateMessageSuggestionUi()
    }

    /** Makes the shown switches agree with the values last taken from the watch. */
    fun syncSettings() {
        customResponsesSwitch?.isChecked = customResponsesEnabled
        emojiResponsesSwitch?.isChecked = emojiResponsesEnabled
    }

    /** Brings the shown switches up to date before an edit is asked for. */
    fun prepare() = syncSettings()

    /** The companion's quick messages as the list shows them: a stored message by its own string. */
    private fun loadResponses() {
        responses.clear()
        CompanionServiceClient.instance.getQuickMessageList(deviceId).forEach { responses.add(textOf(it)) }
        view?.findViewById<RecyclerView>(R.id.quickResponseRecyclerView)?.adapter?.notifyDataSetChanged()
    }

    private fun textOf(item: QuickMessageItem): String {
        if (item.isAltered) return item.stringValue
        val id = resources.getIdentifier(item.stringDID, "string", requireContext().packageName)
        return if (id != 0) getString(id) else item.stringDID
    }

    /**
     * The add-or-edit dialog on the response at [position] ([addPosition] adds one). While it
     * shows, the screen is locked (no other edit starts).
     */
    fun editResponse(position: Int) {
        val context = context ?: return
        val input = QuickResponseKeyboardAutoLaunchEditText(context, null)
        input.id = R.id.quickResponseText
        input.setText(responses.getOrNull(position).orEmpty())
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.quick_responses_custom_wp_face)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ -> saveResponse(position, input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener(DialogShowListener(this, 1))
        dialog.setOnDismissListener(DismissDispatcher(this, 7))
        showingDialog = true
        dialog.show()
        input.requestFocus()
        input.pendingFocusRequest = true
        input.showKeyboardWhenFocused()
    }

    /**
     * Puts [text] at [position] of the companion's quick message list (after it for a new one)
     * and sends the list to the watch; an empty response is refused.
     */
    fun saveResponse(position: Int, text: String) {
        val response = text.trim()
        if (response.isEmpty()) {
            QRLog.i(logTag, "[saveResponse] empty response refused")
            return
        }
        val messages = ArrayList(CompanionServiceClient.instance.getQuickMessageList(deviceId))
        val edited = QuickMessageItem(messages.getOrNull(position)?.stringDID.orEmpty(), response, true)
        if (position < messages.size) messages[position] = edited else messages.add(edited)
        CompanionServiceClient.instance.updateQuickMessage(deviceId, messages)
        loadResponses()
    }

    fun updateEmojiResponsesView(enabled: Boolean) {
        emojiResponsesSwitch?.isChecked = enabled
    }

    /** The edit row is offered only while custom responses are on. */
    fun updateCustomResponsesUi() {
        view?.findViewById<View>(R.id.quick_responses_edit)?.isEnabled = customResponsesEnabled
    }

    fun refreshCustomResponsesView(enabled: Boolean) {
        customResponsesSwitch?.isChecked = enabled
        updateCustomResponsesUi()
    }

    /** Message suggestions need the watch's suggested replies. */
    fun updateMessageSuggestionUi() {
        messageSuggestionSwitch?.isEnabled = suggestedReplySupported
    }

    companion object {
        private const val LISTENER_ID = 109
    }
}
