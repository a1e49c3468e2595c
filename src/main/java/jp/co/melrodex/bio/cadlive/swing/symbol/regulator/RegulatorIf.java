/*
 * Draws a regulator line on the canvas and keeps its two ends attached to the symbols they are
 * connected to. On each draw, setPlayerAttachment finds the connected symbol in the SymbolCtrl
 * list and rewrites the end's X2/Y2 attachment coordinates: setSymbolAttachment handles gene,
 * shape and option players, and setLineSymbolAttachment handles lines with IDs starting "re" or
 * "rg". The polyline is then drawn through setBreakPoint. On mouse release, checkJointRule
 * enforces connection rules and clears an end's connect ID, player name and connected flag when
 * the target is not allowed. The scratch points p1 and p2 and the segment field are shared by
 * these methods and are overwritten on every call.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.regulator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainConnectLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.DomainSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.EquivalenceLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.BlackBoxSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.VirtualJunctionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * <p>Title: 調節</p>
 * <p>Description: ベース図・調節クラス</p>
 */
public abstract class RegulatorIf extends LineIf {

    /** DEBUGフラグ */
    private final boolean DEBUG = false;
    /** Regulator Color */
	  private Color regulatorColor = Color.blue;
    /**
     * Colour and stroke found on the Graphics before draw changes them, written back at the end of
     * draw; they hold only the values from the last call.
     */
    private Color defaultColor;
    private Stroke defaultStroke;

    /** 種類 */
    private final String TYPE= "Regulator";
    /**Playerに接続したかのフラグ*/
    private boolean connectPlayer = false;

    /**
     * 2-point stroke for player-connected lines, used unless the Graphics already carries
     * BlackBoxSymbol.LINE_STROKE.
     */
    Stroke stroke = new BasicStroke(2.0f);
	  /**
	   * Scratch points reused by draw and the attachment methods to pass coordinates; their
	   * contents mean something only within a single call.
	   */
	  Point p1 = new Point();
    Point p2 = new Point();

    /**
     * コンストラクター
     */
    public RegulatorIf() {
    }

    /**
     * 調節線かどうかを返す
     * @return true
     */
    public boolean isRegulator() {
        return true;
    }

    /**
  * 種類を返す
  * @return 種類
  */
    public String isType() {
        // The same constant is compared with isType() of other symbols in
        // setDuplicationConnectToReaction to pick out other regulator lines.
        return TYPE;
    }

    /**
     * When true, draw paints the line in regulatorColor with a thicker stroke.
     */
    public void setConnectPlayer(boolean connectPlayer) {
        this.connectPlayer = connectPlayer;

    }

    public boolean getConnectPlayer() {
        return this.connectPlayer;
    }

