package com.samsung.android.waterplugin.tipsandusermanual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.plugin.sharedlib.tipsandusermanual.TipsCategory

/**
 * The tips of one category (the "tips_type" extra) as pages to swipe through, opened at the page
 * "tips_fragment_no_to_load" names.
 */
class TipsAndUserManualTutorialsViewFragment : TipsAndUserManualBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val intent = activity?.intent
        val category = runCatching { TipsCategory.valueOf(intent?.getStringExtra("tips_type").orEmpty()) }
            .getOrDefault(TipsCategory.UNKNOWN)
        val fromOOBE = intent?.getBooleanExtra("tips_from_oobe", false) ?: false
        val deviceId = intent?.getStringExtra("tips_device_id") ?: mDeviceId.orEmpty()
        val tips = ArrayList(TipsAndUserManualUtilities.getTipsPageList(context, category, deviceId))
        val pager = ViewPager2(context)
        if (tips.isNotEmpty()) {
            pager.adapter = ScreenSliderPagerAdapter(this, requireActivity(), tips.size, tips, deviceId, fromOOBE, false)
            val page = intent?.getIntExtra("tips_fragment_no_to_load", 0) ?: 0
            pager.setCurrentItem(page.coerceIn(0, tips.size - 1), false)
        }
        return pager
    }
}
