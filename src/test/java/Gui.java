import gebe.MainWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Drives the plug-in as a user would: started by the host's start, answered through its dialogs.
 */
class Gui {

	static GEBE_A8Config start(String... args) throws Exception {
		return (GEBE_A8Config) MainWindow.open(new MainWindow(), args);
	}

	/** Runs a job on the event thread, as a button does, and waits for it after its dialogs. */
	static void run(Runnable job, Runnable dialogs) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(job, null);
		SwingUtilities.invokeLater(task);
		dialogs.run();
		task.get(20, TimeUnit.SECONDS);
	}

	static <T extends Window> T showing(Class<T> type) {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shows");
	}

	/** Waits for the dialog, answers it on the event thread and presses its Ok. */
	static <T extends Window> Runnable answer(Class<T> type, Consumer<T> choice) {
		return () -> {
			T dialog = showing(type);
			edt(() -> {
				choice.accept(dialog);
				all(dialog).filter(c -> c instanceof AbstractButton && "Ok".equals(((AbstractButton) c).getText()))
						.map(AbstractButton.class::cast).findFirst().get().doClick();
			});
		};
	}

	static void tick(Window dialog, String option) {
		all(dialog).filter(c -> c instanceof JCheckBox && option.equals(((JCheckBox) c).getText()))
				.map(JCheckBox.class::cast).findFirst().get().setSelected(true);
	}

	/** Answers the file chooser with file, or cancels it for null. */
	static Runnable choose(File file) {
		return () -> {
			JDialog dialog = showing(JDialog.class);
			edt(() -> {
				JFileChooser chooser = find(dialog, JFileChooser.class);
				if (file == null) {
					chooser.cancelSelection();
					return;
				}
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			});
		};
	}

	static void newSet(GEBE_A8Config plugin, String controller) throws Exception {
		run(plugin::newDefaultConfig, answer(ControllerDialog.class, d -> d.controllerBox.setSelectedItem(controller)));
	}

	/** Double-clicks the table row whose number column shows number, as a user edits it. */
	static void edit(GEBE_A8Config plugin, Object number, Runnable dialogs) throws Exception {
		JTable table = find(plugin.dia, JTable.class);
		run(() -> {
			Rectangle cell = table.getCellRect(row(plugin, number), 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 1, cell.y + 1, 2, false));
		}, dialogs);
	}

	/** The image that a send builds, after taking the form's fields. */
	static byte[] image(GEBE_A8Config plugin) {
		plugin.updateData();
		return plugin.makePrnData();
	}

	static int row(GEBE_A8Config plugin, Object number) {
		for (int i = 0; i < plugin.dia.model.getRowCount(); i++)
			if (number.equals(plugin.dia.model.getValueAt(i, 0)))
				return i;
		return -1;
	}

	static Object cell(GEBE_A8Config plugin, Object number, int column) {
		return plugin.dia.model.getValueAt(row(plugin, number), column);
	}

	static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static <T> T find(Component root, Class<T> type) {
		return all(root).filter(type::isInstance).map(type::cast).findFirst().get();
	}

	static Stream<Component> all(Component c) {
		Stream<Component> children = c instanceof Container
				? Arrays.stream(((Container) c).getComponents()).flatMap(Gui::all)
				: Stream.empty();
		return Stream.concat(Stream.of(c), children);
	}
}
