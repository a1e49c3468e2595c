/*
 * Draws a small filled circle that stands for one reaction on the canvas, tied to that reaction by
 * its ID and type string. For reaction types "303" and "304" it also adds popup items that switch
 * the drawn name on and off. A toggle goes through setShowName, which sets the local flag, pushes
 * it to the VReaction found by the reaction ID, swaps which menu item is visible and repaints the
 * image panel. draw then reads the flag and looks up the VPlayer by this symbol's own ID to get
 * the label.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.player;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.Circle;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.AssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.util.awt.SingletonBasicStroke;

/**
 * 反応の一部を示す記号JunctionPlayerです。
 */
public class JunctionPlayer extends Circle {

  /**
   * Fixed diameter in pixels; draw uses these constants directly for the oval, while the selection
   * handles use getWidth and getHeight, which the no-argument constructor sets to the same 16.
   */
  private static final int WIDTH = 16;

  private static final int HEIGHT = 16;

  private static final Color DEFAULT_COLOR = Color.black;

  /**
   * 選択状態の表示に使用する選択色です。
   */
  public static final Color SELECTED_COLOR = Color.gray;

  /**
   * == "13"
   */
  private static final String TYPE = "13";

  /**
   * 記号に対応付けられている反応のIDです。
   */
  protected String m_reactionID = "";

  /**
   * 記号に対応付けられている反応の種類です。
   */
  protected String m_reactionType = "";

  /**
   * 記号に対応付けられている反応です。
   */
  protected ReactionIf m_attachmentReaction;

  public static final String SHOW_NAME = "Show Name";
  public static final String HIDE_NAME = "Hide Name";
  /**
   * Defaults to false, so the name stays hidden until setShowName or setShowFlg turns it on.
   */
  private boolean showFlg;
  public void setShowFlg(boolean showFlg){
    this.showFlg = showFlg;
    setShowFlg();
  }
  private void setShowFlg(){
    // Looks up the reaction in the shared MainPanel.commReaction list by m_reactionID; when
    // nothing matches, only the local flag has changed.
    VReaction vreaction = VReaction.getVReaction(MainPanel.commReaction,m_reactionID);
    if(vreaction != null){
      vreaction.setShowFlag(showFlg);
    }
  }
  private JMenuItem showName;
  private JMenuItem hideName;

  /**
   * Leaves exactly one of the two items visible: true shows Hide Name and false shows Show Name.
   * The items exist only for reaction types "303" and "304", where the two-argument constructor
   * creates them.
   */
  public void setShowNamePopUp(boolean b){
    if(b){
      showName.setVisible(false);
      hideName.setVisible(b);
    }else{
      showName.setVisible(true);
      hideName.setVisible(b);
    }
  }

  /**
   * コンストラクタです。
   */
  public JunctionPlayer() {
    // Every other constructor calls this one first, so type, width and height are set before the
    // reaction fields.
    this.setType(TYPE);
    this.setWidth(WIDTH);
    this.setHeight(HEIGHT);
    return;
  }

  /**
   * コンストラクタです。
   * @param reaction_id 反応のID
   * @param reaction_Type 反応の種類
   * @param material_no 記号形状のID
   */
  public JunctionPlayer(String reaction_id, String reaction_Type,String material_no) {
    this();
    m_reactionID = reaction_id;
    m_reactionType = reaction_Type;
    materialNo = material_no;
  }

