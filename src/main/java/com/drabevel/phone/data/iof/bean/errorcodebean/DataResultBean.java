package com.drabevel.phone.data.iof.bean.errorcodebean;

/**
 * The type Data result bean
 */

public final class DataResultBean {

    /**
     * A missing key reads as false, so an absent result and a negative result look the same.
     */
    private boolean result;

    public final boolean getResult() {
        return result;
    }
}
