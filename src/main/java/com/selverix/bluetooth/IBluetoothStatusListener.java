/*
 * Callback interface through which Bluetooth code reports connection, write and read status as
 * small int codes.
 */
package com.selverix.bluetooth;

public interface IBluetoothStatusListener {
	public static int CONNECT_DOING = 1;
	public static int CONNECT_SUCCESS = 2;
	public static int CONNECT_FAILURE = 3;
	public static int BT_WRITEING = 4;
	public static int BT_READING = 5;
	void btConnentStatus(int status);
	void btWrite(int status);
	void btRead(int status);

}
