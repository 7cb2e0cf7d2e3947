// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stand-in for the host application's SAX handler base: it forwards element start, element end and
 * character data to the plug-in's handler.
 */
public abstract class AbstractXmlContent extends DefaultHandler {

	protected GebeData data;

	public AbstractXmlContent(GebeData gebedata) {
		data = gebedata;
	}

	public abstract void setPath(String path);

	public abstract void startTag(String localName, Attributes attributes) throws SAXException;

	public abstract void endTag(String localName);

	public abstract void text(char[] ch, int start, int length);

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		startTag(localName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		endTag(localName);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text(ch, start, length);
	}
}
