package billing.sku;

import java.util.List;

/**
 * Receives the billing result and the list of SKU details of a query.
 */
public interface SkuDetailsListener {
    /**
     * Check billingResult's response code before relying on skuDetailsList.
     */
    void onSkuDetailsResponse(BillingResult billingResult,
                              List<SkuDetails> skuDetailsList);
}
