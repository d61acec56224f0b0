package app.network;

import n7.d_2;

public final class OrderApi {
    public static final @d_2 OrderApi INSTANCE = new OrderApi();

    /**
     * Both paths have no host and share the /api/v1/shop prefix.
     */
    public static final @d_2 String UNIFIED_ORDER_PATH = "/api/v1/shop/payment/unifiedOrder";

    public static final @d_2 String ORDER_STATE_PATH = "/api/v1/shop/order/state";

    private OrderApi() {
    }
}
