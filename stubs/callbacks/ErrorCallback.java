// Stand-in for a library type that VpnBridge plugs into.
package callbacks;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
