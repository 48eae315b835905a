/*
 * Callback contract through which a host learns which capsule, and then which command of a
 * capsule, the user picked.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view

import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule

interface CapsuleCommandListener {
    fun onCapsuleSelected(capsule: QuickCommandCapsule)
    fun onCapsuleCommandSelected(
        capsuleId: String,
        command: String
    )
}
