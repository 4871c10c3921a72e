/*
 * Stores the bound p2p service interface on the shared ChannelManager and pushes p2pConf to it as
 * soon as it connects. Clearing remoteService on disconnect is what makes the URL callables bind
 * again on their next call.
 */
package com.dallelix.live.tv.auth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.extremep2p.sdk.ICibnp2pService;

public class P2pServiceConnection implements ServiceConnection {
    public String p2pConf;
    final ChannelManager manager;

    public P2pServiceConnection(ChannelManager manager, String p2pConf) {
        this.manager = manager;
        this.p2pConf = p2pConf;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.manager.remoteService = ICibnp2pService.Stub.asInterface(binder);
        try {
            // If pushing the configuration fails, the service stays stored on the manager without
            // it.
            this.manager.remoteService.setP2pConf(this.p2pConf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.manager.remoteService = null;
    }
}
