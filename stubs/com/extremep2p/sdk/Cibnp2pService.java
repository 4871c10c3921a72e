// Stand-in for the P2P SDK's bound service (com.extremep2p.sdk.Cibnp2pService), which is not on
// Maven Central. It has no P2P network: as its local relay, it hands a p2ptv:// url on as an
// address on the stand-in server's media host, which serves it from data/media/p2p/.
package com.extremep2p.sdk;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import standin.StandInServer;

public class Cibnp2pService extends Service {
    String confHost;
    String playingUrl;

    private final ICibnp2pService.Stub binder = new ICibnp2pService.Stub() {
        @Override
        public String getP2pUrl(String url, int startSec) {
            playingUrl = url;
            Uri uri = Uri.parse(url);
            return "http://" + StandInServer.MEDIA_HOST + "/p2p/" + uri.getAuthority() + uri.getPath() + ".mp4?start=" + startSec;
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
