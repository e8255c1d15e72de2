/*
 * Describes one hobby option: index, category and root ids, name, icon, confirm icon and a checked
 * flag.
 */
package com.drabevel.phone.user.bean;

//游客模式下默认的爱好类型
public class UserHobbit {
    private String index;
    //爱好类型id
    private int categoryId;
    private int rootId;
    //爱好名字
    private String name;
    private String icon;
    //选中图标
    private String confirmIcon;
    //是否选中
    private boolean checked;
}
