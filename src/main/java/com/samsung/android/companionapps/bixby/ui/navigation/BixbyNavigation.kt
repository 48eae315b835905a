/*
 * Defines every screen the companion app can open as a subclass of one sealed type, and launches
 * the chosen screen. Each destination holds its own constructor arguments and turns a device
 * address into an IntentDescriptor: either a target activity class with extras and flags, or a raw
 * deep-link URI. navigate asks the destination for its descriptor, then createIntent builds an
 * Intent from it. The caller's modifier runs next, and the intent is then started through a result
 * launcher or a plain activity start. No mutable state is shared; every call builds a fresh
 * descriptor and intent.
 */
package com.samsung.android.companionapps.bixby.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.samsung.android.bixby.companion.quickcommand.QuickCommand
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipe
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipeCategory
import com.samsung.android.companionapps.bixby.ext.startActivitySafe
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailActivity
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsuleDetailHintActivity
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceActivity
import com.samsung.android.companionapps.bixby.ui.capsule.view.BixbyCapsulePreferenceListActivity
import com.samsung.android.companionapps.bixby.ui.debug.view.BixbyDebugSettingsActivity
import com.samsung.android.companionapps.bixby.ui.discovery.view.BixbyDiscoveryActivity
import com.samsung.android.companionapps.bixby.ui.history.view.BixbyHistoryActivity
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyMarketPlaceActivity
import com.samsung.android.companionapps.bixby.ui.marketplace.view.BixbyPreferredCapsuleActivity
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmActivity
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyMinorAuthorizationActivity
import com.samsung.android.companionapps.bixby.ui.provision.view.ProvisionActivity
import com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view.QuickCommandEditActivity
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandListActivity
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.view.QuickCommandRecipeListActivity
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view.QuickCommandSelectCapsuleCommandActivity
import com.samsung.android.companionapps.bixby.ui.reset.view.BixbyResetMsgActivity
import com.samsung.android.companionapps.bixby.ui.search.view.BixbySearchActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyAboutActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyCapsulePrivacyDetailActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyFeedbackActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyLinkAccountActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyOnDeviceActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyResetActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbySettingsActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyTermsActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyVoiceStyleActivity
import com.samsung.android.companionapps.bixby.ui.settings.view.BixbyWakeUpActivity

/**
 * Each subclass is a data object when it takes no arguments, or a class when it carries per-call
 * values such as a capsule id or a recipe.
 */
sealed class BixbyNavigation {
    /**
     * navigate passes its deviceAddress here. Most destinations store it under "device_address".
     * Terms, MinorAuthorization, FamilyOrganizerConfirm and DeepLink ignore it.
     */
    abstract fun buildDescriptor(deviceAddress: String): IntentDescriptor

    /**
     * ignoreIntent returns Any rather than Unit-typed (Intent) -> Unit, so navigate's default
     * wraps it in a lambda instead of using a function reference.
     */
    companion object {
        /** The default intent modifier, which leaves the intent as built (ActivityTaskRunnable 15). */
        @JvmStatic
        fun ignoreIntent(intent: Intent): Any = Unit
    }

