/*
 * Keeps one BLE link to the camera and drives the login. connect starts GATT, the connected
 * callback runs service discovery, discovery picks the write characteristic and enables
 * notifications, and the descriptor write then sends the login frame. Outgoing frames are queued
 * as 20-byte parts with one write in flight, and each completion starts the next. Notified bytes
 * are gathered from 1b to 1e, unescaped and passed to CommandCenter. Queue, flags and GATT fields
 * are shared between caller threads and GATT callbacks, so all access to them holds the instance
 * lock.
 */
package service;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import app.AppConfig;

import controller.CommandCenter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

import utils.Vispect_SDK_CodeUtil;

// 与摄像头的 BLE 连接：GATT 连接、打开通知、登录；帧以 20 字节分段写出，通知分段拼成帧交给 CommandCenter
public class Vispect_SDK_BleService {

	public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
	public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	/**
	 * 2902 is the standard Client Characteristic Configuration descriptor; writing the enable
	 * value to it turns on notifications from the camera.
	 */
	public static final UUID CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * Twenty bytes fit one write under the default ATT MTU of 23, less its 3 header bytes.
	 */
	private static final int PART = 20;

	/**
	 * Static and not cleared by disconnect, so getDeviceAddress returns the last address given to
	 * connect.
	 */
	private static String deviceAddress;

	private final Context context;
	private BluetoothGatt gatt;
	private BluetoothGattCharacteristic writeCharacteristic;
	private String password;
	private final LinkedList<byte[]> parts = new LinkedList<byte[]>();
	private boolean writing;
	private final ByteArrayOutputStream received = new ByteArrayOutputStream();

	public Vispect_SDK_BleService(Context context) {
		this.context = context;
	}

	public static String getDeviceAddress() {
		return deviceAddress;
	}

	/** 连接摄像头并以 password 登录；结果经 CommandCenter.setLoginListener 的监听回报 */
	public synchronized void connect(String address, String password) {
		deviceAddress = address;
		this.password = password;
		// Drops parts left from an earlier link, so the login frame is the first thing written on
		// the new one.
		parts.clear();
		writing = false;
		AppConfig.getInstance(context).setLoggedIn(false);
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		manager.getAdapter().getRemoteDevice(address).connectGatt(context, false, callback);
	}

	public synchronized void disconnect(String address) {
		AppConfig.getInstance(context).setLoggedIn(false);
		if (gatt != null && gatt.getDevice().getAddress().equals(address)) {
			BluetoothGatt closing = gatt;
			gatt = null;
			writeCharacteristic = null;
			closing.disconnect();
			closing.close();
		}
	}

	/** 写出一帧，每段至多 20 字节，上一段写完再写下一段 */
	public synchronized void write(byte[] frame) {
		// A 45-byte frame becomes parts of 20, 20 and 5 bytes, queued in order.
		for (int i = 0; i < frame.length; i += PART) {
			parts.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + PART)));
		}
		// While a write is in flight the new parts just wait, and onCharacteristicWrite drains
		// them.
		if (!writing) {
			writeNext();
		}
	}

	private synchronized void writeNext() {
		// False when there is no link, no characteristic or nothing queued, so the next write call
		// starts the chain again.
		writing = gatt != null && writeCharacteristic != null && !parts.isEmpty();
		if (writing) {
			byte[] part = parts.poll();
			writeCharacteristic.setValue(part);
			if (!gatt.writeCharacteristic(writeCharacteristic)) {// 系统未接受：这一段随下一帧再写
				// Put back at the head so the parts keep their order.
				parts.addFirst(part);
				writing = false;
			}
		}
	}

	/** 从 1b 到 1e 拼接分段，还原转义后交给 CommandCenter */
	private synchronized void receive(byte[] part) {
		for (byte b : part) {
			// A start byte discards whatever was gathered so far; escaping keeps 1b and 1e out of
			// the inside of a frame.
			if (b == 0x1b) {
				received.reset();
			}
			received.write(b);
			if (b == 0x1e) {
				byte[] frame = Vispect_SDK_CodeUtil.unescape(received.toByteArray());
				received.reset();
				// The buffer always holds at least the 1e, so frame[0] exists; bytes gathered
				// without a leading 1b are dropped here.
				if (frame[0] == 0x1b) {
					CommandCenter.handleMessage(Vispect_SDK_CodeUtil.bytesToString(frame), frame, 0);
				}
			}
		}
	}

	private final BluetoothGattCallback callback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				synchronized (Vispect_SDK_BleService.this) {
					gatt = g;
				}
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				AppConfig.getInstance(context).setLoggedIn(false);
				synchronized (Vispect_SDK_BleService.this) {
					// Fields are cleared only when this callback belongs to the current link, so a
					// late disconnect of an older one leaves a newer link in place.
					if (gatt == g) {
						gatt = null;
						writeCharacteristic = null;
					}
				}
				g.close();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			BluetoothGattCharacteristic notify = g.getService(SERVICE_UUID).getCharacteristic(NOTIFY_UUID);
			synchronized (Vispect_SDK_BleService.this) {
				writeCharacteristic = g.getService(SERVICE_UUID).getCharacteristic(WRITE_UUID);
			}
			g.setCharacteristicNotification(notify, true);
			BluetoothGattDescriptor config = notify.getDescriptor(CONFIG_UUID);
			config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			g.writeDescriptor(config);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			// 通知已打开：登录 1,0，密码 8 字节
			write(CommandCenter.buildCommand(Vispect_SDK_CodeUtil.transToCode(password, 8), new int[] { 1, 0 }).getData());
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			// Each completed part starts the next, and writeNext ends the chain once the queue is
			// empty.
			writeNext();
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
			receive(characteristic.getValue());
		}
	};
}
