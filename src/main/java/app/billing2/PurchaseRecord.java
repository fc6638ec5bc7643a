/*
 * Pairs a billing result with a nullable purchase list. The list reference passed in is stored as
 * is.
 */
package app.billing2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseRecord {
	
	@Nullable public final List purchases;
	public final com.android.billingclient.api.BillingResult billingResult;

	
	public PurchaseRecord(com.android.billingclient.api.BillingResult a, @Nullable ArrayList b) {
		
		this.purchases = b;		
		this.billingResult = a;
	}
}
