package service;

// 手机是否连在摄像头自己的热点上（是则用热点地址，否则用 AppConfig.deviceIp）
public class Vispect_SDK_WIFIService {
	public static boolean isNeedClose = false;
}
