package app.network;

import n7.d_2;

public final class NodeApi {
    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final @d_2 NodeApi INSTANCE = new NodeApi();

    /**
     * Relative path with a leading slash and no host part.
     */
    public static final @d_2 String NODE_PATH = "/api/node";

    private NodeApi() {
    }
}
