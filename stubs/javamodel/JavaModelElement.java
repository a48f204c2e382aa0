// Stand-in for a library type that VpnBridge plugs into.
package javamodel;

public interface JavaModelElement {}
