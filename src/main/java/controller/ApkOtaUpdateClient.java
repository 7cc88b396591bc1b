package controller;

import interf.ProgressCallback;

// 固件（"apk"）或 OTA（"ota"）升级文件整体上传到 9002 端口，与 OBD 升级同一 100 字节头
public class ApkOtaUpdateClient {

	public ApkOtaUpdateClient(String filePath, String kind, ProgressCallback callback) {
		// The uploader is not kept in a field, so this object holds no handle to it.
		new ObdUpgradeUploader(filePath, kind, callback, 0);
	}
}
