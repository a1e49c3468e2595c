/*
 * Draws an arrowed connector between one small-molecule square and the reaction that the square's
 * option is attached to. Each call to draw(Graphics) first recomputes the reaction-side end with
 * setReactionAttachment, then aims the square-side end with setPlayerAttachment, and then strokes
 * the line between the pre and after edge points. The square's positioning value (0 or 1) decides
 * which edge point sits on the square and which on the reaction, so ginit and both attachment
 * methods branch on that same value. The line never reports a hit, so it cannot be selected.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;

public class SmallMoleculeLine extends ReactionIf{

	/*
	-------------------------
	
		大文字の定義
	
	-------------------------*/
	//--------- DEBUG
	private final boolean DEBUG = false;
	
	//--------- Attachment
	private SmallMoleculeSquare m_attachmentPlayer;
	/**
	 * Scratch points reused on every draw: centerPoint holds the square's center and anotherPoint
	 * the line's reaction-side end, and both are handed to PlayerAttachment.
	 */
	private Point centerPoint = new Point();
	private Point anotherPoint = new Point();
	
/*
-------------------------

	constructor
	
-------------------------*/
	public SmallMoleculeLine(){
		// The no-argument constructor leaves m_attachmentPlayer null, so ginit and both attachment
		// methods need the one-argument constructor to have run.
		isUpperCompression = false;
	}
	
	/**
	 * コンストラクタ
	 * 
	 * @param
	 * attachmentPlayer Symbol(SmallMoleculeOption)にAttachmentされている 
	 * SmallMoleculeSquareを示す。<BR>
	 */
	public SmallMoleculeLine( SmallMoleculeSquare attachmentPlayer ){
		this();
		this.m_attachmentPlayer = attachmentPlayer;
		// ginit reads the square's positioning, so the square must be stored before this call.
		ginit();
	}
	
	/**
	 * Positioning 0 gives the pre edge point direction 0 and the after edge point direction 1, and
	 * positioning 1 swaps them; any other value leaves both directions as they were.
	 */
	void ginit(){
		if( m_attachmentPlayer.getPositioning() == 0 ){
			getPreEdgePoint().setDirect( 0 );
			getAfterEdgePoint().setDirect( 1 );
		}else if( m_attachmentPlayer.getPositioning() == 1 ){
			getPreEdgePoint().setDirect( 1 );
			getAfterEdgePoint().setDirect( 0 );
		}
	}
	/**
	 * The line has no identity of its own, so getID answers an empty string and setID discards its
	 * argument.
	 */
	public String getID(){
		return "";
	}
	public void setID(String id){}

