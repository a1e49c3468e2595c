/*
 * Holds one species record (an integer ID, name, compartment, class and sub-class, several amounts
 * kept as raw strings, and a list of SpecieReference elements) plus static helpers that work on a
 * Vector of Specie objects. The helpers look a species up by ID, filter by name, compartment or
 * class, sort by name or class through external comparators, and find the highest ID. Every helper
 * casts each list entry to Specie, so the lists passed in must hold only Specie objects. Filtering
 * and sorting build new Vectors and leave the input list unchanged, while getters and setters read
 * and write the instance directly.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.domain;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.tools.texteditor.util.SpecieClassComparator;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.SpecieNameComparator;

/**
 * @description	物質クラス 
 */
public class Specie {
	
	public static final String ON = "on";
    public static final String OFF = "off";
    public static final String VARIABLE = "variable";
    public static final String CONSTANT = "constant";
    
    /**
     * A fresh instance starts at ID 0; getSpecie matches on this value and getMaxSpecieID compares
     * against it.
     */
    private int specieID;
    private String name;
    private String compartment;
    private String specieClass;
    private String specieSubClass;
    /**
     * Mass balance, amounts and decomposition are stored as strings with no parsing or range check
     * here, so any text set is kept exactly as given.
     */
    private String massBalance;
    private String totalAmount;
    private String decomposition;
    private String initialAmount;
    /**
     * Holds SpecieReference entries; getListOfElements(int) casts each entry to that type.
     */
    private Vector listOfElements;

    /**
     * コンストラクタ 
     */
    public Specie() {
    	
    	this.specieID = 0;
        this.name = null;
        this.compartment = null;
        this.specieClass = null;
        this.specieSubClass = null;
        this.massBalance = null;
        this.totalAmount = null;
        this.decomposition = null;
        this.initialAmount = null;
        // Starting with an empty Vector rather than null lets addListOfElements work on a new
        // instance without a prior setListOfElements call.
        this.listOfElements = new Vector();
    }

    /**
     * getter 
     * @return int specieID
     */
    public int getSpecieID() {
        return specieID;
    }

    /**
     * getter 
     * @return String name
     */
    public String getName() {
        return name;
    }

    /**
     * getter 
     * @return String compartment
     */
    public String getCompartment() {
        return compartment;
    }

    /**
     * getter 
     * @return String specieClass
     */
    public String getSpecieClass() {
        return specieClass;
    }

    /**
     * getter 
     * @return String specieSubClass
     */
    public String getSpecieSubClass() {
        return specieSubClass;
    }

    /**
     * getter 
     * @return String massBalance
     */
    public String getMassBalance() {
        return massBalance;
    }

    /**
     * getter 
     * @return String totalAmount
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * getter 
     * @return String decomposition
     */
    public String getDecomposition() {
        return decomposition;
    }

    /**
     * getter 
     * @return String initialAmount
     */
    public String getInitialAmount() {
        return initialAmount;
    }

    /**
     * getter 
     * @return Vector listOfElements
     */
    public Vector getListOfElements() {
        // Returns the live Vector itself, so changes a caller makes to it change this species'
        // element list.
        return listOfElements;
    }

    /**
     * getter 
     * @return SpecieReference listOfElements
     */
    public SpecieReference getListOfElements(int index){
    	// Throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and
    	// ClassCastException if an entry that is not a SpecieReference was put in the list through
    	// setListOfElements or the live Vector.
    	return (SpecieReference)listOfElements.get(index);
    }
    
    /**
     * setter 
     * 
     * @param	specieID								specieID
     */
    public void setSpecieID(int specieID) {
        this.specieID = specieID;
    }

    /**
     * setter 
     * 
     * @param	name								name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * setter 
     * 
     * @param	compartment								compartment
     */
    public void setCompartment(String compartment) {
        this.compartment = compartment;
    }

