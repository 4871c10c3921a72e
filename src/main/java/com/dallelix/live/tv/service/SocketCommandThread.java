package com.dallelix.live.tv.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

class SocketCommandThread extends Thread {

    final private KeyEventService service;

    private Socket clientSocket;

    public SocketCommandThread(KeyEventService service, Socket clientSocket) {
        this.service = service;
        this.clientSocket = clientSocket;
    }

    public void run() {
        try {
            service.reader = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            service.command = service.reader.readLine();
            service.outputStream = clientSocket.getOutputStream();
            service.outputStream.write("ok".getBytes());
            service.outputStream.flush();
        } catch (Throwable e) {
            // a failed exchange still closes the connection and handles the last command
        }   finally{
            if (service.reader != null) {
                try {
                    service.reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (clientSocket != null) {
                try {
                    clientSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            service.keyController.handleKeyCommand(service.command);
        }
    }

}
