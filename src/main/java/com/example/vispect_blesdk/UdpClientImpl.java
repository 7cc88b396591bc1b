/*
 * Runs the receive side of live video. onCreate stores the address, and onResume opens a socket
 * and starts a receiving thread. onDestory closes the socket, which ends that thread.
 */
package com.example.vispect_blesdk;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Arrays;

import utils.Vispect_SDK_XuLog;

/**
 * 实时视频：向摄像头 UDP 9004 端口发一个 "play" 报文登记本机，之后摄像头发来的每个报文是一帧，
 * 交给 RealTimeHelper 的 RealViewCallback.onGetPixData。
 */
class UdpClientImpl {

	private static final int PORT = 9004;

	private final RealTimeHelper helper;
	private String ip;
	private DatagramSocket socket;

	UdpClientImpl(RealTimeHelper helper) {
		this.helper = helper;
	}

	void onCreate(String ip) {
		this.ip = ip;
	}

	void onResume() {
		try {
			socket = new DatagramSocket();
		} catch (SocketException e) {
			e.printStackTrace();
			return;
		}
		// The thread keeps its own reference, so onDestory nulling the field does not affect the
		// loop. Closing the socket makes the blocked receive throw, and the thread exits through
		// the catch.
		final DatagramSocket receiver = socket;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[65536];
				try {
					receiver.send(new DatagramPacket("play".getBytes(), 4, new InetSocketAddress(ip, PORT)));
					while (!receiver.isClosed()) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						receiver.receive(packet);
						if (helper.callback != null) {
							// The buffer is reused for every packet, so each frame is copied out
							// at its real length before the next receive overwrites it.
							helper.callback.onGetPixData(Arrays.copyOf(buffer, packet.getLength()), packet.getLength());
						}
					}
				} catch (Exception e) {
					Vispect_SDK_XuLog.d("UdpClientImpl", "视频接收结束：" + e.getMessage());
				}
			}
		});
		thread.start();
	}

	void onDestory() {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
