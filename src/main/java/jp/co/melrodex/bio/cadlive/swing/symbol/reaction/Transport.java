/*
 * Represents a transport reaction that owns a junction player at its end point and an arc symbol
 * drawn beside that end, and builds a VPlayer record. The constructor creates the player and a
 * fresh VPlayer, and createVPlayer and addToVPlayer later fill that VPlayer. draw picks the line
 * ends from the connection state, places and rotates the arc through chained arrowPoints calls and
 * arkDegree, draws the arrow, then moves the player onto the end edge point. A null control
 * switches to drawIcon. Deleting the reaction also deletes its player, and mouseReleased drops
 * connections whose IDs start with "dm", "do" or "nd".
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.TrasportJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;
import jp.co.melrodex.bio.util.misc.StringTool;

/** 
 * 輸送反応。
 */
public class Transport extends ReactionIfPlus {

	/** attribute String */
	private static final String ATTRIBUTE = "311";
	
	/** classification String */
	private static final String CLASSIFICATION = "transport";
	
	/**  VPlayer top tag */
	private static final String VPLAYER_TOP_TAG = "AfterReaction";

	private static final int length = 15;
	/**
	 * Angle argument for the first two arrowPoints calls that place the arc.
	 */
	private static final int sita = 180;
	/**
	 * Distance argument for the second arrowPoints call. The icon uses 1.5 times this value.
	 */
	private static final int width=20;
	private static final int height=20;
	
	/**
	 * Start angle from the last arkDegree call, recomputed on every draw.
	 */
	private int r;

	/**
	 * Gets its centre and start angle set just before each draw.
	 */
	private final shapeIf arc = new TransportArc( ATTRIBUTE);
	
	Point p1 = new Point();
	Point p2 = new Point();

	public Transport() {
		super(ATTRIBUTE);
		setClassification(CLASSIFICATION);
		
		// The junction player is given this reaction, and draw moves it onto the end edge point.
		player = new TrasportJunctionPlayer( this);
	    
		vplayer = createNewVPlayer();
		
	}
	
	/**
	 * 削除に成功した場合、接続しているplayerも削除する。
	 */
	public boolean symbolDel( Point p) {
		// The player is deleted only when deleting the reaction succeeded. Its status is set to
		// true, and a second deletion is made at its centre. Only the first result is returned.
		boolean result = super.symbolDel( p);
		if ( result) {
			//playerの削除
			player.setStatus( true);
			super.symbolDel( new Point(player.getCX(), player.getCY()));
		}
		return result;
	}

	/**
	 * Draw symbol
	 */
	public void draw(Graphics g, SymbolCtrl ctl){
		g.setColor( frameColor);
		
		Graphics2D g2 = (Graphics2D) g;
		g2.setStroke( SingletonBasicStroke.instance( getFrameLineWidth()));
		
		super.draw(g,ctl);
		
		//線を選択しただけでは再描画するためにBasicStrokeに戻しておく。
		g2.setStroke( SingletonBasicStroke.instance( 1.0F));
		
		g.setColor(frameColor);
		
		// A null control means icon drawing, which has no symbol list to resolve connections
		// against.
		if ( ctl == null) {
			//アイコン用
			drawIcon( g, ctl);
			return;
		}

		int x1, y1, x2, y2;
		
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		if ( ctl != null && ctl.getVector() != null) {
			//Playerへの接続状態にしたがって座標を決める
		
			if (getEdgePoints().size() > 2) { // 途中点がある
				x1 =
					((EdgePoint) (getEdgePoints().elementAt(getEdgePoints().size() - 1))).getX();
				y1 =
					((EdgePoint) (getEdgePoints().elementAt(getEdgePoints().size() - 1))).getY();
			} else if ( !"".equals( ep1.getConnectID())) { //Playerに接続されている
				x1 = ep1.getX2();
				y1 = ep1.getY2();
			} else { //Playerに接続されていない
				x1 = ep1.getX();
				y1 = ep1.getY();
			}
			if ( !"".equals( ep2.getConnectID())) { //Playerに接続されている
				x2 = ep2.getX2();
				y2 = ep2.getY2();
			
			} else { //Playerに接続されていない
				x2 = ep2.getX();
				y2 = ep2.getY();
			}
		} else {
			//端点の座標にしたがって描く
			x1 = ep1.getX();
			y1 = ep1.getY();
			x2 = ep2.getX();
			y2 = ep2.getY();
		}
	
		p1.setLocation(x1, y1); 
		p2.setLocation(x2, y2); 
		
		// 弧の中心座標を計算
		Vector arrow1 = arrowPoints(sita, 5.0, p2, p1);
		Vector arrow2 = arrowPoints(sita, width, p2, (Point) arrow1.elementAt(0));
		Vector arrow3 = arrowPoints(90, 0, (Point) arrow2.elementAt(0), p2);
		Point pp = (Point) arrow3.elementAt(0);
		
		arc.setCX( pp.x);
		arc.setCY( pp.y);
		//Arkを回転させる
		r = arkDegree(p2, p1);
		arc.setR( r);
		arc.draw( g, ctl);

		ARROW_LINE.drawArrow( g, p2, p1); 
		ARROW_LINE.fillArrow(g, p2, p1);

		// The player sits on the raw end edge point, not on getX2/getY2.
		player.setCX( ep2.getX());
		player.setCY( ep2.getY());
		player.draw(g, ctl);
		
		g.setColor(Color.black);
	}
	
