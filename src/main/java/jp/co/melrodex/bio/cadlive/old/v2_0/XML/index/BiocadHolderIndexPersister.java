/*
 * Moves BiocadHolderIndex entries between memory and the index XML file whose path BiocadIni gives
 * under section index. Both load and store first write the DTD file beside the index, then open a
 * DomManager on that path and use a Transformer set up by getTransformer, whose doctype names that
 * DTD. Loading walks every model element into a new IndexOverView appended to the holder. Storing
 * builds a fresh document from the holder's Vector and writes it out. The xml field is set again
 * at the start of each of these calls, so no path carries over between them.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.index;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.BiocadIni;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * BiocadHolderIndex用の「index.xml」に対してPersistenceサービスを提供する
 * 
 */
public class BiocadHolderIndexPersister {
    /**
     * Used both as the written DTD file name and as the doctype system id, so the two always
     * agree.
     */
    private static String DTD_FILENAME = "index.dtd";

    /**
     * Index file path; outputDTD, load and store each reset it from BiocadIni before use.
     */
    private String xml;

    /**
     * A model must hold one XMLFile followed by one Author, and name, modelinfo, ip and date are
     * required attributes; makeDocument writes children in that order and fills blank ip and date
     * to match.
     */
    private static final String DTD =
    "<!ELEMENT BiocadHolderIndex (model*) >\n"
    +    "<!ATTLIST BiocadHolderIndex version CDATA #IMPLIED>\n"
    +    "<!ELEMENT model (XMLFile,Author) >\n"
    +    "<!ATTLIST model name CDATA #REQUIRED>\n"
    +        "<!ATTLIST model modelinfo CDATA #REQUIRED>\n"
    +    "<!ELEMENT XMLFile (#PCDATA) >\n"
    +    "<!ELEMENT Author (#PCDATA) >\n"
    +    "<!ATTLIST Author ip CDATA #REQUIRED>\n"
    +    "<!ATTLIST Author date CDATA #REQUIRED>\n"
    ;

    
    /**
     * Reads index.xml from the path in BiocadIni section "index" and appends one IndexOverView per
     * model element. If the DTD file cannot be written, the exception is printed and thrown on as
     * a TransformerException, and nothing is read.
     */
    public void load(BiocadHolderIndex biocadHolderIndex ) throws TransformerException {
       
        try {
            // Rewrites the DTD before reading, so the doctype's relative index.dtd resolves to a
            // file next to the index.
            outputDTD();
        } catch (Exception e) {
           e.printStackTrace();
           throw new TransformerException(e);
        }
        
        xml = BiocadIni.getFilePath( "index" , "path" );

        DomManager domMGR = new DomManager( this.xml );
        DOMResult domResult = domMGR.read( getTransformer(domMGR) );
        Document document = (Document)domResult.getNode();


         // getElementsByTagName returns model elements in document order, so the holder's entries
         // keep the file's order.
         NodeList modelNodeList = document.getElementsByTagName("model");
         Node node = null;

         loadModel(modelNodeList, biocadHolderIndex);
}
        private void loadModel( NodeList modelNList ,
                                      BiocadHolderIndex biocadHolderIndex){
         Node node = null;
         IndexOverView indexOverview;
        // A document with no model elements appends nothing.
        for(int i=0; i<modelNList.getLength(); i++) {
            indexOverview = new IndexOverView();
            node = modelNList.item(i);
            NamedNodeMap nnm = node.getAttributes();
            int length = nnm.getLength();
            // Attributes other than name and modelinfo are ignored; a missing one leaves that
            // field null.
            for ( int j = 0; j < length ; j++){
                if ( nnm.item(j).getNodeName().equals("name")){
                    indexOverview.setModelName( nnm.item (j).getNodeValue() );

                }else if ( nnm.item(j).getNodeName().equals("modelinfo") ){
                    indexOverview.setModelInfo(nnm.item(j).getNodeValue() );
                }
            }

            // Walks direct children only; whitespace text nodes are named #text, match neither
            // branch and are passed over.
            node = node.getFirstChild();
            Node tmp = null;
            while( node!= null ){
                String nodeName = node.getNodeName();
                if (nodeName != null) {
                    if ( node.getNodeName().equals("XMLFile") ){
                        tmp = node.getFirstChild();
                        indexOverview.setXMLFile ( tmp.getNodeValue() );

                    }else if ( node.getNodeName().equals("Author") ){
                        loadAuthor(node, indexOverview);

                    }
                }
                node = node.getNextSibling();
            }

            // Each model becomes one entry, appended after any the holder already holds.
            biocadHolderIndex.addBiocadHolderIndexInfo( indexOverview );
        }

    }

        private void loadAuthor( Node authorNode , IndexOverView indexOverview ){

            // An empty Author element has no child, so the author stays null instead of being
            // read.
            if ( authorNode.getFirstChild()!= null  ){
                indexOverview.setAuthor ( authorNode.getFirstChild().getNodeValue() );
            }

            NamedNodeMap nnm = authorNode.getAttributes();
            int length = nnm.getLength();
            for ( int j = 0; j < length ; j++){
                // Only ip and date are copied; any other attribute is ignored, and a missing one
                // leaves its field null.
                if ( nnm.item(j).getNodeName() != null ){
                    if ( nnm.item(j).getNodeName().equals("ip") ){
                        indexOverview.setIP( nnm.item(j).getNodeValue() );

                    }else if ( nnm.item(j).getNodeName().equals("date") ) {
                        indexOverview.setDate( nnm.item(j).getNodeValue() );

                    }
                }
            }
        }

