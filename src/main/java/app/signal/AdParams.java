/*
 * Holds one ad parameter as a name, a string value and a source object. The static getters take
 * the instance as an argument, and the setters return the same instance so calls can be chained.
 */
package app.signal;

import com.google.android.gms.internal.ads.gq;

public final class AdParams {
    public String name;
    /**
     * The value stays null until setValue is called.
     */
    public String value = null;
    public gq source;

    public static String getName(AdParams adParams) {
        return adParams.name;
    }

    public static String getValue(AdParams adParams) {
        return adParams.value;
    }

    public static gq getSource(AdParams adParams) {
        return adParams.source;
    }

    public AdParams setName(String name) {
        this.name = name;
        return this;
    }

    public AdParams setValue(String value) {
        this.value = value;
        return this;
    }

    public AdParams setSource(gq source) {
        this.source = source;
        return this;
    }
}
