// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

/**
 * Stand-in for the host application's message between plug-ins, ports and the board.
 */
public class GebeMessage {

	public enum GebeMessageType {
		ID_DATA, ID_SEND
	}

	public byte[] bytes;
	final GebeMessageType mType;
	final String sender;
	final String receiver;
	final String parameter;

	public GebeMessage(GebeMessageType type, String sender, String receiver) {
		this(type, sender, receiver, null);
	}

	public GebeMessage(GebeMessageType type, String sender, String receiver, String parameter) {
		this.mType = type;
		this.sender = sender;
		this.receiver = receiver;
		this.parameter = parameter;
	}

	public GebeMessageType getmType() {
		return mType;
	}
}
