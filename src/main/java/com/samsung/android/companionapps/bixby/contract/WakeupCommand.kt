/*
 * Limits wake-up phrase strings to two constants through a source-retained StringDef, which only
 * tooling checks. It also maps each phrase to a display string resource.
 */
package com.samsung.android.companionapps.bixby.contract

import androidx.annotation.StringDef
import androidx.annotation.StringRes
import com.samsung.android.companionapps.R

@StringDef(WakeupCommand.HI_BIXBY, WakeupCommand.BIXBY)
@Retention(AnnotationRetention.SOURCE)
annotation class WakeupCommand {
    companion object {
        const val BIXBY = "bixby"
        const val HI_BIXBY = "hibixby"

        @StringRes
        fun getWakeupPhraseStringId(@WakeupCommand wakeupPhrase: String) = if (wakeupPhrase == BIXBY) {
            R.string.bixby_wakeup_phrase_bixby
        } else {
            R.string.bixby_voice_hi_bixby
        }
    }
}
