// Stand-in for a library type that VpnBridge plugs into.
package loading;

public interface LoaderFactory {
    Loader build(LoaderRegistry registry);
}
