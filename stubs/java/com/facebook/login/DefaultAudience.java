// STAND-IN for the Facebook SDK's sign-in (a sign-in service, not rebuilt here; the rest of the SDK
// is served): the members the app calls.
package com.facebook.login;

public enum DefaultAudience { FRIENDS }
