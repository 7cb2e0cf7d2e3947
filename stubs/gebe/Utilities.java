// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JFileChooser;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Stand-in for the host application's helpers: file choosers and the XML parser.
 */
public class Utilities {

	public static final String fileSep = File.separator;
	public static final String linefeed = System.lineSeparator();

	public static void gebeXmlParser(String file, AbstractXmlContent handler) throws IOException, SAXException {
		handler.setPath(file);
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		try (InputStream in = new FileInputStream(file)) {
			factory.newSAXParser().parse(in, handler);
		} catch (ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * Returns the chosen file, or "" on cancel, which no stream opens.
	 */
	public static String searchFile() {
		JFileChooser chooser = new JFileChooser();
		if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return "";
		return chooser.getSelectedFile().getPath();
	}

	/**
	 * Asks from path on; a name without an extension gets ".extension". Returns "" on cancel.
	 */
	public static String saveFile(String path, String extension) {
		JFileChooser chooser = new JFileChooser(path);
		if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
			return "";
		String file = chooser.getSelectedFile().getPath();
		if (!chooser.getSelectedFile().getName().contains("."))
			file += "." + extension;
		return file;
	}
}
