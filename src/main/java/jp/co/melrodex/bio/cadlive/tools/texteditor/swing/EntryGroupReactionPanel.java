/*
 * Edits a group of reactions that share one group ID and the same reactants and products but each
 * have their own modifier, showing them as a single entry with tables for modifiers, reactants,
 * per-modifier complexes and products. receiveShowMessage loads an entry: a reaction with ID 0 or
 * less starts a blank addition, while any other reaction has its group gathered and checked by
 * searchSameGroupIDReaction and its complex species taken out of the model by
 * loadModifierComplexList, after which setNewComplex builds a complex species for each enzyme
 * modifier. These steps share the per-entry vectors and hashtables, and vecModifier,
 * vecModifierComplexSpecie and the modifier table rows are read by matching index. The Add/Update,
 * Delete and Cancel handlers write to the model held by TextEditorManager, hide the panel and,
 * when they complete, end with variableInitialization, which has to run before the next entry is
 * loaded.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;

import jp.co.melrodex.bio.cadlive.XML.domain.Equation;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.GroupModifierComplexTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.GroupModifierTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ProductTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.ReactantTableSS;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.ConnectRule;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.LayerReactionTypeHashtable2;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * Extends EntryReactionPanel and relies on its inherited editing Reaction, labels, buttons, mode
 * flags and previous-value fields; the values of the inherited reaction field are copied into
 * model reactions by the Add/Update handler.
 */
public class EntryGroupReactionPanel extends EntryReactionPanel {
    /**
     * Owner that supplies the TextEditorManager used to show or hide this panel and to draw new
     * reaction and species IDs; the no-argument constructor leaves it null, so the event handlers
     * need the one-argument constructor.
     */
    private EntryGroupReaction entryGroupReaction;

    // combo

    private JScrollPane scrollPanelEquation = null;

    /**
     * Reaction types offered for the gene layer. resetReactionTypeComboBox puts each layer's model
     * into a new combo, so the selection stored in a model carries over when that layer is chosen
     * again.
     */
    String[] reactionTypeGene = {
        "transcription", "translation"
    };
    DefaultComboBoxModel reactionTypeModelGene = new DefaultComboBoxModel(reactionTypeGene);

    /**
     * Reaction types for the protein layer, thirteen entries; checkInputValue still checks the
     * chosen layer and type pair against LayerReactionTypeHashtable2.
     */
    String[] reactionTypeProtein = {
        "binding", "binding_with_stoichiometric_changes",
        "homo_association_or_modification",
        "homo_association_or_modification_with_stoichiometric_changes",
        "elimination", "elimination_with_stoichiometric_changes",
        "reversible_conversion", "irreversible_conversion",
        "reversible_conversion_regarding_multicomponent",
        "irreversible_conversion_regarding_multicomponent", "transport",
        "option_transport", "degradation"
    };
    DefaultComboBoxModel reactionTypeModelProtein = new DefaultComboBoxModel(reactionTypeProtein);

    /**
     * Metabolic choices are the protein list without plain binding,
     * homo_association_or_modification and elimination, keeping only their
     * with_stoichiometric_changes forms.
     */
    String[] reactionTypeMetabolic = {
        "binding_with_stoichiometric_changes",
        "homo_association_or_modification_with_stoichiometric_changes",
        "elimination_with_stoichiometric_changes",
        "reversible_conversion", "irreversible_conversion",
        "reversible_conversion_regarding_multicomponent",
        "irreversible_conversion_regarding_multicomponent", "transport",
        "option_transport", "degradation"
    };
    DefaultComboBoxModel reactionTypeModelMetabolic = new DefaultComboBoxModel(reactionTypeMetabolic);

    /**
     * Layer names; setLayer, resetReactionTypeComboBox and checkInputValue compare against these
     * exact strings.
     */
    String[] layerCombo = {"gene", "protein", "metabolic"};
    DefaultComboBoxModel layerComboModel = new DefaultComboBoxModel(layerCombo);
    /**
     * Selecting an item here triggers comboLayer_itemStateChanged, which swaps the reaction type
     * list and rebuilds the modifier table.
     */
    JComboBox comboLayer = new JComboBox(layerComboModel);

    // vector
    private Vector vecReaction = new Vector();
    /**
     * One Modifier per reaction of the group. searchSameGroupIDReaction appends to it, and
     * position i lines up with position i of vecModifierComplexSpecie and with row i of the
     * modifier table.
     */
    private Vector vecModifier = new Vector();
    /**
     * Complex species built for each modifier slot, or an empty Specie when no complex applies; a
     * species ID above 0 here makes the update path reuse the previous complex species.
     */
    private Vector vecModifierComplexSpecie = new Vector();
    /**
     * Complex species taken out of the model while the entry is open; Cancel puts back those whose
     * ID is above 0.
     */
    private Vector vecPreviousModifierComplexSpecie = new Vector();
    /**
     * Reactants the entry had when it was opened, compared by setNewComplex with the current
     * reactants to decide whether a complex keeps its ID.
     */
    private Vector vecPreviousReactants = new Vector();
    // hash
    private Hashtable hashReaction = new Hashtable();
    /**
     * Modifier of each group reaction keyed by reaction ID; setNewComplex looks a modifier up by
     * its modifier ID, which searchSameGroupIDReaction sets to that reaction ID. hashReaction,
     * declared just before, maps the same keys to the reactions for the update path.
     */
    private Hashtable hashModifier = new Hashtable();
    /**
     * Reaction ID to a copy of that reaction's modifier-complex reference, or to an empty
     * reference when it had none; filled by loadModifierComplexList.
     */
    private Hashtable hashModifierComplex = new Hashtable();

    /**
     * Reaction ID to the complex species removeModifierComplex took out of the model.
     */
    private Hashtable hashPreviousModifierComplex = new Hashtable();
    // table
    protected GroupModifierTableSS tableGroupModifier;
    protected JScrollPane scrollTableGroupModifiers = null;
    /**
     * Shows vecModifierComplexSpecie; rebuilt together with the other tables in
     * receiveShowMessage.
     */
    protected GroupModifierComplexTableSS tableGroupModifierComplex;
    protected JScrollPane scrollTableGroupModifiersComplex = null;

    /**
     * Group ID given to reactions written in one Add/Update. 0 means none yet, in which case
     * modeAddReaction adopts the first new reaction ID; variableInitialization sets it back to 0.
     */
    private int groupID = 0;
    // StringBuffer
    private StringBuffer equationBuf = new StringBuffer();

    /*
     * クラスの定義 Getter/Setter
     */
    public void setVecModifier(Vector vecModifier) {
        this.vecModifier = vecModifier;
    }

    public Vector getVecModifier() {
        return vecModifier;
    }

    public Vector getVecModifierComplexSpecie() {
        return vecModifierComplexSpecie;
    }

    /**
     * Updates both the inherited layer text field and the combo. When the inherited reaction
     * already holds this layer, the combo listener returns at once, so callers set the reaction's
     * layer first to avoid a reaction type reset.
     */
    public void setLayer(String Layer) {
        layer.setText(Layer);
        comboLayer.setSelectedItem(Layer);
    }

