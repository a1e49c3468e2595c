/*
 * Cell editor listener for editing stop and cancel events; the cancel handler does nothing, and
 * the stop handler only reads the event source.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Reactionsのコンボボックスのリスナーを管理する
 */
class ReferenceListener implements CellEditorListener 
{//ReferenceListener
	public void editingStopped(ChangeEvent e) 
	{//public
		ReferenceListener cellEditor = (ReferenceListener)e.getSource();
	}//editingStopped(ChangeEvent e) 

	public void editingCanceled(ChangeEvent e) 
	{//public
	}//editingCanceled(ChangeEvent e) 
}
