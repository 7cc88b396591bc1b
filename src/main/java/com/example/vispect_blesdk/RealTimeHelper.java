/*
 * Drives a device's live view and its calibration settings over the shared SDK connection. Each
 * request method builds a Command through CommandCenter, sends its bytes via the
 * Vispect_SDK_AppContext singleton, stores the caller's listener in a field and registers this
 * object with Vispect_SDK_NotifyCenter under a notification name. Replies come back through
 * update, which matches the name, parses a hex string or map, and calls the stored listener.
 * openDeviceRealTime and closeDeviceRealTime also start or drop the TCP socket service. startPlay
 * and stopPlay run the UDP client and subscribe to the video, sensor and speed notifications that
 * feed the RealViewCallback.
 */
package com.example.vispect_blesdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import app.Vispect_SDK_AppContext;
import app.AppConfig;

import bean.Command;

import controller.CommandCenter;

import interf.ConnectStateListener;
import interf.GetDiatanceListener;
import interf.GetHorizontalLine;
import interf.GetSPMSpeedSpace;
import interf.GetUDPcamera;
import interf.OnWifiOpenListener;
import interf.PointOfAreaListener;
import interf.RealViewCallback;
import interf.ResultListner;
import interf.SetPointOfArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import service.Vispect_SDK_SocketConnectService;
import service.Vispect_SDK_WIFIService;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_NotifyCenter.NotificationData;
import utils.Vispect_SDK_XuLog;

/**
 * 实时视频和实时数据的帮助类
 */
public class RealTimeHelper implements Observer  {
	
	private static final String TAG = "RealTimeHelper";
	
	/**
	 * Receives video, sensor and speed data in update; it may be null, and every use checks it
	 * first.
	 */
	RealViewCallback callback;
	/**
	 * Each request kind keeps one listener slot, so a second request of the same kind before its
	 * reply replaces the slot and the reply goes to the latest caller. The update branches call
	 * these slots directly, so a notification under a name should only arrive after the matching
	 * request has filled its slot.
	 */
	private ResultListner setSPMSpeedSpace;
	private GetSPMSpeedSpace getSPMSpeedSpace;
	private SetPointOfArea setPointOfArea;
	private PointOfAreaListener pointListener;
	private GetUDPcamera getUDPcamera;
	private ResultListner setUDPcamera;
	private Context context;
	private GetHorizontalLine getHorizontalLine;
	private ResultListner setDistanceListener;
	private GetDiatanceListener getDistanceListener;
	private ResultListner setHorizontalLineListener;

	/**
	 * A null callback leaves the field unset; setCallback can fill it later.
	 */
	public RealTimeHelper(Context context,RealViewCallback callback) {
		this.context = context;
		if (callback!=null) {
			this.callback = callback;
		}
	}
	
	/**
	 * 打开喇叭，并获取服务端是否打开服务成功
	 */
	public void openDeviceRealTime(OnWifiOpenListener listener,boolean cantouchcontrol) {
		//获取是否打开
		CommandCenter.setWifiOpenListener(listener);
		// Command 0x20 carries 1 in its second position here; closeDeviceRealTime sends the same
		// frame with 0 in that position.
		Command mCommand = CommandCenter.buildCommand(new int[] { 0x20, 1, 0, 0, 2 });
		Vispect_SDK_AppContext.getInstance().send(mCommand.getData());
		// With touch control, command 0x34 is also sent with 0. The close path sends 1, and the
		// flag is also passed on to the socket service as cangetsensor.
		if (cantouchcontrol) {
			Command mCommand2 = CommandCenter.buildCommand(new int[] { 0x34, 0 });
			Vispect_SDK_AppContext.getInstance().send(mCommand2.getData());
		}
		// Restarts the TCP link: the old socket is closed, the service is started and reconnecting
		// is allowed.
		connectOrCloseTcpSocket(true,cantouchcontrol);
	}
	
	/**
	 * 只在使用UDP视频，服务端打开UDP
	 */
	public void openUdpProt() {
		// Only a getVideoType() of 1 sends the frame; for any other type nothing is sent.
		if (Vispect_SDK_AppContext.getInstance().getVideoType()==1) {
			// cmd=0x33 流媒体支持
			Command mCommand = CommandCenter.buildCommand(new int[] { 0x33, 0});
			Vispect_SDK_AppContext.getInstance().send(mCommand.getData());
		}
	}
	
