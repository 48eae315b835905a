/*
 * Callback for the end of a replace run; callers here pass only the state argument.
 */
package com.samsung.android.companionservice.tiles.operation

import com.samsung.android.companionservice.tiles.common.TilesConstants

interface ITilesOperationStateListener {
    fun onFinishOperation(state: TilesConstants.TileOperationState, errorCode: Int = 0, errorMessage: String? = null)
}
