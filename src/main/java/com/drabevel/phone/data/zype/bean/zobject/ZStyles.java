/*
 * Wraps the original-size image info; toString nests ZOriginal's output, or prints null when
 * unset.
 */
package com.drabevel.phone.data.zype.bean.zobject;

public class ZStyles {

    private ZOriginal original;

    @Override
    public String toString() {
        return "ZStyles{" +
                "original=" + original +
                '}';
    }
}
