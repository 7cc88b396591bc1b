package utils;

import java.util.Arrays;

public class Vispect_SDK_DataTypeChangeHelper {

	/** 截取或以 0 补足到 len 字节 */
	public static byte[] fullbyte(byte[] src, int len) {
		// fullbyte({ab}, 4) gives ab 00 00 00, and a longer src is cut to len.
		return Arrays.copyOf(src, len);
	}
}
