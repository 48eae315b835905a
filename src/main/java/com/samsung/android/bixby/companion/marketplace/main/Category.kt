/*
 * Holds one marketplace category, with its id and its display name.
 */
package com.samsung.android.bixby.companion.marketplace.main

data class Category(val id: String, val name: String)
