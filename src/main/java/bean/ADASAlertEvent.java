/*
 * Plain holder for one alert record with three byte event fields and six float values. Each getter
 * and setter stores and returns the value unchanged, with no checks.
 */
package bean;

public class ADASAlertEvent {
	/**
	 * Byte fields are signed, so a source value above 127 reads back negative; mask with 0xff to
	 * recover it.
	 */
	private byte m_FCWEvent;
	/**
	 * Float fields are 0 until set, so an unset value cannot be told apart from a real zero.
	 */
	private float m_HMWTime;
	private float m_VDistance;
	private byte m_LDWEvent;
	private float m_LLDistance;
	private float m_RLDistance;
	private byte m_PDWEvent;
	private float m_PDistance;
	private float m_TTCTime;

	public byte getM_FCWEvent() {
		return m_FCWEvent;
	}

	public void setM_FCWEvent(byte m_FCWEvent) {
		this.m_FCWEvent = m_FCWEvent;
	}

	public float getM_HMWTime() {
		return m_HMWTime;
	}

	public void setM_HMWTime(float m_HMWTime) {
		this.m_HMWTime = m_HMWTime;
	}

	public float getM_VDistance() {
		return m_VDistance;
	}

	public void setM_VDistance(float m_VDistance) {
		this.m_VDistance = m_VDistance;
	}

	public byte getM_LDWEvent() {
		return m_LDWEvent;
	}

	public void setM_LDWEvent(byte m_LDWEvent) {
		this.m_LDWEvent = m_LDWEvent;
	}

	public float getM_LLDistance() {
		return m_LLDistance;
	}

	public void setM_LLDistance(float m_LLDistance) {
		this.m_LLDistance = m_LLDistance;
	}

	public float getM_RLDistance() {
		return m_RLDistance;
	}

	public void setM_RLDistance(float m_RLDistance) {
		this.m_RLDistance = m_RLDistance;
	}

	public byte getM_PDWEvent() {
		return m_PDWEvent;
	}

	public void setM_PDWEvent(byte m_PDWEvent) {
		this.m_PDWEvent = m_PDWEvent;
	}

	public float getM_PDistance() {
		return m_PDistance;
	}

	public void setM_PDistance(float m_PDistance) {
		this.m_PDistance = m_PDistance;
	}

	public float getM_TTCTime() {
		return m_TTCTime;
	}

	public void setM_TTCTime(float m_TTCTime) {
		this.m_TTCTime = m_TTCTime;
	}
}
