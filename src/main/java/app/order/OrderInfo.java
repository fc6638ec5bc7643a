/*
 * Plain holder for one order's fields plus the SdkCallback that its events go to.
 */
package app.order;

import java.util.List;

import app.sdk.SdkCallback;

public final class OrderInfo {
    public String orderNo_;
    public String token;
    public List<String> items;
    public int status;
    public String currency;
    public String price;

    public SdkCallback listener;//回调
}
