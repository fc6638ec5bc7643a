// Stand-in for Google Play Billing's com.android.billingclient.api.ProxyBillingActivity, the screen a purchase flow
// opens. With no Play Store behind it, it ends the flow at once (USER_CANCELED unless a test set the client paid) for
// every connected client and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String productId = getIntent() != null ? getIntent().getStringExtra("productId") : null;
        String productType = getIntent() != null ? getIntent().getStringExtra("productType") : null;
        for (BillingClient client : BillingClient.liveClients) {
            BillingClient.endFlow(client, productId, productType, null);
        }
        finish();
    }
}
