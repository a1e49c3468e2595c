/*
 * Replaces the OK button inherited from SecondDialog with a new one whose handler requires a
 * non-empty model name. It then stores a single biological-process entry holding the entered name
 * and annotation in the shared MainPanel.commBProcess. That entry reuses the first existing entry,
 * or a new one with empty IDs when there is none.
 */
package jp.co.melrodex.bio.cadlive.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 *	インポート時にモデル名を入力するためのダイアログ
 */
public class ImportInputNameDialog
extends SecondDialog{
    
    private JButton okButton2 = new JButton();
    
    /**
     *	コンストラクタ
     */
    public ImportInputNameDialog(
        MainPanel pane, JFrame parent, boolean modal
        ){
    	
    	super(pane, parent, modal);
    	
    	okButton2.setText("O K");
    	okButton2.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        // biologicalProcessNameは必須
                        if(StringTool.parseString(getBiologicalProcess()).length() == 0) {
                            jLabel1.setText("Please input ModelName.");
                            return;
                        }
                        
                        selectedButtonFlag = OK;
                        VSpecies vspecies;
                        VBiologicalProcess vbiological = null;
                        
                        // The first species is read only when commSpecies has entries.
                        if(MainPanel.commSpecies.size() != 0) {
                        	vspecies = (VSpecies)MainPanel.commSpecies.firstElement();
                        }
                        
                        if(MainPanel.commBProcess != null && MainPanel.commBProcess.size() != 0) {
                        	// Reusing the first entry keeps its IDs, while any later entries are
                        	// dropped when the vector is replaced below.
                        	vbiological = (VBiologicalProcess)MainPanel.commBProcess.firstElement();
                        } else {
                        	// When there is no existing entry, a new one is created with empty
                        	// species and process IDs.
                        	vbiological = new VBiologicalProcess();
                        	vbiological.setSpecies_ID("");
                        	vbiological.setBiologicalProcess_ID("");
                        }
                        
                        vbiological.setBiologicalProcessName(StringTool.parseString(getBiologicalProcess()));
                        vbiological.setAnnotation(StringTool.parseString(getAnnotation()));
                        
                        Vector vsVBiological = new Vector();
                        vsVBiological.addElement(vbiological);
                        // The shared vector is swapped for a new one that holds only this entry.
                        MainPanel.commBProcess = vsVBiological;
                        
                        jLabel1.setText("");
                        
                        // The dialog is hidden only on success, so the message label is cleared
                        // first for the next time it is shown.
                        setVisible(false);
                        
                    } catch (Exception ex) {
                        // Any exception is printed and the dialog stays visible.
                        ex.printStackTrace();
                    }
                }
            }
    	);
    	
    	// The inherited button is hidden and removed from jPanel8, and okButton2 takes its place,
    	// so only the handler above responds to OK.
    	okButton.setVisible(false);
    	jPanel8.remove(okButton);
    	jPanel8.add(okButton2);
    }
}
