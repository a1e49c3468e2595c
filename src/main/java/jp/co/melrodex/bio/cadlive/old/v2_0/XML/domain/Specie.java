/*
 * Holds one species record: scalar attributes mirroring the DTD's Specie and specieAttribute
 * elements, plus a list of SpecieReference entries for its components. Instances are mutable
 * holders filled through setters, and makeSpecieReference derives a reference that carries only
 * this species' ID. The static helpers work on a raw Vector of Specie objects: ID lookup returns
 * the first match, the filters return new vectors in input order, the sorts return sorted copies,
 * and getMaxSpecieID finds the largest ID. Every helper casts each element to Specie, so those
 * vectors must hold nothing else.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort.SpecieClassComparator;
import jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.sort.SpecieNameComparator;

/**********************************************************************
 * 
 * Class to express species.
 * 
 **********************************************************************/
public class Specie {
    /**
     * These match the DTD enumerations on|off for massBalance and decomposition and
     * variable|constant for totalAmount; the setters accept any string without checking against
     * them.
     */
    public static final String ON           = "on";
    public static final String OFF          = "off";
    public static final String VARIABLE     = "variable";
    public static final String CONSTANT     = "constant";

    // attribute
    private int    specieID                 = 0;
    private String name                     = null;
    private String compartment              = null;
    private String specieClass              = null;
    private String specieSubClass           = null;
    private String massBalance              = null;
    private String totalAmount              = null;
    private String decomposition            = null;
    private String initialAmount            = null;
    /**
     * Expected to hold only SpecieReference objects, since getListOfElements(int) casts what it
     * returns.
     */
    private Vector listOfElements;
    private boolean isVisible               = true;

    /**
     * constructor
     */
    public Specie() {
        // Created here so addListOfElements works on a fresh instance; if setListOfElements later
        // installs null, adds throw NullPointerException.
        listOfElements = new Vector();
    }

    // ----------------
    // getter-methods
    // ----------------

    public int getSpecieID()        { return specieID; }

    public String getName()         { return name; }

    public String getCompartment()  { return compartment; }

    public String getSpecieClass()  { return specieClass; }

    public String getSpecieSubClass()   { return specieSubClass; }

    public String getMassBalance()  { return massBalance; }

    public String getTotalAmount()  { return totalAmount; }

    public String getDecomposition()    { return decomposition; }

    public String getInitialAmount()    { return initialAmount; }

    public boolean getIsVisible() { return isVisible; }

    /**
     * Returns the live vector, not a copy, so a caller's edits change this species directly.
     */
    public Vector getListOfElements() { return listOfElements; }

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException outside 0..size-1, and a
	 * non-SpecieReference entry causes ClassCastException.
	 */
	public SpecieReference getListOfElements(int index) {
		return (SpecieReference)listOfElements.get(index);
	}
		
    // ----------------
	// setter-methods
	// ----------------

    public void setSpecieID(int specieID) { this.specieID = specieID; }

    public void setName(String name) { this.name = name; }

    public void setCompartment(String compartment) { 
        this.compartment = compartment; 
    }

    public void setSpecieClass(String specieClass) { 
        this.specieClass = specieClass; 
    }

    public void setSpecieSubClass(String specieSubClass) {
        this.specieSubClass = specieSubClass; 
    }

    public void setMassBalance(String massBalance) { 
        this.massBalance = massBalance; 
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount; 
    }

    public void setDecomposition(String decomposition) {
        this.decomposition = decomposition; 
    }

    public void setInitialAmount(String initialAmount) { 
        this.initialAmount = initialAmount; 
    }

    public void setIsVisible(boolean isVisible) { this.isVisible = isVisible; }

    /**
     * Stores the caller's vector itself, so both sides then share one list.
     */
    public void setListOfElements(Vector listOfElements) { 
        this.listOfElements = listOfElements; 
    }

	public void addListOfElements(SpecieReference specieReference) {
		listOfElements.addElement(specieReference);
	}

	/**
	 * Only the ID is copied: stoichiometry stays null, cx and cy stay 0, there is no line
	 * location, and the reference is not added to listOfElements.
	 */
	public SpecieReference makeSpecieReference() {
		SpecieReference specieReference = new SpecieReference();
		specieReference.setSpecieID(getSpecieID());
		return specieReference;
	}

	// ----------------
	// static methods
	// ----------------

    /**
     * Returns the species with the given ID from the list, or null if none matches.
     */
    public static Specie getSpecie(Vector specieList, int specieID) {
        // Linear scan returning the first ID match, so with duplicate IDs later entries are never
        // found.
        for (int i = 0; i < specieList.size(); i++) {
            Specie specie = (Specie)specieList.get(i);
            if (specieID == specie.getSpecieID()) {
                return specie;
            }
        }
        return null;
    }

