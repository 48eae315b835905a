/*
 * Builds a single tip card view from a layout and wires two taps. Tapping the content area starts
 * a foreground service in another package and passes it a content id. Tapping the not-now button
 * saves a boolean preference and then hands the card to onRemove so the owner can take it away.
 * The card keeps no state of its own, and the preference it writes is not read in this class.
 */
package com.samsung.android.waterplugin.dashboard.tipCard

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.android.companionservice.fmw.log.FMWLogManager
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainPrefUtils

class TipCardForNewEarbudsExperience(context: Context,
                                     val onRemove: (TipCardForNewEarbudsExperience) -> Unit
) : LinearLayout(context)
{
    private val TAG = "TipCardForNewEarbudsExperience"

    private val TIPS_PACKAGE_NAME = "com.samsung.android.app.tips"
    /**
     * The service class name is formed by appending this to the package name, so the leading dot
     * is required.
     */
    private val TIPS_INTENT_SERVICE_NAME = ".TipsIntentService"
    private val EXTRA_DATA = "tips_extras"
    private val EXTRA_DATA2 = "tips_extras2"
    private val MSG_GET_CERTAIN_CONTENT = 7
    
    init {
        LayoutInflater.from(context).inflate(R.layout.item_tip_card, this, true)

        findViewById<ImageView>(R.id.image_icon).let {
            it.setImageResource(R.drawable.dashboard_banner_image)
            // The colour is resolved with a null theme, so no theme attributes are applied to it.
            it.setColorFilter(context.resources.getColor(R.color.dashboard_banner_text_color, null))
        }
        findViewById<TextView>(R.id.tipText).setText(context.getString(R.string.tip_card_for_buds_migration_desc))
        findViewById<LinearLayout>(R.id.not_now_button_layout).setOnClickListener {
            onNotNowClick(context)
        }
        findViewById<RelativeLayout>(R.id.layout_contents).setOnClickListener {
            onTipsClick(context)
        }
    }

    private fun onTipsClick(context: Context) {
        goToTips(context, "MEDI_0002")
    }

    private fun onNotNowClick(context: Context) {
        val value = true
        HomeLog.d(MainPrefUtils.TAG,
                "setPreferenceInt prefFileName = main_pref_tips_card_new_experience, key = main_pref_key_not_now_value, value=$value")
        val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("main_pref_tips_card_new_experience", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("main_pref_key_not_now_value", value)
        // apply writes in the background, so onRemove runs without waiting for the disk.
        editor.apply()
        onRemove(this)
    }
    private fun goToTips(context: Context, contentId: String) {
        try {
            val intent = Intent()
            intent.setClassName(TIPS_PACKAGE_NAME, TIPS_PACKAGE_NAME + TIPS_INTENT_SERVICE_NAME)
            intent.putExtra(EXTRA_DATA, MSG_GET_CERTAIN_CONTENT)
            intent.putExtra(EXTRA_DATA2, contentId)
            // startForegroundService requires the started service to call startForeground soon
            // after it starts.
            context.startForegroundService(intent)
        } catch (e: java.lang.Exception) {
            FMWLogManager.e(TAG, "goToTips: problem occurs $e")
            e.printStackTrace()
        }
    }

}
