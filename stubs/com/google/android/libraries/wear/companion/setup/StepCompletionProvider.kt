// Stand-in for the wear companion SDK (com.google.android.libraries.wear.companion, not served by
// any registry): what the engine hands a running step: finish() moves the engine to the next step,
// navigateBack() to the one before. Once used, it is no longer valid.
package com.google.android.libraries.wear.companion.setup

interface StepCompletionProvider {
    val isValid: Boolean

    fun finish()

    fun navigateBack(): Boolean
}
