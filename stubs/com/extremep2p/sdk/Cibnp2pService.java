// Stand-in for the P2P SDK's bound service (com.extremep2p.sdk.Cibnp2pService), which is not on
// Maven Central. It has no P2P network: a p2ptv:// url is handed back as the address to play.
package com.extremep2p.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Cibnp2pService extends Service {
    String confHost;
    String playingUrl;

    private final ICibnp2pService.Stub binder = new ICibnp2pService.Stub() {
        @Override
        public String getP2pUrl(String url, int startSec) {
            playingUrl = url;
            return url;
        }

        @Override
        public void setP2pConf(String host) {
            confHost = host;
        }

        @Override
        public void stopPlay() {
            playingUrl = null;
        }

        @Override
        public void killService() {
            stopPlay();
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
