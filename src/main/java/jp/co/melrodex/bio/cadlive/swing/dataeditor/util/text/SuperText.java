/*
 * Base text field that fires event() only when the user commits a changed value, either by
 * pressing Enter or by leaving the field. inputValue keeps the last committed or programmatically
 * set text, and both listeners compare the current text against it. Subclasses override event() to
 * act on the edit.
 */
package jp.co.melrodex.bio.cadlive.swing.dataeditor.util.text;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.swing.dataeditor.DataEditor;
import jp.co.melrodex.bio.util.misc.StringTool;

public class SuperText extends JTextField implements ActionListener,FocusListener {

	protected static final Font TEXT_FONT = new Font("SansSerif", Font.PLAIN, 12);

	protected DataEditor dataEditor;
	/**
	 * Last known committed text; a committed value equal to this fires nothing.
	 */
	protected String inputValue;
	protected boolean isNew = true;

    public SuperText(DataEditor dataEditor) {
        super();
        this.dataEditor = dataEditor;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Records the starting text before the listeners are attached, so a field that was never
        // edited does not fire on its first focus loss.
        inputValue = this.getText();
		this.addActionListener(this);
		this.addFocusListener(this);
    }

	/**
	 * Also updates inputValue, so text set from code is not later reported as a user edit.
	 */
	public void setText(String text){
		super.setText(text);
		inputValue = text;
	}

	/**
	 * Fires on Enter only if the text differs from inputValue, normalized through
	 * StringTool.parseString. event() runs before inputValue is updated.
	 */
	public void actionPerformed(ActionEvent e){
		if(!StringTool.parseString(inputValue).equals(this.getText())){
			event();
			inputValue = this.getText();
		}
	}

	public void focusGained(FocusEvent e){
	}

	/**
	 * Leaving the field uses the same changed-text test, so an edit already committed with Enter
	 * does not fire a second time on focus loss.
	 */
	public void focusLost(FocusEvent e){
		if(!StringTool.parseString(inputValue).equals(this.getText())){
			event();
			inputValue = this.getText();
		}
	}

	protected void event(){

	}

}
