/*
 * Holds one nullable value and calls its observers synchronously, in registration order, on each
 * setValue. A new observer gets the current non-null value at once unless a dispatch is running.
 * Removals during a dispatch are deferred through pendingRemovals, and require rejects a setValue
 * made from inside an observer.
 */
package com.samsung.android.watch.watchface.util

import androidx.lifecycle.Observer

class ObservableValue<T>(value: T?) {
	@JvmField
	var value: T? = value
	@JvmField
	val observers = ArrayList<Observer<T>>()
	// Removals requested while dispatching are applied once dispatching ends
	@JvmField
	val pendingRemovals = HashSet<Observer<T>>()
	@JvmField
	var dispatching = false

	fun addObserver(observer: Observer<T>) {
		require(!observers.contains(observer))

		observers.add(observer)
		if (!dispatching) value?.let { observer.onChanged(it) }
	}

	fun removeObserver(observer: Observer<T>) {
		require(observers.contains(observer))

		if (dispatching) pendingRemovals.add(observer) else observers.remove(observer)
	}

	fun setValue(value: T) {
		require(!dispatching)
		dispatching = true
		this.value = value
		var i = 0
		// Size is reread each pass, so an observer added mid-dispatch still receives this value.
		while (i < observers.size) {
			val observer = observers[i]
			if (!pendingRemovals.contains(observer)) observer.onChanged(value)
			i++
		}
		dispatching = false
		for (obs in pendingRemovals) observers.remove(obs)
		pendingRemovals.clear()
	}

	override fun toString(): String {
		return value?.toString() ?: "<unset>"
	}
}
