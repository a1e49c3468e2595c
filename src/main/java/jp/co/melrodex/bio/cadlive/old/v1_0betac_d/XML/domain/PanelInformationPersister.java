/*
 * Reads an XML file into a DOM and produces exactly one PanelInformation for each
 * BiologicalProcess element, in document order. For each process it takes the id of the enclosing
 * element and of the process itself. It then looks among the direct children for the first
 * PanelInformation element and copies its expand and magnification attributes; when there is none,
 * it adds an object holding only the defaults. As a result, index i of the returned Vector belongs
 * to the i-th BiologicalProcess element.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * PanelInformationクラスの永続化に関するクラス。
 */
public class PanelInformationPersister {
    
    //ドキュメントのタグ名
    private static final String SPECIES                     = "Species";
    /**
     * Both id constants are the attribute name id; one is used for the enclosing element and the
     * other for the BiologicalProcess.
     */
    private static final String SPECIES_ID                  = "id";
    private static final String BIOLOGICAL_PROCESS          = "BiologicalProcess";
    private static final String BIOLOGICAL_PROCESS_ID       = "id";
    private static final String PANEL_INFORMATION           = "PanelInformation";
    private static final String EXPAND                      = "expand";
    private static final String MAGNIFICATION               = "magnification";
    
    /**
     * コンストラクタ。
     */
    public PanelInformationPersister() {
    }

    /**
     * 全PanelInformationタグから各PanelInformationクラスを取得し、
     * Vectorに格納して返す
     * @param   xml                     情報取得対象のXMLパス
     * @return  PanelInformationの入ったVector
     */
	public static Vector getAll(String xml) 
			throws InterruptedException, IOException, TransformerException {
      //情報を格納する変数宣言
      String     speciesID = "";
      // Like speciesID, this is reset for each BiologicalProcess element. An element without
      // an id gets an empty string.
      String     biologicalProcessID = "";
              
      //DomManager initialize & document acquisition
      DomManager domMGR = new DomManager(xml);
      // Parses with the transformer configured by DomainMGR.getTransformer; the Document is the
      // node of the returned DOMResult.
      DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));
      Document doc = (Document)domResult.getNode();

      //Get all BiologicalProcessNodes
      //情報は今のところBiologicalProcess内にあるためBiologicalProcessのみを対象とする
      NodeList found = doc.getElementsByTagName(BIOLOGICAL_PROCESS);
      Vector v_PI = new Vector();
      for(int i = 0; i < found.getLength(); i++) {
          //Species_IDだけを取得
          Node node = found.item(i);
          speciesID = "";
          biologicalProcessID = "";
          Node parent = node.getParentNode();
          NamedNodeMap namedNodeMap = parent.getAttributes();
          int len = namedNodeMap.getLength();
          for(int j = 0; j < len; j++) {
              if(namedNodeMap.item(j).getNodeName().equals(SPECIES_ID)){
                  speciesID = namedNodeMap.item(j).getNodeValue();
                  // Stops at the first attribute named id; if the element has none, the id stays
                  // an empty string.
                  break;
              }
          }
              
          //BiologicalProcess_IDを取得
          namedNodeMap = node.getAttributes();
          len = namedNodeMap.getLength();
          for(int j = 0; j < len; j++) {
              if(namedNodeMap.item(j).getNodeName().equals(BIOLOGICAL_PROCESS_ID)) {
                  biologicalProcessID = namedNodeMap.item(j).getNodeValue();
                  break;
              }
          }

          //要素の取得
          boolean     wasPanelInfoFound = false;              //PanelInformationを取得したかどうかフラグ
          // The flag records whether the loop below added an entry for this process, so that the
          // default branch after it adds one only when needed and each process gets exactly one
          // entry.
          Node        childnode = node.getFirstChild();       //ノードのトラバースに使用
          while(childnode != null){
              //先にPanelInformationノードが存在するかチェック
              //存在しない場合はデフォルト値のPanelInformationだけはリストに保存しておく
              //これをしないとVectorのサイズが合わなくなる
              //（いかなる場合もBiologicalProcessの数と、PanelInformationの数は等しいと仮定する。）
              if(!childnode.getNodeName().equals(PANEL_INFORMATION)) {
                  // Siblings that are not PanelInformation, including text nodes, are skipped.
                  childnode = childnode.getNextSibling();
                  continue;
              }
              
              //以下、PanelInformationが存在するため情報を取得
              
              //PanelInformationが一つ以上存在するため取得フラグをオン
              wasPanelInfoFound = true;
              
              //情報を保存する変数
              PanelInformation panelInfo = new PanelInformation();
              // Only the first PanelInformation child is used. The loop breaks after adding it, so
              // a second one under the same process is never read and cannot add a second entry.
              panelInfo.setSpecies_ID(speciesID);
              panelInfo.setBiologicalProcess_ID(biologicalProcessID);

              //各値を取得
              namedNodeMap = childnode.getAttributes();
              len = namedNodeMap.getLength();
                  
              // Attributes other than expand and magnification are ignored. expand is replaced
              // only when StringTool.parseString of its value has non-zero length; otherwise the
              // default 1600 stays. magnification is copied even when empty, so magnification=""
              // gives an empty string rather than 100.
              for(int h = 0; h < len; h++) {
                  if(namedNodeMap.item(h).getNodeName().equals(EXPAND)) {
                      //expand（空の場合はデフォルト値1600のまま）
                      if(StringTool.parseString(namedNodeMap.item(h).getNodeValue()).length() != 0) {
                          panelInfo.setExpand(namedNodeMap.item(h).getNodeValue());
                      }
                  } else if(namedNodeMap.item(h).getNodeName().equals(MAGNIFICATION)) {
                      //magnification（デフォルト値100）
                      panelInfo.setMagnification(namedNodeMap.item(h).getNodeValue());
                  }
              }
              
              //取得されたPanelInformationを追加
              v_PI.addElement(panelInfo);
              
              //一つのBiologicalProcessノードにPanelInformationは一つしかないため、抜ける
              break;
          }
              
          //PanelInformationが存在しない場合
          if(!wasPanelInfoFound) {
              //デフォルト値のPanelInformationを追加してBiologicalProcessノードの数とリストの大きさを合わせる
              PanelInformation panelInfo = new PanelInformation();

              // The default entry still carries both ids, so it can be matched to its process like
              // a parsed one; its expand and magnification stay 1600 and 100.
              panelInfo.setSpecies_ID(speciesID);
              panelInfo.setBiologicalProcess_ID(biologicalProcessID);
              
              //リストに追加
              v_PI.addElement(panelInfo);
          }
      }
      // For example, three BiologicalProcess elements where only the second lacks PanelInformation
      // give three entries, and the second holds 1600 and 100.
      return v_PI;
	}
}