    public void store(BiocadHolderIndex biocadHolderIndex )
                        throws ParserConfigurationException,
                               TransformerException {

        try {
           // Written before the document is built so the DTD named by the output's doctype exists
           // beside the index file.
           outputDTD();
        } catch (Exception e) {
            e.printStackTrace();
            throw new TransformerException(e);
        }
       xml = BiocadIni.getFilePath( "index" , "path" );
       DomManager domManager = new DomManager( xml );

       DocumentBuilder documentBuilder = domManager.getDocumentBuilder();
       // A new empty document is built each time, so the written file holds only what the holder
       // lists now.
       Document document = documentBuilder.newDocument();

       Element root = document.createElement("BiocadHolderIndex");
       document.appendChild( root );
       makeDocument( document , root , biocadHolderIndex);

       // Output uses the SJIS encoding, indentation and doctype set in getTransformer.
       domManager.write( getTransformer( domManager ) , document );
   }

    private void makeDocument(Document document, Element root ,
                              BiocadHolderIndex biocadHolderIndex)
                              throws TransformerException {
        Vector bcadHolderIndexInfo = biocadHolderIndex.getBiocadHolderIndexInfo();
        for ( int i = 0 ; i <bcadHolderIndexInfo.size() ; i++  ){
            IndexOverView indexOverview = (IndexOverView)bcadHolderIndexInfo.get(i);
            // Entries with a null or empty file name are skipped and so drop out of the stored
            // index; three entries with one blank file name yield two model elements.
            if ( indexOverview.getXMLFile() == null || indexOverview.getXMLFile().length() < 1 ){
                continue;
            }

            Element model = document.createElement("model");
               if ( (indexOverview.getModelName() != null) && (indexOverview.getModelName().length() > 0 )){
                model.setAttribute("name" , indexOverview.getModelName() );

               }else{
                model.setAttribute("name" , indexOverview.getModelName() );

            }

            if ( (indexOverview.getModelInfo() != null) && (indexOverview.getModelInfo().length() > 0 )){
                model.setAttribute("modelinfo" , indexOverview.getModelInfo() );

               }else{
                model.setAttribute("modelinfo" , indexOverview.getModelInfo() );

            }

              // XMLFile is appended before Author, as the DTD's model content order requires.
              Element XMLFile = document.createElement("XMLFile");
              XMLFile.appendChild ( document.createTextNode( parseString( indexOverview.getXMLFile() ) ) );
              model.appendChild( XMLFile );
            Element author = document.createElement("Author");
            // parseString turns a null author into an empty text node.
            author.appendChild( document.createTextNode( parseString( indexOverview.getAuthor() ) ) );
            // A null or empty ip is written as an empty string, so the attribute the DTD marks
            // required is always present; date below is handled the same way.
            if ( (indexOverview.getIP() != null) && (indexOverview.getIP().length() > 0 )){
                 author.setAttribute("ip" , indexOverview.getIP() );
             }else{
                 author.setAttribute("ip" , "" );
             }

             if ( (indexOverview.getDate() != null) && (indexOverview.getDate().length() > 0 )){
                 author.setAttribute("date" , indexOverview.getDate() );
             }else{
                 author.setAttribute("date" , "" );
            }


            model.appendChild( author );


            root.appendChild( model );
        }

    }


       public void outputDTD() throws FileLockException, 
                                         InterruptedException, 
                                         IOException {

           // The DTD goes into the parent directory of the index file's absolute path: an index at
           // /d/index.xml gives /d/index.dtd.
           xml = BiocadIni.getFilePath( "index" , "path" );
           File inFile = new File( xml );
           new File( inFile.getAbsoluteFile().getParent() + "/" + DTD_FILENAME );
           // Overwrites the DTD on every call; the exceptions this method declares are wrapped in
           // TransformerException by load and store.
           FileTool.write(inFile.getAbsoluteFile().getParent() + "/" + DTD_FILENAME , DTD );

       }


    /**
     *  文字列の無効確認、及び回復
     *  @param value
     *  @return String value
     */
    private String parseString ( String value ){
        // Null becomes the empty string; any other value, an empty one included, passes through
        // unchanged.
        if ( value == null ){ value = "" ; }
        return value;
    }


    /**
     * Transformerクラスを生成する<br>
     * 
     * 生成するTransformerの属性指定は以下の通り<br>
     *  method                  = xml   <br>
     *  encoding                = SJIS  <br>
     *  standalone              = no    <br>
     *  indent                  = yes   <br>
     *  doctype-public          = BiocadHolderIndex <br>
     *  doctype-system          = index.dtd <br>
     * 
     * @param dom DomManager
     * @return Transformer
     * @throws TransformerException Transformerクラスの生成に失敗したとき
     */
    private Transformer getTransformer( DomManager dom ) throws TransformerException
    {
        // Sets the output properties on the transformer the DomManager returns; the same setup
        // serves both reading and writing.
        Transformer transformer = dom.getTransformer();
        transformer.setOutputProperty( OutputKeys.METHOD                , "xml"          );
        transformer.setOutputProperty( OutputKeys.ENCODING              , "SJIS"         );
        transformer.setOutputProperty( OutputKeys.STANDALONE            , "no"           );
        transformer.setOutputProperty( OutputKeys.INDENT                , "yes"          );
        transformer.setOutputProperty( OutputKeys.DOCTYPE_PUBLIC        , "BiocadHolderIndex"  );
        transformer.setOutputProperty( OutputKeys.DOCTYPE_SYSTEM        , DTD_FILENAME );
        return transformer;
    }



}
