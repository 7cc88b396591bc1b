/*
 * The constructor starts a download at once, sending kind collision with the caller's type.
 */
package controller;

import interf.ProgressCallback;

// 碰撞多媒体文件的下载，种类 "collision"，带文件类型
public class Vispect_SDK_CollisionDownloadClient extends VideoDownloadClient {

	public Vispect_SDK_CollisionDownloadClient(int type, String path, ProgressCallback callback) {
		super("collision", type, path, callback);
	}
}
