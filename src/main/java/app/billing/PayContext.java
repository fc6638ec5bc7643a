package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;

import billingapi.DeviceInfo;

/**
 * Process-wide configuration read when signing and sending requests.
 */
public final class PayContext {
    @SuppressLint("StaticFieldLeak")
    public static final PayContext instance = new PayContext();
    public final BillingManager purchaseManager = new BillingManager();
    public String baseUrl;
    public String apiPath;
    public String appKey;
    public String packageName;
    public String versionName;
    /**
     * A value of 0 is treated as no user, so isCurrentUser never matches.
     */
    public long userId;
    public Context context;
    public DeviceInfo deviceInfo;
}