    /**
	 * Returns all species in the list with the given name.
	 */
	public static Vector getSpecieByName(Vector specieList, String name) {
		// Capacity is presized to the input size, the most matches possible; name must be non-null
		// because equals is called on it, and species with a null name never match.
		Vector findSpecieList = new Vector(specieList.size());
		for (int i = 0; i < specieList.size(); i++) {
			Specie specie = (Specie)specieList.get(i);
			if (name.equals(specie.getName())) {
				findSpecieList.addElement(specie);
			}
		}
		return findSpecieList;
	}

    /**
	 * Returns all species in the list that belong to the given compartment.
	 */
	public static Vector getSpecieByCompatment(Vector specieList, String compatment) 
	{
		Vector findSpecieList = new Vector(specieList.size());
		for (int i = 0; i < specieList.size(); i++) {
			Specie specie = (Specie)specieList.get(i);
			// Same rule as the name filter: compatment must be non-null, and species without a
			// compartment are skipped.
			if (compatment.equals(specie.getCompartment())) {
				findSpecieList.addElement(specie);
			}
		}
		return findSpecieList;
	}
	
    /**
	 * Returns all species in the list with the given name and compartment.
	 */
	public static Vector getSpecieByNameAndCompatment(Vector specieList, String name, String compatment) {
		Vector findSpecieList = new Vector(specieList.size());
		for (int i = 0; i < specieList.size(); i++) {
			Specie specie = (Specie)specieList.get(i);
			// Both tests must hold; && skips the compartment test once the name differs.
			if (name.equals(specie.getName()) && compatment.equals(specie.getCompartment())) {
				findSpecieList.addElement(specie);
			}
		}
		return findSpecieList;
	}

    /**
	 * Returns all species in the list with the given species class.
	 */
	public static Vector getSpecieBySpecieClass(Vector specieList, String specieClass) {
		Vector findSpecieList = new Vector(specieList.size());
		for (int i = 0; i < specieList.size(); i++) {
			Specie specie = (Specie)specieList.get(i);
			if (specieClass.equals(specie.getSpecieClass())) {
				findSpecieList.addElement(specie);
			}
		}
		return findSpecieList;
	}
		
    /**
	 * Returns a new vector of the species sorted by name,
	 * in ascending order when isAsc is true.
	 */
	public static Vector sortSpecieByName(Vector specieList, boolean isAsc) {
		SpecieNameComparator comparator = new SpecieNameComparator(isAsc);
		// toArray copies the elements, so the input vector keeps its order; Arrays.sort on objects
		// is stable, so species the comparator ranks equal stay in input order.
		Object[] sortedArrays = specieList.toArray();
		Arrays.sort(sortedArrays, comparator);
		Vector sortedSpecies = new Vector(sortedArrays.length);
		for (int i = 0; i < sortedArrays.length; i++) {
			sortedSpecies.addElement(sortedArrays[i]);
		}
		return sortedSpecies;
	}
				
    /**
     * Returns a new vector of the species sorted by species class,
     * in ascending order when isAsc is true.
 	 */
    public static Vector sortSpecieBySpecieClass(Vector specieList, boolean isAsc) {
        SpecieClassComparator comparator = 
            new SpecieClassComparator(isAsc);
        // Same copy, sort and rebuild steps as sortSpecieByName, with only the comparator changed.
        Object[] sortedArrays = specieList.toArray();
        Arrays.sort(sortedArrays, comparator);
        Vector sortedSpecies = new Vector(sortedArrays.length);
        for (int i = 0; i < sortedArrays.length; i++) {
            sortedSpecies.addElement(sortedArrays[i]);
        }
        return sortedSpecies;
    }
				
    /**
     * Returns the largest species ID in the list; small molecule IDs
     * are compared without their first three digits.
     */
    public static int getMaxSpecieID(Vector specieList) {
		// Starting at 0 means an empty list, or one with only zero or negative IDs, yields 0.
		int max = 0;
		for (int i = 0; i < specieList.size(); i++) {
			Specie specie = (Specie)specieList.get(i);
			int specieID = specie.getSpecieID();
            // Every species needs a non-null class here, since equals is called on it; the literal
            // equals SpecieClass.SMALL_MOLECULE.
            if (specie.getSpecieClass().equals("small_molecule")) {
                String strSpecieID = Integer.toString(specieID);
                // Drops the first three characters of the decimal ID, so 123045 becomes "045" and
                // parses to 45; an ID of three digits or fewer leaves no digits and makes
                // substring or parseInt throw.
                strSpecieID = strSpecieID.substring(3); 
                specieID = Integer.parseInt(strSpecieID);
            }
            if (max < specieID) {
                max = specieID;
            }
		}
		return max;
	}
	
	
}
