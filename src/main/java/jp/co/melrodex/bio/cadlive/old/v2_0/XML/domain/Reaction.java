/*
 * Holds one reaction: its ID, group, type, layer, visibility, reactant and product lists,
 * modifier, equation and drawing data, all set and read through plain accessors. Static helpers
 * work on a raw Vector of Reaction objects. They find, filter, remove or sort entries, scan for
 * the largest ID, and regenerate equations. Filters and sorts return a new Vector in input order
 * or sorted order. removeReaction is the only helper that edits the caller's Vector.
 * getUpdateReactionList runs EquationGenerateMGR over each reaction with the species list before
 * filtering by type.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.LineLocation;
import jp.co.melrodex.bio.cadlive.XML.domain.MultiArmsReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort.GroupIDComparator;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort.ReactionTypeComparator;

public class Reaction {
	//Layer
	public static final String LAYER_OF_GENE0 = "gene0";
	/**
	 * These values are matched with equals in getReactionByLayer and
	 * getReactionByIsConvertibleAndLayer, so a layer must be one of these exact strings to be
	 * found.
	 */
	public static final String LAYER_OF_GENE1 = "gene1";
	public static final String LAYER_OF_GENE2 = "gene_other";
	public static final String LAYER_OF_PROTEIN = "protein";
	public static final String LAYER_OF_METABOLIC= "metabolic";
	
	
	/**
	 * Defaults to 0, and getMaxReactionID also starts from 0, so reactions whose ID was never set
	 * do not raise the maximum.
	 */
	private int         		reactionID 			   = 0;
	private int            		groupID                = 0;
	private String				reactionType           = null;
	private String				reactionSubType        = null;
	private boolean             isConvertible          = false;
	private String              reactionName           = null;
	private boolean     		isVisible              = true;
	/**
	 * Because both reference kinds can sit here, getListOfReactants(int) returns them as
	 * ReferenceIF; callers use getReferenceType to tell them apart.
	 */
	private Vector              listOfReactants        = new Vector();  //SpecieReference or ReactionReference
	/**
	 * getListOfProducts(int) casts each element to SpecieReference, so any other type stored via
	 * setListOfProducts fails with ClassCastException on read.
	 */
	private Vector              listOfProducts         = new Vector();  //SpecieReference
	private Modifier            modifier               = null;
	private SpecieReference     modifierComplex        = null;
	/**
	 * Created up front so the chemical and modifier equation accessors can delegate without a null
	 * check; setEquation(null) makes those four delegating methods throw NullPointerException.
	 */
	private Equation            equation               = new Equation();
	private String              layer                  = null;
	private LineLocation        lineLocation           = null;
	private MultiArmsReaction   multiArmsReaction      = null;
	
	//getter
	public int getReactionID(){
		return reactionID;
	}
	public int getGroupID(){
		return groupID;
	}
	public String getReactionType(){
		return reactionType;
	}
	public String getReactionSubType(){
		return reactionSubType;
	}
	public boolean getIsConvertible(){
		return isConvertible;
	}
	public String getReactionName(){
		return reactionName;
	}
	public boolean getIsVisible(){
		return isVisible;
	}
	/**
	 * Returns the stored Vector itself, so adding or removing through it changes this reaction's
	 * reactants.
	 */
	public Vector getListOfReactants(){
		return listOfReactants;
	}
	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
	 */
	public ReferenceIF getListOfReactants(int index){
		return (ReferenceIF)listOfReactants.get(index);
	}
	public Vector getListOfProducts(){
		return listOfProducts;
	}
	public SpecieReference getListOfProducts(int index){
		return (SpecieReference)listOfProducts.get(index);
	}	
	public Modifier getModifier(){
		return modifier;
	}
	public SpecieReference getModifierComplex(){
		return modifierComplex;
	}
	public Equation getEquation(){
		return equation;
	}
	public String getChemicalEquation(){
		return equation.getChemicalEquation();
	}
	public String getModifierReactionEquation(){
		return equation.getModifierReactionEquation();
	}
	public String getLayer(){
		return layer;
	}
	public LineLocation getLineLocation(){
		return lineLocation;
	}
	public MultiArmsReaction getMultiArmsReaction(){
		return multiArmsReaction;
	}
	
	//setter
	public void setReactionID(int reactionID){
		this.reactionID = reactionID;
	}
	public void setGroupID(int groupID){
		this.groupID = groupID;
	}
	public void setReactionType(String reactionType){
		this.reactionType = reactionType;
	}
	public void setReactionSubType(String reactionSubType){
		this.reactionSubType = reactionSubType;
	}
	public void setIsConvertible(boolean isConvertible){
		this.isConvertible = isConvertible;
	}
	public void setReactionName(String reactionName){
		this.reactionName = reactionName;
	}
	public void setIsVisible(boolean isVisible){
		this.isVisible = isVisible;
	}
	/**
	 * Replaces the stored reference; later addListOfReactants calls append to the caller's Vector,
	 * and a null here makes them throw NullPointerException.
	 */
	public void setListOfReactants(Vector listOfReactants){
		this.listOfReactants = listOfReactants;
	}
	public void addListOfReactants(SpecieReference reactant){
		listOfReactants.addElement(reactant);
	}
	/**
	 * The two overloads limit, at compile time, what goes into the raw Vector to the two
	 * ReferenceIF kinds the reactant getter expects.
	 */
	public void addListOfReactants(ReactionReference reactant) {
		listOfReactants.addElement(reactant);
	}

	public void setListOfProducts(Vector listOfProducts){
		this.listOfProducts = listOfProducts;
	}
	public void addListOfProducts(SpecieReference product){
		listOfProducts.addElement(product);
	}
	public void setModifier(Modifier modifier){
		this.modifier = modifier;
	}
	public void setModifierComplex(SpecieReference modifierComplex){
		this.modifierComplex = modifierComplex;
	}
	public void setEquation(Equation equation){
		this.equation = equation;
	}
	public void setChemicalEquation(String chemicalEquation){
		equation.setChemicalEquation(chemicalEquation);
	}
	public void setModifierReactionEquation(String modifierReactionEquation){
		equation.setModifierReactionEquation(modifierReactionEquation);
	}
	public void setLayer(String layer){
		this.layer = layer;
	}
	public void setLineLocation(LineLocation lineLocation){
		this.lineLocation = lineLocation;
	}
	public void setMultiArmsReaction(MultiArmsReaction multiArmsReaction){
		this.multiArmsReaction = multiArmsReaction;
	}
	
	//equation生成
	public void makeEquation(){
		makeChemicalEquation();
		makeModifierReactionEquation();
	}
	private void makeChemicalEquation() {
	}
	private void makeModifierReactionEquation() {
	}
	
	//utility method
	public static Reaction getReaction(Vector reactionList, int reactionID){
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// Linear scan that returns the first reaction with this ID, or null if none matches,
			// including on an empty list.
			if(reactionID == reaction.getReactionID()){
				return reaction;
			}
		}
		return null;
	}
	public static Vector getReactionByReactionType(Vector reactionList, String reactionType){
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// Calling equals on the argument means a null reactionType throws NullPointerException
			// on a non-empty list, while a reaction whose own type is null simply does not match.
			if(reactionType.equals(reaction.getReactionType())){
				findReactionList.addElement(reaction);
			}
		}
		return findReactionList;
	}
	public static Vector getReactionByLayer(Vector reactionList, String layer){
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// Same rule as the type filter: a null layer argument throws, and reactions with a
			// null layer are skipped.
			if(layer.equals(reaction.getLayer())){
				findReactionList.addElement(reaction);
			}
		}
		return findReactionList;
	}
	public static Vector getReactionByIsConvertible(Vector reactionList, boolean isConvertible){
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			if(isConvertible == reaction.getIsConvertible()){
				findReactionList.addElement(reaction);
			}
		}
		return findReactionList;
	}
	public static Vector getReactionByIsConvertibleAndLayer(Vector reactionList, boolean isConvertible, String layer){
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// Both tests must hold; for example, with isConvertible true and layer "protein", a
			// convertible "metabolic" reaction is left out.
			if(isConvertible == reaction.getIsConvertible() && layer.equals(reaction.getLayer())){
				findReactionList.addElement(reaction);
			}
		}
		return findReactionList;
	}
	public static Vector getReactionByGroupID(Vector reactionList, int groupID){
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			if(groupID == reaction.getGroupID()){
				findReactionList.addElement(reaction);
			}
		}
		return findReactionList;
	}
	public static void removeReaction(Vector reactionList, int reactionID){
		for(int i = 0; i < reactionList.size(); i++){
			Reaction reaction = (Reaction)reactionList.get(i);
			// Every reaction with this ID is removed, not just the first. The i-- re-checks the
			// slot the next element shifts into. For IDs [5,5,7] and ID 5, index 0 is removed
			// twice and only 7 remains.
			if(reactionID == reaction.getReactionID()){
				reactionList.removeElementAt(i);
				i--;
			}
		}
	}
	public static Vector sortReactionByGroupID(Vector reactionList, boolean isAsc){
		GroupIDComparator comparator = new GroupIDComparator(isAsc);
		
		// Sorting a copied array leaves the caller's Vector in its original order; Arrays.sort on
		// objects is stable, so entries that compare equal keep their relative order.
		Object[] sortedArrays = reactionList.toArray();
		Arrays.sort(sortedArrays, comparator);
		
		Vector sortedReactions = new Vector(sortedArrays.length);
		for(int i = 0; i < sortedArrays.length; i++){
			sortedReactions.addElement(sortedArrays[i]);
		}
		
		return sortedReactions;
	}
	/**
	 * Same copy-and-sort steps as the group sort, ordered by ReactionTypeComparator with the same
	 * ascending flag.
	 */
	public static Vector sortReactionByReactionType(Vector reactionList, boolean isAsc){
		ReactionTypeComparator comparator = new ReactionTypeComparator(isAsc);
		
		Object[] sortedArrays = reactionList.toArray();
		Arrays.sort(sortedArrays, comparator);
		
		Vector sortedReactions = new Vector(sortedArrays.length);
		for(int i = 0; i < sortedArrays.length; i++){
			sortedReactions.addElement(sortedArrays[i]);
		}
		
		return sortedReactions;
	}
	
	public static void makeEquation(Vector reactionList){
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// Calls each reaction's makeEquation in list order; an element that is not a Reaction
			// throws ClassCastException.
			reaction.makeEquation();
		}
	}
	public static int getMaxReactionID(Vector reactionList){
		int max = 0;
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			// With IDs 3, 9 and 4 the result is 9; an empty list or one with only zero or negative
			// IDs returns 0.
			if(max < reaction.getReactionID()){
				max = reaction.getReactionID();
			}
		}
		return max;
	}
	public static int getMaxGroupID(Vector reactionList){
		int max = 0;
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			if(max < reaction.getGroupID()){
				max = reaction.getGroupID();
			}
		}
		return max;
	}
	public static Vector getUpdateReactionList(Vector speciesList, Vector reactionList, String reactionType){
		//各reactionのequationを再作成し、指定タイプのreactionを返す
		Vector findReactionList = new Vector(reactionList.size());
		for(int i = 0; i < reactionList.size(); i++) {
			Reaction reaction = (Reaction)reactionList.get(i);
			
			// Wrapping each reaction in its own one-element Vector has EquationGenerateMGR handle
			// reactions one at a time against the full species list.
			Vector vReaction = new Vector();
	        vReaction.add(reaction);
	         	EquationGenerateMGR eg = new EquationGenerateMGR(vReaction, speciesList);
		        eg.makeEquation();
					
				// The type test comes after regeneration, so every reaction is updated even if it
				// is not returned; a null reactionType throws only after the first reaction is
				// regenerated.
				if(reactionType.equals(reaction.getReactionType())){
					findReactionList.addElement(reaction);
				}
		}
		return findReactionList;

	}

}