    /**
     * The tables are created with null data before jbInit because jbInit wraps them in scroll
     * panes; an exception during setup is printed and the panel stays as built up to that point.
     */
    public EntryGroupReactionPanel() {
        try {
            // テーブルの設定
            tableReactants = new ReactantTableSS(this, null);
            tableGroupModifier = new GroupModifierTableSS(this, null);
            tableGroupModifierComplex = new GroupModifierComplexTableSS(this,
                    null);
            tableProducts = new ProductTableSS(this, null);
            // 編集モードの設定
            setEntryMode(false);
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains to the no-argument constructor, so entryGroupReaction is still null while jbInit
     * runs; only the event handlers use it later.
     */
    public EntryGroupReactionPanel(EntryGroupReaction entryGroupReaction) {
        this();
        this.entryGroupReaction = entryGroupReaction;
    }

    /**
     * Places every control with absolute bounds on a null layout, top to bottom: layer and
     * nominated equation, IsConvertible, reaction type, modifiers, reactants, modifier complexes,
     * products, generated equation, then reaction ID and buttons. receiveShowMessage and
     * comboLayer_itemStateChanged reuse the same rectangles when they rebuild tables.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        // Reaction ID
        labelReactionID.setBounds(new Rectangle(15, 650, 85, 25));

        // Layer
        labelLayer.setText("Layer");
        labelLayer.setBounds(new Rectangle(15, 10, 40, 25));
        comboLayer.setBounds(new Rectangle(100, 10, 250, 25));
        comboLayer.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboLayer_itemStateChanged(e);
            }
        });

        // ReactionType
        labelReactionType.setText("ReactionType");
        labelReactionType.setBounds(new Rectangle(15, 80, 80, 25));

        // IsConvertible
        labelIsConvertible.setText("IsConvertible");
        labelIsConvertible.setBounds(new Rectangle(15, 50, 100, 24));

        radioIsConvertible1.setBounds(new Rectangle(100, 50, 80, 24));
        // Both IsConvertible radio buttons share one handler.
        radioIsConvertible1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioIsConvertible_actionPerformed(e);
            }
        });
        radioIsConvertible2.setBounds(new Rectangle(200, 50, 80, 24));
        radioIsConvertible2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                radioIsConvertible_actionPerformed(e);
            }
        });

        comboReactionType.setBounds(new Rectangle(100, 80, 420, 25));
        // resetReactionTypeComboBox replaces this combo and attaches the same listener to the new
        // one.
        comboReactionType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboReactionType_itemStateChanged(e);
            }
        });

        // Read-only box for getEQ of the selected reaction type.
        nominatedEquation.setBounds(new Rectangle(375, 10, 270, 60));
        nominatedEquation.setEditable(false);

        // Modifier List
        labelModifier.setText("List of Modifier");
        labelModifier.setBounds(new Rectangle(15, 110, 120, 25));
        scrollTableGroupModifiers = new JScrollPane(tableGroupModifier);
        scrollTableGroupModifiers.setBounds(new Rectangle(15, 135, 670, 80));

        labelReactants.setText("List of Reactants");
        labelReactants.setBounds(new Rectangle(15, 215, 120, 25));

        scrollTableReactants = new JScrollPane(tableReactants);
        scrollTableReactants.setBounds(new Rectangle(15, 240, 670, 80));

        labelModifierComplex.setText("ModifierComplex");
        labelModifierComplex.setBounds(new Rectangle(15, 325, 120, 25));
        scrollTableGroupModifiersComplex = new JScrollPane(tableGroupModifierComplex);
        scrollTableGroupModifiersComplex.setBounds(new Rectangle(15, 355,
                670, 80));

        labelProducts.setText("List of Products");
        labelProducts.setBounds(new Rectangle(15, 435, 120, 25));
        scrollTableProducts = new JScrollPane(tableProducts);
        scrollTableProducts.setBounds(new Rectangle(15, 460, 670, 80));
        labelReactionEquation.setText("ReactionEquation");
        labelReactionEquation.setBounds(new Rectangle(15, 545, 120, 25));
        // The generated equation box is disabled so it cannot be edited, and the blue disabled
        // text color keeps its text readable.
        reactionEquation.setEditable(false);
        reactionEquation.setEnabled(false);
        reactionEquation.setText("");
        reactionEquation.setDisabledTextColor(Color.blue);

        // ScrollPanel
        scrollPanelEquation = new JScrollPane(reactionEquation);
        scrollPanelEquation.setBounds(new Rectangle(15, 570, 670, 70));

        // Delete
        buttonDelete.setBounds(new Rectangle(380, 650, 75, 30));
        buttonDelete.setText("Delete");
        buttonDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonDelete_actionPerformed(e);
            }
        });

        // Add, and Update
        buttonAdd.setBounds(new Rectangle(490, 650, 75, 30));
        // Left blank here; receiveShowMessage sets MODE_ADD or MODE_UPDATE.
        buttonAdd.setText("");
        buttonAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonAdd_actionPerformed(e);
            }
        });

        // Cancel
        buttonCancel.setBounds(new Rectangle(570, 650, 75, 30));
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
        this.add(comboLayer, null);
        this.add(labelIsConvertible, null);
        this.add(radioIsConvertible1, null);
        this.add(radioIsConvertible2, null);
        this.add(nominatedEquation, null);
        this.add(labelModifier, null);
        this.add(scrollTableGroupModifiers, null);
        this.add(labelReactants, null);
        this.add(scrollTableReactants, null);
        this.add(labelModifierComplex, null);
        this.add(scrollTableGroupModifiersComplex, null);
        this.add(labelProducts, null);
        this.add(scrollTableProducts, null);
        this.add(labelReactionEquation, null);
        this.add(scrollPanelEquation, null);
        this.add(buttonShowSpecies, null);
        this.add(buttonDelete, null);
        this.add(buttonAdd, null);
        this.add(buttonCancel, null);

    }

    /**
     * Loads an entry into the panel. A reaction with ID 0 or less gives a blank addition in its
     * layer; any other reaction loads its whole group, or warns and hides the panel when the
     * group's reaction lists differ. Both paths then fill the modifier complex slots, rebuild the
     * tables on the current vectors, regenerate the equation and refresh the fields. A null
     * reaction skips both branches and only rebuilds from the state already held.
     */
    public void receiveShowMessage(Reaction reaction_, Vector species) {
        // speciesList
        setSpecesList((Vector) species.clone());

        // An ID of 0 or less marks a new, unsaved reaction.
        if (reaction_ != null && reaction_.getReactionID() <= 0) {
            // ReactionID, 新規の保存、追加
            this.reaction.setLayer(reaction_.getLayer());
            setLayer(reaction_.getLayer());

            // ReactionType
            this.reaction.setReactionType("");

            // IsConvertible
            this.reaction.setIsConvertible(true);
            setIsConvertible(true);
            defaultIsConvertible = true;

            // ChemicalEquation
            this.reaction.setChemicalEquation("");
            nominatedEquation.setText("");

            // Equation
            Equation equation = new Equation();
            this.reaction.setEquation(equation);

            // Modifier
            Modifier modifier = new Modifier();
            modifier.setIsTotal(true);
            // Default modifier type from the layer's first four characters: gene gives activator,
            // every other layer enzyme. A layer shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            if ("gene".equals(reaction_.getLayer().substring(0, 4))) {
                modifier.setModifierType("activator");
            } else {
                modifier.setModifierType("enzyme");
            }
            this.reaction.setModifier(modifier);

            // ModifierComplex
            this.reaction.setModifierComplex(null);

            // ListOfReactants
            this.reaction.setListOfReactants(new Vector());

            // ListOfProducts
            this.reaction.setListOfProducts(new Vector());

            // ボタンの表示
            buttonAdd.setText(MODE_ADD);
            buttonDelete.setEnabled(false);

            modeAdd = true;
            // Shows the entry group panel through the manager; the update path below does the same
            // only after the group check passes.
            entryGroupReaction.getTextEditorManager().showEntryGroupReaction(true);

        } else if (reaction_ != null) {
            // 登録された Reaction の保存
            previousReactionID = reaction_.getReactionID();
            // ReactionID
            this.reaction.setReactionID(reaction_.getGroupID());
            this.reaction.setGroupID(reaction_.getGroupID());

            // 同じGroupIDの ListOfReactantsのチェック
            if (!searchSameGroupIDReaction(reaction_.getGroupID())) {
                MessageDialog
                        .warning(
                                this,
                                "ListOfReactants or ListOfProducts of this Reaction are \n" +
                                "mismatched in that of other Reactions in the same group.");

                entryGroupReaction.getTextEditorManager().showEntryGroupReaction(false);
                // searchSameGroupIDReaction may already have added modifiers for the reactions
                // before the mismatch, so all per-entry state is cleared before returning.
                variableInitialization();
                return;
            }
            entryGroupReaction.getTextEditorManager().showEntryGroupReaction(true);
            // ReactionType
            this.reaction.setReactionType(reaction_.getReactionType());

            // Layer
            this.reaction.setLayer(reaction_.getLayer());
            setLayer(reaction_.getLayer());

            // IsConvertible
            this.reaction.setIsConvertible(reaction_.getIsConvertible());
            // defaultIsConvertible keeps the stored value; checkInputValue rejects a change from
            // false to true but allows true to false.
            isConvertible = reaction_.getIsConvertible();
            defaultIsConvertible = reaction_.getIsConvertible();
            setIsConvertible(isConvertible);

            // ChemicalEquation
            this.reaction.setChemicalEquation(reaction_.getModifierReactionEquation());

            // Fallback modifier for the editing copy, replaced field by field when the stored
            // reaction has a modifier.
            Modifier modifier = new Modifier();
            modifier.setIsTotal(true);
            if ("gene".equals(reaction_.getLayer().substring(0, 4))) {
                modifier.setModifierType("activator");
            } else {
                modifier.setModifierType("enzyme");
            }

            // Modifier
            if (reaction_.getModifier() != null) {
                // previousModifier keeps the stored modifier; the modifier ID becomes the reaction
                // ID, the key used in hashModifier and hashReaction.
                previousModifier = reaction_.getModifier();
                modifier.setModifierID(reaction_.getReactionID());
                modifier.setModifierType(previousModifier.getModifierType());
                modifier.setIsTotal(previousModifier.getIsTotal());
                modifier.setSpecieReference(previousModifier.getSpecieReference());

                // SpecieName の表示
                if (reaction_.getModifier().getSpecieReference() != null) {
                    entryGroupReaction.getTextEditorManager();
                    setName(TextEditorManager.getModel().getSpecieBySpecieID(modifier.getSpecieReference().getSpecieID()).getName());
                }
            }

            this.reaction.setModifier(modifier);
            // Nominated equation for the stored reaction type, through getEQ.
            nominatedEquation.setText(getEQ(this.reaction.getReactionType()));

            // ModifierComplex
            loadModifierComplexList(reaction_.getGroupID());

            // loadModifierComplexList has just taken the group's complex species out of the model.
            // The reaction lists are copied with a shallow clone, and the original reactants are
            // also kept in vecPreviousReactants so setNewComplex can tell whether they changed.
            Vector reactantList = reaction_.getListOfReactants();

            // ListOfReactants
            this.reaction.setListOfReactants((Vector) reactantList.clone());

            Vector productsList = reaction_.getListOfProducts();

            // ListOfProducts
            this.reaction.setListOfProducts((Vector) productsList.clone());

            // previousListOfReactants の保管
            vecPreviousReactants = (Vector) reactantList.clone();

            // ボタンの表示
            buttonAdd.setText(MODE_UPDATE);
            buttonDelete.setEnabled(true);

            // Update mode; Add/Update will then rewrite the group's reactions instead of only
            // adding new ones.
            modeAdd = false;
        }
        // Runs after either branch: enzyme modifiers get a complex built from the current
        // reactants, other types an empty placeholder. Example with modifiers [activator, enzyme]
        // and an empty complex list: i=0 appends an empty Specie since 0 < 2, and i=1 calls
        // setModifierComplexName with k=1, which appends because 2 > 1, leaving two aligned slots.
        Vector vecReactants = this.reaction.getListOfReactants();
        Vector vecProducts = this.reaction.getListOfProducts();
        Modifier modifier = new Modifier();
        if (vecModifier.size() > 0) {
            for (int i = 0; vecModifier.size() > i; i++) {
                modifier = (Modifier) vecModifier.get(i);
                if ("enzyme".equals(modifier.getModifierType())) {
                    setModifierComplexName(modifier, i);
                } else {
                    // Pads with an empty Specie while the complex list is shorter than the
                    // modifier list, or drops the last slot while it is longer.
                    if (vecModifierComplexSpecie.size() < vecModifier.size()) {
                        vecModifierComplexSpecie.add(new Specie());
                    } else if (vecModifierComplexSpecie.size() >
                                       vecModifier.size()) {
                        vecModifierComplexSpecie.remove(vecModifierComplexSpecie.size() -
                                1);
                    }

                }
            }
        }
        // ReactionTypeComboの変更
        resetReactionTypeComboBox(this.reaction.getLayer());

        // テーブルの更新
        remove(scrollTableGroupModifiers);
        remove(scrollTableReactants);
        remove(scrollTableGroupModifiersComplex);
        remove(scrollTableProducts);
        // The four tables are rebuilt on the current vectors and re-added at the same bounds as in
        // jbInit, since the old tables hold the vectors they were built with.
        tableGroupModifier = new GroupModifierTableSS(this, vecModifier);
        tableReactants = new ReactantTableSS(this, vecReactants);
        tableGroupModifierComplex = new GroupModifierComplexTableSS(this,
                vecModifierComplexSpecie);
        tableProducts = new ProductTableSS(this, vecProducts);
        scrollTableGroupModifiers = new JScrollPane(tableGroupModifier);
        scrollTableReactants = new JScrollPane(tableReactants);
        scrollTableGroupModifiersComplex = new JScrollPane(tableGroupModifierComplex);
        scrollTableProducts = new JScrollPane(tableProducts);
        scrollTableGroupModifiers.setBounds(new Rectangle(15, 135, 670, 80));
        scrollTableReactants.setBounds(new Rectangle(15, 240, 670, 80));
        scrollTableGroupModifiersComplex.setBounds(new Rectangle(15, 355,
                670, 80));
        scrollTableProducts.setBounds(new Rectangle(15, 460, 670, 80));
        this.add(scrollTableGroupModifiers, null);
        this.add(scrollTableReactants, null);
        this.add(scrollTableGroupModifiersComplex, null);
        this.add(scrollTableProducts, null);
        // 式の生成
        generateEquationTE();
        // テキストをPanelへ表示する
        setValueToPanel();
    }

    // Equation の生成
    protected void generateEquationTE() {
        // Builds the generated equation text: one equation per modifier from EquationGenerateMGR,
        // separated by newlines. An empty or null reaction type leaves the buffer empty. The
        // do-while makes at least one pass, so with no modifiers a single equation is produced
        // with empty modifier name, type and complex.
        equationBuf = new StringBuffer();
        // Equation自動生成クラス

        if (this.reaction.getReactionType() == null ||
                this.reaction.getReactionType().length() < 1) {
            return;
        } else {
            int i = 0;
            do {
                // Modifier
                String modifierSpecieName = "";
                String modifierType = "";
                String modifierComplexName = "";
                Vector reactantNameList = new Vector();
                Vector productNameList = new Vector();
                Vector vReaction = new Vector();
                Specie specie;
                // Row i of the modifier table is paired with vecModifier element i, so a non-empty
                // table needs a row for every index below vecModifier's size; the complex table is
                // read the same way.
                if (tableGroupModifier.getTableData().size() > 0) {

                    specie = (Specie) tableGroupModifier.getTableData().get(i);
                    if (specie != null) {
                        modifierSpecieName = specie.getName();
                        Modifier dataModifier = (Modifier) vecModifier.get(i);
                        modifierType = dataModifier.getModifierType();
                        // An empty modifier type reaches the generator as unknown_modifier.
                        if (modifierType.length() < 1) {
                            modifierType = "unknown_modifier";
                        }
                    }
                }
                // ModifierComplex
                if (tableGroupModifierComplex.getTableData().size() > 0) {

                    specie = (Specie) tableGroupModifierComplex.getTableData().
                            get(i);
                    if (specie != null) {
                        modifierComplexName = specie.getName();
                    }
                }

                // ListOfReactants
                Object object;
                // Transport types name each side with its compartment, so species A in compartment
                // cytosol becomes A(cytosol); in this branch every reactant entry is cast to
                // Specie.
                if ("transport".equals(this.reaction.getReactionType()) ||
                        "option_transport".equals(this.reaction.getReactionType())) {
                    Vector vReactants = tableReactants.getData();
                    for (int k = 0; k < vReactants.size(); k++) {
                        specie = (Specie) vReactants.get(k);
                        if (specie != null) {
                            reactantNameList.add(specie.getName() + "(" + specie.getCompartment() + ")");
                        }
                    }
                } else {
                    // Other types accept a Reaction among the reactants, named by its reaction
                    // name, while a Specie is named by its species name.
                    Vector vReactants = tableReactants.getData();
                    for (int k = 0; k < vReactants.size(); k++) {
                        object = vReactants.get(k);
                        if (object instanceof Specie) {
                            specie = (Specie) object;
                            if (specie != null) {
                                reactantNameList.add(specie.getName());
                            }
                        } else {
                            Reaction reaction = (Reaction) object;
                            if (reaction != null) {
                                reactantNameList.add(reaction.getReactionName());
                            }
                        }
                    }
                }

                // ListOfProducts
                if ("transport".equals(this.reaction.getReactionType()) ||
                        "option_transport".equals(this.reaction.
                                                  getReactionType())) {
                    Vector vProducts = tableProducts.getData();
                    for (int k = 0; k < vProducts.size(); k++) {
                        specie = (Specie) vProducts.get(k);
                        if (specie != null) {
                            productNameList.add(specie.getName() + "(" +
                                specie.getCompartment() + ")");
                        }
                    }

                } else {
                    // Products are cast to Specie in both branches and carry only their name
                    // outside the transport types.
                    Vector vProducts = tableProducts.getData();
                    for (int k = 0; k < vProducts.size(); k++) {
                        specie = (Specie) vProducts.get(k);
                        if (specie != null) {
                            productNameList.add(specie.getName());
                        }
                    }
                }
                // equation の生成
                EquationGenerateMGR eg = new EquationGenerateMGR(vReaction,
                        getSpeciesList());
                // An empty reaction vector and the species list are handed to the generator along
                // with the collected names.
                String modifierReactionEquation = eg.makeModifierReactionEquation(this.reaction.getReactionType(), modifierSpecieName, modifierType, modifierComplexName, reactantNameList, productNameList);
                equationBuf.append(modifierReactionEquation);
                // A newline follows every equation but the last: with three modifiers, i=0 and i=1
                // append one and i=2 does not.
                if (vecModifier.size() > i + 1) {
                    equationBuf.append("\n");
                }
                i++;
            } while (vecModifier.size() > i);
        }
    }

    /**
     * Fills slot k of vecModifierComplexSpecie for an enzyme modifier. With no modifier species or
     * no reactants, the reaction's modifier complex is cleared and slot k gets an empty Specie; a
     * reactant that is not a species reference also gives an empty Specie. Otherwise setNewComplex
     * builds the complex.
     */
    public void setModifierComplexName(Modifier modifier, int k) {
        Vector reactantList = reaction.getListOfReactants();
        Vector speciesList = getSpeciesList();
        Model model = TextEditorManager.getModel();

        // ListOfReactants が空のとき  OR modifier が存在しないとき
        if (modifier.getSpecieReference() == null || reactantList.size() < 1) {
            reaction.setModifierComplex(null);
            // Appending assumes k is the next free slot, as in the in-order loop of
            // receiveShowMessage; otherwise slot k is overwritten.
            if (vecModifier.size() > vecModifierComplexSpecie.size()) {
                vecModifierComplexSpecie.add(new Specie());
            } else {
                vecModifierComplexSpecie.setElementAt(new Specie(), k);
            }
            return;
        }

        // 全ての Reactant の参照タイプを判別
        for (int i = 0; i < reactantList.size(); i++) {
            ReferenceIF referenceIF = (ReferenceIF) reactantList.get(i);
            // If any Reactant has a reference type other than 2, slot k only gets a blank placeholder
            if (referenceIF.getReferenceType() != ReferenceIF.SPECIE_TYPE) {
                if (vecModifier.size() > vecModifierComplexSpecie.size()) {
                    vecModifierComplexSpecie.add(new Specie());
                } else {
                    vecModifierComplexSpecie.setElementAt(new Specie(), k);
                }
                return;
            }
        }
        // Reached only when every reactant has the species reference type, which setNewComplex
        // relies on when it casts each one to SpecieReference.
        setNewComplex(reactantList, modifier, k);
    }

    /**
     * Builds an invisible modifier_complex species joining the modifier with every reactant,
     * stores it in slot k and gives the reaction a fresh modifier-complex reference. Its elements
     * are the modifier (or its complex's elements) followed by each reactant (or its complex's
     * elements), and its name joins the names with colons: modifier E, reactant A with
     * stoichiometry 1 and B with 2 give E:A:2B. Only the hashModifier branch copies an ID, and the
     * reactant comparison resets it to 0 when the reactants differ from those the entry opened
     * with.
     */
    public void setNewComplex(Vector reactantList, Modifier modifier, int k) {
        String complexCompartment = "";
        Model model = TextEditorManager.getModel();
        Vector speciesList = getSpeciesList();
        SpecieReference specieReference;
        SpecieReference modifierComplex = new SpecieReference();
        StringBuffer modifierComplexName = new StringBuffer();
        // A modifier loaded with the group is found here by its modifier ID; when none is found,
        // the vecModifier entry at k is used instead.
        Modifier oldModifierComplex = (Modifier) hashModifier.get(new Integer(
                modifier.getModifierID()));
        modifierComplexSpecie = new Specie();

        if (oldModifierComplex == null) {
            Modifier modifiers = (Modifier) vecModifier.get(k);
            Specie spicies = model.getSpecieBySpecieID(modifiers.
                    getSpecieReference().getSpecieID());
            // Modifier
            modifierComplexName = new StringBuffer(spicies.getName());
            // A complex or modifier_complex modifier contributes its elements rather than itself;
            // empty stoichiometries are set to 1 on the species' own element references.
            if (spicies.getSpecieClass().equals("complex") ||
                    spicies.getSpecieClass().equals("modifier_complex")) {
                Vector listOfElements = spicies.getListOfElements();
                for (int l = 0; listOfElements.size() > l; l++) {
                    SpecieReference complex = (SpecieReference) listOfElements.
                            get(l);
                    if (complex.getStoichiometry().equals("")) {
                        complex.setStoichiometry("1");
                    }

                    modifierComplexSpecie.addListOfElements(complex);
                }
            } else {
                // A plain modifier species contributes its own reference, with an empty
                // stoichiometry set to 1.
                if (modifiers.getSpecieReference().getStoichiometry().equals("")) {
                    modifiers.getSpecieReference().setStoichiometry("1");
                }
                modifierComplexSpecie.addListOfElements(modifiers.
                        getSpecieReference());

            }
        } else {
            // The modifier species is looked up in the panel's species list and its ID is copied
            // to the complex; the comparison below clears it to 0 when the reactants changed.
            Specie modifierSpecie = Specie.getSpecie(getSpeciesList(),
                    oldModifierComplex.getSpecieReference().getSpecieID());
            modifierComplexName = new StringBuffer(modifierSpecie.getName());
            modifierComplexSpecie.setSpecieID(modifierSpecie.getSpecieID());
            if (modifierSpecie.getSpecieClass().equals("complex") ||
                    modifierSpecie.getSpecieClass().equals("modifier_complex")) {
                Vector listOfElements = modifierSpecie.getListOfElements();
                for (int l = 0; listOfElements.size() > l; l++) {
                    SpecieReference complex = (SpecieReference) listOfElements.
                            get(l);
                    if (complex.getStoichiometry().equals("")) {
                        complex.setStoichiometry("1");
                    }
                    modifierComplexSpecie.addListOfElements(complex);
                }
            } else {
                if (oldModifierComplex.getSpecieReference().getStoichiometry().
                    equals("")) {
                    oldModifierComplex.getSpecieReference().setStoichiometry("1");
                }
                modifierComplexSpecie.addListOfElements(oldModifierComplex.
                        getSpecieReference());
            }
        }
        // Reaction
        modifierComplex.setStoichiometry("1");
        // The reaction gets a new reference with stoichiometry 1 and no species ID set here.
        reaction.setModifierComplex(modifierComplex);

        // ModifierComplexSpecie
        for (int i = 0; i < reactantList.size(); i++) {
            specieReference = (SpecieReference) reactantList.get(i);

            // Each reactant is resolved through the model; as with the modifier, a complex
            // reactant contributes its elements and a plain one its own reference.
            Specie reactant = model.getSpecieBySpecieID(specieReference.
                    getSpecieID());

            // ModiferComplex
            if (reactant.getSpecieClass().equals("complex") ||
                    reactant.getSpecieClass().equals("modifier_complex")) {
                Vector listOfElements = reactant.getListOfElements();
                for (int m = 0; listOfElements.size() > m; m++) {
                    SpecieReference complex = (SpecieReference) listOfElements.
                            get(m);
                    if (complex.getStoichiometry().equals("")) {
                        complex.setStoichiometry("1");
                    }
                    modifierComplexSpecie.addListOfElements(complex);
                }

            } else {
                if (specieReference.getStoichiometry().equals("")) {
                    specieReference.setStoichiometry("1");
                }
                modifierComplexSpecie.addListOfElements(specieReference);
            }
            // NAME
            modifierComplexName.append(":");
            // The stoichiometry enters the name only when it is not 1: 1 or 1.0 add nothing, 2
            // adds 2 through Integer.parseInt when NumericTool.isInteger accepts it, 0.5 adds 0.5.
            // A non-numeric stoichiometry makes parseDouble throw NumberFormatException.
            if (specieReference.getStoichiometry().length() > 0 &&
                (Double.parseDouble(specieReference.getStoichiometry()) > 1 ||
                 Double.parseDouble(specieReference.getStoichiometry()) < 1))
            {
                if (NumericTool.isInteger(specieReference.getStoichiometry())) {
                    modifierComplexName.append(Integer.parseInt(specieReference.
                            getStoichiometry()));
                } else {
                    modifierComplexName.append(Double.parseDouble(
                            specieReference.getStoichiometry()));
                }
            }
            String specieName = reactant.getName();
            // The compartment is overwritten on each pass, so the complex takes the compartment of
            // the last reactant.
            complexCompartment = reactant.getCompartment();
            modifierComplexName.append(specieName);
        }

        // Fixed settings for the generated complex: no initial amount, mass balance and
        // decomposition off, total amount variable, not visible.
        modifierComplexSpecie.setName(modifierComplexName.toString());
        modifierComplexSpecie.setCompartment(complexCompartment);
        modifierComplexSpecie.setSpecieClass("modifier_complex");
        modifierComplexSpecie.setSpecieSubClass("modifier_complex");
        modifierComplexSpecie.setInitialAmount(null);
        modifierComplexSpecie.setMassBalance("off");
        modifierComplexSpecie.setTotalAmount("variable");
        modifierComplexSpecie.setDecomposition("off");
        modifierComplexSpecie.setIsVisible(false);

        // 前回の Reactants との比較
        Vector vecReactantsList = (Vector) reaction.getListOfReactants().clone();
        // Matches the current reactants against those the entry opened with, as a multiset on
        // species ID and stoichiometry; a different count or any unmatched previous reactant sets
        // the ID to 0. Example: previous [A 1, B 2] and current [B 2, A 1] match and keep the ID,
        // while current [A 1, B 1] leaves B 2 unmatched. Stoichiometries compare as strings, so 1
        // and 1.0 differ.
        if (vecPreviousReactants.size() != vecReactantsList.size()) {
            // Reactantsのサイズが異なる
            modifierComplexSpecie.setSpecieID(0);

        } else {
            SpecieReference specieRef;
            SpecieReference reactantsRef;
            boolean hit = false;
            // 同じコンプレックスの Reactants の比較
            for (int i = 0; vecPreviousReactants.size() > i; i++) {
                hit = false;
                specieRef = (SpecieReference) vecPreviousReactants.get(i);
                for (int h = 0; vecReactantsList.size() > h; h++) {
                    reactantsRef = (SpecieReference) vecReactantsList.get(h);
                    if (reactantsRef.getSpecieID() == specieRef.getSpecieID()) {
                        if (reactantsRef.getStoichiometry().equals(
                            specieRef.getStoichiometry())) {
                            // Removing the match from the clone stops one current reactant from
                            // satisfying two previous ones.
                            vecReactantsList.remove(h);
                            hit = true;
                            break;
                        }
                    }
                }
                if (!hit) {
                    modifierComplexSpecie.setSpecieID(0);
                }
            }
        }

        // Same append-or-replace rule as in setModifierComplexName.
        if (vecModifier.size() > vecModifierComplexSpecie.size()) {
            vecModifierComplexSpecie.add(modifierComplexSpecie);
        } else {
            vecModifierComplexSpecie.setElementAt(modifierComplexSpecie, k);
        }
    }

    // テキストをPanelへ表示する
    protected void setValueToPanel() {
        // Refreshes the fields from the inherited reaction: the ID field is blank in add mode, the
        // layer field follows the combo's selection and the equation box shows equationBuf.
        if (!modeAdd) {
            reactionID.setText(Integer.toString(reaction.getReactionID()));
        } else {
            reactionID.setText("");
        }
        setReactionType(reaction.getReactionType());
        setLayer((String) comboLayer.getSelectedItem());
        reactionEquation.setText(equationBuf.toString());
    }

    // GroupIDが 同じリアクションかどうか、違う場合は false を返す
    // 同じ場合は Modifier と 対象の表示のためのデータを蓄える
    public boolean searchSameGroupIDReaction(int groupID) {
        // Loads group groupID from the model and checks that every member has the same reactants
        // and products as the first, matched as multisets on species ID and stoichiometry in both
        // directions: each listed entry must be found and removed, and nothing may remain. For
        // each member that passes, a Modifier keyed by its reaction ID goes into vecModifier and
        // hashModifier, and the reaction into hashReaction. Returns false at the first mismatch,
        // keeping earlier additions; an empty group returns true with nothing added.
        entryGroupReaction.getTextEditorManager();
        // vecReaction is a shallow clone, so later removals from it leave the list that
        // getReactionByGroupID returned unchanged while the Reaction objects stay shared.
        vecReaction = (Vector) Reaction.getReactionByGroupID(TextEditorManager.getModel().getListOfReactions(), groupID).clone();

        Reaction reaction = new Reaction();
        Vector listOfReactants = new Vector();
        Vector listOfProducts = new Vector();
        if (vecReaction.size() > 0) {
            reaction = (Reaction) vecReaction.firstElement();
            listOfReactants = (Vector) reaction.getListOfReactants().clone();
            listOfProducts = (Vector) reaction.getListOfProducts().clone();
        }
        // The first member is also compared with itself, which passes.
        for (int i = 0; vecReaction.size() > i; i++) {
            Reaction reactions = (Reaction) vecReaction.get(i);
            Vector vecReactants = (Vector) reactions.getListOfReactants().
                                  clone();
            Vector vecProducts = (Vector) reactions.getListOfProducts().clone();
            SpecieReference specieRef;
            SpecieReference reactantsRef;
            boolean hit = false;
            // ListOfReactants
            for (int l = 0; listOfReactants.size() > l; l++) {
                hit = false;
                specieRef = (SpecieReference) listOfReactants.get(l);
                for (int k = 0; vecReactants.size() > k; k++) {
                    reactantsRef = (SpecieReference) vecReactants.get(k);
                    if (reactantsRef.getSpecieID() == specieRef.getSpecieID()) {
                        if (reactantsRef.getStoichiometry().equals(
                            specieRef.getStoichiometry())) {
                            vecReactants.remove(k);
                            hit = true;
                            break;
                        }
                    }
                }
                if (!hit) {
                    return false;
                }
            }
            // vecProductsList
            SpecieReference productsRef;
            hit = false;
            for (int m = 0; listOfProducts.size() > m; m++) {
                hit = false;
                specieRef = (SpecieReference) listOfProducts.get(m);
                for (int k = 0; vecProducts.size() > k; k++) {
                    productsRef = (SpecieReference) vecProducts.get(k);
                    if (productsRef.getSpecieID() == specieRef.getSpecieID()) {
                        if (productsRef.getStoichiometry().equals(
                            specieRef.getStoichiometry())) {
                            vecProducts.remove(k);
                            hit = true;
                            break;
                        }
                    }
                }
                if (!hit) {
                    return false;
                }
            }
            // Entries left in a member's lists mean it has more than the first: first [A 1, B 1]
            // and member [A 1, B 1, C 1] match both entries but leave C, so the result is false.
            if (vecReactants.size() > 0 || vecProducts.size() > 0) {
                return false;
            }

            // Default modifier as in receiveShowMessage, then replaced by the stored modifier's
            // type, isTotal flag and species reference when present.
            Modifier modifiers = new Modifier();
            modifiers.setIsTotal(true);
            modifiers.setModifierID(reactions.getReactionID());
            if ("gene".equals(reactions.getLayer().substring(0, 4))) {
                modifiers.setModifierType("activator");
            } else {
                modifiers.setModifierType("enzyme");
            }

            if (reactions.getModifier() != null) {
                modifiers.setModifierID(reactions.getReactionID());
                modifiers.setModifierType(reactions.getModifier().getModifierType());
                modifiers.setIsTotal(reactions.getModifier().getIsTotal());
                modifiers.setSpecieReference(reactions.getModifier().
                                             getSpecieReference());
            }

            // Appended rather than reset, so vecModifier has to be empty beforehand, as
            // variableInitialization leaves it.
            vecModifier.add(modifiers);
            hashModifier.put(new Integer(reactions.getReactionID()), modifiers);
            hashReaction.put(new Integer(reactions.getReactionID()), reactions);
        }
        return true;
    }

    public void loadModifierComplexList(int groupID) {
        // Removes each group member's modifier-complex species from the model while the entry is
        // edited and records a copy of its reference in hashModifierComplex; Cancel puts back the
        // removed species whose ID is above 0.
        entryGroupReaction.getTextEditorManager();
        Vector vecReaction = (Vector) Reaction.getReactionByGroupID(TextEditorManager.getModel().getListOfReactions(), groupID).clone();
        for (int i = 0; vecReaction.size() > i; i++) {
            Reaction reactions = (Reaction) vecReaction.get(i);
            // An empty reference is stored for members without a complex, so every member gets an
            // entry.
            SpecieReference modifierComplex = new SpecieReference();
            if (reactions.getModifierComplex() != null) {
                modifierComplex.setSpecieID(reactions.getModifierComplex().
                                            getSpecieID());
                modifierComplex.setStoichiometry(reactions.getModifierComplex().
                                                 getStoichiometry());
                // Model 内の ModifierComplexSpecie の削除
                removeModifierComplex(reactions.getReactionID(),
                                      reactions.getModifierComplex().
                                      getSpecieID());
            }
            hashModifierComplex.put(new Integer(reactions.getReactionID()),
                                    modifierComplex);
        }
    }

    protected void removeModifierComplex(int reactionID, int specieID) {
        // Takes one species out of the model's species list and remembers it in both undo
        // collections; a missing species or species list leaves everything unchanged.
        Specie specie = TextEditorManager.getModel().
                        getSpecieBySpecieID(specieID);

        Vector listOfSpecies = TextEditorManager.getModel().getListOfSpecies();
        if (specie == null || listOfSpecies == null) {
            return;
        }
        listOfSpecies.remove(specie);
        vecPreviousModifierComplexSpecie.add(specie);
        hashPreviousModifierComplex.put(new Integer(reactionID), specie);
    }

    // つなぎ込み
    public void modeAddReaction(Reaction addReaction, Modifier modifier,
                                Specie modifierComplex) {
        // Creates one model reaction for a modifier from the editing copy's layer, type, reaction
        // lists and IsConvertible flag. modifier must be non-null, because its type is read for
        // the enzyme test. An enzyme modifier with a complex species also gets that species added
        // to the model under a new species ID, referenced from the reaction.
        addReaction.setLayer((String) comboLayer.getSelectedItem());
        addReaction.setReactionType(reaction.getReactionType());

        addReaction.setListOfReactants(reaction.getListOfReactants());
        addReaction.setListOfProducts(reaction.getListOfProducts());
        // groupID 0 means this is the first reaction written in this Add/Update, and its new ID
        // becomes the group ID for the rest: a first new ID of 12 gives group 12, and later
        // reactions of the same action also get group 12.
        int newReactionID = entryGroupReaction.getTextEditorManager().getNewReactionID();
        if (groupID == 0) {
            addReaction.setGroupID(newReactionID);
            groupID = newReactionID;
        } else {
            addReaction.setGroupID(groupID);
        }

        // Add
        if (modifier != null && modifier.getSpecieReference() != null) {
            // A modifier with a species draws a second ID from the manager, used as both its
            // modifier ID and the reaction ID; otherwise the reaction keeps the first ID.
            modifier.setModifierID(entryGroupReaction.getTextEditorManager().
                                   getNewReactionID());
            newReactionID = modifier.getModifierID();
        }

        addReaction.setModifier(modifier);
        addReaction.setReactionID(newReactionID);
        // The reaction name is # followed by the ID, e.g. #12.
        addReaction.setReactionName(
                "#".concat(String.valueOf(String.valueOf(addReaction.
                getReactionID()))));

        addReaction.setIsConvertible(reaction.getIsConvertible());
        SpecieReference specieReference = new SpecieReference();
        if ("enzyme".equals(modifier.getModifierType()) &&
            modifierComplex != null) {
            specieReference.setSpecieID(entryGroupReaction.
                                        getTextEditorManager().getNewSpecieID());
            modifierComplex.setSpecieID(specieReference.getSpecieID());
            TextEditorManager.getModel().
                    getListOfSpecies().add(modifierComplex);
            addReaction.setModifierComplex(specieReference);
        } else {
            addReaction.setModifierComplex(null);
        }

        TextEditorManager.getModel().
                addListOfReactions(addReaction);
    }

    // 登録（AddReactionと UpdateReaction）
    void buttonAdd_actionPerformed(ActionEvent e) {
        // Validates, asks for confirmation, then writes the entry to the model. Adding creates one
        // reaction per modifier, or one with an empty modifier when there are none. Updating
        // rewrites the group reaction of each modifier, adds reactions for modifiers with no group
        // reaction and removes group reactions left without a modifier. The reaction lists are
        // read before checkInputValue and passed to every updated reaction.
        Vector vecReactantsList = this.reaction.getListOfReactants();
        Vector vecProductsList = this.reaction.getListOfProducts();

        if (!checkInputValue()) {
            return;
        }
        // For a loaded group this is its group ID; a 0 lets modeAddReaction assign one.
        groupID = this.reaction.getGroupID();

        if (modeAdd) {
            // Add 確認ダイアログ 呼び出し
            if (modeAdd &&
                !MessageDialog.confirm(this, "Do you want to Add?")) {
                return;
            }
            // ここから つなぎ込み
            for (int i = 0; vecModifier.size() > i; i++) {
                // Modifier i and complex slot i go together, so both vectors need the same length
                // here.
                Modifier modifier = (Modifier) vecModifier.get(i);
                Specie modifierComplex = (Specie) vecModifierComplexSpecie.get(
                        i);
                Reaction addReaction = new Reaction();
                modeAddReaction(addReaction, modifier, modifierComplex);
            }
            if (vecModifier.size() == 0) {
                Modifier modifier = new Modifier();
                Specie modifierComplex = null;
                Reaction addReaction = new Reaction();
                modeAddReaction(addReaction, modifier, modifierComplex);
            }

        } else {
            // Update 確認ダイアログ 呼び出し
            if (!modeAdd &&
                !MessageDialog.confirm(this, "Do you want to Update?")) {
                return;
            }
            // With no modifiers left, the group's first reaction takes the panel's values, the
            // group ID as its reaction ID, an empty modifier and no complex; it then replaces the
            // model reaction with that ID and leaves vecReaction so the removal pass below keeps
            // it.
            if (vecModifier.size() == 0) {
                // ListOfModifierが  0個の場合 Reaction のデータを置き換え
                Reaction reaction = (Reaction) vecReaction.firstElement();
                reaction.setReactionID(this.reaction.getReactionID());
                reaction.setReactionName(
                        "#".concat(String.valueOf(String.valueOf(this.reaction.
                        getReactionID()))));
                reaction.setLayer((String) comboLayer.getSelectedItem());
                reaction.setModifier(new Modifier());
                reaction.setModifierComplex(null);
                reaction.setReactionType(this.reaction.getReactionType());
                reaction.setListOfReactants(this.reaction.getListOfReactants());
                reaction.setListOfProducts(this.reaction.getListOfProducts());
                // Model 内の Reaction のデータを書き換え
                Reaction re;
                Vector reactionsList = TextEditorManager.
                                       getModel().getListOfReactions();
                for (int k = 0; k < reactionsList.size(); k++) {
                    re = (Reaction) reactionsList.get(k);
                    if (re.getReactionID() == reaction.getReactionID()) {
                        reactionsList.setElementAt(reaction, k);
                        vecReaction.remove(reaction);
                        break;
                    }
                }
            }

            // Each modifier finds its reaction through hashReaction by modifier ID, which
            // searchSameGroupIDReaction set to the reaction ID; a modifier without a match becomes
            // a new reaction through modeAddReaction.
            for (int i = 0; i < vecModifier.size(); i++) {
                // Modifier と ModifierComplex を取得
                Modifier modifier = (Modifier) vecModifier.get(i);
                Specie modifierComplex = (Specie) vecModifierComplexSpecie.get(
                        i);
                Object hitReaction = hashReaction.get(new Integer(
                        modifier.getModifierID()));
                Reaction updateReaction;
                // The matched reaction receives the panel's type, layer, modifier and
                // IsConvertible flag, and the same reactant and product vectors as every other
                // updated reaction.
                if (hitReaction != null) {
                    updateReaction = (Reaction) hitReaction;
                    updateReaction.setReactionType(this.reaction.
                                                   getReactionType());
                    updateReaction.setLayer((String) comboLayer.
                                            getSelectedItem());
                    updateReaction.setModifier(modifier);
                    updateReaction.setListOfReactants(vecReactantsList);
                    updateReaction.setListOfProducts(vecProductsList);
                    updateReaction.setIsConvertible(isConvertible);
                    SpecieReference previousComplex = updateReaction.
                            getModifierComplex();
                    // An ID above 0 means setNewComplex found the reactants unchanged. The old
                    // complex species is then renamed and added back to the model, because
                    // loadModifierComplexList removed it when the entry was opened.
                    if (modifierComplex.getSpecieID() > 0) {
                        Specie previousModifierComplex = Specie.getSpecie(
                                getSpeciesList(),
                                previousComplex.getSpecieID());
                        previousModifierComplex.setName(modifierComplex.
                                getName());
                        previousModifierComplex.setSpecieClass(modifierComplex.
                                getSpecieClass());
                        previousModifierComplex.setSpecieSubClass(
                                modifierComplex.getSpecieSubClass());
                        // Model 変更
                        TextEditorManager.getModel().
                                addListOfSpecies(previousModifierComplex);
                    } else if (modifierComplex.getSpecieID() == 0 &&
                               updateReaction.getModifierComplex() != null &&
                               updateReaction.getModifierComplex().
                               getSpecieID() > 0) {
                        // ここから つなぎ込み
                        int newReactionID = entryGroupReaction.
                                getTextEditorManager().getNewReactionID();
                        // Reached when the complex ID is 0 because the reactants changed and the
                        // reaction already referenced a complex with an ID above 0: the reaction
                        // gets a new ID, name and group, and a new modifier-complex reference with
                        // stoichiometry 1, which for an enzyme gets a new species ID shared with
                        // the complex species added to the model.
                        if (groupID == 0) {
                            updateReaction.setGroupID(newReactionID);
                            groupID = newReactionID;
                        } else {
                            updateReaction.setGroupID(groupID);
                        }
                        updateReaction.setReactionID(newReactionID);
                        updateReaction.setReactionName("#".concat(String.valueOf(String.valueOf(updateReaction.getReactionID()))));

                        updateReaction.setIsConvertible(isConvertible);
                        SpecieReference specieReference = new
                                SpecieReference();
                        specieReference.setStoichiometry("1");
                        updateReaction.setModifierComplex(specieReference);

                        if ("enzyme".equals(modifier.getModifierType()) &&
                            modifierComplex != null) {
                            specieReference.setSpecieID(entryGroupReaction.
                                    getTextEditorManager().getNewSpecieID());
                            modifierComplex.setSpecieID(specieReference.
                                    getSpecieID());

                            TextEditorManager.
                                    getModel().getListOfSpecies().
                                    add(modifierComplex);
                        }
                        // ここまでつなぎ込み
                    }
                    // Reactionの更新
                    Reaction re;
                    Vector reactionsList = TextEditorManager.getModel().
                                           getListOfReactions();
                    // Puts updateReaction in place of the model reaction with its current ID and
                    // drops it from vecReaction, so the removal pass below keeps it.
                    for (int k = 0; k < reactionsList.size(); k++) {
                        re = (Reaction) reactionsList.get(k);
                        if (re.getReactionID() == updateReaction.getReactionID()) {
                            reactionsList.setElementAt(updateReaction, k);
                            vecReaction.remove(updateReaction);
                            break;
                        }
                    }
                } else {
                    updateReaction = new Reaction();
                    modeAddReaction(updateReaction, modifier, modifierComplex);
                }
            }
            Vector reactionsList = TextEditorManager.
                                   getModel().getListOfReactions();
            Reaction removeReaction;
            // Group reactions still in vecReaction had no modifier left in this entry and are
            // removed from the model.
            for (int i = 0; vecReaction.size() > i; i++) {
                removeReaction = (Reaction) vecReaction.get(i);
                reactionsList.remove(removeReaction);
            }
        }
        // generateEquation is the inherited generator, not generateEquationTE; the manager then
        // refreshes its reaction and species lists before the panel is hidden and the state reset.
        generateEquation();
        entryGroupReaction.getTextEditorManager().setListOfReactionsData(true);
        entryGroupReaction.getTextEditorManager().setListOfSpeciesData();
        entryGroupReaction.getTextEditorManager().showEntryGroupReaction(false);
        variableInitialization();
    }

    // delete ボタン
    void buttonDelete_actionPerformed(ActionEvent e) {
        // In add mode the Cancel handler runs first, hiding the panel and resetting state, and the
        // delete confirmation still follows.
        if (modeAdd) {
            buttonCancel_actionPerformed(e);
        }
        int deleteGroupID = this.reaction.getGroupID();
        Vector vReactionList = TextEditorManager.getModel().
                               getListOfReactions();
        int reactionCount = 0;
        for (int k = 0; k < vReactionList.size(); k++) {
            Reaction reaction = (Reaction) vReactionList.get(k);
            if (deleteGroupID == reaction.getGroupID()) {
                reactionCount++;
            }
        }
        if (!MessageDialog.confirm(this, "Do you want to Delete?")) {
            return;
        }

        // Only the reaction the entry was opened from, previousReactionID, is removed, first match
        // only; other group members stay in the model.
        for (int k = 0; k < vReactionList.size(); k++) {
            Reaction reaction = (Reaction) vReactionList.get(k);
            if (previousReactionID == reaction.getReactionID()) {
                vReactionList.remove(k);
                break;
            }
        }

        // When previousModifierComplex is set, its species is removed as well.
        if (previousModifierComplex != null) {
            removeModifierComplex(previousModifierComplex.
                                  getSpecieID());
        }

        entryGroupReaction.getTextEditorManager().setListOfReactionsData(true);
        entryGroupReaction.getTextEditorManager().setListOfSpeciesData();
        entryGroupReaction.getTextEditorManager().showEntryGroupReaction(false);
        variableInitialization();
    }

    // cancelボタン(以前の状態に戻す)
    void buttonCancel_actionPerformed(ActionEvent e) {
        // Undoes the load: complex species taken out of the model by removeModifierComplex are put
        // back when their ID is above 0, then the state is reset.
        entryGroupReaction.getTextEditorManager().showEntryGroupReaction(false);
        Specie modifierComplex;
        // previousModifientComplex があれば保存
        for (int i = 0; vecPreviousModifierComplexSpecie.size() > i; i++) {
            modifierComplex = (Specie) vecPreviousModifierComplexSpecie.get(i);
            if (modifierComplex.getSpecieID() > 0) {
                TextEditorManager.getModel().
                        getListOfSpecies().add(modifierComplex);
            }
        }
        variableInitialization();
    }

    public void variableInitialization() {
        // Clears per-entry state so the next receiveShowMessage starts empty;
        // searchSameGroupIDReaction appends to vecModifier and relies on this.
        // vecPreviousReactants, modeAdd and the tables are not touched here.
        reaction = new Reaction();
        previousModifierComplexSpecie = null;
        vecReaction = new Vector();
        vecModifier = new Vector();
        vecModifierComplexSpecie = new Vector();
        vecPreviousModifierComplexSpecie = new Vector();
        hashModifier = new Hashtable();
        hashModifierComplex = new Hashtable();
        hashPreviousModifierComplex = new Hashtable();
        hashReaction = new Hashtable();
        modifierComplexSpecie = null;
        groupID = 0;
    }

    // ReactionType のコンボにおける親リアクションの選択
    void comboReactionType_itemStateChanged(ItemEvent e) {
        // A null selection, as from an empty model, changes nothing; otherwise the nominated
        // equation, the reaction type and the generated equation follow the choice.
        String selectedItem = (String) comboReactionType.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        nominatedEquation.setText(getEQ(selectedItem));
        reaction.setReactionType(selectedItem);
        // 式の生成
        generateEquationTE();
        // テキストをPanelへ表示する
        setValueToPanel();
    }

    protected boolean checkInputValue() {
        // Checks the entry in a fixed order and stops at the first failure with a warning:
        // reaction type chosen, modifier types fitting the layer, isTotal chosen, reactants
        // present, products present unless the type allows none, no modifier species for types
        // ConnectRule does not connect, IsConvertible not raised from false, the checks of
        // checkAdjustment, and finally the layer and type pair.
        if (reaction == null) {
            MessageDialog.warning(this, "The data under edit is something wrong.");
            return false;
        }
        // checkReactionType
        if ("".equals(reaction.getReactionType())) {
            MessageDialog.warning(this, "Please select ReactionType.");
            return false;
        }
        // checkModifier
        for (int i = 0; vecModifier.size() > i; i++) {
            Modifier modifier = (Modifier) vecModifier.get(i);

            // Only modifiers with a species are checked; a slot without one passes.
            if (modifier.getSpecieReference() != null &&
                "".equals(modifier.getModifierType())) {
                // Modifierを入力後再度ドロップダウンメニューから選択する
                MessageDialog.warning(this, "Please select modifierType.");
                return false;
            }
            // The gene layer forbids enzyme, while metabolic and protein require it; these compare
            // the whole layer string.
            if (modifier.getSpecieReference() != null &&
                reaction.getLayer().equals("gene") &&
                "enzyme".equals(modifier.getModifierType())) {
                MessageDialog.warning(this, "ModifierType is not appropriate.");
                return false;
            }
            if (modifier.getSpecieReference() != null &&
                (reaction.getLayer().equals("metabolic") ||
                 reaction.getLayer().equals("protein")) &&
                !"enzyme".equals(modifier.getModifierType())) {
                MessageDialog.warning(this, "ModifierType is not appropriate.");
                return false;
            }
            if (modifier.getSpecieReference() != null) {
                // isTotal is read from row i of the modifier table, matching vecModifier position
                // i.
                String isTotal = (String) tableGroupModifier.getIsTotalData().
                                 get(i);
                if (isTotal.equals("")) {
                    MessageDialog.warning(this, "Please select isTotal.");
                    return false;
                }
            }
        }
        // ListOfReactants
        if (reaction.getListOfReactants().size() < 1) {
            MessageDialog.warning(this, "Please select species as ListOfReactants.");
            return false;
        }
        // ListOfProducts
        if (reaction.getListOfProducts().size() < 1 && !reaction.getReactionType().equals("degradation") && !reaction.getReactionType().equals("inhibition_of_modifier") && !reaction.getReactionType().equals("inhibition_of_specie") && !reaction.getReactionType().equals("activation_of_modifier") && !reaction.getReactionType().equals("activation_of_specie")) {
            // Products may be empty only for degradation and the four inhibition or activation
            // types.
            MessageDialog.warning(this, "Please select Species as ListOfProducts.");
            return false;
        }
        // ModifierType
        if (!ConnectRule.isConnectedModifier(reaction.getReactionType()) &&
            vecModifier.size() > 0) {
            for (int i = 0; i < vecModifier.size(); i++) {
                Modifier modifier = (Modifier) vecModifier.get(i);
                SpecieReference specieReference = modifier.getSpecieReference();
                if (specieReference != null) {
                    MessageDialog.warning(this, "Please delete ListOfModifier.");
                    return false;
                }
            }
        }

        // Only the change from false to true is rejected.
        if (!defaultIsConvertible && isConvertible) {
            MessageDialog.warning(this, "Please select false as IsConvertible.");
            return false;
        }
        // checkAdjustment runs after the product check, so binding and
        // homo_association_or_modification reach it with at least one product.
        if (!checkAdjustment()) {
            return false;
        }
        LayerReactionTypeHashtable2 hash = LayerReactionTypeHashtable2.instance();
        Boolean bool = (Boolean) hash.get((String) comboLayer.getSelectedItem(), (String) comboReactionType.getSelectedItem());
        // The layer and type pair needs an entry in LayerReactionTypeHashtable2, since the Boolean
        // is unboxed here and a null would throw NullPointerException.
        if (!bool) {
            MessageDialog.warning(this, "ReactionType is wrong.");
            return false;
        }
        return true;
    }

    // Adjustmentのチェック
    public boolean checkAdjustment() {
        // Applies only to binding and homo_association_or_modification: exactly one product, of
        // class complex, whose elements equal the reactants as a multiset on species ID and
        // stoichiometry. A product with elements A 1 and B 1 accepts reactants [B 1, A 1] but
        // rejects [A 2, B 1] or [A 1]. Stoichiometries compare as strings; other types pass
        // unchecked.
        Specie specie;

        if (reaction.getReactionType().equals("binding") ||
            reaction.getReactionType().equals("homo_association_or_modification")) {
            Vector list = reaction.getListOfProducts();
            // listOfProductsのサイズチェック
            if (list.size() > 1) {
                MessageDialog.warning(this, "This Reaction needs only a Specie as Product.");
                return false;
            }
            // productsの蓄え
            SpecieReference specieRef = (SpecieReference) list.get(0);
            entryGroupReaction.getTextEditorManager();
            specie = Specie.getSpecie(TextEditorManager.getModel().getListOfSpecies(), specieRef.getSpecieID());

            // productsのコンプレックスのチェック
            if (!specie.getSpecieClass().equals("complex")) {
                MessageDialog.warning(this, "This Reaction needs complex as Product.");
                return false;
            }
            Vector elementsList = specie.getListOfElements();
            // reactantsの蓄え
            Vector vecReactants = (Vector) reaction.getListOfReactants().clone();
            // ListOfReactantsのサイズチェック
            if (elementsList.size() != vecReactants.size()) {
                // Equal counts plus every element being found and removed once means no reactant
                // is left unmatched.
                MessageDialog.warning(this, "Please match the number of Reactants with ListOfElements of Product.");
                return false;
            }
            boolean hit = false;
            // ListOfReactantsのIdとstoichiometryの比較
            for (int i = 0; elementsList.size() > i; i++) {
                hit = false;
                specieRef = (SpecieReference) elementsList.get(i);
                int k;
                for (k = 0; vecReactants.size() > k; k++) {
                    SpecieReference reactantsRef = (SpecieReference) vecReactants.get(
                            k);
                    if (reactantsRef.getSpecieID() == specieRef.getSpecieID()) {
                        if (reactantsRef.getStoichiometry().equals(
                            specieRef.getStoichiometry())) {
                            vecReactants.remove(k);
                            hit = true;
                            break;
                        }
                    }
                }
                if (!hit) {
                    MessageDialog.warning(this, "Please match the ID and stoichiometry of Reactants with listOfElements of Product.");
                    return false;
                }
            }

        }
        return true;
    }

    public void resetReactionTypeComboBox(String Layer) { // 新しくする
        // Swaps in a new reaction type combo on the layer's shared model with the same bounds and
        // listener. The old combo is removed before the layer is tested, so an unknown layer
        // returns with no reaction type combo on the panel. Giving the old combo an empty model
        // detaches it from the shared one, which the next combo for that layer reuses.
        JComboBox oldCombo = comboReactionType;
        remove(comboReactionType);
        if (Layer.equals("gene")) {
            comboReactionType = new JComboBox(reactionTypeModelGene);
        } else if (Layer.equals("protein")) {
            comboReactionType = new JComboBox(reactionTypeModelProtein);
        } else if (Layer.equals("metabolic")) {
            comboReactionType = new JComboBox(reactionTypeModelMetabolic);
        } else {
            return;
        }
        oldCombo.setModel(new DefaultComboBoxModel());
        comboReactionType.setBounds(new Rectangle(100, 80, 420, 25));
        comboReactionType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                comboReactionType_itemStateChanged(e);
            }
        });
        add(comboReactionType, null);
        // updateUI refreshes the new combo's look after it is added.
        comboReactionType.updateUI();
    }

    public void comboLayer_itemStateChanged(ItemEvent e) {
        // A selection change fires a deselect and a select event; the first updates the reaction's
        // layer, so the second, and any setLayer call that follows reaction.setLayer, return here.
        if (reaction.getLayer().equals((String) comboLayer.getSelectedItem())) {
            return;
        }

        reaction.setLayer((String) comboLayer.getSelectedItem());

        resetReactionTypeComboBox((String) comboLayer.getSelectedItem());
        // Picks the first type of the new layer: transcription for gene, binding for protein,
        // binding_with_stoichiometric_changes for metabolic. The shared model may already have
        // that item selected, in which case no event fires, so the reaction type is also set
        // directly.
        comboReactionType.setSelectedIndex(0);
        reaction.setReactionType((String) comboReactionType.getSelectedItem());

        // Only the modifier table is rebuilt, on the current vecModifier, before the equations are
        // regenerated.
        remove(scrollTableGroupModifiers);
        tableGroupModifier = new GroupModifierTableSS(this, vecModifier);
        scrollTableGroupModifiers = new JScrollPane(tableGroupModifier);
        scrollTableGroupModifiers.setBounds(new Rectangle(15, 135, 670, 80));
        add(scrollTableGroupModifiers, null);
        nominatedEquation.setText(getEQ((String) comboReactionType.
                                        getSelectedItem()));
        // 式の生成
        generateEquationTE();
        // テキストをPanelへ表示する
        setValueToPanel();
    }

}
