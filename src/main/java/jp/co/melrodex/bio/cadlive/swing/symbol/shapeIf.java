package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NetworkConstructor;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.util.trigonometric.IntTrigonometric;
import jp.co.melrodex.bio.util.misc.NumericTool;

/**
 * <p>Title: shape interface</p>
 */
public abstract class shapeIf extends SymbolIf {

	private int mx;
	private int my;

	private int x = 0;
	private int y = 0;
	private int r = 90;
	private int cx = 0;  // center point x
	private int cy = 0;  // center point y
	private int width  = 80;
	private int height = 40;
	private int length = 0;
	private String id = "";
	private boolean handle = false;

	private String type = "Shape";

	protected String  materialNo = "0";

	protected Color frameColor = Color.black;
	protected float frameLineWidth = 1.0f;
	protected boolean isFrameDashedLine = false;


	/**
	 * Reused scratch point; mouseDragged overwrites p1 on every call.
	 */
	Point p1 = new Point();  // テンポラリ
	Point p2 = new Point();  // テンポラリ

	Point pt1 = new Point();  // シンボルの辺上で分点を返すときに用いる　シンボル辺上の二点
	Point pt2 = new Point();  // シンボルの辺上で分点を返すときに用いる　シンボル辺上の二点
	Point ptU = new Point();  // シンボルの辺の頂点
	Point ptLD = new Point();  // シンボルの辺の頂点
	Point ptRD = new Point();  // シンボルの辺の頂点
	Point ptRU = new Point();  // シンボルの辺の頂点
	Point ptLU = new Point();   // シンボルの辺の頂点

	Point[] ptArrow =new Point[2]; // 矢印 表示用
	/**
	 * Taken from NetworkConstructor when the shape is created.
	 */
	private String cellularComponentNo = NetworkConstructor.cellularComponentNo;
	private String cellularComponent = NetworkConstructor.cellularComponent;

	public String getMaterialNo() {
	  return materialNo;
	}

	public void setMaterialNo(String materialNo) {
	  this.materialNo = materialNo;
	}

	public String getCellularComponentNo() {
		return cellularComponentNo;
	}

	public void setCellularComponentNo(String cellularComponentNo) {
		this.cellularComponentNo = cellularComponentNo;
	}

	public String getCellularComponent() {
		return cellularComponent;
	}

	public void setCellularComponent(String cellularComponent) {
		this.cellularComponent = cellularComponent;
	}




	//
	// New method
	//

	/**
	 * シンボルの中心座標を dx, dy だけ平行移動する。
	 * @param   int dx, int dy
	 * @return  none
	 */
	public void symbolTranslator(int dx, int dy) {
		// Goes through the setters so subclass overrides of setCX/setCY also apply.
		setCX(getCX() + dx);
		setCY(getCY() + dy);
	}


	//
	// Override method
	//
	public boolean isLine() {
		return false;
	}

	/**
	 * Typeの設定
	 * @param String type
	 * @return none
	 */
	public void setType(String type) { this.type = type; }

	/**
	 * Typeの取得
	 * @param none
	 * @return Typeを返す
	 */
	public String getType() { return type; }

	/**
	 * 自分のタイプを返却する。
	 * @param  無し
	 * @return Symbolのタイプ（Shape として返す）
	 */
	public String isType(){
		// Fixed value; it does not follow setType.
		return "Shape";
	}

	/**
	 * Width の設定
	 * @param int width
	 * @return none
	 */
	public void setWidth(int width) { this.width = width; }

	/**
	 * Height の設定
	 * @param int height
	 * @return none
	 */
	public void setHeight(int height) { this.height = height; }

	/**
	 * Width の取得
	 * @param none
	 * @return widthを返す
	 */
	public int getWidth() { return width; }

	/**
	 * Height の取得
	 * @param none
	 * @return Heightを返す
	 */
	public int getHeight() { return height; }

	public void setLength(int length) { this.length = length; }
	public int getLength() { return length; }

	/**
	 * IDの設定
	 * @param String ID
	 * @return none
	 */
	public void setID(String id){
		this.id = id;
	}

