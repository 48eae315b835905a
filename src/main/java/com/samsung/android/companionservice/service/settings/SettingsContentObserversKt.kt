package com.samsung.android.companionservice.service.settings
