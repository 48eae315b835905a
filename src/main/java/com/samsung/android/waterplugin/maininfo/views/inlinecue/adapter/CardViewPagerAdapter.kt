package com.samsung.android.waterplugin.maininfo.views.inlinecue.adapter

import com.samsung.android.waterplugin.maininfo.views.inlinecue.InlineCueAreaPresenter

/** The card list as pages of a ViewPager2, one card a page. */
class CardViewPagerAdapter(presenter: InlineCueAreaPresenter) : RecyclerCardViewAdapter(presenter)
