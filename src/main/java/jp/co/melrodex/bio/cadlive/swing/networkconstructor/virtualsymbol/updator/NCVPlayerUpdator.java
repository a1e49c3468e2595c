/*
 * Keeps the virtual player records (VPlayer), and the reaction and regulator records they point
 * to, in step with the symbols drawn on the network canvas. The three vectors and the owning
 * NCVirtualSymbolUpdator are handed in through the constructor or setters and held by reference,
 * so every add or change here lands in the caller's lists. Position methods copy compartment and
 * coordinates from a symbol into its VPlayer as decimal strings. Connect methods add one entry at
 * a time to each VPlayer's reaction id, regulator id, top tag and option text vectors, which are
 * read by shared index and must stay the same length. updateConnectedReaction builds a player name
 * and then walks conversion reactions recursively, using canvas lookups that go through the owning
 * updator's main panel.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.ProteinSynthesis;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.CommonACCY;
import jp.co.melrodex.bio.util.misc.StringTool;

/**
 * @Description: 物質（分子）データに関してVirtualSymbolを制御します。
 */
public class NCVPlayerUpdator {

    /** 物質（分子）用VirtualSymbolリスト */
    private Vector m_vecVPlayer;

    /** 反応式用VirtualSymbolリスト */
    private Vector m_vecVReaction;

    /** 調節用VirtualSymbolリスト */
    private Vector m_vecVRegulator;

    /** VirtualSymbol全体の更新クラス */
    private NCVirtualSymbolUpdator m_virtualSymbolUpdator;

    /**
     * Leaves every list and the owning updator null. The updateVPlayer methods return early on a
     * null player list, and the connect methods stop before their loops, until the setters supply
     * the vectors.
     */
    public NCVPlayerUpdator() {
    }

    /**
     * Stores both vectors as given, with no copy. The regulator list and the owning updator stay
     * null. Any path that reaches m_virtualSymbolUpdator, such as the canvas searches, the
     * decomposition flags or the regulator updator, needs setVectorNCVirtualSymbolUpdator to be
     * called first.
     */
    public NCVPlayerUpdator( Vector vecPlayer , Vector vecReaction ) {
        m_vecVPlayer = vecPlayer;
        m_vecVReaction = vecReaction;
    }

    /**
     * <!-- setVectorVPlayer -->
     * @Title: setVectorVPlayer
     * @Description: <p> Vector Player をセットします。</p>
     */
    public void setVectorVPlayer( Vector vecVPlayer ) {
        // Only the reference is kept, so players appended later, for example the RNA player built
        // for gene type 114, also appear in the caller's vector.
        this.m_vecVPlayer = vecVPlayer;
    }

    /**
     * <!-- setVectorVReaction -->
     * @Title: setVectorVReaction
     * @Description: <p> Vector Reaction をセットします。</p>
     */
    public void setVectorVReaction( Vector vecVReaction ) {
        // Shared by reference; the transcription and translation VReactions created for gene type
        // 114 are appended to this same vector.
        this.m_vecVReaction = vecVReaction;
    }

    /**
     * <!-- setVectorVRegulator -->
     * @Title: setVectorVRegulator
     * @Description: <p> Vector Regulator をセットします。</p>
     */
    public void setVectorVRegulator( Vector vecVRegulator ) {
        // May stay null. Every loop over it checks for null first, so regulator cloning and the
        // regulator lookups simply find nothing.
        this.m_vecVRegulator = vecVRegulator;
    }

    public void setVectorNCVirtualSymbolUpdator( NCVirtualSymbolUpdator updator ) {
        // Gives access to the main panel, the canvas symbol list, AVAILABLE_DATA and the sibling
        // reaction, option and regulator updators that several methods below call.
        this.m_virtualSymbolUpdator = updator;
    }

