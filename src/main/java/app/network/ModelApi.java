package app.network;

import n7.d_2;

public final class ModelApi {
    public static final @d_2 ModelApi INSTANCE = new ModelApi();

    /**
     * Only the list path uses /api/v2; the other three use /api/v1.
     */
    public static final @d_2 String MODEL_LIST_PATH = "/api/v2/model/list";

    public static final @d_2 String BEAUTIFY_PATH = "/api/v1/model/beautify";

    public static final @d_2 String DIY_LIST_PATH = "/api/v1/model/diy/list";

    public static final @d_2 String DIY_BEAUTIFY_PATH = "/api/v1/model/diy/beautify";

    private ModelApi() {
    }
}
