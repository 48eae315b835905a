/*
 * Holds one quick command being viewed or edited and turns it into a list of row items and a menu
 * state that the screen observes through LiveData. The host calls initialize, which copies the
 * command, starts an Rx lookup of the device type name and sets the edit mode; the count of
 * distinct saved commands is requested as soon as the object is built. Row and menu binders call
 * private handlers, which change the working copy and then rebuild either all rows or only the
 * menu. Saving and deleting go through QuickCommandModel Rx calls held in one CompositeDisposable,
 * while runs and sync requests reach the watch at deviceAddress through the send use case in
 * coroutines. previousQuickCommand keeps the last snapshot so that changes can be detected and
 * undone on cancel.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel

import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.material.search.i_2
import com.journeyapps.barcodescanner.g_2
import com.samsung.android.bixby.companion.BixbyCompanionContext
import com.samsung.android.bixby.companion.quickcommand.CommandSet
import com.samsung.android.bixby.companion.quickcommand.GetDeviceTypeDataUseCase
import com.samsung.android.bixby.companion.quickcommand.QuickCommandAlreadyExistsException
import com.samsung.android.bixby.companion.quickcommand.QuickCommandDeviceType
import com.samsung.android.bixby.companion.quickcommand.QuickCommandForm
import com.samsung.android.bixby.companion.quickcommand.QuickCommandModel
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.CompanionUiStringIds
import com.samsung.android.bixby.companionui.IdResources
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.ContainerItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.StateData
import com.samsung.android.bixby.companionui.widget.marketplace.RunnableDispatcher
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.ClickActionListener
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.DialogClickAction
import com.samsung.android.bixby.companionui.widget.quickcommand.DialogButtonClickListener
import com.samsung.android.bixby.companionui.widget.quickcommand.EmojiInputFilter
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandEditorActionListener
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.Command2
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.MenuCriteria
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEdit
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditTitle
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandKeyword
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandRunCommand
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandRunQuickly
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.data.quickCommands.QuickCommands
import com.samsung.android.companionapps.bixby.data.quickCommands.QuickCommandsList
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import com.samsung.android.companionapps.bixby.datasource.DispatcherProvider
import com.samsung.android.companionapps.bixby.datasource.SystemService
import com.samsung.android.companionapps.bixby.domain.quickcommands.SendQuickCommandUseCase
import com.samsung.android.companionapps.bixby.ext.launchWithErrorHandler
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import io.reactivex.disposables.CompositeDisposable
import java.util.Collections

/**
 * Dependencies: savedStateHandle supplies the device address, systemService the network check
 * before save and delete, the use case the watch lock check, run and sync requests,
 * dispatcherProvider the IO dispatcher for a run, and bixbyPreferenceSource the LLM flag.
 */
class QuickCommandEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val systemService: SystemService,
    private val quickCommandUseCase: SendQuickCommandUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val bixbyPreferenceSource: BixbyPreferenceSource
) : ViewModel() {

    /**
     * DEFAULT makes cancel finish through onEditingFinishedAction and logs saves with keyword and
     * command count; RECOMMENDED makes the menu skip the comparison with the snapshot; MY_COMMANDS
     * is passed on as a menu criterion.
     */
    enum class EntryType {
        DEFAULT, RECOMMENDED, MY_COMMANDS
    }

    // callbacks set by the hosting screen
    var onEditingFinishedAction: (() -> Unit)? = null
    /**
     * Called from pickCapsule with the index the command dialog was opened for, which is -1 for a
     * new command.
     */
    var onPickCapsule: ((commandIndex: Int) -> Unit)? = null
    /**
     * Called only when edit mode is switched off, never when it is switched on.
     */
    var onChangeEditing: (() -> Unit)? = null

    /**
     * Decides row flags, which binder a command row gets and how back is handled; changed only
     * through setEditing, so the snapshot and rebuild happen with it.
     */
    private var isEditing = false
    /**
     * Holds every Rx subscription made here; onCleared disposes it, so results arriving after that
     * are not delivered.
     */
    private val disposable = CompositeDisposable()

    private val _menuItem = MutableLiveData<StateData>()
    private val _items = MutableLiveData<List<AppendableTextItem>>()
    private val _isLoading = MutableLiveData<Boolean>(false)

    /**
     * Set from a QuickCommandAlreadyExistsException; while it is non-empty, hasNewQuickCommand
     * returns false and the keyword row receives it.
     */
    private var duplicatedDeviceTypeName = ""
    /**
     * Filled asynchronously for deviceType; stays empty until the lookup succeeds and is cleared
     * on failure.
     */
    private var deviceTypeName = ""

    /**
     * Snapshot taken in initialize and on entering edit mode; compared with quickCommand to detect
     * changes and restored on cancel.
     */
    private var previousQuickCommand = QuickCommandEdit()
    private var quickCommand = QuickCommandEdit()
    private var entryType = EntryType.DEFAULT
    /**
     * -1 until the distinct count arrives, so the max-count menu flag stays false before that.
     */
    private var quickCommandCount = -1

    /**
     * Empty means save creates a new command; otherwise save edits, and delete removes, the
     * command with this id.
     */
    private var uniqueId = ""
    var deviceType = ""
    var locale = ""

    /**
     * Read once, on first use, from the saved-state key device_address, and empty when absent;
     * every watch call and the navigation after a save use it.
     */
    val deviceAddress: String by lazy {
        savedStateHandle.get<String>("device_address") ?: ""
    }

    /**
     * Exposed as MutableLiveData; saveQuickCommand sets it true and both save results set it back
     * to false.
     */
    val isLoading: MutableLiveData<Boolean>
        get() = _isLoading

    val items: LiveData<List<AppendableTextItem>>
        get() = _items

    val menuItem: LiveData<StateData> get() = _menuItem

    /**
     * Posted from the IO coroutine of a run: LOCKED when the watch reported locked and nothing was
     * sent, NO_LOCKED after the commands were sent.
     */
    private val _watchLockStatus = MutableLiveData<WatchLockStatus>()
    val watchLockStatus: LiveData<WatchLockStatus> get() = _watchLockStatus

    enum class WatchLockStatus {
        LOCKED, NO_LOCKED
    }

    /**
     * The count request starts at construction, before initialize, so the max flag can reach the
     * menu early.
     */
    init {
        updateQuickCommandCount()
    }

    /**
     * Order matters: entryType is set before anything builds a menu, and the command is copied
     * before setEditing, so entering edit mode snapshots and renders the passed values. With
     * isEditing false, no rows appear until the device type lookup succeeds or createView is
     * called. locale defaults to the current Bixby language and goes into the save form.
     */
    fun initialize(
        type: EntryType,
        deviceTypeIn: String,
        quickCommand: QuickCommandEdit,
        isEditing: Boolean = false,
        uniqueId: String = "",
        locale: String = BixbyCompanionContext.getBixbyLanguage()
    ) {
        BLog.d(TAG, "type $type quickCommand $quickCommand")
        this.entryType = type
        updateDeviceType(deviceTypeIn)
        updateQuickCommand(quickCommand)
        setEditing(isEditing)
        this.uniqueId = uniqueId
        this.locale = locale
    }

    /**
     * Reads the flag from preferences on each call; no state in this class depends on it.
     */
    fun isLlmBased(): Boolean {
        return bixbyPreferenceSource.isLlmBased
    }
    //region event handlers

    fun moveCommand(from: Int, to: Int) {
        // Both indices must lie in range or nothing happens; the two entries are swapped, not
        // shifted, so moving 0 to 2 on [A, B, C] gives [C, B, A]. The row list is not rebuilt,
        // only the menu is reposted.
        with(quickCommand) {
            if (from >= commands.indices.first && from <= commands.indices.last &&
                to >= commands.indices.first && to <= commands.indices.last
            ) {
                Collections.swap(commands, from, to)
            }
        }
        _menuItem.postValue(createMenuItem())
    }

    /**
     * Returns false outside edit mode so the caller handles back itself, otherwise true. With a
     * savable change, a dialog offers save, discard (which runs cancelEditing) and cancel; without
     * one, editing is cancelled at once.
     */
    fun onBackPressed(context: Context): Boolean {
        if (!isEditing) {
            return false
        }

        if (hasNewQuickCommand()) {
            val saveAction: () -> Unit = { saveOnBackPressed(context) }
            val discardAction: () -> Unit = { cancelOnBack() }
            AlertDialog.Builder(context).run {
                setMessage(CompanionUiStringIds.companionui_qc_cancel_dialog_text)

                setPositiveButton(CompanionUiStringIds.companionui_qc_save, g_2(saveAction, 2))

                setNegativeButton(
                    CompanionUiStringIds.companionui_qc_cancel_dialog_discard,
                    g_2(discardAction, 3)
                )

                setNeutralButton(
                    CompanionUiStringIds.companionui_qc_cancel,
                    DialogButtonClickListener(1)
                )

                show()
            }
        } else {
            cancelEditing()
        }

        return true
    }

    /**
     * Disposing stops any pending count, device type, save and delete subscription.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    /**
     * Index -1 appends a new CommandSet unless the text is empty; any other index replaces that
     * entry, and an out-of-range index changes nothing, though the view is still rebuilt.
     * capsuleId defaults to empty, so an edit made without one drops the capsule of the entry it
     * replaces.
     */
    fun updateCommand(index: Int, command: String, capsuleId: String = "") {
        if (index == -1) {
            // an empty command is not added
            if (command.isEmpty()) {
                return
            }
            // add new command
            quickCommand.commands.add(CommandSet(command, capsuleId))
        } else {
            // edit existing command
            val commandSet = CommandSet(command, capsuleId)
            if (index >= 0 && index < quickCommand.commands.size) {
                quickCommand.commands[index] = commandSet
            }
        }

        createView()
    }

    //endregion

    fun createView() {
        // Rebuilds the whole row list in a fixed order: keyword title and row, command title, rows
        // and the add or max-error row, run-quickly title and switch, run button, description.
        // postValue lets this run from Rx and coroutine callbacks as well as the main thread, and
        // the menu is reposted with it.
        _items.postValue(mutableListOf<AppendableTextItem>().apply {
            addAll(createKeywordItem())
            addAll(createCommandItem())
            addAll(createRunQuicklyItem())
            add(createRunCommandItem())
            add(createDescriptionItem())
        })

        _menuItem.postValue(createMenuItem())
    }

    //region item creation
    private fun createKeywordItem(): List<AppendableTextItem> {
        val item = mutableListOf<AppendableTextItem>()
        // The title carries deviceTypeName, which is empty until the lookup returns.
        item.add(createTitleItem(R.string.companionui_qc_what_you_say_to_bixby, deviceTypeName))
        BLog.d(TAG, "createKeywordItem duplicatedDeviceTypeName $duplicatedDeviceTypeName")
        // Values are copied into locals, so the row holds the state of this build.
        val currentKeyword = quickCommand.keyword
        val editingNow = isEditing
        val duplicatedName = duplicatedDeviceTypeName
        item.add(
            ContainerItem(
                QuickCommandKeyword(
                    keyword = currentKeyword,
                    isEditing = editingNow,
                    duplicatedDeviceTypeName = duplicatedName,
                    clickable = true
                ),
                CompanionUiLayoutIds.companionui_quick_command_keyword_item
            ).apply {
                // CONTENT enters edit mode, CLEAR drops the duplicate name without a rebuild, and
                // EDIT receives the typed text, which must be a String.
                putBinder("CONTENT") { context -> startKeywordEdit(context) }
                putBinder("CLEAR") { context -> clearDuplicateName(context) }
                viewBinders["EDIT"] = BiConsumerCallback<Context?, Any?> { context: Context?, data: Any? ->
                    updateKeyword(context, data as String)
                }
            }
        )
        return item
    }

    private fun createCommandItem(): List<AppendableTextItem> {
        val item = mutableListOf<AppendableTextItem>()
        item.add(createTitleItem(R.string.companionui_qc_what_bixby_does))
        val uiCommandItems = mutableListOf<AppendableTextItem>()
        // Each row gets three flags: editing; a second that is true only when editing with more
        // than one command; and a third that is true when editing and either several commands
        // exist or this one has text. With one empty command in edit mode, the second and third
        // are both false.
        quickCommand.commands.forEachIndexed { index, command ->
            uiCommandItems.add(
                ContainerItem(
                    Command2(
                        isEditing,
                        isEditing && quickCommand.commands.size > 1,
                        isEditing && (quickCommand.commands.size > 1 || command.command.isNotEmpty()),
                        command, index
                    ),
                    CompanionUiLayoutIds.companionui_qc_edit_command_item
                ).also {
                    // In edit mode a tap opens the dialog for the index passed as data; in view
                    // mode any tap only enters edit mode.
                    it.viewBinders["CONTENT"] = if (isEditing) {
                        BiConsumerCallback<Context?, Any?> { context: Context?, data: Any? -> editCommandAt(context, data as Int) }
                    } else {
                        BiConsumerCallback<Context?, Any?> { context: Context?, _: Any? -> startCommandEdit(context) }
                    }
                    // data must be an Int index; deleteCommand ignores it when out of range.
                    it.viewBinders["DELETE"] = BiConsumerCallback<Context?, Any?> { context: Context?, data: Any? ->
                        deleteCommandAt(
                            context,
                            data as Int
                        )
                    }
                }
            )
        }
        item.addAll(uiCommandItems)
        // At 99 commands or more, the max-error row is added even in edit mode and the add row is
        // left out; below that, outside edit mode, neither row is added.
        when {
            quickCommand.commands.size >= 99 -> {
                item.add(createCommandMaxErrorItem())
            }

            isEditing -> {
                item.add(createAddCommandItem())
            }
        }
        return item
    }

    /**
     * Passes -1 as its data, where createDescriptionItem passes a string resource.
     */
    private fun createCommandMaxErrorItem(): AppendableTextItem = LayoutItem(
        -1, CompanionUiLayoutIds.companionui_quick_command_edit_command_max_error_item
    )

    private fun createAddCommandItem(): AppendableTextItem {
        return LayoutItem(-1, CompanionUiLayoutIds.companionui_qc_edit_add_command_item).also {
            // The context is forced non-null because the dialog is built from it.
            it.putBinder("CONTENT") { context -> openAddCommandDialog(context!!) }
        }
    }

    private fun createDescriptionItem(): AppendableTextItem {
        return LayoutItem(
            R.string.companionui_qc_edit_description,
            CompanionUiLayoutIds.companionui_quick_command_edit_description
        )
    }

    /**
     * Recommended entries call hasNewQuickCommand without the snapshot check, so an unchanged
     * recommended command with a keyword and one non-blank command still counts as savable. The
     * max flag turns true once the distinct count reaches QUICK_COMMAND_MAX_COUNT, for example at
     * 100 of 100.
     */
    private fun createMenuItem(): StateData {
        val isRecommended = entryType == EntryType.RECOMMENDED
        val isMaxCommandCount = quickCommandCount >= QUICK_COMMAND_MAX_COUNT
        val editMenuCriteria = MenuCriteria(
            isEditing,
            hasNewQuickCommand(isRecommended.not()),
            isRecommended,
            (entryType == EntryType.MY_COMMANDS),
            isMaxCommandCount
        )
        // SAVE and DELETE force the context non-null; CANCEL and EDIT accept null.
        return StateData(editMenuCriteria, true).apply {
            putBinder("CANCEL") { context -> onCancelMenuClick(context) }
            putBinder("SAVE") { context -> saveFromMenu(context!!) }
            putBinder("EDIT") { context -> startEditFromMenu(context) }
            putBinder("DELETE") { context -> deleteFromMenu(context!!) }
        }
    }

    /**
     * deviceTypeName is null for every title except the keyword one.
     */
    private fun createTitleItem(
        titleResId: Int,
        deviceTypeName: String? = null
    ): AppendableTextItem {
        return LayoutItem(
            QuickCommandEditTitle(titleResId, deviceTypeName),
            CompanionUiLayoutIds.companionui_quick_command_edit_title_item
        )
    }

    private fun createRunCommandItem(): AppendableTextItem {
        // The run button data counts as addable whenever at least one command exists, blank ones
        // included.
        val isAddable = quickCommand.commands.isNotEmpty()
        val buttonData = QuickCommandRunCommand(isAddable, R.string.companionui_qc_run_btn)
        return LayoutItem(
            buttonData, CompanionUiLayoutIds.companionui_quick_command_edit_run_command_item
        ).also { item ->
            item.putBinder("CONTENT") { context -> simulateRunCommand(context) }
        }
    }

    private fun createRunQuicklyItem(): List<AppendableTextItem> {
        val item = mutableListOf<AppendableTextItem>()
        item.add(createTitleItem(R.string.companionui_qc_when_quick_commands_run))

        val isChecked = quickCommand.shouldRunQuickly
        // The switch is enabled outside edit mode, or in edit mode once at least one command
        // exists.
        val isChangeable = !isEditing || quickCommand.commands.size > 0
        val quickCommandRunQuickly = QuickCommandRunQuickly().apply {
            checked = isChecked
            editing = isEditing
            enabled = isChangeable
        }

        item.add(ContainerItem(
            quickCommandRunQuickly,
            CompanionUiLayoutIds.companionui_quick_command_run_quickly_item
        ).apply {
            putBinder("CONTENT") { context -> startRunQuicklyEdit(context) }
            // EDIT must receive a Boolean; it updates the flag and reposts only the menu.
            viewBinders["EDIT"] = BiConsumerCallback<Context?, Any?> { context: Context?, data: Any? ->
                setRunQuicklyFlag(context, data as Boolean)
            }
        })
        return item
    }
    //endregion

    //region dialog creation & update
    private fun makeCommandDialog(
        context: Context,
        commandIndex: Int,
        prevCommand: String?
    ) {
        // commandIndex is -1 for a new command, or else the row being edited; the pick action and
        // the done handling both carry it, so the result lands at that index.
        val addCommandListener: () -> Unit = { pickCapsule(commandIndex) }
        // The Done button and the keyboard editor action share this consumer, built with this view
        // model and the index.
        val doneListener = QuickCommandEditViewModelNamedConsumer(this, commandIndex)
        val dialogView = View.inflate(
            context, CompanionUiLayoutIds.companionui_quick_command_add_command_dialog, null
        )
        val editText = dialogView.findViewById<EditText>(IdResources.quickcommand_add_dialog_edit_text)

        val titleTextView = dialogView.findViewById<TextView>(IdResources.quickcommand_add_dialog_title)
        val description = dialogView.findViewById<TextView>(IdResources.quickcommand_add_dialog_description)
        val dialogBuilder = AlertDialog.Builder(context).apply {
            setView(dialogView)

            setPositiveButton(
                CompanionUiStringIds.companionui_qc_add_command_dialog_done,
                DialogClickAction(doneListener, 1, context, editText)
            )

            setNegativeButton(
                CompanionUiStringIds.companionui_cancel, DialogButtonClickListener(0)
            )
        }

        // SOFT_INPUT_ADJUST_RESIZE resizes the dialog window for the keyboard, and outside taps do
        // not dismiss it.
        val dialog = dialogBuilder.create().apply {
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
            setCanceledOnTouchOutside(false)
        }

        // Tapping the pick-command area runs pickCapsule with the same index.
        val addClickListener = ClickActionListener(
            context, editText, addCommandListener, dialog, 1
        )

        dialogView.findViewById<View>(IdResources.quickcommand_add_dialog_pick_command_wrapper)
            .setOnClickListener(addClickListener)

        val micImageView =
            dialogView.findViewById<ImageView>(IdResources.quickcommand_add_dialog_mic_image_view)

        // The dialog uses the without-mic title and description, and the mic icon is hidden.
        titleTextView.text = context.getString(
            CompanionUiStringIds.companionui_qc_add_command_dialog_enter_command_title_without_mic
        )
        description.text = context.getString(
            CompanionUiStringIds.companionui_qc_add_command_dialog_enter_command_description_without_mic
        )
        micImageView.visibility = View.GONE

        editText!!.apply {
            filters = arrayOf<InputFilter>(EmojiInputFilter())
            // Asks the keyboard to turn off emoticons, the mic key, voice input and images,
            // alongside the emoji filter on the field.
            privateImeOptions =
                "disableEmoticonInput=true;noMicrophoneKey;disableVoiceInput=true;disableImage=true;"
            // A null or empty previous command posts a RunnableDispatcher built with the dialog;
            // otherwise the field is filled with the old text.
            if (prevCommand.isNullOrEmpty()) {
                post(RunnableDispatcher(dialog, 1))
            } else {
                setText(prevCommand)
            }
            requestFocus()
        }.setOnEditorActionListener(
            QuickCommandEditorActionListener(doneListener, context, editText, dialog)
        )

        editText.addTextChangedListener(i_2(dialog, 1))
        dialog.show()
    }
    //endregion

    //region command item data handlers
    private fun startCommandEdit(context: Context?) {
        setEditing(true)
    }

    /**
     * Out-of-range indices are ignored; the dialog opens prefilled with that command's current
     * text. context must be non-null here.
     */
    private fun editCommandAt(context: Context?, commandIndex: Int) {
        if (commandIndex >= 0 && commandIndex < quickCommand.commands.size) {
            BixbySaLogger.sendLog("630", "6305")
            makeCommandDialog(
                context!!,
                commandIndex,
                quickCommand.commands[commandIndex].command
            )
        }
    }

    private fun deleteCommandAt(context: Context?, commandIndex: Int) {
        deleteCommand(commandIndex)
    }

    /**
     * Removal is by position, so later rows move up by one; the view is rebuilt even when the
     * index was invalid.
     */
    private fun deleteCommand(commandIndex: Int) {
        quickCommand.run {
            if (commandIndex >= 0 && commandIndex < commands.size) {
                commands.removeAt(commandIndex)
            }
        }
        createView()
    }
    //endregion

    //region keyword item data handlers
    private fun startKeywordEdit(context: Context?) {
        setEditing(true)
        BixbySaLogger.sendLog("630", "6300")
    }

    /**
     * Unchanged text returns before logging. Only the menu is reposted, so the rows, including the
     * keyword field, are not rebuilt on each change.
     */
    private fun updateKeyword(context: Context?, keyword: String) {
        if (quickCommand.keyword == keyword) return
        BixbySaLogger.sendLog("630", "6303")
        quickCommand.keyword = keyword
        _menuItem.postValue(createMenuItem())
    }

    /**
     * Neither the rows nor the menu are rebuilt; the cleared name shows only at the next
     * createView or menu post.
     */
    private fun clearDuplicateName(context: Context?) {
        duplicatedDeviceTypeName = ""
    }
    //endregion

    //region menu action handlers
    private fun onCancelMenuClick(context: Context?) {
        cancelEditing()
    }

    private fun saveFromMenu(context: Context) {
        saveQuickCommand(context)
    }

    private fun startEditFromMenu(context: Context?) {
        BixbySaLogger.sendLog("630", "6101", "Menu Location: QC Detail")
        setEditing(true)
    }

    private fun deleteFromMenu(context: Context) {
        deleteQuickCommand(context)
    }
    //endregion

    //region command run handlers
    private fun simulateRunCommand(context: Context?) {
        BLog.i(TAG, "command count is more than 0. start simulation")
        if (isEditing) {
            BixbySaLogger.sendLog("630", "6304")
        } else {
            BixbySaLogger.sendLog("610", "6100", "Menu Location: QC Detail")
        }

        // The payload comes from the working copy, unsaved edits included; shouldRunQuickly is
        // sent as the text true or false, and a null capsuleId becomes empty.
        val keyword = quickCommand.keyword
        val shouldRunQuickly = quickCommand.shouldRunQuickly.toString()
        val quickCommandsList = mutableListOf<QuickCommandsList>().apply {
            quickCommand.commands.forEach {
                val capsuleId = (it.capsuleId ?: "")
                add(QuickCommandsList(capsuleId, it.command))
            }
        }

        simulateQuickCommand(
            QuickCommands(
                keyword,
                shouldRunQuickly,
                quickCommandsList
            )
        )
    }
    //endregion

    //region run quickly handlers
    private fun startRunQuicklyEdit(context: Context?) {
        setEditing(true)
    }

    private fun setRunQuicklyFlag(context: Context?, shouldRunQuickly: Boolean) {
        quickCommand.shouldRunQuickly = shouldRunQuickly
        _menuItem.postValue(createMenuItem())
    }
    //endregion

    //region publish task functions
    private fun deleteQuickCommand(context: Context) {
        // Without a network, a server-error toast is shown and no confirmation dialog opens.
        BixbySaLogger.sendLog("630", "6102", "Menu Location: QC Detail")

        // if the network is not available, deleting quick command won't be performed.
        if (!systemService.isNetworkAvailable()) {
            context.showToast(
                context.getString(R.string.bixby_myprofile_quickcommand_error_message_server_error)
            )
            return
        }

        val confirmDeleteAction: () -> Unit = { performDelete() }

        val builder = AlertDialog.Builder(context).apply {
            setMessage(CompanionUiStringIds.companionui_qc_delete_dialog_text)
            setPositiveButton(
                CompanionUiStringIds.companionui_delete, g_2(confirmDeleteAction, 4)
            )
            setNeutralButton(
                CompanionUiStringIds.companionui_qc_cancel, DialogButtonClickListener(2)
            )
        }.create()
        builder.show()
        // AlertDialog creates its buttons only when shown, so the red color is applied after show.
        builder.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(context.getColor(ColorResources.companionui_dialog_text_color_red))
    }

    private fun saveQuickCommand(context: Context) {
        // DEFAULT saves log the keyword and command count; other entry types log a fixed event.
        if (entryType == EntryType.DEFAULT) {
            BixbySaLogger.sendLog(
                "630", "5508",
                "- " + quickCommand.keyword + "\n- " + quickCommand.commands.size
            )
        } else {
            BixbySaLogger.sendLog("630", "6302")
        }

        if (!systemService.isNetworkAvailable()) {
            context.showToast(
                context.getString(R.string.bixby_myprofile_quickcommand_error_message_server_error)
            )
            return
        }

        // Set before the request; onSaveSuccess and onSaveError each set it back to false.
        isLoading.postValue(true)

        // An empty uniqueId creates a command; otherwise the one with that id is edited, and both
        // calls send the same form.
        val single = if (uniqueId.isEmpty()) {
            QuickCommandModel().create(createQuickCommandForm())
        } else
            QuickCommandModel().edit(uniqueId, createQuickCommandForm())
        disposable.add(
            single.subscribe(
                { id -> onSaveSuccess(context, id) },
                { error -> onSaveError(error) }
            )
        )
    }

    private fun performDelete() {
        // Deletes only the command with uniqueId; success runs onDeleteSucceeded, and failure only
        // logs.
        disposable.add(QuickCommandModel().delete(listOf(uniqueId))
            .subscribe({ onDeleteSucceeded() }, { e ->
                logDeleteError(
                    e
                )
            })
        )
    }

    /**
     * Errors only log, leaving quickCommandCount at its last value, which is -1 if it never
     * loaded.
     */
    private fun updateQuickCommandCount() {
        disposable.add(QuickCommandModel().getDistinctQuickCommandCount()
            .subscribe(
                { count -> onQuickCommandCountLoaded(count) },
                { e -> logCountError(e) })
        )
    }

    private fun updateDeviceType(deviceTypeIn: String) {
        // deviceType is stored at once, so a save started before the lookup still sends it; only
        // the display name waits for the lookup.
        deviceType = deviceTypeIn
        disposable.add(GetDeviceTypeDataUseCase().request(deviceType)
            .subscribe({ type ->
                onDeviceTypeLoaded(
                    type
                )
            }, { e -> clearDeviceTypeOnError(e) })
        )
    }

    private suspend fun isWatchDeviceLocked(): Boolean {
        return quickCommandUseCase.isDeviceLocked(deviceAddress)
    }

    private suspend fun sendQuickCommandInfoToWatch(quickCommands: QuickCommands) {
        quickCommandUseCase.sendQuickCommandsRunOnWatch(deviceAddress, quickCommands)
    }

    private fun simulateQuickCommand(quickCommands: QuickCommands) {
        // Runs on the IO dispatcher. The lock state is checked first: a locked watch is sent
        // nothing and LOCKED is posted; otherwise the commands are sent and NO_LOCKED is posted
        // after the send returns.
        launchWithErrorHandler(dispatcherProvider.io) {
            if (isWatchDeviceLocked()) {
                _watchLockStatus.postValue(WatchLockStatus.LOCKED)
            } else {
                sendQuickCommandInfoToWatch(quickCommands)
                _watchLockStatus.postValue(WatchLockStatus.NO_LOCKED)
            }
        }
    }
    //endregion

    //region task result & error handling
    private fun onDeleteSucceeded() {
        BLog.i(TAG, "succeeded to delete quick command")
        // The sync request runs in its own coroutine, so the finished callback is invoked without
        // waiting for it.
        launchWithErrorHandler {
            quickCommandUseCase.sendQuickCommandsSyncRequired(deviceAddress)
        }

        onEditingFinishedAction?.invoke()
    }


    private fun onSaveError(e: Throwable) {
        // Only a duplicate error changes state: its device type name blocks hasNewQuickCommand and
        // reaches the keyword row in the rebuild. Any other error only logs and hides the loading
        // state.
        BLog.e(TAG, "Failed to save quick command - " + e.message)
        isLoading.postValue(false)
        if (e is QuickCommandAlreadyExistsException) {
            BLog.e(
                TAG, "Failed to save quick command type " + e.duplicatedAt.deviceTypeName +
                        " isEditing " + isEditing
            )
            // orEmpty turns a null name into empty, and an empty name leaves hasNewQuickCommand
            // unblocked.
            duplicatedDeviceTypeName = e.duplicatedAt.deviceTypeName.orEmpty()
            createView()
        }
    }

    private fun onSaveSuccess(context: Context, id: String) {
        BLog.d(TAG, "No duplicate and save done")

        // Starts the sync in its own coroutine, then hides loading, shows the added toast,
        // navigates to My Quick Commands for this device and notifies the host, in that order.
        launchWithErrorHandler {
            quickCommandUseCase.sendQuickCommandsSyncRequired(deviceAddress)
        }

        isLoading.postValue(false)
        context.showToast(
            context.getString(R.string.bixby_myprofile_quickcommand_toast_added_to_my_quickcommand)
        )

        context.navigateTo(BixbyNavigation.MyQuickCommands, deviceAddress)

        onEditingFinishedAction?.invoke()
    }

    private fun onQuickCommandCountLoaded(quickCommandCount: Int) {
        // Stores the count and reposts only the menu, since only the max flag depends on it.
        this.quickCommandCount = quickCommandCount
        _menuItem.postValue(createMenuItem())
        BLog.d(
            TAG, "checkCommandCount(), Distinct QuickCommand Count = $quickCommandCount"
        )
    }


    private fun onDeviceTypeLoaded(deviceType: QuickCommandDeviceType) {
        BLog.d(TAG, "deviceTypeName $deviceTypeName")

        // A null name becomes empty; the rebuild puts the name into the keyword title.
        deviceTypeName = deviceType.deviceTypeName.orEmpty()
        createView()
    }

    private fun clearDeviceTypeOnError(e: Throwable) {
        // Clears the name without rebuilding, so rows already built keep any earlier name.
        deviceTypeName = ""
    }
    //endregion

    //region helper functions
    private fun hasNewQuickCommand(checkPreviousQuickCommand: Boolean = true): Boolean {
        // A pending duplicate blocks saving, whatever the content.
        if (duplicatedDeviceTypeName.isNotEmpty()) {
            return false
        }

        val keyword = quickCommand.keyword
        // Characters up to and including space are trimmed, so a keyword of only spaces or tabs
        // counts as blank.
        if (keyword.trim { it <= ' ' }.isEmpty()) {
            return false
        }

        // The first non-blank command decides: with the check on, the result is whether the
        // working copy is not equal to the snapshot, otherwise true. Keyword Hi with a blank
        // command followed by Open camera passes this loop; all-blank commands return false.
        for (commandSet in quickCommand.commands) {
            val cmd = commandSet.command
            if (cmd.trim { it <= ' ' }.isNotEmpty()) {
                return if (checkPreviousQuickCommand) {
                    previousQuickCommand != quickCommand
                } else true
            }
        }
        return false
    }

    private fun updateQuickCommand(quickCommand: QuickCommandEdit) {
        // The snapshot and the working copy are two separate copy() results of the argument.
        previousQuickCommand = quickCommand.copy()
        this.quickCommand = quickCommand.copy()
    }

    private fun openAddCommandDialog(context: Context) {
        // -1 and an empty previous text mark the dialog as adding a new command.
        makeCommandDialog(context, -1, "")
        BixbySaLogger.sendLog("630", "6301")
    }

    private fun createQuickCommandForm(): QuickCommandForm {
        // commands.toList() puts a new list into the form; deviceType and locale come from
        // initialize.
        return quickCommand.run {
            QuickCommandForm(keyword, commands.toList(), deviceType, locale, shouldRunQuickly)
        }
    }

    private fun cancelEditing() {
        // DEFAULT entries only tell the host that editing is finished; the others restore the
        // snapshot, leave edit mode, drop any duplicate name and rebuild.
        if (entryType == EntryType.DEFAULT) {
            onEditingFinishedAction?.invoke()
        } else {
            BixbySaLogger.sendLog("630", "6302")
            setEditing(false)
            duplicatedDeviceTypeName = ""
            quickCommand = previousQuickCommand
            createView()
        }
    }

    private fun setEditing(editing: Boolean) {
        // Repeated calls with the same value do nothing. Entering edit mode takes a fresh snapshot
        // and rebuilds; leaving only notifies onChangeEditing, so callers that leave must rebuild
        // themselves, as cancelEditing does.
        if (isEditing == editing) {
            return
        }

        isEditing = editing
        if (isEditing) {
            previousQuickCommand = quickCommand.copy()
            createView()
        } else {
            onChangeEditing?.invoke()
        }
    }

    internal fun saveOnBackPressed(
        context: Context
    ) {
        // Used by the back dialog's save action; it runs the same path as the menu save.
        saveQuickCommand(context)
    }

    private fun cancelOnBack() {
        cancelEditing()
    }

    fun applyCommandDialogResult(
        commandIndex: Int, context: Context?, command: String
    ) {
        // No capsule id is passed, so the command gets an empty one; index -1 appends.
        updateCommand(commandIndex, command)
    }

    private fun pickCapsule(
        commandIndex: Int
    ) {
        // Does nothing while onPickCapsule is unset.
        onPickCapsule?.invoke(commandIndex)
    }
    //endregion

    companion object {
        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun acceptCountCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeDeleteCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun acceptSaveCallback(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        private const val TAG = "QuickCommandEditViewModel"
        /**
         * Compared with the distinct saved-command count in createMenuItem.
         */
        private const val QUICK_COMMAND_MAX_COUNT = 100

        // The edit screen's item actions, menu actions and request steps under the names its
        // callback classes call.

        @JvmStatic
        fun logDeleteError(e: Throwable): Any {
            // Returns Unit typed as Any, for callers that expect a value back.
            BLog.e(TAG, "error : $e")
            return Unit
        }

        @JvmStatic
        fun logCountError(e: Throwable): Any {
            BLog.e(TAG, "error : $e")
            return Unit
        }

        @JvmStatic
        fun performDelete(viewModel: QuickCommandEditViewModel) = viewModel.performDelete()

        @JvmStatic
        fun cancelOnBack(viewModel: QuickCommandEditViewModel) = viewModel.cancelOnBack()

        @JvmStatic
        fun onDeleteSucceeded(viewModel: QuickCommandEditViewModel) = viewModel.onDeleteSucceeded()

        @JvmStatic
        fun setRunQuicklyFlag(viewModel: QuickCommandEditViewModel, context: Context?, shouldRunQuickly: Boolean) =
            viewModel.setRunQuicklyFlag(context, shouldRunQuickly)

        @JvmStatic
        fun updateKeyword(viewModel: QuickCommandEditViewModel, context: Context?, keyword: String) =
            viewModel.updateKeyword(context, keyword)

        @JvmStatic
        fun editCommandAt(viewModel: QuickCommandEditViewModel, context: Context?, commandIndex: Int) =
            viewModel.editCommandAt(context, commandIndex)

        /** Editing starts from the command list as a whole; the row index is not needed. */
        @JvmStatic
        fun startCommandEdit(viewModel: QuickCommandEditViewModel, context: Context?, commandIndex: Int?) =
            viewModel.startCommandEdit(context)

        @JvmStatic
        fun deleteCommandAt(viewModel: QuickCommandEditViewModel, context: Context?, commandIndex: Int) =
            viewModel.deleteCommandAt(context, commandIndex)

        @JvmStatic
        fun saveFromMenu(viewModel: QuickCommandEditViewModel, context: Context) = viewModel.saveFromMenu(context)

        @JvmStatic
        fun startEditFromMenu(viewModel: QuickCommandEditViewModel, context: Context?) = viewModel.startEditFromMenu(context)

        @JvmStatic
        fun deleteFromMenu(viewModel: QuickCommandEditViewModel, context: Context) = viewModel.deleteFromMenu(context)

        @JvmStatic
        fun startRunQuicklyEdit(viewModel: QuickCommandEditViewModel, context: Context?) = viewModel.startRunQuicklyEdit(context)

        @JvmStatic
        fun simulateRunCommand(viewModel: QuickCommandEditViewModel, context: Context?) = viewModel.simulateRunCommand(context)

        @JvmStatic
        fun openAddCommandDialog(viewModel: QuickCommandEditViewModel, context: Context) = viewModel.openAddCommandDialog(context)

        @JvmStatic
        fun startKeywordEdit(viewModel: QuickCommandEditViewModel, context: Context?) = viewModel.startKeywordEdit(context)

        @JvmStatic
        fun clearDuplicateName(viewModel: QuickCommandEditViewModel, context: Context?) = viewModel.clearDuplicateName(context)

        @JvmStatic
        fun onCancelMenuClick(viewModel: QuickCommandEditViewModel, context: Context?) = viewModel.onCancelMenuClick(context)

        /**
         * Forwarders that return Any wrap Unit in the same way, so they can serve as function
         * results.
         */
        @JvmStatic
        fun onDeviceTypeLoaded(viewModel: QuickCommandEditViewModel, deviceType: QuickCommandDeviceType): Any {
            viewModel.onDeviceTypeLoaded(deviceType)
            return Unit
        }

        @JvmStatic
        fun clearDeviceTypeOnError(viewModel: QuickCommandEditViewModel, e: Throwable): Any {
            viewModel.clearDeviceTypeOnError(e)
            return Unit
        }

        @JvmStatic
        fun onQuickCommandCountLoaded(viewModel: QuickCommandEditViewModel, quickCommandCount: Int): Any {
            viewModel.onQuickCommandCountLoaded(quickCommandCount)
            return Unit
        }

        @JvmStatic
        fun onSaveError(viewModel: QuickCommandEditViewModel, e: Throwable): Any {
            viewModel.onSaveError(e)
            return Unit
        }

        /** A consumer of the device type, count or save request hands the value to its step. */
        @JvmStatic
        fun invokeDeviceTypeConsumer(function: QuickCommandEditViewModelFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeDeviceTypeCallback(function: QuickCommandEditViewModelFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeCountConsumer(function: QuickCommandEditViewModelFunction, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun invokeSaveCallback(function: QuickCommandEditViewModelFunction, value: Any?) {
            function.invoke(value)
        }
    }
}
