/*
 * Plain holder for one record: a type, end points A and B as short x and y, an int x distance and
 * a short crossing speed. Each getter and setter stores the value unchanged.
 */
package bean;

public class DasLaneMarking {
	private int mType;
	/**
	 * Short fields hold -32768 to 32767; a larger int cast in here wraps around silently.
	 */
	private short mEndpointAX;
	private short mEndpointAY;
	private short mEndpointBX;
	private short mEndpointBY;
	private int mXDistance;
	private short mCrossSpeed;

	public int getmType() {
		return mType;
	}

	public void setmType(int mType) {
		this.mType = mType;
	}

	public short getmEndpointAX() {
		return mEndpointAX;
	}

	public void setmEndpointAX(short mEndpointAX) {
		this.mEndpointAX = mEndpointAX;
	}

	public short getmEndpointAY() {
		return mEndpointAY;
	}

	public void setmEndpointAY(short mEndpointAY) {
		this.mEndpointAY = mEndpointAY;
	}

	public short getmEndpointBX() {
		return mEndpointBX;
	}

	public void setmEndpointBX(short mEndpointBX) {
		this.mEndpointBX = mEndpointBX;
	}

	public short getmEndpointBY() {
		return mEndpointBY;
	}

	public void setmEndpointBY(short mEndpointBY) {
		this.mEndpointBY = mEndpointBY;
	}

	public int getmXDistance() {
		return mXDistance;
	}

	public void setmXDistance(int mXDistance) {
		this.mXDistance = mXDistance;
	}

	public short getmCrossSpeed() {
		return mCrossSpeed;
	}

	public void setmCrossSpeed(short mCrossSpeed) {
		this.mCrossSpeed = mCrossSpeed;
	}
}
