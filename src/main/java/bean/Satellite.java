/*
 * Holds one satellite entry: three flags, azimuth, hight and SNR as floats, and a long TNC. Each
 * is stored and returned unchanged through getters and setters.
 */
package bean;

public class Satellite {
	/**
	 * The flags start false, so an entry that was never set reads as having none of them.
	 */
	private boolean hasAlmanac;
	private boolean hasephemeris;
	private boolean beuse;
	private float azimuth;
	private float hight;
	private float SNR;
	private long TNC;

	public boolean isHasAlmanac() {
		return hasAlmanac;
	}

	public void setHasAlmanac(boolean hasAlmanac) {
		this.hasAlmanac = hasAlmanac;
	}

	public boolean isHasephemeris() {
		return hasephemeris;
	}

	public void setHasephemeris(boolean hasephemeris) {
		this.hasephemeris = hasephemeris;
	}

	public boolean isBeuse() {
		return beuse;
	}

	public void setBeuse(boolean beuse) {
		this.beuse = beuse;
	}

	public float getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
	}

	public float getHight() {
		return hight;
	}

	public void setHight(float hight) {
		this.hight = hight;
	}

	public float getSNR() {
		return SNR;
	}

	public void setSNR(float SNR) {
		this.SNR = SNR;
	}

	public long getTNC() {
		return TNC;
	}

	public void setTNC(long TNC) {
		this.TNC = TNC;
	}
}
