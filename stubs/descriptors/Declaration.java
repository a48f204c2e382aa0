// Stand-in for a library type that VpnBridge plugs into.
package descriptors;

public interface Declaration {
    Object container();
}
