package com.samsung.android.companionservice.selfdiagnostics.appUpdate

/**
 * Implemented by callers that need only a yes/no answer about an update.
 */
interface ISDAppUpdateListener {

	/**
	 * Listener method used to notify the calling function of a watch app update, if any.
	 * @param isAvailableUpdate true if update available otherwise false
	 */
	fun onSDAppUpdateValueReceived(isAvailableUpdate: Boolean)

}
