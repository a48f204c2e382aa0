// Stand-in for a library type that VpnBridge plugs into.
package network;

public interface ConnectionHook {}
