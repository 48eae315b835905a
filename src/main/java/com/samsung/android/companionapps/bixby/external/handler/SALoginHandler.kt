/*
 * Answers a message from a node with the current sign-in state from getSAInfoUseCase, read
 * synchronously. The state is posted back to the same node as a JSON string through
 * sendSALoginUseCase in the given scope. The incoming body is never parsed; it is only logged on
 * failure. Data items are only logged.
 */
package com.samsung.android.companionapps.bixby.external.handler

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionapps.bixby.domain.common.SendSALoginUseCase
import com.samsung.android.companionapps.bixby.domain.provision.GetSAInfoUseCase
import com.samsung.android.companionapps.bixby.util.BLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException

class SALoginHandler(
    private val getSAInfoUseCase: GetSAInfoUseCase,
    private val sendSALoginUseCase: SendSALoginUseCase
): DataLayerHandler {
    companion object {
        private const val TAG = "SALoginHandler"
        private const val IS_SA_SIGNED_IN = "isSASignInFlowCompleted"
    }

    /**
     * For example, false gives {"result":[{"isSASignInFlowCompleted":"false"}]}, with the boolean
     * sent as a quoted string.
     */
    private fun getResultString(isSASignedIn: String): String {
        val sb = StringBuilder()
        sb.append("{\"result\":[")
        sb.append("{")
        sb.append("\"$IS_SA_SIGNED_IN\":\"$isSASignedIn\"")
        sb.append("}")
        sb.append("]}")
        return sb.toString()
    }

    override fun handleDataItem(nodeId: String, path: String, dataMap: DataMap, scope: CoroutineScope) {
        BLog.i(TAG, "$TAG doesn't support dataClient")
    }

    override fun handleMessage(
        nodeId: String,
        path: String,
        json: String,
        scope: CoroutineScope
    ) {
        // If isSignedIn throws JSONException, the body is logged and no reply is sent to the node.
        try {
            val isSignedIn: Boolean = getSAInfoUseCase.isSignedIn()
            BLog.i(TAG, "$TAG result: $isSignedIn")

            scope.launch {
                sendSALoginUseCase.sendSALogin(nodeId, getResultString(isSignedIn.toString()))
            }
        } catch (e: JSONException) {
            BLog.e(TAG, "parsing error $json", e)
        }
    }
}
