/*
 * Builds a request payload in memory. The shorter overloads fill in normal mode and empty data,
 * and each call replaces the previous payload.
 */
package bean;

import java.io.ByteArrayOutputStream;

import utils.Vispect_SDK_CodeUtil;

// 请求帧的内容：4 字节帧号(0)、操作码、子操作码、其余选项各一字节、数据；普通请求末尾另加一个保留字节 0
public class Content {

	private byte[] payload;

	public void setParams(int[] opts) {
		setParams(true, new byte[0], opts);
	}

	public void setParams(boolean isNormal, int[] opts) {
		setParams(isNormal, new byte[0], opts);
	}

	public void setParams(boolean isNormal, String data, int[] opts) {
		setParams(isNormal, Vispect_SDK_CodeUtil.stringToByte(data), opts);
	}

	public void setParams(boolean isNormal, byte[] data, int[] opts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[4], 0, 4);
		for (int opt : opts) {
			// write(int) keeps only the low eight bits, so 50 gives 32 and -35 gives DD. For
			// example, setParams(new int[]{50, 0}) yields 00 00 00 00 32 00 00.
			out.write(opt);
		}
		out.write(data, 0, data.length);
		if (isNormal) {
			out.write(0);
		}
		payload = out.toByteArray();
	}

	byte[] getPayload() {
		return payload;
	}
}
