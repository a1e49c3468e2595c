/*
 * Models one species of a circuit as a plain mutable bean whose fields mirror the Specie and
 * specieAttribute elements, plus static helpers that work on lists of species kept in raw Vectors.
 * The lookups scan the list in order and compare ids, names, compartments or class strings. The
 * sort helpers copy the list to an array, sort it with a comparator and return a new Vector, so
 * the input keeps its order. getMaxSpecieID and isExistSpecieClass scan every species to give the
 * highest id and to tell whether each species has a class.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.util.sort.SpecieClassComparator;
import jp.co.melrodex.bio.cadlive.XML.util.sort.SpecieNameComparator;

/**
 * １回路の中に含まれる Specieのようす
 * <Specie> 要素を構成する
 */
public class Specie {
	/** massBalance にセットする値 */
	public static final String ON = "on";
	public static final String OFF = "off";
	/** totalAmount にセットする値 */
	public static final String VARIABLE = "variable";
	public static final String CONSTANT = "constant";

	/**
	 * This stays 0 until it is set. getSpecie matches on it, makeSpecieReference copies it, and
	 * getMaxSpecieID drops its first three digits for small molecules.
	 */
	private int specieID = 0;
	private String name = null;
	private String bfwname = null;
	private String compartment = null;
	private String specieClass = null;
	private String specieSubClass = null;
	private String massBalance = null;
	private String totalAmount = null;
	private String decomposition = null;
	private String initialAmount = null;
	/**
	 * The constructor creates this list empty so addListOfElements can append at once;
	 * setListOfElements swaps in the caller's own Vector, so later adds go into that shared list.
	 */
	private Vector listOfElements;
	private boolean isVisible = true;

	public Specie() {
		listOfElements = new Vector();
	}

	public int getSpecieID() {return specieID;}

	public String getName() {return name;}

	public String getBFWName() {return bfwname;}

	public String getCompartment() {return compartment;}

	public String getSpecieClass() {return specieClass;}

	public String getSpecieSubClass() {return specieSubClass;}

	public String getMassBalance() {return massBalance;}

	public String getTotalAmount() {return totalAmount;}

	public String getDecomposition() {return decomposition;}

	public String getInitialAmount() {return initialAmount;}

	public boolean getIsVisible() {return isVisible;}

	/**
	 * Returns the live Vector, so changes the caller makes show up in this species.
	 */
	public Vector getListOfElements() {return listOfElements;}

	/**
	 * Casts the entry to SpecieReference: an index out of range throws from Vector.get, and an
	 * entry of another type throws ClassCastException.
	 */
	public SpecieReference getListOfElements(int index) {
		return (SpecieReference)listOfElements.get(index);
	}

	public void setSpecieID(int specieID) {this.specieID = specieID;}

	public void setName(String name) {this.name = name;}

	public void setBFWName(String bfwname) {this.bfwname = bfwname;}

	public void setCompartment(String compartment) {this.compartment = compartment;}

	public void setSpecieClass(String specieClass) {this.specieClass = specieClass;}

	public void setSpecieSubClass(String specieSubClass) {this.specieSubClass = specieSubClass;}

	public void setMassBalance(String massBalance) {this.massBalance = massBalance;}

	public void setTotalAmount(String totalAmount) {this.totalAmount = totalAmount;}

	public void setDecomposition(String decomposition) {this.decomposition = decomposition;}

	public void setInitialAmount(String initialAmount) {this.initialAmount = initialAmount;}

	public void setIsVisible(boolean isVisible) {this.isVisible = isVisible;}

	public void setListOfElements(Vector listOfElements) {this.listOfElements = listOfElements;}

	public void addListOfElements(SpecieReference specieReference) {
		listOfElements.addElement(specieReference);
	}

