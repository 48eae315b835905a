package com.samsung.android.sdk.routines.v3.data

/** How a routine action's chosen parameter is shown in the routines app: its label. */
class ParameterRepresentation(val label: String?)
