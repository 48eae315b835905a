/*
 * Declares DiagMonLog as an empty class with no members.
 */
package com.samsung.android.waterplugin.utils

class DiagMonLog
