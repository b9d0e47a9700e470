package com.facebook.accountkit;

/** Stand-in for Facebook Account Kit (a sign-in service): a verified phone number. */
public class PhoneNumber {
    private final String countryCode;
    private final String phoneNumber;

    public PhoneNumber(String countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    /** The country code. */
    public String getCountryCode() {
        return countryCode;
    }

    /** The number. */
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
