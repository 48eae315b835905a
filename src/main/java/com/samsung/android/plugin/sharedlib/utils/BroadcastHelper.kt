/*
 * Sends broadcasts and also expands an intent that names no component or package into one explicit
 * copy per resolved receiver. Both sendBroadcast overloads route through
 * convertImplicitToExplicitForBroadCast, which copies the intent once per receiver returned by the
 * package manager. After any copies are sent, the original intent is sent too, so an implicit
 * intent reaches a receiver both explicitly and implicitly. The permission overload expands only
 * when the permission's base protection level is below 2.
 */
package com.samsung.android.plugin.sharedlib.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.text.TextUtils
import android.util.Log

object BroadcastHelper {
    private val DEBUG_TAG = "[${BroadcastHelper::class.java.simpleName}]"

    @JvmStatic
    fun sendBroadcast(context: Context?, intent: Intent?) {
        Log.i(DEBUG_TAG, "Call Success!!")

        if (context != null) {
            val explicitIntentList = arrayListOf<Intent>()

            // Only intents with neither a component nor a package are expanded into one explicit
            // copy per matching receiver.
            if (intent != null && (intent.component == null && TextUtils.isEmpty(intent.`package`))) {
                val explicitList = convertImplicitToExplicitForBroadCast(context, intent)

                for (item in explicitList) {
                    Log.d("BroadcastHelper", "sendBroadcast - ${item.action}")
                    context.sendBroadcast(item)
                }
            }

            Log.e(DEBUG_TAG, "sendBroadcast - Context is not null")
            // Runs after the explicit copies whether or not expansion happened.
            context.sendBroadcast(intent)

        } else {
            Log.e(DEBUG_TAG, "sendBroadcast - Context is null")
        }
    }

    @JvmStatic
    fun sendBroadcast(context: Context?, intent: Intent?, permission: String) {
        if (context != null) {
            val pm = context.packageManager
            try {
                // An unknown permission throws NameNotFoundException, which skips expansion.
                val permissionInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA)
                // The mask strips flag bits and leaves only the base protection level for the
                // comparison.
                if ((permissionInfo.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) < 2) {
                    val explicitIntentList = arrayListOf<Intent>()

                    if (intent != null && (intent.component == null && TextUtils.isEmpty(intent.`package`))) {
                        val explicitIntentsList = convertImplicitToExplicitForBroadCast(context, intent)
                        for (eIntent in explicitIntentsList) {
                            context.sendBroadcast(eIntent, permission)
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } finally {
                // Sits in finally, so the original intent goes out after expansion, after a
                // skipped expansion, or after a failed lookup.
                context.sendBroadcast(intent, permission)
            }
        }
    }

    @JvmStatic
    fun convertImplicitToExplicitForBroadCast(context: Context, implicitIntent: Intent): ArrayList<Intent> {
        // Retrieve all broadcast receivers that can match the given intent
        val pm = context.packageManager
        // Each ResolveInfo describes one matching receiver; an empty result yields an empty list.
        val resolveInfoList = pm.queryBroadcastReceivers(implicitIntent, 0)

        // Create a List of explicit Intents based on the
        // resolveInfoList
        val explicitIntentList = ArrayList<Intent>()
        for (resolveInfo in resolveInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            val className = resolveInfo.activityInfo.name
            val explicitComponent = ComponentName(packageName, className)
            // The copy keeps the implicit intent's contents, so copies differ only by component;
            // two receivers give two intents.
            val explicitIntent = Intent(implicitIntent)
            explicitIntent.component = explicitComponent
            explicitIntentList.add(explicitIntent)
        }
        return explicitIntentList
    }
}
