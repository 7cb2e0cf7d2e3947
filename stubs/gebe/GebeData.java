// Stand-in for the host application that loads this plug-in (not part of this project; see README.md).
package gebe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the host application's data handed to each plug-in: its config folder, the main
 * window, the log and the ports. The board's storage is a folder named by the system property
 * gebe.board (default: board, under the working directory).
 */
public class GebeData {

	public final String appConfigDirectory;
	public final MainWindow mainWindow;
	private final Logger logger = Logger.getLogger("gebe");
	private final List<ByteContainer> pushed = new ArrayList<ByteContainer>();

	public GebeData(String appConfigDirectory, MainWindow mainWindow) {
		this.appConfigDirectory = appConfigDirectory;
		this.mainWindow = mainWindow;
	}

	public void logMessage(Level level, String message) {
		logger.log(level, message);
	}

	public void logThrowing(String sourceClass, String sourceMethod, Throwable thrown) {
		logger.logp(Level.WARNING, sourceClass, sourceMethod, thrown.toString(), thrown);
	}

	/**
	 * Queues bytes for their port until an ID_SEND to PORT.
	 */
	public void push(ByteContainer container) {
		pushed.add(container);
	}

	/**
	 * ID_SEND with bytes and "INTERN:name" stores them on the board; ID_SEND to PORT writes the
	 * queued containers. The only port here is "File:", which writes to a file the user chooses.
	 */
	public void setMessage(GebeMessage m) {
		if (m.getmType() != GebeMessage.GebeMessageType.ID_SEND)
			return;
		try {
			if (m.bytes != null && m.parameter != null && m.parameter.startsWith("INTERN:")) {
				Path board = Paths.get(System.getProperty("gebe.board", "board"));
				Files.createDirectories(board);
				Path file = board.resolve(m.parameter.substring("INTERN:".length()));
				Files.write(file, m.bytes);
				logMessage(Level.INFO, "Stored on the board as " + file);
			} else if ("PORT".equals(m.receiver)) {
				for (ByteContainer b : pushed) {
					try (FileOutputStream out = new FileOutputStream(Utilities.saveFile(null, "prn"))) {
						out.write(b.bytes);
					}
				}
				pushed.clear();
			}
		} catch (IOException e) {
			pushed.clear();
			logThrowing(getClass().getName(), "setMessage", e);
		}
	}
}
