// Stand-in for a library type that VpnBridge plugs into.
package loading;

public final class PassThroughLoader implements Loader {
    public static final PassThroughLoader INSTANCE = new PassThroughLoader();
}
