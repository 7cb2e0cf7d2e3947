/*
 * Checks that starting the plug-in in the host window reads every base from config/base.xml, in
 * file order, with its number, name, option type and default. Also checks that the plug-in's tab
 * is selected and titled "A8 Config".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import gebe.MainWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class StartTest {

	@Test
	void startedPluginHoldsEveryBaseAndShowsItsTab() throws Exception {
		MainWindow window = new MainWindow();
		GEBE_A8Config plugin = (GEBE_A8Config) MainWindow.open(window);

		// Parses the same file on its own with DOM and takes the first default element of each
		// base as that base's default.
		NodeList bases = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("config/base.xml")).getElementsByTagName("base");
		List<String> expected = new ArrayList<String>();
		for (int i = 0; i < bases.getLength(); i++) {
			Element b = (Element) bases.item(i);
			expected.add(b.getAttribute("number") + " " + b.getAttribute("name") + " " + b.getAttribute("type") + " "
					+ b.getElementsByTagName("default").item(0).getTextContent());
		}
		List<String> held = new ArrayList<String>();
		for (Base b : plugin.baseList)
			held.add(b.number + " " + b.name + " " + b.optionType + " " + b.defaultValue);
		// Comparing whole lists checks order and count as well, so an extra, missing or reordered
		// base fails.
		assertEquals(expected, held);

		JTabbedPane tabs = Gui.find(window, JTabbedPane.class);
		// assertSame requires the selected tab to hold the very component that getGUI returns.
		assertSame(plugin.getGUI(), tabs.getSelectedComponent());
		assertEquals("A8 Config", tabs.getTitleAt(tabs.getSelectedIndex()));
	}
}
