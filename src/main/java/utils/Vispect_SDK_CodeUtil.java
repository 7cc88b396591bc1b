/*
 * Helpers for the camera frame format and for byte conversions: frame builds the escaped bytes
 * sent on the wire, unescape reverses the escaping, checkBleData validates an unescaped frame, and
 * the rest convert between integers, strings and hex text.
 */
package utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

// 字节、整数与十六进制字符串之间的转换；多字节整数均为大端（LH 结尾的为小端）
public class Vispect_SDK_CodeUtil {

	public static String bytesToString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Two lowercase hex digits per byte, so {1b, ff} gives "1bff".
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	public static byte[] stringToByte(String hex) {
		// Two characters make one byte, and a trailing odd character is ignored; "ff" parses to
		// 255 and is stored as -1.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	/** 校验一帧：起止位、长度（第 2-3 字节）与校验和（第 1 至 n-4 字节之和） */
	public static boolean checkBleData(byte[] data, String hex) {
		int n = data.length;
		// Seven bytes is the smallest frame: start, type, two length bytes, two checksum bytes and
		// end, with no payload.
		if (n < 7 || data[0] != 0x1b || data[n - 1] != 0x1e) {
			return false;
		}
		if ((((data[2] & 0xff) << 8) | (data[3] & 0xff)) != n - 7) {
			return false;
		}
		// The sum covers type, length and payload, the bytes between the start byte and the
		// checksum.
		return checksum(data, 1, n - 3) == (((data[n - 3] & 0xff) << 8) | (data[n - 2] & 0xff));
	}

	/** data[from, to) 之和，模 65536 */
	public static int checksum(byte[] data, int from, int to) {
		int sum = 0;
		for (int i = from; i < to; i++) {
			sum += data[i] & 0xff;
		}
		return sum & 0xffff;
	}

	/** 一帧：1b、类型、内容长度(2)、内容、校验和(2)、1e；帧内 1b/1e/1c 转义为 1c01/1c02/1c03，返回线上的字节 */
	public static byte[] frame(int type, byte[] payload) {
		byte[] raw = new byte[payload.length + 7];
		raw[0] = 0x1b;
		raw[1] = (byte) type;
		raw[2] = (byte) (payload.length >> 8);
		raw[3] = (byte) payload.length;
		System.arraycopy(payload, 0, raw, 4, payload.length);
		// Example: type 01 with payload {1b} gives 1b 01 00 01 1b 00 1d 1e before escaping,
		// because 01+00+01+1b is 1d.
		int sum = checksum(raw, 1, raw.length - 3);
		raw[raw.length - 3] = (byte) (sum >> 8);
		raw[raw.length - 2] = (byte) sum;
		raw[raw.length - 1] = 0x1e;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1b);
		// Start and end go out raw and everything between them is escaped, so the example is sent
		// as 1b 01 00 01 1c 01 00 1d 1e.
		for (int i = 1; i < raw.length - 1; i++) {
			int b = raw[i] & 0xff;
			if (b == 0x1b || b == 0x1e || b == 0x1c) {
				out.write(0x1c);
				out.write(b == 0x1b ? 1 : b == 0x1e ? 2 : 3);
			} else {
				out.write(b);
			}
		}
		out.write(0x1e);
		return out.toByteArray();
	}

	/** frame 的转义还原：1c01/1c02/1c03 还原为 1b/1e/1c */
	public static byte[] unescape(byte[] escaped) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < escaped.length; i++) {
			// A 1c in the last position is copied as it is; after a 1c, any byte other than 01 or
			// 02 gives 1c.
			if (escaped[i] == 0x1c && i + 1 < escaped.length) {
				i++;
				out.write(escaped[i] == 1 ? 0x1b : escaped[i] == 2 ? 0x1e : 0x1c);
			} else {
				out.write(escaped[i]);
			}
		}
		return out.toByteArray();
	}

	public static byte[] intToBb(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static byte[] intToBbLH(int value) {
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	public static byte[] intToByteArray(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	public static byte[] intToByteArray16(int value) {
		return intToBb(value);
	}

	public static byte intToOneByte(int value) {
		return (byte) value;
	}

	/** value 的 len 位十六进制 */
	public static String intToStr(int value, int len) {
		// A negative value prints as eight hex digits whatever len is, e.g. -1 gives ffffffff.
		return String.format("%0" + len + "x", value);
	}

	/** 字符串字节的十六进制，以 0 补足 len 字节 */
	public static String transToCode(String s, int len) {
		byte[] bytes = new byte[len];
		byte[] src = s.getBytes(StandardCharsets.UTF_8);
		// Longer strings are cut to len bytes; "123456" with len 8 gives 3132333435360000.
		System.arraycopy(src, 0, bytes, 0, Math.min(len, src.length));
		return bytesToString(bytes);
	}

	public static String codeToString(String hex) {
		return new String(stringToByte(hex), StandardCharsets.ISO_8859_1);
	}

	public static byte[] longToBytes(long value) {
		byte[] bytes = new byte[8];
		for (int i = 0; i < 8; i++) {
			bytes[i] = (byte) (value >> (56 - i * 8));
		}
		return bytes;
	}

	public static byte[] subBytes(byte[] src, int begin, int count) {
		byte[] bytes = new byte[count];
		System.arraycopy(src, begin, bytes, 0, count);
		return bytes;
	}

	/** 有符号大端整数，如两字节 ffff 为 -1 */
	public static int bbToInt(byte[] bytes) {
		// Only the first byte is sign-extended: {ff, ff} gives -1 and {00, ff} gives 255; with
		// more than four bytes the leading ones shift out.
		int value = bytes[0];
		for (int i = 1; i < bytes.length; i++) {
			value = (value << 8) | (bytes[i] & 0xff);
		}
		return value;
	}

	public static int bbbbToint(byte[] bytes) {
		return bbToInt(bytes);
	}

	public static int byteArrayToInt(byte[] bytes) {
		return bbToInt(bytes);
	}

	public static short byteToshort(byte[] bytes) {
		return (short) bbToInt(bytes);
	}
}
