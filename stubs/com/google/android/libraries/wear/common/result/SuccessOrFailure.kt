// Stand-in for the wear companion SDK (not served by any registry): how an operation ended.
package com.google.android.libraries.wear.common.result

enum class SuccessOrFailure { SUCCESS, FAILURE }
