/*
 * A hash set of weak view references that lets callers add, remove and look up entries by the view
 * itself, through a helper that creates and finds each view's reference. forEachAlive visits only
 * views that have not yet been collected, and clear also empties the helper's reference map.
 */
package com.samsung.android.sesl.visualeffect.utils

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.function.Consumer

@RequiresApi(Build.VERSION_CODES.N)
class WeakViewHashSet: HashSet<WeakReference<View>>() {
  private val weakRefManager = DataSourceKey()

  override fun contains(element: WeakReference<View>): Boolean {
    return super.contains(element)
  }

  override fun remove(element: WeakReference<View>): Boolean {
    return super.remove(element)
  }

  /**
   * Returns false when the helper has no reference for the view.
   */
  fun remove(v: View): Boolean = weakRefManager.getReference(v)?.let { super.remove(it) } ?: false

  fun add(v: View): Boolean = add(weakRefManager.createReference(v))

  override fun clear() {
    weakRefManager.referenceMap.clear()
    return super.clear()
  }

  fun forEachAlive(action: Consumer<View>) = super.forEach{
    it.get()?.let { view -> action.accept(view) }
  }

  operator fun get(v: View): WeakReference<View>? {
    // A view with no tag under the helper's key, or with a tag that is not a UUID, yields null
    // without the map being read.
    val tag = v.getTag(weakRefManager.tagKey) as? UUID ?: return null
    return if (tag in weakRefManager.referenceMap) weakRefManager.referenceMap[tag] else null
  }

  override val size: Int
    get() = super.size

  companion object {
    /** A view callback handed in as a Kotlin function (WeakViewConsumer's form). */
    @JvmStatic
    fun invokeCallback(action: Function1<Any?, *>, obj: Any?) {
      action.invoke(obj)
    }
  }
}
