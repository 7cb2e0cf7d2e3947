/*
 * Checks both sends: to a file the user picks, and to the board folder that the gebe.board
 * property names. With no set, neither send writes anything. With a set, the tests check the
 * image's length, its fixed bytes and the places of the settings and the name. Starting the
 * plug-in with an image file as its argument parses the image back into a set, which the tests
 * compare with what was sent.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SendTest {

	@Test
	void sendToFileWritesTheImageWithDisabledSettingsZero(@TempDir Path dir) throws Exception {
		GEBE_A8Config plugin = Gui.start();
		// This runs with no dialog answer, so the send must return without opening a chooser.
		Gui.edt(plugin::sendViaButton);
		assertEquals(0, dir.toFile().list().length);

		Gui.newSet(plugin, "GCT-3779");
		Gui.edt(() -> {
			plugin.dia.nameField.setText("A8");
			// The second controller disables setting 3, so its byte in the image is 0 even though
			// the set holds 8.
			plugin.dia.controllerField.setText("GCT-3779, GCT-6583");
		});
		Path file = dir.resolve("image.prn");
		Gui.run(plugin::sendViaButton, Gui.choose(file.toFile()));

		byte[] image = Files.readAllBytes(file);
		assertEquals(144, image.length);
		assertArrayEquals("\u001bB3GO_BOOT\u001bBE".getBytes(), Arrays.copyOfRange(image, 0, 13));
		// 19200, 00000010, 00000101, and base 3 disabled for GCT-6583
		assertArrayEquals(new byte[] { 4, 2, 5, 0 }, Arrays.copyOfRange(image, 13, 17));
		assertEquals((byte) 0xAA, image[108]);
		// The name starts at byte 109 and is followed by a zero byte.
		assertArrayEquals(new byte[] { 'A', '8', 0 }, Arrays.copyOfRange(image, 109, 112));
		// The same three bytes end the image at 141 when the name is longer (see 692), so their
		// place does not move with the name's length.
		assertArrayEquals(new byte[] { 27, 66, 57 }, Arrays.copyOfRange(image, 141, 144));

		// A name longer than its 32 bytes is cut to them, and reads back cut.
		String name = "A8 with a name longer than 32 bytes";
		Gui.edt(() -> plugin.dia.nameField.setText(name));
		Path longName = dir.resolve("long.prn");
		Gui.run(plugin::sendViaButton, Gui.choose(longName.toFile()));
		image = Files.readAllBytes(longName);
		assertArrayEquals(new byte[] { 27, 66, 57 }, Arrays.copyOfRange(image, 141, 144));
		// The name field runs from byte 109 up to 141, which is 32 bytes, so the parsed name
		// equals the first 32 characters.
		GEBE_A8Config back = Gui.start(longName.toString());
		assertEquals(name.substring(0, 32), back.containerList.get(back.currentSetting).name);
	}

	@Test
	void imageSentToTheBoardReadsBackAsTheSameSet(@TempDir Path dir) throws Exception {
		// Directs the board's storage to the temporary folder. The property stays set for any
		// later test in the same JVM.
		System.setProperty("gebe.board", dir.toString());
		GEBE_A8Config plugin = Gui.start();
		Gui.edt(plugin::sendViaPort);
		assertEquals(0, dir.toFile().list().length);

		Gui.newSet(plugin, "GCT-3779");
		Gui.edit(plugin, 2, Gui.answer(BitDialog.class, d -> Gui.tick(d, "Hex dump")));
		Gui.edt(() -> plugin.dia.nameField.setText("Board"));
		// The image is stored on the board under the set's name plus ".prn", which is the file
		// read back below.
		Gui.edt(plugin::sendViaPort);

		GEBE_A8Config back = Gui.start(dir.resolve("Board.prn").toString());
		SettingContainer set = back.containerList.get(back.currentSetting);
		assertEquals("Board", set.name);
		// Values parsed from the image come back in the same text forms as the defaults: decimal
		// for setting 0 and eight binary digits for settings 1 and 2.
		assertEquals("19200", set.get(0).oldValue);
		assertEquals("00000010", set.get(1).oldValue);
		assertEquals("10000101", set.get(2).oldValue);
		assertEquals("8", set.get(3).oldValue);
		// The value column shows binary followed by its decimal value in parentheses: 10000101 is
		// 133.
		assertEquals("10000101 (133)", Gui.cell(back, 2, 2));

		// A parsed set has no names and no controllers, and still saves and loads.
		Path file = dir.resolve("parsed.prn");
		// Both choosers are answered with the same file, so the load reads back exactly what the
		// save wrote.
		Gui.run(back::save, Gui.choose(file.toFile()));
		Gui.run(back::load, Gui.choose(file.toFile()));
		assertEquals("Board", back.containerList.get(back.currentSetting).name);
		assertEquals("10000101", back.getSetting(2).oldValue);
	}
}
