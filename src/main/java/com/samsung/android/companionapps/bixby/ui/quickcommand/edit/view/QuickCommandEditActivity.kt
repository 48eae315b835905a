/*
 * An activity that hosts the screen for adding or editing a quick command and hands state and
 * actions to QuickCommandEditViewModel. onCreate first checks isLlmBased and needToFinish and may
 * stop there. Otherwise it binds the layout, gives the view model its finish, focus-clearing and
 * capsule-picking callbacks, and links the adapter's move callback to the view model. handleIntent
 * picks one of three entry types from the intent extras and initializes the view model before
 * createView is called. Capsule picking goes through an activity result launcher, and its result
 * reaches the view model through updateCommand.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.samsung.android.bixby.companion.quickcommand.CommandSet
import com.samsung.android.bixby.companion.quickcommand.QuickCommand
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipe
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEdit
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditAdapter
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.DEVICE_TYPE
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_CAPSULE_COMMAND
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_CAPSULE_ID
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_COMMAND_POSITION
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_IS_MY_COMMAND
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_IS_RECIPE
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_QUICK_COMMAND_RECIPE
import com.samsung.android.companionapps.bixby.ui.quickcommand.contract.QuickCommandContract.ExtraValue.KEY_USER_QUICK_COMMAND
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel.EntryType
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.databinding.BixbyQuickcommandEditActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.LazyThreadSafetyMode

/**
 * this activity provide a view for add/modify quick command.
 */
