package com.samsung.android.companionservice.oobe

/**
 * The names that setup steps are registered under (SetupStepInfo.name); the apps' and the
 * service's step lists key their maps by it. Neither list registers a step yet, so no name is
 * declared.
 */
enum class SetupStepInfoName
