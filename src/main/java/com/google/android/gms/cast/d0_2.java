/*
 * Callback type with four methods taking a status, an error code or a reason; e0_2.for__4 accepts
 * one.
 */
package com.google.android.gms.cast;

public class d0_2 {
    public void for__4(int status) {
        throw null;
    }
    public void if__5() {
        throw null;
    }
    public void new__4(int errorCode) {
        throw null;
    }
    public void try__4(int reason) {
        throw null;
    }
}
