/*
 * A modal dialog that lists option labels for single selection and returns the one chosen. The
 * constructor stores the options before initialize builds the content, because getList reads them.
 * setCurrent preselects a label before the dialog is shown; Ok only hides the dialog, and
 * getResult then reads the selection.
 */
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class ListDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private List<String> optionList = null;
	String current = "";
	private JButton okButton = null;
	private JList list = null;

	public ListDialog(Frame owner,String name, List<String> options){
		super(owner);
		setOptionList(options);
		initialize();
		setTitle(name);
	}

	/**
	 * Selects the last entry equal to current and scrolls to it; an unknown label leaves nothing
	 * selected. It must run before setVisible, because the modal dialog blocks until closed.
	 */
	public void setCurrent(String current){
		for(int i=0; i<getOptionList().size(); i++){
			if(getOptionList().get(i).equals(current)){
				list.setSelectedIndex(i);
				list.ensureIndexIsVisible(i);
			}
		}

	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(300, 200);
		// Being modal, setVisible(true) blocks the caller, such as itemSelected, until Ok is
		// pressed or the dialog is closed.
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
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridy = 1;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getOkButton(), gridBagConstraints);
			jContentPane.add(getList(), gridBagConstraints1);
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
			okButton.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {
					// Hiding instead of disposing keeps the list, so getResult can still read the
					// selection.
					setVisible(false);
				}
			});
		}
		return okButton;
	}
	/**
	 * This method initializes list
	 * 
	 * @return javax.swing.JList
	 */
	private JList getList() {
		List<String> v = new ArrayList<String>();
		// The list is built only once; later calls return the same instance with its selection.
		if (list == null) {
			list = new JList();
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			for(int i = 0;i<getOptionList().size();i++){
				v.add(getOptionList().get(i));
			}
			list.setListData(v.toArray());
		}
		return list;
	}
	
	/**
	 * Returns an empty string when nothing is selected, for example when the dialog is closed
	 * without a choice.
	 */
	public String getResult(){
		String sRet = "";
		if(list.getSelectedValue()!=null){
			sRet = list.getSelectedValue().toString();
		}
		return sRet;
	}
	public List<String> getOptionList() {
		return optionList;
	}
	public void setOptionList(List<String> optionList) {
		this.optionList = optionList;
	}
}
