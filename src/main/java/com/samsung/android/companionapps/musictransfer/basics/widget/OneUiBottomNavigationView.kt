package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MenuItem
import androidx.annotation.RestrictTo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.musictransfer.basics.ktx.dpToPx

/**
 * OneUi style [BottomNavigationView]
 */
class OneUiBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BottomNavigationView(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Remove all items from menu
     */
    fun clearMenu() {
        menu.clear()
    }

    /**
     * Add action to be performed when item is selected
     */
    fun doOnItemSelected(action: (MenuItem) -> Boolean) {
        // Only one listener is held, so each call replaces the previous action. The action's
        // return value decides whether the tapped item is shown as selected.
        setOnNavigationItemSelectedListener {
            action.invoke(it)
        }
    }

    /**
     * The vendor's bottom navigation view (not served) draws or drops the item icons here; the
     * stock view keeps its icons, and this applies the bar height and text colour for the mode.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun seslSetHasIcon(hasIcon: Boolean) {
        // The bar is 60dp tall with icons and 56dp without.
        minimumHeight = if (hasIcon) {
            60.dpToPx()
        } else {
            56.dpToPx()
        }

        // Only the icon-less case sets the text color. Switching icons back on leaves that color
        // in place.
        if (hasIcon.not()) {
            itemTextColor = ColorStateList.valueOf(
                context.getColor(R.color.music_transfer_basics_primary_dark)
            )
        }
    }

    /**
     * Specifies whether bottom navigation has icons
     */
    fun setHasIcon(hasIcon: Boolean) {
        // Routes through seslSetHasIcon so the height and color rules above apply here too.
        seslSetHasIcon(hasIcon)
    }
}
