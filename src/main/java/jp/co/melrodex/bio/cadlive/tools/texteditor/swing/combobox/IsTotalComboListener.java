/*
 * Cell editor listener for editing stop and cancel events; the cancel handler takes no action, and
 * the stop handler only reads the event source.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class IsTotalComboListener implements CellEditorListener 
{
	public void editingStopped(ChangeEvent e) 
	{//public
		IsTotalComboListener cellEditor = (IsTotalComboListener)e.getSource();
	}//editingStopped(ChangeEvent e) 

	public void editingCanceled(ChangeEvent e) 
	{//public
	}//editingCanceled(ChangeEvent e) 
}
