/*
 * Holds one reading: status shorts, speed, a long time, position as floats, a satellite count and
 * a list of Satellite objects. Every field except the list has a setter.
 */
package bean;

import java.util.ArrayList;

public class GPSData_V {
	private short loadingStatus;
	private short useStatus;
	private short loaded;
	private short speed;
	private long time;
	private float longitude;
	private float latitude;
	private float altitude;
	/**
	 * satelliteCount is set on its own and is not tied to the list's size.
	 */
	private int satelliteCount;
	/**
	 * The list is created with the object and has no setter; getSatellites returns it directly, so
	 * callers fill it by adding to that list.
	 */
	private ArrayList<Satellite> satellites = new ArrayList<Satellite>();

	public short getLoadingStatus() {
		return loadingStatus;
	}

	public void setLoadingStatus(short loadingStatus) {
		this.loadingStatus = loadingStatus;
	}

	public short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(short useStatus) {
		this.useStatus = useStatus;
	}

	public short getLoaded() {
		return loaded;
	}

	public void setLoaded(short loaded) {
		this.loaded = loaded;
	}

	public short getSpeed() {
		return speed;
	}

	public void setSpeed(short speed) {
		this.speed = speed;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getAltitude() {
		return altitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public int getSatelliteCount() {
		return satelliteCount;
	}

	public void setSatelliteCount(int satelliteCount) {
		this.satelliteCount = satelliteCount;
	}

	public ArrayList<Satellite> getSatellites() {
		return satellites;
	}
}
