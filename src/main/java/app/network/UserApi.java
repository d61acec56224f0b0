package app.network;

import n7.d_2;

public final class UserApi {
    public static final @d_2 UserApi INSTANCE = new UserApi();

    /**
     * Both paths have no host and begin with /api/v1.
     */
    public static final @d_2 String LOGIN_PATH = "/api/v1/login";

    public static final @d_2 String USER_INFO_PATH = "/api/v1/user/userinfo";

    private UserApi() {
    }
}
