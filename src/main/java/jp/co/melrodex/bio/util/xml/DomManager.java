package jp.co.melrodex.bio.util.xml;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * DOM XML 読み書き
 *
 */
public class DomManager {

  private String xmlFile;

  /**
   *
   * @param arg xmlファイル名
   */
  public DomManager(String arg) {
    xmlFile = arg;
  }

  /**
   * Transformer取得
   *
   * @return Transformer
   * @throws TransformerException
   */
  public Transformer getTransformer() throws TransformerException {
    TransformerFactory tf = TransformerFactory.newInstance();
    // 外部DTDはローカルファイルのみ許可 (the DTD written beside the file); no network access
    tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "file");
    tf.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
    // With no stylesheet, this transformer copies its source to its result unchanged, and read and
    // write rely on that.
    return tf.newTransformer();
  }

  /**
   * DocumentBuilder取得
   *
   * @return DocumentBuilder
   * @throws ParserConfigurationException
   */
  public DocumentBuilder getDocumentBuilder() throws ParserConfigurationException {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // 外部DTDはローカルファイルのみ許可; no network access
    factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "file");
    factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
    return factory.newDocumentBuilder();
  }

  /**
   * xml出力
   *
   * @param transformer transformer
   * @param document Document
   * @throws TransformerException
   */
  public void write(Transformer transformer, Document document) throws
      TransformerException {
    // Overwrites xmlFile with the serialized document.
    transformer.transform(new DOMSource(document), new StreamResult(new
        File(xmlFile)));
  }

  /**
   * xml読み込み
   *
   * @param transformer transformer
   * @return DOMResult 読み込みData
   * @throws TransformerException
   */
  public DOMResult read(Transformer transformer) throws TransformerException {
    DOMResult domResult = new DOMResult();
    // xmlFile is passed as a system ID and resolved as a URI or path. The Document is taken from
    // getNode() of the result.
    transformer.transform(new StreamSource(xmlFile), domResult);

    return domResult;
  }

  /**
   * データ設定
   *
   * @param colName NAME
   * @param object object
   * @param setValue 設定Value
   * @throws InvocationTargetException
   * @throws IllegalAccessException
   * @throws NoSuchMethodException
   * @throws ClassNotFoundException
   */
  public void setValue(String colName, Object object, Object setValue) throws
      InvocationTargetException, IllegalAccessException, NoSuchMethodException,
      ClassNotFoundException {
    // Looks up a public method named "set" plus colName exactly as given, taking one String;
    // setValue must be a String or null. For "Name" this is setName(String).
    Class classObj = Class.forName(object.getClass().getName());
    Class[] paramClass = new Class[] {Class.forName("java.lang.String")};
    Method method = classObj.getMethod("set".concat(String.valueOf(String.
        valueOf(colName))), paramClass);
    Object[] paramObject = new Object[] {setValue};
    method.invoke(object, paramObject);
  }

  /**
   * データ取得
   *
   * @param colName NAME
   * @param object object
   * @return Value
   * @throws InvocationTargetException
   * @throws IllegalAccessException
   * @throws NoSuchMethodException
   * @throws ClassNotFoundException
   */
  public Object getValue(String colName, Object object) throws
      InvocationTargetException, IllegalAccessException, NoSuchMethodException,
      ClassNotFoundException {
    Class classObj = Class.forName(object.getClass().getName());
    // Looks up a public no-argument method named "get" plus colName, for example getName for
    // "Name". Primitive results come back boxed.
    Method method = classObj.getMethod("get".concat(String.valueOf(String.
        valueOf(colName))), null);

    return method.invoke(object, null);
  }

}
