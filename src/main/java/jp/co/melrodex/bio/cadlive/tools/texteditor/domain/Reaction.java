/*
 * Represents one reaction with ID, group ID, type, layer, convertibility flag, reactant and
 * product lists, an optional modifier and an Equation holding its equation strings. The equation
 * getters and setters forward to that Equation, which starts non-null. Static helpers scan a
 * Vector of reactions: the filters return a new Vector in source order, getReaction returns the
 * first ID match, and removeReaction edits the given list in place. Each element is cast to
 * Reaction, so any other object in the Vector raises ClassCastException.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.util.ReactionTypeComparator;

/**
 * 反応クラス
 * 
 * 
 */
public class Reaction {


	/** 定数：gene expression */
	public static final String LAYER_OF_GENE = "gene_expression";
	/** 定数：protein interaction */
	public static final String LAYER_OF_PROTEIN = "protein_interaction";
	/** 定数：metabolic */
	public static final String LAYER_OF_METABOLIC = "metabolic";


	/** 反応のID */
	private int reactionID = 0;

	/** グループ化のID */
	private int groupID = 0;

	/** 反応のタイプ */
	private String reactionType = null;

	/** 反応のサブタイプ */
	private String reactionSubType = null;

	/** 変換可能ですか？ */
	private boolean isConvertible = false;

	/** 反応名 */
	private String reactionName = null;

	/** 表示するか */
	private boolean isVisible = true;

	/** 反応に寄与する種のリスト */
	private Vector listOfReactants = new Vector();

	/** 反応に寄与する種のリスト */
	private Vector listOfProducts = new Vector();

	/** 修飾反応 */
	private Modifier modifier = null;

	/** 反応に寄与する修飾複合体の種 */
	private SpecieReference modifierComplex = null;

	/** 方程式 */
	private Equation equation = new Equation();

	/** 属するLayer */
	private String layer = null;

	/**
	 * コンストラクタです。
	 */
	public Reaction() {
	}

	/** 反応のID */
	public int getReactionID(){ return this.reactionID; }
	/** グループ化のID */
	public int getGroupID(){ return this.groupID; }
	/** 反応のタイプ */
	public String getReactionType(){ return this.reactionType; }
	/** 反応のサブタイプ */
	public String getReactionSubType(){ return this.reactionSubType; }
	/** 変換可能ですか？ */
	public boolean getIsConvertible(){ return this.isConvertible; }
	/** 反応名 */
	public String getReactionName(){ return this.reactionName; }
	/** 表示するか */
	public boolean getIsVisible(){ return this.isVisible; }
	/** 反応に寄与する種のリスト */
	public Vector getListOfReactants(){ return this.listOfReactants; }
	/** 反応に寄与する種のリスト */
	public Object getListOfReactants(int index){ return this.listOfReactants.get(index); }
	/** 反応に寄与する種のリスト */
	public Vector getListOfProducts(){ return this.listOfProducts; }

	/** 反応に寄与する種のリスト */
	public SpecieReference getListOfProducts(int index){ return (SpecieReference)this.listOfProducts.get(index); }

	/** 修飾反応 */
	public Modifier getModifier(){ return this.modifier; }
	/** 反応に寄与する修飾複合体の種 */
	public SpecieReference getModifierComplex(){ return this.modifierComplex; }
	/** 方程式 */
	public Equation getEquation(){ return this.equation; }
	/** 生化学的反応 */
	public String getChemicalEquation(){ return this.equation.getChemicalEquation(); }
	/** 修飾反応 */
	public String getModifierReactionEquation(){ return this.equation.getModifierReactionEquation(); }
	/** 属するLayer */
	public String getLayer(){ return this.layer; }

