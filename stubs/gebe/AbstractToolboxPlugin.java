// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

import java.util.logging.Level;

import javax.swing.JComponent;

/**
 * Stand-in for the host application's plug-in base class: the host hands each plug-in its data and
 * calls the methods declared here.
 */
public abstract class AbstractToolboxPlugin {

	protected GebeData data;

	public void debug(String message) {
		data.logMessage(Level.FINE, message);
	}

	public abstract void start();

	public abstract JComponent getGUI();

	public abstract String getId();

	public abstract String getMenuEntry(int level);

	public abstract int getMenuLevel();

	public abstract boolean setMessage(GebeMessage m);
}
