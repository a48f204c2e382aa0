// Stand-in for a library type that VpnBridge plugs into.
package graphs;

public interface NeighborProvider {
    Iterable getNeighbors(Object node);
}
