/*
 * Decodes reply frames from a connected device, given as hex text, into notifications, stored
 * settings and listener callbacks; it also builds outgoing Command objects. handleMessage is the
 * single entry point. It slices each frame into a frame id, an opcode, a sub-opcode, a two-byte
 * result code and a body. It then takes early exits for opcodes that apply only when the app
 * context reports a G2 device, and dispatches the rest on the opcode to inline handling or to
 * private parse helpers. The helpers decode fixed-size binary records into bean objects and post
 * them through the notification center under string keys. Static state carries over between calls:
 * the listeners set through the two setters, the last calibration progress, and a GPS/sensor
 * holder that two different opcodes fill and publishGpsSensorData posts. parseSoftwareVersions
 * updates the G2 flag that most branches test.
 */
package controller;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import app.AppConfig;
import app.Vispect_SDK_AppContext;

import bean.ADASAlertEvent;
import bean.Command;
import bean.Content;
import bean.DVRInfo;
import bean.DasLaneMarking;
import bean.DasLaneMarkings;
import bean.DasPedestrian;
import bean.DasPedestrians;
import bean.DasRecognitions;
import bean.DasVehicle;
import bean.DasVehicles;
import bean.DrawShape;
import bean.DriverEvent;
import bean.DvrItem;
import bean.GPSData;
import bean.GPSData_V;
import bean.GPSSenserDatas;
import bean.OBDVehicle;
import bean.Satellite;
import bean.SenserData;

import interf.BleLoginListener;
import interf.OnWifiOpenListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

import service.Vispect_SDK_BleService;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_XuLog;
import utils.Vispect_SDK_XuString;

/**
 * Every member is static and nothing here creates an instance, so callers use the class as a set
 * of decoders and command builders.
 */
public final class CommandCenter
{
	/**
	 * Told the outcome of Wi-Fi credential replies (opcode 32). It gets onSuccess for sub-opcodes
	 * 1 and 2 on success and onFail with the sub-opcode for other non-zero sub-opcodes. When it is
	 * null, the credentials are still saved to AppConfig but no one is told.
	 */
	private static OnWifiOpenListener wifiListener;
	
	/**
	 * Told the outcome of login replies (opcode 1). onSuccess comes after the device id and
	 * logged-in flag are stored. onPassworderro comes when the result matches passwordErrorCode,
	 * and onFail(1022) for other codes that differ from generalErrorCode. Every call is guarded
	 * against null.
	 */
	private static BleLoginListener loginListener;
	
	/**
	 * Result code checked in the failed-login branch. A result equal to its two-byte value
	 * disconnects without any listener callback.
	 */
	private static byte[] generalErrorCode = new byte[2];
	
	/**
	 * Two-byte result code that marks a wrong password in a login reply. It is compared as the int
	 * that bbToInt yields for these bytes against the parsed result code.
	 */
	private static byte[] passwordErrorCode = new byte[] { (byte)0x01, (byte)0x01 };
	
	/**
	 * Last calibration progress from opcode 34, sub-opcode 03. Each such frame overwrites it, and
	 * the new value is posted at the same time.
	 */
	private static int correctingProgress=0;
	
	/**
	 * Holder shared between frames. Opcode 53 sub-opcode 1 replaces its GPS half and opcode 52
	 * sub-opcode 9 replaces its sensor half; neither posts anything. publishGpsSensorData later
	 * posts both halves together, so they can come from different frames.
	 */
	private static GPSSenserDatas gpsSenserData=new GPSSenserDatas();
	
	/**
	 * When true, the shape decoders attach distance/TTC debug text to every lane and object shape.
	 * When false, only type-5 shapes get a label (TTC and distance).
	 */
	public static boolean textOverlayEnabled=false;
	
