/*
 * Reads cellular layout records from an XML file: DomManager loads the file, the transformer from
 * DomainMGR turns it into a DOM Document, and getAll walks every BiologicalProcess element in
 * document order. For each CellularLayout element directly under a process, it builds one
 * CellularLayout object and appends it to a Vector. Each object carries the species ID from the
 * process's parent, the process ID, the text of the element's first child and any recognised
 * attributes. getCellularLayout fills a caller-supplied Vector the same way from the children of a
 * given node and also descends into each CellularLayout element it finds; getAll does not call it.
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
 * このオブジェクトは、細胞レイアウトクラスのXML読込を管理するサービスを提供する。
 *
 */
public class CellularLayoutPersister
{
  /**
   * 細胞レイアウトクラスのオブジェクト配列を取得します。<br>
   * @param xml XMLファイルのフルパス
   * @return 細胞レイアウトクラスのオブジェクト配列 Vector
   * @exception InterruptedException PipedInputStreamException
   * @exception IOException ファイルの入出力に関する例外処理
   * @exception TransformerException DOM変換例外
   */
  public static Vector getAll(String xml )
    throws InterruptedException, IOException, TransformerException
  {

    // These IDs live outside the loop and are reset to empty strings for each BiologicalProcess,
    // so when a BiologicalProcess or its parent has no "id" attribute, the ID stays an empty
    // string.
    String s_Species_ID            = new String();
    String s_BiologicalProcess_ID  = new String();

    DomManager domMGR = new DomManager( xml );

    // read applies the transformer and returns a DOMResult; its node is cast to Document, which
    // throws ClassCastException if the result holds some other kind of node.
    DOMResult domResult = domMGR.read( DomainMGR.getTransformer( domMGR )  );
    Document doc     = (Document) domResult.getNode();
    // getElementsByTagName searches the whole tree, so BiologicalProcess elements at any depth are
    // returned, in document order.
    NodeList found   = doc.getElementsByTagName( "BiologicalProcess" );

    Vector v_CL = new Vector();

      NamedNodeMap nnm  = null;
      Node         node = null;
      Node               childnode  = null;
      Node         parent = null;
      for(int i = 0; i < found.getLength(); i++)
      {
        node   =found.item( i );
        s_Species_ID           = new String();
        s_BiologicalProcess_ID = new String();
        // The species ID is read from whatever element directly encloses the process, so the
        // process must have an element parent: the document node's getAttributes returns null.
        parent = node.getParentNode();
          nnm  = parent.getAttributes();
          int len = nnm.getLength();

          // Attribute names are compared exactly and case-sensitively; an element cannot repeat an
          // attribute name, so at most one match sets the ID.
          for( int j = 0; j < len; j++ )
          {
            if( nnm.item( j ).getNodeName().equals( "id" ))
            {
              s_Species_ID = nnm.item( j ).getNodeValue();
            }
          }
          nnm = node.getAttributes();
           len = nnm.getLength();

          for( int j = 0; j < len; j++ )
          {
            if( nnm.item( j ).getNodeName().equals( "id" ))
            {
              s_BiologicalProcess_ID = nnm.item( j ).getNodeValue();
            }
          }

          // Only direct children are examined, so a CellularLayout nested inside another element
          // under the process is not collected here.
          childnode  = node.getFirstChild();
          while(childnode != null){
            if(childnode.getNodeName().equals("CellularLayout")){
                CellularLayout cl = new CellularLayout();
                // The first child supplies the layout value, so each CellularLayout must have
                // content. An empty element gives a null child, and the getNodeValue call below
                // then throws NullPointerException. A first child that is an element yields a null
                // value.
                Node         childnode2 = childnode.getFirstChild();
              cl.setSpecies_ID(s_Species_ID);
              cl.setBiologicalProcess_ID(s_BiologicalProcess_ID);
              cl.setCellularLayout(childnode2.getNodeValue());
              nnm = childnode.getAttributes();

              len = nnm.getLength();
              // Each recognised attribute name maps to one setter, and its value is stored as the
              // raw string. Unrecognised attributes are ignored, and a missing one leaves its
              // setter uncalled. For example, cx="10" cy="20" sets only the cx and cy values, both
              // as strings.
              for( int h = 0; h < len; h++ )
              {
                if( nnm.item( h ).getNodeName().equals( "id" ))
                {
                  cl.setCellularLayout_id( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "no" ))
                {
                  cl.setCellularLayout_no( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "cat" ))
                {
                  cl.setCellularLayout_cat( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "cx" ))
                {
                  cl.setCellularLayout_cx( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "cy" ))
                {
                  cl.setCellularLayout_cy( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "l" ))
                {
                  cl.setCellularLayout_l( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "h" ))
                {
                  cl.setCellularLayout_h( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "w" ))
                {
                  cl.setCellularLayout_w( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "R" ))
                {
                  cl.setCellularLayout_R( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "G" ))
                {
                  cl.setCellularLayout_G( nnm.item( h ).getNodeValue() );
                }else if( nnm.item( h ).getNodeName().equals( "B" ))
                {
                  cl.setCellularLayout_B( nnm.item( h ).getNodeValue() );
                }
              }
              // Objects are appended process by process in document order, so the Vector's order
              // follows the file.
              v_CL.addElement(cl);
            }
            childnode = childnode.getNextSibling();
          } //子ノードループの終了　
      } // 最初のループの終了

      return v_CL;
  }


