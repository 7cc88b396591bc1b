/*
 * Holds a name and a state string, stored and returned as given, with no checks.
 */
package bean;

public class DVRInfo {
	private String name;
	private String state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
