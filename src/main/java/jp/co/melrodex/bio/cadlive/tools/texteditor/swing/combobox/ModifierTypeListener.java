/*
 * Cell editor listener for editing stop and cancel events; the cancel handler does nothing, and
 * the stop handler only casts the event source to this listener type.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Modifierのリスナーを管理する
 */
class ModifierTypeListener implements CellEditorListener 
{//ModifierTypeListener
	public void editingStopped(ChangeEvent e) 
	{//public
		ModifierTypeListener cellEditor = (ModifierTypeListener)e.getSource();
	}//editingStopped(ChangeEvent e) 

	public void editingCanceled(ChangeEvent e) 
	{//public
	}//editingCanceled(ChangeEvent e) 
}//ModifierTypeListener
