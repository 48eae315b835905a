/*
 * Gson-mapped holder for one command with its capsuleId and its commandOrder position. Each field
 * carries @Expose, so it is included even by a Gson set to skip unexposed fields. A missing
 * commandOrder key leaves the int at 0.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.vo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommandSet {
    @Expose
    @SerializedName("capsuleId")
    private String mCapsuleId;
    @Expose
    @SerializedName("command")
    private String mCommand;
    @Expose
    @SerializedName("commandOrder")
    private int mCommandOrder;

    public String getCapsuleId() {
        return mCapsuleId;
    }

    public String getCommand() {
        return mCommand;
    }

    public int getCommandOrder() {
        return mCommandOrder;
    }

    public void setCapsuleId(String capsuleId) {
        this.mCapsuleId = capsuleId;
    }

    public void setCommand(String command) {
        this.mCommand = command;
    }

    public void setCommandOrder(int commandOrder) {
        this.mCommandOrder = commandOrder;
    }
}
