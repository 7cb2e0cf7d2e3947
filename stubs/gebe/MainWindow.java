// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/**
 * Stand-in for the host application: its main window with a tab per plug-in, and the start that
 * loads the plug-in, gives it its data, starts it and shows its panel. A file given as argument is
 * delivered to the plug-in as the board's answer (ID_DATA).
 */
public class MainWindow extends JFrame {

	private static final long serialVersionUID = 1L;
	private final JTabbedPane tabs = new JTabbedPane();
	private final List<String> ids = new ArrayList<String>();

	public MainWindow() {
		super("GeBE Toolbox");
		setSize(900, 600);
		add(tabs);
	}

	public void setCurrentTab(String id) {
		if (ids.contains(id))
			tabs.setSelectedIndex(ids.indexOf(id));
	}

	public static AbstractToolboxPlugin open(MainWindow window, String... args) throws Exception {
		AbstractToolboxPlugin plugin = (AbstractToolboxPlugin) Class.forName("GEBE_A8Config").getDeclaredConstructor().newInstance();
		plugin.data = new GebeData(Paths.get("config").toAbsolutePath().toString(), window);
		plugin.start();
		window.ids.add(plugin.getId());
		window.tabs.addTab(plugin.getMenuEntry(plugin.getMenuLevel()), plugin.getGUI());
		if (args.length > 0) {
			GebeMessage m = new GebeMessage(GebeMessage.GebeMessageType.ID_DATA, "PORT", plugin.getId());
			m.bytes = Files.readAllBytes(Paths.get(args[0]));
			plugin.setMessage(m);
		}
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		MainWindow window = new MainWindow();
		window.setDefaultCloseOperation(EXIT_ON_CLOSE);
		open(window, args);
		window.setVisible(true);
	}
}
