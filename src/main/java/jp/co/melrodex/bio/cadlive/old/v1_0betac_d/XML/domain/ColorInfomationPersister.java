/*
 * Reads player color definitions from an XML file: DomManager loads it, DomainMGR's transformer
 * yields a DOM Document, and every BiologicalProcess element is visited in document order. Within
 * each process, only the first ColorInfomation child is used. Each PlayerColor child of that
 * element becomes one ColorInfomation object with the species ID from the process's parent, the
 * process ID and the no, R, G and B attributes. All objects are appended to a single Vector, which
 * is returned.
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
 * このオブジェクトは、ColorInfomationクラスのXML読込を管理するサービスを提供する。
 *
 * getAll( String xml )で、すべてのデータを取得できる。<br>
 *
 */
public class ColorInfomationPersister
{
  /**
   * ColorInfomationクラスのオブジェクト配列を取得します。<br>
   * ColorInfomationクラスのオブジェクトは生物学的プロセスのIDをキーとして、spcies(システム)の中に入っています。<br>
   * このクラスでは、生物学的プロセスのIDを取得して、その中のColorInfomationクラス（ColorInfomation要素）を解析してオブジェクトに格納します。<br>
   * 各生物学的プロセスでは、最初のColorInfomation要素のみを解析します。<br>
   * @param xml XMLのフルパス
   * @return ColorInfomationクラスのオブジェクト配列 Vector
   * @exception InterruptedException PipedInputStreamException
   * @exception IOException ファイルの入出力に関する例外処理
   * @exception TransformerException DOM変換例外
   */
  public static Vector getAll( String xml )
    throws InterruptedException, IOException, TransformerException
  {

    // These IDs are reset to empty strings for each process, so a missing "id" attribute leaves
    // the ID an empty string.
    String     m_Species_ID            = new String();
    String     m_BiologicalProcess_ID  = new String();

    DomManager domMGR = new DomManager( xml );

    DOMResult domResult = domMGR.read( DomainMGR.getTransformer( domMGR )  );
    Document doc = ( Document )domResult.getNode();
    // Matches BiologicalProcess elements at any depth, in document order.
    NodeList found = doc.getElementsByTagName( "BiologicalProcess" );
    Node               node       = null;
    Node               childnode  = null;
    Node               childnode2 = null;
    Node               parent     = null;
    NamedNodeMap       nnm        = null;

    Vector v_CI = new Vector();

    for (int i = 0; i < found.getLength(); i++)
    {

      node   = found.item( i );
      m_Species_ID           = new String();
      m_BiologicalProcess_ID = new String();
      // The process must have an element parent, because the document node's getAttributes returns
      // null.
      parent = node.getParentNode();
      nnm    = parent.getAttributes();

      int len          = nnm.getLength();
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

        childnode  = node.getFirstChild();
      // The loop skips children other than ColorInfomation via continue and exits via break after
      // handling the first ColorInfomation. If there is none, childnode reaches null and the
      // process adds nothing. For example, children [Reaction, ColorInfomation(P1, P2),
      // ColorInfomation(P3)] give objects for P1 and P2 only.
      while(childnode!=null){
        if(childnode.getNodeName().equals("ColorInfomation")){
          childnode2 = childnode.getFirstChild();
          while( childnode2 != null )
          {
            // Only PlayerColor children produce objects; other children of ColorInfomation,
            // including text nodes, are skipped.
            if( childnode2.getNodeName().equals( "PlayerColor" )){
              ColorInfomation ci = new ColorInfomation();

              ci.setSpecies_ID(m_Species_ID);
              ci.setBiologicalProcess_ID(m_BiologicalProcess_ID);

              nnm = childnode2.getAttributes();

              len = nnm.getLength();
              // Attributes are matched by exact, case-sensitive name, and values are stored
              // unparsed; an absent one leaves its field null.
              for( int h = 0; h < len; h++ )
              {
                if( nnm.item( h ).getNodeName().equals( "no" ))
                {
                  ci.setPlayerColor_no( nnm.item( h ).getNodeValue() );
                }
                else if( nnm.item( h ).getNodeName().equals( "R" ))
                {
                  ci.setPlayerColor_R( nnm.item( h ).getNodeValue() );
                }
                else if( nnm.item( h ).getNodeName().equals( "G" ))
                {
                  ci.setPlayerColor_G( nnm.item( h ).getNodeValue() );
                }
                else if( nnm.item( h ).getNodeName().equals( "B" ))
                {
                  ci.setPlayerColor_B( nnm.item( h ).getNodeValue() );
                }
              }

              v_CI.addElement( ci );
            }
            childnode2 = childnode2.getNextSibling();
          } //最後のループの終了
        }
        else
        {
          childnode = childnode.getNextSibling();
          continue;
        }

        // Reached only after a ColorInfomation element has been handled, so later ColorInfomation
        // siblings are never read.
        break;
      }

    }

    return v_CI;
  }
 /**
 * ColorInfomationクラス用のテストメソッド
 */
  public void main( String[] args ){

    // Prints a fixed greeting, then the first argument; with an empty args array, the second print
    // throws ArrayIndexOutOfBoundsException.
    System.out.println("Hello!World!");
    System.out.println(args[0]);
  }


}
