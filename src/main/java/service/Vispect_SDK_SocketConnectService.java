/*
 * Keeps a TCP control connection to the device on port 9001. onHandleIntent calls runSocket, which
 * retries connectSocket, wraps the socket in data streams, then starts a receive thread and a
 * polling thread on the app executor before notifying the listener. The receive thread rebuilds
 * escaped frames and passes the ones that pass the check to CommandCenter; the polling thread
 * sends request commands each interval and reconnects when a send fails. Socket, streams, frame
 * buffer and flags are static and shared by both threads, the service, and static callers such as
 * send and closeSocket. closeSocket ends both loops and blocks further connect attempts.
 */
package service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;

import app.AppConfig;
import app.Vispect_SDK_AppContext;

import bean.Command;

import controller.CommandCenter;

import interf.SocketConnectStateListener;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import utils.Vispect_SDK_CodeUtil;
import utils.Vispect_SDK_XuLog;

public class Vispect_SDK_SocketConnectService extends IntentService{

	
	private static final String TAG = "SocketConnectService";
	private static final String HOST = "192.168.43.1";
	private static final int PORT = 9001;

	/**
	 * Replaced by connectSocket on every attempt; the streams below are rebuilt from it after each
	 * successful connect.
	 */
	static Socket socket = null;
	static DataInputStream dataInputStream;
	static DataOutputStream dataOut = null;
	/**
	 * The receive loop runs while this is false; onHandleIntent clears it and closeSocket sets it.
	 */
	static boolean isNeedClose = false;
	/**
	 * Result of the latest send, which isConnect reports instead of the socket's state.
	 */
	private static boolean isSendSuccess = false;
	public static boolean running = false;
	
	private static final int MAX_CONNECT_RETRY = 12;
	
	private static SocketConnectStateListener listenter;
  
	/**
	 * Checked before each connect attempt; closeSocket clears it, so a pending runSocket returns
	 * without starting any threads.
	 */
	public static boolean canreconnect = true;
	
	private PowerManager.WakeLock mWakeLock;

	private static Thread getAdas;// 轮训adas
	
	public static boolean cantoreconnect = false;// 是否可以被TCPSocket重连
	public static boolean cangetsensor = false;// 是否可以获取sensor
	
	public Vispect_SDK_SocketConnectService() {
		super(Vispect_SDK_SocketConnectService.class.getSimpleName());
	}
	static public void setCantoreconnect(boolean t){
		cantoreconnect = t;
	}
	public static void setCanreconnect(boolean t){
		canreconnect = t ;
	}
	public static boolean getCanreconnect(){
		return canreconnect;
	}
	
	public static void setConnectStateListener(SocketConnectStateListener l){
		listenter = l;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		Vispect_SDK_XuLog.d(TAG, "调用了");
		isNeedClose = false;
		running = true;
		runSocket();
	}
	
