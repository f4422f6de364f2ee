/*
 * Billing stand-in: receives the result of connecting to the billing service.
 */
package billing.sku;

public interface BillingResultListener {
    void onResult(BillingResult billingResult);
}
