// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

/**
 * Stand-in for the host application's number conversions.
 */
public class Converter {

	public static int binary2int(String binary) {
		return Integer.parseInt(binary, 2);
	}

	/**
	 * The low digits bits of value, zero-padded: the byte -86 gives "10101010".
	 */
	public static String int2binary(int value, int digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = digits - 1; i >= 0; i--) {
			sb.append((value >> i) & 1);
		}
		return sb.toString();
	}

	public static byte int2byte(int value) {
		return (byte) value;
	}

	public static int byte2int(byte value) {
		return value & 0xFF;
	}
}
