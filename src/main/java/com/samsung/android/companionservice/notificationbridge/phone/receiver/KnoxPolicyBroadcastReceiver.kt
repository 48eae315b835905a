/*
 * Turns notification policy broadcasts and user lock events into
 * PhoneStatusInterface.onKnoxPolicyChanged calls. Construction registers for the policy broadcast.
 * It then reads the lock-screen private notification setting for the user returned by
 * j_2.q().a(context), and uses that to decide whether a container lock listener is attached. Each
 * policy broadcast is handled off the main thread. It re-applies the listener registration, then
 * may narrow the policy by whether that user's keyguard is locked. The listener,
 * setLockStateRegister and the policy check all gate on isAvailableVersion().
 */
package com.samsung.android.companionservice.notificationbridge.phone.receiver

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.UserManager
import android.provider.Settings
import android.util.Log
import com.google.android.gms.internal.wear_companion.zt
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatusInterface
import com.samsung.android.knox.SemContainerState
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.sdk.accessory.j_2
import com.samsung.android.sdk.smp.display.b
import com.samsung.android.app.watchmanager.plugin.selibrary.knox.SeContainerStateProvider
import com.samsung.context.sdk.samsunganalytics.internal.sender.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KnoxPolicyBroadcastReceiver : BroadcastReceiver, BaseReceiverInterface {

    private val context: Context
    private val phoneStatusInterface: PhoneStatusInterface
    /**
     * These are the extra keys read from the policy broadcast: a string "policy" and an int
     * "personaId".
     */
    private val STR_POLICY = "policy"
    private val STR_PERSONAL_ID = "personaId"

    /**
     * The listener exists only when isAvailableVersion() is true; otherwise it is null.
     * setLockStateRegister returns early under the same condition, so a null listener is never
     * passed to register.
     */
    private var knoxContainerLockStateListener: SemContainerState.LockListener? = if (isAvailableVersion()) {
        object : SemContainerState.LockListener {
            /**
             * The admin and license callbacks are left empty; only the user lock and unlock
             * callbacks report anything.
             */
            override fun onAdminLocked(context: Context, userId: Int) {
            }

            override fun onAdminUnlocked(context: Context, userId: Int) {
            }

            override fun onLicenseActivated(context: Context, userId: Int) {
            }

            override fun onLicenseExpired(context: Context, userId: Int) {
            }

            override fun onUserLocked(context: Context, userId: Int) {
                val secureId =
                    j_2.q().a(context)
                NBLog.d(TAG, "onUserLocked", "userId : $userId / Secure : $secureId")
                // Events for other users are dropped. For example, a callback for userId 10 is
                // ignored when secureId is 150.
                if (userId != secureId) {
                    return
                }
                phoneStatusInterface.onKnoxPolicyChanged(userId, true)
            }

            override fun onUserUnlocked(context: Context, userId: Int) {
                val secureId =
                    j_2.q().a(context)
                NBLog.d(TAG, "onUserUnlocked", "userId : $userId / Secure : $secureId")
                if (userId != secureId) {
                    return
                }
                phoneStatusInterface.onKnoxPolicyChanged(userId, false)
            }

        }
    } else null

    private fun isAvailableVersion(): Boolean {
        // This needs isSamsungDevice() and an API level above S (31), so it is true on 32 and up.
        return (SharedCommonUtils.isSamsungDevice() && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S)
    }

    /**
     * The fields must be assigned before registerReceiver(), because registration uses
     * this.context.
     */
    constructor(context: Context, phoneStatusInterface: PhoneStatusInterface) : super() {
        this.context = context
        this.phoneStatusInterface = phoneStatusInterface
        registerReceiver()
        if (b.E() != null) {
            val userId = j_2.q().a(context)
            var isNotificationShown = false
            // Below TIRAMISU, or when no user id is available, isNotificationShown stays false, so
            // the lock listener gets unregistered.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Log.e("KnoxContainerManager::SEL", "isSecureFolderKeyguardLocked - NOT SUPPORTED OS")
            } else if (userId == -1) {
                Log.e("KnoxContainerManager::SEL", "isSecureFolderKeyguardLocked - USER ID NOT AVAILABLE")
            } else {
                try {
                    // Reads the secure folder user's private notification setting through the hidden getIntForUser
                    val secureClass = Class.forName(Settings.Secure::class.java.name)
                    val settingName =
                        secureClass.getDeclaredField("LOCK_SCREEN_ALLOW_PRIVATE_NOTIFICATIONS").get(null) as String?
                    val getIntForUser = secureClass.getDeclaredMethod(
                        "getIntForUser",
                        ContentResolver::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    // The method is reached by reflection, so access is forced before invoking it.
                    getIntForUser.isAccessible = true
                    val value = getIntForUser.invoke(null, context.contentResolver, settingName, -1, userId) as Int
                    // A stored 0 maps to true and any other value maps to false. For example, 1
                    // gives false, and the listener is then unregistered.
                    val result = value == 0
                    Log.i("KnoxContainerManager::SEL", "isNotificationShowWhenFolderUnlocked - res : $result")
                    isNotificationShown = result
                } catch (e: Exception) {
                    e.printStackTrace()
                    zt.u(e, StringBuilder("isNotificationShowWhenFolderUnlocked - "), "KnoxContainerManager::SEL")
                }
            }
            setLockStateRegister(isNotificationShown)
        } else {
            NBLog.d(TAG, "KnoxContainerManagerFactory null")
        }
    }

    /**
     * Validates the broadcast extras, syncs the lock listener with the raw policy, then reports a
     * possibly narrowed policy for the intent's userId.
     */
    private fun processKnoxPrivacyPolicyChanged(intent: Intent) {
        NBLog.enter(TAG, "processKnoxPrivacyPolicyChanged")

        val isPolicyStr = intent.getStringExtra(STR_POLICY)
        val userId = intent.getIntExtra(STR_PERSONAL_ID, -1)
        // When "personaId" is missing it defaults to -1, and the broadcast is dropped.
        if (userId == -1) {
            NBLog.e(TAG, "processKnoxPrivacyPolicyChanged", "Invalid uid")
            return
        }

        if (isPolicyStr.isNullOrEmpty()) {
            NBLog.e(TAG, "processKnoxPrivacyPolicyChanged", "Invalid policy")
            return
        }
        // Only the exact lowercase "true" counts. "TRUE" or "1" give false.
        var isPolicy = isPolicyStr.equals("true")

        // Registration follows the raw policy, before the keyguard check can turn it off.
        setLockStateRegister(isPolicy)

        if (isPolicy && isAvailableVersion()) {
            // Only keep the policy while the secure folder keyguard is locked
            val secureId = j_2.q().a(context)
            var isKeyguardLocked = false
            // On API 32, isAvailableVersion() passes but this branch leaves isKeyguardLocked
            // false. A "true" policy then registers the listener yet is reported as false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Log.e("KnoxContainerManager::SEL", "isSecureFolderKeyguardLocked - NOT SUPPORTED OS")
            } else {
                try {
                    // A null service or any reflection failure leaves isKeyguardLocked false.
                    val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                    if (keyguardManager != null) {
                        val isDeviceLocked =
                            keyguardManager.javaClass.getMethod("isDeviceLocked", Int::class.javaPrimitiveType)
                        isDeviceLocked.isAccessible = true
                        isKeyguardLocked = isDeviceLocked.invoke(keyguardManager, secureId) as Boolean
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    zt.u(e, StringBuilder("isSecureFolderKeyguardLocked - "), "KnoxContainerManager::SEL")
                }
            }
            // For example, policy true with a locked keyguard stays true, while policy true with
            // an unlocked keyguard becomes false.
            isPolicy = isPolicy and isKeyguardLocked
        }
        NBLog.d(TAG, "processKnoxPrivacyPolicyChanged", "policy : $isPolicy")

        // The report uses the userId from the intent, not secureId.
        phoneStatusInterface.onKnoxPolicyChanged(userId, isPolicy)

    }

    /**
     * When b.E() is null or is not a SeContainerStateProvider, neither branch does anything.
     * Registering passes the listener, and unregistering passes only the context.
     */
    private fun setLockStateRegister(needToBeRegistered: Boolean) {
        if (!isAvailableVersion()) {
            return
        }
        NBLog.d(TAG, "setLockStateRegister", "Need to register? $needToBeRegistered")
        if (needToBeRegistered) {
            (b.E() as? SeContainerStateProvider)?.register(
                context,
                knoxContainerLockStateListener
            )
        } else {
            (b.E() as? SeContainerStateProvider)?.unregister(context)
        }
    }

    /**
     * The action itself is not checked, because the filter registers a single action. Processing
     * runs in a new coroutine on Dispatchers.Default, so the reflection and keyguard calls run off
     * the receiver callback.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent?.action == null) {
            NBLog.e(TAG, "onReceive", "intent or action is null")
            return
        }
        NBLog.d(TAG, "onReceive", "action: ${intent?.action}")
        CoroutineScope(Dispatchers.Default).launch {
            processKnoxPrivacyPolicyChanged(intent!!)
        }

    }

    override fun registerReceiver() {
        NBLog.enter(TAG, "registerReceiver")
        val intentFilter = IntentFilter()
        intentFilter.addAction("samsung.knox.intent.action.NOTIFICATION_POLICY_CHANGED")
        // From TIRAMISU on, a flag is required, and RECEIVER_EXPORTED lets broadcasts from other
        // apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(this, intentFilter)
        }
    }

    override fun unregisterReceiver() {
        NBLog.enter(TAG, "unregisterReceiver")
        context.unregisterReceiver(this)
    }

    companion object {

        private const val TAG = "KnoxPolicyBroadcastReceiver"

        /**
         * Sends one plugin change broadcast, with no extras, for each user profile where
         * j_2.q().c(userId) returns true. Two matching profiles send two broadcasts.
         */
        fun sendChangeNotificationForKnoxContainer(context: Context) {
            NBLog.enter(TAG, "sendChangeNotificationForKnoxContainer")
            val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
            val usersAll = userManager.userProfiles
            // A null profile list sends nothing.
            if (usersAll != null) {
                for (userHandle in usersAll) {
                    val userId: Int =
                        a_2.v().b(userHandle)
                    if (j_2.q()
                            .c(userId)
                    ) {

                        val intent = Intent("com.samsung.android.plugin.ACTION_PLUGIN_CHANGE_NOTI")
                        BroadcastHelper.sendBroadcast(context, intent)

                        NBLog.i(TAG, "sendChangeNotificationForKnoxContainer", "request Knox setting values: $userId")
                    }
                }
            }
        }
    }
}
