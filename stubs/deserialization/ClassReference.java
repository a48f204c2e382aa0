// Stand-in for a library type that VpnBridge plugs into.
package deserialization;

public interface ClassReference {}
