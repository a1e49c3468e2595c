/*
 * Converts the virtual-symbol vectors of a drawing into one Model made of XML domain objects:
 * players, reactions, regulators, reaction equations, line statuses, layouts, colours, whiteboxes,
 * and the BFW domain, node, reaction and inner-link lists. A caller builds it with a file name,
 * then calls the public set methods, and later steps read what earlier ones put into the model. So
 * species must be set before reactions so references can be remapped, and reactions before
 * whiteboxes. BFW divided species come before BFW reactions, BFW reactions before BFW nodes and
 * inner links, and all of them before whiteboxes. Most species, reactions and BFW items are kept
 * only when a reaction equation covers them, and duplicate small molecules or virtual nodes are
 * folded onto one ID by name, class and compartment. Four fields carry state between steps:
 * modifier reactions by equation reaction ID, merged node IDs, node keys dropped with their
 * reactions, and virtual reactions queued for a second check.
 */
package jp.co.melrodex.bio.cadlive.util;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomain;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWDomainReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWInnerLink;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWNode;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWNodeReference;
import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Panel;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.ReferenceIF;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWDomain;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWInnerLink;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWNode;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredBFWReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredModifier;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredSpecie;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredWhitebox;
import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.cadlive.XML.domain.Whitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVWhitebox;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDividedSpecie;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomain;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWDomainReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWInnerLink;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedDummyReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWLinkedSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNode;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWNodeReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VCellularLayout;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPanelInformation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecieReference;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.NumericTool;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * Holds one Model being filled plus the lookup tables the build steps share; nothing here clears
 * the model or the tables, so an instance serves a single conversion.
 */
public class BuildModel
{
    /**
     * The model under construction; every set method adds to it, and the existence checks
     * (isExistSpecie, isExistNode, isExistDomain, getWhitebox) answer by scanning what earlier
     * steps already put here.
     */
    private Model model;
    
    /**
     * Maps a reaction equation's reaction ID string to the Reaction that addReaction built around
     * one of that reaction's modifiers; addStoredReaction looks whitebox reaction IDs up here, and
     * a hit makes it store the whole reaction group instead of a single ID.
     */
    private Hashtable storedReactionTable;
    
    /**
     * Maps an Integer BFW node ID to the Integer ID of the node its group was merged into by
     * setBFWNodes; the representative maps to itself, which stops later members of the group from
     * being built again, and addStoredBFWNode uses it to rewrite whitebox node IDs.
     */
    private Hashtable sameNodeTable;
    /**
     * Node keys recorded when the reactions producing those nodes were rejected or removed;
     * setRemoveReactions keys by the reference's additional node ID, removeNode and
     * removeReactions by "nd" plus the number, and addStoredBFWNode leaves out any whitebox node
     * whose additional ID is found here.
     */
    private Hashtable notExistNodeTable;
    
    /**
     * Virtual BFW reactions that failed the five-argument isExistEquation check, in the order they
     * failed; the second phase of setBFWReactions reads this list.
     */
    private Vector notExistVirtualReactions;
    
    public Model getModel()
    {
        return model;
    }
    
    
    /**
     * Leaves the model and every table null; setModel throws "model is null" on an instance built
     * this way.
     */
    public BuildModel()
    {
        
    }
    
    /**
     * Creates the Model from the file name and empty tables; the tables then live as long as this
     * builder and are read across later set calls.
     */
    public BuildModel(String xmlFileName)
    {
        this();
        model = new Model(xmlFileName);
        this.storedReactionTable = new Hashtable();
        this.sameNodeTable = new Hashtable();
        this.notExistVirtualReactions = new Vector();
        this.notExistNodeTable = new Hashtable();
    }
    
    /**
     * maxReactionNumberを取得する
     * @param commReaction
     * @param commRegulator
     * @return
     */
    public int getMaxReactionNumber(Vector commReaction, Vector commRegulator)
    {
        // Reaction and regulator IDs share one running maximum that starts at 0, so empty vectors,
        // or IDs that all parse to 0 or less, give 0; with reactions parsing to 3 and 9 and a
        // regulator parsing to 12 the result is 12.
        int maxID = 0;
        for(int k=0; k<commReaction.size(); k++)
        {
            VReaction vReaction = (VReaction)commReaction.get(k);
            int id = CommonACCY.changeStringToInt(vReaction.getReaction_id());
            if(maxID < id) maxID = id;
        }
        
        for(int k=0; k<commRegulator.size(); k++)
        {
            VRegulator vRegulator = (VRegulator)commRegulator.get(k);
            int id = CommonACCY.changeStringToInt(vRegulator.getRegulator_id());
            if(maxID < id) maxID = id;
        }
        
        return maxID;
    }
    
    /**
     * Biological Processを取得する
     * @param biologicalProcess
     * @throws Exception
     */
    public void setModel(VBiologicalProcess biologicalProcess)
    throws Exception
    {
        // Both checks run before anything is written, so a rejected call leaves the model's name
        // and info unchanged.
        if(model==null)
            throw new Exception("model is null");
        
        if(biologicalProcess==null)
            throw new Exception("VBiologicalProcess is null");
        
        model.setName(biologicalProcess.getBiologicalProcessName());
        model.setModelInfo(biologicalProcess.getAnnotation());
    }
    
    /**
     * パネル情報を設定する
     * @param panelInformation
     * @throws Exception
     */
    public void setPanel(VPanelInformation panelInformation)
    throws Exception
    {
        // パネル情報はなくてもよい
        if(panelInformation==null)
            return;
        
        // The panel size is taken from the expand value and the magnification from its own field,
        // each converted to int by CommonACCY.
        Panel panel = new Panel();
        panel.setSize(CommonACCY.changeStringToInt(panelInformation.getExpand()));
        panel.setMagnification(CommonACCY.changeStringToInt(panelInformation.getMagnification()));
        model.setPanel(panel);
    }
    
