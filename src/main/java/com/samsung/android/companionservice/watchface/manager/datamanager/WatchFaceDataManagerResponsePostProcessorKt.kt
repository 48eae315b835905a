package com.samsung.android.companionservice.watchface.manager.datamanager