    /**
     * 物質（分子）のVirtualSymbolを更新します。
     */
    public void updateVPlayer( shapeIf symbol ) throws Exception {
        // A null list or symbol is a silent no-op and throws nothing.
        if ( ( this.m_vecVPlayer == null ) || ( symbol == null ) ) {
            return;
        }
        try {
            // Linear scan that stops at the first VPlayer whose id equals the symbol id, so any
            // later duplicate keeps its old values. Coordinates are stored as strings, so a centre
            // of (120, 45) becomes "120" and "45".
            for ( int i = 0; i < m_vecVPlayer.size(); i++ ) {
                VPlayer vp = (VPlayer)this.m_vecVPlayer.elementAt(i);

                if ( symbol.getID().equals(vp.getPlayer_id()) ) {
                    vp.setCellularComponent(symbol.getCellularComponent());
                    vp.setCellularComponent_no(symbol.getCellularComponentNo());
                    vp.setLocation_x(Integer.toString(symbol.getCX()));
                    vp.setLocation_y(Integer.toString(symbol.getCY()));
                    vp.setLineLocation_segment(Integer.toString(symbol.getSegment()));
                    break;
                }
            }
        } catch ( Exception e ) {
            // The stack trace is printed and the same exception is rethrown, so the caller still
            // sees the failure.
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Needs both the player and reaction lists, because it updates the gene's own VPlayer and also
     * the VReaction line for the gene's reaction.
     */
    public void updateVPlayer( geneIf symbol ) throws Exception {
        if ( ( this.m_vecVPlayer == null ) || ( this.m_vecVReaction == null ) || ( symbol == null ) ) {
            return;
        }
        try {
            // geneが114の時は転写反応で生成される物質の位置もセットする。
            for ( int i = 0; i < m_vecVPlayer.size(); i++ ) {

                // Only the first VPlayer whose id matches the gene is updated. The break at the
                // end of this block ends the scan whether or not the type-114 branch ran.
                VPlayer vp = (VPlayer)this.m_vecVPlayer.elementAt(i);

                if ( symbol.getID().equals(vp.getPlayer_id()) ) {

                    vp.setCellularComponent(symbol.getCellularComponent());
                    vp.setCellularComponent_no(symbol.getCellularComponentNo());
                    vp.setLocation_x(String.valueOf(symbol.getCX()));
                    vp.setLocation_y(String.valueOf(symbol.getCY()));

                    if ( "114".equals(symbol.getType()) ) {
                        // The transcriptional reaction id is set on the gene's VPlayer when the
                        // type-114 connect method creates the transcription reaction. Without it
                        // there is no RNA to follow, so only the gene's own fields change.
                        if ( ( vp.getTranscriptionalReaction_id() != null ) && ( vp.getTranscriptionalReaction_id() .length() > 0 ) ) {
                            boolean flg = true;
                            // Looks for the player that has the transcription reaction tagged
                            // "AfterReaction", which is the RNA produced by it. Only its
                            // compartment follows the gene; its coordinates stay as they are. flg
                            // stops both loops after the first hit.
                            for ( int k = 0; ( k < this.m_vecVPlayer.size() ) && flg; k++ ) {
                                VPlayer vRna = (VPlayer)this.m_vecVPlayer.elementAt(k);
                                Vector vReaction_id = vRna.getReaction_id();
                                Vector vToptag = vRna.getTopTag();
                                for ( int h = 0; ( h < vReaction_id.size() ) && flg; h++ ) {
                                    String reaction_id = (String)vReaction_id.elementAt(h);
                                    // Reaction ids and top tags are read at the same index h,
                                    // which relies on the two vectors being kept the same length
                                    // by the connect methods.
                                    String toptag = (String)vToptag.elementAt(h);
                                    if ( ( vp.getTranscriptionalReaction_id().equals(reaction_id) ) &&
                                         ( "AfterReaction".equals(toptag) ) ) {
                                        // 同じIDを転写反応に持っているものを変更する。
                                        vRna.setCellularComponent(symbol.getCellularComponent());
                                        vRna.setCellularComponent_no(symbol.getCellularComponentNo());
                                        flg = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            }

            // 指定されたsymbolの反応式と一致する反応式用VirtualSymbolの線の位置を更新する。
            for ( int i = 0; i < m_vecVReaction.size(); i++ ) {
                // Gene type "116" leaves the reaction lines untouched. The check sits inside the
                // loop, so with an empty reaction list nothing happens either way.
                if ( "116".equals(symbol.getType()) ) {
                    break; // 116 は対象外
                }
                VReaction vr = (VReaction)this.m_vecVReaction.elementAt(i);
                // Matches the VReaction whose id equals the gene's reaction id; only the first
                // match is updated because of the break at the end.
                if ( symbol.getReactionID().equals(vr.getReaction_id()) ) {

                    Vector vEp = symbol.getReaction().getEdgePoints();
                    EdgePoint ep = null;
                    // With two or more edge points, the first two give the start and end of the
                    // line. With fewer, only the end point is reset to "0", and x1/y1 keep their
                    // previous values.
                    if ( ( vEp != null ) && ( vEp.size() >= 2 ) ) {
                        ep = (EdgePoint)vEp.elementAt(0);
                        vr.setLineLocation_x1(Integer.toString(ep.getX()));
                        vr.setLineLocation_y1(Integer.toString(ep.getY()));
                        ep = (EdgePoint)vEp.elementAt(1);
                        vr.setLineLocation_x2(Integer.toString(ep.getX()));
                        vr.setLineLocation_y2(Integer.toString(ep.getY()));
                    } else {
                        vr.setLineLocation_x2("0");
                        vr.setLineLocation_y2("0");
                    }
                    // All four segment slots are cleared before refilling, so bend points left
                    // over from an earlier, longer line do not survive when the new line has fewer
                    // points.
                    vr.setSegmentStatus_cx1(null);
                    vr.setSegmentStatus_cy1(null);
                    vr.setSegmentStatus_cx2(null);
                    vr.setSegmentStatus_cy2(null);
                    vr.setSegmentStatus_cx3(null);
                    vr.setSegmentStatus_cy3(null);
                    vr.setSegmentStatus_cx4(null);
                    vr.setSegmentStatus_cy4(null);

                    // Edge points at indexes 2 to 5 fill segment slots 1 to 4, and any point past
                    // index 5 is ignored. For example, with 4 edge points slots 1 and 2 get values
                    // and slots 3 and 4 stay null.
                    for ( int k = 2; ( vEp != null ) && ( k < vEp.size() ); k++ ) {

                        ep = (EdgePoint)vEp.elementAt(k);

                        switch ( k ) {
                            case 2:
                                vr.setSegmentStatus_cx1(Integer.toString(ep.getX()));
                                vr.setSegmentStatus_cy1(Integer.toString(ep.getY()));
                                break;

                            case 3:
                                vr.setSegmentStatus_cx2(Integer.toString(ep.getX()));
                                vr.setSegmentStatus_cy2(Integer.toString(ep.getY()));
                                break;

                            case 4:
                                vr.setSegmentStatus_cx3(Integer.toString(ep.getX()));
                                vr.setSegmentStatus_cy3(Integer.toString(ep.getY()));
                                break;

                            case 5:
                                vr.setSegmentStatus_cx4(Integer.toString(ep.getX()));
                                vr.setSegmentStatus_cy4(Integer.toString(ep.getY()));
                                break;

                            default:
                                break;
                        }
                    }
                    break;
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            // Printed and rethrown, like the shape overload.
            throw e;
        }
    }

    /**
     * lineSymbolを読み込みPlayerに接続情報を設定します。
     * @return void
     */
    public void updateVirtualSymbolToPlayerConnect( LineIf symbol , EdgePoint edge ) {

        // VPlayerリストの情報を最新のものにする。
        Vector vecVPlayer = this.m_vecVPlayer;
        // Stops before touching anything when no player list has been set.
        if ( vecVPlayer == null ) {
            printErrorMessage("Symbol\u306e\u63a5\u7d9a\u60c5\u5831\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002VPlayer:" + m_vecVPlayer);
            return;
        }

        // 全てのVPlayerを検索して（高速化出来る）
        int i = 0;
        // i is declared outside the loop so the check after the loop can tell whether a player
        // matched. A break leaves i below the size, and a full pass without a match leaves i equal
        // to the size.
        for ( i = 0; i < vecVPlayer.size(); i++ ) {
            VPlayer vp = (VPlayer)vecVPlayer.elementAt(i);
            // 自分自身のIDが登録されているものがあれば取得。

            if ( edge.getConnectIDNotWhitebox().equals(vp.getPlayer_id()) ) {
                // 反応式の場合
                if ( symbol.isType().equals("Reaction") ) {
                    // One connection adds exactly one entry to each parallel vector: the reaction
                    // id, an empty regulator id, a top tag and an empty option text. The tag below
                    // is always appended, even as "", to keep the indexes aligned.
                    vp.addReaction_id(symbol.getID());
                    vp.addRegulator_id("");
                    // Edge direction 0 marks the player as on the Pre side of the reaction and 1
                    // as on the After side; any other direction adds an empty tag.
                    if ( edge.getDirect() == 0 ) {
                        vp.addTopTag("PreReaction");
                    } else if ( edge.getDirect() == 1 ) {
                        vp.addTopTag("AfterReaction");
                    } else {
                        vp.addTopTag("");
                    }
                    vp.addOptionTextAll("");

                    // 分解反応用
                    if ( symbol.getAttribute().equals("315") ) {
                        vp.setDecompositionalReaction_id(symbol.getID());
                        vp.setPlayer_decomposition("on"); // 分解属性のプレイヤーは on 固定
                        this.m_virtualSymbolUpdator.AVAILABLE_DATA.DecompositionSet(); // 高度な処理 設定
                    }
                    // 翻訳反応の場合
                    if ( symbol.getAttribute().equals("313") && ( edge.getDirect() == 0 ) ) {
                        vp.setTranslationalReaction_id(symbol.getID());
                    }
                }
                // 調節の場合
                else if ( symbol.isType().equals("Regulator") ) {
                    // Only regulator ends with direction 0 add an entry. A direction-1 end matches
                    // the player, hits the break and changes nothing.
                    if ( edge.getDirect() == 0 ) {
                        vp.addRegulator_id(symbol.getID());
                        vp.addReaction_id("");
                        vp.addOptionTextAll("");
                        EdgePoint another = edge.getAnother();
                        if ( another != null ) {
                            // The tag is "Modifier" when the regulator's other end is on a symbol
                            // whose id starts with "rg" or "re" and is longer than two characters.
                            // For example, "re12" gives "Modifier", while "pl3", a bare "re" or no
                            // other end gives "".
                            if ( ( ( another.getConnectIDNotWhitebox() != null )
                                && ( another.getConnectIDNotWhitebox().length() > 2 ) ) ) {
                                String idKey = another.getConnectIDNotWhitebox().substring(0, 2);
                                if ( ( idKey.equals("rg") ) ) {
                                    vp.addTopTag("Modifier");
                                } else if ( ( idKey.equals("re") ) ) {
                                    vp.addTopTag("Modifier");
                                } else {
                                    vp.addTopTag("");
                                }
                            } else {
                                vp.addTopTag("");
                            }
                        } else {
                            vp.addTopTag("");
                        }
                    }
                }
                // The scan ends at the first matching player whether or not an entry was added, so
                // a line type other than Reaction or Regulator stops here with no change.
                break;
            }
        }

        // When no VPlayer has the edge's id, the reaction updator is asked for a virtual player
        // that belongs to an association containing that id. This fallback only handles reaction
        // lines; regulators reaching here are ignored.
        if ( i >= vecVPlayer.size() ) {
            // セットしたい PLAYERが集合に所属している場合
            VPlayer vPlayer = this.m_virtualSymbolUpdator.getNCVReactionUpdator().searchVirtualPlayerBelongAssociation(edge
                    .getConnectIDNotWhitebox());
            if ( symbol.isType().equals("Reaction") && ( vPlayer != null ) ) {
                // Same four-way append and decomposition handling as the direct case above, but
                // the translation case (attribute "313") is not applied here.
                vPlayer.addReaction_id(symbol.getID());
                vPlayer.addRegulator_id("");
                if ( edge.getDirect() == 0 ) {
                    vPlayer.addTopTag("PreReaction");
                } else if ( edge.getDirect() == 1 ) {
                    vPlayer.addTopTag("AfterReaction");
                } else {
                    vPlayer.addTopTag("");
                }
                vPlayer.addOptionTextAll("");

                // 分解反応用
                if ( symbol.getAttribute().equals("315") ) {
                    vPlayer.setDecompositionalReaction_id(symbol.getID());
                    vPlayer.setPlayer_decomposition("on");
                    this.m_virtualSymbolUpdator.AVAILABLE_DATA.DecompositionSet(); // 高度な処理 設定
                }
            }

        }
    }

    /**
     * geneを読み込みPlayerに接続情報を設定します。
     *
     * @return void
     */
    public void updateVirtualSymbolToPlayerConnect( geneIf symbol , EdgePoint edge , MainPanel m_mainPanel ) {

        // VPlayerリストの情報を最新のものにする。
        Vector vecVPlayer = this.m_vecVPlayer;
        // Like the line overload, a missing player list stops the method before any change.
        if ( vecVPlayer == null ) {
            printErrorMessage("Symbol\u306e\u63a5\u7d9a\u60c5\u5831\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002VPlayer:" + m_vecVPlayer);
            return;
        }

        // 全てのVPlayerを検索して（高速化出来る）
        for ( int i = 0; i < vecVPlayer.size(); i++ ) {
            VPlayer vp = (VPlayer)vecVPlayer.elementAt(i);

            // 自分自身のIDが登録されているものがあれば取得。
            if ( edge.getConnectIDNotWhitebox().equals(vp.getPlayer_id()) ) {
                // The player on the gene's edge becomes a product of the gene's own reaction, so
                // it is tagged "AfterReaction" whatever the edge direction.
                vp.addReaction_id(symbol.getReactionID());
                vp.addRegulator_id("");
                vp.addOptionTextAll("");
                vp.addTopTag("AfterReaction");

                // 114 の場合は転写反応・翻訳反応とRNAを追加する。
                if ( "114".equals(symbol.getMaterialNo()) ) {

                    try {
                        // IDをセット
                        VReaction vre1 = new VReaction();
                        // The panel's reaction counter is increased before it is read, so each new
                        // reaction gets a fresh id. With the counter at 7, transcription becomes
                        // "re8" and translation "re9".
                        m_mainPanel.setReactionID(m_mainPanel.getReactionID() + 1);
                        vre1.setReaction_id("re" + m_mainPanel.getReactionID());
                        vre1.setSpecies_ID(MainPanel.SPECIES_ID);
                        vre1.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
                        // reactionタイプ
                        vre1.setReactionAttribute("transcription");
                        vre1.setReactionAttribute_no("12");
                        vre1.setReaction_layer(vre1.getDefaultLayer());

                        // A coordinate of "-1" is used for the new reactions, which have no drawn
                        // line on the canvas.
                        vre1.setLineLocation_x1("-1");
                        vre1.setLineLocation_y1("-1");
                        vre1.setLineLocation_x2("-1");
                        vre1.setLineLocation_y2("-1");

                        // Added to the shared reaction list, and its id is stored on the gene
                        // symbol. The cast requires the symbol to be a ProteinSynthesis; otherwise
                        // the exception goes to the catch below, which only prints it.
                        this.m_vecVReaction.add(vre1);
                        ( (ProteinSynthesis)symbol ).setTensha_id(vre1.getReaction_id());

                        // IDをセット
                        VReaction vre2 = new VReaction();
                        m_mainPanel.setReactionID(m_mainPanel.getReactionID() + 1);
                        vre2.setReaction_id("re" + m_mainPanel.getReactionID());
                        vre2.setSpecies_ID(MainPanel.SPECIES_ID);
                        vre2.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
                        // reactionタイプ
                        vre2.setReactionAttribute("translation");
                        vre2.setReactionAttribute_no("13");
                        vre2.setReaction_layer(vre2.getDefaultLayer());

                        vre2.setLineLocation_x1("-1");
                        vre2.setLineLocation_y1("-1");
                        vre2.setLineLocation_x2("-1");
                        vre2.setLineLocation_y2("-1");

                        this.m_vecVReaction.add(vre2);
                        ( (ProteinSynthesis)symbol ).setHonyaku_id(vre2.getReaction_id());

                        // 物質(RNA)
                        VPlayer vpl = new VPlayer();
                        // Same pre-increment scheme for players: with the counter at 4 the RNA
                        // gets id "pl5" and the name "Specie5".
                        m_mainPanel.setPlayerID(m_mainPanel.getPlayerID() + 1);
                        vpl.setPlayer_id("pl" + m_mainPanel.getPlayerID());

                        vpl.setSpecies_ID(MainPanel.SPECIES_ID);
                        vpl.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);

                        vpl.setPlayerName("Specie" + m_mainPanel.getPlayerID());
                        // 位置
                        vpl.setCellularComponent(symbol.getCellularComponent());
                        vpl.setCellularComponent_no(symbol.getCellularComponentNo());
                        // Material number "2" goes with the material name "RNA". The remaining
                        // attributes are taken from the player's own defaults.
                        vpl.setMaterial_no("2");
                        vpl.setMaterial("RNA");

                        vpl.setMaterial_classification(vpl.getDefaultMaterialClass());
                        vpl.setPlayer_massBalance(vpl.getDefaultMassBalance());
                        vpl.setPlayer_decomposition(vpl.getDefaultDecomposition());
                        vpl.setPlayer_change(vpl.getDefaultChange());
                        // The RNA gets two entries in order: index 0 as the product of
                        // transcription ("AfterReaction") and index 1 as the input of translation
                        // ("PreReaction").
                        vpl.addReaction_id(vre1.getReaction_id());
                        vpl.addTopTag("AfterReaction");
                        vpl.addRegulator_id("");
                        vpl.addOptionTextAll("");

                        vpl.addReaction_id(vre2.getReaction_id());
                        vpl.addTopTag("PreReaction");
                        vpl.addRegulator_id("");
                        vpl.addOptionTextAll("");
                        // The RNA has no drawn symbol, so its location is set to "-1", like the
                        // new reactions.
                        vpl.setLocation_x("-1");
                        vpl.setLocation_y("-1");

                        this.m_vecVPlayer.add(vpl);
                        ( (ProteinSynthesis)symbol ).setRna_id(vpl.getPlayer_id());

                        // Called once the RNA, a player with default decomposition settings, has
                        // been added.
                        this.m_virtualSymbolUpdator.AVAILABLE_DATA.DecompositionSet(); // 高度な処理 設定

                        // Finds the gene's own VPlayer by the gene id and makes it the Pre side of
                        // transcription. It also records both new reaction ids, which
                        // updateVPlayer(geneIf) later uses to find the RNA and copy the
                        // compartment.
                        for ( int k = 0; k < this.m_vecVPlayer.size(); k++ ) {
                            VPlayer vgene = (VPlayer)this.m_vecVPlayer.elementAt(k);
                            if ( symbol.getID().equals(vgene.getPlayer_id()) ) {
                                vgene.addReaction_id(vre1.getReaction_id());
                                vgene.addTopTag("PreReaction");
                                vgene.addRegulator_id("");
                                vgene.addOptionTextAll("");
                                vgene.setTranscriptionalReaction_id(vre1.getReaction_id());
                                vgene.setTranslationalReaction_id(vre2.getReaction_id());
                                break;
                            }
                        }

                        // The connected player is also a product of translation, so it ends up
                        // listing both the gene's reaction and the translation reaction as
                        // "AfterReaction".
                        vp.addReaction_id(vre2.getReaction_id());
                        vp.addTopTag("AfterReaction");
                        vp.addRegulator_id("");
                        vp.addOptionTextAll("");

                        // 元の反応式に繋がっていたRegulatorを転写反応にも複製し、
                        // その調節に接続している物質にも接続情報を追加する。
                        for ( int k = 0; ( this.m_vecVRegulator != null ) && ( k < this.m_vecVRegulator.size() ); k++ ) {
                            VRegulator vrg = (VRegulator)this.m_vecVRegulator.elementAt(k);
                            if ( ( vrg != null ) && symbol.getReactionID().equals(vrg.getReaction_id()) ) {
                                for ( int m = 0; m < this.m_vecVPlayer.size(); m++ ) {
                                    VPlayer vpl2 = (VPlayer)this.m_vecVPlayer.elementAt(m);
                                    Vector vpl2_re = vpl2.getReaction_id();
                                    Vector vpl2_rg = vpl2.getRegulator_id();
                                    // Reaction and regulator ids are read at the same index h.
                                    // Finding the regulator's id means this player is that
                                    // regulator's source.
                                    for ( int h = 0; ( vpl2_re != null ) && ( h < vpl2_rg.size() ); h++ ) {
                                        String re_id = (String)vpl2_re.elementAt(h);
                                        String rg_id = (String)vpl2_rg.elementAt(h);
                                        if ( rg_id.equals(vrg.getRegulator_id()) ) {
                                            VRegulator reg = new VRegulator();
                                            reg.setSpecies_ID(vrg.getSpecies_ID());
                                            reg.setBiologicalProcess_ID(vrg.getBiologicalProcess_ID());
                                            // regulator_id/reaction_id /parent_regulator_id/regulator_attribute/
                                            m_mainPanel.setRegulatorID(m_mainPanel.getRegulatorID() + 1);
                                            reg.setRegulator_id("rg" + m_mainPanel.getRegulatorID());
                                            reg.setReaction_id(vre1.getReaction_id());
                                            reg.setParent_Regulator_id(vrg.getParent_Regulator_id());
                                            reg.setRegulator_attribute(vrg.getRegulator_attribute());

                                            reg.setLineLocation_x1("-1");
                                            reg.setLineLocation_y1("-1");
                                            reg.setLineLocation_x2("-1");
                                            reg.setLineLocation_y2("-1");
                                            // 調節 VirutualSymbol追加
                                            MainPanel.commRegulator.add(reg);

                                            vpl2.addReaction_id(vre1.getReaction_id());
                                            vpl2.addTopTag("Modifier");
                                            vpl2.addRegulator_id(reg.getRegulator_id());
                                            vpl2.addOptionTextAll("");
                                            // Ends the scan of this player's entries, so one
                                            // player gets at most one copy per original regulator.
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    } catch ( Exception e ) {
                        // The failure is only printed. Objects already added to the lists before
                        // the failing step stay there.
                        e.printStackTrace();
                    }
                }
                // Only the first player whose id matches the edge is processed.
                break;
            }
        }
    }

    /**
     * 共通オプションアイコンと物質を接続した場合、共通オプションアイコン用VirtualSymbolに接続情報を登録します。
     *
     * @param symbol 接続オプション[共通オプションアイコン用] 該当共通オプションアイコンはこのIfのサブクラスとする
     * @param edge 接続情報
     */
    public void updateVirtualSymbolToPlayerConnect( optionIf symbol , EdgePoint edge ) {

        // VPlayerリストの情報を最新のものにする。
        Vector vecVPlayer = this.m_vecVPlayer;
        // A missing list stops the method before the AVAILABLE_DATA update further down.
        if ( vecVPlayer == null ) {
            printErrorMessage("Symbol\u306e\u63a5\u7d9a\u60c5\u5831\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002VPlayer:" + m_vecVPlayer);
            return;
        }

        for ( int i = 0; i < vecVPlayer.size(); i++ ) {
            VPlayer vp = (VPlayer)vecVPlayer.elementAt(i);

            // 自分自身のIDが登録されているものがあれば取得。
            if ( ( edge.getConnectIDNotWhitebox().equals(vp.getPlayer_id()) )
                && ( symbol.isType().equals("Option") ) ) {
                vp.addReaction_id(symbol.getID());
                vp.addRegulator_id("");
                vp.addOptionTextAll("");
                if ( edge.getDirect() == 0 ) {
                    vp.addTopTag("PreReaction");
                } else if ( edge.getDirect() == 1 ) {
                    vp.addTopTag("AfterReaction");
                } else {
                    vp.addTopTag("");
                }
                // The player's line runs from the option icon's centre to the player's stored
                // location. That location must be current before this call, because it is copied
                // as is.
                vp.setLineLocation_x1(Integer.toString(symbol.getCX()));
                vp.setLineLocation_y1(Integer.toString(symbol.getCY()));
                vp.setLineLocation_x2(vp.getLocation_x());
                vp.setLineLocation_y2(vp.getLocation_y());
            }
        }
        try {
            // Runs whether or not any player matched and registers the option's id through
            // setRegulatorComplex on the main panel's AVAILABLE_DATA. Any failure on the way is
            // printed and not rethrown.
            AvailableData AVAILABLE_DATA = this.m_virtualSymbolUpdator.getMainPanel().NC.AVAILABLE_DATA;
            AVAILABLE_DATA.setRegulatorComplex(symbol.getID());// 高度な処理 設定
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * <!-- updateVPlayerForSmallMolecule -->
     * @Title: updateVPlayerForSmallMolecule
     * @Description: <p> 解析内容を、SMALLMOLECULE用Vplayerに反映させます。</p>
     */
    public void updateVPlayerForSmallMolecule( SmallMoleculeOption symbol ) throws Exception {
        // Silent no-op on a null list or symbol, like updateVPlayer.
        if ( ( this.m_vecVPlayer == null ) || ( symbol == null ) ) {
            return;
        }
        try {

            VPlayer preVPlayer = null;
            VPlayer afterVPlayer = null;
            // A small molecule has two VPlayers: one whose id is the Pre square's id and whose
            // first tag is "PreReaction", and one matching the After square with first tag
            // "AfterReaction". The scan has no break, so the last match of each kind wins.
            for ( int i = 0; i < m_vecVPlayer.size(); i++ ) {
                VPlayer vp = (VPlayer)this.m_vecVPlayer.elementAt(i);

                // firstElement throws NoSuchElementException when a player's tag vector is empty.
                // That exception reaches the catch below and is rethrown.
                if ( ( ( symbol.getPreSmallMoleculeSquare().getID().equals(vp.getPlayer_id()) ) )
                    && ( ( vp.getTopTag().firstElement().equals("PreReaction") ) ) ) {
                    // Pre
                    preVPlayer = vp;
                } else if ( ( ( symbol.getAfterSmallMoleculeSquare().getID().equals(vp.getPlayer_id()) ) )
                    && ( ( vp.getTopTag().firstElement().equals("AfterReaction") ) ) ) {
                    // After
                    afterVPlayer = vp;
                }
            }

            // Both halves must be found, otherwise the method throws before changing either of
            // them.
            if ( ( preVPlayer == null ) || ( afterVPlayer == null ) ) {
                throw new Exception("VirtualSymbol\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n" + "SmallMoleculeOption :Pre or After " + "\u304c null \u3067\u3059\u3002");
            }

            // Both halves share the small molecule's compartment, centre and segment, so they are
            // always written as a pair.
            preVPlayer.setCellularComponent(symbol.getCellularComponent());
            afterVPlayer.setCellularComponent(symbol.getCellularComponent());

            preVPlayer.setCellularComponent_no(symbol.getCellularComponentNo());
            afterVPlayer.setCellularComponent_no(symbol.getCellularComponentNo());

            preVPlayer.setLocation_x(Integer.toString(symbol.getCX()));
            afterVPlayer.setLocation_x(Integer.toString(symbol.getCX()));

            preVPlayer.setLocation_y(Integer.toString(symbol.getCY()));
            afterVPlayer.setLocation_y(Integer.toString(symbol.getCY()));

            preVPlayer.setLineLocation_segment(Integer.toString(symbol.getSegment()));
            afterVPlayer.setLineLocation_segment(Integer.toString(symbol.getSegment()));

            // PlayerName セット
            preVPlayer.setPlayerName(symbol.getPreSmallMoleculeSquare().getPlayerName());
            afterVPlayer.setPlayerName(symbol.getAfterSmallMoleculeSquare().getPlayerName());

            // Each half's line comes from its square's attachment reaction. Edge point 0 gives
            // x1/y1 and edge point 1 gives x2/y2, both read through getX2/getY2.
            EdgePoint ep = symbol.getPreSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(0);
            preVPlayer.setLineLocation_x1(Integer.toString(ep.getX2()));
            preVPlayer.setLineLocation_y1(Integer.toString(ep.getY2()));

            ep = symbol.getAfterSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(0);
            afterVPlayer.setLineLocation_x1(Integer.toString(ep.getX2()));
            afterVPlayer.setLineLocation_y1(Integer.toString(ep.getY2()));

            ep = symbol.getPreSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(1);
            preVPlayer.setLineLocation_x2(Integer.toString(ep.getX2()));
            preVPlayer.setLineLocation_y2(Integer.toString(ep.getY2()));

            ep = symbol.getAfterSmallMoleculeSquare().getAttachmentReaction().getEdgePoint(1);
            afterVPlayer.setLineLocation_x2(Integer.toString(ep.getX2()));
            afterVPlayer.setLineLocation_y2(Integer.toString(ep.getY2()));

        } catch ( Exception e ) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * オプションアイコンの同期を取る
     */
    public void synchronousOption( shapeIf option ) {

        // Does nothing for a null list or option, or when no VPlayer has the option's id, because
        // the second loop is guarded on optionPlayer.
        if ( ( this.m_vecVPlayer != null ) && ( option != null ) ) {

            String optionID = option.getID();

            VPlayer optionPlayer = null;
            for ( int k = 0; k < m_vecVPlayer.size(); k++ ) {
                VPlayer vPlayer = (VPlayer)this.m_vecVPlayer.elementAt(k);
                // Reference comparison is used below to skip this player when looking for its
                // partner.
                if ( optionID.equals(vPlayer.getPlayer_id()) ) {
                    optionPlayer = vPlayer;
                    break;
                }
            }

            for ( int k = 0; ( optionPlayer != null ) && ( k < m_vecVPlayer.size() ); k++ ) {
                VPlayer vPlayer = (VPlayer)this.m_vecVPlayer.elementAt(k);

                // The partner is the first other player with material "9" or "10" and the same
                // name and compartment number. Its settings are copied into the option's player,
                // not the other way round, since optionPlayer is passed as outPlayer.
                if ( ( optionPlayer != vPlayer ) && ( ( "9".equals(vPlayer.getMaterial_no()) )
                    || ( "10".equals(vPlayer.getMaterial_no()) ) )
                    && ( optionPlayer.getPlayerName().equals(vPlayer.getPlayerName()) )
                    && ( optionPlayer.getCellularComponent_no().equals(vPlayer.getCellularComponent_no()) ) ) {
                    synchronizeVPlayer(optionPlayer, vPlayer);
                    break;
                }
            }
        }
    }

    /**
     *
     * <!-- synchronizeVPlayer -->
     * @Title: synchronizeVPlayer
     * @Description: <p> inPlayerの属性をoutPlayerにコピーします。</p>
     * @param outPlayer
     * @param inPlayer
     */
    private void synchronizeVPlayer( VPlayer outPlayer , VPlayer inPlayer ) {
        // Copies only the five behaviour settings. Name, location, compartment and the connection
        // vectors of outPlayer are left unchanged.
        outPlayer.setPlayer_change(inPlayer.getPlayer_change());
        outPlayer.setPlayer_decomposition(inPlayer.getPlayer_decomposition());
        outPlayer.setPlayer_massBalance(inPlayer.getPlayer_massBalance());
        outPlayer.setPlayer_stedystate(inPlayer.getPlayer_stedystate());
        outPlayer.setMaterial_classification(inPlayer.getMaterial_classification());
    }

    /**
     * <!-- updateVPlayerForTextOption -->
     * @Title: updateVPlayerForTextOption
     * @Description: <p>解析結果をTextOptionPlayer用VirtualPlayerに反映します。</p>
     */
    public void updateVPlayerForTextOption( TextOptionPlayer symbol ) throws Exception {

        // No-op for a null list or symbol. Failures inside are printed and rethrown.
        TextOption to = null;
        if ( ( this.m_vecVPlayer != null ) && ( symbol != null ) ) {

            try {
                to = symbol.getTextOption();
                for ( int i = 0; i < this.m_vecVPlayer.size(); i++ ) {
                    VPlayer vp = (VPlayer)this.m_vecVPlayer.elementAt(i);
                    // Only the first VPlayer with the symbol's id is updated.
                    if ( symbol.getID().equals(vp.getPlayer_id()) ) {

                        // 属性15以外の最初の反応式の位置を探します。
                        Vector vp_re = vp.getReaction_id();
                        int upCount;

                        // upCount ends at the first connection whose reaction attribute is not
                        // "15". If every entry is "15", or the list is empty, upCount equals the
                        // size, and the setElementAt calls below throw
                        // ArrayIndexOutOfBoundsException, which is rethrown.
                        for ( upCount = 0; upCount < vp_re.size(); upCount++ ) {
                            String id = (String)vp_re.elementAt(upCount);

                            if ( !"15".equals(NCVirtualSymbolScanner.checkReactionAttribute(
                                                this.m_vecVReaction,
                                                id)) ) {
                                break;
                            }
                        }

                        Vector vp_tag = vp.getTopTag();
                        Vector vp_op1 = vp.getOptionTextString_PreNumber();
                        Vector vp_op2 = vp.getOptionTextString_AfterNumber();

                        // 登録
                        if ( "+".equals(to.getSignCombo()) ) {
                            vp_tag.setElementAt("PreReaction", upCount);
                            vp_op1.setElementAt(to.getNumberCombo(), upCount);
                            vp_op2.setElementAt("", upCount);
                        } else if ( "-".equals(to.getSignCombo()) ) {
                            vp_tag.setElementAt("AfterReaction", upCount);
                            vp_op1.setElementAt("", upCount);
                            vp_op2.setElementAt(to.getNumberCombo(), upCount);
                        }
                        // 符号がないときはクリアする
                        else {
                            vp_tag.setElementAt("", upCount);
                            vp_op1.setElementAt("", upCount);
                            vp_op2.setElementAt("", upCount);
                        }

                        // texOption は常に -1,-1の場所状態にあります。
                        vp.setCellularComponent(symbol.getCellularComponent());
                        vp.setCellularComponent_no(symbol.getCellularComponentNo());
                        // Location is pinned to "-1" every time, so coordinates set elsewhere are
                        // overwritten here.
                        vp.setLocation_x("-1");
                        vp.setLocation_y("-1");

                        vp.setLineLocation_segment(Integer.toString(symbol.getSegment()));

                        break;
                    }
                }

            } catch ( Exception e ) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     *
     * <!-- updateConnectedReaction -->
     * @Title: updateConnectedReaction
     * @Description: <p> 接続されている反応式の情報を、VPLAYERに付加します。</p>
     * @param vPlayer
     * @param reaction_id
     * @return void
     */
    public void updateConnectedReaction( VPlayer vPlayer , String reaction_id ) {

        // Also the stop condition for the recursion further down: a null next player ends that
        // branch here.
        if ( ( this.m_vecVPlayer == null ) || ( vPlayer == null ) ) {
            return;
        }

        // Empty string and null ids both return before any lookup.
        if ( ( "".equals(reaction_id) ) || ( reaction_id == null ) ) {
            return;
        }

        // The reaction's attribute picks the separator for the joined name: "3" or "5" give ":",
        // "4" or "6" give "-", "11" gives none. Any other attribute returns with no change.
        String attribute = NCVirtualSymbolScanner.checkReactionAttribute(this.m_vecVReaction, reaction_id);
        String sign = "";
        if ( ( "3".equals(attribute) ) || ( "5".equals(attribute) ) ) {
            sign = ":";
        } else if ( ( "4".equals(attribute) ) || ( "6".equals(attribute) ) ) {
            sign = "-";
        } else if ( "11".equals(attribute) ) {
            sign = "";
        } else {
            return;
        }

        // Finds the first other player that lists this reaction at any index and uses it as the
        // source. exitFlg and the break below end both loops once it has been handled.
        boolean exitFlg = false;
        for ( int k = 0; ( k < this.m_vecVPlayer.size() ) && ( !exitFlg ); k++ ) {
            VPlayer player = (VPlayer)this.m_vecVPlayer.elementAt(k);
            if ( player != vPlayer ) {
                Vector vreactionID = player.getReaction_id();
                Vector vprenumber = player.getOptionTextString_PreNumber();
                for ( int h = 0; h < vreactionID.size(); h++ ) {
                    String playerReaction = (String)vreactionID.elementAt(h);
                    if ( reaction_id.equals(playerReaction) ) {
                        // 見つかったら、処理を行う。
                        exitFlg = true;
                        // A source with no name makes the whole method return, so nothing further
                        // down runs for this reaction.
                        if ( ( player.getPlayerName() != null ) && !"".equals(player.getPlayerName()) ) {

                            // 名前を作成します。
                            StringBuffer playername = new StringBuffer("");
                            // The source's pre-number at the same index sets how often its name
                            // repeats. With name "A" and sign ":", 1 or less gives "A", 3 gives
                            // "A:A:A", and anything above 10 gives ":A".
                            int prenumber = CommonACCY.changeStringToInt((String)vprenumber.elementAt(h));
                            if ( prenumber <= 1 ) {
                                playername.append(player.getPlayerName());
                            } else if ( ( 1 < prenumber ) && ( prenumber <= 10 ) ) {
                                playername.append(player.getPlayerName());
                                for ( int j = 1; j < prenumber; j++ ) {
                                    playername.append(sign + player.getPlayerName());
                                }
                            } else {
                                playername.append(sign + player.getPlayerName());
                            }

                            // 反応式が接続したときの名前を変更します。
                            vPlayer.setPlayerName(playername.toString());
                            // 反応式に接続の方も名前を変更します。
                            SymbolIf reaction = searchSymbol(reaction_id);

                            // Concentration symbols are skipped here; other reactions are cast to
                            // ReactionIfPlus and ReactionIf below.
                            if ( ( reaction != null ) && !( reaction instanceof ConcentrationSymbol ) ) {
                                
                                // A player without an id is replaced by the one the reaction
                                // creates for itself, and every later step works on that object.
                                if(vPlayer.getPlayer_id() == null) {
                                    try {
                                        ((ReactionIfPlus)reaction).createVPlayer();
                                        vPlayer = ((ReactionIfPlus)reaction).getPlayer();
                                    } catch ( Exception e ) {
                                        e.printStackTrace();
                                    }
                                }
                                
                                // 反応式にセットされているJointの情報と操作します。
                                shapeIf kuromaru = ( (ReactionIfPlus)reaction ).getComplexOrModified();
                                if ( kuromaru != null ) {
                                    kuromaru.setPlayerName(playername.toString());
                                    kuromaru.setCX(( (ReactionIf)reaction ).getEdgePoint(1).getX());
                                    kuromaru.setCY(( (ReactionIf)reaction ).getEdgePoint(1).getY());
                                    vPlayer.setLocation_x(Integer.toString(kuromaru.getCX()));
                                    vPlayer.setLocation_y(Integer.toString(kuromaru.getCY()));
                                    // 接続している反応式のEdgePointにも名前をセットする。
                                    setPlayerNameToEdgePoint(kuromaru.getID(), playername.toString());
                                }
                            }

                            // VPlayerが既にmanagerに追加されているか確認
                            VPlayer checkPlayer = NCVirtualSymbolScanner.searchPlayer(this.m_vecVPlayer, vPlayer
                                    .getPlayer_id());
                            if ( checkPlayer == null ) {
                                this.m_vecVPlayer.add(vPlayer);
                            }

                            // 上記の接続先物質に新しい反応式や調節が接続されている場合、それをVIRTUALPLAYERに追加する。
                            addConnectedInformation(vPlayer);

                            // 　物質から物質への変換反応の場合には、変換元物質の属性等の物質情報を変換先の物質へセットします。
                            if ( "11".equals(attribute) ) {
                                // VirtualPlayer
                                vPlayer.setMaterial(player.getMaterial());
                                vPlayer.setMaterial_no(player.getMaterial_no());
                                vPlayer.setMaterial_classification(player.getMaterial_classification());
                                vPlayer.setPlayer_change(player.getPlayer_change());
                                vPlayer.setPlayer_decomposition(player.getPlayer_decomposition());
                                vPlayer.setPlayer_massBalance(player.getPlayer_massBalance());
                                vPlayer.setPlayer_stedystate(player.getPlayer_stedystate());
                                this.m_virtualSymbolUpdator.AVAILABLE_DATA.DecompositionSet(); // 高度な処理 設定

                                // Symbol
                                SymbolIf symbol = searchSymbol(vPlayer.getPlayer_id());
                                if ( ( symbol != null ) && "pl".equals(symbol.getID().substring(0, 2)) ) {
                                    ( (shapeIf)symbol ).setMaterialNo(player.getMaterial_no());
                                    ( (shapeIf)symbol ).setPlayerName(player.getPlayerName());
                                }
                            }

                            // 変換先物質を生成物とする反応の場合にもVPlayerへの追加のみを行う。
                            Vector vElinimationReaction = searchAssociationPlayerAfterConnectReaction(vPlayer
                                    .getPlayer_id());
                            for ( int j = 0; j < vElinimationReaction.size(); j++ ) {
                                String symbolReactionID = (String)vElinimationReaction.elementAt(j);

                                VPlayer afterPlayer = NCVirtualSymbolScanner.searchAfterPlayer(this.m_vecVPlayer,
                                        symbolReactionID);
                                if ( afterPlayer == null ) {
                                    // VPlayerに接続反応が登録されていない場合は登録します。
                                    vPlayer.addReaction_id(symbolReactionID);
                                    vPlayer.addRegulator_id("");
                                    vPlayer.addTopTag("PreReaction");
                                    vPlayer.addOptionTextAll("");
                                }
                            }

                            // 上記の接続先物質から変換反応を通じて次の物質へと移動する。
                            Vector vSymbolReaction = searchAssociationPlayerPreConnectReaction(vPlayer.getPlayer_id());
                            for ( int j = 0; j < vSymbolReaction.size(); j++ ) {
                                String symbolReactionID = (String)vSymbolReaction.elementAt(j);
                                attribute = NCVirtualSymbolScanner.checkReactionAttribute(m_vecVReaction,
                                        symbolReactionID);
                                if ( ( "3".equals(attribute) )
                                    || ( "4".equals(attribute) )
                                    || ( "11".equals(attribute) ) ) {
                                    // The next player is looked up in the virtual list first. If
                                    // it is not there, it is taken from the canvas reaction and
                                    // added to the list by searchVPlayerFromSymbol.
                                    VPlayer nextPlayer = NCVirtualSymbolScanner.searchAfterPlayer(this.m_vecVPlayer,
                                            symbolReactionID);
                                    // なければSymbolリストから検索する。
                                    if ( nextPlayer == null ) {
                                        nextPlayer = searchVPlayerFromSymbol(vPlayer, symbolReactionID);
                                    }
                                    // 　再帰的に次の物質を検索し、使用情報を更新します。
                                    updateConnectedReaction(nextPlayer, symbolReactionID);
                                } else if ( "1".equals(attribute) ) {
                                    SymbolIf nextReaction = searchSymbol(symbolReactionID);
                                    if ( nextReaction instanceof BindingSymbol ) {
                                        // 共通オプションの更新を行います。
                                        this.m_virtualSymbolUpdator.getNCVOptionUpdator().updateVirtualSymbolforConnect(
                                                (optionIf)nextReaction);
                                    }
                                } else if ( "2".equals(attribute) ) {
                                    SymbolIf nextReaction = searchSymbol(symbolReactionID);
                                    if ( nextReaction instanceof BindingChemSymbol ) {
                                        // 共通オプションの更新を行います。
                                        this.m_virtualSymbolUpdator.getNCVOptionUpdator().updateVirtualSymbolforConnect(
                                                (optionIf)nextReaction);
                                    }
                                }
                            }
                            // Leaves the inner loop; exitFlg, already true, ends the outer one.
                            break;
                        }
                        // 　名前がない場合は何もせずに終了する
                        else {
                            return;
                        }
                    }
                }

            }
        }
    }

    /**
     * 物質に接続している反応式・調節の情報をVPlayerに追加します。
     */
    public void addConnectedInformation( VPlayer vPlayer ) {

        // Each element is the first edge point of one reaction or regulator on the canvas that is
        // attached to this player.
        Vector vEdgePoints = searchEdgePointsToConnectPlayer(vPlayer.getPlayer_id());
        for ( int k = 0; k < vEdgePoints.size(); k++ ) {
            EdgePoint connectEp = (EdgePoint)vEdgePoints.elementAt(k);

            Vector vReactionID = vPlayer.getReaction_id();
            Vector vRegulatorID = vPlayer.getRegulator_id();
            Vector vToptag = vPlayer.getTopTag();
            Vector vOptionPre = vPlayer.getOptionTextString_PreNumber();
            Vector vOptionAfter = vPlayer.getOptionTextString_AfterNumber();

            boolean flg = true;
            // flg turns false when the edge's symbol is already recorded: as a reaction id, or as
            // a regulator id whose reaction id is longer than two characters. Only symbols not yet
            // recorded get new entries.
            for ( int j = 0; j < vReactionID.size(); j++ ) {

                String reactionID = (String)vReactionID.elementAt(j);
                String regulatorID = (String)vRegulatorID.elementAt(j);

                if ( ( regulatorID.length() > 2 ) && ( reactionID.length() <= 2 ) ) {
                    if ( j < vReactionID.size() ) {
                        reactionID = (String)vReactionID.elementAt(j);
                        regulatorID = (String)vRegulatorID.elementAt(j);
                        continue;
                    }
                    vReactionID.removeElementAt(j);
                    vRegulatorID.removeElementAt(j);
                    vToptag.removeElementAt(j);
                    vOptionPre.removeElementAt(j);
                    vOptionAfter.removeElementAt(j);
                    j--;
                }

                if ( reactionID.equals(connectEp.getBelongType()) ) {
                    flg = false;
                    break;
                } else if ( ( regulatorID.equals(connectEp.getBelongType()) ) && ( reactionID.length() > 2 ) ) {
                    flg = false;
                    break;
                }
            }
            if ( flg ) {
                // Edges whose other end is not attached to anything are skipped.
                if ( ( connectEp.getAnother() == null )
                    || ( connectEp.getAnother().getConnectIDNotWhitebox() == null )
                    || ( connectEp.getAnother().getConnectIDNotWhitebox().length() < 1 ) ) {
                    continue;
                }
                // Reaction edges add one entry tagged by direction (0 Pre, 1 After). Other
                // directions add nothing, so no partial entry is left.
                if ( "re".equals(connectEp.getBelongType().substring(0, 2)) ) {
                    if ( connectEp.getDirect() == 0 ) {
                        vPlayer.addTopTag("PreReaction");
                    } else if ( connectEp.getDirect() == 1 ) {
                        vPlayer.addTopTag("AfterReaction");
                    } else {
                        continue;
                    }
                    vPlayer.addReaction_id(connectEp.getBelongType());
                    vPlayer.addRegulator_id("");
                    vPlayer.addOptionTextAll("");
                } else if ( "rg".equals(connectEp.getBelongType().substring(0, 2)) ) {
                    // The regulator's reaction is taken from the regulator list and is "" when the
                    // regulator is not found there.
                    String reactionID = searchReactionIDforRegulator(connectEp.getBelongType()); // reactionID
                    if ( connectEp.getAnother() == null ) {
                        continue;
                    }
                    String anotherID = connectEp.getAnother().getConnectIDNotWhitebox();

                    // 調節の接続先が物質または遺伝子の場合
                    if ( ( connectEp.getDirect() == 0 )
                        && ( ( "pl".equals(anotherID.substring(0, 2))
                            || ( "ge".equals(anotherID.substring(0, 2)) ) ) ) ) {
                        vPlayer.addReaction_id(reactionID);
                        vPlayer.addTopTag("Modifier");
                        vPlayer.addRegulator_id(connectEp.getBelongType());
                        vPlayer.addOptionTextAll("");
                        // 接続先物質側の調節情報を更新する。
                        LineIf line = (LineIf)searchSymbol(connectEp.getBelongType());
                        NCVRegulatorUpdator m_ncVRegulatorUpdator = this.m_virtualSymbolUpdator
                                .getNCVRegulatorUpdator();
                        m_ncVRegulatorUpdator.updateVirtualSymbolByRegulatorAfterSideConnectToPlayer(
                                (RegulatorIf)line,
                                connectEp.getAnother());
                    } else {
                        // 自身から出る調節の場合
                        if ( connectEp.getDirect() == 0 ) {
                            // Regulatorがvirtualsymbol内で存在しているか、その場所がどこかを調べる。
                            Vector vPlayerReg = vPlayer.getRegulator_id();
                            Vector vPlayerRea = vPlayer.getReaction_id();
                            int index = 0;
                            for ( index = 0; index < vPlayerReg.size(); index++ ) {
                                String regID = (String)vPlayerReg.elementAt(index);
                                if ( connectEp.getBelongType().equals(regID) ) {
                                    break;
                                }
                            }
                            if ( ( index < vPlayerReg.size() ) && ( index < vPlayerRea.size() ) ) {
                                Vector vPlayerRe = vPlayer.getReaction_id();
                                vPlayerRe.setElementAt(reactionID, index);
                            } else {
                                vPlayer.addReaction_id(reactionID);
                                vPlayer.addTopTag("Modifier");
                                vPlayer.addRegulator_id(connectEp.getBelongType());
                                vPlayer.addOptionTextAll("");
                            }

                            // 調節の親ID
                            String parentReaction = NCVirtualSymbolScanner.searchParentID(this.m_vecVRegulator,
                                    connectEp.getBelongType());
                            // The extra clone handling below applies only when the regulator's
                            // parent reaction has attribute "14".
                            String parentReactionAttr = NCVirtualSymbolScanner.checkReactionAttribute(this.m_vecVReaction,
                                    parentReaction);
                            // 処理対象の調節のCloneを検索します。
                            int count = NCVirtualSymbolScanner.regulatorRecursiveCount(this.m_vecVRegulator, connectEp
                                    .getBelongType());
                            String cloneRegID = NCVirtualSymbolScanner.searchCloneRegulator(this.m_vecVReaction,
                                    this.m_vecVPlayer,
                                    this.m_vecVRegulator,
                                    connectEp.getBelongType(),
                                    count);
                            // 調節の親の属性が14の場合
                            if ( "14".equals(parentReactionAttr) ) {
                                // Cloneがある場合はその反応式に接続させる。
                                if ( cloneRegID.length() > 2 ) {
                                    String cloneReactionID = NCVirtualSymbolScanner.searchReactionID(this.m_vecVRegulator,
                                            cloneRegID);
                                    for ( index = 0; index < vPlayerReg.size(); index++ ) {
                                        String regID = (String)vPlayerReg.elementAt(index);
                                        if ( cloneRegID.equals(regID) ) {
                                            break;
                                        }
                                    }
                                    if ( index < vPlayerReg.size() ) {
                                        Vector vPlayerRe = vPlayer.getReaction_id();
                                        vPlayerRe.setElementAt(cloneReactionID, index);
                                    } else {
                                        vPlayer.addReaction_id(cloneReactionID);
                                        vPlayer.addTopTag("Modifier");
                                        vPlayer.addRegulator_id(cloneRegID);
                                        vPlayer.addOptionTextAll("");
                                    }
                                    continue;
                                }
                                // Cloneがない場合は親となる調節を探して追加する。
                                String cloneParentRegID = "";
                                // count数が0以上の場合
                                if ( count > 0 ) {

                                    cloneParentRegID = NCVirtualSymbolScanner.searchCloneRegulator(this.m_vecVReaction,
                                            this.m_vecVPlayer,
                                            this.m_vecVRegulator,
                                            connectEp.getBelongType(),
                                            count - 1);
                                }
                                // count数が0の場合
                                else {
                                    cloneParentRegID = NCVirtualSymbolScanner.searchTranscriptionID(
                                            this.m_vecVReaction,
                                            this.m_vecVPlayer,
                                            this.m_vecVRegulator,
                                            connectEp.getBelongType());
                                }
                                // なければ次へ進みます。
                                if ( cloneParentRegID.length() < 2 ) {
                                    continue;
                                }
                                NCVRegulatorUpdator m_ncVRegulatorUpdator = this.m_virtualSymbolUpdator
                                        .getNCVRegulatorUpdator();
                                VRegulator vRegulator = NCVirtualSymbolScanner.searchVRegulator(this.m_vecVRegulator,
                                        connectEp.getBelongType());
                                // The regulator updator adds the regulator and its joint under the
                                // parent found above and links them to this player.
                                m_ncVRegulatorUpdator.addRegulatorAndJoint(vRegulator, cloneParentRegID, vPlayer);
                            }
                        }
                        // 自身に向かう調節の場合
                        else if (
                        ( anotherID != null ) && ( anotherID.length() > 0 ) &&
                            ( connectEp.getDirect() == 1 ) &&
                            ( ( "pl".equals(anotherID.substring(0, 2)) ) || ( "ge"
                                    .equals(anotherID.substring(0, 2)) ) ) ) {
                            vPlayer.addReaction_id(reactionID);
                            vPlayer.addTopTag("AfterReaction");
                            vPlayer.addRegulator_id("");
                            vPlayer.addOptionTextAll("");
                        }
                    }
                }

            }
        }

        // TextOptionの解析結果を渡します。
        setTextOptionInformation(vPlayer);
    }

    /**
     * <!-- searchAssociationPlayerAfterConnectReaction -->
     * @Title: searchAssociationPlayerAfterConnectReaction
     * @Description: <p> 物質をAfter側に接続している反応式（305、306）を検索します。</p>
     */
    private Vector searchAssociationPlayerAfterConnectReaction( String player_id ) {

        // Scans the canvas symbol list each time it is called. Only reactions ("re" ids) of type
        // 305 or 306 with a direction-1 edge point on the player are returned, each at most once.
        shapeIf symbolPlayer = null;
        Vector vSymbolReaction = new Vector<String>();
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {
            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);

            // 見つけたIDがreactionでないとき
            if ( !"re".equals(symbol.getID().substring(0, 2)) ) {
                continue;
            }
            if ( ( "305".equals(symbol.getType()) )
                || ( "306".equals(symbol.getType()) ) ) {
                Vector vEp = ( (LineIf)symbol ).getEdgePoints();
                for ( int j = 0; j < vEp.size(); j++ ) {
                    EdgePoint ep = (EdgePoint)vEp.elementAt(j);
                    if ( ( ep.getDirect() == 1 ) && ( player_id.equals(ep.getConnectIDNotWhitebox()) ) ) {
                        vSymbolReaction.add(new String(symbol.getID()));
                        break;
                    }
                }
            }
        }
        return vSymbolReaction;
    }

    /**
     * 物質に接続している反応式のIDを検索します。
     *
     * @param player_id
     * @return
     */
    public Vector searchReactionToConnectPlayer( String player_id ) {

        // Lines give their own edge points. Option symbols give the direction 0 and 1 edge points
        // of the reactions they hold. Each reaction id is added at most once, at its first edge
        // point on the player.
        shapeIf symbolPlayer = null;
        Vector vSymbolReaction = new Vector<String>();
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {

            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);

            if ( "re".equals(symbol.getID().substring(0, 2)) ) {
                Vector vEp;

                if ( symbol.isLine() ) {
                    vEp = ( (LineIf)symbol ).getEdgePoints();
                } else if ( "Option".equalsIgnoreCase(symbol.isType()) ) {
                    Vector vCocentrationReaction = ( (optionIf)symbol ).getVector();
                    vEp = new Vector<EdgePoint>();
                    for ( int h = 0; h < vCocentrationReaction.size(); h++ ) {
                        ReactionIf reaction = (ReactionIf)vCocentrationReaction.elementAt(h);
                        Vector reactionEp = reaction.getEdgePoints();
                        for ( int j = 0; j < reactionEp.size(); j++ ) {
                            EdgePoint ep = (EdgePoint)reactionEp.elementAt(j);
                            if ( ( ep.getDirect() == 0 ) || ( ep.getDirect() == 1 ) ) {
                                vEp.add(ep);
                            }
                        }
                    }
                } else {
                    return vSymbolReaction;
                }

                for ( int j = 0; j < vEp.size(); j++ ) {
                    EdgePoint ep = (EdgePoint)vEp.elementAt(j);
                    // ここで反応式が、調べたい物質に接続しているかチェックする。
                    if ( player_id.equals(ep.getConnectIDNotWhitebox()) ) {
                        vSymbolReaction.add(new String(symbol.getID()));
                        break;
                    }
                }
            }
        }

        return vSymbolReaction;
    }

    /**
     * Looks at reactions and regulators that are lines, and at concentration symbols. Other
     * symbols are skipped. Only the first edge point per symbol that touches the player is
     * collected.
     */
    public Vector searchEdgePointsToConnectPlayer( String player_id ) {

        shapeIf symbolPlayer = null;
        Vector vSymbolEdgePoints = new Vector<EdgePoint>();
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {

            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);

            if ( ( "re".equals(symbol.getID().substring(0, 2)) )
                || ( "rg".equals(symbol.getID().substring(0, 2)) ) ) {
                Vector vEp;

                if ( symbol.isLine() ) {
                    vEp = ( (LineIf)symbol ).getEdgePoints();
                } else if ( symbol instanceof ConcentrationSymbol ) {
                    Vector vConcentrationReaction = ( (optionIf)symbol ).getVector();
                    vEp = new Vector<EdgePoint>();
                    for ( int h = 0; h < vConcentrationReaction.size(); h++ ) {
                        ReactionIf reaction = (ReactionIf)vConcentrationReaction.elementAt(h);
                        Vector reactionEp = reaction.getEdgePoints();
                        for ( int j = 0; j < reactionEp.size(); j++ ) {
                            EdgePoint ep = (EdgePoint)reactionEp.elementAt(j);
                            if ( ( ep.getDirect() == 0 ) || ( ep.getDirect() == 1 ) ) {
                                vEp.add(ep);
                            }
                        }
                    }
                } else {
                    continue;
                }

                for ( int j = 0; j < vEp.size(); j++ ) {

                    EdgePoint ep = (EdgePoint)vEp.elementAt(j);
                    // ここで反応式/調節が、調べたい物質に接続しているかチェックする。
                    if ( player_id.equals(ep.getConnectIDNotWhitebox()) ) {
                        vSymbolEdgePoints.add(ep);
                        break;
                    }
                }
            }
        }

        return vSymbolEdgePoints;
    }

    /**
     *
     * <!-- searchReactionIDforRegulator -->
     * @Title: searchReactionIDforRegulator
     * @Description: <p> 調節が接続している反応式のIDを返します。見つからない場合は空文字を返します。</p>
     * @param regulator_id
     * @return
     */
    private String searchReactionIDforRegulator( String regulator_id ) {

        // Returns the reaction id of the first regulator with this id. A null regulator list or no
        // match gives "".
        for ( int k = 0; ( this.m_vecVRegulator != null ) && ( k < this.m_vecVRegulator.size() ); k++ ) {
            VRegulator vrg = (VRegulator)this.m_vecVRegulator.elementAt(k);
            if ( regulator_id.equals(vrg.getRegulator_id()) ) {
                return vrg.getReaction_id();
            }
        }
        return "";
    }

    /**
     * <!-- setTextOptionInformation -->
     * @Title: setTextOptionInformation
     * @Description: <p> 同じ物質IDを登録済みの場合に、TextOptionの解析結果をVirtualPlayerにセットします。</p>
     */
    private void setTextOptionInformation( VPlayer vPlayer ) {

        // For every reaction on the canvas that has a TextOption and is listed by this player,
        // copies the matching combo into the player's option slot at that reaction's index.
        shapeIf symbolPlayer = null;
        Vector vSymbolReaction = new Vector<String>();
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {

            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);

            if ( !"re".equals(symbol.getID().substring(0, 2)) ) {
                continue;
            }
            // textOptionを持っていない場合には何もしない
            TextOption textOption = symbol.getTextOption();
            if ( textOption == null ) {
                continue;
            }

            Vector vPlayer_re = vPlayer.getReaction_id();
            Vector vPlayer_to2 = vPlayer.getOptionTextString_AfterNumber();
            Vector vPlayer_to1 = vPlayer.getOptionTextString_PreNumber();
            int h = 0;

            // 　見つけた反応式が、物質に登録されているかを確認します。
            for ( h = 0; h < vPlayer_re.size(); h++ ) {
                String reactionID = (String)vPlayer_re.elementAt(h);
                if ( reactionID.equals(symbol.getID()) ) {
                    break;
                }
            }

            if ( h < vPlayer_re.size() ) {
                // 反応式の接続点のうち物質に接続しているものを見つけ、
                // その向きに応じて解析結果をセットする。
                Vector vEp = ( (LineIf)symbol ).getEdgePoints();
                for ( int j = 0; j < vEp.size(); j++ ) {
                    EdgePoint ep = (EdgePoint)vEp.elementAt(j);

                    if ( vPlayer.getPlayer_id().equals(ep.getConnectIDNotWhitebox()) ) {
                        // The edge direction picks the slot: direction 0 writes the pre combo and
                        // direction 1 the after combo. An empty combo leaves the slot as it was
                        // and the scan goes on to later edge points.
                        if ( ( ep.getDirect() == 0 ) && ( !"".equals(textOption.getPreCombo()) ) ) {
                            vPlayer_to1.setElementAt(textOption.getPreCombo(), h);
                            break;
                        } else if ( ( ep.getDirect() == 1 ) && ( !"".equals(textOption.getAfterCombo()) ) ) {
                            vPlayer_to2.setElementAt(textOption.getAfterCombo(), h);
                            break;
                        }
                    }
                }

            }

        }

    }

    /**
     * 物質をPre側に接続している反応式を検索します。
     *
     * @param player_id
     * @return
     */
    private Vector searchAssociationPlayerPreConnectReaction( String player_id ) {

        // Only reactions of type 301, 302, 303, 304 or 311 are considered; these are the reactions
        // that updateConnectedReaction follows to the next player.
        shapeIf symbolPlayer = null;
        Vector vSymbolReaction = new Vector<String>();
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {

            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);

            if ( ( "re".equals(symbol.getID().substring(0, 2)) )
                && ( ( "303".equals(symbol.getType()) )
                    || "304".equals(symbol.getType())
                    || "301".equals(symbol.getType())
                    || "302".equals(symbol.getType())
                    || "311".equals(symbol.getType()) ) ) {
                // 反応式の場合
                if ( !( symbol instanceof optionIf ) ) {

                    // Line reactions count when a direction-0 edge point is on the player, and are
                    // added once.
                    Vector vEp = ( (LineIf)symbol ).getEdgePoints();

                    for ( int j = 0; j < vEp.size(); j++ ) {
                        EdgePoint ep = (EdgePoint)vEp.elementAt(j);

                        if ( ( ep.getDirect() == 0 )
                            && ( player_id.equals(ep.getConnectIDNotWhitebox()) ) ) {
                            vSymbolReaction.add(new String(symbol.getID()));
                            break;
                        }
                    }
                } else {
                    // For option symbols, edge point 1 of each held reaction is checked. The
                    // option id is added once per matching reaction, so it can appear more than
                    // once.
                    Vector vReaction = ( (optionIf)symbol ).getVector();
                    for ( int h = 0; h < vReaction.size(); h++ ) {
                        ReactionIf reaction = (ReactionIf)vReaction.get(h);
                        EdgePoint ep = reaction.getEdgePoint(1);
                        if ( player_id.equals(ep.getConnectIDNotWhitebox()) ) {
                            vSymbolReaction.add(new String(symbol.getID()));
                        }
                    }
                }
            }
        }

        return vSymbolReaction;
    }

    /**
     * 変換反応の次に来る物質をSymbolリストから探し、VirtualSymbolリストに追加します。
     */
    private VPlayer searchVPlayerFromSymbol( VPlayer vPlayer , String symbolReaction_id ) {

        // Finds the reaction by id on the canvas; only types 303, 304 and 311 count.
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {

            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);
            if ( ( symbolReaction_id.equals(symbol.getID()) )
                && ( ( "303".equals(symbol.getType()) ) || "304".equals(symbol
                        .getType()) || "311".equals(symbol.getType()) ) ) {
                // 反応の場合
                VPlayer player = ((ReactionIfPlus)symbol).getPlayer();

                // A reaction without its own player yields null, which makes the recursive call in
                // updateConnectedReaction return at once.
                if ( player == null ) {
                    return null;
                }

                // vPlayerに接続の記述がない場合は、接続させます。
                if ( !checkConnectToReaction(vPlayer, symbolReaction_id) ) {
                    vPlayer.addReaction_id(symbolReaction_id);
                    vPlayer.addRegulator_id("");
                    vPlayer.addTopTag("PreReaction");
                    vPlayer.addOptionTextAll("");
                }

                // Added without a duplicate check. The caller only gets here after
                // searchAfterPlayer found no After player for this reaction.
                this.m_vecVPlayer.add(player);
                return player;
            }
        }

        return null;
    }

    /**
     * VPlayerに接続反応の記述があるかをチェックします。なければfalseを返し、既に登録されている場合はtrueを返します。
     */
    private boolean checkConnectToReaction( VPlayer vPlayer , String symbolReaction_id ) {

        // Linear scan of the reaction ids only; tags and regulator ids are not compared.
        Vector vreactionID = vPlayer.getReaction_id();

        for ( int k = 0; k < vreactionID.size(); k++ ) {
            String playerReaction = (String)vreactionID.elementAt(k);
            if ( symbolReaction_id.equals(playerReaction) ) {
                return true;
            }
        }
        return false;
    }

    /**
     *
     * <!-- searchSymbol -->
     * @Title: searchSymbol
     * @Description: <p> 指定されたIDのSymbolを検索します。見つからない場合はnullを返します。</p>
     * @param symbol_id
     * @return
     */
    public SymbolIf searchSymbol( String symbol_id ) {

        // Linear scan of the canvas symbol list that returns the first symbol with an exactly
        // equal id, or null.
        Vector symbols = this.m_virtualSymbolUpdator.getMainPanel().NC.getShapeCtrl().getVector();
        for ( int k = 0; k < symbols.size(); k++ ) {

            SymbolIf symbol = (SymbolIf)symbols.elementAt(k);

            if ( symbol_id.equals(symbol.getID()) ) {
                return symbol;
            }
        }
        return null;
    }

    /**
     *
     * <!-- setPlayerNameToEdgePoint -->
     * @Title: setPlayerNameToEdgePoint
     * @Description: <p> 指定された物質に接続している反応式のEdgePointに物質名をセットします。</p>
     * @param kuromaru_id
     * @param playerName
     * @return void
     */
    public void setPlayerNameToEdgePoint( String kuromaru_id , String playerName ) {

        // Renames only edge points that reference the given id, on each reaction attached to it.
        Vector connectReaction = searchReactionToConnectPlayer(kuromaru_id);
        for ( int j = 0; j < connectReaction.size(); j++ ) {
            String id = (String)connectReaction.elementAt(j);
            SymbolIf setReaction = searchSymbol(id);
            // 反応の場合
            if ( ( setReaction != null ) && !( setReaction instanceof ConcentrationSymbol ) ) {
                Vector vEp = ( (ReactionIf)setReaction ).getEdgePoints();
                for ( int jj = 0; jj < vEp.size(); jj++ ) {
                    EdgePoint ep = (EdgePoint)vEp.elementAt(jj);

                    if ( kuromaru_id.equals(ep.getConnectIDNotWhitebox()) ) {
                        // Play nameをセットし直す。
                        ep.setConnectPlayerName(playerName);
                        break;
                    }
                }
            } else if ( ( setReaction != null ) && ( setReaction instanceof optionIf ) ) {
                boolean flg = true;
                Vector reaction = ( (optionIf)setReaction ).getVector();
                for ( int h = 0; ( reaction != null ) && ( h < reaction.size() ) && ( flg ); h++ ) {
                    ReactionIf reactionIf = (ReactionIf)reaction.elementAt(h);
                    Vector vEp = reactionIf.getEdgePoints();
                    for ( int jj = 0; ( jj < vEp.size() ) && ( flg ); jj++ ) {
                        EdgePoint ep = (EdgePoint)vEp.elementAt(jj);

                        if ( kuromaru_id.equals(ep.getConnectIDNotWhitebox()) ) {
                            // Play nameをセットし直す。
                            ep.setConnectPlayerName(playerName);
                            flg = false;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Symbolの細胞内位置情報をVPlayerにも渡します。
     */
    public void updateCellularComponent( SymbolIf symbol ) {
        // 小分子シンボルはPre側とAfter側のプレイヤを更新する
        if ( symbol instanceof SmallMoleculeOption ) {
            // A small molecule maps to two players whose ids are built with
            // StringTool.replaceString, replacing "pl" with "pl910" for the Pre side and "pl920"
            // for the After side. Each one found in MainPanel.commPlayer takes the molecule's
            // compartment.
            SmallMoleculeOption smallMolecule = (SmallMoleculeOption)symbol;
            String preID = StringTool.replaceString(smallMolecule.getID(), "pl", "pl910");
            VPlayer vplayerPre = VPlayer.getVPlayer(preID, MainPanel.commPlayer);
            if ( vplayerPre != null ) {
                vplayerPre.setCellularComponent(smallMolecule.getCellularComponent());
                vplayerPre.setCellularComponent_no(smallMolecule.getCellularComponentNo());
            }
            String afterID = StringTool.replaceString(smallMolecule.getID(), "pl", "pl920");
            VPlayer vplayerAfter = VPlayer.getVPlayer(afterID, MainPanel.commPlayer);
            if ( vplayerAfter != null ) {
                vplayerAfter.setCellularComponent(smallMolecule.getCellularComponent());
                vplayerAfter.setCellularComponent_no(smallMolecule.getCellularComponentNo());
            }
        }
        // 全ての物質に対して
        else if ( symbol instanceof shapeIf ) {
            shapeIf shape = (shapeIf)symbol;
            VPlayer vplayer = VPlayer.getVPlayer(shape.getID(), MainPanel.commPlayer);
            if ( vplayer != null ) {
                vplayer.setCellularComponent(shape.getCellularComponent());
                vplayer.setCellularComponent_no(shape.getCellularComponentNo());
            }
        }
        // 　geneシンボルの場合
        else if ( symbol instanceof geneIf ) {
            geneIf gene = (geneIf)symbol;
            VPlayer vplayer = VPlayer.getVPlayer(gene.getID(), MainPanel.commPlayer);
            if ( vplayer != null ) {
                vplayer.setCellularComponent(gene.getCellularComponent());
                vplayer.setCellularComponent_no(gene.getCellularComponentNo());
            }
        }
    }

    private void printErrorMessage( Object msg ) {
    }

    private void printMessge( Object msg ) {
    }

}
