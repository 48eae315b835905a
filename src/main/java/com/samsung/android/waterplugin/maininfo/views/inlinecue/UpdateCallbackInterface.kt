package com.samsung.android.waterplugin.maininfo.views.inlinecue

/** Told when the cards above the home screen's list changed, so the space under them follows. */
interface UpdateCallbackInterface {
    fun updateCardBottomMargin()
}
