/*
 * Holds one model in memory: the xml reference, a name, descriptive info, a drawing panel and four
 * Vectors of compartments, symbols, species and reactions. load hands the instance to a
 * ModelPersister built from xml and then ensures a Panel exists; store writes it back through a
 * fresh persister built from the current xml value. The lookup, sort, maximum-ID and layer methods
 * pass the live lists to static helpers on Reaction and Specie, and makeEquation passes reactions
 * and species to EquationGenerateMGR, so all of them see what load or the add methods put there.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class Model {

  /**
   * Both load and store build their persister from this value; main sets it to a file path and
   * changes it between the two calls to choose where store writes.
   */
  private String xml;

  private String name;
  private String modelInfo;

  /**
   * Null after construction; load replaces it with a default Panel if the persister left it unset.
   */
  private Panel panel;

  /**
   * The element types come only from the casts in the indexed getters: compartments hold
   * Compartment, symbols Symbol, species Specie and reactions Reaction objects.
   */
  private Vector listOfCompartments;
  private Vector listOfSymbols;
  private Vector listOfSpecies;
  private Vector listOfReactions;

  /**
   * Only the xml reference is taken here; every list starts empty and name, modelInfo and panel
   * stay null until load or the setters run.
   */
  public Model(String xml) {
    this.xml = xml;

    name = null;
    modelInfo = null;
    panel = null;

    listOfCompartments = new Vector();
    listOfSymbols = new Vector();
    listOfSpecies = new Vector();
    listOfReactions = new Vector();
  }

  // AccessMethod
  public String getXML() {return xml;}
  public String getName() {return name;}
  public String getModelInfo() {return modelInfo;}
  public Panel getPanel(){return panel;}

  /**
   * The list getters return the live Vector, not a copy, so a caller that adds or removes entries
   * changes the model itself.
   */
  public Vector getListOfCompartments() {return listOfCompartments;}
  /**
   * Indexed getters cast the element, so an out-of-range index throws from Vector.get and an
   * element of another type throws ClassCastException.
   */
  public Compartment getListOfCompartments(int index) {return (Compartment)listOfCompartments.get(index);}
  public Vector getListOfSymbols() {return listOfSymbols;}
  public Symbol getListOfSymbols(int index) {return (Symbol)listOfSymbols.get(index);}
  public Vector getListOfSpecies() {return listOfSpecies;}
  public Specie getListOfSpecies(int index) {return (Specie)listOfSpecies.get(index);}
  public Vector getListOfReactions() {return listOfReactions;}
  public Reaction getListOfReactions(int index) {return (Reaction)listOfReactions.get(index);}

  // ModifyMethod
  public void setXML(String xml) {this.xml = xml;}

  public void setName(String name) {this.name = name;}
  public void setModelInfo(String modelInfo) {this.modelInfo = modelInfo;}
  public void setPanel(Panel panel){this.panel = panel;}

  /**
   * The set methods replace the whole list reference; later add calls append to the new Vector,
   * and after passing null they throw NullPointerException.
   */
  public void setListOfCompartments(Vector ListOfCompartments) {this.listOfCompartments = ListOfCompartments;}
  public void addListOfCompartments(Compartment compartment) {this.listOfCompartments.addElement(compartment);}
  public void setListOfSymbols(Vector ListOfSymbols) {this.listOfSymbols = ListOfSymbols;}
  public void addListOfSymbols(Symbol Symbol) {this.listOfSymbols.addElement(Symbol);}
  public void setListOfSpecies(Vector ListOfSpecies) {this.listOfSpecies = ListOfSpecies;}
  public void addListOfSpecies(Specie specie) {this.listOfSpecies.addElement(specie);}
  public void setListOfReactions(Vector ListOfReactions) {this.listOfReactions = ListOfReactions;}
  public void addListOfReactions(Reaction reaction) {this.listOfReactions.addElement(reaction);}

  /**
   *  xmlファイルよりモデルをロードする
   * @throws FileLockException
   * @throws InterruptedException
   * @throws IOException
   * @throws TransformerException
   */
  public void load() throws FileLockException, InterruptedException, IOException, TransformerException {
    // A new persister is made on every call from the current xml value and fills this instance
    // directly; makeDefaultData runs afterwards so a model that was loaded without a panel still
    // ends up with a default one.
    ModelPersister persister = new ModelPersister(xml);
    persister.load(this);

    // デフォルトのデータ作成
    makeDefaultData();
  }

  /**
   *  Modelを保存する
   * @throws IOException
   * @throws ParserConfigurationException
   * @throws FileLockException
   * @throws InterruptedException
   * @throws TransformerException
   */
  public void store() throws FileLockException, InterruptedException, IOException, ParserConfigurationException, TransformerException {
    // Uses a fresh persister built from xml at call time, so a setXML call beforehand chooses the
    // destination, as main does.
    ModelPersister persister = new ModelPersister(xml);
    persister.store(this);
  }

  /**
   *  成分の上方修正の確認
   * @return false: NG
   */
  public boolean checkAdjustment(){
    // Checks binding and homo_association_or_modification reactions: exactly one product, the
    // product must be of class complex, and its elements must match the reactants. The first
    // failure shows a warning and returns false.
    Vector bindingList = Reaction.getReactionByReactionType(listOfReactions, "binding");
    // Both lists are the subsets of listOfReactions with these reaction types; the two loops below
    // apply the same checks and differ only in their warning texts.
    Vector associationList = Reaction.getReactionByReactionType(listOfReactions, "homo_association_or_modification");

    Reaction reaction = null;
    SpecieReference specieRef = null;
    Specie specie = null;

    for (int i = 0; bindingList.size()>i; i++) {
      reaction = (Reaction)bindingList.get(i);

      // 総数チェック
      if ( reaction.getListOfProducts().size() != 1){
        // This branch is taken for zero products as well as for two or more.
        MessageDialog.warning(null, "Two or more Reaction have Products in BINDING");
        return false;
      }

      // 生成する化合物の種や化学量論比に相違ないか
      specieRef = reaction.getListOfProducts(0);
      // Any product count other than one is rejected above, so this lookup always finds an
      // element.
      specie = Specie.getSpecie(listOfSpecies, specieRef.getSpecieID());

      // クラスの確認
      if (! specie.getSpecieClass().equals("complex") ) {
        // The class must equal "complex" exactly, case included, before the product's elements are
        // compared with the reactants.
        MessageDialog.warning(null, "There are some whose class is not complex in BINDING");
        return false;
      }

      // A false result has already shown its own warning, so the loop only stops and passes false
      // on.
      if (! checkAdjustment(specie, reaction) ) {return false;}
    }

    for (int i = 0; associationList.size()>i; i++) {
      reaction = (Reaction)associationList.get(i);

      // 総数チェック
      if ( reaction.getListOfProducts().size() != 1){
        MessageDialog.warning(null, "Two or more Reaction have Products in ASSOCIATION");
        return false;
      }

      // 生成する化合物の種や化学量論比に相違ないか
      specieRef = reaction.getListOfProducts(0);
      specie = Specie.getSpecie(listOfSpecies, specieRef.getSpecieID());

      // クラスの確認
      if (! specie.getSpecieClass().equals("complex") ) {
        MessageDialog.warning(null, "There are some whose class is not complex in ASSOCIATION");
        return false;
      }

      if (! checkAdjustment(specie, reaction) ) {return false;}
    }

    // Reached only when every binding and association reaction has passed every check.
    return true;

  }

  /**
   * モデルのインテグリティチェック(特にSpecie, Reactionの対応)
   * @return false: NG
   */
  public boolean checkAdjustment(Specie specie, Reaction reaction) {
    // Pairs each element of the specie's element list with a distinct reactant that has the same
    // specie ID and an equal stoichiometry, after first requiring equal counts.
    int l = 0;
    int k = 0;
    Vector elementsList = specie.getListOfElements();
    // Vector.clone makes a shallow copy, so removing matched reactants below consumes them from
    // the copy and leaves the reaction's own list unchanged.
    Vector vecReactants = (Vector)reaction.getListOfReactants().clone();

    // 総数のチェック
    if ( elementsList.size() != vecReactants.size()) {
      // A size mismatch fails at once, before any pairing, and the message gives both IDs so the
      // entry can be found.
      MessageDialog.warning(null, "The number of Reactants and ListOfElements is not in agreement.\n" +
                                  "ReactionID " + reaction.getReactionID() + "  -  " + "SpecieID " + specie.getSpecieID());
      return false;
    }

    // Speciesチェック
    SpecieReference specieRef = null;
    SpecieReference reactantsRef = null;
    boolean hit = false;
    for( l = 0; elementsList.size()>l; l ++){
      hit = false;
      specieRef = (SpecieReference)elementsList.get(l);
      for( k = 0; vecReactants.size()>k; k ++){
        reactantsRef = (SpecieReference)vecReactants.get(k);
        if(reactantsRef.getSpecieID()==specieRef.getSpecieID() &&
           reactantsRef.getStoichiometry().equals(specieRef.getStoichiometry())){
          // Removing the match stops one reactant from satisfying two elements. For example,
          // elements A(s), A(s) against reactants A(s), B(s) pass the size check; the first A
          // consumes the only A reactant, the second A finds only B, and the method warns and
          // returns false.
          vecReactants.remove(k);
          hit = true;
          // Stops at the first match, so each element removes exactly one reactant.
          break;
        }
      }
      if(!hit) {
        MessageDialog.warning(null, "Specie or Stoichiometry is not in agreement with ListOfElements.");
        return false;
      }
    }

    // The counts were equal and each element removed one reactant, so finishing the outer loop
    // means every reactant was paired.
    return true;
  }

  /**
   * デフォルトのデータ設定
   */
  public void makeDefaultData(){
    // パネル

    if (panel == null) {
      // Only a missing panel is replaced; a panel set by the persister or by setPanel keeps its
      // size and magnification.
      panel = new Panel();
    }


  }

  /**********************************************************************
   *  各クラスのgetMethodを呼び出し
   **********************************************************************/

  /**
   * 指定されたReactionID の反応情報を取得する
   * @param reactionID
   * @return 反応情報
   */
  public Reaction getReactionByReactionID(int reactionID){
    // Searches the live reaction list; what comes back when no reaction has this ID is decided by
    // Reaction.getReaction.
    return Reaction.getReaction(getListOfReactions(), reactionID);
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfGene0(){
    // Layer names used by these getters: Gene0 is "gene0", Gene1 is "gene1", Protein is "protein"
    // and Metabolic is "metabolic".
    return Reaction.getReactionByLayer(getListOfReactions(), "gene0");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfGene1(){
    return Reaction.getReactionByLayer(getListOfReactions(), "gene1");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfGene2(){
    // Gene2 maps to the layer name "gene_other", not "gene2".
    return Reaction.getReactionByLayer(getListOfReactions(), "gene_other");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfProtein(){
    return Reaction.getReactionByLayer(getListOfReactions(), "protein");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfMetabolic(){
    return Reaction.getReactionByLayer(getListOfReactions(), "metabolic");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfGene0(boolean isConvertible){
    // The boolean overloads use the same layer names and also pass isConvertible on to Reaction's
    // filter.
    return Reaction.getReactionByIsConvertibleAndLayer(getListOfReactions(), isConvertible, "gene0");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfGene1(boolean isConvertible){
    return Reaction.getReactionByIsConvertibleAndLayer(getListOfReactions(), isConvertible, "gene1");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfGene2(boolean isConvertible){
    return Reaction.getReactionByIsConvertibleAndLayer(getListOfReactions(), isConvertible, "gene_other");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfProtein(boolean isConvertible){
    return Reaction.getReactionByIsConvertibleAndLayer(getListOfReactions(), isConvertible, "protein");
  }

  /**
   * 指定されたlayer に属する反応情報をVectorで取得する
   * @return 反応情報
   */
  public Vector getReactionLayerOfMetabolic(boolean isConvertible){
    return Reaction.getReactionByIsConvertibleAndLayer(getListOfReactions(), isConvertible, "metabolic");
  }

  /**
   * 指定されたReactionID の反応情報を削除する
   * @param reactionID
   */
  public void removeReactionByReactionID(int reactionID){
    // Removes from the live list, so indexes taken earlier may no longer point to the same
    // reactions.
    Reaction.removeReaction(getListOfReactions(), reactionID);
  }

  /**
   * 指定されたSpecieID の種情報を取得する
   * @param specieID
   * @return 種情報
   */
  public Specie getSpecieBySpecieID(int specieID){
    return Specie.getSpecie(getListOfSpecies(), specieID);
  }

  /**
   * 指定されたcompatment に属する種情報を取得する
   * @param compatment
   * @return 種情報
   */
  public Vector getSpecieByCompatment(String compatment){
    return Specie.getSpecieByCompatment(getListOfSpecies(), compatment);
  }

  /**
   * 反応IDの最大値
   * @return 反応IDの最大値
   */
  public int getMaxReactionID(){
    // The maxima are computed over the current lists on every call, so they reflect any adds and
    // removals made since load.
    return Reaction.getMaxReactionID(getListOfReactions());
  }

  /**
   * グループIDの最大値
   * @return グループIDの最大値
   */
  public int getMaxGroupID(){
    return Reaction.getMaxGroupID(getListOfReactions());
  }

  /**
   * 種IDの最大値
   * @return 種IDの最大値
   */
  public int getMaxSpecieID(){
    return Specie.getMaxSpecieID(getListOfSpecies());
  }

  /**
   * 種情報を種名のアスキ順でソートする
   * @param isAsc true  : ascの順
   *              false : descの順
   * @return 種情報のVector
   */
  public Vector sortSpecieByName(boolean isAsc){
    // isAsc true asks Specie.sortSpecieByName for ascending name order and false for descending;
    // that helper's result is returned as is.
    return Specie.sortSpecieByName(getListOfSpecies(), isAsc);
  }

  /**
   * 反応情報をグループIDでソートする
   * @param isAsc true  : ascの順
   *              false : descの順
   * @return 反応情報のVector
   */
  public Vector sortReactionByGroupID(boolean isAsc){
    return Reaction.sortReactionByGroupID(getListOfReactions(), isAsc);
  }

  /**
   * listOfReactionsよりequationを自動作成する
   */
  public void makeEquation(){

    // EquationMGRクラス
    EquationGenerateMGR equationGenerateMGR = new EquationGenerateMGR(getListOfReactions(), getListOfSpecies());
    // The generator receives the live reaction and species Vectors; main calls this after load and
    // before store.
    equationGenerateMGR.makeEquation();

  }


  // ---------- main test-driver ------------------------------------------------------------
  public static void main(String[] args) {

    // Relative default paths, used when no arguments are given.
    String inputXml_orig = ".\\TestSanac.xml";
    String outputXml_orig = ".\\TestSanac2.xml";
    String inputXml = inputXml_orig;
    String outputXml = outputXml_orig;
    String xml = "";

    try {

      // One argument replaces only the input path; two or more set input and output from the first
      // two, and any others are ignored.
      if (args.length == 1) {
        inputXml = args[0];
      }
      else if (args.length >= 2) {
          inputXml = args[0];
          outputXml = args[1];
      }

      /**
       * input_xml を読み込み
       */
      Model model = new Model(inputXml);
      xml = "Model " + inputXml + " load()  start.......";
      System.out.println(xml);
      // Loading comes first because makeEquation and the printing loops work on the lists it
      // fills.
      model.load();

      System.out.println("Model makeEquation() start..................");
      model.makeEquation();

      /**
       * output_xml に書き出し
       */
      xml = "Model " + outputXml + " store() start.......";
      System.out.println(xml);
      // Pointing xml at the output path before store sends the result to outputXml rather than
      // back to inputXml.
      model.setXML(outputXml);
      model.store();

      System.out.println("sortSpecieByName(false) prestart.......");
      // Prints the names in list order before either sort call, for comparison with the two passes
      // that follow.
      for (int i = 0; i<model.getListOfSpecies().size(); i++) {
        System.out.println(model.getListOfSpecies(i).getName());
      }

      System.out.println("sortSpecieByName(false) start........");
      model.sortSpecieByName(false);
      for (int i = 0; i<model.getListOfSpecies().size(); i++) {
        System.out.println(model.getListOfSpecies(i).getName());
      }

      System.out.println("sortSpecieByName(true) start........");
      model.sortSpecieByName(true);
      for (int i = 0; i<model.getListOfSpecies().size(); i++) {
        System.out.println(model.getListOfSpecies(i).getName());
      }

    }
    catch (Exception ex) {
      // A failure in load, generation, store or printing is only printed, and the program then
      // ends normally.
      ex.printStackTrace();
    }

  }

}
