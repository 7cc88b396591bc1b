/*
 * Wraps a Content and, after pack, the frame built from its payload. pack needs setContent first,
 * and data stays null until pack runs. getData, getBytes and getHexString all read that same
 * array.
 */
package bean;

import utils.Vispect_SDK_CodeUtil;

// 一个请求帧：1b、类型 00、内容长度(2)、内容、校验和(2)、1e；帧内 1b/1e/1c 转义为 1c01/1c02/1c03
public class Command {

	private Content content;
	private byte[] data;

	public void setContent(Content content) {
		this.content = content;
	}

	public void pack() {
		data = Vispect_SDK_CodeUtil.frame(0, content.getPayload());
	}

	/** 转义后的整帧，即线上发送的字节 */
	public byte[] getData() {
		return data;
	}

	public byte[] getBytes() {
		return data;
	}

	public String getHexString() {
		return Vispect_SDK_CodeUtil.bytesToString(data);
	}
}
