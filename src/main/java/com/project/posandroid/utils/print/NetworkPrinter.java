package com.project.posandroid.utils.print;

import com.project.posandroid.utils.print.exceptions.ConnectionException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A printer reached over raw TCP (e.g. port 9100). The connection opens on construction, so a
 * printer that cannot be reached fails there.
 */
public class NetworkPrinter {

    private final Socket socket;
    private final OutputStream outputStream;

    public NetworkPrinter(String address, int port) throws ConnectionException {
        try {
            socket = new Socket(address, port);
            outputStream = socket.getOutputStream();
        } catch (IOException e) {
            throw new ConnectionException("Cannot connect to printer " + address + ":" + port, e);
        }
    }

    public void write(byte[] data) throws IOException {
        outputStream.write(data);
        outputStream.flush();
    }

    public void close() throws IOException {
        socket.close();
    }
}
