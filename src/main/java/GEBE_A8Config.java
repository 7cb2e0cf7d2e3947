/*
 * Lets a user view and edit a board's factory settings as a table, and move them between XML
 * files, a 144-byte binary record and send messages. start reads item definitions into baseList.
 * load replaces containerList from a chosen file, while newDefaultConfig and parseBinaryData each
 * append one SettingContainer; all three point currentSetting at the last container and call
 * updateView to refill the table from baseList and that container. itemSelected edits one setting
 * through a dialog that matches its type, and updateData copies the form back before save,
 * sendViaButton or sendViaPort write the current container. A base's number is also its setting
 * number and its byte offset from 13 in the record.
 */
import gebe.AbstractToolboxPlugin;
import gebe.ByteContainer;
import gebe.Converter;
import gebe.GebeMessage;
import gebe.PortConfiguration;
import gebe.Utilities;

import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JComponent;

import org.xml.sax.SAXException;

public class GEBE_A8Config extends AbstractToolboxPlugin {

	/**
	 * The panel returned by getGUI; updateView writes its table model and its name, controller and
	 * comment fields, and updateData reads the fields back.
	 */
	SetAtmelConfigPanel dia = new SetAtmelConfigPanel(this);
	
	/**
	 * Item definitions filled by start from base.xml; their number, optionType and parallel
	 * option/value lists drive display, editing and byte encoding.
	 */
	List<Base> baseList = new ArrayList<Base>();
	/**
	 * Setting sets that are loaded or created; only the one at currentSetting is shown, edited or
	 * written.
	 */
	List<SettingContainer> containerList = new ArrayList<SettingContainer>();
	
	/**
	 * Index into containerList of the container being edited; -1 means none, and the lookup and
	 * update methods skip their work while it is -1.
	 */
	int currentSetting = -1;
	
	
	public String getSecurityEntry() {
		return "GEBEA82007";
	}

	/**
	 * Returns 0 when baseList is empty or when no number is above zero.
	 */
	public int getMax(){
		int max = 0;
		for(Base b : baseList){
			if(b.number > max)max = b.number;
		}
		return max;
	}
	
	/**
	 * The scan keeps the last match, so with duplicate numbers the later base wins; returns null
	 * when nothing matches.
	 */
	public Base findBase(int i){
		Base base = null;
		for(Base b : baseList){
			if(b.number == i)base = b;
		}
		return base;
	}
	
	/**
	 * Turns a stored value back into its option label through the base's parallel lists; with
	 * values [0,1], options [A,B] and val 1 the result is "B". Returns an empty string when no
	 * value matches.
	 */
	public String findBaseOption(Base b, int val){
		String sOption = "";
		for(int i =0;i<b.value.size();i++){
			if(b.value.get(i)==val)sOption = b.option.get(i);
		}
		return sOption;
	}

	
	/**
	 * Gives newValue if itemSelected marked the setting changed, otherwise oldValue. Returns an
	 * empty string when no container is current or no setting has this number, and makePrnData
	 * then leaves that byte at zero.
	 */
	public String findSettingValue(int number){
		String sRet = "";
		Setting set = null;
		if(currentSetting>-1){
			for(int i =0;i<containerList.get(currentSetting).settingList.size();i++){
				set = containerList.get(currentSetting).settingList.get(i);			
				if(set.number == number){
						if(set.change)
							sRet = set.newValue;
						else
							sRet = set.oldValue;
				}
			}
		}
		return sRet;
	}

/**
 * Index in the current settingList of the last setting with this name, or -1.
 */
public int findSetting(String name){
	int iSetting = -1;
	if(currentSetting>-1){
		for(int i =0;i<containerList.get(currentSetting).settingList.size();i++){
				if(containerList.get(currentSetting).settingList.get(i).name.equals(name))
					iSetting = i;
		}
	}
	return iSetting;
}
	
	public int findSetting(int number){
		int iSetting = -1;
		if(currentSetting>-1){
			for(int i =0;i<containerList.get(currentSetting).settingList.size();i++){
					if(containerList.get(currentSetting).settingList.get(i).number == number)
						iSetting = i;
			}
		}
		return iSetting;
	}


