/*
 * Edits one Specie of the TextEditorManager model through a form laid out at fixed positions:
 * receiveShowMessage(Specie) loads a specie into the fields and picks add or update mode by
 * whether its ID is positive, and the Add, Delete and Cancel handlers then save it, remove it or
 * drop it. The loaded specie, the working element list vecElements and its snapshot
 * vecElementsBefore are state shared by every handler, so receiveShowMessage(Specie) must run
 * before any button is used. Saving validates the fields, the stoichiometries and the complex
 * rules, copies the fields into the specie, regenerates equations and refreshes the manager's
 * reaction and species lists. Each radio pair is kept exclusive by hand rather than by a
 * ButtonGroup, and the class combo box is rebuilt on every load, either as a single locked
 * modifier_complex entry or as the full class list.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ListOfElementsTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.DefaultDecompositionHashtable;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.DefaultMassBalanceHashtable;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.DefaultTotalAmountHashtable;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Species properties editing panel.
 */
public class EntrySpeciesPanel extends JPanel {

	/**
	 * constant strings for button-labels to be used.
	 */
	private static final String MODE_ADD = "Add";
	/**
	 * The button text only reflects the mode; buttonAdd_actionPerformed branches on modeAdd, never
	 * on the label.
	 */
	private static final String MODE_UPDATE = "Update";
	
	/**
	 * Spacies name allowed characters.
	 */
	public static String USE_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890()-_+:.";
	
	/**
	 * true if current operation is add mode.
	 */
	boolean modeAdd			= true;
	
	/**
	 * EntrySpecies instance.
	 */
	private EntrySpecies entrySpecies;
	
	
	/**
	 * Class choices for the full combo box. The leading empty entry means no class is chosen, and
	 * the Add handler rejects that in its SpecieClass check.
	 */
	String subClassData[]	= {
			"",
			"DNA_gene",
			"DNA_promoter",
			"DNA_enhancer",
			"DNA_others",
			"RNA",
			"protein",
			"metabolite",
			"environmental_factor",
			"ion_signal",
			"complex",
			"modified",
			"others",
			"small_molecule",
			"text_option"
	};
	/**
	 * One model instance is reused by every full combo box that resetSpecieClassComboBox creates,
	 * and its selection is set there from the loaded specie.
	 */
	DefaultComboBoxModel comboSubClassModel = new DefaultComboBoxModel(subClassData);

	
	/**
	 * Built-in compartments. receiveShowMessage appends any compartment of a loaded specie that is
	 * not yet in the combo, so the combo's list only grows while the panel lives.
	 */
	String compartmentData[]		= {
			"",
			"environment",
			"cytoplasm",
			"nucleoplasm",
			"ER",
			"mitochondria",
			"golgi",
			"chloroplast",
			"membrane",
			"others"
	};
	DefaultComboBoxModel comboCompartmentModel = new DefaultComboBoxModel(compartmentData);
	
	
	private JLabel			labelSpecieID 		= new JLabel();
	private JLabel			specieID			= new JLabel();
	private JLabel			labelSpecieName		= new JLabel();
	private JTextField 		specieName 			= new JTextField();
	private JLabel			labelCompartment	= new JLabel();
	private JComboBox		comboCompartment	= new JComboBox(comboCompartmentModel);
	private JLabel 			labelClass			= new JLabel();
	/**
	 * Created empty in the constructor and replaced by resetSpecieClassComboBox on each load. The
	 * close handlers remove it from the panel, and the next load adds a new one.
	 */
	private JComboBox 		comboClass 			;
	
	private JLabel			labelTotalAmount	= new JLabel();
	private JRadioButton	radioTotalAmount1	= new JRadioButton("variable");
	private JRadioButton	radioTotalAmount2	= new JRadioButton("constant");
	private JLabel			labelMassBalance	= new JLabel();
	private JRadioButton	radioMassBalance1	= new JRadioButton("on");
	private JRadioButton	radioMassBalance2	= new JRadioButton("off");
	private JLabel			labelDecomposition	= new JLabel();
	private JRadioButton	radioDecomposition1	= new JRadioButton("on");
	private JRadioButton	radioDecomposition2	= new JRadioButton("off");
	
	
	private JLabel			labelInitialAmount	= new JLabel();
	private JTextField 		initialAmount		= new JTextField();
	private JLabel 			labelListOfElements	= new JLabel("List Of Elements");
	private JButton 		buttonDelete		= new JButton();
	private JButton 		buttonAdd			= new JButton();
	private JButton 		buttonCancel		= new JButton();
	private JScrollPane     listOfElementsScroll= new JScrollPane();
	private ListOfElementsTableSS listOfElementsTableSS; 
	/**
	 * Working copy of the element references shown in the table; the Add handler validates it and
	 * stores it into the specie.
	 */
	Vector vecElements = null;
	/**
	 * Snapshot taken on load, put back into the specie when an update is refused or declined.
	 */
	Vector vecElementsBefore = null;
	/**
	 * The specie being edited; it is null until the first receiveShowMessage(Specie), and the Add
	 * and Delete handlers read it.
	 */
	private Specie 			specie;
	/**
	 * Last class applied by comboClass_itemStateChanged. It is empty after a load or close, which
	 * lets the first event for an unchanged class skip reapplying the defaults.
	 */
	String selectedItem = "";
	
	public EntrySpeciesPanel() {
		this(null);
	}

