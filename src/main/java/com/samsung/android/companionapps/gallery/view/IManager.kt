/*
 * Single callback asking the host to refresh its selection mode.
 */
package com.samsung.android.companionapps.gallery.view

interface IManager {
    fun updateSelectionMode()
}
