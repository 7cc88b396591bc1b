/*
 * Keeps SDK settings in one SharedPreferences file in two ways. Static fields hold the camera
 * address, poll interval and temp directory, which only refresh loads. Instance methods read and
 * write login, Wi-Fi, car and version values straight to the file. Every instance opens the same
 * file, so a value written through one is seen by all.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

// SDK 的设置与保存的值，存于应用的 SharedPreferences "vispect_sdk"
public class AppConfig {

	private static final String PREFS = "vispect_sdk";

	/** 手机不在摄像头热点上时摄像头的地址（设置 "deviceIp"） */
	public static String deviceIp;
	public static String defaultIp;
	/**
	 * This is 1000 ms until refresh runs; deviceIp, defaultIp and tempDir stay null until then.
	 */
	private static long pollInterval = 1000;
	private static String tempDir;

	private final SharedPreferences prefs;

	private AppConfig(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Builds a new object on each call; the only shared state is the preferences file itself.
	 */
	public static AppConfig getInstance(Context context) {
		return new AppConfig(context);
	}

	/** 重新读取静态使用的设置：摄像头地址、轮询间隔（毫秒）、临时目录 */
	public static void refresh(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		deviceIp = prefs.getString("deviceIp", "192.168.43.1");
		// defaultIp keeps the refreshed address even if deviceIp is reassigned later.
		defaultIp = deviceIp;
		pollInterval = prefs.getLong("pollInterval", 1000);
		// The separator is appended so callers can add a file name directly; with no "tempDir"
		// saved, the app cache directory is used.
		tempDir = prefs.getString("tempDir", context.getCacheDir().getPath()) + File.separator;
	}

	public static long getPollInterval() {
		return pollInterval;
	}

	public static String getTempDir() {
		return tempDir;
	}

	private void save(String key, String value) {
		// apply updates the in-memory values at once and writes the file in the background, so a
		// read right after this sees the new value.
		prefs.edit().putString(key, value).apply();
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean("loggedIn", false);
	}

	public void setLoggedIn(boolean loggedIn) {
		prefs.edit().putBoolean("loggedIn", loggedIn).apply();
	}

	public void setDeviceId(String deviceId) {
		save("deviceId", deviceId);
	}

	public void saveSensitivity(String sensitivity) {
		save("sensitivity", sensitivity);
	}

	public void saveStartSpeed(String startSpeed) {
		save("startSpeed", startSpeed);
	}

	public void saveCarType(int carType) {
		prefs.edit().putInt("carType", carType).apply();
	}

	public void saveLoginPassword(String password) {
		save("loginPassword", password);
	}

	public void saveWifiPassword(String password) {
		save("wifiPassword", password);
	}

	public void setWifiPassword(String psw) {
		saveWifiPassword(psw);
	}

	public void saveWifiName(String name) {
		save("wifiName", name);
	}

	public void setWifiSsid(String ssid) {
		saveWifiName(ssid);
	}

	public void saveBleName(String name) {
		save("bleName", name);
	}

	// 固件、硬件、软件版本即 CommandCenter 保存的 OBD、蜂鸣器、GPS 版本
	public void setObdVersion(String version) {
		save("firmwareVersion", version);
	}

	public String getFirmwareVersion() {
		return prefs.getString("firmwareVersion", "");
	}

	public void setBuzzerVersion(String version) {
		save("hardwareVersion", version);
	}

	public String getHardwareVersion() {
		return prefs.getString("hardwareVersion", "");
	}

	public void setGpsVersion(String version) {
		save("softwareVersion", version);
	}

	public String getSoftwareVersion() {
		return prefs.getString("softwareVersion", "");
	}
}
