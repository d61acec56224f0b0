/*
 * Keeps the shop request paths for placing a unified order and reading order state, next to a sole
 * INSTANCE.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class OrderApi {
    public static final @NotNull OrderApi INSTANCE = new OrderApi();

    public static final @NotNull String UNIFIED_ORDER_PATH = "/api/v1/shop/payment/unifiedOrder";

    public static final @NotNull String ORDER_STATE_PATH = "/api/v1/shop/order/state";

    private OrderApi() {
    }
}
