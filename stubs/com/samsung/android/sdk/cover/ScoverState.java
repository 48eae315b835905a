// Stand-in for the vendor cover (phone case) SDK, not served by any registry: the state of a
// phone case: whether it is attached, and whether its flap is open (switch state true).
package com.samsung.android.sdk.cover;

public class ScoverState {
    private final boolean attachState;
    private final boolean switchState;

    public ScoverState(boolean attachState, boolean switchState) {
        this.attachState = attachState;
        this.switchState = switchState;
    }

    public boolean getAttachState() {
        return attachState;
    }

    public boolean getSwitchState() {
        return switchState;
    }
}