/*
-------------------------

	OPERATION
	
-------------------------*/

	/**
	 * SmallMoleculeLineのClassタイプを返す。
	 * @return String
	 * クラス名
	 * 例:SmallMoleculeSquare
	 */
	public String isType(){ return "SmallMoleculeSquare"; }
	
	/**
	 * 描画を始点の1Point・ 
	 * 終点の2Pointから SmallMoleculeSquare(Player)が<BR>
	 * どのEdgePointに接続されているかから自分の座標を設定する。<BR>
	 */
	public void setPlayerAttachment(){
		// Edge point 0 is the pre end and edge point 1 the after end, matching getPreEdgePoint and
		// getAfterEdgePoint.
		EdgePoint preEP	= getEdgePoint( 0 );
		EdgePoint afterEP = getEdgePoint( 1 );
	
	/*-----------------------
	
		1. centerPoint
	
	-----------------------*/
		centerPoint.setLocation( m_attachmentPlayer.getCX(),m_attachmentPlayer.getCY() );
		
		// The far end is the reaction-side edge point: the after point for a square at positioning
		// 0, the pre point for positioning 1; draw sets it through setReactionAttachment just
		// before this runs.
		if( m_attachmentPlayer.getPositioning() == 0 ){
			anotherPoint.setLocation( afterEP.getX(), afterEP.getY() );
		}else if( m_attachmentPlayer.getPositioning() == 1 ){
			anotherPoint.setLocation( preEP.getX(), preEP.getY() );
		}
	/*-----------------------
	
		2. PlayerAttachment
	
	-----------------------*/
		Vector v = m_attachmentPlayer.PlayerAttachment( centerPoint
														,anotherPoint
														,m_attachmentPlayer.getWidth()
														,m_attachmentPlayer.getHeight()
														,"4"
														,1 );
	/*-----------------------
	
		3. Selectされたendpointsを
			arrowlineのendpointsに接続
	
	-----------------------*/
		Point pt = (Point)v.firstElement();
		
		// Only the first point returned by PlayerAttachment is used; the square-side edge point
		// keeps the square center in X/Y and that returned point in X2/Y2.
		if( m_attachmentPlayer.getPositioning() == 0 ){
			preEP.setX( m_attachmentPlayer.getCX() );
			preEP.setY( m_attachmentPlayer.getCY() );
			preEP.setX2( pt.x );
			preEP.setY2( pt.y );
	   		
		}else if( m_attachmentPlayer.getPositioning() == 1 ){
			afterEP.setX( m_attachmentPlayer.getCX() );
			afterEP.setY( m_attachmentPlayer.getCY() );
			afterEP.setX2( pt.x );
			afterEP.setY2( pt.y );
	   		
		}
	}
		
	/**
	 * ReactionのEdgepointをArrowLineの始点・終点にAttachmentする。<BR>
	 * 
	 * 	1. segmentが0の場合、始点と２つめのPointを取得。
	 * 	   segmentが1以上の場合は、segment+1番目とその次のPointを取得。
	 *     (segmentが指定されているのにもかかわらず、そのような
	 *      Pointの数でないときは始点・２つめのPointを取得する)<BR>
	 *  2. getAttachmentPoint
	 * 		２つのPoint間を２分割したPointを取得<BR>
	 *  3. EdgePointにそのPointを設定
	 * 
	 */
	public void setReactionAttachment(){
		
		// The reaction is reached through the square's owning SmallMoleculeOption, which holds the
		// reaction and the segment index.
		ReactionIf reaction = m_attachmentPlayer.getSmallMoleculeOption().getAttachmentReaction();
		
		// A concentration symbol is joined at a top corner of its box: top-left for positioning 0,
		// top-right for 1. For center (100,50), width 40 and height 20, these are (80,40) and
		// (120,40).
		if( reaction instanceof ConcentrationSymbol ){
			
			ConcentrationSymbol concent = (ConcentrationSymbol)reaction;
			
			if( m_attachmentPlayer.getPositioning() == 0 ){
				
				getAfterEdgePoint().setX( concent.getCX() - concent.getWidth()/2 );
				getAfterEdgePoint().setY( concent.getCY() - concent.getHeight()/2 );
				getAfterEdgePoint().setX2( concent.getCX() - concent.getWidth()/2 );
				getAfterEdgePoint().setY2( concent.getCY() - concent.getHeight()/2 );
				
			}else if( m_attachmentPlayer.getPositioning() == 1 ){
				
				getPreEdgePoint().setX( concent.getCX() + concent.getWidth()/2 );
				getPreEdgePoint().setY( concent.getCY() - concent.getHeight()/2 );
				getPreEdgePoint().setX2( concent.getCX() + concent.getWidth()/2 );
				getPreEdgePoint().setY2( concent.getCY() - concent.getHeight()/2 );
				
			}
			
			return;
		}
		
		// For any other reaction, two of its edge points are picked by segment, and the line ends
		// between them.
		Vector vEp = m_attachmentPlayer.getSmallMoleculeOption().getAttachmentReaction().getEdgePoints();
		EdgePoint attachmentPreEP = null;
		EdgePoint attachmentAfterEP = null;
		int segment = m_attachmentPlayer.getSmallMoleculeOption().getSegment();
		
		/*-----------------------
			
			//segmentが指定されているのにもかかわらず、
		 	 //そのようなPointの数でないときはsegmentを0として扱う
		 	 
		-----------------------*/
		if( (segment != 0) && (vEp.size() < (segment+2)) ){	segment = 0; }
		//segmentの配列が間違っていた場合のセーフティ
		if( (segment < 0) || (5 < segment) ){ segment = 0; }
		
		// After the guards, segment 0 takes points 0 and 2 when at least three exist, else points
		// 0 and 1; segment n takes points n+1 and n+2.
		if( segment == 0 ){
			attachmentPreEP = (EdgePoint)vEp.elementAt( 0 );
			if( vEp.size() > 2 ){
		 		attachmentAfterEP = (EdgePoint)vEp.elementAt(2);
		 	}else{
				attachmentAfterEP = (EdgePoint)vEp.elementAt(1);
			}
		}
		else if( vEp.size() > (segment+1) ){
		 	//segment指定時は segment+1 番目から取得する
		 	attachmentPreEP = (EdgePoint)vEp.elementAt( segment+1 );
		 	// With segment 2 and four points, the guard keeps segment 2, the pre point is element
		 	// 3, and since there is no element 4, the after point falls back to element 1.
		 	if( vEp.size() > (segment+2) ){
		 		attachmentAfterEP = (EdgePoint)vEp.elementAt(segment+2);
		 	}else{
				attachmentAfterEP = (EdgePoint)vEp.elementAt(1);
			}
		}else{
			attachmentPreEP = (EdgePoint)vEp.elementAt( 0 );
			attachmentAfterEP = (EdgePoint)vEp.elementAt( 1 );
		}
	
/*-----------------------
	
		2. getAttachmentPoint
	
-----------------------*/
		//X座標の小さい方を始点として２分割する
		Vector vecPoint = null;
		
		// The two points go to lineDivide with the smaller-X point first, so the order of vecPoint
		// follows X order rather than the reaction's pre/after order.
		if( attachmentPreEP.getX() <= attachmentAfterEP.getX() ){
			vecPoint = lineDivide(	attachmentPreEP.getLocation()	,attachmentAfterEP.getLocation()	,2 );
		}else if( attachmentPreEP.getX() > attachmentAfterEP.getX() ){
			vecPoint = lineDivide(	attachmentAfterEP.getLocation()	,attachmentPreEP.getLocation()		,2 );
		}else{
			System.out.println("\t[SmallMoleculeLine] #setReactionAttachment <付属 Reaction の座標が不正です。>");
			vecPoint.add( new Point( 0,0 ) );
		}
/*-----------------------
	
		3. Selectされたendpointsを
			arrowlineのendpointsに接続
	
-----------------------*/
		if( m_attachmentPlayer.getPositioning() == 0 ){
			// Because vecPoint was built left to right, the element index flips when the
			// reaction's pre point lies to the right, undoing that reordering.
			if(attachmentPreEP.getX() > attachmentAfterEP.getX()){
				getAfterEdgePoint().setX( (int)((Point)vecPoint.elementAt( 0 )).getX() );
				getAfterEdgePoint().setY( (int)((Point)vecPoint.elementAt( 0 )).getY() );
			}else{
				getAfterEdgePoint().setX( (int)((Point)vecPoint.elementAt( 1 )).getX() );
				getAfterEdgePoint().setY( (int)((Point)vecPoint.elementAt( 1 )).getY() );
			}
			// X2/Y2 are copied from X/Y so both coordinate pairs of the reaction-side edge point
			// coincide.
			getAfterEdgePoint().setX2( getAfterEdgePoint().getX() );
			getAfterEdgePoint().setY2( getAfterEdgePoint().getY() );
	   		
		}else if( m_attachmentPlayer.getPositioning() == 1 ){
			if(attachmentPreEP.getX() > attachmentAfterEP.getX()){
				getPreEdgePoint().setX( (int)((Point)vecPoint.elementAt( 1 )).getX() );
				getPreEdgePoint().setY( (int)((Point)vecPoint.elementAt( 1 )).getY() );
			}else{
				getPreEdgePoint().setX( (int)((Point)vecPoint.elementAt( 0 )).getX() );
				getPreEdgePoint().setY( (int)((Point)vecPoint.elementAt( 0 )).getY() );
			}
			getPreEdgePoint().setX2( getPreEdgePoint().getX() );
			getPreEdgePoint().setY2( getPreEdgePoint().getY() );
		}
	}
	
	/**
	 * This overload draws nothing; the line is painted only through draw(Graphics).
	 */
	public void draw(Graphics g, SymbolCtrl ctrl){}
	
	/**
	 * ArrowLineを表示
	 */
	public void draw( Graphics g ){
		// The reaction end must be computed first, because setPlayerAttachment aims the square end
		// at it.
		setReactionAttachment();
		setPlayerAttachment();
		g.drawLine(	getPreEdgePoint().getLocation().x
					,getPreEdgePoint().getLocation().y
					,getAfterEdgePoint().getLocation().x
					,getAfterEdgePoint().getLocation().y	);
			
		// The shared ARROW_LINE helper fills the arrowhead, taking the after location first and
		// the pre location second.
		ARROW_LINE.fillArrow( g,getAfterEdgePoint().getLocation(),getPreEdgePoint().getLocation() );
		
	}
	
	/**
	 * SmallMoleculeLineは選択対象にならないので常にfalseを返す。<BR>
	 */
	public boolean isExist( Point p ){
		return false;
	}
	
	/**
	 * Labels each edge point with its connect ID and player name 20 pixels below it, the pre point
	 * in blue and the after point in red. A point with a non-empty connect ID is labelled at X2/Y2
	 * and any other at X/Y, and the colour is reset to black afterwards.
	 */
	private void drawEdgePointConnectData( Graphics g ){
		
		g.setColor( Color.blue );
		
		if( getPreEdgePoint().getConnectID() != null 
			&& getPreEdgePoint().getConnectID().length() > 0 ){
			g.drawString(	"<"	+ getPreEdgePoint().getConnectID() + "-"
						+ getPreEdgePoint().getConnectPlayerName() + ">"
						,getPreEdgePoint().getX2()
						,getPreEdgePoint().getY2()+20 );
		}else{
			g.drawString(	"<"	+ getPreEdgePoint().getConnectID() + "-"
						+ getPreEdgePoint().getConnectPlayerName() + ">"
						,getPreEdgePoint().getX()
						,getPreEdgePoint().getY()+20 );
		}
		
		g.setColor( Color.red );
		
		if( getAfterEdgePoint().getConnectID() != null 
			&& getAfterEdgePoint().getConnectID().length() > 0 ){
			g.drawString(	"<" + getAfterEdgePoint().getConnectID() + "-"
							+ getAfterEdgePoint().getConnectPlayerName() + ">"
							,getAfterEdgePoint().getX2()
							,getAfterEdgePoint().getY2()+20 );
		}else{
			g.drawString(	"<" + getAfterEdgePoint().getConnectID() + "-"
							+ getAfterEdgePoint().getConnectPlayerName() + ">"
							,getAfterEdgePoint().getX()
							,getAfterEdgePoint().getY()+20 );
		}
		g.setColor( Color.black );
	}
}
