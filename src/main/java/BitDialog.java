/*
 * Modal dialog showing one checkbox per option name, where each option's entry in the parallel
 * value list is its bit position. setCurrent ticks boxes from a bit string, and getResult adds up
 * the checked positions as powers of two and passes the sum to Converter.int2binary with width 8.
 * Both methods address boxes by component index, which equals the option index.
 */
import gebe.Converter;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BitDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;
	private JButton okButton = null;
	private JScrollPane scrollPane = null;
	private JPanel optionPanel = null;

	private List<String> optionList = null;
	private List<Integer> valueList = null;
	
	/**
	 * The lists must be set before initialize, because building the option panel reads optionList;
	 * valueList needs at least as many entries as optionList.
	 */
	public BitDialog(Frame frame,String title,List<String> option,List<Integer> value){
		super(frame);
		setOptionList(option);
		setValueList(value);
		initialize();
		this.setTitle(title);
	}


	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(300, 200);
		this.setModal(true);
		this.setContentPane(getJContentPane());
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.gridy = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getOkButton(), gridBagConstraints);
			jContentPane.add(getScrollPane(), gridBagConstraints1);
		}
		return jContentPane;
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
			okButton
					.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(
								ActionEvent e) {
							// Hides the modal dialog so the code that showed it continues and can
							// call getResult.
							BitDialog.this
									.setVisible(false);
						}
					});
		}
		return okButton;
	}

	/**
	 * This method initializes scrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setViewportView(getOptionPanel());
		}
		return scrollPane;
	}

	/**
	 * This method initializes optionPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getOptionPanel() {
		if (optionPanel == null) {
			optionPanel = new JPanel();
			// The nested getOptionPanel call returns the panel just assigned, since the field is
			// no longer null.
			optionPanel.setLayout(new BoxLayout(getOptionPanel(),
					BoxLayout.Y_AXIS));
			// Checkboxes are the only children added, which lets getResult and setCurrent cast
			// each component to JCheckBox by position.
			for(int i=0;i<getOptionList().size();i++){
				optionPanel.add(new JCheckBox(getOptionList().get(i)));
			}
		}
		return optionPanel;
	}

	public String getResult() {
		int value=0;
		// Example: boxes with values 0 and 3 ticked give 1 + 8 = 9. Math.pow returns a double,
		// which the compound assignment narrows back to int.
		for (int i = 0; i < optionPanel.getComponentCount(); i++) {
			if (((JCheckBox) optionPanel.getComponent(i)).isSelected()) {
				value += Math.pow(2, getValueList().get(i));
			}
		}
		return Converter.int2binary(value,8);
	}
	
	public void setCurrent(String value){
		// Box i follows the character at its valueList entry counted from the right end, as in
		// getResult, so a box with value 0 reads the last character.
		for(int i=0;i<optionPanel.getComponentCount();i++){
			// Only ticks boxes, so a box already ticked stays ticked on '0'; a value at or beyond
			// the string's length makes charAt throw.
			if(value.charAt(value.length()-getValueList().get(i)-1)=='1')
				((JCheckBox)optionPanel.getComponent(i)).setSelected(true);
		}
	}


	public List<Integer> getValueList() {
		return valueList;
	}


	public void setValueList(List<Integer> valueList) {
		this.valueList = valueList;
	}


	public List<String> getOptionList() {
		return optionList;
	}


	public void setOptionList(List<String> optionList) {
		this.optionList = optionList;
	}
}
