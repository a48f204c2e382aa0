// Stand-in for a library type that VpnBridge plugs into.
package metadata;

public interface ClassInfo {}