    /**
     * setter 
     * 
     * @param	specieClass								specieClass
     */
    public void setSpecieClass(String specieClass) {
        this.specieClass = specieClass;
    }

    /**
     * setter 
     * 
     * @param	specieSubClass								specieSubClass
     */
    public void setSpecieSubClass(String specieSubClass) {
        this.specieSubClass = specieSubClass;
    }

    /**
     * setter 
     * 
     * @param	massBalance								massBalance
     */
    public void setMassBalance(String massBalance) {
        this.massBalance = massBalance;
    }

    /**
     * setter 
     * 
     * @param	totalAmount								totalAmount
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * setter 
     * 
     * @param	decomposition								decomposition
     */
    public void setDecomposition(String decomposition) {
        this.decomposition = decomposition;
    }

    /**
     * setter 
     * 
     * @param	initialAmount								initialAmount
     */
    public void setInitialAmount(String initialAmount) {
        this.initialAmount = initialAmount;
    }

    /**
     * setter 
     * 
     * @param	listOfElements								listOfElements
     */
    public void setListOfElements(Vector listOfElements) {
        // Replaces the list reference; passing null makes later addListOfElements and indexed get
        // calls throw NullPointerException.
        this.listOfElements = listOfElements;
    }

    /**
     * setter 
     * 
     * @param	SpecieReference								specieReference
     */
    public void addListOfElements(SpecieReference specieReference) {
        this.listOfElements.addElement(specieReference);
    }

    /**
     * getter 
     * @return	SpecieReference
     */
    public SpecieReference makeSpecieReference() {
        // The reference carries only this species' ID; stoichiometry stays null and visibility
        // true from the SpecieReference constructor, and the reference is not added to
        // listOfElements.
        SpecieReference specieReference = new SpecieReference();
        specieReference.setSpecieID(this.getSpecieID());
    	return specieReference;
    }
    
    /**
     * Specie 指定specieIDのSpecieを取得。 
     * 
     * @param	specieList						specieList
     * @param	specieID						specieID
     * @return	Specie 
     */
    public static Specie getSpecie(Vector specieList, int specieID) {
    	
    	// Linear scan that returns the first species whose ID matches, or null when none does or
    	// the list is empty; with duplicate IDs, later entries are never reached.
    	Specie specie = null;
        for (int i = 0; i < specieList.size(); i++) {
        	specie = (Specie)specieList.get(i);
            if (specieID == specie.getSpecieID()) {
                return specie;
            }
        }
        return null;
    }

    /**
     * Vector 名前で物質検索。 
     * 
     * @param	specieList						specieList
     * @param	name							name
     * @return	Vector 
     */
    public static Vector getSpecieByName(Vector specieList, String name) {
    	
    	// Capacity equals the input size, so the result never needs to grow. Every match is kept
    	// in list order, duplicates included, and an empty Vector comes back when nothing matches.
    	Vector findSpecieList = new Vector(specieList.size());
    	Specie specie = null;
        for (int i = 0; i < specieList.size(); i++) {
        	specie = (Specie)specieList.get(i);
            // equals is called on the search name, so a null name throws NullPointerException on a
            // non-empty list, while species whose own name is null simply do not match.
            if (name.equals(specie.getName())) {
            	findSpecieList.addElement(specie);
            }
        }
        return findSpecieList;
    }
    
    /**
     * Vector 場所で物質検索。 
     * 
     * @param	specieList						specieList
     * @param	compatment						compatment
     * @return	Vector 
     */
    public static Vector getSpecieByCompatment(Vector specieList, String compatment) {
    	
    	Vector findSpecieList = new Vector(specieList.size());
    	Specie specie = null;
        for (int i = 0; i < specieList.size(); i++) {
        	specie = (Specie)specieList.get(i);
            // Same rules as the name search, applied to the compartment: a null search value
            // throws, species with a null compartment never match, and list order is kept.
            if (compatment.equals(specie.getCompartment())) {
            	findSpecieList.addElement(specie);
            }
        }
        return findSpecieList;
    }

