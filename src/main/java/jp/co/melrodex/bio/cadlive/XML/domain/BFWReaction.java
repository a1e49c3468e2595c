/*
 * Holds one reaction of a BFW object: numeric reaction and group IDs, a type string, a name,
 * Vectors of ReferenceIF reactants and products, an Equation carrying the modifier reaction text,
 * a line location and an optional multi-arms reaction. The static helpers work on a Vector of
 * BFWReaction to look a reaction up by ID, filter by type or group, remove by ID, run makeEquation
 * on each one, or find the largest reaction or group ID. Every element of a Vector passed to them
 * must be a BFWReaction, or the cast throws ClassCastException.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Vector;

/**
 * BFW objectにおくReactionを表すクラス
 * (Nodeとしての性質、Edgeとしての性質をもつ)
 */

public class BFWReaction {

	/** ReactionID */
	private int reactionID = 0;
	/** GroupID */
	private int groupID = 0;
	/** ReactionType */
	private String reactionType = null;
	/** ReactionName */
	private String reactionName = null;
	/** ListOfReactants */
	private Vector listOfReactants = new Vector();
	/** ListOfProducts */
	private Vector listOfProducts = new Vector();
	/** 反応式 */
	private Equation equation = new Equation();
	/** ラインの位置 */
	private LineLocation lineLocation = null;
	/** multiArmsBFWReaction */
	private MultiArmsReaction multiArmsBFWReaction = null;

	/** ReactionIDの取得 */
	public int getReactionID() {
		return reactionID;
	}
	/** GroupIDの取得 */
	public int getGroupID() {
		return groupID;
	}
	/** ReactionTypeの取得 */
	public String getReactionType() {
		return reactionType;
	}
	/** ReactionNameの取得 */
	public String getReactionName() {
		return reactionName;
	}
	/** ListOfReactantsの取得 */
	public Vector getListOfReactants() {
		// Returns the live Vector held by this reaction, so adding to or removing from it changes
		// this reaction's reactants directly.
		return listOfReactants;
	}
	/** ListOfReactantsの取得 */
	public ReferenceIF getListOfReactants(int index) {
		// The element is cast to ReferenceIF; an index outside 0..size-1 makes Vector.get throw
		// ArrayIndexOutOfBoundsException.
		return (ReferenceIF)listOfReactants.get(index);
	}
	/** ListOfProductsの取得 */
	public Vector getListOfProducts() {
		return listOfProducts;
	}
	/** ListOfProductsの取得 */
	public ReferenceIF getListOfProducts(int index) {
		return (ReferenceIF)listOfProducts.get(index);
	}
	/** 反応式取得 */
	public Equation getEquation() {
		return equation;
	}
	/** 修飾反応式取得 */
	public String getModifierReactionEquation() {
		// Reads through the current equation field, so it throws NullPointerException if
		// setEquation was given null.
		return equation.getModifierReactionEquation();
	}
	/** getLineLocation */
	public LineLocation getLineLocation(){
		return lineLocation;
	}
	/** MultiArmsBFWReactionの取得 */
	public MultiArmsReaction getMultiArmsReaction() {
		return multiArmsBFWReaction;
	}

