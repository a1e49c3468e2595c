/*
 * Reads a model XML file into a Model object graph and writes a Model back out as XML, using the
 * DOM API through DomManager. load parses the file, then walks the model element's children and
 * passes each known child element to a reader that builds Panel, Symbol, Compartment, Specie and
 * Reaction objects and adds them to the Model. Nested elements such as line locations and segment
 * statuses are read by helpers shared by reactants, products and modifiers. store goes the other
 * way: it builds a fresh Document with a sanac root holding one model element, appends panel,
 * symbols, compartments and species, then one listOfReactions per reaction layer, and hands the
 * tree to DomManager to write. Both directions first write the DTD file beside the XML file and
 * configure the Transformer the same way. Every element and attribute name comes from the shared
 * constants at the bottom, so changing one changes reading and writing together.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;
import jp.co.melrodex.bio.cadlive.XML.domain.SubCompartment;
import jp.co.melrodex.bio.cadlive.XML.domain.Symbol;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ModelPersisterクラスです。このクラスはModelのロード機能と保存機能を提供します。
 */
public class ModelPersister
{
	/**
	 * コンストラクタ
	 * @param 　xml  データを読み込むファイルパス
	 */
	public ModelPersister( String xml )
	{
		// The one piece of instance state: the file that load reads and store writes, and from
		// which both derive the directory where the DTD is written. The path is not checked here,
		// so a null or wrong path surfaces only later, inside load or store.
		this.xml = xml;
	}

	/**
	 * データの読み込み処理
	 * @param  model XMLから読みこんだデータを保持するModelクラス
	 */

	public void load( Model model )
					throws FileLockException, InterruptedException, IOException,
							TransformerException
	{

// Trace output to standard output on every call; it has no effect on the data that is loaded.
System.out.println("load(Model model) called..............................................");
		//sanac.dtdの作成、保存
		File xmlFile = new File(xml);
		// Files written by store declare sanac.dtd as their system identifier (see
		// getTransformer), and that reference is resolved relative to the XML file, so the DTD is
		// written into the same directory before parsing. getAbsoluteFile is used so a bare name
		// such as model.xml still has a parent directory; getParent on the relative File would
		// return null and the path would begin with "null/".
		SanacDTD.makeDTD( xmlFile.getAbsoluteFile().getParent()+ "/" + DTDFILE_NAME);

		//XMLファイルのパース
		DomManager domMGR = new DomManager(xml);
		// Parsing happens here, through DomManager with the configured Transformer, and the result
		// comes back as a DOMResult whose node is treated as the Document. A malformed file fails
		// at this point, before anything is set on model.
		DOMResult result = domMGR.read(getTransformer(domMGR));
		Document root = (Document)result.getNode();

		Node ndModel = null;
		Node ndChild = null;

		//modelノードの検索、処理
		NodeList nodes = root.getElementsByTagName(MODEL);
		// getElementsByTagName finds model elements at any depth, in document order. Every match
		// is applied to the same Model: setName and setModelInfo are called again for each later
		// match, and its child lists are added through the same add methods, so several model
		// elements are merged into one Model.
		for(int i = 0; i < nodes.getLength(); i++)
		{
			ndModel = nodes.item(i);

			//modelのname、modelInfo属性の処理
			NamedNodeMap nnamapModel = ndModel.getAttributes();

			// Attributes are scanned by name rather than looked up, so their order in the file
			// does not matter. Attributes with other names are ignored, and a missing name or
			// modelInfo means its setter is simply not called.
			for(int count = 0, imax = nnamapModel.getLength(); count < imax; count++)
			{
					if(nnamapModel.item(count).getNodeName().equals(MODEL_ATTR_NAME))
					{
						model.setName(nnamapModel.item(count).getNodeValue());
					}
					else if(nnamapModel.item(count).getNodeName().equals(MODEL_ATTR_MODELINFO))
					{
							model.setModelInfo(nnamapModel.item(count).getNodeValue());
					}
			}
			//model以下の要素の検索、処理
			ndChild = ndModel.getFirstChild();
			// Only direct children of the model element are visited, through the sibling chain.
			// Whitespace between elements appears as text nodes named #text, which match none of
			// the names below and are passed over, as are elements with unknown names.
			while(ndChild != null)
			{
				// Element names are compared exactly and case-sensitively with the constants. For
				// example, a child named listofspecies, or ListOfSpecies, would be skipped without
				// any message.
				if(ndChild.getNodeName() != null)
				{
					//panelの場合
					if(ndChild.getNodeName().equals(PANEL)) loadPanel(model,ndChild);

					//listOfSymbolsの場合
					else if(ndChild.getNodeName().equals(LISTOFSYMBOLS)) loadListOfSymbols(model,ndChild);

					else if(ndChild.getNodeName().equals(LISTOFCOMPARTMENTS)) loadListOfCompartments(model,ndChild);

					//listOfSpeciesの場合
					else if(ndChild.getNodeName().equals(LISTOFSPECIES)) loadListOfSpecies(model,ndChild);

					//listOfReactionsの場合
					else if(ndChild.getNodeName().equals(LISTOFREACTIONS))
					{
						//layer属性（鎖の種類）を取得
						String layer = null;
						// The layer attribute is read here, not inside loadListOfReactions,
						// because it belongs to the list element and is stamped onto every
						// Reaction in it. If the attribute is absent, layer stays null and each of
						// those reactions gets a null layer.
						NamedNodeMap nnamapList = ndChild.getAttributes();
						for(int count = 0, imax = nnamapList.getLength(); count < imax; count++)
						{
							if(nnamapList.item(count).getNodeName().equals(LISTOFREACTIONS_ATTR_LAYER))
								layer = nnamapList.item(count).getNodeValue();
						}
						// Each listOfReactions element is read on its own. A file with one list
						// per layer, as store writes, therefore adds all layers' reactions to the
						// same Model, each tagged with its own list's layer.
						loadListOfReactions(model, ndChild,layer);
					}
				}
				//次の要素を取得
				ndChild = ndChild.getNextSibling();
			}
		}
	}

	/**
	 * <PANEL>要素の読み込み
	 * @param 　model  Modelクラス
	 * @param 　ノード
	 */

	private void loadPanel(Model model, Node ndChild)
	{
		// A new Panel is built for each panel element and passed to setPanel. size and
		// magnification go through Integer.parseInt, so a value such as "1.5" or an empty string
		// throws NumberFormatException, which nothing here catches, ending the whole load.
		Panel panel = new Panel();

		NamedNodeMap nnamapPanel = ndChild.getAttributes();

		int c;
		int max;

		// When an attribute is missing, its setter is not called and the Panel keeps whatever its
		// constructor gave it.
		for(c = 0, max = nnamapPanel.getLength(); c < max; c++)
		{
			if(nnamapPanel.item(c).getNodeName().equals(PANEL_ATTR_SIZE))
				panel.setSize(Integer.parseInt(nnamapPanel.item(c).getNodeValue()));
			else if(nnamapPanel.item(c).getNodeName().equals(PANEL_ATTR_MAGNIFICATION))
				panel.setMagnification(Integer.parseInt(nnamapPanel.item(c).getNodeValue()));
		}

		model.setPanel(panel);
	}

	/**
	 * <LISTOFCOMPARTMENTS>要素の読み込みと<COMPARTMENT>要素の処理
	 * @param 　model  Modelクラス
	 * @param 　ノード
	 */
	private void loadListOfCompartments(Model model, Node ndListCompartments)
	{
		// c and max are shared by every compartment's attribute loop and reset at the start of
		// each loop.
		int 	 c     = 0;
		int 	 max   = 0;
		Node     ndChild   = ndListCompartments.getFirstChild();

		// Children other than compartment elements, including whitespace text, are skipped. Each
		// compartment is finished, including its subCompartments, before it is added to the model.
		while(ndChild != null)
		{

			//読み込み処理
			if(ndChild.getNodeName().equals(COMPARTMENT))
			{
				//新しいCompartmentインスタンスの生成
				Compartment comp = new Compartment();


				NamedNodeMap	nnamapCompartment = ndChild.getAttributes();

				// name and volume are kept as strings, and R, G and B are parsed as ints. For
				// example, R="255" becomes 255, while R="ff" throws NumberFormatException.
				for(c = 0, max = nnamapCompartment.getLength(); c < max; c++)
				{
					if(nnamapCompartment.item(c).getNodeName().equals(COMPARTMENT_ATTR_NAME) ) 		comp.setName(nnamapCompartment.item(c).getNodeValue());
					else if(nnamapCompartment.item(c).getNodeName().equals(COMPARTMENT_ATTR_VOLUME) ) 	comp.setVolume(nnamapCompartment.item(c).getNodeValue());
					else if(nnamapCompartment.item(c).getNodeName().equals(COMPARTMENT_ATTR_R) ) 		comp.setR(Integer.parseInt( nnamapCompartment.item(c).getNodeValue() ));
					else if(nnamapCompartment.item(c).getNodeName().equals(COMPARTMENT_ATTR_G) ) 		comp.setG(Integer.parseInt( nnamapCompartment.item(c).getNodeValue() ));
					else if(nnamapCompartment.item(c).getNodeName().equals(COMPARTMENT_ATTR_B) ) 		comp.setB(Integer.parseInt( nnamapCompartment.item(c).getNodeValue() ));
				}//for
				// This must run after the attribute loop. loadSubCompartment copies comp.getName()
				// into each SubCompartment, so calling it earlier would copy the name before it
				// has been read.
				loadSubCompartment(comp, ndChild);

				// Compartments are added to the model in document order.
				model.addListOfCompartments(comp);
			}//if

			// Advancing to the next sibling is what ends the loop. Every reader in this class
			// follows the same pattern, and leaving this step out would loop forever on the same
			// node.
			ndChild = ndChild.getNextSibling();

		}
	}//loadListOfCompartments(Model model, Node ndListCompartments)



