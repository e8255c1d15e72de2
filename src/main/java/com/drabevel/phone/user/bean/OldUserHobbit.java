/*
 * Holds a category id and a root id for an old user's hobby.
 */
package com.drabevel.phone.user.bean;

//老用户存在guest下面的爱好
public class OldUserHobbit {
    //爱好类型id
    private int categoryId;
    private int rootId;
}
