package com.facebook.accountkit.ui;

/** Stand-in for Facebook Account Kit (a sign-in service): how the user signs in. */
public enum LoginType {
    PHONE
}
