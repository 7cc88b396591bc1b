/*
 * Reports three state bytes for wifi, server and mark, or an error code.
 */
package interf;

public interface MarkMachineConnectStateListener {
	void onFail(int erro_code);
	void onGetConnectState(byte wifiState, byte serverState, byte markState);
}
