/*
 * Pairs a count with a DasPedestrian array; mNum is not kept equal to the array length.
 */
package bean;

public class DasPedestrians {
	private int mNum;
	private DasPedestrian[] mObjArr;

	public int getmNum() {
		return mNum;
	}

	public void setmNum(int mNum) {
		this.mNum = mNum;
	}

	public DasPedestrian[] getmObjArr() {
		return mObjArr;
	}

	public void setmObjArr(DasPedestrian[] mObjArr) {
		this.mObjArr = mObjArr;
	}
}
