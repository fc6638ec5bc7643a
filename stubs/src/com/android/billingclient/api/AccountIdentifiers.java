// Stand-in for Google Play Billing's com.android.billingclient.api.AccountIdentifiers: the obfuscated account id a
// purchase was made with (the app builds it from the purchase JSON's "obfuscatedAccountId").
package com.android.billingclient.api;

public final class AccountIdentifiers {
    private final String obfuscatedAccountId;

    public AccountIdentifiers(String obfuscatedAccountId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }
}
