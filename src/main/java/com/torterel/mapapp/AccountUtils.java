/*
 * Returns the name of the first Google account on the device. getGoogleAccountName gets the
 * AccountManager and passes it to a private lookup.
 */
package com.torterel.mapapp;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class AccountUtils {

    /**
     * Yields null both when GET_ACCOUNTS isn't granted and when no "com.google" account exists.
     * When there are several accounts, only the first one in the returned array is used.
     */
    private static Account findGoogleAccount(AccountManager manager, Context c) {
        Account foundAccount = null;
        // Look up Google accounts only when the permission is granted
        if (ActivityCompat.checkSelfPermission(c, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED) {
            Account[] accounts = manager.getAccountsByType("com.google");

            if (accounts.length > 0) { // If there is at least 1 Google Account on device
                foundAccount = accounts[0];
            }
        }
        return foundAccount;
    }

    public static String getGoogleAccountName(Context context) {
        AccountManager manager = AccountManager.get(context);
        Account googleAccount = findGoogleAccount(manager, context);
        return googleAccount == null ? null : googleAccount.name;
    }
}
