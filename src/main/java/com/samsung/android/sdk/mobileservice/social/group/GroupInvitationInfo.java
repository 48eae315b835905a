/*
 * Mutable record of one group invitation: status, group ID, group name and inviter ID.
 */
package com.samsung.android.sdk.mobileservice.social.group;

public final class GroupInvitationInfo {
    public int status;
    public String groupId;
    public String groupName;
    public String inviterId;
}
