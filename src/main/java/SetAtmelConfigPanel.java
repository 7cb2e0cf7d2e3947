/*
 * Builds the editing form for one set of settings: three labelled text fields in grid rows 0 to 2,
 * a five-column read-only table in row 3 that takes all spare space, and a right-aligned row of
 * buttons in row 4. All user actions go to the config object passed to the constructor. The
 * buttons call its new, load, save and send methods. A double-click on a row whose number column
 * holds an Integer passes that number to itemSelected. Each lazy getter builds its component on
 * the first call and returns the same one after that. The model and the three fields are
 * package-visible, and the tests read and write them through the plug-in's dia field.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The plug-in's panel: the set's name, controllers and comment, its settings in a table, and the
 * buttons. A double-click on a row with a plain number edits that setting.
 */
public class SetAtmelConfigPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Every button and the double-click listener call into this object; the panel keeps none of
	 * the set's data apart from what the model and fields show.
	 */
	private final GEBE_A8Config config;
	DefaultTableModel model = null;
	JTextField nameField = null;
	JTextField controllerField = null;
	JTextField commentField = null;
	private JTable table = null;
	private JScrollPane scrollPane = null;
	private JPanel buttonPanel = null;

	public SetAtmelConfigPanel(GEBE_A8Config config) {
		this.config = config;
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		nameField = new JTextField();
		controllerField = new JTextField();
		commentField = new JTextField();
		// The layout must be set before addRow runs, because constraints passed to add are taken
		// only by the layout in place at that moment.
		this.setLayout(new GridBagLayout());
		addRow(0, "Name", nameField);
		addRow(1, "Controller", controllerField);
		addRow(2, "Comment", commentField);
		// The table spans both columns and is the only row with weighty 1, so when the window
		// grows all extra height goes to it and the text rows keep their height.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		this.add(getScrollPane(), gridBagConstraints);
		// One constraints object can be reused because GridBagLayout copies it on add. The buttons
		// keep gridx 0 and gridwidth 2, but with fill NONE and anchor EAST they sit at their
		// preferred size against the right edge.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weighty = 0;
		this.add(getButtonPanel(), gridBagConstraints);
	}

	/**
	 * The label keeps its natural width in column 0, and the field stretches across column 1
	 * through weightx 1. The bottom inset of 0 keeps the three rows close together.
	 */
	private void addRow(int gridy, String label, JTextField field) {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = gridy;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		this.add(new JLabel(label), gridBagConstraints);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		this.add(field, gridBagConstraints);
	}

	/**
	 * This method initializes scrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getTable());
		}
		return scrollPane;
	}

	/**
	 * This method initializes table
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getTable() {
		if (table == null) {
			// Column 0 holds the setting number: an Integer for rows that can be edited, or a
			// String such as "+2" or "-3". Column 2 shows the value and column 3 the new value,
			// which is empty while a setting is unchanged.
			model = new DefaultTableModel(new Object[] { "No.", "Name", "Value", "New value", "Comment" }, 0) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isCellEditable(int row, int column) {
					// No cell is edited in place, so a value changes only through itemSelected.
					return false;
				}
			};
			table = new JTable(model);
			// DefaultTableModel reports Object as the class of every column, so this one renderer
			// paints every cell.
			table.setDefaultRenderer(Object.class, new CustomCellRenderer());
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// rowAtPoint gives -1 for a click below the last row, which the row > -1 test
					// rejects. No sorter is set, so the view row is also the model row.
					int row = table.rowAtPoint(e.getPoint());
					// Rows marked "-" or "+" hold a String and are not edited.
					if (e.getClickCount() == 2 && row > -1 && model.getValueAt(row, 0) instanceof Integer) {
						// The number passed is the setting's number, not the row index. In a set
						// holding settings 0, 1 and 3, a double-click on the third row passes 3.
						config.itemSelected((Integer) model.getValueAt(row, 0));
					}
				}
			});
		}
		return table;
	}

	/**
	 * This method initializes buttonPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		// JPanel lays out with FlowLayout by default, so the buttons appear left to right in the
		// order they are added.
		if (buttonPanel == null) {
			buttonPanel = new JPanel();
			addButton("New", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					config.newDefaultConfig();
				}
			});
			addButton("Load", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					config.load();
				}
			});
			addButton("Save", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					config.save();
				}
			});
			addButton("Send to file", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					config.sendViaButton();
				}
			});
			addButton("Send to board", new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					config.sendViaPort();
				}
			});
		}
		return buttonPanel;
	}

	/**
	 * Relies on buttonPanel already being assigned, which is why getButtonPanel calls it only
	 * after creating the panel.
	 */
	private void addButton(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		buttonPanel.add(button);
	}
}
