/*
 * Holds the panel settings of one BiologicalProcess: the id of its enclosing element, its own id,
 * and the expand and magnification values, all as strings. expand and magnification start at the
 * defaults 1600 and 100 and keep them unless a setter replaces them. PanelInformationPersister
 * relies on this to produce default entries for processes that have no PanelInformation element.
 * The static getAll delegates to that persister, and main prints every entry read from ./test.xml.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

/**
 * GNetデータモデルクラス。
 * 生物学的過程に関するパネル情報クラス。
 * たとえば、このクラスを利用して、パネルの表示倍率を取得することができる。
 */
public class PanelInformation {
    
    //設定値
    private static final String DEFAULT_EXPAND        = "1600";
    /**
     * These defaults are assigned at field initialisation, so every new instance carries them
     * before any setter runs.
     */
    private static final String DEFAULT_MAGNIFICATION = "100";
    
    //PanelInformationクラスを一意に特定するための情報
    private String                      m_Species_ID = null;
    /**
     * The two ids stay null until set. The persister sets both on every entry it creates, using an
     * empty string when the XML has no id.
     */
    private String                      m_BiologicalProcess_ID = null;

    //利用者から設定される値
    private String                      m_expand = DEFAULT_EXPAND;
    private String                      m_magnification = DEFAULT_MAGNIFICATION;
    
    //Mediator for persistence
    private PanelInformationPersister   m_PanelInformationPersister = new PanelInformationPersister();
    
    /**
     * コンストラクタ
     */
    public PanelInformation() {
    }
    
    /**
     * Species_IDのセッター
     * @param   species_ID              セットする値
     */
    public void setSpecies_ID(String species_ID) {
        m_Species_ID = species_ID;
    }
    
    /**
     * Species_IDのゲッター
     * @return  Species_ID
     */
    public String getSpecies_ID() {
        return m_Species_ID;
    }
    
    /**
     * BiologicalProcess_IDのセッター
     * @param   biologicalProcess_ID    セットする値
     */
    public void setBiologicalProcess_ID(String biologicalProcess_ID) {
        m_BiologicalProcess_ID = biologicalProcess_ID;
    }
    
    /**
     * BiologicalProcess_IDのゲッター
     * @return  BiologicalProcess_ID
     */
    public String getBiologicalProcess_ID() {
        return m_BiologicalProcess_ID;
    }

    /**
     * expandのセッター
     * @param   expand                  セットする値
     */
    public void setExpand(String expand) {
        // No check is made on the value; an empty or non-numeric string replaces the default
        // exactly as given.
        m_expand = expand;
    }

    /**
     * expandのゲッター
     * @return  expand
     */
    public String getExpand() {
        return m_expand;
    }
    
    /**
     * magnificationのセッター
     * @param   magnification           セットする値
     */
    public void setMagnification(String magnification) {
        m_magnification = magnification;
    }
    
    /**
     * magnificationのゲッター
     * @return  magnification
     */
    public String getMagnification() {
        return m_magnification;
    }

    /**
     * XMLファイルの情報からPanelInformationを全て取得し、
     * Vectorに格納して返す
     * @param   xml                     情報取得対象のXMLパス
     * @return  PanelInformationの入ったVector
     */
    public static Vector getAll(String xml) 
            throws InterruptedException, IOException, TransformerException {
        // Returns one entry per BiologicalProcess element in the file, in document order,
        // including default entries for processes that have no PanelInformation child.
        return PanelInformationPersister.getAll(xml);
    }
    
    /**
     * mainメソッド。
     *
     * テスト用。
     */
    public static void main(String [] argv) {
        try {
            //テスト用のメッセージ
            System.out.println("PanelInformation Test getAll(\"./test.xml\")");
            
            //テストしたいXMLファイルパス
            String xmlFilePath = "./test.xml";
            
            //XMLファイルから全て取得
            Vector panelInfoList = PanelInformation.getAll(xmlFilePath);
            
            //Vectorに入っている全てのPanelInformationを表示
            for(int i = 0; i < panelInfoList.size(); i++) {
                // The Vector is untyped, so each element is cast back to PanelInformation here; an
                // element of any other type would throw ClassCastException.
                PanelInformation panelInfo = (PanelInformation)panelInfoList.elementAt(i);
                System.out.println("counter : " + i);
                System.out.println("panelInfo.getSpecies_ID()           : " + panelInfo.getSpecies_ID());
                System.out.println("panelInfo.getBiologicalProcess_ID() : " + panelInfo.getBiologicalProcess_ID());
                System.out.println("panelInfo.getExpand()               : " + panelInfo.getExpand());
                System.out.println("panelInfo.getMagnification()        : " + panelInfo.getMagnification());
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
}