	/**
	 * Only the id is copied into the new reference; the name, compartment and other fields are
	 * not, and the reference is not added to listOfElements.
	 */
	public SpecieReference makeSpecieReference() {

		SpecieReference specieReference = new SpecieReference();

		specieReference.setSpecieID(getSpecieID());

		return specieReference;
	}
	/**
	 * Returns the first species with a matching id, or null when none matches or the list is
	 * empty; when ids repeat, the later matches are never reached.
	 */
	public static Specie getSpecie(Vector specieList, int specieID){

		for(int i = 0; i < specieList.size(); i++){
			Specie specie = (Specie)specieList.get(i);

			if(specieID == specie.getSpecieID()){
				return specie;
			}
		}

		return null;
	}
	/**
	 * Collects every species whose name equals the argument, in list order; the result is empty
	 * when nothing matches. equals is called on the argument, so a null name throws.
	 */
	public static Vector getSpecieByName(Vector specieList, String name){
		Vector findSpecieList = new Vector(specieList.size());
		for(int i = 0; i < specieList.size(); i++){
			Specie specie = (Specie)specieList.get(i);

			if(name.equals(specie.getName())){
				findSpecieList.addElement(specie);
			}
		}

		return findSpecieList;
	}
	/**
	 * Same scan as getSpecieByName, but it compares the compartment string.
	 */
	public static Vector getSpecieByCompatment(Vector specieList, String compatment){
		Vector findSpecieList = new Vector(specieList.size());
		for(int i = 0; i < specieList.size(); i++){
			Specie specie = (Specie)specieList.get(i);

			if(compatment.equals(specie.getCompartment())){
				findSpecieList.addElement(specie);
			}
		}

		return findSpecieList;
	}
	/**
	 * Both the name and the compartment must match; a species whose name or compartment is null is
	 * skipped, since equals returns false for null.
	 */
	public static Vector getSpecieByNameAndCompatment(Vector specieList, String name, String compatment){
		Vector findSpecieList = new Vector(specieList.size());
		for(int i = 0; i < specieList.size(); i++){
			Specie specie = (Specie)specieList.get(i);

			if(name.equals(specie.getName()) && compatment.equals(specie.getCompartment())){
				findSpecieList.addElement(specie);
			}
		}

		return findSpecieList;
	}
	/**
	 * Same scan, but it compares the class string.
	 */
	public static Vector getSpecieBySpecieClass(Vector specieList, String specieClass){
		Vector findSpecieList = new Vector(specieList.size());
		for(int i = 0; i < specieList.size(); i++){
			Specie specie = (Specie)specieList.get(i);

			if(specieClass.equals(specie.getSpecieClass())){
				findSpecieList.addElement(specie);
			}
		}

		return findSpecieList;
	}
	/**
	 * Arrays.sort on objects is stable, so species that compare equal keep their input order;
	 * isAsc is handed to the comparator.
	 */
	public static Vector sortSpecieByName(Vector specieList, boolean isAsc){
		// 名前でソートする
		SpecieNameComparator comparator = new SpecieNameComparator(isAsc);
		Object[] sortedArrays = specieList.toArray();

		Arrays.sort(sortedArrays, comparator);

		Vector sortedSpecies = new Vector(sortedArrays.length);

		for(int i = 0; i < sortedArrays.length; i++){
			sortedSpecies.addElement(sortedArrays[i]);
		}

		return sortedSpecies;
	}
	/**
	 * Same copy, sort and copy steps as sortSpecieByName, but with the class comparator.
	 */
	public static Vector sortSpecieBySpecieClass(Vector specieList, boolean isAsc){
		// クラスでソートする
		SpecieClassComparator comparator = new SpecieClassComparator(isAsc);
		Object[] sortedArrays = specieList.toArray();

		Arrays.sort(sortedArrays, comparator);

		Vector sortedSpecies = new Vector(sortedArrays.length);

		for(int i = 0; i < sortedArrays.length; i++){
			sortedSpecies.addElement(sortedArrays[i]);
		}

		return sortedSpecies;
	}
	/**
	 * 回路に配置されたSpecieのうち最大のSpecie ID を返す
	 * small_moleculeについては、IDの先頭3桁を除いた値で比較する。
	 *
	 * @param sl 回路内に存在するSpecieList
	 */
	public static int getMaxSpecieID(Vector sl) {

		// This starts at 0 and only grows, so an empty list gives 0 and the result is never
		// negative.
		int max = 0;
		int specieID = 0;
		Specie specie = null;


		for (int i = 0; i < sl.size(); ++i) {
			specie = (Specie)sl.get(i);

			specieID = specie.getSpecieID();

			// Example: a small molecule with id 100005 becomes "100005", drops its first three
			// characters to "005" and parses as 5, so it is compared as 5.
			if (specie.getSpecieClass().equals(SpecieClass.SMALL_MOLECULE)) {
				String strSpecieID = Integer.toString(specieID);
				strSpecieID = strSpecieID.substring(3);

				specieID = Integer.parseInt(strSpecieID);
			}

			// Example: ids 3, 7 and a small molecule 100012 are compared as 3, 7 and 12, so the
			// method returns 12.
			if (max < specieID) max = specieID;
		}

		return max;
	}
	/**
	 * すべてのSpecieに対しクラス分けがしてあるか
	 * specieList 	すべてのSpecieList
	 */
	public static boolean isExistSpecieClass(Vector specieList){

		// The scan stops at the first species whose class is null or empty; an empty list yields
		// true.
		for(int i = 0; i < specieList.size(); i++){
			Specie specie = (Specie)specieList.get(i);

			if(specie.getSpecieClass() == null || specie.getSpecieClass().equals("")){
				return false;
			}
		}// for specieList

		return true;
	}
} // class Specie