	/** 反応のID */
	public void setReactionID(int i){ this.reactionID = i; }
	/** グループ化のID */
	public void setGroupID(int i){ this.groupID = i; }
	/** 反応のタイプ */
	public void setReactionType(String s){ this.reactionType = s; }
	/** 反応のサブタイプ */
	public void setReactionSubType(String s){ this.reactionSubType = s; }
	/** 変換可能ですか？ */
	public void setIsConvertible(boolean i){ this.isConvertible = i; }
	/** 反応名 */
	public void setReactionName(String s){ this.reactionName = s; }
	/** 表示するか */
	public void setIsVisible(boolean i){ this.isVisible = i; }
	/** 反応に寄与する種のリスト */
	public void setListOfReactants(Vector list){ this.listOfReactants = list; }
	/** 反応に寄与する種のリスト */
	public void addListOfReactants(SpecieReference elm){ this.listOfReactants.addElement(elm); }
	/** 反応に寄与するReactionのリスト */
	public void addListOfReactants(ReactionReference elm){ this.listOfReactants.addElement(elm); }

	/** 反応に寄与する種のリスト */
	public void setListOfProducts(Vector list){ this.listOfProducts = list; }
	/** 反応に寄与する種のリスト */
	public void addListOfProducts(SpecieReference elm){ this.listOfProducts.addElement(elm); }

	/** 修飾反応 */
	public void setModifier(Modifier elm){ this.modifier = elm; }
	/** 反応に寄与する修飾複合体の種 */
	public void setModifierComplex(SpecieReference elm){ this.modifierComplex = elm; }
	/** 方程式 */
	public void setEquation(Equation elm){ this.equation = elm; }
	/** 生化学的反応 */
	public void setChemicalEquation(String s){ this.equation.setChemicalEquation(s); }
	/** 修飾反応 */
	public void setModifierReactionEquation(String s){ this.equation.setModifierReactionEquation(s); }
	/** 属するLayer */
	public void setLayer(String layer){ this.layer = layer; }


	/** 反応の方程式を作る */
	public void makeEquation(){
		// 生化学的な反応
		this.makeChemicalEquation();

		// 修飾反応の方程式
		this.makeModifierReactionEquation();
	}

	/** 化学反応 */
	private void makeChemicalEquation(){

	}

	/** 修飾反応 */
	private void makeModifierReactionEquation(){

	}


	/** ReactionListからReactionIDに一致するReactionを抽出 */
	public static Reaction getReaction(Vector srcReactionList, int targetReactionID){
		Vector findReactionList = new Vector(srcReactionList.size());

		Reaction tmpReaction = null;
		// A linear scan in list order where the first match wins, so with duplicate IDs the later
		// ones are never returned.
		for(int i=0; i<srcReactionList.size(); i++){
			tmpReaction = (Reaction)srcReactionList.get(i);
			if(targetReactionID == tmpReaction.getReactionID()){

				return tmpReaction;

			}
		}

		// Null signals no match, including for an empty list, and callers must check for it before
		// use.
		return null;
	}


	/** ReactionListからReactionTypeに一致するReactionを抽出 */
	public static Vector getReactionByReactionType(Vector srcReactionList, String targetReactionType){

		// The capacity equals the source size, so the result never has to grow, even when every
		// reaction matches.
		Vector findReactionList = new Vector(srcReactionList.size());

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			// Because equals is called on the target, a null target throws NullPointerException,
			// while reactions whose type is null simply do not match.
			if(targetReactionType.equals(tmpReaction.getReactionType())){

				findReactionList.addElement(tmpReaction);
			}
		}

