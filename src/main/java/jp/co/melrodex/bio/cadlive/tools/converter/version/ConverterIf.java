/*
 * Declares the contract shared by the version converters that XMVersionConverter.getConverter
 * hands out: a conversion run with no arguments, and a conversion from one string to another.
 */
package jp.co.melrodex.bio.cadlive.tools.converter.version;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.util.misc.FileLockException;

/**
 * interface for conversion of a GNETBUILDER document
 *
 *
 */
public interface ConverterIf {
    
    public void convert() throws Exception, FileLockException, ParserConfigurationException, InterruptedException, IOException, TransformerException;
    
    /**
     * Takes a string argument and returns the converted result as a string.
     */
    public String convert(String xml) throws Exception, FileLockException, ParserConfigurationException, InterruptedException, IOException, TransformerException;
    
}
