/*
 * Holds one model read from or written to the path in xml: a name, info text, a Panel and four
 * Vectors of compartments, species subclasses, species and reactions. load() has ModelPersister
 * fill this object from the path, then makeDefaultData() supplies a Panel if none was read.
 * store() has ModelPersister write to the current path, so calling setXML before store sends the
 * output elsewhere. Lookups, layer filters and ID maxima are delegated to static helpers in
 * Reaction and Specie over the model's own lists, and makeEquation hands the reaction and species
 * lists to EquationGenerateMGR.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.tools.texteditor.equation.EquationGenerateMGR;

/**
 * モデルクラス
 * 
 * 
 */
public class Model {


	/** CADLiveFileをXMLLiteFileで読込むために使う */
  	private String xml = null;

	/** モデルの名称 */
	private String name = null;

	/** モデル情報 */
	private String modelInfo = null;

	/** パネル情報 */
	private Panel panel = null;

	/** コンパートメントのリスト */
	private Vector listOfCompartments = null;

	/** 種サブクラスのリス */
	private Vector listOfSubClasses = null;

	/** 種のリスト */
	private Vector listOfSpecies = null;

	/** 反応のリスト */
	private Vector listOfReactions = null;


	/**
	 * コンストラクタです。
	 * @param	xml	Strings型のPath
	 */
	public Model(String xml) {
		// The path is only kept here; nothing is read until load() is called.
		this.xml = xml;
		this.panel = null;
		// All four lists start empty rather than null, so the add methods and the helper queries
		// work on a new model before any load; panel stays null until load or makeDefaultData
		// runs.
		this.listOfCompartments = new Vector();
		this.listOfSubClasses = new Vector();
		this.listOfSpecies = new Vector();
		this.listOfReactions = new Vector();
	}


	/** CADLiveFileをXMLLiteFileで読込むために使う */
	public String getXML(){ return this.xml; }
	/** モデルの名称 */
	public String getName(){ return this.name; }
	/** モデル情報 */
	public String getModelInfo(){ return this.modelInfo; }
	/** パネル情報 */
	public Panel getPanel(){ return this.panel; }
	/** コンパートメントのリスト */
	public Vector getListOfCompartments(){ return this.listOfCompartments; }
	/** コンパートメントのリスト */
	public Compartment getListOfCompartments(int index){ return (Compartment)this.listOfCompartments.get(index); }
	/** 種サブクラスのリス */
	public Vector getListOfSubClasses(){ return this.listOfSubClasses; }
	/** 種サブクラスのリス */
	public SpecieSubClass getListOfSubClasses(int index){ return (SpecieSubClass)this.listOfSubClasses.get(index); }
	/** 種のリスト */
	public Vector getListOfSpecies(){ return this.listOfSpecies; }
	/** 種のリスト */
	public Specie getListOfSpecies(int index){ return (Specie)this.listOfSpecies.get(index); }
	/** 反応のリスト */
	public Vector getListOfReactions(){ return this.listOfReactions; }
	/** 反応のリスト */
	public Reaction getListOfReactions(int index){ return (Reaction)this.listOfReactions.get(index); }


	/** CADLiveFileをXMLLiteFileで読込むために使う */
	public void setXML(String s){ this.xml = s; }
	/** モデルの名称 */
	public void setName(String s){ this.name = s; }
	/** モデル情報 */
	public void setModelInfo(String s){ this.modelInfo = s; }
	/** パネル情報 */
	public void setPanel(Panel panel){ this.panel = panel; }
	/** コンパートメントのリスト */
	public void setListOfCompartments(Vector list){ this.listOfCompartments = list; }
	/** コンパートメントのリスト */
	public void addListOfCompartments(Compartment elm){ this.listOfCompartments.addElement(elm); }
	/** 種サブクラスのリス */
	public void setListOfSubClasses(Vector list){ this.listOfSubClasses = list; }
	/** 種サブクラスのリス */
	public void addListOfSubClasses(SpecieSubClass elm){ this.listOfSubClasses.addElement(elm); }
	/** 種のリスト */
	public void setListOfSpecies(Vector list){ this.listOfSpecies = list; }
	/** 種のリスト */
	public void addListOfSpecies(Specie elm){ this.listOfSpecies.addElement(elm); }
	/** 反応のリスト */
	public void setListOfReactions(Vector list){ this.listOfReactions = list; }
	/** 反応のリスト */
	public void addListOfReactions(Reaction elm){ this.listOfReactions.addElement(elm); }



	/**
	 * ファイルを読み込みます。
	 */
	public void load() throws TransformerException {
		// A new persister is made on each call with the current path, so a changed xml takes
		// effect on the next load.
		ModelPersister persister = new ModelPersister(this.xml);
		persister.load(this);

		// Runs after the persister, so a Panel read from the file is kept and only a missing one
		// is replaced by defaults.
		this.makeDefaultData();
	}

	/**
	 * ファイルに書き込みます。
	 */
	public void store() throws ParserConfigurationException, TransformerException {
		// Writes to whatever path xml holds at the time of the call, which may differ from the one
		// loaded, as main does via setXML.
		ModelPersister writer = new ModelPersister(this.xml);
		writer.store(this);
	}

	/** デフォルトデータの生成 */
	public void makeDefaultData(){
		// Only a null panel is filled; an existing Panel is never overwritten, so a second call
		// has no further effect.
		if(this.panel == null){ this.panel = new Panel(); }

	}

