/*
 * Plain holder for one record: a box given by left, top, right and bottom as shorts, an int x
 * distance, and a short y distance and headway. Each getter and setter stores the value unchanged.
 */
package bean;

public class DasPedestrian {
	/**
	 * Nothing checks that left is below right or that top is below bottom.
	 */
	private short mLeft;
	private short mTop;
	private short mRight;
	private short mBottom;
	private int mXDistance;
	private short mYDistance;
	private short mHeadway;

	public short getmLeft() {
		return mLeft;
	}

	public void setmLeft(short mLeft) {
		this.mLeft = mLeft;
	}

	public short getmTop() {
		return mTop;
	}

	public void setmTop(short mTop) {
		this.mTop = mTop;
	}

	public short getmRight() {
		return mRight;
	}

	public void setmRight(short mRight) {
		this.mRight = mRight;
	}

	public short getmBottom() {
		return mBottom;
	}

	public void setmBottom(short mBottom) {
		this.mBottom = mBottom;
	}

	public int getmXDistance() {
		return mXDistance;
	}

	public void setmXDistance(int mXDistance) {
		this.mXDistance = mXDistance;
	}

	public short getmYDistance() {
		return mYDistance;
	}

	public void setmYDistance(short mYDistance) {
		this.mYDistance = mYDistance;
	}

	public short getmHeadway() {
		return mHeadway;
	}

	public void setmHeadway(short mHeadway) {
		this.mHeadway = mHeadway;
	}
}
