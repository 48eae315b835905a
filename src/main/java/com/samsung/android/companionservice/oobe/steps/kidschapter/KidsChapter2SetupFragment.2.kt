package com.samsung.android.companionservice.oobe.steps.kidschapter

/**
 * Action and extra keys below are for requesting a child auth code from the Samsung account
 * package.
 */
private const val ACTION_CHILD_SELECTION = "com.samsung.android.samsungaccount.action.REQUEST_CHILD_AUTHCODE"
private const val SAMSUNG_ACCOUNT_PACKAGE = "com.osp.app.signin"
private const val PARENT_ACCOUNT_NAME = "parent_account_name"
private const val CHILD_ACCOUNT_NAME = "child_account_name"
private const val ACCOUNT_SELECTION_TOKEN = "account_selection_token"
private const val GO_TO_SAMSUNG_STORE_ACCOUNT = "samsungapps://ProductDetail/com.osp.app.signin"
