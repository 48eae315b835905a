/*
 * Stores the menu resource that MenuBuilder inflates when the options menu is created.
 */
@file:JvmName("MenuBuilderKt")

package com.samsung.android.companionapps.musictransfer.basics.menu

fun MenuBuilder.build(menuResId: Int) {
    this.menuResId = menuResId
}
