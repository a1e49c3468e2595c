/*
 * Holds one model read from an XML file: frame and model texts, a drawing panel, and lists of
 * compartments, symbols, species, reactions, whiteboxes and BFW elements. load builds a
 * ModelPersister on the xml path, lets it fill this object, and then gives the model a default
 * panel if it has none. store hands the object to a new persister on the xml path as it stands at
 * call time. Lookups, sorts and maximum IDs are computed by static helpers on Reaction, Specie,
 * BFWNode and BFWDomain over the live lists. checkAdjustment validates binding and association
 * reactions and shows a warning dialog at the first mismatch.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.swing.MessageDialog;

//  =============================================================
/**
 * Model read from and stored to a CADLive XML file.
 *
 */
public class Model {
    /**
     * The constructor does not touch frame or frameInfo, so both stay null until their setters are
     * called.
     */
    private String frame          = null;
    private String frameInfo      = null;
    /**
     * Path of the XML file that load reads and store writes; changing it with setXML redirects the
     * next load or store.
     */
    private String xml            = null;
    private String name           = null;
    private String modelInfo      = null;
    /**
     * Null after construction; load replaces a missing panel with a default Panel through
     * makeDefaultData.
     */
    private Panel  panel          = null;

    /**
     * Untyped Vectors: the index getters cast each element to the expected class, so an element of
     * another type put in through a setter or the live Vector makes that getter throw
     * ClassCastException.
     */
    private Vector listOfCompartments   = null;
    private Vector listOfSymbols        = null;
    private Vector listOfSpecies        = null;
    private Vector listOfReactions      = null;
    private Vector listOfWhiteboxes     = null;
    private Vector listOfBFWNodes       = null;
    private Vector listOfBFWDividedSpecies = null;
    private Vector listOfBFWInnerLinks  = null;
    private Vector listOfBFWReactions  = null;

    //  =============================================================
    /**.
     * コンストラクタ<BR>
     * XMLパスを指定する
     * @param xmlPath
     */
    public Model(String xmlPath) {
        // Only records the path; nothing is read until load is called, so every list stays empty
        // until then.
        xml = xmlPath;
        name        = null;
        modelInfo   = null;
        panel       = null;

        // Every list is created here so the add methods and lookups work on a fresh model; the
        // setListOf methods may replace them later and must not be given null.
        listOfCompartments  = new Vector();
        listOfSymbols       = new Vector();
        listOfSpecies       = new Vector();
        listOfReactions     = new Vector();

        listOfWhiteboxes    = new Vector();
        listOfBFWNodes      = new Vector();
        listOfBFWDividedSpecies = new Vector();
        listOfBFWInnerLinks = new Vector();
        listOfBFWReactions  = new Vector();
    }

    //  =============================================================
    public String getFrame() 			{ return frame; }
    public String getFrameInfo() 		{ return frameInfo; }
    public String getXML() 			{ return xml; }
    public String getName() 			{ return name; }
    public String getModelInfo() 		{ return modelInfo; }
    public Panel getPanel() 			{ return panel; }

    /**
     * The list getters return the stored Vector itself, so callers that add, remove or reorder
     * through it change the model directly.
     */
    public Vector getListOfCompartments() 	{ return listOfCompartments; }
    /**
     * The index getters cast the element at index; an index outside 0 to size-1 makes Vector.get
     * throw ArrayIndexOutOfBoundsException.
     */
    public Compartment getListOfCompartments(int index) 	{ return (Compartment) listOfCompartments.get( index); }

    public Vector getListOfSymbols() 		{ return listOfSymbols; }
    public Symbol getListOfSymbols(int index) 		{ return (Symbol) listOfSymbols.get( index); }

    public Vector getListOfSpecies() 		{ return listOfSpecies; }
    public Specie getListOfSpecies(int index) 		{ return (Specie) listOfSpecies.get( index); }

    public Vector getListOfReactions() 		{ return listOfReactions; }
    public Reaction getListOfReactions(int index) 		{ return (Reaction) listOfReactions.get( index); }

    public Vector getListOfWhiteboxes() 	{ return listOfWhiteboxes; }
    public Whitebox getListOfWhiteboxes(int index) 		{ return (Whitebox) listOfWhiteboxes.get( index); }

    public Vector getListOfBFWNodes() 	{ return listOfBFWNodes; }
    public BFWNode getListOfBFWNodes(int index) 		{ return (BFWNode) listOfBFWNodes.get( index); }

