/*
 * Reads the index file named by the "index"/"path" entry of GNetIni into a GNetHolderIndex, and
 * writes a GNetHolderIndex back to a file named the same way. load lets DomManager parse the file
 * into a DOM and then walks every Species element. loadSpecies builds one IndexOverView per
 * Species, loadBiologicalProcess builds one IndexDetail per BiologicalProcess inside it, and
 * loadAuthor fills the author fields. store goes the other way: the two makeDocument methods build
 * a fresh DOM and DomManager writes it. Both directions use the output settings from
 * getTransformer, and the class keeps no state between calls.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.cadlive.util.GNetIni;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * インデックスファイルロード・保存クラスです。
 */
public class GNetHolderIndexPersister
{
    /**
     * Inline DTD for the index format: a GNetHolderIndex root holds Species entries, each with
     * SpeciesName, Directory and any number of BiologicalProcess entries. Each BiologicalProcess
     * has a name, an optional Annotation, an XMLFile and an Author with required ip and date
     * attributes. In this class only getDTD reads it; neither load nor store puts it into the
     * file.
     */
    private static final String[] DTD = {
        "<?xml version=\"1.0\" encoding=\"Shift_JIS\" ?>",
        "<!DOCTYPE GNetHolderIndex [",
        "<!ELEMENT GNetHolderIndex (Species*) >",
        "<!ATTLIST GNetHolderIndex version CDATA #IMPLIED>",
        "<!ELEMENT Species (SpeciesName,Directory,BiologicalProcess*) >",
        "<!ATTLIST Species id CDATA #REQUIRED>",
        "<!ELEMENT SpeciesName (#PCDATA) >",
        "<!ELEMENT Directory (#PCDATA) >",
        "<!ELEMENT BiologicalProcess (BiologicalProcessName,Annotation?,XMLFile,Author) >",
        "<!ATTLIST BiologicalProcess id CDATA #REQUIRED>",
        "<!ELEMENT BiologicalProcessName (#PCDATA) >",
        "<!ELEMENT Annotation (#PCDATA) >",
        "<!ELEMENT XMLFile (#PCDATA) >",
        "<!ELEMENT Author (#PCDATA) >",
        "<!ATTLIST Author ip CDATA #REQUIRED>",
        "<!ATTLIST Author date CDATA #REQUIRED>",
        "]>"
    };

    public GNetHolderIndexPersister()
    {
    }

    /**
     * インデックスのロードを行います。
     * @param gnetHolderIndex ロードするGNetHolderIndex
     * @throws InterruptedException ロックエラー
     * @throws IOException IOエラー
     * @throws TransformerException 変換エラー
     */
    public void load( GNetHolderIndex gnetHolderIndex ) throws InterruptedException, IOException, TransformerException
    {
        // store looks up the same GNetIni entry, so load and store name their file the same way.
        String xml = GNetIni.getFilePath( "index", "path" );
        // ドライバ
        DomManager domManager = new DomManager( xml );
        // DOMの読み込み
        DOMResult domResult = domManager.read( getTransformer( domManager ) );
        // getElementsByTagName on the Document finds Species elements at any depth in document
        // order, so the order of species in the file becomes their order in gnetHolderIndex.
        Document doc = ( Document ) domResult.getNode();
        // Species の取得
        NodeList found = doc.getElementsByTagName( "Species" );
        // データ読み込み
        loadSpecies( found, gnetHolderIndex );
    }

    /**
     * Turns each Species element into an IndexOverView and adds it to gnetHolderIndex even when
     * its id or children are missing; those fields are then simply not set here.
     */
    private void loadSpecies( NodeList found, GNetHolderIndex gnetHolderIndex )
    {
        Node speciesNode = null;

        for( int i=0; i<found.getLength(); i++ )
        {
            IndexOverView overview = new IndexOverView();

            speciesNode = found.item( i );
            // id( attribute )
            NamedNodeMap namedNodeMap = speciesNode.getAttributes();
            int len = namedNodeMap.getLength();
            // The id attribute is read before the children are walked, so loadBiologicalProcess
            // can copy the species ID from overview.
            for( int j=0; j<len; j++ )
            {
                if( namedNodeMap.item( j ).getNodeName().equals( "id" ) )
                {
                    overview.setSpeciesID( namedNodeMap.item( j ).getNodeValue() );
                    break;
                }
            }
            Node speciesChildNode = null;
            Node speciesChildNode2 = null;
            // Only direct children are visited. Whitespace text and other non-element nodes have
            // names such as "#text" that match none of the three names and fall through. Names are
            // compared case-sensitively.
            for( speciesChildNode = speciesNode.getFirstChild(); speciesChildNode != null; speciesChildNode = speciesChildNode.getNextSibling() )
            {
                if( speciesChildNode.getNodeName() != null )
                {
                    if( speciesChildNode.getNodeName().equals( "SpeciesName" ) )
                    {
                        // Only the first child's value is taken. An empty SpeciesName or
                        // Directory element has no first child and gives "".
                        speciesChildNode2 = speciesChildNode.getFirstChild();
                        overview.setSpeciesName( speciesChildNode2 != null ? speciesChildNode2.getNodeValue() : "" );
                    }
                    else if( speciesChildNode.getNodeName().equals( "Directory" ) )
                    {
                        speciesChildNode2 = speciesChildNode.getFirstChild();
                        overview.setDirectory( speciesChildNode2 != null ? speciesChildNode2.getNodeValue() : "" );
                    }
                    else if( speciesChildNode.getNodeName().equals( "BiologicalProcess" ) )
                    {
                        loadBiologicalProcess( speciesChildNode, overview );
                    }
                }
            }
            gnetHolderIndex.addGNetHolderIndexInfo( overview );
        }
    }

