package com.dallelix.live.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on SERVER_PORT for a phone remote: each connection sends one key word, which goes to
 * RemoteKeyController.
 */
public class KeyEventService extends Service {
    /**
     * Port of the remote-key socket; Constants.SERVER_PORT belongs to the local web page.
     */
    static final int SERVER_PORT = 8098;

    ServerSocket serverSocket;
    RemoteKeyController keyController;

    Socket acceptClient() throws IOException {
        return serverSocket.accept();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        keyController = RemoteKeyController.getInstance(this);
        new Thread(new SocketAcceptor(this)).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
