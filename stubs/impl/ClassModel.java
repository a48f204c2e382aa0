// Stand-in for a library type that VpnBridge plugs into.
package impl;

public interface ClassModel {
    String getName();
}
