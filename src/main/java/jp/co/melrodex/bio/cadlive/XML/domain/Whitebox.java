/*
 * Holds one whitebox: its ID, a compression flag, a name, cx and cy values, and eight raw Vectors
 * of Stored* entries that list by ID the species, reactions, modifiers, other whiteboxes, and BFW
 * nodes, domains, inner links and reactions it contains. Each list has the same four accessors:
 * one returns the whole Vector, one returns the element at an index cast to its Stored* type, a
 * setter swaps in a different Vector, and an adder appends one entry. Callers need no set-up call
 * before adding, because every list starts as an empty Vector.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

public class Whitebox {

  private int whiteboxID = 0;
  private boolean isCompression = false;
  private String name = null;
  private int cx = 0;
  private int cy = 0;
  /**
   * The raw Vectors accept any object; the element type is enforced only by the add methods'
   * parameter types and by the casts in the index getters.
   */
  private java.util.Vector storedSpecieList = new java.util.Vector();
  private java.util.Vector storedReactionList = new java.util.Vector();
  private java.util.Vector storedModifierList = new java.util.Vector();
  private java.util.Vector storedWhiteboxList = new java.util.Vector();
  private java.util.Vector storedBFWNodeList = new java.util.Vector();
  private java.util.Vector storedBFWDomainList = new java.util.Vector();
  private java.util.Vector storedBFWInnerLinkList = new java.util.Vector();
  private java.util.Vector storedBFWReactionList = new java.util.Vector();

  public int getWhiteboxID() {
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
   * Returns the live Vector rather than a copy, so elements the caller adds or removes change this
   * whitebox's contents directly.
   */
  public java.util.Vector getStoredSpecieList() {
    return storedSpecieList;
  }

  /**
   * Vector.get throws ArrayIndexOutOfBoundsException for an index below zero or at or past size(),
   * and the cast throws ClassCastException if an element of another type was put in through the
   * returned or replaced Vector.
   */
  public StoredSpecie getStoredSpecieList(int index) {
    return (StoredSpecie) storedSpecieList.get(index);
  }

  public java.util.Vector getStoredReactionList() {
    return storedReactionList;
  }

  public StoredReaction getStoredReactionList(int index) {
    return (StoredReaction) storedReactionList.get(index);
  }

  // getStoredModifierList
  public java.util.Vector getStoredModifierList() {
    return storedModifierList;
  }

  public StoredModifier getStoredModifierList(int index) {
    return (StoredModifier) storedModifierList.get(index);
  }


  public java.util.Vector getStoredWhiteboxList() {
    return storedWhiteboxList;
  }

  /**
   * Nested whiteboxes are held only as StoredWhitebox ID entries, not as Whitebox objects, so
   * reaching the nested whitebox itself takes a separate lookup by ID.
   */
  public StoredWhitebox getStoredWhiteboxList(int index) {
    return (StoredWhitebox) storedWhiteboxList.get(index);
  }

  // BFW Node
  public java.util.Vector getStoredBFWNodeList() {
    return storedBFWNodeList;
  }

  public StoredBFWNode getStoredBFWNodeList(int index) {
    return (StoredBFWNode) storedBFWNodeList.get(index);
  }

  //BFW Domain
  public java.util.Vector getStoredBFWDomainList() {
    return storedBFWDomainList;
  }

  public StoredBFWDomain getStoredBFWDomainList(int index) {
    return (StoredBFWDomain) storedBFWDomainList.get(index);
  }

  // BFW Inner Link
  public java.util.Vector getStoredBFWInnerLinkList() {
    return storedBFWInnerLinkList;
  }

  public StoredBFWInnerLink getStoredBFWInnerLinkList(int index) {
    return (StoredBFWInnerLink) storedBFWInnerLinkList.get(index);
  }

  // BFW Reaction
  public java.util.Vector getStoredBFWReactionList() {
    return storedBFWReactionList;
  }

  public StoredBFWReaction getStoredBFWReactionList(int index) {
    return (StoredBFWReaction) storedBFWReactionList.get(index);
  }


  public void setWhiteboxID(int whiteboxID) {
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
   * Stores the given Vector by reference: the previous list is dropped, and later
   * addStoredSpecieList calls append into the caller's Vector.
   */
  public void setStoredSpecieList(java.util.Vector storedSpecieList) {
    this.storedSpecieList = storedSpecieList;
  }

  /**
   * Appends at the end without checking for an entry with the same IDs, so duplicates are kept in
   * the order they were added.
   */
  public void addStoredSpecieList(StoredSpecie storedSpecie) {
    storedSpecieList.addElement(storedSpecie);
  }

  public void setStoredReactionList(java.util.Vector storedReactionList) {
    this.storedReactionList = storedReactionList;
  }

  public void addStoredReactionList(StoredReaction storedReaction) {
    storedReactionList.addElement(storedReaction);
  }

  // StoredModifierList
  public void setStoredModifierList(java.util.Vector storedModifierList) {
    this.storedModifierList = storedModifierList;
  }

  public void addStoredModifierList(StoredModifier storedModifier) {
    storedModifierList.addElement(storedModifier);
  }



  public void setStoredWhiteboxList(java.util.Vector storedWhiteboxList) {
    this.storedWhiteboxList = storedWhiteboxList;
  }

  public void addStoredWhiteboxList(StoredWhitebox storedWhitebox) {
    storedWhiteboxList.addElement(storedWhitebox);
  }

  // StoredBFWNodeList
  public void setStoredBFWNodeList(java.util.Vector storedBFWNodeList) {
    this.storedBFWNodeList = storedBFWNodeList;
  }

  public void addStoredBFWNodeList(StoredBFWNode storedBFWNode) {
    storedBFWNodeList.addElement(storedBFWNode);
  }

  // StoredBFWDomainList
  public void setStoredBFWDomainList(java.util.Vector storedBFWDomainList) {
    this.storedBFWDomainList = storedBFWDomainList;
  }

  public void addStoredBFWDomainList(StoredBFWDomain storedBFWDomain) {
    storedBFWDomainList.addElement(storedBFWDomain);
  }

  // StoredBFWInnerLinkList
  public void setStoredBFWInnerLinkList(java.util.Vector storedBFWInnerLinkList) {
    this.storedBFWInnerLinkList = storedBFWInnerLinkList;
  }

  public void addStoredBFWInnerLinkList(StoredBFWInnerLink storedBFWInnerLink) {
    storedBFWInnerLinkList.addElement(storedBFWInnerLink);
  }

  // StoredBFWReactionList
  public void setStoredBFWReactionList(java.util.Vector storedBFWReactionList) {
    this.storedBFWReactionList = storedBFWReactionList;
  }

  /**
   * Like the other adders, this appends to whichever Vector is currently held, including one
   * supplied earlier through setStoredBFWReactionList.
   */
  public void addStoredBFWReactionList(StoredBFWReaction storedBFWReaction) {
    storedBFWReactionList.addElement(storedBFWReaction);
  }

}
