/*
 * Launches speech recognition for app search and delivers the recognized text to one listener. As
 * a lifecycle observer, it registers an activity-result launcher under a fixed key in onCreate.
 * launchVoiceInputSearchIntent then starts either the recognizer action chosen by isSVISupported
 * or the standard RecognizerIntent, and onVoiceSearchResult reads the matching result format. The
 * observer must be added to a lifecycle and reach onCreate before any launch.
 */
package com.samsung.android.waterplugin.notifications.common.search

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.searchable.utils.isSVISupported

class NotificationVoiceSearchInputObserver(
    private val registry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    private val TAG = "NotificationVoiceSearchInputObserver"
    private val REGISTER_KEY = "notification_voice_search"
    private val S_VOICE_RECOGNIZER_ACTION = "samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH"
    /**
     * Set in onCreate. Launching before then throws UninitializedPropertyAccessException.
     */
    private lateinit var launcherContent: ActivityResultLauncher<Intent>
    private var notificationVoiceInputSearchListener: NotificationVoiceSearchInputListener? = null

    fun launchVoiceInputSearchIntent() {
        NULog.i(TAG, "launchVoiceInputSearchIntent", "Enter")
        var intent: Intent
        // The same isSVISupported check picks the result format in onVoiceSearchResult.
        if (isSVISupported()) {
            intent = Intent(S_VOICE_RECOGNIZER_ACTION)
        } else {
            intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            }
        }
        launcherContent.launch(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        NULog.i(TAG, "onCreate")
        // Registering at CREATED meets the registry's rule that a LifecycleOwner must register
        // before it reaches STARTED. The entry is removed when the owner is destroyed.
        launcherContent = registry.register(
            REGISTER_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult()
        ) { callback -> onVoiceSearchResult(callback) }
    }

    private fun onVoiceSearchResult(result: ActivityResult) {
        val voiceSearchInputCallback: ActivityResult = result
        val svi = isSVISupported()
        if (svi) {
            // This branch reads a single "query" string and only on RESULT_OK. Any other code is
            // logged, and nothing is delivered.
            if (voiceSearchInputCallback.resultCode == Activity.RESULT_OK) {
                val storeResult = voiceSearchInputCallback.data?.getStringExtra("query")
                NULog.i(TAG, "onCreate.ActivityResultCallback", "SVI result: " + storeResult)
                notificationVoiceInputSearchListener?.onVoiceInputReceived(storeResult)
            } else {
                NULog.e(TAG, "onCreate.ActivityResultCallback", "SVI resultCode not okay")
            }
        } else {
            // This branch ignores the result code and takes the first recognition candidate. For
            // results ["weather app", "whether app"], the listener gets "weather app". A null or
            // empty list delivers nothing.
            val storeContent = voiceSearchInputCallback.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!storeContent.isNullOrEmpty()) {
                val gviResult = storeContent.get(0)
                NULog.i(TAG, "onCreate.ActivityResultCallback", "GVI result: " + gviResult)
                notificationVoiceInputSearchListener?.onVoiceInputReceived(gviResult)
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setListener(voiceInputSearchListener: NotificationVoiceSearchInputListener) {
        this.notificationVoiceInputSearchListener = voiceInputSearchListener
    }
}
