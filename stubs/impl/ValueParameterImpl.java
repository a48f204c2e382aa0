// Stand-in for a library type that VpnBridge plugs into.
package impl;

public class ValueParameterImpl implements descriptors.ValueParameter {
    private final boolean declaresDefault;

    public ValueParameterImpl(boolean declaresDefault) { this.declaresDefault = declaresDefault; }

    public boolean declaresDefaultValue() { return declaresDefault; }
}
