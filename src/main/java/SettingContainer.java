import gebe.Utilities;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * One set of settings for the controllers it names. path is the file it was read from.
 */
public class SettingContainer {

	String name;
	String comment;
	String path;
	List<String> controller = new ArrayList<String>();
	List<Setting> settingList = new ArrayList<Setting>();

	/**
	 * Returns null when the set has no setting with that number.
	 */
	public Setting get(int number){
		for(Setting s : settingList){
			if(s.number == number)return s;
		}
		return null;
	}

	/**
	 * Writes the set as SettingConfig reads it, indent tabs deep, with the value in force of each
	 * setting.
	 */
	public void save(OutputStreamWriter p, int indent) throws IOException{
		String tab = "\t".repeat(indent);
		p.write(tab+"<container>"+Utilities.linefeed);
		p.write(tab+"\t<name>"+escape(name)+"</name>"+Utilities.linefeed);
		p.write(tab+"\t<comment>"+escape(comment)+"</comment>"+Utilities.linefeed);
		for(String c : controller){
			p.write(tab+"\t<controller>"+escape(c)+"</controller>"+Utilities.linefeed);
		}
		for(Setting s : settingList){
			p.write(tab+"\t<setting number=\""+s.number+"\" name=\""+escape(s.name)+"\">"
					+escape(s.change ? s.newValue : s.oldValue)+"</setting>"+Utilities.linefeed);
		}
		p.write(tab+"</container>"+Utilities.linefeed);
	}

	private static String escape(String s){
		if(s == null)return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
