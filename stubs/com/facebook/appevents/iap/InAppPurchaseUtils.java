// Stand-in for the Facebook SDK's InAppPurchaseUtils with its nested IAPProductType; types only.
package com.facebook.appevents.iap;

public class InAppPurchaseUtils {
    public enum IAPProductType {
        INAPP, SUBS
    }
}
