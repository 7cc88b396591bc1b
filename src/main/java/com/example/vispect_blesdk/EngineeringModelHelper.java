/*
 * Sends configuration commands to a connected device and routes its asynchronous replies back to
 * caller-supplied callbacks. Each public method stores its callback, hex-encodes its arguments
 * into a payload, builds a command with CommandCenter and sends it through the shared app context.
 * Replies arrive later as named notifications from Vispect_SDK_NotifyCenter, and update matches
 * each name to the stored callback and decodes the hex payload. All five setters share one result
 * callback, while each getter has its own.
 */
package com.example.vispect_blesdk;

import android.content.Context;

import app.Vispect_SDK_AppContext;

import bean.Command;

import controller.CommandCenter;

import interf.SetDeviceInfoCallback;
import interf.onGetADASAlarmConfigurationCallback;
import interf.onGetDVRConfigurationCallback;
import interf.onGetDrivingBehaviorConfigurtionCallback;
import interf.onGetGPSSensorConfigurationCallback;
import interf.onGetUUIDCallback;

import java.util.Observable;
import java.util.Observer;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_XuLog;

public class EngineeringModelHelper implements Observer{

	private static final String TAG = "EngineeringModelHelper";
	/**
	 * Shared by every setter, so a second set call made before the first reply arrives replaces
	 * it, and both replies then reach the newer callback.
	 */
	private SetDeviceInfoCallback resultCallback;
	/**
	 * Getter callbacks are kept after delivery, so any later reply with the same notification name
	 * reaches the same callback again.
	 */
	private onGetUUIDCallback getUUIDCallback;
	private onGetDVRConfigurationCallback getDVRConfigurationCallback;
	private onGetDrivingBehaviorConfigurtionCallback getDrivingBehaviorConfigurtionCallback;
	private onGetADASAlarmConfigurationCallback getADASAlarmConfigurationCallback;
	private onGetGPSSensorConfigurationCallback getGPSSensorConfigurationCallback;
	private Context context;
	public EngineeringModelHelper(Context context) {
		this.context = context;
		
		// Registers this instance for five set and five get reply names; they are removed only in
		// finalize.
		Vispect_SDK_NotifyCenter.addObserver("SETUUIDRESULT",this);
		Vispect_SDK_NotifyCenter.addObserver("GETUUIDRESULT",this);
		Vispect_SDK_NotifyCenter.addObserver("SETDVRCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.addObserver("GETDVRCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.addObserver("SETDRIVINGBEHAVIORCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.addObserver("GETDRIVINGBEHAVIORCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.addObserver("SETADASALARMRESULT",this);
		Vispect_SDK_NotifyCenter.addObserver("GETADASALARMRESULT",this);
		Vispect_SDK_NotifyCenter.addObserver("SETGPSSENSERCONFIGURTIONRESULT",this);
		Vispect_SDK_NotifyCenter.addObserver("GETGPSSENSERCONFIGURTIONRESULT",this);
	}

	/**
	 * 设置行车记录仪参数
	 */
	private int lastdrawAdas = 0;
	/**
	 * Each int is cast to byte before formatting, so only its low eight bits are sent: back=5
	 * gives "05", 300 gives "2c" and -1 gives "ff". With realWaveform true and 5,1,0,1,0 the
	 * payload is "010501000100".
	 */
	public void DVRConfiguration(boolean realWaveform,
			int back, int front, int left, int right,int cruising,SetDeviceInfoCallback resultCallback){
		this.resultCallback = resultCallback;
		// Remembered so that the ADAS drawing flag is applied only when the device confirms the
		// setting, not when the request is sent.
		lastdrawAdas = realWaveform?1:0;
		StringBuffer buffer = new StringBuffer();
		buffer.append(realWaveform?"01":"00");
		buffer.append(String.format("%02x", (byte) back));
		buffer.append(String.format("%02x", (byte) front));
		buffer.append(String.format("%02x", (byte) left));
		buffer.append(String.format("%02x", (byte) right));
		buffer.append(String.format("%02x", (byte) cruising));
		// The int pair selects the command sent; the matching reply arrives as the
		// SETDVRCONFIGURTION notification.
		Command command = CommandCenter.buildCommand(buffer.toString(), new int[]{37, 1});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	 * 获取当前行车记录仪参数配置
	 */
	public void getDVRConfiguration(onGetDVRConfigurationCallback callback){
		getDVRConfigurationCallback = callback;
		// A get command carries no payload, only the command pair.
		Command command = CommandCenter.buildCommand(new int[]{37, 2});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	 * 设置GSP和传感器参数
	 */
	public void GPSSensorConfiguration(int pointDistance, int gsValue, int 
			longitudinalAcceleration, int collectionTime, SetDeviceInfoCallback resultCallback){
		this.resultCallback = resultCallback;
		StringBuffer buffer = new StringBuffer();
		// The first two values are one byte each, truncated the same way as in DVRConfiguration.
		buffer.append(String.format("%02x", (byte) pointDistance));
		buffer.append(String.format("%02x", (byte) gsValue));
		// two-byte values
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(longitudinalAcceleration)));
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToBb(collectionTime)));
		Command command = CommandCenter.buildCommand(buffer.toString(), new int[]{52, 10});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	 * 获取GSP和传感器参数
	 */
	public void getGPSSensorConfiguration(onGetGPSSensorConfigurationCallback callback){
		this.getGPSSensorConfigurationCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{52, 12});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	 * 设置ADAS报警参数配置
	 */
	public void ASASAlarmConfiguration(int _2db, int fvc, int lck, int forwardCollision,
			SetDeviceInfoCallback resultCallback){
		this.resultCallback = resultCallback;
		StringBuffer buffer = new StringBuffer();
		// Four single-byte fields in a fixed order, which the GETADASALARMRESULT branch reads back
		// at the same positions.
		buffer.append(String.format("%02x", (byte) _2db));
		buffer.append(String.format("%02x", (byte) fvc));
		buffer.append(String.format("%02x", (byte) lck));
		buffer.append(String.format("%02x", (byte) forwardCollision));
		Command command = CommandCenter.buildCommand(buffer.toString(), new int[]{39, 8});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	 * 获取ADAS报警参数配置
	 */
	public void getASASAlarmConfiguration(onGetADASAlarmConfigurationCallback callback){
		this.getADASAlarmConfigurationCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{39, 9});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	
	/**
	 * 设置驾驶行为参数配置
	 */
	public void drivingBehaviorConfigurtion(int Prompt_voice_type, int Prompt_voice_decibel,
			SetDeviceInfoCallback resultCallback){
		this.resultCallback = resultCallback;
		StringBuffer buffer = new StringBuffer();
		// Two single-byte fields, decoded back in the same order by the
		// GETDRIVINGBEHAVIORCONFIGURTION branch.
		buffer.append(String.format("%02x", (byte) Prompt_voice_type));
		buffer.append(String.format("%02x", (byte) Prompt_voice_decibel));
		Command command = CommandCenter.buildCommand(buffer.toString(), new int[]{52, 11});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	* 获取驾驶行为参数配置
	*/
	public void getDrivingBehaviorConfigurtion(onGetDrivingBehaviorConfigurtionCallback callback){
		this.getDrivingBehaviorConfigurtionCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{52, 13});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	/**
	 * 设置UUID
	 */
	public void setUUID(int uuid, SetDeviceInfoCallback resultCallback){
		this.resultCallback = resultCallback;
		StringBuffer buffer = new StringBuffer();
		// The uuid is converted with intToByteArray and hex-encoded, and the get reply is decoded
		// with bbbbToint.
		buffer.append(Vispect_SDK_CodeUtil.bytesToString(Vispect_SDK_CodeUtil.intToByteArray(uuid)));
		Command command = CommandCenter.buildCommand(buffer.toString(), new int[]{34, 5});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	/**
	 * 获取UUID
	 */
	public void getUUID(onGetUUIDCallback callback){
		this.getUUIDCallback = callback;
		Command command = CommandCenter.buildCommand(new int[]{34, 6});
		Vispect_SDK_AppContext.getInstance().sendCommand(command.getData());
	}
	
	@Override
	public void update(Observable o, Object arg) {
		// Assumes every notification argument is a NotificationData; any other type throws
		// ClassCastException.
		Vispect_SDK_NotifyCenter.NotificationData data = (Vispect_SDK_NotifyCenter.NotificationData) arg;
		if (data.getName().equals("SETUUIDRESULT")) {
			Vispect_SDK_XuLog.d(TAG, "设置UUID的结果："+data.getObject());
			if (resultCallback!=null) {
				// Set replies are a hex status string: "00" calls onSuccess, "03" calls onFail(3),
				// and a non-hex string throws NumberFormatException.
				int result = Integer.valueOf((String) data.getObject(),16);
				if (result==0) {
					resultCallback.onSuccess();
				}else {
					resultCallback.onFail(result);
				}
			}
		}else if (data.getName().equals("GETUUIDRESULT")) {
			Vispect_SDK_XuLog.d(TAG, "获取UUID的结果："+data.getObject());
			if (getUUIDCallback!=null) {
				byte bytes[] = Vispect_SDK_CodeUtil.stringToByte((String) data.getObject());
				// The decoded number is passed on as a decimal string, so the callback never
				// receives the raw bytes.
				int rs = Vispect_SDK_CodeUtil.bbbbToint(bytes);
				getUUIDCallback.onSuccess(rs+"");
			}
		}else 
		if (data.getName().equals("SETDVRCONFIGURTION")) {
			Vispect_SDK_XuLog.d(TAG, "设置行车记录参数配置的结果："+data.getObject());
			if (resultCallback!=null) {
				int result = Integer.valueOf((String) data.getObject(),16);
				if (result==0) {
					resultCallback.onSuccess();
					// Runs only after onSuccess: lastdrawAdas of 1, from realWaveform true,
					// enables drawing, and 0 disables it. A failed reply leaves the flag
					// unchanged.
					Vispect_SDK_AppContext.getInstance().setAdasDrawingDisabled(lastdrawAdas!=1);
				}else {
					resultCallback.onFail(result);
				}
			}
		}
		else if (data.getName().equals("GETDVRCONFIGURTION")) {
			Vispect_SDK_XuLog.d(TAG, "获取行车记录参数配置的结果："+data.getObject());
			if (getDVRConfigurationCallback!=null) {
				// The payload must hold at least six bytes, or the indexing below throws
				// ArrayIndexOutOfBoundsException.
				byte bytes[] = Vispect_SDK_CodeUtil.stringToByte((String) data.getObject());
				// realWaveform accepts any nonzero byte, but front, left, right and cruising test
				// for exactly 1, so a value of 2 reads as true for realWaveform and false for the
				// others. back is passed on as a raw byte.
				boolean realWaveform = bytes[0]!=0;
				byte back = bytes[1];
				boolean front = bytes[2]==1;
				boolean left = bytes[3]==1;
				boolean right = bytes[4]==1;
				boolean cruising = bytes[5]==1;
				getDVRConfigurationCallback.onSuccess(realWaveform,back, front, left, right,cruising);
			}
		}
		else if (data.getName().equals("SETDRIVINGBEHAVIORCONFIGURTION")) {
			Vispect_SDK_XuLog.d(TAG, "设置驾驶行为参数配置的结果："+data.getObject());
			if (resultCallback!=null) {
				// Same status rule as the other set replies: zero means success, and any other
				// value goes to onFail unchanged.
				int result = Integer.valueOf((String) data.getObject(),16);
				if (result==0) {
					resultCallback.onSuccess();
				}else {
					resultCallback.onFail(result);
				}
			}
		}
		else if (data.getName().equals("GETDRIVINGBEHAVIORCONFIGURTION")) {
			Vispect_SDK_XuLog.d(TAG, "获取驾驶行为参数配置的结果："+data.getObject());
			if (getDrivingBehaviorConfigurtionCallback!=null) {
				// Needs at least two bytes; both are handed over as signed bytes, so a device
				// value of 0xff arrives as -1.
				byte bytes[] = Vispect_SDK_CodeUtil.stringToByte((String) data.getObject());
				byte Prompt_voice_type = bytes[0];
				byte Prompt_voice_decibel = bytes[1];
				getDrivingBehaviorConfigurtionCallback.onSuccess(Prompt_voice_type, Prompt_voice_decibel);
			}
		}
		else if (data.getName().equals("SETADASALARMRESULT")) {
			Vispect_SDK_XuLog.d(TAG, "设置ADAS报警参数配置的结果："+data.getObject());
			if (resultCallback!=null) {
				// Reaches whichever callback was stored by the latest setter call, not necessarily
				// ASASAlarmConfiguration's.
				int result = Integer.valueOf((String) data.getObject(),16);
				if (result==0) {
					resultCallback.onSuccess();
				}else {
					resultCallback.onFail(result);
				}
			}
		}
		else if (data.getName().equals("GETADASALARMRESULT")) {
			Vispect_SDK_XuLog.d(TAG, "获取ADAS报警参数配置的结果："+data.getObject());
			if (getADASAlarmConfigurationCallback!=null) {
				// Needs at least four bytes, read back in the order ASASAlarmConfiguration wrote
				// them.
				byte bytes[] = Vispect_SDK_CodeUtil.stringToByte((String) data.getObject());
				byte _2db = bytes[0];
				byte fvc = bytes[1];
				byte lck = bytes[2];
				byte forwardCollision = bytes[3];
				getADASAlarmConfigurationCallback.onSuccess(_2db,fvc,lck,forwardCollision);
			}
		}
		else if (data.getName().equals("SETGPSSENSERCONFIGURTIONRESULT")) {
			Vispect_SDK_XuLog.d(TAG, "设置GPS和传感器参数配置的结果："+data.getObject());
			if (resultCallback!=null) {
				// Same hex status parsing as the other set branches.
				int result = Integer.valueOf((String) data.getObject(),16);
				if (result==0) {
					resultCallback.onSuccess();
				}else {
					resultCallback.onFail(result);
				}
			}
		}
		else if (data.getName().equals("GETGPSSENSERCONFIGURTIONRESULT")) {
			Vispect_SDK_XuLog.d(TAG, "设置GPS和传感器参数配置的结果："+data.getObject());
			if (getGPSSensorConfigurationCallback!=null) {
				// Six bytes are expected: two single bytes, then two two-byte values, mirroring
				// the layout built by GPSSensorConfiguration.
				byte bytes[] = Vispect_SDK_CodeUtil.stringToByte((String) data.getObject());
				byte pointDistance = bytes[0];
				byte gsValue = bytes[1];
				// Bytes 2 and 3 are joined by bbToInt, the decoding counterpart of intToBb in
				// GPSSensorConfiguration.
				int longitudinalAcceleration = Vispect_SDK_CodeUtil.bbToInt(new byte[]{bytes[2],bytes[3]});
				int collectionTime = Vispect_SDK_CodeUtil.bbToInt(new byte[]{bytes[4],bytes[5]});
				getGPSSensorConfigurationCallback.onSuccess(pointDistance, gsValue, longitudinalAcceleration, collectionTime);
			}
		}
		
	}

	/**
	 * Unregistration happens only if and when the garbage collector finalizes this object, so
	 * registrations can outlive the helper's use. The names must match the constructor's list
	 * exactly, or an entry is left behind.
	 */
	@Override
	protected void finalize() throws Throwable {
		Vispect_SDK_NotifyCenter.removeObserver("SETUUIDRESULT",this);
		Vispect_SDK_NotifyCenter.removeObserver("GETUUIDRESULT",this);
		Vispect_SDK_NotifyCenter.removeObserver("SETDVRCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.removeObserver("GETDVRCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.removeObserver("SETDRIVINGBEHAVIORCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.removeObserver("GETDRIVINGBEHAVIORCONFIGURTION",this);
		Vispect_SDK_NotifyCenter.removeObserver("SETADASALARMRESULT",this);
		Vispect_SDK_NotifyCenter.removeObserver("GETADASALARMRESULT",this);
		Vispect_SDK_NotifyCenter.removeObserver("SETGPSSENSERCONFIGURTIONRESULT",this);
		Vispect_SDK_NotifyCenter.removeObserver("GETGPSSENSERCONFIGURTIONRESULT",this);
		// Called last so the superclass finalizer still runs after the observers are removed.
		super.finalize();
	}

}
