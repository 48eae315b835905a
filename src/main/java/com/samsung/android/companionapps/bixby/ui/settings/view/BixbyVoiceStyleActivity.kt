/*
 * Runs the settings host activity as it is, except that its first screen in the fragment container
 * is a BixbyVoiceStyleFragment.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class BixbyVoiceStyleActivity : BixbySettingsActivity() {
    override fun getBaseFragment(): Fragment {
        return BixbyVoiceStyleFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needToFinish) return
    }
}
