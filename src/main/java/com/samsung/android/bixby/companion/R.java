package com.samsung.android.bixby.companion;

public final class R {
    private R() {
    }
}