	public void drawIcon(Graphics g, SymbolCtrl ctl){
		
		EdgePoint ep1 = getEdgePoint(0);
		EdgePoint ep2 = getEdgePoint(1);
		
		//メイン描画
		ep2.setConnectID("");
		int bpx = ep2.getX();
		int bpy = ep2.getY();
		 
		player.setCX( bpx);
		player.setCY( bpy);
		player.draw( g, ctl);
		
		// The line stops at the player's left edge, half its width left of the end point.
		int x = bpx-player.getWidth()/2;
		int y = bpy; 
	
		p1.setLocation(ep1.getX(), ep1.getY()); 
		p2.setLocation( x, y); 
		
		super.draw( g, null);
		
		ARROW_LINE.drawArrow( g, p2, p1); 
		
		p1.setLocation(ep1.getX(), ep1.getY()); 
		p2.setLocation(ep2.getX(), ep2.getY()); 
		// 弧の中心座標を計算
		Vector arrow1 = arrowPoints(sita, 5.0, p2, p1);
		Vector arrow2 = arrowPoints(sita, width*1.5, p2, (Point) arrow1.elementAt(0));
		Vector arrow3 = arrowPoints(90, 0, (Point) arrow2.elementAt(0), p2);
		Point pp = (Point) arrow3.elementAt(0);
		
		arc.setCX( pp.x);
		arc.setCY( pp.y);
		//Arkを回転させる
		r = arkDegree(p2, p1);
		arc.setR( r);
		arc.draw( g, ctl);
	}
	
	
	/**
	 * 点Centerと点Endで構成される線分から弧の開始角度（度）を返す。
	 * @param ptCenter
	 * @param ptEnd
	 * @return
	 */
	public int arkDegree( Point ptCenter, Point ptEnd) {
		
		final double PI = 3.1415926535897932384626433832795 ;
		
		// A vertical segment would divide by zero. It returns 0 when the end is level with or
		// above the centre (smaller y), and 180 when it is below.
		if ( ptEnd.x == ptCenter.x ) {
			if ( ptEnd.y <= ptCenter.y) {
				return 0;
			} else {
				return 180;
			}
		}
		
		//線分の傾き
		double fai = ((double)(ptEnd.y - ptCenter.y)) / (ptEnd.x - ptCenter.x);
		double sita;
		// End to the right gives 270° minus the slope angle, which falls between 180 and 360. End
		// to the left gives 90° minus it, between 0 and 180. For example, an end at (10,0) from
		// (0,0) gives about 270 before the int cast drops the fraction.
		if (ptEnd.x > ptCenter.x) {
			sita = 1.5 * PI - Math.atan(fai);
		} else {
			sita = PI/2- Math.atan(fai);
		}
		return (int) Math.toDegrees( sita);
	
	}
	
	
	/**
	 * この反応のVPlayerを設定して返す。
	 */
	public VPlayer createVPlayer() throws IOException, ClassNotFoundException {
		
		// The player ID comes from getComplexOrModified(), so that method must return a symbol
		// before this is called.
		vplayer.setPlayer_id( getComplexOrModified().getID());
		vplayer.setMaterial_no( "14");
		
		vplayer.setMaterial_auto( "true");
		
		//VPlayerのオプションを空文字列で初期化
		vplayer.addOptionTextAll("");

		vplayer.setMaterial_classification( vplayer.getDefaultMaterialClass());
		vplayer.setPlayer_massBalance( vplayer.getDefaultMassBalance());
		vplayer.setPlayer_decomposition( vplayer.getDefaultDecomposition());
		vplayer.setPlayer_change( vplayer.getDefaultChange());
	
		vplayer.addReaction_id( getID());

		vplayer.addTopTag( VPLAYER_TOP_TAG);
		vplayer.addRegulator_id( "");
		
		// The location is set to "-1" for both coordinates.
		vplayer.setLocation_x("-1");
		vplayer.setLocation_y("-1");
		
		return vplayer;
	}
	