    /**
     * シンボルを設定する
     * @param commCInformation
     * @throws Exception
     */
    public void setSymbols(Vector commCInformation)
    throws Exception
    {
        // A null colour list is allowed and adds no symbols, unlike setCompartments, which throws
        // on null.
        if(commCInformation==null)
            return;
        
        for(int k=0; k<commCInformation.size(); k++)
        {
            VColorInfomation vColorInfomation = (VColorInfomation)commCInformation.get(k);
            
            // Colour number "1" expands into four symbols, DNA_gene, DNA_enhancer, DNA_promoter
            // and DNA_others, all with the same RGB; every other number yields one symbol whose
            // class VSTranslator derives from the number with an empty classification, so entries
            // numbered "1" and "2" give five symbols.
            if("1".equals(vColorInfomation.getPlayerColor_no()))
            {
                Symbol symbol = new Symbol();
                symbol.setSpecieClass("DNA_gene");
                symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
                symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
                symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
                model.addListOfSymbols(symbol);
                
                symbol = new Symbol();
                symbol.setSpecieClass("DNA_enhancer");
                symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
                symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
                symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
                model.addListOfSymbols(symbol);
                
                symbol = new Symbol();
                symbol.setSpecieClass("DNA_promoter");
                symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
                symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
                symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
                model.addListOfSymbols(symbol);
                
                symbol = new Symbol();
                symbol.setSpecieClass("DNA_others");
                symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
                symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
                symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
                model.addListOfSymbols(symbol);
            }
            else
            {
                Symbol symbol = new Symbol();
                symbol.setSpecieClass(VSTranslator.getSpecieClass(vColorInfomation.getPlayerColor_no(), ""));
                symbol.setR(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_R()));
                symbol.setG(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_G()));
                symbol.setB(CommonACCY.changeStringToInt(vColorInfomation.getPlayerColor_B()));
                model.addListOfSymbols(symbol);
            }
        }
    }
    
    /**
     * コンパートメントを設定する
     * @param commCLayout
     * @throws Exception
     */
    public void setCompartments(Vector commCLayout)
    throws Exception
    {
        // Unlike the colour and panel steps, a missing layout list is an error here.
        if(commCLayout == null)
            throw new Exception("commCLayout is null");
        
        // Layouts are grouped into compartments by resolved name: the first layout with a name
        // creates the Compartment, and every layout, including that first one, becomes a
        // SubCompartment whose ID is its 1-based position k+1 in commCLayout; two layouts numbered
        // "2" at positions 0 and 1 give one cytoplasm compartment with sub-compartments 1 and 2.
        for(int k=0; k<commCLayout.size(); k++)
        {
            VCellularLayout vCellularLayout = (VCellularLayout)commCLayout.get(k);
            
            // The compartment list is re-read on each pass, so a compartment added for an earlier
            // layout is found by later layouts with the same name.
            Vector vCompartment = this.model.getListOfCompartments();
            boolean match = false;
            for(int h=0; h<vCompartment.size(); h++)
            {
                Compartment comp = (Compartment)vCompartment.get(h);
                if(getCompartmentName(vCellularLayout).equals(comp.getName()))
                {
                    addSubCompartment(vCellularLayout, comp, k+1);
                    match = true;
                    break;
                }
            }
            // No compartment matched, so the new one is filled and given its first sub-compartment
            // before it is appended to the model.
            if(match==false)
            {
                Compartment compartment = new Compartment();
                addCompartment(vCellularLayout, compartment);
                addSubCompartment(vCellularLayout, compartment, k+1);
                model.addListOfCompartments(compartment);
            }
        }
    }
    
    /**
     * コンパートメントを追加する
     * @param vCellularLayout
     * @param compartment
     */
    private void addCompartment(VCellularLayout vCellularLayout, Compartment compartment)
    throws Exception
    {
        // Uses the same name resolution as the matching loop in setCompartments, so the stored
        // name is exactly what later layouts compare against.
        compartment.setName(getCompartmentName(vCellularLayout));
        
        // The volume is kept only when NumericTool accepts it as a double; anything else is stored
        // as an empty string rather than rejected.
        if(!NumericTool.isDouble(vCellularLayout.getVolume()))
        {
            compartment.setVolume("");
        }
        else
        {
            compartment.setVolume(vCellularLayout.getVolume());
        }
        
        // Colour comes only from the first layout of a name; later layouts with the same name add
        // sub-compartments but leave the RGB as it is.
        compartment.setR(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_R()));
        compartment.setG(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_G()));
        compartment.setB(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_B()));
    }
    
     /**
     * コンパートメントの名前を取得する
     * @param vCellularLayout
     * @return
     */
    private String getCompartmentName(VCellularLayout vCellularLayout)
    {
        if(getCompartmentName(vCellularLayout.getCellularLayout_no()) == null)
        {
            String name = vCellularLayout.getCellularLayout();
            for(int k=0; k<name.length(); k++)
            {
                if(name.charAt(k)=='.')
                    return name.substring(k+1);
            }
        }
        else
        {
            // Numbers "1" to "8" map to fixed names; number "9" takes the text after the first dot
            // of the layout string, so "cell.vacuole" gives "vacuole", and when there is no dot or
            // the number is outside 1 to 9 the full layout string is returned at the end.
            String layoutNo = vCellularLayout.getCellularLayout_no();
            if(layoutNo.equals("1"))
                return "environment";
            else if(layoutNo.equals("2"))
                return "cytoplasm";
            else if(layoutNo.equals("3"))
                return "nucleoplasm";
            else if(layoutNo.equals("4"))
                return "ER";
            else if(layoutNo.equals("5"))
                return "mitochondria";
            else if(layoutNo.equals("6"))
                return "golgi";
            else if(layoutNo.equals("7"))
                return "chloroplast";
            else if(layoutNo.equals("8"))
                return "membrane";
            
            else if(layoutNo.equals("9"))
            {
                String name = vCellularLayout.getCellularLayout();
                for(int k=0; k<name.length(); k++)
                {
                    if(name.charAt(k)=='.')
                        return name.substring(k+1);
                }
            }
        }
        return vCellularLayout.getCellularLayout();
    }
    
    /**
     * コンパートメントの名前を取得する
     * @param layoutNo
     * @return
     */
    private String getCompartmentName(String layoutNo)
    {
        // Maps "1" to "8" to the same fixed names as the layout overload and returns an empty
        // string for anything else, including "9"; callers use it for sub-compartment names and
        // for the compartment a player is compared in.
        if(layoutNo.equals("1"))
            return "environment";
        else if(layoutNo.equals("2"))
            return "cytoplasm";
        else if(layoutNo.equals("3"))
            return "nucleoplasm";
        else if(layoutNo.equals("4"))
            return "ER";
        else if(layoutNo.equals("5"))
            return "mitochondria";
        else if(layoutNo.equals("6"))
            return "golgi";
        else if(layoutNo.equals("7"))
            return "chloroplast";
        else if(layoutNo.equals("8"))
            return "membrane";
        else
            return "";
    }
    
    /**
     * サブ・コンパートメントを追加する
     * @param vCellularLayout
     * @param compartment
     * @param cnt
     */
    private void addSubCompartment(VCellularLayout vCellularLayout, Compartment compartment, int cnt)
    throws Exception
    {
        // The sub-compartment takes the caller's counter as ID, the category string as is, and
        // centre cx/cy, h, l and w converted to int.
        SubCompartment subCompartment = new SubCompartment();
        subCompartment.setID(cnt);
        subCompartment.setCat(vCellularLayout.getCellularLayout_cat());
        subCompartment.setCX(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_cx()));
        subCompartment.setCY(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_cy()));
        subCompartment.setH(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_h()));
        subCompartment.setL(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_l()));
        subCompartment.setW(CommonACCY.changeStringToInt(vCellularLayout.getCellularLayout_w()));
        // The name comes from the number-only mapping, so a custom layout numbered "9" gets an
        // empty sub-compartment name while its parent compartment carries the text after the dot.
        subCompartment.setName(getCompartmentName(vCellularLayout.getCellularLayout_no()));
        
        compartment.addSubCompartment(subCompartment);
    }
    
    /**
     * Speciesを設定する
     * @param commPlayer
     * @throws Exception
     */
    public void setSpecies(Vector commPlayer, Vector commReaction, Vector commRegulator, Vector commREquation)
    throws Exception
    {
        // A player becomes a Specie only when isExistSpecie finds no duplicate already in the
        // model and isExistEquation finds a reaction equation covering one of its connections.
        if(commPlayer == null)
            throw new Exception("commPlayer is null");
        
        // The first pass adds every non-complex player; complexes wait for the second pass because
        // setListOfElements builds their element references through isRecorded, which can only
        // remap an element to a Specie already in the model.
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer player = (VPlayer)commPlayer.get(k);
            if(!player.getMaterial().equals("complex") &&
               !player.getMaterial().equals("modifier_complex") &&
               !isExistSpecie(commReaction, player) && 
               isExistEquation(commREquation, player))
            {
                Specie specie = new Specie();
                
                addSpecie(commPlayer, commRegulator, player, specie);
                this.model.addListOfSpecies(specie);
            }
        }
        
        /* complexを処理する */
        for(int k=0; k<commPlayer.size(); k++)
        {
            // Second pass: complexes and modifier complexes, filtered by the same duplicate and
            // equation tests as the first pass.
            VPlayer player = (VPlayer)commPlayer.get(k);
            if((player.getMaterial().equals("complex") ||
               player.getMaterial().equals("modifier_complex")) &&
               !isExistSpecie(commReaction, player) && 
               isExistEquation(commREquation, player))
            {
                Specie specie = new Specie();
                
                addSpecie(commPlayer, commRegulator, player, specie);
                this.model.addListOfSpecies(specie);
            }
        }
    }
    
    /**
     * 既にSpecieが存在するか調べる
     * @param commReaction
     * @param vPlayer
     * @return
     */
    private boolean isExistSpecie(Vector commReaction, VPlayer vPlayer)
    {
        // Only small molecules and text options are ever treated as duplicates; any other material
        // returns false here and is always added.
        if(!vPlayer.getMaterial().equals("small_molecule") &&  !vPlayer.getMaterial().equals("text_option"))
            return false;
        
        // A player whose auto-material flag is the string "true" is never merged with an existing
        // species.
        if("true".equals(vPlayer.getMaterial_auto()))
            return false;
        
        Vector vPlayerReaction = vPlayer.getReaction_id();
        Vector vPlayerToptag = vPlayer.getTopTag();
        
        // The reaction and tag vectors are read at the same index, so they must be parallel; a
        // player that is a PreReaction of a transport or option_transport reaction is kept as its
        // own species.
        for(int k=0; k<vPlayerReaction.size(); k++)
        {
            String reactionID = (String)vPlayerReaction.get(k);
            String toptag = (String)vPlayerToptag.get(k);
            
            if(toptag.equals("PreReaction"))
            {
                String attribute = checkReactionAttribute(commReaction, reactionID);
                if(attribute.equals("transport") || attribute.equals("option_transport"))
                    return false;
            }
        }
        
        // Otherwise a species already in the model with the same name, a class equal to the
        // player's raw material string, and the same compartment ignoring case makes this player a
        // duplicate; the player side uses the fixed name for its component number, the species
        // side the name stored on the species.
        String compartment = getCompartmentName(vPlayer.getCellularComponent_no());
        
        Vector vSpecie = model.getListOfSpecies();
        for(int k=0; k<vSpecie.size(); k++)
        {
            Specie specie = (Specie)vSpecie.get(k);
            
            String comp1 = compartment.toUpperCase();
            String comp2 = specie.getCompartment().toUpperCase();
            
            if(specie.getName().equals(vPlayer.getPlayerName()) &&
               specie.getSpecieClass().equals(vPlayer.getMaterial()) &&
               comp1.equals(comp2))
                return true;
        }
        
        return false;
    }
    
    private boolean isExistEquation(Vector commREquation, VPlayer vPlayer)
    {
        // A null player is never covered by an equation.
        if(vPlayer==null)
            return false;
        
        Vector vPlayerReaction = vPlayer.getReaction_id();
        Vector vPlayerToptag = vPlayer.getTopTag();
        Vector vPlayerRegulator = vPlayer.getRegulator_id();
        
        // The reaction, regulator and tag vectors are read at the same index; for a tag other than
        // PreReaction, AfterReaction or ModifierComplex the equation must match both reaction and
        // regulator ID, while for those three tags any equation of the reaction counts, and the
        // first covered connection returns true.
        for(int k=0; k<vPlayerReaction.size(); k++)
        {
            String reaction_id = (String)vPlayerReaction.get(k);
            String regulator_id = (String)vPlayerRegulator.get(k);
            String toptag = (String)vPlayerToptag.get(k);
            
            if(!"PreReaction".equals(toptag) &&
                !"AfterReaction".equals(toptag) &&
                !"ModifierComplex".equals(toptag))
            {
                VReactionEquation vRe = VReactionEquation.getVReactionEquation(commREquation, reaction_id, regulator_id);
                if(vRe==null)
                    continue;
                return true;
            }
            else
            {
                 Vector vRe = VReactionEquation.getVReactionEquationList(commREquation, reaction_id);
                 if(vRe==null || vRe.size()<=0)
                    continue;
                 return true;
            }
        }
        
        return false;
    }
    
    /**
     * Specieを追加する
     * @param commPlayer
     * @param commRegulator
     * @param vPlayer
     * @param specie
     * @throws Exception
     */
    private void addSpecie(Vector commPlayer, Vector commRegulator, VPlayer vPlayer, Specie specie)
    throws Exception
    {
        // The species ID is parsed from the full player ID; compartment is the player's component
        // name, and decomposition, steady-state initial amount and mass balance are copied as
        // strings.
        specie.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id()));
        specie.setCompartment(vPlayer.getCellularComponent());
        specie.setDecomposition(vPlayer.getPlayer_decomposition());
        specie.setInitialAmount(vPlayer.getPlayer_stedystate());
        
        // Text options are always visible; other players are hidden only when both location
        // coordinates are negative, so x=-1, y=20 stays visible while x=-1, y=-1 is hidden.
        if(vPlayer.getMaterial().equals("text_option"))
        {
            specie.setIsVisible(true);
        }
        else if(CommonACCY.changeStringToInt(vPlayer.getLocation_x()) < 0 &&
                    CommonACCY.changeStringToInt(vPlayer.getLocation_y()) < 0 )
        {
            specie.setIsVisible(false);
        }
        else
        {
            specie.setIsVisible(true);
        }
        specie.setMassBalance(vPlayer.getPlayer_massBalance());
        specie.setName(vPlayer.getPlayerName());
        specie.setBFWName(vPlayer.getBFWName());
        
        // The class comes from VSTranslator using material number and classification, not the raw
        // material string, and that translated class decides just below whether element references
        // are built.
        specie.setSpecieClass(VSTranslator.getSpecieClass(vPlayer.getMaterial_no(), vPlayer.getMaterial_classification()));
        specie.setTotalAmount(vPlayer.getPlayer_change());
        
        if(specie.getSpecieClass().equals("complex") || specie.getSpecieClass().equals("modifier_complex"))
            setListOfElements(commPlayer, commRegulator, vPlayer, specie);    
    }
    
    /**
     * complexを構成するSpecie情報を設定する
     * @param commPlayer
     * @param commRegulator
     * @param vPlayer
     * @param specie
     * @throws Exception
     */
    private void setListOfElements(Vector commPlayer, Vector commRegulator, VPlayer vPlayer, Specie specie)
    throws Exception
    {
        // Walks the complex's connections in order and acts only on the first AfterReaction or
        // ModifierComplex tag it meets, then returns, so later connections never add elements.
        Vector vConnectReactions = vPlayer.getReaction_id();
        Vector vConnectToptags = vPlayer.getTopTag();
        
        for(int k=0; k<vConnectReactions.size(); k++)
        {
            String reaction_id = (String)vConnectReactions.get(k);
            String toptag = (String)vConnectToptags.get(k);
            
            // A complex produced by a reaction is made of that reaction's reactants: each
            // PreReaction player becomes an element with its stoichiometry and location, remapped
            // by isRecorded to an existing species ID when one matches.
            if(toptag.equals("AfterReaction"))
            {
                Vector playerList = getPreConnectPlayer(commPlayer, reaction_id);
                
                for(int h=0; playerList!=null && h<playerList.size(); h++)
                {
                    VPlayer player = (VPlayer)playerList.get(h);
                    
                    SpecieReference specieReference = new SpecieReference();
                    specieReference.setSpecieID(CommonACCY.changeStringToInt(player.getPlayer_id()));
                    specieReference.setStoichiometry(getStoichiometry(player, reaction_id));
                    specieReference.setCX(CommonACCY.changeStringToInt(player.getLocation_x()));
                    specieReference.setCY(CommonACCY.changeStringToInt(player.getLocation_y()));
                    
                    isRecorded(specieReference, player);
                    
                    specie.addListOfElements(specieReference);
                }
                return;
            }
            else if(toptag.equals("ModifierComplex"))
            {
                // A modifier complex is made of the reaction's reactants plus the modifier player
                // of the first regulator on this reaction whose complex ID equals this player's
                // ID.
                Vector playerList = getPreConnectPlayer(commPlayer, reaction_id);
                
                for(int h=0; playerList!=null && h<playerList.size(); h++)
                {
                    VPlayer player = (VPlayer)playerList.get(h);
                    
                    SpecieReference specieReference = new SpecieReference();
                    specieReference.setSpecieID(CommonACCY.changeStringToInt(player.getPlayer_id()));
                    specieReference.setStoichiometry(getStoichiometry(player, reaction_id));
                    specieReference.setCX(CommonACCY.changeStringToInt(player.getLocation_x()));
                    specieReference.setCY(CommonACCY.changeStringToInt(player.getLocation_y()));
                    
                    isRecorded(specieReference, player);
                    
                    specie.addListOfElements(specieReference);
                }
                
                // Only the first matching regulator is used; the method returns after it whether
                // or not its modifier player was found.
                for(int h=0; h<commRegulator.size(); h++)
                {
                    VRegulator vRegulator = (VRegulator)commRegulator.get(h);
                    
                    if(reaction_id.equals(vRegulator.getReaction_id()) &&
                        vPlayer.getPlayer_id().equals(vRegulator.getRegulatorComplex_id()))
                    {
                        VPlayer player = getVPlayerForModifier(commPlayer, vRegulator.getRegulator_id());
                        if(player!=null)
                        {
                            SpecieReference specieReference = new SpecieReference();
                            specieReference.setSpecieID(CommonACCY.changeStringToInt(player.getPlayer_id()));
                            specieReference.setStoichiometry(getStoichiometry(player, reaction_id));
                            specieReference.setCX(CommonACCY.changeStringToInt(player.getLocation_x()));
                            specieReference.setCY(CommonACCY.changeStringToInt(player.getLocation_y()));
                            
                            isRecorded(specieReference, player);
                            
                            specie.addListOfElements(specieReference);
                        }
                        return;
                    }
                }
                return;
            }
        }
    }
    
    /**
     * 前に接続されているPlayerオブジェクトを取得する
     * @param commPlayer
     * @param reaction_id
     * @return
     * @throws Exception
     */
    private Vector getPreConnectPlayer(Vector commPlayer, String reaction_id)
    throws Exception
    {
        // Collects every player with a PreReaction tag on the reaction, in commPlayer order; a
        // player tagged twice for it appears twice, and the result is an empty vector, not null,
        // when there are none.
        Vector playerList = new Vector();
        
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            Vector vConnectReactions = vPlayer.getReaction_id();
            Vector vConnectToptags = vPlayer.getTopTag();
            for(int h=0; h<vConnectReactions.size(); h++)
            {
                String reactionID = (String)vConnectReactions.get(h);
                String toptag = (String)vConnectToptags.get(h);
                if(reaction_id.equals(reactionID) && toptag.equals("PreReaction"))
                    playerList.add(vPlayer);
            }
        }
        return playerList;
    }
    
    /**
     * modifierのVPlayerオブジェクトを取得する
     * @param commPlayer
     * @param regulator_id
     * @return
     */
    private VPlayer getVPlayerForModifier(Vector commPlayer, String regulator_id)
    {
        // Returns the first player in list order that carries this regulator with a Modifier tag
        // at the same index, or null when none does.
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            Vector vConnectRegulators = vPlayer.getRegulator_id();
            Vector vConnectToptags = vPlayer.getTopTag();
            for(int h=0; h<vConnectRegulators.size(); h++)
            {
                String regulatorID = (String)vConnectRegulators.get(h);
                String toptag = (String)vConnectToptags.get(h);
                if(regulator_id.equals(regulatorID) && toptag.equals("Modifier"))
                {
                    return vPlayer;
                }
            }
        }
        return null;
    }
    
    /**
     * 化学量論数を取得する
     * @param vPlayer
     * @param reaction_id
     * @return
     */
    private String getStoichiometry(VPlayer vPlayer, String reaction_id)
    throws Exception
    {
        // Uses the pre-number of the player's first connection to the reaction: "2" stays "2", an
        // empty pre-number becomes "1", and a player with no connection to the reaction also gets
        // "1".
        Vector vConnectReactions = vPlayer.getReaction_id();
        Vector vConnectPreNumbers = vPlayer.getOptionTextString_PreNumber();
        
        for(int h=0; h<vConnectReactions.size(); h++)
        {
            String reactionID = (String)vConnectReactions.get(h);
            String preNumber = (String)vConnectPreNumbers.get(h);
            if(reaction_id.equals(reactionID))
                return preNumber.equals("") ? "1" : preNumber;
        }
        
         return "1";
    }
    
    /**
     * Reactionに関する情報を設定する
     * @param commReaction
     * @param commRegulator
     * @param commPlayer
     * @param commREquation
     * @throws Exception
     */
    public void setReactions(Vector commReaction, Vector commRegulator, Vector commPlayer, Vector commREquation, Vector commLStatus)
    throws Exception
    {
        // Throws only when the reaction or regulator list is null; the player, equation and
        // line-status lists are read without a null test, so callers must pass them non-null.
        if(commReaction==null || commRegulator==null)
            throw new Exception("Vector of the arguments is null");
        
        for(int k=0; k<commReaction.size(); k++)
        {
            VReaction vReaction = (VReaction)commReaction.get(k);
          
            // Reactions with a null attribute and protein_synthesis reactions are never built
            // here; a protein_synthesis reaction is read only for its geometry when a
            // transcription borrows it in addLineLocation.
            if(vReaction.getReactionAttribute() != null && !vReaction.getReactionAttribute().equals("protein_synthesis"))
            {
                Vector vRe = VReactionEquation.getVReactionEquationList(commREquation, vReaction.getReaction_id());
                // A reaction without at least one equation is skipped, which also guarantees that
                // the firstElement call in addReaction finds an element.
                if(vRe==null || vRe.size()<1) continue;
                
                addReaction(commReaction, commPlayer, commRegulator, commREquation, commLStatus, vReaction);
            }
        }
    }
    
    /**
     * Reactionを追加する
     * @param commReaction
     * @param commPlayer
     * @param commRegulator
     * @param commREquation
     * @param vReaction
     * @throws Exception
     */
    private void addReaction(Vector commReaction, Vector commPlayer, Vector commRegulator, Vector commREquation, Vector commLStatus, VReaction vReaction)
    throws Exception
    {
        Reaction reaction = new Reaction();
        
        // This ID, parsed from the full reaction ID, is provisional: when the reaction has a
        // modifier it is replaced by the modifier's ID below.
        reaction.setReactionID(CommonACCY.changeStringToInt(vReaction.getReaction_id()));
        
        // The reaction is hidden only when all four line coordinates are negative; one
        // non-negative coordinate keeps it visible.
        if(CommonACCY.changeStringToInt(vReaction.getLineLocation_x1()) < 0 &&
            CommonACCY.changeStringToInt(vReaction.getLineLocation_x2()) < 0 &&
            CommonACCY.changeStringToInt(vReaction.getLineLocation_y1()) < 0 &&
            CommonACCY.changeStringToInt(vReaction.getLineLocation_y2()) < 0)
        {
            reaction.setIsVisible(false);
        }
        else
        {
            reaction.setIsVisible(true);
        }
        
        // The group ID drops the first two characters of the reaction ID before parsing, so "re12"
        // gives 12; setModifierRecursive rebuilds "re" plus 12 from it to look equations up again,
        // so that round trip relies on the two-character prefix.
        reaction.setGroupID(CommonACCY.changeStringToInt(vReaction.getReaction_id().substring("re".length())));
        reaction.setReactionType(vReaction.getReactionAttribute());
        reaction.setLayer(vReaction.getReaction_layer());
        
        // 変換可設定をする
        reaction.setIsConvertible(getIsConvertible(commREquation, vReaction.getReaction_id()));
        
        // This equation is a placeholder that both branches below overwrite, either with the
        // reaction's first equation or with the one matching its first modifier.
        reaction.setModifierReactionEquation(getReactionEquation(commREquation, vReaction.getReaction_id()));
        
        // Reactants and products are collected before the geometry is chosen; each SpecieReference
        // carries its own line location.
        setListOfReactants(reaction, commPlayer, commLStatus, vReaction);
        
        setListOfProducts(reaction, commPlayer, commLStatus, vReaction);
        
        // Multicomponent conversions anchor a MultiArmsReaction at the concentration point and
        // bindings at the binding point; every other type gets a plain LineLocation, which is null
        // for a transcription with no paired protein synthesis.
        if(vReaction.getReactionAttribute().equals("reversible_conversion_regarding_multicomponent") ||
           vReaction.getReactionAttribute().equals("irreversible_conversion_regarding_multicomponent"))
        {
            MultiArmsReaction multiArmsReaction = new MultiArmsReaction();
            multiArmsReaction.setCX(CommonACCY.changeStringToInt(vReaction.getConcentration_x()));
            multiArmsReaction.setCY(CommonACCY.changeStringToInt(vReaction.getConcentration_y()));
            reaction.setMultiArmsReaction(multiArmsReaction);
        }
        else if(vReaction.getReactionAttribute().equals("binding") ||
                  vReaction.getReactionAttribute().equals("binding_with_stoichiometric_changes") )
        {
            MultiArmsReaction multiArmsReaction = new MultiArmsReaction();
            multiArmsReaction.setCX(CommonACCY.changeStringToInt(vReaction.getBinding_x()));
            multiArmsReaction.setCY(CommonACCY.changeStringToInt(vReaction.getBinding_y()));
            reaction.setMultiArmsReaction(multiArmsReaction);
        }
        else
        {
            LineLocation lineLocation = addLineLocation(commReaction, commPlayer, vReaction);
            reaction.setLineLocation(lineLocation);
        }
        
        
        // Only top-level regulators (no parent) of this reaction that some player attaches with a
        // Modifier tag are returned, in commRegulator order.
        Vector vModifier = this.nextModifier(commPlayer, commRegulator, vReaction.getReaction_id(), null);     
        // Without modifiers the reaction takes the first equation's text and name; setReactions
        // already ensured that list is not empty.
        if(vModifier.size()==0)
        {
            VReactionEquation re = (VReactionEquation)VReactionEquation.getVReactionEquationList(commREquation, vReaction.getReaction_id()).firstElement();
            reaction.setModifierReactionEquation(re.getReactionEquation());
            reaction.setReactionName(re.getReaction_name());
        }
        else if(vModifier.size() > 0)
        {
            // The first modifier is attached to this reaction itself: the modifier's equation
            // replaces the placeholder, the reaction takes the modifier's ID, and it is registered
            // in storedReactionTable before its child modifiers are expanded.
            VRegulator vRegulator = (VRegulator)vModifier.get(0);
            addModifier(commReaction, commPlayer, commRegulator, reaction, vRegulator);
            VReactionEquation re = VReactionEquation.getVReactionEquation(commREquation, vReaction.getReaction_id(), vRegulator.getRegulator_id());
            reaction.setModifierReactionEquation(re.getReactionEquation());
            reaction.setReactionName(re.getReaction_name());             
            setModifierComplex(commPlayer, reaction, vRegulator);
            // From here on the reaction is identified by its modifier, so two modifiers of one
            // reaction become two reactions with distinct IDs that share the group ID taken from
            // the reaction ID.
            reaction.setReactionID(reaction.getModifier().getModifierID());
            this.storedReactionTable.put(
                    re.getReaction_id(),
                    reaction);
            setModifierRecursive(commReaction, commRegulator, commPlayer, commREquation, reaction, vRegulator );
        }
        
        if(vModifier.size() > 1)
        {
            // Each further modifier gets its own copy of the reaction from addSameClassReaction,
            // filled the same way as the first; the model receives the first modifier's chain,
            // then each copy after its own chain, and the original reaction last.
            for(int k=1; k<vModifier.size(); k++)
            {
                VRegulator vRegulator = (VRegulator)vModifier.get(k);
                Reaction sameReaction = addSameClassReaction(commREquation, reaction, vRegulator);
                addModifier(commReaction, commPlayer, commRegulator, sameReaction, vRegulator);                
                setModifierComplex(commPlayer, sameReaction, vRegulator);
                VReactionEquation re = VReactionEquation.getVReactionEquation(commREquation, vReaction.getReaction_id(), vRegulator.getRegulator_id());
                sameReaction.setModifierReactionEquation(re.getReactionEquation());
                sameReaction.setReactionName(re.getReaction_name());
                
                sameReaction.setReactionID(sameReaction.getModifier().getModifierID());
                this.storedReactionTable.put(
                      re.getReaction_id(),
                      sameReaction);
                setModifierRecursive(commReaction, commRegulator, commPlayer, commREquation, sameReaction, vRegulator );
                model.addListOfReactions(sameReaction);
            }
        }
        
        model.addListOfReactions(reaction);
    }
    
    /**
     * Takes the flag from the first equation of the reaction in list order, and false when the
     * reaction has none.
     */
    private boolean getIsConvertible(Vector commREquation, String reaction_id)
    {
        for(int k=0; k<commREquation.size(); k++)
        {
            VReactionEquation vReactionEquation = (VReactionEquation)commREquation.get(k);
            if(reaction_id.equals(vReactionEquation.getReaction_id()))
                return vReactionEquation.getIsConvertible();
        }
        
        return false;
    }
    
    /**
     * Reactantを設定する
     */
    private void setListOfReactants(Reaction reaction, Vector commPlayer, Vector commLStatus, VReaction vReaction)
    {
        // Scans every player's connections; each PreReaction tag on this reaction adds one
        // reactant, so a player tagged twice counts twice, and a null or empty pre-number means
        // stoichiometry "1".
        String reactionID = vReaction.getReaction_id();
        
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            
            Vector vPlayerReactions = vPlayer.getReaction_id();
            Vector vPlayerToptags = vPlayer.getTopTag();
            Vector vPlayerPreNumber = vPlayer.getOptionTextString_PreNumber();
            
            for(int h=0; h<vPlayerReactions.size(); h++)
            {
                String reaction_id = (String)vPlayerReactions.get(h);
                String toptag = (String)vPlayerToptags.get(h);
                String preNumber = (String)vPlayerPreNumber.get(h);
                preNumber = preNumber==null || preNumber.length()<1 ? "1" : preNumber;
                
                if(reaction_id.equals(reactionID) && toptag.equals("PreReaction"))
                {
                    SpecieReference specieReference = getSpecieReference(commLStatus, vPlayer, preNumber, vReaction);
                    // The reference is remapped to an already recorded species when one matches,
                    // so a duplicate small molecule points at the Specie that was kept.
                    isRecorded(specieReference, vPlayer);
                    reaction.addListOfReactants(specieReference);
                }
            }
        }
    }
    
    /**
     * Productを設定する
     * @param reaction
     * @param commPlayer
     * @param vReaction
     */
    private void setListOfProducts(Reaction reaction, Vector commPlayer, Vector commLStatus, VReaction vReaction)
    {
        // Mirrors setListOfReactants for AfterReaction tags, with the after-number as
        // stoichiometry and the same null or empty default of "1".
        String reactionID = vReaction.getReaction_id();
        
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            
            Vector vPlayerReactions = vPlayer.getReaction_id();
            Vector vPlayerToptags = vPlayer.getTopTag();
            Vector vPlayerAfterNumber = vPlayer.getOptionTextString_AfterNumber();
            
            for(int h=0; h<vPlayerReactions.size(); h++)
            {
                String reaction_id = (String)vPlayerReactions.get(h);
                String toptag = (String)vPlayerToptags.get(h);
                String afterNumber = (String)vPlayerAfterNumber.get(h);
                afterNumber = afterNumber==null || afterNumber.length()<1 ? "1" : afterNumber;
                
                if(reaction_id.equals(reactionID) && toptag.equals("AfterReaction"))
                {
                    SpecieReference specieReference = getSpecieReference(commLStatus, vPlayer, afterNumber, vReaction);
                    isRecorded(specieReference, vPlayer);
                    reaction.addListOfProducts(specieReference);
                }
            }
        }
    }
    
    /**
     * SpecieReferenceを取得する
     * @param vPlayer
     * @param stoichiometry
     * @return
     */
    private SpecieReference getSpecieReference(Vector commLStatus, VPlayer vPlayer, String stoichiometry, VReaction vReaction)
    {
        // Returns null when either the player or the reaction is missing.
        if(vPlayer == null || vReaction == null)
            return null;
        
        SpecieReference specieReference = new SpecieReference();
        // Unlike the other reference builders, the species ID here drops the first two characters
        // of the player ID before parsing, so "pl7" gives 7.
        specieReference.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id().substring("pl".length())));
        specieReference.setStoichiometry(stoichiometry);
        specieReference.setCX(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
        specieReference.setCY(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
     
        // Small molecules and text options always get a line built from the player's own fields;
        // other players get one only for multicomponent and binding reactions, running from the
        // reaction's anchor point, and none for any other reaction type.
        if(vPlayer.getMaterial().equals("text_option") || vPlayer.getMaterial().equals("small_molecule"))
        {
            LineLocation lineLocation = generateLineLocation(vPlayer);
            specieReference.setLineLocation(lineLocation);
        }
        else
        {
            if(vReaction.getReactionAttribute().equals("reversible_conversion_regarding_multicomponent") ||
               vReaction.getReactionAttribute().equals("irreversible_conversion_regarding_multicomponent") ||
               vReaction.getReactionAttribute().equals("binding") ||
               vReaction.getReactionAttribute().equals("binding_with_stoichiometric_changes"))
            {
                LineLocation lineLocation = generateLineLocation(vPlayer, vReaction, commLStatus);
                specieReference.setLineLocation(lineLocation);
            }
        }
        
        return specieReference;
    }
    
    /**
     * 既に記録されているSpecieに対して重複登録させない
     * @param specieReference
     * @param vPlayer
     */
    private void isRecorded(SpecieReference specieReference, VPlayer vPlayer) 
    {
        // Leaves the reference alone when its ID already belongs to a species; otherwise copies
        // the ID of the first species with the same name, translated class and case-insensitive
        // compartment, and when neither matches the ID stays as built.
        Vector vSpecie = this.model.getListOfSpecies();
        
        boolean hit = false;
        
        // specie_idが一致する場合
        for(int k=0; k<vSpecie.size(); k++)
        {
            Specie specie =(Specie)vSpecie.get(k);
            if(specieReference.getSpecieID() == specie.getSpecieID())
            {
                hit = true;
                break;
            }
        }
        if(hit==true) return;
        
        // 1.material
        // 2.material_classification
        // 3.name
        // 4.compartment
        // 上記の項目がすべて一致すれば同一のSpecieとみなす。
        String compartment = this.getCompartmentName(vPlayer.getCellularComponent_no());
        for(int k=0; k<vSpecie.size(); k++)
        {
            Specie specie =(Specie)vSpecie.get(k);
            String comp1 = compartment.toUpperCase();
            String comp2 = specie.getCompartment().toUpperCase();
            if(vPlayer.getPlayerName().equals(specie.getName()) &&
                specie.getSpecieClass().equals(VSTranslator.getSpecieClass(vPlayer.getMaterial_no(), vPlayer.getMaterial_classification())) &&
                comp1.equals(comp2))
            {
                specieReference.setSpecieID(specie.getSpecieID());
                break;
            }
        }
    }
    
    
    /**
     * 既に記録されているSpecieのspecie_idを取得する
     * @param vp
     * @return 見つからない場合はInteger.MIN_VALUE
     */
    private int isRecorded(VPlayer vp) 
    {
        // Same two-step match as the reference overload, but answers with the matched ID and uses
        // Integer.MIN_VALUE as the not-found value that addStoredSpecie skips on.
        int specie_id = CommonACCY.changeStringToInt(vp.getPlayer_id());
        Vector vSpecie = model.getListOfSpecies();
        
        boolean hit = false;
        
        // specie_idが一致する場合
        for(int k=0; k<vSpecie.size(); k++)
        {
            Specie specie =(Specie)vSpecie.get(k);
            if(specie_id == specie.getSpecieID())
            {
                return specie_id;
            }
        }
        
        
        // 1.material
        // 2.material_classification
        // 3.name
        // 4.compartment
        // 上記の項目がすべて一致すれば同一のSpecieとみなす。
        if(hit==false)
        {
            String compartment = this.getCompartmentName(vp.getCellularComponent_no());
            for(int k=0; k<vSpecie.size(); k++)
            {
                Specie specie =(Specie)vSpecie.get(k);
                String comp1 = compartment.toUpperCase();
                String comp2 = specie.getCompartment().toUpperCase();
                if(vp.getPlayerName().equals(specie.getName()) &&
                    specie.getSpecieClass().equals(VSTranslator.getSpecieClass(vp.getMaterial_no(), vp.getMaterial_classification())) &&
                    comp1.equals(comp2))
                {
                    return specie.getSpecieID();
                }
            }
        }
        
        return Integer.MIN_VALUE;
    }
    
    /**
     * SpecieReferenceを取得する
     * @param commReaction
     * @param commPlayer
     * @param commRegulator
     * @param vPlayer
     * @param stoichiometry
     * @param vRegulator
     * @return
     */
    private SpecieReference getSpecieReference(Vector commReaction, Vector commPlayer, Vector commRegulator, VPlayer vPlayer, String stoichiometry, VRegulator vRegulator)
    {
        // Returns null when the player or regulator is missing; addModifier passes stoichiometry
        // "1".
        if(vPlayer == null || vRegulator == null)
            return null;
        
        SpecieReference specieReference = new SpecieReference();
        specieReference.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id()));
        specieReference.setStoichiometry(stoichiometry);
        specieReference.setCX(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
        specieReference.setCY(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
        
        // The line comes from the regulator rather than the player, so a modifier's arrow follows
        // the regulator's drawn geometry.
        LineLocation lineLocation = generateLineLocation(commReaction, commPlayer, commRegulator, vRegulator);
        specieReference.setLineLocation(lineLocation);
        
        return specieReference;
    }
    
    /**
     * 反応等式を取得する
     * @param commREquation
     * @param reaction_id
     * @return
     */
    private String getReactionEquation(Vector commREquation, String reaction_id)
    {
        // Returns the text of the first equation whose reaction ID equals the given one, or an
        // empty string when none does.
        for(int k=0; k<commREquation.size(); k++)
        {
            VReactionEquation vRE = (VReactionEquation)commREquation.get(k);
            if(vRE.getReaction_id().equals(reaction_id))
                return vRE.getReactionEquation();
        }
        
        return "";
    }
    
    
    
    /**
     * Modifier ComplexのSpecieReferenceを設定する
     */
    private void setModifierComplex(Vector commPlayer, Reaction reaction, VRegulator vRegulator)
    {
        // A regulator without a complex ID leaves the reaction without a modifier complex;
        // otherwise the first player with that ID becomes the complex reference with stoichiometry
        // "1", remapped through isRecorded.
        if(vRegulator.getRegulatorComplex_id() == null) return;
        
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            if(vRegulator.getRegulatorComplex_id().equals(vPlayer.getPlayer_id()))
            {
                SpecieReference specieReference = new SpecieReference();
                specieReference.setSpecieID(CommonACCY.changeStringToInt(vPlayer.getPlayer_id()));
                specieReference.setStoichiometry("1");
                specieReference.setCX(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
                specieReference.setCY(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
                
                isRecorded(specieReference, vPlayer);
                
                reaction.setModifierComplex(specieReference);
                return;
            }
        }
    }
    
    private VLineStatus getVLineStatus(Vector commLStatus, String player_id, String reaction_id)
    {
        // Returns the first line status for this reaction and player pair, or null when there is
        // none.
        for(int k=0; k<commLStatus.size(); k++)
        {
            VLineStatus vLineStatus = (VLineStatus)commLStatus.get(k);
            if(vLineStatus.getReaction_id().equals(reaction_id) &&
                vLineStatus.getLineStatus_playerid().equals(player_id))
            {
                return vLineStatus;
            }
        }
        return null;
    }
    
    /**
     * 属しているRegulatorが２つ以上の場合、Reactionを複数生成する
     * @param commREquation
     * @param reaction
     * @return
     */
    private Reaction addSameClassReaction(Vector commREquation, Reaction reaction, VRegulator vRegulator)
    {
        // Copies group, convertibility, visibility, layer, geometry, reactants, products and both
        // types from the original; reaction ID, name, equation, modifier and modifier complex are
        // left for the caller, which sets them from the extra regulator.
        Reaction sameReaction = new Reaction();
        sameReaction.setGroupID(reaction.getGroupID());
        sameReaction.setIsConvertible(reaction.getIsConvertible());
        sameReaction.setIsVisible(reaction.getIsVisible());
        sameReaction.setLayer(reaction.getLayer());
        sameReaction.setLineLocation(reaction.getLineLocation());
        sameReaction.setListOfProducts(reaction.getListOfProducts());
        sameReaction.setListOfReactants(reaction.getListOfReactants());
        sameReaction.setMultiArmsReaction(reaction.getMultiArmsReaction());
        sameReaction.setReactionSubType(reaction.getReactionSubType());
        sameReaction.setReactionType(reaction.getReactionType());
        
        return sameReaction;
    }
    
    /**
     * Reactonに対してNextModifierを取得する
     * @param commRegulator
     * @param reaction_id
     * @return
     */
    private Vector nextModifier(Vector commPlayer, Vector commRegulator, String reaction_id, String regulator_id)
    {
        // With a null regulator ID this collects the reaction's top-level regulators; with one, it
        // collects that regulator's direct children on the reaction, and either way a regulator
        // counts only if some player attaches it with a Modifier tag.
        Vector vModifier = new Vector();
        for(int k=0; k<commRegulator.size(); k++)
        {
            VRegulator vRegulator = (VRegulator)commRegulator.get(k);
            if(regulator_id==null)
            {
                if(reaction_id.equals(vRegulator.getReaction_id()) &&
                    vRegulator.getParent_Regulator_id()==null && 
                    isConnectedSpecie(commPlayer, vRegulator.getRegulator_id()))
                    vModifier.add(vRegulator);
            }
            else
            {
                 if(reaction_id.equals(vRegulator.getReaction_id()) &&
                    regulator_id.equals(vRegulator.getParent_Regulator_id()) &&
                    isConnectedSpecie(commPlayer, vRegulator.getRegulator_id()))
                    vModifier.add(vRegulator);
            }
        }
        return vModifier;
    }
    
    private boolean isConnectedSpecie(
        Vector commPlayer,
        String regulator_id)
    {
        // True when any player lists this regulator ID under a Modifier tag at the same index; the
        // reaction ID is not part of this test.
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            Vector vPlayerRegulator = vPlayer.getRegulator_id();
            Vector vPlayerToptag = vPlayer.getTopTag();
            for(int h=0; h<vPlayerRegulator.size(); h++)
            {
                String regulatorID = (String)vPlayerRegulator.get(h);
                
                String toptag = (String)vPlayerToptag.get(h);
                
                if(regulatorID!=null && regulatorID.equals(regulator_id) && toptag.equals("Modifier"))
                {
                   return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Modierを追加する
     * @param reaction
     * @param vRegulator
     */
    private void addModifier(Vector commReaction,Vector commPlayer,Vector commRegulator, Reaction reaction, VRegulator vRegulator)
    {
        // The Modifier takes the regulator's total flag, an ID parsed from the full regulator ID,
        // and the attribute as type; it is attached only when a player connects to the regulator's
        // reaction with a Modifier tag for this regulator, and the first such player supplies the
        // species reference.
        Modifier modifier = new Modifier();
        modifier.setIsTotal(vRegulator.getIsTotal());
        modifier.setModifierID(CommonACCY.changeStringToInt(vRegulator.getRegulator_id()));
        modifier.setModifierType(vRegulator.getRegulator_attribute());
        
        for(int k=0; k<commPlayer.size(); k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            Vector vPlayerReactions = vPlayer.getReaction_id();
            Vector vPlayerToptags = vPlayer.getTopTag();
            Vector vPlayerRegulator = vPlayer.getRegulator_id();
            
            for(int h=0; h<vPlayerReactions.size(); h++)
            {
                String reactionID = (String)vPlayerReactions.get(h);
                String toptag = (String)vPlayerToptags.get(h);
                String regulatorID = (String)vPlayerRegulator.get(h);
                
                if(vRegulator.getReaction_id().equals(reactionID) && 
                   toptag.equals("Modifier") &&
                   vRegulator.getRegulator_id().equals(regulatorID))
                {
                    SpecieReference specieReference = getSpecieReference(commReaction,commPlayer,commRegulator, vPlayer, "1", vRegulator);
                    isRecorded(specieReference, vPlayer);
                    modifier.setSpecieReference(specieReference);
                    reaction.setModifier(modifier);
                
                    return;
                }
            }
        }
    }
    
    /**
     * modifierに関する情報を取得する
     * @param commReaction
     * @param commRegulator
     * @param commPlayer
     * @param commREquation
     * @param reaction
     * @param vRegulator
     */
    private void setModifierRecursive(Vector commReaction, Vector commRegulator, Vector commPlayer, Vector commREquation, Reaction reaction, VRegulator vRegulator) 
    throws Exception
    {
        // Rebuilds the source reaction ID from the group ID, so group 12 gives "re12", and expands
        // each child regulator of the given one into a reaction that acts on the parent reaction.
        String reaction_id = "re"+reaction.getGroupID();
        Vector vChildModifier = this.nextModifier(commPlayer, commRegulator, reaction_id, vRegulator.getRegulator_id());
        for(int k=0; k<vChildModifier.size(); k++)
        {
            VRegulator vChildRegulator = (VRegulator)vChildModifier.get(k);
            
            // The child reaction shares group, visibility, layer and geometry with its parent, and
            // its only reactant is a ReactionReference to the parent's current ID and name, so the
            // caller must set those on the parent before calling.
            Reaction friendReaction = new Reaction();
            friendReaction.setGroupID(reaction.getGroupID());
            friendReaction.setIsVisible(reaction.getIsVisible());
            friendReaction.setLayer(reaction.getLayer());
            friendReaction.setLineLocation(reaction.getLineLocation());
            
            ReactionReference reactionReference = new ReactionReference();
            reactionReference.setReactionID(reaction.getReactionID());
            reactionReference.setReactionName(reaction.getReactionName());
            friendReaction.addListOfReactants(reactionReference);
            
            // The ID drops the first two characters of the regulator ID before parsing, so "rg9"
            // gives 9.
            String regulatorID = vChildRegulator.getRegulator_id().substring("rg".length());
            friendReaction.setReactionID(CommonACCY.changeStringToInt(regulatorID));
            // activator, inhibitor and unknown_modifier map to the three *_of_modifier types; any
            // other attribute throws and aborts the whole build.
            if("activator".equals(vChildRegulator.getRegulator_attribute()))
            {
                friendReaction.setReactionSubType("activation_of_modifier");
                friendReaction.setReactionType("activation_of_modifier");
            }
            else if("inhibitor".equals(vChildRegulator.getRegulator_attribute()))
            {
                friendReaction.setReactionSubType("inhibition_of_modifier");
                friendReaction.setReactionType("inhibition_of_modifier");
            }
            else if("unknown_modifier".equals(vChildRegulator.getRegulator_attribute()))
            {
                friendReaction.setReactionSubType("unknown_modification_of_modifier");
                friendReaction.setReactionType("unknown_modification_of_modifier");
            }
            else throw new Exception("Specified RegulatorType not found.");
            addModifier(commReaction, commPlayer, commRegulator, friendReaction, vChildRegulator);
            
            
            String reactionID = "re"+reaction.getGroupID();
            VReactionEquation re =VReactionEquation.getVReactionEquation(commREquation, reactionID, vChildRegulator.getRegulator_id());
            friendReaction.setModifierReactionEquation(re.getReactionEquation());
            friendReaction.setIsConvertible(re.getIsConvertible());
            friendReaction.setReactionName(re.getReaction_name());
            // Each child is added to the model before its own children are expanded, so when rg2
            // is a child of the first modifier and rg3 a child of rg2, rg2's reaction is added
            // before rg3's.
            this.model.addListOfReactions(friendReaction);
            setModifierRecursive(commReaction, commRegulator, commPlayer, commREquation, friendReaction, vChildRegulator);
        }
    }
    
    
    /**
     * DNA+PreReactionに繋がっているtranscriptionに対のprotein_synthesisを取得する
     * @param commPlayer
     * @param reaction_id
     * @return VReaction
     */
    private VReaction getPairProteinSynthesis(Vector commReaction, Vector commPlayer, String reaction_id)
    {
        /* DNAを取得する */
        boolean hit = false;
        // Finds the first DNA player that is a reactant of the given reaction; the hit flag then
        // ends the outer loop after that player, even when it yields no pair.
        for(int k=0; k<commPlayer.size() && !hit; k++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(k);
            if(vPlayer.getMaterial().equals("DNA"))
            {
                Vector vPlayerReaction = vPlayer.getReaction_id();
                Vector vPlayerToptag = vPlayer.getTopTag();
                for(int h=0; h<vPlayerReaction.size(); h++)
                {
                    String reactionID = (String)vPlayerReaction.get(h);
                    String toptag = (String)vPlayerToptag.get(h);
                    if(reactionID.equals(reaction_id) && toptag.equals("PreReaction"))
                    {
                        hit = true;
                        break;
                    }
                }
                
                if(hit)
                {
                     // Among that DNA player's other reactions, the first one in commReaction
                     // order whose attribute is protein_synthesis is returned.
                     for(int h=0; h<vPlayerReaction.size(); h++)
                     {
                        String reactionID = (String)vPlayerReaction.get(h);
                        if(!reactionID.equals(reaction_id))
                        {
                            for(int j=0; j<commReaction.size(); j++)
                            {
                                VReaction vReaction = (VReaction)commReaction.get(j);
                                if(reactionID.equals(vReaction.getReaction_id()) && vReaction.getReactionAttribute().equals("protein_synthesis"))
                                {
                                    return vReaction;
                                }
                            }
                        }
                     }
                }
            }
        }
        return null;
    }
  
    /**
     * LineLocationを生成する
     * @param vReaction
     * @return
     */
    private LineLocation addLineLocation(Vector commReaction, Vector commPlayer, VReaction vReaction)
    {
        LineLocation lineLocation = new LineLocation();
        
        // A transcription whose start point is negative has no line of its own and borrows the
        // full geometry of the protein_synthesis reaction paired through its DNA; with no pair the
        // reaction gets a null line location.
        if(vReaction.getReactionAttribute().equals("transcription") &&
            CommonACCY.changeStringToInt(vReaction.getLineLocation_x1()) < 0 &&
            CommonACCY.changeStringToInt(vReaction.getLineLocation_y1()) < 0)
        {
            VReaction vProteinSynthesis = getPairProteinSynthesis(commReaction, commPlayer, vReaction.getReaction_id());
            if(vProteinSynthesis==null) return null;
            vReaction = vProteinSynthesis;
        }
        
        lineLocation.setX1(CommonACCY.changeStringToInt(vReaction.getLineLocation_x1()));
        lineLocation.setY1(CommonACCY.changeStringToInt(vReaction.getLineLocation_y1()));
        lineLocation.setX2(CommonACCY.changeStringToInt(vReaction.getLineLocation_x2()));
        lineLocation.setY2(CommonACCY.changeStringToInt(vReaction.getLineLocation_y2()));
        // The connect segment point is copied as parsed, without the clamp to 0 that the player
        // overload applies.
        lineLocation.setConnectSegmentPoint(CommonACCY.changeStringToInt(vReaction.getLineLocation_segment()));
       
        // Bends are read as a chain: bend n is added only when bends 1 to n-1 were, with counters
        // 1 to 4, so a missing second bend drops the third and fourth even when they are set.
        if(vReaction.getSegmentStatus_cx1()!=null && vReaction.getSegmentStatus_cy1()!=null)
        {
            SegmentStatus segmentStatus = new SegmentStatus();
            segmentStatus.setCounter(1);
            segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx1()));
            segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy1()));
            
            lineLocation.addSegmentStatusList(segmentStatus);
            
            if(vReaction.getSegmentStatus_cx2()!=null && vReaction.getSegmentStatus_cy2()!=null)
            {
                segmentStatus = new SegmentStatus();
                segmentStatus.setCounter(2);
                segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx2()));
                segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy2()));
                
                lineLocation.addSegmentStatusList(segmentStatus);
                
                if(vReaction.getSegmentStatus_cx3()!=null && vReaction.getSegmentStatus_cy3()!=null)
                {
                    segmentStatus = new SegmentStatus();
                    segmentStatus.setCounter(3);
                    segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx3()));
                    segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy3()));
                    
                    lineLocation.addSegmentStatusList(segmentStatus);
                    
                    if(vReaction.getSegmentStatus_cx4()!=null && vReaction.getSegmentStatus_cy4()!=null)
                    {
                        segmentStatus = new SegmentStatus();
                        segmentStatus.setCounter(4);
                        segmentStatus.setX(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cx4()));
                        segmentStatus.setY(CommonACCY.changeStringToInt(vReaction.getSegmentStatus_cy4()));
                        
                        lineLocation.addSegmentStatusList(segmentStatus);
                    }
                }
            }
        }
        return lineLocation;
    }
    
    /**
     * SpecieReferenceに対するLineLocationを生成する
     * @param vPlayer
     * @return
     */
    private LineLocation generateLineLocation(VPlayer vPlayer)
    {
        LineLocation lineLocation = new LineLocation();

        // Copies the player's own line end points.
        int x1 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_x1());
        int x2 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_x2());
        int y1 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_y1());
        int y2 = CommonACCY.changeStringToInt(vPlayer.getLineLocation_y2());

        int seg = CommonACCY.changeStringToInt(vPlayer.getLineLocation_segment());

        lineLocation.setX1(x1);
        lineLocation.setY1(y1);
        lineLocation.setX2(x2);
        lineLocation.setY2(y2);
        // A negative segment point becomes 0, so -1 gives 0 while 2 stays 2.
        seg = seg<0 ? 0 : seg;
        lineLocation.setConnectSegmentPoint(seg);

        return lineLocation;
    }
    
    
    /**
     * LineLocationを生成する
     * @param commRegulator
     * @param commPlayer
     * @param vregulator
     * @return
     */
    private LineLocation generateLineLocation(Vector commReaction, Vector commPlayer, Vector commRegulator, VRegulator vregulator)
    {
        VRegulator vRegulator = vregulator;
        
        LineLocation lineLocation = new LineLocation();
        
        // When all four regulator coordinates are negative, a regulator on the same gene with the
        // same attribute whose reaction is a protein_synthesis lends its geometry; if none is
        // found the negative coordinates are used as they are.
        if(CommonACCY.changeStringToInt(vRegulator.getLineLocation_x1()) < 0 &&
           CommonACCY.changeStringToInt(vRegulator.getLineLocation_y1()) < 0 &&
           CommonACCY.changeStringToInt(vRegulator.getLineLocation_x2()) < 0 &&
           CommonACCY.changeStringToInt(vRegulator.getLineLocation_y2()) < 0)
        {
            String regulatorID = searchAdditionalRegulatorID("protein_synthesis", commReaction, commPlayer, commRegulator, vRegulator.getRegulator_id());
            VRegulator additionalRegulator = getVRegulator(commRegulator, regulatorID);
            if(additionalRegulator != null) vRegulator = additionalRegulator;
        }
        
        lineLocation.setX1(CommonACCY.changeStringToInt(vRegulator.getLineLocation_x1()));
        lineLocation.setY1(CommonACCY.changeStringToInt(vRegulator.getLineLocation_y1()));
        lineLocation.setX2(CommonACCY.changeStringToInt(vRegulator.getLineLocation_x2()));
        lineLocation.setY2(CommonACCY.changeStringToInt(vRegulator.getLineLocation_y2()));
        lineLocation.setConnectSegmentPoint(CommonACCY.changeStringToInt(vRegulator.getLineLocation_segment()));
        
        // Bends follow the same 1-to-4 chain rule as in addLineLocation.
        if(vRegulator.getSegmentStatus_cx1()!=null && vRegulator.getSegmentStatus_cy1()!=null)
        {
            SegmentStatus segmentStatus = new SegmentStatus();
            segmentStatus.setCounter(1);
            segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx1()));
            segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy1()));
            
            lineLocation.addSegmentStatusList(segmentStatus);
            
            if(vRegulator.getSegmentStatus_cx2()!=null && vRegulator.getSegmentStatus_cy2()!=null)
            {
                segmentStatus = new SegmentStatus();
                segmentStatus.setCounter(2);
                segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx2()));
                segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy2()));
                
                lineLocation.addSegmentStatusList(segmentStatus);
                
                if(vRegulator.getSegmentStatus_cx3()!=null && vRegulator.getSegmentStatus_cy3()!=null)
                {
                    segmentStatus = new SegmentStatus();
                    segmentStatus.setCounter(3);
                    segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx3()));
                    segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy3()));
                    
                    lineLocation.addSegmentStatusList(segmentStatus);
                    
                    if(vRegulator.getSegmentStatus_cx4()!=null && vRegulator.getSegmentStatus_cy4()!=null)
                    {
                        segmentStatus = new SegmentStatus();
                        segmentStatus.setCounter(4);
                        segmentStatus.setX(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cx4()));
                        segmentStatus.setY(CommonACCY.changeStringToInt(vRegulator.getSegmentStatus_cy4()));
                        
                        lineLocation.addSegmentStatusList(segmentStatus);
                    }
                }
            }
        }
        return lineLocation;
    }

    /**
     * SpecieReferenceに対するLineLocationを生成する
     * @param vPlayer
     * @return
     */
    private LineLocation generateLineLocation(VPlayer vPlayer, VReaction vReaction, Vector commLStatus)
    {   
        // Multicomponent conversions start at the reaction's concentration point and bindings at
        // its binding point, and both end at the player's location; any other reaction type leaves
        // the end points at LineLocation's defaults.
        LineLocation lineLocation = new LineLocation();
        /* connect segment point */
        if(vReaction.getReactionAttribute().equals("reversible_conversion_regarding_multicomponent") ||
            vReaction.getReactionAttribute().equals("irreversible_conversion_regarding_multicomponent"))
        {
            VLineStatus vLineStatus = getVLineStatus(commLStatus, vPlayer.getPlayer_id(), vReaction.getReaction_id());
            lineLocation.setX1(CommonACCY.changeStringToInt(vReaction.getConcentration_x()));
            lineLocation.setY1(CommonACCY.changeStringToInt(vReaction.getConcentration_y()));
            lineLocation.setX2(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
            lineLocation.setY2(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
        }
        else if(vReaction.getReactionAttribute().equals("binding") ||
                 vReaction.getReactionAttribute().equals("binding_with_stoichiometric_changes"))
        {
            VLineStatus vLineStatus = getVLineStatus(commLStatus, vPlayer.getPlayer_id(), vReaction.getReaction_id());
            lineLocation.setX1(CommonACCY.changeStringToInt(vReaction.getBinding_x()));
            lineLocation.setY1(CommonACCY.changeStringToInt(vReaction.getBinding_y()));
            lineLocation.setX2(CommonACCY.changeStringToInt(vPlayer.getLocation_x()));
            lineLocation.setY2(CommonACCY.changeStringToInt(vPlayer.getLocation_y()));
        }
        
        // The connect segment point is always 0 for these arms.
        lineLocation.setConnectSegmentPoint(0);
        
       /* segment point */
        VLineStatus vLineStatus = getVLineStatus(commLStatus, vPlayer.getPlayer_id(), vReaction.getReaction_id());
        // Without a line status for this player and reaction, a zero-length arm returns null and
        // any other arm is returned without bends; a binding point at (40,40) with the player at
        // (40,40) gives null.
        if(vLineStatus==null)
        {
            if(lineLocation.getX1() == lineLocation.getX2() &&
                lineLocation.getY1() == lineLocation.getY2())
                return null;
            else
                return lineLocation;
        }
        
        // Bends come from the line status, chained 1 to 4 as in the other builders.
        if(vLineStatus.getSegmentStatus_cx1() != null &&
            vLineStatus.getSegmentStatus_cy1() != null)
        {
            SegmentStatus segmentStatus = new SegmentStatus();
            segmentStatus.setCounter(1);
            segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx1()));
            segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy1()));
            
            lineLocation.addSegmentStatusList(segmentStatus);
            
            if(vLineStatus.getSegmentStatus_cx2()!= null &&
                vLineStatus.getSegmentStatus_cy2() != null)
            {
                segmentStatus = new SegmentStatus();
                segmentStatus.setCounter(2);
                segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx2()));
                segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy2()));
                
                lineLocation.addSegmentStatusList(segmentStatus);
                
                if(vLineStatus.getSegmentStatus_cx3() != null &&
                    vLineStatus.getSegmentStatus_cy3() != null)
                {
                    segmentStatus = new SegmentStatus();
                    segmentStatus.setCounter(3);
                    segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx3()));
                    segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy3()));

                    lineLocation.addSegmentStatusList(segmentStatus);

                    if(vLineStatus.getSegmentStatus_cx4() != null &&
                        vLineStatus.getSegmentStatus_cy4() != null)
                    {
                        segmentStatus = new SegmentStatus();
                        segmentStatus.setCounter(4);
                        segmentStatus.setX(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cx4()));
                        segmentStatus.setY(CommonACCY.changeStringToInt(vLineStatus.getSegmentStatus_cy4()));

                        lineLocation.addSegmentStatusList(segmentStatus);
                    }
                }
            }
        }
        
        return lineLocation;
    }

    /**
     * 同じ遺伝子に繋がる、同じ属性の別のRegulatorのIDを探す
     * @param reactionAttribute
     * @param commReaction
     * @param commPlayer
     * @param commRegulator
     * @param regulator_id
     */
    private String searchAdditionalRegulatorID(String reactionAttribute, Vector commReaction, Vector commPlayer, Vector commRegulator, String regulator_id)
    {
        // Looks for a sibling regulator on the same player that has the same attribute, whose
        // reaction has the requested attribute, and whose reaction belongs to the same gene player
        // as this regulator's reaction; it returns that ID or an empty string, and callers test
        // for the empty result.
        String reaction_id = searchReactionID(commRegulator, regulator_id);
        
        if(regulator_id==null)
            return "";
        if(regulator_id.length() < "rg".length())
            return "";

        // An ID whose first two characters are "re" is returned unchanged, and an ID shorter than
        // two characters gives an empty string.
        if("re".equals(regulator_id.substring(0,"rg".length())))
            return regulator_id;
        
        VRegulator vRegulator = getVRegulator(commRegulator, regulator_id);
        if(vRegulator==null)
            return "";

        VPlayer vPlayer = null;
        VPlayer vGene = null;
        // One scan finds both the player attached to this regulator on its reaction and a gene
        // player, recognised by the "ge" prefix of its ID, connected to that reaction; the
        // reaction and regulator vectors are read at the same index, and the scan stops once both
        // are known.
        for(int j=0; j<commPlayer.size(); j++)
        {
            VPlayer vpl = (VPlayer)commPlayer.get(j);

            Vector vpl_re = vpl.getReaction_id();
            Vector vpl_rg = vpl.getRegulator_id();
            for(int h=0; vpl_rg!=null && h<vpl_rg.size(); h++)
            {
                String reactionID = (String)vpl_re.get(h);
                String regulatorID = (String)vpl_rg.get(h);

                if(regulatorID.equals(regulator_id) && 
                    reactionID.equals(reaction_id))
                {
                    vPlayer = vpl;
                }
                if(reactionID.equals(reaction_id)){
                    if("ge".equals(vpl.getPlayer_id().substring(0,"ge".length())))
                        vGene = vpl;
                }
            }

            if(vPlayer!=null && vGene!=null)
            break;
        }

        if(vPlayer==null) return "";

        Vector vpl_re = vPlayer.getReaction_id();
        Vector vpl_rg = vPlayer.getRegulator_id();
        // Candidates are the player's other regulator entries; null or shorter-than-two entries
        // and the regulator itself are skipped.
        for(int k=0; vpl_rg!=null && k<vpl_rg.size(); k++)
        {
            String regulatorID = (String)vpl_rg.get(k);
            if(regulatorID==null) continue;
            if(regulatorID.length() < 2) continue;
            if(regulatorID.equals(regulator_id)) continue;

            VRegulator vregulator = getVRegulator(commRegulator, regulatorID);
            if(vRegulator.getRegulator_attribute().equals(vregulator.getRegulator_attribute()))
            {
                String reactionID = searchReactionID(commRegulator, regulatorID);
                String attribute = checkReactionAttribute(commReaction, reactionID);
                if(reactionAttribute.equals(attribute))
                {
                    // The candidate's reaction must lead back to the same gene, checked through
                    // searchGeneID.
                    if(vGene!=null && vGene.getPlayer_id().equals(searchGeneID(commPlayer, reactionID)))
                        return regulatorID;
                }
            }
        }

        return "";
    }
    
    private String checkReactionAttribute(Vector commReaction, String reaction_id)
    {
        // Returns the attribute of the first reaction with this ID, or an empty string for an
        // unknown ID, so comparisons against it are simply false.
        for(int k=0; k<commReaction.size(); k++)
        {
            VReaction vReaction = (VReaction)commReaction.get(k);
            if(reaction_id.equals(vReaction.getReaction_id()))
            {
                return vReaction.getReactionAttribute();
            }
        }
        return "";
    }
    
    private String searchReactionID(Vector commRegulator, String regulatorID)
    {
        // Returns the reaction ID of the first regulator with this ID, or an empty string for a
        // null or unknown ID.
        if(regulatorID==null)
            return "";
        
        for(int n=0; n<commRegulator.size(); n++)
        {
            VRegulator vRegulator = (VRegulator)commRegulator.get(n);
            if(regulatorID.equals(vRegulator.getRegulator_id()))
            {
                return vRegulator.getReaction_id();
            }
        }   
        return "";
    }
    
    private String searchGeneID(Vector commPlayer, String reaction_id)
    {
        // Returns the first player whose ID starts with "ge" and that is connected to the
        // reaction, or null, which makes the equals test in searchAdditionalRegulatorID false.
        for(int j=0; j<commPlayer.size(); j++)
        {
            VPlayer vPlayer = (VPlayer)commPlayer.get(j);
            if("ge".equals(vPlayer.getPlayer_id().substring(0,"ge".length())))
            {
                Vector vPlayerReaction = vPlayer.getReaction_id();
                for(int h=0; vPlayerReaction!=null && h<vPlayerReaction.size(); h++)
                {
                    String reactionID = (String)vPlayerReaction.get(h);
                    if(reactionID.equals(reaction_id))
                    {
                        return vPlayer.getPlayer_id();
                    }
                }
            }
        }
        return null;
    }
    
    private VRegulator getVRegulator(Vector commRegulator, String regulatorID)
    {
        // Returns the first regulator with this ID, or null when none matches.
        for(int k=0; k<commRegulator.size(); k++)
        {
            VRegulator vRegulator = (VRegulator)commRegulator.get(k);
            if(vRegulator.getRegulator_id().equals(regulatorID))
            {
                return vRegulator;
            }
        }
        
        return null;
    }
    
    
    /**
     * Whiteboxを設定する
     * @param commWhitebox
     */
    public void setWhiteboxes(Vector commWhitebox, Vector commPlayer, Vector commReaction, Vector commRegulator)
    {
        // Each virtual whitebox is rebuilt with its stored content filtered against the finished
        // model, and it is kept only when it holds at least one stored species, nested whitebox or
        // BFW node; stored reactions, modifiers, domains, BFW reactions and inner links alone do
        // not keep it.
        int specieRecordCount = 0;
        int whiteboxRecordCount = 0;
        int existNodecount = 0;
        for(int k=0; k<commWhitebox.size(); k++)
        {
            VWhitebox vWhitebox = (VWhitebox)commWhitebox.get(k);
            
            Whitebox whiteBox = new Whitebox();
            
            whiteBox.setWhiteboxID(CommonACCY.changeStringToInt(vWhitebox.getWhiteboxID()));
            whiteBox.setName(vWhitebox.getName());
            whiteBox.setCX(vWhitebox.getCX());
            whiteBox.setCY(vWhitebox.getCY());
            whiteBox.setIsCompression(vWhitebox.getIsCompression());
            
            specieRecordCount = addStoredSpecie(whiteBox, vWhitebox.getListOfStoredVPlayers(), commPlayer);
            addStoredReaction(whiteBox, vWhitebox, commWhitebox, commPlayer, commReaction, commRegulator);
            addStoredModifier(whiteBox, vWhitebox, commRegulator, commReaction, commPlayer);
            // Nested whiteboxes are resolved against whiteboxes already added to the model, so a
            // nested one is recorded only when it comes earlier in commWhitebox and was itself
            // kept.
            whiteboxRecordCount = addStoredWhitebox(whiteBox, vWhitebox.getListOfStoredVWhiteboxes());
            addStoredBFWDomain(whiteBox, vWhitebox);
            existNodecount = addStoredBFWNode(whiteBox, vWhitebox);
            
            addStoredBFWReaction(whiteBox, vWhitebox);
            addStoredBFWInnerLink(whiteBox, vWhitebox);
            
            if(specieRecordCount>=1 || whiteboxRecordCount>=1 || existNodecount>=1)
                this.model.addListOfWhiteboxes(whiteBox);
        }
    }
    
    private void addStoredModifier(Whitebox whiteBox, VWhitebox vWhitebox,
        Vector commRegulator, Vector commReaction, Vector commPlayer){
        // For each regulator stored in the whitebox, those with a transcription sibling on the
        // same gene are skipped and the rest are recorded from the digits after the two-character
        // prefix; Integer.parseInt throws when those are not a number.
        for(int i=0;i<commRegulator.size();i++){
            VRegulator vregulator = (VRegulator)commRegulator.get(i);
            if(vWhitebox.getTableOfStoredVRegulators(vregulator.getRegulator_id())!=null){
                String transcriptionRegulatorID = searchAdditionalRegulatorID("transcription", commReaction, commPlayer, commRegulator,vregulator.getRegulator_id());
                if(StringTool.parseString(transcriptionRegulatorID).length()>0) continue;
                
                int regulatorID = Integer.parseInt(vregulator.getRegulator_id().substring("rg".length()));
                StoredModifier storedModifier = new StoredModifier();
                storedModifier.setReactionID(regulatorID);
                whiteBox.addStoredModifierList(storedModifier); 
            }
        }
    }
    
    /**
     * StoredSpecieを設定する
     * @param whiteBox
     * @param vStoredVPlayers
     * @param commPlayer
     */
    private int addStoredSpecie(Whitebox whiteBox, Vector vStoredVPlayers, Vector commPlayer)
    {
        // A stored player is kept when its ID matches a species in the model or it is a small
        // molecule or text option; its ID is then resolved through isRecorded and the player is
        // skipped when no species matches.
        for(int k=0; k<vStoredVPlayers.size(); k++)
        {
            StoredVPlayer storedVPlayer = (StoredVPlayer)vStoredVPlayers.get(k);
            
            Specie specie = getModel().getSpecieBySpecieID(CommonACCY.changeStringToInt(storedVPlayer.getVPlayerID()));
            if(specie == null)
            {
                // Small molecules and text options pass even without an ID match, since a merged
                // duplicate's own ID need not belong to any species and isRecorded can still find
                // the kept one by name, class and compartment.
                VPlayer vPlayer = VPlayer.getVPlayer(storedVPlayer.getVPlayerID(), commPlayer);
                if(vPlayer==null || !"text_option".equals(vPlayer.getMaterial()) && !"small_molecule".equals(vPlayer.getMaterial())) continue;
            }
                
            StoredSpecie storedSpecie = new StoredSpecie();
            
            VPlayer vPlayer = VPlayer.getVPlayer(storedVPlayer.getVPlayerID(), commPlayer);
            if(vPlayer!=null)
            {
                int storedSpecieID = isRecorded(vPlayer);
                if(storedSpecieID == Integer.MIN_VALUE)
                    continue;
                
                storedSpecie.setSpecieID(storedSpecieID);
                
                // The reaction ID defaults to 0; small molecules and text options instead record
                // their first connected reaction.
                storedSpecie.setReactionID(0);
                
                if("text_option".equals(vPlayer.getMaterial()) || "small_molecule".equals(vPlayer.getMaterial()))
                {
                    Vector vpl_reaction = vPlayer.getReaction_id();
                    if(vpl_reaction != null && vpl_reaction.size() > 0){
                        String reaction_id = (String)vpl_reaction.firstElement();
                        storedSpecie.setReactionID(CommonACCY.changeStringToInt(reaction_id));
                    }
                }
                
                whiteBox.addStoredSpecieList(storedSpecie);
            }
            
        }
        
        // The size of the whitebox's stored species list feeds the keep test in setWhiteboxes.
        return whiteBox.getStoredSpecieList().size();
    }
    
    /**
     * 登録すべきReactionを取得する
     * @param whiteBox
     * @param commWhitebox
     * @param commPlayer
     * @param commReaction
     * @param commRegulator
     */
    private void addStoredReaction(Whitebox whiteBox, VWhitebox vwhiteBox, Vector commWhitebox, Vector commPlayer, Vector commReaction, Vector commRegulator)
    {
        getUnderStoredVPlayerList(null, vwhiteBox, commWhitebox);
        
        Vector vStoredVReactions = vwhiteBox.getListOfStoredVReactions();
        Vector vStoredVRegulators = vwhiteBox.getListOfStoredVRegulators();
  
        for(int k=0; k<vStoredVReactions.size(); k++)
        {
            StoredVReaction storedVReaction = (StoredVReaction)vStoredVReactions.get(k);
            
            // A stored reaction registered in storedReactionTable expands to every reaction of its
            // group except the *_of_modifier reactions, so a reaction with two modifiers stores
            // both modifier reaction IDs; one without an entry is stored by its own ID unless it
            // is a protein synthesis.
            Reaction reaction = (Reaction)storedReactionTable.get(storedVReaction.getVReactionID());
            
            if(reaction==null)
            {
                VReaction vReaction = VReaction.getVReaction(commReaction, storedVReaction.getVReactionID());
                if(vReaction == null || !"protein_synthesis".equals(vReaction.getReactionAttribute()))
                {
                    StoredReaction storedReaction = new StoredReaction();
                    storedReaction.setReactionID(CommonACCY.changeStringToInt(storedVReaction.getVReactionID()));
                    whiteBox.addStoredReactionList(storedReaction);
                }
            }
            else
            {
                if(!"protein_synthesis".equals(reaction.getReactionType()))
                {
                    Vector vReactions = Reaction.getReactionByGroupID(getModel().getListOfReactions(), reaction.getGroupID());
                    for(int h=0;vReactions!=null && h<vReactions.size(); h++)
                    {
                        Reaction groupReaction = (Reaction)vReactions.get(h);
                        if(groupReaction.getReactionType().equals("activation_of_modifier")||
                            groupReaction.getReactionType().equals("inhibition_of_modifier")||
                            groupReaction.getReactionType().equals("unknown_modification_of_modifier"))
                                continue;
                        
                        StoredReaction storedReaction = new StoredReaction();
                        storedReaction.setReactionID(groupReaction.getReactionID());
                        whiteBox.addStoredReactionList(storedReaction);
                    }
                }
            }
        }
     
        // A stored regulator becomes a stored reaction only when it has a parent regulator and it
        // either has no transcription sibling or any of its line coordinates is negative.
        for(int k=0; k<vStoredVRegulators.size(); k++)
        {
            StoredVRegulator storedVRegulator = (StoredVRegulator)vStoredVRegulators.get(k);
            
            VRegulator vRegulator = VRegulator.getVRegulator(commRegulator, storedVRegulator.getVRegulatorID());
            if(vRegulator != null)
            {
                String transcriptionRegulatorID = searchAdditionalRegulatorID("transcription", commReaction, commPlayer, commRegulator, vRegulator.getRegulator_id());
            
                if((transcriptionRegulatorID==null || transcriptionRegulatorID.length()<=0 ||
                    CommonACCY.changeStringToInt(vRegulator.getLineLocation_x1()) < 0 ||
                    CommonACCY.changeStringToInt(vRegulator.getLineLocation_y1()) < 0 ||
                    CommonACCY.changeStringToInt(vRegulator.getLineLocation_x2()) < 0 ||
                    CommonACCY.changeStringToInt(vRegulator.getLineLocation_y2()) < 0 ) && 
                    ( vRegulator==null || vRegulator.getParent_Regulator_id() != null) )
                {
                    StoredReaction storedReaction = new StoredReaction();
                    storedReaction.setReactionID(CommonACCY.changeStringToInt(storedVRegulator.getVRegulatorID()));
                    whiteBox.addStoredReactionList(storedReaction);
                }
            }
        }
    }
    
    /**
     * StoredWhiteboxを設定する
     * @param whiteBox
     * @param vStoredVWhiteboxes
     */
    private int addStoredWhitebox(Whitebox whiteBox, Vector vStoredVWhiteboxes)
    {
        // Only nested whiteboxes already present in the model are recorded; the returned count
        // feeds the keep test in setWhiteboxes.
        for(int k=0; k<vStoredVWhiteboxes.size(); k++)
        {
            StoredVWhitebox storedVWhitebox = (StoredVWhitebox)vStoredVWhiteboxes.get(k);
            
            Whitebox whitebox = getWhitebox(CommonACCY.changeStringToInt(storedVWhitebox.getWhiteboxID()));
            if(whitebox != null)
            {
                StoredWhitebox storedWhitebox = new StoredWhitebox();
                
                storedWhitebox.setWhiteboxID(CommonACCY.changeStringToInt(storedVWhitebox.getWhiteboxID()));
                whiteBox.addStoredWhiteboxList(storedWhitebox);
            }
        }
        
        return whiteBox.getStoredWhiteboxList().size();
    }
    
    private Whitebox getWhitebox(int whitebox_id)
    {
        // Linear search of the whiteboxes already added to the model.
        Vector vWhitebox = getModel().getListOfWhiteboxes();
        
        for(int k=0; k<vWhitebox.size(); k++)
        {
            Whitebox whitebox = (Whitebox)vWhitebox.get(k);
            
            if(whitebox.getWhiteboxID() == whitebox_id)
            {
                return whitebox;
            }
        }
        
        return null;
    }
    
    private VWhitebox getVWhitebox(String whitebox_id, Vector commWhitebox)
    {
        // Returns the first virtual whitebox with this string ID, or null.
        for(int k=0; k<commWhitebox.size(); k++)
        {
            VWhitebox vwhitebox = (VWhitebox)commWhitebox.get(k);
            
            if(vwhitebox.getWhiteboxID().equals(whitebox_id))
            {
                return vwhitebox;
            }
        }
        
        return null;
    }
    
    /**
     * ドメインに属するVPlayerを取得する
     * @param storedVPlayerList
     * @param vwhiteBox
     * @param commWhitebox
     * @return
     */
    private Vector getUnderStoredVPlayerList(Vector storedVPlayerList, VWhitebox vwhiteBox, Vector commWhitebox)
    {
        // Collects the stored players of the whitebox and, depth first, of every nested whitebox
        // into one vector, created on the first call; a nested ID with no virtual whitebox ends
        // that branch.
        if(storedVPlayerList==null) storedVPlayerList=new Vector();
        if(vwhiteBox == null || commWhitebox == null || commWhitebox.size()==0) return storedVPlayerList;
        
        Vector vStoredVPlayers2 = vwhiteBox.getListOfStoredVPlayers();
        for(int i=0; i<vStoredVPlayers2.size(); i++)
        {
            StoredVPlayer storedVPlayer = (StoredVPlayer)vStoredVPlayers2.get(i);
            storedVPlayerList.addElement(storedVPlayer);
        }
        
        Vector vStoredVWhiteboxes = vwhiteBox.getListOfStoredVWhiteboxes();
        for(int i=0; i<vStoredVWhiteboxes.size(); i++)
        {
            StoredVWhitebox storedVWhitebox = (StoredVWhitebox)vStoredVWhiteboxes.get(i);
            VWhitebox vwhiteBox2 = getVWhitebox(storedVWhitebox.getWhiteboxID(), commWhitebox);
                
            getUnderStoredVPlayerList(storedVPlayerList, vwhiteBox2, commWhitebox);
        }
        
        return storedVPlayerList;
    }
    
    /**
     * ドメインを設定する
     * @param whiteBox
     * @param vWhitebox
     */
    private void addStoredBFWDomain(Whitebox whiteBox, VWhitebox vWhitebox)
    {
        // A stored domain is kept only when some divided species in the model owns a domain with
        // the same ID, so domains of divided species dropped by setBFWDividedSpecies are left out.
        Vector sVBFWDomains = vWhitebox.getListOfStoredVBFWDomains();
        
        for(int i=0; i<sVBFWDomains.size(); i++)
        {
            StoredVBFWDomain sDomain = (StoredVBFWDomain)sVBFWDomains.get(i);
            
            /* 実態のドメインが存在するか調べる */
            Vector divDomains = model.getListOfBFWDividedSpecies();
            boolean exist = false;
            for(int k=0; k<divDomains.size(); k++)
            {
                BFWDividedSpecie specie = (BFWDividedSpecie)divDomains.get(k);
                Vector domains = specie.getListOfBFWDomains();
                for(int j=0; j<domains.size(); j++)
                {
                    BFWDomain bfwDomain = (BFWDomain)domains.get(j);
                    if(bfwDomain.getDomainID() == sDomain.getDomainID())
                    {
                        exist = true;
                        break;
                    }
                }
                if(exist) break;
            }
            
            if(exist)
            {
                StoredBFWDomain domain = new StoredBFWDomain();
                domain.setDomainID(sDomain.getDomainID());
                whiteBox.addStoredBFWDomainList(domain);
            }
        }
    }
    
    /**
     * Nodeを設定する
     * @param whiteBox
     * @param vWhitebox
     */
    private int addStoredBFWNode(Whitebox whiteBox, VWhitebox vWhitebox)
    {
        Vector sVBFWNodes = vWhitebox.getListOfStoredVBFWNodes();
        
        for(int i=0; i<sVBFWNodes.size(); i++)
        {
            StoredVBFWNode sNode = (StoredVBFWNode)sVBFWNodes.get(i);
            
            StoredBFWNode node = new StoredBFWNode();
            
            /* 既に登録されたnodeか調べる */
            VModelMGR.instance().getVModel();
            
            // Nodes whose additional ID was recorded as not existing are left out; a node merged
            // by setBFWNodes is stored under its representative, so stored nodes 5 and 8 merged
            // into 3 both become 3 and the list can hold one ID twice.
            if(notExistNodeTable.get(sNode.getAdditionalNodeID())==null)
            {
                if(sameNodeTable.get(new Integer(sNode.getNodeID())) != null)
                {
                    Integer id = (Integer)sameNodeTable.get(new Integer(sNode.getNodeID()));
                    node.setNodeID(id);
                    whiteBox.addStoredBFWNodeList(node);
                }
                else
                {
                    node.setNodeID(sNode.getNodeID());
                    whiteBox.addStoredBFWNodeList(node);
                }
            }
        }
        
        // The size of the stored node list feeds the keep test in setWhiteboxes.
        return whiteBox.getStoredBFWNodeList().size();
    }
    
    /**
     * Reactionを設定する
     * @param whiteBox
     * @param vWhitebox
     */
    private void addStoredBFWReaction(Whitebox whiteBox, VWhitebox vWhitebox)
    {
        Vector sVBFWReactions = vWhitebox.getListOfStoredVBFWReactions();
        
        // A stored BFW reaction is kept only when the model holds a BFW reaction with that ID.
        for(int i=0; i<sVBFWReactions.size(); i++)
        {
            StoredVBFWReaction sReaction = (StoredVBFWReaction)sVBFWReactions.get(i);
            
            /* Reactionが存在するか調べる */
            Vector vReactions = model.getListOfBFWReactions();
            boolean exist = false;
            for(int k=0; k<vReactions.size(); k++)
            {
                BFWReaction reaction = (BFWReaction)vReactions.get(k);
                if(reaction.getReactionID()==sReaction.getReactionID())
                {
                    exist = true;
                }
            }
            
            if(exist)
            {
                StoredBFWReaction reaction = new StoredBFWReaction();
                reaction.setReactionID(sReaction.getReactionID());
                whiteBox.addStoredBFWReactionList(reaction);
            }
        }
    }
    
    /**
     * InnerLinkを設定する
     * @param whiteBox
     * @param vWhitebox
     */
    private void addStoredBFWInnerLink(Whitebox whiteBox, VWhitebox vWhitebox)
    {
        Vector sVBFWInnerLinks = vWhitebox.getListOfStoredVBFWInnerLinks();
        
        // A stored inner link is kept when any node or species linked reference in the model
        // carries its linker ID; other reference types are not examined.
        for(int i=0; i<sVBFWInnerLinks.size(); i++)
        {
            StoredVBFWInnerLink sInnerLink = (StoredVBFWInnerLink)sVBFWInnerLinks.get(i);
            
            /* InnerLinkが存在するか調べる */
            Vector vInnerLinks = model.getListOfBFWInnerLinks();
            boolean exist = false;
            ReferenceIF reference;
            for(int k=0; k<vInnerLinks.size(); k++)
            {
                BFWInnerLink link = (BFWInnerLink)vInnerLinks.get(k);
                for(int j=0; j<link.getLinkedReferenceSize(); j++)
                {
                    reference = link.getLinkedReference(j);
                    if(reference.getReferenceType()==ReferenceIF.BFW_LINKED_NODE_TYPE)
                    {
                        BFWLinkedNodeReference re = (BFWLinkedNodeReference)reference;
                        if(re.getLinkerID()==sInnerLink.getLinkerID())
                        {
                            exist = true;
                            break;
                        }
                    }
                    else if(reference.getReferenceType()==ReferenceIF.BFW_LINKED_SPECIE_TYPE)
                    {
                        BFWLinkedSpecieReference re = (BFWLinkedSpecieReference)reference;
                        if(re.getLinkerID()==sInnerLink.getLinkerID())
                        {
                            exist = true;
                            break;
                        }
                    }   
                }
                if(exist) break;
            }
            
            if(exist)
            {
                StoredBFWInnerLink innerLink = new StoredBFWInnerLink();
                innerLink.setLinkerID(sInnerLink.getLinkerID());
                whiteBox.addStoredBFWInnerLinkList(innerLink);
            }
        }
    }
    
    
    public void setBFWDividedSpecies(Vector commVPlayer, Vector commREquation, Vector commBFWDividedSpecie)
    {
        // A divided species is kept only when its player, found by the additional species ID, is
        // covered by an equation; its domains are then copied without further filtering.
        for(int i=0; i<commBFWDividedSpecie.size(); i++)
        {
            VBFWDividedSpecie vSpecie = (VBFWDividedSpecie)commBFWDividedSpecie.get(i);
            
            VPlayer player = VPlayer.getVPlayer(vSpecie.getAdditionalSpecieID(), commVPlayer);
            
            if(isExistEquation(commREquation, player))
            {
                BFWDividedSpecie specie = new BFWDividedSpecie();
                specie.setSpecieID(vSpecie.getSpecieID());
                setBFWDomains(specie, vSpecie.getListOfBFWDomains());
                model.addListOfBFWDividedSpecies(specie);
            }
        }
    }
    
    public void setBFWDomains(BFWDividedSpecie protein, Vector commBFWDomains)
    {
        // Copies each virtual domain field by field onto a new BFWDomain appended to the given
        // divided species.
        for(int i=0; i<commBFWDomains.size(); i++)
        {
            VBFWDomain vDomain = (VBFWDomain)commBFWDomains.get(i);
            
            BFWDomain domain = new BFWDomain();
            domain.setDomainID(vDomain.getDomainID());
            domain.setIndex(vDomain.getIndex());
            domain.setName(vDomain.getName());
            domain.setDomainClass(vDomain.getDomainClass());
            domain.setCompartment(vDomain.getCompartment());
            domain.setCX(vDomain.getCX());
            domain.setCY(vDomain.getCY());
            domain.setLineLocation(vDomain.getLineLocation());
            
            protein.addListOfBFWDomains(domain);
        }
    }
    
    public void setBFWNodes(Vector commBFWNode)
    {
        for(int i=0; i<commBFWNode.size(); i++)
        {
            VBFWNode vNode = (VBFWNode)commBFWNode.get(i);
            
            // A node is built only when it is valid, referenced by a BFW reaction already in the
            // model, and not yet claimed by a merged group, so setBFWReactions must run first.
            if(vNode.getIsValid() && isExistNode(vNode) && this.sameNodeTable.get(new Integer(vNode.getNodeID())) == null)
            {
                BFWNode node = new BFWNode();
                node.setNodeID(vNode.getNodeID());
                node.setName(vNode.getName());
                
                // Virtual small molecules and text options with the same class, name and
                // compartment are merged: the node takes the group's smallest ID, each member ID
                // maps to it in sameNodeTable, and model reactions naming any member are
                // rewritten, so for nodes 8, 3 and 5 the node gets 3 and all three map to 3.
                if(vNode.getNodeClass().equals("virtual_small_molecule") ||
                    vNode.getNodeClass().equals("virtual_text_option"))
                {
                    Vector sameClassNode = BFWNode.getBFWNodeByBFWNodeClass(commBFWNode, vNode.getNodeClass());
                    Vector sameNode = BFWNode.getBFWNodeByNameAndCompatment(sameClassNode, vNode.getName(), vNode.getCompartment());
                    if(sameNode.size()>1){
                        node.setNodeID(getSmallNodeID(sameNode));
                        for(int k=0; k<sameNode.size(); k++)
                        {
                            VBFWNode vSameNode = (VBFWNode)sameNode.get(k);
                            this.sameNodeTable.put(new Integer(vSameNode.getNodeID()), new Integer(node.getNodeID()));
                        }
                        setNodeReferenceID(node.getNodeID(), sameNode);
                    }
                }
                node.setNodeClass(vNode.getNodeClass());
                node.setCompartment(vNode.getCompartment());
                
                model.addListOfBFWNodes(node);
            }
        }
    }
    
    /**
     * Minimum node ID of the group, with 0 meaning not yet set; for 8, 3 and 5 the value goes 8,
     * 3, 3.
     */
    private int getSmallNodeID(Vector sameNode){
        int smallNodeID=0;
        for(int i=0; i<sameNode.size(); i++)
        {
            VBFWNode v = (VBFWNode)sameNode.get(i);
            if(smallNodeID==0 || smallNodeID > v.getNodeID())
                smallNodeID = v.getNodeID();
        }
        return smallNodeID;
    }
    
    private void setNodeReferenceID(int newNodeID, Vector sameNode)
    {
        // Rewrites every reactant and product node reference in the model's BFW reactions from
        // each member's old ID to the new one; references that are not node references are left
        // alone.
        Vector commBFWReaction = model.getListOfBFWReactions();
        
        for(int k=0; k<sameNode.size(); k++)
        {
            BFWNode node = (BFWNode)sameNode.get(k);
            int oldNodeID = node.getNodeID();
            for(int i=0; i<commBFWReaction.size(); i++)
            {
                BFWReaction reaction = (BFWReaction)commBFWReaction.get(i);
                
                Vector reactants = reaction.getListOfReactants();
                for(int j=0; j<reactants.size(); j++)
                {
                    if(reactants.get(j) instanceof BFWNodeReference)
                    {
                        BFWNodeReference reference = (BFWNodeReference)reactants.get(j);
                        if(reference.getNodeID()==oldNodeID)
                        {
                            reference.setNodeID(newNodeID);
                        }
                    }
                }
                
                Vector products = reaction.getListOfProducts();
                for(int j=0; j<products.size(); j++)
                {
                    if(products.get(j) instanceof BFWNodeReference)
                    {
                        BFWNodeReference reference = (BFWNodeReference)products.get(j);
                        if(reference.getNodeID()==oldNodeID)
                        {
                            reference.setNodeID(newNodeID);
                        }
                    }
                }
            }
        }
    }
    
    public void setBFWReactions(Vector commVPlayer, Vector commREquation, Vector commBFWReaction, Vector commBFWDividedSpecie, Vector commBFWNode)
    {
        // First phase: valid reactions whose domain and species references pass the five-argument
        // isExistEquation check are built.
        for(int i=0; i<commBFWReaction.size(); i++)
        {
            VBFWReaction vReaction = (VBFWReaction)commBFWReaction.get(i);
            if(vReaction.getIsValid() && isExistEquation(commVPlayer, commREquation, commBFWDividedSpecie, commBFWNode, vReaction))
            {
                BFWReaction reaction = new BFWReaction();
                reaction.setReactionID(vReaction.getReactionID());
                reaction.setGroupID(vReaction.getGroupID());
                reaction.setReactionName(vReaction.getReactionName());
                // A missing name becomes "#" followed by the ID, so reaction 42 is named "#42".
                if(vReaction.getReactionName()==null){
                    reaction.setReactionName("#".concat(String.valueOf(String.valueOf(vReaction.getReactionID()))));
                }
                reaction.setReactionType(vReaction.getReactionType());
                reaction.setMultiArmsReaction(vReaction.getMultiArmsReaction());
                reaction.setModifierReactionEquation(getReactionEquation(commREquation, vReaction.getAdditionalReactionID()));
                reaction.setLineLocation(vReaction.getLineLocation());
                
                setBFWReactions(reaction, vReaction);
                
                // A built reaction must keep at least one reactant and one product after its
                // references were filtered, and the two binding types need at least two reactants;
                // otherwise it is dropped without any record.
                if(reaction.getListOfProducts().size()>=1 && reaction.getListOfReactants().size()>=1)
                {
                    if((reaction.getReactionType().equals("virtual_binding") || reaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes"))
                        && reaction.getListOfReactants().size()<2)
                    {
                       
                    }
                    else
                    {
                        model.addListOfBFWReactions(reaction);
                    }
                }
            }
        }
        
        // Second phase: retries the queued reactions with isExistReaction, which also counts nodes
        // referenced by reactions already in the model; the inner pass runs once per queued entry,
        // so a reaction whose node only gains a reference after another retry is admitted can
        // still get in on a later pass, and the ID check stops duplicates.
        for(int i=0; i<this.notExistVirtualReactions.size(); i++){
            for(int j=0; j<notExistVirtualReactions.size(); j++){
                VBFWReaction vReaction = (VBFWReaction)notExistVirtualReactions.get(j);
                if(isExistReaction(commVPlayer, commREquation, commBFWDividedSpecie, commBFWNode, vReaction)){
                    boolean hit=false;
                    Vector reactions = model.getListOfBFWReactions();
                    for(int k=0; k<reactions.size(); k++){
                        BFWReaction bfwReaction = (BFWReaction)reactions.get(k);
                        if(bfwReaction.getReactionID() == vReaction.getReactionID()){
                            hit = true;
                            break;
                        }
                    }
                    if(hit==false){
                        BFWReaction reaction = new BFWReaction();
                        reaction.setReactionID(vReaction.getReactionID());
                        reaction.setGroupID(vReaction.getGroupID());
                        reaction.setReactionName(vReaction.getReactionName());
                        if(vReaction.getReactionName()==null){
                            reaction.setReactionName("#".concat(String.valueOf(String.valueOf(vReaction.getReactionID()))));
                        }
                        reaction.setReactionType(vReaction.getReactionType());
                        reaction.setMultiArmsReaction(vReaction.getMultiArmsReaction());
                        reaction.setModifierReactionEquation(getReactionEquation(commREquation, vReaction.getAdditionalReactionID()));
                        reaction.setLineLocation(vReaction.getLineLocation());
                        setBFWReactions(reaction, vReaction);
                        if(reaction.getListOfProducts().size()>=1 && reaction.getListOfReactants().size()>=1)
                        {
                             if((reaction.getReactionType().equals("virtual_binding") || reaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes"))
                                && reaction.getListOfReactants().size()<2)
                             {

                             }
                             else
                             {
                                 model.addListOfBFWReactions(reaction);
                             }
                        }
                    }
                }
            }
        }
        // The clone lets setRemoveReactions delete entries while leaving the caller's list intact.
        setRemoveReactions((Vector)commBFWReaction.clone());
    }
    
    public void setRemoveReactions(Vector commBFWReactionClone){
        
        // Strips from the list every virtual reaction that made it into the model, so what remains
        // are the rejected ones.
        Vector reactions = model.getListOfBFWReactions();
        for(int i=0; i<reactions.size(); i++){
            BFWReaction bfwReaction = (BFWReaction)reactions.get(i);
            
            for(int k=0; k<commBFWReactionClone.size(); k++){
                VBFWReaction bfwReactionClone = (VBFWReaction)commBFWReactionClone.get(k);
                // Only the first list entry with a matching ID is removed for each model reaction.
                if(bfwReaction.getReactionID()==bfwReactionClone.getReactionID()){
                    commBFWReactionClone.remove(k);
                    break;
                }
            }
        }
        
        for(int i=0; i<commBFWReactionClone.size(); i++){
            VBFWReaction bfwReaction = (VBFWReaction)commBFWReactionClone.get(i);
            // Each node produced by a rejected reaction is recorded as not existing and its
            // references are removed from the model's reactions through removeNode.
            Vector object = bfwReaction.getListOfProducts();
            for(int k=0; k<object.size(); k++){
                ReferenceIF reference = (ReferenceIF)object.get(k);
                if(reference.getReferenceType()==ReferenceIF.BFW_NODE_TYPE){
                    VBFWNodeReference re = (VBFWNodeReference)reference;                    
                    // Keyed by the reference's additional node ID, the same key addStoredBFWNode
                    // looks up, while removeNode keys by "nd" plus the number.
                    notExistNodeTable.put(re.getAdditionalNodeID(), re);
                    removeNode(re.getNodeID());
                }
            }
            object = bfwReaction.getListOfReactants();
            for(int k=0; k<object.size(); k++){
                ReferenceIF reference = (ReferenceIF)object.get(k);
                if(reference.getReferenceType()==ReferenceIF.BFW_NODE_TYPE){
                    VBFWNodeReference reference1 = (VBFWNodeReference)reference;
                }
            }
        }
    }
    
    public void removeNode(int nodeID){
        // Deletes every reactant reference to the node from the model's BFW reactions; reactions
        // that then fail the reactant rule are removed, their product nodes recorded as not
        // existing under "nd" plus the ID, so node 4 gives "nd4", and removeReactions continues
        // from the removed set.
        Vector reactions = model.getListOfBFWReactions();
        Vector removeReactions = new Vector();
        for(int i=0; i<reactions.size(); i++){
            BFWReaction reaction = (BFWReaction)reactions.get(i);
            Vector reactants = reaction.getListOfReactants();
            for(int k=0; k<reactants.size(); k++){
                ReferenceIF reference = (ReferenceIF)reactants.get(k);
                if(reference.getReferenceType()==ReferenceIF.BFW_NODE_TYPE){
                    BFWNodeReference re = (BFWNodeReference)reference;
                    if(nodeID==re.getNodeID()){
                        // Stepping the index back after a removal keeps the scan from stepping past
                        // the element that shifted into the removed slot.
                        reactants.remove(k);
                        k--;
                    }
                }
            }
            // Read as: no reactants left, or a binding type with fewer than two reactants, because
            // && binds tighter than ||.
            if(reaction.getListOfReactants().size()<1 || 
                (reaction.getReactionType().equals("virtual_binding") || 
                reaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes"))
                && reaction.getListOfReactants().size()<2){
                reactions.remove(i);
                removeReactions.addElement(reaction);
                // The reaction index steps back for the same reason as the reactant index above.
                i--;
                Vector object = reaction.getListOfProducts();
                for(int k=0; k<object.size(); k++){
                    ReferenceIF reference = (ReferenceIF)object.get(k);
                    if(reference.getReferenceType()==ReferenceIF.BFW_NODE_TYPE){
                        BFWNodeReference re = (BFWNodeReference)reference;
                        
                        notExistNodeTable.put("nd".concat(String.valueOf(String.valueOf(re.getNodeID()))), re);
                    }
                }
            }
        }
        removeReactions(removeReactions, reactions);
    }
    
    /**
     * For each removed reaction, its product nodes are deleted from the reactants of the remaining
     * reactions; any reaction that then fails the same reactant rule is removed too, its products
     * are recorded as not existing, and the method recurses on that new set until a round removes
     * nothing.
     */
    public void removeReactions(Vector removeReactions,Vector reactions){
       
        Vector removeReaction = new Vector();
        for(int i=0; i<removeReactions.size(); i++){
            BFWReaction reaction = (BFWReaction)removeReactions.get(i);
            Vector products = reaction.getListOfProducts();
            for(int k=0; k<products.size(); k++){
                ReferenceIF reference = (ReferenceIF)products.get(k);
                if(reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE){
                    BFWNodeReference re = (BFWNodeReference)reference;
                    // If A produces node 4, B consumes only node 4 and produces node 6, and C
                    // consumes only node 6, removing A removes B in this round and C in the next.
                    for(int j=0; j<reactions.size(); j++){
                        BFWReaction reaction2 = (BFWReaction)reactions.get(j);
                        Vector reactants = reaction2.getListOfReactants();
                        for(int kk=0; kk<reactants.size(); kk++){
                            ReferenceIF reference2 = (ReferenceIF)reactants.get(kk);
                            if(reference2.getReferenceType()==ReferenceIF.BFW_NODE_TYPE){
                                BFWNodeReference re2 = (BFWNodeReference)reference2;
                                if(re2.getNodeID()==re.getNodeID()){
                                    reactants.remove(kk);
                                    kk--;
                                }
                            }
                        }
                        if(reaction2.getListOfReactants().size()<1 || 
                            (reaction2.getReactionType().equals("virtual_binding") || 
                            reaction2.getReactionType().equals("virtual_binding_with_stoichiometric_changes"))
                            && reaction2.getListOfReactants().size()<2){
                            reactions.remove(j);
                            removeReaction.addElement(reaction2);
                            j--;
                            Vector object = reaction2.getListOfProducts();
                            for(int kkk=0; kkk<object.size(); kkk++){
                                ReferenceIF refere = (ReferenceIF)object.get(kkk);
                                if(refere.getReferenceType()==ReferenceIF.BFW_NODE_TYPE){
                                    BFWNodeReference rere = (BFWNodeReference)refere;                    
                                    notExistNodeTable.put("nd".concat(String.valueOf(String.valueOf(rere.getNodeID()))), rere);
                                }
                            }
                        }
                    }
                }
            }            
        }
        if(removeReaction.size()>0)
            removeReactions(removeReaction, reactions);
    }
    public void setBFWReactions(BFWReaction reaction, VBFWReaction vReaction)
    {
        // Copies reactants and then products into model references: domain references need the
        // domain among the model's divided species, species references need a model species with
        // that ID, node references are copied unconditionally, and other reference types are
        // dropped.
        for(int i=0; i<vReaction.getListOfReactants().size(); i++)
        {
            ReferenceIF re = (ReferenceIF)vReaction.getListOfReactants().get(i);
            if(re.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE)
            {
                VBFWDomainReference vDRe = (VBFWDomainReference)re;
                if(isExistDomain(vDRe.getDomainID()))
                {
                    BFWDomainReference dRe = new BFWDomainReference();
                    dRe.setDomainID(vDRe.getDomainID());
                    dRe.setStoichiometry(vDRe.getStoichiometry());
                    dRe.setCX(vDRe.getCX());
                    dRe.setCY(vDRe.getCY());
                    dRe.setLineLocation(vDRe.getLineLocation());
                    reaction.addListOfReactants(dRe);
                }
            }
            else if(re.getReferenceType() == ReferenceIF.BFW_NODE_TYPE)
            {
                VBFWNodeReference vNRe = (VBFWNodeReference)re;
                
                BFWNodeReference nRe = new BFWNodeReference();
                nRe.setNodeID(vNRe.getNodeID());
                nRe.setStoichiometry(vNRe.getStoichiometry());
                nRe.setCX(vNRe.getCX());
                nRe.setCY(vNRe.getCY());
                nRe.setLineLocation(vNRe.getLineLocation());
                reaction.addListOfReactants(nRe);
            }
            else if(re.getReferenceType() == ReferenceIF.SPECIE_TYPE)
            {
                VSpecieReference VSRe = (VSpecieReference)re;
                if(isExistSpecie(VSRe.getSpecieID()))
                {
                    SpecieReference sRe = new SpecieReference();
                    sRe.setSpecieID(VSRe.getSpecieID());
                    sRe.setStoichiometry(VSRe.getStoichiometry());
                    sRe.setCX(VSRe.getCX());
                    sRe.setCY(VSRe.getCY());
                    sRe.setLineLocation(VSRe.getLineLocation());
                    reaction.addListOfReactants(sRe);
                }
            }
        }
        
        for(int i=0; i<vReaction.getListOfProducts().size(); i++)
        {
            ReferenceIF re = (ReferenceIF)vReaction.getListOfProducts().get(i);
            if(re.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE)
            {
                VBFWDomainReference vDRe = (VBFWDomainReference)re;
                if(isExistDomain(vDRe.getDomainID()))
                {
                    BFWDomainReference dRe = new BFWDomainReference();
                    dRe.setDomainID(vDRe.getDomainID());
                    dRe.setStoichiometry(vDRe.getStoichiometry());
                    dRe.setCX(vDRe.getCX());
                    dRe.setCY(vDRe.getCY());
                    dRe.setLineLocation(vDRe.getLineLocation());
                    reaction.addListOfProducts(dRe);
                }
            }
            else if(re.getReferenceType() == ReferenceIF.BFW_NODE_TYPE)
            {
                VBFWNodeReference vNRe = (VBFWNodeReference)re;
                
                BFWNodeReference nRe = new BFWNodeReference();
                nRe.setNodeID(vNRe.getNodeID());
                nRe.setStoichiometry(vNRe.getStoichiometry());
                nRe.setCX(vNRe.getCX());
                nRe.setCY(vNRe.getCY());
                nRe.setLineLocation(vNRe.getLineLocation());
                reaction.addListOfProducts(nRe);
            }
            else if(re.getReferenceType() == ReferenceIF.SPECIE_TYPE)
            {
                VSpecieReference VSRe = (VSpecieReference)re;
                if(isExistSpecie(VSRe.getSpecieID()))
                {
                    SpecieReference sRe = new SpecieReference();
                    sRe.setSpecieID(VSRe.getSpecieID());
                    sRe.setStoichiometry(VSRe.getStoichiometry());
                    sRe.setCX(VSRe.getCX());
                    sRe.setCY(VSRe.getCY());
                    sRe.setLineLocation(VSRe.getLineLocation());
                    reaction.addListOfProducts(sRe);
                }
            }
        }
    }
    
    public void setBFWInnerLinks(Vector commPlayer, Vector commREquation, Vector commBFWInnerLink, Vector commBFWNode, Vector commBFWReaction)
    {
        for(int i=0; i<commBFWInnerLink.size(); i++)
        {
            VBFWInnerLink vInnerLink = (VBFWInnerLink)commBFWInnerLink.get(i);
            // A valid inner link whose owning player is covered by an equation is built, and it is
            // added only when at least one of its linked references survives setLinkedReferences.
            if(vInnerLink.getIsValid() && isExistInnerLink(commPlayer, commREquation, vInnerLink))
            {
                BFWInnerLink innerLink = new BFWInnerLink();
                innerLink.setSpecieID(vInnerLink.getSpecieID());
                innerLink.setCX(vInnerLink.getCX());
                innerLink.setCY(vInnerLink.getCY());
                int existLinkCount = setLinkedReferences(innerLink, vInnerLink, commPlayer, commREquation, commBFWNode, commBFWReaction);
                if(existLinkCount>=1)
                    model.addListOfBFWInnerLinks(innerLink);
            }
        }
    }
    
    public int setLinkedReferences(BFWInnerLink innerLink, VBFWInnerLink vInnerLink, Vector commPlayer, Vector commREquation, Vector commBFWNode, Vector commBFWReaction)
    {
        // Copies the node and species linked references that still exist and returns how many were
        // copied; dummy references are skipped and never counted.
        int existLinkCount=0;
        int refSize = vInnerLink.getLinkedReferenceSize();
        for(int i=0; i<refSize; i++)
        {
            ReferenceIF re = vInnerLink.getLinkedReference(i);

            // VBFW_Linked Dummy Reference
            if(re instanceof VBFWLinkedDummyReference) continue;
            
            if(isExistInnerLink(commPlayer, commREquation, commBFWNode, commBFWReaction, re))
            {
                if(re.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE)
                {
                    VBFWLinkedNodeReference vNRe = (VBFWLinkedNodeReference)re;
                    
                    BFWLinkedNodeReference nRe = new BFWLinkedNodeReference();
                    nRe.setLinkerID(vNRe.getLinkerID());
                    nRe.setNodeID(vNRe.getNodeID());
                    nRe.setStoichiometry(vNRe.getStoichiometry());
                    nRe.setLineLocation(vNRe.getLineLocation());
                    nRe.setCX(vNRe.getCX());
                    nRe.setCY(vNRe.getCY());
                    innerLink.addLinkedReference(nRe);
                    existLinkCount++;
                }
                else if(re.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE)
                {
                    VBFWLinkedSpecieReference vSRe = (VBFWLinkedSpecieReference)re;
                    
                    BFWLinkedSpecieReference sRe = new BFWLinkedSpecieReference();
                    sRe.setLinkerID(vSRe.getLinkerID());
                    sRe.setSpecieID(vSRe.getSpecieID());
                    sRe.setStoichiometry(vSRe.getStoichiometry());
                    sRe.setLineLocation(vSRe.getLineLocation());
                    sRe.setCX(vSRe.getCX());
                    sRe.setCY(vSRe.getCY());
                    innerLink.addLinkedReference(sRe);
                    existLinkCount++;
                }
            }
        }
        
        return existLinkCount;
    }
    
    private boolean isPlayerInnerWithModifier(Vector vStoredVPlayers, int reaction_id)
    {
        // True when the modifier species of the given model reaction is among the stored players;
        // false when the reaction or its modifier is missing.
        Reaction reaction = model.getReactionByReactionID(reaction_id);
        
        if(reaction == null) return false;
        
        Modifier modifier = reaction.getModifier();
        if(modifier == null) return false;
        
        int specie_id = modifier.getSpecieReference().getSpecieID();
        model.getSpecieBySpecieID(specie_id);
        
        for(int k=0; k<vStoredVPlayers.size(); k++)
        {
            StoredVPlayer storedVPlayer = (StoredVPlayer)vStoredVPlayers.get(k);
            if(specie_id == CommonACCY.changeStringToInt(storedVPlayer.getVPlayerID()))
            {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean isExistDomain(int domainID)
    {
       // Linear search of every domain of every divided species in the model.
       Vector divDomains = model.getListOfBFWDividedSpecies();
        
        for(int i=0; i<divDomains.size(); i++)
        {
            BFWDividedSpecie divDomain = (BFWDividedSpecie)divDomains.get(i);
            
            Vector domains = divDomain.getListOfBFWDomains();
            for(int k=0; k<domains.size(); k++)
            {
                BFWDomain domain = (BFWDomain)domains.get(k);
                if(domain.getDomainID() == domainID)
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean isExistSpecie(int specieID)
    {
        // Linear search of the model's species by ID.
        Vector species = model.getListOfSpecies();
        
        for(int i=0; i<species.size(); i++)
        {
            Specie specie = (Specie)species.get(i);
            if(specie.getSpecieID() == specieID)
            {
                return true;
            }
        }
        
        return false;
    }
    
    private boolean isExistInnerLink(Vector commPlayer, Vector commREquation, VBFWInnerLink vInnerLink)
    {
        // Same rule as for divided species: the link's owning player must be covered by an
        // equation.
        VPlayer vPlayer = VPlayer.getVPlayer(vInnerLink.getAdditionalSpecieID(), commPlayer);
        if(isExistEquation(commREquation, vPlayer))
            return true;
        else
            return false;
    }
    
    private boolean isExistInnerLink(Vector commPlayer, Vector commREquation, Vector commBFWNode, Vector commBFWReaction, ReferenceIF reference)
    {
        // A linked node counts when the model holds that node and a model BFW reaction still
        // references it; a linked species counts when its player is covered by an equation, and
        // any other type gives false.
        if(reference.getReferenceType() == ReferenceIF.BFW_LINKED_NODE_TYPE)
        {
            VBFWLinkedNodeReference nodeReference = (VBFWLinkedNodeReference)reference;
            Vector nodes = model.getListOfBFWNodes();
            for(int i=0; i<nodes.size(); i++)
            {
                BFWNode node = (BFWNode)nodes.get(i);
                if(node.getNodeID() == nodeReference.getNodeID())
                {
                    if(isExistNode(node)) return true;
                }
            }
        }
        else if(reference.getReferenceType() == ReferenceIF.BFW_LINKED_SPECIE_TYPE)
        {
            VBFWLinkedSpecieReference specieReference = (VBFWLinkedSpecieReference)reference;
            VPlayer vPlayer = VPlayer.getVPlayer(specieReference.getAdditionalSpecieID(), commPlayer);
            if(isExistEquation(commREquation, vPlayer))
                return true;
        }
        return false;
    }
    
    private boolean isExistNode(BFWNode node)
    {
        // True when any model BFW reaction names the node ID as a reactant or product; the
        // instanceof tests skip other reference kinds.
        if(node==null) return false;
        
        Vector reactions = model.getListOfBFWReactions();
        for(int i=0; i<reactions.size(); i++)
        {
            BFWReaction reaction = (BFWReaction)reactions.get(i);
            
            Vector reactants = reaction.getListOfReactants();
            for(int j=0; j<reactants.size(); j++)
            {
                if(reactants.get(j) instanceof BFWNodeReference)
                {
                    BFWNodeReference reference = (BFWNodeReference)reactants.get(j);
                    if(node.getNodeID() == reference.getNodeID())
                    {
                        return true;
                    }
                }
            }
            
            Vector products = reaction.getListOfProducts();
            for(int j=0; j<products.size(); j++)
            {
                if(products.get(j) instanceof BFWNodeReference)
                {
                    BFWNodeReference reference = (BFWNodeReference)products.get(j);
                    if(node.getNodeID() == reference.getNodeID())
                    {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }
    
    private boolean isExistReaction(Vector commPlayer, Vector commREquation, Vector commBFWDividedSpecie, Vector commBFWNode, VBFWReaction vReaction)
    {
        // Counts referenced domains, nodes and species that still exist; bindings need more than
        // one, the homo-association and elimination types at least one, any other type is
        // rejected, and unlike the five-argument isExistEquation nothing is queued.
        int count = 0;
        
        Vector reactants = vReaction.getListOfReactants();
        for(int i=0; i<reactants.size(); i++)
        {
            ReferenceIF reference = (ReferenceIF)reactants.get(i);
            if(reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE)
            {
                VBFWDomainReference vDRe = (VBFWDomainReference)reference;
                if(isExistDomain(commREquation, commPlayer, commBFWDividedSpecie, vDRe.getDomainID())) count++;
            }
            else if(reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE)
            {
                VBFWNodeReference vNRe = (VBFWNodeReference)reference;
                BFWNode node = BFWNode.getBFWNode(commBFWNode, vNRe.getNodeID());
                if(isExistNode(node)) count++;
            }
            else if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE)
            {
                VSpecieReference vSRe = (VSpecieReference)reference;
                VPlayer vPlayer = VPlayer.getVPlayer(vSRe.getAdditionalSpecieID(), commPlayer);
                if(isExistEquation(commREquation, vPlayer)) count++;
            }
        }
        
        Vector products = vReaction.getListOfProducts();
        for(int i=0; i<products.size(); i++)
        {
            ReferenceIF reference = (ReferenceIF)products.get(i);
            if(reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE)
            {
                VBFWDomainReference vDRe = (VBFWDomainReference)reference;
                if(isExistDomain(commREquation, commPlayer, commBFWDividedSpecie, vDRe.getDomainID())) count++;
            }
            else if(reference.getReferenceType() == ReferenceIF.BFW_NODE_TYPE)
            {
                VBFWNodeReference vNRe = (VBFWNodeReference)reference;
                BFWNode node = BFWNode.getBFWNode(commBFWNode, vNRe.getNodeID());
                if(isExistNode(node)) count++;
            }
            else if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE)
            {
                VSpecieReference vSRe = (VSpecieReference)reference;
                VPlayer vPlayer = VPlayer.getVPlayer(vSRe.getAdditionalSpecieID(), commPlayer);
                if(isExistEquation(commREquation, vPlayer)) count++;
            }
        }
        
        if(vReaction.getReactionType().equals("virtual_binding") || vReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes"))
        {
             if(count > 1) return true;
        }
        else if((vReaction.getReactionType().equals("virtual_homo_association_or_modification") ||
                    vReaction.getReactionType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") || 
                    vReaction.getReactionType().equals("virtual_elimination") ||
                    vReaction.getReactionType().equals("virtual_elimination_with_stoichiometric_changes")) && count > 0)
        {
            return true;
        }
        
        return false;
    }
    
    private boolean isExistDomain(Vector commREquation, Vector commPlayer, Vector commBFWDividedSpecie, int id)
    {
        // Finds the virtual divided species owning the domain ID and answers whether that species'
        // player is covered by an equation.
        boolean flg = false;
        VBFWDividedSpecie specie = null;
        for(int i=0; i<commBFWDividedSpecie.size(); i++)
        {
            specie = (VBFWDividedSpecie)commBFWDividedSpecie.get(i);
            Vector domains = specie.getListOfBFWDomains();
            for(int j=0; j<domains.size(); j++)
            {
                BFWDomain domain = (BFWDomain)domains.get(j);
                if(domain.getDomainID() == id)
                {
                    flg = true;
                    break;
                }
            }
            if(flg) break;
        }
        
        VPlayer vPlayer = VPlayer.getVPlayer(specie.getAdditionalSpecieID(), commPlayer);
        if(isExistEquation(commREquation, vPlayer))
            return true;
        else
            return false;
    }
    
    /**
     * Besides answering, this method appends every reaction that fails the test to
     * notExistVirtualReactions, and setBFWReactions later retries exactly those. Node references
     * (type 3) are not counted here, so a reaction built mainly on nodes always lands in that
     * retry list.
     */
    private boolean isExistEquation(Vector commPlayer, Vector commREquation, Vector commBFWDividedSpecie, Vector commBFWNode, VBFWReaction vReaction)
    {
        // A virtual_binding with a covered domain reactant and a covered species product counts 2
        // and passes; with only the domain it counts 1, fails and is queued.
        int count = 0;
        
        Vector reactants = vReaction.getListOfReactants();
        for(int i=0; i<reactants.size(); i++)
        {
            ReferenceIF reference = (ReferenceIF)reactants.get(i);
            if(reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE)
            {
                VBFWDomainReference vDRe = (VBFWDomainReference)reference;
                if(isExistDomain(commREquation, commPlayer, commBFWDividedSpecie, vDRe.getDomainID())) count++;
            }
            else if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE)
            {
                VSpecieReference vSRe = (VSpecieReference)reference;
                VPlayer vPlayer = VPlayer.getVPlayer(vSRe.getAdditionalSpecieID(), commPlayer);
                if(isExistEquation(commREquation, vPlayer)) count++;
            }
        }
        
        Vector products = vReaction.getListOfProducts();
        for(int i=0; i<products.size(); i++)
        {
            ReferenceIF reference = (ReferenceIF)products.get(i);
            if(reference.getReferenceType() == ReferenceIF.BFW_DOMAIN_TYPE)
            {
                VBFWDomainReference vDRe = (VBFWDomainReference)reference;
                if(isExistDomain(commREquation, commPlayer, commBFWDividedSpecie, vDRe.getDomainID())) count++;
            }
            else if(reference.getReferenceType() == ReferenceIF.SPECIE_TYPE)
            {
                VSpecieReference vSRe = (VSpecieReference)reference;
                VPlayer vPlayer = VPlayer.getVPlayer(vSRe.getAdditionalSpecieID(), commPlayer);
                if(isExistEquation(commREquation, vPlayer)) count++;
            }
        }
        
        if(vReaction.getReactionType().equals("virtual_binding") || vReaction.getReactionType().equals("virtual_binding_with_stoichiometric_changes"))
        {
            if(count > 1) return true;
        }
        else if((vReaction.getReactionType().equals("virtual_homo_association_or_modification") || 
                    vReaction.getReactionType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes") ||
                    vReaction.getReactionType().equals("virtual_elimination") ||
                    vReaction.getReactionType().equals("virtual_elimination_with_stoichiometric_changes")) && count > 0)
        {
            return true;
        }
        this.notExistVirtualReactions.addElement(vReaction);
        return false;
    }
    
    
}