  /**
   * 生物レイアウトクラスのオブジェクトの子ノードを使用して、細胞レイアウトクラスのオブジェクトの値をセットします。<br>
   * ここでセットされたオブジェクトの値をVectorに格納します。<br>
   * @param c_node 細胞レイアウトのノード
   * @param s_Species_ID システムID
   * @param s_BiologicalProcess_ID 生物学的プロセスID
   * @param v_CL 細胞レイアウトクラスのオブジェクト格納用Vector
   * @param i_count カウンタ
   * @exception InterruptedException PipedInputStreamException
   * @exception IOException ファイルの入出力に関する例外処理
   * @exception TransformerException DOM変換例外
   */
  public static void getCellularLayout ( Node c_node, String s_Species_ID, String s_BiologicalProcess_ID, Vector v_CL, int i_count )
    throws InterruptedException, IOException, TransformerException
  {

    Node               childnode  = null;
    Node               childnode2 = null;
    NamedNodeMap       nnm        = null;

    // Scans the direct children of c_node and builds each CellularLayout child exactly as getAll
    // does, using the IDs passed in rather than reading them from the tree.
    childnode  = c_node.getFirstChild();

    while(childnode != null){
      if(childnode.getNodeName().equals("CellularLayout")){
        CellularLayout cl = new CellularLayout();
        childnode2 = childnode.getFirstChild();
        cl.setSpecies_ID(s_Species_ID);
        cl.setBiologicalProcess_ID(s_BiologicalProcess_ID);

        // i_count is a local copy of the argument. The increment is passed down to the recursive
        // call but never reaches the caller, and nothing else reads it.
        i_count = i_count + 1;
        // As in getAll, an empty CellularLayout element makes this call throw
        // NullPointerException.
        cl.setCellularLayout(childnode2.getNodeValue());
        nnm = childnode.getAttributes();

        int len = nnm.getLength();
        for( int h = 0; h < len; h++ )
        {
          if( nnm.item( h ).getNodeName().equals( "id" ))
          {
            cl.setCellularLayout_id( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "no" ))
          {
            cl.setCellularLayout_no( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "cat" ))
          {
            cl.setCellularLayout_cat( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "cx" ))
          {
            cl.setCellularLayout_cx( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "cy" ))
          {
            cl.setCellularLayout_cy( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "l" ))
          {
            cl.setCellularLayout_l( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "h" ))
          {
            cl.setCellularLayout_h( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "w" ))
          {
            cl.setCellularLayout_w( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "R" ))
          {
            cl.setCellularLayout_R( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "G" ))
          {
            cl.setCellularLayout_G( nnm.item( h ).getNodeValue() );
          }else if( nnm.item( h ).getNodeName().equals( "B" ))
          {
            cl.setCellularLayout_B( nnm.item( h ).getNodeValue() );
          }
        }
        v_CL.addElement( cl );
        // Recursing into the element just added collects CellularLayout elements nested inside it,
        // placed right after their parent. For example, children A (containing B) and C yield A,
        // B, C in v_CL.
        getCellularLayout( childnode, s_Species_ID, s_BiologicalProcess_ID, v_CL, i_count);
      }
      childnode = childnode.getNextSibling();
    } //最後のループの終了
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
