/*
 * One callback: a success flag plus IP and port strings; the port may arrive null.
 */
package interf;

public interface GetIPandPortCallback {
	void onRequest(boolean success, String IP, String port);
}
