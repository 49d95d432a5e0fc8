/*
 * Stand-in for the app store's billing service, which can't be had here: it takes no payment, so
 * every purchase answers that it was not paid. Only a test's own call to setPaid changes that.
 */
package billing;

import java.util.HashSet;
import java.util.Set;

public final class Billing {

    private static final Set<String> paid = new HashSet<>();

    private Billing() {
    }

    /** Starts a purchase of the product and answers whether it was paid. */
    public static boolean purchase(String productId) {
        return paid.contains(productId);
    }

    /** For tests only: the store answers that the product was paid. */
    public static void setPaid(String productId) {
        paid.add(productId);
    }
}
