package com.facebook.accountkit;

/** Stand-in for Facebook Account Kit (a sign-in service): the signed-in account. */
public class Account {
    private final PhoneNumber phoneNumber;

    Account(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public PhoneNumber getPhoneNumber() {
        return phoneNumber;
    }
}
