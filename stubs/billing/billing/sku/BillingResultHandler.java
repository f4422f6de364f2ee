/*
 * Billing stand-in: receives the result of a purchase flow or an acknowledgement.
 */
package billing.sku;

public interface BillingResultHandler {
    void onResult(BillingResult result);
}
