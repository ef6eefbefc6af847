/*
 * Holds one BluetoothSocket reference in a public mutable field that callers read and replace
 * directly.
 */
package device.bluetooth;

import android.bluetooth.BluetoothSocket;

public final class BluetoothSocketHolder {
   public BluetoothSocket socket;
}
