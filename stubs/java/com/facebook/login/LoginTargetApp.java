// STAND-IN for the Facebook SDK (a sign-in service, not rebuilt here): the members the app calls.
package com.facebook.login;

public enum LoginTargetApp { FACEBOOK }
