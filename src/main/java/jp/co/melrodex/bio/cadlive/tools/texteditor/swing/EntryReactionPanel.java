/*
 * A Swing form that creates or edits one reaction of the text editor's model, working on a private
 * copy held in the reaction field. receiveShowMessage loads the form: it copies a reaction into
 * that field, builds a modifier complex specie when the modifier is an enzyme, rebuilds the four
 * tables and computes a preview equation with generateEquationTE. Changes in the layer or
 * reaction-type combo rerun that loading through remakeSpecieModifierComboBox. The Add/Update
 * button first validates with checkInputValue and then assigns IDs. It writes the copy into the
 * model's reaction list, rewires group IDs and reaction references, regenerates every equation,
 * refreshes the manager's tables and closes the panel. The previous* fields are captured at load
 * time and locate the original entry when saving, cancelling or deleting; variableInitialization
 * clears them after each of these.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jp.co.melrodex.bio.cadlive.XML.domain.Equation;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ModifierComplexTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ModifierTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ProductTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ReactantTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.ConnectRule;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.DefaultIsConvertibleHashtable;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.LayerReactionTypeHashtable2;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Uses absolute positioning with fixed bounds for every child. The host EntryReaction supplies the
 * TextEditorManager, which hands out new reaction and specie IDs, refreshes its data tables and
 * hides this panel.
 */
public class EntryReactionPanel extends JPanel {

    /**
     * The two labels of buttonAdd; modeAdd, set alongside the label in receiveShowMessage, decides
     * which branch buttonAdd_actionPerformed takes.
     */
    protected final static String MODE_ADD = "Add";
    protected final static String MODE_UPDATE = "Update";
    // 処理実行モード
    boolean modeAdd = true;

    /**
     * Assigned only by the one-argument constructor, after jbInit. It stays null when the
     * no-argument constructor is used alone, and every save, cancel and delete path calls through
     * it.
     */
    private EntryReaction entryReaction;
    public EntryReaction getEntryReaction() {
        return entryReaction;
    }

    /**
     * Reaction types offered when the layer is "gene"; resetReactionTypeComboBox installs the
     * model below into a fresh combo for that layer.
     */
    String[] reactionTypeGene =
        {
            "transcription",
            "translation",
            "activation_of_modifier",
            "inhibition_of_modifier" };

    DefaultComboBoxModel reactionTypeModelGene =
        new DefaultComboBoxModel(reactionTypeGene);

    /**
     * Reaction types offered for the "protein" layer, in this display order; index 0 ("binding")
     * becomes the type chosen by comboLayer_itemStateChanged after a switch to this layer.
     */
    String[] reactionTypeProtein =
        {
            "binding",
            "binding_with_stoichiometric_changes",
            "homo_association_or_modification",
            "homo_association_or_modification_with_stoichiometric_changes",
            "elimination",
            "elimination_with_stoichiometric_changes",
            "reversible_conversion",
            "irreversible_conversion",
            "reversible_conversion_regarding_multicomponent",
            "irreversible_conversion_regarding_multicomponent",
            "transport",
            "option_transport",
            "degradation",
            "activation_of_specie",
            "activation_of_modifier",
            "inhibition_of_specie",
            "inhibition_of_modifier" };

    DefaultComboBoxModel reactionTypeModelProtein =
        new DefaultComboBoxModel(reactionTypeProtein);

    /**
     * Reaction types for the "metabolic" layer. It leaves out the plain binding, homo-association
     * and elimination variants and the gene-only transcription and translation, so only the
     * stoichiometric-change versions of those three remain.
     */
    String[] reactionTypeMetabolic =
        {
            "binding_with_stoichiometric_changes",
            "homo_association_or_modification_with_stoichiometric_changes",
            "elimination_with_stoichiometric_changes",
            "reversible_conversion",
            "irreversible_conversion",
            "reversible_conversion_regarding_multicomponent",
            "irreversible_conversion_regarding_multicomponent",
            "transport",
            "option_transport",
            "degradation",
            "activation_of_specie",
            "activation_of_modifier",
            "inhibition_of_specie",
            "inhibition_of_modifier" };

    DefaultComboBoxModel reactionTypeModelMetabolic =
        new DefaultComboBoxModel(reactionTypeMetabolic);

    /**
     * Union of the three layer lists (19 entries), used only by the combo created at construction,
     * before any layer has been applied.
     */
    String[] reactionTypeData =
        {
            "binding",
            "binding_with_stoichiometric_changes",
            "homo_association_or_modification",
            "homo_association_or_modification_with_stoichiometric_changes",
            "elimination",
            "elimination_with_stoichiometric_changes",
            "reversible_conversion",
            "irreversible_conversion",
            "reversible_conversion_regarding_multicomponent",
            "irreversible_conversion_regarding_multicomponent",
            "transport",
            "option_transport",
            "transcription",
            "translation",
            "degradation",
            "activation_of_specie",
            "activation_of_modifier",
            "inhibition_of_specie",
            "inhibition_of_modifier" };

    DefaultComboBoxModel reactionTypeModel =
        new DefaultComboBoxModel(reactionTypeData);

    /**
     * Layer choices. Selecting one fires comboLayer_itemStateChanged, which swaps the
     * reaction-type list for that layer.
     */
    String[] layerCombo = { "gene", "protein", "metabolic" };

    DefaultComboBoxModel layerComboModel = new DefaultComboBoxModel(layerCombo);
    JComboBox comboLayer = new JComboBox(layerComboModel);

    JLabel labelReactionID = new JLabel();
    JLabel reactionID = new JLabel();
    JLabel labelLayer = new JLabel();
    /**
     * Text copy of the layer, kept equal to comboLayer by setLayer; getLayer reads this field
     * rather than the combo.
     */
    JTextField layer = new JTextField();
    JLabel labelReactionType = new JLabel();
    /**
     * resetReactionTypeComboBox replaces this reference with a new combo whenever a layer is
     * applied, so other code must always reach the combo through this field.
     */
    JComboBox comboReactionType = new JComboBox(reactionTypeModel);
    /**
     * Read-only area showing the example equation that getEQ returns for the current reaction
     * type.
     */
    JTextArea nominatedEquation = new JTextArea();
    JLabel labelModifier = new JLabel();

    /**
     * The four tables are created empty in the constructor and created again in receiveShowMessage
     * with the working reaction's data. Earlier references to a table become stale after each
     * load.
     */
    protected ModifierTableSS tableModifiers;
    JLabel labelReactants = new JLabel();

    protected ReactantTableSS tableReactants;

    JLabel labelModifierComplex = new JLabel();

    protected ModifierComplexTableSS tableModifierComplexes;
    JLabel labelProducts = new JLabel();

    protected ProductTableSS tableProducts;
    JLabel labelReactionEquation = new JLabel();
    /**
     * Read-only display of the working reaction's modifier reaction equation, filled by
     * setValueToPanel after generateEquationTE.
     */
    JTextField reactionEquation = new JTextField();
    JButton buttonShowSpecies = new JButton();
    JButton buttonDelete = new JButton();
    JButton buttonAdd = new JButton();
    JButton buttonCancel = new JButton();

    // IsConvertible Field
    protected JLabel labelIsConvertible = new JLabel();
    protected JRadioButton radioIsConvertible1 = new JRadioButton("true");
    protected JRadioButton radioIsConvertible2 = new JRadioButton("false");

    /**
     * Mirrors the radio-button pair. It is written into the working reaction by the radio handler
     * and again just before saving, and checkInputValue compares it with the per-type default.
     */
    boolean isConvertible = false; // IsConvetible同期フィールド
    /**
     * Set whenever receiveShowMessage loads a reaction. checkInputValue uses a local of the same
     * name taken from the default table, not this field.
     */
    boolean defaultIsConvertible; // 初期化時のIsConvetible値

    /**
     * Shallow clone of the species vector passed to receiveShowMessage. setModifierComplexName
     * adds and removes the generated complex specie here, and generateEquationTE passes it to the
     * equation generator.
     */
    Vector vecList = null;
    protected JScrollPane scrollTableModifiers = null;
    protected JScrollPane scrollTableReactants = null;
    protected JScrollPane scrollTableModifierComplexes = null;
    protected JScrollPane scrollTableProducts = null;

    // 編集中Reactionオブジェクトの一時領域
    protected Reaction reaction = new Reaction();

    /**
     * ID of the reaction being edited (0 when adding). Update and delete find the model entry with
     * this value, and ReactionReference reactants that point at it are retargeted after an update.
     */
    protected int previousReactionID = 0;
    /**
     * Complex specie taken out of the model's species list by removeModifierComplex. Cancel and an
     * update whose complex name is unchanged add it back.
     */
    protected Specie previousModifierComplexSpecie = null;
    /**
     * Complex specie built by setNewComplex from the modifier and reactants. It gets its specie ID
     * only when saved.
     */
    protected Specie modifierComplexSpecie = null;
    protected Modifier previousModifier = null;
    protected SpecieReference previousModifierComplex = null;

    /**
     * comboReference is true for the *_of_modifier types, whose first reactant must then be a
     * ReactionReference. specieMode is true for the *_of_specie types, whose reactant list must
     * stay empty. remakeSpecieModifierComboBox sets both.
     */
    private boolean comboReference = false; // ComboBox 2つ目ReactionID用
    private boolean entryMode = true;
    private boolean specieMode = false; // ComboBox 1つ目Species用

    /**
     * Last reaction type handled by the combo listener, so the second ItemEvent of a single
     * selection change is ignored.
     */
    String selectedItem = null;
    /**
     * Type and group of the loaded reaction, set only when an existing reaction is loaded.
     * checkInputValue and the update path compare against them, and variableInitialization does
     * not reset them.
     */
    private String previousReactionType = null;
    private int previousGroupID = 0;

