/*
 * Moves data between the framework model in VModelMGR's VModel and the row Vectors of the four
 * framework editor tables, and writes edited names back. The model is read together with
 * MainPanel's shared players, reaction equations and canvas symbols. Each get...TableData method
 * builds one Vector per row, sized to that table's COL_NAMES and filled by column index. The
 * setTo... methods take rows in the same layout, find the model object by the id column and rename
 * it. getSpecieTableData filters players through isBFWSymbol, which calls hasNonDummyReference,
 * and fills its link column from getInnerLinkStr. Column indexes in getters and setters must stay
 * in step.
 */
package jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.misc;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.FrameWorkEditorMGR;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.DomainElementTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.SpecieTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualNodeTable;
import jp.co.melrodex.bio.cadlive.swing.frameworkeditor.util.table.VirtualReactionTable;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.JunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.util.misc.StringTool;

public class FWEConverter
{
    private FrameWorkEditorMGR frameWorkEditorMGR;


    /**
     * @param frameWorkEditorMGR
     */
    public FWEConverter(FrameWorkEditorMGR frameWorkEditorMGR)
    {
        super();
        this.frameWorkEditorMGR = frameWorkEditorMGR;
    }

    /**
     * One row per domain of each divided specie, in model order. Columns: 0 additional domain id,
     * 1 index as Integer, 2 full name built from the specie id and domain name, 3 editable name, 4
     * domain class. setToDomainData matches on columns 0 and 1 and reads 3.
     */
    public Vector getDomainElementTableData()
    {
        VModel vModel = VModelMGR.instance().getVModel();
        // get all VBFWSpecie
        Vector vProteinList = vModel.getListOfVBFWSpecies();

        MainPanel.NC.getShapeCtrl().getVector();

        // A missing specie list yields an empty result rather than an exception.
        if (vProteinList == null)
        {
            vProteinList = new Vector();
        }

        Vector displayList = new Vector();

        for (int k = 0; k < vProteinList.size(); k++)
        {
            VBFWDividedSpecie protein = (VBFWDividedSpecie) vProteinList.get(k);
            Vector domainList = protein.getListOfBFWDomains();

            for (int i = 0; i < domainList.size(); i++)
            {

                // new Vector(n) only reserves capacity and has size 0, and setElementAt needs an
                // index below the size; setSize(n) first fills n nulls so any column can be
                // written.
                Vector row = new Vector(DomainElementTable.COL_NAMES.length);
                row.setSize(DomainElementTable.COL_NAMES.length);

                VBFWDomain domain = (VBFWDomain) domainList.elementAt(i);

                // add parent index (additional_domain_id)
                row.setElementAt(domain.getAdditionalDomainID(), 0);

                // set domain index
                row.setElementAt(new Integer(domain.getIndex()), 1);

                // set domain full name
                row.setElementAt(VBFWDomain.getDomainFullName(protein.getAdditionalSpecieID(), domain.getName()),
                        2);

                // set domain button name
                row.setElementAt(domain.getName(), 3);

                // set domain class
                row.setElementAt(domain.getDomainClass(), 4);

                displayList.addElement(row);
            }

        }

        return displayList;
    }

