/*
 * Mutable holder of public id, name and sharingChannels fields, with no methods.
 */
package com.drabevel.phone.data.bean;

public class ShareStatistics {

    public int userId;
    public int rootId;
    public int subId;
    public int mainId;
    public String mainName;
    public String subName;
    public int sharingChannels;
}
