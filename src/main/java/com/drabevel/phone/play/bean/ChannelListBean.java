/*
 * Mutable holder for one channel: a numeric id, name, program id, logo, description, and
 * registration and purchase flags, filled through setters.
 */
package com.drabevel.phone.play.bean;

public class ChannelListBean {
    private int id;
    private String name;
    private String programId;
    private String channelLogo;
    /**
     * The flag fields keep snake_case names, while their accessors use camelCase.
     */
    private boolean registration_required;
    private boolean purchase_required;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getProgramId() {
        return programId;
    }

    /**
     * Returns false until setRegistrationRequired(true) is called, since a boolean field starts
     * false.
     */
    public boolean isRegistrationRequired() {
        return registration_required;
    }

    public String getChannelLogo() {
        return channelLogo;
    }


    /**
     * Defaults to 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public void setRegistrationRequired(boolean registration_required) {
        this.registration_required = registration_required;
    }

    public void setPurchaseRequired(boolean purchase_required) {
        this.purchase_required = purchase_required;
    }

}
