/*
 * Holds one parsed configuration entry: its options with parallel integer values, an optional base
 * value, and the controllers it is disabled for, which the two isDisabled checks test.
 */
import java.util.ArrayList;
import java.util.List;

public class Base {
	
	String name;
	String optionType;
	String base;
	boolean hasBase=false;
	List<String> option;
	List<Integer> value;
	List<String> disabled = new ArrayList<String>();
	String comment;
	int number;
	String defaultValue;
	int state;
	
	/**
	 * True when any listed controller appears in disabled; a null or empty list yields false.
	 */
	public boolean isDisabled(List<String> controller){
		boolean isDisabled=false;
		if(controller!=null){
			for (String s : disabled){
				for (String c : controller){
					if (s.equals(c)){
						isDisabled=true;
					}
				}
			}
		}
		return isDisabled;
	}
	
	public boolean isDisabled(String controller){
		boolean isDisabled=false;
		if(controller!=null){
			for (String s : disabled){
				if (s.equals(controller)){
					isDisabled=true;
				}
			}
		}
		return isDisabled;
	}
}