    /**
     * Runs in two passes. First, every specie reference among the products and reactants of each
     * BFW reaction goes into isBFW, keyed by additional specie id; a repeated id just overwrites,
     * since only the key is used later. Then one row is built per shared player that isBFWSymbol
     * accepts. Columns: 0 player id, 1 parsed player name, 2 BFW name, 3 material, 4 inner-link
     * summary.
     */
    public Vector getSpecieTableData()
    {
        Vector vplayerList = MainPanel.commPlayer;
        VModel vModel = VModelMGR.instance().getVModel();

        Vector vReactionList = vModel.getListOfVBFWReactions();
        Hashtable isBFW = new Hashtable();

        for (int i = 0; i < vReactionList.size(); i++)
        {
            VBFWReaction vReaction = (VBFWReaction) vReactionList.get(i);

            Vector vv = vReaction.getListOfProducts();
            for (int j = 0; j < vv.size(); j++)
            {
                ReferenceIF re = (ReferenceIF) vv.get(j);
                if (re.getReferenceType() == ReferenceIF.SPECIE_TYPE)
                {
                    VSpecieReference ref = (VSpecieReference) re;
                    isBFW.put(ref.getAdditionalSpecieID(), ref);
                }
            }

            vv = vReaction.getListOfReactants();
            for (int j = 0; j < vv.size(); j++)
            {
                ReferenceIF re = (ReferenceIF) vv.get(j);
                if (re.getReferenceType() == ReferenceIF.SPECIE_TYPE)
                {
                    VSpecieReference ref = (VSpecieReference) re;
                    isBFW.put(ref.getAdditionalSpecieID(), ref);
                }
            }

        }

        // A null shared player list yields an empty result.
        if (vplayerList == null)
        {
            vplayerList = new Vector();
        }

        Vector displayList = new Vector(vplayerList.size());

        for (int i = 0; i < vplayerList.size(); i++)
        {

            Vector row = new Vector(SpecieTable.COL_NAMES.length);
            row.setSize(SpecieTable.COL_NAMES.length);
            VPlayer player = (VPlayer) vplayerList.elementAt(i);

            // Rejected players are skipped, so the result can hold fewer rows than its initial
            // capacity.
            if (isBFWSymbol(player.getPlayer_id(), isBFW) == false) continue;

            // set player id
            row.setElementAt(player.getPlayer_id(), 0);

            // set player name
            row.setElementAt(StringTool.parseString(player.getPlayerName()), 1);

            // set BFW name
            if (player.getBFWName() == null || player.getBFWName().equals(""))
            {
                // With no BFW name set, column 2 shows the raw player name, while column 1 holds
                // the parseString form. If the row is written back, setToVirtualSpecieData stores
                // this name as the BFW name, with spaces replaced by underscores.
                row.setElementAt(player.getPlayerName(), 2);
            }
            else
            {
                row.setElementAt(player.getBFWName(), 2);
            }

            // set material
            row.setElementAt(player.getMaterial(), 3);
            // Empty string when the player has no junction or binding symbol on the canvas or no
            // inner-link entry.
            row.setElementAt(getInnerLinkStr(player.getPlayer_id()), 4);

            displayList.addElement(row);
        }

        return displayList;
    }

    // geting data for JTable
    public Vector getVirtualNodeTableData()
    {
        VModel vModel = VModelMGR.instance().getVModel();
        // get all VBFWNode
        Vector vNodeList = vModel.getListOfVBFWNodes();

        // Holds names already shown for nodes of class virtual_text_option or
        // virtual_small_molecule. Only the first valid node with a given name in those two classes
        // gets a row; for example, two valid virtual_small_molecule nodes both named X give one
        // row, for the earlier one in list order. Nodes of other classes are never merged.
        Hashtable nameTable = new Hashtable();

        if (vNodeList == null)
        {
            vNodeList = new Vector();
        }

        Vector displayList = new Vector(vNodeList.size());

        for (int i = 0; i < vNodeList.size(); i++)
        {

            Vector row = new Vector(VirtualNodeTable.COL_NAMES.length);
            row.setSize(VirtualNodeTable.COL_NAMES.length);
            VBFWNode node = (VBFWNode) vNodeList.elementAt(i);
            // Invalid nodes are skipped before the name check, so an invalid node never hides a
            // later valid node with the same name.
            if (node.getIsValid() == false) continue;

            if (node.getNodeClass().equals("virtual_text_option") || node.getNodeClass().equals("virtual_small_molecule"))
            {
                if (nameTable.get(node.getName()) != null)
                {
                    continue;
                }
            }

            row.setElementAt(node.getAdditionalNodeID(), 0);
            row.setElementAt(node.getName(), 1);
            row.setElementAt(node.getNodeClass(), 2);

            displayList.addElement(row);
            if (node.getNodeClass().equals("virtual_text_option") || node.getNodeClass().equals("virtual_small_molecule"))
            {
                // The name is recorded only after its row is added, so the first occurrence is
                // always kept.
                nameTable.put(node.getName(), node.getName());
            }
        }

        return displayList;
    }

    /**
     * One row per valid BFW reaction that has a matching entry in MainPanel.commREquation, found
     * by additional reaction id. A reaction with no matching equation gets no row. Columns: 0
     * reaction id taken from the equation, 1 equation text, 2 reaction type.
     */
    public Vector getVirtualReactionTableData()
    {
        VModel vModel = VModelMGR.instance().getVModel();

        // get all VBFWReactions
        Vector vReactionList = vModel.getListOfVBFWReactions();
        if (vReactionList == null)
        {
            vReactionList = new Vector();
        }

        Vector displayList = new Vector(vReactionList.size());

        for (int i = 0; i < vReactionList.size(); i++)
        {

            Vector row = new Vector(VirtualReactionTable.COL_NAMES.length);
            row.setSize(VirtualReactionTable.COL_NAMES.length);

            VBFWReaction reaction = (VBFWReaction) vReactionList.elementAt(i);

            if (reaction.getIsValid() == false) continue;

            VReactionEquation vReactionEquation = VReactionEquation.getVReactionEquation(MainPanel.commREquation,
                    reaction.getAdditionalReactionID(), "");

            if (vReactionEquation != null)
            {
                row.setElementAt(vReactionEquation.getReaction_id(), 0);
                row.setElementAt(vReactionEquation.getReactionEquation(), 1);
                row.setElementAt(reaction.getReactionType(), 2);

                displayList.addElement(row);
            }
        }

        return displayList;
    }

