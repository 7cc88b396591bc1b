/*
 * Holds one vehicle record: voltage, rate, speed, temperature, an LPK value, oil and ODO figures,
 * drive and idle times, a status, and an error count with a list of error codes. Each field has a
 * getter and setter that store the value unchanged. Nothing checks ranges or that fields agree
 * with each other.
 */
package bean;

import java.util.ArrayList;

public class OBDVehicle {
	private float m_Valtage;
	private short m_Rate;
	private int m_Speed;
	/**
	 * A signed byte runs from -128 to 127, so a source value above 127 reads back negative.
	 */
	private byte m_Temperater;
	private float m_LPK;
	private int m_LeftOil;
	/**
	 * m_CurODO is a short while m_TotalODO is an int, so the current value wraps past 32767 when
	 * cast in.
	 */
	private short m_CurODO;
	private int m_TotalOil;
	private int m_TotalODO;
	private int m_CurDriveTime;
	private int m_CurIdleTime;
	private int m_TotalDriveTime;
	private int m_TotalIdleTime;
	private int m_VihecleStatus;
	/**
	 * m_ErrorCount is set on its own and is not tied to the size of m_ErrorCodeArr.
	 */
	private int m_ErrorCount;
	/**
	 * Null until set; the setter keeps the caller's list and the getter returns it, so edits on
	 * either side are shared.
	 */
	private ArrayList<Integer> m_ErrorCodeArr;

	public float getM_Valtage() {
		return m_Valtage;
	}

	public void setM_Valtage(float m_Valtage) {
		this.m_Valtage = m_Valtage;
	}

	public short getM_Rate() {
		return m_Rate;
	}

	public void setM_Rate(short m_Rate) {
		this.m_Rate = m_Rate;
	}

	public int getM_Speed() {
		return m_Speed;
	}

	public void setM_Speed(int m_Speed) {
		this.m_Speed = m_Speed;
	}

	public byte getM_Temperater() {
		return m_Temperater;
	}

	public void setM_Temperater(byte m_Temperater) {
		this.m_Temperater = m_Temperater;
	}

	public float getM_LPK() {
		return m_LPK;
	}

	public void setM_LPK(float m_LPK) {
		this.m_LPK = m_LPK;
	}

	public int getM_LeftOil() {
		return m_LeftOil;
	}

	public void setM_LeftOil(int m_LeftOil) {
		this.m_LeftOil = m_LeftOil;
	}

	public short getM_CurODO() {
		return m_CurODO;
	}

	public void setM_CurODO(short m_CurODO) {
		this.m_CurODO = m_CurODO;
	}

	public int getM_TotalOil() {
		return m_TotalOil;
	}

	public void setM_TotalOil(int m_TotalOil) {
		this.m_TotalOil = m_TotalOil;
	}

	public int getM_TotalODO() {
		return m_TotalODO;
	}

	public void setM_TotalODO(int m_TotalODO) {
		this.m_TotalODO = m_TotalODO;
	}

	public int getM_CurDriveTime() {
		return m_CurDriveTime;
	}

	public void setM_CurDriveTime(int m_CurDriveTime) {
		this.m_CurDriveTime = m_CurDriveTime;
	}

	public int getM_CurIdleTime() {
		return m_CurIdleTime;
	}

	public void setM_CurIdleTime(int m_CurIdleTime) {
		this.m_CurIdleTime = m_CurIdleTime;
	}

	public int getM_TotalDriveTime() {
		return m_TotalDriveTime;
	}

	public void setM_TotalDriveTime(int m_TotalDriveTime) {
		this.m_TotalDriveTime = m_TotalDriveTime;
	}

	public int getM_TotalIdleTime() {
		return m_TotalIdleTime;
	}

	public void setM_TotalIdleTime(int m_TotalIdleTime) {
		this.m_TotalIdleTime = m_TotalIdleTime;
	}

	public int getM_VihecleStatus() {
		return m_VihecleStatus;
	}

	public void setM_VihecleStatus(int m_VihecleStatus) {
		this.m_VihecleStatus = m_VihecleStatus;
	}

	public int getM_ErrorCount() {
		return m_ErrorCount;
	}

	public void setM_ErrorCount(int m_ErrorCount) {
		this.m_ErrorCount = m_ErrorCount;
	}

	public ArrayList<Integer> getM_ErrorCodeArr() {
		return m_ErrorCodeArr;
	}

	public void setM_ErrorCodeArr(ArrayList<Integer> m_ErrorCodeArr) {
		this.m_ErrorCodeArr = m_ErrorCodeArr;
	}
}
