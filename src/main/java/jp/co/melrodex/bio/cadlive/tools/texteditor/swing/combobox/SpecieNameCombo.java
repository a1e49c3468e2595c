/*
 * Supplies a table cell editor whose combo box lists species as HTML rows showing name and
 * compartment, between a leading blank entry and a trailing "[Delete]" entry. setComboList fills
 * the combo and, in the same order, a parallel list of SpecieAttributeSet records, then registers
 * this editor as the combo's item listener. When the selection changes, itemStateChanged matches
 * the chosen HTML string back to its record and passes that record's specie ID to the owning
 * CommonSS table. The "[Delete]" entry sends -1.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.combobox;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.CommonSS;

public class SpecieNameCombo extends DefaultCellEditor implements ItemListener {
    /**
     * Default width written into the HTML table's width attribute by the two constructors that
     * take no width argument.
     */
    private String tableWidth = "400";
    private Vector vSpecieList;
    /**
     * Holds the last selection text that was handled; itemStateChanged compares against it so that
     * the deselect and select events fired for one change produce only one callback.
     */
    private String selectedItem = "";
    protected CommonSS belongTable;

    public CommonSS getBelongTable() {
        return belongTable;
    }

    public void setDefaultSelectedItem(String value) {
        selectedItem = value;
    }

    public JComboBox combobox;

    public SpecieNameCombo(JComboBox combo, Vector vSpecie, boolean mode) {
        super(combo);
        setComboList(combo, vSpecie, tableWidth, mode);
    }

    public SpecieNameCombo(CommonSS table, JComboBox combo, Vector vSpecie, boolean mode) {
        this(combo, vSpecie, mode);
        belongTable = table;
    }

    public SpecieNameCombo(CommonSS table, JComboBox combo, Vector vSpecie, String width, boolean mode) {
        super(combo);
        setComboList(combo, vSpecie, width, mode);
        belongTable = table;
    }

    /**
     * Filtering rules: "complex" species are kept only if the model's list of species also holds
     * their ID, "modifier_complex" species are always skipped, and "black_box" species are skipped
     * when mode is false. A null vSpecie leaves only the blank entry and registers no listener.
     */
    public void setComboList(JComboBox combo, Vector vSpecie, String width, boolean mode) {
        combo.addItem("");
        if (vSpecie == null) return;
        Specie specie;
        StringBuffer sb;
        vSpecieList = new Vector();
        SpecieAttributeSet set;
        for (int i = 0; i < vSpecie.size(); i++) {
            specie = (Specie)vSpecie.get(i);
            if ("complex".equals(specie.getSpecieClass()) && !isListOfSpecie(specie.getSpecieID())) continue;
            if ("modifier_complex".equals(specie.getSpecieClass())) continue;
            if (!mode && "black_box".equals(specie.getSpecieClass())) continue;

            sb = new StringBuffer();
            sb.append("<html><table width=");
            sb.append(width);
            sb.append("><tr><td width=80%><font face=" + '"' + "Helvetica" + '"' + ">");
            sb.append(specie.getName());
            sb.append("</font></td><td width=20%><font face=" + '"' + "Helvetica" + '"' + ">");
            sb.append(specie.getCompartment());
            sb.append("</font></td></tr></table></html>");

            set = new SpecieAttributeSet();
            set.specieID = specie.getSpecieID();
            set.specieName = specie.getName();
            set.compartment = specie.getCompartment();
            set.combo = sb.toString();
            vSpecieList.add(set);
            combo.addItem(set.combo);
        }

        // Sentinel entry with ID -1; it is added after every species so it always appears last.
        set = new SpecieAttributeSet();
        set.specieID = -1;
        set.specieName = "";
        set.compartment = "";
        set.combo = "[Delete]";
        vSpecieList.add(set);
        combo.addItem(set.combo);

        // The combobox field is assigned only here, so itemStateChanged relies on setComboList
        // having reached this point.
        combobox = combo;
        combobox.addItemListener(this);
    }

    /**
     * Linear search of the current model's list of species by ID.
     */
    private boolean isListOfSpecie(int specieID) {
        Vector vSpecie = TextEditorManager.getModel().getListOfSpecies();
        for (int i = 0; i < vSpecie.size(); i++) {
            Specie s = (Specie)vSpecie.get(i);
            if (specieID == s.getSpecieID()) {
                return true;
            }
        }
        return false;
    }

    public void itemStateChanged(ItemEvent e) {
        if (selectedItem == null) {
            selectedItem = "";
        }
        // A repeated event for the same text returns early, before any record lookup.
        if (selectedItem.equals((String)combobox.getSelectedItem())) return;
        selectedItem = (String)combobox.getSelectedItem();
        for (int i = 0; i < vSpecieList.size(); i++) {
            SpecieAttributeSet set = (SpecieAttributeSet)vSpecieList.get(i);
            // Matching is by display string, so two species with the same name and compartment
            // produce identical strings and the first record wins. The blank entry has no record,
            // so choosing it sends nothing to the table.
            if (selectedItem.equals(set.combo)) {
                belongTable.recieveCombo(set.specieID);
                return;
            }
        }

    }
}
