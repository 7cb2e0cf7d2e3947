import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class CustomCellRenderer extends DefaultTableCellRenderer {

	public boolean color=false;
	private static final long serialVersionUID = -6759319260758410575L;
	private int count=0;
	private Color col=Color.white;

	  public Component getTableCellRendererComponent(JTable table, 
						Object inValue, 
						boolean isSelected, 
						boolean hasFocus, 
						int row, 
						int column) {
		  color=false;
	    Object value = inValue;
	    if(column == 0){
	    	color=true;
	    	// Column 0 sets the colour and count. This cell and the four cells painted after it,
	    	// in any row or column, get that background.
	    	count=5;
	    	// The first character picks red for '-' or green for '+' and is then dropped for
	    	// display; a plain number is white.
	    	col=Color.white;
	    	if(value.toString().charAt(0)=='-'){
	    		col=Color.RED;
	    	}
	    	else if(value.toString().charAt(0)=='+'){
	    		col=Color.GREEN;	    		
	    	}
	    	if(col!=Color.white)value=value.toString().substring(1);
	    	
	    }
	    Component cell = super.getTableCellRendererComponent(table, 
	    														 value, 
	    														 isSelected, 
	    														 hasFocus, 
	    														 row, 
	    														 column);
	    if(color || count>0){
	    	cell.setBackground(col);
	    	count--;
	    }
	    else{
	    	cell.setBackground(Color.white); 
	    }
	    
	    return cell; 
	  } 
		public boolean isCellEditable( int row, int column ){
			return false;
		}
	}
