/*
 * Keeps the two-dot page indicator and its accessibility text in step with the image slider while
 * it scrolls. Any position other than 0 lights the second dot, so it assumes a two-page slider.
 */
package com.samsung.android.waterplugin.sos.v3.sendsoses

import androidx.viewpager2.widget.ViewPager2

import com.samsung.android.heartplugin.R

class SlideIndicatorPageListener(val fragment: SOSSendSosesFragmentV3) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)

        // During a drag, position is the leftmost visible page. Dragging from page 0 keeps the
        // first dot lit until page 1 fully settles.
        if (position == 0) {
            fragment.binding.sendSosesActiveSlideIndicator01.setImageResource(R.drawable.sos_slide_indicator_on)
            fragment.binding.sendSosesActiveSlideIndicator02.setImageResource(R.drawable.sos_slide_indicator_off)
        } else {
            fragment.binding.sendSosesActiveSlideIndicator01.setImageResource(R.drawable.sos_slide_indicator_off)
            fragment.binding.sendSosesActiveSlideIndicator02.setImageResource(R.drawable.sos_slide_indicator_on)
        }
        // The format gets a 1-based page number and pageCount. For example, position 1 with
        // pageCount 2 passes 2 and 2.
        fragment.binding.sendSosSlideIndicator.contentDescription = String.format(
            fragment.getString(R.string.sos_slide_page_indicator_voice_assist),
            position + 1,
            fragment.pageCount
        )
    }
}
