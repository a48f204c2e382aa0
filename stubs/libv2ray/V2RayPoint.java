// Stand-in for the V2Ray engine (libv2ray), a native engine that is not rebuilt here: running it
// only hands its configuration to setup, and stopping it calls shutdown.
package libv2ray;

public final class V2RayPoint {
    private final V2RayVPNServiceSupportsSet supportSet;
    public String configureFileContent;

    public V2RayPoint(V2RayVPNServiceSupportsSet supportSet) {
        this.supportSet = supportSet;
    }

    public long runLoop() {
        return supportSet.setup(configureFileContent);
    }

    public long stopLoop() {
        return supportSet.shutdown();
    }
}
