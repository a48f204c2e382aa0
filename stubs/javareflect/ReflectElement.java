// Stand-in for a library type that VpnBridge plugs into.
package javareflect;

public interface ReflectElement extends javamodel.JavaModelElement {}
