package com.samsung.android.plugin.sharedlib.settings.lib.android.view

import android.view.View

/**
 * [android.view.View] 에서 `View.GONE` 으로 설정하기 위한 값을 반환하는 함수.
 */
inline fun GONE(gone: Boolean = true): Int = VISIBLE(! gone)



/**
 * [android.view.View] 에서 `View.INVISIBLE` 로 설정하기 위한 값을 반환하는 함수.
 */
inline fun INVISIBLE(invisible: Boolean = true): Int = if (invisible) View.INVISIBLE else View.VISIBLE



/**
 * [android.view.View] 에서 `View.VISIBLE` 로 설정하기 위한 값을 반환하는 함수.
 */
inline fun VISIBLE(visible: Boolean = true): Int = if (visible) View.VISIBLE else View.GONE
