import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog for a number between min and max. The caller reads getResult after setVisible(true)
 * returns.
 */
public class ValueDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JButton okButton = null;
	private JSpinner valueSpinner = null;
	private final int min;
	private final int max;
	private final int current;

	public ValueDialog(Frame owner, String title, int min, int max, int current) {
		super(owner);
		this.min = min;
		this.max = max;
		this.current = current;
		initialize();
		setTitle(title);
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(200, 110);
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
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getValueSpinner(), gridBagConstraints1);
			jContentPane.add(getOkButton(), gridBagConstraints);
		}
		return jContentPane;
	}

	/**
	 * This method initializes valueSpinner
	 * 
	 * @return javax.swing.JSpinner
	 */
	private JSpinner getValueSpinner() {
		if (valueSpinner == null) {
			valueSpinner = new JSpinner(new SpinnerNumberModel(current, min, max, 1));
		}
		return valueSpinner;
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
				public void actionPerformed(ActionEvent e) {
					// A typed number is taken on Ok; one outside min..max is not, and the last
					// valid value stays.
					try {
						valueSpinner.commitEdit();
					} catch (ParseException ex) {
					}
					setVisible(false);
				}
			});
		}
		return okButton;
	}

	public int getResult() {
		return (Integer) valueSpinner.getValue();
	}
}
