/*
 * Represents an end or bend point of a line symbol that the user drags onto another symbol to
 * attach it. It keeps two coordinate pairs: x/y as its own position and x2/y2 as the absolute
 * attachment point, and getLocation picks between them by whether a connect ID is set.
 * mousePressed selects an unconnected point and records the pointer, mouseDragged moves it within
 * a bounds rectangle and raises the drag flag, and mouseReleased walks the controller's symbols
 * and hands the first eligible one to a per-kind helper that sets position, connect ID and the
 * connectedNow flag. Callers read connectedNow once through isConnectedNow, which clears it by
 * default.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.networkconstructor.NCConfiguration;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;

public class EdgePoint{
    /**
     * 相対接続点の種類(?)
     */
    public static final int REACTANT=0;
    public static final int PRODUCT= 1;
    /**
     * setConnectOptionData refuses any attachment when direct holds this value, so break points
     * never join option symbols.
     */
    public static final int BREAK_POINT= 2;

    //白箱化して出来た線のタイプ（nds出力用）
    public static final int WHITEBOX_REACTANT = 3;
    public static final int WHITEBOX_PRODUCT = 4;

    /**
     * 相対接続点の横座標
     */
    protected int x;

    /**
     * 相対接続点の縦座標
     */
    protected int y;

    /**
     * 絶対接続点の横座標
     */
    protected int x2;

    /**
     * 絶対接続点の縦座標
     */
    protected int y2;

    // 余韻インデックス
    protected int duplicate = 1;


    /**
     * 接続点の種類(1,2):REACTANT=0,PRODUCT= 1
     */
    protected int style;

    /**
     * 接続先アイコン
     */
    protected String connect_id;

    /**
     * 接続先アイコン名
     */
    protected String connect_name = "";

    /**
     * 元の接続先アイコン
     */
    protected String original_connect_id;

    /**
     * もう片方の接続点
     */
    protected EdgePoint Another= null;

    /**
     * 選択状態確認用変数
     */
    protected boolean status = false;

    /**
     * 接続点の方向
     */
    protected int direct;

    /**
     * 所属しているラインの形<br>
     * re+ラインのID<br>
     * &nbsp;&nbsp;or<br>
     * rg+ラインのID
     */
    protected String belongType;

    /**
     * 直前の接続作業の結果、この接続点に接続が行なわれたかを受け渡す
     */
    private boolean connectedNow = false;

    private Point m_location = new Point(); // getLocation の結果を保持する Point
    private Point m_locationByConnect = new Point(); // 接続先シンボルとの接続位置を保持する Point
    private String belongLineType; // 所属している分岐線の種類

    /**
     * コンストラクタ
     * @param x
     * @param y
     */
    public EdgePoint(int x,int y ){
        // The empty connect ID marks the point as unconnected: getLocation then returns x/y, and
        // mousePressed allows it to be selected.
        this.setX(x);
        this.setY(y);
        this.setConnectID("");
    }

    /**
     * コンストラクタ
     *
     * @param x : x座標
     * @param y : y座標
     * @param direct : 方向
     */
    public EdgePoint(int x,int y,int direct ){
        this.setX(x);
        this.setY(y);
        this.setConnectID("");
        this.direct = direct;
    }

    /**
     * Returns x2/y2 when the connect ID is non-empty and x/y when it is null or empty. The same
     * Point object is overwritten and returned on every call, so a caller that keeps the result
     * sees it change on the next call.
     */
    public Point getLocation()
{
    if(this.connect_id != null && connect_id.length() >= 1)
    {
        if(connect_id != null && connect_id.length() > 0)
        {
            // 接続済みの場合は絶対接続点の座標を渡す
            m_location.setLocation(x2,y2);
        }
    }
    else
    {
        m_location.setLocation(x, y);
    }

    return this.m_location;
}

    /**
     * setBelongType(String belongType)<br>
     * 接続先を変更するときに利用する<br>
     *  <第一引数> belongType:元々の接続先
     */
    public void setBelongType(String belongType){
        this.belongType = belongType;
    }

    /**
     * getBelongType()<br>
     * 接続点を持っているオブジェクトのIDを返す<br>
     *  <第0引数><br>
     *  <リターン値>String型の接続点のIDが返る
     */
    public String getBelongType(){
        return this.belongType;
    }

    /**
     * 選択状態設定
     * @param b
     */
    public void setStatus(boolean b){
        this.status = b;
    }

    /**
     * 選択状態取得
     * @return status
     */
    public boolean getStatus(){
        return this.status;
    }

    /**
     * 接続点の方向設定
     * @param direct
     */
    public void setDirect(int direct){
        this.direct = direct;
    }

    /**
     * 接続点の方向取得
     * @return direct
     */
    public int getDirect(){
        return this.direct;
    }

    /**
     * x座標設定
     * @param x
     */
    public void setX(int x){
        this.x = x;
    }

    /**
     * y座標設定
     * @param y
     */
    public void setY(int y){
        this.y = y;
    }

    /**
     * x2座標設定
     * @param x2
     */
    public void setX2(int x2){
        this.x2 = x2;
    }
    /**
     * y2座標設定
     * @param y2
     */
    public void setY2(int y2){
        this.y2 = y2;
    }

    /**
     * x,y座標設定
     * @param x
     * @param y
     */
    public void setPoint(int x, int y){
        this.x = x;
        this.y = y;
    }

    /**
     * 接続先のIDを設定
     * @param connect_id
     */
    public void setConnectID(String connect_id){
        this.connect_id = connect_id;
    }

    /**
     * 元の接続先のIDを設定
     * @param original_connect_id
     */
    public void setOriginalConnectID(String original_connect_id){
        this.original_connect_id = original_connect_id;
    }

    /**
     * whiteboxの線のConnectIDを変えない
     * @param connect_id
     */
    public void setConnectIDNotWhitebox(String connect_id){
        // When the current connect ID contains "wb", it is left as is and the new ID goes into
        // original_connect_id instead; any other current ID, null included, is replaced.
        if ( !(this.connect_id != null && this.connect_id.indexOf("wb") != -1) ){
            this.connect_id = connect_id;
        }
        else {
            this.original_connect_id = connect_id;
        }
    }

    /**
     * Anotherの設定する
     * @param Another
     */
    public void setAnother(EdgePoint Another){
        this.Another = Another;
    }

    /**
     * x座標取得
     * @return x
     */
    public int getX(){
        return this.x;
    }

    /**
     * y座標取得
     * @return y
     */
    public int getY(){
        return this.y;
    }

    /**
     * x2座標取得
     * @return x2
     */
    public int getX2(){
        return this.x2;
    }

    /**
     * y2座標取得
     * @return y2
     */
    public int getY2(){
        return this.y2;
    }

    /**
     * 接続先ID取得
     * @return connect_id
     */
    public String getConnectID(){
        return this.connect_id;
    }

    /**
     * 元の接続先ID取得
     * @return original_connect_id
     */
    public String getOriginalConnectID(){
        return this.original_connect_id;
    }

    /**
     * whiteboxの線からもとの線のconnect_idを取得
     * @return connect_id
     */
    public String getConnectIDNotWhitebox(){
        // Mirrors setConnectIDNotWhitebox: an ID containing "wb" yields the stored
        // original_connect_id, and any other ID is returned itself.
        if(this.connect_id.indexOf("wb") != -1)
            return original_connect_id;
        else
            return this.connect_id;
    }

    /**
     * Anotherの取得
     * @return Another
     */
    public EdgePoint getAnother(){
        return this.Another;
    }

    /**
     * 所属しているラインの形の設定
     * @param belongLineType
     */
    public void setBelongLineType(String belongLineType){
        this.belongLineType = belongLineType;
    }

    /**
     * 所属しているラインの形の取得
     * @return belongLineType
     */
    public String getBelongLineType(){
        return this.belongLineType;
    }

    /**
     * 接続先アイコン名設定
     * @param name : 設定する名前
     */
    public void setConnectPlayerName(String name){
        this.connect_name = name;
    }

    /**
     * 接続先アイコン名取得
     * @return String : 接続先アイコン名
     */
    public String getConnectPlayerName(){
        return this.connect_name;
    }

    /**
     * Tests a 7 by 7 pixel box around the relative position x/y rather than getLocation(); for a
     * point at (100,100), (103,97) hits but (104,100) does not.
     */
    public boolean isExist(Point p){
        int xx=(int)p.getX();
        int yy= (int)p.getY();
        if(
            (this.getX()-3<=xx && xx<=this.getX()+3) &
            (this.getY()-3<=yy && yy<=this.getY()+3)
        ){
            return true;
        } else {
            return false;
        }
    }


    public void setConnectedNow(boolean connected) {
    	this.connectedNow = connected;
    }

    public boolean isConnectedNow() {
    	return isConnectedNow(true);
    }

    /**
     * Reads the connection flag and, when doClose is true, clears it, so two calls in a row after
     * one successful connection return true and then false. Passing false only peeks.
     */
    public boolean isConnectedNow(boolean doClose) {

    	boolean con = this.connectedNow;

    	if (doClose) {
    		//終了するときは接続フラグを下げる
    		this.connectedNow = false;
    	}
    	return con;
    }

	/**
	 * 余韻インデックスを取得
	 * @return int
	 */
	public int getDuplicate(){
		// 余韻インデックス
		return this.duplicate;
	}
	/**
	 * 余韻インデックスの設定
	 * @param index
	 */
	public void setDuplicate(int index){
		// 余韻インデックス
		this.duplicate=index;
	}

    /**
     * Becomes true in mouseDragged and is reset on press and release. Every connect helper
     * requires it, so a click without movement never attaches the point.
     */
    boolean drug = false;

    /**
     * ロケーションが設定されていない場合は後のドラッグドロップで設定する
     */
    public boolean mousePressed(MouseEvent e, SymbolCtrl ctl){
        boolean flg = false;

        drug = false;

        //接続IDが設定されている場合は何もしない
        if(! "".equals(this.getConnectID()) ){
            //選択はできない
            return false;

        }
        // マウスポインタの座標を保持
        Point p= e.getPoint();
        // The pointer is stored in magnified coordinates to match mouseDragged, which computes its
        // deltas against these values; the hit test below uses the unscaled event point.
        mx = (int)(p.getX()*NCConfiguration.getMagnificationSize());
        my = (int)(p.getY()*NCConfiguration.getMagnificationSize());

        flg = this.isExist(e.getPoint());
        this.setStatus(flg);

        return flg;
    }

    /**
     * Tries the controller's symbols in order and stops at the first one a helper accepts. Symbols
     * inside a compressed symbol are skipped. The drag flag is cleared afterwards, whatever the
     * outcome.
     */
    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl){
        boolean flg = false;

        //接続先を探す
        Vector vs = ctl.getVector();

        SymbolIf symbol = null;

        for(int i=0;i<vs.size();i++){
            // Once a helper has set a connect ID, this test fails for the remaining symbols, so a
            // point can attach to at most one symbol per release.
            if("".equals(this.getConnectID()) || this.getConnectID() == null){
                symbol = (SymbolIf)vs.elementAt(i);

                if(!symbol.getIsUpperCompression()){
                    // 圧縮シンボルの中のシンボルには接続できない
                    flg=this.setConnectSymbolData(e,symbol,ctl);

                    if(flg==true){
                        break;
                    } // flg == true
                }// if getCompression
            } //if this.getConnectID
        }// for ;;

        //ドラッグ状態を解除する
        drug = false;

        return flg;
    }
    /**
     * 直前のマウスポインタの座標
     */
    int mx;
    /**
     * Together with mx, this holds the last pointer position in magnified coordinates. It is set
     * on press and advanced by each drag step that stays inside the bounds.
     */
    int my;

    /**
     * シンボルをドラッグされたときの処理
     * @param e
     * @param ctl
     * @param rect
     * @return フラグ
     */
    public boolean mouseDragged(MouseEvent e, SymbolCtrl ctl, Rectangle rect){
        // Only a point selected by mousePressed moves, so a connected point, which mousePressed
        // never selects, stays put during a drag.
        if(!getStatus()){
            return false;
        }
        drug = true;
        setStatus(true);

        int dx = 0;
        int dy = 0;

        Point pp = e.getPoint();
        Point p = new Point((int)(pp.getX()*NCConfiguration.getMagnificationSize()),(int)(pp.getY()*NCConfiguration.getMagnificationSize()));

        // The pointer only counts while it is strictly between rect.x and rect.width, which serve
        // as the left and right limits in the same coordinate space; outside that range dx stays 0
        // and mx is not advanced, so the point stops rather than jumps.
        if(p.x>rect.x && p.x <rect.width){
            dx = p.x-mx;
            mx = p.x;
        }
        if(p.y > rect.y && p.y <rect.height){
            dy = p.y-my;
            my = p.y;
        }

        // Clamps to rect.x through rect.width-1; with rect (0,0,800,600), x=795 and dx=10, the
        // result 805 becomes 799.
        int x = this.getX()+dx;
        if(x<rect.x) x=rect.x;
        else if(x > rect.width-1) x=rect.width-1;
        this.setX(x);

        int y = this.getY()+dy;
        if(y<rect.y) y=rect.y;
        else if(y > rect.height-1) y=rect.height-1;
        this.setY(y);

        return true;
    }

    /**
     * この接続点をシンボルと繋げる
     */
    private boolean setConnectSymbolData(MouseEvent e, SymbolIf symbol , SymbolCtrl ctl){

         // Dispatches on the symbol's kind: lines go to setConnectLineData, and for other symbols
         // isType() selects gene, shape or option handling. Remaining symbols are only tried when
         // getType() is one of the four virtual or domain types. Any other symbol leaves the
         // result false.
         boolean flg = false;

        //ラインではない場合
        if (symbol.isLine() == false){
            if("Gene".equals(symbol.isType())) {
            //symbol is Gene
            //----------------------------------------
            //接続先が遺伝子である場合
            flg=this.setConnectGeneData(e,(geneIf)symbol, ctl);


            } else if("Shape".equals(symbol.isType())) {
            //symbol is Shape
            //----------------------------------------
            //ポリゴンの場合（注意：物質の場合がある）

                if(((shapeIf)symbol).getMaterialNo() != null && !((shapeIf)symbol).getMaterialNo().equals("9"))//会合は除く
                {
                    // Shapes whose material number is null or "9" are never attached here.
                    flg=this.setConnectPlayerData(e,(shapeIf)symbol);
                }

            } else if("Option".equals(symbol.isType())) {
            //symbol is Option

                flg=this.setConnectOptionData(e,(optionIf)symbol);

            }
             else if(symbol.getType().equals("virtual_complex")
                    || symbol.getType().equals("virtual_modified")
                    || symbol.getType().equals("p_domain")
                    || symbol.getType().equals("r_domain") ){

                  // These four types are cast to shapeIf and joined through the same path as
                  // ordinary players.
                  flg=this.setConnectPlayerData(e,(shapeIf)symbol);
              }
        }
        else {

            flg=this.setConnectLineData(e,(LineIf)symbol,ctl);

        }

        return flg;
    }
    //---------------------------------------
    private boolean setConnectGeneData(MouseEvent e, geneIf symbol, SymbolCtrl ctl){
        // First branch: a gene of type "116" under the pointer takes the point to its center, with
        // the gene's own ID as target. Otherwise the second branch may attach the point to the
        // gene's reaction line.
        geneIf gene = symbol;
        Point p = new Point(e.getX(),e.getY());
        boolean flg = false;

        if((gene != null) && (gene.isExist(p)) && (drug == true) && ("116".equals(gene.getType())) ){
            this.setX(gene.getCX());
            this.setY(gene.getCY());
            this.setConnectID(gene.getID());
            this.connectedNow = true; // マウスを離したら接続を行なう
            this.connect_name = gene.getPlayerName();
            flg = true;
        }
        else if((gene != null)
            && (gene.getReaction() != null)  && (this.getBelongType() != null) &&(gene.getReaction().isExistLine(p,""))
            && (drug == true) && !("re".equals(this.getBelongType().substring(0,2))) ){

            // Reached only when the gene has a reaction, this point has a belong type, the pointer
            // lies on the reaction line, and the belong type does not start with "re".
            ReactionIf reaction = gene.getReaction();
            int segment = reaction.isExistLineSegment(e.getPoint());
            //範囲外のセグメントは 0 とする
            if(segment <0 || 5 < segment){
            	// Negative segments and segments above 5 both fall back to 0; a reported segment
            	// of 7, for example, is treated as 0.
            	segment = 0;
            }
            if(segment >= 0){
                Vector symbols = ctl.getVector();
                // Records the chosen segment on the line whose ID equals this point's belong type,
                // that is, the line that owns this point.
                for(int k = 0 ; k < symbols.size(); k++){
                    SymbolIf symbolIf = (SymbolIf)symbols.elementAt(k);
                    if(symbolIf.isLine()){
                        //ラインの場合
                        if(symbolIf.getID().equals(this.getBelongType())){
                            ((LineIf)symbolIf).setSegment(segment);
                            break;

                        }
                    }
                }
            }
            //----------------------------------------------------
              //接続点のセグメントの取得
            int x1,y1,x2,y2;
            // The segment runs from v[segment] to v[segment+1]; when segment is the last index,
            // v[1] is used as the far end instead.
            EdgePoint ep1 = (EdgePoint)reaction.v.elementAt(segment);
            EdgePoint ep2 = null;
            if(reaction.v.size() > segment+1 ){
                ep2 = (EdgePoint)reaction.v.elementAt(segment+1);
            }else{
                ep2 = (EdgePoint)reaction.v.elementAt(1);
            }

            // A connected end contributes its absolute x2/y2 and an unconnected one its x/y, which
            // is the same choice getLocation makes.
            if(ep1.getConnectID() == null || "".equals(ep1.getConnectID()) ){
                x1 = ep1.getX();
                y1 = ep1.getY();
            }else{
            	x1 = ep1.getX2();
            	y1 = ep1.getY2();
            }
            if(ep2.getConnectID() == null || "".equals(ep2.getConnectID())){
                x2 = ep2.getX();
                y2 = ep2.getY();
            }else{
                x2 = ep2.getX2();
                y2 = ep2.getY2();
            }

            //----------------------------------------------------
              //自分の接続点を更新
            this.setX((x1+x2)/2);
            this.setY((y1+y2)/2);
            // Both coordinate pairs get the midpoint, so getLocation returns it once the connect
            // ID below is set; ends (10,20) and (31,40) give (20,30) by integer division.
            this.setX2((x1+x2)/2);
            this.setY2((y1+y2)/2);
            // The target is the reaction's ID rather than the gene's, so the point attaches to the
            // reaction line.
            this.setConnectID(gene.getReactionID());
            this.connectedNow = true; // マウスを離したら接続を行なう
            this.connect_name = gene.getPlayerName();

            flg = true;
        }

        return flg;
    }
    //---------------------------------------

    /**
     * この接続点をshapeIf型オブジェクトと繋げる
     * @param e
     * @param symbol
     * @return フラグ（接続したか否か）
     */
    private boolean setConnectPlayerData(MouseEvent e, shapeIf symbol){
        shapeIf shape = symbol;
        boolean flg = false;

        // Attaching to a shape needs the other end of the line to be known; without it, nothing
        // connects.
        Another = this.getAnother();
        if(Another == null) {
                return flg;
        }

        if( (shape.isExist(e.getPoint())==true) && (drug == true) ){

            // Refuses the shape that the other end is already attached to, so a line cannot have
            // both ends on the same shape.
            if(!shape.getID().equals(Another.getConnectID())){

                this.setX(shape.getCX());
                this.setY(shape.getCY());

                this.setConnectID(shape.getID());

                this.connectedNow = true; // マウスを離したら接続を行う
                this.connect_name = shape.getPlayerName();

                flg = true;

            }
        }
        return flg;
    }
    //---------------------------------------
    /**
     * この接続点をoptionIf型オブジェクトと繋げる
     * @param e
     * @param symbol
     * @return フラグ（接続したか否か）
     */
    private boolean setConnectOptionData(MouseEvent e, optionIf symbol){
        if(this.direct == EdgePoint.BREAK_POINT){ return false; }
        optionIf option = symbol;
        boolean flg = false;

        // A point whose belong type starts with "re" and is longer than two characters never
        // attaches to an option symbol.
        if(this.getBelongType() != null
           && this.getBelongType().length() > 2
           && "re".equals(this.getBelongType().substring(0,2))){ return false; }

           //結合仕事シンボルとの接続
           if(option.isExist(e.getPoint()) && drug == true){

               this.setX(option.getCX());
               this.setY(option.getCY());

               // The four binding symbol types redirect the connection to their complex or
               // modified symbol's ID; any other option is targeted by its own ID.
               if(option instanceof BindingSymbol){
                   this.setConnectID(((BindingSymbol)option).getComplexOrModified().getID());

               }else if(option instanceof BindingChemSymbol){
                  this.setConnectID(((BindingChemSymbol)option).getComplexOrModified().getID());

               }else if(option instanceof VirtualBindingSymbol){
                  this.setConnectID(((VirtualBindingSymbol)option).getComplexOrModified().getID());

               }else if(option instanceof VirtualBindingChemSymbol){
                  this.setConnectID(((VirtualBindingChemSymbol)option).getComplexOrModified().getID());

               }else{
                 this.setConnectID(option.getID());

               }

               this.connectedNow = true; // マウスを離したら接続を行なう
               flg = true;

           //結合ライン接続
           } else if(option.isExistLine(e.getPoint(),"") && drug == true
                     && ("301".equals(option.getType()) || "302".equals(option.getType()))){

               // When the body is missed, the line part of an option still accepts the point, but
               // only for types "301" and "302".
               this.setX(option.getCX());
               this.setY(option.getCY());

               this.setConnectID(option.getID());

               this.connectedNow = true; // マウスを離したら接続を行なう
               flg = true;

            //会合線との接続
            } else if (  option.isExistLine(e.getPoint(),"") && drug == true
 		            && ("virtual_binding".equals(option.getType()) || "virtual_binding_with_stoichiometric_changes".equals(option.getType()))) {

            	// The same line hit rule applies to the two virtual binding types, again snapping
            	// the point to the option's center.
            	this.setX( option.getCX());
                this.setY( option.getCY());

                this.setConnectID(option.getID());

                this.connectedNow = true; // マウスを離したら接続を行なう
                flg = true;
            }

        return flg;
    }
    //---------------------------------------
    /**
     * この接続点をLineIf型オブジェクトと繋げる
     * @param e
     * @param symbol
     * @param ctl
     * @return フラグ（接続したか否か）
     */
    public boolean setConnectLineData(MouseEvent e, LineIf symbol , SymbolCtrl ctl){
        // Attaches the point to the midpoint of the line segment under the pointer, subject to a
        // chain of checks, each of which returns false. The pointer must be on the line while
        // dragging, and the segment must not be negative. The segment must not end at this point.
        // Both IDs must be longer than two characters, their "re"/"rg" prefixes and the point's
        // direction must pass the rules below, and the other end must already carry a connect ID
        // different from this line's. The owning line's segment is recorded before the later
        // checks, so it is set even when the attachment is refused.
        LineIf line = symbol;
        boolean flg = false;

        Another = this.getAnother();


        //ラインの場合
        //ただし、自分の所属するラインは選択しない
        if( (line.isExistLine(e.getPoint(),"Released")==true) && drug == true){

            //接続点のセグメントの取得
            int segment = line.isExistLineSegment(e.getPoint());
            if(segment <0){
                return false;
            }
            //範囲外のセグメントは 0 とする
            if(5 < segment){
            	// Segments above 5 are treated as 0, as in the gene case.
            	segment = 0;
            }

            Vector symbols = ctl.getVector();

           for(int k = 0 ; k < symbols.size(); k++){
               SymbolIf symbolIf = (SymbolIf)symbols.elementAt(k);
               if(symbolIf.getID().equals(this.getBelongType())){

                   // When the owner found by belong type is a gene, no segment is recorded; any
                   // other owner is cast to LineIf.
                   if( symbolIf instanceof geneIf){
                       //遺伝子の場合はセグメントを設定しない
                   }else{
                       //ラインの場合
                       ((LineIf)symbolIf).setSegment(segment);

                   }
                   break;
               }
           }

            // Takes the segment's ends the same way as for genes, wrapping to v[1] after the last
            // index.
            EdgePoint ep1 = (EdgePoint)line.v.elementAt(segment);
            EdgePoint ep2 = null;
            if(line.v.size() > segment+1 ){
                ep2 = (EdgePoint)line.v.elementAt(segment+1);
            }else{
                ep2 = (EdgePoint)line.v.elementAt(1);
            }

        // Refuses a segment that ends at this point, so a point cannot attach to its own line
        // segment.
        if(ep1 != this && ep2 != this){

          String lineID = "";

          // The prefix checks below read the first two characters of both IDs, so IDs of two
          // characters or fewer end the attempt.
          if((line.getID()==null)||(line.getID().length()<=2)||(this.belongType==null)||(this.belongType.length()<=2)) return flg;

          lineID = line.getID();

              //リアクション線の入力か否か  ->リアクション線同士の接続は不可
              if(  (lineID.substring(0,2).equals("re") && belongType.substring(0,2).equals("re")) ) return flg;

              //リアクションのクロムライン入力か否か ->クロムライン同士の接続は不可
              if( ( lineID.substring(0,2).equals("rg") && belongType.substring(0,2).equals("re") ) ) return flg;

              //リアクションのクロムライン出力か否か ->クロムライン同士の接続は不可
              if( ( lineID.substring(0,2).equals("rg") && belongType.substring(0,2).equals("rg") && this.direct == EdgePoint.REACTANT) ) return flg;

              //リアクションラインのクロムライン出力か否か ->クロムラインとの接続は不可
              if( ( belongType.substring(0,2).equals("rg") && line.getID().substring(0,2).equals("re") && this.direct == EdgePoint.REACTANT) ) return flg;

             // もう片方の接続点の接続先と同じラインには接続しない
            if(Another != null && Another.getConnectID() != null) {
                // A partner with a non-null connect ID is required. Here the midpoint uses the
                // location of the segment ends, as in the gene case.
                if(!line.getID().equals(Another.getConnectID())) {
                      // getLocation gives each end's effective position, so the midpoint of ends
                      // at (0,0) and (50,11) is (25,5). Each end has its own Point object, so
                      // reading the two locations does not overwrite one another.
                      this.setX((ep1.getLocation().x+ep2.getLocation().x)/2);
                      this.setY((ep1.getLocation().y+ep2.getLocation().y)/2);
                      this.setX2((ep1.getLocation().x+ep2.getLocation().x)/2);
                      this.setY2((ep1.getLocation().y+ep2.getLocation().y)/2);

                      //接続線ラインのID設定
                      this.setConnectID(line.getID());

                      this.connectedNow = true; // マウスを離したら接続を行なう
                      flg=true;
                }
            }
        }
       }

        return flg;
    }


}