	/**
	 * Reads the subCompartment children of one compartment element into SubCompartment objects and
	 * adds each to comp in document order. The node passed in is the compartment element itself.
	 * The caller must set comp's name first, because each SubCompartment takes its name from comp.
	 */
	private void loadSubCompartment(Compartment comp, Node ndListCompartments)
	{
		int 	 c     = 0;
		int 	 max   = 0;
		Node     ndChild   = ndListCompartments.getFirstChild();

		while(ndChild != null)
		{


			//読み込み処理
			if(ndChild.getNodeName().equals(SUBCOMPARTMENT))
			{
				//新しいsubcompartmentインスタンスの生成
				SubCompartment sub = new SubCompartment();

				// The name is not an attribute of subCompartment in the file; it comes from the
				// parent compartment. For example, a compartment named cytosol gives each of its
				// subCompartments the name cytosol.
				sub.setName(comp.getName());
				NamedNodeMap	nnamapSubCompartment = ndChild.getAttributes();
				// id, cx, cy, l, h and w are parsed as ints and cat is kept as a string. A missing
				// attribute means that setter is not called, and a non-numeric value throws
				// NumberFormatException.
				for(c = 0, max = nnamapSubCompartment.getLength(); c < max; c++)
				{
					if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_ID) ) 		sub.setID(Integer.parseInt( nnamapSubCompartment.item(c).getNodeValue() ) );
					else if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_CAT) ) 	sub.setCat(nnamapSubCompartment.item(c).getNodeValue() );
					else if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_CX) ) 	sub.setCX(Integer.parseInt( nnamapSubCompartment.item(c).getNodeValue() ) );
					else if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_CY) ) 	sub.setCY(Integer.parseInt( nnamapSubCompartment.item(c).getNodeValue() ) );
					else if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_L) ) 	sub.setL(Integer.parseInt( nnamapSubCompartment.item(c).getNodeValue() ) );
					else if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_H) ) 	sub.setH(Integer.parseInt( nnamapSubCompartment.item(c).getNodeValue() ) );
					else if(nnamapSubCompartment.item(c).getNodeName().equals(SUBCOMPARTMENT_ATTR_W) ) 	sub.setW(Integer.parseInt( nnamapSubCompartment.item(c).getNodeValue() ) );

				}//for

				//コンパートメントインスタンスにSubCopmartmentインスタンスを追加
				comp.addSubCompartment(sub);
			}//if
			ndChild = ndChild.getNextSibling();
		}//while
	}

	/**
	 * <LISTOFSYMBOLS>の読み込みと<SYMBOL>要素の処理
	 * @param 　model  Modelクラス
	 * @param 　ndLisrOfSymbols: <LISTOFSYMBOLS>要素のノード
	 */
	private void loadListOfSymbols(Model model, Node ndListOfSymbols)
	{
		// Only child elements named exactly symbol become Symbol objects. They are added to the
		// model in document order.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSymbol = null;

		ndChild = ndListOfSymbols.getFirstChild();

		//numberOfSymbolsは無視

		while(ndChild != null)
		{
			//SYMBOLノードの読み込み処理
			if(ndChild.getNodeName().equals(SYMBOL))
			{
				//新しいSymbolインスタンスを生成
				Symbol sym = new Symbol();

				//symbol属性の処理
				nnamapSymbol = ndChild.getAttributes();

				// specieClass is stored as a string, and R, G and B are parsed as ints, so a
				// non-numeric value throws NumberFormatException. Unknown attributes are ignored.
				for(int count = 0 , imax = nnamapSymbol.getLength(); count < imax; count++)
				{
					//分子の種類・色
					if (nnamapSymbol.item(count).getNodeName().equals(SYMBOL_ATTR_SPECIECLASS) ) 	sym.setSpecieClass(nnamapSymbol.item(count).getNodeValue() );
					else if (nnamapSymbol.item(count).getNodeName().equals(SYMBOL_ATTR_R) ) 	sym.setR(Integer.parseInt( nnamapSymbol.item(count).getNodeValue() ) ) ;
					else if (nnamapSymbol.item(count).getNodeName().equals(SYMBOL_ATTR_G) ) 	sym.setG(Integer.parseInt( nnamapSymbol.item(count).getNodeValue() ) ) ;
					else if (nnamapSymbol.item(count).getNodeName().equals(SYMBOL_ATTR_B) ) 	sym.setB(Integer.parseInt( nnamapSymbol.item(count).getNodeValue() ) ) ;

				}//for

				//Modelクラスにシンボルを追加
				model.addListOfSymbols(sym);
			}//if

			ndChild = ndChild.getNextSibling();

		}//while
	}

	/**
	 * <LISTOFSPECIES>の読み込みと<SPECIE>要素の処理
	 * @param 　model  Modelクラス
	 * @param 　ndListOfSpecies: <LISTOFSPECIES>要素のノード
	 */
	private void loadListOfSpecies(Model model, Node ndLisrOfSpecies)
	{
		// Only children named exactly SPECIE ("Specie", with a capital S) are read. numberOfSpecies
		// is not read; the species are the Specie children, kept in document order.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSpecie = null;

		ndChild = ndLisrOfSpecies.getFirstChild();

		//numberOfSpeciesは無視

		while(ndChild != null)
		{
			//SPECIEノードの読み込み処理
			if(ndChild.getNodeName().equals(SPECIE))
			{
				//新しいSpecieインスタンスを生成
				Specie specie = new Specie();

				//Specie属性の処理
				nnamapSpecie = ndChild.getAttributes();

				// specieID is parsed as an int and must be numeric, while name and compartment are
				// kept as strings. The compartment value is stored as given; it is not checked
				// against the compartments read earlier.
				for(int count = 0 , imax = nnamapSpecie.getLength(); count < imax; count++)
				{
					//名前・コンパートメント
					if(nnamapSpecie.item(count).getNodeName().equals(SPECIE_ATTR_SPECIEID) ) 		specie.setSpecieID(Integer.parseInt( nnamapSpecie.item(count).getNodeValue() ) );
					else if(nnamapSpecie.item(count).getNodeName().equals(SPECIE_ATTR_NAME) ) 	specie.setName(nnamapSpecie.item(count).getNodeValue() );
					else if(nnamapSpecie.item(count).getNodeName().equals(SPECIE_ATTR_COMPARTMENT) ) 	specie.setCompartment(nnamapSpecie.item(count).getNodeValue() );
				}//for

				//SpecieAttribute, ListOfElement要素の処理
				loadSpecieDetail(specie, ndChild);

				//Modelクラスに分子を追加
				model.addListOfSpecies(specie);
			}//if

			ndChild = ndChild.getNextSibling();

		}//while
	}

	/**
	 * SpecieクラスにSpecieClass, MassBalanceなどを追加(Specieクラスのsetterを呼び出し)処理
	 * @param 　specie: 追加対象のSpecieクラス
	 * @param 　ndSpecie:  <Specie>要素のノード
	 */
	private void loadSpecieDetail(Specie specie, Node ndSpecie)
	{
		// Looks only at the direct children of a Specie element. specieAttribute supplies the
		// remaining scalar fields and listOfElements supplies the component references. If several
		// specieAttribute elements appear, each one's values are applied in turn through the same
		// setters.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSpecieAttribute = null;

		ndChild = ndSpecie.getFirstChild();

		while(ndChild != null)
		{
			//<specieAttribute>ノードの処理
			if(ndChild.getNodeName().equals(SPECIEATTRIBUTE) )
			{
				nnamapSpecieAttribute = ndChild.getAttributes();
				// Every value except isVisible stays a string. isVisible goes through
				// Boolean.valueOf, so only "true" in any letter case gives true, and values such
				// as "yes" or "1" give false.
				for(int count2 = 0 , imax = nnamapSpecieAttribute.getLength(); count2 < imax; count2++)
				{
					// specieClass, massBalance, totalAmount, decompotion, initialAmount
					if(nnamapSpecieAttribute.item(count2).getNodeName().equals(SPECIEATTRIBUTE_ATTR_SPECIECLASS) ) 		specie.setSpecieClass(nnamapSpecieAttribute.item(count2).getNodeValue() );
					else if(nnamapSpecieAttribute.item(count2).getNodeName().equals(SPECIEATTRIBUTE_ATTR_MASSBALANCE) ) 	specie.setMassBalance(nnamapSpecieAttribute.item(count2).getNodeValue() );
					else if(nnamapSpecieAttribute.item(count2).getNodeName().equals(SPECIEATTRIBUTE_ATTR_TOTALAMOUNT) ) 	specie.setTotalAmount(nnamapSpecieAttribute.item(count2).getNodeValue() );
					else if(nnamapSpecieAttribute.item(count2).getNodeName().equals(SPECIEATTRIBUTE_ATTR_DECOMPOSITION) ) 	specie.setDecomposition(nnamapSpecieAttribute.item(count2).getNodeValue() );
					else if(nnamapSpecieAttribute.item(count2).getNodeName().equals(SPECIEATTRIBUTE_ATTR_INITIALAMOUNT) ) 	specie.setInitialAmount(nnamapSpecieAttribute.item(count2).getNodeValue() );
					else if(nnamapSpecieAttribute.item(count2).getNodeName().equals(SPECIEATTRIBUTE_ATTR_ISVISIBLE) ) 	specie.setIsVisible( Boolean.valueOf(nnamapSpecieAttribute.item(count2).getNodeValue() ) );

				}//for
			}
			//<listOfElements>要素の処理
			else if(ndChild.getNodeName().equals(LISTOFELEMENTS) )
			{
				// loadListOfElements adds to this Specie's own list. The Specie is added to the
				// model only after loadSpecieDetail returns, so the model never sees it
				// half-filled.
				loadListOfElements(specie, ndChild);
			}

			ndChild = ndChild.getNextSibling();

		}//while
	}


	/**
	 * <listOfElements>要素の読み込みと<specieReference>要素の処理
	 * @param 　specie: 追加対象のSpecieクラス
	 * @param 　ndListOfElements: <listOfElements>ノード
	 */
	private void loadListOfElements(Specie specie, Node ndListOfElements)
	{
		// Each specieReference child becomes a SpecieReference holding only specieID and
		// stoichiometry. Unlike the reactant and product readers, this one does not read cx, cy or
		// a lineLocation child.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSpecieReference = null;

		ndChild = ndListOfElements.getFirstChild();

		//numberOfElementsは無視

		while(ndChild != null)
		{
			//<specieReference>ノードの読み込み処理
			if(ndChild.getNodeName().equals(SPECIEREFERENCE))
			{
				//新しいSpecieReferenceインスタンスを生成
				SpecieReference rec = new SpecieReference();

				//SpecieReference属性の処理
				nnamapSpecieReference = ndChild.getAttributes();

				for(int count2 = 0 , imax = nnamapSpecieReference.getLength(); count2 < imax; count2++)
				{
					// specieID is parsed as an int, and stoichiometry is kept as the raw string,
					// so "2" stays "2" and "0.5" stays "0.5".
					if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_SPECIEID) ) 			rec.setSpecieID(Integer.parseInt( nnamapSpecieReference.item(count2).getNodeValue() ) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_STOICHIOMETRY) ) 	rec.setStoichiometry(nnamapSpecieReference.item(count2).getNodeValue() );
				}//for

				//Specieクラスに構成分子を追加
				specie.addListOfElements(rec);
			}//if

			ndChild = ndChild.getNextSibling();

		}//while
	}


	/**
	 * <LISTOFREACTIONS>の読み込みと<REACTION>要素の処理
	 * @param 　model  Modelクラス
	 * @param 　ndListOfReactions: <LISTOFREACTIONS>要素のノード
	 * @param 　layer: 鎖の種類（GENE鎖、タンパク鎖、その他の鎖）
	 */
	private void loadListOfReactions(Model model, Node ndListOfReactions, String layer)
	{
		Node 		ndChild   = null;
		NamedNodeMap	nnamapReaction = null;


		// count and imax are shared by the attribute loop of every reaction and reset at its
		// start.
		int count = 0;
		int imax = 0;

		// Only children named exactly REACTION ("Reaction", with a capital R) are read, because
		// matching is case-sensitive.
		ndChild = ndListOfReactions.getFirstChild();

		//numberOfReactionsは無視

		//ndListOfReactionsの下に<Reaction>がある場合
		while(ndChild != null)
		{
			//REACTIONノードの読み込み処理
			if(ndChild.getNodeName().equals(REACTION))
			{
				//新しいReactionインスタンスを生成
				Reaction rec = new Reaction();

				//layer属性の処理
				rec.setLayer(layer);




				//Reaction属性の処理
				nnamapReaction = ndChild.getAttributes();

				// reactionID and groupID are parsed as ints. isConvertible and isVisible go
				// through Boolean.valueOf, so anything other than "true" in some letter case reads
				// as false. reactionType, reactionName and modifierReactionEquation are kept as
				// strings.
				for(count = 0, imax = nnamapReaction.getLength(); count < imax; count++)
				{
					if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_REACTIONID) ) 				rec.setReactionID(Integer.parseInt(nnamapReaction.item(count).getNodeValue() ) );
					else if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_GROUPID) ) 	rec.setGroupID(Integer.parseInt(nnamapReaction.item(count).getNodeValue() ) );
					else if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_REACTIONTYPE) ) 			rec.setReactionType(nnamapReaction.item(count).getNodeValue() );
					else if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_ISCONVERTIBLE) ) 			rec.setIsConvertible(Boolean.valueOf(nnamapReaction.item(count).getNodeValue()) );
					else if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_REACTIONNAME) ) 			rec.setReactionName(nnamapReaction.item(count).getNodeValue() );
					else if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_ISVISIBLE) ) 			rec.setIsVisible(Boolean.valueOf(nnamapReaction.item(count).getNodeValue()) );
					else if(nnamapReaction.item(count).getNodeName().equals(REACTION_ATTR_MODIFIERREACTIONEQUATION) )
									rec.setModifierReactionEquation(nnamapReaction.item(count).getNodeValue() );

				}//for

				//ListOfReactants, listOfProducts, modifierなどの処理
				loadReactionDetail(rec, ndChild);

				//Modelクラスに反応を追加
				model.addListOfReactions(rec);


			}//if

			ndChild = ndChild.getNextSibling();

		}//while


	}


	/**
	 * ReactionクラスにlistOfProduction, listOfProductsなどを追加(Reactionクラスのsetterを呼び出し)処理
	 * @param 　rec: 追加対象のReactinクラス
	 * @param 　ndReaction:  <Reaction>要素のノード
	 */
	private void loadReactionDetail(Reaction rec, Node ndReaction)
	{
		// Walks the Reaction element's direct children and hands each recognised one to its
		// reader. The order of these children in the file does not matter, because each kind goes
		// through a different add or set method on rec.
		Node 		ndChild   = null;

		ndChild = ndReaction.getFirstChild();

		while(ndChild != null)
		{
			//<lislOfReactants>要素の読み込み処理
			if(ndChild.getNodeName().equals(LISTOFREACTANTS))
			{
				loadListOfReactants(rec, ndChild);
			}

			//<listOfProducts>要素の読み込み処理
			else if(ndChild.getNodeName().equals(LISTOFPRODUCTS))
			{
				loadListOfProducts(rec, ndChild);
			}

			//<listOfModifiers>要素の読み込み処理
			else if(ndChild.getNodeName().equals(LISTOFMODIFIERS))
			{
				loadListOfModifiers(rec, ndChild);
			}

			//<modifierComplex>要素の読み込み処理
			else if(ndChild.getNodeName().equals(MODIFIERCOMPLEX))
			{
				loadModifierComplex(rec, ndChild);
			}
			//<LineLocation>
			else if(ndChild.getNodeName().equals(LINELOCATION))
			{
				// getLineLocation also reads the segmentStatus children, so the reaction receives
				// a complete LineLocation.
				rec.setLineLocation( getLineLocation(ndChild));
			}
			//<MultilArms>
			else if(ndChild.getNodeName().equals(MULTIARMSREACTION))
				loadMultiArmsReaction(rec, ndChild);

			ndChild = ndChild.getNextSibling();

		}//while

	}

	/**
	 * <listOfReactants>要素の読み込みと<specieReference>要素の処理
	 * @param 　rec: 追加対象のReactinクラス
	 * @param 　ndListOfReactants: <listOfReactants>ノード
	 */
	private void loadListOfReactants(Reaction rec, Node ndListOfReactants)
	{
		// Reactants come in two kinds, and both go into the same list through addListOfReactants,
		// in document order. specieReference children become SpecieReference objects with position
		// and an optional line, and reactionReference children become ReactionReference objects
		// holding only a reaction ID. storeListOfReactants tells them apart again through
		// getReferenceType.
		Node 			ndChild   = null;
		NamedNodeMap	nnamapSpecieReference = null;

		ndChild = ndListOfReactants.getFirstChild();

		//numberOfReactantsは無視

		//ndListOfReactantsの下にreactionReferenceか<specieReference>がある場合
		while(ndChild != null)
		{
			//specieReferenceの場合(ndListOfReactantsの下にreactionReferenceか<specieReference>がある場合)
			if(ndChild.getNodeName().equals(SPECIEREFERENCE))
			{
				//新しいSpecieReferenceインスタンスを生成
				SpecieReference rsfr = new SpecieReference();

				//SpecieReference属性の処理
				nnamapSpecieReference = ndChild.getAttributes();

				// specieID, cx and cy are parsed as ints and stoichiometry stays a string.
				// Attributes that store writes here, such as name and compartment, are not read.
				for(int count2 = 0 , imax = nnamapSpecieReference.getLength(); count2 < imax; count2++)
				{
					if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_SPECIEID) ) 			rsfr.setSpecieID(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue() ) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_STOICHIOMETRY) ) 	rsfr.setStoichiometry(nnamapSpecieReference.item(count2).getNodeValue() );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_CX) ) 			rsfr.setCX(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue() ) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_CY) ) 			rsfr.setCY(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue() ) );
				}//for

				//Lineの処理
				Node ndTmp = ndChild.getFirstChild();
				// Scans the specieReference's own children for lineLocation. If several are
				// present, setLineLocation is called for each in turn, and other children are
				// ignored.
				while(ndTmp!=null)
				{
					if(ndTmp.getNodeName().equals(LINELOCATION))  rsfr.setLineLocation( getLineLocation(ndTmp) );
					ndTmp = ndTmp.getNextSibling();
				}

				//Reactionクラスに構成分子を追加
				rec.addListOfReactants(rsfr);
			}//if
			//ReactionReferenceの場合
			else if(ndChild.getNodeName().equals(REACTIONREFERENCE))
			{
				//新しいReactionReferenceインスタンスを生成
				ReactionReference rrfr = new ReactionReference();
				NamedNodeMap nnamapReactionReference = ndChild.getAttributes();
				// Only reactionID is read. The reactionName that store writes beside it is not
				// needed on load, because makeReactionReferenceElement looks the name up from the
				// referenced reaction when saving.
				for(int count2 = 0, imax = nnamapReactionReference.getLength(); count2 < imax; count2++)
				{
					if(nnamapReactionReference.item(count2).getNodeName().equals(REACTIONREFERENCE_ATTR_REACTIONID))
						rrfr.setReactionID(Integer.parseInt(nnamapReactionReference.item(count2).getNodeValue()));
				}

				//Reactionクラスにrrfrを追加
				rec.addListOfReactants(rrfr);
			}
			ndChild = ndChild.getNextSibling();
		}//while
	}


	/**
	 * <listOfProducts>要素の読み込みと<specieReference>要素の処理
	 * @param 　rec: 追加対象のReactinクラス
	 * @param 　ndListOfProducts: <listOfProducts>ノード
	 */
	private void loadListOfProducts(Reaction rec, Node ndListOfProducts)
	{
		// Works like the specieReference branch of loadListOfReactants. Products can only be
		// species references here, so reactionReference children of listOfProducts are skipped.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSpecieReference = null;

		ndChild = ndListOfProducts.getFirstChild();

		//numberOfProductsは無視

		while(ndChild != null)
		{
			//<specieReference>ノードの読み込み処理
			if(ndChild.getNodeName().equals(SPECIEREFERENCE))
			{
				//新しいSpecieReferenceインスタンスを生成
				SpecieReference offr = new SpecieReference();

				//SpecieReference属性の処理
				nnamapSpecieReference = ndChild.getAttributes();

				for(int count2 = 0 , imax = nnamapSpecieReference.getLength(); count2 < imax; count2++)
				{
					if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_SPECIEID) ) 			offr.setSpecieID(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue() ) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_STOICHIOMETRY) ) 	offr.setStoichiometry(nnamapSpecieReference.item(count2).getNodeValue() );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_CX) ) 			offr.setCX(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue()) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_CY) ) 			offr.setCY(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue()) );
				}//for

				//Lineの処理
				Node ndTmp = ndChild.getFirstChild();
				// A lineLocation child supplies this product's line; without one, setLineLocation
				// is never called for it.
				while(ndTmp!=null)
				{
					if(ndTmp.getNodeName().equals(LINELOCATION))  offr.setLineLocation( getLineLocation(ndTmp) );
					ndTmp = ndTmp.getNextSibling();
				}

				//Reactionクラスに構成分子を追加
				rec.addListOfProducts(offr);
			}//if

			ndChild = ndChild.getNextSibling();
		}//while
	}


	/**
	 * <listOfModifiers>要素の読み込みと<modifierSpecieReference>要素の処理
	 * @param 　rec: 追加対象のReactinクラス
	 * @param 　ndListOfModifiers: <listOfModifiers>ノード
	 * ＊＊＊＊＊＊<listOfModifiers>の子は一つしか取りません＆＊＊＊＊＊＊
	 */
	private void loadListOfModifiers(Reaction rec, Node ndListOfModifiers)
	{
		// Each modifierSpecieReference child yields a Modifier wrapping a SpecieReference, with
		// the attributes split between the two. specieID, stoichiometry, cx and cy go to the
		// SpecieReference, and modifierType and isTotal go to the Modifier. setModifier is called
		// once per such child, so with several children the call for the last one comes last.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSpecieReference = null;

		ndChild = ndListOfModifiers.getFirstChild();

		//numberOfModifiersは無視


		while(ndChild != null)
		{
			//<modifierSpecieReference>ノードの読み込み処理
			if(ndChild.getNodeName().equals(MODIFIER_SPECIE_REFERENCE))
			{
				//新しいModifierインスタンスを生成
				Modifier rfc = new Modifier();
				SpecieReference fr = new SpecieReference();

				//ModoifierID
				rfc.setModifierID(rec.getReactionID());

				//ModifierSpecieReference属性の処理
				nnamapSpecieReference = ndChild.getAttributes();

				// The modifier ID set just above copies rec's reaction ID. That works only because
				// loadListOfReactions reads the Reaction attributes before calling
				// loadReactionDetail; reversing that order would copy whatever ID rec held before
				// its attributes were read.
				for(int count2 = 0 , imax = nnamapSpecieReference.getLength(); count2 < imax; count2++)
				{
					if(nnamapSpecieReference.item(count2).getNodeName().equals(MODIFERSPECIEREFERENCE_ATTR_SPECIEID) ) 		fr.setSpecieID(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue()) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(MODIFERSPECIEREFERENCE_ATTR_STOICHIOMETRY) ) 	fr.setStoichiometry(nnamapSpecieReference.item(count2).getNodeValue() );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(MODIFERSPECIEREFERENCE_ATTR_MODIFIERTYPE) ) 	rfc.setModifierType(nnamapSpecieReference.item(count2).getNodeValue() );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(MODIFERSPECIEREFERENCE_ATTR_ISTOTAL) )  		rfc.setIsTotal(Boolean.valueOf(nnamapSpecieReference.item(count2).getNodeValue() ));
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(MODIFERSPECIEREFERENCE_ATTR_CX) )  			fr.setCX(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue() ));
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(MODIFERSPECIEREFERENCE_ATTR_CY) )  			fr.setCY(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue() ));
				}//for

				//lineLocationがあるなら設定
				Node ndTmp = ndChild.getFirstChild();
				// As with reactants and products, a lineLocation child of the modifier reference
				// gives the SpecieReference its line.
				while(ndTmp!=null)
				{
					if(ndTmp.getNodeName().equals(LINELOCATION))  fr.setLineLocation( getLineLocation(ndTmp) );
					ndTmp = ndTmp.getNextSibling();
				}


				//Modifierクラスに構成分子を追加
				rfc.setSpecieReference(fr);

				//Reactionクラスのmodifierを更新
				rec.setModifier(rfc);
			}//if

			ndChild = ndChild.getNextSibling();

		}//while

	}

	/**
	 * <modifierComplex>要素の読み込みと<specieReference>要素の処理
	 * @param 　rec: 追加対象のReactinクラス
	 * @param 　ndModifierComplex: <modifierComplex>ノード
	 */
	private void loadModifierComplex(Reaction rec, Node ndModifierComplex)
	{
		// Each specieReference child of modifierComplex is read like a reactant, but without its
		// line: specieID, cx and cy as ints and stoichiometry as a string. It is then passed to
		// setModifierComplex; the same call happens again for any further specieReference child.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSpecieReference = null;

		ndChild = ndModifierComplex.getFirstChild();

		while(ndChild != null)
		{
			//ModifierCompは一つのspecieReferenceがある
			if(ndChild.getNodeName().equals(SPECIEREFERENCE))
			{
				//新しいSpecieReferenceインスタンスを生成
				SpecieReference rsfr = new SpecieReference();

				//SpecieReference属性の処理
				nnamapSpecieReference = ndChild.getAttributes();

				for(int count2 = 0 , imax = nnamapSpecieReference.getLength(); count2 < imax; count2++)
				{
					if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_SPECIEID) ) 			rsfr.setSpecieID(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue()) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_STOICHIOMETRY) ) 	rsfr.setStoichiometry(nnamapSpecieReference.item(count2).getNodeValue() );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_CX) ) 			rsfr.setCX(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue()) );
					else if(nnamapSpecieReference.item(count2).getNodeName().equals(SPECIEREFERENCE_ATTR_CY) ) 			rsfr.setCY(Integer.parseInt(nnamapSpecieReference.item(count2).getNodeValue()) );
				}//for

				//Reactionクラスに構成分子を追加
				rec.setModifierComplex(rsfr);
			}//if

			ndChild = ndChild.getNextSibling();

		}//while

	}

	/**
	 * Builds a LineLocation from a lineLocation element, including its segmentStatus children. It
	 * returns null for any other element. Every caller checks the name before calling, so callers
	 * always get an object back.
	 */
	private LineLocation getLineLocation(Node ndLL)
	{
		if(!ndLL.getNodeName().equals(LINELOCATION) )
		{
			return null;
		}
		//lineLocation
		LineLocation ret = new LineLocation();

		NamedNodeMap nnamapLL = ndLL.getAttributes();
		// x1, y1, x2, y2 and connectSegmentPoint are all parsed as ints. A value outside int
		// range, such as "98765432100", throws NumberFormatException just as text does.
		for(int count = 0, imax = nnamapLL.getLength(); count < imax; count++)
		{
			if(nnamapLL.item(count).getNodeName().equals(LINELOCATION_ATTR_X1) ) 			ret.setX1( Integer.parseInt(nnamapLL.item(count).getNodeValue() ) );
			else if(nnamapLL.item(count).getNodeName().equals(LINELOCATION_ATTR_Y1) ) 		ret.setY1( Integer.parseInt(nnamapLL.item(count).getNodeValue() ) );
			else if(nnamapLL.item(count).getNodeName().equals(LINELOCATION_ATTR_X2) ) 		ret.setX2( Integer.parseInt(nnamapLL.item(count).getNodeValue() ) );
			else if(nnamapLL.item(count).getNodeName().equals(LINELOCATION_ATTR_Y2) ) 		ret.setY2( Integer.parseInt(nnamapLL.item(count).getNodeValue() ) );
			else if(nnamapLL.item(count).getNodeName().equals(LINELOCATION_ATTR_CONNECTSEGMENTPOINT) )
													ret.setConnectSegmentPoint(Integer.parseInt(nnamapLL.item(count).getNodeValue()));
		}
		// Segment statuses are read into the same object after the end-point attributes.
		loadSegmentStatus(ret, ndLL);

		return ret;
	}



	/**
	 * SegmentStatus の読み込み処理
	 * @param 　ret: 追加対象のLineLocationクラス
	 * @param 　ndLineLocatioN:  <LineLocation>要素のノード
	 */
	private void loadSegmentStatus(LineLocation ret, Node ndLineLocation)
	{
		// Each segmentStatus child becomes a SegmentStatus with counter, x and y parsed as ints
		// and is appended to ret. The order in the file is therefore the order kept in the list,
		// and makeLineLocationElement writes them back in that order.
		Node 		ndChild   = null;
		NamedNodeMap	nnamapSegmentStatus = null;

		ndChild = ndLineLocation.getFirstChild();

		while(ndChild != null)
		{
			//<segmentStatus>ノードの読み込み処理
			if(ndChild.getNodeName().equals(SEGMENTSTATUS))
			{
				//新しいSegmentStatusインスタンスを生成
				SegmentStatus ss = new SegmentStatus();

				//SegmentStatus属性の処理
				nnamapSegmentStatus = ndChild.getAttributes();

				for(int count2 = 0 , imax = nnamapSegmentStatus.getLength(); count2 < imax; count2++)
				{
					if(nnamapSegmentStatus.item(count2).getNodeName().equals(SEGMENTSTATUS_ATTR_COUNTER) ) 			ss.setCounter(Integer.parseInt( nnamapSegmentStatus.item(count2).getNodeValue() ) );
					else if(nnamapSegmentStatus.item(count2).getNodeName().equals(SEGMENTSTATUS_ATTR_X) ) 	ss.setX(Integer.parseInt( nnamapSegmentStatus.item(count2).getNodeValue() ) );
					else if(nnamapSegmentStatus.item(count2).getNodeName().equals(SEGMENTSTATUS_ATTR_Y) ) 			ss.setY(Integer.parseInt( nnamapSegmentStatus.item(count2).getNodeValue() ) );
				}//for

				//LineLocationクラスにSegmentStatusを追加
				ret.addSegmentStatusList(ss);
			}//if

			ndChild = ndChild.getNextSibling();
		}//while
	}

	/**
	 * MultiArmsReaction の読み込み処理
	 * @param 　rec: 追加対象のReactionクラス
	 * @param 　ndMultiArmsReaction: <multiArmsReaction>要素のノード
	 */
	private void loadMultiArmsReaction(Reaction rec, Node ndMultiArmsReaction)
	{

		// Only cx and cy are read; children of the multiArmsReaction element are not visited. An
		// absent attribute leaves that coordinate as the MultiArmsReaction constructor set it.
		MultiArmsReaction mar = new MultiArmsReaction();
		NamedNodeMap nnamap = ndMultiArmsReaction.getAttributes();

		for(int c=0, max = nnamap.getLength(); c<max; c++)
		{
			if(nnamap.item(c).getNodeName().equals(MULTIARMSREACTION_ATTR_CX)) mar.setCX(Integer.parseInt(nnamap.item(c).getNodeValue()));
			else if(nnamap.item(c).getNodeName().equals(MULTIARMSREACTION_ATTR_CY)) mar.setCY(Integer.parseInt(nnamap.item(c).getNodeValue()));
		}
		rec.setMultiArmsReaction(mar);
	}


	/**
	 * データの保存処理
	 * @param  model 保存するModelクラス
	 */
	public void store( Model model )
					throws FileLockException, InterruptedException, IOException,
							ParserConfigurationException, TransformerException
	{
		//DomManagerの生成・設定
		DomManager domManager = new DomManager(xml);
		// A fresh, empty Document is built on each call, so the tree that is written contains only
		// what this call puts into it from model.
		DocumentBuilder builder = domManager.getDocumentBuilder();

		//DOMドキュメントの生成
		Document doc = builder.newDocument();
		// The sanac root is created now but attached to doc only at the end, after the whole model
		// subtree has been built under it.
		Element elementRoot = doc.createElement(ROOT);
		//<MODEL>要素の処理
		Element elementModel = doc.createElement(MODEL);
			elementModel.setAttribute(MODEL_ATTR_NAME, model.getName());
			// When the model has no name, store prints a message and returns at this point, before
			// the DTD or the XML file is written, so the file on disk is left as it was.
			if( model.getName() == null )
			{
				System.out.println("model.getName() == null");
				return;
			}
			// modelInfo is optional: the attribute is left out when null, and load then never
			// calls setModelInfo.
			if( model.getModelInfo() != null)	elementModel.setAttribute(MODEL_ATTR_MODELINFO, model.getModelInfo() );

		//ROOT要素の子要素に、MODEL要素を設定
		elementRoot.appendChild( elementModel );

		//PANEL要素
		storePanel( doc, elementModel, model );

		//LISTOFSYMBOLS要素
		storeListOfSymbols( doc, elementModel, model );

		//LISTOFCOMPARTMENTS要素
		storeListOfCompartments( doc, elementModel, model );

		//LISTOFSPECIES要素
		storeListOfSpecies( doc, elementModel, model );

		//GENE0反応要素
		Vector layerOfGene0 = model.getReactionLayerOfGene0();
		// Reactions are written as up to five listOfReactions elements, one per layer, in the
		// order gene0, gene1, gene_other, protein, metabolic. Each carries its layer string, which
		// load copies back onto every Reaction in it. A layer with no reactions produces no
		// element at all.
		storeListOfReactionsElement( doc, elementModel, model, layerOfGene0, LAYER_ATTR_GENE0);

		//GENE1反応要素
		Vector layerOfGene1 = model.getReactionLayerOfGene1();
		storeListOfReactionsElement( doc, elementModel, model, layerOfGene1, LAYER_ATTR_GENE1);

		//GENE2反応要素
		Vector layerOfGene2 = model.getReactionLayerOfGene2();
		storeListOfReactionsElement( doc, elementModel, model, layerOfGene2, LAYER_ATTR_GENE2);

		//タンパク質反応要素
		Vector layerOfProtein = model.getReactionLayerOfProtein();
		storeListOfReactionsElement( doc, elementModel, model, layerOfProtein, LAYER_ATTR_PROTEIN);

		//代謝反応要素
 		Vector layerOfMetabolic = model.getReactionLayerOfMetabolic();
		storeListOfReactionsElement( doc, elementModel, model, layerOfMetabolic, LAYER_ATTR_METABOLIC);

		// The root is attached last. DOM allows a detached subtree to be built and added later,
		// and a Document accepts only one root element.
		doc.appendChild( elementRoot );

		File xmlFile = new File(xml);
		// The DTD is written beside the XML file on every save, as in load, so that the
		// doctype-system reference set by getTransformer resolves when the file is read back.
		SanacDTD.makeDTD( xmlFile.getAbsoluteFile().getParent()+ "/" + DTDFILE_NAME);

		//DomManagerで、上で生成したDOMを出力する
		domManager.write(getTransformer(domManager), doc);
	}

	/**
	 * パネルの設定を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementModel  モデル要素
	 * @param 　model 　Model
	 */
	private void storePanel( Document doc, Element elementModel, Model model )
	{
		// With no Panel, no panel element is written, and a later load then does not call
		// setPanel.
		Panel pnl = model.getPanel();

		if(pnl == null) return;

		Element elementPanel = doc.createElement(PANEL);
		// size and magnification are written as decimal strings, for example 100 becomes "100",
		// which loadPanel parses back with Integer.parseInt.
		elementPanel.setAttribute(PANEL_ATTR_SIZE, Integer.toString(pnl.getSize()));
		elementPanel.setAttribute(PANEL_ATTR_MAGNIFICATION, Integer.toString(pnl.getMagnification()));
		elementModel.appendChild( elementPanel );
	}

	/**
	 * コンパートメントの設定を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementModel  モデル要素
	 * @param 　model 　Model
	 */
	private void storeListOfCompartments( Document doc, Element elementModel, Model model )
	{

		//ListOfCompartments要素の生成
		Element elementListOfCompartments = doc.createElement(LISTOFCOMPARTMENTS);
		//ListOfCompartments要素の属性を設定
		elementListOfCompartments.setAttribute(LISTOFCOMPARTMENTS_ATTR_NUMBEROFCOMPARTMENTS,
												Integer.toString(model.getListOfCompartments().size()));

		//ListOfCompartmentsの内包要素Compartmentを分ける
		Compartment compartment = null;
		// Unlike the symbol and reaction lists, listOfCompartments is written even when the model
		// has no compartments, in that case with numberOfCompartments="0" and no children.
		for(int count = 0; count < model.getListOfCompartments().size(); count++)
		{
			//Compartment要素の生成
			compartment = model.getListOfCompartments(count);
			Element elementCompartment  = doc.createElement(COMPARTMENT);

			//name
			elementCompartment.setAttribute(COMPARTMENT_ATTR_NAME, compartment.getName());
			// This check and the similar ones below only print a message after setAttribute has
			// run. They do not skip the attribute or the element.
			if(compartment.getName() == null ) System.out.println("compartment.getName() == null");

			//volume
			elementCompartment.setAttribute(COMPARTMENT_ATTR_VOLUME, compartment.getVolume());
			if(compartment.getVolume() == null) System.out.println("compartment.getVolume() == null");

			//Color
			elementCompartment.setAttribute(COMPARTMENT_ATTR_R, Integer.toString(compartment.getR()));
			// R, G and B are written as decimal ints, matching the Integer.parseInt calls in
			// loadListOfCompartments.
			elementCompartment.setAttribute(COMPARTMENT_ATTR_G, Integer.toString(compartment.getG()));
			elementCompartment.setAttribute(COMPARTMENT_ATTR_B, Integer.toString(compartment.getB()));

			//内部要素の処理
			SubCompartment sub = null;
			// SubCompartments are nested directly inside their compartment element, without a list
			// wrapper, which is the shape loadSubCompartment reads. Their name is not written,
			// because load restores it from the parent compartment.
			for(int count2 = 0; count2 < compartment.getSubCompartment().size(); count2++)
			{
				//SubCompartment要素の生成
				sub = compartment.getSubCompartment(count2);
				Element elementSubCompartment  = doc.createElement(SUBCOMPARTMENT);

				//ID
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_ID, Integer.toString(sub.getID()) );
				//cat
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_CAT, sub.getCat());
				if(sub.getCat()== null ) System.out.println("subCompartment.getCat() == null");
				//cx cy
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_CX, Integer.toString(sub.getCX()));
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_CY, Integer.toString(sub.getCY()));
				//L H W
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_L, Integer.toString(sub.getL()));
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_H, Integer.toString(sub.getH()));
				elementSubCompartment.setAttribute(SUBCOMPARTMENT_ATTR_W, Integer.toString(sub.getW()));

				//内部要素の追加
				elementCompartment.appendChild( elementSubCompartment );
			}//for

			//ListOfCopmartments要素の内部要素Compartmentesを追加
			elementListOfCompartments.appendChild( elementCompartment );

		}//for

		elementModel.appendChild( elementListOfCompartments );
	}


	/**
	 * ListOfSymbols要素とその内部要素Smybol要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementModel  モデル要素
	 * @param 　model 　Model
	 */
	private void storeListOfSymbols( Document doc, Element elementModel, Model model )
	{
		//ListOfSymbols要素の生成
		if(model.getListOfSymbols().size()==0) return;
		else
		{
			// Reached only when there is at least one symbol. An empty symbol list writes no
			// listOfSymbols element, unlike compartments and species.
			Element elementListOfSymbols = doc.createElement(LISTOFSYMBOLS);

			//ListOfSymbols要素の属性を設定
			elementListOfSymbols.setAttribute(LISTOFSYMBOLS_ATTR_NUMBEROFSYMBOLS,
													Integer.toString(model.getListOfSymbols().size()));

			//SymbolsとSmybole要素を生成・追加
			Symbol sym = null;
			// numberOfSymbols above equals the number of symbol children written here. load
			// ignores the count and uses the children.
			for(int count = 0; count < model.getListOfSymbols().size(); count++)
			{
				//Symbol要素の生成
				sym = model.getListOfSymbols(count);
				Element elementSymbol  = doc.createElement(SYMBOL);


				//属性の名前設定
				elementSymbol.setAttribute(SYMBOL_ATTR_SPECIECLASS, sym.getSpecieClass());
				// Symbols carry no ID attribute; each is written as specieClass plus R, G and B.
				if(sym.getSpecieClass()== null) System.out.println("symbol.getSpecieClass() == null");

				elementSymbol.setAttribute(SYMBOL_ATTR_R, Integer.toString(sym.getR()));
				elementSymbol.setAttribute(SYMBOL_ATTR_G, Integer.toString(sym.getG()));
				elementSymbol.setAttribute(SYMBOL_ATTR_B, Integer.toString(sym.getB()));


				//ListOfSymbols要素の内部要素Symboleを追加
				elementListOfSymbols.appendChild( elementSymbol );
			}

			//Model要素にListOfSymboles要素を追加
			elementModel.appendChild( elementListOfSymbols );
		}
	}


	/**
	 * ListOfSpecies要素とその内部要素Specie要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementModel  モデル要素
	 * @param 　model 　Model
	 */
	private void storeListOfSpecies( Document doc, Element elementModel, Model model )
	{
		//ListOfSpecies要素の生成
		Element elementListOfSpecies = doc.createElement(LISTOFSPECIES);

		//ListOfSpecies要素の属性を設定
		elementListOfSpecies.setAttribute(LISTOFSPECIES_ATTR_NUMBEROFSPECIES,
												Integer.toString(model.getListOfSpecies().size()));

		//Speciesの内包要素Specieを分ける
		Specie specie = null;
		// listOfSpecies is always written, even with zero species. Each Specie becomes one Specie
		// element with specieID, name and compartment as attributes, a specieAttribute child
		// holding the remaining fields, and, when it has components, a listOfElements child.
		for(int count = 0; count < model.getListOfSpecies().size(); count++)
		{
			//Specie要素の生成
			specie = model.getListOfSpecies(count);
			// The element name is Specie with a capital S, the exact name loadListOfSpecies
			// matches.
			Element elementSpecie  = doc.createElement(SPECIE);

			//specieID
			elementSpecie.setAttribute(SPECIE_ATTR_SPECIEID, Integer.toString(specie.getSpecieID()) );
			//Specieのname
			elementSpecie.setAttribute(SPECIE_ATTR_NAME, specie.getName());
			if(specie.getName() == null ) System.out.println("specie.getName() == null");
			//Specieのcompartment
			elementSpecie.setAttribute(SPECIE_ATTR_COMPARTMENT, specie.getCompartment());
			if(specie.getCompartment()== null) System.out.println("specie.getCompartment() == null");


			//specieAttribute（内包要素）追加
			//Specieのname, compart以外の属性を設定
			Element elementSpecieAttribute = doc.createElement(SPECIEATTRIBUTE);

			//属性の名前設定
			elementSpecieAttribute.setAttribute(SPECIEATTRIBUTE_ATTR_SPECIECLASS, specie.getSpecieClass());
			if(specie.getSpecieClass() == null) System.out.println("specie.getSpecieClass() == null");

			elementSpecieAttribute.setAttribute(SPECIEATTRIBUTE_ATTR_MASSBALANCE, specie.getMassBalance());
			if(specie.getMassBalance() == null) System.out.println("specie.getMassBalance() == null");

			elementSpecieAttribute.setAttribute(SPECIEATTRIBUTE_ATTR_TOTALAMOUNT, specie.getTotalAmount());
			if(specie.getTotalAmount() == null ) System.out.println("specie.getTotalAmount() == null");

			elementSpecieAttribute.setAttribute(SPECIEATTRIBUTE_ATTR_DECOMPOSITION, specie.getDecomposition());
			if(specie.getDecomposition() == null) System.out.println("specie.getDecomposition() == null");

			// initialAmount is optional and omitted when null. The other specieAttribute values
			// are set even when null, with only a message printed.
			if(specie.getInitialAmount() != null)
				elementSpecieAttribute.setAttribute(SPECIEATTRIBUTE_ATTR_INITIALAMOUNT, specie.getInitialAmount());

			// isVisible is written through string concatenation, giving "true" or "false", which
			// Boolean.valueOf in loadSpecieDetail reads back.
			elementSpecieAttribute.setAttribute(SPECIEATTRIBUTE_ATTR_ISVISIBLE,specie.getIsVisible()+"");

			//Specie要素にElementを追加
			elementSpecie.appendChild( elementSpecieAttribute );


			// listOfElements is written only when the Specie has components. With none,
			// loadSpecieDetail finds no such child and never calls loadListOfElements.
			if(specie.getListOfElements().size() != 0 )
			{
				//listOfElements要素追加
				Element elementListOfElement = doc.createElement(LISTOFELEMENTS);
				elementListOfElement.setAttribute(LISTOFELEMENTS_ATTR_NUMBEROFELEMENTS,
												Integer.toString(specie.getListOfElements().size()));

				//specieReference要素の追加
				SpecieReference rec = null;
				for(int count0 = 0; count0 < specie.getListOfElements().size(); count0++)
				{
					rec = specie.getListOfElements(count0);
					// makeSpecieReferenceElement looks the referenced specie up by ID to add its
					// name and compartment, so each specieID here must belong to a specie in
					// model. cx and cy are also written, though loadListOfElements reads back only
					// specieID and stoichiometry.
					Element elementSpecieReference = makeSpecieReferenceElement(doc, model, rec);
					//listOfElements要素のElementを追加
					elementListOfElement.appendChild( elementSpecieReference );
				}

				//Specie要素にElementを追加
				elementSpecie.appendChild( elementListOfElement );

			}//if


			//ListOfSpecies要素の内部要素Speciesを追加
			elementListOfSpecies.appendChild( elementSpecie );

		}//for

		//ModelオブジェクトにListOfSpecies要素を追加
		elementModel.appendChild( elementListOfSpecies );
	}



	/**
	 * ListOfReactions要素とその内部要素Reaction要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementModel  モデル要素
	 * @param 　model 　Model
	 * @param 　reactionList 　listOfReactions要素の内部要素を格納するVector
	 * @param 　layer 　元素を分けた鎖の種類を示す文字
	 */
	private void storeListOfReactionsElement(Document doc, Element elementModel, Model model, Vector reactionList, String layer)
	{
		//ListOfReaction要素の生成
		if(reactionList.size()==0)
			return;
		else
		{
			//ListOfReaction要素の属性を出力
			Element elementListOfReactions = doc.createElement(LISTOFREACTIONS);
			elementListOfReactions.setAttribute(LISTOFREACTIONS_ATTR_LAYER,layer);
			if(layer == null) System.out.println("layer == null");
			// numberOfReactions is the size of this layer's Vector only, not the count of all
			// reactions in the model.
			elementListOfReactions.setAttribute(LISTOFREACTIONS_ATTR_NUMEBEROFREACTIONS,Integer.toString(reactionList.size()));

			//Reaction要素の生成・追加
			Reaction reaction = null;

			// Each element of reactionList is cast to Reaction, so an element of any other type
			// would throw ClassCastException.
			for(int count = 0; count < reactionList.size(); count++)
			{
				//Reaction要素の生成
				reaction = (Reaction)reactionList.get(count);
				// The attributes written are the set loadListOfReactions reads. IDs are written as
				// decimal ints and the two flags as "true" or "false" through string
				// concatenation; the layer is not repeated per reaction because it sits on the
				// list element.
				Element elementReaction  = doc.createElement(REACTION);

				//Reactionの属性設定
				//reactionID
				elementReaction.setAttribute(REACTION_ATTR_REACTIONID, Integer.toString(reaction.getReactionID()) );
				//groupID
				elementReaction.setAttribute(REACTION_ATTR_GROUPID, Integer.toString(reaction.getGroupID()));
				//reactionType
				elementReaction.setAttribute(REACTION_ATTR_REACTIONTYPE, reaction.getReactionType() );
				if(reaction.getReactionType() == null ) System.out.println("reaction.getReactionType() == null");
				//isConvertible
				elementReaction.setAttribute(REACTION_ATTR_ISCONVERTIBLE, reaction.getIsConvertible() +"");
				//reactionName
				elementReaction.setAttribute(REACTION_ATTR_REACTIONNAME, reaction.getReactionName() );
				if(reaction.getReactionName() == null ) System.out.println("reaction.getReactionName() == null");
				//isVisible: 表示非表示設定
				elementReaction.setAttribute(REACTION_ATTR_ISVISIBLE, reaction.getIsVisible()+"");
				//modifierReactionEquation
				elementReaction.setAttribute(REACTION_ATTR_MODIFIERREACTIONEQUATION, reaction.getModifierReactionEquation());
				if(reaction.getModifierReactionEquation()== null) System.out.println("reaction.getModifierReactionEquation() == null");

				//Reactionの内部要素の設定

				//ReactantsまたはReactionReference
				storeListOfReactants(doc, elementReaction, model, reaction);

				//listOfProduct
				storeListOfProducts(doc, elementReaction, model, reaction);

				//listOfModifiers
				storeListOfModifiers(doc, elementReaction, model, reaction);


				//modiferComplex
				storeModifierComplex(doc, elementReaction, model, reaction);

				//Reactionの内部要素(表示位置情報)の設定
				LineLocation rectLL = reaction.getLineLocation();
				// Children are appended in a fixed order: listOfReactants, listOfProducts,
				// listOfModifiers, modifierComplex, lineLocation, multiArmsReaction. Each is left
				// out when empty or null, and loadReactionDetail accepts them in any order.
				if(rectLL!=null)
					elementReaction.appendChild(makeLineLocationElement(doc, rectLL));

				//MultiArmsReaction
				if(reaction.getMultiArmsReaction() != null) storeMultiArmsReaction(doc, elementReaction, model, reaction);

				//Reaction要素をlistOfReactions要素の子要素として登録
				elementListOfReactions.appendChild( elementReaction );

			}//for

			//Model要素にlistOfReactions要素を登録
			elementModel.appendChild( elementListOfReactions );
		}
	}

	/**
	 * Reaction内部のlistOfReactants要素とSpecieReference要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementReaction  Reaction要素
	 * @param 　model 　Model
	 * @param 　reaction　 Reaction:親
	 */
	private void storeListOfReactants(Document doc, Element elementReaction, Model model, Reaction reaction )
	{
		//Reactants要素を出力

		//SpecieReference要素を出力
		if(reaction.getListOfReactants().size() == 0 ) return;
		else
		{
			// Reached only when the reaction has reactants. The count attribute counts both kinds
			// of entry together.
			Element elementListOfReactants = doc.createElement(LISTOFREACTANTS);
			//numberOfReactants属性を設定
			elementListOfReactants.setAttribute(LISTOFREACTANTS_ATTR_NUMBEROFREACTANTS, Integer.toString(reaction.getListOfReactants().size()));

			// Each entry is written according to getReferenceType. A species reference becomes
			// specieReference with name, compartment, position and line; a reaction reference
			// becomes reactionReference with ID and name. An entry whose type matches neither
			// constant is counted in numberOfReactants but produces no child element.
			for(int count1 = 0; count1 < reaction.getListOfReactants().size(); count1++)
			{
				//ReactantsクラスはReactionReferenceクラス(反応の依存)またはSpecieReferenceクラス(分子の物質収支)
				ReferenceIF ifrec = reaction.getListOfReactants(count1);

				//specieReferenceの場合
				if(ifrec.getReferenceType() == ReferenceIF.SPECIE_TYPE)
				{
					SpecieReference rec = (SpecieReference)ifrec;
					Element elementSpecieReference = makeSpecieReferenceElement(doc, model, rec);
					//listOfReactants要素のElementを追加
					elementListOfReactants.appendChild( elementSpecieReference );

				}
				//reactionReferenceの場合
				else if(ifrec.getReferenceType() == ReferenceIF.REACTION_TYPE)
				{
					// makeReactionReferenceElement looks up the referenced reaction in model by ID
					// to write its name, so that reaction must exist in model when storing.
					ReactionReference rfrec = (ReactionReference)ifrec;
					Element elementReactionReference = makeReactionReferenceElement(doc, model, rfrec);
					elementListOfReactants.appendChild( elementReactionReference );
				}

			}//for
			elementReaction.appendChild( elementListOfReactants );
		}//if - else
	}


	/**
	 * Reaction内部のlistOfProduct要素とSpecieReference要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementReaction  Reaction要素
	 * @param 　model 　Model
	 * @param 　reaction　 Reaction:親
	 */
	private void storeListOfProducts(Document doc, Element elementReaction, Model model, Reaction reaction )
	{
		//SpecieReference要素を出力
		if(reaction.getListOfProducts().size() == 0) return;
		// Every product is a SpecieReference, so no type check is needed here. An empty product
		// list writes no listOfProducts element.
		Element llistOfProductsElement = doc.createElement(LISTOFPRODUCTS);
		//numberOfProduct属性を設定
		llistOfProductsElement.setAttribute(LISTOFPRODUCTS_ATTR_NUMEBEROFPRODUCTS, Integer.toString(reaction.getListOfProducts().size()));

		for(int count1 = 0; count1 < reaction.getListOfProducts().size(); count1++)
		{
			SpecieReference rec = reaction.getListOfProducts(count1);
			Element elementSpecieReference = makeSpecieReferenceElement(doc, model, rec);
			//listOfProducts要素のElementを追加
			llistOfProductsElement.appendChild( elementSpecieReference );
		}//for

		elementReaction.appendChild( llistOfProductsElement );
	}


	/**
	 * Reaction内部のlistOfModifiers要素とmodifierSpecieReference要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementReaction  Reaction要素
	 * @param 　model 　Model
	 * @param 　reaction　 Reaction:親
	 */
	private void storeListOfModifiers(Document doc, Element elementReaction, Model model, Reaction reaction)
	{
		//modifierSpecieReference要素を出力
		if(reaction.getModifier() == null || reaction.getModifier().getSpecieReference() == null )  return;

		// numberOfModifiers is always written as 1 because a Reaction holds a single Modifier.
		// Nothing is written when there is no Modifier or it has no SpecieReference.
		Element elementListOfModifiers = doc.createElement(LISTOFMODIFIERS);
		//numberOfModifiers属性を設定
 		elementListOfModifiers.setAttribute(LISTOFMODIFIERS_ATTR_NUMBEROFMODIFIERS, Integer.toString(1));

		Modifier rfc = reaction.getModifier();

		SpecieReference rec = rfc.getSpecieReference();

		// The helper fills the specie-related attributes and any line. modifierType and isTotal
		// belong to the Modifier, not the SpecieReference, so they are added afterwards on the
		// same element, matching how loadListOfModifiers splits them.
		Element elementModifierSpecieReference = makeModifierSpecieReferenceElement(doc, model, rec);

		//modifierType,isTotalの属性を設定
		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_MODIFIERTYPE, rfc.getModifierType());
		if(rfc.getModifierType() == null) System.out.println("modifier.getModifierType() == null");

		//IsTotalは"true"か"false"
		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_ISTOTAL, rfc.getIsTotal()+"");

		//listOfModifiers要素のElemntにElementを追加
		elementListOfModifiers.appendChild( elementModifierSpecieReference );

		//Reactionの内部要素(<listOfModifeis>)を追加
		elementReaction.appendChild( elementListOfModifiers);
	}

	/**
	 * Writes a multiArmsReaction element with cx and cy as decimal ints under the reaction
	 * element. Its own null check means a reaction without one produces nothing, even if the
	 * caller's check were removed.
	 */
	private void storeMultiArmsReaction(Document doc, Element elementReaction, Model model, Reaction reaction)
	{
		//multiArmsReaction要素を出力
		if(reaction.getMultiArmsReaction() == null )  return;

		//element
		Element elementMultiArmsReaction = doc.createElement(MULTIARMSREACTION);
		MultiArmsReaction mar = reaction.getMultiArmsReaction();
		elementMultiArmsReaction.setAttribute(MULTIARMSREACTION_ATTR_CX, Integer.toString(mar.getCX()));
		elementMultiArmsReaction.setAttribute(MULTIARMSREACTION_ATTR_CY, Integer.toString(mar.getCY()));

		//Reaction要素にElementを追加
		elementReaction.appendChild( elementMultiArmsReaction );
	}

	/**
	 * Reaction内部の<modifierComplex>要素とspecieReference要素を出力します。
	 * @param　 doc  ドキュメント
	 * @param 　elementReaction  Reaction要素
	 * @param 　model 　Model
	 * @param 　reaction　 Reaction:親
	 */
	private void storeModifierComplex(Document doc, Element elementReaction, Model model, Reaction reaction)
	{
		//SpecieReference要素を出力
		SpecieReference fr = reaction.getModifierComplex();
		// No modifierComplex means nothing is written. When one is present it is wrapped as a
		// modifierComplex element holding one specieReference, the shape loadModifierComplex
		// reads; that reader takes back specieID, stoichiometry, cx and cy.
		if(fr == null ) return;
		//<modifierComplex>要素を出力
		Element elementModifierComplex = doc.createElement( MODIFIERCOMPLEX );

		//specieReference要素を出力
		Element elementSpecieReference = makeSpecieReferenceElement(doc, model, fr);

		elementModifierComplex.appendChild( elementSpecieReference );
		elementReaction.appendChild( elementModifierComplex );
	}


	/**
	 * 空のSpecieReferenceElementを生成しSpecieReferenceの情報をつめるメソッドです。
	 * @param　 doc  ドキュメント
	 * @param 　model 　Model
	 * @param 　rec  SpecieReferenceクラス
	 * SpecieReferenceクラスを参照して、Specieの名前、コンパートメント、LineLocationまで入れます。
	 */
	private Element makeSpecieReferenceElement(Document doc, Model model, SpecieReference rec)
	{
		// The name and compartment come from the Specie found by ID in model, not from the
		// reference itself, so they follow the specie's current values. The lookup result is used
		// directly, so the ID must match a specie in model.
		Specie relationSpecie = model.getSpecieBySpecieID(rec.getSpecieID());
		//rec(SpecieReferenceエレメント)を出力
		Element elementSpecieReference = doc.createElement(SPECIEREFERENCE);
		//属性の設定
		elementSpecieReference.setAttribute(SPECIEREFERENCE_ATTR_SPECIEID, Integer.toString(rec.getSpecieID()));
		elementSpecieReference.setAttribute(SPECIEREFERENCE_ATTR_SPECIENAME, relationSpecie.getName());
		elementSpecieReference.setAttribute(SPECIEREFERENCE_ATTR_SPECIECOMPARTMENT, relationSpecie.getCompartment());

		// stoichiometry is optional: when null the attribute is left out, and a later load then
		// never calls setStoichiometry for this reference.
		if(rec.getStoichiometry() !=null)
			elementSpecieReference.setAttribute(SPECIEREFERENCE_ATTR_STOICHIOMETRY, rec.getStoichiometry());

		// cx and cy are always written, for example 0 becomes "0", even when no position was ever
		// set.
		elementSpecieReference.setAttribute(SPECIEREFERENCE_ATTR_CX, Integer.toString(rec.getCX()));
		elementSpecieReference.setAttribute(SPECIEREFERENCE_ATTR_CY, Integer.toString(rec.getCY()));

		//LineLocation
		if(rec.getLineLocation()!=null)
			elementSpecieReference.appendChild( makeLineLocationElement(doc, rec.getLineLocation()));

		return elementSpecieReference;
	}

	/**
	 * Builds a reactionReference element with the referenced reaction's ID and its current name,
	 * looked up through model. The model parameter is needed only for that lookup, and load reads
	 * back only the ID.
	 */
	private Element makeReactionReferenceElement(Document doc, Model model, ReactionReference rfrec)
	{
		//relationReactionをmodelから取得
		Reaction relationReaction = model.getReactionByReactionID(rfrec.getReactionID());

		//rfrec(ReactionReferenceエレメント)を設定
		Element elementReactionReference = doc.createElement(REACTIONREFERENCE);
		//属性の設定
		elementReactionReference.setAttribute(REACTIONREFERENCE_ATTR_REACTIONID, Integer.toString(rfrec.getReactionID()));
		elementReactionReference.setAttribute(REACTIONREFERENCE_ATTR_REACTIONNAME, relationReaction.getReactionName());
		if(relationReaction.getReactionName() == null ) System.out.println("relationReaction.getReactionName() == null");

		return elementReactionReference;
	}



	/**
	 * 空のmodifierSpecieReferenceElementを生成しmodifierSpecieReferenceの情報をつめるメソッドです。
	 * @param　 doc  ドキュメント
	 * @param 　model 　Model
	 * @param 　rec  SpecieReferenceクラス
	 * SpecieReferenceクラスを参照して、Specieの名前、コンパートメント、LineLocationまで入れます。
	 */
	private Element makeModifierSpecieReferenceElement(Document doc, Model model, SpecieReference rec)
	{
		// Mirrors makeSpecieReferenceElement but creates a modifierSpecieReference element. Its
		// attribute constants are aliases of the specieReference ones, so both elements use the
		// same attribute names; here the null name and compartment also print a message.
		Specie relationSpecie = model.getSpecieBySpecieID(rec.getSpecieID());
		//rec(SpecieReferenceエレメント)を出力
		Element elementModifierSpecieReference
												= doc.createElement(MODIFIER_SPECIE_REFERENCE);
		//属性の設定
		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_SPECIEID,
													Integer.toString(rec.getSpecieID()));
		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_SPECIENAME,
													relationSpecie.getName());
		if(relationSpecie.getName()== null) System.out.println("relationSpecie.getName() == null");
		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_SPECIECOMPARTMENT,
													relationSpecie.getCompartment());
		if(relationSpecie.getCompartment()== null) System.out.println("relationSpecie.getCompartment() == null");

		if(rec.getStoichiometry() !=null)
			elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_STOICHIOMETRY,
														rec.getStoichiometry());

		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_CX,
													Integer.toString(rec.getCX()));
		elementModifierSpecieReference.setAttribute(MODIFERSPECIEREFERENCE_ATTR_CY,
													Integer.toString(rec.getCY()));



		//LineLocation
		if(rec.getLineLocation()!=null)
			elementModifierSpecieReference.appendChild( makeLineLocationElement(doc, rec.getLineLocation()));


		return elementModifierSpecieReference;
	}


	/**
	 * LineLocation要素の設定
	 * @param 　doc DOMドキュメント
	 * @param　 ll LineLocationクラス
	 *
	 *  <lineLocation>は下記のように出力
	 *	<lineLocation x1="330" y1="123" x2="213" y2="321" connectSegmentPoint="98765432">
	 *		<segmentStatus counter="1" x="335" y="127"></segmentStatus>
	 *		<segmentStatus counter="1" x="335" y="127"></segmentStatus>
	 *   </lineLocation>
	 *
	 *
	 */
	private Element makeLineLocationElement(Document doc, LineLocation ll)
	{
		// Returns null for a null LineLocation. Every caller tests for null before calling, so
		// null is never passed to appendChild.
		if(ll==null)
			return null;
		Element elementLineLocation = doc.createElement(LINELOCATION);
		elementLineLocation.setAttribute(LINELOCATION_ATTR_X1, Integer.toString(ll.getX1()));
		elementLineLocation.setAttribute(LINELOCATION_ATTR_Y1, Integer.toString(ll.getY1()));
		elementLineLocation.setAttribute(LINELOCATION_ATTR_X2, Integer.toString(ll.getX2()));
		elementLineLocation.setAttribute(LINELOCATION_ATTR_Y2, Integer.toString(ll.getY2()));
		// connectSegmentPoint is written as a decimal int like the coordinates, so all five
		// attributes parse back through Integer.parseInt in getLineLocation.
		elementLineLocation.setAttribute(LINELOCATION_ATTR_CONNECTSEGMENTPOINT,Integer.toString(ll.getConnectSegmentPoint()));

		// Segment statuses are written as child elements in list order, which loadSegmentStatus
		// reads back in the same order.
		for(int count = 0; count < ll.getSegmentStatusList().size(); count++)
		{
			SegmentStatus ss = ll.getSegmentStatusList(count);

			Element elementSegmentStatus = doc.createElement(SEGMENTSTATUS);
			elementSegmentStatus.setAttribute(SEGMENTSTATUS_ATTR_COUNTER, Integer.toString(ss.getCounter()));
			elementSegmentStatus.setAttribute(SEGMENTSTATUS_ATTR_X, Integer.toString(ss.getX()));
			elementSegmentStatus.setAttribute(SEGMENTSTATUS_ATTR_Y, Integer.toString(ss.getY()));

			elementLineLocation.appendChild(elementSegmentStatus);
		}
		return elementLineLocation;
	}

	/**
	 * 文字コードなどの設定
	 * @param 　dom DOMマネージャ
	 */
	private Transformer getTransformer(DomManager dom)
					throws IOException, TransformerException
	{

		// load and store configure the Transformer in the same way. These string keys are the
		// standard JAXP output property names: output method xml, the SJIS character encoding,
		// standalone="no" and indentation turned on.
		Transformer transformer = dom.getTransformer();

		transformer.setOutputProperty("method", "xml");

		transformer.setOutputProperty("encoding", "SJIS");

		transformer.setOutputProperty("standalone", "no");

		transformer.setOutputProperty("indent", "yes");

		// doctype-public and doctype-system give the written file a DOCTYPE with public ID sanac
		// and system ID sanac.dtd, the DTD file that load and store create beside the XML file.
		transformer.setOutputProperty("doctype-public", PUBLICID);

		transformer.setOutputProperty("doctype-system", PUBLICSYSTEM);

		return transformer;
	}
	/**
	 * XMLファイルの保存場所
	 */
	private String xml;

	/**
	 * ROOT要素名
	 */
	private static final String ROOT = "sanac";

	/**
	 * MODEL要素名
	 */
	private static final String MODEL = "model";

	/**
	 * MODEL要素の属性
	 */
	private static final String MODEL_ATTR_NAME = "name";
	private static final String MODEL_ATTR_MODELINFO = "modelInfo";

	/**
	 * PANEL要素名
	 */
	private static final String PANEL = "panel";

	/**
	 * PANEL要素の属性
	 */
	private static final String PANEL_ATTR_SIZE = "size";
	private static final String PANEL_ATTR_MAGNIFICATION = "magnification";

	/**
	 * LISTOFSYMBOLS要素名
	 */
	private static final String LISTOFSYMBOLS = "listOfSymbols";

	/**
	 * LISTOFSYMBOLS要素の属性
	 */
	private static final String LISTOFSYMBOLS_ATTR_NUMBEROFSYMBOLS
		= "numberOfSymbols";

	/**
	 * SYMBOL要素名
	 */
	private static final String SYMBOL = "symbol";

	/**
	 * SYMBOL要素の属性
	 */
	private static final String SYMBOL_ATTR_SPECIECLASS = "specieClass";
	/**
	 * Symbols and compartments share the attribute names R, G and B through separate constants;
	 * each reader matches only its own element's constants.
	 */
	private static final String SYMBOL_ATTR_R = "R";
	private static final String SYMBOL_ATTR_G = "G";
	private static final String SYMBOL_ATTR_B = "B";


	/**
	 * LISTOFCOMPARTMENTS要素名
	 */
	private static final String LISTOFCOMPARTMENTS = "listOfCompartments";

	/**
	 * LISTOFCOMPARTMENTS要素の属性
	 */
	private static final String LISTOFCOMPARTMENTS_ATTR_NUMBEROFCOMPARTMENTS
		= "numberOfCompartments";

	/**
	 * COMPARTMENT要素名
	 */
	private static final String COMPARTMENT = "compartment";

	/**
	 * COMPARTMENT要素の属性
	 */
	private static final String COMPARTMENT_ATTR_NAME= "name";
	private static final String COMPARTMENT_ATTR_VOLUME = "volume";
	private static final String COMPARTMENT_ATTR_R = "R";
	private static final String COMPARTMENT_ATTR_G = "G";
	private static final String COMPARTMENT_ATTR_B = "B";

	/**
	 * SubCOMPARTMENT要素名
	 */
	private static final String SUBCOMPARTMENT = "subCompartment";

	/**
	 * SUBCOMPARTMENT要素の属性
	 */
	private static final String SUBCOMPARTMENT_ATTR_ID = "id";
	private static final String SUBCOMPARTMENT_ATTR_CAT = "cat";
	private static final String SUBCOMPARTMENT_ATTR_CX = "cx";
	private static final String SUBCOMPARTMENT_ATTR_CY = "cy";
	/**
	 * These short attribute names are used by both loadSubCompartment and storeListOfCompartments,
	 * so changing one value changes the reader and the writer together.
	 */
	private static final String SUBCOMPARTMENT_ATTR_L = "l";
	private static final String SUBCOMPARTMENT_ATTR_H = "h";
	private static final String SUBCOMPARTMENT_ATTR_W = "w";

	/**
	 * LISTOFSPECIES要素名
	 */
	private static final String LISTOFSPECIES="listOfSpecies";

	/**
	 * LISTOFSPECIES要素の属性
	 */
	private static final String LISTOFSPECIES_ATTR_NUMBEROFSPECIES = "numberOfSpecies";


	/**
	 * SPECIE要素名
	 */
	private static final String SPECIE="Specie";

	/**
	 * SPECIE要素の属性
	 */
	private static final String SPECIE_ATTR_SPECIEID = "specieID";
	/**
	 * Specie elements reuse the attribute names name and compartment, which are matched only
	 * against Specie attributes, so they do not clash with the compartment element's name.
	 */
	private static final String SPECIE_ATTR_NAME = "name";
	private static final String SPECIE_ATTR_COMPARTMENT = "compartment";


	/**
	 * specieAtribute要素名
	 */
	private static final String SPECIEATTRIBUTE="specieAttribute";

	/**
	 * specieAttribute要素の属性
	 */
	private static final String SPECIEATTRIBUTE_ATTR_SPECIECLASS = "specieClass";
	private static final String SPECIEATTRIBUTE_ATTR_MASSBALANCE = "massBalance";
	private static final String SPECIEATTRIBUTE_ATTR_TOTALAMOUNT = "totalAmount";
	private static final String SPECIEATTRIBUTE_ATTR_DECOMPOSITION = "decomposition";
	private static final String SPECIEATTRIBUTE_ATTR_INITIALAMOUNT = "initialAmount";
	private static final String SPECIEATTRIBUTE_ATTR_ISVISIBLE = "isVisible";


	/**
	 * LISTOFELEMENTS要素名
	 */
	private static final String LISTOFELEMENTS = "listOfElements";
	private static final String LISTOFELEMENTS_ATTR_NUMBEROFELEMENTS = "numberOfElements";


	/**
	 * SPECIEREFERENCE要素名
	 */
	private static final String SPECIEREFERENCE = "specieReference";
	private static final String SPECIEREFERENCE_ATTR_SPECIEID = "specieID";
	/**
	 * The name and compartment attributes of specieReference are written on save but not read on
	 * load; load relies on specieID alone and store looks the values up again from the model.
	 */
	private static final String SPECIEREFERENCE_ATTR_SPECIENAME = "name";
	private static final String SPECIEREFERENCE_ATTR_SPECIECOMPARTMENT = "compartment";
	private static final String SPECIEREFERENCE_ATTR_STOICHIOMETRY = "stoichiometry";
	private static final String SPECIEREFERENCE_ATTR_CX = "cx";
	private static final String SPECIEREFERENCE_ATTR_CY = "cy";

	/**
	 * REACTIONREFERENCE要素名
	 */
	private static final String REACTIONREFERENCE = "reactionReference";
	private static final String REACTIONREFERENCE_ATTR_REACTIONID = "reactionID";
	private static final String REACTIONREFERENCE_ATTR_REACTIONNAME = "reactionName";





	/**
	 * LINELOCATION要素名
	 */
	private static final String LINELOCATION = "lineLocation";
	private static final String LINELOCATION_ATTR_X1="x1";
	private static final String LINELOCATION_ATTR_Y1="y1";
	private static final String LINELOCATION_ATTR_X2="x2";
	private static final String LINELOCATION_ATTR_Y2="y2";
	private static final String LINELOCATION_ATTR_CONNECTSEGMENTPOINT="connectSegmentPoint";



	/**
	 * SEGMENTSTATUS要素名
	 */
	private static final String SEGMENTSTATUS = "segmentStatus";
	private static final String SEGMENTSTATUS_ATTR_COUNTER = "counter";
	private static final String SEGMENTSTATUS_ATTR_X = "x";
	private static final String SEGMENTSTATUS_ATTR_Y = "y";

	/**
	 * REACTION要素名
	 */
	private static final String REACTION = "Reaction";
	private static final String REACTION_ATTR_REACTIONID = "reactionID";
	private static final String REACTION_ATTR_GROUPID = "groupID";
	private static final String REACTION_ATTR_REACTIONTYPE = "reactionType";
	private static final String REACTION_ATTR_ISCONVERTIBLE = "isConvertible";
	private static final String REACTION_ATTR_REACTIONNAME = "reactionName";
	private static final String REACTION_ATTR_ISVISIBLE = "isVisible";
	private static final String REACTION_ATTR_MODIFIERREACTIONEQUATION = "modifierReactionEquation";

	/**
	 * LISTOFREACTIONS
	 */
	private static final String LISTOFREACTIONS = "listOfReactions";
	private static final String LISTOFREACTIONS_ATTR_NUMEBEROFREACTIONS = "numberOfReactions";
	/**
	 * layer is read by load from each listOfReactions element and copied onto its reactions. store
	 * writes one of the five LAYER_ATTR values.
	 */
	private static final String LISTOFREACTIONS_ATTR_LAYER = "layer";

	/**
	 * REACTANS要素名
	 */
	private static final String LISTOFREACTANTS = "listOfReactants";
	private static final String LISTOFREACTANTS_ATTR_NUMBEROFREACTANTS = "numberOfReactants";

	/**
	 * PRODUCT要素名
	 */
	private static final String LISTOFPRODUCTS = "listOfProducts";
	private static final String LISTOFPRODUCTS_ATTR_NUMEBEROFPRODUCTS = "numberOfProducts";

	/*+*
	 * MODIFIERS要素名
	 */
	private static final String LISTOFMODIFIERS = "listOfModifiers";
	/**
	 * numberOfModifiers is written as 1 on save and never read on load.
	 */
	private static final String LISTOFMODIFIERS_ATTR_NUMBEROFMODIFIERS = "numberOfModifiers";

	/*+*
	 * MODIFIERS要素の中身の、SpecieとmodifierType、isTotalを持つ要素名です。
	 * used in makeModifierSpecieReferenceElement(Document doc, Model model, SpecieReference rec)
	 */
	private static final String MODIFIER_SPECIE_REFERENCE = "modifierSpecieReference";
	/**
	 * Four of these names are aliases of the specieReference constants, so the two element kinds
	 * share attribute names. cx and cy are separate literals with the same values.
	 */
	private static final String MODIFERSPECIEREFERENCE_ATTR_STOICHIOMETRY = SPECIEREFERENCE_ATTR_STOICHIOMETRY;
	private static final String MODIFERSPECIEREFERENCE_ATTR_MODIFIERTYPE = "modifierType";
	private static final String MODIFERSPECIEREFERENCE_ATTR_ISTOTAL = "isTotal";
	private static final String MODIFERSPECIEREFERENCE_ATTR_SPECIEID = SPECIEREFERENCE_ATTR_SPECIEID;
	private static final String MODIFERSPECIEREFERENCE_ATTR_SPECIENAME = SPECIEREFERENCE_ATTR_SPECIENAME;
	private static final String MODIFERSPECIEREFERENCE_ATTR_SPECIECOMPARTMENT = SPECIEREFERENCE_ATTR_SPECIECOMPARTMENT;
	private static final String MODIFERSPECIEREFERENCE_ATTR_CX = "cx";
	private static final String MODIFERSPECIEREFERENCE_ATTR_CY = "cy";

	/**
	 * MODIFIERCOMPLEX要素名
	 */
	private static final String MODIFIERCOMPLEX = "modifierComplex";

	/**
	 * MULTIARMSREACTION
	 */
	private static final String MULTIARMSREACTION = "multiArmsReaction";
	private static final String MULTIARMSREACTION_ATTR_CX = "cx";
	private static final String MULTIARMSREACTION_ATTR_CY = "cy";










	/**
	 * gene0鎖
	 */
	private static final String LAYER_ATTR_GENE0 = "gene0";

	/**
	 * gene1鎖
	 */
	private static final String LAYER_ATTR_GENE1= "gene1";

	/**
	 * gene2鎖
	 */
	private static final String LAYER_ATTR_GENE2 = "gene_other";

	/**
	 * プロテイン鎖
	 */
	private static final String LAYER_ATTR_PROTEIN = "protein";

	/**
	 * メタボリック鎖
	 */
	private static final String LAYER_ATTR_METABOLIC = "metabolic";

	/**
	 * public ID
	 */
	private static final String PUBLICID = "sanac";

	/**
	 * public system
	 */
	private static final String PUBLICSYSTEM = "sanac.dtd";

	/**
	 * DTDファイル名
	 */
	private static final String DTDFILE_NAME = "sanac.dtd";

}// ModelPersisterクラス
