/*
 * Shows a battery-use detail screen for one entry chosen by the hosting activity's intent extras
 * "watch_app" and "battery_percent". onCreateView only inflates the binding and reads the extras.
 * onStart then captures the context, sets up the action bar, wires the action button and fills the
 * views. Only detail type 1 is handled: it shows watch face text and the percentage, and its
 * button logs an event and opens WatchFaceMainActivity.
 */
package com.samsung.android.waterplugin.watchstatus.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentBatteryUseDetailBinding
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.watchface.home.activity.WatchFaceMainActivity

class UseDetailFragment : AboutWatchFragment() {
    private var _binding: FragmentBatteryUseDetailBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, while _binding is null.
     */
    private val binding: FragmentBatteryUseDetailBinding get() = _binding!!

    private lateinit var mContext: Context
    private var mUseDetailType: Int = 1
    private var mBatteryPercent: Double = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBatteryUseDetailBinding.inflate(inflater, container, false)

        activity?.let {
            // Missing extras fall back to type 1 and 0.0 percent.
            mUseDetailType = it.intent.getIntExtra("watch_app", 1)
            mBatteryPercent = it.intent.getDoubleExtra("battery_percent", 0.0)
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Captured here so the click handler can start an activity; clicks only arrive after
        // onStart has run.
        mContext = requireContext()
        initActionBar(getString(R.string.battery_use))
        setUpButtonListener()
        initializeUI()
    }

    private fun initializeUI() {
        // Runs on every start; setOnClickListener replaces the previous listener rather than
        // adding a second one.
        binding.buttonBatteryUseAction.setOnClickListener { onActionButtonClick(it) }
        updateView()
    }

    private fun onActionButtonClick(view: View) {
        // Any other type does nothing on click.
        if (mUseDetailType == 1) {
            SALogUtil.insertSALog("BAT004", "BAT0006", "Battery Manage WatchFace")
            val intent = Intent(mContext, WatchFaceMainActivity::class.java)
            // Standard flag telling the system not to call onUserLeaveHint on the activity being
            // left.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            mContext.startActivity(intent)
        }
    }

    private fun updateView() {
        if (mUseDetailType == 1) {
            binding.imageviewBatteryUseAppIcon
                .setImageDrawable(resources.getDrawable(R.drawable.watch_app_icon))
            binding.textviewBatteryUseAppName
                .text = getString(R.string.menu_watch_face)
            binding.settingdoubletextitemBatteryUseDescription
                .setSubText(getString(R.string.last_used_text_battery, mBatteryPercent.toInt()))
            binding.textviewBatteryUsageDescription
                .text = getString(R.string.second_subtext_watchface_battery_tip2)
            binding.buttonBatteryUseAction.text = getString(R.string.menu_watch_face)
        }
    }

    companion object {
        /** The action button (also BatteryIssueClickListener action 15). */
        @JvmStatic
        fun handleActionButtonClick(fragment: UseDetailFragment, view: View) {
            fragment.onActionButtonClick(view)
        }
    }
}