	/**
	 * 只在使用UDP视频，服务端关闭UDP
	 */
	public void closeUdpProt() {
		// Same video-type guard as openUdpProt, with 1 instead of 0 in the 0x33 frame.
		if (Vispect_SDK_AppContext.getInstance().getVideoType()==1) {
			// cmd=0x33 流媒体支持
			Command mCommand = CommandCenter.buildCommand(new int[] { 0x33, 1});
			Vispect_SDK_AppContext.getInstance().send(mCommand.getData());
		}
	}
	
	/**
	 * 只在使用TCP视频，服务端打开TCP
	 */
	public void openTcpProt() {
		// cmd=0x33 流媒体支持
		Command mCommand = CommandCenter.buildCommand(new int[] { 0x33, 0x02});
		// Unlike the UDP pair, there is no video-type check: the 0x33 frame with 0x02 is always
		// sent, and closeTcpProt uses 0x03.
		Vispect_SDK_AppContext.getInstance().send(mCommand.getData());
	}
	
	/**
	 * 只在使用TCP视频，服务端关闭TCP
	 */
	public void closeTcpProt() {
		// cmd=0x33 流媒体支持
		Command mCommand = CommandCenter.buildCommand(new int[] { 0x33, 0x03});
		Vispect_SDK_AppContext.getInstance().send(mCommand.getData());
	}
	
	/**
	 * 关闭喇叭，并获取服务端是否打开服务成功
	 */
	public void closeDeviceRealTime(boolean cantouchcontrol) {
		//清除监听
		CommandCenter.setWifiOpenListener(null);
		Command mCommand = CommandCenter.buildCommand(new int[] { 0x20, 0, 0, 0, 2 });
		Vispect_SDK_AppContext.getInstance().send(mCommand.getData());
		if (cantouchcontrol) {
			Command mCommand2 = CommandCenter.buildCommand(new int[] { 0x34, 1 });
			Vispect_SDK_AppContext.getInstance().send(mCommand2.getData());
		}
		// Closes the socket, sets cantoreconnect to false and disallows reconnecting;
		// startorstopService starts nothing in this case.
		connectOrCloseTcpSocket(false,cantouchcontrol);
	}

	/********************************区域操作*************************************/
	
	/**
	 * 获取区域PointOfAreaListener
	 */
	public void getPointOfArea(PointOfAreaListener pointListener,byte index) {
		// 0+"" is the name "0", the same name the area branch in update matches.
		Vispect_SDK_NotifyCenter.addObserver(0+"", this);
		this.pointListener=pointListener;
		// index is a byte and is widened to int in the array.
		Command command=CommandCenter.buildCommand(new int[]{0x45,0x00,index});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}

