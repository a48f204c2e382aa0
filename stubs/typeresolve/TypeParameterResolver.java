// Stand-in for a library type that VpnBridge plugs into.
package typeresolve;

public interface TypeParameterResolver {
    descriptors.TypeParameterInfo resolveTypeParameter(javareflect.ReflectTypeParameter typeParameter);
}