	/**
	 * entrySpecies may be null (the no-argument constructor passes null), but loading, Add, Delete
	 * and Cancel all call its getTextEditorManager.
	 */
	public EntrySpeciesPanel(EntrySpecies entrySpecies) {
		try {
			this.entrySpecies = entrySpecies;
			// The table starts with no element data; receiveShowMessage replaces it with a table
			// bound to vecElements.
			listOfElementsTableSS = new ListOfElementsTableSS(this, null); 
			comboClass = new JComboBox();
			specie = null;
			jbInit();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initialise components.
	 * @throws Exception Exception Throwable
	 */
	private void jbInit() throws Exception {
		// With a null layout every component sits at the absolute bounds set below, so moving one
		// means editing its Rectangle.
		this.setLayout(null);
		
		labelSpecieID.setText("SpecieID");
		labelSpecieID.setBounds(new Rectangle(15, 20, 100, 24));
		specieID.setText("specieID");
		specieID.setBounds(new Rectangle(120, 20, 73, 24));
		labelSpecieName.setText("SpecieName");
		labelSpecieName.setBounds(new Rectangle(15, 60, 100, 24));
		specieName.setText("");
		specieName.setBounds(new Rectangle(120, 60, 350, 24));
		labelCompartment.setText("Compartment");
		labelCompartment.setBounds(new Rectangle(15, 100, 100, 24));
		comboCompartment.setBounds(new Rectangle(120, 100, 250, 24));
		labelClass.setText("SpecieClass");
		labelClass.setBounds(new Rectangle(15, 140, 100, 24));
		comboClass.setBounds(new Rectangle(120, 140, 250, 24));
		// This listener lasts only until resetSpecieClassComboBox swaps in a new combo box on the
		// first load.
		comboClass.addItemListener(new ComboClassItemListener(this));
		labelTotalAmount.setText("TotalAmount");
		labelTotalAmount.setBounds(new Rectangle(15, 180, 100, 24));
		radioTotalAmount1.setBounds(new Rectangle(120, 180, 80, 24));
		radioTotalAmount1.addActionListener(new TotalAmount1ActionListener(this));
		radioTotalAmount2.setBounds(new Rectangle(200, 180, 80, 24));
		radioTotalAmount2.addActionListener(new TotalAmount2ActionListener(this));
		labelMassBalance.setText("MassBalance");
		labelMassBalance.setBounds(new Rectangle(15, 220, 100, 24));
		radioMassBalance1.setBounds(new Rectangle(120, 220, 50, 24));
		radioMassBalance1.addActionListener(new MassBalance1ActionListener(this));
		radioMassBalance2.setBounds(new Rectangle(180, 220, 50, 24));
		radioMassBalance2.addActionListener(new MassBalance2ActionListener(this));
		labelDecomposition.setText("Decomposition");
		labelDecomposition.setBounds(new Rectangle(15, 260, 100, 24));
		radioDecomposition1.setBounds(new Rectangle(120, 260, 50, 24));
		radioDecomposition1.addActionListener(new Decomposition1ActionListener(this));
		radioDecomposition2.setBounds(new Rectangle(180, 260, 50, 24));
		radioDecomposition2.addActionListener(new Decomposition2ActionListener(this));
		labelInitialAmount.setText("InitialAmount");
		labelInitialAmount.setBounds(new Rectangle(15, 300, 100, 24));
		initialAmount.setText("");
		initialAmount.setBounds(new Rectangle(120, 300, 182, 24));
		labelListOfElements.setBounds(new Rectangle(15, 340, 100, 24));
		buttonDelete.setBounds(new Rectangle(280, 470, 75, 30));
		buttonDelete.setText("Delete");
		buttonDelete.addActionListener(new DeleteButtonActionListener(this));
		buttonAdd.setBounds(new Rectangle(370, 470, 75, 30));
		buttonAdd.setText("");
		buttonAdd.addActionListener(new AddButtonActionListener(this));
		buttonCancel.setBounds(new Rectangle(450, 470, 75, 30));
		buttonCancel.setText("Cancel");
		buttonCancel.addActionListener(new CancelButtonActionListener(this));
		// Replaces the empty scroll pane from the field initializer with one that wraps the table
		// built in the constructor.
		listOfElementsScroll = new JScrollPane(listOfElementsTableSS);
		listOfElementsScroll.setBounds(new Rectangle(120, 345, 450, 110));
		
		this.add(labelSpecieID, null);
		this.add(specieID, null);
		this.add(labelSpecieName, null);
		this.add(specieName, null);
		this.add(labelCompartment, null);
		this.add(comboCompartment, null);
		this.add(labelClass, null);
		this.add(comboClass, null);
		this.add(labelTotalAmount, null);
		this.add(radioTotalAmount1, null);
		this.add(radioTotalAmount2, null);
		this.add(labelMassBalance, null);
		this.add(radioMassBalance1, null);
		this.add(radioMassBalance2, null);
		this.add(labelDecomposition, null);
		this.add(radioDecomposition1, null);
		this.add(radioDecomposition2, null);
		this.add(labelInitialAmount, null);
		this.add(initialAmount, null);
		this.add(labelListOfElements, null);
		this.add(buttonDelete, null);
		this.add(buttonAdd, null);
		this.add(buttonCancel, null);
		this.add(listOfElementsScroll, null);
		
	}

	
	/**
	 * Vector for the usage of ListOfElementsTableSS.
	 * @param vector vecElements
	 */
	public void setVecElements(Vector vector) {
		// Replaces the list that the Add handler validates and saves; receiveShowMessage()
		// rebuilds the table from it.
		vecElements = vector;
	}
	
	
	public Vector getVecElements() {
		return vecElements;
	}
	
	
	/**
	 * SpecieID points to the Input-Species.
	 * @param String specieID
	 */
	public void setSpecieID(String specieID) {
		this.specieID.setText(specieID);
	}
	
	
	/**
	 * SpecieName to display information from Input-Species.
	 * @param String specieName
	 */
	public void setSpecieName(String specieName) {
		this.specieName.setText(specieName);
	}
	
	
	/**
	 * JComboBox for the usage of ComboCompartment.
	 * @param String compartment
	 */
	public void setCompartment(String compartment) {
		comboCompartment.setSelectedItem(compartment);
	}
	
	
	
	/**
	 * SubClass for the usage of comboClass.
	 * @param String subClass
	 */
	public void setSubClass(String subClass) {
		this.comboClass.setSelectedItem(subClass);
	}
	
	
	/**
	 * TotalAmount for Total Amount from Input-Species.
	 * @param String totalAmount
	 */
	public void setTotalAmount(String totalAmount) {
		// Any value other than the two labels, including null when a default table has no entry,
		// clears both buttons, and getTotalAmount then reports constant.
		if ("variable".equals(totalAmount)) {
			radioTotalAmount1.setSelected(true);
			radioTotalAmount2.setSelected(false);
		} else if ("constant".equals(totalAmount)) {
			radioTotalAmount1.setSelected(false);
			radioTotalAmount2.setSelected(true);
		} else {
			radioTotalAmount1.setSelected(false);
			radioTotalAmount2.setSelected(false);
		}
	}
	
	
	/**
	 * MassBalance for Mass Balance from Input-Species.
	 * @param String massBalance
	 */
	public void setMassBalance(String massBalance) {
		// Unknown or null values clear both buttons, and getMassBalance then reports off.
		if ("on".equals(massBalance)) {
			radioMassBalance1.setSelected(true);
			radioMassBalance2.setSelected(false);
		} else if ("off".equals(massBalance)) {
			radioMassBalance1.setSelected(false);
			radioMassBalance2.setSelected(true);
		} else {
			radioMassBalance1.setSelected(false);
			radioMassBalance2.setSelected(false);
		}
	}
	
	
	/**
	 * DeComposition for Decomposition from Input-Species.
	 * @param String decomposition
	 */
	public void setDecomposition(String decomposition) {
		// Unknown or null values clear both buttons, and getDecomposition then reports off.
		if ("on".equals(decomposition)) {
			radioDecomposition1.setSelected(true);
			radioDecomposition2.setSelected(false);
		} else if ("off".equals(decomposition)) {
			radioDecomposition1.setSelected(false);
			radioDecomposition2.setSelected(true);
		} else {
			radioDecomposition1.setSelected(false);
			radioDecomposition2.setSelected(false);
		}
	}
	
	
	/**
	 * InitialAmount for Initial Amount from Input-Species.
	 * @param String initialAmount
	 */
	public void setInitialAmount(String initialAmount) {
		this.initialAmount.setText(initialAmount);
	}
	
	
	
	/**
	 * SpeciesID to be specified.
	 * @return String
	 */
	public String getSpecieID() {
		return specieID.getText();
	}
	
	
	/**
	 * SpecieName to be specified.
	 * @return String
	 */
	public String getSpecieName() {
		return specieName.getText();
	}
	
	
	/**
	 * Compartment to be selected.
	 * @return String
	 */
	public String getCompartment() {
		return (String)comboCompartment.getSelectedItem();
	}
	
	
	
	/**
	 * SpecieClass to be selected.
	 * @return String
	 */
	public String getSubClass() {
		return (String)comboClass.getSelectedItem();
	}
	
	
	/**
	 * Total Amount to be specified.
	 * @return String
	 */
	public String getTotalAmount() {
		// Only the variable button decides. With neither button selected the result is constant,
		// so the value returned is never empty.
		if (radioTotalAmount1.isSelected()) {
			return "variable";
		}
		return "constant";
	}
	
	
	/**
	 * Mass Balance to be specified.
	 * @return String
	 */
	public String getMassBalance() {
		if (radioMassBalance1.isSelected()) {
			return "on";
		}
		return "off";
	}
	
	/**
	 * Decomposition to be specified.
	 * @return String
	 */
	public String getDecomposition() {
		if (radioDecomposition1.isSelected()) {
			return "on";
		}
		return "off";
	}
	
	/**
	 * Initial Amount to be specified.
	 * @return String
	 */
	public String getInitialAmount() {
		return initialAmount.getText();
	}
	
	
	/** 
	 * Return specie's ListOfElements
	 * @return String containing specie references from ListOfElements.
	 */
	private String getListOfElements() {
		// Joins the names of the specie's element species with newlines, looking each one up by ID
		// in the manager's model; elements named A and B give "A\nB".
		StringBuffer elementsBuff = new StringBuffer("");
		Specie element;
		SpecieReference specoeReference;
		for (int i=0; i<specie.getListOfElements().size(); i++) {
			specoeReference = specie.getListOfElements(i);
			element = entrySpecies.getTextEditorManager().getModel().getSpecieBySpecieID(specoeReference.getSpecieID());
			if (i != 0) {
				elementsBuff.append("\n");
			}
			elementsBuff.append(element.getName());
		}
		return elementsBuff.toString();
	}
	
	
	/**
	 * Specifies Selection of RadioButton.
	 * @param ActionEvent e
	 * @return void
	 */
	void radioTotalAmount_actionPerformed(ActionEvent e) {
		// Chooses by the source button's text, not its identity: a radio button labelled variable
		// selects the first button, any other radio button selects constant, and sources that are
		// not radio buttons are ignored.
		Object object = e.getSource();
		if (object instanceof JRadioButton) {
			if ("variable".equals(((JRadioButton)object).getText())) {
				radioTotalAmount1.setSelected(true);
				radioTotalAmount2.setSelected(false);
			} else {
				radioTotalAmount1.setSelected(false);
				radioTotalAmount2.setSelected(true);
			}
		}
	}
	
	
	/**
	 * Specifies Selection of RadioButton.
	 * @param ActionEvent e
	 * @return void
	 */
	void radioMassBalance_actionPerformed(ActionEvent e) {
		// A source whose text is on selects the first button; any other radio button selects off.
		Object object = e.getSource();
		if (object instanceof JRadioButton) {
			if ("on".equals(((JRadioButton)object).getText())) {
				radioMassBalance1.setSelected(true);
				radioMassBalance2.setSelected(false);
			} else {
				radioMassBalance1.setSelected(false);
				radioMassBalance2.setSelected(true);
			}
		}
	}
	
	
	/**
	 * Specifies Selection of RadioButton.
	 * @param ActionEvent e
	 * @return void
	 */
	void radioDecomposition_actionPerformed(ActionEvent e) {
		// A source whose text is on selects the first button; any other radio button selects off.
		Object object = e.getSource();
		if (object instanceof JRadioButton) {
			if ("on".equals(((JRadioButton)object).getText())) {
				radioDecomposition1.setSelected(true);
				radioDecomposition2.setSelected(false);
			} else {
				radioDecomposition1.setSelected(false);
				radioDecomposition2.setSelected(true);
			}
		}
	}
	
	
	
	/**
	 * The specie must not be null. A specie with a null or empty compartment leaves every field,
	 * the mode and the table as they were, while this.specie still changes.
	 */
	public void receiveShowMessage(Specie specie) {
		
		boolean nonOthers = false;
		this.specie = specie;
		
		// The panel is only refreshed when the Specie has a compartment.
		if(specie.getCompartment() != null && specie.getCompartment().length() >= 1) {
			
			// Linear search by equals over the current entries, including compartments appended by
			// earlier loads.
			for (int k=0; k<comboCompartment.getItemCount(); k++) {
				
				if (comboCompartment.getItemAt(k).equals(specie.getCompartment())) {
					
					nonOthers = true;
					break;
				}
  			}
			
			// An entry missing from the list is appended, because a non-editable JComboBox ignores
			// a selection that is not in its list.
			if (!nonOthers) {
				comboCompartment.addItem(specie.getCompartment());
			}
			comboCompartment.setSelectedItem(specie.getCompartment());
		
			// A non-positive ID marks a new specie. It is shown with the manager's current ID plus
			// one (current 12 shows 13), but the Add handler later replaces it with
			// getNewSpecieID.
			if (specie.getSpecieID() <= 0) {
				
				specie.setSpecieID(entrySpecies.getTextEditorManager().getCurrentSpecieID() + 1);
				setSpecieID(Integer.toString(specie.getSpecieID()));
				setSpecieName("");
				setSubClass("");
				setTotalAmount("variable");
				setMassBalance("on");
				setDecomposition("on");
				setInitialAmount("");
				// A fresh empty list, so the clones below start vecElements empty.
				this.specie.setListOfElements(new Vector());
				buttonAdd.setText(MODE_ADD);
				// Nothing has been stored yet, so Delete is disabled in add mode.
				buttonDelete.setEnabled(false);
				modeAdd		= true;
			
			} else {
				
				setSpecieID(Integer.toString(specie.getSpecieID()));
				setSpecieName(specie.getName());
				setSubClass(specie.getSpecieClass());
				setTotalAmount(specie.getTotalAmount());
				setMassBalance(specie.getMassBalance());
				setDecomposition(specie.getDecomposition());
				setInitialAmount(specie.getInitialAmount());
				// Gives the specie its own Vector of its element list; Vector.clone is shallow, so
				// the SpecieReference objects are still shared.
				this.specie.setListOfElements((Vector)specie.getListOfElements().clone());
				buttonAdd.setText(MODE_UPDATE);
				buttonDelete.setEnabled(true);
				// A modifier_complex specie cannot be deleted from this form.
				if(specie.getSpecieClass().equals("modifier_complex")) {
					buttonDelete.setEnabled(false);
				}
				modeAdd		= false;
			
			}
			
			// The table edits vecElements, while vecElementsBefore keeps the loaded list so that a
			// refused update can restore it. Both are shallow clones, so restoring brings back the
			// list's membership, not changes made inside a SpecieReference.
			vecElements = (Vector)specie.getListOfElements().clone();
			vecElementsBefore = (Vector)specie.getListOfElements().clone();
			
			// The table is rebuilt around the new list rather than updated. The old scroll pane
			// must be removed first, or two would sit at the same bounds.
			this.remove(listOfElementsScroll);
				
			listOfElementsTableSS = new ListOfElementsTableSS(this, vecElements); 
			listOfElementsScroll = new JScrollPane(listOfElementsTableSS);
			listOfElementsScroll.setBounds(new Rectangle(120, 345, 450, 110));
				
			this.add(listOfElementsScroll, null);
			// This must run last, because it reads this.specie, set above, to decide which combo
			// box to build.
			resetSpecieClassComboBox(specie.getSpecieClass());
		}
		
	}
	
	/**
	 * Rebuilds only the element table from the current vecElements and keeps every other field,
	 * for refreshing the table after the list changes.
	 */
	public void receiveShowMessage() {
		
		this.remove(listOfElementsScroll);
			
		listOfElementsTableSS = new ListOfElementsTableSS(this, vecElements); 
		listOfElementsScroll = new JScrollPane(listOfElementsTableSS);
		listOfElementsScroll.setBounds(new Rectangle(120, 345, 450, 110));
			
		this.add(listOfElementsScroll, null);
		
	}
	
	
	/**
	 * If new name cannot be added(showMessage in error-dialog), else
	 * follow the entry species manager
	 * @param ActionEvent e
	 * @return void
	 */
	void buttonAdd_actionPerformed(ActionEvent e) {
		
		// Check-up for the Specie Name.
		if (parseString(getSpecieName()).length() == 0) {
			MessageDialog.warning(this, "Please input SpecieName.");
			return;
		}
		// Every character must appear in USE_STRING, so spaces are rejected: "ATP 2" fails while
		// "ATP_2" passes.
		if (!isAllowedPlayerName(getSpecieName())) {
			MessageDialog.warning(this, "Please input suitable SpecieName.");
			return;
		}
		if (parseString(getCompartment()).length() == 0) {
			MessageDialog.warning(this, "Please select Compartment.");
			return;
		}
		if (parseString(getSubClass()).length() == 0) {
			MessageDialog.warning(this, "Please select SpecieClass.");
			return;
		}
		// An empty initial amount is allowed and is stored as null further down; any other text
		// must pass NumericTool.isDouble.
		if (parseString(getInitialAmount()).length() != 0 && !NumericTool.isDouble(getInitialAmount())) {
			MessageDialog.warning(this, "InitialAmount is not numeric.");
			return;
		}
		if (parseString(getTotalAmount()).length() == 0) {
			MessageDialog.warning(this, "Please select TotalAmount.");
			return;
		}
		if (parseString(getMassBalance()).length() == 0) {
			MessageDialog.warning(this, "Please Select MassBalance.");
			return;
		}
		if (parseString(getDecomposition()).length() == 0) {
			MessageDialog.warning(this, "Please select Decomposition.");
			return;
		}
		
		// Runs before the loop below, which reads stoichiometries from the same vecElements handed
		// to the table.
		listOfElementsTableSS.setStoichiometryData(vecElements);
		
		// Check-up whether the Stoichiometry are all numeric.
		SpecieReference elements;
		for(int i = 0; i < vecElements.size(); i++) {
			
			elements = (SpecieReference)vecElements.get(i);
			
			// Each reference's stoichiometry string must pass isDouble, and the first one that
			// fails stops the save.
			if (!NumericTool.isDouble(elements.getStoichiometry())) {
				MessageDialog.warning(this, "Stoichiometry is not numeric.");
				return;
			}
		}
		
		// Check if the values are harmful on the complexes or not.
		if (!checkInputValue()) {
			return;
		}
		
		// In update mode the compartment prompt appears only when checkCompartment(specie) finds
		// the specie in some non-transport reaction; declining that prompt cancels the save.
		if(!modeAdd && !checkCompartment(specie) && !checkCompartment()) {
			return;
		}
		
		// Asks if you want to <u>Add</u> the New Specie or not.
		if (modeAdd) {
			if (!MessageDialog.confirm(this, "Do you want to Add?")) {
				return;
			}
			// The ID shown on load is replaced here by the manager's new ID before the specie is
			// added.
			specie.setSpecieID(entrySpecies.getTextEditorManager().getNewSpecieID());
			specie.setListOfElements(vecElements);
			entrySpecies.getTextEditorManager().addSpecie(specie);
		} else {
			// The edited list goes onto the specie before checkAdjustment, which reads it from the
			// specie, and each refusal below puts vecElementsBefore back.
			specie.setListOfElements(vecElements);
			// Only a specie whose stored class is still complex gets the binding and association
			// check; the newly chosen class is compared inside that check.
			if(!modeAdd && specie.getSpecieClass().equals("complex") && !checkAdjustment(specie)) {
				specie.setListOfElements(vecElementsBefore);
				return;
			}
			// Asks if you want to <u>Update</u> the Specie or not.
			if (!MessageDialog.confirm(this, "Do you want to Update?")) {
				specie.setListOfElements(vecElementsBefore);
				return;
			}
			// The ID is read back from the label that was set on load.
			specie.setSpecieID(Integer.parseInt(getSpecieID()));
		}

		// Fields are copied only after every check and confirmation has passed, so a cancelled
		// save leaves these attributes unchanged.
		specie.setDecomposition(getDecomposition());
		String initialA = getInitialAmount();
		// An empty field is stored as null rather than as an empty string.
		if("".equals(initialA)) {
			specie.setInitialAmount(null);
		} else {
			specie.setInitialAmount(getInitialAmount());
		}
		specie.setTotalAmount(getTotalAmount());
		specie.setMassBalance(getMassBalance());
		specie.setName(getSpecieName());
		specie.setCompartment(getCompartment());
		specie.setSpecieClass(getSubClass());

		// Equations are regenerated over the whole model's reactions and species after the specie
		// changes.
		Vector reactionsList = TextEditorManager.getModel().getListOfReactions();
		Vector speciesList = TextEditorManager.getModel().getListOfSpecies();
		EquationGenerateMGR eg = new EquationGenerateMGR(reactionsList, speciesList);
		eg.makeEquation();

		// isConvertibleTrue picks which setListOfReactionsData variant refreshes the reaction
		// list.
		if(entrySpecies.getTextEditorManager().isConvertibleTrue) {
			entrySpecies.getTextEditorManager().setListOfReactionsData(true);
		} else {
			entrySpecies.getTextEditorManager().setListOfReactionsData();
		}
		entrySpecies.getTextEditorManager().setListOfSpeciesData();
		entrySpecies.getTextEditorManager().showEntrySpecies(false);
		
		// Clearing selectedItem and removing the combo box prepare the panel for the next
		// receiveShowMessage(Specie), which adds a fresh combo box.
		selectedItem = "";
		this.remove(comboClass);
		
	}
	
	
	
	/**
	 * Checks if the values are harmful on the complexes or not.
	 * @return Boolean check-flag.
	 */
	private boolean checkInputValue() {

		// A non-empty element list is allowed only for complex or modifier_complex, so a protein
		// with two elements is refused; a null or empty list always passes.
		if (vecElements!=null && vecElements.size()>=1) {
			if (!getSubClass().equals("complex") && !getSubClass().equals("modifier_complex")) {
				MessageDialog.warning(this, "Please set complex as SpecieClass or delete ListOfElements.");
				return false;
			}
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Asks for confirmation if the Compartment was changed.
	 * @return Boolean check-flag.
	 */
	public boolean checkCompartment() {
		
		// Compares the loaded specie's stored compartment with the combo selection; it is
		// non-empty here because only species with a compartment get loaded. The prompt is
		// parented to entrySpecies, and the result is true when the compartment is unchanged or
		// the change is confirmed.
		if(!specie.getCompartment().equals(getCompartment())) {
			
			if (!MessageDialog.confirm(entrySpecies, "Are you sure that the information of the related reactions are also update?")) {
				return false;
			}
			
		}
		
		return true;
		
	}
	
	

	/**
	 * Checks if the Specie is referred by any Reaction other than Transport.
	 * @return Boolean check-flag.
	 */
	public boolean checkCompartment(Specie specie) {
		
		Reaction reaction;
		Modifier modifier;
		SpecieReference reactants;
		SpecieReference products;
		Reaction transport;
		// Works on a clone so that removing transport reactions leaves the model's list intact.
		// The result is false as soon as the specie appears as modifier, reactant or product of
		// any remaining reaction.
		Vector vecReactions		= (Vector)TextEditorManager.getModel().getListOfReactions().clone();
		Vector vecTransport		= Reaction.getReactionByReactionType(TextEditorManager.getModel().getListOfReactions(), "transport");
		
		for (int i = 0; i < vecTransport.size(); i++) {
			transport = (Reaction)vecTransport.get(i);
			vecReactions.remove(transport);
		}
		
		for (int i = 0; i < vecReactions.size(); i++) {
		
			reaction = (Reaction)vecReactions.get(i);
		
			if (reaction.getModifier() != null) {
				
				modifier = reaction.getModifier();
		
				if ( modifier.getSpecieReference() != null && modifier.getSpecieReference().getSpecieID() == specie.getSpecieID()) {
					return false;
				}
			}
			
			Vector vecReactants = reaction.getListOfReactants();
			
			for (int k = 0; k < vecReactants.size(); k++) {
				
				// The first reactant is tested on every pass. If it is a ReactionReference, the
				// reactant scan stops for this reaction; otherwise each entry is cast to
				// SpecieReference.
				Object object = vecReactants.firstElement();
		
				if (object instanceof ReactionReference) {
					
					break;
				}
				
				reactants = (SpecieReference)vecReactants.get(k);
				
				if (reactants.getSpecieID() == specie.getSpecieID()) {
					return false;
				}
			}
			
			Vector vecProducts = reaction.getListOfProducts();
			for (int k = 0; k < vecProducts.size(); k++) {
				
				products = (SpecieReference)vecProducts.get(k);
				
				if (products.getSpecieID() == specie.getSpecieID()) {
					return false;
				}
			}
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Checks the adjustment between this Specie and the connected Reaction-Binding or Association.
	 * @return Boolean check-flag.
	 */
	public boolean checkAdjustment(Specie specie) {
		
		Reaction reaction;
		SpecieReference specieRef;
		Vector bindingList		= Reaction.getReactionByReactionType(TextEditorManager.getModel().getListOfReactions(), "binding");
		Vector associationList	= Reaction.getReactionByReactionType(TextEditorManager.getModel().getListOfReactions(), "homo_association_or_modification");
		
		// For each binding reaction whose first product is this specie, the chosen class must
		// still be complex and the elements must match that reaction's reactants.
		for(int i = 0; i < bindingList.size(); i++) {
			
			reaction	= (Reaction)bindingList.get(i);
			specieRef	= reaction.getListOfProducts(0);
			
			if ( specie.getSpecieID() == specieRef.getSpecieID() ) {
				
				// This checks the combo selection, not the stored class, so changing such a
				// complex to any other class is refused.
				if(!getSubClass().equals("complex")) {
					MessageDialog.warning(this, "SpecieClass cannot be changed, if the Reaction which includes this Specie is Binding or Association.");
					return false;
				}
				
				if(!checkAdjustment(specie, reaction)) {
					return false;
				}
				
			}
			
		}
		
		// Same rules, with the same message, for homo_association_or_modification reactions.
		for(int i = 0; associationList.size() > i; i++) {
			
			reaction	= (Reaction)associationList.get(i);
			specieRef	= reaction.getListOfProducts(0);
			
			if (specie.getSpecieID() == specieRef.getSpecieID()) {
				
				if(!getSubClass().equals("complex")) {
					MessageDialog.warning(this, "SpecieClass cannot be changed, if the Reaction which includes this Specie is Binding or Association.");
					return false;
				}
				
				if(!checkAdjustment(specie, reaction)) {
					return false;
				}
				
			}
			
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Checks whether the ListOfElements of this Specie matches the ListOfReactants of the Reaction.
	 * @param Object specie, reaction
	 * @return Boolean check-flag.
	 */
	public boolean checkAdjustment(Specie specie, Reaction reaction) {
		
		SpecieReference specieRef;
		SpecieReference reactantsRef;
		// Matches elements to reactants as a multiset: each matched entry is removed from the
		// reactant copy, so a duplicate element needs its own duplicate reactant. Elements {A:1,
		// B:2} match reactants {B:2, A:1}, but {A:1, A:1} against {A:1, B:1} fails on the second
		// A.
		Vector vecReactants = (Vector)reaction.getListOfReactants().clone();
		Vector elementsList = specie.getListOfElements();
		boolean hit = false;
		
		// Sizes must match first, so once every element has found a partner no reactant is left
		// over.
		if(elementsList.size() != vecReactants.size()) {
			MessageDialog.warning(this, "ListOfElements cannot be changed, if the Reaction which includes this Specie is Binding or Association.");
			return false;
		}
		
		for(int i = 0; i < elementsList.size(); i++) {
			
			hit			= false;
			specieRef	= (SpecieReference)elementsList.get(i);
			
			for(int k = 0; k < vecReactants.size(); k++) {
				
				reactantsRef	= (SpecieReference)vecReactants.get(k);
				
				// Both the specie ID and the stoichiometry string must be equal, so "1" and "1.0"
				// count as different.
				if (reactantsRef.getSpecieID() == specieRef.getSpecieID() && reactantsRef.getStoichiometry().equals(specieRef.getStoichiometry())) {
					
					// Removing and then breaking keeps the index loop valid.
					vecReactants.remove(k);
					hit = true;
					break;
				
				}
			}
				
			if(!hit) {
				
				MessageDialog.warning(this, "ListOfElements cannot be changed, if the Reaction which includes this Specie is Binding or Association.");
				return false;
				
			}
			
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Checks if the value is harmful on some Reaction or not
	 * @return Boolean check-flag.
	 */
	public boolean checkReaction() {
		
		Reaction reaction;
		Modifier modifier;
		SpecieReference reactants;
		SpecieReference products;
		// Unlike checkCompartment(Specie), this includes transport reactions and reads the model's
		// list directly. A result of false means the loaded specie is referenced somewhere.
		Vector vecReactions = TextEditorManager.getModel().getListOfReactions();
		
		for (int i = 0; i < vecReactions.size(); i++) {
		
			reaction = (Reaction)vecReactions.get(i);
		
			// Check Modifier
			if (reaction.getModifier() != null) {
				
				modifier = reaction.getModifier();
		
				if ( modifier.getSpecieReference() != null && modifier.getSpecieReference().getSpecieID() == specie.getSpecieID()) {
					return false;
				}
			}
			
			Vector vecReactants = reaction.getListOfReactants();
			
			// Check Reactants.
			for (int k = 0; k < vecReactants.size(); k++) {
				
				// Same first-reactant test as in checkCompartment(Specie).
				Object object = vecReactants.firstElement();
				
				if (object instanceof ReactionReference) {
					break;
				}
				
				reactants = (SpecieReference)vecReactants.get(k);
				
				if (reactants.getSpecieID() == specie.getSpecieID()) {
					return false;
				}
			}
			
			Vector vecProducts = reaction.getListOfProducts();
			
			// Check Products
			for (int k = 0; k < vecProducts.size(); k++) {
				
				products = (SpecieReference)vecProducts.get(k);
				
				if (products.getSpecieID() == specie.getSpecieID()) {
					return false;
				}
			}
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Checks if the Specie is referred by the ListOfElements of a complex Specie.
	 * @return Boolean check-flag.
	 */
	public boolean checkSpecie() {
		
		Specie species;
		Vector vecSpecies	= TextEditorManager.getModel().getListOfSpecies();
		Vector listOfElements;
		SpecieReference elements;
		
		for (int i = 0; i < vecSpecies.size(); i++) {
			
			species = (Specie)vecSpecies.get(i);
			
			// Only complex and modifier_complex species are scanned; a reference to the loaded
			// specie in any of their element lists blocks deletion.
			if (species.getSpecieClass().equals("complex") || species.getSpecieClass().equals("modifier_complex")) {
				
				listOfElements = species.getListOfElements();
				
				if (listOfElements != null && listOfElements.size() > 0) {
					
					for (int k = 0; k < listOfElements.size(); k++) {
						
						elements = (SpecieReference)listOfElements.get(k);
						
						if (elements.getSpecieID() == specie.getSpecieID()) {
							return false;
						}
						
					}
					
				}
				
			}
			
		}
		
		return true;
		
	}
	
	/**
	 * Return without adding the new Specie.
	 * @param ActionEvent e
	 * @return void
	 */
	void buttonCancel_actionPerformed(ActionEvent e) {
		// Closes without saving. Replacing specie with a blank one means the loaded object is no
		// longer touched by this panel.
		entrySpecies.getTextEditorManager().showEntrySpecies(false);
		selectedItem = "";
		this.specie = new Specie();
		// The combo box is added again by the next load's resetSpecieClassComboBox.
		this.remove(comboClass);
	}

	
	/**
	 * This Species panel Delete-button clicked by user.
	 * @param ActionEvent e
	 * @return void
	 */
	void buttonDelete_actionPerformed(ActionEvent e) {
		
		// Checks if the value is harmful on some Reactions.
		if (!checkReaction()) {
			// Both reference checks run before the confirmation, so a referenced specie is refused
			// without a prompt.
			MessageDialog.warning(this, "This Specie cannot be deleted because it is referred by other Reactions.");
			return;
		}
		
		// Checks if the Specie is referred by other Species.
		if (!checkSpecie()) {
			MessageDialog.warning(this, "This Specie cannot be deleted because it is referred by other Species.");
			return;
		}
		
		if (!MessageDialog.confirm(this, "Do you want to Delete?")) {
			return;
		}
		
		// New Species & Add was clicked, then quit the menu.
		if (modeAdd) {              
			// In add mode nothing has been stored yet, so closing the form is all a delete does.
			entrySpecies.getTextEditorManager().showEntrySpecies(false);
			return;
		}
		
		Specie delSpecie;
		// Removes the first model entry with the same ID directly from the model's species list;
		// if nothing matches, nothing is removed but the lists are still refreshed and the form
		// closes.
		Vector vSpecieList	= TextEditorManager.getModel().getListOfSpecies();
		
		// Searches Specie IDs to be erased.
		for (int k = 0; k < vSpecieList.size(); k++) {
			
			delSpecie = (Specie)vSpecieList.get(k);
			
			if (delSpecie.getSpecieID() == specie.getSpecieID()) {
				vSpecieList.remove(k);
				break;
			}
		}
		
		if(entrySpecies.getTextEditorManager().isConvertibleTrue) {
			entrySpecies.getTextEditorManager().setListOfReactionsData(true);
		} else {
			entrySpecies.getTextEditorManager().setListOfReactionsData();
		}
		entrySpecies.getTextEditorManager().setListOfSpeciesData();
		entrySpecies.getTextEditorManager().showEntrySpecies(false);
		this.specie = new Specie();
		selectedItem = "";
		this.remove(comboClass);
		
	}

	
	/**
	 * SpecieClass Function from under Specie's panel.
	 * @param ItemEvent e
	 * @return void
	 */
	void comboClass_itemStateChanged(ItemEvent e) {
		
		// The handler ignores the event's state change, so it runs for both the deselection and
		// the selection of one change and reads the combo's current selection each time. Every
		// event first re-enables all attribute controls, and black_box disables them again further
		// down.
		radioDecomposition1.setEnabled(true);
		radioDecomposition2.setEnabled(true);
		radioMassBalance1.setEnabled(true);
		radioMassBalance2.setEnabled(true);
		radioTotalAmount1.setEnabled(true);
		radioTotalAmount2.setEnabled(true);
		initialAmount.setEditable(true);
		
		Hashtable setTable;
		String str = (String)comboClass.getSelectedItem();
		
		// A null selection, such as from an empty model, stops here after the controls have been
		// re-enabled.
		if (str == null) {
			return;
		}
		
		// Unchanged SpecieClass: defaults are not reapplied on the first selection.
		if( specie.getSpecieClass() != null && specie.getSpecieClass().equals(str) ) {
			// A stored black_box class keeps its attribute controls locked and its initial amount
			// cleared.
			if( specie.getSpecieClass().equals("black_box")) {
				radioDecomposition1.setEnabled(false);
				radioDecomposition2.setEnabled(false);
				radioMassBalance1.setEnabled(false);
				radioMassBalance2.setEnabled(false);
				radioTotalAmount1.setEnabled(false);
				radioTotalAmount2.setEnabled(false);
				initialAmount.setEditable(false);
				initialAmount.setText("");
				}
			// While selectedItem is empty, right after a load or close, the loaded values stay.
			// For example, after loading a protein the first protein event returns here; picking
			// RNA applies its defaults, and picking protein again then reapplies protein defaults
			// too, because selectedItem is RNA.
			if("".equals(selectedItem)) {
				return;
			}
		}
		
		selectedItem = (String)comboClass.getSelectedItem();
		
		if( selectedItem.equals("black_box")) {
			radioDecomposition1.setEnabled(false);
			radioDecomposition2.setEnabled(false);
			radioMassBalance1.setEnabled(false);
			radioMassBalance2.setEnabled(false);
			radioTotalAmount1.setEnabled(false);
			radioTotalAmount2.setEnabled(false);
			initialAmount.setEditable(false);
			initialAmount.setText("");
		} else {
			radioDecomposition1.setEnabled(true);
			radioDecomposition2.setEnabled(true);
			radioMassBalance1.setEnabled(true);
			radioMassBalance2.setEnabled(true);
			radioTotalAmount1.setEnabled(true);
			radioTotalAmount2.setEnabled(true);
			initialAmount.setEditable(true);
		}
		
		// Defaults come from three tables keyed by class. A class with no entry gives null, which
		// clears both buttons, and the getters then report constant and off.
		setTable = DefaultTotalAmountHashtable.instance();
		setTotalAmount((String)setTable.get(selectedItem));
		setTable = DefaultMassBalanceHashtable.instance();
		setMassBalance((String)setTable.get(selectedItem));
		setTable = DefaultDecompositionHashtable.instance();
		setDecomposition((String)setTable.get(selectedItem));
		
	}
	
	
	
	/**
	 * Checks if this Specie name is appropriate or not.
	 * @param playerName String
	 * @return Boolean
	 */
	public boolean isAllowedPlayerName(String playerName) {
		
		int nameLen = playerName.length();
		int intUseStringLen = USE_STRING.length();
		
		// Checks each character against USE_STRING by linear search. An empty name returns true;
		// the Add handler rejects empty names before calling this.
		for( int i = 0; i < nameLen; i++ ) {
			
			boolean exist = false;
			char c = playerName.charAt(i);
			
			for( int j = 0; j < intUseStringLen; j++ ) {
				
				char cd = USE_STRING.charAt(j);
				if( c == cd ) {
					exist = true;
					break;
				}
			}
			
			if(!exist) {
				return false;
			}
		}
		
		return true;
		
	}
	
	
	
	/**
	 * Calling the parseString again.
	 * @param String original.
	 * @return String.
	 */
	private static String parseString(String original) {
		// Every emptiness check in the Add handler goes through this method.
		return StringTool.parseString(original);
	}
	
	
	
	/**
	 * Handles with the changes of SpecieClass regarding to the information of EntrySpecies.
	 * @param String specieClass
	 * @return void
	 */
	public void resetSpecieClassComboBox(String specieClass) {
		
		String complexCombo[] = {"modifier_complex"};
		// The old combo box is taken off the panel and given an empty model, so the discarded box
		// stops listening to the shared comboSubClassModel.
		this.remove(comboClass);
		comboClass.setModel(new DefaultComboBoxModel());
		
		// A modifier_complex specie gets a one-entry combo and a locked name, compartment, class
		// and element table.
		if("modifier_complex".equals(specie.getSpecieClass())) {
			
			DefaultComboBoxModel comboSubClassModelComplex = new DefaultComboBoxModel(complexCombo);
			comboClass = new JComboBox(comboSubClassModelComplex);
			
			comboClass.setBounds(new Rectangle(120, 140, 250, 24));
			comboClass.addItemListener(new ModifierComboClassItemListener(this));
			
			specieName.setEditable(false);
			comboCompartment.setEnabled(false);
			comboClass.setEnabled(false);
			listOfElementsTableSS.setEnabled(false);
			comboClass.setSelectedItem("modifier_complex");
		
		} else {
			
			comboClass = new JComboBox(comboSubClassModel);
			comboClass.setBounds(new Rectangle(120, 140, 250, 24));
			comboClass.addItemListener(new DefaultComboClassItemListener(this));
			
			specieName.setEditable(true);
			comboCompartment.setEnabled(true);
			comboClass.setEnabled(true);
			listOfElementsTableSS.setEnabled(true);
			// The selection is set on the shared model, which does not check membership, so a
			// stored class outside subClassData, such as black_box, is still shown.
			comboSubClassModel.setSelectedItem(specie.getSpecieClass());
			
		}
		
		this.add(comboClass, null);
		comboClass.updateUI();
		
	}

}
