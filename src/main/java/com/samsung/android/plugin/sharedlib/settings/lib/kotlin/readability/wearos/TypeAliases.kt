package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.readability.wearos

// 읽기 편하고 입력하기 쉬운 함수만 작성