	/** 关闭连接 */
	public static void closeSocket() {
		Vispect_SDK_XuLog.d(TAG, "开始关闭socket");
		try {
			if(socket != null){
				socket.close();
			}
			if(dataInputStream != null)
				dataInputStream.close();
			if(dataOut != null)
				dataOut.close();
			if (getAdas != null) {
				Thread thread = getAdas;
				getAdas = null;
				thread.interrupt();
			}
			// Clearing adasLoopEnabled ends the polling loop after its current sleep; the closed
			// socket makes the receive thread's blocked read fail, and after its pause it exits on
			// isNeedClose.
			adasLoopEnabled = false;// 跳出循环
			socket = null;
			isNeedClose = true;
			canreconnect = false;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	

	/** 连接 */
	void runSocket() {
		// Up to 12 attempts of at most 500 ms each, with 5 s pauses after attempts 2 through 12,
		// so a full failure takes roughly 61 s.
		Vispect_SDK_XuLog.e("Socket开始连接");
		// 连接失败,进行最多12次连接
		for (int i = 0; i < MAX_CONNECT_RETRY; i++) {
			if(!canreconnect) break;
			if (connectSocket()) {
				Vispect_SDK_XuLog.e(TAG, "Socket连接成功了，打算跳出");
				break;
			}
			// After the last failure the loop ends with an unconnected socket, so the setup below
			// throws, the IOException is logged, and neither the threads nor the success callback
			// run.
			if (i == MAX_CONNECT_RETRY - 1) {
				if(listenter != null)
					listenter.timeout();
				Vispect_SDK_XuLog.e(TAG, "Socket五次连接失败");
			}

			if (i > 0)
				SystemClock.sleep(5000);

		}
		
		try {
			if(!canreconnect){
				Vispect_SDK_XuLog.d(TAG, "用户按了返回，所以不允许用户进入实时路况");
				return;
			}
			Vispect_SDK_XuLog.e(TAG, "连接成功，开始通讯");
			// Buffers are 256 KiB (262144 bytes); the streams are created before the receive
			// thread starts because it reads dataInputStream at once.
			socket.setReceiveBufferSize(256 * 1024);
			socket.setSendBufferSize(256 * 1024);
			dataInputStream = new DataInputStream(socket.getInputStream());
			dataOut = new DataOutputStream(socket.getOutputStream());
			SocketServerReceiveThread t = new SocketServerReceiveThread();
			Vispect_SDK_AppContext.getInstance().getExecutor().execute(t);
			getAdasMessage();
			if(listenter == null) return;
			listenter.success();
		} catch (IOException e) {
			e.printStackTrace();
			Vispect_SDK_XuLog.e("IOException in runSocket:" + e.getMessage());
		}

	}
	
	/**
	 * Turns on StrictMode logging for disk and network access on the calling thread, and for
	 * leaked SQLite and closeable objects process-wide, where penaltyDeath kills the process on a
	 * violation.
	 */
	public static void policyModel() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());
	}

