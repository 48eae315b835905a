package com.samsung.android.waterplugin.settings.remotedataitem
