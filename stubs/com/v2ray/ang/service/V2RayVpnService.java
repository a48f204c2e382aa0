// Stand-in for the V2Ray client's VPN service: it opens no tunnel device; it registers itself, runs
// the engine and broadcasts the state words that a real tunnel would go through.
package com.v2ray.ang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;

import androidx.core.content.ContextCompat;

import java.lang.ref.SoftReference;

import control.ServiceControl;

public class V2RayVpnService extends VpnService implements ServiceControl {
    private final BroadcastReceiver messages = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(V2RayServiceManager.EXTRA_KEY, 0) == V2RayServiceManager.MSG_STATE_STOP) {
                V2RayServiceManager.v2rayPoint.stopLoop();
            }
        }
    };
    private boolean registered;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        V2RayServiceManager.serviceControl = new SoftReference<>(this);
        if (!registered) {
            ContextCompat.registerReceiver(this, messages, new IntentFilter(V2RayServiceManager.ACTION_SERVICE),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
        broadcast("CONNECTING");
        V2RayServiceManager.v2rayPoint.runLoop();
        return START_STICKY;
    }

    public void startTunnel() {
        // Unlike a working VpnService, the stub only broadcasts CONNECTED here and never builds or
        // establishes a tunnel interface through VpnService.Builder.
        broadcast("CONNECTED");
    }

    public void stopTunnel(boolean stopService) {
        broadcast("DISCONNECTED");
        if (stopService) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (registered) {
            unregisterReceiver(messages);
        }
        V2RayServiceManager.serviceControl = null;
        super.onDestroy();
    }

    private void broadcast(String state) {
        sendBroadcast(new Intent(V2RayServiceManager.ACTION_STATE).setPackage(getPackageName())
                .putExtra(V2RayServiceManager.EXTRA_STATE, state));
    }
}
