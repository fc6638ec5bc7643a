package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;

import app.network.Backend;
import com.obmeren.ms.CTX;
import pay.AppInfoProvider;
import provider.InfoProvider;

/**
 * Process-wide configuration read when signing and sending requests.
 */
public final class PayContext {
    @SuppressLint("StaticFieldLeak")
    public static final PayContext instance = new PayContext();
    public final BillingManager purchaseManager = new BillingManager();
    /**
     * The purchase check is a POST to baseUrl + apiPath on the app's backend ("scanner.backend"
     * sends it to the stand-in, see app.network.Backend).
     */
    public String baseUrl = Backend.url("https://api.scanner.example");
    public String apiPath = "/api/pay/verify";
    public String appKey;
    public String packageName;
    public String versionName;
    /**
     * A value of 0 is treated as no user, so isCurrentUser never matches.
     */
    public long userId;
    public Context context = CTX.getApplication();
    public InfoProvider deviceInfo = new AppInfoProvider();
}