    /**
     * Vector 名前＋場所で物質検索。 
     * 
     * @param	specieList						specieList
     * @param	name							name
     * @param	compatment						compatment
     * @return	Vector 
     */
    public static Vector getSpecieByNameAndCompatment(Vector specieList, String name, String compatment) {
    	
    	Vector findSpecieList = new Vector(specieList.size());
    	Specie specie = null;
        for (int i = 0; i < specieList.size(); i++) {
        	specie = (Specie)specieList.get(i);
            // Both fields must be equal; the && skips the compartment test after a name mismatch,
            // so only same-name species have their compartment compared.
            if (name.equals(specie.getName()) && 
                compatment.equals(specie.getCompartment())) {
            	findSpecieList.addElement(specie);
            }
        }
        return findSpecieList;
    }

    /**
     * Vector タイプで物質検索。 
     * 
     * @param	specieList						specieList
     * @param	specieClass						specieClass
     * @return	Vector 
     */
    public static Vector getSpecieBySpecieClass(Vector specieList, String specieClass) {
    	
    	Vector findSpecieList = new Vector(specieList.size());
    	Specie specie = null;
        for (int i = 0; i < specieList.size(); i++) {
        	specie = (Specie)specieList.get(i);
            // The stored class string must match exactly, so any difference in case or spelling
            // prevents a match.
            if (specieClass.equals(specie.getSpecieClass())) {
            	findSpecieList.addElement(specie);
            }
        }
        return findSpecieList;
    }
    
    /**
     * Vector 物質ソート(名前順)。 
     * 
     * @param	specieList						specieList
     * @param	isAsc							asc
     * @return	Vector 
     */
    public static Vector sortSpecieByName (Vector specieList, boolean isAsc){
		
		SpecieNameComparator comparator = new SpecieNameComparator(isAsc);
		
		// toArray copies into a new array, so only the copy is reordered and the input Vector
		// keeps its order; Arrays.sort on objects is stable, so species the comparator ranks equal
		// keep their input order.
		Object[] sortedArrays = specieList.toArray();
		Arrays.sort(sortedArrays, comparator);
		
		// Copying back into a new Vector gives callers the same collection type they passed in.
		Vector sortedSpecies = new Vector(sortedArrays.length);
		for (int i = 0; i < sortedArrays.length; i++) {
			sortedSpecies.addElement(sortedArrays[i]);
		}
		
		return sortedSpecies;
	}

    /**
     * Vector 物質ソート(タイプ順)。 
     * 
     * @param	specieList						specieList
     * @param	isAsc							asc
     * @return	Vector 
     */
    public static Vector sortSpecieBySpecieClass(Vector specieList, boolean isAsc){
		
		SpecieClassComparator comparator = new SpecieClassComparator(isAsc);
		
		// Same copy, sort and copy-back as sortSpecieByName, with isAsc passed through to the
		// class comparator.
		Object[] sortedArrays = specieList.toArray();
		Arrays.sort(sortedArrays, comparator);
		
		Vector sortedSpecies = new Vector(sortedArrays.length);
		for (int i = 0; i < sortedArrays.length; i++) {
			sortedSpecies.addElement(sortedArrays[i]);
		}
		
		return sortedSpecies;
	}
    
    /**
     * int 最大インデックスSpecieID取得。 
     * 
     * @param	specieList						specieList
     * @return	int
     */
    public static int getMaxSpecieID(Vector specieList){
		
        // Starting at 0 means an empty list, or one whose IDs are all 0 or negative, yields 0. For
        // IDs 3, 7, 5 the max moves 0 → 3 → 7 and stays 7.
        int max = 0;
        for (int i = 0; i < specieList.size(); i++) {
        
            Specie specie = (Specie)specieList.get(i);
            if (max < specie.getSpecieID()) {
                
            	max = specie.getSpecieID();
            }
        }
            
        return max;
	}
}