	/**
	 * IDの取得
	 * @param none
	 * @return String IDを返す
	 */
	public String getID(){
		return id;
	}

	/**
	 * CX の設定（コンポーネントの中心Ｘ座標）
	 * @param int cx
	 * @return none
	 */
	public void setCX(int cx){ this.cx = cx; }

	/**
	 * CX の取得（コンポーネントの中心Ｘ座標）
	 * @param none
	 * @return int CXを返す
	 */
	public int getCX(){ return cx; }

	/**
	 * CY の設定（コンポーネントの中心Ｙ座標）
	 * @param int cy
	 * @return none
	 */
	public void setCY(int cy){ this.cy = cy; }

	/**
	 * CY の取得（コンポーネントの中心Ｙ座標）
	 * @param none
	 * @return int CYを返す
	 */
	public int getCY(){ return cy; }

	/**
	 * X の設定（線の曲げに使用）
	 * @param int x
	 * @return none
	 */
	public void setX(int x){
		this.x = x;
	}

	/**
	 * Xの取得（線の曲げに使用）
	 * @param none
	 * @return int xを返す
	 */
	public int getX(){
		return x;
	}

	/**
	 * Y の設定（線の曲げに使用）
	 * @param int y
	 * @return none
	 */
	public void setY(int y){
		this.y = y;
	}

	/**
	 * Yの取得（線の曲げに使用）
	 * @param none
	 * @return int yを返す
	 */
	public int getY(){
		return y;
	}

	/**
	 * R の設定（Shape の角度）
	 * @param int r
	 * @return none
	 */
	public void setR(int r) { this.r = r; }
	/**
	 * Rの取得（Shape の角度）
	 * @param none
	 * @return int rを返す
	 */
	public int getR() { return r; }

	/**
	 * @param frameColor           The frameColor to set.
	 */
	public void setFrameColor(Color frameColor) {
		this.frameColor = frameColor;
	}

	/**
	 * @return Returns the frameColor.
	 */
	public Color getFrameColor() {
		return frameColor;
	}

	/**
	 * @param frameLineWidth       The frameLineWidth to set.
	 */
	public void setFrameLineWidth(float frameLineWidth) {
		this.frameLineWidth = frameLineWidth;
	}

	/**
	 * @return Returns the frameLineWidth.
	 */
	public float getFrameLineWidth() {
		return frameLineWidth;
	}

	/**
	 * @param isFrameDashedLine    The isFrameDashedLine to set.
	 */
	public void setIsFrameDashedLine(boolean isFrameDashedLine) {
		this.isFrameDashedLine = isFrameDashedLine;
	}

	/**
	 * @return Returns the isFrameDashedLine.
	 */
	public boolean getIsFrameDashedLine() {
		return isFrameDashedLine;
	}



	/**
	 * シンボルの削除を行うかを決める。
	 * 		true  => 削除する
	 * 		false => 削除しない
	 * @param p
	 * @return boolean true/false
	 */
	public boolean symbolDel(Point p) {
		// The point is ignored; a selected shape is deleted.
		return getStatus();
	}

	/**
	 * Shape クリックイベント
	 * ポップアップトリガーの場合はポップアップメニューを表示する。
	 * @param MouseEvent e
	 * @param SymbolCtrl ctl
	 * @return boolean 常に true
	 */
	public boolean mouseClicked(MouseEvent e, SymbolCtrl ctl, NetworkConstructor NC) {
		if(e.isPopupTrigger()) { showPopup(e); } else{ }
		return true;
	}

	/**
	 * マウスのクリック時のイベント（マウス押した時）
	 * 1.マウスの押し座標の保存
	 * @param MouseEvent e
	 * @param SymbolCtrl ctl
	 * @return boolean true/false
	 */
	public boolean mousePressed(MouseEvent e, SymbolCtrl ctl) {
		if(e.isPopupTrigger()) {
			showPopup(e);
		}
		else {
			// マウス座標(Mouseクラス)を Point クラスに変換
			Point p = e.getPoint();
			// マウス座標を mx, my に保存
			mx = (int) (p.getX()*NCConfiguration.getMagnificationSize());
			my = (int) (p.getY()*NCConfiguration.getMagnificationSize());

			// 選択ステータスのセット
			if(isExist(e.getPoint())){
				setStatus(true);
			} else {
				// A press that misses this shape requires ctl to be a shapeCtrl. With Ctrl held,
				// the existing selection is kept.
				shapeCtrl sctrl = (shapeCtrl) ctl;
				if(sctrl.getIsPressedCtrlKey() == false) { setStatus(false); }
			}
		}

		return true;
	}

