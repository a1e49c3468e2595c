/*
 * Reads chemical equations from an XML file. DomManager loads it, DomainMGR's transformer converts
 * it into a DOM Document, and each BiologicalProcess element is walked in document order. Under
 * each process it visits direct Reaction children, and under each Reaction its direct
 * ChemicalEquation children, creating one ChemicalEquation object per ChemicalEquation element.
 * Each object gets the species ID from the process's parent element, the process ID, the current
 * reaction ID, the text of the element's first child and its "attribute" value, and is appended to
 * the returned Vector.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * このオブジェクトは、化学反応式のXML読込を管理するサービスを提供する。
 *
 *
 */
public class ChemicalEquationPersister
{
  /**
   * 化学反応式クラスのオブジェクト配列を取得します。<br>
   * @param xml XMLファイルのフルパス
   * @return 化学反応式クラスのオブジェクト配列 Vector
   * @exception InterruptedException PipedInputStreamException
   * @exception IOException ファイルの入出力に関する例外処理
   * @exception TransformerException DOM変換例外
   */
  public static Vector getAll( String xml )
    throws InterruptedException, IOException, TransformerException
  {

    // The species and process IDs are reset for each process; the Reaction ID persists across loop
    // iterations. A Reaction without an "id" reuses the previous Reaction's ID, even one from an
    // earlier process.
    String m_Species_ID               = new String();
    String m_BiologicalProcess_ID     = new String();
    String m_Reaction_id              = new String();

    DomManager domMGR = new DomManager( xml );

    DOMResult domResult = domMGR.read( DomainMGR.getTransformer( domMGR )  );
    Document doc = ( Document )domResult.getNode();
    // Matches BiologicalProcess elements at any depth, in document order.
    NodeList found = doc.getElementsByTagName( "BiologicalProcess" );

    Vector v_CE = new Vector();

      NamedNodeMap nnm  = null;
      Node         node = null;


      Node         parent = null;
      for(int i = 0; i < found.getLength(); i++)
      {

          node   =found.item( i );
          m_Species_ID           = new String();
          m_BiologicalProcess_ID = new String();
          // The species ID comes from the enclosing element, so the process must have an element
          // parent; the document node's getAttributes returns null.
          parent = node.getParentNode();
          nnm  = parent.getAttributes();
          int len = nnm.getLength();

        for( int j = 0; j < len; j++ )
        {
          if( nnm.item( j ).getNodeName().equals( "id" ))
          {
            m_Species_ID = nnm.item( j ).getNodeValue();
          }
        }
        nnm = node.getAttributes();
        len = nnm.getLength();

        for( int j = 0; j < len; j++ )
        {
          if( nnm.item( j ).getNodeName().equals( "id" ))
          {
            m_BiologicalProcess_ID = nnm.item( j ).getNodeValue();
          }
        }

        Node               childnode  = node.getFirstChild();
        while(childnode != null){
          // Only direct Reaction children of the process are visited; Reactions deeper in the tree
          // are skipped.
          if(childnode.getNodeName().equals("Reaction")){
            nnm = childnode.getAttributes();
            len = nnm.getLength();
            for( int h = 0; h < len; h++ )
            {
              if( nnm.item( h ).getNodeName().equals( "id" ))
              {
                m_Reaction_id = nnm.item( h ).getNodeValue();
              }
            }

              // Every ChemicalEquation child of a Reaction becomes its own object sharing that
              // Reaction's ID. For example, a Reaction id="r1" with two equations yields two
              // objects, both with Reaction_id r1.
              Node               childnode2 = childnode.getFirstChild();
              while(childnode2 != null){
                if(childnode2.getNodeName().equals("ChemicalEquation")){
                  ChemicalEquation ce = new ChemicalEquation();
                  ce.setSpecies_ID(m_Species_ID);
                  ce.setBiologicalProcess_ID(m_BiologicalProcess_ID);
                  ce.setReaction_id(m_Reaction_id);

                  Node       childnode3 = childnode2.getFirstChild();
                  // An empty ChemicalEquation element still produces an object, with equation and
                  // attribute both set to empty strings. A non-empty one lacking an "attribute"
                  // attribute keeps the attribute null.
                  if(childnode3!=null){
                  // If the first child is an element rather than text, getNodeValue returns null
                  // and the equation is stored as null.
                  ce.setChemicalEquation(childnode3.getNodeValue());
                    nnm = childnode2.getAttributes();
                    len = nnm.getLength();
                      for( int h = 0; h < len; h++ )
                      {
                        if( nnm.item( h ).getNodeName().equals( "attribute" ))
                        {
                          ce.setChemicalEquation_attribute( nnm.item( h ).getNodeValue() );
                        }
                      }
                  }else{
                    ce.setChemicalEquation("");
                    ce.setChemicalEquation_attribute("");
                  }
                  // Objects are appended in document order: process, then Reaction, then equation.
                  v_CE.addElement( ce );
                }
                childnode2 = childnode2.getNextSibling();
              }
          }
          childnode = childnode.getNextSibling();
        } //最後のループの終了

      }// 最初のループの終了

      return v_CE;
  }


  /**
   * テスト用メソッド<br>
   */
  public void main( String[] args ){

    // Prints a fixed greeting, then the first argument; with an empty args array, the second print
    // throws ArrayIndexOutOfBoundsException.
    System.out.println("Hello!World!");
    System.out.println(args[0]);

  }


}