    data object VoiceStyle : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyVoiceStyleActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * The provisionTarget string travels under the key "/bixby/bixbyvoice/onboardingFinished",
     * next to the usual device address.
     */
    class Provision(private val provisionTarget: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            ProvisionActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "/bixby/bixbyvoice/onboardingFinished" to provisionTarget
            )
        )
    }

    /**
     * Unlike the other activity destinations, no "device_address" extra is added; the extras are
     * exactly the caller's map.
     */
    class Terms(private val params: Map<String, String?>) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String): IntentDescriptor = IntentDescriptor.ActivityDescriptor(
            BixbyTermsActivity::class.java,
            Bundle().apply {
                // Each map entry becomes a String extra, and a null value is stored as a null
                // string rather than skipped. For example, mapOf("a" to "x", "b" to null) yields
                // extras a="x" and b=null.
                params.forEach { (key, value) ->
                    putString(key, value)
                }
            }
        )
    }

    /**
     * Opens the same activity as EntryPointToSettings but also sets "is_expanded" to true; that
     * other entry leaves the key absent.
     */
    data object Settings : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbySettingsActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "is_expanded" to true
            )
        )
    }

    data object EntryPointToSettings : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String): IntentDescriptor = IntentDescriptor.ActivityDescriptor(
            BixbySettingsActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object WakeUpSettings : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyWakeUpActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * Opens the same list activity as MyQuickCommands, but without "is_my_command" and without
     * CLEAR_TOP.
     */
    data object QuickCommands : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandListActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * position is stored as an Int extra under "extra_data_command_position".
     */
    class QuickCommandSelectCapsuleCommand(private val position: Int) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandSelectCapsuleCommandActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "extra_data_command_position" to position
            )
        )
    }

    data object QuickCommandsEdit : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandEditActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes an existing QuickCommandListActivity in the task come forward
     * and finishes the activities above it, instead of stacking a second list.
     */
    data object MyQuickCommands : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandListActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "is_my_command" to true
            ),
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    /**
     * bundleOf throws IllegalArgumentException for values a Bundle cannot hold. QuickCommand, like
     * the recipe and category types below, must therefore be a type Bundle accepts, such as
     * Parcelable or Serializable.
     */
    class QuickCommandDetail(private val item: QuickCommand) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandEditActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "is_my_command" to true,
                "user_quick_command" to item
            )
        )
    }

    /**
     * Shares QuickCommandEditActivity with QuickCommandDetail. The two are told apart by
     * "extra_launch_from_recipe_data" versus "is_my_command", and by the key of the item extra.
     */
    class QuickCommandRecipeDetail(private val item: QuickCommandRecipe) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandEditActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "extra_launch_from_recipe_data" to true,
                "quick_command_recipe" to item
            )
        )
    }

    /**
     * The category object is put into the bundle as a whole under "extra_string_category", despite
     * the key's wording.
     */
    class QuickCommandsRecipeList(private val category: QuickCommandRecipeCategory) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            QuickCommandRecipeListActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "extra_string_category" to category
            )
        )
    }

    /**
     * With the default isLoginRequired = false, capsuleId is never written to the extras. The
     * activity then gets only the device address.
     */
    class LinkAccount(private val capsuleId: String, private val isLoginRequired: Boolean = false) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyLinkAccountActivity::class.java,
            bundleOf("device_address" to deviceAddress).apply {
                // Only a login request adds "capsuleId" and "capsuleLoginRequest"; both keys are
                // set together or not at all.
                if (isLoginRequired) {
                    putString("capsuleId", capsuleId)
                    putBoolean("capsuleLoginRequest", true)
                }
            },
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }

    /**
     * "go_to_settings" is always present, false unless the caller asks otherwise.
     */
    class Discovery(private val shouldGoToSettings: Boolean = false) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyDiscoveryActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "go_to_settings" to shouldGoToSettings
            )
        )
    }

    data object Search : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbySearchActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object Reset : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyResetActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object History : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyHistoryActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object MarketPlace : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyMarketPlaceActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * The title string is passed through unchanged for the preference screen to use.
     */
    class CapsulePreference(private val capsuleId: String, private val title: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyCapsulePreferenceActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "capsuleId" to capsuleId,
                "title" to title
            )
        )
    }

    class CapsulePreferenceList(private val capsuleId: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyCapsulePreferenceListActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "capsuleId" to capsuleId
            )
        )
    }

    /**
     * Unlike LinkAccount, capsuleId is always sent here; only the login request depends on
     * isLoginRequired.
     */
    class CapsuleDetail(private val capsuleId: String, private val isLoginRequired: Boolean = false) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyCapsuleDetailActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "capsuleId" to capsuleId
            ).apply {
                // When the flag is false the key is omitted, so the activity sees its own default
                // for "capsuleLoginRequest" rather than an explicit false.
                if (isLoginRequired) {
                    putBoolean("capsuleLoginRequest", true)
                }
            }
        )
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP hands the intent to the running instance if this activity is
     * already on top, instead of creating another one. The same applies to LinkAccount and
     * CapsulePrivacyDetail.
     */
    class CapsulePrivacy(private val capsuleId: String, private val capsuleName: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyCapsulePrivacyActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "capsuleId" to capsuleId,
                "capsuleName" to capsuleName
            ),
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }

    /**
     * All four arguments are copied into extras under keys matching the parameter names, with
     * isDevicePermission as a Boolean.
     */
    class CapsulePrivacyDetail(private val capsuleId: String, private val permissionName: String, private val permissionId: String, private val isDevicePermission: Boolean) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyCapsulePrivacyDetailActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "capsuleId" to capsuleId,
                "permissionName" to permissionName,
                "permissionId" to permissionId,
                "isDevicePermission" to isDevicePermission
            ),
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }

    data object About : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyAboutActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * deviceAddress is not used. The extras carry only "client_id" and "nodeId", with the keys
     * spelled exactly as written here.
     */
    class MinorAuthorization(private val nodeId: String, private val clientId: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyMinorAuthorizationActivity::class.java,
            bundleOf(
                "client_id" to clientId,
                "nodeId" to nodeId
            )
        )
    }

    /**
     * Same two extras and keys as MinorAuthorization; only the target activity differs.
     */
    class FamilyOrganizerConfirm(private val nodeId: String, private val clientId: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyFamilyOrganizerConfirmActivity::class.java,
            bundleOf(
                "client_id" to clientId,
                "nodeId" to nodeId
            )
        )
    }

    /**
     * The URI stays a plain string in the descriptor and is parsed only in createIntent;
     * deviceAddress plays no part.
     */
    class DeepLink(private val uri: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.DeepLinkDescriptor(uri)
    }

    data object OnDeviceBixby : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyOnDeviceActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object PreferredCapsule : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyPreferredCapsuleActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object BixbyFeedback : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyFeedbackActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    data object DebugSettings : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyDebugSettingsActivity::class.java,
            bundleOf("device_address" to deviceAddress)
        )
    }

    /**
     * The error code is forwarded as a String under "reset_error_code".
     */
    class ResetMessage(private val resetErrorCode: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyResetMsgActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "reset_error_code" to resetErrorCode
            )
        )
    }

    /**
     * Sends the same "capsuleId" key as CapsuleDetail, but opens the hint screen.
     */
    class CapsuleHintList(private val capsuleId: String) : BixbyNavigation() {
        override fun buildDescriptor(deviceAddress: String) = IntentDescriptor.ActivityDescriptor(
            BixbyCapsuleDetailHintActivity::class.java,
            bundleOf(
                "device_address" to deviceAddress,
                "capsuleId" to capsuleId
            )
        )
    }

    /**
     * The result launcher is used only when one is given and the context is an Activity.
     * Otherwise, for example with an application context plus a launcher, the launcher is ignored
     * and startActivitySafely runs, adding FLAG_ACTIVITY_NEW_TASK. The launcher path never adds
     * that flag.
     */
    fun navigate(context: Context, deviceAddress: String, intentModifier: (Intent) -> Unit = { ignoreIntent(it) }, resultLauncher: ActivityResultLauncher<Intent>? = null) {
        // buildDescriptor dispatches to the concrete destination, so all per-screen extras and
        // flags are fixed before the caller's modifier sees the intent.
        val intent = createIntent(context, buildDescriptor(deviceAddress))
        // The modifier runs after the descriptor's extras and flags are applied, so it can add to
        // or override them. It runs before NEW_TASK is added for non-Activity contexts, so it
        // cannot remove that flag.
        intentModifier(intent)
        // Both conditions are needed; a launcher with a non-Activity context falls through to the
        // plain start.
        if (resultLauncher != null && context is Activity) {
            resultLauncher.launch(intent)
        } else {
            startActivitySafely(context, intent)
        }
    }

    /**
     * The when is used as an expression, so it has to cover every descriptor kind; a new kind
     * needs a branch here before it compiles.
     */
    private fun createIntent(context: Context, descriptor: IntentDescriptor): Intent {
        return when (descriptor) {
            is IntentDescriptor.DeepLinkDescriptor -> {
                // Builds an implicit ACTION_VIEW intent with no component, so the system picks the
                // handler. Extras and flags play no part on this path. Uri.parse does not validate
                // the string, so a malformed URI only shows up when the activity is started.
                Intent(Intent.ACTION_VIEW, Uri.parse(descriptor.uri))
            }
            is IntentDescriptor.ActivityDescriptor -> {
                // Builds an explicit intent for the descriptor's activity class in the given
                // context's package.
                Intent(context, descriptor.targetClass).apply {
                    // putExtras copies the descriptor's bundle entries into the intent's extras.
                    putExtras(descriptor.extras)
                    // addFlags ORs the descriptor flags into any flags already on the intent.
                    addFlags(descriptor.flags)
                }
            }
        }
    }

    /**
     * Chosen by navigate whenever no result launcher is used.
     */
    private fun startActivitySafely(context: Context, intent: Intent) {
        // Starting an activity from outside an activity needs a new task
        if (context !is Activity) {
            // Added after the caller's modifier has run, so every start from a non-Activity
            // context carries this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivitySafe(intent)
    }
}