	/**
	 * Returns the Setting object itself, so itemSelected edits it in place; null when nothing
	 * matches.
	 */
	public Setting getSetting(int number){
		Setting sRet = null;
		if(currentSetting>-1){
			for(int i =0;i<containerList.get(currentSetting).settingList.size();i++){
					if(containerList.get(currentSetting).settingList.get(i).number == number)
						sRet = containerList.get(currentSetting).settingList.get(i);
			}
		}
		return sRet;
	}
	/**
	 * Finds the base by name and returns the value paired with the option label, or -1 if either
	 * is missing. itemSelected uses the labels "Min" and "Max" to get the bounds of a value item.
	 */
	public int findConfigValue(String configName, String optionName){
		int iValue = -1;
		for(int i=0;i<baseList.size();i++){
			if(baseList.get(i).name.equals(configName)){
				for(int j=0;j<baseList.get(i).option.size();j++){
					if(baseList.get(i).option.get(j).equals(optionName)){
						iValue = baseList.get(i).value.get(j);
					}
				}
			}						
		}
		return iValue;
	}
	/**
	 * Same lookup keyed by base number; makePrnData uses it to turn a list label into its byte.
	 */
	public int findConfigValue(int configNumber, String optionName){
		int iValue = -1;
		for(int i=0;i<baseList.size();i++){
			if(baseList.get(i).number == configNumber){
				for(int j=0;j<baseList.get(i).option.size();j++){
					if(baseList.get(i).option.get(j).equals(optionName)){
						iValue = baseList.get(i).value.get(j);
					}
				}
			}						
		}
		return iValue;
	}
	
	public int findConfigValue(Base item, String optionName){
		int iValue = -1;
			for(int j=0;j<item.option.size();j++){
				if(item.option.get(j).equals(optionName)){
					iValue = item.value.get(j);
				}
			}
		return iValue;
	}

	public String getDescription() {
		return "Factory Settings manipulation for boards from GeBE's A8-Drucker-Concept";
	}

	public JComponent getGUI() {
		return dia;
	}

	public String getId() {
		return "ID_A3";
	}

	public String getMenuEntry(int level) {
		return "A8 Config";
	}

	public int getMenuLevel() {
		return 1;
	}

	public String getName() {
		return "A8Config";
	}

	public String getType() {
		return "TabMenu";
	}

	public String getVersion() {
		return "1.1.2";
	}

	public boolean run() {
		return false;
	}

	/**
	 * Only ID_DATA messages that carry bytes become a new container and bring this tab forward;
	 * true is returned for every message.
	 */
	public boolean setMessage(GebeMessage m) {
		if (m.getmType() == GebeMessage.GebeMessageType.ID_DATA && m.bytes!=null) {
			parseBinaryData(m.bytes);
			data.mainWindow.setCurrentTab(getId());
		}
		return true;
	}

	public void start() {
			// Parse errors are only logged, so the plugin goes on with whatever baseList holds.
			String file = data.appConfigDirectory+Utilities.fileSep + "base.xml";
			try {
				BaseConfig read = new BaseConfig(data);
				read.setList(baseList);
				Utilities.gebeXmlParser(file, read);			
			} catch (IOException e) {
				data.logThrowing(this.getClass().getName(), "start", e);
			} catch (SAXException e) {
				data.logThrowing(this.getClass().getName(), "start", e);
			}
	
	
	
	}

	public void end() {

	}

	public void load(){
		String file = Utilities.searchFile();
		try {
			// The list is cleared before parsing, so a failed read still drops the containers held
			// before.
			containerList.clear();
			SettingConfig read = new SettingConfig(data);
			read.setList(containerList);
			Utilities.gebeXmlParser(file, read);
		} catch (SAXException e) {
			data.logThrowing(this.getName(), "load", e);
		} catch (IOException e) {
			data.logThrowing(this.getName(), "load", e);
		}
		// The last container read becomes current; an empty list gives -1 and an empty table.
		currentSetting = containerList.size()-1;
		updateView();
	}
	
