package com.samsung.android.companionapps.samsungaccount.server.common

class ErrorCode {

    /**
     * These statuses are logged as an invalid token by the request error handlers.
     */
    object HttpStatusCode {
        const val BAD_REQUEST = 400
        const val UNAUTHORIZED = 401
        const val FORBIDDEN = 403
    }

    object AUT {
        const val REFRESH_TOKEN_ERROR = "AUT_1803" //Refresh token을 이용할 수 있는 기간이 만료되었습니다.
    }
}
