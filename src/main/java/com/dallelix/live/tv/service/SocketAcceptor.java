package com.dallelix.live.tv.service;

import java.io.IOException;
import java.net.ServerSocket;

class SocketAcceptor implements Runnable {

    final private KeyEventService service;

    public SocketAcceptor(KeyEventService service) {
        this.service = service;
        try {
            service.serverSocket = new ServerSocket(KeyEventService.SERVER_PORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Without a server socket (the port is taken) there is nothing to accept.
        while (service.serverSocket != null) {
            try {
                new SocketCommandThread(service, service.acceptClient()).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