    /**
     * For each row, the species are searched in order for a domain whose additional domain id
     * equals column 0 and whose index equals column 1, and that domain is renamed from column 3.
     * Column 1 must hold an Integer, as getDomainElementTableData puts there, or the cast fails. A
     * name that is non-blank after parseString has spaces replaced, so "my domain" becomes
     * "my_domain"; a blank name sets the old name back, leaving it unchanged.
     */
    public void setToDomainData(Vector dataList)
    {
        VModel vModel = VModelMGR.instance().getVModel();
        Vector vProteinList = vModel.getListOfVBFWSpecies();

        boolean hit = false;

        for (int i = 0; i < dataList.size(); i++)
        {
            Vector row = (Vector) dataList.elementAt(i);

            for (int j = 0; j < vProteinList.size(); j++)
            {

                VBFWDividedSpecie protein = (VBFWDividedSpecie) vProteinList.get(j);
                Vector domainList = protein.getListOfBFWDomains();

                // Reset for each specie; once a match sets it, the outer break ends the search for
                // this row, so only the first matching domain is renamed.
                hit = false;

                for (int l = 0; l < domainList.size(); l++)
                {
                    VBFWDomain domain = (VBFWDomain) domainList.elementAt(l);

                    if (domain.getAdditionalDomainID().equals((String) row.elementAt(0)) == true
                            && domain.getIndex() == ((Integer) row.elementAt(1)).intValue())
                    {

                        String oldDomainName = domain.getName();
                        String name = (String) row.elementAt(3);

                        // null check , space check
                        if (StringTool.parseString(name).length() != 0)
                        {
                            // change space -> '_'
                            name = StringTool.replaceString(name, " ", "_");
                            domain.setName(name);
                        }
                        else
                        {
                            // recover data
                            domain.setName(oldDomainName);
                        }

                        hit = true;
                        break;
                    }
                }

                if (hit == true)
                {
                    break;
                }

            }
        }

    }