	/** ReactionIDに一致する反応の取得 */
	public Reaction getReactionByReactionID(int reactionID){
		// Returns the first reaction with that ID in list order, or null if none matches or the
		// list is empty.
		return Reaction.getReaction(this.getListOfReactions(), reactionID);
	}

	/** physical Layerのgene expressionの反応取得 */
	public Vector getReactionLayerOfGene(){
		// Returns a new Vector of the reactions whose layer equals the constant; reactions with a
		// null layer are left out, and the model's list is not changed.
		return Reaction.getReactionByLayer(this.getListOfReactions(), Reaction.LAYER_OF_GENE);
	}

	/** physical Layerのprotein interactionの反応取得 */
	public Vector getReactionLayerOfProtein(){
		return Reaction.getReactionByLayer(this.getListOfReactions(), Reaction.LAYER_OF_PROTEIN);
	}

	/** physical Layerのmetabolicの反応取得 */
	public Vector getReactionLayerOfMetabolic (){
		return Reaction.getReactionByLayer(this.getListOfReactions(), Reaction.LAYER_OF_METABOLIC);
	}


	/** physical Layerのgene expressionの反応取得 */
	public Vector getReactionLayerOfGene(boolean isConvertible){
		// Like the one-argument form, but getIsConvertible() must also equal the flag; for
		// example, false keeps only the non-convertible gene-expression reactions.
		return Reaction.getReactionByIsConvertibleAndLayer(this.getListOfReactions(),isConvertible ,Reaction.LAYER_OF_GENE);
	}

	/** physical Layerのprotein interactionの反応取得 */
	public Vector getReactionLayerOfProtein(boolean isConvertible){
		return Reaction.getReactionByIsConvertibleAndLayer(this.getListOfReactions(),isConvertible ,Reaction.LAYER_OF_PROTEIN);
	}

	/** physical Layerのmetabolicの反応取得 */
	public Vector getReactionLayerOfMetabolic (boolean isConvertible){
		return Reaction.getReactionByIsConvertibleAndLayer(this.getListOfReactions(),isConvertible ,Reaction.LAYER_OF_METABOLIC);
	}



	/** ReactionIDに一致する反応の削除 */
	public void removeReactionByReactionID(int reactionID){
		// Removes every reaction with that ID, not just the first, directly from the model's own
		// list.
		Reaction.removeReaction(this.getListOfReactions(), reactionID);
	}


	/** SpecieIDの取得 */
	public Specie getSpecieBySpecieID(int specieID){
		return Specie.getSpecie(this.listOfSpecies, specieID);
	}

	/** コンパートメントに属する種の取得 */
	public Vector getSpecieByCompatment(String compatment){
		return Specie.getSpecieByCompatment(this.listOfSpecies, compatment);
	}

	/** ReactionIDの最大値 */
	public int getMaxReactionID(){
		// Yields 0 for an empty list and is never below 0, so max + 1 is an ID that no reaction in
		// the list holds.
		return Reaction.getMaxReactionID(this.getListOfReactions());
	}

	/** GroupIDの最大値 */
	public int getMaxGroupID(){
		return Reaction.getMaxGroupID(this.getListOfReactions());
	}

	/** SpecieIDの最大値 */
	public int getMaxSpecieID(){
		return Specie.getMaxSpecieID(this.getListOfSpecies());
	}



	/** SpecieNameでの種のソート */
	public Vector sortSpecieByName(boolean isAsc){
	  return Specie.sortSpecieByName(this.getListOfSpecies(), isAsc);
	}

	/** 反応の方程式を作る */
	public void makeEquation(){
		// 生化学的な反応
  		EquationGenerateMGR eqnMGR = new EquationGenerateMGR(this.getListOfReactions(), this.getListOfSpecies());
		// The manager receives the model's own Vectors, not copies of them.
		eqnMGR.makeEquation();
	}


	// for debug
	public static void main(String[] args) {
		// Debug entry point: loads one file, builds equations, stores the model to a second path,
		// then prints species names before and after two sorts; any exception is printed and the
		// run ends.
		try
		{
			String xmlPath1 = ".\\TestSanac.xml";
			String xmlPath2 = ".\\TestSanac2.xml";
			// One argument replaces only the input path, and two or more set both input and output
			// with any extras ignored; with none, both defaults are kept.
			if(args.length == 1) xmlPath1 = args[0];
			else if(args.length >= 2){
				xmlPath1 = args[0];
				xmlPath2 = args[1];
			}

			Model model = new Model(xmlPath1);
			System.out.println(new StringBuffer("Model ").append(xmlPath1).append(" load()  start.......").toString());

			model.load();

			System.out.println("Model makeEquation() start..................");
			model.makeEquation();

			System.out.println(new StringBuffer("Model ").append(xmlPath2).append(" store() start.......").toString());

			// Switching the path before store() sends the output to the second file, so this code
			// does not write to the input file.
			model.setXML(xmlPath2);
			model.store();


			System.out.println("sortSpecieByName(false) prestart.......");

			for(int i=0; i<model.getListOfSpecies().size(); i++){
				System.out.println(model.getListOfSpecies(i).getName());
			}

			System.out.println("sortSpecieByName(false) start........");
			model.sortSpecieByName(false);

			for(int i=0; i<model.getListOfSpecies().size(); i++){
				System.out.println(model.getListOfSpecies(i).getName());
			}

			System.out.println("sortSpecieByName(true) start........");
			model.sortSpecieByName(true);

			for(int i=0; i<model.getListOfSpecies().size(); i++){
				System.out.println(model.getListOfSpecies(i).getName());
			}


		} catch( Exception ex ) {
			ex.printStackTrace();
		}
	}



}
