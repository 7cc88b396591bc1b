/*
 * Plain TCP client: CreateConnection must run before getOutpu, and shutDownConnection closes
 * whatever was opened.
 */
package utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

// 到 ip:port 的 TCP 客户端
public class Vispect_SDK_ClientSocket {

	private final String ip;
	private final int port;
	private Socket socket;

	public Vispect_SDK_ClientSocket(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public void CreateConnection() throws IOException {
		socket = new Socket();
		// Gives up after 5000 ms, and a failure throws IOException to the caller.
		socket.connect(new InetSocketAddress(ip, port), 5000);
	}

	public OutputStream getOutpu() throws IOException {
		return socket.getOutputStream();
	}

	public void shutDownConnection() {
		try {
			// Nothing is closed if CreateConnection was never called.
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
