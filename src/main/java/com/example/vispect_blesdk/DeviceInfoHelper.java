/*
 * Sends configuration and query commands to a connected device and turns its asynchronous replies
 * into calls on caller-supplied listeners. Each request method stores its listener in a field,
 * builds a hex payload string, wraps it with CommandCenter.buildCommand and a pair of command
 * codes, and hands the bytes to Vispect_SDK_AppContext.sendCommand. Replies arrive as named
 * notifications from Vispect_SDK_NotifyCenter. update() matches them by name, decodes hex strings,
 * byte arrays or maps, and calls whichever listener is stored at that moment. Some flows span
 * several messages, such as reading current settings before rewriting one of them, or merging two
 * parameter replies into one result.
 */
package com.example.vispect_blesdk;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import app.AppConfig;
import app.Vispect_SDK_AppContext;

import bean.Command;
import bean.GPSData_V;

import controller.CommandCenter;

import interf.CorrectingCallback;
import interf.EntranceForkParamCallback;
import interf.ForkLiftLineParamCallback;
import interf.GetADASInfoCallback;
import interf.GetBleInfoVersionCallback;
import interf.GetG2CameraList;
import interf.GetG2CameraType;
import interf.GetIPandPortCallback;
import interf.GetSystemParameterCallback;
import interf.GetWaringParameterCallback;
import interf.MarkMachineConnectStateListener;
import interf.OnGetAdjustmentsOfS;
import interf.OnGetDeviceCameraInfoListener;
import interf.OnGetDeviceCarInfoListener;
import interf.OnGetTTCWarValveCallbakc;
import interf.OnGetWifiInfo;
import interf.OnWifiOpenListener;
import interf.ResultListner;
import interf.SetDeviceInfoCallback;
import interf.onGetGPS_VCallback;
import interf.onGetOBDCarIdCallback;
import interf.onGetSenserCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_NotifyCenter.NotificationData;
import utils.Vispect_SDK_XuLog;
import utils.Vispect_SDK_XuString;

/**
 * One Observer serves every reply name this instance registers, so it carries all pending
 * listeners at once. A listener field holds only the most recent caller. If a second request of
 * the same kind is sent before the first reply arrives, the second listener replaces the first and
 * receives every later reply of that kind.
 */
public class DeviceInfoHelper implements Observer{

	private static final String TAG = "DeviceInfoHelper";
	/**
	 * Shared by most setters: each write request overwrites it. update() reports success or
	 * failure through whichever listener was stored last for many reply names, including
	 * UPDCARINFO, 39INFO, 96, 97, the four BLE name and password changes, the OBD id, reset,
	 * reboot, TTC, calibration and mark-machine set replies.
	 */
	SetDeviceInfoCallback callback;
	OnGetDeviceCarInfoListener carinfolistener;
	OnGetDeviceCameraInfoListener cameraInfoListener;
	/**
	 * Filled by getVersionForS, getBleInfoVersion and getBleInfoVersionForS. The replies named 50,
	 * 81 and 161 all report through it, and each of them decodes a differently shaped payload.
	 */
	GetBleInfoVersionCallback versionCallback;
	GetADASInfoCallback ADASInfoCallback;
	GetWaringParameterCallback waringParameterCallback;
	/**
	 * Shared by startCorrecting, getCorrectingProgress and getCenterPoint. The STARTCORRECTING,
	 * CORRECTINGPROGRESS and CENTERPOINT branches of update() all call it.
	 */
	CorrectingCallback correctingcallback;
	OnGetAdjustmentsOfS adjustmentsOfSListener ;
	GetSystemParameterCallback systemParameterCallback;
	onGetOBDCarIdCallback getOBDCarIdCallback;
	OnGetTTCWarValveCallbakc getTTCWarValveCallback;
	private onGetGPS_VCallback getGPS_VCallback;
	private onGetSenserCallback getSenserCallback;
	/**
	 * Becomes true on a STARTCORRECTING reply of "0000" and is cleared once a CORRECTINGPROGRESS
	 * reply reaches 100. While it is set, startCorrecting sends nothing and reports false.
	 */
	private boolean correcting = false;
	private boolean cantogetCP = false;
	private long newtime = 0;
	/**
	 * blename, ble_password, wifiname and wifi_password hold the value sent by the latest change
	 * request. update() copies one of them into AppConfig only when the matching reply carries
	 * 666666, so a rejected change leaves the stored config as it was.
	 */
	private String blename = "";
	private String ble_password = "";
	private String wifiname = "";
	private String wifi_password = "";
	/**
	 * Read and written only through getGetADASType and setGetADASType; it stays -1 until a caller
	 * sets it.
	 */
	private int getADASType = -1;
	Context context ; 
	/**
	 * These four mirror the last 104 reply, one byte each, and getSystemsetdata rewrites them. The
	 * initial values matter only before the first reply arrives.
	 */
	private long bVideoOutl = 1 ;// 视频输出信息  0:关闭 1:开启
	private long bVideoDrawl = 0 ;// 视频画线    0:关闭 1:开启
	private long bRecoInfoOul = 0;// 识别结果输出 0:关闭 1:开启
	private long bVideoFormatl = 0; // 视频格式
	/**
	 * A non-null value marks a pending read-modify-write. superpositionADASAble stores the wanted
	 * video-draw flag here. The next 104 reply then resends the current settings with only that
	 * flag replaced, and the field is set back to null.
	 */
	private Long superpositionDrawl = null; // 叠加ADAS警告界面：104 回复到后要设的视频画线
	
	/**
	 * LDW values are cached as decimal strings, and setValuetoEdit_ldw overwrites all six on each
	 * 106 reply. edit_wanderingAcrossLaneTimeThreshs is resent as the last field of every 98
	 * write, so before any reply its default of 60 goes out.
	 */
	String edit_sensitivityOfSolidModes = "2" ;
	String edit_sensitivityOfDashModes = "2" ;
	String edit_warningStartSpeedOfSolidModes = "50" ;
	String edit_warningStartSpeedOfDashModes = "50" ;
	String edit_warningStartSpeedOfWanderingAcrosss = "50" ;
	String edit_wanderingAcrossLaneTimeThreshs = "60" ;
	
	//FCW
	String sensitivityOfTTCS = "2" ;
	String sensitivityOfHeadwayS = "2" ;
	String sensitivityOfVirtualBumperS = "2" ;
	String warningStartSpeedOfTTCS = "20" ;
	String warningStartSpeedOfHeadwayS = "20" ;
	/**
	 * The FCW strings from sensitivityOfTTCS down to this one are replaced on each 105 reply by
	 * setValuetoEdit_fcw. This one is also the last field of every 97 write, so its default of 100
	 * is sent until a reply has arrived.
	 */
	String frontVehicleMovingDistanceThreshS = "100" ;

	GetG2CameraType getG2CameraType;
	ResultListner setG2CameraListener;
	GetG2CameraList getG2CameraList;
	MarkMachineConnectStateListener markMachineConnectStateCallback;
	/**
	 * Shared by getIPandPort and getDevicesIp. Both the 103 branch and the GETDEVICEIP branch
	 * report through it; GETDEVICEIP passes a null port.
	 */
	GetIPandPortCallback getIPandPortCallback;
	OnGetWifiInfo getWifiInfoCallback;
	EntranceForkParamCallback entranceForkParamCallback;
	ForkLiftLineParamCallback forkLiftLineParamCallback;

