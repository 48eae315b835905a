/*
 * Declares no members, so implementing it only tags a class such as FmpActivityHolder.
 */
package com.samsung.android.waterplugin.fmp;

public interface FmpMarker {

}
