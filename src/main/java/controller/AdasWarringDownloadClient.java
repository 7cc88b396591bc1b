/*
 * Passes path and callback to VideoDownloadClient with kind "adas" and 0.
 */
package controller;

import interf.ProgressCallback;

// ADAS 告警视频的下载，种类 "adas"
public class AdasWarringDownloadClient extends VideoDownloadClient {

	public AdasWarringDownloadClient(String path, ProgressCallback callback) {
		super("adas", 0, path, callback);
	}
}