	/**
	 * VPlayerに接続している反応情報を追加する。
	 * 
	 * @param reID
	 * @param tag
	 * @param rgID
	 */
	public void addToVPlayer( String reID, String tag, String rgID) {
		
		// Each call appends one reaction ID, tag and regulator ID, plus one empty pre-number and
		// one empty after-number option string.
		vplayer.addReaction_id( reID);
		vplayer.addTopTag( tag);
		vplayer.addRegulator_id( rgID);
			
		vplayer.addOptionTextString_PreNumber( "");
		vplayer.addOptionTextString_AfterNumber("");
			
	}
	
	/**
	 * 輸送ではEliminationLineを使用しないためnullを返す。
	 */
	public EliminationLine getEliminationLine(){
		return null;
	}
	
	/**
	 * 輸送ではEliminationChemLineを使用しないためnullを返す。
	 */
	public EliminationChemLine getEliminationChemLine() {
		return null;
	}
	
	/**
	 * 輸送前のPlayerが存在するか
	 * 存在する場合true
	 * 存在しない場合false
	 * @return boolean
	 */
	public boolean isAvailableness(){
		EdgePoint edgePoint = getPreEdgePoint();
		String prePlayerName = edgePoint.getConnectPlayerName();
		// The name goes through StringTool.parseString, and any non-empty result counts as a
		// present pre player.
		if ( StringTool.parseString( prePlayerName).length()==0 ){
			return false;
		}
		return true;		
	}
	
	public boolean mouseReleased(MouseEvent e,SymbolCtrl ctl){
	
		boolean flg = super.mouseReleased(e, ctl);
		
		// Both ends are checked independently. Any connected end whose connect ID begins with
		// "dm", "do" or "nd" is disconnected, and the result becomes false.
		if ( getPreEdgePoint().isConnectedNow(false) &&
		      ( getPreEdgePoint().getConnectID().substring( 0,2).equals( "dm") ||
				getPreEdgePoint().getConnectID().substring( 0,2).equals( "do") ||
				getPreEdgePoint().getConnectID().substring( 0,2).equals( "nd") ) ) {
			getPreEdgePoint().setConnectID( "");		
			getPreEdgePoint().setConnectPlayerName( "");						
			getPreEdgePoint().setConnectedNow( false);
			flg = false;
		}
		
		if ( getAfterEdgePoint().isConnectedNow(false) &&
		      ( getAfterEdgePoint().getConnectID().substring( 0,2).equals( "dm") ||
				getAfterEdgePoint().getConnectID().substring( 0,2).equals( "do") ||
				getAfterEdgePoint().getConnectID().substring( 0,2).equals( "nd") ) ) {
			getAfterEdgePoint().setConnectID( "");			
			getAfterEdgePoint().setConnectPlayerName( "");						
			getAfterEdgePoint().setConnectedNow( false);
			flg = false;
		}
		return flg;
	}

}
