/*
 * Holds the login and user-info request paths as constants, together with the sole INSTANCE that
 * the private constructor allows.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class UserApi {
    public static final @NotNull UserApi INSTANCE = new UserApi();

    public static final @NotNull String LOGIN_PATH = "/api/v1/login";

    public static final @NotNull String USER_INFO_PATH = "/api/v1/user/userinfo";

    private UserApi() {
    }
}
