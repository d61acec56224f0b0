// Stand-in for the app's native runtime library: the main screen hands it the runtime key from the
// config (sm_runtime_key); it only holds the key.
package smalls.sm;

public final class RuntimeServer {
  public static String check;

  private RuntimeServer() {}
}
