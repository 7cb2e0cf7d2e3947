/*
 * Turns XML elements into Base entries as the parser reports start tags, character data and end
 * tags. A base start tag creates the entry that later option, comment, default, disabled and
 * basevalue elements fill, and its end tag appends that entry to the list given by setList. Tag
 * names match case-insensitively.
 */
import gebe.AbstractXmlContent;
import gebe.GebeData;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BaseConfig extends AbstractXmlContent {

	/**
	 * Entry being built; child elements write to it, so they are expected inside a base element.
	 */
	Base item = null;
	boolean isDefault = false;
	boolean isComment = false;
	boolean isDisabled = false;
	boolean isBaseValue = false;
	String disable;
	String basevalue;
	List<Base> configList = null;

	public BaseConfig(GebeData gebedata) {
		super(gebedata);
	}

	public void setList(List<Base> list) {
		configList = list;
	}

	@Override
	public void setPath(String path) {
	}

	@Override
	public void endTag(String localName) {
		if ("base".equalsIgnoreCase(localName)) {
			// Without setList first, finished entries are only logged and dropped.
			if (configList == null) {
				this.data.logMessage(Level.CONFIG, "No configList");
			} else
				configList.add(item);

		} else if ("comment".equalsIgnoreCase(localName)) {
			isComment = false;

		} else if ("default".equalsIgnoreCase(localName)) {
			isDefault = false;
		} else if ("disabled".equalsIgnoreCase(localName)) {
			// Each disabled element adds one controller name, so repeated elements build up the
			// list.
			item.disabled.add(disable);
			isDisabled = false;
		} else if ("basevalue".equalsIgnoreCase(localName)) {
			item.base=basevalue;
			item.hasBase=true;
			isBaseValue = false;
		}
	}

	@Override
	public void startTag(String localName, Attributes attributes) throws SAXException {
		if ("base".equalsIgnoreCase(localName)) {
			item = new Base();
			item.option=new ArrayList<String>();
			item.value=new ArrayList<Integer>();
			item.name = attributes.getValue("name");
			item.optionType = attributes.getValue("type");
			// Integer.valueOf throws NumberFormatException when number is missing or not numeric;
			// the option value attribute behaves the same way.
			item.number = Integer.valueOf(attributes.getValue("number"));
		} else if ("option".equalsIgnoreCase(localName)){
			// Names and values are added together, so index i in option matches index i in value.
			item.option.add(attributes.getValue("name"));
			item.value.add(Integer.valueOf(attributes.getValue("value")));
		} else if ("comment".equalsIgnoreCase(localName)) {
			isComment = true;
			item.comment = "";
		} else if ("default".equalsIgnoreCase(localName)) {
			isDefault = true;
			item.defaultValue = "";
		} else if ("disabled".equalsIgnoreCase(localName)) {
			isDisabled = true;
			disable = "";
		} else if ("basevalue".equalsIgnoreCase(localName)) {
			isBaseValue = true;			
			basevalue = "";
		}
	}

	@Override
	public void text(char[] ch, int start, int length) {
		// Flags set in startTag route character data to the field of the element that is currently
		// open. The parser may split the text, so each piece is appended.
		if(isComment){
			item.comment+=new String(ch, start, length);
		}
		if(isDefault)
			item.defaultValue+=new String(ch, start, length);
		if(isDisabled)
			disable += new String(ch, start, length);
		if(isBaseValue)
			basevalue+=new String(ch, start, length);
	}

}
