/*
 * Modal dialog for choosing one controller name from a fixed list. Ok sets the public add flag and
 * hides the dialog, so once the modal call returns the caller can check add and read the selection
 * from the public controllerBox.
 */
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class ControllerDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	public JComboBox controllerBox = null;
	private JButton addButton = null;
	/**
	 * Stays false when the dialog is closed without Ok, and nothing in this class resets it, so a
	 * reused dialog keeps an earlier true.
	 */
	public boolean add = false;

	public ControllerDialog(final Frame owner) {
		super(owner);
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(300, 123);
		this.setTitle("Controller");
		this.setModal(true);
		// Must come before the addItem calls, because controllerBox is created inside
		// getJContentPane and is null until then.
		this.setContentPane(getJContentPane());
		// Items appear in insertion order, and the first one added becomes the preselected
		// default.
		controllerBox.addItem("GCT-3779");
		controllerBox.addItem("GCT-4192");
		controllerBox.addItem("GCT-4392");
		controllerBox.addItem("GCT-4783");
		controllerBox.addItem("GCT-6582");
		controllerBox.addItem("GCT-6583");
		controllerBox.addItem("GCT-6782");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 1;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints4.gridx = 0;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			// Row 1 stretches the box across the width; row 2 right-aligns Ok.
			jContentPane.add(getControllerBox(), gridBagConstraints4);
			jContentPane.add(getAddButton(), gridBagConstraints5);
		}
		return jContentPane;
	}

	/**
	 * This method initializes controllerBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getControllerBox() {
		if (controllerBox == null) {
			controllerBox = new JComboBox();
		}
		return controllerBox;
	}

	/**
	 * This method initializes addButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		if (addButton == null) {
			addButton = new JButton();
			addButton.setText("Ok");
			addButton
					.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(
								final ActionEvent e) {
							// Set before hiding, so the flag is already true when the caller's
							// modal call returns.
							add = true;
							ControllerDialog.this
									.setVisible(false);
						}
					});
		}
		return addButton;
	}

}
