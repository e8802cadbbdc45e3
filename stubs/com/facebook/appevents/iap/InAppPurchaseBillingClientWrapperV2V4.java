// Stand-in for the Facebook SDK's billing wrapper (v2-v4); c() is a deferred query with nothing to do here.
package com.facebook.appevents.iap;

public class InAppPurchaseBillingClientWrapperV2V4 {
    public static void c(InAppPurchaseBillingClientWrapperV2V4 wrapper, Runnable listener, InAppPurchaseUtils.IAPProductType type, java.util.List<?> ids) {
    }
}
