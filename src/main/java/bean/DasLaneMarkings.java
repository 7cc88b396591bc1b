/*
 * Pairs a count with a DasLaneMarking array; nothing ties mNum to the array length, and the array
 * is returned as stored.
 */
package bean;

public class DasLaneMarkings {
	private int mNum;
	private DasLaneMarking[] mObjArr;

	public int getmNum() {
		return mNum;
	}

	public void setmNum(int mNum) {
		this.mNum = mNum;
	}

	public DasLaneMarking[] getmObjArr() {
		return mObjArr;
	}

	public void setmObjArr(DasLaneMarking[] mObjArr) {
		this.mObjArr = mObjArr;
	}
}
