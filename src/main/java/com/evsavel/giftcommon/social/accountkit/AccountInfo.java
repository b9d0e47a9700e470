/*
 * Read-only holder that pairs an account name with an account id, exposed only through getters.
 */
package com.evsavel.giftcommon.social.accountkit;

public class AccountInfo {
    private String accountName;
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

}
