/*
 * Tags a reference as a reaction (1) or species (2) through getReferenceType.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.domain;

public interface ReferenceIF {
	public static final int REACTION_TYPE = 1;
	public static final int SPECIE_TYPE   = 2;
	
	public int getReferenceType();
}