    /**
     * Paints in this order: set colour and stroke, refresh the end attachments from ctl, pull the
     * arrow tip back, draw the polyline, draw the end and bend markers, then restore the Graphics.
     * Indices from 2 on in the edge point list are bend (canvas) points.
     */
    public void draw(Graphics g, SymbolCtrl ctl) {

        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = 0;
        int 	count 		= 0;

        Graphics2D g2 = (Graphics2D) g;

        /** Strokeを退避 */
        defaultStroke = g2.getStroke();

        if(connectPlayer){
        	defaultStroke = g2.getStroke();

	          // The stroke is compared by reference: only the very same BlackBoxSymbol.LINE_STROKE
	          // instance is kept, and any other stroke is replaced by the 2-point one.
	          if(defaultStroke==BlackBoxSymbol.LINE_STROKE){
	          	g2.setStroke(BlackBoxSymbol.LINE_STROKE);
	          }else{
	          	g2.setStroke(stroke);//2pt
	          }

	          // The colour is saved only when connectPlayer is set, and the restore at the end is
	          // guarded by the same flag.
	          defaultColor = g.getColor();
	        	//色を変える
	          g.setColor(regulatorColor);
        }

        // frameColor is compared by reference with Color.red; in that case the line is drawn red
        // with a frame stroke, and BlackBoxRegulatorLine uses LINE_STROKE2 instead.
        if(frameColor == Color.red){
        	defaultColor = g.getColor();
        	//色を変える
          g.setColor(frameColor);
        	if(this instanceof BlackBoxRegulatorLine){
        		g2.setStroke(BlackBoxSymbol.LINE_STROKE2);
        	}else{
        		g2.setStroke(SingletonBasicStroke.instance(getFrameLineWidth()));
        	}

        }

        // Attachments are recomputed on every repaint, so moving a connected symbol moves this
        // line's ends; without a control or its symbol list the stored positions are drawn as they
        // are.
        if (ctl == null || ctl.getVector() == null ) {
        }else{
        	setPlayerAttachment(ctl);
        }

        // The segment leading into the end point starts at the last bend point when there is one
        // (more than two edge points), otherwise at the start point.
        if(this.getEdgePoints().size() > 2){
            x1 = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX();
            y1 = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY();
        }else{
            x1 = this.getPreEdgePoint().getLocation().x;
            y1 = this.getPreEdgePoint().getLocation().y;
        }

        x2 = this.getAfterEdgePoint().getLocation().x;
        y2 = this.getAfterEdgePoint().getLocation().y;

        //終点が接続されている場合、終点から手前に下げた位置を接続点として設定する
        if(this.getAfterEdgePoint().getConnectID()!=null&&this.getAfterEdgePoint().getConnectID().length()>0){
      		// arrowPoints gets the end point as the tip and the previous point as the tail, with
      		// the 5.0-pixel parameter; element 0 is the tip pulled back toward the previous point
      		// and is stored as the end's X2/Y2.
      		p1.setLocation(x1, y1);
      		p2.setLocation(x2, y2);
      		//arrowPoints( xArrowL(pixel), yArrowL(pixel), p2(arrow x,y), p1 )
      		//arrows.get(0) = 先端
      		Vector arrows = arrowPoints(0, 5.0, p2, p1);
      		getAfterEdgePoint().setX2(((Point)arrows.get(0)).x);
      		getAfterEdgePoint().setY2(((Point)arrows.get(0)).y);
        }

        Vector  v     = getEdgePoints();

        // 線の描画
        int x[] = new int [v.size()];
        int y[] = new int [v.size()];
        // setBreakPoint fills x and y from the edge points and returns how many entries are valid,
        // so only the first count points are drawn.
        count = super.setBreakPoint(v,x,y);
        g.drawPolyline(x,y,count);

        // Start,End Pointの枠を描く
        if ( getPreEdgePoint().getStatus() ) {
           // A 5x5 square centred on the point marks an end whose status flag is set.
           g.fillRect(getPreEdgePoint().getLocation().x - 2,
                      getPreEdgePoint().getLocation().y - 2, 5, 5 );
        }

        // Connected ends get a small red 3x3 dot. The colour is then set to black, so later
        // markers are drawn in black rather than in the line colour.
        if(getPreEdgePoint().getConnectID()!=null&&getPreEdgePoint().getConnectID().length()>0){
        	g.setColor(Color.red);
        	g.fillRect(
        	  getPreEdgePoint().getLocation().x - 1,
        	  getPreEdgePoint().getLocation().y - 1, 3, 3);
        	g.setColor(Color.black);
        }

        if ( getAfterEdgePoint().getStatus() ) {
            g.fillRect(getAfterEdgePoint().getLocation().x - 2,
                      getAfterEdgePoint().getLocation().y - 2, 5, 5 );
        }
        if(getAfterEdgePoint().getConnectID()!=null&&getAfterEdgePoint().getConnectID().length()>0){
        	g.setColor(Color.red);
        	g.fillRect(getAfterEdgePoint().getLocation().x - 1,
               getAfterEdgePoint().getLocation().y - 1, 3, 3);
        	g.setColor(Color.black);
        }

        // 2: canvas point
        for ( int i=2 ; i < v.size() ; i++ ) {
            // Bend points with status set are drawn as white squares outlined in black.
            EdgePoint ep = (EdgePoint)v.elementAt(i);
            if ( ep.getStatus() ) {
                g.setColor(Color.white);
                g.fillRect(ep.getX() - 2, ep.getY() - 2, 5, 5 );
                g.setColor(Color.black);
                g.drawRect(ep.getX() - 2, ep.getY() - 2, 5, 5 );
            }
        }
        if(DEBUG)drawEdgePointConnectData(g);

        // The restore order matters: the player branch restores the saved colour, then the frame
        // branch overrides it with black.
        if(connectPlayer){
        	g.setColor(defaultColor);
        	g2.setStroke(defaultStroke);
        }

        if(frameColor == Color.red){
        	//色を戻す
          g.setColor(Color.black);
          g2.setStroke(defaultStroke);
        }

    }