    /**
     * Builds one IndexDetail from a BiologicalProcess element and adds it to overview. As with
     * SpeciesName, an empty BiologicalProcessName, XMLFile or Annotation gives "". Author may
     * be empty.
     */
    private void loadBiologicalProcess( Node biologicalNode, IndexOverView overview )
    {
        IndexDetail detail = new IndexDetail();
        // This relies on loadSpecies having set the species ID before it walks the children.
        detail.setSpeciesID( overview.getSpeciesID() );
        // id( attribute )
        NamedNodeMap namedNodeMap = biologicalNode.getAttributes();
        int len = namedNodeMap.getLength();
        // Attribute names are unique within a DOM element, so at most one item can match even
        // without a break.
        for( int i=0; i<len; i++ )
        {
            if( ( namedNodeMap.item( i ).getNodeName() != null ) &&
                    ( namedNodeMap.item( i ).getNodeName().equals( "id" ) ) )
            {
                detail.setBiologicalProcessID( namedNodeMap.item( i ).getNodeValue() );
            }
        }

        Node biologicalChildNode = null;
        Node biologicalChildNode2 = null;
        // Same child walk as in loadSpecies. A missing child leaves that detail field unset, and a
        // repeated child overwrites the earlier value.
        for( biologicalChildNode = biologicalNode.getFirstChild(); biologicalChildNode != null; biologicalChildNode = biologicalChildNode.getNextSibling() )
        {
            if( biologicalChildNode.getNodeName() != null )
            {
                if( biologicalChildNode.getNodeName().equals( "BiologicalProcessName" ) )
                {
                    biologicalChildNode2 = biologicalChildNode.getFirstChild();
                    detail.setBiologicalProcessName( biologicalChildNode2 != null ? biologicalChildNode2.getNodeValue() : "" );
                }
                else if( biologicalChildNode.getNodeName().equals( "Annotation" ) )
                {
                    biologicalChildNode2 = biologicalChildNode.getFirstChild();
                    if( biologicalChildNode2 != null )
                    {
                        detail.setAnnotation( biologicalChildNode2.getNodeValue() );
                    }
                    else
                    {
                        detail.setAnnotation( "" );
                    }
                }
                else if( biologicalChildNode.getNodeName().equals( "XMLFile" ) )
                {
                    biologicalChildNode2 = biologicalChildNode.getFirstChild();
                    detail.setXMLFile( biologicalChildNode2 != null ? biologicalChildNode2.getNodeValue() : "" );
                }
                else if( biologicalChildNode.getNodeName().equals( "Author" ) )
                {
                    loadAuthor( biologicalChildNode, detail );
                }
            }
        }
        overview.addDetail( detail );
    }

    /**
     * Unlike the other text fields, an empty Author element leaves the author unset rather than
     * setting it to "". The ip and date attributes are read independently of the text.
     */
    private void loadAuthor( Node authorNode, IndexDetail detail )
    {
        if( authorNode.getFirstChild() != null )
        {
            detail.setAuthor( authorNode.getFirstChild().getNodeValue() );
        }
        NamedNodeMap namedNodeMap = authorNode.getAttributes();
        int len = namedNodeMap.getLength();
        for( int i=0; i<len; i++ )
        {
            if( namedNodeMap.item( i ).getNodeName() != null )
            {
                if( namedNodeMap.item( i ).getNodeName().equals( "ip" ) )
                {
                    detail.setIP( namedNodeMap.item( i ).getNodeValue() );
                }
                else if( namedNodeMap.item( i ).getNodeName().equals( "date" ) )
                {
                    detail.setDate( namedNodeMap.item( i ).getNodeValue() );
                }
            }
        }
    }

    /**
     * 指定された GNetHolderIndex をインデックスファイルに出力します。<br>
     * @param gnetHolderIndex 保存するGNetHolderIndex
     * @throws FileLockException ロックエラー
     * @throws InterruptedException ロックエラー
     * @throws IOException IOエラー
     * @throws ParserConfigurationException DOMスキーマエラー
     * @throws TransformerException 変換エラー
     */
    public void store( GNetHolderIndex gnetHolderIndex ) throws FileLockException, InterruptedException, IOException, ParserConfigurationException, TransformerException
    {
        String xml = GNetIni.getFilePath( "index", "path" );
        // ドライバ
        DomManager domManager = new DomManager( xml );
        // domManager.write is reached only after the whole document has been built in memory.
        Document doc = makeDocument( gnetHolderIndex, domManager );

        domManager.write( getTransformer( domManager ), doc );

    }