@AndroidEntryPoint
class QuickCommandEditActivity : Hilt_QuickCommandEditActivity() {
    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * while the activity object is replaced.
     */
    private val viewModel: QuickCommandEditViewModel by viewModels()
    /**
     * Lazy without locking; inflation happens on first access, which is setContentView in
     * onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BixbyQuickcommandEditActivityBinding.inflate(layoutInflater)
    }
    /**
     * Registering as a field initializer meets the rule that launchers must be registered before
     * the activity starts; results go to onEditResult.
     */
    private val getCapsuleCommand = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onEditResult(this, result) }

    override fun onBackPressed() {
        // When the view model reports that it handled the press, the default back behaviour is
        // skipped.
        if (this.viewModel.onBackPressed(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BLog.i(TAG, "onConfigurationChanged()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This check runs before setContentView, so on an LLM-based device the activity shows a
        // toast and finishes without ever showing its layout.
        if (viewModel.isLlmBased()) {
            showToast(R.string.twid_unsupported_device)
            finish()
            return
        }

        // When needToFinish is set, onCreate returns before any layout or view model wiring.
        if (this.needToFinish) {
            return
        }

        setContentView(binding.root)
        // Setting the lifecycle owner lets binding expressions observe LiveData from the view
        // model.
        binding.lifecycleOwner = this@QuickCommandEditActivity
        binding.viewModel = viewModel
        // The adapter comes from the layout and may be null; the cast throws if it is not a
        // QuickCommandEditAdapter.
        binding.qcEditRecyclerView.adapter?.also {
            val adapter = it as QuickCommandEditAdapter
            adapter.moveCallback = viewModel::moveCommand
        }
        // These callbacks capture this activity; each onCreate sets them again, so a recreated
        // activity replaces the old references.
        viewModel.onEditingFinishedAction = { finishActivity(this) }
        viewModel.onChangeEditing = { clearCurrentFocus(this) }
        viewModel.onPickCapsule = { position: Int ->
            BixbyNavigation.QuickCommandSelectCapsuleCommand(position).navigate(
                this@QuickCommandEditActivity,
                viewModel.deviceAddress,
                resultLauncher = getCapsuleCommand
            )
        }
        setSupportActionBar(binding.qcEditToolBar)
        prepareActionBar()
        // handleIntent must run before createView so the view model is initialized first.
        handleIntent(intent)
        viewModel.createView()
        viewModel.watchLockStatus.observe(
            this@QuickCommandEditActivity,
            Observer<QuickCommandEditViewModel.WatchLockStatus> { status: QuickCommandEditViewModel.WatchLockStatus -> onWatchLockStatusChecked(status) }
        )
    }

    /**
     * A new intent re-initializes the view model on the existing instance; createView is not
     * called again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // The my-command flag is checked first, so if both flags are set the recipe is ignored. A
        // missing parcelable returns without initializing.
        if (intent.getBooleanExtra(KEY_IS_MY_COMMAND, false)) {
            val userQuickCommand =
                intent.getParcelableExtra<QuickCommand>(KEY_USER_QUICK_COMMAND)
                    ?: return
            // toMutableList builds a new list, so edits do not touch the parcelled command list.
            this.viewModel.initialize(
                EntryType.MY_COMMANDS,
                userQuickCommand.deviceType.deviceType,
                QuickCommandEdit(
                    userQuickCommand.quickCommand,
                    userQuickCommand.commands.toMutableList(),
                    userQuickCommand.shouldRunQuickly
                ),
                uniqueId = userQuickCommand.uniqueId,
                locale = userQuickCommand.locale
            )
        } else if (intent.getBooleanExtra(KEY_IS_RECIPE, false)) {
            val recipe =
                intent.getParcelableExtra<QuickCommandRecipe>(KEY_QUICK_COMMAND_RECIPE)
                    ?: return
            // Each recipe command is wrapped as a CommandSet with null as its second value, and
            // shouldRunQuickly takes the QuickCommandEdit default.
            this.viewModel.initialize(
                EntryType.RECOMMENDED,
                recipe.deviceType.deviceType,
                QuickCommandEdit(
                    recipe.quickCommand,
                    recipe.commands.map { CommandSet(it, null) }.toMutableList()
                )
            )
        } else {
            // With no flag set, a blank command is started for the "watch" device type.
            this.viewModel.initialize(EntryType.DEFAULT, DEVICE_TYPE, QuickCommandEdit(), true)
        }
    }

    private fun onWatchLockStatusChecked(lockStatus: QuickCommandEditViewModel.WatchLockStatus) {
        // Statuses other than LOCKED and NO_LOCKED show no toast.
        if (lockStatus == QuickCommandEditViewModel.WatchLockStatus.LOCKED) {
            showToast(R.string.bixby_simulate_quick_command_msg_unlock_watch)
        } else if (lockStatus == QuickCommandEditViewModel.WatchLockStatus.NO_LOCKED) {
            showToast(R.string.bixby_simulate_quick_command_msg)
        }
    }

    /**
     * The title is cleared on both the activity and the action bar, and only the up arrow is
     * shown, with no home icon or custom view.
     */
    private fun prepareActionBar() {
        val ab = supportActionBar ?: return
        setTitle("")
        ab.title = ""
        ab.setDisplayHomeAsUpEnabled(true)
        ab.setDisplayShowHomeEnabled(false)
        ab.setDisplayShowTitleEnabled(true)
        ab.setHomeButtonEnabled(true)
        ab.setDisplayShowCustomEnabled(false)
        ab.customView = null
    }

    companion object {
        // The view model's finish and editing-change actions (QuickCommandEditActivitySupplier 0 and 1).
        @JvmStatic
        fun finishActivity(activity: QuickCommandEditActivity): Any = activity.finish()

        @JvmStatic
        fun clearCurrentFocus(activity: QuickCommandEditActivity): Any = activity.currentFocus?.clearFocus() ?: Unit

        /** The capsule command picker's result (CallbackDispatcher type 19). */
        @JvmStatic
        fun onEditResult(activity: QuickCommandEditActivity, result: ActivityResult) {
            val data = result.data
            // Cancelled results, and results without data, are ignored.
            if (result.resultCode == android.app.Activity.RESULT_OK && data != null) {
                val command = data.getStringExtra(KEY_CAPSULE_COMMAND)
                val id = data.getStringExtra(KEY_CAPSULE_ID)
                val position = data.getIntExtra(KEY_COMMAND_POSITION, -1)
                // A null command skips the update, but the log still runs; id may be null and is
                // passed through.
                if (command != null) {
                    activity.viewModel.updateCommand(position, command, id)
                }
                BLog.i(
                    TAG,
                    "ActivityResultContracts, capsule Id/command=$id/$command"
                )
            }
        }

        private const val TAG = "QuickCommandEditActivity"
    }
}