	/**
	 * Creates and acquires the partial wake lock only once; releaseWakeLock clears the field so a
	 * later call makes a new one.
	 */
	private void acquireWakeLock(Context context) {
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
					| PowerManager.ON_AFTER_RELEASE, TAG);
			if (null != mWakeLock) {
				mWakeLock.acquire();
			}

		}
	}

	private void releaseWakeLock() {
		if (null != mWakeLock) {
			mWakeLock.release();
			mWakeLock = null;
		}
	}

	/** 停止服务 */
	public void stop() {
		stopSelf();
	}

	static byte[] bytes = new byte[4096];// 用于接收TCP数据的字节数组
	static byte byteRead; 
	static int bufferIndex = 0; // bytes中的序号

	/**
	 * Poll counter for the {40, x} request; it is checked before the increment, so the request
	 * fires on the 12th poll and then on every 11th.
	 */
	int counti = 0;
	Command command = null;
	void getAdasMessage() {
		adasLoopEnabled = true;
		getAdas = new Thread(new Runnable() {
			@Override
			public void run() {
				while (adasLoopEnabled) {
					boolean isOk = false;
					// With sensor polling each round sends {52, 2}, then {39, 0}, then the
					// periodic {40, x}; isOk holds only the last of these when the reconnect check
					// runs.
					if(cangetsensor){
						Vispect_SDK_XuLog.e(TAG, "请求sensor数据中");
						// 请求sensor数据
						command = CommandCenter.buildCommand(new int[] { 52, 2 });
						isOk = send(command.getHexString());
						if (!isOk && cantoreconnect) {
							Vispect_SDK_XuLog.e("发现发送失败且正在看实时路况，重连Socket");
							try {
								// A reconnect swaps the static socket and streams; the receive
								// thread picks up the new dataInputStream after its 500 ms pause.
								if(connectSocket()){
									socket.setReceiveBufferSize(256 * 1024);
									socket.setSendBufferSize(256 * 1024);
									dataInputStream = new DataInputStream(socket.getInputStream());
									dataOut = new DataOutputStream(socket.getOutputStream());
								}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						//发送获取adas
						command = CommandCenter.buildCommand(new int[] { 39, 00});
						isOk = send(command.getHexString());
						Vispect_SDK_XuLog.e(TAG, "请求ADAS信息中");
						if(counti >= 11) {
							counti = 0;
						  long platform = Vispect_SDK_AppContext.getInstance().getPlatformVersion();
						  // Platform versions of 13000 and above get variant 2 of the periodic
						  // request, older ones variant 1.
						  if(platform >=13000){
							  command = CommandCenter.buildCommand(new int[] { 40,
										2});
							  isOk = send(command.getHexString());
						  }else{
							  command = CommandCenter.buildCommand(new int[] { 40,
										1});
							  isOk = send(command.getHexString());
						  }
						}
						
						counti++;
						
						if (!isOk && cantoreconnect) {
							Vispect_SDK_XuLog.e("发现发送失败且正在看实时路况，重连Socket");
							try {
								if(connectSocket()){
									socket.setReceiveBufferSize(256 * 1024);
									socket.setSendBufferSize(256 * 1024);
									dataInputStream = new DataInputStream(socket.getInputStream());
									dataOut = new DataOutputStream(socket.getOutputStream());
								}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}else{
						//单独请求adas
						command = CommandCenter.buildCommand(new int[] { 39, 00});
						isOk = send(command.getHexString());
						
						if(counti >= 11) {
							counti = 0;
						  long platform = Vispect_SDK_AppContext.getInstance().getPlatformVersion();
						  if(platform >=13000){
							  command = CommandCenter.buildCommand(new int[] { 40,
										2});
							  isOk = send(command.getHexString());
						  }else{
							  command = CommandCenter.buildCommand(new int[] { 40,
										1});
							  isOk = send(command.getHexString());
						  }
						}
						
						counti++;
						
						if (!isOk && cantoreconnect) {
							Vispect_SDK_XuLog.e("发现发送失败且正在看实时路况，重连Socket");
							try {
								if(connectSocket()){
									socket.setReceiveBufferSize(256 * 1024);
									socket.setSendBufferSize(256 * 1024);
									dataInputStream = new DataInputStream(socket.getInputStream());
									dataOut = new DataOutputStream(socket.getOutputStream());
								}
								
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
					// stop() only asks the service to stop; this loop keeps going until
					// adasLoopEnabled is cleared.
					if(!cantoreconnect){
						stop();
					}
					try {
						// The config is reloaded each round, so a changed poll interval applies
						// from the next sleep.
						AppConfig.refresh(Vispect_SDK_SocketConnectService.this);
						Thread.sleep(AppConfig.getPollInterval());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

		});
		Vispect_SDK_AppContext.getInstance().getExecutor().execute(getAdas);
	}
	//轮训adas
	static public boolean adasLoopEnabled = false;

	 //连接服务器
    boolean connectSocket(){
		try {
			// 500 ms serves as both connect and read timeout; on an idle link readByte throws
			// SocketTimeoutException every 500 ms, which the receive loop logs and retries without
			// pausing.
			int timeout = 500;
			
			// Closing the old socket makes any read blocked on it fail with SocketException.
			if (socket != null) {// 重连：先关闭旧连接
				socket.close();
			}
			socket = new Socket();
			socket.setSoTimeout(timeout);
			socket.connect(new InetSocketAddress(Vispect_SDK_WIFIService.isNeedClose ? HOST : AppConfig.deviceIp, PORT), timeout);
			Vispect_SDK_XuLog.d(TAG, "连接成功");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Vispect_SDK_XuLog.e("Socket connect error: " + e.getMessage());
			return false;
			
		}
        
    }
	/**
     * 发送数据
     */
    public static boolean send(String data) {
		// Each hex pair becomes one byte: "1bff" gives 0x1b and 0xff (-1); an odd trailing
		// character is ignored, and a non-hex pair throws and is reported as false.
		try {
			if (socket != null && socket.isConnected()) {
				if (!socket.isOutputShutdown()) {
					
					byte[] bts = new byte[data.length() / 2];
					for(int i = 0; i < data.length() / 2; i++){
						String hex = data.substring((i << 1), (i << 1) + 2);
						bts[i] = Integer.valueOf(hex, 16).byteValue();
					}
					
					dataOut.write(bts);
				}
				isSendSuccess = true;
			} else {
				isSendSuccess = false;
			}
		} catch (Exception e) {
			isSendSuccess = false;
			e.printStackTrace();
		}
 
        return isSendSuccess;
    }
 
    /**
     * Reports the last send outcome rather than probing the socket, so it stays true until a send
     * fails.
     */
    public static boolean isConnect() {
        if (socket == null)
            return false;
        else
            return isSendSuccess;
    }
 
	/**
	 * TCPSocket接收线程
	 * 
	 */
	class SocketServerReceiveThread extends Thread {

		@Override
		public void run() {
			// The outer loop starts reading again after any exception, until isNeedClose is set.
			while (!isNeedClose) {
				try {
					while (true) {
						byteRead = dataInputStream.readByte();
						if (byteRead == (byte) 0x1b) {// 如果是开始位 清零bytes的索引
							bufferIndex = 0;
						}
						if (bufferIndex >= bytes.length) {// 超长数据丢弃，等待下一个开始位
							continue;
						}
						bytes[bufferIndex] = byteRead;// 转拼接录入 BYTES
						bufferIndex++;
						// On 0x1E the frame is turned to hex with escapes undone: 0x1C followed by
						// 01, 02 or 03 becomes 1b, 1e or 1c, so 1b 05 1c 02 1e yields "1b051e1e";
						// 0x1C followed by any other byte drops both bytes.
						if ((bufferIndex > 0) && (byteRead == (byte) 0x1E)) {// 结束位
							// 将接收到的数据转为字符串
							StringBuilder str_read = new StringBuilder();
							for (int i = 0; i < bufferIndex; i++) {
								if (i == 0) {
									str_read = new StringBuilder();
								}
								if (bytes[i] == (byte) 0x1C) {
									if (i + 1 >= bufferIndex) {
										break;
									}
									if (bytes[i + 1] == (byte) 0x01) {// 拼接转义符到
																		// str_read
										str_read.append("1b");
									}
									if (bytes[i + 1] == (byte) 0x02) {
										str_read.append("1e");
									}
									if (bytes[i + 1] == (byte) 0x03) {
										str_read.append("1c");
									}
									i++;// 跳过转义字节，加上循环自增共向后两个
								} else {
									str_read.append(String.format("%02x",
											bytes[i]));
									if (bytes[i] == (byte) 0x1E) {// 结束位
										break;
									}
								}
							}

							// An exception while converting or handling only skips this frame; a
							// failed check instead ends the thread.
							try {
								byte[] data = Vispect_SDK_CodeUtil.stringToByte(str_read.toString());
								// 数据格式验证，不通过则结束接收线程
								if (! Vispect_SDK_CodeUtil.checkBleData(data, str_read.toString())) {
									return;
								}
								Vispect_SDK_XuLog.e(TAG, "TCP出来的数据 :" + str_read.toString());

								// 将验证过后的数据交给 CommandCenter 处理
								CommandCenter.handleMessage(str_read.toString(),
										data, 1);
								// 清空StringBuilder的内容
								str_read.setLength(0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					Log.e(TAG, "", e);
					if (e instanceof EOFException || e instanceof SocketException) {// 设备关闭了连接，或重连关闭了旧连接：等新流，不空转
						try {
							Thread.sleep(500);
						} catch (InterruptedException ie) {
							ie.printStackTrace();
						}
					}
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Vispect_SDK_XuLog.e("创建了！");

	}

	@Override
	public void onDestroy() {
		// Clears running and drops the polling-thread reference; that loop itself ends only when
		// adasLoopEnabled is false.
		running = false;
		if (getAdas != null) {
			Thread thread = getAdas;
			getAdas = null;
			thread.interrupt();
		}
		Vispect_SDK_XuLog.e(TAG, "服务被销毁了");
		super.onDestroy();
	}

	

}
