/*
 * Subclasses DiagMonProvider for this app without adding any behavior.
 */
package com.samsung.android.waterplugin.utils

import com.sec.android.diagmonagent.log.provider.DiagMonProvider

class DiagMonLogProvider : DiagMonProvider()
