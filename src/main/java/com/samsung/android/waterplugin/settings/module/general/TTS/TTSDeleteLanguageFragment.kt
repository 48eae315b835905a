package com.samsung.android.waterplugin.settings.module.general.TTS
