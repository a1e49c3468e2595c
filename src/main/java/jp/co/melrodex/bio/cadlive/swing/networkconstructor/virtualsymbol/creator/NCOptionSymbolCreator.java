/*
 * Builds conversion and binding reaction symbols from VReaction, VPlayer and VLineStatus records
 * and adds them to a shapeCtrl. createNewReaction stores the player and line-status vectors in
 * fields, then passes each qualifying reaction to createReaction. createReaction dispatches on the
 * attribute number to createConversionReaction (9, 10) or createBindingReaction (1, 2). Each of
 * those first returns a same-ID symbol from the reader's shelter if one exists; otherwise it
 * builds a symbol and attaches one line per matching line status and player, with up to four bend
 * points. The reader and MainPanel must be set before createNewReaction, and the create methods
 * rely on the vectors that createNewReaction stores.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.awt.Color;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolReader;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationIrrevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationRevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.util.misc.CommonACCY;

/**
 * Instances keep state between calls: the player and line-status vectors and m_maxReactionID are
 * overwritten by each createNewReaction call, and the create methods read whatever the last call
 * stored.
 */
public class NCOptionSymbolCreator {
    
    
    /**
     * Largest numeric reaction ID seen so far
     */
    private int m_maxReactionID = 0;
    /**
     * Returns the largest numeric reaction ID seen so far
     */
    public int getMaxReactionID(){return m_maxReactionID;}
    
    /**
     * Supplies getVShapeCtrlShelter to both create methods, which dereference it without a null
     * check, so it must be set before any reaction is created.
     */
    private NCVirtualSymbolReader m_ncVirtualSymbolReader;
    private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;
    /**
     * Players from the last createNewReaction call. They are matched by player ID when lines are
     * attached, and by location when a binding complex is placed.
     */
    private Vector m_vecVPlayer;
    /**
     * Line statuses from the last createNewReaction call. Each one whose reaction ID matches a
     * symbol can yield one line on that symbol.
     */
    private Vector m_vecLineStatus;
    /**
     * Read at the start of createNewReaction for the starting reaction ID, without a null check,
     * so it must be set first.
     */
    private MainPanel m_mainPanel;
    
    /**
     * Sets the NCVirtualSymbolReader
     */
    public void setNCVirtualSymbolReader(NCVirtualSymbolReader ncVirtualSymbolReader){
        m_ncVirtualSymbolReader = ncVirtualSymbolReader;
    }
    
