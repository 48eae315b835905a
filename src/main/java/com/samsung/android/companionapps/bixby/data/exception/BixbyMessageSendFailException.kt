package com.samsung.android.companionapps.bixby.data.exception

/**
 * 노드에 대한 메세지 전송에 실패했을때 발생하는 에러입니다.
 */
class BixbyMessageSendFailException(nodeId: String, cause: Throwable? = null) :
    IllegalStateException("Sending message to $nodeId is failed", cause)
