/*
 * Builds a two-column panel for managing a model's compartments: the left side adds a compartment
 * and the right side edits the volume of one that already exists. The add combo starts with a
 * fixed list of common compartment names and can also take typed text. The edit combo lists only
 * the compartments already in the model. Adding a compartment first asks the owning
 * SpeciesListWindow to create a tab for it. Only if that succeeds does the name go into the model
 * held by TextEditorManager, and it then moves from the add combo to the edit combo. Both combos
 * and the model's compartment list stay in step this way, so each name shows in only one combo.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class AddCompartmentPanel
extends JPanel {

	/**
	 * Owner window that receives addTab and updateVolume calls; it is set only by the two
	 * constructors that take it.
	 */
	private SpeciesListWindow speciesListWindow;
							
	/**
	 * Choices for the editable add combo; the blank first entry lets Clear return the combo to an
	 * empty selection.
	 */
	private static final String[] materialData = { "",
												 "environment",
												 "cytoplasm",
												 "nucleoplasm",
												 "ER",
												 "mitochondria",
												 "golgi",
												 "chloroplast",
												 "membrane" };
												 
	private DefaultComboBoxModel comboModel = new DefaultComboBoxModel(materialData);
	
	
	/**
	 * The edit combo starts with only a blank entry, and setComboComparment fills it from a model.
	 */
	private static final String[] materialData2 = { "" };
												 
	private DefaultComboBoxModel comboModel2 = new DefaultComboBoxModel(materialData2);
	
    private JPanel jPanel1;
    private JLabel labelCompartmentName = new JLabel();
    private JLabel labelCompartmentVolume = new JLabel();
    private JLabel labelAdd = new JLabel("<html><font face=\"Helvetica\" size=+1>Add Compartment</font></html>");
    private JComboBox comboComparment = new JComboBox(comboModel);
    private JButton buttonAddCompartment = new JButton();
    private JTextField textVolume = new JTextField();
    private JButton buttonClear = new JButton();
    private JPanel jPanel2;
    private JLabel labelCompartmentName2 = new JLabel();
    private JLabel labelCompartmentVolume2 = new JLabel();
    private JLabel labelUpdate = new JLabel("<html><font face=\"Helvetica\" size=+1>Edit Compartment Information</font></html>");
    private JComboBox comboComparment2 = new JComboBox(comboModel2);
    private JButton buttonUpdateCompartment = new JButton();
    private JTextField textVolume2 = new JTextField();
    private JButton buttonClear2 = new JButton();
    
	/**
	 * Rebuilds the edit combo as a blank entry followed by every compartment name in the model,
	 * and removes each of those names from the add combo. If a name is not in the add combo,
	 * removeItem leaves that combo unchanged.
	 */
	public void setComboComparment(Model model) {
		
 				  
		Vector componentList=model.getListOfCompartments();
		 comboComparment2.removeAllItems();
		 comboComparment2.addItem("");
		for (int i=0;i<componentList.size();i++) {
			Compartment compartment=(Compartment)componentList.get(i);
			comboComparment2.addItem(compartment.getName());
			comboComparment.removeItem(compartment.getName());
		};
		
	};
	

	public AddCompartmentPanel() {
		
		try {
			jPanel1 = new JPanel();
			jPanel2 = new JPanel();
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	};
	
	/**
	 * Fills the combos before jbInit attaches the listeners, so the items added here fire no
	 * action that would call setComparmentVolume. An exception is only printed, which can leave
	 * the panel partly built.
	 */
	public AddCompartmentPanel(Model model) {
		
		try {
			jPanel1 = new JPanel();
			jPanel2 = new JPanel();
			setComboComparment(model);
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	};

	/**
	 * Delegates to the matching constructor first, then stores the window that the Add and Update
	 * handlers call.
	 */
	public AddCompartmentPanel(SpeciesListWindow speciesListWindow) {
		this();
		this.speciesListWindow = speciesListWindow;
	};
	
	public AddCompartmentPanel(SpeciesListWindow speciesListWindow, Model model) {
		this(model);
		this.speciesListWindow = speciesListWindow;
	};
	
	
	/**
	 * Puts the add panel and the edit panel side by side in a 1x2 grid. Both sub-panels use a null
	 * layout, so every control needs the explicit bounds set here and the two sides mirror each
	 * other's coordinates.
	 */
	private void jbInit()
	throws Exception {
		
		setLayout(new GridLayout(1,2));
        jPanel1.setLayout(null);
        jPanel1.setBorder(new LineBorder(Color.white,2));
        labelAdd.setBounds(new Rectangle(10, 10, 250, 24));
        labelCompartmentName.setMaximumSize(new Dimension(156, 17));
        labelCompartmentName.setText("Compartment ");
        labelCompartmentName.setBounds(new Rectangle(17, 50, 101, 24));
        labelCompartmentVolume.setText("Volume");
        labelCompartmentVolume.setBounds(new Rectangle(20, 91, 100, 24));
        // Editable, so a name outside materialData can be typed in and added.
        comboComparment.setEditable(true);
        comboComparment.setBounds(new Rectangle(110, 51, 250, 24));
        comboComparment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                comboComparment_actionPerformed(e);
            }
        });
        buttonAddCompartment.setBounds(new Rectangle(85, 172, 84, 30));
        buttonAddCompartment.setText("Add");
        buttonAddCompartment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAddCompartment_actionPerformed(e);
            }
        });
        textVolume.setBounds(new Rectangle(112, 92, 83, 21));
		buttonClear.setBounds(new Rectangle(198, 173, 79, 27));
		buttonClear.setText("Clear");
		buttonClear.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonClearCompartment_actionPerformed(e);
			}
		});
		jPanel1.add(labelCompartmentName, null);
        jPanel1.add(comboComparment, null);
        jPanel1.add(labelAdd, null);
        jPanel1.add(textVolume, null);
        jPanel1.add(labelCompartmentVolume, null);
        jPanel1.add(buttonAddCompartment, null);
		jPanel1.add(buttonClear, null);
        jPanel2.setLayout(null);
        jPanel2.setBorder(new LineBorder(Color.white,2));
        labelUpdate.setBounds(new Rectangle(10, 10, 350, 24));
        labelCompartmentName2.setMaximumSize(new Dimension(156, 17));
        labelCompartmentName2.setText("Compartment ");
        labelCompartmentName2.setBounds(new Rectangle(17, 50, 101, 24));
        labelCompartmentVolume2.setText("Volume");
        labelCompartmentVolume2.setBounds(new Rectangle(20, 91, 100, 24));
        // Not editable, so only compartments already in the model can be chosen for update.
        comboComparment2.setEditable(false);
        comboComparment2.setBounds(new Rectangle(110, 51, 250, 24));
        comboComparment2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                comboComparment2_actionPerformed(e);
            }
        });
        buttonUpdateCompartment.setBounds(new Rectangle(85, 172, 84, 30));
        buttonUpdateCompartment.setText("Update");
        buttonUpdateCompartment.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonUpdateCompartment_actionPerformed(e);
            }
        });
        textVolume2.setBounds(new Rectangle(112, 92, 83, 21));
		buttonClear2.setBounds(new Rectangle(198, 173, 79, 27));
		buttonClear2.setText("Clear");
		buttonClear2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonClearCompartment2_actionPerformed(e);
			}
		});
		jPanel2.add(labelCompartmentName2, null);
        jPanel2.add(comboComparment2, null);
        jPanel2.add(labelUpdate, null);
        jPanel2.add(textVolume2, null);
        jPanel2.add(labelCompartmentVolume2, null);
        jPanel2.add(buttonUpdateCompartment, null);
		jPanel2.add(buttonClear2, null);
        add(jPanel1);
        add(jPanel2);
    
	}
	
	void comboComparment_actionPerformed(ActionEvent e) {
		
	};
	
	/**
	 * Choosing a compartment in the edit combo loads its current volume into textVolume2.
	 */
	void comboComparment2_actionPerformed(ActionEvent e) {
		setComparmentVolume();
	};
	
	/**
	 * Replaces any sub-compartment list on com with a single entry that has ID 1, the
	 * compartment's own name, category "circle", and -1 for each of CX, CY, L, H and W.
	 */
	public void setSubCompartment(Compartment com){
		
		Vector vecSubCompartment
		  = new Vector();
		SubCompartment subCompartment = new SubCompartment();
		subCompartment.setID(1);	
		subCompartment.setName(com.getName());	
		subCompartment.setCat("circle");
		subCompartment.setCX(-1);	
		subCompartment.setCY(-1);
		subCompartment.setL(-1);
		subCompartment.setH(-1);	
		subCompartment.setW(-1);
		vecSubCompartment.add(subCompartment);
		com.setSubCompartment(vecSubCompartment);
	};
	
	/**
	 * Rejects an empty selection. Accepts an empty volume, but any other volume text must pass
	 * NumericTool.isDouble, so "2.5" goes through and "abc" shows a warning. For example,
	 * "vacuole" with volume "2.5" creates a tab; if that succeeds, a compartment named vacuole
	 * with volume "2.5" is added to the model and the name moves to the edit combo.
	 */
	void buttonAddCompartment_actionPerformed(ActionEvent e) {
		String compartment = (String)comboComparment.getSelectedItem();
		if ((compartment==null)||(compartment.length()<1)) {
			MessageDialog.warning(this, "Please select Compartment.");
			return;
		};	
		if ((textVolume.getText().length()!=0)&&(!NumericTool.isDouble(textVolume.getText()))) {
			MessageDialog.warning(this, "Volume is not numeric.");
			return;
		};	
		// The model and both combos change only when addTab returns true, so a rejected tab leaves
		// everything as it was.
		if (speciesListWindow.addTab(compartment,textVolume.getText())) {			
			Compartment com			
			  = new Compartment();
			com.setName(compartment);
			com.setVolume(textVolume.getText());
			setSubCompartment(com);
			speciesListWindow.getTextEditorManager();
			TextEditorManager.getModel().addListOfCompartments(com);
			comboComparment2.addItem(compartment);
			comboComparment.removeItem(compartment);
		};
		
	};

	/**
	 * Checks the selection and the volume the same way as the Add handler.
	 */
	void buttonUpdateCompartment_actionPerformed(ActionEvent e) {
		String compartment = (String)comboComparment2.getSelectedItem();
		
		if ((compartment==null)||(compartment.length()<1)) {
			MessageDialog.warning(this, "Please select Compartment.");
			return;
		};	
		if ((textVolume2.getText().length()!=0)&&(!NumericTool.isDouble(textVolume2.getText()))) {
			MessageDialog.warning(this, "Volume is not numeric.");
			return;
		};			
		// The window is updated before the model. Each model entry with this name gets the new
		// volume and keeps its other attributes.
		speciesListWindow.updateVolume(compartment,textVolume2.getText());
		Compartment com			
		  = new Compartment();
		com.setName(compartment);
		com.setVolume(textVolume2.getText());
		setSubCompartment(com);
		speciesListWindow.getTextEditorManager();
		// The loop does not stop at the first match, so every compartment with this name gets the
		// new volume.
		Vector componentList=TextEditorManager.getModel().getListOfCompartments();
		for (int i=0;i<componentList.size();i++) {
			Compartment oldCompartment=(Compartment)componentList.get(i);
			if (oldCompartment.getName().equals(compartment)) {
				oldCompartment.setVolume(textVolume2.getText());
			}
			
		};
		
	};
	
	/**
	 * Selecting the blank entry empties the add combo's shown value together with the volume
	 * field.
	 */
	void buttonClearCompartment_actionPerformed(ActionEvent e) {
		
		textVolume.setText("");
		comboComparment.setSelectedItem("");
		
	};
	
	/**
	 * Selecting the blank entry fires the edit combo's action, and setComparmentVolume then
	 * returns early because the selection is empty.
	 */
	void buttonClearCompartment2_actionPerformed(ActionEvent e) {
		textVolume2.setText("");
		comboComparment2.setSelectedItem("");
	};
	
	/**
	 * Copies the volume of the first model compartment whose name matches the edit-combo selection
	 * into textVolume2. If the selection is blank or nothing matches, the field keeps its previous
	 * text.
	 */
	public void setComparmentVolume() {

		String compartment = (String)comboComparment2.getSelectedItem();
		if ((compartment==null)||(compartment.length()<1)) {
			return;
		};	
  
		Vector componentList=TextEditorManager.getModel().getListOfCompartments();	
		for (int i=0;i<componentList.size();i++) {
			Compartment compartments=(Compartment)componentList.get(i);
			if (compartments.getName().equals(compartment)) {
				
				textVolume2.setText(compartments.getVolume());
				break;
			};
			 
		};
		
	};
	
	
	
	
	
    public static void main(String[] args) {
        
    };

};
