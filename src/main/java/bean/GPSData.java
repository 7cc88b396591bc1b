/*
 * Holds one fix: an int time, latitude, longitude and altitude as doubles, a status byte, an int
 * direction, and speed and two satellite counts as bytes. Getters and setters store the values
 * unchanged.
 */
package bean;

public class GPSData {
	private int m_Time;
	/**
	 * Doubles are 0 until set, so an unset position cannot be told from one at 0.
	 */
	private double m_Latitude;
	private double m_Longitude;
	private double m_Altitude;
	private byte m_Status;
	private int m_Direct;
	/**
	 * Speed and both satellite counts are signed bytes, so a value above 127 reads back negative;
	 * use value & 0xff for the unsigned number.
	 */
	private byte m_Speed;
	private byte m_StarNum;
	private byte m_StarInViewNum;

	public int getM_Time() {
		return m_Time;
	}

	public void setM_Time(int m_Time) {
		this.m_Time = m_Time;
	}

	public double getM_Latitude() {
		return m_Latitude;
	}

	public void setM_Latitude(double m_Latitude) {
		this.m_Latitude = m_Latitude;
	}

	public double getM_Longitude() {
		return m_Longitude;
	}

	public void setM_Longitude(double m_Longitude) {
		this.m_Longitude = m_Longitude;
	}

	public double getM_Altitude() {
		return m_Altitude;
	}

	public void setM_Altitude(double m_Altitude) {
		this.m_Altitude = m_Altitude;
	}

	public byte getM_Status() {
		return m_Status;
	}

	public void setM_Status(byte m_Status) {
		this.m_Status = m_Status;
	}

	public int getM_Direct() {
		return m_Direct;
	}

	public void setM_Direct(int m_Direct) {
		this.m_Direct = m_Direct;
	}

	public byte getM_Speed() {
		return m_Speed;
	}

	public void setM_Speed(byte m_Speed) {
		this.m_Speed = m_Speed;
	}

	public byte getM_StarNum() {
		return m_StarNum;
	}

	public void setM_StarNum(byte m_StarNum) {
		this.m_StarNum = m_StarNum;
	}

	public byte getM_StarInViewNum() {
		return m_StarInViewNum;
	}

	public void setM_StarInViewNum(byte m_StarInViewNum) {
		this.m_StarInViewNum = m_StarInViewNum;
	}
}
