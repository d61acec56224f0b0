/*
 * Gathers eight system request paths as constants, covering upgrade, config, banner, customer
 * chat, welfare, repair and answer lists and a test call, with one shared INSTANCE.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class SystemApi {
    public static final @NotNull SystemApi INSTANCE = new SystemApi();

    public static final @NotNull String UPGRADE_PATH = "/api/v1/sys/upgrade";

    public static final @NotNull String CONFIG_PATH = "/api/v2/sys/config";

    public static final @NotNull String BANNER_LIST_PATH = "/api/v1/sys/banner/list";

    public static final @NotNull String CUSTOMER_CHAT_LIST_PATH = "/api/v1/sys/customer/chat/list";

    /**
     * The only path in this class without a version or sys segment, so it sits directly under
     * /api.
     */
    public static final @NotNull String TEST_PATH = "/api/t";

    public static final @NotNull String WELFARE_PATH = "/api/v1/sys/welfare";

    public static final @NotNull String REPAIR_LIST_PATH = "/api/v1/sys/repair/list";

    public static final @NotNull String ANSWER_LIST_PATH = "/api/v1/sys/answer/list";

    private SystemApi() {
    }
}
