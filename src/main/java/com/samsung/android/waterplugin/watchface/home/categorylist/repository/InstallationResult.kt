/*
 * Carries one install outcome: package name, integer result code and error text.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.repository

data class InstallationResult(val packageName: String, val result: Int, val errorInfo: String)
