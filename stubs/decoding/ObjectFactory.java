// Stand-in for a library type that VpnBridge plugs into.
package decoding;

public interface ObjectFactory {
    Object create();
}
