// Stand-in for the V2Ray client's service manager: the running engine, the live service and the
// names of the broadcasts between the app and the VPN service.
package com.v2ray.ang.service;

import java.lang.ref.SoftReference;

import control.ServiceControl;
import libv2ray.V2RayPoint;

public final class V2RayServiceManager {
    /** Broadcast to the VPN service; EXTRA_KEY says what it asks. */
    public static final String ACTION_SERVICE = "com.v2ray.ang.action.service";
    /** Broadcast from the VPN service; EXTRA_STATE holds CONNECTING, CONNECTED or DISCONNECTED. */
    public static final String ACTION_STATE = "com.v2ray.ang.action.state";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_STATE = "state";
    public static final int MSG_STATE_STOP = 4;

    public static V2RayPoint v2rayPoint;
    public static SoftReference<ServiceControl> serviceControl;
}
