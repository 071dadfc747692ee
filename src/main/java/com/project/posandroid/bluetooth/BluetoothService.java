/*
 * Manages one Bluetooth printer connection at a time. connect starts a ConnectThread that opens an
 * RFCOMM socket; on success it hands the socket to connected, which starts a ConnectedThread that
 * drains incoming bytes and carries writes. Both threads report back through synchronized methods
 * that first check they are still the current thread, so the result of an attempt replaced by a
 * later connect or stop is dropped. Each state change goes to the handler, and write and
 * sendMessage send only while the state is STATE_CONNECTED.
 */
package com.project.posandroid.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.UUID;

/**
 * Client connection to a Bluetooth printer over an RFCOMM (SPP) socket. Progress is reported to
 * the handler: MESSAGE_STATE_CHANGE with the new state in arg1, MESSAGE_CONNECTION_LOST and
 * MESSAGE_UNABLE_CONNECT.
 */
public class BluetoothService {

    private static final String TAG = "BluetoothService";

    /**
     * Service record UUID the RFCOMM socket is created for.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTION_LOST = 5;
    public static final int MESSAGE_UNABLE_CONNECT = 6;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    /**
     * Read and written under the instance lock; write checks it before sending.
     */
    private int state;

    public BluetoothService(Context context, Handler handler) {
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
        this.state = STATE_NONE;
    }

    /**
     * Also false when the device has no Bluetooth adapter, in which case getDefaultAdapter returns
     * null.
     */
    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter.getRemoteDevice(mac);
    }

    public Set<BluetoothDevice> getPairedDev() {
        return adapter.getBondedDevices();
    }

    public boolean isDiscovering() {
        return adapter.isDiscovering();
    }

    public void startDiscovery() {
        adapter.startDiscovery();
    }

    public void cancelDiscovery() {
        adapter.cancelDiscovery();
    }

    /**
     * Any earlier attempt or connection is closed first. For example, if connect(A) is followed by
     * connect(B) before A finishes, A's thread later reports to connected or connectionFailed,
     * where it is no longer connectThread and is ignored.
     */
    public synchronized void connect(BluetoothDevice device) {
        cancelThreads();
        connectThread = new ConnectThread(device);
        connectThread.start();
        setState(STATE_CONNECTING);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Sends the bytes to the connected printer; does nothing while not connected.
     */
    public void write(byte[] out) {
        // The thread reference is copied under the lock and the blocking write runs outside it, so
        // a slow printer does not hold up connect, stop or the threads' reports.
        ConnectedThread thread;
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return;
            }
            thread = connectedThread;
        }
        thread.write(out);
    }

    /**
     * Sends the text encoded in the given charset, or in the platform default when the charset is
     * empty or unknown. Empty text sends nothing.
     */
    public void sendMessage(String message, String charset) {
        if (message.length() == 0) {
            return;
        }
        byte[] send;
        try {
            send = message.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            send = message.getBytes();
        }
        write(send);
    }

    /**
     * arg1 carries the new state and arg2 is -1.
     */
    private synchronized void setState(int state) {
        this.state = state;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    /**
     * Only called from the synchronized connect and stop. Closing the sockets makes the threads'
     * blocking connect or read fail, and because the fields are nulled here, their later reports
     * fail the identity check, so stop sends no MESSAGE_CONNECTION_LOST.
     */
    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * A socket from a superseded attempt is closed without changing state. If the streams cannot
     * be obtained, the attempt ends as a failed connect.
     */
    private synchronized void connected(ConnectThread from, BluetoothSocket socket) {
        if (from != connectThread) {
            closeQuietly(socket);
            return;
        }
        connectThread = null;
        try {
            connectedThread = new ConnectedThread(socket);
        } catch (IOException e) {
            Log.e(TAG, "streams not available", e);
            closeQuietly(socket);
            handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
            setState(STATE_NONE);
            return;
        }
        connectedThread.start();
        setState(STATE_CONNECTED);
    }

    private synchronized void connectionFailed(ConnectThread from) {
        if (from != connectThread) {
            return;
        }
        connectThread = null;
        handler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
        setState(STATE_NONE);
    }

    private synchronized void connectionLost(ConnectedThread from) {
        if (from != connectedThread) {
            return;
        }
        connectedThread = null;
        handler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
        setState(STATE_NONE);
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close socket", e);
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        /**
         * Volatile because cancel reads it from another thread while run assigns it.
         */
        private volatile BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            // Discovery is cancelled first because an ongoing scan slows the connection.
            adapter.cancelDiscovery();
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks until the connection succeeds or fails, or until cancel closes the
                // socket.
                socket.connect();
            } catch (IOException e) {
                Log.e(TAG, "unable to connect", e);
                closeQuietly(socket);
                connectionFailed(this);
                return;
            }
            connected(this, socket);
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            this.socket = socket;
            this.inputStream = socket.getInputStream();
            this.outputStream = socket.getOutputStream();
        }

        @Override
        public void run() {
            // Incoming data is read only to notice when the link ends: read returns -1 at end of
            // stream or throws when the socket is closed, and either way the loop ends in
            // connectionLost.
            byte[] buffer = new byte[1024];
            try {
                while (inputStream.read(buffer) != -1) {
                    // The printer's status bytes are not used.
                }
            } catch (IOException e) {
                Log.d(TAG, "read ended", e);
            }
            connectionLost(this);
        }

        /**
         * A failed write is only logged; the state stays STATE_CONNECTED until the reading loop
         * ends.
         */
        void write(byte[] buffer) {
            try {
                outputStream.write(buffer);
                outputStream.flush();
            } catch (IOException e) {
                Log.e(TAG, "write failed", e);
            }
        }

        void cancel() {
            closeQuietly(socket);
        }
    }
}
