// Stand-in for a member of the vendor's fork of material's BottomNavigationView (not served by any
// registry), in the package of its caller: seslSetHasIcon chooses between icon tabs and text-only
// tabs. Stock BottomNavigationView always shows each item's icon with its label, which is what
// "has icon" asks for, so the call leaves the view as it is.
package com.samsung.android.companionapps.gallery.view

import com.google.android.material.bottomnavigation.BottomNavigationView

@Suppress("UNUSED_PARAMETER")
fun BottomNavigationView.seslSetHasIcon(hasIcon: Boolean) {
}
