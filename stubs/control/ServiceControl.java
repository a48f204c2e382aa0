// Stand-in for a library type that VpnBridge plugs into.
package control;

public interface ServiceControl {}