    public boolean getComboReference() {
        return comboReference;
    }

    public boolean getSpecieMode() {
        return specieMode;
    }

    public boolean getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(boolean entryMode) {
        this.entryMode = entryMode;
    }

    // ModifierのName
    public Specie getModifierComplexSpecie() {
        return modifierComplexSpecie;
    }

    // 編集中オブジェクトアクセサ
    public Reaction getLocalReaction() {
        return reaction;
    }

    public ProductTableSS getProductTableSS() {
        return tableProducts;
    }

    public ReactantTableSS getReactantTableSS() {
        return tableReactants;
    }

    public void setReactionID(String reactionID) {
        this.reactionID.setText(reactionID);
    }

    public void setReactionType(String reactionType) {
        comboReactionType.setSelectedItem(reactionType);
    }

    /**
     * Selecting the layer in comboLayer fires its listener, which returns at once when the working
     * reaction already has that layer.
     */
    public void setLayer(String Layer) {
        layer.setText(Layer);
        comboLayer.setSelectedItem(Layer);
    }

    public void setChemicalEquation(String reactionEquation) {
        this.reactionEquation.setText(reactionEquation);
    }

    public String getChemicalEquation() {
        return reactionEquation.getText();
    }

    /**
     * Stores the vector itself; receiveShowMessage passes in a clone, so the caller's vector is
     * not touched.
     */
    public void setSpecesList(Vector list) {
        vecList = list;
    }

    public Vector getSpeciesList() {
        return vecList;
    }

    public String getLayer() {
        return layer.getText();
    }

