/*
 * Declares callbacks for an accessory link's lifecycle events and for each block of received
 * bytes.
 */
package com.selverix.aoa;

/**
 * USB附件(AOA)连接引擎
 */
public class AccessoryEngine {
    public interface IEngineCallback {
        void onDeviceDisconnected();

        void onDataRecieved(byte[] data, int num);

        void onConnectionEstablished();

        void onConnectionClosed();
    }
}
