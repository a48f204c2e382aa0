// Stand-in for a library type that VpnBridge plugs into.
package javaloading;

public interface JavaResolverHook {}
