/*
 * Two connection outcomes; ConnectStateListener folds both into one boolean callback.
 */
package interf;

public interface SocketConnectStateListener {
	void success();
	void timeout();
}
