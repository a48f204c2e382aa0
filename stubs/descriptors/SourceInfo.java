// Stand-in for a library type that VpnBridge plugs into.
package descriptors;

public interface SourceInfo {
    void resolveFile();
}