    public Vector getListOfBFWDividedSpecies() 	{ return listOfBFWDividedSpecies; }
    public BFWDividedSpecie getListOfBFWDividedSpecies(int index) 		{ return (BFWDividedSpecie) listOfBFWDividedSpecies.get( index); }

    public Vector getListOfBFWInnerLinks() 	{ return listOfBFWInnerLinks; }
    public BFWInnerLink getListOfBFWInnerLinks(int index) 		{ return (BFWInnerLink) listOfBFWInnerLinks.get( index); }

    public Vector getListOfBFWReactions() 	{ return listOfBFWReactions; }
    public BFWReaction getListOfBFWReactions(int index) 		{ return (BFWReaction) listOfBFWReactions.get( index); }

    public void setFrame(String frame) 			{ this.frame = frame; }
    public void setFrameInfo(String info) 			{ this.frameInfo = info; }
    public void setXML(String xml) 			{ this.xml = xml; }
    public void setName(String name) 			{ this.name = name; }
    public void setModelInfo(String modelInfo) 	{ this.modelInfo = modelInfo; }
    public void setPanel(Panel panel) 			{ this.panel = panel; }

    /**
     * The setters store the given reference instead of copying it, so the model and the caller
     * then share the same Vector.
     */
    public void setListOfCompartments(Vector list) 	{ listOfCompartments = list; }
    /**
     * Appends to the end of the current list with no duplicate check, so the same object added
     * twice appears twice.
     */
    public void addListOfCompartments(Compartment com)
    {
       listOfCompartments.addElement(com);
    }

    public void setListOfSymbols(Vector list) 		{ listOfSymbols = list; }
    public void addListOfSymbols(Symbol sym)
    {
       listOfSymbols.addElement(sym);
    }

    public void setListOfSpecies(Vector list) 		{ listOfSpecies = list; }
    public void addListOfSpecies(Specie spe)
    {
       listOfSpecies.addElement(spe);
    }

    public void setListOfReactions(Vector list) 	{ listOfReactions = list; }
    public void addListOfReactions(Reaction reac)
    {
       listOfReactions.addElement(reac);
    }

    public void setListOfWhiteboxes(Vector list) 	{ listOfWhiteboxes = list; }
    public void addListOfWhiteboxes(Whitebox wb)
    {
       listOfWhiteboxes.addElement(wb);
    }

    public void setListOfBFWNodes(Vector list) 	{ listOfBFWNodes = list; }
    public void addListOfBFWNodes(BFWNode wb)
    {
       listOfBFWNodes.addElement(wb);
    }

    public void setListOfBFWDividedSpecies(Vector list) 	{ listOfBFWDividedSpecies = list; }
    public void addListOfBFWDividedSpecies(BFWDividedSpecie wb)
    {
       listOfBFWDividedSpecies.addElement(wb);
    }

    public void setListOfBFWInnerLinks(Vector list) 	{ listOfBFWInnerLinks = list; }
    public void addListOfBFWInnerLinks(BFWInnerLink wb)
    {
       listOfBFWInnerLinks.addElement(wb);
    }

    public void setListOfBFWReactions(Vector list) 	{ listOfBFWReactions = list; }
    public void addListOfBFWReactions(BFWReaction wb)
    {
       listOfBFWReactions.addElement(wb);
    }

    //  =============================================================
    /**
     * 指定したXMLを読み込む
     */
    public void load() throws FileLockException, InterruptedException, IOException, TransformerException
    {
        // The persister fills this object's fields and lists from the current path.
        // makeDefaultData runs only afterwards, so a panel read from the file is kept and a
        // missing one gets defaults. An exception from the persister skips makeDefaultData.
        ModelPersister persister = new ModelPersister( xml);
        persister.load( this);
        makeDefaultData();
    }

    /**
     * 保存
     */
    public void store() throws FileLockException, InterruptedException, IOException, ParserConfigurationException, TransformerException
    {
        // Uses the xml path at call time, which is how main saves a loaded model to a second file.
        ModelPersister persister = new ModelPersister( xml);
        persister.store( this);
    }

