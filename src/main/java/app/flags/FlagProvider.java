/*
 * Binder interface with an init that takes a DataHolder, plus getters for boolean, int, long and
 * string flags, each given a string key, a typed value and an int index.
 */
package app.flags;

import app.data.DataHolder;

import android.os.IInterface;

public interface FlagProvider extends IInterface {

    void init(DataHolder dataHolder);

    boolean getBooleanFlagValue(String str, boolean defaultValue, int index);

    int getIntFlagValue(String str, int defaultValue, int index);

    long getLongFlagValue(String str, long baseValue, int index);

    String getStringFlagValue(String str, String defaultValue, int index);

}
