/*
 * Plain holder of six index fields, all null until a reader or loader fills them.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc;

public class IndexSchema {
	public String modelName = null;
	public String modelInfo = null;
	public String xmlFile = null;
	public String author = null;
	public String ip = null;
	public String date = null;
}
