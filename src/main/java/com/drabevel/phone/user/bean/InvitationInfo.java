/*
 * Holds the user's own invitation code and the code of the inviter, both read through getters and
 * printed by toString.
 */
package com.drabevel.phone.user.bean;

//邀请信息
public class InvitationInfo {

    private String invitationCode;
    //邀请人邀请码
    private String inviterInvitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }


    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    @Override
    public String toString() {
        return "InvitationInfo{" +
                "invitationCode='" + invitationCode + '\'' +
                ", inviterInvitationCode='" + inviterInvitationCode + '\'' +
                '}';
    }
}