	/**
	 * 设置区域点坐标：区域编号、点数，然后每个点的x和y
	 */
	public void setPointOfArea(SetPointOfArea setpoint,int index,ArrayList<Point>pointlist){
		Vispect_SDK_NotifyCenter.addObserver("1", this);
		this.setPointOfArea=setpoint;
		// Payload order is area index as intToStr(index, 2), then the point count, then x followed
		// by y for each point. An empty list sends a count of 0 and no coordinates.
		StringBuffer buffer=new StringBuffer();
		buffer.append(Vispect_SDK_CodeUtil.intToStr(index, 2));
		buffer.append(Vispect_SDK_CodeUtil.intToStr(pointlist.size(), 2));
		for (Point point : pointlist) {
			buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(point.x)));
			buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(point.y)));
		}
		// The string payload goes with the header 0x45, 0x01; the get counterpart puts its index
		// inside the int array instead. The reply under "1" is a hex result code.
		Command command=CommandCenter.buildCommand(buffer.toString(),new int[]{0x45,0x01});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/**
	 * 获取水平线参数
	 */
	public void getHorizontalLine(GetHorizontalLine getHorizontalLine,int index) {
		this.getHorizontalLine = getHorizontalLine;
		Vispect_SDK_NotifyCenter.addObserver("2", this);
		Command command=CommandCenter.buildCommand(new int[]{0x45,0x02,index});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/**
	 * 设置水平线参数
	 */
	public void setHorizontalLine(ResultListner setHorizontalLineListener,int id,int horizontalLine) {
		this.setHorizontalLineListener = setHorizontalLineListener;
		StringBuffer buffer = new StringBuffer();
		// Payload is id through intToStr(id, 2), then the line value through intToByteArray; the
		// reply under "3" is a result code.
		buffer.append(Vispect_SDK_CodeUtil.intToStr(id, 2));
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(horizontalLine)));
		Vispect_SDK_NotifyCenter.addObserver("3", this);
		Command command=CommandCenter.buildCommand(buffer.toString(),new int[]{0x45,0x03});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/******************************结束**************************************/
	
	/********************************距离和速度*************************************/
	
	/**
	 * 获取距离参数
	 */
	public void getDiatance(GetDiatanceListener getDiatanceListener,int index) {
		this.getDistanceListener = getDiatanceListener;
		Vispect_SDK_NotifyCenter.addObserver("4", this);
		// Unlike getHorizontalLine, the index goes in the string payload, not in the int array.
		Command command=CommandCenter.buildCommand(Vispect_SDK_CodeUtil.intToStr(index, 2),new int[]{0x45,0x04});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/**
	 * 设置距离参数
	 */
	public void setDistance(ResultListner setDistanceListener,int index,int x,int y,int horizontalLineNum) {
		this.setDistanceListener = setDistanceListener;
		StringBuffer buffer=new StringBuffer();
		buffer.append(Vispect_SDK_CodeUtil.intToStr(index, 2));
		// x and y go through intToByteArray16 while the line number uses intToByteArray; the get
		// reply is read back as 4, 4 and 8 hex digits in that order.
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray16(x)));
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray16(y)));
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(horizontalLineNum)));
		Vispect_SDK_NotifyCenter.addObserver("5", this);
		Command command=CommandCenter.buildCommand(buffer.toString(),new int[]{0x45,0x05});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/**
	 * 获取速度空间参数
	 */
	public void getSPMSpeedSpace(GetSPMSpeedSpace getSPMSpeedSpace, int index) {
		this.getSPMSpeedSpace = getSPMSpeedSpace;
		// The reply under "22" is parsed as two 2-digit hex values, sX then sY.
		Vispect_SDK_NotifyCenter.addObserver("22", this);
		Command command=CommandCenter.buildCommand(Vispect_SDK_CodeUtil.intToStr(index, 2),new int[]{0x45,0x06});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/**
	 *  设置速度空间参数
	 */
	public void setSPMSPeedSpace(ResultListner setSPMSpeedSpace,int index,int sX,int sY) {
		this.setSPMSpeedSpace = setSPMSpeedSpace;
		StringBuffer buffer=new StringBuffer();
		buffer.append(Vispect_SDK_CodeUtil.intToStr(index, 2));
		// sX and sY use intToStr(…, 2) like index, matching the 2-digit fields read back in
		// update.
		buffer.append(Vispect_SDK_CodeUtil.intToStr(sX, 2));
		buffer.append(Vispect_SDK_CodeUtil.intToStr(sY, 2));
		Vispect_SDK_NotifyCenter.addObserver("23", this);
		Command command=CommandCenter.buildCommand(buffer.toString(),new int[]{0x45,0x07});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
		
	}
	
	/******************************结束**************************************/
	
	/********************************获取和设置摄像头*************************************/
	
	/**
	 * 获取当前使用了哪个cameraIndex
	 */
	public void getUDPcamera(GetUDPcamera getUDPcamera) {
		this.getUDPcamera = getUDPcamera;
		// Get uses name "7" with 0x33/0x07, while set uses "6" with 0x33/0x06.
		Vispect_SDK_NotifyCenter.addObserver("7", this);
		Command command = CommandCenter.buildCommand(new int[] {0x33,0x07});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	/**
	 * 设置当前摄像头索引
	 */
	public void setUDPcamera(ResultListner setUDPcamera,int cameraIndex) {
		this.setUDPcamera = setUDPcamera;
		Vispect_SDK_NotifyCenter.addObserver("6", this);
		// cameraIndex is sent as a string payload; the reply is a hex result code, with 0 meaning
		// success.
		Command command = CommandCenter.buildCommand(Vispect_SDK_CodeUtil.intToStr(cameraIndex, 2), new int[] {0x33,0x06});
		Vispect_SDK_AppContext.getInstance().send(command.getData());
	}
	
	public void setUDPcamera() {
		
	}

	/********************************************接口*****************************************/
	
	private UdpClientImpl udp;

	/**
	 * Reuses an existing UDP client, but onCreate and onResume run on every call, even when the
	 * client already existed.
	 */
	public void startPlay() {
		// 使用UDP数据
		if (udp==null) {
			udp = new UdpClientImpl(this);
		}
		// When Vispect_SDK_WIFIService.isNeedClose is set, a fixed host literal is used; otherwise
		// the host is AppConfig.defaultIp.
		String ip = Vispect_SDK_WIFIService.isNeedClose ? "192.168.43.1" : AppConfig.defaultIp;
		udp.onCreate(ip);
		udp.onResume();
		// int + "" gives decimal text: 0x9901 becomes "39169", 0x34 becomes "52" and 0x28 becomes
		// "40", which is why update tests 52 and 40 for sensor and speed data.
		Vispect_SDK_NotifyCenter.addObserver(0x9901+"", this);
		Vispect_SDK_NotifyCenter.addObserver(0x27+"", this);
		Vispect_SDK_NotifyCenter.addObserver(0x34+"", this);
		Vispect_SDK_NotifyCenter.addObserver(0x28+"", this);
	}
	
	public void stopPlay() {
		//释放对应的资源
		if (udp!=null) {
			udp.onDestory();
			// Clearing the field makes the next startPlay construct a new client rather than reuse
			// the destroyed one.
			udp = null;
		}
		// 0X27 and 0x27 are the same value, so these removals match the names added in startPlay.
		// The area and settings names are not removed here.
		Vispect_SDK_NotifyCenter.removeObserver(0x9901+"", this);
		Vispect_SDK_NotifyCenter.removeObserver(0X27+"", this);
		Vispect_SDK_NotifyCenter.removeObserver(0X34+"", this);
		Vispect_SDK_NotifyCenter.removeObserver(0X28+"", this);
	}

	
	/**
	 * TCP链接
	 */
	void connectOrCloseTcpSocket(boolean need,boolean cantouchcontrol) {
		// Both branches close the current socket first, so opening always replaces any live
		// connection.
		if (need) {
			Vispect_SDK_SocketConnectService.closeSocket();
			startorstopService(true,cantouchcontrol);
			Vispect_SDK_SocketConnectService.setCanreconnect(true);
		}else {
			Vispect_SDK_SocketConnectService.closeSocket();
			startorstopService(false,cantouchcontrol);
			Vispect_SDK_SocketConnectService.setCanreconnect(false);
		}
	}


	/**
	 * 启动或者关闭tcp服务
	 */
	void startorstopService(boolean need,boolean cantouchcontrol) {
		Vispect_SDK_XuLog.e("SocketConnectService", "开始启动或者关闭tcp服务："+need);
		Intent intent = new Intent(Vispect_SDK_AppContext.getInstance().getContext(),Vispect_SDK_SocketConnectService.class);
		// The static flags are written before startService is called: cantoreconnect mirrors need
		// and cangetsensor mirrors cantouchcontrol.
		Vispect_SDK_SocketConnectService.cantoreconnect = need;
		Vispect_SDK_SocketConnectService.cangetsensor = cantouchcontrol;
		// Only the start case calls the service; with need false the method just updates the flags
		// and logs.
		if (need) {
			Vispect_SDK_AppContext.getInstance().getContext().startService(intent);
			Vispect_SDK_SocketConnectService.setConnectStateListener(new ConnectStateListener() {
				@Override
				public void stateLinser(boolean connect) {
					
				}
			});
			Vispect_SDK_XuLog.d("开始在启动了");
		}
	}
	
	/**
	 * 消息接收
	 */
	@Override
	public void update(Observable observable, Object data) {
		// The cast assumes every notification this observer receives carries a NotificationData.
		// Branches are chosen by comparing its name with decimal strings.
		NotificationData notification = (NotificationData) data;
		//视频的数据
		if ((0X9901+"").equalsIgnoreCase(notification.getName())) {
			// Video branch: the object is passed straight to onGetADASRecInfo after its size is
			// logged.
			ArrayList<Object> drawList = (ArrayList<Object>) notification.getObject();
			Vispect_SDK_XuLog.e(TAG, "收到消息了"+"   drawList.size="+drawList.size());
			if (callback!=null) {
				callback.onGetADASRecInfo(drawList);
			}
		}else if ((0 + "").equalsIgnoreCase(notification.getName())) {//获取区域	
			// A null object reports onFail(0).
			if (notification.getObject() == null) {
				pointListener.onFail(0);
			}else {
				ArrayList<Point>pointlist=new ArrayList<>();
				String string = notification.getObject()+"";
				// The first two hex digits give the point count, then each point takes 16 hex
				// digits, 8 for x and 8 for y. For example, "01" + "0000000A" + "00000014" gives a
				// count of 1 and the point (10, 20).
				int divideNum=Integer.valueOf(string.substring(0, 2), 16);
				String last=string.substring(2, string.length());
				for (int i = 0; i < divideNum; i++) {
					Point point=new Point();
					point.x=Integer.valueOf(last.substring(0, 8), 16);
					point.y=Integer.valueOf(last.substring(8, 16), 16);
					// Drops the 16 digits just read, so the next point starts at index 0.
					last = last.substring(16, last.length());
					pointlist.add(point);
				}
				pointListener.onSuccess(divideNum, pointlist);
			}
		}else if ((1 + "").equalsIgnoreCase(notification.getName())) {//设置区域
			String string = (String) notification.getObject();
			// Set replies carry a hex result code: "00" calls onSuccess and any other value goes
			// to onFail, so "0A" gives onFail(10).
			int result = Integer.valueOf(string, 16);
			if (result == 0) {
				setPointOfArea.onSuccess();
			}else {
				setPointOfArea.onFail(result);
			}
		}else if ((7 + "").equalsIgnoreCase(notification.getName())) {//7=获取当前使用了哪个cameraIndex
			String string = (String) notification.getObject();
			// A null reply means failure; otherwise the whole string is the camera index in hex.
			if (string!=null) {
				int cameraIndex = Integer.valueOf(string, 16);
				getUDPcamera.onSuccess(cameraIndex);
			}else {
				getUDPcamera.onFail();
			}
		}else if ((6 + "").equalsIgnoreCase(notification.getName())) {//6=设置当前摄像头索引
			String string = (String) notification.getObject();
			int result = Integer.valueOf(string, 16);
			if (result == 0) {
				setUDPcamera.onSuccess();
			}else {
				setUDPcamera.onFail(result);
			}
		}else if ((2 + "").equalsIgnoreCase(notification.getName())) {//获取水平线
			String string = (String) notification.getObject();
			if (string != null) {
				// The whole string is parsed as one hex number, so "1E" gives 30.
				getHorizontalLine.onSuccess(Integer.parseInt(string, 16));
			}else {
				getHorizontalLine.onFail();
			}
		}else if ((3 + "").equalsIgnoreCase(notification.getName())) {//设置水平线
			String string = (String) notification.getObject();
			int result = Integer.valueOf(string, 16);
			if (result == 0) {
				setHorizontalLineListener.onSuccess();
			}else {
				setHorizontalLineListener.onFail(result);
			}
		}else if ((4 + "").equalsIgnoreCase(notification.getName())) {//获取距离参数
			String string = (String) notification.getObject();
			if (string != null) {
				// Distance reply layout is x in digits 0-3, y in 4-7 and the line number in 8-15;
				// "000A0014" followed by "00000064" gives (10, 20, 100).
				int x = Integer.valueOf(string.substring(0, 4), 16);
				int y = Integer.valueOf(string.substring(4, 8), 16);
				int horizontalLineNum = Integer.valueOf(string.substring(8, 16), 16);
				getDistanceListener.onSuccess(x, y, horizontalLineNum);
			} else {
				getDistanceListener.onFail(0);
			}
		}else if ((5 + "").equalsIgnoreCase(notification.getName())) {//设置距离参数
			String string = (String) notification.getObject();
			int result = Integer.valueOf(string, 16);
			if (result == 0) {
				setDistanceListener.onSuccess();
			}else {
				setDistanceListener.onFail(result);
			}
		}else if ((22 + "").equalsIgnoreCase(notification.getName())) {//获取速度空间参数
			String string = (String) notification.getObject();
			if (string != null) {
				// "0A14" gives sX 10 and sY 20.
				int sX = Integer.valueOf(string.substring(0, 2), 16);
				int sY = Integer.valueOf(string.substring(2, 4), 16);
				getSPMSpeedSpace.onSuccess(sX, sY);
			} else {
				getSPMSpeedSpace.onFail(0);
			}
		}else if ((23 + "").equalsIgnoreCase(notification.getName())) {//设置速度空间参数
			String string = (String) notification.getObject();
			int result = Integer.valueOf(string, 16);
			if (result == 0) {
				setSPMSpeedSpace.onSuccess();
			}else {
				setSPMSpeedSpace.onFail(result);
			}
		}else if ((52 + "").equalsIgnoreCase(notification.getName())) {//传感器数据
			// The sensor map uses keys 1, 2 and 3 for x, y and z; unboxing to float needs all
			// three to be present.
			HashMap<Integer, Float> sensor = (HashMap<Integer, Float>) notification.getObject();
			float x = sensor.get(1);
			float y = sensor.get(2);
			float z = sensor.get(3);
			if (callback!=null) {
				callback.onGetSensorData(x, y, z);
			}
		}else if ((40 + "").equalsIgnoreCase(notification.getName())) {//速度数据
			HashMap<Integer, String> speedMap = (HashMap<Integer, String>) notification.getObject();
			if (callback!=null) {
				// The speed value is read from key 0x0900 of the map and passed on as a string.
				callback.onGetSpeedData(speedMap.get(0x0900));
			}
		}
	}

	/**
	 * Replaces or clears the receiver for video, sensor and speed data; null stops those
	 * deliveries because update checks it first.
	 */
	public void setCallback(RealViewCallback callback) {
		this.callback = callback;
	}
}
