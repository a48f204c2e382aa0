// Stand-in for the V2Ray engine's callback interface (libv2ray).
package libv2ray;

public interface V2RayVPNServiceSupportsSet {
    long onEmitStatus(long code, String status);
    long prepare();
    boolean protect(long fd);
    long setup(String config);
    long shutdown();
}
