// Stand-in for the Facebook SDK's billing wrapper (v5-v7); b() is a deferred query with nothing to do here.
package com.facebook.appevents.iap;

public class InAppPurchaseBillingClientWrapperV5V7 {
    public static void b(InAppPurchaseBillingClientWrapperV5V7 wrapper, Runnable listener, InAppPurchaseUtils.IAPProductType type, java.util.List<?> ids) {
    }
}
