/*
 * Marks a shared load-state holder ready and runs an optional follow-up, but only when a billing
 * result reports success; any other response code leaves both untouched.
 */
package app.listeners;

import billing.sku.BillingResult;
import billing.sku.BillingResultListener;

public class CompletionListener implements BillingResultListener {

    /**
     * Flipped to ready on success, so it must not be null once a success result arrives.
     */
    public final LoadStateHolder owner;
    public final Runnable onComplete;

    public CompletionListener(LoadStateHolder owner, Runnable onComplete) {
        this.owner = owner;
        this.onComplete = onComplete;
    }

    @Override
    public void onResult(BillingResult billingResult) {
        // 0 is the success response code
        if (billingResult.responseCode == 0) {
            // Set before the follow-up runs, so the follow-up already sees the holder as ready.
            owner.ready = true;
            // A null follow-up is allowed and simply skipped.
            if (onComplete != null) {
                onComplete.run();
            }
        }
    }
}
