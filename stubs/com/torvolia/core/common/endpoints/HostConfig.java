// Stand-in for the TUSDK mediation SDK's HostConfig: the region host comes from the tusdk.region.host system property (default localhost).
package com.torvolia.core.common.endpoints;

public final class HostConfig {
    private static String regionHost = "localhost";

    public static void init() {
        regionHost = System.getProperty("tusdk.region.host", "localhost");
    }

    public static String getRegionHost() {
        return regionHost;
    }
}
