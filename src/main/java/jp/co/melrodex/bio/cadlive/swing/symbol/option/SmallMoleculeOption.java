/*
 * Hangs a pair of small-molecule squares (reactant and product) on a reaction symbol and keeps
 * them placed beside it. When built on a reaction, it records the reaction's first two edge points
 * and then centres itself on a segment of the reaction, putting the squares on either side and
 * shifting them vertically with setDuplicatePosition. A concentration symbol is placed from its
 * own center and size instead. Hit testing and popups delegate to whichever square contains the
 * point, and drawing paints the two squares.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.util.dialog.SmallMoleculeDialog;

public class SmallMoleculeOption extends shapeIf{
	
/*
-------------------------

	大文字の定義
	
-------------------------*/
	
	//--------- root
	private SmallMoleculeDialog smallMoleculeDialog = null;
	/**
	 * Created in the no-argument constructor, which every other constructor calls, with
	 * positioning 0 for the reactant and 1 for the product.
	 */
	private SmallMoleculeSquare preSquare;
	private SmallMoleculeSquare afterSquare;
	private ReactionIf	attachmentReaction;
	
	/**
	 * Vertical step in pixels, multiplied by the reaction's duplicate count in
	 * setDuplicatePosition.
	 */
	private int DEFAULT_DISTANCE = 20;
	
	//--------- Reaction
	private Point attachmentReactionPrePoint = new Point();
	/**
	 * Copies of the reaction's edge points 0 and 1; the Point constructor replaces these objects
	 * with the caller's points instead.
	 */
	private Point attachmentReactionAfterPoint = new Point();
	
	//--------- OPTION
	public static final String TYPE = "9";
	
	public void setSymbolColor(){}

	public SmallMoleculeDialog getSmallMoleculeDialog(){
		return smallMoleculeDialog;
	}
	
	public ReactionIf getAttachmentReaction(){
		return attachmentReaction;
	}
	
	public SmallMoleculeSquare getPreSmallMoleculeSquare(){ return preSquare; }
	
	public SmallMoleculeSquare getAfterSmallMoleculeSquare(){ return afterSquare; }
	
	public void setSmallMoleculeDialog( SmallMoleculeDialog smallMoleculeDialog ){
		this.smallMoleculeDialog = smallMoleculeDialog;
	}
	
	public void setID( String id ){
		super.setID( id );
		// Square IDs split the option ID after two characters and insert 910 for the reactant or
		// 920 for the product, so "AB12" gives "AB91012" and "AB92012". IDs of two characters or
		// fewer change only this option's ID.
		if(id != null && id.length() > 2){
			String key = id.substring( 0,2 );
			String no = id.substring( 2,id.length() );
			preSquare.setID(	key + "910" + no	);
			afterSquare.setID(	key + "920" + no	);
		}
	}
	
