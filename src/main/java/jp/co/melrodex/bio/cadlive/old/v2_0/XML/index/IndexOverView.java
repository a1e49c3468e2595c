package jp.co.melrodex.bio.cadlive.old.v2_0.XML.index;

import jp.co.melrodex.bio.util.misc.StringTool;

/**
 *  XMLDataの履歴管理Index用Data
 */
public class IndexOverView {
    /**
     * This pattern is used only by setDate(long). The result is stored as text like any other
     * date.
     */
    private static final String DATE_FORMAT = "yyyy.MM.dd kk:mm:ss";
    /**
     * All fields start as null. On store, a null xmlFile drops the entry, a null author is written
     * as empty text, and a null ip or date becomes an empty attribute.
     */
    private String modelName  = null;
    private String modelInfo   = null;
    private String xmlFile    = null;
    private String author     = null;
    private String ip         = null;
    private String date       = null;

    /**
     * @return Returns the modelName.
     */
    public String getModelName () {
        return modelName;
    }

    /**
     * @return Returns the modelInfo.
     */
    public String getModelInfo () {
        return modelInfo;
    }

    /**
     * @return Returns the xmlFile.
     */
    public String getXMLFile () {
        return xmlFile;
    }

    /**
     * @return Returns the author.
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @return Returns the ip.
     */
    public String getIP() {
        return ip;
    }

    /**
     * @return Returns the date.
     */
    public String getDate() {
        return date;
    }

    /**
     * @param modelName The modelName to set.
     */
    public void setModelName (String modelName) {
        this.modelName = modelName;
    }

    /**
     * @param modelInfo The modelInfo to set.
     */
    public void setModelInfo (String modelInfo) {
        this.modelInfo = modelInfo;
    }

    /**
     * @param xmlFile The xmlFile to set.
     */
    public void setXMLFile (String xmlFile) {
        this.xmlFile = xmlFile;
    }

    /**
     * @param author The author to set.
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * @param ip The ip to set.
     */
    public void setIP(String ip) {
        this.ip = ip;
    }


    /**
     * @param date The date to set.
     */
    public void setDate( String date ) {
        this.date = date ;
    }

    /**
     * @param date The date to set.
     */
    public void setDate( long date ) {
        // Both overloads leave date as a String, which store writes back unchanged as the date
        // attribute.
        this.date = StringTool.parseDateTimeFormat( DATE_FORMAT , date );
    }



}
