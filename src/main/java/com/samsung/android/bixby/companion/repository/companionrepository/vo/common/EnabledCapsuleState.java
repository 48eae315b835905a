/*
 * Plain holder of two flags, removable and built-in, both false until set. It has no Gson key or
 * Room entity annotation and is filled through its setters.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.vo.common;

public class EnabledCapsuleState {
    private boolean mIsRemovable = false;
    private boolean mIsBuiltIn = false;

    public boolean isBuiltIn() {
        return mIsBuiltIn;
    }

    public boolean isRemovable() {
        return mIsRemovable;
    }

    public void setBuiltIn(boolean builtIn) {
        mIsBuiltIn = builtIn;
    }

    public void setRemovable(boolean removable) {
        mIsRemovable = removable;
    }
}