/*
-------------------------

	constructor
	
-------------------------*/
	public SmallMoleculeOption(){
		
		isUpperCompression = false;
		materialNo = SmallMoleculeOption.TYPE;
		
		setPopupMenu(null);
		
		// Each square receives this option, and SmallMoleculeLine later reads the reaction and
		// segment back through it.
		preSquare = new SmallMoleculeSquare( this, 0 );
		afterSquare = new SmallMoleculeSquare( this, 1 );
		
		preSquare.setPlayerName( "Reactant" );
		afterSquare.setPlayerName( "Product" );
		
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param
	 * prePoint
	 * 開始点のPoint。(始点)<BR>
	 * @param
	 * afterPoint 
	 * 終端点のPoint。(終点)<BR>
	 */
	public SmallMoleculeOption( Point prePoint,Point afterPoint )throws Exception{
		this();
		// No reaction is stored here, so attachmentReaction stays null and the placement methods
		// cannot run on this object.
		this.attachmentReactionPrePoint = prePoint;
		this.attachmentReactionAfterPoint = afterPoint;
	}
	
	/**
	 * コンストラクタ
	 * @param
	 * attachment 自分がAttachmentされるReaction
	 */
	public SmallMoleculeOption( ReactionIf attachment )throws Exception{
		this();
		this.attachmentReaction = attachment;			// 自分がAttachmentされるReaction
		/*
		 * 内部のEdgePointsからAttachmentOptionの値を決定。
		 */
		setAttachmentReactionPrePoint();
		// The reaction needs at least two edge points for these reads and for the placement that
		// follows.
		setAttachmentReactionAfterPoint();
		
		setAttachmentPlayerPoint();
	}
	
	public SmallMoleculeOption( ReactionIf attachment, boolean molecule )throws Exception{
		this( attachment );

		// For reaction types 304 and 306 with molecule set, the reactant square is updated, and a
		// negative result aborts construction with an exception.
		if( molecule && ( "304".equals( attachment.getType() ) || "306".equals( attachment.getType() ) )){
			if( preSquare.updateSmallMoleculeOption() < 0 ){
				throw new Exception( "SmallMoleculeOption not created." );
			}
		}
		
	}
	
 /*
-------------------------

	OPERATION
	
-------------------------*/
	/**
	 * 前後のSmallMoleculeSquareを描画する。
	 */
	public void draw( Graphics g, SymbolCtrl ctl ){
		
		preSquare.draw( g );
		afterSquare.draw( g );
	}
	
	/**
	 * OptionLineがAttachmentしているReactionの前のEdgePointを取得しておく
	 */
	private void setAttachmentReactionPrePoint(){
		attachmentReactionPrePoint.setLocation(	attachmentReaction.getEdgePoint(0).getX()
												, attachmentReaction.getEdgePoint(0).getY() );
	}
	/**
	 * OptionLineがAttachmentしているReactionの後のEdgePointを取得しておく
	 */
	private void setAttachmentReactionAfterPoint(){
		attachmentReactionAfterPoint.setLocation(	attachmentReaction.getEdgePoint(1).getX()
													,attachmentReaction.getEdgePoint(1).getY()	);
	}
	/**
	 * クリックされた値(p)が自分の内部に存在すればtrueを返す、<BR>
	 * 存在しない場合はfalseを返す。
	 */
	public boolean isExist( Point p ){
		
		// The reactant is tested first, and the hit square's popup menu becomes this option's
		// menu, which showPopup then displays.
		if( preSquare.isExist(p) ){
			setPopupMenu( preSquare.getPopupMenu() );
			return true;
		}
		if( afterSquare.isExist(p) ){
			setPopupMenu( afterSquare.getPopupMenu() );
			return true;
		}
		
		return false;
	}
	
	/**
	 * reactionlineのsegmentから
	 * smallmoleculeoptionlineの始点終点を求め、
	 * そのセンターに前後のSquareを配置する。<BR>
	 */
	public void setAttachmentPlayerPoint(){
/*-----------------------
	
		1. vEpを取得し、Attachmentする
			アーク及びスモールモレキュールの中点を設定する。<BR>
			
-----------------------*/
		
		if( attachmentReaction instanceof ConcentrationSymbol ){
			
			// A concentration symbol places the squares 30 pixels either side of its center; their
			// Y is left unchanged and setDuplicatePosition is not applied.
			ConcentrationSymbol concent = (ConcentrationSymbol)attachmentReaction;
			setCX( concent.getCX() );
			setCY( concent.getCY() );
			preSquare.setCX( ( getCX()-30 ) );
			afterSquare.setCX( ( getCX()+30 ) );
			return;
		}
		
		Vector vEp = attachmentReaction.getEdgePoints();
		
		EdgePoint ep1 = null;
		EdgePoint ep2 = null;
		
		//segmentが0の場合、始点と２つめのPointを取得。
		//segmentが1以上の場合は、segment+1番目とその次のPointを取得。
		//それ以外の場合は、始点と１つめのPointを取得。
		
		if( segment < 0 || 5 < segment ){ segment = 0; }
		
		// Points are chosen by segment as in SmallMoleculeLine, but only the range guard runs
		// here, so a segment too large for the point count falls to the last branch and takes
		// points 0 and 1.
		if( segment == 0 ){
			
			ep1 = (EdgePoint)vEp.elementAt( 0 );
		 	if( vEp.size() > 2 ){
		 		ep2 = (EdgePoint)vEp.elementAt(2);
		 	}else{
				ep2 = (EdgePoint)vEp.elementAt(1);
			}
			
		}else if( vEp.size() > (segment+1) ){
		 	ep1 = (EdgePoint)vEp.elementAt( segment+1 );
		 	if( vEp.size() > (segment+2) ){
		 		ep2 = (EdgePoint)vEp.elementAt(segment+2);
		 	}else{
				ep2 = (EdgePoint)vEp.elementAt(1);
			}
			
		}else{
			
			ep1 = (EdgePoint)vEp.elementAt( 0 );
			ep2 = (EdgePoint)vEp.elementAt( 1 );
			
		}
		
		int attachmentSX;
		int attachmentSY;
		
		// A connected edge point (non-empty connect ID) contributes X2/Y2, otherwise X/Y.
		if( ep1.getConnectID() != null && !"".equals( ep1.getConnectID() ) ){
			attachmentSX = ep1.getX2();
			attachmentSY = ep1.getY2();
		}else{
			attachmentSX = ep1.getX();
			attachmentSY = ep1.getY();
		}
		
		int attachmentEX;
		int attachmentEY;
		
		if( ep2.getConnectID() != null && !"".equals( ep2.getConnectID() ) ){
			attachmentEX = ep2.getX2();
			attachmentEY = ep2.getY2();
		}else{
			attachmentEX = ep2.getX();
			attachmentEY = ep2.getY();
		}
		
		attachmentReaction.setHalfPoint( attachmentSX,attachmentSY,attachmentEX,attachmentEY );
		
/*-----------------------
	
		2. 
	
-----------------------*/
		setCX( ( (attachmentSX+attachmentEX) / 2 ) );
		setCY( ( (attachmentSY+attachmentEY) / 2 ) );
		
		// Endpoints (100,40) and (200,80) give center (150,60), with the squares at X 120 and 180.
		preSquare.setCX( ( getCX()-30 ) );
		afterSquare.setCX( ( getCX()+30 ) );
		
		// Only the Y coordinates are set here, once the X placement is done.
		setDuplicatePosition();
	}
	
	/**
	 * 前後のSquareの配置を設定する。<BR>
	 * ConcentrationSymbol以外の場合はSquareのCX 値のみ求める。<BR>
	 * 
	 */
	public void setAttachmentPlayerDrawPosition(){
/*-----------------------
	
		1. vEpを取得し、Attachmentする
			アーク及びスモールモレキュールの中点を設定する。<BR>
			
-----------------------*/
		
		if( attachmentReaction instanceof ConcentrationSymbol ){
			
			// The center is raised one box height, the squares sit half their width plus 10 either
			// side, and DEFAULT_DISTANCE higher. For center (100,50), height 20 and square width
			// 16, this gives center (100,30), squares at X 92 and 108, and Y 10.
			ConcentrationSymbol concent = (ConcentrationSymbol)attachmentReaction;
			setCX( concent.getCX() );
			setCY( concent.getCY()-concent.getHeight() );
			preSquare.setCX( ( getCX()-preSquare.getWidth()/2-10 ) );
			afterSquare.setCX( ( getCX()+afterSquare.getWidth()/2+10 ) );
			preSquare.setCY( ( getCY()-DEFAULT_DISTANCE ) );
			afterSquare.setCY( ( getCY()-DEFAULT_DISTANCE ) );
			return;
		}
		Vector vEp = attachmentReaction.getEdgePoints();
		
		EdgePoint ep1 = null;
		EdgePoint ep2 = null;
		
		//segmentが0の場合、始点と２つめのPointを取得。
		//segmentが1以上の場合は、segment+1番目とその次のPointを取得。
		//それ以外の場合は、始点と１つめのPointを取得。
		
		//segmentが指定されているのにそのようなPointの数でないときは0として扱う
		if( (segment != 0) && (vEp.size() < (segment+2)) ){	segment = 0; }
		//segmentの配列が間違っていた場合のセーフティ
		if( (segment < 0) || (5 < segment) ){ segment = 0; }
		
		if( segment == 0 ){
			
			ep1 = (EdgePoint)vEp.elementAt( 0 );
		 	if( vEp.size() > 2 ){
		 		ep2 = (EdgePoint)vEp.elementAt(2);
		 	}else {
				ep2 = (EdgePoint)vEp.elementAt(1);
			}
			
		}else if( vEp.size() > (segment+1) ){
		 	ep1 = (EdgePoint)vEp.elementAt( segment+1 );
		  	if( vEp.size() > (segment+2) ){
		 		ep2 = (EdgePoint)vEp.elementAt(segment+2);
		 	}else{
				ep2 = (EdgePoint)vEp.elementAt(1);
			}
			
		}else{
			
			ep1 = (EdgePoint)vEp.elementAt( 0 );
			ep2 = (EdgePoint)vEp.elementAt( 1 );
			
		}
		
		int x1;
		int y1;
		
		if( ep1.getConnectID() != null && !"".equals( ep1.getConnectID() ) ){
			x1 = ep1.getX2();
			y1 = ep1.getY2();
		}else{
			x1 = ep1.getX();
			y1 = ep1.getY();
		}
		
		int x2;
		int y2;
		
		if( ep2.getConnectID() != null && !"".equals( ep2.getConnectID() ) ){
			x2 = ep2.getX2();
			y2 = ep2.getY2();
		}else{
			x2 = ep2.getX();
			y2 = ep2.getY();
		}
		
/*-----------------------
	
		2. 
	
-----------------------*/
		setCX( ( (x1+x2) / 2 ) );
		setCY( ( (y1+y2) / 2 ) );
		int cx = 0;
		
		// The squares are moved only in X; their Y stays where earlier placement left it.
		cx = getCX() - preSquare.getWidth()/2 - 10;
		preSquare.setCX( cx );
		cx = getCX() + afterSquare.getWidth()/2 + 10;
		afterSquare.setCX( cx );
		
		//x1 > x2 のときは左右を入れ替える
		if( x1 > x2 ){
			// When the segment runs right to left, the squares swap sides so the reactant stays at
			// the segment's start.
			int x = preSquare.getCX();
			preSquare.setCX( afterSquare.getCX() );
			afterSquare.setCX( x );
		}
	}
	
	/**
	 * If both edge points have Y at or above Y2, or both have X at or above X2, the center moves
	 * up 20 and the squares a further DEFAULT_DISTANCE times dup; otherwise both move down. With
	 * dup 2 and center Y 60, the upward case gives center 40 and squares 0.
	 */
	public void setDuplicatePosition(){
		
		EdgePoint ep1 = attachmentReaction.getEdgePoint(0);
		EdgePoint ep2 = attachmentReaction.getEdgePoint(1);
		// The duplicate count is read from edge point 0 only; a count of 0 leaves the squares on
		// the shifted center line.
		int dup = ep1.getDuplicate();
			
		if( ( ( ep1.getY() >= ep1.getY2() ) && ( ep2.getY() >= ep2.getY2() ) ) 
			|| ( ( ep1.getX() >= ep1.getX2() ) && ( ep2.getX() >= ep2.getX2() ) ) ){
			setCY( ( getCY() - 20 ) );
			preSquare.setCY( ( getCY()-DEFAULT_DISTANCE*dup ) );
			afterSquare.setCY( ( getCY()-DEFAULT_DISTANCE*dup ) );
		}else{
			setCY( ( getCY() + 20 ) );
			preSquare.setCY( ( getCY()+DEFAULT_DISTANCE*dup ) );
			afterSquare.setCY( ( getCY()+DEFAULT_DISTANCE*dup ) );
		}
		
	}
	
	public void showPopup( MouseEvent e ){
		if( isExist( new Point( e.getX(), e.getY() ) ) ){
			// The event is shifted by the configured right-mouse offset, and the popup chosen by
			// isExist is shown at the shifted position.
			Point mousePoint = NCConfiguration.getRightMousePoint( e.getPoint() );
			e.translatePoint( (int)mousePoint.getX(), (int)mousePoint.getY() );
			getPopupMenu().show( e.getComponent(), e.getX(), e.getY() );
		}
	}
	
	/*
	-------------------------
	
		DEBUG
	
	-------------------------*/
	private void printError(Object msg){
		System.out.println(	"\t[SmallMoleculeOptionError]<" + msg.toString() + ">" );
	}
	private void print(Object msg){
		System.out.println(	"\t[SmallMoleculeOption]<" + msg.toString() + ">" );
	}
}
