/*
 * Server answer to an order check; Gson fills resultCode, which every caller here treats as
 * success only when it is 0.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

public final class PayResult {
    @SerializedName("tpgz")
    public int resultCode;
}
