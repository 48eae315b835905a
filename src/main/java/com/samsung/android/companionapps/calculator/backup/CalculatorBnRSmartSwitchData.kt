/*
 * Keeps one shared set of backup and restore session values for the whole process. Callers get the
 * shared object from getInstance, fill it with createSmartSwitchData, then read each value back
 * through the getters.
 */
package com.samsung.android.companionapps.calculator.backup

import android.net.Uri

/**
 * Singleton class holding the SmartSwitch backup/restore data
 *
 */
class CalculatorBnRSmartSwitchData {

	companion object {
		private var mInstance: CalculatorBnRSmartSwitchData? = null
		/**
		 * Creates the object on the first call and returns that same object on every later call,
		 * so all callers see the same fields.
		 */
		fun getInstance(): CalculatorBnRSmartSwitchData {
			if (mInstance == null) {
				mInstance =
					CalculatorBnRSmartSwitchData()
			}
			return mInstance!!
		}
	}

	private var mOperation = 0
	private var mNodeId: String? = null
	private var mPath: String? = null
	private var mAction = 0
	private var mSessionKey: String? = null
	private var mSource: String? = null
	private var mSessionTime: String? = null
	private var mSecurityLevel = 0
	private var mUriList: List<Uri>? = null

	fun getOperation(): Int {
		return mOperation
	}

	fun getNodeId(): String? {
		return mNodeId
	}

	fun getAction(): Int {
		return mAction
	}

	fun getPath(): String? {
		return mPath
	}

	fun getSessionKey(): String? {
		return mSessionKey
	}

	fun getSource(): String? {
		return mSource
	}

	fun getSessionTime(): String? {
		return mSessionTime
	}

	fun getSecurityLevel(): Int {
		return mSecurityLevel
	}

	val uriList: List<Uri>? get() = mUriList

	/**
	 * Stores all the data used for backup or restore
	 *
	 * @param operation SmartSwitch operation
	 * @param nodeId    Peer Id
	 * @param action    Requested action
	 * @param path      Filter Path
	 * @param sessionKey
	 */
	fun createSmartSwitchData(
    operation: Int,
    nodeId: String?,
    path: String?,
    action: Int,
    sessionKey: String?,
    source: String?,
    sessionTime: String?,
    securityLevel: Int,
    uriList: List<Uri>?,
) {
		// Every field is overwritten on each call, so nothing from an earlier session survives,
		// and a null argument clears the old value.
		mOperation = operation
		mNodeId = nodeId
		mPath = path
		mAction = action
		mSessionKey = sessionKey
		mSource = source
		mSessionTime = sessionTime
		mSecurityLevel = securityLevel
		mUriList = uriList
	}

	/**
	 * Returns true if the action is -1, or if the path or source is null. For example, action 0
	 * with both path and source set gives false. The node id, session key and URI list are not
	 * checked.
	 */
	fun checkInvalidData(): Boolean {
		return mAction == -1 || null == mPath || null == mSource
	}
}
