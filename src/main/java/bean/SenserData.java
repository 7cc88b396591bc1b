/*
 * Holds one sample: three acceleration axes as shorts and three gyroscope axes as ints. Getters
 * and setters store the values unchanged.
 */
package bean;

public class SenserData {
	/**
	 * Acceleration axes are shorts, so a value outside -32768 to 32767 wraps when cast in; the int
	 * gyroscope axes hold the full int range.
	 */
	private short mAccelerationX;
	private short mAccelerationY;
	private short mAccelerationZ;
	private int mGyroscopeX;
	private int mGyroscopeY;
	private int mGyroscopeZ;

	public short getmAccelerationX() {
		return mAccelerationX;
	}

	public void setmAccelerationX(short mAccelerationX) {
		this.mAccelerationX = mAccelerationX;
	}

	public short getmAccelerationY() {
		return mAccelerationY;
	}

	public void setmAccelerationY(short mAccelerationY) {
		this.mAccelerationY = mAccelerationY;
	}

	public short getmAccelerationZ() {
		return mAccelerationZ;
	}

	public void setmAccelerationZ(short mAccelerationZ) {
		this.mAccelerationZ = mAccelerationZ;
	}

	public int getmGyroscopeX() {
		return mGyroscopeX;
	}

	public void setmGyroscopeX(int mGyroscopeX) {
		this.mGyroscopeX = mGyroscopeX;
	}

	public int getmGyroscopeY() {
		return mGyroscopeY;
	}

	public void setmGyroscopeY(int mGyroscopeY) {
		this.mGyroscopeY = mGyroscopeY;
	}

	public int getmGyroscopeZ() {
		return mGyroscopeZ;
	}

	public void setmGyroscopeZ(int mGyroscopeZ) {
		this.mGyroscopeZ = mGyroscopeZ;
	}
}
