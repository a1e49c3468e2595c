/*
 * Merges a second model, loaded from an XML file path, into an existing Model. Compartments,
 * reactions, species and whiteboxes of the loaded model are renumbered past the highest IDs
 * already in the target and appended to it, and the target's panel is enlarged if needed. merge
 * drives the sequence: readXML loads the file, offering a version conversion and a reload, then
 * the set methods run in a fixed order, because reaction renumbering fills the tables that species
 * and whitebox renumbering read. Cross-references are remapped with snapshot copies of the
 * original IDs. A snapshot entry is set to -1 once its reference is rewritten, so a new ID that
 * equals a not-yet-processed old ID is not rewritten twice.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Compartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Panel;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.ReactionReference;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredSpecie;
import jp.co.melrodex.bio.cadlive.XML.domain.StoredWhitebox;
import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.cadlive.XML.domain.Whitebox;
import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.cadlive.tools.converter.version.XMVersionConverter;
import jp.co.melrodex.bio.cadlive.tools.texteditor.TextEditorManager;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.Hashtable2;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class MergeModel {

  /**
   * Target model that receives the merged elements; it is changed in place.
   */
  private Model model;
  /**
   * Model loaded from xml; its element objects are renumbered and moved into model, not copied.
   */
  private Model mergeModel;
  /**
   * Path of the file to merge; readXML replaces it with the path returned by the version
   * converter.
   */
  private String xml;

  private int maxReactionID;
  private int maxSpecieID;
  private int maxGroupID;
  private int maxCompartmentID;
  
  /**
   * Original reaction ID of each merged reaction mapped to the live Reaction object, so a later
   * lookup yields that reaction's new ID.
   */
  private Hashtable2 hashOldReactions = new Hashtable2();
  /**
   * Original specie ID mapped to the live, renumbered Specie; read by element remapping and
   * stored-specie remapping.
   */
  private Hashtable2 hashSpecies = new Hashtable2();
  /**
   * New reaction ID mapped to a snapshot of that reaction's specie references, used to mark which
   * references were already rewritten.
   */
  private Hashtable2 hashNewReactions = new Hashtable2();
  /**
   * New reaction ID mapped to a bare Reaction that carries only the group ID assigned during
   * renumbering.
   */
  private Hashtable2 hashReaction = new Hashtable2();
  /**
   * Original whitebox ID mapped to a snapshot of the stored-whitebox IDs; with duplicate IDs the
   * last whitebox wins.
   */
  private Hashtable2 hashWhiteBox = new Hashtable2();
  /**
   * Same snapshots in list order, so position k still gives the original ID after the live
   * whitebox at k was renumbered.
   */
  private Vector vecWB = new Vector();
  
  /**
   * Filled by merge from mergeModel and null before that, so the set methods need merge to have
   * read the file first.
   */
  private Vector vecMergeReactions;
  private Vector vecMergeSpecies;
  private Vector vecMergeCompartments;
  private Vector vecMergeSymbols;
  private Vector vecMergeWhitebox;

  /**
   * Becomes true only after a load whose version check passed, including a reload after
   * conversion.
   */
  private boolean readSuccess = false;
  private JFrame parent;
  boolean convertedFlg;

  public boolean getReadSuccess(){
    return this.readSuccess;
  }

  /**
   * 
   * @param xml 読み込み対象のXML
   */
  public MergeModel(String xml,Model model,JFrame parent) {
    // Only stores its arguments; nothing is read until merge is called.
    this.xml = xml;
    this.model = model;
    this.mergeModel = null;
    this.parent = parent;
    convertedFlg =false;
    
    this.maxReactionID = 0;
    this.maxSpecieID = 0;
    this.maxGroupID = 0;
    
    vecMergeReactions = null;
    vecMergeSpecies = null;
    vecMergeCompartments = null;
    vecMergeSymbols = null;
    vecMergeWhitebox = null;
    
  }

  /**
   * The steps must keep this order: setReactions builds hashNewReactions and hashOldReactions,
   * setSpecies needs the former and fills hashSpecies, and setWhitebox reads both hashOldReactions
   * and hashSpecies.
   */
  public void merge() throws FileLockException, InterruptedException, IOException, TransformerException{

    // readXML returns false after a conversion even when the reload succeeded, so readSuccess, not
    // the return value, decides whether to continue.
    if(!readXML()){
      // convertedFlg is true only after a version conversion was accepted.
      if(convertedFlg){
        String message = "Path of the XML file was converted to [" + xml + "].";
        MessageDialog.message(null, String.valueOf(message));
      }
       
      // a converted file that was read again is merged
      if(!readSuccess) return;
    }

    //1.CONPARTMENTSを追加
    vecMergeCompartments = mergeModel.getListOfCompartments();
    
    //2.REACTIONSを追加
    vecMergeReactions = mergeModel.getListOfReactions();
    
    //4.SPECIESを追加
    vecMergeSpecies = mergeModel.getListOfSpecies();
    
    //8.SYMBOLSを追加
    vecMergeSymbols = mergeModel.getListOfSymbols();
    
    //9.WhiteBoxを追加
    vecMergeWhitebox = mergeModel.getListOfWhiteboxes();
    
    setCompartments();
    setReactions();
    setSpecies();
    setWhitebox();
    setPanelSize();
    // Equations are rebuilt from the target's full lists, so they cover both the existing and the
    // merged elements.
    EquationGenerateMGR eg = new EquationGenerateMGR(this.model.getListOfReactions(),this.model.getListOfSpecies());
    eg.makeEquation();
    
  }
  
  /**
   * 指定されたXMLファイルを読み込む
   * @throws FileLockException
   * @throws InterruptedException
   * @throws IOException
   * @throws TransformerException
   */
  private boolean readXML()throws FileLockException, InterruptedException, IOException, TransformerException{

    // mergeModel is recreated on every call, including the recursive reload, so the last load is
    // the one merged.
    mergeModel = new Model(xml);
    try {        
      mergeModel.load();
    }catch (Exception e) {
      MessageDialog.error(null,"The file cannot be loaded.");
      readSuccess = false;
      return false;    	
    }
    
    try {
      // When the version is not loadable, this method returns false on every path. After an
      // accepted conversion, the recursive call sets readSuccess for the converted file; declining
      // the dialog leaves readSuccess as it was.
      if (!TextEditorManager.isLoadableVersion(mergeModel.getFrameInfo())){
        String errorMessage = "The XML file on this version cannot be loaded.\n";
      	errorMessage += "Are you sure to convert the XML file to current version?";
      	if (convertedFlg ||MessageDialog.confirm(null, errorMessage)) {
      	  // Setting convertedFlg makes the reload below skip the confirmation, and lets merge
      	  // report the converted file path.
      	  convertedFlg = true;
      	  // ｘｍｌファイルのバージョンをコンバートする
      	  ConverterIf converter = XMVersionConverter.getConverter(xml, "CADLIVE", "2.15", true, parent);
      	  xml = converter.convert(xml);
      	  // 再ロード実行
      	  readXML();
        }
      	return false;
      }
    }catch (Exception e) {
      // Any failure while checking the version or converting is reported and ends the read as
      // unsuccessful.
      MessageDialog.error(null,"The file cannot be loaded.");    
      readSuccess = false;
      return false;
    }
    
    readSuccess = true;
    return true;
  }

  /**
   * CONPARTMENTSを追加
   */
  public void setCompartments(){
    
    Vector vecCompartments = model.getListOfCompartments();
    SubCompartment mergeSubCompartment;
    
    // New sub-compartment IDs start one past the highest sub-compartment ID across all target
    // compartments; with a current maximum of 3 the first merged one gets 4, the next 5.
    maxCompartmentID = getMaxSubCompartmentID();
    //1.getCompartment
    maxCompartmentID++;
    for(int k = 0 ;k < vecMergeCompartments.size(); k++){
      Compartment mergeCompartment = (Compartment)vecMergeCompartments.get(k);
      boolean addFlg = false;
      for(int i = 0; i < vecCompartments.size(); i++){
        Compartment compartment = (Compartment)vecCompartments.get(i);
        // Compartments are matched by name, and the qualifying sub-compartments of a matched
        // compartment are moved into the target compartment under new IDs.
        if(compartment.getName().equals(mergeCompartment.getName())){

          //2.getSubCompartment
          Vector vecMergeSubCompartment = mergeCompartment.getSubCompartment();
          for(int l = 0; l < vecMergeSubCompartment.size(); l++){
            mergeSubCompartment = (SubCompartment)vecMergeSubCompartment.get(l);
            // A sub-compartment with ID 1 and both getCX and getCY negative is not added; any
            // other one is renumbered and appended.
            if(mergeSubCompartment.getID()==1&&
               mergeSubCompartment.getCX()<0&&
               mergeSubCompartment.getCY()<0){

            }else{
              mergeSubCompartment.setID(maxCompartmentID);
              compartment.addSubCompartment(mergeSubCompartment);
              maxCompartmentID++;
            }
          }
          addFlg = true;
        }
      }
   
      //3.addSubCompartment
      if(!addFlg){
        Vector vecMergeSubCompartment = mergeCompartment.getSubCompartment();
        for(int l = 0; l < vecMergeSubCompartment.size(); l++){
          mergeSubCompartment = (SubCompartment)vecMergeSubCompartment.get(l);
          mergeSubCompartment.setID(maxCompartmentID);
          maxCompartmentID++;
        }
        //addCompartment
        model.addListOfCompartments(mergeCompartment);
      }
    }
  }
  
  /**
   * REACTIONSを追加
   */
  public void setReactions(){
    // Reaction IDs continue one past the target's maximum.
    maxReactionID = model.getMaxReactionID()+1;
    // The clones keep each reaction's original ID and group ID, because setReactionReference
    // renumbers the live reactions while this loop is still running.
    Vector cloneReactions = vecMergeReactionsClone();
    
    for(int i = 0; i < vecMergeReactions.size(); i++){
      //get Reaction
      Reaction reaction = (Reaction)vecMergeReactions.get(i);
      Reaction re = (Reaction)cloneReactions.get(i);
      
      // Group members are fetched both from the live list and from the clones, and
      // setReactionReference pairs them by position.
      Vector reactionByGroup = Reaction.getReactionByGroupID(vecMergeReactions,reaction.getGroupID());
      Vector reactionGroup = Reaction.getReactionByGroupID(cloneReactions,reaction.getGroupID());
      
      int previousReactionID = re.getReactionID();
      
      // Keyed by the original ID but holding the live object, so setStoredReaction later reads the
      // new ID through it.
      hashOldReactions.put(new Integer(previousReactionID),reaction);
      
      //Reactionのセッティング
      setReactionReference(reaction,reactionByGroup,reactionGroup,previousReactionID);
    }

    //GroupIDを設定する
    setMergeGroupID();
    // Must run after all reactions are renumbered, since its snapshots are keyed by the new
    // reaction ID.
    setMergeReactionsHashTable();
   
  }
  
  /**
   * Copies only the reaction ID and group ID of each merge reaction, in list order.
   */
  public Vector vecMergeReactionsClone(){

    Vector cloneReaction = new Vector();

    for(int i = 0; i < vecMergeReactions.size(); i++){

      Reaction reaction = (Reaction)vecMergeReactions.get(i);
      Reaction re = new Reaction();
      re.setReactionID(reaction.getReactionID());
      re.setGroupID(reaction.getGroupID());
      cloneReaction.addElement(re);     
    }
    
    return cloneReaction;
  }
  
  public void setReactionReference(Reaction reaction,Vector reactionByGroup,Vector reactionGroup,int previousReactionID){
    
    // The first new ID handed out for this group becomes the group's new group ID.
    int groupID = maxReactionID;
    for(int i = 0; i < reactionByGroup.size(); i++){

      //リアクションへのReactionReferenceのidをセットする
      Reaction mergeReaction = (Reaction)reactionByGroup.get(i);
      Reaction oldReaction = (Reaction)reactionGroup.get(i);
      Vector vecReactants = mergeReaction.getListOfReactants();
      
      // A member whose ID still matches its clone has not been renumbered yet; members already
      // renumbered while handling an earlier reaction of the same group are left as they are.
      if(mergeReaction.getReactionID()== oldReaction.getReactionID()){

        // Trace with maxReactionID 10: a member with a modifier specie reference gets modifier ID
        // 11 and reaction ID 11 in group 10, leaving 12 as next; a member without one gets ID 10
        // in group 10, leaving 11.
        if(mergeReaction.getModifier()!=null&&mergeReaction.getModifier().getSpecieReference()!=null){
          maxReactionID ++;
          mergeReaction.getModifier().setModifierID(maxReactionID);
        }

        mergeReaction.setReactionID(maxReactionID);
        mergeReaction.setReactionName("#"+String.valueOf(maxReactionID));
        Reaction re = new Reaction();
        re = new Reaction();
        re.setGroupID(groupID);
        re.setReactionID(mergeReaction.getReactionID());
        hashReaction.put(new Integer(mergeReaction.getReactionID()),re);

        maxReactionID++;


      }
      
      // A first reactant that references the original ID of the reaction passed in is repointed to
      // that reaction's current ID; only references held by members of its group are rewritten
      // here.
      if(vecReactants!=null){
        if(vecReactants.size() > 0 && vecReactants.firstElement() instanceof ReactionReference){         
          ReactionReference reactionreference = (ReactionReference)vecReactants.firstElement();
          if(reactionreference.getReactionID()==previousReactionID){            
            reactionreference.setReactionID(reaction.getReactionID());
          }          
        } 
          
      }
    }
    
  }
  
  /**
   * Each merge reaction needs an entry in hashReaction under its new ID, which setReactions
   * creates when it renumbers that reaction.
   */
  public void setMergeGroupID(){
    for(int i = 0; i< vecMergeReactions.size(); i++){
      Reaction reaction = (Reaction)vecMergeReactions.get(i);
      reaction.setGroupID(((Reaction)hashReaction.get(new Integer(reaction.getReactionID()))).getGroupID());
      model.addListOfReactions(reaction);
    }
  }
  
  /**
   * The snapshot mirrors only specie IDs, or one reaction reference, in the same positions as the
   * live lists, so setSpecieReference can walk both together.
   */
  public void setMergeReactionsHashTable(){
    
    for(int i = 0; i < vecMergeReactions.size(); i++){
      
      Reaction reaction = (Reaction)vecMergeReactions.get(i);
      Reaction newReaction = new Reaction();
      newReaction.setReactionID(reaction.getReactionID());
      newReaction.setGroupID(reaction.getGroupID());
      
      // The snapshot always gets a Modifier, but a specie reference inside it only when the live
      // modifier has one.
      Modifier modi = new Modifier();
            
      SpecieReference spp = new SpecieReference();
      if(reaction.getModifier()!=null&&reaction.getModifier().getSpecieReference()!=null){
        spp.setSpecieID(reaction.getModifier().getSpecieReference().getSpecieID());
        modi.setSpecieReference(spp);
        newReaction.setModifier(modi);
      }else{
        newReaction.setModifier(modi);
      }
      
      Vector reactants = reaction.getListOfReactants();      
      
      //reactant
      if(reactants.size() > 0 && reactants.firstElement() instanceof ReactionReference){
        ReactionReference newRe = new ReactionReference();
        ReactionReference re = (ReactionReference)reactants.firstElement();       
        newRe.setReactionID(re.getReactionID());       
        newReaction.addListOfReactants(newRe);        
      }else{
        for(int k = 0; k < reactants.size(); k++){
          SpecieReference sp = (SpecieReference)reactants.get(k);
          SpecieReference newSp = new SpecieReference();
          newSp.setSpecieID(sp.getSpecieID());
          newReaction.addListOfReactants(newSp);
        }
      }

      //Modifier-Complex
      if(reaction.getModifierComplex()!=null){
        SpecieReference sp = reaction.getModifierComplex();
        SpecieReference newSp = new SpecieReference();
        newSp.setSpecieID(sp.getSpecieID());
        newReaction.setModifierComplex(newSp);
      }

      //Products
      Vector products = reaction.getListOfProducts();
      for(int k = 0; k < products.size(); k++){

        SpecieReference sp = (SpecieReference)products.get(k);
        SpecieReference newSp = new SpecieReference();
        newSp.setSpecieID(sp.getSpecieID());
        newReaction.addListOfProducts(newSp);        
      }

        hashNewReactions.put(new Integer(newReaction.getReactionID()),newReaction);
    }
    
  }

  /**
   * SPECIESを追加
   */
  public void setSpecies(){
    
    // Species IDs continue one past the target's maximum.
    maxSpecieID = model.getMaxSpecieID();
    maxSpecieID ++;
    // one shift for all small molecules, so a Pre/After pair (910n/920n) keeps one number
    int smallMoleculeShift = maxSpecieID;
    
    for(int i = 0 ;i < vecMergeSpecies.size(); i++){
      
      Specie mergeSpecie = (Specie)vecMergeSpecies.get(i);
      
      //Ads Specie
      int previousSpecieID = mergeSpecie.getSpecieID();
      // Each species gets the next sequential ID, and the counter advances for small molecules
      // too, even though their ID is then replaced.
      mergeSpecie.setSpecieID(maxSpecieID);
      
      if(mergeSpecie.getSpecieClass().equals("small_molecule")){
        //Smallmolecule-Reaction-ModifierのIDを変更する   
        // the number after the 3-digit prefix goes past the model's, as getMaxSpecieID reads it
        String strSpecieID = Integer.toString(previousSpecieID);
        // The original ID must have more than three digits. Example with shift 50: 9102 splits
        // into 910 and 2, giving 91052, and 9202 gives 92052, so the pair keeps matching trailing
        // numbers.
        mergeSpecie.setSpecieID(Integer.parseInt(strSpecieID.substring(0, 3) + (Integer.parseInt(strSpecieID.substring(3)) + smallMoleculeShift)));
      }
      model.addListOfSpecies(mergeSpecie);
      
      // Keyed by the original ID so elements and stored species can find the renumbered object.
      hashSpecies.put(new Integer(previousSpecieID),mergeSpecie);
      
      // References are rewritten while each species is processed, one old ID at a time.
      setSpecieReference(mergeSpecie,previousSpecieID);
      maxSpecieID ++;
    }
    //ListOfElementsの設定
    setListOfElements();
  }
  
  /**
   * SpecieReferenceのIDの再編
   * @param mergeSpecie
   * @param previousSpecieID
   */
  public void setSpecieReference(Specie mergeSpecie,int previousSpecieID){
    
    // Each reference is rewritten only if the live value and its snapshot both still equal the old
    // ID, and the snapshot is then set to -1. Example: target maximum 2, merge species 2 then 3.
    // Species 2 becomes 3 and its references turn to 3 with their snapshots at -1. When species 3
    // then becomes 4, only references that were originally 3 change.
    for(int i = 0 ;i < vecMergeReactions.size(); i++){
      Reaction reaction = (Reaction)vecMergeReactions.get(i);
      Reaction oldReaction = (Reaction)hashNewReactions.get(new Integer(reaction.getReactionID()));
      
      
      //Modifier
      if(reaction.getModifier()!=null&&reaction.getModifier().getSpecieReference()!=null){
        
        if(reaction.getModifier().getSpecieReference().getSpecieID()==previousSpecieID&&oldReaction.getModifier().getSpecieReference().getSpecieID()==previousSpecieID){
          reaction.getModifier().getSpecieReference().setSpecieID(mergeSpecie.getSpecieID());
          oldReaction.getModifier().getSpecieReference().setSpecieID(-1);
        }
      }    

      //Reactants
      if(reaction.getListOfReactants()!=null){
        // Only specie-reference reactant lists are remapped here; reaction-reference reactants
        // were handled in setReactionReference.
        if(reaction.getListOfReactants().size()>0&&reaction.getListOfReactants().firstElement() instanceof SpecieReference){
          
          Vector vecReactants = reaction.getListOfReactants();
          Vector vecReactantsOld = oldReaction.getListOfReactants();
          
          for(int k = 0; k < vecReactants.size(); k++){

            SpecieReference specieReference = (SpecieReference)vecReactants.get(k);
            SpecieReference specieReferenceOld = (SpecieReference)vecReactantsOld.get(k);
            
            if(specieReference.getSpecieID()==previousSpecieID&&specieReferenceOld.getSpecieID()==previousSpecieID){
              specieReference.setSpecieID(mergeSpecie.getSpecieID());
              specieReferenceOld.setSpecieID(-1);
            }
          } 
        }
      }
      
      //Modifier-Complex
      if(reaction.getModifierComplex()!=null){        
        if(reaction.getModifierComplex().getSpecieID() == previousSpecieID&&oldReaction.getModifierComplex().getSpecieID() == previousSpecieID){
          reaction.getModifierComplex().setSpecieID(mergeSpecie.getSpecieID());
          oldReaction.getModifierComplex().setSpecieID(-1);
        }
      }
      
      //Products
      if(reaction.getListOfProducts()!=null){
        if(reaction.getListOfProducts().size()>0&&reaction.getListOfProducts().firstElement() instanceof SpecieReference){
          
          Vector vecProducts = reaction.getListOfProducts();
          Vector vecProductsOld = oldReaction.getListOfProducts();
          
          for(int k = 0; k < vecProducts.size(); k++){

            SpecieReference specieReference = (SpecieReference)vecProducts.get(k);
            SpecieReference specieReferenceOld = (SpecieReference)vecProductsOld.get(k);
            
            if(specieReference.getSpecieID()==previousSpecieID&&specieReferenceOld.getSpecieID()==previousSpecieID){
              specieReference.setSpecieID(mergeSpecie.getSpecieID());
              specieReferenceOld.setSpecieID(-1);
            }
          } 
        }
      }    
    } 
  }
  
  public void setListOfElements(){
    
    // Runs after all species are renumbered, so the old ID of each element is in hashSpecies; each
    // element must refer to one of the merged species.
    for(int i = 0; i < vecMergeSpecies.size(); i++){
      Specie mergeSpecie = (Specie)vecMergeSpecies.get(i);
      Vector elements = mergeSpecie.getListOfElements();
      for(int k = 0; k < elements.size(); k++){
        SpecieReference sp = (SpecieReference)elements.get(k);
        Specie specie = (Specie)hashSpecies.get(new Integer(sp.getSpecieID()));
        sp.setSpecieID(specie.getSpecieID());
      }
    }
  }

  /**
   * Symbols
   */
  public void setSymbols (){
    
    // Appends each merged symbol to the target as it is, without renumbering.
    for(int i = 0; vecMergeSymbols.size()>i;i++){
      Symbol mergeSymbol =  (Symbol)vecMergeSymbols.get(i);
      model.addListOfSymbols(mergeSymbol);
    }
  }
  
  /**
   * WhiteBox
   */
  public void setWhitebox(){

    // The snapshots must be taken before any whitebox is renumbered.
    setHashWhiteBox();
    setVecWhiteBox();

    Whitebox mergeWhitebox;
    for(int i = 0; i < vecMergeWhitebox.size(); i++){
      mergeWhitebox = (Whitebox)vecMergeWhitebox.get(i);
      //set Whitebox
      int previousWhiteboxID = mergeWhitebox.getWhiteboxID();
      // The whitebox is added to the target at the end of each pass, so IDs rise by one per
      // whitebox; with a target maximum of 4 the merged ones get 5, 6 and so on.
      mergeWhitebox.setWhiteboxID(getMaxWhiteboxID()+1);
      
      //set StoredWhitebox
      setStoredWhitebox(mergeWhitebox,previousWhiteboxID);
      //StoredReactionの変更
      setStoredReaction(mergeWhitebox);
      //StoredSpecieの変更
      setStoredSpecie(mergeWhitebox);
      
      model.addListOfWhiteboxes(mergeWhitebox);
    }
  }
  
  public void setHashWhiteBox(){
    for(int i = 0;i<vecMergeWhitebox.size();i++){
      Whitebox wb = (Whitebox)vecMergeWhitebox.get(i);
      Whitebox newWB = new Whitebox();
      newWB.setWhiteboxID(wb.getWhiteboxID());
      
      Vector newSWL = new Vector();
      // Copies only the whitebox IDs of the stored entries, in order, so setStoredWhitebox can
      // compare live and snapshot entries by position.
      for(int k = 0; k < wb.getStoredWhiteboxList().size(); k++){
        StoredWhitebox swb = (StoredWhitebox)wb.getStoredWhiteboxList().get(k);
        StoredWhitebox newSWB = new StoredWhitebox();
        newSWB.setWhiteboxID(swb.getWhiteboxID());
        newSWL.add(newSWB);
      }
      newWB.setStoredWhiteboxList(newSWL);
      
      hashWhiteBox.put(new Integer(newWB.getWhiteboxID()),newWB);
      
    }
  }
  
  public void setVecWhiteBox(){
    for(int i = 0;i<vecMergeWhitebox.size();i++){
      Whitebox wb = (Whitebox)vecMergeWhitebox.get(i);
      Whitebox newWB = new Whitebox();
      newWB.setWhiteboxID(wb.getWhiteboxID());
      
      Vector newSWL = new Vector();
      for(int k = 0; k < wb.getStoredWhiteboxList().size(); k++){
        StoredWhitebox swb = (StoredWhitebox)wb.getStoredWhiteboxList().get(k);
        StoredWhitebox newSWB = new StoredWhitebox();
        newSWB.setWhiteboxID(swb.getWhiteboxID());
        newSWL.add(newSWB);
      }
      newWB.setStoredWhiteboxList(newSWL);     
      
      vecWB.add(newWB);
    }
  }
  
  public void setStoredWhitebox(Whitebox mergeWhitebox,int previousWhiteboxID){

    // Walks every merged whitebox, since any of them may store the one just renumbered; the same
    // -1 marking as for species keeps a reference from being rewritten twice.
    for(int k = 0; k < vecMergeWhitebox.size();k++){
      
      Whitebox wb = (Whitebox)vecMergeWhitebox.get(k);
      Whitebox wB = (Whitebox)vecWB.get(k);
      // The original ID is read from the list-order snapshot because the live whitebox at k may
      // already carry its new ID.
      Whitebox oldWhitebox = (Whitebox)hashWhiteBox.get(new Integer(wB.getWhiteboxID()));

      if(oldWhitebox!=null){
        Vector vecStoredWhitebox  = wb.getStoredWhiteboxList();
        Vector vecOldStoredWhitebox = oldWhitebox.getStoredWhiteboxList();
        
        for(int l = 0;l < vecStoredWhitebox.size();l++){

          StoredWhitebox storedWhitebox = (StoredWhitebox)vecStoredWhitebox.get(l);
          StoredWhitebox oldStoredWhitebox = (StoredWhitebox)vecOldStoredWhitebox.get(l);
          
          if(storedWhitebox.getWhiteboxID()==previousWhiteboxID&&oldStoredWhitebox.getWhiteboxID()==previousWhiteboxID){
            storedWhitebox.setWhiteboxID(mergeWhitebox.getWhiteboxID());
            oldStoredWhitebox.setWhiteboxID(-1);
          }
        }
      }
    }   
  }
  
  public void setStoredReaction(Whitebox mergeWhitebox){
    
    Vector mergeStoredReactionList = mergeWhitebox.getStoredReactionList();
    for(int i = 0; i < mergeStoredReactionList.size(); i++){
      StoredReaction mergeStoredReaction = (StoredReaction)mergeStoredReactionList.get(i);
      // Each stored reaction ID must be the original ID of a merged reaction; the table returns
      // the live reaction, whose ID is by now the new one.
      mergeStoredReaction.setReactionID(((Reaction)hashOldReactions.get(new Integer(mergeStoredReaction.getReactionID()))).getReactionID());
    }
  }
  
  public void setStoredSpecie(Whitebox mergeWhitebox){
    
    Vector mergeStoredSpecieList = mergeWhitebox.getStoredSpecieList();
    for(int i = 0; i < mergeStoredSpecieList.size(); i++){
      StoredSpecie mergeStoredSpecie = (StoredSpecie)mergeStoredSpecieList.get(i);
      // Same mapping for stored species, through hashSpecies from original ID to the renumbered
      // Specie.
      mergeStoredSpecie.setSpecieID(((Specie)hashSpecies.get(new Integer(mergeStoredSpecie.getSpecieID()))).getSpecieID());
    }
  }
  
  public void setPanelSize(){

    Panel panel = model.getPanel();
    Panel mergePanel = mergeModel.getPanel();

    // The panel size only grows, and nothing changes when either model has no panel.
    if(panel==null||mergePanel==null) return;
    if(mergePanel.getSize()>panel.getSize()){
      panel.setSize(mergePanel.getSize());
    }
  }
  
  private int getMaxSubCompartmentID(){
    // Returns 0 when the target has no sub-compartments.
    int max = 0;
    Vector vecCompartments = model.getListOfCompartments();
    for(int i = 0; i < vecCompartments.size(); i++){
      Compartment compartment = (Compartment)vecCompartments.get(i);
      Vector vecSubCompartment = compartment.getSubCompartment();
      for(int l = 0; l < vecSubCompartment.size(); l++){
        SubCompartment subCompartment = (SubCompartment)vecSubCompartment.get(l);
        int id = subCompartment.getID();
        if(max<id){
          max = id;
        }
      }
    }
    return max;
  }
  
  private int getMaxWhiteboxID(){
    // Returns 0 for a target without whiteboxes.
    int max = 0;
    Vector vecWhitebox = model.getListOfWhiteboxes();
    for(int i = 0; i < vecWhitebox.size(); i++){
      Whitebox whitebox = (Whitebox)vecWhitebox.get(i);
      int id = whitebox.getWhiteboxID();
      if(max<id){
        max = id;
      }
    }
    return max;
  }

  private int getNextMergeReactionID(){
    // Returns one past the highest ID in the merge list, or 1 when the list is empty.
    int max = 0;
    for(int i = 0; i < vecMergeReactions.size(); i++){
      Reaction reaction = (Reaction)vecMergeReactions.get(i);
      int id = reaction.getReactionID();
      if(max<id){
        max = id;
      }
    }
    max++;
    return max;
  }
  
}