	/**
	 * message is the whole frame as hex text, two characters per byte. messageBytes is the same
	 * frame as raw bytes and is read only by the OBD status branch. type only changes logging: 0
	 * also appends the frame to a file, 1 just logs. A short or malformed frame throws from
	 * substring or hex parsing; the catch at the end drops it with a stack trace, so the caller
	 * never sees the exception.
	 */
	public static void handleMessage(String message,byte[] messageBytes,int type)
	{
		// Body length in bytes: the frame's byte count minus seven bytes of framing. A
		// 40-character message is 20 bytes and gives (40 - 14) / 2 = 13, so data below covers
		// frame bytes 4 to 16.
		int bleResultDataLength = (message.length() - 7 * 2) / 2;
		
		try
		{
			switch (type)
			{
				case 0:
					Vispect_SDK_XuLog.e("CommandCenter", "收到BLE返回的数据：" + message);
					Vispect_SDK_XuString.saveToFile(
							Vispect_SDK_AppContext.getInstance().getContext(),
							Vispect_SDK_XuString.getNowTime()
									+ ":收到BLE返回的数据      " + message);
					break;
				case 1:
					Vispect_SDK_XuLog.e("CommandCenter", "收到SOCKET返回的数据：" + message);
					break;
				default:
					break;
			}
			
			// Frame byte 1 is checked before any other decoding. On non-G2 devices a value of 41
			// is a device-error reply whose byte 4 is the error code, and the frame is always
			// finished here.
			String opcode = message.substring(1 * 2, 2 * 2);
			if (opcode.equals("41")
					&& !Vispect_SDK_AppContext.getInstance().isG2())
			{
				String erroCode = message.substring(4 * 2, 5 * 2);
				if (erroCode.equals("01"))// 设备错误的回复
				{
					// Only code 01 raises the error flag and posts DEVICEERRO. Any other code in a
					// 41 frame is dropped by the return below.
					Vispect_SDK_AppContext.getInstance().setDeviceError(true);
					Vispect_SDK_NotifyCenter.postNotification("DEVICEERRO", 1);
				}
				return;
			}
			// All offsets below are relative to data: bytes 0-3 frame id, byte 4 opcode, byte 5
			// sub-opcode, bytes 6-7 result code, byte 8 onward the body. Frame byte 4 is data byte
			// 0.
			String data = message.substring(4 * 2,
					4 * 2 + bleResultDataLength * 2);
			
			String frameId = data.substring(0, 4 * 2);
			String opcodeString = data.substring(4 * 2, 5 * 2);
			// The opcode is compared as a decimal int, so hex B9 appears below as 185, 22 as 34
			// and 40 as 64.
			int opcodeValue = Integer.valueOf(opcodeString, 16).intValue();
			String subopcodeString = data.substring(5 * 2, 6 * 2);
			
			// These G2-only opcodes are taken before the result code is read. Most post their
			// sub-opcode byte; 189 posts all bytes after the opcode as a byte array. Each returns,
			// so no generic decoding runs for them.
			if (opcodeValue == 185 && Vispect_SDK_AppContext.getInstance().isG2()) {
				return;
			}else if(opcodeValue == 190 && Vispect_SDK_AppContext.getInstance().isG2()){
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(-66), subopcodeString);
				return;
			}else if(opcodeValue == 186 && Vispect_SDK_AppContext.getInstance().isG2()){
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(-70), subopcodeString);
				return;
			}else if(opcodeValue == 187 && Vispect_SDK_AppContext.getInstance().isG2()){
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(-69), subopcodeString);
				return;
			}else if(opcodeValue == 191 && Vispect_SDK_AppContext.getInstance().isG2()){
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(-33), subopcodeString);
				return;
			}else if(opcodeValue == 189 && Vispect_SDK_AppContext.getInstance().isG2()){
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(-67), Vispect_SDK_CodeUtil.stringToByte(data.substring(5 * 2)));
				return;
			}
			
			  else if (opcodeValue == 164 && Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_XuLog.d("收到查询S款硬件版本的回复");
				// parseVersionInfo gets everything from data byte 6 onward. On this path the bytes
				// where other frames keep the result code are read as the start of the first
				// version item.
				parseVersionInfo(data.substring(6 * 2));
				return;
			}
			
			  // Two-byte result code as four hex characters, e.g. "0000" for success. It stays a
			  // string for notifications and is parsed only where a branch needs the number.
			  String resultCode = data.substring(6 * 2, 8 * 2);
			
			if (opcodeValue == 97 && Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(97), resultCode);
				return;
			}
			  else if (opcodeValue == 98 && Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(98), resultCode);
				return;
			}
			 else if (opcodeValue == 96 && Vispect_SDK_AppContext.getInstance().isG2() ) {
				// Unlike its neighbours, this branch does not return. After posting it, the frame
				// goes on into the generic decoding below.
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(96), data.substring(6 * 2, bleResultDataLength * 2));
			}
			 else if (opcodeValue == 64 && Vispect_SDK_AppContext.getInstance().isG2()) {
				// parseAdasData gets the result-code string; on G2 it turns only its first two hex
				// characters into one byte.
				parseAdasData(resultCode);
				return;
			} else if (opcodeValue == 22 && Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(22), resultCode);
				return;
			} else if (opcodeValue == 162 && Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(162), resultCode);
				return;
			} else if (opcodeValue == 163 && Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(163), resultCode);
				return;
			}
			
			// datad is the body after the result code. With a 13-byte payload it is bytes 8-12
			// (five bytes) on G2 and bytes 8-11 (four bytes) on other devices.
			String datad ="";
			if(Vispect_SDK_AppContext.getInstance().isG2()){
				datad = data.substring(8 * 2,
						bleResultDataLength * 2);
			}else{
				// the last byte of the payload is not part of the data
				datad = data.substring(8 * 2,
						bleResultDataLength * 2 - 2);
			}
			
			// G2 opcode 101 posts the result code and body as one string, from data byte 6 to the
			// end of the payload, instead of datad.
			if (opcodeValue == 101
					&& Vispect_SDK_AppContext.getInstance().isG2()) {
				Vispect_SDK_NotifyCenter.postNotification(
						String.valueOf(101),
						data.substring(6 * 2, bleResultDataLength * 2));
				return;
			}
			
			// A non-zero result code is only logged here. Each case below decides for itself
			// whether to post data, null or the raw code.
			int resultCodeInt=Integer.valueOf(resultCode, 16).intValue();
			
			if (resultCodeInt != 0) {
				Vispect_SDK_XuLog.e("CommandCenter", "has a error resultcode ："
						+ resultCode+" of "+opcodeString+subopcodeString);
			}
			
			// Main dispatch. Most acknowledgements post the raw result code. Most queries post
			// datad when the result is 0 and null otherwise, so listeners can tell a failed query
			// from an empty one.
			switch (opcodeValue)
			{
				case 164:
					parseVersionInfo(data.substring(6 * 2));
					break;
				case -71:
					break;
				case 32:
					// Sub-opcodes 3-6 are acknowledgements or the device IP and return here. Only
					// the remaining sub-opcodes reach the credential decoding below.
					if (3 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						
						Vispect_SDK_NotifyCenter.postNotification("SETTARGETWIFINAME", resultCode);
						return;
					}
					else if (4 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						
						Vispect_SDK_NotifyCenter.postNotification("SETTARGETWIFIPASSWORD", resultCode);
						return;
					}
					else if (6 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						
						Vispect_SDK_NotifyCenter.postNotification("SENDCONNECTED", resultCode);
						return;
					}
					else if (5 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						// The body is the IP address as UTF-8 text bytes. It is posted whatever
						// the result code, because this branch returns before the result check.
						String ip=new String(Vispect_SDK_CodeUtil.stringToByte(datad),"UTF-8");
						Vispect_SDK_NotifyCenter.postNotification("GETIP", ip);
						return;
					}
					
					int resultcode = Integer.valueOf(resultCode, 16).intValue();
					if (resultcode != 0)
					{
						Vispect_SDK_XuLog.d("wifiControl RESULT FAIL");
						return;
					}
					
					// Rebuilds the body bytes from hex pairs; a 24-character body gives 12 bytes.
					byte[] ssidpsw = new byte[datad.length() / 2];
					for (int i = 0; i < ssidpsw.length; i++) {
						
						String subStr = datad.substring(0 + 2 * i, 2 + 2 * i);
						ssidpsw[i] = Integer.valueOf(subStr, 16).byteValue();
					}
					StringBuffer sb = new StringBuffer();
					for (byte b : ssidpsw)
					{
						sb.append(String.format("%02x", b));
					}
					// Credentials are split by position in the default-charset text: the first 8
					// characters are the SSID and the rest the password. A 12-character text gives
					// an 8-character SSID and a 4-character password. Text shorter than 8
					// characters throws, and the outer catch drops the frame.
					String ssidpswStr = new String(ssidpsw);
					
					String ssid = ssidpswStr.substring(0, 8);
					String psw = ssidpswStr.substring(8, ssidpswStr.length());
					
					if (resultcode == 0)
					{
						// Sub-opcodes 1 and 2 store SSID and password in AppConfig before the
						// listener's onSuccess, which receives the password first and then the
						// SSID. Any other non-zero sub-opcode reports onFail with that sub-opcode,
						// and sub-opcode 0 reports nothing.
						if (1 == Integer.valueOf(subopcodeString, 16)
								.intValue()
								|| 2 == Integer.valueOf(subopcodeString, 16)
										.intValue())
						{
							AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext())
									.setWifiSsid(ssid);
							AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext())
									.setWifiPassword(psw);
							if (wifiListener != null)
							{
								wifiListener.onSuccess(psw, ssid);
							}
						}
						else if (Integer.valueOf(subopcodeString, 16)
								.intValue() != 0)
						{
							if (wifiListener != null)
							{
								wifiListener.onFail(Integer.valueOf(
										subopcodeString, 16).intValue());
							}
						}
						
					}
					
					else
					{
						if (wifiListener != null)
						{
							wifiListener.onFail(Integer.valueOf(subopcodeString, 16).intValue());
						}
					}
					
					break;
				case 33:
					// Sub-opcode 02 posts the result code as CAR_WIDTH and then the body, or null
					// on failure, as GETCPUTEMPERATURE. Sub-opcodes other than 01-03 go to the
					// vehicle-size decoder, as opcode 38 does.
					if (subopcodeString.equals("01"))
					{
						Vispect_SDK_NotifyCenter.postNotification("UPDCARINFO", resultCode);
					}
					else if (subopcodeString.equals("02"))
					{
						Vispect_SDK_NotifyCenter.postNotification("CAR_WIDTH", resultCode);
						Vispect_SDK_NotifyCenter.postNotification("GETCPUTEMPERATURE",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else if (subopcodeString.equals("03"))
					{
						Vispect_SDK_NotifyCenter.postNotification("GETBATTERYTEMPERATURE",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else
					{
						parseVehicleSize(resultCode, datad);
					}
					break;
				
				case 34: // 0x22
					if (subopcodeString.equals("01"))
				{
						Vispect_SDK_NotifyCenter.postNotification("UPDCARINFO", resultCode);
					}
					else if (subopcodeString.equals("02"))// 校正总控制
					{
						Vispect_SDK_XuLog.e("CommandCenter","收到打开校正的回复："+resultCode);
						Vispect_SDK_NotifyCenter.postNotification("STARTCORRECTING", resultCode);
					}
					else if (subopcodeString.equals("03"))// 校正进度
					{
						Vispect_SDK_XuLog.e("CommandCenter","收到校正的进度："+datad);
						// Progress arrives as hex, e.g. body "32" gives 50. The value is kept in
						// correctingProgress and posted.
						correctingProgress=Integer.parseInt(datad, 16);
						Vispect_SDK_NotifyCenter.postNotification("CORRECTINGPROGRESS", correctingProgress);
					}
					else if (subopcodeString.equals("04"))// 校正中的中心点位置信息
					{
						Vispect_SDK_XuLog.e("CommandCenter","收到中心点："+datad);
						// Only an 8-byte body (16 hex characters) is used: x comes from the first
						// four bytes and y from the next four, through byteArrayToInt. Other
						// lengths post nothing.
						if(datad.length()==16){
							int pointx=Vispect_SDK_CodeUtil.byteArrayToInt(Vispect_SDK_CodeUtil.stringToByte(datad.substring(0, 8)));
							int pointy=Vispect_SDK_CodeUtil.byteArrayToInt(Vispect_SDK_CodeUtil.stringToByte(datad.substring(8, 16)));
							Vispect_SDK_XuLog.e("CommandCenter","收到中心点具体坐标：   x:"+pointx+"    y:"+pointy );
							
							Vispect_SDK_NotifyCenter.postNotification("CENTERPOINT", new PointF(pointx, pointy));
						}
						
					}

					else if (subopcodeString.equals("05"))// 设置UUID的回复
					{
						Vispect_SDK_XuLog.e("CommandCenter","收到设置UUID的结果返回了："+resultCode);
						Vispect_SDK_NotifyCenter.postNotification("SETUUIDRESULT", resultCode);
					}
					else if (subopcodeString.equals("06"))// 获取UUID的回复
					{
						Vispect_SDK_XuLog.e("CommandCenter","收到获取UUID的结果返回了："+resultCode);
						if(Integer.valueOf(resultCode,16).intValue()==0){
							Vispect_SDK_NotifyCenter.postNotification("GETUUIDRESULT", datad);
						}else{
							Vispect_SDK_NotifyCenter.postNotification("GETUUIDRESULT",  null);
						}
						
					}
					else if (subopcodeString.equals("07"))// SD容量
					{
						Vispect_SDK_NotifyCenter.postNotification("GETSDCARDSTATUS",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else if (subopcodeString.equals("08"))// 电池电压
					{
						Vispect_SDK_NotifyCenter.postNotification("GETCELLVOLTAGE",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else if (subopcodeString.equals("09"))// 相机状态
					{
						Vispect_SDK_NotifyCenter.postNotification("GETCAMERASTATUS",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else if (subopcodeString.equals("0a"))// 485状态
					{
						Vispect_SDK_NotifyCenter.postNotification("GET485STATUS",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else if (subopcodeString.equals("0b"))// OBD升级进度
					{
						Vispect_SDK_NotifyCenter.postNotification("GETOBDUPDATAPROGRESS",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
						
					}else if (subopcodeString.equals("0c"))// 相机中心点的自动校正结果返回
					{
						Vispect_SDK_NotifyCenter.postNotification("SETCAMERACENTERPOINT", resultCode);
						
					}
					else if (subopcodeString.equals("0d"))// 中心点略低于最低点
					{
						Vispect_SDK_NotifyCenter.postNotification("CENTER_POINT_LOW", resultCode);
						
					}
					else if (subopcodeString.equals("0e"))// 启动速度校正结果返回
					{
						Vispect_SDK_NotifyCenter.postNotification("STARTSPEEDCALIBRATION", resultCode);
					}
					else if (subopcodeString.equals("0f"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(15), datad);
					}
					else if (subopcodeString.equals("10"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(16), resultCode);
					}
					else if (subopcodeString.equals("11"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(17), datad);
					}
					
					else
					{
						// Any other sub-opcode is read as camera mounting data. The body holds
						// three 2-byte fields, each after one skipped byte (hex characters 2-6,
						// 8-12 and 14-18). They are stored as strings under map keys 4, 5 and 6
						// via intToBb and byteToshort; the log line formats the same fields by
						// other routes. Nothing is posted on failure.
						if (Integer.valueOf(resultCode, 16).intValue() == 0)
						{
							StringBuffer stringBuffer = new StringBuffer();
							HashMap<Integer, String> camerInfo = new HashMap<Integer, String>();
							
							stringBuffer.append("离地的高度：");

							camerInfo.put(4,
									Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.parseInt(datad.substring(2, 6), 16))) + "");
							
							stringBuffer.append(Vispect_SDK_CodeUtil.bbToInt(
									Vispect_SDK_CodeUtil.intToBb(Integer.parseInt(datad.substring(2, 6), 16))));
							
							stringBuffer.append("         离车中心的距离：");
							
							camerInfo.put(5,
									Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.parseInt(datad.substring(8, 12), 16))) + "");
							
							stringBuffer.append(Long.valueOf(datad.substring(8, 12), 16));
							
							stringBuffer.append("         离车头的距离：");
							
							camerInfo.put(6,
									Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.parseInt(datad.substring(14, 18), 16))) + "");
							
							stringBuffer.append(Long.valueOf(datad.substring(14, 18), 16));
							
							Vispect_SDK_XuLog.d("CommandCenter", "camerInfo:"
									+ stringBuffer.toString());
							
							Vispect_SDK_NotifyCenter.postNotification(String.valueOf(34), camerInfo);
						}
						else
						{
							Vispect_SDK_XuLog.d("camerInfo RESULT FAIL");
						}
					}
					break;
				case 35: {
					// Success-only decoding of OBD and buzzer version records; a failed result
					// posts nothing.
					parseObdVersions(resultCode, datad);
					
				}
					break;
				case 36:
					// The sub-opcode picks both the record layout and the notification key. 0 and
					// 1 are name lists, 2 is a list of 29-byte entries, and 5 and 6 are lists of
					// 16-byte entries; any other sub-opcode is ignored.
					switch (Integer.valueOf(subopcodeString, 16))
					{
						case 0: {
							parseDvrNames(resultCode, datad, String.valueOf(36));
							
						}
							break;
						case 1: {
							parseDvrNames(resultCode, datad, "GETADASWARRINGVIDEOS");
							
						}
							break;
						case 2: {
							parseDvrList(resultCode, datad,
									"GETCOLLISIONVIDEOS");
						}
							break;
						case 5: {
							parseRecordList(resultCode, datad,
									"G2RECORDVIDEOS");
							
							break;
						}
						case 6: {
							parseRecordList(resultCode, datad,
									"G2ALARMVIDEOS");
						}
							break;
						default:
							break;
					}
					
					break;
				case 37:
					switch (Integer.valueOf(subopcodeString, 16))
					{
						case 2: {
							// A first body byte equal to 1 marks normal videos as unavailable. The
							// flag is stored before the notification and is taken from the body
							// even when the result code is non-zero.
							boolean isNormalVediosAvalible = Long.parseLong(
									datad.substring(0, 2), 16) != 1;
							Vispect_SDK_AppContext.getInstance()
									.setNormalVideosAvailable(isNormalVediosAvalible);
							
							Vispect_SDK_NotifyCenter.postNotification("GETDVRCONFIGURTION",
									Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
											: null);
						}
							break;
						case 4:
							// The video type is posted as an Integer parsed from the whole body as
							// hex, or null on failure.
							Vispect_SDK_NotifyCenter.postNotification("GETVIDEOSTYPE",
									Integer.valueOf(resultCode, 16).intValue() == 0 ? Integer.valueOf(datad, 16)
											: null);
							break;
						case 0:
							Vispect_SDK_NotifyCenter.postNotification(String.valueOf(37), resultCode);
							break;
						case 1:
							
							Vispect_SDK_NotifyCenter.postNotification("SETDVRCONFIGURTION", resultCode);
							break;
						
						default:
							break;
					}
					break;
				
				case 38: {
					parseVehicleSize(resultCode, datad);
				}
					
					break;
				
				case 39: {
					if (subopcodeString.equals("01"))
					{
						// Sub-opcodes 01 and 02 both post their result code to the same key,
						// "39INFO".
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(39) + "INFO", resultCode);
					}
					else if (subopcodeString.equals("02"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(39) + "INFO", resultCode);
					}
					else if (subopcodeString.equals("03"))
					{
						Vispect_SDK_NotifyCenter.postNotification("GETSENSITIVITYLEVEL", datad);
					}
					else if (subopcodeString.equals("04"))
					{
						Vispect_SDK_NotifyCenter.postNotification("GETSTARTSPEED", datad);
					}
					else if (subopcodeString.equals("05"))
					{
						Vispect_SDK_NotifyCenter.postNotification("MODIFYHMWTIME", resultCode);
					}
					else if (subopcodeString.equals("06"))
					{
						// Alert body by byte: 0 FCW event, 1 headway ×10, 2-3 vehicle distance, 4
						// LDW event, 5-6 and 7-8 left and right lane distance, 9 PDW event, 10-11
						// pedestrian distance, and 12-13 TTC when present.
						byte[] alertBytes = Vispect_SDK_CodeUtil.stringToByte(datad);
						
						ADASAlertEvent alert = new ADASAlertEvent();

						alert.setM_FCWEvent(alertBytes[0]);
						
						// Headway is one signed byte holding ten times the value, so 25 becomes
						// 2.5.
						float headway = alertBytes[1] / 10.0f;
						
						alert.setM_HMWTime(headway);
						
						byte[] vehicleDistance = Vispect_SDK_CodeUtil.subBytes(alertBytes, 2, 2);
						int mVDistance = Vispect_SDK_CodeUtil.bbToInt(vehicleDistance);
						
						// When bbToInt yields -1 it is passed through as the no-value marker; any
						// other vehicle distance is divided by 100, so 500 becomes 5.0. The lane
						// distances below divide by 1000 instead, so 1500 becomes 1.5.
						alert.setM_VDistance(mVDistance == -1 ? -1 : mVDistance / 100.0f);
						alert.setM_LDWEvent(alertBytes[4]);

						byte[] leftLaneDistance = Vispect_SDK_CodeUtil.subBytes(alertBytes, 5, 2);
						
						int mLLdistance = Vispect_SDK_CodeUtil.bbToInt(leftLaneDistance);
						
						alert.setM_LLDistance(mLLdistance == -1 ? -1 : mLLdistance / 1000.0f);
						
						byte[] rightLaneDistance = Vispect_SDK_CodeUtil.subBytes(alertBytes, 7, 2);
						
						int mRLdistance = Vispect_SDK_CodeUtil.bbToInt(rightLaneDistance);
						
						alert.setM_RLDistance(mRLdistance == -1 ? -1 : mRLdistance / 1000.0f);
						
						alert.setM_PDWEvent(alertBytes[9]);

						byte[] pedestrianDistance = Vispect_SDK_CodeUtil.subBytes(alertBytes, 10, 2);
						
						int mPdistance = Vispect_SDK_CodeUtil.bbToInt(pedestrianDistance);
						
						alert.setM_PDistance(mPdistance == -1 ? -1 : mPdistance / 100.0f);
						
						// TTC is optional: only bodies longer than 12 bytes carry it. It is read
						// as a signed short divided by 10, so 35 becomes 3.5, with -1 kept as is.
						if (alertBytes.length > 12)
						{
							byte[] TTC = Vispect_SDK_CodeUtil.subBytes(alertBytes, 12, 2);
							
							short mTTCTime = Vispect_SDK_CodeUtil.byteToshort(TTC);
							
							alert.setM_TTCTime(mTTCTime == -1 ? -1 : mTTCTime / 10.0f);
						}
						Vispect_SDK_NotifyCenter.postNotification("ADASINFO", alert);
					}
					else if (subopcodeString.equals("07"))
					{
						// The driver-event body is decoded in parseDriverEvent, which catches its
						// own errors.
						byte[] bb = Vispect_SDK_CodeUtil.stringToByte(datad);
						
						parseDriverEvent(bb);
					}
					else if (subopcodeString.equals("08"))
					{
						Vispect_SDK_NotifyCenter.postNotification("SETADASALARMRESULT", resultCode);
					}
					else if (subopcodeString.equals("09"))
					{
						Vispect_SDK_NotifyCenter.postNotification("GETADASALARMRESULT",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad
										: null);
					}
					else if (subopcodeString.equals("0a"))
					{
						Vispect_SDK_NotifyCenter.postNotification("GETHMWTIME",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
					}
					else if (subopcodeString.equals("0b"))
					{
						Vispect_SDK_NotifyCenter.postNotification("SETTTCWARVALVE", resultCode);
					}
					else if (subopcodeString.equals("0c"))
					{
						Vispect_SDK_NotifyCenter.postNotification("GETTTCWARVALVE",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
					}else if(subopcodeString.equals("0d")){
						// Sub-opcode 0d uses the variant whose type-5 debug text adds the angle.
						// Every sub-opcode not listed is decoded as a drawing-shapes frame.
						parseDrawShapesWithAngle(resultCode, datad);
					}else{
						parseDrawShapes(resultCode, datad);
					}
					break;
				}
				
				case 41:
				{
					break;
				}
				
				case 40:
					
					// Opcode 40 reads from data byte 8 to the end of the payload string, not
					// datad. On G2 it starts at byte 6 and forces the result code to "00", so
					// parseObdStatus always decodes it.
					String data2 = data.substring(8 * 2);
					
					if(Vispect_SDK_AppContext.getInstance().isG2()){
						data2 = data.substring(6 * 2);
						resultCode = "00";
					}
					
					if (subopcodeString.equals("02")) {
						Vispect_SDK_XuLog.d("收到设备周期性上传的OBD数据");
						// Sub-opcode 02 is the periodic OBD upload. It returns after decoding, so
						// parseObdStatus does not also run on the same bytes.
						parseObdVehicle(Vispect_SDK_CodeUtil.stringToByte(data2));
						return;
					}
					
					// Raw frame bytes 12-29 go along with the hex text; copyOfRange's end index is
					// exclusive, so that is 18 bytes.
					parseObdStatus(
							resultCode,
							data2,
							Arrays.copyOfRange(messageBytes, 12, 30));
					break;
					
				case 49:
					
					// Name-change replies: sub-opcode 0 is the BLE name and 1 the Wi-Fi name. The
					// posted value is 666666 on success and 555555 on failure, and other
					// sub-opcodes post nothing.
					int nameNumber = Integer.valueOf(subopcodeString, 16).intValue();
					
					int nameResult = Integer.valueOf(resultCode, 16).intValue();
					
					if(nameResult==0){
						switch (nameNumber)
						{
							case 0:
								Vispect_SDK_NotifyCenter.postNotification("BLE_NAME_MODIFY_BLE", 666666);
								break;
							case 1:
								Vispect_SDK_NotifyCenter.postNotification("BLE_NAME_MODIFY_WIFI", 666666);
								break;
								
							default:break;
						}
						
					}else{
						switch (nameNumber)
						{
							case 0:
								Vispect_SDK_NotifyCenter.postNotification("BLE_NAME_MODIFY_BLE", 555555);
								break;
							case 1:
								Vispect_SDK_NotifyCenter.postNotification("BLE_NAME_MODIFY_WIFI", 555555);
								break;
								
							default:break;
						}
					}

					break;
				case 48:
					
					// Same scheme as opcode 49 for password changes: sub-opcode 0 is the login
					// password and 1 the Wi-Fi password, with 666666 for success and 555555 for
					// failure.
					int passwordNumber = Integer.valueOf(subopcodeString, 16).intValue();
					
					int paResult = Integer.valueOf(resultCode, 16).intValue();
					
					if(paResult==0){
						switch (passwordNumber)
						{
							case 0:
								Vispect_SDK_NotifyCenter.postNotification("BLE_PASSWORD_MODIFY_LOGIN", 666666);
								break;
							case 1:
								Vispect_SDK_NotifyCenter.postNotification("BLE_PASSWORD_MODIFY_WIFI", 666666);
								break;
							default:break;
						}
						
					}else{
						switch (passwordNumber)
						{
							case 0:
								Vispect_SDK_NotifyCenter.postNotification("BLE_PASSWORD_MODIFY_LOGIN", 555555);
								break;
							case 1:
								Vispect_SDK_NotifyCenter.postNotification("BLE_PASSWORD_MODIFY_WIFI", 555555);
								break;
							default:break;
						}
					}
					
					break;
					
				case 1: {
					// Sub-opcodes 1 and 2 are ignored; any other sub-opcode is handled as the
					// login reply.
					if (1 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						break;
					}
					else if (2 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						break;
					}
					
					// The device type comes from frame byte 1, outside data, and the frame id in
					// data bytes 0-3 becomes the device id. On success a non-zero type sets
					// connect type 1 and starts the device once, guarded by isDeviceStarted. Zero
					// sets type 0 and clears the started flag.
					String deviceTypeCode = message.substring(1 * 2, 2 * 2);
					
					String deviceId = frameId;
					
					if (Integer.valueOf(resultCode, 16).intValue() == 0)
					{
						AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setDeviceId(deviceId);
						
						AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setLoggedIn(true);
						Vispect_SDK_NotifyCenter.postNotification("BLE_LOGIN_SUCCESS", "BLE_LOGIN_SUCCESS");
						
						if (Integer.valueOf(deviceTypeCode).intValue() != 0)
						{
							Vispect_SDK_AppContext.getInstance().setConnectDeviceType(1);
							
							if (!Vispect_SDK_AppContext.getInstance().isDeviceStarted())
							{
								Vispect_SDK_AppContext.getInstance().setDeviceStarted(true);
								Vispect_SDK_AppContext
										.getInstance().startDevice();
							}
						}
						else
						{
							Vispect_SDK_AppContext.getInstance().setConnectDeviceType(0);
							Vispect_SDK_AppContext.getInstance().setDeviceStarted(false);
						}
						if (loginListener != null)
						{
							loginListener.onSuccess();
						}
						
					}
					else
					{
						// On failure the link is disconnected before the listener is told why,
						// whatever the code.
						Vispect_SDK_AppContext.getInstance().getBleService()
								.disconnect(Vispect_SDK_BleService.getDeviceAddress());
						
						// A password error returns at once, so the generic onFail(1022) check
						// below never runs for it.
						if (Vispect_SDK_CodeUtil.bbToInt(passwordErrorCode) == Integer.valueOf(resultCode, 16))
						{
							if (loginListener != null)
							{
								loginListener.onPassworderro();
							}
							return;
						}
						else if (Vispect_SDK_CodeUtil.bbToInt(generalErrorCode) != Integer.valueOf(resultCode, 16) && loginListener != null)
						{
							loginListener.onFail(1022);
							
						}
					}
					break;
				}
				
				case 50:
					// Software version records; this is also where the G2 and F1 flags are
					// updated.
					parseSoftwareVersions(resultCode, datad);
					break;
				
				case 51:
					if (subopcodeString.equals("06"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(6), resultCode);
					}
					else if (subopcodeString.equals("07"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(7), datad);
					}
					break;
				
				case 103:
					if (Integer.valueOf(subopcodeString, 16).intValue() == 0) {
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(103),
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
					} else if (1 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						Vispect_SDK_NotifyCenter.postNotification("SETMARKMACHINEIPANDPORT", resultCode);
					}
					else if (2 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						Vispect_SDK_NotifyCenter.postNotification("GETMARKMACHINESSIDANDPASSWORD", Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
					}
					else if (3 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						Vispect_SDK_NotifyCenter.postNotification("SETMARKMACHINESSIDANDPASSWORD", resultCode);
					}
					else if (4 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						Vispect_SDK_NotifyCenter.postNotification("GETMARKMACHINECONNECTSTATE",  Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
					}
					else if (5 == Integer.valueOf(subopcodeString, 16).intValue())
					{
						Vispect_SDK_NotifyCenter.postNotification("GETDEVICEIP", Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
					}
					break;
				case 66:
					// Even sub-opcodes post the body and odd ones the result code, each under the
					// sub-opcode's decimal value as the key: 0a gives "10", 13 gives "19".
					// Unlisted sub-opcodes post nothing.
					if (subopcodeString.equals("00"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(0), datad);
						
					}
					else if (subopcodeString.equals("01"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(1), resultCode);
						
					}
					else if (subopcodeString.equals("02"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(2), datad);
						
					}
					else if (subopcodeString.equals("03"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(3), resultCode);
						
					}
					else if (subopcodeString.equals("04"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(4), datad);
					}
					else if (subopcodeString.equals("05"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(5), resultCode);
						
					}
					else if (subopcodeString.equals("06"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(6), datad);
					}
					else if (subopcodeString.equals("07"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(7), resultCode);
					}
					else if (subopcodeString.equals("08"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(8), datad);
					}
					else if (subopcodeString.equals("09"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(9), resultCode);
						
					}
					else if (subopcodeString.equals("0a"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(10), datad);
					}
					else if (subopcodeString.equals("0b"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(11), resultCode);
					}
					else if (subopcodeString.equals("0c"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(12), datad);
					}
					else if (subopcodeString.equals("0d"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(13), resultCode);
					}
					else if (subopcodeString.equals("0e"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(14), datad);
					}
					else if (subopcodeString.equals("0f"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(15), resultCode);
					}
					else if (subopcodeString.equals("10"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(16), datad);
					}
					else if (subopcodeString.equals("11"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(17), resultCode);
					}
					else if (subopcodeString.equals("12"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(18), datad);
					}
					else if (subopcodeString.equals("13"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(19), resultCode);
					}
					
					break;
				case 69:
					// Same even/odd pattern as opcode 66 for 00-05, but 06 and 07 post under keys
					// "22" and "23".
					if (subopcodeString.equals("00"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(0), datad);
						
					}
					else if (subopcodeString.equals("01"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(1), resultCode);

						
					}
					else if (subopcodeString.equals("02"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(2), datad);
						
					}
					else if (subopcodeString.equals("03"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(3), resultCode);
						
					}
					else if (subopcodeString.equals("04"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(4), datad);
					}
					else if (subopcodeString.equals("05"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(5), resultCode);
						
					}
					
					else if (subopcodeString.equals("06"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(22), datad);
					}
					
					else if (subopcodeString.equals("07"))
					{
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(23), resultCode);
					}
					break;
				
				case 22:
					
					break;
				case 17: {
					
					// Opcodes 17 and 18 post everything from data byte 6, that is the result code
					// and body as one string.
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(17), data.substring(6 * 2,
							bleResultDataLength * 2));
					
				}
					break;
				case 18: {
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(18), data.substring(6 * 2,
							bleResultDataLength * 2));
				}
					break;
				case 53:
					
					// Sub-opcode 0 decodes and posts a full GPS status. Sub-opcode 1 only stores
					// 22-byte GPS records in the shared holder for publishGpsSensorData.
					if(Integer.valueOf(subopcodeString, 16).intValue()==0){
						parseGpsData(resultCode, datad);
					}else if(1==Integer.valueOf(subopcodeString, 16).intValue()){
						byte[] gpsBytes=Vispect_SDK_CodeUtil.stringToByte(datad);
						gpsSenserData.setmGps(parseGpsArray(gpsBytes));
					}
					
					break;
				case 99:
					// Sub-opcodes 1 and 2 post the body, or null on failure, and return. Any other
					// sub-opcode posts the bare result code under "99".
					if (Integer.valueOf(subopcodeString, 16).intValue() == 1) {
						Vispect_SDK_NotifyCenter.postNotification("SETOBDCARID",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
						return;
					}
					if (Integer.valueOf(subopcodeString, 16).intValue() == 2) {
						Vispect_SDK_NotifyCenter.postNotification("GETOBDCARID",
								Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
						return;
					}
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(99), resultCode);
					break;
				case 100:
					// Posts sub-opcode and result code joined by a semicolon, e.g. "02;0000".
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(100),
							subopcodeString + ";" + resultCode);
					break;
				case 102:
					switch (Integer.parseInt(subopcodeString, 16))
					{
						case 0:
							Vispect_SDK_NotifyCenter.postNotification("RESETDEVICEDATA", resultCode);
							break;
						case 1:
							Vispect_SDK_NotifyCenter.postNotification("REBOOTDEVICE", resultCode);
							break;
						default:
							break;
					}
					break;
				case 104:
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(104), data.substring(6 * 2,
							bleResultDataLength * 2));
					break;
				case 105:
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(105), data.substring(6 * 2,
							bleResultDataLength * 2));
					break;
				case 106:
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(106), data.substring(6 * 2,
							bleResultDataLength * 2));
					break;
				case 161:
					Vispect_SDK_NotifyCenter.postNotification(String.valueOf(161), data.substring(6 * 2,
							bleResultDataLength * 2));
					break;
					
				  case 56:
					  if (subopcodeString.equals("00")) {
						// For opcodes 56 and 55 the get sub-opcode posts the body only on success,
						// and the set sub-opcode posts the acknowledgement. return and break end
						// the call the same way here, because nothing follows the switch but the
						// catch.
						Vispect_SDK_NotifyCenter.postNotification("GETFORKLIFTLINEPARAM", Integer.parseInt(resultCode, 16) == 0 ? datad : null);
						  return; 
					}
					 else if (subopcodeString.equals("01")) {
						Vispect_SDK_NotifyCenter.postNotification("SETFORKLIFTLINEPARAM", resultCode);
						  break; 
					}	 
					  break;
				  case 55:
						if (subopcodeString.equals("00")) {
							Vispect_SDK_NotifyCenter.postNotification("GETENTRANCEFORKPARAM", Integer.parseInt(resultCode, 16) == 0 ? datad : null);
							return; 
						} else  if (subopcodeString.equals("01")) {
							Vispect_SDK_NotifyCenter.postNotification("SETENTRANCEFORKPARAM", resultCode);
							 break;	} 
						break;
					case 52:
						Vispect_SDK_XuLog.d("CommandCenter", "Sensor信息");
						
						// Sub-opcodes 0 and 1 are only logged. Sub-opcodes 3-8 and 0a-0b post
						// result codes, and 0c-13 post the body on success, null otherwise.
						if (Integer.valueOf(subopcodeString, 16).intValue() == 0) {
							Vispect_SDK_XuLog.d("CommandCenter", "打开sensor的返回值:" + resultCode);
							return;
						}
						if (1 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_XuLog.d("CommandCenter", "关闭sensor的返回值:" + resultCode);
							return;
						}
						if (3 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_NotifyCenter.postNotification("FOUNDATIONSET", resultCode);
							return;
						}
						if (4 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_NotifyCenter.postNotification("RAPIDACCELERATIONSET", resultCode);
							return;
						}
						if (5 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_NotifyCenter.postNotification("RAPIDDECELERATIONSET", resultCode);
							return;
						}
						if (6 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_NotifyCenter.postNotification("RAPIDTURNSET", resultCode);
							return;
						}
						if (7 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_NotifyCenter.postNotification("ROLLOVERSET", resultCode);
							return;
						}
						if (8 == Integer.valueOf(subopcodeString, 16).intValue()) {
							Vispect_SDK_NotifyCenter.postNotification("COLLISIONSET", resultCode);
							return;
						}
						if (9 == Integer.valueOf(subopcodeString, 16).intValue()) {
							// Sub-opcode 9 only replaces the sensor half of the shared holder;
							// nothing is posted until publishGpsSensorData is called.
							byte[] senserBytes = Vispect_SDK_CodeUtil.stringToByte(datad);
							gpsSenserData.setmSenserArr(parseSenserArray(senserBytes));
							return;
						}
						if (subopcodeString.equals("0a")) {
							Vispect_SDK_NotifyCenter.postNotification("SETGPSSENSERCONFIGURTIONRESULT", resultCode);
							return;
						}
						if (subopcodeString.equals("0b")) {
							Vispect_SDK_NotifyCenter.postNotification("SETDRIVINGBEHAVIORCONFIGURTION", resultCode);
							return;
						}
						if (subopcodeString.equals("0c")) {
							Vispect_SDK_NotifyCenter.postNotification("GETGPSSENSERCONFIGURTIONRESULT",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("0d")) {
							Vispect_SDK_NotifyCenter.postNotification("GETDRIVINGBEHAVIORCONFIGURTION",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("0e")) {
							Vispect_SDK_NotifyCenter.postNotification("GETGPSSENSERBASICPARAMETER",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("0f")) {
							Vispect_SDK_NotifyCenter.postNotification("GETRAPIDACCELERATIONPARAMETER",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("10")) {
							Vispect_SDK_NotifyCenter.postNotification("GETRAPIDDECELERATIONPARAMETER",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("11")) {
							Vispect_SDK_NotifyCenter.postNotification("GETSHARPTURNPARAMETER",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("12")) {
							Vispect_SDK_NotifyCenter.postNotification("GETROLLOVERNPARAMETER",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						if (subopcodeString.equals("13")) {
							Vispect_SDK_NotifyCenter.postNotification("GETCOLLISIONPARAMETER",
																		Integer.valueOf(resultCode, 16).intValue() == 0 ? datad : null);
							return;
						}
						
						// Any other sub-opcode carries a raw sensor snapshot cut from the whole
						// frame, not from data: 48 bytes from frame byte 12. It is split into
						// three 16-byte blocks that the logs label accelerometer, gyroscope and
						// magnetic field.
						byte[] sensorBytes=Vispect_SDK_CodeUtil.subBytes(Vispect_SDK_CodeUtil.stringToByte(message), 12, 48); 
						
						StringBuffer sbff=new StringBuffer();
						for (byte bx :sensorBytes)
						{
							sbff.append(String.format("%02x", bx));
						}
						
						Vispect_SDK_XuLog.d("CommandCenter", "Sensor信息  s.toString():"+sbff.toString());
						
						byte[] params_gsensor_as=Vispect_SDK_CodeUtil.subBytes(sensorBytes, 0, 16);
						byte[] params_gsensor_bs=Vispect_SDK_CodeUtil.subBytes(sensorBytes, 16, 16);
						byte[] params_gsensor_cs=Vispect_SDK_CodeUtil.subBytes(sensorBytes, 32, 16);
						
						sbff.setLength(0);
						for (byte bx : params_gsensor_as)
						{
							sbff.append(String.format("%02x", bx));
						}
						
						Vispect_SDK_XuLog.d("CommandCenter", "Sensor信息  params_as:"+sbff.toString());
						
						byte[] as_x=Vispect_SDK_CodeUtil.subBytes(params_gsensor_as, 2, 4);
						
						sbff.setLength(0);
						for (byte bx : as_x)
						{
							sbff.append(String.format("%02x", bx));
						}
						
						Vispect_SDK_XuLog.d("CommandCenter", "Sensor信息  as_x:"+sbff.toString());
								
						
						// In each block the three axes are 4-byte values at offsets 2, 7 and 12,
						// each divided by 10,000,000; a raw 98000000 gives 9.8.
						float gsenserx=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_as, 2, 4))/10000000f;
						float gsensery=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_as, 7, 4))/10000000f;
						float gsenserz=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_as, 12, 4))/10000000f;
						
						
						
						Vispect_SDK_XuLog.d("CommandCenter", "加速度传感器："+gsenserx+"      "+gsensery+"   "+gsenserz);
						
						float gyroscopex=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_bs, 2, 4))/10000000f;
						float gyroscopey=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_bs, 7, 4))/10000000f;
						float gyroscopez=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_bs, 12, 4))/10000000f;
						
						Vispect_SDK_XuLog.d("CommandCenter", "陀螺仪传感器："+gyroscopex+"      "+gyroscopey+"   "+gyroscopez);
						
						float sensorx=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_cs, 2, 4))/10000000f;
						float sensory=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_cs, 7, 4))/10000000f;
						float sensorz=Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(params_gsensor_cs, 12, 4))/10000000f;
						
						// Only the accelerometer axes are posted, under map keys 1-3 on key "52";
						// gyroscope and magnetic values are only logged.
						HashMap<Integer, Float> sensorData=new HashMap<Integer, Float>();
						sensorData.put(1, gsenserx);
						sensorData.put(2, gsensery);
						sensorData.put(3, gsenserz);
						Vispect_SDK_NotifyCenter.postNotification(String.valueOf(52), sensorData);
						
						Vispect_SDK_XuLog.d("CommandCenter", "磁场传感器："+sensorx+"      "+sensory+"   "+sensorz);
						
						
						break;
				  case 81:

					  Vispect_SDK_NotifyCenter.postNotification(String.valueOf(81), data.substring(6 * 2, bleResultDataLength * 2));
					  break;

				default:
					break;
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Decodes a GPS status body given as hex text and posts a GPSData_V under key "53"; a non-zero
	 * result code posts nothing. Fixed fields fill hex characters 0-50, followed by a satellite
	 * count and 19-byte satellite records.
	 */
	private static void parseGpsData(String resultCode,String data){
		
		Vispect_SDK_XuLog.d("GPS数据："+data);
		if (Integer.parseInt(resultCode, 16) == 0)
		{
			
			// Byte 0 is the loading status, byte 1 the use status, byte 2 the loaded flag and
			// bytes 3-4 the speed. Each goes through intToBb and byteToshort into a short.
			short loading = Vispect_SDK_CodeUtil
					.byteToshort(Vispect_SDK_CodeUtil
							.intToBb(Integer.parseInt(data.substring(0, 2), 16)));
			short useStatus = Vispect_SDK_CodeUtil
					.byteToshort(Vispect_SDK_CodeUtil
							.intToBb(Integer.parseInt(data.substring(2, 4),
									16)));
			short loaded = Vispect_SDK_CodeUtil
					.byteToshort(Vispect_SDK_CodeUtil
							.intToBb(Integer.parseInt(data.substring(4, 6), 16)));
					
			short gpsspeed = Vispect_SDK_CodeUtil
					.byteToshort(Vispect_SDK_CodeUtil
							.intToBb(Integer.parseInt(data.substring(6, 10),
									16)));
			// Time is eight bytes (hex characters 10-26) parsed as a hex long.
			long gpstime = Long.parseLong(data.substring(10, 26), 16);
			
			// Longitude (characters 26-34) comes before latitude (34-42) here, the reverse of the
			// parseGpsArray record. Both are unsigned 32-bit values in millionths, so 116397000
			// gives 116.397. Altitude (42-50) goes through byteArrayToInt and is in thousandths.
			float gpslogintude = Long.parseLong(data.substring(26, 34), 16)
					/ (float) 1000000;
			
			float latitudes = Long.parseLong(data.substring(34, 42), 16)
					/ (float) 1000000;
			
			float altitude = Vispect_SDK_CodeUtil
					.byteArrayToInt(Vispect_SDK_CodeUtil
							.stringToByte(data.substring(42, 50)))
					/ (float) 1000;
			
			GPSData_V beangps = new GPSData_V();
			beangps.setLoadingStatus(loading);
			beangps.setUseStatus(useStatus);
			beangps.setLoaded(loaded);
			beangps.setSpeed(gpsspeed);
			beangps.setTime(gpstime);
			beangps.setLongitude(gpslogintude);
			beangps.setLatitude(latitudes);
			beangps.setAltitude(altitude);
			
			// The satellite count is one byte at characters 50-52; the satellite records start at
			// character 52.
			int setellitecount = Integer.parseInt(data.substring(50, 52), 16);
			beangps.setSatelliteCount(setellitecount);
			
			// each satellite takes 38 hex characters
			String setellitedata = data.substring(52);
			Vispect_SDK_XuLog.d("setellitedata："+setellitedata);
			// If the text holds fewer whole records than the count, the fix is posted with no
			// satellites at all. A count of 3 with 100 characters gives 100/38 = 2 records, so
			// none are added.
			if (setellitedata.length() / 38 < setellitecount)
			{
				Vispect_SDK_XuLog.d("GPS星数跟星的数据长度不对应");
				
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(53),
						beangps);
				
				return;
			}
			else
			{
				for (int i = 0; i < setellitecount; i++)
				{
					String satelliteInfo = setellitedata.substring(i * 38, i
							* 38 + 38);
					Vispect_SDK_XuLog.d("第" + i + "颗星：" + setellitedata);
					Satellite satellite = new Satellite();
					// Record layout in hex characters: 0-2 almanac flag, 2-4 ephemeris flag, 4-6
					// in-use flag, each true only for exactly 1. Then azimuth, height and SNR are
					// 4-byte values in hundredths (4525 gives 45.25), and TNC is a raw 4-byte
					// value.
					satellite
							.setHasAlmanac(Integer.parseInt(
									satelliteInfo.substring(0, 2), 16) == 1);
					satellite
							.setHasephemeris(Integer.parseInt(
									satelliteInfo.substring(2, 4), 16) == 1);
					satellite
							.setBeuse(Integer.parseInt(
									satelliteInfo.substring(4, 6), 16) == 1);
					satellite
							.setAzimuth(Long.parseLong(
									satelliteInfo.substring(6, 14), 16)
									/ (float) 100);
					satellite
							.setHight(Long.parseLong(
									satelliteInfo.substring(14, 22), 16)
									/ (float) 100);
					satellite
							.setSNR(Long.parseLong(
									satelliteInfo.substring(22, 30), 16)
									/ (float) 100);
					satellite
							.setTNC(Long.parseLong(
									satelliteInfo.substring(30, 38), 16));
					beangps.getSatellites().add(satellite);
				}
			}
			
			Vispect_SDK_NotifyCenter.postNotification(String.valueOf(53),
					beangps);
			
		}
	}
	
	/**
	 * Decodes the version reply into buzzer, OBD and GPS version strings, saves them to AppConfig
	 * and posts them comma-joined under "-92". Both G2 and non-G2 opcode 164 frames reach it.
	 */
	private static void parseVersionInfo(String bleResultMessage)
	{
		Vispect_SDK_XuLog.d("CommandCenter","bleResultMessage:"+bleResultMessage);
		
		byte[] data = Vispect_SDK_CodeUtil.stringToByte(bleResultMessage);
		
		// Items are 10 bytes: byte 0 is a validity flag (0x01 means present), byte 1 is skipped
		// and bytes 2-9 are the text. A 30-byte input gives three items, and a trailing partial
		// item is ignored.
		int lengthd = data.length / 10;
		// Missing or invalid items stay a single space, so the posted string always has three
		// comma-separated fields.
		String buzzerV = " ";
		String obdV = " ";
		String gpsV = " ";
		
		for (int itemPostion = 0; itemPostion < lengthd; itemPostion++)
		{
			byte valid = data[itemPostion * 10];
			if (valid == (byte) 0x01)
			{// 如果有效
				switch (itemPostion)
				{
					case 0:
						buzzerV = new String(Vispect_SDK_CodeUtil.subBytes(data,
								itemPostion * 10
										+ 2, 8));
						break;
					case 1:
						obdV = new String(Vispect_SDK_CodeUtil.subBytes(data,
								itemPostion * 10
										+ 2, 8));
						break;
					case 2:
						gpsV = new String(Vispect_SDK_CodeUtil.subBytes(data,
								itemPostion * 10
										+ 2, 8));
						break;
					
					default:
						break;
				}
			}
		}
		
		Vispect_SDK_XuLog
				.d("CommandCenter", "S款的硬件版本  buzzer：" + buzzerV + "   OBD:" + obdV
						+ "   GPS:" + gpsV);
		
		// Placeholders for missing items are saved too, replacing any earlier stored version.
		AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setObdVersion(obdV);
		AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setBuzzerVersion(buzzerV);
		AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setGpsVersion(gpsV);
		
		Vispect_SDK_NotifyCenter.postNotification(String.valueOf(-92),
				buzzerV + "," + obdV + "," + gpsV);
		
	}
	
	/**
	 * Replaces any earlier listener; passing null turns login callbacks off.
	 */
	public static void setLoginListener(BleLoginListener listener)
	{
		loginListener = listener;
		
	}
	
	/**
	 * Splits the body into 19-byte records and sorts them by the type byte into lane markings
	 * (1-4), vehicles (5) and pedestrians (6); other types are skipped. Per record: bytes 0-7 hold
	 * two corner points as shorts, byte 8 the type, 10-11 a distance, 12-13 TTC, 14-15 headway and
	 * 16-17 a vehicle id. Bytes 9 and 18 are not read here.
	 */
	private static void parseDasRecognitions(byte[] data)
	{
		DasRecognitions dasR = new DasRecognitions();
		
		DasVehicles dasVehicles = new DasVehicles();
		
		ArrayList<DasVehicle> dasVehiclelist = new ArrayList<DasVehicle>();
		
		DasLaneMarkings dasLaneMarkings = new DasLaneMarkings();
		
		ArrayList<DasLaneMarking> dasLaneMarkingList = new ArrayList<DasLaneMarking>();
		
		DasPedestrians dasPedestrians = new DasPedestrians();
		
		ArrayList<DasPedestrian> dasPedestrianList = new ArrayList<DasPedestrian>();
		
		// Bytes left over after whole records are ignored: 40 bytes give 2 records.
		int length = data.length / 19;
		
		for (int i = 0; i < length; i++)
		{
			
			byte[] deData = Vispect_SDK_CodeUtil.subBytes(data, i * 19, 19);
			
			short ax = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(
					deData, 0, 2));
			short ay = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(
					deData, 2, 2));
			
			short bx = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(
					deData, 4, 2));
			short by = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(
					deData, 6, 2));
			
			byte type = deData[8];
			
			short dx = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(
					deData, 10, 2));
			
			short ttc = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(
					deData, 12, 2));
			
			short headway = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil
					.subBytes(deData, 14, 2));
			
			int vehicleID = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(
					deData, 16, 2));
			
			switch (type)
			{
				case 1:
					DasLaneMarking ldlaneMarking = new DasLaneMarking();
					ldlaneMarking.setmType(1);
					ldlaneMarking.setmEndpointAX(ax);
					ldlaneMarking.setmEndpointAY(ay);
					ldlaneMarking.setmEndpointBX(bx);
					ldlaneMarking.setmEndpointBY(by);
					
					// Distances are multiplied by 10, so a raw 35 becomes 350. For lane markings
					// the headway field is stored as the cross speed.
					ldlaneMarking.setmXDistance(dx * 10);
					ldlaneMarking.setmCrossSpeed(headway);
					
					dasLaneMarkingList.add(ldlaneMarking);
					break;
				case 2:
					DasLaneMarking rdlaneMarking = new DasLaneMarking();
					rdlaneMarking.setmType(2);
					rdlaneMarking.setmEndpointAX(ax);
					rdlaneMarking.setmEndpointAY(ay);
					rdlaneMarking.setmEndpointBX(bx);
					rdlaneMarking.setmEndpointBY(by);
					
					rdlaneMarking.setmXDistance(dx * 10);
					rdlaneMarking.setmCrossSpeed(headway);
					
					dasLaneMarkingList.add(rdlaneMarking);
					break;
				case 3:
					DasLaneMarking fdlaneMarking = new DasLaneMarking();
					fdlaneMarking.setmType(3);
					fdlaneMarking.setmEndpointAX(ax);
					fdlaneMarking.setmEndpointAY(ay);
					fdlaneMarking.setmEndpointBX(bx);
					fdlaneMarking.setmEndpointBY(by);
					
					fdlaneMarking.setmXDistance(dx * 10);
					fdlaneMarking.setmCrossSpeed(headway);
					
					dasLaneMarkingList.add(fdlaneMarking);
					
					break;
				case 4:
					DasLaneMarking bdlaneMarking = new DasLaneMarking();
					bdlaneMarking.setmType(4);
					bdlaneMarking.setmEndpointAX(ax);
					bdlaneMarking.setmEndpointAY(ay);
					bdlaneMarking.setmEndpointBX(bx);
					bdlaneMarking.setmEndpointBY(by);
					
					bdlaneMarking.setmXDistance(dx * 10);
					bdlaneMarking.setmCrossSpeed(headway);
					dasLaneMarkingList.add(bdlaneMarking);
					break;
				case 5:
					DasVehicle dasVehicle = new DasVehicle();
					
					dasVehicle.setmLeft(ax);
					dasVehicle.setmTop(ay);
					dasVehicle.setmRight(bx);
					dasVehicle.setmBottom(by);
					// Vehicles get X distance -1 and the record distance ×10 as Y distance, plus
					// TTC, headway and the 2-byte id.
					dasVehicle.setmXDistance(-1);
					dasVehicle.setmYDistance(dx * 10);
					
					dasVehicle.setmTTC(ttc);
					dasVehicle.setmHeadway(headway);
					
					dasVehicle.setmVehicleID(vehicleID);
					dasVehiclelist.add(dasVehicle);
					
					break;
				case 6:
					DasPedestrian dasPedestrian = new DasPedestrian();
					dasPedestrian.setmLeft(ax);
					dasPedestrian.setmTop(ay);
					dasPedestrian.setmRight(bx);
					dasPedestrian.setmBottom(by);
					dasPedestrian.setmXDistance(dx * 10);
					// For pedestrians the TTC field is stored as the Y distance.
					dasPedestrian.setmYDistance(ttc);
					dasPedestrian.setmHeadway(headway);
					
					dasPedestrianList.add(dasPedestrian);
					break;
				
				default:
					break;
			}
			
			dasVehicles.setmNum(dasVehiclelist.size());
			dasVehicles.setmObjArr(dasVehiclelist
					.toArray(new DasVehicle[dasVehiclelist.size()]));
			
			dasLaneMarkings.setmNum(dasLaneMarkingList.size());
			dasLaneMarkings.setmObjArr(dasLaneMarkingList
					.toArray(new DasLaneMarking[dasLaneMarkingList.size()]));
			
			dasPedestrians.setmNum(dasPedestrianList.size());
			dasPedestrians
					.setmObjArr(dasPedestrianList
							.toArray(new DasPedestrian[dasPedestrianList
									.size()]));
			
			dasR.setmVehicle(dasVehicles);
			dasR.setmLane(dasLaneMarkings);
			dasR.setmPedestrians(dasPedestrians);
			
			Vispect_SDK_NotifyCenter.postNotification("DASRECOGNITIONS", dasR);
		}
		
	}
	
	/**
	 * Decodes the periodic OBD upload into an OBDVehicle, posts it under OBDVEHICLE, and then
	 * posts a unit-labelled map of the main values under two keys. It can also raise a turn-light
	 * notification.
	 */
	private static void parseObdVehicle(byte[] datad)
	{
		
		OBDVehicle obdVehicle = new OBDVehicle();
		
		// Layout by byte: 0-1 voltage in hundredths, 2-3 rpm, 4 speed, 5 coolant temperature, 6-7
		// instant consumption in hundredths, 8 remaining fuel percentage, 9-10 current odometer.
		// Six 4-byte totals and times follow at 11, 15, 19, 23, 27 and 31, and a 4-byte status
		// word at 35.
		obdVehicle.setM_Valtage(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil
				.subBytes(datad, 0, 2)) / 100.0F);
		obdVehicle.setM_Rate(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil
				.subBytes(datad, 2, 2)));
		// & 0xff reads the byte as 0-255, so 0xC8 gives 200 rather than -56; the temperature on
		// the next line stays signed.
		obdVehicle.setM_Speed(datad[4] & 0xff);
		obdVehicle.setM_Temperater(datad[5]);
		obdVehicle.setM_LPK(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil
				.subBytes(datad, 6, 2)) / 100.0F);
		
		obdVehicle.setM_LeftOil(datad[8] & 0xff);
		obdVehicle.setM_CurODO(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil
				.subBytes(datad, 9, 2)));
		
		obdVehicle.setM_TotalOil(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil
				.subBytes(datad, 11, 4)));
		obdVehicle.setM_TotalODO(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil
				.subBytes(datad, 15, 4)));
		obdVehicle.setM_CurDriveTime(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil
				.subBytes(datad, 19, 4)));
		obdVehicle.setM_CurIdleTime(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil
				.subBytes(datad, 23, 4)));
		obdVehicle.setM_TotalDriveTime(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil
				.subBytes(datad, 27, 4)));
		obdVehicle.setM_TotalIdleTime(Vispect_SDK_CodeUtil
				.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 31, 4)));
		obdVehicle.setM_VihecleStatus(Vispect_SDK_CodeUtil
				.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 35, 4)));
		
		// Byte 39 is the fault count, followed by one 2-byte code per fault from byte 40. Codes
		// are read only when all of them fit: 3 faults need bytes 40-45, and 39 + 6 < length holds
		// only for 46 bytes or more.
		int errorCount = datad[39] & 0xff;
		obdVehicle.setM_ErrorCount(errorCount);

		if ((errorCount > 0) && (39 + (errorCount << 1) < datad.length))
		{
			byte[] errorCodeData = Vispect_SDK_CodeUtil.subBytes(datad, 40,
					errorCount << 1);
			ArrayList<Integer> errorCodes = new ArrayList<Integer>();
			for (int i = 0, l = errorCodeData.length / 2; i < l; i++)
			{
				errorCodes.add(Integer.valueOf(Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil
						.subBytes(errorCodeData, i << 1, 2))));
			}
			obdVehicle.setM_ErrorCodeArr(errorCodes);
		}
		
		Vispect_SDK_XuLog.d("设备周期性上传的OBD数据解析完成");
		Vispect_SDK_NotifyCenter.postNotification("OBDVEHICLE",
				obdVehicle);
		
		StringBuffer stringBuffer = new StringBuffer();
		
		HashMap<Integer, String> carInfo = new HashMap<Integer, String>();
		
		// The map keys match those parseObdStatus uses, so listeners on key "40" see the same keys
		// from either source. Values carry their unit as text.
		carInfo.put(2816, obdVehicle.getM_Valtage() + "V");
		stringBuffer.append("       电压:" + obdVehicle.getM_Valtage() + "V");
		
		carInfo.put(2048, obdVehicle.getM_Rate() + "rpm");
		stringBuffer.append("       发动机转速:" + obdVehicle.getM_Rate() + "rpm");
		
		carInfo.put(2304, obdVehicle.getM_Speed() + "KM/H");
		stringBuffer.append("       车速:" + obdVehicle.getM_Speed() + "KM/H");
		
		carInfo.put(1792,
				obdVehicle.getM_Temperater() + "℃");
		stringBuffer.append("       冷却液温度:" + obdVehicle.getM_Temperater() + "℃");
		
		carInfo.put(3072,
				Vispect_SDK_XuString.formatFloatNumber2(obdVehicle.getM_LPK()) + "L");// 瞬时油耗
		stringBuffer.append("       瞬时油耗:" + obdVehicle.getM_LPK() + "L");
		
		carInfo.put(3584, obdVehicle.getM_TotalODO()
				+ "KM");// 总里程
		stringBuffer.append("       总里程:" + obdVehicle.getM_TotalODO() + "KM");
		
		carInfo.put(3840, obdVehicle.getM_TotalOil()
				+ "L");// 累计耗油量
		stringBuffer.append("       累计耗油量:" + obdVehicle.getM_TotalOil() + "L");
		
		carInfo.put(2560,
				obdVehicle.getM_LeftOil() + "%");// 剩余流量
		stringBuffer.append("       剩余流量:" + obdVehicle.getM_LeftOil() + "%");
		
		carInfo.put(7936, obdVehicle.getM_VihecleStatus() + "");// 左右转向
		stringBuffer.append("       左右转向:" + obdVehicle.getM_VihecleStatus());
		
		// Turn lights come from bits 0x08 and 0x10 of the first two bytes that intToByteArray
		// returns for the status word. Only one bit set raises a notification; with both set
		// (0x18) the switch raises none.
		byte[] vihecleStatus = Vispect_SDK_CodeUtil.intToByteArray(obdVehicle
				.getM_VihecleStatus());
		
		switch (Vispect_SDK_CodeUtil.bbToInt(new byte[] { vihecleStatus[0], vihecleStatus[1] }) & 0x0018)
		{
			case 8:
				Vispect_SDK_NotifyCenter.postNotification("OBDCRACKVALUEPOST", "LIGHTLEFT");
				
				break;
			case 0x0010:
				Vispect_SDK_NotifyCenter.postNotification("OBDCRACKVALUEPOST", "LIGHTRIGHT");
				
				break;
			default:
				break;
		}
		// The same map is posted under two keys, so listeners on either key get the values.
		Vispect_SDK_NotifyCenter.postNotification("GETCARINFODATABYF1", carInfo);
		Vispect_SDK_NotifyCenter.postNotification(String.valueOf(40), carInfo);
		Vispect_SDK_XuLog.e("CommandCenter", "车况的数据："
				+ stringBuffer.toString());
		
		return;
		
	}
	
	/**
	 * Posts a new GPSSenserDatas holding the GPS and sensor arrays last stored by opcodes 53/01
	 * and 52/09. Each half keeps its last value until its own frame arrives again.
	 */
	public static void publishGpsSensorData(){
		
		GPSSenserDatas ncData=new GPSSenserDatas();
		ncData.setmGps(gpsSenserData.getmGps());
		ncData.setmSenserArr(gpsSenserData.getmSenserArr());
		
		Vispect_SDK_NotifyCenter.postNotification("GPSANDSENSORVALUE", ncData);
		
		return;
		
	}

	/**
	 * Decodes a driving-behaviour event (id, type, time, duration, GPS and sensor records, video
	 * info) and posts it under DRIVEREVENT. Any exception ends decoding without posting; the final
	 * log line runs either way.
	 */
	private static void parseDriverEvent(byte[] bb)
	{

		Log.e("CommandCenter", "开始处理国脉版本的驾驶行为事件数据  data："	+ Vispect_SDK_CodeUtil.bytesToString(bb));

		try
		{
			DriverEvent driverEvent = new DriverEvent();
			
			driverEvent.setmNO(Vispect_SDK_CodeUtil
					.bbbbToint(Vispect_SDK_CodeUtil.subBytes(bb, 0, 4)));
			
			driverEvent.setmType(bb[4]);
			
			// Bytes 5-10 are the year (two digits, prefixed with "20"), month, day, hour, minute
			// and second as plain decimal numbers. parseDateTime gives null if the text does not
			// parse.
			String timeString = "20" + bb[5] + "-" + bb[6] + "-" + bb[7] + " "
					+ bb[8] + ":" + bb[9] + ":" + bb[10];

			Date time = parseDateTime(timeString);

			driverEvent.setmTime(time);
			
			driverEvent.setmContinueTime(Vispect_SDK_CodeUtil
					.bbToInt(Vispect_SDK_CodeUtil.subBytes(bb, 11, 2)));

			// 解析GPS队列

			driverEvent.setmGPSDataCount(bb[13]);

			// GPS records are 22 bytes from byte 14. The sensor count byte follows at 14 +
			// gpsCount*22, then 18-byte sensor records, a video-save byte, a video-count byte and
			// 29-byte video entries. With 2 GPS records and 1 sensor record: sensor count at 58,
			// sensors at 59-76, video-save at 77, video count at 78, entries from 79.
			if (bb[13] > 0)
			{
				driverEvent.setmGpsArr(parseGpsArray(Vispect_SDK_CodeUtil
						.subBytes(bb, 14, bb[13] * 22)));
			}

			// 解析Senser队列

			byte senserLength = bb[14 + bb[13] * 22];

			driverEvent.setmSenserDataCount(senserLength);

			if (senserLength > 0)
			{
				driverEvent.setmSenserArr(parseSenserArray(Vispect_SDK_CodeUtil
						.subBytes(bb, 14 + bb[13] * 22 + 1, senserLength * 18)));
			}

			driverEvent
					.setmVideoSave(bb[14 + bb[13] * 22 + 1 + senserLength * 18]);

			driverEvent.setmVideoCount(bb[14 + bb[13] * 22 + 1 + senserLength
					* 18 + 1]);
			
			byte[] videoNames=Vispect_SDK_CodeUtil.subBytes(bb, 14 + bb[13] * 22 + 1 + senserLength * 18 + 2, bb.length-(14 + bb[13] * 22 + 1 + senserLength * 18 + 2));
			
			ArrayList<String> vNameList=new ArrayList<String>();
			
			// Each video entry is a 28-byte name and a 1-byte state, joined as "name,state". Bytes
			// short of a full entry are ignored.
			int videoNameCount=videoNames.length/29;
			
			for (int n = 0; n < videoNameCount; n++)
			{
				byte[] exceptData=Vispect_SDK_CodeUtil.subBytes(videoNames,n*29, 28);
				
				String videoName=new String(exceptData);
				videoName+=","+new String(Vispect_SDK_CodeUtil.subBytes(videoNames, n*29+28, 1));
				
				vNameList.add(videoName);
				
			}
			
			driverEvent.setsAddrArr(vNameList);
			
			Vispect_SDK_NotifyCenter.postNotification("DRIVEREVENT",driverEvent);

		}
		catch (Exception e)
		{

			// Only the message is logged; no partial event is posted.
			Log.e("CommandCenter", "处理国脉版本的驾驶行为事件数据发生错误："
					+ e.getLocalizedMessage());

		}
		
		Log.e("CommandCenter", "处理国脉版本的驾驶行为事件数据结束");

	}

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" text with a new formatter on each call, and returns null on any
	 * failure instead of throwing.
	 */
	private static Date parseDateTime(String time)
	{
		try
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return format.parse(time);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 22-byte records: 0-3 time, 4-7 latitude, 8-11 longitude, 12-15 altitude (each in
	 * millionths), 16 status, 17-18 direction, 19 speed, 20 satellites used, 21 satellites in
	 * view. The array length is bb.length/22, so 50 bytes give 2 entries and the last 6 bytes are
	 * ignored; an empty input gives an empty array.
	 */
	private static GPSData[] parseGpsArray(byte[] bb)
	{
		GPSData[] gpsArr=new GPSData[bb.length/22];
		
		for (int i = 0; i < bb.length/22; i++)
		{
			byte[] datad=Vispect_SDK_CodeUtil.subBytes(bb, i*22, 22);
			
			GPSData gpsData=new GPSData();
			gpsData.setM_Time(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 0, 4)));
			gpsData.setM_Latitude(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 4, 4))/1000000.0);
			gpsData.setM_Longitude(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 8, 4))/1000000.0);
			gpsData.setM_Altitude(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 12, 4))/1000000.0);
			gpsData.setM_Status(datad[16]);
			gpsData.setM_Direct(Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil.subBytes(datad, 17, 2)));
			gpsData.setM_Speed(datad[19]);
			gpsData.setM_StarNum(datad[20]);
			gpsData.setM_StarInViewNum(datad[21]);
			
			gpsArr[i]=gpsData;
		}

		return gpsArr;

	}

	/**
	 * 18-byte records: acceleration x, y and z are 2-byte shorts at 0, 2 and 4, and gyroscope x, y
	 * and z are 4-byte values at 6, 10 and 14, all unscaled. 36 bytes give 2 entries, and leftover
	 * bytes are ignored.
	 */
	private static SenserData[] parseSenserArray(byte[] bb)
	{
		SenserData[] senserArr=new SenserData[bb.length/18];
		
		  Vispect_SDK_XuLog.e("CommandCenter","senser byte array：：" +Vispect_SDK_CodeUtil.bytesToString(bb) );  
		for (int i = 0; i < bb.length/18; i++)
		{
			byte[] datad=Vispect_SDK_CodeUtil.subBytes(bb, i*18, 18);
			
			SenserData senser=new SenserData();
			senser.setmAccelerationX(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(datad, 0, 2)));
			senser.setmAccelerationY(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(datad, 2, 2)));
			senser.setmAccelerationZ(Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil.subBytes(datad, 4, 2)));
			
			senser.setmGyroscopeX(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 6, 4)));
			senser.setmGyroscopeY(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 10, 4)));
			senser.setmGyroscopeZ(Vispect_SDK_CodeUtil.bbbbToint(Vispect_SDK_CodeUtil.subBytes(datad, 14, 4)));
			
			senserArr[i]=senser;
		}

		return senserArr;

	}
	
	/**
	 * On G2 only the first byte of the given hex text (its first two characters) is posted, as a
	 * one-element list under key "64"; handleMessage passes the result-code field here. Otherwise
	 * the text is read as a frame whose byte 1 must be 40 hex (64). Bytes from 3 up to three bytes
	 * before the end are then posted as a byte list. Errors are logged, not thrown.
	 */
	public static void parseAdasData(String data){
		
		try {
			if(Vispect_SDK_AppContext.getInstance().isG2()){
				ArrayList<Byte> adasDatas = new ArrayList<Byte>();
				adasDatas.add(Integer.valueOf(data.substring(0, 2),16).byteValue());
				
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(64),
						adasDatas);
				return;
			}
			
			String opcodeString=data.substring(2,4);
			
			int opcode=Integer.valueOf(opcodeString,16).intValue();
			
			if (opcode != 64)
			{
				return;
			}
			
			String contentData0 = data.substring(6, data.length() - 6);

			int content0Length = contentData0.length() / 2;
			
			ArrayList<Byte> adasDatas = new ArrayList<Byte>();
			for (int i = 0; i < content0Length; i++)
			{
				String subStr = contentData0.substring(0 + 2 * i, 2 + 2 * i);
				adasDatas.add(Integer.valueOf(subStr, 16).byteValue());
			}
			
			Vispect_SDK_NotifyCenter.postNotification(String.valueOf(64),
					adasDatas);
		} catch (Exception e) {
			
			e.printStackTrace();
			
			Vispect_SDK_XuLog.e("CommandCenter", "解析ADAS数据出错!");
			
		}
		
	}

	
	/**
	 * Replaces any earlier Wi-Fi listener; null turns the callbacks off while credentials are
	 * still saved.
	 */
	public static void setWifiOpenListener(OnWifiOpenListener listener)
	{
		wifiListener = listener;
		
	}

	/**
	 * Reads width, height and length as unsigned 2-byte values at hex characters 2-6, 8-12 and
	 * 14-18; the byte before each field is skipped. They are posted as decimal strings under map
	 * keys 1, 2 and 3 on key "33"; a non-zero result posts nothing. Characters 2-6 "00B4" give a
	 * width of "180".
	 */
	private static void parseVehicleSize(String resultCode, String datad)
	{
		switch (Integer.valueOf(resultCode, 16))
		{
			case 0:
				StringBuffer stringBuffer = new StringBuffer();

				HashMap<Integer, String> carInfoSize = new HashMap<Integer, String>();
				
				carInfoSize
						.put(1, Long.valueOf(datad.substring(2, 6), 16) + "");
				stringBuffer.append("车宽：");
				stringBuffer.append(Long.valueOf(datad.substring(2, 6), 16));
				
				carInfoSize
						.put(2, Long.valueOf(datad.substring(8, 12), 16) + "");
				stringBuffer.append("        车高：");
				stringBuffer.append(Long.valueOf(datad.substring(8, 12), 16));
				
				carInfoSize.put(3, Long.valueOf(datad.substring(14, 18), 16)
						+ "");
				stringBuffer.append("        车长：");
				stringBuffer.append(Long.valueOf(datad.substring(14, 18), 16));
				
				Vispect_SDK_NotifyCenter.postNotification(
						String.valueOf(33), carInfoSize);
				
				break;
			default:
				break;
		}
	}

	/**
	 * The body is a list of 18-byte records (36 hex characters): a 2-byte type and 16 bytes of
	 * text, trimmed. Type 0 fills the OBD version and type 1 the buzzer version; other types are
	 * skipped. Both are saved, empty when absent, and posted as "buzzer,obd," with a trailing
	 * comma. A failed result does nothing.
	 */
	private static void parseObdVersions(String resultCode, String datad)
	{
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0)
		{
			
			StringBuffer stringBuffer = new StringBuffer();
			String obd_version = "";
			String system_version = "";
			
			int count = datad.length() / 36;
			for (int i = 0; i < count; i++)
			{
				
				String singdata = datad.substring(i * 36, i * 36 + 36);
				int type = Integer.valueOf(singdata.substring(0, 4), 16);
				switch (type)
				{
					case 0:
						obd_version = new String(
								Vispect_SDK_CodeUtil.stringToByte(singdata.substring(
										4, 4 + 32))).trim();
						stringBuffer.append("OBD版本：" + obd_version);
						
						break;
					case 1:
						system_version = new String(
								Vispect_SDK_CodeUtil.stringToByte(singdata.substring(
										4, 4 + 32))).trim();
						stringBuffer.append("      Buzzer版本：" + system_version);
						
						break;
				}
				
			}
			
			AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setObdVersion(obd_version);
			AppConfig.getInstance(Vispect_SDK_AppContext.getInstance().getContext()).setBuzzerVersion(system_version);
			
			Vispect_SDK_NotifyCenter.postNotification(String.valueOf(35),
					system_version + "," + obd_version + ",");
		}
	}

	/**
	 * On success the body's first two bytes give the entry count and the rest holds 29-byte
	 * entries, posted as a DVRInfo list under the given key. A non-zero result posts null under
	 * the same key.
	 */
	private static void parseDvrList(String resultCode, String datad,
			String type)
	{
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0)
		{// 0:表示成功，非零表示错误码
			byte[] bb = Vispect_SDK_CodeUtil.stringToByte(datad);
			
			int total = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil
					.subBytes(bb, 0, 2));
			
			byte[] cc = Vispect_SDK_CodeUtil.subBytes(bb, 2, bb.length - 2);

			ArrayList<DVRInfo> dvrInfos = new ArrayList<DVRInfo>();

			// The loop count comes from the 2-byte header, not the body length. Entry i is 28 name
			// bytes at i*29 followed by one state byte, so entry 2 has its name at 58-85 and its
			// state at 86.
			for (int i = 0; i < total; i++)
			{
				DVRInfo vedioFile = new DVRInfo();
				vedioFile.setName(new String(Vispect_SDK_CodeUtil.subBytes(cc,
						i * 29, 28)));
				vedioFile.setState(new String(Vispect_SDK_CodeUtil.subBytes(cc,
						i * 29 + 28, 1)));
				dvrInfos.add(vedioFile);
			}
			Vispect_SDK_NotifyCenter.postNotification(type, dvrInfos);
		}
		else
		{
			Vispect_SDK_NotifyCenter.postNotification(type, null);
		}
	}

	/**
	 * Same header-count scheme as parseDvrList, but with 16-byte entries: 14 name bytes, one
	 * result byte and one cmd byte. A non-zero result posts null.
	 */
	private static void parseRecordList(String resultCode, String datad,
			String type)
	{
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0)
		{// 0:表示成功，非零表示错误码
			byte[] bb = Vispect_SDK_CodeUtil.stringToByte(datad);

			int total = Vispect_SDK_CodeUtil.bbToInt(Vispect_SDK_CodeUtil
					.subBytes(bb, 0, 2));

			byte[] cc = Vispect_SDK_CodeUtil.subBytes(bb, 2, bb.length - 2);
			
			ArrayList<DvrItem> dvrItems = new ArrayList<DvrItem>();
			for (int i = 0; i < total; i++)
			{
				DvrItem item = new DvrItem();
				// i << 4 is i*16, so entry 2 has its name at 32-45, result at 46 and cmd at 47.
				item.setName(new String(Vispect_SDK_CodeUtil.subBytes(cc, i << 4, 14)));
				item.setResult(new String(Vispect_SDK_CodeUtil.subBytes(cc, (i << 4) + 14, 1)));
				item.setCmd(new String(Vispect_SDK_CodeUtil.subBytes(cc, (i << 4) + 15, 1)));
				dvrItems.add(item);
			}
			Vispect_SDK_NotifyCenter.postNotification(type, dvrItems);

		}
		else
		{
			Vispect_SDK_NotifyCenter.postNotification(type, null);
		}
	}

	/**
	 * Turns the whole body into text with codeToString and cuts names from it; the entry count is
	 * the hex length over 30. Entry i takes 14 characters from position i*15+2 as the name and the
	 * character at i*15+16 as the state, so entry 1 reads 17-30 and 31. A non-zero result posts
	 * null under the given key.
	 */
	private static void parseDvrNames(String resultCode, String datad,String type)
	{
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0)
		{// 0:表示成功，非零表示错误码

			String name = Vispect_SDK_CodeUtil.codeToString(datad);
			int total = datad.length() / 30;
			
			ArrayList<DVRInfo> dvrInfos = new ArrayList<DVRInfo>();
			for (int i = 0; i < total; i++)
			{
				String fileName = name.substring(i * 15 + 2, i * 15 + 16);
				String fileSize = name.substring(i * 15 + 16, i * 15 + 17);
				
				DVRInfo vedioFile = new DVRInfo();
				vedioFile.setName(fileName);
				vedioFile.setState(fileSize);
				dvrInfos.add(vedioFile);
			}
			Vispect_SDK_NotifyCenter.postNotification(type, dvrInfos);
		}
		else
		{
			Vispect_SDK_NotifyCenter.postNotification(type, null);
		}
	}
	
	/**
	 * On success it first fills the recognition beans, then, if drawing is enabled, turns the same
	 * records into DrawShape objects with colours and optional text.
	 */
	private static void parseDrawShapes(String resultCode, String datad) {
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0) {
			byte[] data=Vispect_SDK_CodeUtil.stringToByte(datad);
			// parseDasRecognitions runs on every successful frame, even when drawing is disabled;
			// the shapes below are built only when isDrawShapeEnabled is true.
			parseDasRecognitions(data);
			if (Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled()) {
				ArrayList<DrawShape> dasShapeArr = new ArrayList<DrawShape>();
				ArrayList<byte[]> dasShapeArr_tag = new ArrayList<byte[]>();
				// Records are 38 hex characters (19 bytes): four shorts for two points, then type,
				// sub-type, x distance, y distance, TTC and cross-point distance (2 bytes each),
				// and a colour byte. Every record yields a shape, even with an unknown type, so
				// the shape list and tag list stay index-aligned.
				for (int i = 0; i < datad.length() / 38; i++) {

					DrawShape shape = new DrawShape();

					short ax = Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.stringToByte(datad.substring(i * 38, i * 38 + 4)));
					short ay = Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.stringToByte(datad.substring(i * 38 + 4, i * 38 + 8)));

					short bx = Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.stringToByte(datad.substring(i * 38 + 8, i * 38 + 12)));
					short by = Vispect_SDK_CodeUtil.byteToshort(
							Vispect_SDK_CodeUtil.stringToByte(datad.substring(i * 38 + 12, i * 38 + 16)));

					byte[] type_sub_type = new byte[2];

					byte type = Integer.valueOf(datad.substring(i * 38 + 16, i * 38 + 18), 16).byteValue();

					byte sub_type = Integer.valueOf(datad.substring(i * 38 + 18, i * 38 + 20), 16).byteValue();

					short xDistance = Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.valueOf(datad.substring(i * 38 + 20, i * 38 + 24), 16)));

					short yDistance =  Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.valueOf(datad.substring(i * 38 + 24, i * 38 + 28), 16)));

					short TTC =  Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.valueOf(datad.substring(i * 38 + 28, i * 38 + 32), 16)));

					short crossPointDistance = Vispect_SDK_CodeUtil
							.byteToshort(Vispect_SDK_CodeUtil.intToBb(Integer.valueOf(datad.substring(i * 38 + 32, i * 38 + 36), 16)));

					// Colour byte: 0, 2 and unknown values draw green, 1 blue and 3 red. Only the
					// lane types map 126 to yellow.
					int color = Integer.parseInt(datad.substring(i * 38 + 36, i * 38 + 38), 16);

					shape.setX0(ax);
					shape.setY0(ay);
					shape.setX1(bx);
					shape.setY1(by);

					type_sub_type[0] = type;
					type_sub_type[1] = sub_type;
					// Types 1 and 2 become dashed lines and 3 and 4 solid lines (shape type 0).
					// Types 5 and 6 become shape type 1.
					switch (type) {
					case 1: // 车道线

						shape.setType(0);
						
						shape.setDashed(true);
						
						if(textOverlayEnabled)shape.setTextStr("X:"+ formatTwoDecimals(xDistance / 100.0f) + " T:"
								+ formatTwoDecimals(yDistance / 100.0f));
						
						switch (color) {
						case 0:
							shape.setColor(Color.GREEN);
							break;
						case 1:
							shape.setColor(Color.BLUE);

							break;
						case 2:
							shape.setColor(Color.GREEN);

							break;
						case 3:
							shape.setColor(Color.RED);

							break;
						case 126:

							shape.setColor(Color.YELLOW);
							break;
						default:

							shape.setColor(Color.GREEN);
							break;
						}
						
						break;
					case 2:
						
						shape.setType(0);
						
						shape.setDashed(true);
						
						if(textOverlayEnabled)shape.setTextStr("X:"+ formatTwoDecimals(xDistance / 100.0f) + " T:"
								+ formatTwoDecimals(yDistance / 100.0f));
						
						switch (color) {
						case 0:
							shape.setColor(Color.GREEN);
							break;
						case 1:

							shape.setColor(Color.BLUE);
							break;
						case 2:

							shape.setColor(Color.GREEN);
							break;
						case 3:

							shape.setColor(Color.RED);
							break;
						case 126:

							shape.setColor(Color.YELLOW);
							break;
						default:

							shape.setColor(Color.GREEN);
							break;
						}
						
						break;

					case 3:
						
						shape.setType(0);
						
						shape.setDashed(false);
						
						if(textOverlayEnabled)shape.setTextStr("X:"+ formatTwoDecimals(xDistance / 100.0f) + " T:"
								+ formatTwoDecimals(yDistance / 100.0f));
						
						switch (color) {

						case 0:

							shape.setColor(Color.GREEN);
							break;
						case 1:

							shape.setColor(Color.BLUE);
							break;
						case 2:

							shape.setColor(Color.GREEN);
							break;
						case 3:

							shape.setColor(Color.RED);
							break;
						case 126:

							shape.setColor(Color.YELLOW);
							break;
						default:

							shape.setColor(Color.GREEN);
							break;
						}
						
						break;
					case 4:
						
						shape.setType(0);
						
						shape.setDashed(false);
						
						if(textOverlayEnabled)shape.setTextStr("X:"+ formatTwoDecimals(xDistance / 100.0f) + " T:"
								+ formatTwoDecimals(yDistance / 100.0f));
						
						switch (color) {
						case 0:

							shape.setColor(Color.GREEN);
							break;
						case 1:

							shape.setColor(Color.BLUE);
							break;
						case 2:

							shape.setColor(Color.GREEN);

							break;
						case 3:

							shape.setColor(Color.RED);

							break;
						case 126:

							shape.setColor(Color.YELLOW);
							break;
						default:

							shape.setColor(Color.GREEN);
							break;
						}
						
						break;
					case 5:

						shape.setType(1);
						
						shape.setDashed(false);
						
						// Without the overlay, the label is TTC/100 to one decimal plus the x
						// distance/100 in metres. TTC 250 and x distance 1234 give "2.5s
						// 12.3m". The overlay form shows both distances ×10 instead.
						if(textOverlayEnabled){shape.setTextStr("Y:"+xDistance*10+"X:"+crossPointDistance*10);}else{
							
							String ttStr=String.valueOf(formatOneDecimal(TTC / 100.0f)) + "s";
							
							// A TTC that formats to 99.9s or -1.0s, such as raw 9990 or -100, is
							// blanked, so only the distance shows.
							if(ttStr.equals("99.9s") || ttStr.equals("-1.0s"))ttStr="  ";
							
							shape.setTextStr(ttStr
									+ "     "
									+ String.valueOf(formatOneDecimal(xDistance / 100.0f)) + "m");
						}

						switch (color) {
						case 0:

							shape.setColor(Color.GREEN);
							break;
						case 1:

							shape.setColor(Color.BLUE);
							break;
						case 2:

							shape.setColor(Color.GREEN);
							break;
						case 3:

							shape.setColor(Color.RED);
							break;
						default:

							shape.setColor(Color.GREEN);
							break;
						}
						break;
					case 6:
						
						shape.setType(1);
						
						shape.setDashed(false);
						
						if(textOverlayEnabled)shape.setTextStr("H:"+ formatTwoDecimals(TTC / 100.0f) + " Y:" + formatTwoDecimals(yDistance / 100.0f));
						
						switch (color) {
						case 0:

							shape.setColor(Color.GREEN);
							break;
						case 1:

							shape.setColor(Color.BLUE);
							break;
						case 2:

							shape.setColor(Color.GREEN);
							break;
						case 3:

							shape.setColor(Color.RED);
							break;
						default:

							shape.setColor(Color.GREEN);
							break;
						}
						break;
					default:
						break;
					}

					// Unknown types are still added with default drawing fields, which keeps the
					// two lists the same length.
					dasShapeArr.add(shape);
					// type and sub type of each shape
					dasShapeArr_tag.add(type_sub_type);
				}

				// The tag list of type/sub-type pairs is posted first, under "39", then the shapes
				// under "39169".
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(39),dasShapeArr_tag);

				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(39169),dasShapeArr);
			}

		} else {

			// On a failed result, and only when drawing is enabled, two zero-length shapes at the
			// origin are posted in place of real ones. No tag list is sent.
			if (Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled()) {
				ArrayList<DrawShape> dasShapeArr = new ArrayList<DrawShape>();
				DrawShape ss = new DrawShape();
				ss.setColor(0xFFFFFF);
				ss.setDashed(true);
				ss.setStroke_width(1.0f);
				ss.setType(0);
				ss.setX0(0);
				ss.setY0(0);
				ss.setX1(0);
				ss.setY1(0);
				dasShapeArr.add(ss);

				DrawShape ss1 = new DrawShape();
				ss1.setColor(0xFFFFFF);
				ss1.setDashed(true);
				ss1.setStroke_width(1.0f);
				ss1.setType(0);
				ss1.setX0(0);
				ss1.setY0(0);
				ss1.setX1(0);
				ss1.setY1(0);
				dasShapeArr.add(ss1);
				Vispect_SDK_NotifyCenter.postNotification(String.valueOf(39169), dasShapeArr);
			}

		}

	}

    /**
     * Same decoding, colours and notifications as parseDrawShapes, including the call to
     * parseDasRecognitions. The only difference is the type-5 overlay text, which appends the raw
     * y-distance field after "angel:".
     */
    private static void parseDrawShapesWithAngle(final String resultCode, final String datad) {
        final int resultcode = Integer.valueOf(resultCode, 16).intValue();
        if (resultcode == 0) {
            final byte[] data=Vispect_SDK_CodeUtil.stringToByte(datad);
            parseDasRecognitions(data);
            if (Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled()) {
                final ArrayList<DrawShape> dasShapeArr = new ArrayList<DrawShape>();
                final ArrayList<byte[]> dasShapeArr_tag = new ArrayList<byte[]>();
                for (int i = 0; i < datad.length() / 38; i++) {
                    final DrawShape shape = new DrawShape();
                    final short ax = Vispect_SDK_CodeUtil
                        .byteToshort(
                            Vispect_SDK_CodeUtil.stringToByte(datad.substring(i * 38, i * 38 + 4)));
                    final short ay = Vispect_SDK_CodeUtil
                        .byteToshort(Vispect_SDK_CodeUtil
                            .stringToByte(datad.substring(i * 38 + 4, i * 38 + 8)));
                    final short bx = Vispect_SDK_CodeUtil
                        .byteToshort(Vispect_SDK_CodeUtil
                            .stringToByte(datad.substring(i * 38 + 8, i * 38 + 12)));
                    final short by = Vispect_SDK_CodeUtil.byteToshort(
                        Vispect_SDK_CodeUtil.stringToByte(datad.substring(i * 38 + 12, i * 38 + 16)));

                    final byte type = Integer.valueOf(datad.substring(i * 38 + 16, i * 38 + 18), 16)
                        .byteValue();
                    final byte[] type_sub_type = new byte[2];
                    final byte sub_type = Integer
                        .valueOf(datad.substring(i * 38 + 18, i * 38 + 20), 16).byteValue();

                    final short xDistance = Vispect_SDK_CodeUtil
                        .byteToshort(Vispect_SDK_CodeUtil
                            .intToBb(Integer.valueOf(datad.substring(i * 38 + 20, i * 38 + 24), 16)));
                    final short yDistance = Vispect_SDK_CodeUtil
                        .byteToshort(Vispect_SDK_CodeUtil
                            .intToBb(Integer.valueOf(datad.substring(i * 38 + 24, i * 38 + 28), 16)));

                    final short TTC = Vispect_SDK_CodeUtil
                        .byteToshort(Vispect_SDK_CodeUtil
                            .intToBb(Integer.valueOf(datad.substring(i * 38 + 28, i * 38 + 32), 16)));
                    final short crossPointDistance = Vispect_SDK_CodeUtil.byteToshort(Vispect_SDK_CodeUtil
                        .intToBb(Integer.valueOf(datad.substring(i * 38 + 32, i * 38 + 36), 16)));

                    final int color = Integer.parseInt(datad.substring(i * 38 + 36, i * 38 + 38), 16);

                    shape.setX0(ax);
                    shape.setY0(ay);
                    shape.setX1(bx);
                    shape.setY1(by);

                    type_sub_type[0] = type;
                    type_sub_type[1] = sub_type;

                    switch (type) {
                        case 1: // 车道线
                            shape.setType(0);
                            shape.setDashed(true);
                            if (textOverlayEnabled) {
                                shape.setTextStr(
                                    "X:" + formatTwoDecimals(xDistance / 100.0f) + " T:"
                                        + formatTwoDecimals(yDistance / 100.0f));
                            }
                            switch (color) {
                                case 0:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 1:
                                    shape.setColor(Color.BLUE);
                                    break;
                                case 2:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 3:
                                    shape.setColor(Color.RED);
                                    break;
                                case 126:
                                    shape.setColor(Color.YELLOW);
                                    break;
                                default:
                                    shape.setColor(Color.GREEN);
                                    break;
                            }
                            break;
                        case 2:
                            shape.setType(0);
                            shape.setDashed(true);
                            if (textOverlayEnabled) {
                                shape.setTextStr(
                                    "X:" + formatTwoDecimals(xDistance / 100.0f) + " T:"
                                        + formatTwoDecimals(yDistance / 100.0f));
                            }
                            switch (color) {
                                case 0:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 1:
                                    shape.setColor(Color.BLUE);
                                    break;
                                case 2:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 3:
                                    shape.setColor(Color.RED);
                                    break;
                                case 126:
                                    shape.setColor(Color.YELLOW);
                                    break;
                                default:
                                    shape.setColor(Color.GREEN);
                                    break;
                            }
                            break;
                        case 3:
                            shape.setType(0);
                            shape.setDashed(false);
                            if (textOverlayEnabled) {
                                shape.setTextStr(
                                    "X:" + formatTwoDecimals(xDistance / 100.0f) + " T:"
                                        + formatTwoDecimals(yDistance / 100.0f));
                            }
                            switch (color) {
                                case 0:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 1:
                                    shape.setColor(Color.BLUE);
                                    break;
                                case 2:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 3:
                                    shape.setColor(Color.RED);
                                    break;
                                case 126:
                                    shape.setColor(Color.YELLOW);
                                    break;
                                default:
                                    shape.setColor(Color.GREEN);
                                    break;
                            }
                            break;
                        case 4:
                            shape.setType(0);
                            shape.setDashed(false);
                            if (textOverlayEnabled) {
                                shape.setTextStr(
                                    "X:" + formatTwoDecimals(xDistance / 100.0f) + " T:"
                                        + formatTwoDecimals(yDistance / 100.0f));
                            }
                            switch (color) {
                                case 0:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 1:
                                    shape.setColor(Color.BLUE);
                                    break;
                                case 2:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 3:
                                    shape.setColor(Color.RED);
                                    break;
                                case 126:
                                    shape.setColor(Color.YELLOW);
                                    break;
                                default:
                                    shape.setColor(Color.GREEN);
                                    break;
                            }
                            break;
                        case 5:
                            shape.setType(1);
                            shape.setDashed(false);
                            // In overlay mode the y-distance field is shown unscaled, unlike the
                            // ×10 distances before it.
                            if (textOverlayEnabled) {
                                shape.setTextStr(
                                    "Y:" + xDistance * 10 + "X:" + crossPointDistance * 10 + " angel:"
                                        + yDistance);
                            } else {
                                String ttStr = String.valueOf(
                                    formatOneDecimal(TTC / 100.0f)) + "s";
                                if ((ttStr.equals("99.9s")) || (ttStr.equals("-1.0s"))) {
                                    ttStr = "  ";
                                }
                                shape.setTextStr(
                                    ttStr + "     " + String.valueOf(
                                        formatOneDecimal(xDistance / 100.0f)) + "m");
                            }
                            switch (color) {
                                case 0:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 1:
                                    shape.setColor(Color.BLUE);
                                    break;
                                case 2:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 3:
                                    shape.setColor(Color.RED);
                                    break;
                                default:
                                    shape.setColor(Color.GREEN);
                                    break;
                            }
                            break;
                        case 6:
                            shape.setType(1);
                            shape.setDashed(false);
                            if (textOverlayEnabled) {
                                shape.setTextStr(
                                    "H:" + formatTwoDecimals(TTC / 100.0f) + " Y:" + formatTwoDecimals(
                                        yDistance / 100.0f));
                            }
                            switch (color) {
                                case 0:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 1:
                                    shape.setColor(Color.BLUE);
                                    break;
                                case 2:
                                    shape.setColor(Color.GREEN);
                                    break;
                                case 3:
                                    shape.setColor(Color.RED);
                                    break;
                                default:
                                    shape.setColor(Color.GREEN);
                                    break;
                            }
                            break;
                        default:
                            break;
                    }

                    dasShapeArr.add(shape);
                    dasShapeArr_tag.add(type_sub_type);
                }

                Vispect_SDK_NotifyCenter.postNotification(
                    String.valueOf(39), dasShapeArr_tag);

                Vispect_SDK_NotifyCenter.postNotification(
                    String.valueOf(39169), dasShapeArr);
            }

        } else {
            if (Vispect_SDK_AppContext.getInstance().isDrawShapeEnabled()) {
                final ArrayList<DrawShape> dasShapeArr = new ArrayList<DrawShape>();
                final DrawShape ss = new DrawShape();
                ss.setColor(0xFFFFFF);

                ss.setDashed(true);
                ss.setStroke_width(1.0F);
                ss.setType(0);
                ss.setX0(0.0F);
                ss.setY0(0.0F);
                ss.setX1(0.0F);
                ss.setY1(0.0F);
                dasShapeArr.add(ss);

                final DrawShape ss1 = new DrawShape();
                ss1.setColor(0xFFFFFF);
                ss1.setDashed(true);
                ss1.setStroke_width(1.0F);
                ss1.setType(0);
                ss1.setX0(0.0F);
                ss1.setY0(0.0F);
                ss1.setX1(0.0F);
                ss1.setY1(0.0F);
                dasShapeArr.add(ss1);
                Vispect_SDK_NotifyCenter.postNotification(
                    String.valueOf(39169), dasShapeArr);
            }
        }
    }
	
	
	/**
	 * Decodes the OBD status body into a unit-labelled map posted under "40" and raises one
	 * notification per set status flag. Nothing is posted when the result code is non-zero.
	 */
	private static void parseObdStatus(String resultCode, String datad,byte[] obdBytes)
	{
		StringBuffer ss2=new StringBuffer();
		for (byte b : obdBytes)
		{
		ss2.append(String.format("%02x", b));
		}
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0)
		{
			
			StringBuffer stringBuffer = new StringBuffer();
			
			HashMap<Integer, String> carInfo = new HashMap<Integer, String>();
			// Hex character layout: 0-4 voltage ×0.01, 4-8 rpm, 8-10 speed, 10-12 coolant
			// temperature, 12-16 instant and 16-20 average consumption ×0.01, 20-28 total mileage,
			// 28-36 total fuel, 36-38 remaining percentage, 40-44 status flags. All are read as
			// unsigned hex; voltage "04D8" is 1240 × 0.01 = 12.4.
			String voltage = Vispect_SDK_XuString.formatFloatNumber2(Long.valueOf(
					datad.substring(0, 4), 16).longValue() * 0.01f)
					+ "V";
			carInfo.put(2816, voltage);
			stringBuffer.append("       电压:"
					+ Long.valueOf(datad.substring(0, 4), 16).longValue()
					* 0.01 + "V");
			
			String rpm = Long.valueOf(datad.substring(4, 8), 16) + "rpm";
			carInfo.put(2048, rpm);
			stringBuffer.append("       发动机转速:"
					+ Long.valueOf(datad.substring(4, 8), 16) + "rpm");
			
			String speed = Long.valueOf(datad.substring(8, 10), 16) + "KM/H";
			carInfo.put(2304, speed);
			stringBuffer.append("       车速:"
					+ Long.valueOf(datad.substring(8, 10), 16) + "KM/H");
			
			String coolMoitu = Long.valueOf(datad.substring(10, 12), 16) + "℃";
			carInfo.put(1792, coolMoitu);
			stringBuffer.append("       冷却液温度:"
					+ Long.valueOf(datad.substring(10, 12), 16) + "℃");
			
			String instantFuelCost = Vispect_SDK_XuString.formatFloatNumber2(Long.valueOf(
					datad.substring(12, 16), 16).longValue() * 0.01f)
					+ "L";
			carInfo.put(3072, instantFuelCost);// 瞬时油耗
			stringBuffer.append("       瞬时油耗:"
					+ Long.valueOf(datad.substring(12, 16), 16) * 0.01 + "L");
			
			String averageFuelCost = Vispect_SDK_XuString.formatFloatNumber2(Long.valueOf(
					datad.substring(16, 20), 16).longValue() * 0.01f)
					+ "L";
			carInfo.put(3328, averageFuelCost);// 平均油耗
			stringBuffer.append("       平均油耗:"
					+ Long.valueOf(datad.substring(16, 20), 16).longValue()
					* 0.01 + "L");
			
			String travelMileage = Long.valueOf(datad.substring(20, 28), 16)
					+ "KM";
			carInfo.put(3584, travelMileage);// 总里程
			stringBuffer.append("       总里程:"
					+ Long.valueOf(datad.substring(20, 28), 16) + "KM");
			
			String totalFuelCost = Long.valueOf(datad.substring(28, 36), 16)
					+ "L";
			carInfo.put(3840, totalFuelCost);// 累计耗油量
			stringBuffer.append("       累计耗油量:"
					+ Long.valueOf(datad.substring(28, 36), 16) + "L");
			
			String liquidQuality = Long.valueOf(datad.substring(36, 38), 16)
					+ "%";
			carInfo.put(2560, liquidQuality);// 剩余流量
			stringBuffer.append("       剩余流量:"
					+ Long.valueOf(datad.substring(36, 38), 16) + "%");
			
			// Characters 38-40 are skipped. The 2-byte flags word is stored raw as text and also
			// tested bit by bit below.
			carInfo.put(7936, datad.substring(40, 44));// 左右转向
			stringBuffer.append("       左右转向:" + datad.substring(40, 44));
			byte[] turn = Vispect_SDK_CodeUtil.stringToByte(datad
					.substring(40, 44));
			int mark = Vispect_SDK_CodeUtil.bbToInt(new byte[] { turn[0], turn[1] });
			
			// Each bit is tested on its own, so one frame can raise several notifications: 0x0118
			// posts LIGHTLEFT, LIGHTRIGHT and BRAKE. Unlike parseObdVehicle, both turn bits can
			// fire together here.
			if ((mark & 0x0008) == 0x0008)
			{
				Vispect_SDK_NotifyCenter.postNotification("OBDCRACKVALUEPOST", "LIGHTLEFT");
			}
			if ((mark & 0x0010) == 0x0010)
			{

				Vispect_SDK_NotifyCenter.postNotification("OBDCRACKVALUEPOST", "LIGHTRIGHT");
			}
			if ((mark & 0x0040) == 0x0040)
			{
				
				Vispect_SDK_NotifyCenter.postNotification("OBDCRACKVALUEPOST", "WIPER");
			}
			if ((mark & 0x0100) == 0x0100)
			{
				
				Vispect_SDK_NotifyCenter.postNotification("OBDCRACKVALUEPOST", "BRAKE");
			}
			Vispect_SDK_XuLog.e("CommandCenter", "车况的数据："
					+ stringBuffer.toString());
			
			Vispect_SDK_NotifyCenter.postNotification(String.valueOf(40),
					carInfo);
		}
	}
	
	/**
	 * Decodes version records into a map keyed by record type, posted under "50" on success. The
	 * application record also sets the version code and the F1 and G2 flags, and on non-G2 devices
	 * queues a ClockSyncTask.
	 */
	private static void parseSoftwareVersions(String resultCode, String datad)
	{
		int resultcode = Integer.valueOf(resultCode, 16).intValue();
		if (resultcode == 0)
		{
			StringBuffer info = new StringBuffer();

			HashMap<Integer, String> carInfoVersion = new HashMap<Integer, String>();

			int limit = 18;
			try
			{
				// Records are 18 bytes (36 hex characters). * binds tighter than <<, so i * limit
				// << 1 is (i*18)*2: record 1 has its type at characters 36-40 and its text at
				// 40-72.
				for (int i = 0, l = datad.length() / (limit * 2); i < l; i++)
				{
					String type = datad.substring(i * limit << 1, (i * limit << 1) + 4);
					
					switch (Integer.valueOf(type, 16))
					{
						// Types 4096, 4352, 4608 and 4864 are 0x1000-0x1300: hardware, system,
						// application and algorithm version, per their labels.
						case 4096:
							info.append("硬件版本：");
							carInfoVersion
									.put(4096,
											new String(Hex.decodeHex(datad
													.substring(
															(i * limit << 1)
																	+ 4,
															(i + 1) * limit << 1)
													.toCharArray())).trim());
							
							break;
						case 4352:
							info.append("系统软件：");
							carInfoVersion
									.put(4352,
											new String(Hex.decodeHex(datad
													.substring(
															(i * limit << 1)
																	+ 4,
															(i + 1) * limit << 1)
													.toCharArray())).trim());
							
							break;
						case 4608:
							info.append("应用软件：");
							carInfoVersion
									.put(4608,
											new String(Hex.decodeHex(datad
													.substring(
															(i * limit << 1)
																	+ 4,
															(i + 1) * limit << 1)
													.toCharArray())).trim());
							
							String appinfo = new String(Hex.decodeHex(datad
									.substring((i * limit << 1) + 4,
											(i + 1) * limit << 1).toCharArray())).trim();
							
							// The version code is the part before the first underscore with its
							// dots removed: "1.2.30_G2_x" gives 1230. A prefix that is not all
							// digits throws NumberFormatException. That exception escapes the
							// DecoderException catch below and ends in handleMessage's catch
							// before anything is posted.
							String[] vc = appinfo.split("_")[0].split("\\.");
							StringBuffer sb = new StringBuffer();
							for (String string : vc)
							{
								sb.append(string);
							}
							long currentVersionCode = Long.parseLong(sb.toString());
							
							Vispect_SDK_AppContext.getInstance().setCurrentVersionCode(currentVersionCode);
							Vispect_SDK_XuLog.e("CommandCenter", "当前版本号："
									+ currentVersionCode + "   " + appinfo + "    "
									+ appinfo.contains("_f1_"));
							
							// F1 and G2 come from markers in the application text, in either case;
							// this updates the G2 flag that handleMessage branches on. Non-G2
							// devices then get a ClockSyncTask on the context executor.
							Vispect_SDK_AppContext.getInstance().setF1(appinfo.contains("_f1_")	|| appinfo.contains("_F1_"));
							
							
							Vispect_SDK_AppContext.getInstance().setG2(appinfo.contains("_G2_") || appinfo.contains("_g2_"));
							
							if (!Vispect_SDK_AppContext.getInstance().isG2())
							{
								Vispect_SDK_AppContext.getInstance().getExecutor().execute(
										new ClockSyncTask());
							}
							
							break;
						case 4864:
							info.append("算法软件：");
							carInfoVersion
									.put(4864,
											new String(Hex.decodeHex(datad
													.substring(
															(i * limit << 1)
																	+ 4,
															(i + 1) * limit << 1)
													.toCharArray())).trim());
							
							break;
					}
					
					// The text is decoded again for the log buffer. This decode's own catch keeps
					// a bad record from stopping the loop, but a decode failure in the switch
					// above reaches the outer catch and ends the loop.
					try
					{
						info.append(new String(
								Hex.decodeHex(datad.substring((i * limit << 1)
										+ 4, (i + 1) * limit << 1)
										.toCharArray())).trim());
					}
					catch (DecoderException e)
					{
						
						e.printStackTrace();
						
					}
					info.append(System.getProperty("line.separator"));
					
				}
			}
			catch (DecoderException e)
			{
				e.printStackTrace();
			}
			// Posted even when a decode error cut the loop short, so the map may hold only the
			// records before the failure.
			Vispect_SDK_NotifyCenter.postNotification(String.valueOf(50),
					carInfoVersion);
		}
	}
	
	/**
	 * Zero returns the literal "0.0". Other values go through DecimalFormat with the default
	 * locale's symbols and half-even rounding, so 12.34f gives "12.3".
	 */
	private static String formatOneDecimal(float v){
		
		if(v!=0){
			DecimalFormat df = new DecimalFormat("##0.0");
			return df.format(v);
		}else{
			return "0.0";
		}
		
	}
	
	/**
	 * Same as formatOneDecimal with two places: zero gives "0.00", and 1.5f gives "1.50".
	 */
	private static String formatTwoDecimals(float v){
		
		if(v!=0){
			DecimalFormat df = new DecimalFormat("##0.00");
			return df.format(v);
		}else{
			return "0.00";
		}
		
	}
	
	/**
	 * Each overload wraps its arguments in a new Content, attaches it to a new Command and calls
	 * pack() before returning. This one hands false, the raw bytes and the options to setParams.
	 */
	public static Command buildCommand(boolean isSRequest, byte[] data,
			int... opts)
	{
		Command c = new Command();
		Content content = new Content();
		content.setParams(false, data, opts);
		c.setContent(content);
		c.pack();
		return c;
	}
	
	/**
	 * Hands false and the options to setParams, with no data.
	 */
	public static Command buildCommand(boolean isSRequest, int... opts)
	{
		Command c = new Command();
		Content content = new Content();
		content.setParams(false, opts);
		c.setContent(content);
		c.pack();
		return c;
	}
	
	/**
	 * Options-only form; setParams receives just the options.
	 */
	public static Command buildCommand(int... opts)
	{
		Command c = new Command();
		Content content = new Content();
		content.setParams(opts);
		c.setContent(content);
		c.pack();
		return c;
	}
	
	/**
	 * The only string overload that passes true to setParams.
	 */
	public static Command buildCommand(String data, int... opts)

	{
		Command c = new Command();
		Content content = new Content();
		content.setParams(true, data, opts);
		c.setContent(content);
		c.pack();
		return c;

	}
	
	/**
	 * Passes false with the string data and options, where the overload without the boolean passes
	 * true.
	 */
	public static Command buildCommand(boolean isSRequest, String data,
			int... opts)

	{
		Command c = new Command();
		Content content = new Content();
		content.setParams(false, data, opts);
		c.setContent(content);
		c.pack();
		return c;
	}
}
