/*
 * Holds a resource owner id, scopes, expiry, application data and creation time with no getters,
 * so toString is the only reader.
 */
package com.drabevel.phone.data.zype.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Zype user info.
 */
public class ZUserInfo {

    private String resourceOwnerId;
    private long expiresInSeconds;
    /**
     * Typed ZAppData, so toString nests ZAppData{uid='...'} here, or null when unset.
     */
    private ZAppData applicationData;
    private long createdAt;
    private List<String> scopes = new ArrayList<>();

    @Override
    public String toString() {
        return "ZUserInfo{" +
                "resourceOwnerId='" + resourceOwnerId + '\'' +
                ", scopes=" + scopes +
                ", expiresInSeconds=" + expiresInSeconds +
                ", applicationData=" + applicationData +
                ", createdAt=" + createdAt +
                '}';
    }
}
