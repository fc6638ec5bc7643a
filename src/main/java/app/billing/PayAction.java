package app.billing;

/**
 * Callback interface for deferred billing actions
 */
public interface PayAction {
    /**
     * Receives the live billing connection. Each shown implementation issues one query on it.
     */
    void run(BillingManager.BillingConnection conn);
}
