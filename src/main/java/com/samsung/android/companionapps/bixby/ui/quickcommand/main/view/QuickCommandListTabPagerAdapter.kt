/*
 * Supplies a ViewPager with two quick-command tabs. Page titles are read from string resources
 * once at construction, and their count fixes the number of pages.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.samsung.android.companionapps.R

class QuickCommandListTabPagerAdapter(
    context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    private val pageTitleList = listOf(
        context.getString(R.string.bixby_myprofile_quickcommand_recommended),
        context.getString(R.string.bixby_myprofile_quickcommand_header_my_quick_commands)
    )

    /**
     * Only positions 0 and 1 exist. Any other position throws IndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): String = pageTitleList[position]
    override fun getCount(): Int = pageTitleList.size

    /**
     * The tag "android:switcher:<containerId>:<position>" matches the tag FragmentPagerAdapter
     * gives the fragments it adds. The lookup returns null until the page has been created.
     */
    fun getFragment(container: ViewPager, position: Int, fm: FragmentManager): Fragment? = fm.findFragmentByTag(
        "android:switcher:" + container.id + ":" + position
    )
    /**
     * Position 1 is the user's own commands. Every other position, including 0, creates the
     * recommended commands fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> QuickCommandMyCommandFragment()
        else -> QuickCommandRecipeFragment()
    }
}
