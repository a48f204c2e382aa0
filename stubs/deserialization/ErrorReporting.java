// Stand-in for a library type that VpnBridge plugs into.
package deserialization;

public interface ErrorReporting {
    void reportIncompleteHierarchy(impl.ClassModel descriptor, java.util.ArrayList unresolved);
    void reportUnknownVisibility(descriptors.CallableMember descriptor);
}
