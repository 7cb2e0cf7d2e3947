/*
 * Modal dialog for editing serial line settings held as an eight-character code. The constructor
 * builds the three combo boxes, then setCurrent preselects them from the given code; after Ok
 * hides the dialog, getResult rebuilds a code of the same layout from the selections, so a code
 * produced by getResult reads back to the same choices.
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
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BaudParamsDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private JLabel jLabel = null;
	private JComboBox parityBox = null;
	private JLabel jLabel1 = null;
	private JComboBox stopBox = null;
	private JLabel jLabel2 = null;
	private JComboBox dataBox = null;
	private JButton okButton = null;
	private JPanel spacePanel = null;
	/**
	 * Code given by the caller, read only in setCurrent.
	 */
	private final String current;

	public BaudParamsDialog(Frame frame, String title, String current) {
		super(frame);
		this.current=current;
		initialize();
		this.setTitle(title);
		// Must run after initialize, since the combo boxes it selects are created there.
		setCurrent();
	}

	private void setCurrent(){
		int v;
		// Any other length leaves every box at its first entry. Zero-based characters 2 and 3 hold
		// parity, 4 the stop bits and 6 the data bits; characters 0, 1, 5 and 7 are not read.
		// Example: "00101010" gives parity 10 (Even), stop 1 (2 Stopbit) and data 1 (8 Databits).
		if(current.length()==8){
			// The two characters parse as a decimal number, so "01" becomes 1 and "10" becomes 10;
			// values other than 0, 1, 10 and 11 keep the current selection, and non-digits throw
			// NumberFormatException.
			v=Integer.valueOf(current.substring(2, 4));
			switch(v){
			case 0:
				parityBox.setSelectedIndex(0);
				break;
			case 1:
				parityBox.setSelectedIndex(1);
				break;
			case 10:
				parityBox.setSelectedIndex(2);
				break;
			case 11:
				parityBox.setSelectedIndex(3);
				break;
			}

			// Only 0 and 1 change the stop selection; any other digit leaves it as it is.
			v=Integer.valueOf(current.substring(4, 5));
			if(v==0)
				stopBox.setSelectedIndex(0);
			else if(v==1)
				stopBox.setSelectedIndex(1);

			v=Integer.valueOf(current.substring(6, 7));
			if(v == 0)
				dataBox.setSelectedIndex(0);
			else if(v == 1)
				dataBox.setSelectedIndex(1);

		}
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setModal(true);
		this.setSize(151, 249);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the same panel. Rows 0 to 5 alternate label and combo
		// box, row 6 holds Ok and row 7 a filler panel whose weighty of 1 takes the spare height
		// so the controls stay at the top.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.gridy = 7;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.EAST;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints7.gridy = 6;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 5;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints6.gridx = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints4.gridy = 4;
			jLabel2 = new JLabel();
			jLabel2.setText("Databits");
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 3;
			gridBagConstraints3.weightx = 1.0;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints2.gridy = 2;
			jLabel1 = new JLabel();
			jLabel1.setText("Stopbits");
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints.fill = GridBagConstraints.NONE;
			gridBagConstraints.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("Parity");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints);
			jContentPane.add(getParityBox(), gridBagConstraints1);
			jContentPane.add(jLabel1, gridBagConstraints2);
			jContentPane.add(getStopBox(), gridBagConstraints3);
			jContentPane.add(jLabel2, gridBagConstraints4);
			jContentPane.add(getDataBox(), gridBagConstraints6);
			jContentPane.add(getOkButton(), gridBagConstraints7);
			jContentPane.add(getSpacePanel(), gridBagConstraints11);
		}
		return jContentPane;
	}

	/**
	 * This method initializes parityBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getParityBox() {
		if (parityBox == null) {
			parityBox = new JComboBox();
			// Item order matters: setCurrent and getResult map indexes 0 to 3 to parity codes 00,
			// 01, 10 and 11.
			parityBox.addItem("No Parity");
			parityBox.addItem("Unused");
			parityBox.addItem("Even");
			parityBox.addItem("Odd");
		}
		return parityBox;
	}

	/**
	 * This method initializes stopBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getStopBox() {
		if (stopBox == null) {
			stopBox = new JComboBox();
			// The selected index, 0 or 1, is written directly as the stop digit by getResult.
			stopBox.addItem("1 Stopbit");
			stopBox.addItem("2 Stopbit");
		}
		return stopBox;
	}

	/**
	 * This method initializes dataBox
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getDataBox() {
		if (dataBox == null) {
			dataBox = new JComboBox();
			// The selected index, 0 or 1, is written directly as the data digit by getResult.
			dataBox.addItem("7 Databits");
			dataBox.addItem("8 Databits");
		}
		return dataBox;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText("Ok");
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Only hides the dialog, which returns control to the code that showed it; the
					// selections stay so getResult can read them.
					setVisible(false);
				}
			});
		}
		return okButton;
	}

	/**
	 * This method initializes spacePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSpacePanel() {
		if (spacePanel == null) {
			spacePanel = new JPanel();
			spacePanel.setLayout(new GridBagLayout());
		}
		return spacePanel;
	}

	public String getResult() {
		// Starts with "00" for the two leading characters setCurrent skips, then appends parity,
		// stop digit, '0', data digit and '0' for eight characters in all. Example: Odd, 1
		// Stopbit, 7 Databits gives "00110000".
		final StringBuilder res = new StringBuilder("00");
		switch (parityBox.getSelectedIndex()) {
		case 0:
			res.append("00");
			break;
		case 1:
			res.append("01");
			break;
		case 2:
			res.append("10");
			break;
		case 3:
			res.append("11");
			break;
		}
		res.append(stopBox.getSelectedIndex());
		res.append('0');
		res.append(dataBox.getSelectedIndex());
		res.append('0');
		return res.toString();
	}

}
