/*
 * Keeps the shared ChannelManager's pluginService field in step with the binding: it is set from
 * the binder on connect and nulled on disconnect.
 */
package com.dallelix.live.tv.auth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dallelix.live.tv.service.PluginServiceStub;

public class PluginServiceConnection implements ServiceConnection {
    final ChannelManager manager;

    public PluginServiceConnection(ChannelManager channelManager) {
        this.manager = channelManager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.manager.pluginService = PluginServiceStub.asInterface(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // A null field is what prompts the URL callables to call bindPluginService again.
        this.manager.pluginService = null;
    }
}
