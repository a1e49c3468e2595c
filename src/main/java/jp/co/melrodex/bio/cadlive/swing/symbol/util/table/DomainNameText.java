/*
 * Text field that calls an overridable event hook when the user commits a changed value, either by
 * pressing Enter or by moving focus away. The last committed text is kept in inputValue. setText
 * also updates inputValue, so text set by code is not treated as an edit.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.table;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import jp.co.melrodex.bio.util.misc.StringTool;

public class DomainNameText  extends JTextField implements ActionListener,
		FocusListener {

	protected static final Font TEXT_FONT = new Font("SansSerif", Font.PLAIN, 12);
	
	protected String inputValue;

	protected boolean isNew = true;
	
	public DomainNameText() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		inputValue = getText();
		addActionListener(this);
		addFocusListener(this);
	}

	public void setText(String text) {
		super.setText(text);
		inputValue = text;
	}
	
	public void actionPerformed(ActionEvent e) {
		// The stored value, passed through StringTool.parseString, is compared with the text now
		// shown. If they differ, the hook runs before the stored value is updated.
		if (!StringTool.parseString(inputValue).equals(getText())) {
			event();
			inputValue = getText();
		}
	}
	
	public void focusGained(FocusEvent e) {
	}
	
	public void focusLost(FocusEvent e) {
		if (!StringTool.parseString(inputValue).equals(getText())) {
			event();
			inputValue = getText();
		}
	}
	
	protected void event() {
	}

}
