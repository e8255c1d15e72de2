/*
 * Holds only the public ad_url, which is read and written directly.
 */
package com.drabevel.phone.main.bean;

public class LaunchPageAD {

    public String ad_url;
}
