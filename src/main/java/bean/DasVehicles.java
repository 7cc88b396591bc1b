/*
 * Pairs a count with a DasVehicle array; mNum is not kept equal to the array length.
 */
package bean;

public class DasVehicles {
	private int mNum;
	private DasVehicle[] mObjArr;

	public int getmNum() {
		return mNum;
	}

	public void setmNum(int mNum) {
		this.mNum = mNum;
	}

	public DasVehicle[] getmObjArr() {
		return mObjArr;
	}

	public void setmObjArr(DasVehicle[] mObjArr) {
		this.mObjArr = mObjArr;
	}
}
