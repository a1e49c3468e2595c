/*
 * Drives the dialog that edits the list of domains attached to a protein or RNA symbol, and turns
 * the edited rows into domain symbols and their connecting lines. The constructor fills the table
 * from the symbol's current domains and shows the dialog. add and delete read the table back with
 * download, change the row vector vecDomain, and install a renumbered table model. On OK the rows
 * are checked by name; then either every domain is built from scratch (when the symbol had none at
 * opening) or the existing domains are matched by ID and renamed, removed or extended. Afterwards
 * any stored white box holding the symbol and the main panel views are refreshed.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog;

import java.awt.BorderLayout;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JPanel;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator.VBFWDomainCreator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainConnectLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.EquivalenceLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.DividePlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.table.ListOfDomainTableModel;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.StoredVPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModel;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VModelMGR;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VWhitebox;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public class DomainDialogMGR {
	private DomainDialog 	domainDialog;
	/**
	 * Rows of the table, each a three-element Vector of domain ID, display number and name. An ID
	 * of "-1" marks a row added in this dialog that has no domain yet. close sets this to null.
	 */
	private Vector vecDomain;
	/**
	 * Row count kept in step with add and delete; add refuses to go past 10.
	 */
	private int 		selectedDivision;
	/**
	 * Counter for the display number of a newly added row; addLine renumbers all rows by position,
	 * so the shown number is rebuilt anyway.
	 */
	private int		indexNumber;

	public MainPanel		mainPanel;
	public shapeIf		 symbol;
	
	/**
	 * True when the symbol already had domains when the dialog opened; makeDomain uses it to
	 * choose between building all domains and updating the existing ones.
	 */
	private boolean 	edit ;

	
	public DomainDialog getDomainDialog(){
		return domainDialog;
	}
	
	/**
	 * symbol must be set before init runs, because getDomainMember reads it and fills vecDomain
	 * from it.
	 */
	public DomainDialogMGR(MainPanel m, shapeIf player){
		mainPanel 		= m;
		symbol 			= player;
 		domainDialog 	= new DomainDialog(this);
		vecDomain		= new Vector();
		selectedDivision = 0;
		indexNumber		= 0;
		init();
		domainDialog.setVisible(true);
	}
	
	/**
	 * Puts the table back in its scroll pane and the scroll pane in the centre of the content
	 * pane's second child, which must be a JPanel. getDomainMember appends to vecDomain without
	 * clearing it, so the rows are loaded once here.
	 */
	public void init(){
		domainDialog.remove(domainDialog.listOfDomainScroll);
		domainDialog.listOfDomainScroll.getViewport().add(domainDialog.listOfDomainTable,null);
		domainDialog.listOfDomainTable.setModel(new ListOfDomainTableModel(getDomainMember(),domainDialog.listOfDomainTable));
		((JPanel)domainDialog.getContentPane().getComponent(1)).add(domainDialog.listOfDomainScroll,BorderLayout.CENTER);	
	}
	
	/**
	 * Builds one row per existing domain in list order, numbered from 1, and appends the rows to
	 * vecDomain. It then sets selectedDivision, indexNumber and edit from the row count. A symbol
	 * that is neither a ProteinSymbol nor an RNASymbol gives no rows, so edit stays false.
	 */
	protected Object[][] getDomainMember(){
		Vector domains = new Vector();
		if(symbol instanceof ProteinSymbol ){
			domains = ((ProteinSymbol)symbol).getDomain();
		}else if(symbol instanceof RNASymbol){
			domains  = ((RNASymbol)symbol).getDomain();
		}
		Vector data = null;
		for(int i=0; i<domains.size(); i++){
			DomainSymbol domain = (DomainSymbol)domains.get(i);
			data = new Vector();
			data.addElement(domain.getID());
			data.addElement(Integer.toString(i+1));
			data.addElement(domain.getPlayerName());
			vecDomain.addElement(data);
		}
		selectedDivision = vecDomain.size();
		indexNumber = selectedDivision;
		if(selectedDivision > 0){
			edit = true;
		}else{
			edit = false;
		}
		
		int size = vecDomain.size();
		// Each preallocated row is replaced by the three-element array of its row vector, so every
		// row holds ID, number and name.
		Object[][] arrayData = new Object[size][2];
		for(int i=0; i<selectedDivision; i++){
			data = (Vector)vecDomain.elementAt(i);
			arrayData[i] = data.toArray();
		}
		return arrayData;
		
	}
	
	/**
	 * Copies the first selectedDivision rows of vecDomain, keeping ID and name but renumbering the
	 * display column by position. For example, after row 2 of three is deleted, the remaining rows
	 * show 1 and 2. selectedDivision must not exceed vecDomain.size().
	 */
	protected Object[][] addDomainData(){
		Vector data = new Vector();
		for(int i=0; i<selectedDivision; i++){
			Vector da = new Vector();
			Vector old = (Vector)vecDomain.get(i); 
			da.addElement(old.get(0));
			da.addElement(Integer.toString(i+1));
			da.addElement(old.get(2));
			data.addElement(da);
		}
		
		int size = data.size();
		Object[][] arrayData = new Object[size][2];
		for(int i=0; i<selectedDivision; i++){
			Vector da = (Vector)data.elementAt(i);
			arrayData[i] = da.toArray();
		}
		return arrayData;
	}
	
	/**
	 * Same renumbering as addDomainData, used after a row is removed.
	 */
	protected Object[][] delDomainData(){
		Vector data = new Vector();
		for(int i=0; i<selectedDivision; i++){
			Vector da = new Vector();
			Vector old = (Vector)vecDomain.get(i); 
			da.addElement(old.get(0));
			da.addElement(Integer.toString(i+1));
			da.addElement(old.get(2));
			data.addElement(da);
		}
		
		int size = data.size();
		Object[][] arrayData = new Object[size][2];
		for(int i=0; i<selectedDivision; i++){
			Vector da = (Vector)data.elementAt(i);
			arrayData[i] = da.toArray();
		}
		return arrayData;
	}
	
	
	/**
	 * Installs a new table model built by addDomainData, using the same re-seating steps as init.
	 */
	protected void addLine(){
		domainDialog.remove(domainDialog.listOfDomainScroll);
		domainDialog.listOfDomainScroll.getViewport().add(domainDialog.listOfDomainTable,null);
		domainDialog.listOfDomainTable.setModel(new ListOfDomainTableModel(addDomainData(),domainDialog.listOfDomainTable));
		((JPanel)domainDialog.getContentPane().getComponent(1)).add(domainDialog.listOfDomainScroll,BorderLayout.CENTER);
	}
	
	protected void delLine(){
		domainDialog.remove(domainDialog.listOfDomainScroll);
		domainDialog.listOfDomainScroll.getViewport().add(domainDialog.listOfDomainTable,null);
		domainDialog.listOfDomainTable.setModel(new ListOfDomainTableModel(delDomainData(),domainDialog.listOfDomainTable));
		((JPanel)domainDialog.getContentPane().getComponent(1)).add(domainDialog.listOfDomainScroll,BorderLayout.CENTER);
	}
	
	/**
	 * Reads every cell of the current table model into a new vector of row vectors, so values
	 * typed into the table are picked up before vecDomain is changed or used. Column order follows
	 * the model; later code reads column 0 as the ID and column 2 as the name.
	 */
	public Vector download(){
		int length = domainDialog.listOfDomainTable.getModel().getRowCount();
		// 入力された値を配列で返すし、モデルにはテーブルに反映された値が保持されてる。　
		Vector rowList = new Vector(length);
		for(int i = 0; i < length; i++){
			int colLength = domainDialog.listOfDomainTable.getModel().getColumnCount();
			Vector row = new Vector(colLength);
			for(int j = 0; j < colLength; j++){
				Object v = domainDialog.listOfDomainTable.getModel().getValueAt(i,j);
				row.addElement(v);
			}
			rowList.addElement(row);
		}
		return rowList;
	}
	
	/* ＯＫボタン押されたとき*/
	public void ok(){
		
		// An empty table closes the dialog without touching the symbol, so removing every row
		// leaves the existing domains in place.
		vecDomain = download();	
		if(vecDomain == null || vecDomain.size() == 0){
			close();
			return;
		}
		
		// ルール違反のチェック、問題なければドメイン作成
		if(!check()){
			// A rejected name keeps the dialog open with the offending row selected.
			return;
		}
		// A failure while building domains is only printed; the dialog still closes.
		try {
			makeDomain();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		close();
		
	}
	

	
	/**
	 * Drops the row data and hides the dialog; add and ok rebuild vecDomain from the table when
	 * called later.
	 */
	public void close(){
		vecDomain = null;
		domainDialog.setVisible(false);		
	}
	
	/**
	 * Appends a row with ID "-1" and a default name taken from the row count, then rebuilds the
	 * table; with two rows the new name is "domain3". selectedDivision is raised before the
	 * rebuild so that addDomainData also copies the new row.
	 */
	public void add(){
		if(selectedDivision >= 10){
			return;
		}
		selectedDivision++;
		if(vecDomain == null){
			vecDomain = new Vector();
		}
		vecDomain = download();
		Vector addData = new Vector();
		addData.addElement("-1");
		addData.addElement(Integer.toString(++indexNumber));
		addData.addElement("domain"+String.valueOf(Integer.toString(vecDomain.size()+1)));
		vecDomain.addElement(addData);
		addLine();
	
	}
	
	/**
	 * Removes the selected table row; with no selection nothing changes. The table is downloaded
	 * first so that edits in the other rows survive the rebuild.
	 */
	public void delete(){
		int deleteLine = domainDialog.listOfDomainTable.getSelectedRow();
		if(deleteLine < 0){
			return;
		}
		selectedDivision--;
		vecDomain = download();
		vecDomain.removeElementAt(deleteLine);
		delLine();
	}
	
	/**
	 * Checks each row's name in column 2 against AvailableData's allowed player names. It stops at
	 * the first rejected row, selects it and shows an error.
	 */
	public boolean check(){
		AvailableData availableData = new AvailableData(null);
		// すべてのデータに対して、
		// ルールから外れているものはないか！
		for(int i=0; i<vecDomain.size(); i++){
			Vector vec = (Vector)vecDomain.get(i);
			if(!availableData.isAllowedPlayerName((String)vec.get(2))){
				domainDialog.listOfDomainTable.clearSelection();
				domainDialog.listOfDomainTable.addRowSelectionInterval(i, i);
				String msg = "Please input suitable SpecieName.";
				MessageDialog.error(null, msg);
				return false;
			}
		}
	
		return true;
	}

	/**
	 * In the new case the whole divided symbol is registered with VBFWDomainCreator afterwards; in
	 * the update case updateDomains registers each new domain itself. Both paths then refresh a
	 * stored white box and redraw the panels.
	 */
	public void makeDomain() throws Exception{
		if(!edit){/* ドメインを新規に作成*/
			makeDomains();
			VBFWDomainCreator creator =  VBFWDomainCreator.instance();			
			creator.addVBFWDividedSpecie(symbol);
		}else{/* 既存のドメインを更新*/
			updateDomains();
			MainPanel.NC.updateVirtualSymbol();
		}
		// StoredSpecieのドメイン更新
		updateStoredDomain(symbol);
		
		mainPanel.reloadFWE();	
		mainPanel.reloadWhiteBoxWindow();	
		MainPanel.NC.getImagePanel().repaint();
	}
	
	/**
	 * Finds the first white box that stores a player with the symbol's ID and has the network
	 * constructor update it; with no match nothing is updated.
	 */
	private void updateStoredDomain(shapeIf symbol1){
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel		= vmodelMGR.getVModel();
		Vector whiteboxs 	= vmodel.getListOfVWhiteboxes();
		
		boolean isStoredSpecie = false;
		VWhitebox vWhitebox = new VWhitebox();
		I:for(int i=0; i<whiteboxs.size(); i++){
			VWhitebox white = (VWhitebox)whiteboxs.get(i);
			StoredVPlayer p = white.getTableOfStoredVPlayers(symbol1.getID());
			if(p!=null){
				isStoredSpecie 	= true;
				vWhitebox 		= white;
				break I;
			}
		}		
		if(isStoredSpecie){
			MainPanel.NC.updateVWhitebox(symbol1, vWhitebox);
		}
	}
	
	/* 新規に設定*/
	public void makeDomains(){
		
		// Creates one DomainSymbol per row and adds it to the shape controller and to the symbol.
		// Each gets a new ID, the row's name, its row index and a layout point. It then chains the
		// domains: the first gets an EquivalenceLine to the symbol, and each later one gets two
		// DomainConnectLines to the one before it.
		ProteinSymbol protein 	= new ProteinSymbol();
		RNASymbol rna 			= new RNASymbol();
		String domainClass 		= "";
		
		if(symbol instanceof ProteinSymbol ){
			protein = (ProteinSymbol)symbol;
			domainClass = "p_domain";
		}else if(symbol instanceof RNASymbol){
			rna  = (RNASymbol)symbol;
			domainClass = "r_domain";
		}
		int direction;		
		// Chosen from the number of rows, so it must come before the layout points are computed.
		direction = chooseDirection();
		// One layout point per table row, spread from the symbol's centre in the direction
		// chooseDirection picks.
		Vector points = DividePlayer.dividePoint(new Point(symbol.getCX(),symbol.getCY()), vecDomain.size(), direction); 
		for (int i = 0; i < vecDomain.size(); i++) {
			Vector domain = (Vector)vecDomain.get(i);
			DomainSymbol d = new  DomainSymbol(domainClass);
			// The counter is raised before use, so a counter at 4 gives the ID "dm5".
			mainPanel.setBFWDomainID(mainPanel.getBFWDomainID()+1);
			d.setID("dm"+String.valueOf(mainPanel.getBFWDomainID()));
			d.setPlayerName((String)domain.get(2));
			d.setIndex(i);
			java.awt.Point point = (java.awt.Point)points.get(i);
			d.setCY(point.y);
			d.setY(point.y);
			d.setCX(point.x);
			d.setX(point.x);
			MainPanel.NC.getShapeCtrl().add(d);
			if( symbol instanceof ProteinSymbol){
				protein.addDomain(d);
			}	else if( symbol instanceof RNASymbol){
				rna.addDomain(d);			
			}
		}
		Vector domains = new Vector( );
		if(symbol instanceof ProteinSymbol ){
			domains = protein.getDomain();
		}else if(symbol instanceof RNASymbol){
			domains  = rna.getDomain();
		}		
		for (int i = 0; i < vecDomain.size(); i++) {
			// The first domain is tied to the parent symbol: edge point 0 takes the domain's
			// centre and edge point 1 the symbol's centre.
			if(i==0){
				EquivalenceLine l = new  EquivalenceLine(domainClass);
				// Line IDs add the prefix to the domain ID again, so domain "dm5" gets the line ID
				// "dmdm5".
				l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
				EdgePoint ep1 = l.getEdgePoint(0);
				EdgePoint ep2 = l.getEdgePoint(1);				
				ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
				ep2.setConnectID(symbol.getID());				
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
				ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep1.setConnectedNow(true);
				ep2.setConnectedNow(true);
				
				ep1.setX(((DomainSymbol)domains.get(i)).getCX());
				ep1.setY(((DomainSymbol)domains.get(i)).getCY());
				if( symbol instanceof ProteinSymbol){
					ep2.setX(protein.getCX());
					ep2.setY(protein.getCY());
				}	else if( symbol instanceof RNASymbol){
					ep2.setX(rna.getCX());
					ep2.setY(rna.getCY());
				}			
				((DomainSymbol)domains.get(i)).addLine(l);
			}else{
				// Each later domain gets two connect lines to its predecessor that differ only in
				// setLinePosition (true here, false below). Edge point 0 sits on this domain and
				// edge point 1 on the previous one.
				DomainConnectLine l = new  DomainConnectLine(domainClass);
				l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
				EdgePoint ep1 = l.getEdgePoint(0);
				EdgePoint ep2 = l.getEdgePoint(1);				
				ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
				ep2.setConnectID(((DomainSymbol)domains.get(i-1)).getID());	
				ep1.setConnectPlayerName("domain");
				ep2.setConnectPlayerName("domain");
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
				ep1.setConnectedNow(true);
				ep2.setConnectedNow(true);

				ep1.setX(((DomainSymbol)domains.get(i)).getCX());
				ep1.setY(((DomainSymbol)domains.get(i)).getCY());
				ep2.setX(((DomainSymbol)domains.get(i-1)).getCX());
				ep2.setY(((DomainSymbol)domains.get(i-1)).getCY());
				ep1.setDirect(0);
				ep2.setDirect(1);
				ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				l.setLinePosition(true);
				((DomainSymbol)domains.get(i)).addLine(l);
				
				l = new  DomainConnectLine(domainClass);
				l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
				ep1 = l.getEdgePoint(0);
				ep2 = l.getEdgePoint(1);				
				ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
				ep2.setConnectID(((DomainSymbol)domains.get(i-1)).getID());	
				ep1.setConnectPlayerName("domain");
				ep2.setConnectPlayerName("domain");
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
				ep1.setConnectedNow(true);
				ep2.setConnectedNow(true);
				
				ep1.setX(((DomainSymbol)domains.get(i)).getCX());
				ep1.setY(((DomainSymbol)domains.get(i)).getCY());
				ep2.setX(((DomainSymbol)domains.get(i-1)).getCX());
				ep2.setY(((DomainSymbol)domains.get(i-1)).getCY());
				ep1.setDirect(0);
				ep2.setDirect(1);
				ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				l.setLinePosition(false);
				((DomainSymbol)domains.get(i)).addLine(l);
			}
		}
	}
	
	
	/**
	 * Runs delDomains first, which renames matched domains, deletes unmatched ones and leaves in
	 * vecDomain only the rows that matched no domain. Those rows become new domains appended after
	 * the survivors. Layout starts from the centre of the last surviving domain, or from the
	 * symbol's centre when none survive.
	 */
	public void updateDomains() throws Exception{
	
		ProteinSymbol protein 	= new ProteinSymbol();
		RNASymbol rna 			= new RNASymbol();
		String domainClass = "";
		
		if(symbol instanceof ProteinSymbol ){
			protein 	= (ProteinSymbol)symbol;
			domainClass = "p_domain";
		}else if(symbol instanceof RNASymbol){
			rna  = (RNASymbol)symbol;
			domainClass = "r_domain";
		}		

		Vector domains = new Vector();
		if( symbol instanceof ProteinSymbol){
			domains = protein.getDomain();
		}	else if( symbol instanceof RNASymbol){
			domains = rna.getDomain();
		}			
		
		delDomains(domains,domainClass);
				
		Vector points = new Vector();
		int direction;
		if(domains.size()>0){
			// The direction counts only the new rows, since vecDomain now holds just those.
			direction = chooseDirection(domains, vecDomain.size());
			//デバイド位置の基準はドメインの最後のものの場所を利用
			points = DividePlayer.dividePoint(new Point(((DomainSymbol)domains.get(domains.size()-1)).getCX(),((DomainSymbol)domains.get(domains.size()-1)).getCY()), vecDomain.size(), direction); 			
		}else{
			direction = chooseDirection();
			points = DividePlayer.dividePoint(new Point(symbol.getCX(),symbol.getCY()), vecDomain.size(), direction); 			
		}
		
		// Survivors are renumbered 0 to size-1 so that new domains continue at size.
		for(int i=0; i<domains.size();i++ ){
			DomainSymbol domain = (DomainSymbol)domains.get(i);
			domain.setIndex(i);
		}
		
		VBFWDomainCreator creator = VBFWDomainCreator.instance();
		int size = domains.size();
		
		for (int i = 0; i < vecDomain.size(); i++) {
			Vector domain = (Vector)vecDomain.get(i);
			DomainSymbol d = new  DomainSymbol(domainClass);
			mainPanel.setBFWDomainID(mainPanel.getBFWDomainID()+1);
			d.setID("dm"+String.valueOf(mainPanel.getBFWDomainID()));
			d.setPlayerName((String)domain.get(2));
			d.setIndex(size+i);
			java.awt.Point point = (java.awt.Point)points.get(i);
			d.setCY(point.y);
			d.setY(point.y);
			d.setCX(point.x);
			d.setX(point.x);
			MainPanel.NC.getShapeCtrl().add(d);
			domains.add(d);
			// Each new domain is registered with VBFWDomainCreator at its own index.
			creator.addVBFWDomain(d, symbol, d.getIndex());
		}
		
		for (int i = 0; i < vecDomain.size(); i++) {
			// The first new domain links to the symbol only when no domain survived. Otherwise it
			// links to the last survivor; with two survivors, the new domain at index 2 connects
			// to index 1. Unlike makeDomains, these connect lines get no edge coordinates here.
			if(i==0 && size==0){
				EquivalenceLine l = new  EquivalenceLine(domainClass);
				l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
				EdgePoint ep1 = l.getEdgePoint(0);
				EdgePoint ep2 = l.getEdgePoint(1);				
				ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
				ep2.setConnectID(symbol.getID());				
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
				ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep1.setConnectedNow(true);
				ep2.setConnectedNow(true);
				
				ep1.setX(((DomainSymbol)domains.get(i)).getCX());
				ep1.setY(((DomainSymbol)domains.get(i)).getCY());
				if( symbol instanceof ProteinSymbol){
					ep2.setX(protein.getCX());
					ep2.setY(protein.getCY());
				}	else if( symbol instanceof RNASymbol){
					ep2.setX(rna.getCX());
					ep2.setY(rna.getCY());
				}			
				((DomainSymbol)domains.get(size+i)).addLine(l);
			}else{
				DomainConnectLine l = new  DomainConnectLine(domainClass);
				l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(size+i)).getID()));
				EdgePoint ep1 = l.getEdgePoint(0);
				EdgePoint ep2 = l.getEdgePoint(1);				
				ep1.setConnectID(((DomainSymbol)domains.get(size+i)).getID());
				ep2.setConnectID(((DomainSymbol)domains.get(size+i-1)).getID());	
				ep1.setConnectPlayerName("domain");
				ep2.setConnectPlayerName("domain");
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
				ep1.setConnectedNow(true);
				ep2.setConnectedNow(true);
				ep1.setDirect(0);
				ep2.setDirect(1);
				ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				l.setLinePosition(true);
				((DomainSymbol)domains.get(size+i)).addLine(l);
				
				l = new  DomainConnectLine(domainClass);
				l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(size+i)).getID()));
				ep1 = l.getEdgePoint(0);
				ep2 = l.getEdgePoint(1);				
				ep1.setConnectID(((DomainSymbol)domains.get(size+i)).getID());
				ep2.setConnectID(((DomainSymbol)domains.get(size+i-1)).getID());	
				ep1.setConnectPlayerName("domain");
				ep2.setConnectPlayerName("domain");
				ep1.setAnother(ep2);
				ep2.setAnother(ep1);
				ep1.setConnectedNow(true);
				ep2.setConnectedNow(true);
				ep1.setDirect(0);
				ep2.setDirect(1);
				ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
				l.setLinePosition(false);
				((DomainSymbol)domains.get(size+i)).addLine(l);
			}
		}
	}
	
	/**
	 * Matches each existing domain to the first row whose column-0 ID equals its own. A match
	 * copies the row's name onto the domain and removes the row, so each row is used at most once.
	 * Domains with no matching row are removed from the shape list, the domain list and the
	 * virtual symbols, and the lines that pointed at them are cut loose.
	 */
	public void delDomains(Vector domains,String domainClass)throws Exception{
		Vector delList = new Vector();
		int domainSize = domains.size();
		
		for(int i=0; i<domains.size(); i++){
			DomainSymbol dom = (DomainSymbol)domains.get(i);
			boolean flg = false;
			I:for(int k=0; k<vecDomain.size(); k++){
				Vector domain = (Vector)vecDomain.get(k);
				String domainID = (String)domain.get(0);					
				if(dom.getID().equals(domainID)){
					dom.setPlayerName((String)domain.get(2));
					vecDomain.removeElementAt(k);
					flg = true;
					break I;
				}
			}
			if(!flg){
				delList.add(dom);
				MainPanel.NC.getShapeCtrl().getVector().remove(dom);
			}
		}
		for(int i=0;i<delList.size(); i++){
			domains.removeElement((DomainSymbol)delList.get(i));
			MainPanel.NC.removeVirtualSymbol((DomainSymbol)delList.get(i));
			String id = ((DomainSymbol)delList.get(i)).getID();
			/*接続を切る処理 Start**********************************************/
			Vector v = MainPanel.NC.getShapeCtrl().getVector();
			for(int j=0; j<v.size(); j++){
				SymbolIf symbol2 = (SymbolIf)v.get(j);
				// Only virtual association, binding and elimination lines are checked, and only at
				// their pre edge point. Binding symbols are checked through each line they hold,
				// at both ends.
				if(	symbol2 instanceof VirtualAssociationLine ||
						symbol2 instanceof VirtualAssociationChemLine ||
						symbol2 instanceof VirtualBindingLine ||
						symbol2 instanceof VirtualBindingChemLine ||
						symbol2 instanceof VirtualEliminationLine || 
						symbol2 instanceof VirtualEliminationChemLine ){
					LineIf line = (LineIf)symbol2;
					EdgePoint edgePoint =line.getPreEdgePoint();
					if(id.equals(edgePoint.getConnectID())){
						// A detached end moves to its stored second point, which is then set to
						// -1, and it loses its connection ID, player name and status.
						edgePoint.setX(edgePoint.getX2());
						edgePoint.setY(edgePoint.getY2());
						edgePoint.setX2(-1);
						edgePoint.setY2(-1);
						edgePoint.setConnectID("");
						edgePoint.setConnectPlayerName("");
						edgePoint.setStatus(false);
					}
				}
				if(symbol2 instanceof VirtualBindingSymbol || 
					 symbol2 instanceof VirtualBindingChemSymbol){
					optionIf op = (optionIf)symbol2;
					Vector lines = op.getVector();
					for(int k=0; k<lines.size(); k++){
						LineIf li =(LineIf)lines.get(k);
						EdgePoint edgePoint = li.getPreEdgePoint();
						if(id.equals(edgePoint.getConnectID())){
							edgePoint.setX(edgePoint.getX2());
							edgePoint.setY(edgePoint.getY2());
							edgePoint.setX2(-1);
							edgePoint.setY2(-1);
							edgePoint.setConnectID("");
							edgePoint.setConnectPlayerName("");
							edgePoint.setStatus(false);
						}
						edgePoint = li.getAfterEdgePoint();
						if(id.equals(edgePoint.getConnectID())){
							edgePoint.setX(edgePoint.getX2());
							edgePoint.setY(edgePoint.getY2());
							edgePoint.setX2(-1);
							edgePoint.setY2(-1);
							edgePoint.setConnectID("");
							edgePoint.setConnectPlayerName("");
							edgePoint.setStatus(false);
						}
					}
				}
			}
			/*接続を切る処理 End***********************************************/
		}
		
		// If any domain was removed, the lines of every surviving domain are cleared and rebuilt,
		// so the chain has no gap. The first links to the symbol and each later one to its new
		// predecessor.
		if(domainSize != domains.size()){
			for(int i=0; i<domains.size(); i++){
				DomainSymbol dom = (DomainSymbol)domains.get(i);
				if(i==0){
					dom.getLine().removeAllElements();
					EquivalenceLine l = new  EquivalenceLine(domainClass);
					l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
					EdgePoint ep1 = l.getEdgePoint(0);
					EdgePoint ep2 = l.getEdgePoint(1);				
					ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
					ep2.setConnectID(symbol.getID());				
					ep1.setAnother(ep2);
					ep2.setAnother(ep1);
					ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
					ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
					ep1.setConnectedNow(true);
					ep2.setConnectedNow(true);
					dom.addLine(l);
				}else{
					dom.getLine().removeAllElements();
					DomainConnectLine l = new  DomainConnectLine(domainClass);
					l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
					EdgePoint ep1 = l.getEdgePoint(0);
					EdgePoint ep2 = l.getEdgePoint(1);				
					ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
					ep2.setConnectID(((DomainSymbol)domains.get(i-1)).getID());	
					ep1.setConnectPlayerName("domain");
					ep2.setConnectPlayerName("domain");
					ep1.setAnother(ep2);
					ep2.setAnother(ep1);
					ep1.setConnectedNow(true);
					ep2.setConnectedNow(true);
					ep1.setDirect(0);
					ep2.setDirect(1);
					ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
					ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
					l.setLinePosition(true);
					dom.addLine(l);
					
					l = new  DomainConnectLine(domainClass);
					l.setID("dm"+String.valueOf(((DomainSymbol)domains.get(i)).getID()));
					ep1 = l.getEdgePoint(0);
					ep2 = l.getEdgePoint(1);				
					ep1.setConnectID(((DomainSymbol)domains.get(i)).getID());
					ep2.setConnectID(((DomainSymbol)domains.get(i-1)).getID());	
					ep1.setConnectPlayerName("domain");
					ep2.setConnectPlayerName("domain");
					ep1.setAnother(ep2);
					ep2.setAnother(ep1);
					ep1.setConnectedNow(true);
					ep2.setConnectedNow(true);
					ep1.setDirect(0);
					ep2.setDirect(1);
					ep1.setBelongType("dm"+String.valueOf(Integer.toString(i)));
					ep2.setBelongType("dm"+String.valueOf(Integer.toString(i)));
					l.setLinePosition(false);
					dom.addLine(l);
				}
			}			
		}
	}
	
	/**
	 * Returns 1 when stepping left 80 per row from the symbol's centre x reaches 10 or less, and 0
	 * otherwise. For example, cx 200 with three rows gives 120, 40, -40 and returns 1, while cx
	 * 300 gives 220, 140, 60 and returns 0. With no rows it returns 0.
	 */
	public int chooseDirection(){
		int d = 0;
		int cx =  symbol.getCX();
		for(int i=0; i<vecDomain.size();i++){
			cx = cx-80;
			if(cx<=10){
				d = 1;
				return d;
			}
		}
		return d;
	}
	
	/**
	 * Same test, starting from the centre x of the last domain in the list, which must not be
	 * empty.
	 */
	public int chooseDirection( Vector domains, int vecDomainSize){		
		
		int d = 0;
		int cx =  0;
		DomainSymbol domain = (DomainSymbol)domains.get(domains.size()-1);
		cx =  domain.getCX();
		for(int i=0; i<vecDomainSize;i++){
			cx = cx-80;
			if(cx<=10){
				d = 1;
				return d;
			}
		}
		return d;
	}
	
	/**
	 * Reports whether any white box stores a player with the symbol's ID, using the same search as
	 * updateStoredDomain.
	 */
	public boolean isStoredSpecie(){

		boolean isStoredSpecie = false;		
		VModelMGR vmodelMGR = VModelMGR.instance();
		VModel vmodel		= vmodelMGR.getVModel();
		Vector whiteboxs 	= vmodel.getListOfVWhiteboxes();
		I:for(int i=0; i<whiteboxs.size(); i++){
			VWhitebox white = (VWhitebox)whiteboxs.get(i);
			StoredVPlayer p = white.getTableOfStoredVPlayers(symbol.getID());
			if(p!=null){
				isStoredSpecie = true;
				break I;
			}
		}		
		return isStoredSpecie;
	}
	
	/**
	 * Opens the dialog with no panel and no symbol; the symbol matches neither type, so the table
	 * starts empty and edit is false.
	 */
	public static void main(String[] args) {
		new DomainDialogMGR(null,null);
	}

	 public void setFocusLocation(boolean FocusFalg) {
		}
}
