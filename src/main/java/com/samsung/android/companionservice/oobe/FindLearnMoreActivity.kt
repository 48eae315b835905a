/*
 * Shows a screen inflated through view binding, with its toolbar set as the action bar, the title
 * shown and the setup wizard background color behind the bar.
 */
package com.samsung.android.companionservice.oobe

import android.os.Bundle

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.ActivityFindLearnMoreBinding

class FindLearnMoreActivity : AppCompatActivity() {
    private var _binding: ActivityFindLearnMoreBinding? = null

    /**
     * Valid only after onCreate inflates _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityFindLearnMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            // A color resource loaded as a drawable. Without an action bar, this styling is
            // skipped.
            actionBar.setBackgroundDrawable(ResourcesCompat.getDrawable(resources,
                R.color.setupwizard_app_background, null))
        }

    }
}
