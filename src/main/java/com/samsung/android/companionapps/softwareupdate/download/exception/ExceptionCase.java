/*
 * Result codes for download operations: zero means success, and each failure has its own negative
 * value from -1 to -18, so callers can test a result against RET_OK or match a specific failure
 * case.
 */
package com.samsung.android.companionapps.softwareupdate.download.exception;

public interface ExceptionCase {
    int RET_OK = 0;
    int RET_INIT_FAIL = -1;
    int RET_CONNECTION_FAIL = -2;
    int RET_SEND_FAIL = -3;
    int RET_RECEIVE_FAIL = -4;
    int RET_INVALID_PARAM = -5;
    int RET_HTTP_RES_FAIL = -6;
    int RET_DOWNLOAD_URL_READ_FAIL = -7;
    int RET_DL_INSUFFICIENT_MEMORY = -8;
    int RET_FILE_ERROR = -9;
    int RET_CONTENT_TYPE_FAIL = -10;
    int RET_DL_FORBIDDEN = -11;
    int RET_DL_REDIRECT = -12;
    int RET_DL_SERVICE_UNAVAILABLE = -13;
    int RET_DL_NETWORK_UNAVAILABLE = -14;
    int RET_DL_NETWORK_CHANGE_TO_MOBILE = -15;
    int RET_DL_NETWORK_HEADER_FAIL = -16;
    int RET_UNKNOWN_ERROR = -17;
    int RET_DL_NETWORK_WIFI_DISCONNECTED = -18;
}
