/*
 * Final class with no members, so it neither holds data nor can be subclassed.
 */
package com.samsung.android.sdk.mobileservice.social.share;

public final class ShareConstants {
}
