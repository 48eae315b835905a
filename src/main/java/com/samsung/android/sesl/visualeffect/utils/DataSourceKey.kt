package com.samsung.android.sesl.visualeffect.utils

import android.view.View
import com.samsung.android.sesl.visualeffect.R
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Keeps one weak reference per view: the view is tagged with a UUID (under tagKey) that keys its
 * reference in referenceMap, so the same view always maps to the same reference.
 */
class DataSourceKey {
    val tagKey: Int = R.id.weak_view_tag
    val referenceMap = HashMap<UUID, WeakReference<View>>()

    fun getReference(v: View): WeakReference<View>? {
        val tag = v.getTag(tagKey) as? UUID ?: return null
        return referenceMap[tag]
    }

    fun createReference(v: View): WeakReference<View> {
        getReference(v)?.let { return it }
        val tag = UUID.randomUUID()
        v.setTag(tagKey, tag)
        val reference = WeakReference(v)
        referenceMap[tag] = reference
        return reference
    }
}