    /**
     * Sets the NCVirtualSymbolCreator
     */
    public void setNCVirtualSymbolCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator){
        m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
    }
    
    /**
     * Sets the MainPanel
     */
    public void setMainPanel(MainPanel mainPanel){
        m_mainPanel = mainPanel;
    }
    
    public NCOptionSymbolCreator() {
    }
    
    /**
     * Chains to the empty constructor; the reader and main panel still have to be supplied through
     * their setters.
     */
    public NCOptionSymbolCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator) {
        this();
        m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
    }
    
    
    /**
     * <p> Creates the reaction symbols described by the given VReaction list
     * and adds them to the shape controller.</p>
     *
     * @param   vecReaction VReaction objects
     * @param   vPlayer VPlayer objects
     * @param   vLineStatus VLineStatus objects
     * @param   sctl shape controller receiving the new symbols
     */
    public void createNewReaction(Vector vecReaction, Vector vPlayer, Vector vLineStatus, shapeCtrl sctl) throws Exception {
        
        // A null argument returns before any field is assigned, so the vectors from an earlier
        // call stay in place. printError has an empty body, so the caller gets no signal.
        if (vecReaction == null) {
            printError("VReaction \u306f null \u3067\u3059");
            return;
        }
        if (vPlayer == null) {
            printError("VPlayer \u306f null \u3067\u3059");
            return;
        }
        if (vLineStatus == null) {
            printError("VLineStatus \u306f null \u3067\u3059");
            return;
        }
        
        // These must be stored before createReaction runs, because both create methods iterate
        // over these fields rather than taking them as parameters.
        m_vecVPlayer = vPlayer;
        m_vecLineStatus = vLineStatus;
        
        SymbolIf ocs_react_base = null;
        
        // Seeding from the panel's current ID means the result can only grow past it, never fall
        // below it.
        m_maxReactionID = m_mainPanel.getReactionID();
        
        
        for(int i = 0; i < vecReaction.size(); i++) {
            VReaction vv = (VReaction) vecReaction.elementAt(i);
            int num = 0;
            // Only attributes 9, 10, 1 and 2 go on; null entries and any other value are skipped
            // silently. The test compares strings, so a value such as "09" is skipped here even
            // though createReaction would parse it to 9.
            if(vv != null && ("9".equals(vv.getReactionAttribute_no()) || "10".equals( vv.getReactionAttribute_no()) || "1".equals(vv.getReactionAttribute_no()) || "2".equals(vv.getReactionAttribute_no()) )) {
                ocs_react_base = createReaction(vv);
                
                // A symbol is added only when sctl holds no symbol with the same ID, so a shelter
                // symbol whose ID is already present is not added twice. checkExistID calls equals
                // on the ID, so a null reaction ID throws NullPointerException.
                if( ocs_react_base != null && !checkExistID(sctl.getVector() , ocs_react_base.getID()) ) {
                    // binding symbols also bring their complex player
                    if(ocs_react_base instanceof BindingSymbol) {
                        // The complex is added before its binding symbol, so it precedes the
                        // symbol in sctl's order.
                        shapeIf os = ((BindingSymbol) ocs_react_base).getComplexOrModified();
                        sctl.add( os );
                    }else if (ocs_react_base instanceof BindingChemSymbol) {
                        shapeIf os = ((BindingChemSymbol) ocs_react_base).getComplexOrModified();
                        sctl.add( os );
                    }
                    sctl.add( ocs_react_base );
                }
                // reaction IDs carry a two-character prefix before the number
                if( vv.getReaction_id() != null && vv.getReaction_id().length() > 2 ){
                    String getID = vv.getReaction_id();
                    getID = getID.substring( 2, getID.length());
                    if( Integer.parseInt(getID) > m_maxReactionID ){
                        m_maxReactionID = Integer.parseInt(getID);
                    }
                }
            }
        }
    }
    
    
    /**
     * <p> Creates the symbol for one VReaction according to its attribute number </p>
     *
     * @param   vReaction reaction description
     * @return  the created symbol, or null if the attribute is unknown
     */
    public SymbolIf createReaction(VReaction vReaction) {
        
        // A null attribute leaves 0, which falls into the unknown branch. A non-numeric attribute
        // makes parseInt throw NumberFormatException out of this method.
        SymbolIf result_react = null;
        int attribute_no = 0;
        
        if( vReaction.getReactionAttribute_no() != null ){
            attribute_no = Integer.parseInt(vReaction.getReactionAttribute_no());
        }
        
        
        // 9 and 10 are conversion reactions
        if(
        attribute_no != Integer.parseInt("9")
        && attribute_no != Integer.parseInt("10")
        ) {
            // 1 and 2 are binding reactions
            if(
            attribute_no != Integer.parseInt("1")
            && attribute_no != Integer.parseInt("2")
            ) {
                // For an unknown attribute the exception is built and caught at once, so only its
                // stack trace is printed; result_react stays null and the caller receives null.
                printError("NCOptionSymbolCreator:VReaction \u306e\u8aad\u307f\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002");
                printError("NCOptionSymbolCreator:Attribute Type \u304c\u4e0d\u660e\u3067\u3059\u3002" + attribute_no);
                try {
                    throw new Exception("VReaction \u306e\u8aad\u307f\u8fbc\u307f\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002Attribute Type \u304c\u4e0d\u660e\u3067\u3059\u3002" + attribute_no);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached only for attributes 1 and 2, so createBindingReaction's own null branch
                // is never taken from here.
                result_react = createBindingReaction(attribute_no, vReaction);
            }
        } else {
            result_react = createConversionReaction(attribute_no, vReaction);
        }
        
        
        
        
        if( result_react != null ){
            // imagePanel is static, so this assignment affects every SymbolIf, not just the symbol
            // returned here.
            SymbolIf.imagePanel = MainPanel.NC.getImagePanel();
            result_react.setIsUpperCompression( vReaction.getIsUpperCompression() );
        }
        
        return result_react;
    }
    
    
    
    /**
     * <p> Creates a conversion reaction symbol (attribute 9 or 10) </p>
     *
     * @param   attributeType attribute number of the reaction
     * @param   vReaction reaction description
     * @return  the existing or newly created symbol
     */
    public SymbolIf createConversionReaction(int attributeType, VReaction vReaction) {
        
        // reuse a symbol already kept in the shelter with the same reaction ID
        Vector vShapeCtrlShelter  =  this.m_ncVirtualSymbolReader.getVShapeCtrlShelter();
        // A null shelter skips the loop. A shelter hit is returned unchanged, with no lines
        // rebuilt and no coordinates refreshed. The cast throws ClassCastException if the stored
        // symbol is not an optionIf.
        for( int k=0; vShapeCtrlShelter != null && k < vShapeCtrlShelter.size(); k ++ ){
            SymbolIf tSymbol = (SymbolIf)vShapeCtrlShelter.elementAt( k );
            if( tSymbol.getID().equals( vReaction.getReaction_id() ) ){
                return (optionIf) tSymbol;
            }
        }
        
        
        
        
        // The ConcentrationSymbol collects its lines in getVector, which is filled below.
        optionIf output = new ConcentrationSymbol();
        
        output.setID(vReaction.getReaction_id());
        // The concentration coordinates serve both as the symbol's position and as the reaction
        // end of every line built below.
        output.setCX(CommonACCY.changeStringToInt(vReaction.getConcentration_x()));
        output.setCY(CommonACCY.changeStringToInt(vReaction.getConcentration_y()));
        
        // add one line per line status that links this reaction to a player
        for(int i = 0; i < m_vecLineStatus.size(); i++) {
            // For each line status naming this reaction, a line is built for each player with the
            // listed ID, so duplicate player IDs yield duplicate lines. A null reaction ID on a
            // line status throws NullPointerException.
            VLineStatus vls = (VLineStatus) m_vecLineStatus.elementAt(i);
            if (vls != null) {
                if (vls.getReaction_id().equals(output.getID())) {
                    for(int j = 0; j < m_vecVPlayer.size(); j++) {
                        VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(j);
                        if (vls.getLineStatus_playerid().equals(vp.getPlayer_id())) {
                            ReactionIf result_react = null;
                            // The category selects the line class. Any other category skips to the
                            // next player, so the two category branches further down are the only
                            // cases that can reach them.
                            if ("reversible_conversion_regarding_multicomponent".equals(vls.getLineStatus_cat())) {
                                result_react = new ConcentrationRevConversion();
                            } else if ("irreversible_conversion_regarding_multicomponent".equals(vls.getLineStatus_cat())) {
                                result_react = new ConcentrationIrrevConversion();
                            } else {
                                continue;
                            }
                            
                            // the direction decides which end touches the reaction
                            EdgePoint preEdgePoint = null, afterEdgePoint = null;
                            // Direction 0 puts edge point 1 at the reaction and edge point 0 at
                            // the player; direction 1 does the reverse. Any other value skips the
                            // line.
                            if (CommonACCY.changeStringToInt(vls.getLineStatus_direction()) == 0) {
                                preEdgePoint = result_react.getEdgePoint(1);
                                afterEdgePoint = result_react.getEdgePoint(0);
                            } else if (CommonACCY.changeStringToInt(vls.getLineStatus_direction()) == 1) {
                                preEdgePoint = result_react.getEdgePoint(0);
                                afterEdgePoint = result_react.getEdgePoint(1);
                            } else {
                                continue;
                            }
                            
                            // end at the reaction
                            preEdgePoint.setConnectID(vReaction.getReaction_id());
                            // The reaction end is marked with "TransitionState" as its player name
                            // and line type, since it connects to the reaction rather than to a
                            // player.
                            preEdgePoint.setConnectPlayerName("TransitionState");
                            preEdgePoint.setBelongLineType("TransitionState");
                            preEdgePoint.setX(CommonACCY.changeStringToInt(vReaction.getConcentration_x()));
                            preEdgePoint.setY(CommonACCY.changeStringToInt(vReaction.getConcentration_y()));
                            
                            // end at the player
                            afterEdgePoint.setConnectID(vp.getPlayer_id());
                            // The player end takes the player's ID and name, so the line can be
                            // traced back to that player.
                            afterEdgePoint.setConnectPlayerName(vp.getPlayerName());
                            
                            // The player end takes the player's location, so the line spans from
                            // the concentration point to the player.
                            afterEdgePoint.setX(CommonACCY.changeStringToInt(vp.getLocation_x()));
                            afterEdgePoint.setY(CommonACCY.changeStringToInt(vp.getLocation_y()));
                            
                            afterEdgePoint.setBelongLineType("TransitionState");
                            
                            
                            
                            // Each end is linked to the other, so either end can reach its
                            // partner.
                            preEdgePoint.setAnother(afterEdgePoint);
                            afterEdgePoint.setAnother(preEdgePoint);
                            
                            
                            // bend points with non-negative coordinates
                            Vector vEp = result_react.getEdgePoints();
                            // Bend 1 is stored by setSize(3) and then set at index 2, which places
                            // it right after the two ends; setSize truncates or pads the vector to
                            // exactly three. Bends 2 to 4 are appended. Example: cx1 "40" and cy1
                            // "15" give EdgePoint(40, 15, 2) at index 2.
                            if (vls.getSegmentStatus_cx1() != null && vls.getSegmentStatus_cy1() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx1()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy1()) >= 0) {
                                vEp.setSize(3);
                                vEp.setElementAt(getSegmentEdgePoint(vls, 1), 2);
                            }
                            
                            if (vls.getSegmentStatus_cx2() != null && vls.getSegmentStatus_cy2() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx2()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy2()) >= 0) {
                                vEp.add(getSegmentEdgePoint(vls, 2));
                            }
                            
                            if (vls.getSegmentStatus_cx3() != null && vls.getSegmentStatus_cy3() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx3()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy3()) >= 0) {
                                vEp.add(getSegmentEdgePoint(vls, 3));
                            }
                            
                            if (vls.getSegmentStatus_cx4() != null && vls.getSegmentStatus_cy4() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx4()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy4()) >= 0) {
                                vEp.add(getSegmentEdgePoint(vls, 4));
                            }
                            
                            // Both branches do the same thing: every point, ends included, gets
                            // line type "TransitionState" and the reaction ID as its belong type.
                            if ("reversible_conversion_regarding_multicomponent".equals(vls.getLineStatus_cat())) {
                                for (int k = 0; k < vEp.size(); k ++) {
                                    EdgePoint ep = (EdgePoint) vEp.elementAt(k);
                                    ep.setBelongLineType("TransitionState");
                                    ep.setBelongType(vReaction.getReaction_id());
                                }
                            } else if ("irreversible_conversion_regarding_multicomponent".equals(vls.getLineStatus_cat())) {
                                for (int k = 0; k < vEp.size(); k ++) {
                                    EdgePoint ep = (EdgePoint) vEp.elementAt(k);
                                    ep.setBelongLineType("TransitionState");
                                    ep.setBelongType(vReaction.getReaction_id());
                                }
                            }
                            // The line is attached to the symbol, which draws and owns it.
                            output.getVector().add(result_react);
                        }
                    }
                }
            }
        }
        
        // The symbol is returned even when no line status matched, in which case it has no lines.
        return output;
    }
    
    
    /**
     * <p> Creates a binding reaction symbol (attribute 1 or 2) </p>
     *
     * @param   attributeType attribute number of the reaction
     * @param   vReaction reaction description
     * @return  the existing or newly created symbol, or null for other attributes
     */
    public SymbolIf createBindingReaction(int attributeType, VReaction vReaction) {
        
        
        // reuse a symbol already kept in the shelter with the same reaction ID,
        // refreshing its complex player from the matching VPlayer
        Vector vShapeCtrlShelter  =  this.m_ncVirtualSymbolReader.getVShapeCtrlShelter();
        // On a shelter hit, the complex is refreshed from the first VPlayer with the complex's ID:
        // its name and compression flag are copied, and its frame is reset to black at width 1.0.
        // The lines and the binding point are not rebuilt.
        for( int k=0; vShapeCtrlShelter != null && k < vShapeCtrlShelter.size(); k ++ ){
            SymbolIf tSymbol = (SymbolIf)vShapeCtrlShelter.elementAt( k );
            if( tSymbol.getID().equals( vReaction.getReaction_id() ) ){
                shapeIf tPartner = null;
                if( tSymbol instanceof BindingSymbol ){
                    tPartner = (((BindingSymbol) tSymbol).getComplexOrModified());
                }else if( tSymbol instanceof BindingChemSymbol ){
                    tPartner = (((BindingChemSymbol) tSymbol).getComplexOrModified());
                }
                
                if( tPartner != null ){
                    for(int j = 0; j < m_vecVPlayer.size(); j++) {
                        VPlayer vp = (VPlayer) m_vecVPlayer.get(j);
                        if(vp.getPlayer_id().equals( tPartner.getID() ) ){
                            tPartner.setPlayerName(vp.getPlayerName());
                            
                            tPartner.setIsUpperCompression( vp.getIsUpperCompression() );
                            tPartner.setFrameColor(Color.black);
                            tPartner.setFrameLineWidth(1.0f); 
                            break;
                        }
                    }
                }
                
                // The cast throws ClassCastException if the stored symbol is not an optionIf.
                return (optionIf) tSymbol;
                
            }
        }
        
        
        
        optionIf result_react = null;
        
        // the complex player created together with the binding symbol
        SymbolIf pTar_sub = null;
        // Attribute 1 gives a BindingSymbol and attribute 2 a BindingChemSymbol. Each constructor
        // already supplies its complex, which is then filled in below.
        if(attributeType == Integer.parseInt("1")) {
            result_react = new BindingSymbol();
            pTar_sub = ((BindingSymbol) result_react).getComplexOrModified();
        } else if(attributeType == Integer.parseInt("2")) {
            result_react = new BindingChemSymbol();
            pTar_sub = ((BindingChemSymbol) result_react).getComplexOrModified();
        } else {
            return null;
        }
        
        // the complex takes over the player located at the binding point
        for(int i = 0; i < m_vecVPlayer.size(); i++) {
            // The complex takes the first player whose location strings equal the binding
            // coordinates exactly, so "10" and "010" do not match. With no match, the complex
            // keeps whatever the constructor gave it. A player with a null location throws
            // NullPointerException.
            VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(i);
            
            if(vp.getLocation_x().equals( vReaction.getBinding_x())) {
                if(vp.getLocation_y().equals( vReaction.getBinding_y())) {
                    ((shapeIf) pTar_sub).setID(vp.getPlayer_id());
                    ((shapeIf) pTar_sub).setPlayerName(vp.getPlayerName());
                    ((shapeIf) pTar_sub).setCX(CommonACCY.changeStringToInt(vp.getLocation_x()));
                    ((shapeIf) pTar_sub).setCY(CommonACCY.changeStringToInt(vp.getLocation_y()));
                    ((shapeIf) pTar_sub).setIsUpperCompression( vp.getIsUpperCompression() );
                    break;
                }
            }
        }
        
        // The binding symbol sits at the binding point, at the same position as the complex
        // whenever a player matched.
        result_react.setID(vReaction.getReaction_id());
        result_react.setCX(CommonACCY.changeStringToInt(vReaction.getBinding_x()));
        result_react.setCY(CommonACCY.changeStringToInt(vReaction.getBinding_y()));
        
        // add one line per line status that links this reaction to a player
        for(int i = 0; i < m_vecLineStatus.size(); i++) {
            VLineStatus vls = (VLineStatus) m_vecLineStatus.elementAt(i);
            if (vls != null) {
                // Lines are built as in createConversionReaction, one per line status and player
                // pair whose IDs match. Only the "binding" and
                // "binding_with_stoichiometric_changes" categories are used.
                if (vls.getReaction_id().equals(result_react.getID())) {
                    for(int j = 0; j < m_vecVPlayer.size(); j++) {
                        VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(j);
                        if (vls.getLineStatus_playerid().equals(vp.getPlayer_id())) {
                            ReactionIf ls_result_react = null;
                            if ("binding".equals(vls.getLineStatus_cat())) {
                                ls_result_react = new BindingLine();
                            } else if ("binding_with_stoichiometric_changes".equals(vls.getLineStatus_cat())) {
                                ls_result_react = new BindingChemLine();
                            } else {
                                continue;
                            }
                            
                            // There is no direction switch here: edge point 0 is always at the
                            // complex and edge point 1 is always at the player.
                            EdgePoint preEdgePoint = ls_result_react.getEdgePoint(0);
                            EdgePoint afterEdgePoint = ls_result_react.getEdgePoint(1);
                            
                            // end at the complex
                            preEdgePoint.setX(CommonACCY.changeStringToInt(vReaction.getBinding_x()));
                            preEdgePoint.setY(CommonACCY.changeStringToInt(vReaction.getBinding_y()));
                            // If no player matched the binding point, this end takes whatever ID
                            // and name the complex was constructed with.
                            preEdgePoint.setConnectID( pTar_sub.getID() );
                            preEdgePoint.setBelongType( result_react.getID() );
                            preEdgePoint.setConnectPlayerName( pTar_sub.getPlayerName() );
                            
                            // end at the player
                            afterEdgePoint.setBelongType( result_react.getID() );
                            // The player end takes the player's ID, name and location.
                            afterEdgePoint.setConnectID(vp.getPlayer_id());
                            afterEdgePoint.setConnectPlayerName(vp.getPlayerName());
                            afterEdgePoint.setX(CommonACCY.changeStringToInt(vp.getLocation_x()));
                            afterEdgePoint.setY(CommonACCY.changeStringToInt(vp.getLocation_y()));
                            
                            // bend points with non-negative coordinates
                            Vector vEp = ls_result_react.getEdgePoints();
                            // Bends are appended in order after the two ends. Only bends with
                            // non-null, non-negative coordinates are taken.
                            if (vls.getSegmentStatus_cx1() != null && vls.getSegmentStatus_cy1() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx1()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy1()) >= 0) {
                                // setSize(3) truncates or pads the vector so that bend 1 lands at
                                // index 2, just after the two ends.
                                vEp.setSize(3);
                                vEp.setElementAt(getSegmentEdgePoint(vls, 1), 2);
                            }
                            
                            if (vls.getSegmentStatus_cx2() != null && vls.getSegmentStatus_cy2() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx2()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy2()) >= 0) {
                                vEp.add(getSegmentEdgePoint(vls, 2));
                            }
                            
                            if (vls.getSegmentStatus_cx3() != null && vls.getSegmentStatus_cy3() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx3()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy3()) >= 0) {
                                vEp.add(getSegmentEdgePoint(vls, 3));
                            }
                            
                            if (vls.getSegmentStatus_cx4() != null && vls.getSegmentStatus_cy4() != null &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cx4()) >= 0 &&
                            CommonACCY.changeStringToInt(vls.getSegmentStatus_cy4()) >= 0) {
                                vEp.add(getSegmentEdgePoint(vls, 4));
                            }
                            
                            // Every point, ends included, gets the category string as its line
                            // type and the reaction ID as its belong type.
                            if ("binding".equals(vls.getLineStatus_cat())) {
                                for (int k = 0; k < vEp.size(); k ++) {
                                    EdgePoint ep = (EdgePoint) vEp.elementAt(k);
                                    ep.setBelongLineType("binding");
                                    
                                    ep.setBelongType(vReaction.getReaction_id());
                                }
                            } else if ("binding_with_stoichiometric_changes".equals(vls.getLineStatus_cat())) {
                                for (int k = 0; k < vEp.size(); k ++) {
                                    EdgePoint ep = (EdgePoint) vEp.elementAt(k);
                                    ep.setBelongLineType("binding_with_stoichiometric_changes");
                                    
                                    ep.setBelongType(vReaction.getReaction_id());
                                }
                            }
                            // The line is attached to the binding symbol; the symbol is returned
                            // even if no line was added.
                            result_react.getVector().add(ls_result_react);
                        }
                    }
                }
            }
        }
        
        return (SymbolIf) result_react;
    }
    
    
    
    /**
     * <p> Returns the start EdgePoint of a reaction line </p>
     *
     * @param   vr VReaction
     */
    private EdgePoint getPreEdgePoint(VReaction vr) {
        // If parsing fails, any coordinate not yet parsed stays 0. Example: x1 "12" and y1 "ab"
        // give (12, 0). The third argument 0 matches the index of the start edge point.
        int x=0, y=0;
        try {
            x = Integer.parseInt(vr.getLineLocation_x1());
            y = Integer.parseInt(vr.getLineLocation_y1());
        } catch(NumberFormatException e) {
            e.printStackTrace();
        }
        
        return new EdgePoint(x, y, 0);
    }
    
    
    /**
     * <p> Returns the end EdgePoint of a reaction line </p>
     *
     * @param   vr VReaction
     */
    private EdgePoint getAfterEdgePoint(VReaction vr) {
        // Same fallback as the start point; the third argument 1 matches the index of the end edge
        // point.
        int x=0, y=0;
        try {
            x = Integer.parseInt(vr.getLineLocation_x2());
            y = Integer.parseInt(vr.getLineLocation_y2());
        } catch(NumberFormatException e) {
            e.printStackTrace();
            
        }
        
        return new EdgePoint(x, y, 1);
    }
    
    /**
     * <p> Returns the bend point with the given number (1 to 4) of a line </p>
     *
     * @param   vls line status
     * @param   number bend point number
     */
    private EdgePoint getSegmentEdgePoint(VLineStatus vls, int number) {
        
        // Only numbers 1 to 4 are valid, and any other number returns null. The callers above pass
        // only 1 to 4, each after checking that the coordinates are non-null and non-negative.
        int x = 0, y = 0;
        switch(number) {
            case 1:
                x = CommonACCY.changeStringToInt(vls.getSegmentStatus_cx1());
                y = CommonACCY.changeStringToInt(vls.getSegmentStatus_cy1());
                break;
            case 2:
                x = CommonACCY.changeStringToInt(vls.getSegmentStatus_cx2());
                y = CommonACCY.changeStringToInt(vls.getSegmentStatus_cy2());
                break;
            case 3:
                x = CommonACCY.changeStringToInt(vls.getSegmentStatus_cx3());
                y = CommonACCY.changeStringToInt(vls.getSegmentStatus_cy3());
                break;
            case 4:
                x = CommonACCY.changeStringToInt(vls.getSegmentStatus_cx4());
                y = CommonACCY.changeStringToInt(vls.getSegmentStatus_cy4());
                break;
            default:
                return null;
        }
        
        // The third argument 2 and setDirect(2) mark the point as a bend, as opposed to 0 and 1
        // for the two ends. The point also records the line status's reaction ID as its belong
        // type.
        EdgePoint ret = new EdgePoint(x, y, 2);
        ret.setDirect(2);
        ret.setBelongType( vls.getReaction_id() );
        
        return ret;
    }
    
    
    
    
    /**
     * <p> Connects the ends of a line to the players that refer to it </p>
     * @param   symbol line symbol
     */
    private void setConnectID(LineIf symbol) {
        // Missing players or a missing symbol ends the call early with no change to the symbol.
        if(m_vecVPlayer == null) {
            printError("can't set connetID VPlayer is null");
            return;
        } else if(symbol == null) {
            printError("can't set connetID symbol is null");
            return;
        }
        
        // For each player, the first entry in its reaction-ID list that equals the symbol's ID is
        // used. The top tag at the same index decides the end: "PreReaction" sets edge point 0
        // with direct 0, and "AfterReaction" sets edge point 1 with direct 1. Any other tag
        // changes nothing.
        for(int i = 0; i < m_vecVPlayer.size(); i++) {
            VPlayer vp = (VPlayer) m_vecVPlayer.elementAt(i);
            
            Vector vecReactionID = vp.getReaction_id();
            if(vecReactionID != null) {
                for(int n = 0; n < vecReactionID.size(); n++) {
                    String id = (String) vecReactionID.elementAt(n);
                    if(id != null) {
                        if(symbol.getID().equals(id)) {
                            Vector tag = vp.getTopTag();
                            // The tag vector is read at the reaction ID's index, so it must run
                            // parallel to the reaction-ID list. A shorter tag vector throws
                            // ArrayIndexOutOfBoundsException.
                            if(((String) tag.elementAt(n)).equals("PreReaction")) {
                                EdgePoint ep = symbol.getEdgePoint(0);
                                ep.setConnectID(vp.getPlayer_id());
                                ep.setConnectPlayerName(vp.getPlayerName());
                                ep.setDirect(0);
                                break;
                            } else if(((String) tag.elementAt(n)).equals("AfterReaction")) {
                                EdgePoint ep = symbol.getEdgePoint(1);
                                ep.setConnectID(vp.getPlayer_id());
                                ep.setConnectPlayerName(vp.getPlayerName());
                                ep.setDirect(1);
                                break;
                            }
                            // The break ends only the search within this player, so a later player
                            // that names the same reaction can overwrite the same end.
                            break;
                        }
                    }
                }
            } else {
                // A player without a reaction-ID list is reported and skipped, and the scan goes
                // on with the next player.
                printError("can't set connetID Reaction ID is null");
            }
        }
    }
    
    
    /**
     * <p> Tells whether a symbol with the given ID already exists </p>
     *
     * @param   vSctl symbols to search
     * @param   symbol_id symbol ID
     */
    private boolean checkExistID(Vector vSctl, String symbol_id) {
        // A linear scan that stops at the first hit. Symbols with a null ID never match, but a
        // null symbol_id throws NullPointerException.
        boolean reval = false;
        
        for( int k=0; k<vSctl.size(); k++ ){
            SymbolIf symbol = (SymbolIf)vSctl.elementAt( k );
            if( symbol_id.equals( symbol.getID() ) ){
                reval = true;
                break;
            }
        }
        
        return reval;
    }
    
    
    
    
    
    /**
     * The body is empty, so every error report in this class is discarded.
     */
    private void printError(Object msg) {
    }
    
    /**
     * The body is empty, so calls to it produce no output.
     */
    private void print(Object msg) {
    }
}