  /**
   * コンストラクタです。
   * @param reaction_id 反応のID
   * @param reaction_Type 反応の種類
   */
  public JunctionPlayer(String reaction_id, String reaction_Type) {
    this();
    m_reactionID = reaction_id;
    m_reactionType = reaction_Type;

    // Picks the material number from the reaction type: "301", "303" and "305" give "7", "302",
    // "304" and "306" give "8", and any other type or null leaves materialNo as inherited.
    if(reaction_Type != null){
      if (!reaction_Type.equals("301") && !reaction_Type.equals("303") && !reaction_Type.equals("305")) {
        if (reaction_Type.equals("302")|| reaction_Type.equals("304") || reaction_Type.equals("306")) {
          materialNo = "8";
        }
      }
      else{
        materialNo = "7";
      }
    }

    // Only these two types get the name toggles; the popup's first component is hidden and Show
    // Name starts visible, which matches the initial false flag.
    if("303".equals(m_reactionType) || "304".equals(m_reactionType)){
      JPopupMenu popup = this.getPopupMenu();
      popup.getComponent(0).setVisible(false);
      JMenuItem jMenuItem_innerlnk = new JMenuItem("Set InnerLink");
      showName = new JMenuItem(SHOW_NAME);
      hideName = new JMenuItem(HIDE_NAME);
      jMenuItem_innerlnk.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
          setInnerLink(e.getPoint());
        }
      });
      showName.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
          setShowName(SHOW_NAME);
        }
      });
      hideName.addMouseListener(new MouseAdapter() {
        public void mouseReleased(MouseEvent e) {
          setShowName(HIDE_NAME);
        }
      });
      jMenuItem_innerlnk.setVisible(true);
      showName.setVisible(true);
      hideName.setVisible(false);

      popup.add(showName);
      popup.add(hideName);
    }
  }

  public JunctionPlayer(ReactionIf attachmentReaction) {
    // The reaction's ID and type drive the same material and menu setup as the two-argument
    // constructor, and the reaction reference is kept afterwards.
    this(attachmentReaction.getID(), attachmentReaction.getType());
    m_attachmentReaction = attachmentReaction;
  }

  /**
   * inner Linkを付けます。
   *
   * @param p Pointer
   */
  public void setInnerLink(Point p){
    // Scans the shape controller's symbol list for the first symbol whose ID equals this
    // reaction's ID and whose type is "Reaction", and hands the point to it when it is an
    // AssociationLine or AssociationChemLine; other matching symbols are passed over and the scan
    // goes on.
    Vector v = SymbolIf.imagePanel.getShapeCtrl().getVector();
    for(int i=0;i<v.size();i++){
      SymbolIf symbol = (SymbolIf)v.get(i);
      if(symbol.getID().equals(m_reactionID) && symbol.isType().equals("Reaction")){
        if(symbol instanceof AssociationLine){
          AssociationLine associationLine = (AssociationLine) symbol;
          associationLine.setInnerLink(p);
          break;
        }else if (symbol instanceof AssociationChemLine) {
          AssociationChemLine associationChemLine = (AssociationChemLine) symbol;
          associationChemLine.setInnerLink(p);
          break;
        }
      }
    }
  }

  /**
   * 記号をグラフィックデバイスg上に描画します。
   *
   * @param g Graphics
   * @param ctl SymbolCtrl
   */
  public void draw(Graphics g, SymbolCtrl ctl) {
    //# JunctionSymbolの上部圧縮対応
    if(this.getIsUpperCompression()){
      // A compressed symbol draws nothing at all, including its selection handles and name.
      return;
    }

    g.setColor(DEFAULT_COLOR);
    g.fillOval(getCX()-WIDTH/2,getCY()-HEIGHT/2,WIDTH,HEIGHT);
    g.setColor(this.getFrameColor());
    Graphics2D g2 = (Graphics2D) g;
    g2.setStroke(SingletonBasicStroke.instance(this.getFrameLineWidth()));
    g.drawOval(getCX()-WIDTH/2,getCY()-HEIGHT/2,WIDTH,HEIGHT);
    // Puts the stroke back to 1.0 so later drawing with the same Graphics is not affected by the
    // frame width.
    g2.setStroke(SingletonBasicStroke.instance(1.0F));

    // When selected, draws 3x3 handles centred on the top, bottom, left and right edge points;
    // with centre (100, 100) and height 16 the top handle covers y 91 to 93, centred on y 92.
    if (getStatus()) {
      g.setColor(SELECTED_COLOR);
      g.fillRect(getCX() - 1, getCY() - getHeight()/2 - 1, 3, 3);
      g.fillRect(getCX() - 1, getCY() + getHeight()/2 - 1, 3, 3);
      g.fillRect(getCX() - getWidth()/2 - 1, getCY() - 1, 3, 3);
      g.fillRect(getCX()+ getWidth()/2 - 1, getCY() - 1, 3, 3);
    }

    // 名前表示が有効な場合のみ名前を描画する
    g.setColor(DEFAULT_COLOR);
    // The label comes from the VPlayer with this symbol's own ID; if there is none, drawing ends
    // here.
    if (this.showFlg) {
      VPlayer vPlayer = VPlayer.getVPlayer(getID(),
                                           MainPanel.commPlayer);
      if (vPlayer == null) {
        return;
      }
      String name = "";
      // In BFW view the BFW name is used, falling back to the player name when it is null.
      if (SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWViewFlg()) {
        if (vPlayer.getBFWName() != null) {
          name = vPlayer.getBFWName();
        }else{
          name = vPlayer.getPlayerName();
        }
      }
      else
      {
        name = vPlayer.getPlayerName();
      }
      FontMetrics fontMetrics = g.getFontMetrics();
      // Centres the text horizontally and puts its baseline one font height below the circle's
      // bottom edge, so the name sits under the symbol.
      g.drawString(name,
                   getCX() - fontMetrics.stringWidth(name) / 2,
                   getCY() + getHeight() / 2 + fontMetrics.getHeight());
    }
  }

  /**
   * 記号に対応付けられている反応のIDを返します。
   *
   * @return String
   */
  public String getAttachmentReactionID() {
    return m_reactionID;
  }

  /**
   * 記号に対応付ける反応のIDを設定します。
   * @param id 反応のID
   */
  public void setAttachmentReactionID(String id) {
    m_reactionID = id;
    return;
  }

  /**
   * 記号に対応付けられている反応の種類を返します。
   * @return String
   */
  public String getAttachmentReactionType() {
    return m_reactionType;
  }

  /**
   * 記号に対応づけられている反応を返します。
   * @return ReactionIf
   */
  public ReactionIf getAttachmentReaction() {
    return m_attachmentReaction;
  }

  /**
   * 記号の名前を表示/非表示を設定します。
   * @param name
   */
  public void setShowName(String name) {
    // Any string other than the two constants changes nothing but still repaints.
    if (name.equals(SHOW_NAME)) {
      this.setShowFlg(true);
      this.setShowNamePopUp(true);
    }
    else if (name.equals(HIDE_NAME)) {
      this.setShowFlg(false);
      this.setShowNamePopUp(false);
    }
    SymbolIf.imagePanel.repaint();
  }
}
