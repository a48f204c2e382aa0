// Stand-in for a library type that VpnBridge plugs into.
package sources;

public interface SourceElementFactory {}
