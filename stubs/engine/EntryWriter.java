// Stand-in for a library type that VpnBridge plugs into.
package engine;

public interface EntryWriter {}
