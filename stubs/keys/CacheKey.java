// Stand-in for a library type that VpnBridge plugs into.
package keys;

public interface CacheKey {}
