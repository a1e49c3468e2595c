/*
 * Holds one whitebox: its id, name, compression flag, cx and cy values, and eight string-keyed
 * ExtendedHashtables. The tables store players, reactions, regulators, nested whiteboxes, and the
 * BFW domains, nodes, reactions and inner links. Each table has the same accessors: the live
 * table, a keyed lookup cast to its stored type, a Vector view through getVector, a put, a remove
 * that returns the removed entry, and a setter that swaps the whole table. Two static helpers work
 * on lists of whiteboxes: one finds the highest numeric id, and the other returns a sorted copy.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Arrays;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.util.VWhiteboxIDComparator;
import jp.co.melrodex.bio.util.misc.ExtendedHashtable;


public class VWhitebox {
	private String		whiteboxID = null;
	private boolean		isCompression = false;
	private String		name = null;
	/**
	 * Both values start at 0 and are ints, unlike the string coordinates that VRegulator keeps.
	 */
	private int		cx = 0;
	private int		cy = 0;
	/**
	 * Each table starts empty for every instance, so put and remove work at once. A table setter
	 * below replaces the reference, and from then on every accessor for that kind uses the
	 * replacement.
	 */
	private ExtendedHashtable	tableOfStoredVPlayers = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVReactions = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVRegulators = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVWhiteboxes = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVBFWDomains = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVBFWNodes = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVBFWReactions = new ExtendedHashtable();
	private ExtendedHashtable	tableOfStoredVBFWInnerLinks = new ExtendedHashtable();
	
	public String getWhiteboxID() {
	  return whiteboxID;
	}
	
	public boolean getIsCompression() {
	  return isCompression;
	}
	
	public String getName() {
	  return name;
	}
	
	public int getCX() {
	  return cx;
	}
	
	public int getCY() {
	  return cy;
	}
	
	/**
	 * Returns the live table, not a copy, so changes made through it show up in this whitebox.
	 */
	public ExtendedHashtable getTableOfStoredVPlayers() {
	  return tableOfStoredVPlayers;
	}
	
	/**
	 * The cast throws ClassCastException when the entry under that key is not a StoredVPlayer.
	 * This can happen after setTableOfStoredVPlayers installs a table filled elsewhere, and the
	 * other keyed lookups behave the same way.
	 */
	public StoredVPlayer getTableOfStoredVPlayers(String key) {
	  return (StoredVPlayer)tableOfStoredVPlayers.get(key);
	}
	
	/**
	 * Builds the list view through ExtendedHashtable.getVector; the other seven list getters work
	 * the same way on their own tables.
	 */
	public Vector getListOfStoredVPlayers() {
	  return tableOfStoredVPlayers.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVReactions() {
	  return tableOfStoredVReactions;
	}
	
	public StoredVReaction getTableOfStoredVReactions(String key) {
	  return (StoredVReaction)tableOfStoredVReactions.get(key);
	}
	
	public Vector getListOfStoredVReactions() {
	  return tableOfStoredVReactions.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVRegulators() {
	  return tableOfStoredVRegulators;
	}
	
	public StoredVRegulator getTableOfStoredVRegulators(String key) {
	  return (StoredVRegulator)tableOfStoredVRegulators.get(key);
	}
	
	public Vector getListOfStoredVRegulators() {
	  return tableOfStoredVRegulators.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVWhiteboxes() {
	  return tableOfStoredVWhiteboxes;
	}
	
	public StoredVWhitebox getTableOfStoredVWhiteboxes(String key) {
	  return (StoredVWhitebox)tableOfStoredVWhiteboxes.get(key);
	}
	
	public Vector getListOfStoredVWhiteboxes() {
	  return tableOfStoredVWhiteboxes.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVBFWDomains() {
	  return tableOfStoredVBFWDomains;
	}
	
	public StoredVBFWDomain getTableOfStoredVBFWDomains(String key) {
	  return (StoredVBFWDomain)tableOfStoredVBFWDomains.get(key);
	}
	
	public Vector getListOfStoredVBFWDomains() {
	  return tableOfStoredVBFWDomains.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVBFWNodes() {
	  return tableOfStoredVBFWNodes;
	}
	
	public StoredVBFWNode getTableOfStoredVBFWNodes(String key) {
	  return (StoredVBFWNode)tableOfStoredVBFWNodes.get(key);
	}
	
	public Vector getListOfStoredVBFWNodes() {
	  return tableOfStoredVBFWNodes.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVBFWReactions() {
	  return tableOfStoredVBFWReactions;
	}
	
	public StoredVBFWReaction getTableOfStoredVBFWReactions(String key) {
	  return (StoredVBFWReaction)tableOfStoredVBFWReactions.get(key);
	}
	
	public Vector getListOfStoredVBFWReactions() {
	  return tableOfStoredVBFWReactions.getVector();
	}
	
	public ExtendedHashtable getTableOfStoredVBFWInnerLinks() {
	  return tableOfStoredVBFWInnerLinks;
	}
	
	public StoredVBFWInnerLink getTableOfStoredVBFWInnerLinks(String key) {
	  return (StoredVBFWInnerLink)tableOfStoredVBFWInnerLinks.get(key);
	}
	
	public Vector getListOfStoredVBFWInnerLinks() {
	  return tableOfStoredVBFWInnerLinks.getVector();
	}
	
	public void setWhiteboxID(String whiteboxID) {
	  this.whiteboxID = whiteboxID;
	}
	
	public void setIsCompression(boolean isCompression) {
	  this.isCompression = isCompression;
	}
	
	public void setName(String name) {
	  this.name = name;
	}
	
	public void setCX(int cx) {
	  this.cx = cx;
	}
	
	public void setCY(int cy) {
	  this.cy = cy;
	}
	
	/**
	 * Keeps the given table itself, so later changes the caller makes to it also change this
	 * whitebox; the other table setters behave the same way.
	 */
	public void setTableOfStoredVPlayers(ExtendedHashtable tableOfStoredVPlayers) {
	  this.tableOfStoredVPlayers = tableOfStoredVPlayers;
	}
	
	public void putTableOfStoredVPlayers(String key, StoredVPlayer storedVPlayer) {
	  tableOfStoredVPlayers.put(key, storedVPlayer);
	}
	
	public void setTableOfStoredVReactions(ExtendedHashtable tableOfStoredVReactions) {
	  this.tableOfStoredVReactions = tableOfStoredVReactions;
	}
	
	public void putTableOfStoredVReactions(String key, StoredVReaction storedVReaction) {
	  tableOfStoredVReactions.put(key, storedVReaction);
	}
	
	public void setTableOfStoredVRegulators(ExtendedHashtable tableOfVRegulators) {
	  this.tableOfStoredVRegulators = tableOfVRegulators;
	}
	
	public void putTableOfStoredVRegulators(String key, StoredVRegulator storedVRegulator) {
	  tableOfStoredVRegulators.put(key, storedVRegulator);
	}
	
	public void setTableOfStoredVWhiteboxes(ExtendedHashtable tableOfStoredVWhiteboxes) {
	  this.tableOfStoredVWhiteboxes = tableOfStoredVWhiteboxes;
	}
	
	public void putTableOfStoredVWhiteboxes(String key, StoredVWhitebox storedVWhitebox) {
	  tableOfStoredVWhiteboxes.put(key, storedVWhitebox);
	}
	
	public void setTableOfStoredVBFWDomains(ExtendedHashtable tableOfStoredVBFWDomains) {
	  this.tableOfStoredVBFWDomains = tableOfStoredVBFWDomains;
	}
	
	public void putTableOfStoredVBFWDomains(String key, StoredVBFWDomain storedVBFWDomain) {
	  tableOfStoredVBFWDomains.put(key, storedVBFWDomain);
	}
	
	public void setTableOfStoredVBFWNodes(ExtendedHashtable tableOfStoredVBFWNodes) {
	  this.tableOfStoredVBFWNodes = tableOfStoredVBFWNodes;
	}
	
	public void putTableOfStoredVBFWNodes(String key, StoredVBFWNode storedVBFWNode) {
	  tableOfStoredVBFWNodes.put(key, storedVBFWNode);
	}
	
	public void setTableOfStoredVBFWReactions(ExtendedHashtable tableOfStoredVBFWReactions) {
	  this.tableOfStoredVBFWReactions = tableOfStoredVBFWReactions;
	}
	
	public void putTableOfStoredVBFWReactions(String key, StoredVBFWReaction storedVBFWReaction) {
	  tableOfStoredVBFWReactions.put(key, storedVBFWReaction);
	}
	
	public void setTableOfStoredVBFWInnerLinks(ExtendedHashtable tableOfStoredVBFWInnerLinks) {
	  this.tableOfStoredVBFWInnerLinks = tableOfStoredVBFWInnerLinks;
	}
	
	public void putTableOfStoredVBFWInnerLinks(String key, StoredVBFWInnerLink storedVBFWInnerLink) {
	  tableOfStoredVBFWInnerLinks.put(key, storedVBFWInnerLink);
	}
	
	/**
	 * Removes the entry for key and returns it cast to its stored type; each remove method below
	 * follows this pattern for its own table.
	 */
	public StoredVPlayer removeTableOfStoredVPlayers(String key) {
	  return (StoredVPlayer)tableOfStoredVPlayers.remove(key);
	}
	
	public StoredVReaction removeTableOfStoredVReactions(String key) {
	  return (StoredVReaction)tableOfStoredVReactions.remove(key);
	}
	
	public StoredVRegulator removeTableOfStoredVRegulators(String key) {
	  return (StoredVRegulator)tableOfStoredVRegulators.remove(key);
	}
	
	public StoredVWhitebox removeTableOfStoredVWhiteboxes(String key) {
	  return (StoredVWhitebox)tableOfStoredVWhiteboxes.remove(key);
	}
	
	public StoredVBFWDomain removeTableOfStoredVBFWDomains(String key) {
	  return (StoredVBFWDomain)tableOfStoredVBFWDomains.remove(key);
	}
	
	public StoredVBFWNode removeTableOfStoredVBFWNodes(String key) {
	  return (StoredVBFWNode)tableOfStoredVBFWNodes.remove(key);
	}
	
	public StoredVBFWReaction removeTableOfStoredVBFWReactions(String key) {
	  return (StoredVBFWReaction)tableOfStoredVBFWReactions.remove(key);
	}
	
	public StoredVBFWInnerLink removeTableOfStoredVBFWInnerLinks(String key) {
	  return (StoredVBFWInnerLink)tableOfStoredVBFWInnerLinks.remove(key);
	}
	
	/**
	 * Returns the largest number found after the two-character "wb" prefix of each id, or 0 for an
	 * empty list; for ids "wb3" and "wb12" it returns 12. Only the prefix length is skipped, not
	 * its text. So every id must be non-null, at least two characters long, and have a remainder
	 * that Integer.parseInt accepts, or the call throws.
	 */
	public static int getMaxWhiteboxID(Vector listOfVWhiteboxes) {
		// Starting from 0 means ids whose number is below 0 never raise the result.
		int maxWhiteboxID = 0;
		int whiteboxIDHeaderLength = "wb".length();
		for (int i=0; i<listOfVWhiteboxes.size(); i++) {
			VWhitebox vwhitebox = (VWhitebox)listOfVWhiteboxes.get(i);
			int whiteboxID = Integer.parseInt(vwhitebox.getWhiteboxID().substring(whiteboxIDHeaderLength));
			if (maxWhiteboxID < whiteboxID) maxWhiteboxID = whiteboxID;
		}
		return maxWhiteboxID;
	}
	public static Vector sortByVWhiteboxID(Vector vwhiteboxList, boolean isAsc) {
		VWhiteboxIDComparator comparator = new VWhiteboxIDComparator(isAsc);
		
		// Sorting works on an array copy, so the input Vector keeps its order. isAsc is passed to
		// the comparator, and Arrays.sort on objects is stable, so whiteboxes that compare equal
		// keep their input order.
		Object[] sortedArrays = vwhiteboxList.toArray();
		Arrays.sort(sortedArrays, comparator);
		
		// Sized to the array length so the copy needs no growth while elements are added in sorted
		// order.
		Vector sortedVWhiteboxes = new Vector(sortedArrays.length);
		for (int i=0; i<sortedArrays.length; i++) {
			sortedVWhiteboxes.addElement(sortedArrays[i]);
		}
		return sortedVWhiteboxes;
	}

}
