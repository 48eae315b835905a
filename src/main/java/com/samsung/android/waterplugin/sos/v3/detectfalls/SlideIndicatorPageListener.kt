/*
 * Keeps the two-dot page indicator and its spoken description in step with the ViewPager2 page.
 * Position 0 lights the first dot, and any other position lights the second.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.heartplugin.R

class SlideIndicatorPageListener(private val fragment: SOSDetectFallsFragmentV3) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == 0) {
            fragment.binding.sendSosesActiveSlideIndicator01.setImageResource(R.drawable.sos_slide_indicator_on)
            fragment.binding.sendSosesActiveSlideIndicator02.setImageResource(R.drawable.sos_slide_indicator_off)
        } else {
            fragment.binding.sendSosesActiveSlideIndicator01.setImageResource(R.drawable.sos_slide_indicator_off)
            fragment.binding.sendSosesActiveSlideIndicator02.setImageResource(R.drawable.sos_slide_indicator_on)
        }
        // The description uses a 1-based position, for example position 1 with pageCount 2 gives
        // the numbers 2 and 2.
        fragment.binding.fallDetectionSlideIndicator.contentDescription = String.format(fragment.getString(R.string.sos_slide_page_indicator_voice_assist), position + 1, fragment.pageCount)
    }
}
