package com.drabevel.phone.data.zype.bean;

/**
 * The type Data zype fail message bean
 */

public final class ZypeFailMessageBean {

    /**
     * Message text from a failed request; null when the reply carries none.
     */
    private String message;

    public final String getMessage() {
        return message;
    }
}