    public EntryReactionPanel() {
    }
    /** 本クラスの実行エントリ。
     * @param entryReaction 本パネルのホストインスタンス。Reactionの問い合わせメソッドのレシーバ
     */
    public EntryReactionPanel(EntryReaction entryReaction) {
        this();
        try {
            this.tableReactants = new ReactantTableSS(this, null);
            this.tableModifiers = new ModifierTableSS(this, null);
            this.tableModifierComplexes = new ModifierComplexTableSS(this, null);
            this.tableProducts = new ProductTableSS(this, null);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.entryReaction = entryReaction;
    }
    //Component initialization

    private void jbInit() throws Exception {
        labelReactionID.setText("ReactionID");
        labelReactionID.setBounds(new Rectangle(15, 10, 66, 25));
        this.setLayout(null);
        reactionID.setText("");
        reactionID.setBounds(new Rectangle(100, 10, 60, 25));
        labelLayer.setText("Layer");
        labelLayer.setBounds(new Rectangle(15, 40, 40, 25));

        comboLayer.setBounds(new Rectangle(100, 40, 250, 25));
        // A listener is attached here and again to each replacement combo in
        // resetReactionTypeComboBox, because those replacements are new JComboBox objects.
        comboLayer.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    comboLayer_itemStateChanged(e);
                }
            });

        labelReactionType.setText("ReactionType");
        labelReactionType.setBounds(new Rectangle(15, 80, 80, 25));
        comboReactionType.setBounds(new Rectangle(100, 80, 420, 25));
        comboReactionType.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    comboReactionType_itemStateChanged(e);
                }
            });

        labelIsConvertible.setText("IsConvertible");
        labelIsConvertible.setBounds(new Rectangle(15, 110, 100, 24));
        // The two radio buttons are not grouped. radioIsConvertible_actionPerformed and
        // setIsConvertible clear one when the other is set.
        radioIsConvertible1.setBounds(new Rectangle(120, 110, 80, 24));
        radioIsConvertible1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    radioIsConvertible_actionPerformed(e);
                }
            });
        radioIsConvertible2.setBounds(new Rectangle(200, 110, 80, 24));
        radioIsConvertible2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    radioIsConvertible_actionPerformed(e);
                }
            });

        nominatedEquation.setBounds(new Rectangle(375, 10, 270, 60));
        nominatedEquation.setEditable(false);

        labelModifier.setText("List of Modifier");
        labelModifier.setBounds(new Rectangle(15, 140, 120, 25));

        // These 630-wide scroll panes exist only until the first receiveShowMessage, which removes
        // them and adds 670-wide ones around new tables.
        scrollTableModifiers = new JScrollPane(this.tableModifiers);
        scrollTableModifiers.setBounds(new Rectangle(15, 165, 630, 40));

        labelReactants.setText("List of Reactants");
        labelReactants.setBounds(new Rectangle(15, 205, 120, 25));

        scrollTableReactants = new JScrollPane(this.tableReactants);
        scrollTableReactants.setBounds(new Rectangle(15, 230, 630, 80));
        labelModifierComplex.setText("ModifierComplex");
        labelModifierComplex.setBounds(new Rectangle(15, 315, 120, 25));

        scrollTableModifierComplexes = new JScrollPane(this.tableModifierComplexes);
        scrollTableModifierComplexes.setBounds(new Rectangle(15, 340, 630, 40));
        labelProducts.setText("List of Products");
        labelProducts.setBounds(new Rectangle(15, 385, 120, 25));

        scrollTableProducts = new JScrollPane(this.tableProducts);
        scrollTableProducts.setBounds(new Rectangle(15, 410, 630, 80));
        labelReactionEquation.setText("ReactionEquation");
        labelReactionEquation.setBounds(new Rectangle(15, 495, 120, 25));
        this.reactionEquation.setEditable(false);
        this.reactionEquation.setText("");
        this.reactionEquation.setBounds(new Rectangle(15, 520, 670, 40));
        buttonDelete.setBounds(new Rectangle(380, 570, 75, 30));
        buttonDelete.setText("Delete");
        buttonDelete.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonDelete_actionPerformed(e);
                }
            });
        buttonAdd.setBounds(new Rectangle(490, 570, 75, 30));
        // The label stays empty until receiveShowMessage sets it to "Add" or "Update".
        buttonAdd.setText("");
        buttonAdd.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonAdd_actionPerformed(e);
                }
            });
        buttonCancel.setBounds(new Rectangle(570, 570, 75, 30));
        buttonCancel.setText("Cancel");
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    buttonCancel_actionPerformed(e);
                }
            });

        this.add(labelReactionID, null);
        this.add(reactionID, null);
        this.add(labelLayer, null);
        this.add(layer, null);

        this.add(labelReactionType, null);
        this.add(comboReactionType, null);
        this.add(comboLayer);

        this.add(labelIsConvertible, null);
        this.add(radioIsConvertible1, null);
        this.add(radioIsConvertible2, null);

        this.add(nominatedEquation, null);
        this.add(labelModifier, null);
        this.add(scrollTableModifiers, null);
        this.add(labelReactants, null);
        this.add(scrollTableReactants, null);

        this.add(labelModifierComplex, null);
        this.add(scrollTableModifierComplexes, null);
        this.add(labelProducts, null);
        this.add(scrollTableProducts, null);

        this.add(labelReactionEquation, null);
        this.add(reactionEquation, null);
        this.add(buttonShowSpecies, null);
        this.add(buttonDelete, null);
        this.add(buttonAdd, null);

        this.add(buttonCancel, null);
    }

    /** EntryEquationからのメッセージ通知メソッド。
     *  Reactionの編集内容をパネルに登録する
     *  @param reaction 編集したい元のReactionオブジェクト。
     *  @param species Modelに含まれる全Specieオブジェクト
     */
    public void receiveShowMessage(Reaction reaction, Vector species) {

        // The species vector is cloned, so adding or removing the complex specie changes only the
        // panel's list. The clone is shallow, so the Specie objects are shared with the caller.
        setSpecesList((Vector)species.clone());

        // Three cases follow. A null reaction skips both branches and only rebuilds the tables and
        // preview; remakeSpecieModifierComboBox relies on this. An ID of 0 or less starts a new
        // reaction on the given layer. A positive ID loads an existing reaction for update.
        if (reaction != null && reaction.getReactionID() <= 0) {
            this.reaction.setLayer(reaction.getLayer());
            setLayer(reaction.getLayer());

            // An empty type makes generateEquationTE return early and makes checkInputValue ask
            // for a type.
            this.reaction.setReactionType("");

            // New reactions start as convertible, and both the radio buttons and
            // defaultIsConvertible are set to match.
            this.reaction.setIsConvertible(true);
            this.isConvertible = true;
            setIsConvertible(true);
            this.defaultIsConvertible = true;
            this.reaction.setChemicalEquation("");

            nominatedEquation.setText("");
            Equation equation = new Equation();
            this.reaction.setEquation(equation);

            Modifier modifier = new Modifier();
            modifier.setIsTotal(true);
            // The layer needs at least four characters for substring. A "gene..." layer gives an
            // activator placeholder, and "protein" (prefix "prot") or "metabolic" gives an enzyme
            // placeholder. isTotal starts true.
            if ("gene".equals(reaction.getLayer().substring(0, 4))) {

                modifier.setModifierType("activator");
            } else {
                modifier.setModifierType("enzyme");
            }
            this.reaction.setModifier(modifier);

            this.reaction.setModifierComplex(null);

            this.reaction.setListOfReactants(new Vector());

            this.reaction.setListOfProducts(new Vector());

            // Installs the reaction-type list for this layer into a fresh combo before the button
            // is relabelled for adding.
            resetReactionTypeComboBox(this.reaction.getLayer());

            buttonAdd.setText(MODE_ADD);
            buttonDelete.setEnabled(false);
            this.modeAdd = true;

        } else if (reaction != null) {
            // The original ID is kept for locating the model entry. The working copy takes the
            // group ID as its reaction ID, so an update keeps the group unless checkInputValue
            // assigns a new ID.
            previousReactionID = reaction.getReactionID();
            this.reaction.setReactionID(reaction.getGroupID());

            this.reaction.setReactionName(reaction.getReactionName());

            this.reaction.setGroupID(reaction.getGroupID());
            previousGroupID = reaction.getGroupID();

            this.reaction.setReactionType(reaction.getReactionType());
            previousReactionType = reaction.getReactionType();

            this.reaction.setLayer(reaction.getLayer());
            setLayer(reaction.getLayer());

            this.reaction.setIsConvertible(reaction.getIsConvertible());
            this.isConvertible = reaction.getIsConvertible();
            defaultIsConvertible = reaction.getIsConvertible();
            setIsConvertible(this.isConvertible);

            // Seeds the chemical equation from the original's modifier reaction equation; the
            // generated preview is stored separately by generateEquationTE.
            this.reaction.setChemicalEquation(reaction.getModifierReactionEquation());

            Modifier modifier = new Modifier();
            modifier.setIsTotal(true);
            if ("gene".equals(reaction.getLayer().substring(0, 4))) {
                modifier.setModifierType("activator");
            } else {
                modifier.setModifierType("enzyme");
            }

            // An existing modifier is copied field by field into a fresh Modifier, so the original
            // is left unchanged. The copy's modifier ID is the original reaction's ID, and its
            // specie reference is the same object as the original's.
            if (reaction.getModifier() != null) {
                previousModifier = reaction.getModifier();

                modifier.setModifierID(reaction.getReactionID());
                modifier.setModifierType(previousModifier.getModifierType());
                modifier.setIsTotal(previousModifier.getIsTotal());
                modifier.setSpecieReference(previousModifier.getSpecieReference());

                if (reaction.getModifier().getSpecieReference() != null) {
                    entryReaction.getTextEditorManager();
                    // Sets this panel's component name (Component.setName) to the modifier
                    // specie's name, found through the static model by specie ID.
                    this.setName(TextEditorManager.getModel().getSpecieBySpecieID(modifier.getSpecieReference().getSpecieID()).getName());
                }
            }
            this.reaction.setModifier(modifier);
            // getEQ runs after the modifier is installed, because for activation, inhibition and
            // unknown types it also overwrites the modifier type and clears the complex on the
            // working copy.
            nominatedEquation.setText(getEQ(this.reaction.getReactionType()));

            // The original complex reference is kept so that update and delete can remove its
            // specie from the model.
            previousModifierComplex = reaction.getModifierComplex();

            this.reaction.setModifierComplex(previousModifierComplex);

            Vector reactantList = reaction.getListOfReactants();

            // Both lists are cloned, so adding or removing rows leaves the original reaction
            // alone. The SpecieReference elements are still shared.
            this.reaction.setListOfReactants((Vector)reactantList.clone());

            Vector productsList = reaction.getListOfProducts();
            this.reaction.setListOfProducts((Vector)productsList.clone());

            resetReactionTypeComboBox(this.reaction.getLayer());

            buttonAdd.setText(MODE_UPDATE);
            buttonDelete.setEnabled(true);
            this.modeAdd = false;

            // Sets comboReference and specieMode for the loaded type, then calls this method again
            // with a null reaction. That call only rebuilds the tables, so the recursion stops
            // after one level.
            remakeSpecieModifierComboBox(reaction.getReactionType());
        }

        //複合体名再セット
        Modifier modifier = this.reaction.getModifier();
        Vector vecReactants = this.reaction.getListOfReactants();

        // An enzyme modifier gets a complex specie built from the modifier and reactants. Any
        // other modifier type blanks the name of a previously built complex.
        if ("enzyme".equals(modifier.getModifierType())) {

            setModifierComplexName();
        } else {
            if (modifierComplexSpecie != null) {
                modifierComplexSpecie.setName("");
            }
        }

        SpecieReference modifiercomplex = this.reaction.getModifierComplex();
        Vector vecProducts = this.reaction.getListOfProducts();

        // The *_of_specie types take no reactants, so their complex specie is withdrawn from the
        // panel list and the reactant list is emptied. checkInputValue rejects these types when
        // reactants remain.
        if (specieMode) {
            this.getSpeciesList().remove(modifierComplexSpecie);
            this.reaction.getListOfReactants().removeAllElements();
        }
        // The old scroll panes are removed before new ones are added, so each table area holds
        // exactly one pane after every load.
        this.remove(scrollTableModifiers);
        this.remove(scrollTableReactants);
        this.remove(scrollTableModifierComplexes);
        this.remove(scrollTableProducts);

        // New tables are built over the working copy's modifier, reactant list, complex reference
        // and product list, so the tables edit these objects in place.
        this.tableModifiers = new ModifierTableSS(this, modifier);
        this.tableReactants = new ReactantTableSS(this, vecReactants);
        this.tableModifierComplexes = new ModifierComplexTableSS(this, modifiercomplex);
        this.tableProducts = new ProductTableSS(this, vecProducts);

        scrollTableModifiers = new JScrollPane(this.tableModifiers);
        scrollTableReactants = new JScrollPane(this.tableReactants);
        scrollTableModifierComplexes = new JScrollPane(this.tableModifierComplexes);
        scrollTableProducts = new JScrollPane(this.tableProducts);

        scrollTableModifiers.setBounds(new Rectangle(15, 165, 670, 40));
        scrollTableReactants.setBounds(new Rectangle(15, 230, 670, 80));
        scrollTableModifierComplexes.setBounds(new Rectangle(15, 340, 670, 40));
        scrollTableProducts.setBounds(new Rectangle(15, 410, 670, 80));

        this.add(scrollTableModifiers, null);
        this.add(scrollTableReactants, null);
        this.add(scrollTableModifierComplexes, null);
        this.add(scrollTableProducts, null);

        // The preview equation is computed from the new tables first, then setValueToPanel copies
        // ID, type, layer and equation into the controls.
        generateEquationTE();
        setValueToPanel();
    }

    /** 編集中Reactionの再計算 */
    protected void generateEquationTE() {

        // Builds the preview equation from the table contents and stores it in the working
        // reaction. It does nothing when no type is chosen, so setValueToPanel then shows the
        // previous equation.
        String modifierSpecieName = "";

        String modifierType = "";
        String modifierComplexName = "";

        Vector reactantNameList = new Vector();
        Vector productNameList = new Vector();

        Vector vReaction = new Vector();

        if (this.reaction.getReactionType() == null || this.reaction.getReactionType().length() < 1) {
            return;
        }

        // Only the first modifier row counts. An empty modifier type becomes "unknown_modifier".
        if (tableModifiers.getData().size() > 0) {

            Specie sp = (Specie)tableModifiers.getData().get(0);

            modifierSpecieName = sp.getName();
            modifierType = this.reaction.getModifier().getModifierType();
            if (modifierType.length() < 1) {
                modifierType = "unknown_modifier";
            }
        }

        // With no modifier specie, the activation, inhibition and unknown-modification types still
        // get a placeholder. activation_of_specie with an empty modifier table uses "(not
        // specified)" with type "unknown_modifier".
        if (modifierSpecieName.length() < 1
            &&
            (this.reaction.getReactionType().equals("activation_of_modifier")
             || this.reaction.getReactionType().equals("activation_of_specie")
             || this.reaction.getReactionType().equals("inhibition_of_modifier")
             || this.reaction.getReactionType().equals("inhibition_of_specie")
             || this.reaction.getReactionType().equals("unknown_modification_of_modifier")
             || this.reaction.getReactionType().equals("unknown_modifier_of_specie"))
        ) {
            modifierSpecieName = "(not specified)";
            modifierType = "unknown_modifier";
        }

        // Only the first complex row counts; an empty table leaves the name blank.
        if (tableModifierComplexes.getData().size() > 0) {

            Specie sp = (Specie)tableModifierComplexes.getData().get(0);

            modifierComplexName = sp.getName();

        }

        // Transport types qualify each specie name with its compartment. Specie "A" in compartment
        // "cytoplasm" becomes "A(cytoplasm)"; null rows are skipped.
        if ("transport".equals(this.reaction.getReactionType())
            || "option_transport".equals(this.reaction.getReactionType())) {

            Vector vReactants = tableReactants.getData();

            for (int k = 0; k < vReactants.size(); k++) {
                Specie sp = (Specie)vReactants.get(k);
                if (sp != null) {
                    reactantNameList.add( "" + sp.getName() + "(" + sp.getCompartment() + ")" );
                }
            }

        } else {
            // Other types may list a Reaction instead of a Specie as reactant (the *_of_modifier
            // case). Such rows contribute the reaction name, e.g. "#12".
            Vector vReactants = tableReactants.getData();

            for (int k = 0; k < vReactants.size(); k++) {

                Object object = vReactants.get(k);

                if (object instanceof Specie) {
                    Specie sp = (Specie)object;
                    if (sp != null) {
                        reactantNameList.add(sp.getName());
                    }
                } else {
                    Reaction reaction = (Reaction)object;
                    if (reaction != null) {
                        reactantNameList.add(reaction.getReactionName());
                    }
                }

            }
        }

        if ("transport".equals(this.reaction.getReactionType())
            || "option_transport".equals(this.reaction.getReactionType())) {

            Vector vProducts = tableProducts.getData();
            for (int k = 0; k < vProducts.size(); k++) {
                Specie sp = (Specie)vProducts.get(k);
                if (sp != null) {
                    productNameList.add("" + sp.getName() + "(" + sp.getCompartment() + ")");
                }
            }

        } else {
            // Product rows are always cast to Specie; unlike reactants, no Reaction rows are
            // expected here.
            Vector vProducts = tableProducts.getData();
            for (int k = 0; k < vProducts.size(); k++) {
                Specie sp = (Specie)vProducts.get(k);
                if (sp != null) {
                    productNameList.add(sp.getName());
                }
            }
        }

        // The generator gets an empty reaction list and the panel's species list, so only the
        // names gathered above and the species vector feed the result.
        EquationGenerateMGR eg =
            new EquationGenerateMGR(vReaction, getSpeciesList());

        String modifierReactionEquation =
            eg.makeModifierReactionEquation(this.reaction.getReactionType(),
                                            modifierSpecieName,
                                            modifierType,
                                            modifierComplexName,
                                            reactantNameList,
                                            productNameList);

        this.reaction.setModifierReactionEquation(modifierReactionEquation);
    }

    /** TextEditor全体の再計算 */
    protected void generateEquation() {

        // Regenerates equations across the whole model after a save, using the model's own
        // reaction and species lists.
        Vector vReaction = TextEditorManager.getModel().getListOfReactions();
        Vector vSpecie = TextEditorManager.getModel().getListOfSpecies();

        EquationGenerateMGR eg = new EquationGenerateMGR(vReaction, vSpecie);
        eg.makeEquation();

    }
    /** 指定したIDを持つ複合体Specieを削除する。対象Specieをリスト操作で検索
     *
     * @param specieID 複合体SpecieのID文字列
     */
    protected void removeModifierComplex(int specieID) {

        // Does nothing when the ID is unknown, and previousModifierComplexSpecie then keeps its
        // earlier value. Otherwise the specie leaves the model's species list and is remembered so
        // that cancel or an unchanged update can add it back.
        Specie specie =
            TextEditorManager.getModel().getSpecieBySpecieID(specieID);

        Vector listOfSpecies =
            TextEditorManager.getModel().getListOfSpecies();

        if (specie != null && listOfSpecies != null) {
            listOfSpecies.remove(specie);
            previousModifierComplexSpecie = specie;
        }
    }


    /** 複合体Specieを生成し、Specieリストに追加する
     */
    public void setModifierComplexName(){
        //新規のModifierComplexNameセット

        Vector reactantList = reaction.getListOfReactants();
        // Builds a complex only when the modifier has a specie and every reactant is a specie. A
        // ReactionReference reactant makes the method return with the complex left as it was. No
        // modifier specie or no reactants clears the complex reference.
        Vector species = getSpeciesList();
        Model model = TextEditorManager.getModel();
        if(reaction.getModifier().getSpecieReference() != null && reactantList.size() >= 1){
            for(int i = 0; i < reactantList.size(); i++){
                ReferenceIF referenceIF = (ReferenceIF)reactantList.get(i);
                if(referenceIF.getReferenceType() != ReferenceIF.SPECIE_TYPE){
                    return;
                }
            }
            // The old complex is removed before setNewComplex replaces the field, and the new one
            // is added afterwards, so the panel list holds at most one. If the modifier specie is
            // missing, the old complex is added back.
            getSpeciesList().remove(modifierComplexSpecie);
            setNewComplex(reactantList);
            getSpeciesList().add(modifierComplexSpecie);
        }else{
            reaction.setModifierComplex(null);
        }
    }
    /**
       複合体の新規生成
    */
    public void setNewComplex(Vector reactantList){

        // Creates a new complex SpecieReference with stoichiometry "1" and a new Specie. Its
        // element list starts with the modifier and then takes each reactant, and its name is the
        // modifier name followed by ":" plus an optional count and the name for each reactant.
        String complexCompartment = "";
        Model model = TextEditorManager.getModel();
        Vector species = getSpeciesList();
        //ModifierSpecieを取得
        Specie modifierSpecie = model.getSpecieBySpecieID(reaction.getModifier().getSpecieReference().getSpecieID());
        if(modifierSpecie == null){
            return;
        }
        StringBuffer modifierComplexName = new StringBuffer(modifierSpecie.getName());
        SpecieReference modifierComplex = new SpecieReference();
        modifierComplex.setStoichiometry("1");
        reaction.setModifierComplex(modifierComplex);
        modifierComplexSpecie = new Specie();

        // A modifier that is already a complex contributes its own elements, not itself. A blank
        // element stoichiometry is set to "1" on the shared element object.
        if(modifierSpecie.getSpecieClass().equals("complex") ||
           modifierSpecie.getSpecieClass().equals("modifier_complex")){

            Vector listOfElements = modifierSpecie.getListOfElements();
            for(int k = 0; listOfElements.size() > k ; k++){
                SpecieReference complex = (SpecieReference)listOfElements.get(k);
                if(complex.getStoichiometry().equals("")){
                    complex.setStoichiometry("1");
                }
                modifierComplexSpecie.addListOfElements(complex);
            }
        }else{
            if(reaction.getModifier().getSpecieReference().getStoichiometry().equals("")){
                reaction.getModifier().getSpecieReference().setStoichiometry("1");
            }
            modifierComplexSpecie.addListOfElements(reaction.getModifier().getSpecieReference());
        }
        //Reactantを取得
        for(int i = 0; i < reactantList.size(); i++){
            SpecieReference specieReferences = (SpecieReference)reactantList.get(i);
            Specie reactant = model.getSpecieBySpecieID(specieReferences.getSpecieID());
            if(reactant.getSpecieClass().equals("complex") ||
               reactant.getSpecieClass().equals("modifier_complex") ){

                Vector listOfElements = reactant.getListOfElements();

                for(int k = 0; listOfElements.size() > k ; k++){
                    SpecieReference complex = (SpecieReference)listOfElements.get(k);
                    if(complex.getStoichiometry().equals("")){
                        complex.setStoichiometry("1");
                    }
                    modifierComplexSpecie.addListOfElements(complex);
                }
            }else{
                if(specieReferences.getStoichiometry().equals("")){
                    specieReferences.setStoichiometry("1");
                }
                modifierComplexSpecie.addListOfElements(specieReferences);
            }
            modifierComplexName.append(":");
            // A count is added to the name only when the stoichiometry is not 1. For modifier "E"
            // with reactants A at "1" and B at "2", the name is "E:A:2B". A value that
            // NumericTool.isInteger rejects, such as "0.5", is written as a double ("E:A:0.5B"),
            // and a non-numeric value throws NumberFormatException.
            if(specieReferences.getStoichiometry().length() > 0){

                if(Double.parseDouble(specieReferences.getStoichiometry()) > 1 || Double.parseDouble(specieReferences.getStoichiometry()) < 1){

                    if(NumericTool.isInteger(specieReferences.getStoichiometry())){
                        modifierComplexName.append(Integer.parseInt(specieReferences.getStoichiometry()));
                    }else{
                        modifierComplexName.append(Double.parseDouble(specieReferences.getStoichiometry()));
                    }
                }
            }

            String specieName = reactant.getName();
            // The complex takes the compartment of the last reactant processed, which is the last
            // in the list.
            complexCompartment = reactant.getCompartment();
            modifierComplexName.append(specieName);
        }
        // Fixed attributes mark the result as an invisible modifier_complex with no initial
        // amount. Its specie ID is left unset until buttonAdd_actionPerformed assigns one.
        modifierComplexSpecie.setName(modifierComplexName.toString());
        modifierComplexSpecie.setCompartment(complexCompartment);
        modifierComplexSpecie.setSpecieClass("modifier_complex");
        modifierComplexSpecie.setSpecieSubClass("modifier_complex");
        modifierComplexSpecie.setInitialAmount(null);
        modifierComplexSpecie.setMassBalance("off");
        modifierComplexSpecie.setTotalAmount("variable");
        modifierComplexSpecie.setDecomposition("off");
        modifierComplexSpecie.setIsVisible(false);
    }
    /** パネルに対して個別に直接データを挿入する。
     *  Reactionの編集・新規生成が混じりつつもreactionに対して整合がとれているときに呼ぶ
     */
    protected void setValueToPanel() {

        // The ID is shown only in update mode; a new reaction has no ID until it is saved.
        if (!this.modeAdd) {
            this.reactionID.setText(Integer.toString(reaction.getReactionID()));
        } else {
            this.reactionID.setText("");
        }

        setReactionType(this.reaction.getReactionType());
        // Setting the layer from the combo's own selection keeps the text field in step, and the
        // layer listener returns early because the layer is unchanged.
        setLayer((String)this.comboLayer.getSelectedItem());
    setChemicalEquation(this.reaction.getModifierReactionEquation());
    }

    void buttonCancel_actionPerformed(ActionEvent e) {

        // Sets the working copy's group ID to its current reaction ID before discarding the edit.
        int newReactionID = this.reaction.getReactionID();
        this.reaction.setGroupID(newReactionID);

        Modifier modifier = this.reaction.getModifier();
        // previousModifierComplexSpecie is non-null only after removeModifierComplex took a
        // complex out of the model. An example is an update that stopped at the "ModifierComplex
        // not found" check. In that case the specie is put back into the model.
        if (modifier == null || previousModifierComplexSpecie == null) {

            this.reaction.setModifier(null);
            this.reaction.setModifierComplex(null);

        } else {

            newReactionID = previousModifier.getModifierID();
            TextEditorManager.getModel().getListOfSpecies().add(previousModifierComplexSpecie);
        }
        this.reaction.setReactionID(newReactionID);
        this.reaction.setReactionName("#" + this.reaction.getReactionID());
        // The panel is hidden before the edit state is cleared, so the next load starts from a
        // blank Reaction.
        entryReaction.getTextEditorManager().showEntryReaction(false);

        // 変数初期化
        variableInitialization();
    }

    // "登録"ボタン処理
    void buttonAdd_actionPerformed(ActionEvent e) {

        // Validation runs first and may show its own warning. checkInputValue may also give the
        // working copy a new reaction ID.
        if (!checkInputValue()) {
            return;
        }

        // Reactant and product stoichiometry is pulled from the tables after validation and before
        // any model list changes.
        tableReactants.setStoichiometryData();
        tableProducts.setStoichiometryData();

        if (!this.modeAdd) {
            boolean deleteFlg = false;

            if (!MessageDialog.confirm(this, "Do you want to Update?")) {
                return;
            }

            // The old complex specie leaves the model first. It is added back below only when the
            // rebuilt complex has the same name.
            if (previousModifierComplex != null) {
                this.removeModifierComplex(previousModifierComplex.getSpecieID());
            }

            // The working ID equals the original group ID, or a new ID given by checkInputValue.
            // The group ID follows it, and each branch below then picks the final reaction ID.
            int newReactionID = this.reaction.getReactionID();
            this.reaction.setGroupID(newReactionID);

            this.reaction.setLayer((String)this.comboLayer.getSelectedItem());
            Modifier modifier = this.reaction.getModifier();

            // An enzyme modifier must have a complex; without one the update stops here, and the
            // old complex stays out of the model until cancel.
            if (modifier != null
                && modifier.getSpecieReference() != null
                && "enzyme".equals(modifier.getModifierType())) {

                SpecieReference modifierComplex = this.reaction.getModifierComplex();
                if (modifierComplex == null || modifierComplexSpecie == null) {

                    MessageDialog.error(this, "ModifierComplex not found.");
                    return;
                } else if ((previousModifierComplexSpecie != null) &&
                   (modifierComplexSpecie.getName().equals(previousModifierComplexSpecie.getName()))) {

                    if(modifier.getSpecieReference().getSpecieID() == previousModifier.getSpecieReference().getSpecieID()){
                        modifier.setModifierID(previousModifier.getModifierID());
                        newReactionID = previousModifier.getModifierID();

                    }else{
                        modifier.setModifierID(entryReaction.getTextEditorManager().getNewReactionID());
                        newReactionID = modifier.getModifierID();
                    }
                    TextEditorManager.getModel().getListOfSpecies().add(previousModifierComplexSpecie);
                    this.reaction.getModifierComplex().setSpecieID(previousModifierComplexSpecie.getSpecieID());

                } else {
                    modifier.setModifierID(entryReaction.getTextEditorManager().getNewReactionID());
                    newReactionID = modifier.getModifierID();
                    modifierComplex.setSpecieID(entryReaction.getTextEditorManager().getNewSpecieID());
                    modifierComplexSpecie.setSpecieID(modifierComplex.getSpecieID());

                    TextEditorManager.getModel().getListOfSpecies().add(modifierComplexSpecie);
                }
            } else if (modifier.getSpecieReference() != null
                       && ("activator".equals(modifier.getModifierType())
                           || "inhibitor".equals(modifier.getModifierType()))
                       ) {

                if(previousModifier != null && previousModifier.getSpecieReference() != null && (modifier.getSpecieReference().getSpecieID() == previousModifier.getSpecieReference().getSpecieID())){
                    modifier.setModifierID(previousModifier.getModifierID());
                    newReactionID = previousModifier.getModifierID();
                }else{
                    modifier.setModifierID(entryReaction.getTextEditorManager().getNewReactionID());
                    newReactionID = modifier.getModifierID();
                }

            } else if(modifier != null
                      && modifier.getSpecieReference() == null
                      && (this.reaction.getReactionType().equals("activation_of_modifier") ||
                          this.reaction.getReactionType().equals("activation_of_specie")||
                          this.reaction.getReactionType().equals("inhibition_of_modifier") ||
                          this.reaction.getReactionType().equals("inhibition_of_specie"))
                      ) {
                modifier.setModifierID(entryReaction.getTextEditorManager().getNewReactionID());
                newReactionID = modifier.getModifierID();

            } else if (modifier != null
                       && modifier.getSpecieReference() != null
                       && "unknown_modifier".equals(modifier.getModifierType())
                       ) {
                modifier.setModifierID(entryReaction.getTextEditorManager().getNewReactionID());
                newReactionID = modifier.getModifierID();
            } else {

                if(!(previousReactionType.equals("activation_of_modifier") || previousReactionType.equals("inhibition_of_modifier")))
                {
                    Vector reactionByGroup =
                                  Reaction.getReactionByGroupID(TextEditorManager.getModel().getListOfReactions(),
                                                                this.reaction.getGroupID());
                    if(reactionByGroup.size() > 1){

                        deleteFlg = true;
                    }
                }

                this.reaction.setModifier(null);
                this.reaction.setModifierComplex(null);
            }

            this.reaction.setReactionID(newReactionID);

            // When the group changed, the name becomes "#<group>" only if the modifier ID is below
            // the group ID. When the group is unchanged, the name is "#<reaction ID>", e.g. "#12".
            if(previousGroupID != this.reaction.getGroupID()){

                if(this.reaction.getModifier() != null){
                    if(this.reaction.getModifier().getModifierID() < this.reaction.getGroupID()){
                        this.reaction.setReactionName("#" + this.reaction.getGroupID());
                    }
                }
            }else{
                this.reaction.setReactionName("#" + this.reaction.getReactionID());
            }
            //変更
            this.reaction.setIsConvertible(isConvertible);

        // The first entry whose ID equals previousReactionID is replaced by the working copy. With
        // deleteFlg set, that entry is removed and the working copy is not inserted.
        Vector reactionsList = TextEditorManager.getModel().getListOfReactions();

        if(!deleteFlg){
            for(int k = 0; k < reactionsList.size(); k++){
                    Reaction re = (Reaction)reactionsList.get(k);
                    if(re.getReactionID() == previousReactionID){
                        reactionsList.setElementAt(this.reaction, k);
                        break;
                    }

            }
        }else{
            for(int k = 0; k < reactionsList.size(); k++){
                    Reaction re = (Reaction)reactionsList.get(k);
                    if(re.getReactionID() == previousReactionID){
                        reactionsList.remove(k);
                        break;
                    }
            }
        }

        } else {
            // Add mode always allocates an ID. The group ID takes it only when still 0, and a
            // modifier with a specie triggers a second allocation that becomes both the modifier
            // ID and the reaction ID.
            if (!MessageDialog.confirm(this, "Do you want to Add?")) {
                return;
            }
            // TE上の最新IDより新規IDを採番する
            int newReactionID = entryReaction.getTextEditorManager().getNewReactionID();
            if(this.reaction.getGroupID() == 0){
                this.reaction.setGroupID(newReactionID);
            }

            Modifier modifier = this.reaction.getModifier();
            if (modifier != null && modifier.getSpecieReference() != null) {

                modifier.setModifierID(entryReaction.getTextEditorManager().getNewReactionID());
                newReactionID = modifier.getModifierID();
            }

            this.reaction.setReactionID(newReactionID);
            this.reaction.setReactionName("#" + this.reaction.getReactionID());

            // コンボボックス選択値を設定
            this.reaction.setLayer((String)this.comboLayer.getSelectedItem());
            // The layer and convertible flag are taken from the controls just before the reaction
            // joins the model.
            this.reaction.setIsConvertible(isConvertible);
            // TEに登録
            TextEditorManager.getModel().addListOfReactions(this.reaction);

            // 新規IDのReaction生成後、対応する、複合体Specieを生成し、複合体ID・複合体名を関係づけておく
            SpecieReference modifierComplex =
                this.reaction.getModifierComplex();

            // The complex specie gets its specie ID and joins the model only after the reaction
            // itself was added, and only for an enzyme modifier with a built complex.
            if ("enzyme".equals(modifier.getModifierType())
                && modifierComplex != null && modifierComplexSpecie != null) {
                modifierComplex.setSpecieID(entryReaction.getTextEditorManager().getNewSpecieID());
                modifierComplexSpecie.setSpecieID(modifierComplex.getSpecieID());

                TextEditorManager.getModel().getListOfSpecies().add(modifierComplexSpecie);
            }
        }

        // A Reaction as first reactant row means this reaction modifies another reaction. Every
        // group member whose first reactant pointed at the old ID is retargeted to the new ID,
        // moved into the target's group and made non-convertible. setNewGroupID repeats this along
        // chains of references.
        Object object = tableReactants.getData().firstElement();
        if(object instanceof Reaction){
            //TE上の同じIDの反応を検索
            Reaction re = TextEditorManager.getModel().getReactionByReactionID(((Reaction)object).getReactionID());
            //対象となる反応が存在すれば
            if(re != null){

                Vector reactionByGroup = Reaction.getReactionByGroupID(TextEditorManager.getModel().getListOfReactions(), this.reaction.getGroupID());

                //GroupIDの更新
                for(int i = 0; reactionByGroup.size() > i; i++){

                    Reaction reactions = (Reaction)reactionByGroup.get(i);
                    Vector reactants = reactions.getListOfReactants();

                     if(reactants.size() > 0 && reactions.getListOfReactants(0) instanceof ReactionReference){

                         ReactionReference reactionReference = (ReactionReference)reactions.getListOfReactants(0);
                         if(reactionReference.getReactionID() == previousReactionID){

                            reactionReference.setReactionID(reaction.getReactionID());
                            reactions.setGroupID(re.getGroupID());
                            reactions.setIsConvertible(false);

                            setNewGroupID(reactions, re, reactionByGroup);

                         }
                     }
                 }
                // The edited reaction joins the target reaction's group, and the target becomes
                // non-convertible.
                this.reaction.setGroupID(re.getGroupID());
                re.setIsConvertible(false);
            }
        }else{
            // Otherwise only the references inside the group are retargeted from the old ID to the
            // new one; group IDs stay as they are.
            Vector reactionList = Reaction.getReactionByGroupID(TextEditorManager.getModel().getListOfReactions(), this.reaction.getGroupID());

            for(int i = 0; reactionList.size() > i; i++){

                Reaction reactions = (Reaction)reactionList.get(i);
                Vector reactants = reactions.getListOfReactants();
                 if(reactants.size() > 0 && reactions.getListOfReactants(0) instanceof ReactionReference){

                     ReactionReference reactionReference = (ReactionReference)reactions.getListOfReactants(0);
                     if(reactionReference.getReactionID() == previousReactionID){

                         reactionReference.setReactionID(this.reaction.getReactionID());
                     }
                 }
             }
        }


        //TEの方程式を生成
        generateEquation();

        //TEデータの更新

         //IsConvertibleの判断
        if(entryReaction.getTextEditorManager().isConvertibleTrue){
            // The manager's isConvertibleTrue flag chooses which overload refreshes the reaction
            // table. The species table is always refreshed, since complex species may have been
            // added or removed.
            entryReaction.getTextEditorManager().setListOfReactionsData(true);
        }else{
            entryReaction.getTextEditorManager().setListOfReactionsData();
        }
        entryReaction.getTextEditorManager().setListOfSpeciesData();

        // パネルを閉じる
        entryReaction.getTextEditorManager().showEntryReaction(false);
        // 変数初期化
        variableInitialization();
    }

    /**
     * Depth-first walk over reactionByGroup. Every reaction whose first reactant references
     * `reactions` gets re's group ID and becomes non-convertible, then its own dependants are
     * handled. For a chain where 15 references 12 and 18 references 15, starting at 12 moves 15
     * and then 18.
     */
    public void setNewGroupID(Reaction reactions, Reaction re, Vector reactionByGroup){

        //GroupIDの更新
        for(int i = 0; reactionByGroup.size() > i; i++){

            Reaction reaction = (Reaction)reactionByGroup.get(i);
            Vector reactants = reaction.getListOfReactants();

             if(reactants.size() > 0 && reaction.getListOfReactants(0) instanceof ReactionReference){

                 ReactionReference reactionReference = (ReactionReference)reaction.getListOfReactants(0);
                 if(reactionReference.getReactionID() == reactions.getReactionID()){

                    reaction.setGroupID(re.getGroupID());
                    reaction.setIsConvertible(false);
                    setNewGroupID(reaction, re, reactionByGroup);
                 }
             }
         }
    }
    //TEに登録されている自分自身のReactionを削除
    void buttonDelete_actionPerformed(ActionEvent e) {

        if(this.modeAdd){
            buttonCancel_actionPerformed(e);
        }

        // Counts reactions sharing the group. Deletion is blocked only in a shared group, and only
        // when some reaction's first reactant references the edited reaction's original ID.
        int deleteGroupID = this.reaction.getGroupID();
        Vector vReactionList =  TextEditorManager.getModel().getListOfReactions();

        int reactionCount = 0;
        for(int k = 0; k < vReactionList.size(); k++){
            Reaction reaction = (Reaction)vReactionList.get(k);
            if(deleteGroupID == reaction.getGroupID()){
                reactionCount ++;
            }
        }

        if(reactionCount > 1){

            boolean flg = true;

            for(int i = 0; i < vReactionList.size(); i++){

                Reaction reaction = (Reaction)vReactionList.get(i);
                Vector vecReactants = reaction.getListOfReactants();

                if(vecReactants.size() > 0 && vecReactants.firstElement() instanceof ReactionReference){

                    ReactionReference re = (ReactionReference)vecReactants.firstElement();
                    if(re.getReactionID() == previousReactionID){

                        flg = false;
                        break;
                    }
                }
            }

            if(!flg){
                MessageDialog.warning(this, "This Reaction cannot be deleted because it is referred by other Reactions.");
                return;
            }
        }

        if (!MessageDialog.confirm(this, "Do you want to Delete?")) {
            return;
        }

        // Removes the first entry with the original ID, then removes the old complex specie so
        // that no orphan complex stays in the species list.
        for(int k = 0; k < vReactionList.size(); k++){

            Reaction reaction = (Reaction)vReactionList.get(k);
            if(previousReactionID == reaction.getReactionID()){
                vReactionList.remove(k);
                break;
            }
        }

        //・TEに登録されている複合体の削除
        if(previousModifierComplex != null){

            removeModifierComplex(previousModifierComplex.getSpecieID());
        }

        //TEデータの更新
        if(entryReaction.getTextEditorManager().isConvertibleTrue){
            entryReaction.getTextEditorManager().setListOfReactionsData(true);
        }else{
            entryReaction.getTextEditorManager().setListOfReactionsData();
        }
        entryReaction.getTextEditorManager().setListOfSpeciesData();
         //パネルを閉じる
        entryReaction.getTextEditorManager().showEntryReaction(false);
        // 変数初期化
        variableInitialization();
    }
    /** Entryノードに依存する属性値の初期化 */
    public void variableInitialization(){

        // Clears the per-edit state after save, cancel or delete. previousReactionType,
        // previousGroupID, isConvertible and modeAdd are left for the next receiveShowMessage to
        // overwrite.
        this.reaction = new Reaction();
        this.previousModifierComplexSpecie = null;
        this.modifierComplexSpecie = null;
        this.previousReactionID = 0;
        this.previousModifier = null;
        this.previousModifierComplex = null;
        this.selectedItem = null;
        this.specieMode = false;
        this.comboReference = false;
        this.specieMode = false;
    }
    // 画面入力データの妥当性チェック
    // 必須エントリchecks
    protected boolean checkInputValue() {

        // Checks run in a fixed order. The first failure shows a warning and returns false, so
        // later checks can assume the earlier ones passed.
        if (this.reaction == null) {
            MessageDialog.warning(this, "The data under edit is something wrong.");
            return false;
        }
        if ("".equals(this.reaction.getReactionType())) {
            MessageDialog.warning(this, "Please select ReactionType.");
            return false;
        }

        if(this.reaction.getModifier().getSpecieReference() != null){
            if("".equals(this.reaction.getModifier().getModifierType())){
                MessageDialog.warning(this, "Please select modifierType.");
                return false;
            }
        }

        // A modifier with a specie is rejected when the modifier table's getIsTotalFlag returns
        // true.
        if ((this.reaction.getModifier().getSpecieReference() != null) &&  (this.tableModifiers.getIsTotalFlag())) {
            MessageDialog.warning(this, "Please select isTotal.");
            return false;
        }

        // Reactants are required unless the type is an activation, inhibition or
        // unknown-modification type with no modifier specie. That case is rejected with "Please
        // select Modifier". specieMode waives the reactant requirement.
        if (!(this.reaction.getReactionType().equals("unknown_modification_of_modifier") ||
               this.reaction.getReactionType().equals("unknown_modifier_of_specie") ||
              this.reaction.getReactionType().equals("activation_of_modifier") ||
              this.reaction.getReactionType().equals("activation_of_specie") ||
              this.reaction.getReactionType().equals("inhibition_of_modifier") ||
              this.reaction.getReactionType().equals("inhibition_of_specie") ) || this.reaction.getModifier().getSpecieReference() != null) {

            if (!specieMode && this.reaction.getListOfReactants().size() < 1) {
                MessageDialog.warning(this, "Please select Species as ListOfReactants.");
                return false;
            }
        } else {
            MessageDialog.warning(this, "Please select Modifier.");
            return false;
        }

        // Products are required except for degradation and the *_of_modifier types. The
        // *_of_modifier types must not have products.
        if (this.reaction.getListOfProducts().size() < 1) {

            if (!this.reaction.getReactionType().equals("degradation") &&
                !this.reaction.getReactionType().equals("inhibition_of_modifier") &&
                !this.reaction.getReactionType().equals("activation_of_modifier") &&
                !this.reaction.getReactionType().equals("unknown_modification_of_modifier")) {

               MessageDialog.warning(this, "Please select species of ListOfProducts.");
               return false;
            }
        }else if (this.reaction.getListOfProducts().size() > 0) {            
            if(this.reaction.getReactionType().equals("activation_of_modifier") ||
               this.reaction.getReactionType().equals("inhibition_of_modifier") ||
               this.reaction.getReactionType().equals("unknown_modification_of_modifier")){

                MessageDialog.warning(this, "This Reaction cannot connect Products.");
                return false;
            }
        }

        // Types that ConnectRule reports as not taking a modifier may not have a modifier specie.
        if (!ConnectRule.isConnectedModifier(this.reaction.getReactionType())) {

            Modifier modifier = this.reaction.getModifier();
            SpecieReference specieReference = modifier.getSpecieReference();
            if (specieReference != null) {
                MessageDialog.warning(this, "This Reaction cannot connect Modifier.");
                return false;
            }
        }

        // The per-type default from the table restricts the choice one way only. A default of
        // false forbids choosing true, and a default of true allows either value.
        Hashtable isConvertibleHash = DefaultIsConvertibleHashtable.instance();
        Boolean defaultIsConvertible = (Boolean)isConvertibleHash.get(this.reaction.getReactionType());

        if(!defaultIsConvertible && this.isConvertible){

            MessageDialog.warning(this, "Please select " + defaultIsConvertible + " as IsConvertible.");
            return false;
        }

        if(!checkAdjustment()){
            return false;
        }

        //TEのReactionListを取得
        Vector reactionByGroup =
                      (Vector)Reaction.getReactionByGroupID(TextEditorManager.getModel().getListOfReactions(),
                                                    this.reaction.getGroupID()).clone();

        if(reactionByGroup.size() > 1){

            boolean flg = true;

            for(int i = 0; i < reactionByGroup.size(); i++){

                Reaction reaction = (Reaction)reactionByGroup.get(i);
                Vector vecReactants = reaction.getListOfReactants();

                if(vecReactants.size() > 0 && vecReactants.firstElement() instanceof ReactionReference){

                    ReactionReference re = (ReactionReference)vecReactants.firstElement();
                    if(re.getReactionID() == previousReactionID){

                        flg = false;
                        break;
                    }
                }
            }

            // Changing away from a *_of_modifier type inside a shared group gives the working copy
            // a new reaction ID here, during validation, even if a later check fails.
            if(previousReactionType.equals("activation_of_modifier") ||
               previousReactionType.equals("inhibition_of_modifier") ||
               previousReactionType.equals("unknown_modification_of_modifier")){
                if(!(this.reaction.getReactionType().equals("activation_of_modifier") ||
                     this.reaction.getReactionType().equals("inhibition_of_modifier") ||
                     this.reaction.getReactionType().equals("unknown_modification_of_modifier"))){
                    this.reaction.setReactionID(entryReaction.getTextEditorManager().getNewReactionID());
                }
            }else{
                // Otherwise, when the reaction is referenced by another, the type, reactants and
                // products must match the stored original. Lists are compared as multisets of
                // (specie ID, stoichiometry). With original reactants A(1), B(1) and edited A(1),
                // B(2), B finds no match and the update is refused.
                Reaction reaction = Reaction.getReaction(TextEditorManager.getModel().getListOfReactions(), previousReactionID);
                if(!(this.reaction.getReactionType().equals(previousReactionType)))
                    flg = false;
                Vector vecReactants = reaction.getListOfReactants();
                if(this.reaction.getListOfReactants().size() != vecReactants.size())
                    flg = false;
                Vector cloneReactants = (Vector)this.reaction.getListOfReactants().clone();
                for(int i = 0; i < vecReactants.size(); i++){
                    SpecieReference ref = (SpecieReference)vecReactants.get(i);
                    boolean hit = false;
                    for(int k = 0 ; k < cloneReactants.size(); k++){

                        // A ReactionReference in the edited reactants stops the inner search, so
                        // an original specie reactant then counts as unmatched.
                        if(!(cloneReactants.get(k) instanceof ReactionReference)){
                            SpecieReference reff = (SpecieReference)cloneReactants.get(k);

                            if(ref.getSpecieID() == reff.getSpecieID()
                               && ref.getStoichiometry().equals(reff.getStoichiometry())){

                                cloneReactants.remove(k);
                                hit = true;
                                break;
                            }
                        }else{
                            break;
                        }
                    }
                    if(!hit){
                        flg = false;
                        break;
                    }
                }

                Vector vecProducts = reaction.getListOfProducts();

                if(this.reaction.getListOfProducts().size() != vecProducts.size())
                    flg = false;
                Vector cloneProducts = (Vector)this.reaction.getListOfProducts().clone();

                for(int i = 0; i < vecProducts.size(); i++){
                    SpecieReference ref = (SpecieReference)vecProducts.get(i);
                    boolean hit = false;
                    for(int k = 0 ; k < cloneProducts.size(); k++){

                        SpecieReference reff = (SpecieReference)cloneProducts.get(k);

                        if(ref.getSpecieID() == reff.getSpecieID()
                           && ref.getStoichiometry().equals(reff.getStoichiometry())){

                            cloneProducts.remove(k);
                            hit = true;
                            break;
                        }
                    }
                    if(!hit){
                        flg = false;
                        break;
                    }
                }
            }
            if(!flg){

                MessageDialog.warning(this, "This Reaction cannot be updated because it is referred by other Reactions.");
                return false;
            }
        }

        // The kind of reactant must match the mode set by remakeSpecieModifierComboBox. A
        // ReactionReference is needed exactly when comboReference is true, and specieMode requires
        // no reactants at all.
        if(!specieMode){

            if(!comboReference && this.reaction.getListOfReactants(0) instanceof ReactionReference){

                MessageDialog.warning(this, "Please select Specie as ListOfReactants.");
                return false;

            }

            if(comboReference && !(this.reaction.getListOfReactants(0) instanceof ReactionReference)){
                MessageDialog.warning(this, "Please select Reaction as ListOfReactants.");
                return false;
            }
        }else{

            if(this.reaction.getListOfReactants().size() > 0){

                MessageDialog.warning(this, "Please delete ListOfReactants.");
                return false;
            }
        }

        // For protein and metabolic layers, activation types need an "activator" modifier and
        // inhibition types an "inhibitor". The gene layer only forbids "enzyme".
        if(reaction.getLayer().equals("metabolic") || reaction.getLayer().equals("protein")){

            if((this.reaction.getReactionType().equals("activation_of_modifier") ||
                this.reaction.getReactionType().equals("activation_of_specie")) &&
               this.reaction.getModifier().getSpecieReference() != null &&
               !this.reaction.getModifier().getModifierType().equals("activator")){

                    MessageDialog.warning(this, "Please select activator as modifierType.");
                    return false;
            }

            if((this.reaction.getReactionType().equals("inhibition_of_modifier") ||
                this.reaction.getReactionType().equals("inhibition_of_specie")) &&
               this.reaction.getModifier().getSpecieReference() != null &&
               !this.reaction.getModifier().getModifierType().equals("inhibitor")){

                    MessageDialog.warning(this, "Please select inhibitor as modifierType.");
                    return false;
            }
        }else if(reaction.getLayer().equals("gene")){
            if(this.reaction.getModifier() != null && this.reaction.getModifier().getModifierType().equals("enzyme")){
                MessageDialog.warning(this, "ModifierType is not appropriate.");
                return false;
            }
        }
        // The final check looks up the layer and type shown in the two combos, not the working
        // copy's values.
        LayerReactionTypeHashtable2 hash = LayerReactionTypeHashtable2.instance();
        Boolean bool = (Boolean)hash.get((String)comboLayer.getSelectedItem(),(String)comboReactionType.getSelectedItem());
        if(!bool){
            MessageDialog.warning(this, "ReactionType is wrong.");
            return false;
        }
        return true;
    }

    // ComboBoxの選択処理
    void comboReactionType_itemStateChanged(ItemEvent e) {

        // One selection change fires a DESELECTED and a SELECTED event with the same selection.
        // The first records the item and the second returns here.
        if(selectedItem == null)selectedItem = "";

        if(selectedItem.equals((String)this.comboReactionType.getSelectedItem()))
            return;

        this.selectedItem = (String)this.comboReactionType.getSelectedItem();

        // getEQ runs before the type is stored because it may also reset the modifier type and
        // complex for activation and inhibition types.
        this.nominatedEquation.setText(getEQ(selectedItem));
        this.reaction.setReactionType(selectedItem);
        generateEquationTE();

        if (selectedItem.equals("")) {

            // An empty type makes generateEquationTE return early, so the stale equation is
            // cleared explicitly before display.
            this.reaction.setModifierReactionEquation(null);
        }
        setValueToPanel();
        // Last step: sets the reactant mode and rebuilds all tables through
        // receiveShowMessage(null, ...), so the tables reflect any changes getEQ made.
        remakeSpecieModifierComboBox(selectedItem);
    }
    /** ReactionTypeの選択決定後、ReactantsとProductsの入力方法を制御するモード変数をReactionTypeに合わせて更新
     * @param selectedItem
     */
    public void remakeSpecieModifierComboBox(String selectedItem){

        // Sorts the type into one of three groups: *_of_modifier (a reaction reference as
        // reactant), *_of_specie (no reactants) or any other type (specie reactants). Each branch
        // then reloads the tables from a fresh clone of the species list.
        if(selectedItem.equals("activation_of_modifier") ||
           selectedItem.equals("inhibition_of_modifier") ||
           selectedItem.equals("unknown_modification_of_modifier")){

            comboReference = true;
            specieMode = false;
            receiveShowMessage(null,getSpeciesList());

        }else if(selectedItem.equals("activation_of_specie") ||
                 selectedItem.equals("inhibition_of_specie") ||
                 selectedItem.equals("unknown_modifier_of_specie")){

            comboReference = false;
            specieMode = true;
            receiveShowMessage(null,getSpeciesList());

        }else{
            comboReference = false;
            specieMode = false;
            receiveShowMessage(null,getSpeciesList());
        }
    }
    /**
     ReactionTypeに対応する例示式を返す
     */
    public String getEQ(String reactionType){

        // Returns an example equation text for the type, and "" for an unknown or empty type. For
        // the activation, inhibition and unknown branches it also edits the working reaction: the
        // complex is cleared and the modifier type set.
        if(reactionType.equals("binding")){
            return "cf.\n" + "A + B <-> A:B";
        }else if(reactionType.equals("binding_with_stoichiometric_changes")){
            return "cf.\n" + "A + B > A-B" + "\n"
                            + "E -() A + B > A-B";
        }else if(reactionType.equals("homo_association_or_modification")){
            return "cf.\n" + "2A <-> A:A or A + X <-> A:X";
        }else if(reactionType.equals("homo_association_or_modification_with_stoichiometric_changes")){
            return "cf.\n" + "2A > A-A or A + X > A-X" + "\n"
                            + "E -() 2A > A - A or E -() A + X > A - X";
        }else if(reactionType.equals("elimination")){
            return "cf.\n" + "A:A <-> 2A or A:X <->A + X";
        }else if(reactionType.equals("elimination_with_stoichiometric_changes")){
            return "cf.\n" + "A-A > 2A or A-X > A + X" + "\n"
                            + "E -() A-A > 2A or E -() A + X > A + X";
        }else if(reactionType.equals("reversible_conversion")){
            return "cf.\n" + "A <> B";
        }else if(reactionType.equals("irreversible_conversion")){
            return "cf.\n" + "A > B" + "\n"
                            + "E -() A > B";
        }else if(reactionType.equals("reversible_conversion_regarding_multicomponent")){
            return "cf.\n" + "A + B <> C + D";
        }else if(reactionType.equals("irreversible_conversion_regarding_multicomponent")){
            return "cf.\n" + "A + B > C + D" + "\n"
                            + "E -() A + B > C + D";
        }else if(reactionType.equals("transport")){
            return "cf." + "\n" + "A(cytoplasm) -> A(nucleoplasm)" + "\n" + "E -() A(cytoplasm) -> A(nucleoplasm)";
        }else if(reactionType.equals("option_transport")){
            return "cf." + "\n" + "A(cytoplasm) -> A(nucleoplasm)" + "\n" + "E -() A(cytoplasm) -> A(nucleoplasm)";
        }else if(reactionType.equals("transcription")){
            return "cf.\n" + "gene(A) -> mRNA(A)" + "\n" + "Promoter(A):Repressor-||gene(A) -> mRNA(A)" + "\n" + "Enhancer(A):Acivator ->> gene(A) -> mRNA(A)";
        }else if(reactionType.equals("translation")){
            return "cf." + "\n" + "mRNA(A) -> A";
        }else if(reactionType.equals("degradation")){
            return "cf." + "\n" + "A ->&  A:B -> A" + "\n"
                            + "E -() A ->&  E -() A:B -> A";
        }else if(reactionType.equals("activation_of_modifier")){

            // The *_of_modifier types also withdraw the complex specie from the panel's species
            // list, because these types never form a complex.
            this.getSpeciesList().remove(modifierComplexSpecie);
            this.reaction.setModifierComplex(null);
            this.reaction.getModifier().setModifierType("activator");
            return "cf." + "\n" + "E ->> #1";
        }else if(reactionType.equals("activation_of_specie")){

            this.reaction.setModifierComplex(null);
            this.reaction.getModifier().setModifierType("activator");
            return "cf." + "\n" + "E ->> A";
        }else if(reactionType.equals("inhibition_of_modifier")){

            this.reaction.setModifierComplex(null);
            this.getSpeciesList().remove(modifierComplexSpecie);
            this.reaction.getModifier().setModifierType("inhibitor");
            return "cf." + "\n" + "E -|| #1";
        }else if(reactionType.equals("inhibition_of_specie")){

            this.reaction.setModifierComplex(null);
            this.reaction.getModifier().setModifierType("inhibitor");
            return "cf." + "\n" + "E -|| A";
        }else if(reactionType.equals("unknown_reaction")){

            this.reaction.setModifierComplex(null);
            this.reaction.getModifier().setModifierType("unknown_modifier");
            return "cf." + "\n" + "E ?> A" + "\n"
                            + "E ->> A ?> B";
        }else if(reactionType.equals("unknown_modification_of_modifier")){

            this.reaction.setModifierComplex(null);
            this.reaction.getModifier().setModifierType("unknown_modifier");
            return "cf." + "\n" + "E ?>> A";
        }else if(reactionType.equals("unknown_modifier_of_specie")){

            this.reaction.setModifierComplex(null);
            this.reaction.getModifier().setModifierType("unknown_modifier");
            return "cf." + "\n" + "E ?>> #1";
        }
        return "";
    }

    // ラジオボタン
    void radioIsConvertible_actionPerformed(ActionEvent e) {

        // Only clicks coming from a JRadioButton change the flag. The working reaction is updated
        // in every case, so the model copy and the radio pair agree.
        Object object = e.getSource();

        if (object instanceof JRadioButton) {

            if ("true".equals(((JRadioButton)object).getText())) {
                radioIsConvertible1.setSelected(true);
                radioIsConvertible2.setSelected(false);
                this.isConvertible = true;
            } else {
                radioIsConvertible1.setSelected(false);
                radioIsConvertible2.setSelected(true);
                this.isConvertible = false;
            }
        }

        reaction.setIsConvertible(this.isConvertible);
    }

    /**
     * Keeps the two ungrouped radio buttons mutually exclusive for the given value.
     */
    public void setIsConvertible(boolean isConvertible) {

        if (isConvertible) {
            radioIsConvertible1.setSelected(true);
            radioIsConvertible2.setSelected(false);
        } else if (!isConvertible) {
            radioIsConvertible1.setSelected(false);
            radioIsConvertible2.setSelected(true);
        } else {
            radioIsConvertible1.setSelected(false);
            radioIsConvertible2.setSelected(false);
            isConvertible = this.reaction.getIsConvertible();
        }
    }

    public boolean checkAdjustment(){

        // Only binding and homo_association_or_modification are checked. checkInputValue has
        // already required at least one product for them, so get(0) has an element.
        if(reaction.getReactionType().equals("binding") ||
           reaction.getReactionType().equals("homo_association_or_modification")){

//           リアクションが1つと仮定するので最初の要素のIDのみで十分
           Vector list = reaction.getListOfProducts();

           if(list.size() > 1){
               MessageDialog.warning(this, "This Reaction needs only a Specie as Product.");
               return false;
           }
           SpecieReference specieRef = (SpecieReference)list.get(0);

           entryReaction.getTextEditorManager();
           Specie specie = Specie.getSpecie(TextEditorManager.getModel().getListOfSpecies(), specieRef.getSpecieID());
           // The single product must be of class "complex", looked up by its specie ID in the
           // model's species list.
           if(!specie.getSpecieClass().equals("complex")){

               MessageDialog.warning(this, "This Reaction needs complex as Product");
               return false;
           }

           //Productの要素チェック
           Vector elementsList = specie.getListOfElements();
           Vector vecReactants = (Vector)reaction.getListOfReactants().clone();

           // The complex's elements must match the reactants one for one by specie ID and
           // stoichiometry. Product A:B with elements A(1), B(1) accepts reactants B(1), A(1).
           // Reactants A(2), B(1) fail the inner match, and three reactants fail the count check.
           if(elementsList.size() != vecReactants.size()){

               MessageDialog.warning(this, "Please match the number of Reactants with ListOfElements of Product.");
               return false;
           }

           //Productの要素チェック
           //Reactantsのクローンを作り削除していく
           boolean hit = false;

           for(int i = 0; elementsList.size() > i; i++){

               hit = false;
               specieRef = (SpecieReference)elementsList.get(i);

               for(int k = 0; vecReactants.size() > k;  k++){

                   //スペシイズの要素チェックをし削除
                   SpecieReference reactantsRef = (SpecieReference)vecReactants.get(k);
                   if(reactantsRef.getSpecieID() == specieRef.getSpecieID() && reactantsRef.getStoichiometry().equals(specieRef.getStoichiometry())){

                       vecReactants.remove(k);
                       hit = true;
                       break;
                   }
               }
               if(!hit){
                   MessageDialog.warning(this, "Please match the ID and stoichiometry of Reactants with listOfElements of Product.");
                   return false;
               }
           }
           return true;

        }
        return true;
    }

    /** ReactionTypeComboBoxのモデルを更新
     * @param Layer
     */
    public void resetReactionTypeComboBox(String Layer){

       // The layer models are shared fields reused on every reset. Giving the old combo an empty
       // model detaches it from the shared one before a new combo takes it over.
       JComboBox oldCombo = comboReactionType;
       this.remove(comboReactionType);
       if(Layer.equals("gene")){
          comboReactionType = new JComboBox(reactionTypeModelGene);
       }else if(Layer.equals("protein")){
          comboReactionType = new JComboBox(reactionTypeModelProtein);
       }else if(Layer.equals("metabolic")){
          comboReactionType = new JComboBox(reactionTypeModelMetabolic);
       }else{
           return;
       }
        oldCombo.setModel(new DefaultComboBoxModel());
        comboReactionType.setBounds(new Rectangle(100, 80, 420, 25));
        comboReactionType.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    comboReactionType_itemStateChanged(e);
                }
            });
        this.add(comboReactionType, null);
        // updateUI redraws the replacement combo after it joins the null-layout panel.
        comboReactionType.updateUI();
    }
    /**
     Layer変更時にReactionTypeの選択肢と編集内容を更新
     */
    public void comboLayer_itemStateChanged(ItemEvent e) {

        // Returns when the layer has not changed, which includes the event caused by setLayer
        // calls elsewhere in the panel.
        if(reaction.getLayer().equals((String)this.comboLayer.getSelectedItem()))
            return;

        this.reaction.setLayer((String)this.comboLayer.getSelectedItem());

        resetReactionTypeComboBox((String)this.comboLayer.getSelectedItem());

        // After a layer switch the first type of the new list is selected and stored. Then modes
        // and tables are rebuilt, the example text set, and the preview recomputed and displayed,
        // in that order.
        this.comboReactionType.setSelectedIndex(0);
        this.reaction.setReactionType((String)this.comboReactionType.getSelectedItem());

        remakeSpecieModifierComboBox((String)comboReactionType.getSelectedItem());
        this.nominatedEquation.setText(getEQ((String)this.comboReactionType.getSelectedItem()));
        generateEquationTE();
        setValueToPanel();
    }
}
