/*
 * Builds FMWSetSecurityViewModel with the stored device id whatever class is requested, so it
 * suits only that view model.
 */
package com.samsung.android.waterplugin.fmw.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SetSecurityViewModelFactory(private val deviceId: String) :
	ViewModelProvider.NewInstanceFactory() {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return FMWSetSecurityViewModel(deviceId) as T
	}
}
