/*
 * Answers every purchase synchronously, unpaid until answerPaidInTest is called; nothing is ever
 * owned.
 */
package com.pelrano.games.stubs;

/**
 * Stand-in for the store's billing service, which is not rebuilt here: billing is available,
 * nothing is owned, and every purchase is answered unpaid. Only a test's own call to
 * answerPaidInTest makes it answer paid.
 */
public class BillingStandIn {

    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private boolean answerPaid = false;

    public boolean isAvailable() {
        return true;
    }

    public boolean isOwned(String sku) {
        return false;
    }

    public void purchase(String sku, PurchaseListener listener) {
        listener.onPurchaseFinished(sku, answerPaid);
    }

    public void answerPaidInTest() {
        answerPaid = true;
    }
}
