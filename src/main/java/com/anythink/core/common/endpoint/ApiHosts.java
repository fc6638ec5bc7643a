/*
 * Holds the fixed endpoint URLs the SDK calls as public constants, plus getters for the bare host
 * names. Every URL is a literal except euUrl, which is built from getRegionApiHost when the class
 * is first loaded.
 */
package com.anythink.core.common.endpoint;

import com.anythink.core.api.ATSDK;

public final class ApiHosts {

    protected final static String defaultHost = "api.adsdk.example";

    public final static String appUrl = "https://api.adsdk.example/v2/open/app";

    /***
     * Placement Relevant
     * */
    public final static String placementUrl = "https://api.adsdk.example/v2/open/placement";

    public final static String emptyUrl = "";

    public final static String realtimeWaterfallUrl = "https://ssapi.adsdk.example/sdk/realtime_waterfall";

    public final static String plWaterfallUrl = "https://api.adsdk.example/v2/open/pl_wf";

    public final static String daUrl = "https://da.adsdk.example/v1/open/da";

    /***
     * Event tracker
     * */
    public final static String tkUrl = "https://tk.adsdk.example/v1/open/tk";

    /**
     * This value is computed once, during class initialization, so a region host set up after this
     * class loads is not picked up. Outside the CN SDK, computing it runs RegionHost.init before
     * the host is read.
     */
    public final static String euUrl = "https://" + getRegionApiHost() + "/v2/open/eu";

    /**
     * The bid, request and openapi endpoints share the host that getAdxHost returns.
     */
    public final static String bidUrl = "https://adx.adsdk.example/bid";
    public final static String requestUrl = "https://adx.adsdk.example/request";
    public final static String adxTkUrl = "https://adxtk.adsdk.example/v1";
    public final static String openApiReqUrl = "https://adx.adsdk.example/openapi/req";


    public final static String rrdUrl = "https://tk.adsdk.example/ss/rrd";

    public final static String areaUrl = "https://api.adsdk.example/v2/open/area";

    public final static String mAdapterUrl = "https://api.adsdk.example/v2/open/m_adapter";

    public final static String privacyPolicyUrl = "https://img.adsdk.example/gdpr/PrivacyPolicySetting.html";

    public final static String privacyConfigUrl = "https://cdn.adsdk.example/hostsetting/tpn/index.html";

    /**
     * Returns the same host literal that appears in defaultHost and in the api URLs above.
     */
    public static String getApiHost() {
        return "api.adsdk.example";
    }

    private static String getTkHost() {
        return "tk.adsdk.example";
    }

    private static String getDaHost() {
        return "da.adsdk.example";
    }

    private static String getAdxHost() {
        return "adx.adsdk.example";
    }

    /* Outside the CN SDK the API host comes from the region host settings. */
    private static String getRegionApiHost() {

        // The CN SDK skips the region lookup and uses the fixed API host.
        if (ATSDK.isCnSDK()) {
            return "api.adsdk.example";
        } else {
            // init runs before getApiHost, so the region host is read only after initialization.
            RegionHost.init();
            return RegionHost.getApiHost();
        }
    }

    private static String getSsapiHost() {
        return "ssapi.adsdk.example";
    }
}
