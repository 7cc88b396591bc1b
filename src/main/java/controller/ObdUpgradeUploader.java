/*
 * Checks an upgrade file, connects to the device on TCP port 9002 and streams the file, reporting
 * progress, completion or an error code through ProgressCallback. All the work runs synchronously
 * in the constructor: the signature check, up to six connect attempts, then uploadFile. uploadFile
 * sends a 100-byte header followed by the file minus its first headLength bytes. The socket is
 * kept in a field between connectSocket and uploadFile, and uploadFile clears it when the transfer
 * ends or fails.
 */
package controller;

import android.os.SystemClock;
import android.util.Log;

import app.AppConfig;

import interf.ProgressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import service.Vispect_SDK_WIFIService;

import utils.Vispect_SDK_ClientSocket;
import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_FileUtils;
import utils.Vispect_SDK_MD5Util;
import utils.Vispect_SDK_XuLog;

public final class ObdUpgradeUploader {
	private Vispect_SDK_ClientSocket clientsocket = null;

	private String mPath;// 上传文件路径
	private int mPort = 9002;
	private ProgressCallback caback;
	private String versionNumber;
	private int headLength;// 文件头长度：OBD 文件 30，固件与 OTA 文件 0

	public ObdUpgradeUploader(String file_path,String version, ProgressCallback cal) {
		this(file_path, version, cal, 30);
	}

	/**
	 * Package-private so callers can pass headLength 0; with 0 the || short-circuits, no bytes are
	 * read and the signature check is skipped.
	 */
	ObdUpgradeUploader(String file_path,String version, ProgressCallback cal, int headLength) {
		this.headLength = headLength;
		mPath = file_path;
		caback = cal;
		versionNumber = version;
		try (FileInputStream fileInputStream = new FileInputStream(file_path)) {
			byte[] verfyBytes = new byte[30];
			// With a nonzero headLength, a single read must return 30 bytes and they must match
			// the fixed signature, whatever headLength's value is.
			if (headLength == 0 || fileInputStream.read(verfyBytes) == verfyBytes.length) {

				String head_string = Vispect_SDK_CodeUtil
						.bytesToString(verfyBytes);

				if (headLength > 0 && !head_string
						.equals("56697370656374204f424420736f66747761726500000000000000000000")) {
					caback.onErro(2012);//升级文件选择错误！
					return;
				}

			} else {
				caback.onErro(2012);//升级文件选择错误！
				return;
			}

			// Six attempts with a 5 s pause before each of attempts 2 to 6, so the caller can
			// block about 25 s before getting error 1060.
			for (int i = 0; i < 6; i++) {
				if (i > 0)
					SystemClock.sleep(5000);
				if (connectSocket()) {
					uploadFile();
					break;
				}
				if (i == 5) {
					if (caback != null)
						caback.onErro(1060);//Socket连接失败！
					clientsocket = null;
					Vispect_SDK_XuLog.e("Socket五次连接失败");

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (caback != null)
				caback.onErro(1061);//Socket连接Exception！
		}

	}

	private boolean connectSocket() {

		// Uses the fixed hotspot address while the WIFI service's isNeedClose flag is set,
		// otherwise the configured device IP.
		String ips = Vispect_SDK_WIFIService.isNeedClose ? "192.168.43.1"  : AppConfig.deviceIp;
		clientsocket = new Vispect_SDK_ClientSocket(ips, mPort);
		try {
			clientsocket.CreateConnection();
			Vispect_SDK_XuLog.i("连接服务器成功!\n");
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	private void uploadFile() {
		try (FileInputStream fis = new FileInputStream(mPath)) {// 输入要上传的文件
			Vispect_SDK_XuLog.d("OBD升级文件传输开始!");
			int passedlen = 0;
			File file = new File(mPath);

			OutputStream outpu = clientsocket.getOutpu();// 获取socket输出流，用来上传文件

			// 100字节头：0-9 文件长度（右对齐），10起 MD5，45起 版本号
			byte[] outXor = new byte[100];
			// The body length leaves out the skipped prefix; it feeds both the header and the
			// percentage divisor.
			int length = fis.available() - headLength;

			Vispect_SDK_XuLog.d("File size : " + length + "       obd updata file  .leng = "
					+ file.length());
			// Written as decimal ASCII, right-aligned in bytes 0-9: 123456 lands in bytes 4-9 and
			// bytes 0-3 stay zero.
			String file_len_hex = String.valueOf(length);

			byte[] file_length_byte = file_len_hex.getBytes();
			System.arraycopy(file_length_byte, 0, outXor, 10-file_length_byte.length, file_length_byte.length);

			byte[] all_file_content = Vispect_SDK_FileUtils
					.getBytes(mPath);
			// The MD5 covers only the body, so the body is written to a temp file, hashed, and the
			// file is then deleted.
			byte[] front100_content = new byte[all_file_content.length - headLength];
			System.arraycopy(all_file_content, headLength, front100_content, 0,
					front100_content.length);
			Vispect_SDK_FileUtils.getFile(front100_content,
					AppConfig.getTempDir(), "temp");
			File temp_file = new File(AppConfig.getTempDir() + "temp");
			String md5 = Vispect_SDK_MD5Util.getFileMD5(temp_file);
			byte[] file_md5_byte = md5.getBytes();
			Vispect_SDK_XuLog.d("文件的MD5值：" + md5);
			System.arraycopy(file_md5_byte, 0, outXor, 10, file_md5_byte.length);

			if (temp_file.exists()) {
				temp_file.delete();
			}

			byte[] version_number = versionNumber.getBytes();
			// The version bytes must fit in the 55 bytes from offset 45, or the copy throws and
			// the transfer ends with 1062.
			System.arraycopy(version_number, 0, outXor, 45,
					version_number.length);

			Vispect_SDK_XuLog.d("文件前面100个字节："
					+ Vispect_SDK_CodeUtil.bytesToString(outXor));
			outpu.write(outXor);// 写到服务器，让服务器知道文件长度、MD5和版本号
			// Skipping the prefix keeps the streamed bytes equal to what was hashed and counted.
			fis.skip(headLength);
			
			byte[] buffer = new byte[1024];// 缓冲区
			int length2 = 0;
			while ((length2 = fis.read(buffer)) != -1) {
				passedlen += length2;
				outpu.write(buffer, 0, length2);
				Vispect_SDK_XuLog.d("passedlen= " + passedlen + "    length="
						+ file_length_byte.length);
				if (caback != null) {
					// Integer percent: with a 512000-byte body the first 1024-byte chunk reports 0
					// and the last one reports 100.
					caback.onProgressChange(passedlen * 100 / length);
				}
			}
			if (caback != null) {
				caback.onDone(mPath, md5);
			}
			fis.close();
			outpu.close();
			clientsocket.shutDownConnection();
			clientsocket = null;
			Vispect_SDK_XuLog.d(versionNumber + "文件传输完成!");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("XuLog", "文件传输错误：", e);
			clientsocket.shutDownConnection();
			clientsocket = null;
			if (caback != null)
				caback.onErro(1062);// 文件传输错误

		}
	}
}
