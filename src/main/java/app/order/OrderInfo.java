package app.order;

import java.util.List;

/**
 * Plain holder for one order's fields; nothing here checks them.
 */
public final class OrderInfo {
    public String orderNo_;
    public String token;
    public List<String> items;
    public int status;
    public String currency;
    public String price;

    /**
     * Target for order events; may be null, in which case the adapter drops them.
     */
    public AdAdapter listener;//回调
}
