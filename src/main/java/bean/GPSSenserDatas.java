/*
 * Pairs a GPSData array with a SenserData array; neither is copied, and each stays null until set.
 */
package bean;

public class GPSSenserDatas {
	private GPSData[] mGps;
	private SenserData[] mSenserArr;

	public GPSData[] getmGps() {
		return mGps;
	}

	public void setmGps(GPSData[] mGps) {
		this.mGps = mGps;
	}

	public SenserData[] getmSenserArr() {
		return mSenserArr;
	}

	public void setmSenserArr(SenserData[] mSenserArr) {
		this.mSenserArr = mSenserArr;
	}
}
