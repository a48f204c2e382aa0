// Stand-in for a library type that VpnBridge plugs into.
package annotations;

public interface AnnotationHandler {}
