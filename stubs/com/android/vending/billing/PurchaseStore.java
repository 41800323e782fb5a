// Stand-in for the app store's in-app billing service, which is neither served nor rebuilt here.
// Every purchase answers unpaid; only a test's own call to setPaid may change that.
package com.android.vending.billing;

import android.app.Activity;

public class PurchaseStore {

    private static boolean paid;

    /**
     * Asks the store to buy the given product; returns whether it is paid.
     */
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
