/*
 * Holds one shape: a start and an end point as floats, an int type, a dashed flag, text, an int
 * color and a stroke width. Each is read and written through plain getters and setters.
 */
package bean;

public class DrawShape {
	private float x0;
	private float y0;
	private float x1;
	private float y1;
	/**
	 * type and color are plain ints stored with no range check, and textStr may be null.
	 */
	private int type;
	private boolean dashed;
	private String textStr;
	private int color;
	private float stroke_width;

	public float getX0() {
		return x0;
	}

	public void setX0(float x0) {
		this.x0 = x0;
	}

	public float getY0() {
		return y0;
	}

	public void setY0(float y0) {
		this.y0 = y0;
	}

	public float getX1() {
		return x1;
	}

	public void setX1(float x1) {
		this.x1 = x1;
	}

	public float getY1() {
		return y1;
	}

	public void setY1(float y1) {
		this.y1 = y1;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isDashed() {
		return dashed;
	}

	public void setDashed(boolean dashed) {
		this.dashed = dashed;
	}

	public String getTextStr() {
		return textStr;
	}

	public void setTextStr(String textStr) {
		this.textStr = textStr;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getStroke_width() {
		return stroke_width;
	}

	public void setStroke_width(float stroke_width) {
		this.stroke_width = stroke_width;
	}
}
