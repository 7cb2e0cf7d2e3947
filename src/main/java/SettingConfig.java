import gebe.AbstractXmlContent;
import gebe.GebeData;

import java.util.List;

import org.xml.sax.Attributes;

/**
 * SAX handler that reads the sets that SettingContainer.save writes and appends one SettingContainer
 * per container element to the list given to setList.
 */
public class SettingConfig extends AbstractXmlContent {

	SettingContainer item = null;
	Setting set = null;
	StringBuilder text = null;
	String path;
	List<SettingContainer> configList = null;

	public SettingConfig(GebeData gebedata) {
		super(gebedata);
	}

	public void setList(List<SettingContainer> list) {
		configList = list;
	}

	@Override
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public void startTag(String localName, Attributes attributes) {
		if ("container".equalsIgnoreCase(localName)) {
			item = new SettingContainer();
			item.path = path;
		} else if ("setting".equalsIgnoreCase(localName)) {
			set = new Setting();
			set.number = Integer.valueOf(attributes.getValue("number"));
			set.name = attributes.getValue("name");
		}
		// Character data may come in several pieces, so it is collected until the element ends.
		text = new StringBuilder();
	}

	@Override
	public void endTag(String localName) {
		if ("container".equalsIgnoreCase(localName)) {
			configList.add(item);
		} else if ("name".equalsIgnoreCase(localName)) {
			item.name = text.toString();
		} else if ("comment".equalsIgnoreCase(localName)) {
			item.comment = text.toString();
		} else if ("controller".equalsIgnoreCase(localName)) {
			item.controller.add(text.toString());
		} else if ("setting".equalsIgnoreCase(localName)) {
			// A value read from a file is the setting's value as it stands, not a change.
			set.oldValue = text.toString();
			set.change = false;
			item.settingList.add(set);
		}
	}

	@Override
	public void text(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

}
