/*
 * Holds one index entry, made of the model name, model info, XML file name and the author's name,
 * IP and date, all Strings that start as null. The persister fills it from a model element and
 * writes it back, and CadliveHolderIndex matches on the model name and builds paths from the XML
 * file name.
 */
package jp.co.melrodex.bio.cadlive.XML.index;

import jp.co.melrodex.bio.util.misc.StringTool;

public class IndexOverView {

	private static final String DATE_FORMAT = "yyyy.MM.dd kk:mm:ss";

	private String modelName = null;

	private String modelInfo = null;

	private String xmlFile = null;

	private String author = null;

	private String ip = null;

	private String date = null;

	public String getModelName() {
		return modelName;
	}

	public String getModelInfo() {
		return modelInfo;
	}

	public String getXMLFile() {
		return xmlFile;
	}

	public String getAuthor() {
		return author;
	}

	public String getIP() {
		return ip;
	}

	public String getDate() {
		return date;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setModelInfo(String modelInfo) {
		this.modelInfo = modelInfo;
	}

	public void setXMLFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setIP(String ip) {
		this.ip = ip;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Stores the time as text that StringTool formats with DATE_FORMAT, so getDate returns a
	 * String here too; the String overload keeps its argument as given.
	 */
	public void setDate(long date) {
		this.date = StringTool.parseDateTimeFormat(DATE_FORMAT, date);
	}
}