    /**
     * Matches column 0 against the ids of the shared players and sets the first match's BFW name
     * from column 2. Spaces become underscores, and a blank name keeps the old BFW name. Rows with
     * no matching player are ignored.
     */
    public void setToVirtualSpecieData(Vector dataList)
    {

        for (int i = 0; i < dataList.size(); i++)
        {
            Vector row = (Vector) dataList.elementAt(i);

            for (int j = 0; j < MainPanel.commPlayer.size(); j++)
            {
                VPlayer vplayer = (VPlayer) MainPanel.commPlayer.elementAt(j);

                if (vplayer.getPlayer_id().equals(row.elementAt(0)) == true)
                {
                    String oldPlayerName = vplayer.getBFWName();
                    String name = (String) row.elementAt(2);

                    if (StringTool.parseString(name).length() != 0)
                    {
                        name = StringTool.replaceString(name, " ", "_");
                        vplayer.setBFWName(name);
                    }
                    else
                    {
                        vplayer.setBFWName(oldPlayerName);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Matches column 0 against additional node ids and renames the first match from column 1, with
     * the same underscore and blank-name rules as the other setters. No validity check is made
     * here. Nodes left out of the table as same-named duplicates keep their old names.
     */
    public void setToVirtualNodeData(Vector dataList)
    {

        VModel vModel = VModelMGR.instance().getVModel();
        // get all VBFWNode
        Vector vNodeList = vModel.getListOfVBFWNodes();

        for (int i = 0; i < dataList.size(); i++)
        {
            Vector row = (Vector) dataList.elementAt(i);
            for (int j = 0; j < vNodeList.size(); j++)
            {
                VBFWNode node = (VBFWNode) vNodeList.elementAt(j);

                if (node.getAdditionalNodeID().equals((String) row.elementAt(0)) == true)
                {
                    String oldNodeName = node.getName();
                    String name = (String) row.elementAt(1);
                    if (StringTool.parseString(name).length() != 0)
                    {
                        name = StringTool.replaceString(name, " ", "_");
                        node.setName(name);
                    }
                    else
                    {
                        // recover data
                        node.setName(oldNodeName);
                    }

                    break;
                }
            }

        }

    }

    /**
     * Builds the text for the specie table's link column. Only a junction, binding or chemical
     * binding symbol on the canvas whose id equals vPlayerID, and that has an inner-link entry,
     * adds anything. Each linked node adds its name and each linked specie adds its player's name,
     * joined by "  //  ". References whose node or player cannot be found are skipped. Example:
     * node A, a missing specie, node B gives "A  //  B".
     */
    public String getInnerLinkStr(String vPlayerID)
    {

        String innerLinkStr = "";
        VModel vModel = VModelMGR.instance().getVModel();

        Vector v = MainPanel.NC.getShapeCtrl().getVector();

        for (int i = 0; i < v.size(); i++)
        {
            SymbolIf symbol = (SymbolIf) v.get(i);

            if ((symbol instanceof JunctionPlayer || symbol instanceof BindingSymbol || symbol instanceof BindingChemSymbol)
                    && symbol.getID().equals(vPlayerID) == true)
            {
                vModel = VModelMGR.instance().getVModel();

                VBFWInnerLink link = vModel.getTableOfVBFWInnerLinks(vPlayerID);

                if (link != null)
                {
                    int count = 0;

                    for (int j = 0; j < link.getLinkedReferenceSize(); j++)
                    {
                        ReferenceIF re = link.getLinkedReference(j);

                        // 6: linked node reference, 7: linked specie reference
                        if (re.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE)
                        {
                            VBFWLinkedNodeReference nRe = (VBFWLinkedNodeReference) re;
                            VBFWNode node = VBFWNode.getVBFWNode(vModel.getListOfVBFWNodes(), nRe.getAdditionalNodeID());

                            if (node == null)
                            {
                                continue;
                            }

                            // count++ > 0 compares the value before the increment, so the first
                            // name appended gets no separator; skipped references never reach
                            // this, so they leave no empty slot.
                            innerLinkStr += (count++ > 0 ? "  //  " : "") + node.getName();
                        }
                        else if (re.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE)
                        {
                            VBFWLinkedSpecieReference sRe = (VBFWLinkedSpecieReference) re;
                            VPlayer vPlayer = VPlayer.getVPlayer(sRe.getAdditionalSpecieID(), MainPanel.commPlayer);

                            if (vPlayer == null)
                            {
                                continue;
                            }

                            innerLinkStr += (count++ > 0 ? "  //  " : "") + vPlayer.getPlayerName();
                        }

                    }
                }
            }
        }

        return innerLinkStr;
    }

    /**
     * An unknown id falls back to the name of a newly constructed VPlayer instead of returning
     * null.
     */
    public String getEquivalanceName(String id)
    {
        VPlayer player = VPlayer.getVPlayer(id, MainPanel.commPlayer);
        if (player == null)
        {
            player = new VPlayer();
        }
        return player.getPlayerName();
    }

    /**
     * Tests, in this order: the id is a BFW specie; a junction or binding symbol with that id is
     * on the canvas and passes hasNonDummyReference; the id is a key of isBFW. The first test that
     * holds returns true.
     */
    public boolean isBFWSymbol(String vPlayerID, Hashtable isBFW)
    {
        // get all VBFWSpecie
        VModel vModel = VModelMGR.instance().getVModel();
        Vector vSpecieList = vModel.getListOfVBFWSpecies();
        Vector v = MainPanel.NC.getShapeCtrl().getVector();

        for (int i = 0; i < vSpecieList.size(); i++)
        {

            VBFWDividedSpecie specie = (VBFWDividedSpecie) vSpecieList.get(i);

            if (specie.getAdditionalSpecieID().equals(vPlayerID) == true)
            {
                return true;
            }
        }

        for (int i = 0; i < v.size(); i++)
        {
            SymbolIf symbol = (SymbolIf) v.get(i);

            // The && short-circuits, so the inner-link table is looked up only for a matching
            // symbol type and id.
            if ((symbol instanceof JunctionPlayer || symbol instanceof BindingSymbol || symbol instanceof BindingChemSymbol)
                    && symbol.getID().equals(vPlayerID) == true && hasNonDummyReference(vPlayerID))
            {
                return true;
            }
        }

        // isBFW is filled by getSpecieTableData from BFW reaction references, so a specie that
        // only takes part in a BFW reaction passes here.
        if (isBFW.get(vPlayerID) != null)
        {
            return true;
        }

        return false;
    }
    
    /**
     * Returns true when the inner-link entry for id holds at least one reference that is not a
     * VBFWLinkedDummyReference. It returns false when there is no entry, when the entry is empty,
     * or when every reference is a dummy. The loop counts all references, but only whether the
     * count is above zero matters.
     */
    public boolean hasNonDummyReference(String id) {
        VModel vModel = VModelMGR.instance().getVModel();
        VBFWInnerLink link = vModel.getTableOfVBFWInnerLinks(id);
        
        if ( link == null ) {
            return false;
        }
        
        int count = 0;
        for (int i = 0 ; i < link.getLinkedReferenceSize() ; i++ ) {
            ReferenceIF reference = link.getLinkedReference(i);
            if (!(reference instanceof VBFWLinkedDummyReference)) {
                count++;
            }
        }
        
        if (count > 0) {
            return true;
        }
        
        return false;
    }
}
