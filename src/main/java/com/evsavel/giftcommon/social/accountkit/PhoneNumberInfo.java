/*
 * Plain holder for a phone number, split into country code and number.
 */
package com.evsavel.giftcommon.social.accountkit;

public class PhoneNumberInfo {
    public String countryCode;
    public String phoneNumber;
    public String normalizedNumber;
}