	/** ReactionIDをセット */
	public void setReactionID(int reactionID) {
		this.reactionID = reactionID;
	}
	/** GroupIDをセット */
	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}
	/** ReactionTypeをセット */
	public void setReactionType(String reactionType) {
		this.reactionType = reactionType;
	}
	/** ReactionNameをセット */
	public void setReactionName(String reactionName) {
		this.reactionName = reactionName;
	}
	/** ListOfReactantsをセット */
	public void setListOfReactants(Vector listOfReactants) {
		// Keeps the caller's Vector itself, so later addListOfReactants calls append to that same
		// object; passing null makes those calls throw NullPointerException.
		this.listOfReactants = listOfReactants;
	}
	/** ListOfReactantsを追加 */
	public void addListOfReactants(ReferenceIF reactant) {
		this.listOfReactants.addElement(reactant);
	}
	/** ListOfProductsをセット */
	public void setListOfProducts(Vector listOfProducts) {
		this.listOfProducts = listOfProducts;
	}
	/** ListOfProductsを追加 */
	public void addListOfProducts(ReferenceIF product) {
		this.listOfProducts.addElement(product);
	}
	/** 反応式セット */
	public void setEquation(Equation equation) {
		this.equation = equation;
	}
	/** 修飾反応式セット */
	public void setModifierReactionEquation(String modifierBFWReactionEquation) {
		// Writes into whatever Equation is held now, so a later setEquation replaces this text
		// along with the old Equation.
		this.equation.setModifierReactionEquation(modifierBFWReactionEquation);
	}
	/** setLineLocation */
	public void setLineLocation(LineLocation lineLocation){
		this.lineLocation = lineLocation;
	}
	/** setMultiArmsBFWReaction */
	public void setMultiArmsReaction(MultiArmsReaction multiArmsBFWReaction) {
		this.multiArmsBFWReaction = multiArmsBFWReaction;
	}

	/** 反応式生成 */
	public void makeEquation() {
		makeModifierReactionEquation();
	}

	/** 修飾反応式生成 */
	public void makeModifierReactionEquation() {
	}

	/** 反応オブジェクト取得（反応IDを指定） */
	public static BFWReaction getBFWReaction(Vector reactionList, int reactionID){
		Vector temp = new Vector(reactionList.size());
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction addReaction = (BFWReaction)reactionList.get(i);
			// IDs are compared in list order and the first match is returned, so with duplicate
			// IDs later reactions are never reached.
			if (reactionID == addReaction.getReactionID()) {
				// 指定された反応IDの反応オブジェクト抽出
				return addReaction;
			}
		}
		// Reached when the list is empty or no reaction has the ID.
		return null;
	}
	/** 反応オブジェクト取得（反応タイプを指定） */
	public static Vector getBFWReactionByBFWReactionType(Vector reactionList, String reactionType){
		Vector findBFWReactionList = new Vector(reactionList.size());
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction findReaction = (BFWReaction)reactionList.get(i);
			// Called on the argument, so a null reactionType throws NullPointerException, while
			// reactions whose own type is null never match.
			if (reactionType.equals(findReaction.getReactionType())) {
				// 指定された反応タイプのBFW反応抽出
				findBFWReactionList.addElement(findReaction);
			}
		}
		// A new Vector is returned even when nothing matches, so callers get an empty list rather
		// than null.
		return findBFWReactionList;
	}
	/** 反応オブジェクト取得（グループIDを指定） */
	public static Vector getBFWReactionByGroupID(Vector reactionList, int groupID){
		Vector findBFWReactionList = new Vector(reactionList.size());
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction findReaction = (BFWReaction)reactionList.get(i);
			if (groupID == findReaction.getGroupID()) {
				// 指定されたグループIDのBFW反応抽出
				findBFWReactionList.addElement(findReaction);
			}
		}
		return findBFWReactionList;
	}
	/** 反応IDが一致するBFW反応を削除 */
	public static void removeBFWReaction(Vector reactionList, int reactionID) {
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction removeBFWReaction = (BFWReaction)reactionList.get(i);
			// 削除
			if (reactionID == removeBFWReaction.getReactionID()) {
				// 指定された反応IDのBFW反応削除
				reactionList.removeElementAt(i);
				// Stepping back keeps the element that shifted into slot i from being skipped, so
				// every reaction with the ID is removed; for IDs [3,3,5] and ID 3 both 3s go,
				// leaving [5].
				i--;
			}
		}
	}
	/** 反応式生成 */
	public static void makeEquation(Vector reactionList) {
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction myReaction = (BFWReaction)reactionList.get(i);
			// Runs each reaction's instance makeEquation in list order.
			myReaction.makeEquation();
		}
	}

	/** 最大ReactionIDを取得 */
	public static int getMaxBFWReactionID(Vector reactionList) {
		// Starting at 0 means an empty list, or one holding only zero or negative IDs, yields 0;
		// for IDs [2,7,4] the loop ends with 7.
		int maxBFWReactionID = 0;
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction addReaction = (BFWReaction) reactionList.get(i);
			if (maxBFWReactionID < addReaction.getReactionID()) {
				maxBFWReactionID = addReaction.getReactionID();
			}
		}
		return maxBFWReactionID;
	}
	/** 最大GroupIDを取得 */
	public static int getMaxGroupID(Vector reactionList){
		// Same scan as for reaction IDs, applied to group IDs, with 0 as the floor.
		int maxGroupID = 0;
		for (int i = 0; i < reactionList.size(); i++) {
			BFWReaction addReaction = (BFWReaction) reactionList.get(i);
			if (maxGroupID < addReaction.getGroupID()) {
				maxGroupID = addReaction.getGroupID();
			}
		}
		return maxGroupID;
	}
}
