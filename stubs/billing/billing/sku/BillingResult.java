/*
 * Billing stand-in: the store's billing library can't be had here and is not rebuilt. This is
 * the result of one billing call: a response code (0 is OK) and a message.
 */
package billing.sku;

public class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
