// Stand-in for a library type that VpnBridge plugs into.
package lookup;

public interface LookupTracker {}