    /**
     * Endpointが図形に接続した場合、その図形との接続ポイントを保持する。
     * @param ctl 図形情報
     */
    public void setPlayerAttachment(SymbolCtrl ctl){
      // Each end whose connect ID is not the empty string is matched against every symbol in the
      // list. Lines go to setLineSymbolAttachment and other symbols to setSymbolAttachment, and
      // the scan stops at the first symbol that reports it set the point.
      if (ctl == null) {
          return;
      }

      EdgePoint ep1 = this.getEdgePoint(0);
      EdgePoint ep2 = this.getEdgePoint(1);
      Vector vs = ctl.getVector();

      if(!"".equals(ep1.getConnectID())){
      	for(int i=0;i<vs.size();i++){
      		SymbolIf symbol = (SymbolIf)vs.get(i);
      	  if(symbol.isLine()){
      	  	LineIf line = (LineIf)symbol;
      	  	if(setLineSymbolAttachment(ctl, line, ep1)){
        			break;
        		}
      	  }else{
        		if(setSymbolAttachment(ctl, symbol, ep1)){
        			break;
        		}
        	}
      	}
      }

      if(!"".equals(ep2.getConnectID())){
      	for(int i=0;i<vs.size();i++){
      		SymbolIf symbol = (SymbolIf)vs.get(i);
      	  if(symbol.isLine()){
      	  	//Line
      	  	LineIf line = (LineIf)symbol;
      	  	if(setLineSymbolAttachment(ctl, line, ep2)){
        			break;
        		}
      	  }else{
        		//Player
        		if(setSymbolAttachment(ctl, symbol, ep2)){
        			break;
        		}
        	}
      	}
      }

    }

