/*
 * Holds one event record: number, type, time, duration, counted GPS and sensor arrays, video bytes
 * and a list of address strings. Setters store references as given, without copies.
 */
package bean;

import java.util.ArrayList;
import java.util.Date;

public class DriverEvent {
	private int mNO;
	private byte mType;
	/**
	 * The setter keeps the caller's Date object itself, so changing that Date later also changes
	 * this event's time.
	 */
	private Date mTime;
	private int mContinueTime;
	/**
	 * The byte counts are separate from the arrays, so nothing keeps mGPSDataCount or
	 * mSenserDataCount equal to the array lengths. As signed bytes, they read negative above 127.
	 */
	private byte mGPSDataCount;
	private GPSData[] mGpsArr;
	private byte mSenserDataCount;
	private SenserData[] mSenserArr;
	private byte mVideoSave;
	private byte mVideoCount;
	/**
	 * Null until setsAddrArr runs; the getter returns the same list, so a caller's edits show up
	 * here.
	 */
	private ArrayList<String> sAddrArr;

	public int getmNO() {
		return mNO;
	}

	public void setmNO(int mNO) {
		this.mNO = mNO;
	}

	public byte getmType() {
		return mType;
	}

	public void setmType(byte mType) {
		this.mType = mType;
	}

	public Date getmTime() {
		return mTime;
	}

	public void setmTime(Date mTime) {
		this.mTime = mTime;
	}

	public int getmContinueTime() {
		return mContinueTime;
	}

	public void setmContinueTime(int mContinueTime) {
		this.mContinueTime = mContinueTime;
	}

	public byte getmGPSDataCount() {
		return mGPSDataCount;
	}

	public void setmGPSDataCount(byte mGPSDataCount) {
		this.mGPSDataCount = mGPSDataCount;
	}

	public GPSData[] getmGpsArr() {
		return mGpsArr;
	}

	public void setmGpsArr(GPSData[] mGpsArr) {
		this.mGpsArr = mGpsArr;
	}

	public byte getmSenserDataCount() {
		return mSenserDataCount;
	}

	public void setmSenserDataCount(byte mSenserDataCount) {
		this.mSenserDataCount = mSenserDataCount;
	}

	public SenserData[] getmSenserArr() {
		return mSenserArr;
	}

	public void setmSenserArr(SenserData[] mSenserArr) {
		this.mSenserArr = mSenserArr;
	}

	public byte getmVideoSave() {
		return mVideoSave;
	}

	public void setmVideoSave(byte mVideoSave) {
		this.mVideoSave = mVideoSave;
	}

	public byte getmVideoCount() {
		return mVideoCount;
	}

	public void setmVideoCount(byte mVideoCount) {
		this.mVideoCount = mVideoCount;
	}

	public ArrayList<String> getsAddrArr() {
		return sAddrArr;
	}

	public void setsAddrArr(ArrayList<String> sAddrArr) {
		this.sAddrArr = sAddrArr;
	}
}