		return findReactionList;

	}

	/** ReactionListからLayerに一致するReactionを抽出 */
	public static Vector getReactionByLayer(Vector srcReactionList, String targetLayer){

		Vector findReactionList = new Vector(srcReactionList.size());

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			// The same null rule applies here: the layer argument must not be null, and reactions
			// with no layer are skipped.
			if(targetLayer.equals(tmpReaction.getLayer())){

				findReactionList.addElement(tmpReaction);
			}
		}

		return findReactionList;

	}

	/** ReactionListからIsConvertibleに一致するReactionを抽出 */
	public static Vector getReactionByIsConvertible(Vector srcReactionList, boolean isConvertible){

		Vector findReactionList = new Vector(srcReactionList.size());

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			// This is a boolean equality test, so passing false selects the reactions whose flag
			// is false, not all reactions.
			if(isConvertible == tmpReaction.getIsConvertible()){

				findReactionList.addElement(tmpReaction);
			}
		}

		return findReactionList;
	}


	/** ReactionListからIsConvertibleとLayerに一致するReactionを抽出 */
	public static Vector getReactionByIsConvertibleAndLayer(Vector srcReactionList, boolean isConvertible, String targetLayer){

		Vector findReactionList = new Vector(srcReactionList.size());

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			// Both tests must hold; for example, a convertible metabolic reaction matches (true,
			// LAYER_OF_METABOLIC) but not (false, LAYER_OF_METABOLIC).
			if(isConvertible == tmpReaction.getIsConvertible() && targetLayer.equals(tmpReaction.getLayer())){

				findReactionList.addElement(tmpReaction);
			}
		}

		return findReactionList;
	}



	/** ReactionListからGroupIDに一致するReactionを抽出 */
	public static Vector getReactionByGroupID(Vector srcReactionList, int groupID){
		Vector findReactionList = new Vector(srcReactionList.size());

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){
			tmpReaction = (Reaction)srcReactionList.get(i);
			// 0 is the field default, so asking for group 0 also returns every reaction whose
			// group was never set.
			if(groupID == tmpReaction.getGroupID()){

				findReactionList.addElement(tmpReaction);
			}
		}

		return findReactionList;
	}

	/** ReactionListからReactionIDに一致するReactionを削除 */
	public static void removeReaction(Vector srcReactionList, int targetReactionID){

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			// Every match is removed, because after removeElementAt shifts later elements down,
			// i-- makes the loop recheck the same index. With IDs [3,5,5,7] and target 5, index 1
			// is removed twice and the list ends as [3,7]; without i-- the second 5 would be
			// skipped.
			if(targetReactionID == tmpReaction.getReactionID()){

				srcReactionList.removeElementAt(i);
				i--;
			}
		}

	}



	/** ReactionTypeでの反応のソート */
	public static Vector sortReactionByReactionType(Vector srcReactionList, boolean isAsc){

		ReactionTypeComparator compare = new ReactionTypeComparator(isAsc);
		// Sorting an array copy leaves srcReactionList in its original order, and the caller gets
		// a new Vector.
		Object[] objectArray = srcReactionList.toArray();
		// Arrays.sort on objects is stable, so reactions the comparator treats as equal keep their
		// source order.
		Arrays.sort(objectArray, compare);

		Vector retList = new Vector(objectArray.length);

		for(int i=0; i<objectArray.length; i++)
		{
			retList.addElement(objectArray[i]);
		}

		return retList;
	}

	/** 反応のリスト中の反応の生化学反応、修飾反応の方程式を作り直す */
	public static void makeEquation(Vector srcReactionList){

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			// Each reaction rebuilds its own equations in place, and an empty list does nothing.
			tmpReaction.makeEquation();
		}
	}


	/** ReactionIDの最大値を返すメソッド */
	public static int getMaxReactionID(Vector srcReactionList){
		// Starting at 0 means an empty list, or one with only zero or negative IDs, yields 0; for
		// example, IDs [2,9,4] give 9.
		int retMax = 0;

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			if(retMax < tmpReaction.getReactionID()){
				retMax = tmpReaction.getReactionID();
			}
		}

		return retMax;
	}


	/** GroupIDの最大値を返すメソッド */
	public static int getMaxGroupID(Vector srcReactionList){
		// Groups follow the same rule: the result is at least 0, so max + 1 is a group ID that no
		// listed reaction uses.
		int retMax = 0;

		Reaction tmpReaction = null;
		for(int i=0; i<srcReactionList.size(); i++){

			tmpReaction = (Reaction)srcReactionList.get(i);
			if(retMax < tmpReaction.getGroupID()){
				retMax = tmpReaction.getGroupID();
			}
		}

		return retMax;
	}



}
