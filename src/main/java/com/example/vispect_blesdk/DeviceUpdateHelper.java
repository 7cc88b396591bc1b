/*
 * Manages device firmware updates by sending framed commands through the shared app context and
 * reacting to the replies that the notify center delivers to update(). The constructor subscribes
 * this object to five notification names, and update() dispatches on the name of each
 * notification. The APK, OTA and OBD starters check that the file exists, send a start command and
 * return a separate upload client. The "ForS" flow stores a callback, sends a prepare command, and
 * later answers the device's range requests from a DeviceUpdateClient on the shared executor. OBD
 * progress is polled by a background loop that resends a query until the shared flag is cleared,
 * and update() decodes each reply.
 */
package com.example.vispect_blesdk;

import android.content.Context;
import android.os.Environment;

import app.Vispect_SDK_AppContext;

import bean.Command;

import controller.ApkOtaUpdateClient;
import controller.CommandCenter;
import controller.DeviceUpdateClient;
import controller.ObdUpgradeUploader;

import interf.OnWifiOpenListener;
import interf.ProgressCallback;
import interf.UpdateDeviceForSCallback;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_NotifyCenter;
import utils.Vispect_SDK_NotifyCenter.NotificationData;
import utils.Vispect_SDK_XuLog;

/**
 * 设备更新帮助类，若需要硬件升级功能必须调用后再使用相应功能。
 * 
 */
public class DeviceUpdateHelper implements Observer {

	/**
	 * Shared by startUpdateForS, initUpdate and the executor task started for each -67
	 * notification. It stays null until one of those two methods creates a client, and range
	 * requests are ignored while it is null.
	 */
	DeviceUpdateClient updataclient = null;

	private Context context;

	/**
	 * Set by openDeviceUpdateModeForS and fired from update() on a -33 or -70 notification. It is
	 * cleared after a -33 success, or after initUpdate reports a missing file.
	 */
	private UpdateDeviceForSCallback updatecallback;

	/**
	 * @Title: DeviceUpdateHelper @Description: 构造函数 @param @param
	 *         context 外部调用上下文
	 */
	public DeviceUpdateHelper(Context context) {
		this.context = context;
		// Registration happens per instance, so every helper that is created receives these
		// notifications until finalize removes them.
		Vispect_SDK_NotifyCenter.addObserver(
				"" + 39, this);
		Vispect_SDK_NotifyCenter.addObserver(
				"" + -33, this);
		Vispect_SDK_NotifyCenter.addObserver(
				"" + -67,
				this);
		Vispect_SDK_NotifyCenter.addObserver(
				"" + -70, this);
		Vispect_SDK_NotifyCenter
				.addObserver("GETOBDUPDATAPROGRESS", this);

	}

	/**
	 * @method @name: openDeviceUpdateMode
	 * @description: 开启设备升级模式
	 * @param callback 打开升级模式的回调
	 */

