/*
 * Checks that a new set is built from its controller's defaults, and that cancelling that step
 * adds nothing. Also checks that a saved set, with edits and characters that need escaping, loads
 * back into another plug-in with its fields, controllers and table rows.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

	@Test
	void newSetTakesTheDefaultsOfItsControllerAndCancelAddsNothing() throws Exception {
		GEBE_A8Config plugin = Gui.start();
		// Closing the controller dialog through a window event counts as cancel: no set is added
		// and currentSetting stays -1.
		Gui.run(plugin::newDefaultConfig, () -> {
			ControllerDialog d = Gui.showing(ControllerDialog.class);
			Gui.edt(() -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		});
		assertTrue(plugin.containerList.isEmpty());
		assertEquals(-1, plugin.currentSetting);

		// currentSetting is an index into containerList, and the new set is at 0.
		Gui.newSet(plugin, "GCT-6782");
		assertEquals(0, plugin.currentSetting);
		SettingContainer set = plugin.containerList.get(0);
		assertEquals(List.of("GCT-6782"), set.controller);
		// base 2 is disabled for GCT-6782
		assertEquals(3, set.settingList.size());
		assertEquals(null, set.get(2));
		assertEquals("19200", set.get(0).oldValue);
		assertEquals("8", set.get(3).oldValue);
		assertFalse(set.get(3).change);
		assertEquals(3, plugin.dia.model.getRowCount());
		assertEquals("00000010", Gui.cell(plugin, 1, 2));
		assertEquals("GCT-6782", plugin.dia.controllerField.getText());
	}

	@Test
	void savedSetLoadsBackWithItsEditsAndShowsMissingBasesAsPlus(@TempDir Path dir) throws Exception {
		GEBE_A8Config plugin = Gui.start();
		Gui.newSet(plugin, "GCT-6782");
		Gui.edit(plugin, 0, Gui.answer(ListDialog.class, d -> Gui.find(d, JList.class).setSelectedValue("9600", false)));
		Gui.edt(() -> {
			// The &, < and > characters check the escaping in SettingContainer.save and its
			// undoing when the file is read.
			plugin.dia.nameField.setText("Shop & <Co>");
			plugin.dia.commentField.setText("for the till");
			plugin.dia.controllerField.setText("GCT-3779, GCT-4192");
		});
		File file = dir.resolve("set.prn").toFile();
		Gui.run(plugin::save, Gui.choose(file));

		GEBE_A8Config other = Gui.start();
		Gui.newSet(other, "GCT-3779");
		// A null file cancels the chooser for both the save and the load, and afterwards
		// currentSetting is -1.
		Gui.run(other::save, Gui.choose(null));
		Gui.run(other::load, Gui.choose(null));
		assertEquals(-1, other.currentSetting);
		// The list then holds one set, the one from the file; the set made at 782 is not among
		// them.
		Gui.run(other::load, Gui.choose(file));
		assertEquals(1, other.containerList.size());
		SettingContainer set = other.containerList.get(other.currentSetting);
		assertEquals("Shop & <Co>", set.name);
		assertEquals("for the till", set.comment);
		assertEquals(List.of("GCT-3779", "GCT-4192"), set.controller);
		assertEquals(file.getPath(), set.path);
		// The saved 9600 was a new value, and it loads back as the old value with change false.
		assertEquals("9600", set.get(0).oldValue);
		assertFalse(set.get(0).change);
		assertEquals("8", set.get(3).oldValue);
		assertEquals("Shop & <Co>", other.dia.nameField.getText());
		assertEquals("9600", Gui.cell(other, 0, 2));
		// Setting 2 is absent from the saved set but enabled for the loaded controllers, so it
		// shows as a "+2" row with the default 00000101.
		assertEquals("00000101", Gui.cell(other, "+2", 2));
	}
}
