/*
 * Checks that editing a setting through its dialog updates the table's new-value column and the
 * byte image that a send builds. Each test starts the plug-in, makes a new set and double-clicks a
 * row through Gui.edit, then answers the dialog that opens and presses its Ok. In the image, bytes
 * 13 to 16 hold settings 0 to 3.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class EditTest {

	@Test
	void listTakesTheChosenOptionAndTheOldOneClearsTheMark() throws Exception {
		GEBE_A8Config plugin = Gui.start();
		Gui.newSet(plugin, "GCT-3779");
		Gui.edit(plugin, 0, Gui.answer(ListDialog.class, d -> Gui.find(d, JList.class).setSelectedValue("115200", false)));
		assertEquals("115200", Gui.cell(plugin, 0, 3));
		assertEquals(7, Gui.image(plugin)[13]);

		// Choosing again the value the set started with empties the new-value cell and clears
		// change, so the setting is not treated as changed to its own old value.
		Gui.edit(plugin, 0, Gui.answer(ListDialog.class, d -> Gui.find(d, JList.class).setSelectedValue("19200", false)));
		assertEquals("", Gui.cell(plugin, 0, 3));
		assertFalse(plugin.getSetting(0).change);
	}

	@Test
	void bitsSetTheTickedBits() throws Exception {
		GEBE_A8Config plugin = Gui.start();
		Gui.newSet(plugin, "GCT-3779");
		// The default for setting 2 is 00000101, and ticking "Hex dump" adds the top bit:
		// 10000101, which is 0x85 or 133. The cast is needed because 133 does not fit a signed
		// byte.
		Gui.edit(plugin, 2, Gui.answer(BitDialog.class, d -> Gui.tick(d, "Hex dump")));
		assertEquals("10000101", Gui.cell(plugin, 2, 3));
		assertEquals((byte) 0x85, Gui.image(plugin)[15]);

		// Boxes follow their configured bit, not their place.
		Gui.edt(() -> {
			// The first box is tied to bit 3 and the second to bit 0, so the round trip keeps bit
			// 3 set and bit 0 clear even though the list order is reversed.
			BitDialog bits = new BitDialog(null, "Bits", Arrays.asList("Three", "Zero"), Arrays.asList(3, 0));
			bits.setCurrent("00001000");
			assertEquals("00001000", bits.getResult());
		});
	}

	@Test
	void baudParamsTakeTheChosenParity() throws Exception {
		GEBE_A8Config plugin = Gui.start();
		Gui.newSet(plugin, "GCT-3779");
		// Setting 1 goes from its default 00000010 to 00100010 (0x22) when Even parity is chosen.
		Gui.edit(plugin, 1, Gui.answer(BaudParamsDialog.class, d -> Gui.find(d, JComboBox.class).setSelectedItem("Even")));
		assertEquals("00100010", Gui.cell(plugin, 1, 3));
		assertEquals(0x22, Gui.image(plugin)[14]);
	}

	@Test
	void valueTakesANumberUpToMaxOnly() throws Exception {
		GEBE_A8Config plugin = Gui.start();
		Gui.newSet(plugin, "GCT-3779");
		// The spinner's maximum is below 16, so commitEdit fails and the spinner keeps 8, the old
		// value. No change is recorded.
		Gui.edit(plugin, 3, Gui.answer(ValueDialog.class, d -> Gui.find(d, JFormattedTextField.class).setText("16")));
		assertEquals("", Gui.cell(plugin, 3, 3));

		Gui.edit(plugin, 3, Gui.answer(ValueDialog.class, d -> Gui.find(d, JFormattedTextField.class).setText("15")));
		assertEquals("15", Gui.cell(plugin, 3, 3));
		assertEquals(15, Gui.image(plugin)[16]);
	}

	@Test
	void tablePaintsDisabledRedMissingGreenOthersWhiteAndEditsOnlyPlainRows() throws Exception {
		GEBE_A8Config plugin = Gui.start();
		Gui.newSet(plugin, "GCT-6782");
		// the set lacks base 2; base 3 is disabled for GCT-6583
		Gui.edt(() -> {
			// updateData reads the edited controller field back into the set, and updateView
			// refills the table and repaints it.
			plugin.dia.controllerField.setText("GCT-6583");
			plugin.updateData();
			plugin.updateView();
		});
		JTable table = Gui.find(plugin.dia, JTable.class);
		Color[] expected = { Color.white, Color.white, Color.GREEN, Color.RED };
		// The number column shows only the digits, even for rows whose model value is "+2" or
		// "-3".
		String[] shown = { "0", "1", "2", "3" };
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 5; column++) {
				// prepareRenderer returns the component exactly as the table would paint it, so
				// the background checked here is the one shown on screen.
				Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
				assertEquals(expected[row], cell.getBackground(), "row " + row + ", column " + column);
				if (column == 0)
					assertEquals(shown[row], ((JLabel) cell).getText());
			}
		}
		// A cell painted alone, after another row's number, keeps its own row's colour.
		table.prepareRenderer(table.getCellRenderer(3, 0), 3, 0);
		assertEquals(Color.white, table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2).getBackground());

		// These rows hold Strings, so the double-click opens no dialog and the empty answer is
		// enough. Setting 2 stays absent and setting 3 keeps 8, unchanged.
		Gui.edit(plugin, "+2", () -> {});
		Gui.edit(plugin, "-3", () -> {});
		assertEquals(null, plugin.getSetting(2));
		assertEquals("8", plugin.getSetting(3).oldValue);
		assertFalse(plugin.getSetting(3).change);
	}
}
