package interf;

import java.util.ArrayList;

// 实时路况 需要实现的接口
public interface RealViewCallback {
	void onErro(int erro_code);//错误返回
	void onGetPixData(byte[] pix,int lenth);//像素数据回调
	void onGetADASRecInfo(ArrayList info);  //ADAS 信息回调
	void onGetSpeedData(String spline); //速度数据回调
	void onGetSensorData(float x, float y, float z); // sensor 数据回调
}
