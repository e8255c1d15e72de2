/*
 * Groups a list of CardData under an id and a name, with an update count, an update-tip value and
 * a poster flag that tells callers how to show the group. It is a plain mutable holder, and the
 * cards list is stored and returned as the same reference.
 */
package com.drabevel.phone.main.bean;

import java.util.List;

public class CardGroup {
    private int id;
    private String groupName;
    private List<CardData> cards;
    private int updateInfoTipCallBack;
    /**
     * Has no accessor, so it is seen only through toString.
     */
    private boolean refreshUpdateTip;
    private int updateCount;
    private boolean isPoster;

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getId() {
        return id;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public int getUpdateInfoTipCallBack() {
        return updateInfoTipCallBack;
    }

    public boolean isPoster() {
        return isPoster;
    }

    /**
     * Omits isPoster; the cards list prints each CardData through its own toString.
     */
    @Override
    public String toString() {
        return "CardGroup{" +
                "id=" + id +
                ", groupName='" + groupName + '\'' +
                ", cards=" + cards +
                ", updateInfoTipCallBack=" + updateInfoTipCallBack +
                ", refreshUpdateTip=" + refreshUpdateTip +
                ", updateCount=" + updateCount +
                '}';
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public void setUpdateInfoTipCallBack(int updateInfoTipCallBack) {
        this.updateInfoTipCallBack = updateInfoTipCallBack;
    }

    public List<CardData> getCards() {
        return cards;
    }

    public void setCards(List<CardData> cards) {
        this.cards = cards;
    }

    /**
     * The setter is named setPoster while the getter is isPoster; both use the field isPoster.
     */
    public void setPoster(boolean poster) {
        isPoster = poster;
    }
}
