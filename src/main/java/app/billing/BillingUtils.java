package app.billing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class BillingUtils {

    /**
     * Used for retry delays.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The same main-thread handler, under the name BillingManager reads. */
    public static final Handler handler = mainHandler;

    public static String combineKey(String a, String b) {
        return a + ":" + b;
    }

    /**
     * "user=42" matches only when the stored userId is 42. Text that is not a number parses as 0,
     * which never matches.
     */
    public static boolean isCurrentUser(String keyStr) {
        if (TextUtils.isEmpty(keyStr)) return false;
        
        boolean hasPrefix = keyStr.startsWith("user=");
        // Splits on every '=', so "user=42=x" still reads 42.
        String[] parts = keyStr.split("=");
        if (!hasPrefix || parts.length < 2) return false;
        
        long parsedId;
        try {
            parsedId = Long.parseLong(parts[1].trim());
        } catch (Throwable th) {
            parsedId = 0L;
        }
        
        long sdkUserId = PayContext.instance.userId;
        return sdkUserId != 0 && sdkUserId == parsedId;
    }

    /** The key of a product in the manager's caches (combineKey). */
    public static String productKey(String productType, String productId) {
        return combineKey(productType, productId);
    }

    /** Whether a purchase's account id names the current user (isCurrentUser). */
    public static boolean checkAccountId(String accountId) {
        return isCurrentUser(accountId);
    }
}
