/*
 * Provides one shared handler instance that can be passed wherever a billing result handler is
 * required.
 */
package app.listeners;

import billing.sku.BillingResult;
import billing.sku.BillingResultHandler;

/**
 * A {@link BillingResultHandler} that ignores every result.
 */
public final class NoOpResultListener implements BillingResultHandler {
    public static final NoOpResultListener INSTANCE = new NoOpResultListener();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private NoOpResultListener() {
    }

    @Override
    public final void onResult(BillingResult result) {
    }
}
