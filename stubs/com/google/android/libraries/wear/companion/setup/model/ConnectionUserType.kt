// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): who the watch is set up for.
package com.google.android.libraries.wear.companion.setup.model

sealed class ConnectionUserType {
    object Self : ConnectionUserType()
    object RestrictedSupervisedChild : ConnectionUserType()
}
