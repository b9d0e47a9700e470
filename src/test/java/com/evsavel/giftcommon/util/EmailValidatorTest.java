/*
 * Checks that EmailValidator.isValidEmail accepts a plain address and rejects an empty string, a
 * space, a missing at sign, nothing after the at sign, and two at signs.
 */
package com.evsavel.giftcommon.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvotor.wagyu.appgo.AppTestBase;

import org.junit.Test;

public class EmailValidatorTest extends AppTestBase {
    @Test
    public void anEmailHasOneAtWithTextAfterItAndNoSpaces() {
        assertTrue(EmailValidator.isValidEmail("me@mail.example"));
        assertFalse(EmailValidator.isValidEmail(""));
        assertFalse(EmailValidator.isValidEmail("me @mail.example"));
        assertFalse(EmailValidator.isValidEmail("me.mail.example"));
        assertFalse(EmailValidator.isValidEmail("me@"));
        assertFalse(EmailValidator.isValidEmail("me@mail@example"));
    }
}
