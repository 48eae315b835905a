/*
 * Implementers supply one Boolean-returning method; no default implementation is given here.
 */
package com.samsung.android.companionapps.musictransfer.basics

/**
 * 用于处理向上导航（navigate up）的回调
 */
interface NavigateUpCallback {
    fun onSupportNavigateUp(): Boolean
}
