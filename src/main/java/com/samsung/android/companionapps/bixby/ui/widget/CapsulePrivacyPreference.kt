/*
 * A preference row that summarises one capsule's privacy permissions. The from factory builds it
 * with KEY_PREFIX plus the capsule id as key, the capsule name as title, an icon loaded from a
 * URL, and a summary chosen by how many permissions are granted. The row uses its own layout and
 * blocks list dividers above and below. An inner icon divider follows setDividerVisibility.
 */
package com.samsung.android.companionapps.bixby.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.Permissions
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dpToPx

class CapsulePrivacyPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Preference(context, attrs, defStyleAttr) {

    /**
     * A View visibility constant, applied to the icon divider on every bind.
     */
    private var dividerVisibility = View.VISIBLE

    init {
        setLayoutResource(R.layout.bixby_capsule_privacy_preference)
    }

    /**
     * The image is loaded at 40 dp square and cropped to a circle. Because the icon is assigned
     * only when loading finishes, it may appear after the row is already shown.
     */
    private fun setCapsuleIcon(context: Context, url: String) {
        Glide.with(context)
            .asDrawable()
            .load(url)
            .override(40.dpToPx().toInt())
            .circleCrop()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    this@CapsulePrivacyPreference.icon = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // do-nothing
                }
            })
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false
        // The stored value is read here, so a change made by setDividerVisibility shows only after
        // the next bind.
        holder.findViewById(R.id.bixby_icon_divider).visibility = dividerVisibility
    }

    fun setDividerVisibility(visibility: Int) {
        this.dividerVisibility = visibility
    }

    companion object {
        const val KEY_PREFIX = "pref.bixby_privacy.capsule_privacy."

        /**
         * Counts across both lists; a null list counts as zero. Example: 3 account and 2 device
         * permissions give a total of 5.
         */
        private fun Permissions.toSummaryResId(): Int {
            val totalCount = (accountPermissions?.size ?: 0) + (devicePermissions?.size ?: 0)
            val grantedCount = (accountPermissions?.count { it.isGranted } ?: 0) +
                (devicePermissions?.count { it.isGranted } ?: 0)

            return when {
                // With 5 granted the summary is full-allowed, with 0 all-denied, and with 2
                // partial. Because this case is checked first, a capsule with no permissions at
                // all (0 == 0) also gets the full-allowed summary.
                totalCount == grantedCount -> R.string.bixby_settings_privacy_capsule_permission_full_allowed_summary
                grantedCount == 0 -> R.string.bixby_settings_privacy_capsule_permission_all_denied_summary
                else -> R.string.bixby_settings_privacy_capsule_permission_partial_allowed_summary
            }
        }

        fun from(context: Context, permissions: Permissions): CapsulePrivacyPreference {
            return CapsulePrivacyPreference(context).apply {
                val capsuleId = permissions.capsuleSummary.id
                key = "$KEY_PREFIX$capsuleId"
                title = permissions.capsuleSummary.displayName

                val iconUrl = permissions.capsuleSummary.iconUrl
                // The icon request starts here with the caller's context, before the preference is
                // added to any screen.
                setCapsuleIcon(context, iconUrl)

                summary = context.getString(permissions.toSummaryResId())
            }
        }
    }
}