	public void openDeviceUpdateMode(final OnWifiOpenListener callback) {

		// The listener is registered with CommandCenter before the command goes out, so a reply
		// that arrives quickly can still reach it.
		CommandCenter.setWifiOpenListener(callback);

		// This has the same leading values as DrivingVideoHelper.openDeviceWifi and differs only
		// in the last element, 3 instead of 1.
		Command command = CommandCenter.buildCommand(new int[] {32, 0x01, 0x00,
				0x00, 3});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());
	}

	/**
	 * @method @name: closeDeviceUpdateMode
	 * @description: 关闭设备升级模式
	 */
	public void closeDeviceUpdateMode() {

		// Only param_bytes[0] and param_bytes[1] are placed in the command, so any other bytes
		// that intToBb returns are dropped.
		byte[] param_bytes = Vispect_SDK_CodeUtil.intToBb(9002);

		Command command = CommandCenter.buildCommand(new int[] {32, 0x00, param_bytes[0],
				param_bytes[1], 3});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());
	}

	/**
	 *@method @name: startSystemUpdate
	 *@description: 执行固件升级
	 *@param @param filePath 升级文件路径
     *@return ApkOtaUpdateClient 返回升级客户端
     */
	public ApkOtaUpdateClient startSystemUpdate(String filePath,ProgressCallback progressCallback) {

		// The file is checked before any command is sent. If it is missing, a non-null callback
		// receives 1070 and null is returned, so callers must null-check the result.
		File file = new File(filePath);
		if(!file.exists()){
			if(progressCallback!=null){
				progressCallback.onErro(1070);
			}
			return null;
		}

		// The start command is sent before the client is built. startOTAUpdate sends the same {41,
		// 0x01}, and only the type string, "apk" or "ota", passed to the client differs.
		Command command = CommandCenter.buildCommand(new int[] {41, 0x01});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());

		return new ApkOtaUpdateClient(filePath,"apk",progressCallback);
	}

	/**
	 *@method @name: startOTAUpdate
	 *@description: 执行 ota 升级
	 *@param @param filePath ota 升级文件路径
	 *@return ApkOtaUpdateClient 返回升级客户端
	 */
	public ApkOtaUpdateClient startOTAUpdate(String filePath,ProgressCallback progressCallback) {

		File file = new File(filePath);
		if(!file.exists()){
			if(progressCallback!=null){
				progressCallback.onErro(1070);
			}
			return null;
		}

		Command command = CommandCenter.buildCommand(new int[] {41, 0x01});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());

		return new ApkOtaUpdateClient(filePath,"ota",progressCallback);
	}

	/**
	 *
	 *@method @name: uploadOBDUpdataFile
	 *@description: 执行 obd 升级
	 *@param @param filePath 升级文件路径
	 *@return ObdUpgradeUploader 返回升级客户端
	 */
	public ObdUpgradeUploader uploadOBDUpdataFile(String filePath,ProgressCallback progressCallback) {

		File file = new File(filePath);
		if(!file.exists()){
			if(progressCallback!=null){
				progressCallback.onErro(1070);
			}
			return null;
		}

		// OBD uses 0x04 as the second element and returns an ObdUpgradeUploader instead of an
		// ApkOtaUpdateClient.
		Command command = CommandCenter.buildCommand(new int[] {41, 0x04});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());

		return new ObdUpgradeUploader(filePath,"obd",progressCallback);
	}

	/**
	 * Receives the decoded OBD progress replies in update(). Only startGetOBDUpdataProgress sets
	 * it, and stopGetOBDUpdataProgress does not clear it.
	 */
	private ProgressCallback progressCallback;


	/**
	 * @Title: startGetOBDUpdataProgress
	 * @Description: 获取 OBD 升级进度
	 */
	public void startGetOBDUpdataProgress(ProgressCallback progressCallback,long timeout) {

		// Only one polling loop runs at a time: a call made while one is running gets 2014, and
		// the stored callback is left unchanged. The error paths call progressCallback directly,
		// so it must be non-null.
		if(!getProgrssable){

			if(timeout<1000){
				// 超时时间少于 1 秒 报错
				progressCallback.onErro(2013);
				return;
			}
			this.progressCallback = progressCallback;
			// The flag is set before the task is submitted, so the loop's first check sees true.
			getProgrssable= true;
			Vispect_SDK_AppContext.getInstance().getExecutor().execute( () -> {

				while ( getProgrssable){

					Command command = CommandCenter.buildCommand(new int[] {41, 29});
					Vispect_SDK_AppContext.getInstance().sendData(command.getData());
					try {
						// timeout is the interval between queries; with 2000, one query is sent
						// roughly every 2 s. An interrupt clears the flag and ends the loop.
						Thread.sleep(timeout);
					} catch (InterruptedException e) {
						e.printStackTrace();
						getProgrssable = false;
					}
				}

			});

		}else {
			progressCallback.onErro(2014);
		}
	}

	/**
	 * @Title: stopGetOBDUpdataProgress
	 * @Description: 取消获取设备升级进度 Job ,取消定时任务。
	 */
	public void stopGetOBDUpdataProgress() {

		// This does not interrupt the sleeping thread; the loop exits at its next check, after the
		// current sleep, without sending another query.
		getProgrssable = false;
	}

	/**
	 * @method @name: openDeviceUpdateModeForS
	 * @description: 准备升级固件
	 * @param @param callback 准备升级完成回调函数
	 */

	public void openDeviceUpdateModeForS(final UpdateDeviceForSCallback callback) {
		// The callback is answered from update() when a -33 or -70 notification arrives.
		updatecallback = callback;
		Command command = CommandCenter.buildCommand(false, new int[] {-33,
				0x00});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());
	}

	/**
	 * @method @name: startUpdateForS
	 * @description: 执行升级
	 * @param @param updata_file 升级文件
	 */
	public void startUpdateForS(String updata_file,
			final ProgressCallback callback) {

		File file = new File(updata_file);
		if (!file.exists()) {
			if (callback != null) {
				callback.onErro(1070);
			}
			return;
		}

		// The client is built before the start command is sent, so range requests that arrive
		// after sending find it; any earlier client is replaced.
		updataclient = new DeviceUpdateClient(updata_file, context, callback);

		Command command = CommandCenter.buildCommand(false, new int[] {-38,
				0x00});

		Vispect_SDK_AppContext.getInstance().sendData(command.getData());
	}

	ProgressCallback progressforscallback;

	/**
	 * Called on a -70 notification and looks for a fixed updata.bin at the external storage root.
	 * An existing client is kept, so one created by startUpdateForS takes priority. If the file is
	 * missing, the ForS callback gets 1070 and is cleared, which makes update() skip its
	 * onSuccess.
	 */
	private void initUpdate() {
		String updatefilename = Environment.getExternalStorageDirectory()
				.getPath();
		try {
			File file = new File(updatefilename + "/updata.bin");
			if (file.exists()) {
				if (updataclient == null)
					updataclient = new DeviceUpdateClient(updatefilename
							+ "/updata.bin", context, progressforscallback);
				
				checktimeable=true;
			} else {
				if (updatecallback != null) {
					updatecallback.onFail(1070);
					updatecallback = null;
				} else {
					return;
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	Runnable check_timeout = new Runnable() {
		
		@Override
		public void run() {
			
			checktimeable=true;
			
		}
		
	};

	boolean getProgrssable = false;

	boolean checktimeable;

	/**
	 *
	 * 处理升级相关的通知
	 */
	@Override
	public void update(Observable o, Object arg) {

		// Every notification argument is assumed to be a NotificationData; any other type throws
		// ClassCastException.
		@SuppressWarnings("rawtypes")
		NotificationData data = (NotificationData) arg;

		if (("" + -33)
				.equalsIgnoreCase(data.getName())) {
			// Update mode is set on the app context, and the callback fires at most once because
			// it is cleared here.
			Vispect_SDK_AppContext.getInstance().setUpdateMode(true);

			if (updatecallback != null) {
				updatecallback.onSuccess();
				updatecallback = null;
			}
		}

		if (("" + -70)
				.equalsIgnoreCase(data.getName())) {
			Vispect_SDK_XuLog.d("ClientUpdata_S", "收到准备好升级的命令");
			initUpdate();
			// The callback is not cleared on this path, so a later -33 notification can fire it
			// again.
			if (updatecallback != null) {
				updatecallback.onSuccess();
			}
		}

		if (("" + -67)
				.equalsIgnoreCase(data.getName())) {
			Vispect_SDK_XuLog.d("ClientUpdata_S", "收到请求数据的包");
			// Range requests run on the executor rather than the notifying thread. The byte[]
			// payload is passed to the client, and the request is skipped when no client exists or
			// the client is closed.
			Vispect_SDK_AppContext.getInstance().getExecutor().execute(new Runnable() {

				@Override
				public void run() {

					if (updataclient != null&&!(updataclient.isClose)) {
						updataclient.Updata_request_range((byte[]) data
								.getObject());

					}

				}
			});
		}

		if (("GETOBDUPDATAPROGRESS").equals(data.getName())) {
			
			if(progressCallback!=null){
				
				byte[] result = Vispect_SDK_CodeUtil.stringToByte( (String) data.getObject());
				
				// A first byte of 1 or 3 reports 2015 or 2016, and 6 reports done; each of these
				// ends handling. Any other value goes on to byte 1 as the status.
				if(result[0]==1||result[0]==3
						||result[0] == 6){
					switch (result[0]) {
						case 1:
							progressCallback.onErro(2015);
							break;

						case 3:
							progressCallback.onErro(2016);
							break;

						case 6:
							progressCallback.onDone("","");
							break;

						default:
							break;
					}
					
					return;
				}
				
				// Example: bytes 00 00 32 give status 0x00 and onProgressChange(0x32), that is 50.
				// The (byte) cast is needed because byte is signed, so 0xFF must match -1.
				// Statuses 0x02 and 0x03 report 2018 and 2019, and unknown statuses are ignored.
				switch (result[1]) {
				// 表示正在更新中
				case 0x00:
				case (byte)0xFF:
					progressCallback.onProgressChange(result[2]);
					break;
				case 0x01:

					progressCallback.onDone("","");
					
					break;
				case 0x02:
					progressCallback.onErro(2018);
					break;
				case 0x03:
					progressCallback.onErro(2019);
					break;
				default:
					break;
				}
			}

		}
	}

	@Override
	protected void finalize() throws Throwable {
		// Unregisters the same five names that the constructor registered.
		Vispect_SDK_NotifyCenter.removeObserver(""
				+ 39, this);
		Vispect_SDK_NotifyCenter.removeObserver(""
				+ -33, this);
		Vispect_SDK_NotifyCenter.removeObserver(""
				+ -67, this);
		Vispect_SDK_NotifyCenter.removeObserver(""
				+ -70, this);
		Vispect_SDK_NotifyCenter
				.removeObserver("GETOBDUPDATAPROGRESS", this);
		super.finalize();
	}

}
