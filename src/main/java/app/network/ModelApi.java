/*
 * Holds four request path strings for listing models, beautifying and their diy variants, beside a
 * sole INSTANCE that the private constructor leaves as the only object.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class ModelApi {
    public static final @NotNull ModelApi INSTANCE = new ModelApi();

    public static final @NotNull String MODEL_LIST_PATH = "/api/v2/model/list";

    public static final @NotNull String BEAUTIFY_PATH = "/api/v1/model/beautify";

    public static final @NotNull String DIY_LIST_PATH = "/api/v1/model/diy/list";

    public static final @NotNull String DIY_BEAUTIFY_PATH = "/api/v1/model/diy/beautify";

    private ModelApi() {
    }
}
