/*
 * Groups one DasVehicles, one DasLaneMarkings and one DasPedestrians. Each is null until its
 * setter runs, so readers must check before walking the arrays inside.
 */
package bean;

public class DasRecognitions {
	private DasVehicles mVehicle;
	private DasLaneMarkings mLane;
	private DasPedestrians mPedestrians;

	public DasVehicles getmVehicle() {
		return mVehicle;
	}

	public void setmVehicle(DasVehicles mVehicle) {
		this.mVehicle = mVehicle;
	}

	public DasLaneMarkings getmLane() {
		return mLane;
	}

	public void setmLane(DasLaneMarkings mLane) {
		this.mLane = mLane;
	}

	public DasPedestrians getmPedestrians() {
		return mPedestrians;
	}

	public void setmPedestrians(DasPedestrians mPedestrians) {
		this.mPedestrians = mPedestrians;
	}
}
