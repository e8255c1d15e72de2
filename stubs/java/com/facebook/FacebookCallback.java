// STAND-IN for the Facebook SDK (a sign-in service, not rebuilt here): the members the app calls.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