	public void save(){
		SettingContainer co = null;
		// updateData runs first so the form's name, comment and controller text are in the
		// container before it is written.
		updateData();
		if(currentSetting>-1){
			co = containerList.get(currentSetting);
			String path = co.path;
			String file = Utilities.saveFile(path, "prn");			
			try {
				FileOutputStream out = new FileOutputStream(new File(file));
				OutputStreamWriter p=new OutputStreamWriter(out, "UTF8");		
				p.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+Utilities.linefeed);
				p.write("<GeBE>"+Utilities.linefeed);
				// The container writes its own content between the root element tags.
				containerList.get(currentSetting).save(p, 1);
				p.write("</GeBE>"+Utilities.linefeed);
				p.close();
			} catch (FileNotFoundException e) {
				data.logMessage(Level.SEVERE, "Error writing to file");
				data.logThrowing(this.getName(), "save", e);
	
			} catch (IOException e) {
				data.logMessage(Level.SEVERE, "Error writing to file");
				data.logThrowing(this.getName(), "save", e);
			}	
		}	
	}
	
	/**
	 * Opens the editor for the base's optionType, seeded with oldValue, and stores the dialog
	 * result as newValue. change is set only when the result differs from oldValue, so choosing
	 * the stored value again undoes an edit. An unknown optionType leaves newValue as it was.
	 */
	public void itemSelected(int number){
		Setting set = null;
		Base base = findBase(number);
		debug(Integer.toString(number));
		BaudParamsDialog baud = null;
		BitDialog bit = null;
		ListDialog list = null;
		ValueDialog value = null;
		set = getSetting(number);

		if("baudparams".equals(base.optionType)){
			baud = new BaudParamsDialog(null,base.name, getSetting(number).oldValue);
			baud.setVisible(true);

			set.newValue = baud.getResult();
		}else if("bits".equals(base.optionType)){
			bit = new BitDialog(null,base.name,base.option, base.value);
			bit.setCurrent(getSetting(number).oldValue);
			bit.setVisible(true);

			set.newValue = bit.getResult();
		}else if("list".equals(base.optionType)){
			list = new ListDialog(null,base.name,base.option);
			list.setCurrent(getSetting(number).oldValue);
			list.setVisible(true);
			set.newValue = list.getResult();
		}else if("value".equals(base.optionType)){
			// The bounds come from the base's "Min" and "Max" option entries; oldValue must be a
			// decimal integer or Integer.valueOf throws NumberFormatException.
			value = new ValueDialog(null,base.name,findConfigValue(base.name, "Min"),findConfigValue(base.name, "Max"), Integer.valueOf(getSetting(number).oldValue));
			value.setVisible(true);
			set.newValue = Integer.toString(value.getResult());
		}
		if(set.oldValue.equals(set.newValue)){
			set.change = false;
		}else{
			set.change = true;			
		}
		updateView();
	}
	

	/**
	 * Builds a container for the controller picked in ControllerDialog, with one unchanged setting
	 * per base not disabled for it and the base default as oldValue; nothing is added unless the
	 * dialog set add.
	 */
	public void newDefaultConfig(){
		String controller = "";
		Base base = null;
		Setting set = null;
		SettingContainer container = new SettingContainer();
		ControllerDialog con = new ControllerDialog(new Frame());
		con.setVisible(true);
		if(con.add){
			controller = (String) con.controllerBox.getSelectedItem();
			for(int i=0;i<baseList.size();i++){
				base = baseList.get(i);
				if(base != null && !base.isDisabled(controller)){
					set = new Setting();
					set.oldValue = base.defaultValue;
					set.number = base.number;
					set.change = false;
					set.name = base.name;
					container.settingList.add(set);
				}
			}
			container.controller.add(controller);
			containerList.add(container);
			currentSetting = containerList.size()-1;
			updateView();			
		}
	}
	
	/**
	 * Rebuilds the table with one row per base. A base with a setting shows its stored value plus
	 * any pending new value, prefixed "-" if disabled; a base without a setting shows its default,
	 * prefixed "+", only when enabled. Rows are cleared even when no container is current.
	 */
	public void updateView(){
		int s = 0;
		Base base = null;
		Setting set = null;
		SettingContainer container = null;
		String v = "";
		StringBuilder sbv = new StringBuilder();
		String newValue= "";
		dia.model.getDataVector().clear();
		if(currentSetting>-1){
			container = containerList.get(currentSetting);
			dia.nameField.setText(container.name);
			if(container.controller.size()>0){
				for(String st : container.controller){
					sbv.append(st);
					sbv.append(", ");
				}
				// Drops the trailing separator, so controllers A and B become "A, B".
				v = sbv.substring(0, sbv.length() - 2);
				dia.controllerField.setText(v);
			}
			dia.commentField.setText(container.comment);
			for(int i = 0;i<baseList.size();i++){
				s = 0;
				newValue= "";
				base = baseList.get(i);
				set = container.get(base.number);
				// s picks the case below: 0 when the container has a setting for this base, 2 when
				// it has none.
				if(set == null)s+=2;
				v = "";
				if(set!=null){
					if("bits".equals(base.optionType)){
						v = " ("+Converter.binary2int(set.oldValue)+")";
					}
				}
					switch(s){
						case 0:
								if(set.change)newValue = set.newValue;
								else newValue = "";
								// disabled settings are marked with "-"
								if(base.isDisabled(containerList.get(currentSetting).controller)){
									dia.model.addRow(new Object[]{"-"+base.number,base.name,set.oldValue+v,newValue,base.comment});
								}else{
									dia.model.addRow(new Object[]{base.number,base.name,set.oldValue+v,newValue,base.comment});
								}
								break;
						case 2:
								if(!base.isDisabled(containerList.get(currentSetting).controller)){
									dia.model.addRow(new Object[]{"+"+base.number,base.name, base.defaultValue,"",base.comment});
								}
								break;
					}
			}
		}
	}	
	
	/**
	 * Wraps the record in a ByteContainer bound to a "File:" port, pushes it to data, then posts
	 * an ID_SEND message naming "PORT"; does nothing with no current container.
	 */
	public void sendViaButton(){
		if(currentSetting<0)return;
		updateData();	
		ByteContainer byco = new ByteContainer("PRN", makePrnData());
		PortConfiguration port = new PortConfiguration("File:");
		byco.setPort(port);
		data.push(byco);
		data.setMessage(new GebeMessage(GebeMessage.GebeMessageType.ID_SEND, getId(), "PORT"));	
		
	}
	
	public void sendViaPort(){
		GebeMessage m;
		if(currentSetting>-1){
			updateData();
			// The record travels as the message bytes under a name built from the name field plus
			// ".prn".
			m = new GebeMessage(GebeMessage.GebeMessageType.ID_SEND, getId(), "ID_08", "INTERN:"+dia.nameField.getText()+".prn");
			m.bytes = makePrnData();
			data.setMessage(m);
		}
	}

	/**
	 * Builds the fixed 144-byte record: 13-byte header, one byte per setting in offsets 13..107
	 * (setting numbers 0 to 94), a fixed byte at 108, a 32-byte name at 109 and a 3-byte trailer.
	 * Callers make sure currentSetting is not -1.
	 */
	public byte[] makePrnData(){
		byte[] byteData = new byte[144];
		byte[] name;
		Base base = null;
		String v = "";
		SettingContainer container = containerList.get(currentSetting);

		name = container.name.getBytes();

		// header: ESC B 3 "GO_BOOT" ESC B E
		byteData[0] = 27;
		byteData[1] = 66;
		byteData[2] = 51;
		byteData[3] = 71;
		byteData[4] = 79;
		byteData[5] = 95;
		byteData[6] = 66;
		byteData[7] = 79;
		byteData[8] = 79;
		byteData[9] = 84;
		byteData[10] = 27;
		byteData[11] = 66;
		byteData[12] = 69;
		// setting bytes start at offset 13, indexed by setting number
		for(int i = 13;i<108;i++){
			byteData[i] = 0;
		}
		for(int i = 0;i<baseList.size();i++){
			base = baseList.get(i);
			if(base !=null && !base.isDisabled(container.controller)){
				v = findSettingValue(base.number);
				debug(base.name+" = "+v);

				// Empty values leave the byte at zero. A list label that maps to 3 on base number
				// 5 writes 3 at offset 18.
				if(!v.isEmpty()){
					if("list".equals(base.optionType)){
						byteData[13+base.number] = (byte)findConfigValue(base.number, v);
					}else if("bits".equals(base.optionType)||"baudparams".equals(base.optionType)){
						byteData[13+base.number] = Converter.int2byte(Converter.binary2int(v));
					}else if("value".equals(base.optionType)){
						byteData[13+base.number] = Converter.int2byte(Integer.valueOf(v));
					}
				}
			}
		}
		// Fixed byte between the settings area and the name; parseBinaryData does not read it.
		byteData[108] = -86;
		// zero padded name at offsets 109..140
		int j;
		// The encoded name is cut to the 32 bytes at 109..140. getBytes() uses the platform default
		// charset, so the byte count can exceed the character count.
		for (j = 0; j < name.length && j < 32; j++)
			byteData[j + 109] = name[j];
		// j is the count copied, so a 5-byte name fills 109..113 and zeros go in 114..140.
		for(int i=j+109; i<141; i++)
			byteData[i] = 0;
		// trailer: ESC B 9
		byteData[141] = 27;
		byteData[142] = 66;
		byteData[143] = 57;

		return byteData;
	}
	
	/**
	 * Reads the layout that makePrnData writes. Every base adds one setting, built from the byte
	 * at 13 + its number, and the name is cut at its first zero byte, if any. The parsed container
	 * gets the path "INTERN" and becomes the current one.
	 */
	public void parseBinaryData(byte[] bytes){
		byte by = 0;
		String n = "";
		byte[] name = new byte[32];
		Base base = null;
		Setting set = null;
		SettingContainer container = new SettingContainer();

		for(int i = 0;i<baseList.size();i++){
			base = baseList.get(i); 
			if(base!=null){
				set = new Setting();
				set.number = base.number;
				by = bytes[13+base.number];
				// Bytes with no matching list value give an empty label; bits and baudparams
				// become 8-digit binary strings, value items become decimal text.
				if("list".equals(base.optionType)){
					set.oldValue =  findBaseOption(base,Converter.byte2int(by));
				}else if("bits".equals(base.optionType)||"baudparams".equals(base.optionType)){
					set.oldValue = Converter.int2binary(by,8);
				}else if("value".equals(base.optionType)){
					set.oldValue = Integer.toString(Converter.byte2int(by));
				}
			}
			container.settingList.add(set);
		}

		// The input must hold at least 141 bytes, or this copy throws
		// ArrayIndexOutOfBoundsException.
		for(int i = 109;i<141; i++){
			name[i-109] = bytes[i];
		}
		// Decodes with the platform default charset, the same one getBytes uses in makePrnData.
		n = new String(name);
		// "AB" followed by zero bytes gives "AB"; a full 32 bytes with no zero is kept whole.
		container.name = n.indexOf(0)<0 ? n : n.substring(0,n.indexOf(0));
		container.path = "INTERN";
		containerList.add(container);
		currentSetting = containerList.size()-1;	
		updateView();
	}
	
	/**
	 * Copies the form into the current container. The controller text is split on commas and
	 * trimmed, so "A, B" gives [A, B], and an empty field gives one empty entry.
	 */
	public void updateData(){
		String[] sp = null;
		if(currentSetting>-1){
			containerList.get(currentSetting).name = dia.nameField.getText();
			containerList.get(currentSetting).comment = dia.commentField.getText();
			sp = dia.controllerField.getText().split(",");
			containerList.get(currentSetting).controller.clear();
			for(int i = 0;i<sp.length;i++){
				containerList.get(currentSetting).controller.add(sp[i].trim());
			}			
		}
	}

	public boolean isStatusMessage() {
		return false;
	}

}
