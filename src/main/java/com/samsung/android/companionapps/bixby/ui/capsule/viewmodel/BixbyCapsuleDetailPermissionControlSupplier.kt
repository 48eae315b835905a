/*
 * Permission control is allowed only when the preference source does not mark the user as a minor;
 * the flag is read once, when isPermissionControlAllowed is called.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel

import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePermissionControlSupplier
import com.samsung.android.companionapps.bixby.datasource.BixbyPreferenceSource
import io.reactivex.Single

class BixbyCapsuleDetailPermissionControlSupplier(private val preference: BixbyPreferenceSource) :
    CapsulePermissionControlSupplier {

    override fun isPermissionControlAllowed(): Single<Boolean> =
        Single.just(!preference.isMinorUser)
}
