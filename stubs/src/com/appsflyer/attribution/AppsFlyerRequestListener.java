// Stand-in for AppsFlyer's com.appsflyer.attribution.AppsFlyerRequestListener (result of start()).
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
