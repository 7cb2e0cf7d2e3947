import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CustomCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -6759319260758410575L;

	  public Component getTableCellRendererComponent(JTable table, 
						Object inValue, 
						boolean isSelected, 
						boolean hasFocus, 
						int row, 
						int column) {
	    Object value = inValue;
	    // Every cell of a row gets the colour that the first character of the row's column 0
	    // picks: red for '-', green for '+', white for a plain number.
	    char sign = table.getValueAt(row, 0).toString().charAt(0);
	    Color col=Color.white;
	    if(sign=='-'){
	    	col=Color.RED;
	    }
	    else if(sign=='+'){
	    	col=Color.GREEN;	    		
	    }
	    if(column == 0){
	    	// The sign is dropped for display.
	    	if(col!=Color.white)value=value.toString().substring(1);
	    	
	    }
	    Component cell = super.getTableCellRendererComponent(table, 
	    														 value, 
	    														 isSelected, 
	    														 hasFocus, 
	    														 row, 
	    														 column);
	    cell.setBackground(col);
	    
	    return cell; 
	  } 
		public boolean isCellEditable( int row, int column ){
			return false;
		}
	}
