/**
 * One setting of a set: the value read (oldValue) and, when change is set, the edited newValue.
 */
public class Setting {

	String name;
	int number;
	String oldValue;
	String newValue;
	boolean change;
}
