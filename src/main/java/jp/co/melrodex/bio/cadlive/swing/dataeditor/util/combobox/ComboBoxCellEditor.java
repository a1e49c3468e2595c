package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.combobox;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * テーブルのセルをコンボボックスで編集するエディタ
 * (DefaultCellEditor for a JComboBox only).
 * Choosing an item ends the editing; the value is the selected item.
 */
public class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor {

	/** 編集用コンボボックス */
	protected JComboBox editorComponent;
	/** 値の受け渡しとイベント処理 */
	protected ComboBoxEditorDelegate delegate;
	/** 編集開始に必要なクリック数 */
	protected int clickCountToStart = 1;

	/**
	 * コンストラクタ
	 * @param comb 編集に使うコンボボックス
	 */
	public ComboBoxCellEditor(JComboBox comb) {
		editorComponent = comb;
		// Tells the look and feel that the combo sits in a table cell.
		comb.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
		// The delegate puts a cell value into the combo as its selected item.
		delegate = new SelectedItemDelegate(comb, this);
		comb.addActionListener(delegate);
	}

	/** コンボボックスの取得 */
	public Component getComponent() {
		return editorComponent;
	}

	public void setClickCountToStart(int count) {
		clickCountToStart = count;
	}

	public int getClickCountToStart() {
		return clickCountToStart;
	}

	public Object getCellEditorValue() {
		return delegate.getCellEditorValue();
	}

	public boolean isCellEditable(EventObject anEvent) {
		return delegate.isCellEditable(anEvent);
	}

	public boolean shouldSelectCell(EventObject anEvent) {
		return delegate.shouldSelectCell(anEvent);
	}

	public boolean stopCellEditing() {
		return delegate.stopCellEditing();
	}

	public void cancelCellEditing() {
		delegate.cancelCellEditing();
	}

	/**
	 * セルの値を選択してコンボボックスを返す。
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		delegate.setValue(value);
		return editorComponent;
	}

	/**
	 * Hands the value between the cell and the combo box, and ends the editing
	 * when an item is chosen. SelectedItemDelegate overrides setValue.
	 */
	protected class ComboBoxEditorDelegate implements ActionListener, ItemListener {

		/** セルの値 */
		protected Object value;

		public ComboBoxEditorDelegate() {
		}

		public Object getCellEditorValue() {
			return editorComponent.getSelectedItem();
		}

		public void setValue(Object value) {
			this.value = value;
		}

		public boolean isCellEditable(EventObject anEvent) {
			// A mouse press starts editing only after clickCountToStart clicks.
			if (anEvent instanceof MouseEvent) {
				return ((MouseEvent)anEvent).getClickCount() >= clickCountToStart;
			}
			return true;
		}

		public boolean shouldSelectCell(EventObject anEvent) {
			// Dragging over the cell must not select it.
			if (anEvent instanceof MouseEvent) {
				return ((MouseEvent)anEvent).getID() != MouseEvent.MOUSE_DRAGGED;
			}
			return true;
		}

		public boolean stopCellEditing() {
			// An editable combo first takes the typed text as its selected item.
			if (editorComponent.isEditable()) {
				editorComponent.actionPerformed(new ActionEvent(ComboBoxCellEditor.this, 0, ""));
			}
			fireEditingStopped();
			return true;
		}

		public void cancelCellEditing() {
			fireEditingCanceled();
		}

		public void actionPerformed(ActionEvent e) {
			ComboBoxCellEditor.this.stopCellEditing();
		}

		public void itemStateChanged(ItemEvent e) {
			ComboBoxCellEditor.this.stopCellEditing();
		}
	}

	/**
	 * The delegate that puts a cell value into the combo box as its selected item.
	 */
	static class SelectedItemDelegate extends ComboBoxEditorDelegate {
		private final JComboBox comb;

		SelectedItemDelegate(JComboBox comb, ComboBoxCellEditor comboboxcelleditor) {
			// The qualified super call ties this delegate to the given editor.
			comboboxcelleditor.super();
			this.comb = comb;
		}

		public void setValue(Object value) {
			this.comb.setSelectedItem(value);
		}
	}
}
