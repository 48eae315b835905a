/*
 * A contract for reporting asynchronously, as a Single, whether permission control is allowed.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import io.reactivex.Single

interface CapsulePermissionControlSupplier {
    fun isPermissionControlAllowed(): Single<Boolean>
}
