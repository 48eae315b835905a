/*
 * Registers one BroadcastReceiver several times, each time with its own filter for
 * PROVIDER_CHANGED on a content authority and an optional path prefix. A matching change delivers
 * the changed URI to RunestoneSyncManager.onRunestoneEventReceived on the supplied handler's
 * thread. A single unregisterReceiver call removes the receiver from every filter it was
 * registered with, so one call undoes all of registerReceiver.
 */
package com.samsung.android.companionapps.runestone.receiver.dynamic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.PatternMatcher
import com.samsung.android.companionapps.runestone.RunestoneSyncManager
import com.samsung.android.companionapps.runestone.common.RSLog

class RunestoneEventReceiver(handler: Handler) {
    private var mRunestoneHandler: Handler
    private var mReceiver: BroadcastReceiver? = null

    init {
        mRunestoneHandler = handler
    }

    /**
     * Does nothing when mReceiver is null, so it only has an effect after registerReceiver has
     * created the receiver. A null path matches the whole authority. A path such as "place"
     * becomes the glob "/place.*", which matches /place, /place/5 and /place_history.
     */
    private fun addIntentFilter(context: Context, authority: String, path: String?) {
        if (mReceiver != null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.intent.action.PROVIDER_CHANGED")
            intentFilter.addDataScheme("content")
            intentFilter.addDataAuthority(authority, null)
            if (path != null) {
                intentFilter.addDataPath("/$path.*", PatternMatcher.PATTERN_SIMPLE_GLOB)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    mReceiver,
                    intentFilter,
                    null,
                    mRunestoneHandler,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(mReceiver, intentFilter, null, mRunestoneHandler)
            }
        }
    }

    fun registerReceiver(context: Context) {
        RSLog.i(TAG, "registerReceiver")
        try {
            // Repeated calls while registered add no filters.
            if (mReceiver == null) {
                mReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        if (context == null || intent == null) {
                            RSLog.e(TAG, "context or intent is null")
                            return
                        }
                        val action = intent.action
                        val data = intent.data
                        RSLog.i(TAG, "action = $action, data = $data")
                        // Broadcasts with any other action, or with no data URI, are dropped.
                        if (("android.intent.action.PROVIDER_CHANGED" == action) && data != null) {
                            RunestoneSyncManager.getInstance(context)
                                .onRunestoneEventReceived(data)
                        }
                    }
                }
                // No path, so every change under this authority is delivered.
                addIntentFilter(context, "com.samsung.android.rubin.context.tpocontext", null)
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.placepattern",
                    "place"
                )
                // The placepattern authority gets four separate filters, one each for the place,
                // country_mapping, reference_place and wifi path prefixes.
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.placepattern",
                    "country_mapping"
                )
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.sleeppattern",
                    "sleep_pattern_info"
                )
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.commutingpattern",
                    "commuting_pattern_info"
                )
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.exercisepattern",
                    "exercise_place_pattern_info"
                )
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.placepattern",
                    "reference_place"
                )
                addIntentFilter(
                    context,
                    "com.samsung.android.rubin.persona.placepattern",
                    "wifi"
                )
            }
        } catch (e: Exception) {
            // If one registration throws, the filters added before it stay active and mReceiver
            // stays set. A repeated registerReceiver call then adds nothing, while
            // unregisterReceiver still removes every filter.
            e.printStackTrace()
        }
    }

    fun unregisterReceiver(context: Context) {
        RSLog.i(TAG, "unregisterReceiver")
        try {
            if (mReceiver != null) {
                context.unregisterReceiver(mReceiver)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared even if unregistering threw, so the next registerReceiver call registers every
        // filter again.
        mReceiver = null
    }

    companion object {
        private const val TAG: String = "RunestoneEventReceiver"
    }
}