    /**
     * 記述チェック
     *  記述の補正をチェック : BINDING とAssociation(Modification)の整合性を調べる
     */
    public boolean checkAdjustment()
    {
        // Runs the same three checks on binding reactions and then on
        // homo_association_or_modification reactions: exactly one product, a product specie of
        // class complex, and elements matching the reactants. It returns false at the first
        // failure after a warning with no parent window, and true when every reaction passes or
        // neither type occurs.
        Reaction       reaction;
        SpecieReference specieRef;
        Specie         specie;
        // リアクション(タイプ:binding)を取り出す
        Vector bindingList = Reaction.getReactionByReactionType( listOfReactions, "binding");
        // リアクション(タイプ:homo_association_or_modification)を取り出す
        Vector associationList = Reaction.getReactionByReactionType( listOfReactions, "homo_association_or_modification");

        for( int i=0; bindingList.size()>i; i++)
        {
            // リアクションの取り出し
            reaction = (Reaction)bindingList.get( i);
            // プロダクトのチェック
            if( reaction.getListOfProducts().size() != 1)
            {
                // Reached for zero products as well as for two or more, since any count other than
                // one fails.
                MessageDialog.warning( null, "Two or more Reaction have Products in BINDING");
                return false;
             }
            // 生成物スペシーの取り出し
            specieRef = reaction.getListOfProducts( 0);
            // The product reference's specie ID is resolved against this model's species list to
            // read its class.
            specie = Specie.getSpecie( listOfSpecies, specieRef.getSpecieID());

            // The comparison is exact and case-sensitive, so only the text complex passes.
            if( !( specie.getSpecieClass().equals( "complex" ) ) )
            {
                MessageDialog.warning( null, "There are some whose class is not complex in BINDING");
                return false;
            }
            // The element-by-element comparison runs only after the product count and class checks
            // pass.
            if( !checkAdjustment( specie, reaction))
                return false;
        }
        // Association reactions go through identical checks, reached only if every binding
        // reaction passed.
        for( int i=0; associationList.size()>i; i++)
        {
            // リアクションの取り出し
            reaction = (Reaction)associationList.get( i);
            // プロダクトのチェック
            if( reaction.getListOfProducts().size() != 1)
            {
                MessageDialog.warning( null, "Two or more Reaction have Products in ASSOCIATION");
                return false;
            }
            // 生成物スペシーの取り出し
            specieRef = reaction.getListOfProducts( 0);
            specie = Specie.getSpecie( listOfSpecies, specieRef.getSpecieID());

            if( !( specie.getSpecieClass().equals( "complex" ) ) )
            {
                MessageDialog.warning( null, "There are some whose class is not complex in ASSOCIATION");
                return false;
            }
            if( !checkAdjustment( specie, reaction))
                return false;
        }

        return true;
    }

    /**
     * Checks that the specie's element list and the reaction's reactants hold the same (specie ID,
     * stoichiometry) pairs, counting repeats. Example: elements [A:1, A:1] against reactants [A:1,
     * B:1] have equal sizes; the first A consumes reactant A:1, the second A finds only B:1 left,
     * so the method warns and returns false.
     */
    public boolean checkAdjustment( Specie specie, Reaction reaction)
    {
        // Element 配列
        Vector vecElement      = specie.getListOfElements();
        // reactants 配列
        Vector vecReactants = (Vector)reaction.getListOfReactants().clone();

        // The reactants were cloned above, so the removals below work on a copy and leave the
        // reaction's own list intact; with equal sizes and one-to-one consumption, passing means
        // both lists hold the same pairs.
        if( vecElement.size() != vecReactants.size())
        {
            MessageDialog.warning( null,
                                   "The number of Reactants and ListOfElements is not in agreement.\n"+
                                   "ReactionID "+reaction.getReactionID()+ "  -  "+
                                   "SpecieID "+specie.getSpecieID());
            return false;
        }

        // The flag is set true when a match is found.
        boolean isHitFlg = false;
        // 内部エレメント分 "SpecieId"と"stoichiometry"がreactantsにあるか
        for( int l=0; vecElement.size()>l; l++)
        {
            // Reset for each element so a hit from the previous element is not carried over.
            isHitFlg = false;

            SpecieReference elementRef = (SpecieReference)vecElement.get(l);
            // reactants分 "SpecieRef"、"stoichiometry"でヒットするか
            for( int k=0; vecReactants.size()>k; k++)
            {
                SpecieReference reactantRef = (SpecieReference)vecReactants.get(k);
                // A reactant matches only when both its specie ID and its stoichiometry equal the
                // element's.
                if( reactantRef.getSpecieID() == elementRef.getSpecieID() &&
                    reactantRef.getStoichiometry().equals(elementRef.getStoichiometry()))
                {
                    // Removing the matched reactant stops it from satisfying a later element with
                    // the same pair; the break stops the scan right after the removal, before the
                    // shifted indexes are used.
                    vecReactants.remove(k);  // ヒットしたらベクターから削除
                    isHitFlg = true;
                    break;
                }
            }
            // Any element without a remaining matching reactant ends the check at once.
            if(!isHitFlg)
            {
                MessageDialog.warning( null, "Specie or Stoichiometry is not in agreement with ListOfElements.");
                return false;
            }

        }
        return true;
    }

