// Stand-in for a library type that VpnBridge plugs into.
package imaging;

public interface ImageHook {}