    /**
     * Starts from an empty Document from the DomManager's builder, adds the GNetHolderIndex root,
     * and appends one Species subtree per IndexOverView in vector order. For example, 2 overviews
     * holding 3 and 1 details give 2 Species elements with 3 and 1 BiologicalProcess children.
     */
    private Document makeDocument( GNetHolderIndex gnetHolderIndex, DomManager domManager ) throws FileLockException, InterruptedException, IOException, ParserConfigurationException, TransformerException
    {
        DocumentBuilder documentBuilder = domManager.getDocumentBuilder();
        Document doc = documentBuilder.newDocument();

        Element group = doc.createElement( "GNetHolderIndex" );
        doc.appendChild( group );

        for( int i=0; i<gnetHolderIndex.getGNetHolderIndexInfo().size(); i++ )
        {
            IndexOverView overview = gnetHolderIndex.getGNetHolderIndexInfo( i );
            // The overload appends to the same doc and returns it, so this reassignment keeps the
            // same reference.
            doc = makeDocument( doc, group, overview );
        }

        return doc;
    }

    /**
     * Every text field passes through parseString, so a null value becomes an empty element, which
     * load reads back as "". The two id attributes are set from their getters as they are.
     */
    private Document makeDocument( Document doc, Element group, IndexOverView overview )
    {
        Element body;
        Element extra;

        // SpeciesID
        body = doc.createElement( "Species" );
        body.setAttribute( "id", overview.getSpeciesID() );
        group.appendChild( body );
        // SpeciesName
        extra = doc.createElement( "SpeciesName" );
        extra.appendChild( doc.createTextNode( parseString( overview.getSpeciesName() ) ) );
        body.appendChild( extra );
        // Directory
        extra = doc.createElement( "Directory" );
        extra.appendChild( doc.createTextNode( parseString( overview.getDirectory() ) ) );
        body.appendChild( extra );

        // Each detail always gets a BiologicalProcess element with all four children, in the order
        // the DTD lists them.
        for( int i=0; i<overview.getDetail().size(); i++ )
        {
            IndexDetail detail = overview.getDetail( i );

            // BiologicalProcessID
            extra = doc.createElement( "BiologicalProcess" );
            extra.setAttribute( "id", detail.getBiologicalProcessID() );
            body.appendChild( extra );

            Element introduction;

            // BiologicalProcessName
            introduction = doc.createElement( "BiologicalProcessName" );
            introduction.appendChild( doc.createTextNode( parseString( detail.getBiologicalProcessName() ) ) );
            extra.appendChild( introduction );

            // Annotation
            introduction = doc.createElement( "Annotation" );
            // Annotation is written for every detail even though the DTD makes it optional; an
            // empty one is read back by load as "".
            introduction.appendChild( doc.createTextNode( parseString( detail.getAnnotation() ) ) );
            extra.appendChild( introduction );

            // XMLFile
            introduction = doc.createElement( "XMLFile" );
            introduction.appendChild( doc.createTextNode( parseString( detail.getXMLFile() ) ) );
            extra.appendChild( introduction );

            // Author
            introduction = doc.createElement( "Author" );
            introduction.appendChild( doc.createTextNode( parseString( detail.getAuthor() ) ) );
            // The DTD marks ip and date as required, so both are always set, with null written as
            // "".
            introduction.setAttribute( "ip", parseString( detail.getIP() ) );
            introduction.setAttribute( "date", parseString( detail.getDate() ) );
            extra.appendChild( introduction );
            body.appendChild( extra );
        }
        return(doc);
    }

    /**
     * インデックスのDTDを取得します。
     * @return DTD
     */
    public static String getDTD()
    {
        // Joins the DTD lines, each followed by "\n". With the 17 entries above, the result has 17
        // lines, starting with the XML declaration and ending with "]>".
        StringBuffer dtdBuff = new StringBuffer( "" );
        for( int i=0; i<DTD.length; i++ )
        {
            dtdBuff.append( DTD[i] ).append( "\n" );
        }
        return( dtdBuff.toString() );
    }

    /**
     * Maps null to "" and returns any other value unchanged, "" included.
     */
    private String parseString( String value )
    {
        if( value == null )
        {
            value = "";
        }
        return( value );
    }

    /**
     * Configures the DomManager's transformer for XML output in SJIS with indentation,
     * standalone="no" and "GNetHolderIndex" as the doctype's public identifier. load passes it to
     * read and store passes it to write, so both directions share these settings.
     */
    private Transformer getTransformer( DomManager dom ) throws IOException, TransformerException
    {
        Transformer transformer = dom.getTransformer();
        transformer.setOutputProperty( OutputKeys.METHOD, "xml" );
        transformer.setOutputProperty( OutputKeys.ENCODING, "SJIS" );
        transformer.setOutputProperty( OutputKeys.STANDALONE, "no" );
        transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
        transformer.setOutputProperty( OutputKeys.DOCTYPE_PUBLIC, "GNetHolderIndex" );
        return( transformer );
    }
}