	/**
	 * Subscribes this instance to the reply names that update() handles. Names 15 and 16 are added
	 * later by getCameraType and setCameraType, and 17 is added again by getCameraList. Each
	 * construction registers another observer on the same names.
	 */
	public DeviceInfoHelper(Context context){
		this.context = context;
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(33),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(34),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("UPDCARINFO",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("BLE_PASSWORD_MODIFY_WIFI",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("BLE_PASSWORD_MODIFY_LOGIN",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("BLE_NAME_MODIFY_BLE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("BLE_NAME_MODIFY_WIFI",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(39)+"INFO",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(39),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETSTARTSPEED",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETSENSITIVITYLEVEL",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(81),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(50),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(96),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(104),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(98),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(106),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(97),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(105),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(-92),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(17),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(22),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("STARTCORRECTING",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("CORRECTINGPROGRESS",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("CENTERPOINT",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(161),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(53),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(52),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETOBDCARID",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETOBDCARID",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("RESETDEVICEDATA",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("REBOOTDEVICE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETCAMERACENTERPOINT",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETTTCWARVALVE",
				DeviceInfoHelper.this);
		
		Vispect_SDK_NotifyCenter.addObserver("GETTTCWARVALVE",
				DeviceInfoHelper.this);
		
		Vispect_SDK_NotifyCenter.addObserver("CENTER_POINT_LOW",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("STARTSPEEDCALIBRATION",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(103),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETMARKMACHINEIPANDPORT",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETMARKMACHINESSIDANDPASSWORD",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETMARKMACHINESSIDANDPASSWORD",
				DeviceInfoHelper.this);
		
		Vispect_SDK_NotifyCenter.addObserver("GETMARKMACHINECONNECTSTATE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETDEVICEIP",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETENTRANCEFORKPARAM",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETENTRANCEFORKPARAM",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("GETFORKLIFTLINEPARAM",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.addObserver("SETFORKLIFTLINEPARAM",
				DeviceInfoHelper.this);
	}
	/**
	 * 校准中心点
	 * @param x
	 * @param y
	 * @param callback
	 */
	public void setCameraCenter(int x,int y,SetDeviceInfoCallback callback){
		// Requires a logged-in session according to AppConfig. Otherwise it fails at once with
		// 2020 and sends nothing. resetDeviceData, resetBootDevice and startCorrecting open with
		// the same guard.
		if(!AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).isLoggedIn()){
			if(callback!=null){
				callback.onFail(2020);
			}
			return ;
		}		
		// Negative coordinates fail with 2021 before the listener is stored, so the previous
		// caller's listener stays in place.
		if(x<0 || y<0){
			if(callback!=null){
				callback.onFail(2021);
			}
			return ;
		}
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		// The payload is x followed by y, each converted by intToByteArray and rendered as hex; it
		// is sent as command {34, 12}.
		strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(x)));
		strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(y)));
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{34, 12});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void resetDeviceData(SetDeviceInfoCallback callback){
		if(!AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).isLoggedIn()){
			if(callback!=null){
				callback.onFail(2020);
			}
			return ;
		}	
		this.callback = callback;
		// Sends no payload. resetBootDevice differs only in its code pair, {102, 1} instead of
		// {102, 0}.
		Command command = CommandCenter.buildCommand(new int[]{102, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void resetBootDevice(SetDeviceInfoCallback callback){
		if(!AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).isLoggedIn()){
			if(callback!=null){
				callback.onFail(2020);
			}
			return ;
		}	
		this.callback = callback;
		Command command = CommandCenter.buildCommand(new int[]{102, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 开启矫正
	 * @param correctingcallback
	 */
	public void startCorrecting(CorrectingCallback correctingcallback){
		// A missing login is reported through onGetOperationResult(false), the same value used
		// when a correction is already running.
		if(!AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).isLoggedIn()){
			if(correctingcallback!=null){
				correctingcallback.onGetOperationResult(false);
			}
			return ;
		}	
		// Sends {34, 2} only when no correction is running. The listener is stored only on this
		// path, so a refused call leaves the earlier listener to receive later progress replies.
		if (!correcting) {
			this.correctingcallback = correctingcallback;
			Command command = CommandCenter.buildCommand(new int[]{34, 2});
			Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		}else{
			if(correctingcallback!=null){
				correctingcallback.onGetOperationResult(false);
			}
		}
	}
	/**
	 * 设置OBD车辆ID
	 * @param OBDCarId
	 * @param callback
	 */
	public void setOBDCarId(int OBDCarId,SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		// No login check is made here, unlike setCameraCenter. The id alone forms the payload,
		// through intToByteArray and hex formatting.
		strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(OBDCarId)));
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{99, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 获取OBD车辆ID
	 * @param getOBDCarIdCallback
	 */
	public void getOBDCarId(onGetOBDCarIdCallback getOBDCarIdCallback){
		// The listener stored here is called from the GETOBDCARID branch of update(), which parses
		// the hex reply into an int, so "0010" gives 16.
		this.getOBDCarIdCallback = getOBDCarIdCallback;
		Command command = CommandCenter.buildCommand(new int[]{99, 2});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	/**
	 * 获取矫正进度
	 * @param correctingcallback
	 */
	public void getCorrectingProgress(CorrectingCallback correctingcallback){
		// When isBusy() is true, returns without sending and without calling the listener, so that
		// poll gets no answer. getCenterPoint follows the same rule.
		if (Vispect_SDK_AppContext.getInstance().isBusy()) {
			return;
		}
		this.correctingcallback = correctingcallback;
		Command command = CommandCenter.buildCommand(new int[]{34, 3});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	public void getCenterPoint(CorrectingCallback correctingcallback){
		if (Vispect_SDK_AppContext.getInstance().isBusy()) {			
			return;
		}
		this.correctingcallback = correctingcallback;
		Command command = CommandCenter.buildCommand(new int[]{34, 4});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	/**
	 * 获取是否返回警告信息
	 */
	public void getWarningMsg(){
		// Uses the boolean overload of buildCommand and stores no listener.
		Command command = CommandCenter.buildCommand(false, new int[]{39, 15});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}

	/**
	 * 获取设备信息
	 */
	public void getVersionForS(GetBleInfoVersionCallback callback){
		// Sends from a new Thread on every call, whereas getBleInfoVersion uses the shared
		// executor. update() handles the 81 reply only while isBusy() is true.
		this.versionCallback = callback;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Command command = CommandCenter.buildCommand(false , new int[]{81, 0});
		        Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
			}
		}).start();
	}
	
	/**
	 * 设置车型参数
	 * @param OBDCarId
	 * @param currentPage
	 * @param selectedCarTypeId
	 * @param callback
	 */
	public void setCarInfo(int OBDCarId , int currentPage , int selectedCarTypeId,SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		// The payload has three tagged fields, each a tag byte followed by two bytes from intToBb:
		// 01 with OBDCarId, 02 with currentPage, 03 with selectedCarTypeId. That makes nine bytes,
		// or 18 hex chars. Only bytes[0] and bytes[1] of each intToBb result are used.
		strBuffer.append(String.format("%02x", 0x01));
		byte[] bytes = Vispect_SDK_CodeUtil.intToBb(OBDCarId);
		strBuffer.append(String.format("%02x", bytes[0]));
		strBuffer.append(String.format("%02x", bytes[1]));
		strBuffer.append(String.format("%02x", 0x02));
		byte[] bytes2 = Vispect_SDK_CodeUtil.intToBb(currentPage);
		strBuffer.append(String.format("%02x", bytes2[0]));
		strBuffer.append(String.format("%02x", bytes2[1]));
		strBuffer.append(String.format("%02x", 0x03));
		byte[] bytes3 = Vispect_SDK_CodeUtil.intToBb(selectedCarTypeId);
		strBuffer.append(String.format("%02x", bytes3[0]));
		strBuffer.append(String.format("%02x", bytes3[1]));
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{33, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		
	}
	/**
	 * 设置摄像头位置
	 * @param cameraHeight
	 * @param cameraFTheCenterOfTheVehicleDistance
	 * @param cameraDeviceLocation
	 * @param callback
	 */
	public void setCameraInfo(int cameraHeight , int cameraFTheCenterOfTheVehicleDistance , int cameraDeviceLocation,SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		// Uses the same tag layout as setCarInfo with tags 04, 05 and 06. Tag 04 carries the
		// centre distance and tag 05 the height. The 34 branch of update() reads keys 5, 4 and 6,
		// so its listener receives height, distance and location in this method's parameter order.
		strBuffer.append(String.format("%02x", 0x04));
		byte[] bytes = Vispect_SDK_CodeUtil.intToBb(cameraFTheCenterOfTheVehicleDistance);
		strBuffer.append(String.format("%02x", bytes[0]));
		strBuffer.append(String.format("%02x", bytes[1]));
		strBuffer.append(String.format("%02x", 0x05));
		byte[] bytes2 = Vispect_SDK_CodeUtil.intToBb(cameraHeight);
		strBuffer.append(String.format("%02x", bytes2[0]));
		strBuffer.append(String.format("%02x", bytes2[1]));
		strBuffer.append(String.format("%02x", 0x06));
		byte[] bytes3 = Vispect_SDK_CodeUtil.intToBb(cameraDeviceLocation);
		strBuffer.append(String.format("%02x", bytes3[0]));
		strBuffer.append(String.format("%02x", bytes3[1]));
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{34, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		
	}

	/**
	 * 获取车型参数
	 * @param callback
	 */
	public void getCarInfo(OnGetDeviceCarInfoListener callback){
		// The reply map's keys 1, 2 and 3 match the tags written by setCarInfo. update() also
		// saves the value under key 1 to AppConfig as the car type.
		this.carinfolistener = callback;
		Command command = CommandCenter.buildCommand(new int[]{33, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 获取摄像头位置
	 * @param callback
	 */
	public void getCameraInfo(OnGetDeviceCameraInfoListener callback){
		this.cameraInfoListener = callback;
		Command command = CommandCenter.buildCommand(new int[]{34, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 *  获取无线参数
	 * @param callback
	 */
	public void getDeviceWifiNameAndPassword(OnWifiOpenListener callback){
		// The listener goes to CommandCenter rather than to a field here, so update() takes no
		// part in this reply.
		CommandCenter.setWifiOpenListener(callback);
		Command command = CommandCenter.buildCommand(new int[]{32, 2});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 设置登陆密码
	 * @param password
	 * @param callback
	 */
	public void setDevicePassWord(String password,SetDeviceInfoCallback callback){
		this.callback = callback;
		// Stored now but saved to AppConfig only after a BLE_PASSWORD_MODIFY_LOGIN reply of
		// 666666. transToCode encodes the password with width 8; setDeviceWifiPassWord uses 16.
		this.ble_password = password;
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(Vispect_SDK_CodeUtil.transToCode(password, 8));
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{48, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 设置无线蓝牙名称 
	 * @param callback
	 */
	public void setDeviceName(String name,SetDeviceInfoCallback callback) {
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		try {
			// Each GBK byte is written as two hex chars, so a two-character Chinese name gives
			// four bytes and eight hex chars. blename is set only after encoding succeeds, and it
			// is saved when BLE_NAME_MODIFY_BLE reports 666666.
			byte[] bytes = name.getBytes("GBK");
			for (byte b : bytes) {
				strBuffer.append(String.format("%02x", b));
			}
			this.blename = name;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			if (callback!=null) {
				callback.onFail(1055);
			}
		}
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{49, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 设置wifi密码
	 * @param callback
	 */
	public void setDeviceWifiPassWord(String password,SetDeviceInfoCallback callback) {
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(Vispect_SDK_CodeUtil.transToCode(password, 16));
		// The BLE_PASSWORD_MODIFY_WIFI branch of update() saves this to AppConfig when it reports
		// 666666.
		this.wifi_password = password;
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{48, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 设置无线名称 
	 * @param callback
	 */
	public void setDeviceWifiName(String name,SetDeviceInfoCallback callback) {
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		try {
			// Uses the same GBK-to-hex encoding as setDeviceName. wifiname is saved to AppConfig
			// when BLE_NAME_MODIFY_WIFI reports 666666.
			byte[] bytes = name.getBytes("GBK");
			for (byte b : bytes) {
				strBuffer.append(String.format("%02x", b));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		this.wifiname = name;
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{49, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		
	}
	/**
	 * 设置灵敏度
	 * @param sensitivityOfSolidModes
	 * @param sensitivityOfTTCS
	 * @param sensitivityOfHeadwayS
	 * @param callback
	 */
	public void setSensitivityLeve(int sensitivityOfSolidModes,int sensitivityOfTTCS,int sensitivityOfHeadwayS, SetDeviceInfoCallback callback){
		this.callback = callback;
		// Tags 01, 03 and 05 are each followed by one byte from intToOneByte, so inputs 2, 3 and 1
		// give the payload "010203030501". Each byte is formatted with %02x, which prints a
		// negative byte in its unsigned form, for example -1 as "ff".
		byte[]bytes = {0x01,Vispect_SDK_CodeUtil.intToOneByte(sensitivityOfSolidModes),0x03,Vispect_SDK_CodeUtil.intToOneByte(sensitivityOfTTCS),
				0x05,Vispect_SDK_CodeUtil.intToOneByte(sensitivityOfHeadwayS)};
		StringBuffer strBuffer = new StringBuffer();
		for (byte b : bytes) {
			strBuffer.append(String.format("%02x", b));
		}
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{39, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		// The values are saved locally as "a,b,c" right after sending, before the device answers,
		// so the stored string reflects the request whatever the reply says.
		AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).saveSensitivity(sensitivityOfSolidModes+","+sensitivityOfTTCS+","+sensitivityOfHeadwayS);
	}
	/**
	 * 获取ADAS灵敏度列表
	 */
	public void getSensitivityLeve(GetADASInfoCallback callback){
		// getSensitivityLeve and getStartSpeed share ADASInfoCallback. Both the
		// GETSENSITIVITYLEVEL and the GETSTARTSPEED branch read bytes 1, 5 and 9 of their reply.
		this.ADASInfoCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{39, 3});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 获取开始报警车速
	 */
	public void getStartSpeed(GetADASInfoCallback callback){
		this.ADASInfoCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{39, 4});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	/**
	 * 设置开始报警车速
	 */
	public void setStartSpeed(int SensitivityOfTTCS,int SensitivityOfHeadwayS,int SensitivityOfVirtualBumperS, SetDeviceInfoCallback callback){
		this.callback = callback;
		// Uses the same tag layout as setSensitivityLeve, with command {39, 2}. The three values
		// go out under tags 01, 03 and 05 and are saved as "a,b,c" through saveStartSpeed.
		byte[]bytes = {0x01,Vispect_SDK_CodeUtil.intToOneByte(SensitivityOfTTCS),0x03,Vispect_SDK_CodeUtil.intToOneByte(SensitivityOfHeadwayS),
				0x05,Vispect_SDK_CodeUtil.intToOneByte(SensitivityOfVirtualBumperS)};
		StringBuffer strBuffer = new StringBuffer();
		for (byte b : bytes) {
			strBuffer.append(String.format("%02x", b));
		}
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{39, 2});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).saveStartSpeed(SensitivityOfTTCS+","+SensitivityOfHeadwayS+","+SensitivityOfVirtualBumperS);
		
		
	}
	/**
	 * 获取设备信息
	 */
	public void getBleInfoVersion(GetBleInfoVersionCallback callback){
		this.versionCallback = callback;
		// The send runs on the app context's executor. The 50 reply arrives as a map, and update()
		// upper-cases the values under keys 4096 and 4608.
		Vispect_SDK_AppContext.getInstance().getExecutor().execute( new Runnable() {
			
			@Override
			public void run() {
				Command command = CommandCenter.buildCommand(new int[]{50, 0});
				Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
				
			}
		});
		
	}
	/**
	 * S 平台获取蓝牙搜索是的数据
	 * 
	 * */
	public void getBleInfoVersionForS(GetBleInfoVersionCallback callback){
		this.versionCallback = callback;
		// Sends the same {81, 0} command as getVersionForS, but on the calling thread.
		Command command = CommandCenter.buildCommand(false , new int[]{81, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());		
	}
	
	/**
	 * 获取系统右下角参数
	 * 
	 * */
	public void getSystemParmeterForS(GetSystemParameterCallback callback){
		this.systemParameterCallback = callback;
		// getSystemsetdata decodes the 104 reply, calls onSuccess once and then clears this field,
		// so each request gets at most one answer.
		Command command = CommandCenter.buildCommand(false , new int[]{104, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 设置系统右下角参数
	 * 
	 * */
	public void setSystemParmeterForS(int bVideoOutl , int bVideoDrawl ,int bRecoInfoOul ,  int bVideoFormatl,SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer buf = new StringBuffer();
		// Four one-byte flags in the order video output, video draw, recognition output, video
		// format; inputs 1, 0, 1, 0 give "01000100". The 96 acknowledgement reports "0100" as
		// success.
		buf.append(changToString(Vispect_SDK_CodeUtil.intToOneByte(bVideoOutl)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToOneByte(bVideoDrawl)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToOneByte(bRecoInfoOul)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToOneByte(bVideoFormatl)));
		Command command = CommandCenter.buildCommand(false , buf.toString() , new int[]{96, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());		
	}
	/**
	 * 叠加ADAS警告界面
	 * */
	public void superpositionADASAble(boolean isable ,  final SetDeviceInfoCallback setDeviceInfoCallback){
		this.callback = setDeviceInfoCallback;
		// Only records the wanted draw flag and reads the current settings with {104, 0}. The
		// write happens later in getSystemsetdata, after the 104 reply arrives, so the other three
		// settings keep their present values.
		if(isable){
			superpositionDrawl = 0x01L ;
		}else{
			superpositionDrawl = 0x00L ;
		}
		Command command = CommandCenter.buildCommand(false , new int[]{104, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	private void getSystemsetdata(String received){
		// Parses the first four hex bytes of the reply with radix 16. In the callback, any value
		// other than 1 counts as false. A reply shorter than eight chars throws, and the 104
		// branch of update() catches it.
		bVideoOutl =Long.valueOf(received.substring(0, 2), 16); // 视频输出信息
		bVideoDrawl = Long.valueOf(received.substring(2, 4), 16);// 视频画线
		bRecoInfoOul = Long.valueOf(received.substring(4, 6), 16); // 识别结果输出
		bVideoFormatl = Long.valueOf(received.substring(6, 8), 16); // 视频格式
		if(systemParameterCallback!=null){
			systemParameterCallback.onSuccess(bVideoOutl==0x01, bVideoDrawl==0x01, bRecoInfoOul==0x01, bVideoFormatl==0x01);
			systemParameterCallback = null;
		}
		// Runs only after a superpositionADASAble request. The field is cleared before the write
		// so that a later 104 reply does not repeat the change. With current flags 01 00 01 00 and
		// a pending 1, the write sends "01010100".
		if(superpositionDrawl != null){
			int drawl = superpositionDrawl.intValue();
			superpositionDrawl = null;
			setSystemParmeterForS((int) bVideoOutl, drawl, (int) bRecoInfoOul, (int) bVideoFormatl, callback);
		}
	} 
	/**
	 * 获取ADAS警告界面
	 * */
	public void senTogetFCWandLDWdata(){
		
		// Both reads go out on the executor with a 500 ms pause between them. This lets the 106
		// reply fill the LDW cache before the 105 reply arrives, which reports the combined
		// values.
		Vispect_SDK_AppContext.getInstance().getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				Command command = CommandCenter.buildCommand(false, new int[]{106, 0});
				Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Command command2 = CommandCenter.buildCommand(false, new int[]{105, 0});
				Vispect_SDK_AppContext.getInstance().sendCommand(command2.getBytes());
			}
		});
		
	}
	/**
	 * 设置ADAS警告界面
	 * */
	public void setWaringSLAndSSForS(int sensitivityOfSolidModes , int sensitivityOfTTCS  , int warningStartSpeedOfSolidModes , int warningStartSpeedOfTTCS ,SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer buf = new StringBuffer();
		// The LDW write {98, 0} carries six two-byte fields from intToBbLH: the sensitivity twice,
		// the start speed three times, then the cached lane-time threshold. The FCW write {97, 0}
		// that follows carries the sensitivity three times, the start speed twice, then the cached
		// distance threshold.
		buf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBbLH(sensitivityOfSolidModes)));
		// SensitivityOfDashModes 
		buf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBbLH(sensitivityOfSolidModes)));
		
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(warningStartSpeedOfSolidModes)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(warningStartSpeedOfSolidModes)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(warningStartSpeedOfSolidModes)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(Integer.parseInt(edit_wanderingAcrossLaneTimeThreshs))));
		Command command = CommandCenter.buildCommand(false, buf.toString(), new int[]{98, 0});
		
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		
		try {
			// Blocks the calling thread for 500 ms between the two writes. Only the 97
			// acknowledgement reaches callback, because update() ignores 98.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		buf.setLength(0);
		buf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBbLH(sensitivityOfTTCS)));
		buf.append( Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBbLH(sensitivityOfTTCS)));
		buf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBbLH(sensitivityOfTTCS)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(warningStartSpeedOfTTCS)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(warningStartSpeedOfTTCS)));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(Integer.parseInt(frontVehicleMovingDistanceThreshS))));
		Command command2 = CommandCenter.buildCommand(false, buf.toString(), new int[]{97, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command2.getBytes());
		
	}
	/**
	 * 获取ADAS警告参数
	 * */
	public void getWarParFors(GetWaringParameterCallback callback){
		this.waringParameterCallback = callback;
		Vispect_SDK_AppContext.getInstance().getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				// Unlike senTogetFCWandLDWdata, this sends both reads back to back with no pause.
				// The listener fires on the 105 reply and pairs it with the LDW values left by the
				// latest 106 reply, or with the defaults if none has arrived yet.
				Command command3 = CommandCenter.buildCommand(false, new int[]{106, 0});
				Vispect_SDK_AppContext.getInstance().sendCommand(command3.getBytes());
				Command command4 = CommandCenter.buildCommand(false, new int[]{105, 0});
				Vispect_SDK_AppContext.getInstance().sendCommand(command4.getBytes());
			}
		});
		
	}
	private void setValuetoEdit_ldw(String received){
		// Each field is two bytes with the low byte first, so the two hex-digit pairs are swapped
		// before parsing. A reply starting "3200" yields "0032", which is stored as "50". The
		// reply needs at least 24 hex chars; shorter input throws, and the 106 branch catches it.
		edit_sensitivityOfSolidModes= String.valueOf(Long.valueOf(received.substring(2, 4)+received.substring(0, 2) , 16)); 
		edit_sensitivityOfDashModes = String.valueOf(Long.valueOf(received.substring(6, 8)+received.substring(4, 6) , 16)); 
		edit_warningStartSpeedOfSolidModes = String.valueOf(Long.valueOf(received.substring(10, 12)+received.substring(8, 10) , 16)); 
		edit_warningStartSpeedOfDashModes = String.valueOf(Long.valueOf(received.substring(14, 16)+received.substring(12, 14) , 16)); 
		edit_warningStartSpeedOfWanderingAcrosss = String.valueOf(Long.valueOf(received.substring(18, 20)+received.substring(16, 18) , 16)); 
		edit_wanderingAcrossLaneTimeThreshs = String.valueOf(Long.valueOf(received.substring(22, 24)+received.substring(20, 22) , 16)); 
		Vispect_SDK_XuLog.e("获取到的LDW参数："+edit_sensitivityOfSolidModes+"  "+edit_sensitivityOfDashModes+"  "+edit_warningStartSpeedOfSolidModes+"  "+edit_warningStartSpeedOfDashModes+"   "+edit_warningStartSpeedOfWanderingAcrosss+"   "+edit_wanderingAcrossLaneTimeThreshs);
	}
	private void setValuetoEdit_fcw(String received){
		// Uses the same six-field, low-byte-first layout as setValuetoEdit_ldw and fills the FCW
		// cache that the 105 branch then reports.
		sensitivityOfTTCS = String.valueOf(Long.valueOf(received.substring(2, 4)+received.substring(0, 2) , 16));
		sensitivityOfHeadwayS= String.valueOf(Long.valueOf(received.substring(6, 8)+received.substring(4, 6) , 16)); 
		sensitivityOfVirtualBumperS= String.valueOf(Long.valueOf(received.substring(10, 12)+received.substring(8, 10) , 16));
		warningStartSpeedOfTTCS= String.valueOf(Long.valueOf(received.substring(14, 16)+received.substring(12, 14) , 16));
		warningStartSpeedOfHeadwayS= String.valueOf(Long.valueOf(received.substring(18, 20)+received.substring(16, 18) , 16)); 
		frontVehicleMovingDistanceThreshS = String.valueOf(Long.valueOf(received.substring(22, 24)+received.substring(20, 22) , 16));
		Vispect_SDK_XuLog.e("获取到的FCW参数："+sensitivityOfTTCS+"  "+sensitivityOfHeadwayS+"  "+sensitivityOfVirtualBumperS+"  "+warningStartSpeedOfTTCS+"   "+warningStartSpeedOfHeadwayS+"   "+frontVehicleMovingDistanceThreshS);
	}
	
	
	
	/**
	 * Formats one byte as two hex chars, so (byte) 200 becomes "c8". Returns "00" if formatting
	 * throws.
	 */
	private String changToString(byte oneByte){
		StringBuffer strBuf = new StringBuffer();
		try{
			strBuf.append(String.format("%02x", oneByte));
		}catch(Exception e){
			return "00" ;
		}
		return strBuf.toString();
	}
	private String changToString(byte[] manyByte){
		StringBuffer strBuf = new StringBuffer();
		// Accepts only one or two bytes and returns "0000" for an empty or longer array. A
		// two-byte array gives four hex chars in array order; a single byte gives two.
		if(manyByte.length > 2 || manyByte.length <= 0){
			return "0000";
		}else{
			try{
				for (byte b : manyByte) {
					strBuf.append(String.format("%02x", b));
				}
			}catch(Exception e){
				return "0000" ;
			}
		}
		return strBuf.toString();
		}
	
/**
 * * 获取算法偏差标定参数
 * @param adjustmentsOfSListener
 */
	public void getAdjustmentsDataOfS(OnGetAdjustmentsOfS adjustmentsOfSListener) {
		this.adjustmentsOfSListener = adjustmentsOfSListener;
		// In update(), the getCameraList branch for 17 runs first whenever its listener is set.
		// Otherwise this reply reaches setValuetoEdit only while isBusy() is true.
		Command command3 = CommandCenter.buildCommand(false, new int[]{17, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command3.getBytes());
	}
/**
 * * 设置算法偏差标定参数
 * @param edit_baudRate 		串口波特率 1200-3000
 * @param edit_cameraAngle		摄像机安装角度
 * @param edit_cameraOffset     摄像机水平偏移量
 * @param edit_cameraRoll       摄像机滚转角度
 * @param edit_areaUDistance	车辆在图像底边中线上下移动距离
 * @param edit_areaVDistance	车辆在图像底边左右边线移动距离
 * @param edit_pitchAngle       预期俯仰角调整值
 * @param edit_yaw              预期偏航角调整值
 * @param edit_roll             预期横滚角调整值
 * @param adjustmentsOfSListener
 */
	public void setAdjustmentsDataOfS(
			String edit_baudRate, String edit_cameraAngle ,String edit_cameraOffset , 
			String edit_cameraRoll , String edit_areaUDistance , String edit_areaVDistance ,
			String edit_pitchAngle ,String edit_yaw , String edit_roll ,  OnGetAdjustmentsOfS adjustmentsOfSListener){
		this.adjustmentsOfSListener = adjustmentsOfSListener;
		// The range check covers the baud rate, camera angle, offset, roll, the two distances and
		// the pitch value; edit_yaw and edit_roll are not passed to it. A failed check reports
		// 1081 through onError and sends nothing. A non-numeric value throws NumberFormatException
		// from the parse inside the check, out to the caller.
		if(!(checkAdjustmentsRange(edit_baudRate , edit_cameraAngle , edit_cameraOffset , 
		edit_cameraRoll , edit_areaUDistance , edit_areaVDistance , edit_pitchAngle)) ){
			if(this.adjustmentsOfSListener != null){
				this.adjustmentsOfSListener.onError(1081);
			}
			return ;
		}
		StringBuffer buf = new StringBuffer();
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(Integer.valueOf(edit_baudRate))));
		// The angle, offset and roll are truncated to int, so "87.9" is sent as 87. The last three
		// values are first scaled by 100, so pitch "-12.5" becomes -1250. Each value becomes two
		// bytes from intToBbLH, and the nine fields follow the order in which setValuetoEdit reads
		// them back.
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH((int) Float.parseFloat(edit_cameraAngle))));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH((int) Float.parseFloat(edit_cameraOffset))));

		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH((int) Float.parseFloat(edit_cameraRoll))));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(Integer.valueOf(edit_areaUDistance))));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH(Integer.valueOf(edit_areaVDistance))));
		
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH((int)(Float.parseFloat(edit_pitchAngle)*100))));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH((int)(Float.parseFloat(edit_yaw)*100))));
		buf.append(changToString(Vispect_SDK_CodeUtil.intToBbLH((int)(Float.parseFloat(edit_roll)*100))));
		Command command = CommandCenter.buildCommand(false, buf.toString(), new int[]{22, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 *  获取GPS信息
	 * @param callback
	 */
	public void getGPSData(onGetGPS_VCallback callback){
		this.getGPS_VCallback = callback;
		// The 53 branch of update() passes the reply object to this listener as a GPSData_V
		// without decoding it.
		Command command = CommandCenter.buildCommand(new int[]{53, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 *  获取加速度计 和角速度计信息
	 * @param callback
	 */
	public void getSenserData(onGetSenserCallback callback){
		this.getSenserCallback = callback;
		// The 52 reply is read as a map with Float values under keys 1, 2 and 3; a missing key
		// makes the unboxing to float throw.
		Command command = CommandCenter.buildCommand(new int[]{52, 2});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	public void openSenser(){
		// openSenser and closeSenser send {52, 0} and {52, 1} and store no listener.
		Command command = CommandCenter.buildCommand(new int[]{52, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	public void closeSenser(){
		Command command = CommandCenter.buildCommand(new int[]{52, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	
	private boolean checkAdjustmentsRange(
			String edit_baudRate, String edit_cameraAngle ,String edit_cameraOffset , 
			String edit_cameraRoll , String edit_areaUDistance , String edit_areaVDistance ,
			String edit_pitchAngle ){
		// Any empty string fails at once; Vispect_SDK_XuString.isEmpty decides what counts as
		// empty.
		if(Vispect_SDK_XuString.isEmpty(edit_baudRate) || 
				Vispect_SDK_XuString.isEmpty(edit_cameraAngle) || 
				Vispect_SDK_XuString.isEmpty(edit_cameraOffset) || 
				Vispect_SDK_XuString.isEmpty(edit_cameraRoll) || 
				Vispect_SDK_XuString.isEmpty(edit_areaUDistance) || 
				Vispect_SDK_XuString.isEmpty(edit_areaVDistance) || 
				Vispect_SDK_XuString.isEmpty(edit_pitchAngle)){
			return false ;
		}
		// All bounds are inclusive: baud 1200 to 3000, angle 85 to 89, offset -2 to 2, roll
		// exactly -90, U distance -400 to 400, V distance -4000 to 0, pitch -5000 to 0. An angle
		// of "89.5" fails and "89" passes. The baud rate and both distances must be whole numbers
		// for Integer.parseInt.
		boolean baudRateflag = Integer.parseInt(edit_baudRate) >= 1200 ;// 1200 - 3000
		boolean isbaudRate = Integer.parseInt(edit_baudRate) <= 3000 ;// 1200 - 3000
		
		boolean cameraAngleflag = Float.parseFloat(edit_cameraAngle)  >= 85;// 85-89
		boolean iscameraAngle = Float.parseFloat(edit_cameraAngle)  <= 89;// 85-89
		
		boolean cameraOffsetflag = Float.parseFloat(edit_cameraOffset)  >= -2;// -2-2
		boolean iscameraOffset = Float.parseFloat(edit_cameraOffset)  <= 2;// -2-2
		
		boolean cameraRollflag = Float.parseFloat(edit_cameraRoll)  == -90;//  -90
		
		if(	!baudRateflag  ||
			!isbaudRate  ||
			!cameraAngleflag  ||
			!iscameraAngle  ||
			!cameraOffsetflag  ||
			!iscameraOffset  ||
			!cameraRollflag  ||
			Integer.parseInt(edit_areaUDistance) < -400  ||
			Integer.parseInt(edit_areaUDistance) > 400  ||
			Integer.parseInt(edit_areaVDistance) < -4000  ||
			Integer.parseInt(edit_areaVDistance) > 0  ||
			Float.parseFloat(edit_pitchAngle) < -5000  ||
			Float.parseFloat(edit_pitchAngle) > 0){
			return false;
		}
		return true;
	}
	/**
	 * 解析算法偏差标定参数
	 * @param received
	 */
	private void setValuetoEdit(byte[] received){
		// The reply needs at least 18 bytes, nine two-byte fields; a shorter one reports 1080
		// through onError.
		if(received.length < 18){
			Vispect_SDK_XuLog.d("标定返回的数据长度不对");
			if(adjustmentsOfSListener!=null){
				adjustmentsOfSListener.onError(1080);
			}
			return ;
		}else{
			// Each pair is handed to byteToshort with its two bytes in reverse order. The last
			// three raw values are divided by 100, so -1250 becomes "-12.5", mirroring the scaling
			// in setAdjustmentsDataOfS.
			String edit_baudRate = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[1] , received[0]}));   //  串口波特率
			String edit_cameraAngle = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[3] , received[2]}));  // 摄像机安装角度
			String edit_cameraOffset = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[5] , received[4]}));// 摄像机水平偏移
			String edit_cameraRoll = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[7] , received[6]})) ;//摄像机滚转角
			String edit_areaUDistance = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[9] , received[8]}));// 车辆在图像底边线上下移动距离
			String edit_areaVDistance = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[11] , received[10]})) ;// 车辆在图像底边线左右移动距离
			String edit_pitchAngle = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[13] , received[12]}) /100f) ;// 预期俯仰角调整值
			String edit_yaw = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[15] , received[14]}) / 100f) ;// 预期偏航角调整值
			String edit_roll = String.valueOf(Vispect_SDK_CodeUtil.byteToshort(new byte[]{received[17] , received[16]})/ 100f) ;// 预期横滚角调整值
			if(adjustmentsOfSListener!=null){
				adjustmentsOfSListener.onGetAdjustmentsData(edit_baudRate, edit_cameraAngle, edit_cameraOffset, edit_cameraRoll, edit_areaUDistance, edit_areaVDistance, edit_pitchAngle, edit_yaw, edit_roll);
			}
		}
		
	}

	/**
	 * 设置TTC报警阈值
	 * @param value
	 * @param callback
	 */
	public void setTTCValve(float value, SetDeviceInfoCallback callback){
		// Accepts 1 to 5 inclusive; anything else fails with 2021 without storing the listener.
		// The value is sent as one byte holding value*10, truncated, so 2.5 becomes 25, hex "19".
		// getTTCValve divides the reply by 10 again.
		if (value<1||value>5) {
			if (callback!=null) {
				callback.onFail(2021);
			}
			return;
		}
		this.callback = callback;
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append(changToString((byte) (value*10)));
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{39, 11});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	/**
	 * 读取TTC报警阈值
	 * @param getTTCWarValveCallback
	 */
	public void getTTCValve(OnGetTTCWarValveCallbakc getTTCWarValveCallback){
		this.getTTCWarValveCallback = getTTCWarValveCallback;
		// The GETTTCWARVALVE branch parses the hex reply and divides it by 10f, so "19" gives 2.5.
		// A null reply reports onFail(2).
		Command command = CommandCenter.buildCommand(new int[]{39, 12});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	/**
	 * 启动中心点矫正
	 * @param type
	 * @param callback
	 */
	public void startCameraCorrectOnLow(int type , SetDeviceInfoCallback callback){
		// The listener is stored before the range check, unlike in setTTCValve, so a rejected type
		// still replaces the previous listener. Valid types are 0 to 255 and go out as one byte,
		// so 200 is sent as "c8".
		this.callback = callback;
		if (type < 0||type >255) {
			if (callback!=null) {
				callback.onFail(2021);
			}
			return;
		}
		StringBuffer strBuffer = new StringBuffer();
		// 取type的最低字节
		int lastByte = type & 255;
		String lastByteOfType = changToString((byte) lastByte);
		strBuffer.append(lastByteOfType);
		Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{34, 13});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	/**
	 * 开启速度标定
	 * @param callback
	 */
	public void startSpeedCalibration (SetDeviceInfoCallback callback){
		this.callback = callback;
		// The STARTSPEEDCALIBRATION branch reports through callback, treating a hex result of 0 as
		// success.
		Command command = CommandCenter.buildCommand(new int[]{34, 14});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void getCameraType(int cameraId , GetG2CameraType callback){
		this.getG2CameraType = callback;
		// Adds the 15 observer on every call. The 15 branch parses the reply as hex, so "0a"
		// reports type 10; a null reply calls onFail.
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(15),
				DeviceInfoHelper.this);
		Command command = CommandCenter.buildCommand(Vispect_SDK_CodeUtil.intToStr(cameraId,2),new int[]{34, 15});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void setCameraType(ResultListner listener , ArrayList<Point> points){
		this.setG2CameraListener = listener ;
		// Each point contributes x then y, each formatted by intToStr with width 2. The 16 branch
		// parses the reply as hex: 0 calls onSuccess, and any other value calls onFail with that
		// value.
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(16),
				DeviceInfoHelper.this);
		StringBuffer buf = new StringBuffer();
		for (Point point : points) {
			buf.append(Vispect_SDK_CodeUtil.intToStr(point.x,2));
			buf.append(Vispect_SDK_CodeUtil.intToStr(point.y,2));
		}
		Command command = CommandCenter.buildCommand(buf.toString(),new int[]{34, 16});
		Vispect_SDK_XuLog.e(TAG, buf.toString());
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void getCameraList(GetG2CameraList callback){
		this.getG2CameraList = callback ;
		// The 17 branch decodes a camera list only while getG2CameraList is set, and it clears the
		// field afterwards, so each call gets one answer.
		Vispect_SDK_NotifyCenter.addObserver(String.valueOf(17),
				DeviceInfoHelper.this);
		Command command = CommandCenter.buildCommand(new int[]{34, 17});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	@Override
	public void update(Observable observable, Object data) {
		// Dispatches on notificationData.getName(), and most branches end in return so a reply is
		// handled once. The payload's type depends on the name: a hex String, PointF, Integer,
		// HashMap or GPSData_V. The cast throws if the object has another type.
		NotificationData notificationData = (NotificationData) data;
		Vispect_SDK_XuLog.d("get a msg  notificationData.getName():"+notificationData.getName());
		if (String.valueOf(161).equalsIgnoreCase(notificationData.getName())) {
			String received = (String) notificationData.getObject();
			// Needs at least 16 chars. The six chars from index 10 are read as a decimal number,
			// so "0000000000000123" reports 123.
			if(Vispect_SDK_XuString.isEmpty(received) || received.length() < 16){
				Vispect_SDK_XuLog.e("格式错误的返回内容："+context);
				return ;
			}
			String deviceVersionCode = received.substring(10, 16);
			int i = Integer.parseInt(deviceVersionCode);
			if (versionCallback!=null) {
				versionCallback.onSuccess("unknow","unknow", String.valueOf(i), AppConfig.getInstance(context).getFirmwareVersion(), AppConfig.getInstance(context).getHardwareVersion(), AppConfig.getInstance(context).getSoftwareVersion());
			}
		}

		if (String.valueOf(15).equalsIgnoreCase(notificationData.getName())) {
			String respondCode  = (String) notificationData.getObject() ; // 操作结果
			if(respondCode != null){
				getG2CameraType.onSuccess(Integer.valueOf(respondCode,16));
			}else{
				getG2CameraType.onFail();
			}
		}
		if (String.valueOf(16).equalsIgnoreCase(notificationData.getName())) {
			String respondCode  = (String) notificationData.getObject() ; // 操作结果
			int i = Integer.valueOf(respondCode,16);
			if(i == 0){
				setG2CameraListener.onSuccess();
			}else{
				setG2CameraListener.onFail(i);
			}
		}
		
		if (String.valueOf(17).equalsIgnoreCase(notificationData.getName()) && getG2CameraList != null) {
			String respondCode  = (String) notificationData.getObject() ; // 操作结果
			if(respondCode != null){
				// The first byte is the point count, and each point then takes two bytes, x then
				// y. "020a141e28" gives (10,20) and (30,40). The branch returns after the
				// callback, so the later 17 branch for adjustment data is skipped.
				int listSize = Integer.valueOf(respondCode.substring(0,2),16) ;
				ArrayList<Point>  list = new ArrayList<Point>() ;
				for(int i = 0 ; i < listSize ; i++){
					Point point = new Point();
					point.x = Integer.valueOf(respondCode.substring(2+i*4,4+i*4),16);
					point.y = Integer.valueOf(respondCode.substring(4+i*4,6+i*4),16);
					list.add(point);
				}
				getG2CameraList.onSuccess(list);
			}else{
				getG2CameraList.onFail();
			}
			getG2CameraList = null;
			return;
		}
		
		
		
		if ("STARTCORRECTING".equalsIgnoreCase(notificationData.getName())) {
			String respondCode  = (String) notificationData.getObject() ; // 操作结果
			// The correcting flag follows the reply: "0000" marks a correction as running and
			// reports true; any other code clears it and reports false.
			correcting = respondCode.equals("0000");
			if(respondCode .equals("0000")){
				if (correctingcallback!=null) {
					correctingcallback.onGetOperationResult(true);
				}
			}else {
				if (correctingcallback!=null) {
					correctingcallback.onGetOperationResult(false);
				}
			}
			return;
		}
		
		if ("CENTERPOINT".equalsIgnoreCase(notificationData.getName())) {
			PointF pointF = (PointF) notificationData.getObject();
			if (correctingcallback!=null) {
				correctingcallback.onGetCenterPoint(pointF);
			}
			return;
		}
		if ("CORRECTINGPROGRESS".equalsIgnoreCase(notificationData.getName())) {
			int progress = (Integer) notificationData.getObject();
			// Progress of 100 or more clears correcting so that startCorrecting may send again. A
			// lower value keeps the current state and never sets it.
			correcting = correcting && progress < 100;
			if (correctingcallback!=null) {
				correctingcallback.onGetProgress(progress);
			}
			return;
		}
		// A -92 notification that arrives while isBusy() is true stops here. Otherwise it falls
		// through, and no later branch matches that name.
		if (String.valueOf(-92).equalsIgnoreCase(notificationData.getName()) && Vispect_SDK_AppContext.getInstance().isBusy()) {
			return;
		}
		// Reached only when getG2CameraList is null. The hex string is turned into bytes and
		// decoded as adjustment data; any parse error is printed and swallowed.
		if (String.valueOf(17).equalsIgnoreCase(notificationData.getName()) && Vispect_SDK_AppContext.getInstance().isBusy()) {
			try {
				byte[] setCommand = Vispect_SDK_CodeUtil.stringToByte((String) notificationData.getObject());
				setValuetoEdit(setCommand);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		if (notificationData.getName().equals(String.valueOf(22))) {
			String respondCode  = (String) notificationData.getObject();
			if(adjustmentsOfSListener!=null){
				// "0100" is reported as a successful save, and any other code as false.
				adjustmentsOfSListener.onSaveResult(respondCode.equals("0100"));
			}
			return;
		}
		
		if ("UPDCARINFO".equalsIgnoreCase(notificationData.getName())) {
			// The reply is a hex result: "00" is success, and "05" fails with 5.
			int result = Integer.parseInt((String) notificationData.getObject(), 16);
			if (result == 0) {
				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				if (callback != null) {
					callback.onFail(result);
				}
			}
			return;
		}
		
		if (String.valueOf(33).equalsIgnoreCase(notificationData.getName())) {
			if (carinfolistener != null) {
				// A null or empty map is ignored without calling the listener. The values under
				// keys 1, 2 and 3 are parsed as decimal ints.
				HashMap<Integer, String> infoHashMap = (HashMap<Integer, String>) notificationData.getObject();
				if (infoHashMap == null || infoHashMap.size() <= 0) {
					return;
				}
				carinfolistener.onSuccess(
						Integer.parseInt(infoHashMap
								.get(1)),
						Integer.parseInt(infoHashMap
								.get(2)),
						Integer.parseInt(infoHashMap
								.get(3)));
				AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).saveCarType(Integer.parseInt(infoHashMap
						.get(1)));
			}
			return;
		}
		if (String.valueOf(34).equalsIgnoreCase(notificationData
						.getName())) {
			if (cameraInfoListener != null) {
				HashMap<Integer, String> infoHashMap = (HashMap<Integer, String>) notificationData
						.getObject();
				if (infoHashMap == null || infoHashMap.size() <= 0) {
					return;
				}
				// Passes keys 5, 4 and 6 in that order, matching setCameraInfo's parameter order
				// of height, distance and location.
				cameraInfoListener.onSuccess(Integer
						.parseInt(infoHashMap
								.get(5)),
						Integer.parseInt(infoHashMap
								.get(4)),
						Integer.parseInt(infoHashMap
								.get(6)));
			}
			return;
		}
		if (String.valueOf(50).equalsIgnoreCase(notificationData
						.getName())) {
			if (this.versionCallback!=null) {
				// The values under keys 4096 and 4608 are upper-cased, and the one under 4352 is
				// passed as is. The last three arguments come from AppConfig, not from the device.
				versionCallback.onSuccess(((String)((HashMap)notificationData.getObject()).get(4096)).toUpperCase(), ((String)((HashMap)notificationData.getObject()).get(4608)).toUpperCase(), (String)((HashMap)notificationData.getObject()).get(4352),AppConfig.getInstance(context).getFirmwareVersion(),AppConfig.getInstance(context).getHardwareVersion(),AppConfig.getInstance(context).getSoftwareVersion());
			}
			return;
		}
		if (notificationData.getName().equals(String.valueOf(104))) {
			try {
				String dataString = (String) notificationData.getObject();
				// Any parse error aborts a pending superposition write: the stored callback gets
				// onFail(2), and the pending flag is cleared.
				getSystemsetdata(dataString);
			} catch (Exception e) {
				e.printStackTrace();
				if (superpositionDrawl != null && callback != null) {// 叠加设置未能读出当前参数
					callback.onFail(2);
				}
				superpositionDrawl = null;
			}
			return;
		}
		if(notificationData.getName().equals(String.valueOf(81)) && Vispect_SDK_AppContext.getInstance().isBusy()){
			String dataString = (String) notificationData.getObject();
			if(this.versionCallback != null){
				String version = Long.valueOf(dataString.substring(6, 8) , 16)+"."+Long.valueOf(dataString.substring(4, 6) , 16)
					+"."+Long.valueOf(dataString.substring(2, 4) , 16)
					+"." + Long.valueOf(dataString.substring(0, 2) , 16);
				versionCallback.onSuccess("", "" ,version ,AppConfig.getInstance(context).getFirmwareVersion(),AppConfig.getInstance(context).getHardwareVersion(),AppConfig.getInstance(context).getSoftwareVersion());
			}
			return ;
		}
		if ("BLE_PASSWORD_MODIFY_LOGIN".equalsIgnoreCase(notificationData.getName())) {
			int result = (Integer) notificationData.getObject();
			// 666666 is the success value in all four BLE change branches. Only then is the
			// pending name or password saved to AppConfig; any other value goes to onFail
			// unchanged.
			if (result == 666666) {
				if (callback!=null) {
					callback.onSuccess();
				}
				AppConfig.getInstance(context).saveLoginPassword(ble_password);
			}else {
				if (callback!=null) {
					callback.onFail(result);
				}
			}
			return;
		}
		if ("BLE_PASSWORD_MODIFY_WIFI".equalsIgnoreCase(notificationData.getName())) {
			int result = (Integer) notificationData.getObject();
			if (result == 666666) {
				if (callback!=null) {
					callback.onSuccess();
				}
				AppConfig.getInstance(context).saveWifiPassword(wifi_password);
			}else {
				if (callback!=null) {
					callback.onFail(result);
				}
			}
			return;
		}
		if ( "BLE_NAME_MODIFY_BLE".equalsIgnoreCase(notificationData.getName())) {
			Vispect_SDK_XuLog.d("BLE_NAME_MODIFY_BLE result");
			int result = (Integer) notificationData.getObject();
			if (result == 666666) {
				if (callback!=null) {
					callback.onSuccess();
				}
				AppConfig.getInstance(context).saveBleName(blename);
			}else {
				if (callback!=null) {
					callback.onFail(result);
				}
			}
			return;
		}
		if ("BLE_NAME_MODIFY_WIFI".equalsIgnoreCase(notificationData.getName())) {
			int result = (Integer) notificationData.getObject();
			if (result == 666666) {
				if (callback!=null) {
					callback.onSuccess();
				}
				AppConfig.getInstance(context).saveWifiName(wifiname);
			}else {
				if (callback!=null) {
					callback.onFail(result);
				}
			}
			return;
		}
		if ((String.valueOf(39)+"INFO").equalsIgnoreCase(notificationData.getName())) {
			String resultCode = (String) notificationData.getObject();
			// Parsed as hex: 0 is success, and any other value is passed to onFail.
			int result = Integer.parseInt(resultCode, 16);
			if (result == 0) {
				if (callback!=null) {
					callback.onSuccess();
				}
			}else{
				if (callback!=null) {
					callback.onFail(result);
				}
			}
			return;
		}
		if ("GETSENSITIVITYLEVEL".equalsIgnoreCase(notificationData.getName())) {
			String respondCode  = (String) notificationData.getObject();
			if (ADASInfoCallback!=null) {
				// Reads bytes 1, 5 and 9 of the reply, which sit at hex positions 2, 10 and 18. A
				// reply shorter than 20 chars makes substring throw.
				ADASInfoCallback.OnSuccess(Integer.parseInt(respondCode.substring(2, 4), 16), Integer.parseInt(respondCode.substring(10, 12), 16), Integer.parseInt(respondCode.substring(18, 20), 16));
			}
			return;
		}
		// This name is matched with a case-sensitive equals, unlike the sensitivity branch. It
		// reads the same byte positions 1, 5 and 9 and reports them as ldw, fcw and pcw.
		if ("GETSTARTSPEED".equals(notificationData.getName())) {
			String respondCode  = (String) notificationData.getObject();
			if (ADASInfoCallback!=null) {
				int ldw = Integer.parseInt(respondCode.substring(2, 4), 16);
				int fcw = Integer.parseInt(respondCode.substring(10, 12), 16);
				int pcw = Integer.parseInt(respondCode.substring(18, 20), 16);
				Vispect_SDK_XuLog.e("ldw:"+ldw+"    fcw:"+fcw+"   pcw:"+pcw);
				ADASInfoCallback.OnSuccess(ldw, fcw, pcw);
			}
			return;
		}
		 if(notificationData.getName().equals(String.valueOf(106))){
			try {
				String dataString = (String) notificationData.getObject();
				// Only fills the LDW cache; the listener is called later from the 105 branch.
				setValuetoEdit_ldw(dataString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		if(notificationData.getName().equals(String.valueOf(105))){
			try{
				String dataString = (String) notificationData.getObject();
				setValuetoEdit_fcw(dataString);
				// After caching the FCW values, reports the LDW sensitivity and start speed from
				// the cache together with the FCW sensitivity and start speed. With no listener
				// set, only the cache is updated.
				if(waringParameterCallback == null){
					return ;
				}
				waringParameterCallback.OnSuccess(Integer.parseInt(edit_sensitivityOfSolidModes), 
						Integer.parseInt(sensitivityOfTTCS), 
						Integer.parseInt(edit_warningStartSpeedOfSolidModes), 
						Integer.parseInt(warningStartSpeedOfTTCS));
			}catch(Exception e){
				e.printStackTrace();
			}
			return;
		}
		if(notificationData.getName().equals(String.valueOf(98))){
			// LDW设置的应答不回调
			return;
		}
		if(notificationData.getName().equals(String.valueOf(97))){
			String respondCode  = (String) notificationData.getObject();
			if(callback!=null){
				// The 97 and 96 acknowledgements use "0100" for success. Any other code is parsed
				// as hex, so "0200" fails with 512.
				if(respondCode.equals("0100")){
					callback.onSuccess();
				}else{
					callback.onFail(Integer.parseInt(respondCode, 16));
				}
			}
			return;
		}
		if(notificationData.getName().equals(String.valueOf(96))){
			String respondCode  = (String) notificationData.getObject();
			if(callback!=null){
				if(respondCode.equals("0100")){
					callback.onSuccess();
				}else{
					callback.onFail(Integer.parseInt(respondCode, 16));
				}
			}
			return;
		}
		if(String.valueOf(53).equalsIgnoreCase(notificationData.getName()))
		{
			// The payload is already a GPSData_V and goes to the listener unchanged.
			GPSData_V gpsData = (GPSData_V) notificationData.getObject();
			if(getGPS_VCallback!=null){
				getGPS_VCallback.onSuccess(gpsData);
			}
			return ;
		}
		if(String.valueOf(52).equalsIgnoreCase(notificationData.getName()))
		{
			@SuppressWarnings("unchecked")
			HashMap<Integer , Float> sensorValues = (HashMap<Integer, Float>) notificationData.getObject();
			float x = sensorValues.get(1);
			float y = sensorValues.get(2);
			float z = sensorValues.get(3);
			if(getSenserCallback!=null){
				getSenserCallback.onSuccess(x,y,z);
			}
			return ;
		}
		if("SETOBDCARID".equalsIgnoreCase(notificationData.getName()))
		{
			// SETOBDCARID, RESETDEVICEDATA, REBOOTDEVICE, SETCAMERACENTERPOINT and SETTTCWARVALVE
			// share one shape: a null payload fails with 2; otherwise a hex value of 0 is success
			// and any other value goes to onFail.
			if (notificationData.getObject() == null) {
				if (callback!=null) {
					callback.onFail(2);
				}
				return;
			}
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return;
		}
		if("GETOBDCARID".equalsIgnoreCase(notificationData.getName())){
			// The hex value goes to the listener as an int, so "0010" gives 16.
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (getOBDCarIdCallback!=null) {
				getOBDCarIdCallback.onSuccess(result);
			}
			return;
		}
		if("RESETDEVICEDATA".equalsIgnoreCase(notificationData.getName()))
		{
			if (notificationData.getObject() == null) {
				if (callback!=null) {
					callback.onFail(2);
				}
				return;
			}
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return;
		}
		if("REBOOTDEVICE".equalsIgnoreCase(notificationData.getName()))
		{
			if (notificationData.getObject() == null) {
				if (callback!=null) {
					callback.onFail(2);
				}
				return;
			}
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return;
		}
		if("SETCAMERACENTERPOINT".equalsIgnoreCase(notificationData.getName()))
		{
			if (notificationData.getObject() == null) {
				if (callback!=null) {
					callback.onFail(2);
				}
				return;
			}
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return;
		}
		
		if("SETTTCWARVALVE".equalsIgnoreCase(notificationData.getName()))
		{
			if (notificationData.getObject() == null) {
				if (callback!=null) {
					callback.onFail(2);
				}
				return;
			}
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return;
		}
		
		if("GETTTCWARVALVE".equalsIgnoreCase(notificationData.getName()))
		{
			if (notificationData.getObject() == null) {
				if (getTTCWarValveCallback!=null) {
					getTTCWarValveCallback.onFail(2);
				}
				return;
			}
			// The reply is in tenths: hex "19" is 25, reported as 2.5.
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (getTTCWarValveCallback!=null) {
				getTTCWarValveCallback.onSuccess(result/10f);
			}
			return;
		}
		
		if (notificationData.getName().equals("CENTER_POINT_LOW")) {
			String result = (String) notificationData.getObject();
			if (callback!=null) {
				// Only "0000" exactly counts as success. Any other hex code goes to onFail as its
				// value, so "0102" gives 258.
				if (result.equals("0000")) {
					callback.onSuccess();
				}else {
					callback.onFail(Integer.parseInt(result, 16));
				}
			}
			return;
		}
		if (notificationData.getName().equals("STARTSPEEDCALIBRATION")) {
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return;
		}
		if(String.valueOf(103).equalsIgnoreCase(notificationData.getName())){
    		try{
            	String response = (String) notificationData.getObject();
            	if (getIPandPortCallback == null) {
            		return ;
            	}
    	        if(response == null){
    	        	getIPandPortCallback.onRequest(false, null, null); //  参数解析异常
    	        	return ;
    	        }
    	        // The fields are length-prefixed. Byte 0 is the IP length n, bytes 1 to n hold the
    	        // IP in UTF-8, byte n+1 is the port length m, and m port bytes follow. A 3-byte IP
    	        // and a 4-byte port take 1+3+1+4 = 9 bytes. Any index or decode error lands in the
    	        // catch and reports failure.
    	        byte[] bytes = Vispect_SDK_CodeUtil.stringToByte(response);
    	        byte IP_Lenth = bytes[0];
    	        String IP = new String(Vispect_SDK_CodeUtil.subBytes(bytes, 1, IP_Lenth),"utf-8");
    	        byte port_Lenth = bytes[1+IP_Lenth];
    	        String port = new String(Vispect_SDK_CodeUtil.subBytes(bytes, 2+IP_Lenth, port_Lenth),"utf-8");
    	        getIPandPortCallback.onRequest(true, IP, port);
            }catch(Exception e){
            	Vispect_SDK_XuLog.e("GET_MARKMACHINE_IP_AND_PORT has a exception:"+e.getMessage());
            	if(getIPandPortCallback!=null){
            		getIPandPortCallback.onRequest(false, null, null);
            	}
            }
			return ;
		}
		if(notificationData.getName().equals("GETMARKMACHINESSIDANDPASSWORD")){
			try{
            	String response = (String) notificationData.getObject();
            	if (getWifiInfoCallback == null) {
            		return ;
            	}
    	        if(response == null){
    	        	getWifiInfoCallback.onFail(2); //  参数解析异常
    	        	return ;
    	        }
    	        byte[] bytes = Vispect_SDK_CodeUtil.stringToByte(response);
    	        // Uses the same length-prefixed layout as the 103 reply, SSID first and then the
    	        // password, both decoded as UTF-8.
    	        byte SSID_Lenth = bytes[0];
    	        String SSID = new String(Vispect_SDK_CodeUtil.subBytes(bytes, 1, SSID_Lenth),"utf-8");
    	        byte Password_Lenth = bytes[1+SSID_Lenth];
    	        String Password = new String(Vispect_SDK_CodeUtil.subBytes(bytes, 2+SSID_Lenth, Password_Lenth),"utf-8");
    	        getWifiInfoCallback.onSuccess(SSID, Password);
            }catch(Exception e){
            	Vispect_SDK_XuLog.e("GET_MARKMACHINE_SSID_AND_PASSWORD has a exception:"+e.getMessage());
            	if(getWifiInfoCallback!=null){
            		getWifiInfoCallback.onFail(2);
            	}
            }
			return ;
		}
		if(notificationData.getName().equals("SETMARKMACHINEIPANDPORT")){
			// Both mark-machine set replies are hex results, with 0 meaning success.
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return ;
		}
		if(notificationData.getName().equals("SETMARKMACHINESSIDANDPASSWORD")){
			int result = Integer.valueOf((String)notificationData.getObject(), 16);
			if (callback!=null) {
				if (result==0) {
					callback.onSuccess();
				}else {
					callback.onFail(result);
				}
			}
			return ;
		}
		if(notificationData.getName().equals("GETMARKMACHINECONNECTSTATE")){
            
			String response = (String) notificationData.getObject();
			if (markMachineConnectStateCallback == null) {
				return ;
			}

			if(response == null){
				markMachineConnectStateCallback.onFail(2); //  参数解析异常
				return ;
			}
			byte[] bytes = Vispect_SDK_CodeUtil.stringToByte(response);
			// The first three reply bytes are passed on as raw signed bytes.
			markMachineConnectStateCallback.onGetConnectState(bytes[0], bytes[1], bytes[2]);
            
			return ;
		}
		
		if(notificationData.getName().equals("GETDEVICEIP")){

            try {
            	String response = (String) notificationData.getObject();
            	if (getIPandPortCallback == null) {
            		return;
            	}
    	        if(response == null){
    	        	getIPandPortCallback.onRequest(false, null, null); //  参数解析异常
    	        	return ;
    	        }
    	        // Reads only the leading length-prefixed IP field and reports the port as null.
    	        byte[] bytes = Vispect_SDK_CodeUtil.stringToByte(response);
    	        byte IP_Lenth = bytes[0];
    	        String IP = new String(Vispect_SDK_CodeUtil.subBytes(bytes, 1, IP_Lenth),"utf-8");
    	        getIPandPortCallback.onRequest(true, IP, null);
            } catch (Exception e) {
            	
                    e.printStackTrace(); 
                    Vispect_SDK_XuLog.e("GET_DEVICE_IP has a exception:"+e.getMessage());
                    if(getIPandPortCallback!=null){
                    	getIPandPortCallback.onRequest(false, null, null);
                    }
            }
            return ;
		}
		
		if(notificationData.getName().equals("GETENTRANCEFORKPARAM")){
            
			if(entranceForkParamCallback != null){
	            	try{
	            		// Five two-byte fields at offsets 0, 2, 4, 6 and 8, each converted by
	            		// bbToInt, in the order setEntranceForkParam writes them. Any error
	            		// reports onFail(2).
	            		byte[] param = Vispect_SDK_CodeUtil.stringToByte((String)notificationData.getObject());
	            		int camHigh = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 0, 2));
	            		int distCam2ImgCtr = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 2, 2));
	            		int armLen = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 4, 2));
	            		int armWidth = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 6, 2));
	            		int armGap = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 8, 2));
	            		entranceForkParamCallback.onSuccess(camHigh, distCam2ImgCtr, armLen, armWidth, armGap);
	            		Vispect_SDK_XuLog.e("DeviceInfoHelper", "camHigh:"+camHigh
	            				+"  distCam2ImgCtr:"+distCam2ImgCtr
	            				+"  armLen:"+armLen
	            				+"  armWidth:"+armWidth
	            				+"  armGap:"+armGap);
	            	}catch(Exception e){
	            		e.printStackTrace();
	            		Vispect_SDK_XuLog.e("GET_ENTRANCEFORK_PARAM has a exception:"+e.getMessage());
	            		entranceForkParamCallback.onFail(2);
	            		return ;
	            	}
			}
			return ;
		}
		if(notificationData.getName().equals("SETENTRANCEFORKPARAM")){
      
			if(callback != null){
	    		 String respondCode  = (String) notificationData.getObject();
	             // Hex 0 is success; any other code goes to onFail.
	             if(Integer.parseInt(respondCode, 16) == 0){
	            	 callback.onSuccess();
	             }else{
	            	 callback.onFail(Integer.parseInt(respondCode, 16));
	             }
			}
			return ;
		}
		if(notificationData.getName().equals("GETFORKLIFTLINEPARAM")){
            
			if(forkLiftLineParamCallback != null){
	            	try{
	            		// Three two-byte fields at offsets 0, 2 and 4, in the layout
	            		// setForkLiftLineParam writes.
	            		byte[] param = Vispect_SDK_CodeUtil.stringToByte((String)notificationData.getObject());
	            		int camHigh = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 0, 2));
	            		int distCam2ImgCtr = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 2, 2));
	            		int carWidth = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(param, 4, 2));
	            		forkLiftLineParamCallback.onSuccess(camHigh, distCam2ImgCtr, carWidth);
	            		Vispect_SDK_XuLog.e("DeviceInfoHelper", "camHigh:"+camHigh
	            				+"  distCam2ImgCtr:"+distCam2ImgCtr
	            				+"  carWidth:"+carWidth);
	            	}catch(Exception e){
	            		e.printStackTrace();
	            		Vispect_SDK_XuLog.e("GET_FORKLIFT_LINE_PARAM has a exception:"+e.getMessage());
	            		forkLiftLineParamCallback.onFail(2);
	            		return ;
	            	}
			}
			return ;
		}

		if(notificationData.getName().equals("SETFORKLIFTLINEPARAM")){
      
			if(callback != null){
	    		 String respondCode  = (String) notificationData.getObject();
	             if(Integer.parseInt(respondCode, 16) == 0){
	            	 callback.onSuccess();
	             }else{
	            	 callback.onFail(Integer.parseInt(respondCode, 16));
	             }
			}
			return ;
		}
	}
    
	public int getGetADASType() {
		return getADASType;
	}
	public void setGetADASType(int getADASType) {
		this.getADASType = getADASType;
	}

    /**
     * 获取设备IP
     * 
     */
	public void getDevicesIp(GetIPandPortCallback  getIPandPortCallback) {
		this.getIPandPortCallback = getIPandPortCallback;
		// Shares getIPandPortCallback with getIPandPort, so whichever of the two was called last
		// receives the replies.
		Command command = CommandCenter.buildCommand(new int[]{103, 5});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}

    /**
     * 	MarkMachine获取联网状态
     * 
     */
	public void getMarkMachineConnectState(MarkMachineConnectStateListener  markMachineConnectStateCallback) {
		this.markMachineConnectStateCallback = markMachineConnectStateCallback;
		// The GETMARKMACHINECONNECTSTATE branch uses this listener and passes it the first three
		// reply bytes.
		Command command = CommandCenter.buildCommand(new int[]{103, 4});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
    /**
     * 设置MarkMachine的SSID和密码
     * @param ssid
     * @param password
     * @param callback
     */
	public void setMarkMachineSSIDAndPasswrod(String ssid ,String  password,SetDeviceInfoCallback  callback) {
		this.callback = callback;
		try {
			StringBuffer strBuffer = new StringBuffer();
			byte[] ssidByteArray = ssid.getBytes("utf-8");
			byte[] passwordByteArray = password.getBytes("utf-8");
			// The payload is a length byte plus the UTF-8 bytes of the SSID, then the same for the
			// password, so a 5-byte SSID starts with "05". Any encoding error reports onFail(2)
			// and sends nothing.
			strBuffer.append(String.format("%02x", ssidByteArray.length & 0xff));
			strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(ssidByteArray));
			strBuffer.append(String.format("%02x", passwordByteArray.length & 0xff));
			strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(passwordByteArray));
			Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{103, 3});
			Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			if (callback!=null) {
				callback.onFail(2);
			}
		}
	}
	
    /**
     * 获取ssid和password
     * 
     */
	public void getMarkMachineSSIDAndPasswrod(OnGetWifiInfo   callback) {
		this.getWifiInfoCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{103, 2});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
    /**
     * 设置IP和端口
     * @param ip
     * @param port
     * @param callback
     */
	public void setIPandPort(String  ip ,String  port,SetDeviceInfoCallback  callback) {
		this.callback = callback;
		try {
			StringBuffer strBuffer = new StringBuffer();
			byte[] ipByteArray = ip.getBytes("utf-8");
			byte[] portByteArray = port.getBytes("utf-8");
			// Uses the same length-prefixed layout as setMarkMachineSSIDAndPasswrod, IP first and
			// then port, which matches how the 103 branch reads its reply.
			strBuffer.append(String.format("%02x", ipByteArray.length & 0xff));
			strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(ipByteArray));
			strBuffer.append(String.format("%02x", portByteArray.length & 0xff));
			strBuffer.append(Vispect_SDK_CodeUtil.bytesToString(portByteArray));
			Command command = CommandCenter.buildCommand(strBuffer.toString(), new int[]{103, 1});
			Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			if (callback!=null) {
				callback.onFail(2);
			}
		}
	}
    /**
     * 获取IP和PORT
     * 
     */
	public void getIPandPort(GetIPandPortCallback  getIPandPortCallback) {
		this.getIPandPortCallback = getIPandPortCallback;
		Command command = CommandCenter.buildCommand(new int[]{103, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}

	// 叉车入口参数
	public void getEntranceForkParam(EntranceForkParamCallback entranceForkParamCallback){
		this.entranceForkParamCallback = entranceForkParamCallback;
		// Entrance fork parameters use command group 55, and the GETENTRANCEFORKPARAM branch
		// decodes the reply.
		Command command = CommandCenter.buildCommand(new int[]{55, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void setEntranceForkParam(int camHigh ,int distCam2ImgCtr,int armLen ,int armWidth ,int armGap, SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer strBuf = new StringBuffer();
		// Writes five values, each as the hex of intToBb's result, in the order the get branch
		// reads them at two-byte offsets.
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(camHigh)));
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(distCam2ImgCtr)));
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(armLen)));
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(armWidth)));
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(armGap)));
		Command command = CommandCenter.buildCommand(strBuf.toString(),new int[]{55, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	
	// 叉车车道线参数
	public void getForkLiftLineParam(ForkLiftLineParamCallback forkLiftLineParamCallback){
		this.forkLiftLineParamCallback = forkLiftLineParamCallback;
		// Forklift line parameters use command group 56, and the GETFORKLIFTLINEPARAM branch
		// decodes the reply.
		Command command = CommandCenter.buildCommand(new int[]{56, 0});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	public void setForkLiftLineParam(int camHigh ,int distCam2ImgCtr, int carWidth , SetDeviceInfoCallback callback){
		this.callback = callback;
		StringBuffer strBuf = new StringBuffer();
		// Writes three values in the order the GETFORKLIFTLINEPARAM branch reads them.
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(camHigh)));
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(distCam2ImgCtr)));
		strBuf.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(carWidth)));
		Command command = CommandCenter.buildCommand(strBuf.toString(), new int[]{56, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getBytes());
	}
	@Override
	protected void finalize() throws Throwable {
		// Runs only when the garbage collector finalizes this object, so the registrations made by
		// the constructor stay active until then.
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(33),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(34),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("UPDCARINFO",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("BLE_PASSWORD_MODIFY_WIFI",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("BLE_PASSWORD_MODIFY_LOGIN",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("BLE_NAME_MODIFY_BLE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("BLE_NAME_MODIFY_WIFI",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(39)+"INFO",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETSTARTSPEED",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETSENSITIVITYLEVEL",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(81),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(50),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(96),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(104),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(98),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(106),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(97),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(105),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(-92),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(17),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(22),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("STARTCORRECTING",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("CORRECTINGPROGRESS",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("CENTERPOINT",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(161),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(53),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(52),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETOBDCARID",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETOBDCARID",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("RESETDEVICEDATA",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("REBOOTDEVICE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETCAMERACENTERPOINT",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETTTCWARVALVE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETTTCWARVALVE",
				DeviceInfoHelper.this);
		
		Vispect_SDK_NotifyCenter.removeObserver("CENTER_POINT_LOW",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("STARTSPEEDCALIBRATION",
				DeviceInfoHelper.this);

		Vispect_SDK_NotifyCenter.removeObserver(String.valueOf(103),
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETMARKMACHINEIPANDPORT",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETMARKMACHINESSIDANDPASSWORD",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETMARKMACHINESSIDANDPASSWORD",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETMARKMACHINECONNECTSTATE",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETDEVICEIP",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETENTRANCEFORKPARAM",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETENTRANCEFORKPARAM",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("GETFORKLIFTLINEPARAM",
				DeviceInfoHelper.this);
		Vispect_SDK_NotifyCenter.removeObserver("SETFORKLIFTLINEPARAM",
				DeviceInfoHelper.this);
		
		super.finalize();
	}


}
