/*
 * Holds a name, a result and a command string through plain accessors, with no checks; each is
 * null until set.
 */
package bean;

public class DvrItem {
	private String name;
	private String result;
	private String cmd;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}
}