    /**
     * Symbolが変更の場合、関連先ポイントを設定する
     * @param ctl SymbolCtrl
     * @param symbol SymbolIF
     * @param ep EdgePoint
     * @return boolean
     */
    public boolean setSymbolAttachment(SymbolCtrl ctl, SymbolIf symbol,EdgePoint ep){
      // Only gene, shape (type "Shape" or "17") and option symbols are handled; anything else
      // returns false. A gene's end attaches to the gene itself when the IDs match, or to the
      // midpoint of a segment of the gene's reaction line when the connect ID equals the gene's
      // reaction ID.
      boolean flg = false;
    	if("Gene".equals(symbol.isType())){
    		geneIf gene = (geneIf)symbol;

    		if(gene.getID().equals(ep.getConnectID())){
      		// dup is used as the number of attachment points requested from PlayerAttachment, and
      		// dupno as this line's 1-based slot among them.
      		int dup = ctl.DuplicateChk(ep, ep.getAnother());

      		int dupno = ctl.DuplicateNo(ep, ep.getAnother(), this.getID());

      		int another_x = 0;
      		int another_y = 0;
      	    // The side to attach on is set by the neighbouring point: the first bend point (index
      	    // 2) for direct 0, the last bend point for direct 1, and the other end when there are
      	    // no bends.
      	    if (ep.getDirect() == 0 && this.getEdgePoints().size() > 2){
      	        another_x = ((EdgePoint)this.getEdgePoints().elementAt(2)).getX();
      	        another_y = ((EdgePoint)this.getEdgePoints().elementAt(2)).getY();
      	    }else if(ep.getDirect() == 1 && this.getEdgePoints().size() > 2){
      	        another_x = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX();
      	        another_y = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY();
      	    }else{
      	    	  another_x = ep.getAnother().getX();
        	      another_y = ep.getAnother().getY();
      	    }

      	    p1.setLocation(gene.getCX(),gene.getCY());
      	    p2.setLocation(another_x, another_y);
    	      Vector v = gene.PlayerAttachment(p1, p2, gene.getWidth(), gene.getHeight(),gene.getType(), dup);

    	      Point pt;
    	      // Slots are read forward or backward depending on which end's connect ID sorts
    	      // first. For example, with dup 3 and dupno 1 the point at index 0 is used when this
    	      // end's ID sorts first, otherwise index 2 (3 - 1).
    	      if(ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0){
    	          pt = (Point)v.get(dupno - 1);
    	      }else{
    	          pt = (Point)v.get(dup - dupno);
    	      }

    	      // X/Y hold the symbol centre and X2/Y2 the chosen attachment point.
    	      ep.setX(gene.getCX());
    	      ep.setY(gene.getCY());
    	      ep.setX2(pt.x);
    	      ep.setY2(pt.y);
    	      flg = true;
      	}else if(gene.getReactionID().equals(ep.getConnectID())){

      	    //反応線の選択セグメントの両端点を求める
      	    EdgePoint Ep1=null;
      	    EdgePoint Ep2=null;
      	    Vector vEp =	gene.getReaction().getEdgePoints();
      			// segment selects which piece of the reaction line to attach to. It is reset to 0
      			// when the line has too few points for it, e.g. segment 3 on a 4-point line (4 <
      			// 5), and the reset stays in the field.
      			if(segment!=0 && vEp.size()<segment+2)segment=0;

      			// For segments 1 to 4 the piece starts at point segment+1; otherwise it starts at
      			// point 0.
      			if(segment>0&&segment<5){
      				Ep1 = gene.getReaction().getEdgePoint(segment+1);
      			}else{
      				Ep1 = gene.getReaction().getEdgePoint(0);
      			}
      			// When a case's size guard fails, control falls through to the next case's check
      			// and finally to point 1. Segment 0 on a two-point line gives points 0 and 1;
      			// segment 2 on a four-point line gives points 3 and 1, i.e. the last bend to the
      			// end.
      			switch(segment){
      				case 0:if(vEp.size()>2){Ep2 = gene.getReaction().getEdgePoint(2);break;}
      				case 1:if(vEp.size()>3){Ep2 = gene.getReaction().getEdgePoint(3);break;}
              case 2:if(vEp.size()>4){Ep2 = gene.getReaction().getEdgePoint(4);break;}
              case 3:if(vEp.size()>5){Ep2 = gene.getReaction().getEdgePoint(5);break;}
              default:Ep2 = gene.getReaction().getEdgePoint(1);
      			}
      	    //-----------------------------------------------

      	    int cx1,cx2,cy1,cy2;

    	      // A connected end of the reaction line is taken at its attachment point X2/Y2, and a
    	      // free one at X/Y.
    	      if(Ep1.getConnectID()!=null&&!"".equals(Ep1.getConnectID())){
    	      	cx1 = Ep1.getX2();
    	      	cy1 = Ep1.getY2();
    		  }else{
    		  	cx1 = Ep1.getX();
    		  	cy1 = Ep1.getY();
    		  }
    	      if(Ep2.getConnectID()!=null&&!"".equals(Ep2.getConnectID())){
    			  cx2 = Ep2.getX2();
    	      	cy2 = Ep2.getY2();
    	      }else{
    	      	cx2 = Ep2.getX();
    	      	cy2 = Ep2.getY();
    	      }

    	      //セグメントの中点に接続する
    	      ep.setX((cx1+cx2)/2);
    	      ep.setY((cy1+cy2)/2);
    	      // Both coordinate pairs get the midpoint with integer division, e.g. ends (10,20)
    	      // and (30,41) give (20,30).
    	      ep.setX2((cx1+cx2)/2);
    	      ep.setY2((cy1+cy2)/2);
    	      flg = true;
      	}
    	}else if("Shape".equals(symbol.isType())||"17".equals(symbol.isType())){
    		// Shapes follow the same rules as a gene's own attachment, but also record dupno on
    		// the end point and pass the shape's own type to PlayerAttachment.
    		shapeIf shape = (shapeIf)symbol;

    		if(shape.getID().equals(ep.getConnectID())){
    			int dup = ctl.DuplicateChk(ep, ep.getAnother());
    			int dupno = ctl.DuplicateNo(ep, ep.getAnother(),this.getID());
    			ep.setDuplicate(dupno);

    			int another_x = 0;
      		  int another_y = 0;
      		  //Start PointならCanvas Point(index=2)
      	    if (ep.getDirect() == 0 && this.getEdgePoints().size() > 2){
      	        another_x = ((EdgePoint)this.getEdgePoints().elementAt(2)).getX();
      	        another_y = ((EdgePoint)this.getEdgePoints().elementAt(2)).getY();
      	    }else if(ep.getDirect() == 1 && this.getEdgePoints().size() > 2){
      	        another_x = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX();
      	        another_y = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY();
      	    }else{
      	    	  another_x = ep.getAnother().getX();
        	      another_y = ep.getAnother().getY();
      	    }

      	    p1.setLocation(shape.getCX(),shape.getCY());
      	    p2.setLocation(another_x, another_y);
    	      Vector v = symbol.PlayerAttachment(p1, p2, shape.getWidth(), shape.getHeight(),shape.getType(), dup);

    	      Point pt;
    	      if(ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0){
    	          pt = (Point)v.get(dupno - 1);
    	      }else{
    	          pt = (Point)v.get(dup - dupno);
    	      }

    	      ep.setX(shape.getCX());
    	      ep.setY(shape.getCY());
    	      ep.setX2(pt.x);
    	      ep.setY2(pt.y);
    	      flg = true;
    		}

    	}else if("Option".equals(symbol.isType())){
    		optionIf option = (optionIf)symbol;

    		if(option.getID().equals(ep.getConnectID())){
    			int dup = ctl.DuplicateChk(ep, ep.getAnother());
    			int dupno = ctl.DuplicateNo(ep, ep.getAnother(),this.getID());

    			int another_x = 0;
      		  int another_y = 0;
      		  //Start PointならCanvas Point(index=2)
      	    if (ep.getDirect() == 0 && this.getEdgePoints().size() > 2){
      	        another_x = ((EdgePoint)this.getEdgePoints().elementAt(2)).getX();
      	        another_y = ((EdgePoint)this.getEdgePoints().elementAt(2)).getY();
      	    }else if(ep.getDirect() == 1 && this.getEdgePoints().size() > 2){
      	        another_x = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX();
      	        another_y = ((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY();
      	    }else{
      	    	  another_x = ep.getAnother().getX();
        	      another_y = ep.getAnother().getY();
      	    }

      	    p1.setLocation(option.getCX(),option.getCY());
      	    p2.setLocation(another_x, another_y);
    	      // Options pass the fixed type "12" to PlayerAttachment instead of a type of their
    	      // own.
    	      Vector v = symbol.PlayerAttachment(p1, p2, option.getWidth(), option.getHeight(),"12", dup);

    	      Point pt;
    	      if(ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0){
    	          pt = (Point)v.get(dupno - 1);
    	      }else{
    	          pt = (Point)v.get(dup - dupno);
    	      }

    	      ep.setX(option.getCX());
    	      ep.setY(option.getCY());
    	      ep.setX2(pt.x);
    	      ep.setY2(pt.y);
    	      flg = true;
    		}

    	}
    	return flg;
    }

    /**
     * Symbolが線の場合、関連先ポイントを設定する
     * @param ctl SymbolCtrl
     * @param symbol LineIF
     * @param ep LinePoint
     * @return boolean
     */
    public boolean setLineSymbolAttachment(SymbolCtrl ctl,LineIf symbol,EdgePoint ep){
      	// Only lines whose IDs start with "re" or "rg" are considered. substring(0,2) needs each
      	// line ID in the list to have at least two characters. The same segment selection as for a
      	// gene's reaction is applied to the target line.
      	boolean flg = false;
      	if("re".equals(symbol.getID().substring(0,2))
      			||"rg".equals(symbol.getID().substring(0,2))
      	){
        	if(symbol.getID().equals(ep.getConnectID())){

        	    //反応線の選択セグメントの両端点を求める
        	    EdgePoint Ep1=null;
        	    EdgePoint Ep2=null;
        	    Vector vEp =	symbol.getEdgePoints();
        			if(segment!=0 && vEp.size()<segment+2)segment=0;

        			if(segment>0&&segment<5){
          				Ep1 = symbol.getEdgePoint(segment+1);
          			}else{
          				Ep1 = symbol.getEdgePoint(0);
          			}
          			switch(segment){
          				case 0:if(vEp.size()>2){Ep2 = symbol.getEdgePoint(2);break;}
          				case 1:if(vEp.size()>3){Ep2 = symbol.getEdgePoint(3);break;}
                  case 2:if(vEp.size()>4){Ep2 = symbol.getEdgePoint(4);break;}
                  case 3:if(vEp.size()>5){Ep2 = symbol.getEdgePoint(5);break;}
                  default:Ep2 = symbol.getEdgePoint(1);
              }
      	    //-----------------------------------------------


        		int cx1=0,cx2=0,cy1=0,cy2=0;

        		if(Ep1.getConnectID()!=null&&!"".equals(Ep1.getConnectID())){
        			cx1 = Ep1.getX2();
    	      	cy1 = Ep1.getY2();
        		}else{
        			cx1 = Ep1.getX();
        			cy1 = Ep1.getY();
        		}
        		if(Ep2.getConnectID()!=null&&!"".equals(Ep2.getConnectID())){
        			cx2 = Ep2.getX2();
    	      	cy2 = Ep2.getY2();
        		}else{
        			cx2 = Ep2.getX();
        			cy2 = Ep2.getY();
        		}
        		// The end is placed one third of the way from Ep1 to Ep2, not at the midpoint: cx1
        		// 0 and cx2 30 give (0+0+30)/3 = 10.
        		ep.setX((cx1+cx1+cx2)/3);
        		ep.setY((cy1+cy1+cy2)/3);
        		ep.setX2((cx1+cx1+cx2)/3);
        		ep.setY2((cy1+cy1+cy2)/3);
        		flg = true;
        	}

      	}

      	return flg;
    }

    /**
     * マウスボタンリリース
     * @param e MouseEvent
     * @return 成否
     */
    public boolean mouseReleased(MouseEvent e, SymbolCtrl ctl) {

        // The superclass call still runs, but its result is overwritten, so only checkJointRule
        // decides the return value. That check looks at the end point first: if it was just
        // connected, links to type-"313" reactions are dropped, and rejected targets have their
        // ID, player name and connected flag cleared and false is returned. The start point is
        // checked only when the end is not newly connected.
        boolean flg = super.mouseReleased(e,ctl);

        //接続ルールのチェック
        flg = this.checkJointRule(ctl);

        return flg;
    }

    /**
     * 翻訳IDとの接続時の処理
     * @param ep EdgePoint
     * @param sctl ScbmolCtrl
     */
    private void setConnectToTranslation(EdgePoint ep, SymbolCtrl sctl) {
      // An end connected to a Reaction line of type "313" is disconnected by clearing its ID,
      // player name and connected flag. Other connections, and an empty or null ID, are left as
      // they are.
      if (ep.getConnectID() == null || ep.getConnectID().length() <= 0) {
        return;
      }
      String id = ep.getConnectID();
      for (Iterator list=sctl.getVector().iterator();list.hasNext();) {
        SymbolIf symbol = (SymbolIf)list.next();
        if (symbol.isLine() && symbol.isType().equals("Reaction")) {
          ReactionIf reaction = (ReactionIf)symbol;
          if (id.equals(reaction.getID()) && reaction.getType().equals("313")) {
            ep.setConnectID("");
            ep.setConnectPlayerName("");
            ep.setConnectedNow(false);
            return;
          }
        }
      }
    }

    /**
     * For an end on a reaction (ID starting with "re", at least three characters), finds the first
     * other regulator whose end point connects to the same reaction. If one exists and no gene
     * lists that reaction as its reaction ID, this end is disconnected; either way the method
     * returns after that first match.
     */
    private void setDuplicationConnectToReaction(EdgePoint ep, SymbolCtrl sctl) {
      if (ep.getConnectID() == null || ep.getConnectID().length() < 3) {
          return;
      }
      if (!ep.getConnectID().substring(0, 2).equals("re")) {
          return;
      }
      for (Iterator list = sctl.getVector().iterator(); list.hasNext(); ) {
          SymbolIf symbol = (SymbolIf) list.next();
          if (symbol.isType().equals(TYPE)
                  && !getID().equals(symbol.getID())) {
              RegulatorIf regulator = (RegulatorIf) symbol;
              if (ep.getConnectID().equals(regulator.getAfterEdgePoint().getConnectID())) {
                  boolean flg = true;
                  for (Iterator iterator = sctl.getVector().iterator(); iterator.hasNext(); ) {
                      SymbolIf gene = (SymbolIf) iterator.next();
                    if (gene.isType().equals("Gene")
                            && ep.getConnectID().equals(((geneIf)gene).getReactionID())) {
                      flg = false;
                      break;
                    }
                  }
                  if (flg) {
                      ep.setConnectID("");
                      ep.setConnectPlayerName("");
                      ep.setConnectedNow(false);
                  }
                  return;
              }
          }
      }
      if(DEBUG) System.out.println("### connect 1 to 1");
    }

    /**
       * 接続ルールのチェック。
       * @param ctl SymbolCtrl
       * @return true接続可、false不可
       */
      private boolean checkJointRule(SymbolCtrl ctl) {
        //After EdgePointのチェック
        if (getAfterEdgePoint().isConnectedNow(false)) {
          //新しく接続したものが翻訳後IDなら削除
          this.setConnectToTranslation(getAfterEdgePoint(),ctl);

          // An ID of two characters or fewer skips all end checks and still returns true. The
          // longer length also keeps the substring below in range.
          if(getAfterEdgePoint().getConnectID()!=null&&getAfterEdgePoint().getConnectID().length()>2){
            //接続不可の図形なら接続を解除する
            Vector vShape = ctl.getVector();
					  // Every symbol in the list is checked. A symbol whose ID matches the end's
					  // target rejects the connection when it is a "301" symbol and this line is
					  // "203", or when it is one of the virtual or domain classes listed.
					  for(int k=0;k<vShape.size();k++){
					    SymbolIf symbol = (SymbolIf)vShape.get(k);
              if (symbol.getID().equals(this.getAfterEdgePoint().getConnectID())
                      && "301".equals(symbol.getType()) && this.getType().equals("203")) {
              	getAfterEdgePoint().setConnectID("");
	        		  getAfterEdgePoint().setConnectPlayerName("");
		              getAfterEdgePoint().setConnectedNow(false);
                return false;
              }
              else if (symbol.getID().equals(this.getAfterEdgePoint().getConnectID()) && (
              	symbol instanceof VirtualJunctionPlayer ||
                  symbol instanceof DomainSymbol ||
                  symbol instanceof DomainConnectLine ||
                  symbol instanceof EquivalenceLine ||
                  symbol instanceof InnerLink ||
                  symbol instanceof VirtualBindingLine ||
                  symbol instanceof VirtualBindingChemLine ||
                  symbol instanceof VirtualAssociationLine ||
                  symbol instanceof VirtualAssociationChemLine ||
                  symbol instanceof VirtualEliminationLine ||
                  symbol instanceof VirtualEliminationChemLine)) {
                //不整合発見
              	getAfterEdgePoint().setConnectID("");
	        		  getAfterEdgePoint().setConnectPlayerName("");
		              getAfterEdgePoint().setConnectedNow(false);
                return false;
              }
            }

		      	//接続先が遺伝子図形なら複合体型(type=116)と接続をさせない
		        if(getAfterEdgePoint().getConnectID().substring(0,2).equals("ge")){
	        		// For a target ID starting with "ge", a "203" line is always refused; other
	        		// lines are refused only when the symbol with that ID has type "116".
	        		if(this.getType().equals("203")){
		        		getAfterEdgePoint().setConnectID("");
		        		getAfterEdgePoint().setConnectPlayerName("");
			            getAfterEdgePoint().setConnectedNow(false);
		        		return false;
	        		}

	        		for(Iterator symbolList = ctl.getVector().iterator();symbolList.hasNext();){
					    SymbolIf symbol = (SymbolIf)symbolList.next();

					      if(getAfterEdgePoint().getConnectID().equals(symbol.getID())&&"116".equals(symbol.getType())){
			        		getAfterEdgePoint().setConnectID("");
			        		getAfterEdgePoint().setConnectPlayerName("");
				            getAfterEdgePoint().setConnectedNow(false);
			        		return false;
					      }
		        	}
		        }
          }
          // The start point is not examined in this branch, even if it also holds a connection.
          return true;

        }else if(getPreEdgePoint().isConnectedNow(false)) {
	      	//接続不可の図形なら接続を解除する
            Vector vShape = ctl.getVector();
				    // The same classes are rejected for the start point as for the end point.
				    for(int k=0;k<vShape.size();k++){
				    	SymbolIf symbol = (SymbolIf)vShape.get(k);

				      if(symbol.getID().equals(this.getPreEdgePoint().getConnectID())&&(
				      	symbol instanceof VirtualJunctionPlayer ||
	            	symbol instanceof DomainSymbol ||
	            	symbol instanceof DomainConnectLine ||
	            	symbol instanceof EquivalenceLine ||
	            	symbol instanceof InnerLink ||
	            	symbol instanceof VirtualBindingLine ||
		            symbol instanceof VirtualBindingChemLine ||
	              symbol instanceof VirtualAssociationLine ||
	              symbol instanceof VirtualAssociationChemLine ||
	              symbol instanceof VirtualEliminationLine ||
	              symbol instanceof VirtualEliminationChemLine)) {

	            //不整合発見
			      	this.getPreEdgePoint().setConnectID("");
			      	this.getPreEdgePoint().setConnectPlayerName("");
			      	this.getPreEdgePoint().setConnectedNow(false);

	            return false;
	          }
				    }

            // After the class check, the start may stay connected only to an ID beginning with
            // "pl"; "re" and every other prefix are cleared. A null ID, or one of two characters
            // or fewer, falls through to false without clearing anything.
            if (this.getPreEdgePoint().getConnectID() != null &&
                this.getPreEdgePoint().getConnectID().length() > 2) {
                if (this.getPreEdgePoint().getConnectID().substring(0, 2).equals("pl")) {
                   //Playerなので接続ＩＤだけ無条件にセーブしておく
                    return true;
                }else if (this.getPreEdgePoint().getConnectID().substring(0, 2).equals("re")) {
                    //反応線には始点を接続しない
                 this.getPreEdgePoint().setConnectID("");
                 this.getPreEdgePoint().setConnectPlayerName("");
                 this.getPreEdgePoint().setConnectedNow(false);
                 return false;
                }else{
                  //対象外なので登録しない。
                        this.getPreEdgePoint().setConnectID("");
                        this.getPreEdgePoint().setConnectPlayerName("");
                        this.getPreEdgePoint().setConnectedNow(false);
                        return false;
                }
            }
        }
        // Also returned when neither end reports a new connection.
        return false;
      }

      /**
       * Draws each end's connect ID, original ID, belong type and player name 20 pixels below the
       * point, at X2/Y2 when connected and X/Y otherwise. The start is drawn in blue, the end in
       * red, and getPreEdgePoint(1), when present, in green. It is called only from draw under the
       * DEBUG flag and leaves the colour black.
       */
      private void drawEdgePointConnectData(Graphics g){
        g.setColor(Color.blue);
        if(getPreEdgePoint().getConnectID()!=null && getPreEdgePoint().getConnectID().length()>0){
            g.drawString(
              "<"+getPreEdgePoint().getConnectID()+"-"+
              getPreEdgePoint().getOriginalConnectID()+ "-" +
              getPreEdgePoint().getBelongType()+ "-" +
              getPreEdgePoint().getConnectPlayerName()+">",getPreEdgePoint().getX2(),getPreEdgePoint().getY2()+20);
        }else{
            g.drawString(
              "<"+getPreEdgePoint().getConnectID()+"-"+
              getPreEdgePoint().getOriginalConnectID()+ "-" +
              getPreEdgePoint().getBelongType()+ "-" +
              getPreEdgePoint().getConnectPlayerName()+">",getPreEdgePoint().getX(),getPreEdgePoint().getY()+20);
        }
        g.setColor(Color.red);
        if(getAfterEdgePoint().getConnectID()!=null && getAfterEdgePoint().getConnectID().length()>0){
            g.drawString(
              "<"+getAfterEdgePoint().getConnectID()+"-"+
              getAfterEdgePoint().getOriginalConnectID()+ "-" +
              getAfterEdgePoint().getBelongType()+ "-" +
              getAfterEdgePoint().getConnectPlayerName()+">",getAfterEdgePoint().getX2(),getAfterEdgePoint().getY2()+20);
        }else{
            g.drawString(
              "<"+getAfterEdgePoint().getConnectID()+"-"+
              getAfterEdgePoint().getOriginalConnectID()+ "-" +
              getAfterEdgePoint().getBelongType()+ "-" +
              getAfterEdgePoint().getConnectPlayerName()+">",getAfterEdgePoint().getX(),getAfterEdgePoint().getY()+20);
        }
        g.setColor(Color.green);
        if(getPreEdgePoint(1)!=null && getPreEdgePoint(1).getConnectID()!=null && getPreEdgePoint(1).getConnectID().length()>0){
            g.drawString(
              "<"+getPreEdgePoint(1).getConnectID()+"-"+
              getPreEdgePoint(1).getOriginalConnectID()+ "-" +
              getPreEdgePoint(1).getBelongType()+ "-" +
              getPreEdgePoint(1).getConnectPlayerName()+">",getPreEdgePoint(1).getX2(),getPreEdgePoint(1).getY2()+20);
        }else if(getPreEdgePoint(1)!=null){
            g.drawString(
            "<"+getPreEdgePoint(1).getConnectID()+"-"+
              getPreEdgePoint(1).getOriginalConnectID()+ "-" +
              getPreEdgePoint(1).getBelongType()+ "-" +
              getPreEdgePoint(1).getConnectPlayerName()+">",getPreEdgePoint(1).getX(),getPreEdgePoint(1).getY()+20);
        }

        g.setColor(Color.black);
      }


}
