package com.samsung.android.watch.watchface.data;

/**
 * EMPTY_RESULT and NOT_ALLOWED are kept apart from ERROR, so callers can react to each outcome
 * separately.
 */
enum ModelWeather$QueryResult {
    ERROR_NONE,
    EMPTY_RESULT,
    NOT_ALLOWED,
    ERROR
}