	/**
	 * マウスのクリック時のイベント（マウス離した時）
	 * ポップアップトリガーの場合はポップアップメニューを表示する。
	 * @param MouseEvent e
	 * @param SymbolCtrl ctl
	 * @return 常に false
	 */
	public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {
		// Always returns false, whether or not a popup is shown.
		if(e.isPopupTrigger()) { showPopup(e); } else { return false; }
		return false;
	}

	/**
	 * マウスドラッグ処理
	 * @param MouseEvent e
	 * @param Rectangle rect
	 * @return boolean ImagePanel の MouseDragged でrepaintする true / false
	 */
	public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle rect) {
		// Moves only a selected shape whose centre is inside rect.
		if(getStatus() && rect.contains(getCX(), getCY())){
			setStatus(true);		// 選択状態に設定
			int x;
			int y;
			int dx = 0;
			int dy = 0;
			Point pp = e.getPoint();
			// The pointer is scaled by the magnification before being compared with rect and the
			// stored press point.
			p1.setLocation( (int) (pp.getX()*NCConfiguration.getMagnificationSize()),
			(int) (pp.getY()*NCConfiguration.getMagnificationSize() ));

			// mx/my advance only while the pointer is inside the limits. Outside, the delta stays
			// 0 and the shape stops instead of jumping.
			if (p1.x>rect.x && p1.x<rect.width){
				dx = p1.x - mx;
				mx = p1.x;
			}
			if (p1.y>rect.y && p1.y<rect.height){
				dy = p1.y - my;
				my = p1.y;
			}
			x = this.getCX()+ dx;
			y = this.getCY()+ dy;
			// Keeps the centre within rect.x..rect.width-1 and rect.y..rect.height-1.
			if (x < rect.x){ x = rect.x; }
			else{
				if (x > rect.width-1){ x = rect.width-1; }
			}
			if (y < rect.y){ y = rect.y; }
			else{
				if (y > rect.height-1){ y = rect.height-1; }
			}
			this.setCX(x);
			this.setCY(y);
			// Each drag step takes the current cellular component from NetworkConstructor.
			this.cellularComponent = NetworkConstructor.cellularComponent;
			this.cellularComponentNo = NetworkConstructor.cellularComponentNo;

			return true;
		}
		return false;
	}


	//
	// デフォルト実装と抽象メソッド
	//
	public ReactionIf getAttachmentReaction(){ return null; }
	public void setStatusEP(boolean status){}
	public boolean isExistLine(Point p, String mouse) { return false; }
	public abstract boolean isExist(Point p);
	public abstract void draw(Graphics g, SymbolCtrl ctl);
	public boolean isHandle(Point p) { return false; }

	/**
	 * シンボルの種類ごとにsideDegree/sidePoint，degreeDivide/lineDivideを実行し、部位の配列情報を返す。
	 * @param Point ptCenter  　symbolの中心点　
	 * @param Point ptEnd　エッジZの終点
	 * @param double lx           四角いsymbolの場合，その長さ
	 * @param double ly           四角いsymbolの場合，その幅
	 * @param String type         symbolの種類
     * @param int n               symbolの属性数
	 * @return Vector             その部位の座標情報を含む ベクター(配列と同じ)
	 */
	public Vector PlayerAttachment(Point ptCenter, Point ptEnd, double lx, double ly, String type, int n){
		// judge quadrant through typical one with four arguments
		int style = 0;
		// A non-numeric type leaves style at 0, so it can match only by the named types below.
		if( NumericTool.numericCheck(type) ){ style = Integer.parseInt(type); }

		if(style==2 || style==3 || style==4 || style == 12 || style == 16 || style ==17 ||  type.equals("p_domain")|| type.equals("r_domain") ){
			int direction = crossDirection(ptCenter, ptEnd, lx, ly);
			Vector vctSidePoint = sidePoint( direction, ptCenter ,lx ,ly );
			Point pt3 = (Point)vctSidePoint.elementAt(0);
			Point pt4 = (Point)vctSidePoint.elementAt(1);
			return lineDivide( pt3, pt4, n);
		}
		else if(style==6){
			int direction = crossDirection(ptCenter, ptEnd);
			Vector vctSidePoint3 = sidePoint( direction, ptCenter ,lx );
			Point pt3 = (Point)vctSidePoint3.elementAt(0);
			Point pt4 = (Point)vctSidePoint3.elementAt(1);
			return lineDivide( pt3, pt4, n );
		}
		else if(style==5 || style ==11 || style == 13 || type.equals("virtual_complex") || type.equals("virtual_modified")){
			int direction = crossDirection(ptCenter, ptEnd, lx, ly);
            double[] sita = sideDegree(direction, lx, ly);
			return degreeDivide(sita,n,ptCenter, lx, ly);
		}
		else{
			// Unknown styles return null, so callers must handle a null vector.
			System.out.println("\t[shapeIf]#PlayerAttachment:shape  specified stye is not recoaded. style=" +String.valueOf(style));
			return null;
		}
	}


	/**
	 * エッジZの終点がsymbolいずれの方向にあるか
	 * このメソッドはstyle = 2,3,4の長方形のものに適応できる。
	 * @param Point ptCenter  　symbolの中心点　
	 * @param Point ptEnd　エッジZの終点
	 * @param double lx           四角いsymbolの場合，その長さ
	 * @param double ly           四角いsymbolの場合，その幅
	 * @return                    1:primary, 2:secondary, 3:tertiary, 4:quaternary
	 */
	public int crossDirection(Point ptCenter, Point ptEnd, double lx, double ly){
		// Screen y grows downward. Sides are 1 right, 2 top, 3 left, 4 bottom, split by the
		// diagonals of slope ly/lx. An end point exactly on the lower-right diagonal counts as
		// side 1; one on the upper-right diagonal counts as side 2.
		double tan1, tan2;
		// A vertical edge is handled first so the slope below never divides by zero.
		if( ptEnd.x == ptCenter.x ){
			if( ptEnd.y <= ptCenter.y ){ return 2; }
			else{ return 4; }
		}
		tan1 = (double)(ptEnd.y-ptCenter.y)/(double)(ptEnd.x-ptCenter.x);
		tan2 = ly/lx;

		if( ptEnd.x > ptCenter.x ){
			if( tan1 > tan2){ return 4; }
			else if( tan1 <= -tan2 ){ return 2; }
			else{ return 1; }
		}
		else{
			if( tan1 > tan2){ return 2; }
			else if( tan1 <= -tan2 ){ return 4; }
			else{ return 3; }
		}
	}


	/**
	 * エッジZの終点が正三角形のsymbolいずれの方向にあるか
	 * @param Point ptCenter  　symbolの中心点　
	 * @param Point ptEnd　エッジZの終点
	 * @return                    1:primary, 2:secondary, 3:tertiary
	 */
	public int crossDirection(Point ptCenter, Point ptEnd){
		// Sides are 1 right (ptRD to ptU), 2 left (ptU to ptLD) and 3 base (ptLD to ptRD). A
		// vertical edge picks the base when below and the left side when above.
		double tan1, tan2;
		if( ptEnd.x == ptCenter.x ){
			if( ptEnd.y >= ptCenter.y ){ return 3; }
			else{ return 2; }
		}
		tan1 = (double)(ptEnd.y-ptCenter.y)/(double)(ptEnd.x-ptCenter.x);
		tan2 = 1/IntTrigonometric.getSqrt(3);

		if( ptEnd.x > ptCenter.x ){
			if( tan1 > tan2){ return 3; }
			else{ return 1; }
		}
		else{
			if( tan1 < -tan2 ){ return 3; }
			else{ return 2; }
		}
	}


	/**
	 * 長方形のsymbolにおいて，エッジZの終点がその位置するところの辺の2点を返す。
	 * @param int crossDirection symbolのどの部位にエッジの終点があるか
	 * @param Point ptCenter symbolの中心座標
	 * @param double lx symbolの横長
	 * 　@param double ly symbolの縦長
	 * @return Vector 二点の座標情報を含むベクタ
	 */
	public Vector sidePoint( int crossDirection, Point ptCenter ,double lx ,double ly ){
		// The returned points are this object's shared fields ptRU/ptRD/ptLU/ptLD, not copies, so
		// the next sidePoint call on this symbol overwrites them. Read them before calling again.
		Vector vctSidePoint = new Vector();

		ptRU.x = ptCenter.x + (int)(lx/2);
		ptRD.x = ptRU.x;
		ptLU.x = ptCenter.x - (int)(lx/2);
		ptLD.x = ptLU.x;
		ptRU.y = ptCenter.y - (int)(ly/2);
		ptLU.y = ptRU.y;
		ptLD.y = ptCenter.y + (int)(ly/2);
		ptRD.y = ptLD.y;

		if(crossDirection == 1){
			pt1 = ptRD;
			pt2 = ptRU;
		}
		else if(crossDirection == 2){
			pt1 = ptRU;
			pt2 = ptLU;
		}
		else if(crossDirection == 3){
			pt1 = ptLU;
			pt2 = ptLD;
		}
		else{
			pt1 = ptLD;
			pt2 = ptRD;
		}
		vctSidePoint.add(pt1);
		vctSidePoint.add(pt2);
		return vctSidePoint;
	}


	/**
	 * 正三角形のsymbolにおいて，エッジZの終点がその位置するところの辺の2点を返す。
	 * @param int crossDirection symbolのどの部位にエッジの終点があるか
	 * @param Point ptCenter symbolの中心座標
	 * @param double l symbolの一辺
	 * @return Vector 二点の座標情報を含むベクタ
	 */
	public Vector sidePoint( int crossDirection, Point ptCenter ,double l ){
		// Shares ptLD and ptRD with the rectangle version, so it also overwrites points returned
		// by that one. The apex sits twice as far above ptCenter as the base lies below it
		// (getSqrt(3)/3 against getSqrt(3)/6).
		Vector vctSidePoint = new Vector();

		ptU.x = ptCenter.x;
		ptLD.x = ptCenter.x - (int)(l/2);
		ptRD.x = ptCenter.x + (int)(l/2);
		ptU.y = ptCenter.y - (int)(l*IntTrigonometric.getSqrt(3)/3);
		ptLD.y = ptCenter.y + (int)(l*IntTrigonometric.getSqrt(3)/6);
		ptRD.y = ptLD.y;

		if(crossDirection == 1){
			pt1 = ptRD;
			pt2 = ptU;
		}
		else if(crossDirection == 2){
			pt1 = ptU;
			pt2 = ptLD;
		}
		else{
			pt1 = ptLD;
			pt2 = ptRD;
		}
		vctSidePoint.add(pt1);
		vctSidePoint.add(pt2);
		return vctSidePoint;
	}


	/**
	 * 長方形のsymbolにおいて
	 * エッジZの終点がpt1-pt2の辺にある際，その位置の分点を返す
	 * @param Point pt1
	 * @param Point pt2 隣り合った頂点pt1-pt2の辺上にエッジZの終点があった際に，その2点を指定する。
	 * @param int n   symbolの属性数
	 *                このint nにより，分点の数が決まる。
	 * @return Vector n点あるpt1-pt2に対する分点の座標情報を含むベクタ
	 */
	public Vector lineDivide( Point pt1, Point pt2, int n ){
		// Returns n evenly spaced points strictly between pt1 and pt2, running from the pt2 end
		// toward pt1. Example: n=2, pt1.x=0, pt2.x=30 gives x=20 then x=10. Division truncates to
		// whole pixels; n=0 gives an empty vector and a negative n throws.
		int k;
		Point ptDivk[] = new Point[n];

		Vector vctLineDivide = new Vector();

		for(k=0; k<n; k++){
			ptDivk[k] = new Point();

			ptDivk[k].x = ((k+1)*pt1.x + (n-k)*pt2.x)/(n+1);
			ptDivk[k].y = ((k+1)*pt1.y + (n-k)*pt2.y)/(n+1);

			vctLineDivide.add(ptDivk[k]);
		}
		return vctLineDivide;
	}


	/**
	 * 楕円/正多角形のsymbolにおいて，エッジZの終点がその位置するところの弧/辺の2点を返す。
	 * @param int crossDirection symbolのどの部位にエッジの終点があるか
	 * @param double lx symbolの長径
	 * @param double ly symbolの短径
	 * @return double[] 弧の二点の角度数を含む配列
	 */
	public double[] sideDegree( int crossDirection, double lx, double ly ){
		// Results are radians. degreeDivide spreads its points from sita[1] toward sita[0].
		double [] sita = new double[2];
		double PI = IntTrigonometric.PI;
		Vector vctSideDegree = new Vector();

		if(  crossDirection ==1){
			sita[0] = IntTrigonometric.getAtanRad(lx/ly);
			sita[1] = IntTrigonometric.getAtanRad(-lx/ly);
		}
		else if(  crossDirection ==2){
			sita[0] = IntTrigonometric.getAtanRad(-lx/ly)+2*PI;
			sita[1] = IntTrigonometric.getAtanRad(lx/ly)+PI;
		}
		else if(  crossDirection ==3){
			sita[0] = IntTrigonometric.getAtanRad(lx/ly)+PI;
			sita[1] = IntTrigonometric.getAtanRad(-lx/ly)+PI;
		}
		else{
			sita[0] = IntTrigonometric.getAtanRad(-lx/ly)+PI;
			sita[1] = IntTrigonometric.getAtanRad(lx/ly);
		}
		return sita;
	}


	/**
	 * 楕円/正多角形のsymbolにおいて
	 * エッジZの終点がpt1-pt2の辺にある際，その位置の分点を返す
	 * @param double degree[]         エッジの終点があるdegree間の範囲を指定する。
	 * @param int n                   symbolの属性数　このint nにより，分点の数が決まる。
	 * @param Point ptCenter          symbolの中心座標
	 * @param double lx symbolの長径
	 * @param double ly symbolの短径
	 * @return Vector 弧に対するn個の分点の座標情報を含むベクタ
	 */
	public Vector degreeDivide( double degree[], int n, Point ptCenter, double lx, double ly ){
		// Angles are interpolated in radians as in lineDivide, then truncated to whole degrees
		// before the cos/sin lookup. The points therefore land on a one-degree grid of the
		// ellipse.
		int k;
		int sitak[] = new int[n];
		Point ptDivk[] = new Point[n];
		Vector vctDegreeDivide = new Vector();

		for(k=0; k<n; k++){
			sitak[k] = (int)Math.toDegrees(((k+1)*degree[0] + (n-k)*degree[1])/(n+1));
			ptDivk[k] = new Point();
			ptDivk[k].x = (int)(ptCenter.x + lx/2*IntTrigonometric.getCos(sitak[k]));
			ptDivk[k].y = (int)(ptCenter.y + ly/2*IntTrigonometric.getSin(sitak[k]));
			vctDegreeDivide.add(ptDivk[k]);
		}
		return vctDegreeDivide;
	}

	/**
	 * Shape をクリックした時にポップアップメニューを表示する
	 * @param MouseEvent e
	 * @return void
	 */
	public void showPopup(MouseEvent e) {
		// Only a selected shape with a menu shows it.
		if ( getPopupMenu()!=null && getStatus() == true ) {
			Point mousePoint=NCConfiguration.getRightMousePoint(e.getPoint());
			// This shifts the event itself, so later reads of e see the moved point.
			e.translatePoint((int)mousePoint.getX(),(int)mousePoint.getY());
			getPopupMenu().show( e.getComponent(), e.getX(), e.getY() );
		}
	}

}
