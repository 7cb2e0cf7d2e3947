// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

/**
 * Stand-in for the host application's container of bytes that are pushed to a port.
 */
public class ByteContainer {

	final String type;
	final byte[] bytes;
	PortConfiguration port;

	public ByteContainer(String type, byte[] bytes) {
		this.type = type;
		this.bytes = bytes;
	}

	public void setPort(PortConfiguration port) {
		this.port = port;
	}
}
