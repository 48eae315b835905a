package com.samsung.android.companionapps.musictransfer.basics.widget
