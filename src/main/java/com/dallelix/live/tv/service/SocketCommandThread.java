package com.dallelix.live.tv.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

class SocketCommandThread extends Thread {

    final private KeyEventService service;

    private Socket clientSocket;

    // This connection's own exchange; another client's thread has its own.
    private BufferedReader reader;
    private String command;
    private OutputStream outputStream;

    public SocketCommandThread(KeyEventService service, Socket clientSocket) {
        this.service = service;
        this.clientSocket = clientSocket;
    }

    public void run() {
        try {
            reader = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
            command = reader.readLine();
            outputStream = clientSocket.getOutputStream();
            outputStream.write("ok".getBytes());
            outputStream.flush();
        } catch (Throwable e) {
            // a failed exchange still closes the connection and handles the command if one was read
        }   finally{
            if (reader != null) {
                try {
                    reader.close();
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
            service.keyController.handleKeyCommand(command);
        }
    }

}
