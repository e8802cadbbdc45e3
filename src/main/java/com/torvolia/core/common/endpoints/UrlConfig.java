/*
 * Holds the fixed endpoint URLs and host names the SDK uses. Every URL is a literal constant
 * except euUrl, whose host is chosen once when the class is initialized: the API host for CN
 * builds, otherwise the regional host from HostConfig.
 */
package com.torvolia.core.common.endpoints;

import com.torvolia.core.api.TUSDK;

public final class UrlConfig {
    public static final String hostSettingUrl = "https://cdn.mediation.example/hostsetting/tpflow/index.html";
    public static final String placementUrl = "https://api.mediation.example/v2/open/placement";
    public static final String realtimeWaterfallUrl = "https://ssapi.mediation.example/sdk/realtime_waterfall";
    public static final String gdprPrivacyPolicyUrl = "https://img.mediation.example/gdpr/PrivacyPolicySetting.html";
    public static final String appUrl = "https://api.mediation.example/v2/open/app";
    public static final String dataAnalyticsUrl = "https://da.mediation.example/v1/open/da";
    public static final String trackingUrl = "https://tk.mediation.example/v1/open/tk";
    /**
     * Not a compile-time constant, so it is computed during class initialization and keeps that
     * value for the life of the class; later region changes do not alter it.
     */
    public static final String euUrl = ("https://" + getDefaultHost() + "/v2/open/eu");
    public static final String adxBidUrl = "https://adx.mediation.example/bid";
    public static final String adxRequestUrl = "https://adx.mediation.example/request";
    public static final String adxTkUrl = "https://adxtk.mediation.example/v1";
    public static final String adxOpenApiUrl = "https://adx.mediation.example/openapi/req";
    public static final String rrdUrl = "https://tk.mediation.example/ss/rrd";
    public static final String areaUrl = "https://api.mediation.example/v2/open/area";
    public static final String mAdapterUrl = "https://api.mediation.example/v2/open/m_adapter";
    protected static final String apiHost = "api.mediation.example";
    public static final String emptyUrl = "";
    public static final String plWaterfallUrl = "https://api.mediation.example/v2/open/pl_wf";

    public static String getApiHost() {
        return apiHost;
    }

    private static String getAdxHost() {
        return "adx.mediation.example";
    }

    private static String getDataHost() {
        return "da.mediation.example";
    }

    // Non-CN builds take the host from the regional host configuration.
    private static String getDefaultHost() {
        if (TUSDK.isCnSDK()) {
            // apiHost is declared further down, but as a final String literal it is a constant, so
            // it is already set here during euUrl's initialization.
            return apiHost;
        }
        // init runs before the region host is read.
        HostConfig.init();
        return HostConfig.getRegionHost();
    }

    private static String getSsapiHost() {
        return "ssapi.mediation.example";
    }

    private static String getTrackingHost() {
        return "tk.mediation.example";
    }
}
