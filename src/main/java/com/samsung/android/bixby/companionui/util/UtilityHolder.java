/*
 * Final class that declares no members and has no behavior of its own.
 */
package com.samsung.android.bixby.companionui.util;

public final class UtilityHolder {
}
