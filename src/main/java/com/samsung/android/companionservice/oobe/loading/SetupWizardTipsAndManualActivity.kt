/*
 * Shows the setup wizard tutorial screen; on creation the activity only inflates its layout and
 * holds no state or logic of its own.
 */
package com.samsung.android.companionservice.oobe.loading

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.samsung.android.companionservice.R

class SetupWizardTipsAndManualActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setupwizard_tutorial_layout)
    }
}
