/*
 * Exposes one request path constant and a lone INSTANCE, with the private constructor blocking any
 * other.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class NodeApi {
    public static final @NotNull NodeApi INSTANCE = new NodeApi();

    public static final @NotNull String NODE_PATH = "/api/node";

    private NodeApi() {
    }
}
