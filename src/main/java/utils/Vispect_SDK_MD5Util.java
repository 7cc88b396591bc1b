/*
 * Hashes a whole file read into memory; VideoDownloadClient compares the result with the hash in
 * its header.
 */
package utils;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

public class Vispect_SDK_MD5Util {

	/** 文件的 MD5，32 位小写十六进制 */
	public static String getFileMD5(File file) throws Exception {
		return Vispect_SDK_CodeUtil.bytesToString(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath())));
	}
}
