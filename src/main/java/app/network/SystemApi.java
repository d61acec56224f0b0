package app.network;

import n7.d_2;

public final class SystemApi {
    public static final @d_2 SystemApi INSTANCE = new SystemApi();

    /**
     * Versions differ: CONFIG_PATH uses /api/v2, TEST_PATH has no version segment, and the rest
     * use /api/v1/sys.
     */
    public static final @d_2 String UPGRADE_PATH = "/api/v1/sys/upgrade";

    public static final @d_2 String CONFIG_PATH = "/api/v2/sys/config";

    public static final @d_2 String BANNER_LIST_PATH = "/api/v1/sys/banner/list";

    public static final @d_2 String CUSTOMER_CHAT_LIST_PATH = "/api/v1/sys/customer/chat/list";

    public static final @d_2 String TEST_PATH = "/api/t";

    public static final @d_2 String WELFARE_PATH = "/api/v1/sys/welfare";

    public static final @d_2 String REPAIR_LIST_PATH = "/api/v1/sys/repair/list";

    public static final @d_2 String ANSWER_LIST_PATH = "/api/v1/sys/answer/list";

    private SystemApi() {
    }
}
