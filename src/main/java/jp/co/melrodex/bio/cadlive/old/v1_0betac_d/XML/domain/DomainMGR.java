/*
 * Holds twelve Vector lists of domain objects read from one XML file, and supplies the Transformer
 * settings that the persisters use to parse that file. load resets every list through init, then
 * fills each list from the matching class's static getAll in a fixed order. The lists are plain
 * fields, and the getters return the stored Vector itself, so callers work on the same instance
 * the manager holds. getTransformer is static and is called by LineStatusPersister and
 * PanelInformationPersister before they read the document. main runs load on a path and prints the
 * size of each list.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.util.xml.DomManager;

/*
    ドメイン固有のクラスを操作するためのクラス
    Domain specific classes to manipulate.
*/
public class DomainMGR{
    
    /**
     * Every list is null until init, load or its setter runs, so a getter called before load
     * returns null.
     */
    private Vector speciesList = null;
    private Vector biologicalProcessList = null;
    private Vector cellularLayoutList = null;
    private Vector colorInformationList = null;
    private Vector reactionList = null;
    private Vector playerList = null;
    private Vector regulatorList = null;
    private Vector chemicalEquationList = null;
    private Vector referenceList = null;
    private Vector reactionEquationList = null;
    private Vector lineStatusList = null;
    private Vector panelInformationList = null;
    
    /**
     * Gives every list a fresh empty Vector. load calls this first, so if one getAll throws
     * partway, the lists already replaced keep their new contents, the later ones stay empty
     * rather than null, and any earlier contents are lost.
     */
    protected void init(){
        setSpeciesList(new Vector());
        setBiologicalProcessList(new Vector());
        setCellularLayoutList(new Vector());
        setColorInformationList(new Vector());
        setReactionList(new Vector());
        setPlayerList(new Vector());
        setRegulatorList(new Vector());
        setChemicalEquationList(new Vector());
        setReferenceList(new Vector());
        setReactionEquationList(new Vector());
        setLineStatusList(new Vector());
        setPanelInformationList(new Vector());
    }
    
    public void setSpeciesList(Vector speciesList){
        this.speciesList = speciesList;
    }
    public Vector getSpeciesList(){
        return this.speciesList;
    }
    
    public void setBiologicalProcessList(Vector biologicalProcessList){
        this.biologicalProcessList = biologicalProcessList;
    }
    public Vector getBiologicalProcessList(){
        return this.biologicalProcessList;
    }
    
    public void setCellularLayoutList(Vector cellularLayoutList){
        this.cellularLayoutList = cellularLayoutList;
    }
    public Vector getCellularLayoutList(){
        return this.cellularLayoutList;
    }
    
    public void setColorInformationList(Vector colorInformationList){
        this.colorInformationList = colorInformationList;
    }
    public Vector getColorInformationList(){
        return this.colorInformationList;
    }
    
    public void setReactionList(Vector reactionList){
        this.reactionList = reactionList;
    }
    public Vector getReactionList(){
        return this.reactionList;
    }
    
    public void setPlayerList(Vector playerList){
        this.playerList = playerList;
    }
    public Vector getPlayerList(){
        return this.playerList;
    }
    
    public void setRegulatorList(Vector regulatorList){
        this.regulatorList = regulatorList;
    }
    public Vector getRegulatorList(){
        return this.regulatorList;
    }
    
    public void setChemicalEquationList(Vector chemicalEquationList){
        this.chemicalEquationList = chemicalEquationList;
    }
    public Vector getChemicalEquationList(){
        return this.chemicalEquationList;
    }
    
    public void setReferenceList(Vector referenceList){
        this.referenceList = referenceList;
    }
    public Vector getReferenceList(){
        return this.referenceList;
    }
    
    public void setReactionEquationList(Vector reactionEquationList){
        this.reactionEquationList = reactionEquationList;
    }
    public Vector getReactionEquationList(){
        return this.reactionEquationList;
    }
    
    public void setLineStatusList(Vector lineStatusList){
        this.lineStatusList = lineStatusList;
    }
    public Vector getLineStatusList(){
        return this.lineStatusList;
    }
    
    public void setPanelInformationList(Vector panelInformationList){
        this.panelInformationList = panelInformationList;
    }
    public Vector getPanelInformationList(){
        return this.panelInformationList;
    }
    
    /**
     * ドメイン固有のオブジェクトの一括取得
     * @param xml 対象となるXMLファイルパス
     * @exception java.lang.InterruptedException
     */
    public void load(String xml)
        throws InterruptedException, IOException, TransformerException{
        // Each getAll below gets the same path; LineStatus and PanelInformation each build their
        // own DomManager from it, so the file is read again for each of those calls.
        init();
        setSpeciesList(Species.getAll(xml));
        setBiologicalProcessList(BiologicalProcess.getAll(xml));
        setCellularLayoutList(CellularLayout.getAll(xml));
        setColorInformationList(ColorInfomation.getAll(xml));
        setReactionList(Reaction.getAll(xml));
        setPlayerList(Player.getAll(xml));
        setRegulatorList(Regulator.getAll(xml));
        setChemicalEquationList(ChemicalEquation.getAll(xml));
        setReferenceList(Reference.getAll(xml));
        setReactionEquationList(ReactionEquation.getAll(xml));
        setLineStatusList(LineStatus.getAll(xml));
        setPanelInformationList(PanelInformation.getAll(xml));
    }

    /**
     * トランスフォーマの取得
     * @return javax.xml.transform.Transformer
     * @exception java.io.IOException 入出力異常。ファイルの読み込みに失敗した場合に通知。
     * @exception javax.xml.transform.TransformerException XMLファイルの構文に問題がある場合に通知。
     */
    public static Transformer getTransformer(DomManager dom)
        throws IOException, TransformerException{
        // Takes the Transformer that dom supplies and sets its output properties: XML method, SJIS
        // encoding, standalone no, indentation on, and the public doctype identifier GNetBuilder.
        // The settings are made on the object dom.getTransformer returned, and that same object is
        // handed back.
        Transformer transformer = dom.getTransformer();
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        transformer.setOutputProperty(OutputKeys.ENCODING, "SJIS");
        transformer.setOutputProperty(OutputKeys.STANDALONE, "no");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "GNetBuilder");
        return transformer;
    }
    
    
    /**
     * mainメソッド
     */
    public static void main(String[] args) {
        try{
            // Defaults to ./test.xml; a first argument, when given, replaces it, and any further
            // arguments are ignored.
            String xml = "./test.xml";
            
            if(args.length >= 1) xml = args[0];
            DomainMGR mgr = new DomainMGR();
            mgr.load(xml);
            // Prints one count per list, in the same order load fills them.
            System.out.println(mgr.getSpeciesList().size());
            System.out.println(mgr.getBiologicalProcessList().size());
            System.out.println(mgr.getCellularLayoutList().size());
            System.out.println(mgr.getColorInformationList().size());
            System.out.println(mgr.getReactionList().size());
            System.out.println(mgr.getPlayerList().size());
            System.out.println(mgr.getRegulatorList().size());
            System.out.println(mgr.getChemicalEquationList().size());
            System.out.println(mgr.getReferenceList().size());
            System.out.println(mgr.getReactionEquationList().size());
            System.out.println(mgr.getLineStatusList().size());
            System.out.println(mgr.getPanelInformationList().size());
        }catch(Exception ex){
            // Any exception from load, including I/O or transform errors, is only printed, so no
            // counts are printed after a failed load.
            ex.printStackTrace();
        }
    }
}
