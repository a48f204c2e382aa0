// Stand-in for a library type that VpnBridge plugs into.
package descriptors;

public interface CallableMember {
    CallableMember original();
    java.util.Collection overridden();
}
