/*
 * Serves range requests from one local file. Each call reads the requested slice, sends it after
 * its offset and reports progress. After the last byte it sets isClose and hands the file's MD5 to
 * onDone.
 */
package controller;

import android.content.Context;

import app.Vispect_SDK_AppContext;

import interf.ProgressCallback;

import java.io.File;
import java.io.RandomAccessFile;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_MD5Util;

/**
 * S 平台经 BLE 的固件升级：摄像头以 0xBD 请求文件的一段（子操作码、4 字节偏移、2 字节长度），
 * 本类以 S 请求 0xDD 回送（4 字节偏移和该段内容），直到整个文件送完。
 */
public class DeviceUpdateClient {

	public boolean isClose = false;

	private final File file;
	private final ProgressCallback callback;

	public DeviceUpdateClient(String path, Context context, ProgressCallback callback) {
		this.file = new File(path);
		this.callback = callback;
	}

	public void Updata_request_range(byte[] request) {
		// Bytes 1 to 4 of the request give the offset and bytes 5 to 6 the length; the mask keeps
		// the length between 0 and 65535.
		int offset = Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(request, 1, 4));
		int length = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(request, 5, 2)) & 0xffff;
		try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
			// The slice is cut at the file end: with 10,000 bytes left and 4,096 asked, 4,096 are
			// read; with 1,000 left, only 1,000 are read.
			byte[] part = new byte[(int) Math.min(length, raf.length() - offset)];
			raf.seek(offset);
			raf.readFully(part);
			String data = Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(offset))
					+ Vispect_SDK_CodeUtil.bytesToString(part);
			Vispect_SDK_AppContext.getInstance().sendData(CommandCenter.buildCommand(false, data, new int[] { -35, 0 }).getData());
			long sent = offset + part.length;
			if (callback != null) {
				// Offset 50,000 plus 4,096 bytes sent, in a 108,192-byte file, gives progress 50.
				callback.onProgressChange((int) (sent * 100 / raf.length()));
			}
			if (sent >= raf.length()) {
				isClose = true;
				if (callback != null) {
					callback.onDone(file.getPath(), Vispect_SDK_MD5Util.getFileMD5(file));
				}
			}
		} catch (Exception e) {
			// Any exception, such as a missing file, reports error 1062 to the callback.
			e.printStackTrace();
			if (callback != null) {
				callback.onErro(1062);
			}
		}
	}
}