    /**
     * データがない場合、デフォルト値を設定する。
     */
    public void makeDefaultData()
    {
        // PANELの設定
        if( panel == null)
        {
            // Only fills a missing panel, so a panel read from the file or set earlier keeps its
            // values; the new one starts at Panel's defaults of 1600 and 100.
            panel = new Panel();
        }
    }

    /**
     * 指定リアクションを取得する
     * @param reactionID    リアクションID
     * @return        リアクションクラス
     */
    public Reaction getReactionByReactionID( int reactionID)
    {
        // Delegates the search to Reaction over the live reaction list; the result when no ID
        // matches is decided there.
        return Reaction.getReaction( getListOfReactions(), reactionID);
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfGene()
    {
        // Each layer filter passes a fixed layer name to Reaction.getReactionByLayer; the Gene2
        // variants ask for gene_other.
        return Reaction.getReactionByLayer( getListOfReactions(), "gene");
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfGene0()
    {
        return Reaction.getReactionByLayer( getListOfReactions(), "gene0");
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfGene1()
    {
        return Reaction.getReactionByLayer( getListOfReactions(), "gene1");
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfGene2()
    {
        return Reaction.getReactionByLayer( getListOfReactions(), "gene_other");
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfProtein()
    {
        return Reaction.getReactionByLayer( getListOfReactions(), "protein");
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfMetabolic()
    {
        return Reaction.getReactionByLayer( getListOfReactions(), "metabolic");
    }

    /**
     * 指定レイヤのリアクションクラスベクター
     * @param isConvertible  変換したい際のリアクションのタイプ ( true --> 変換可能な inner )
     * @return  該当レイヤーを持つリアクションクラスベクター
     */
    public Vector getReactionLayerOfGene0(boolean isConvertible)
    {
        // Same layer names as the one-argument versions, with Reaction additionally filtering by
        // the isConvertible flag.
        return Reaction.getReactionByIsConvertibleAndLayer( getListOfReactions(), isConvertible, "gene0");
    }
    public Vector getReactionLayerOfGene1(boolean isConvertible)
    {
        return Reaction.getReactionByIsConvertibleAndLayer( getListOfReactions(), isConvertible, "gene1");
    }
    public Vector getReactionLayerOfGene2(boolean isConvertible)
    {
        return Reaction.getReactionByIsConvertibleAndLayer( getListOfReactions(), isConvertible, "gene_other");
    }
    public Vector getReactionLayerOfProtein(boolean isConvertible)
    {
        return Reaction.getReactionByIsConvertibleAndLayer( getListOfReactions(), isConvertible, "protein");
    }
    public Vector getReactionLayerOfMetabolic(boolean isConvertible)
    {
        return Reaction.getReactionByIsConvertibleAndLayer( getListOfReactions(), isConvertible, "metabolic");
    }

    /**
     * 指定リアクションクラスをリストから削除する
     * @param reactionID    リアクションID
     */
    public void removeReactionByReactionID( int reactionID)
    {
        // Acts on the model's own list, because getListOfReactions returns the stored Vector.
        Reaction.removeReaction( getListOfReactions(), reactionID);
    }

    /**
     * 指定種クラスを取得する
     * @param specieID    種ID
     * @return        種クラス
     */
    public Specie getSpecieBySpecieID( int specieID)
    {
        return Specie.getSpecie( getListOfSpecies(), specieID);
    }

    /**
     * 指定したコンパートメントの種を取得する
     * @param compartment    コンパートメント名
     * @return        種クラスベクター
     */
    public Vector getSpecieByCompatment( String compartment)
    {
        return Specie.getSpecieByCompatment( getListOfSpecies(), compartment);
    }

    /**
     * Node情報取得
     * @param nodeID    ノードID
     * @return        ノードクラス
     */
    public BFWNode getBFWNodeByNodeID( int nodeID)
    {
        return BFWNode.getBFWNode( getListOfBFWNodes(), nodeID);
    }

    /**
     * Domain情報取得
     * 先頭の分割種のドメインのみ検索する
     * @param domainID    ドメインID
     * @return        ドメインクラス
     */
    public BFWDomain getBFWDomainByDomainID( int domainID)
    {
        BFWDividedSpecie  dvSpc;
        int i = 0;
        // Only index 0 is examined: with no divided species the result is null, and otherwise only
        // the first divided specie's domains are searched.
        if( getListOfBFWDividedSpecies().size() > i){
            dvSpc = getListOfBFWDividedSpecies(i);
            return BFWDomain.getBFWDomain( dvSpc.getListOfBFWDomains(), domainID);
        }
        return null;
    }

    /**
     * 最大リアクションIDを取得
     * @return  最大リアクションID
     */
    public int getMaxReactionID()
    {
        // Maximum IDs are computed from the current lists on every call, so they reflect additions
        // made through the live Vectors.
        return Reaction.getMaxReactionID( getListOfReactions());
    }

    /**
     * 最大GroupIDを取得
     * @return  グループID
     */
    public int getMaxGroupID()
    {
        return Reaction.getMaxGroupID( getListOfReactions());
    }

    /**
     * 最大種IDを取得
     * @return  最大種ID
     */
    public int getMaxSpecieID()
    {
        return Specie.getMaxSpecieID( getListOfSpecies());
    }

    /**
     * 種クラスを名前順でソート
     * @param isAsc 昇順を指定(降順 : False)
     * @return  ソートした種クラスベクター
     */
    public Vector sortSpecieByName( boolean isAsc)
    {
        // true requests ascending order and false descending; main calls it both ways.
        return Specie.sortSpecieByName( getListOfSpecies(), isAsc);
    }

    /**
     * リアクションクラスをGroupID順でソート
     * @param isAsc 昇順を指定(降順 : False)
     * @return  ソートしたリアクションクラスベクター
     */
    public Vector sortReactionByGroupID( boolean isAsc)
    {
        return Reaction.sortReactionByGroupID( getListOfReactions(), isAsc);
    }

    /**
     * 方程式を生成
     */
    public void makeEquation(){
        // Passes six lists to the generator, leaving out compartments, symbols and whiteboxes; it
        // receives the model's live Vectors.
        EquationGenerateMGR generator = new EquationGenerateMGR(getListOfReactions(),
                                                                getListOfSpecies(),
                                                                getListOfBFWReactions(),
                                                                getListOfBFWDividedSpecies(),
                                                                getListOfBFWNodes(),
                                                                getListOfBFWInnerLinks());
        generator.makeEquation();
    }

    //  =============================================================
    //  MAIN :: TEST
    //  =============================================================
    public static void main(String[] args)
    {
        // Test driver: loads the source file, builds equations, stores to the destination path,
        // and prints species names before sorting, after a descending sort and after an ascending
        // sort.
        try
        {
            //  Parsing Argument
        	String sxml = ".\\TestSanac.xml";
        	String dxml = ".\\TestSanac2.xml";
            // With no arguments both defaults are used; one argument replaces only the source, and
            // two or more replace source and destination while extra arguments are ignored.
            if( args.length ==1 ){
            	sxml = args[0];
            }else if( args.length >=2){
            	sxml = args[0];
                dxml = args[1];
            }

    		Model model = new Model( sxml);

    		System.out.println( "Model "+ sxml +" load()  start......." );
            model.load();

    		System.out.println( "Model makeEquation() start..................");
    		model.makeEquation();

    		System.out.println( "Model "+ dxml +" store() start......." );
    		// Redirecting the path before store leaves the source file unchanged.
    		model.setXML( dxml);
    		model.store();

    		System.out.println( "sortSpecieByName(false) prestart.......");
            for(int i =0; i<model.getListOfSpecies().size(); i++){
            	   System.out.println( model.getListOfSpecies(i).getName());
            }

    		System.out.println( "sortSpecieByName(false) start........");
    		model.sortSpecieByName( false);
    		for(int i =0; i<model.getListOfSpecies().size(); i++)
        	    System.out.println( model.getListOfSpecies(i).getName());
		
    		System.out.println( "sortSpecieByName(true) start........");
    		model.sortSpecieByName( true);
    		for(int i =0; i<model.getListOfSpecies().size(); i++)
        	    System.out.println( model.getListOfSpecies(i).getName());
        }
        catch(Exception ex)
        {
            // An exception from any step ends the run here with a stack trace.
            ex.printStackTrace();
        }
    }
}
