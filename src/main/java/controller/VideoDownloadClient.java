/*
 * Downloads one camera file on the app executor as soon as it is constructed, so there is no
 * separate start call. download connects, writes one request line, reads the 100-byte header,
 * copies exactly the announced length into the temp file, then compares MD5s. Each outcome goes to
 * whatever callback the field holds at that moment: 1060 if the connect fails, 1062 for any later
 * failure, otherwise onDone.
 */
package controller;

import app.AppConfig;
import app.Vispect_SDK_AppContext;

import interf.ProgressCallback;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import service.Vispect_SDK_WIFIService;

import utils.Vispect_SDK_MD5Util;

/**
 * 经摄像头 Wi-Fi 的 TCP 9003 端口下载一个文件：发送一行 "种类 类型 路径\n"，
 * 摄像头回复 100 字节头（0-9 文件长度右对齐，10-41 MD5）和文件内容；文件存入临时目录。
 */
public class VideoDownloadClient {

	private static final int PORT = 9003;

	private final String path;
	/**
	 * Volatile so the executor thread sees a listener set later through setCallback; each event
	 * reads the field again.
	 */
	private volatile ProgressCallback callback;

	public VideoDownloadClient(String path, ProgressCallback callback) {
		this("video", 0, path, callback);
	}

	VideoDownloadClient(final String kind, final int type, String path, ProgressCallback callback) {
		this.path = path;
		this.callback = callback;
		Vispect_SDK_AppContext.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				download(kind, type);
			}
		});
	}

	public String getPath() {
		return path;
	}

	public void setCallback(ProgressCallback callback) {
		this.callback = callback;
	}

	private void download(String kind, int type) {
		String ip = Vispect_SDK_WIFIService.isNeedClose ? "192.168.43.1" : AppConfig.deviceIp;
		// Only the last name of the remote path is kept, so two paths ending in the same name
		// write the same local file.
		File file = new File(AppConfig.getTempDir(), new File(path).getName());
		try (Socket socket = new Socket()) {
			try {
				socket.connect(new InetSocketAddress(ip, PORT), 5000);
			} catch (java.io.IOException e) {
				callback.onErro(1060);// Socket连接失败
				return;
			}
			socket.setSoTimeout(5000);// 摄像头停止发送时不再久等
			OutputStream out = socket.getOutputStream();
			out.write((kind + " " + type + " " + path + "\n").getBytes(StandardCharsets.UTF_8));
			DataInputStream in = new DataInputStream(socket.getInputStream());
			byte[] head = new byte[100];
			in.readFully(head);
			// Bytes 0-9 are trimmed before parsing, so "      4096" gives 4096; text that is not a
			// number throws into the outer catch and reports 1062.
			long length = Long.parseLong(new String(head, 0, 10, StandardCharsets.US_ASCII).trim());
			String md5 = new String(head, 10, 32, StandardCharsets.US_ASCII);
			try (FileOutputStream fos = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				long passed = 0;
				while (passed < length) {
					// Never asks for more than is still due, so bytes past the announced length
					// stay unread.
					int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - passed));
					if (n < 0) {
						throw new java.io.EOFException();
					}
					fos.write(buffer, 0, n);
					passed += n;
					// Long math keeps passed * 100 from overflowing; a length of 0 skips the loop,
					// so there is no division by zero and no progress event.
					callback.onProgressChange((int) (passed * 100 / length));
				}
			}
			// Plain string equality, so the header must carry lowercase hex as getFileMD5 returns.
			if (!md5.equals(Vispect_SDK_MD5Util.getFileMD5(file))) {
				callback.onErro(1062);// 文件传输错误
				return;
			}
			callback.onDone(file.getPath(), md5);
		} catch (Exception e) {
			e.printStackTrace();
			callback.onErro(1062);// 文件传输错误
		}
	}
}
