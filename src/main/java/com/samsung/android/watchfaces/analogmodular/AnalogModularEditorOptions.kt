/*
 * Tracks the chosen background and dial as two observable indices into fixed option tables shared
 * by every instance. The no-argument getters resolve the current index through the indexed
 * getters. Those fall back to a default entry when the index is out of range.
 */
package com.samsung.android.watchfaces.analogmodular

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class AnalogModularEditorOptions {
	// BackgroundOptionSet
	class BackgroundOptionSet(@JvmField var backgroundId: Int, @JvmField var backgroundName: String)
	class DialOptionSet(@JvmField var dialId: Int, var dialName: String)

	private val backgroundOptionIndex = ObservableValue<Int>(null)
	private val dialOptionIndex = ObservableValue<Int>(null)

	/**
	 * Both indices start null, and the no-argument getters cast them to Int, so they are set here
	 * to index 1 (White, dial_2) before any use.
	 */
	init {
		backgroundOptionIndex.setValue(DEFAULT_BACKGROUND_INDEX)
		dialOptionIndex.setValue(DEFAULT_DIAL_INDEX)
	}

	fun getBackgroundOptionSet(): BackgroundOptionSet {
		return getBackgroundOptionSet(backgroundOptionIndex.value as Int)
	}

	fun getDialOptionSet(): DialOptionSet {
		return getDialOptionSet(dialOptionIndex.value as Int)
	}

	fun getBackgroundOptionSet(index: Int): BackgroundOptionSet {
		var localIndex = index
		// Example: with two background sets, index 2 fails 2 >= 2, is logged, and White is
		// returned.
		if (localIndex < 0 || localIndex >= backgroundOptionSets.size) {
			WatchFaceUtils.logError(localIndex, "wrong background index: ", TAG)
			localIndex = DEFAULT_BACKGROUND_INDEX
		}

		return backgroundOptionSets[localIndex]
	}

	fun getDialOptionSet(index: Int): DialOptionSet {
		var localIndex = index
		if (localIndex < 0 || localIndex >= dialOptionSets.size) {
			WatchFaceUtils.logError(localIndex, "wrong dial index: ", TAG)
			localIndex = DEFAULT_DIAL_INDEX
		}

		return dialOptionSets[localIndex]
	}

	fun getBackgroundOptionIndex(): ObservableValue<Int> {
		return backgroundOptionIndex
	}

	fun getDialOptionIndex(): ObservableValue<Int> {
		return dialOptionIndex
	}

	companion object {
		private const val TAG = "AnalogModularEditorOptions"
		private const val DEFAULT_BACKGROUND_INDEX = 1
		private const val DEFAULT_DIAL_INDEX = 1
		/**
		 * Ids equal array positions, so an index selects the set with that id.
		 */
		private val backgroundOptionSets = arrayOf(
			 BackgroundOptionSet(0, "Black")
			,BackgroundOptionSet(1, "White")
		)

		private val dialOptionSets = arrayOf(
			DialOptionSet(0, "dial_1"),
			DialOptionSet(1, "dial_2"),
			DialOptionSet(2, "dial_3")
		)
	}
}
