// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

/**
 * Stand-in for the host application's port settings: only the port's name.
 */
public class PortConfiguration {

	final String name;

	public PortConfiguration(String name) {
		this.name = name;
	}
}
