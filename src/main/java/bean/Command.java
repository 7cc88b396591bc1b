package bean;

import java.io.ByteArrayOutputStream;

import utils.Vispect_SDK_CodeUtil;

// 一个请求帧：1b、类型 00、内容长度(2)、内容、校验和(2)、1e；帧内 1b/1e/1c 转义为 1c01/1c02/1c03
public class Command {

	private Content content;
	private byte[] data;

	public void setContent(Content content) {
		this.content = content;
	}

	public void pack() {
		byte[] payload = content.getPayload();
		byte[] frame = new byte[payload.length + 7];
		frame[0] = 0x1b;
		frame[2] = (byte) (payload.length >> 8);
		frame[3] = (byte) payload.length;
		System.arraycopy(payload, 0, frame, 4, payload.length);
		int sum = Vispect_SDK_CodeUtil.checksum(frame, 1, frame.length - 3);
		frame[frame.length - 3] = (byte) (sum >> 8);
		frame[frame.length - 2] = (byte) sum;
		frame[frame.length - 1] = 0x1e;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1b);
		for (int i = 1; i < frame.length - 1; i++) {
			int b = frame[i] & 0xff;
			if (b == 0x1b || b == 0x1e || b == 0x1c) {
				out.write(0x1c);
				out.write(b == 0x1b ? 1 : b == 0x1e ? 2 : 3);
			} else {
				out.write(b);
			}
		}
		out.write(0x1e);
		data = out.toByteArray();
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
