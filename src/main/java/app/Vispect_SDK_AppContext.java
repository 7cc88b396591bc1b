/*
 * Holds one object per init that owns the application Context, a BLE service built from it and a
 * cached thread pool. Every send overload ends in the BLE service's write. The device flags and
 * the version code are plain fields that other code sets and reads; most are never read in this
 * class.
 */
package app;

import android.content.Context;

import controller.CommandCenter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import service.Vispect_SDK_BleService;

import utils.Vispect_SDK_CodeUtil;

// SDK 的入口：调用方先以 init(Context) 交出 Context，之后各处经 getInstance() 取用
public class Vispect_SDK_AppContext {

	/**
	 * Null until init; each init replaces it, and earlier references keep the old object with its
	 * own BLE service and thread pool.
	 */
	private static Vispect_SDK_AppContext instance;

	private final Context context;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Vispect_SDK_BleService bleService;

	private long currentVersionCode;
	private boolean g2;
	private boolean f1;
	private boolean drawShapeEnabled = true;
	private boolean deviceStarted;
	private boolean deviceError;
	private boolean normalVideosAvailable;
	private boolean updateMode;
	private int connectDeviceType;

	private Vispect_SDK_AppContext(Context context) {
		// Only the application Context is kept, so an Activity passed to init is not held for the
		// SDK's lifetime.
		this.context = context.getApplicationContext();
		bleService = new Vispect_SDK_BleService(this.context);
	}

	/** SDK 的启动：交出应用的 Context，读取设置 */
	public static void init(Context context) {
		instance = new Vispect_SDK_AppContext(context);
		AppConfig.refresh(context);
	}

	public static Vispect_SDK_AppContext getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public Vispect_SDK_BleService getBleService() {
		return bleService;
	}

	/** 把一帧交给蓝牙连接 */
	public void sendCommand(byte[] frame) {
		bleService.write(frame);
	}

	public void sendCommand(String hex) {
		sendCommand(Vispect_SDK_CodeUtil.stringToByte(hex));
	}

	public void send(byte[] frame) {
		sendCommand(frame);
	}

	public void sendData(byte[] frame) {
		sendCommand(frame);
	}

	/** 登录非 0 型摄像头后：查询软件版本，其回复设置平台标志 */
	public void startDevice() {
		// Options {50, 0} put opcode 0x32 and sub-opcode 0 into the content, with no data; see
		// Content.setParams.
		sendCommand(CommandCenter.buildCommand(new int[] { 50, 0 }).getData());
	}

	public long getPlatformVersion() {
		// Zero until setCurrentVersionCode runs, so callers can poll for a non-zero value to know
		// the reply has arrived.
		return currentVersionCode;
	}

	public void setCurrentVersionCode(long currentVersionCode) {
		this.currentVersionCode = currentVersionCode;
	}

	/** 1 = UDP 视频，SDK 唯一的播放方式 */
	public int getVideoType() {
		return 1;
	}

	public boolean isG2() {
		return g2;
	}

	public void setG2(boolean g2) {
		this.g2 = g2;
	}

	/** S 平台（G2）的回复与调用 */
	public boolean isBusy() {
		return g2;
	}

	public void setF1(boolean f1) {
		this.f1 = f1;
	}

	public boolean isDrawShapeEnabled() {
		return drawShapeEnabled;
	}

	public void setAdasDrawingDisabled(boolean disabled) {
		// Stores the opposite of the argument, so true turns drawing off; drawing starts enabled.
		drawShapeEnabled = !disabled;
	}

	public boolean isDeviceStarted() {
		return deviceStarted;
	}

	public void setDeviceStarted(boolean deviceStarted) {
		this.deviceStarted = deviceStarted;
	}

	public boolean isTimeZoneSupported() {
		return false;
	}

	public void setDeviceError(boolean deviceError) {
		this.deviceError = deviceError;
	}

	public void setNormalVideosAvailable(boolean normalVideosAvailable) {
		this.normalVideosAvailable = normalVideosAvailable;
	}

	public void setConnectDeviceType(int connectDeviceType) {
		this.connectDeviceType = connectDeviceType;
	}

	public void setUpdateMode(boolean updateMode) {
		this.updateMode = updateMode;
	}
}
