// Stand-in for the BluetoothSPP serial-port library (a Bluetooth device link); no RFCOMM link is made, connects fail.
package com.selverix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

public class BluetoothSPP {
    public interface OnDataReceivedListener {
        void onDataReceived(byte[] data, String message);
    }

    public interface BluetoothConnectionListener {
        void onDeviceConnected(String name, String address);

        void onDeviceDisconnected();

        void onDeviceConnectionFailed();
    }

    public interface BluetoothStateListener {
        void onServiceStateChanged(int state);
    }

    public interface AutoConnectionListener {
        void onNewConnection(String name, String address);

        void onAutoConnectionStarted();
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_LISTEN = 1;
    private static final int STATE_CONNECTING = 2;

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private boolean serviceAvailable;
    private BluetoothConnectionListener connectionListener;
    private BluetoothStateListener stateListener;
    private AutoConnectionListener autoConnectionListener;

    public BluetoothSPP(Context context) {
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    public void enable() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public void setupService() {
        serviceAvailable = true;
    }

    /**
     * The isAndroid choice is ignored; the library uses it to pick which kind of device to link
     * with.
     */
    public void startService(boolean isAndroid) {
        setState(STATE_LISTEN);
    }

    public void connect(Intent data) {
        connect(data.getStringExtra("device_address"));
    }

    public void connect(String address) {
        setState(STATE_CONNECTING);
        if (connectionListener != null) {
            connectionListener.onDeviceConnectionFailed();
        }
        setState(STATE_NONE);
    }

    /**
     * The keyword is passed on as if it were an address, where the library looks for paired
     * devices whose names contain it.
     */
    public void autoConnect(String keywordName) {
        if (autoConnectionListener != null) {
            autoConnectionListener.onAutoConnectionStarted();
        }
        connect(keywordName);
    }

    /** Nothing is connected, so nothing is sent. */
    public void send(byte[] data, boolean crlf) {
    }

    public void send(String data, boolean crlf) {
    }

    /**
     * The listener is dropped, so no data callback ever fires, unlike the library, which keeps it
     * and reports each message received.
     */
    public void setOnDataReceivedListener(OnDataReceivedListener listener) {
    }

    public void setBluetoothConnectionListener(BluetoothConnectionListener listener) {
        connectionListener = listener;
    }

    public void setBluetoothStateListener(BluetoothStateListener listener) {
        stateListener = listener;
    }

    public void setAutoConnectionListener(AutoConnectionListener listener) {
        autoConnectionListener = listener;
    }

    private void setState(int state) {
        if (stateListener != null) {
            stateListener.onServiceStateChanged(state);
        }
    }
}
