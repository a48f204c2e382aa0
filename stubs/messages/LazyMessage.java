// Stand-in for a library type that VpnBridge plugs into.
package messages;

public interface LazyMessage {
    Object value();
}
