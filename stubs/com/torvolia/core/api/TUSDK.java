// Stand-in for the TUSDK mediation SDK's entry point: whether this is the CN build comes from the tusdk.cn system property (default false).
package com.torvolia.core.api;

public final class TUSDK {
    public static boolean isCnSDK() {
        return Boolean.getBoolean("tusdk.cn");
    }
}
