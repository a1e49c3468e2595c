/*
 * Converts an option symbol from the network drawing into virtual records: createVReaction builds
 * one VReaction holding the symbol's reaction kind and center point, and createVLineStatus builds
 * one VLineStatus for the reaction line at a given index, with its attached player, direction and
 * up to four control points. Both stamp the species and biological process IDs read from static
 * fields on MainPanel. The creator reference and the line-status vector are only stored and
 * returned here; neither create method reads them. Both methods print the stack trace of any
 * exception and rethrow it unchanged.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationIrrevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationRevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

public class NCVOptionCreator {
    /**
     * Set only by the one-argument constructor; the create methods do not read it.
     */
    private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;

    /**
     * Holds whatever vector the caller passes to the setter; this class does not fill or read it.
     */
    private Vector m_vecVLineStatus;

    public void setVectorVLineStatus(Vector vc) {
        m_vecVLineStatus = vc;
    }

    public Vector getVectorVLineStatus() {
        return m_vecVLineStatus;
    }

    /**
     * コンストラクタ
     */
    public NCVOptionCreator() {

    }

    /**
     * コンストラクタ
     * @param ncVirtualSymbolCreator
     */
    public NCVOptionCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator) {
        // Runs the empty no-argument constructor first, so only the creator reference is set.
        this();
        m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
    }

    /**
     * VReactionの作成
     * Option
     *   symbol
     * @param symbol
     * @return
     * @throws Exception
     */
    public VReaction createVReaction(optionIf symbol) throws Exception {
        VReaction vReaction = null;
        try {

            vReaction = new VReaction();
            vReaction.setSpecies_ID(MainPanel.SPECIES_ID);
            vReaction.setBiologicalProcess_ID(MainPanel.
                                              BIO_LOGICAL_PROCESS_ID);

            vReaction.setReaction_id(symbol.getID());
            // The attribute must parse as a decimal int; a non-numeric string throws
            // NumberFormatException, which the catch below prints and rethrows.
            int attribute = Integer.parseInt(symbol.getAttribute());
            String reactionAttibute = "";
            // Only attributes 12, 301 and 302 fill the record; any other value returns a VReaction
            // with just the species, process and reaction IDs set.
            switch (attribute) {

              case 12:
              case 301:
              case 302:
                optionIf option = symbol;
                // When the type string is not "Option", the attribute fields stay unset, but the
                // layer, center and blank line fields below are still written.
                if ("Option".equals(symbol.isType())) {
                    Vector vre = option.getVector();
                    // Every recognized line overwrites the attribute, so the last recognized line
                    // in vector order wins: [BindingLine, ConcentrationRevConversion] ends as "9".
                    // Lines of other types leave the previous value in place.
                    for (int i = 0; i < vre.size(); i++) {
                        // Throws ClassCastException if an element of the vector is not a
                        // ReactionIf.
                        ReactionIf vRe = (ReactionIf) vre.
                                                   elementAt(i);
                        if (vRe instanceof ConcentrationRevConversion) {
                            vReaction.setReactionAttribute_no("9");
                            vReaction.
                                setReactionAttribute(
                                    "reversible_conversion_regarding_multicomponent");
                        }
                        else if (vRe instanceof ConcentrationIrrevConversion) {
                            vReaction.setReactionAttribute_no("10");
                            vReaction.
                                setReactionAttribute(
                                    "irreversible_conversion_regarding_multicomponent");
                        }
                        else if (vRe instanceof BindingLine) {
                            vReaction.setReactionAttribute_no("1");
                            vReaction.setReactionAttribute("binding");
                        }
                        else if(vRe instanceof BindingChemLine) {
                            vReaction.setReactionAttribute_no("2");
                            vReaction.setReactionAttribute("binding_with_stoichiometric_changes");
                        }
                    }
                }

                vReaction.setReaction_layer(vReaction.getDefaultLayer());
                // The center comes from getCX and getCY as decimal strings; the four line-location
                // fields are set to empty strings, so this record carries only the center.
                vReaction.setConcentration_x(Integer.toString(option.getCX()));
                vReaction.setConcentration_y(Integer.toString(option.getCY()));
                vReaction.setLineLocation_x1("");
                vReaction.setLineLocation_y1("");
                vReaction.setLineLocation_x2("");
                vReaction.setLineLocation_y2("");

                break;
            }
            return vReaction;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * VLineStatusの作成
     * Option
     *  symbol:optionIf
     *  counter:index of the reaction line in the option's vector
     * @param symbol optionIf
     * @return VLineStatus
     * @throws Exception
     */
    public VLineStatus createVLineStatus(optionIf symbol, int counter) throws Exception {
        VLineStatus vLineStatus = null;
        try {

            optionIf option = symbol;
            Vector vre = option.getVector();
            vLineStatus = new VLineStatus();

            // An index at or past the vector size returns a new VLineStatus with no fields set,
            // not null.
            if (vre.size() > counter) {
                EdgePoint ep = null;
                ReactionIf vRe = (ReactionIf) vre.elementAt(counter);
                // Only the first two edge points can be the player end; points at indices 2 to 5
                // are read further down as control points.
                for(int k = 0 ; k < vRe.getEdgePoints().size() && k < 2 ; k++){
                    EdgePoint vep = vRe.getEdgePoint(k);
                    // Only directions 0 and 1 qualify; points with any other direction are passed
                    // over.
                    if (vep.getDirect() == 0 || vep.getDirect() == 1) {
                        // The connect ID must be longer than two characters and not begin with
                        // "re": "re12" and "s5" are skipped, "s12" is accepted.
                        if (vep.getConnectID().length() > 2 &&
                        ! "re".equals(vep.getConnectID().substring(0,2))) {
                            // For both binding symbol types, an end whose connect ID (without the
                            // whitebox part) equals the ID of the complex or modified shape is
                            // skipped, so the other attached end is chosen; for other option types
                            // the first qualifying end is taken.
                            if(option instanceof BindingSymbol){
                                shapeIf shape = ((BindingSymbol) option)
                                  .getComplexOrModified();
                                if (vep.getConnectID().length() > 2 &&
                                    ! (vep.getConnectIDNotWhitebox().equals(shape.getID())) ) {
                                    ep = vep;
                                    break;
                                }
                            }else if(option instanceof BindingChemSymbol){
                                shapeIf shape = ((BindingChemSymbol) option)
                                  .getComplexOrModified();
                                if (vep.getConnectID().length() > 2 &&
                                    ! (vep.getConnectIDNotWhitebox().equals(shape.getID())) ) {
                                    ep = vep;
                                    break;
                                }
                            }else{
                                ep = vep;
                                break;
                            }
                        }
                    }
                }
                // When no edge point qualifies, the result is null, unlike the empty object
                // returned for an out-of-range index; callers must handle both cases.
                if (ep == null) return null;

                vLineStatus.setSpecies_ID(MainPanel.SPECIES_ID);
                vLineStatus.setBiologicalProcess_ID(MainPanel.
                                                  BIO_LOGICAL_PROCESS_ID);
                vLineStatus.setReaction_id(symbol.getID());

                // The category uses the same names as createVReaction, but it comes from this one
                // line rather than from the last line in the vector.
                if (vRe instanceof ConcentrationRevConversion) {
                    vLineStatus.
                        setLineStatus_cat(
                            "reversible_conversion_regarding_multicomponent");
                }
                else if (vRe instanceof ConcentrationIrrevConversion) {
                    vLineStatus.
                        setLineStatus_cat(
                            "irreversible_conversion_regarding_multicomponent");
                }
                else if (vRe instanceof BindingLine) {
                    vLineStatus.setLineStatus_cat("binding");
                }
                else if(vRe instanceof BindingChemLine) {
                    vLineStatus.
                        setLineStatus_cat("binding_with_stoichiometric_changes");
                }
                // Stored as the string "0" or "1", since only those directions pass the check
                // above.
                vLineStatus.setLineStatus_direction(Integer.toString(ep.getDirect()));
                // A connect ID that contains "wb" anywhere is replaced by the original connect ID
                // from the edge point.
                if (ep.getConnectID().indexOf("wb") == -1) {
                    vLineStatus.setLineStatus_playerid(ep.getConnectID());
                }
                else {
                    vLineStatus.
                        setLineStatus_playerid(ep.getOriginalConnectID());
                }

                // Edge points after the first two map in order to control points: index 2 to
                // cx1/cy1, up to index 5 to cx4/cy4; further points are ignored. For example, five
                // edge points fill cx1 to cx3 and leave cx4 unset. The ep variable is reused here
                // because the player end has already been recorded.
                if (vRe.getEdgePoints().size() > 2) {
                    //■制御点１
                    if (vRe.getEdgePoints().size() >= 3) {
                        ep = vRe.getEdgePoint(2);
                        vLineStatus.setSegmentStatus_cx1(Integer.toString(ep.
                            getX()));
                        vLineStatus.setSegmentStatus_cy1(Integer.toString(ep.
                            getY()));
                    }
                    //■制御点２
                    if (vRe.getEdgePoints().size() >= 4) {
                        ep = vRe.getEdgePoint(3);
                        vLineStatus.setSegmentStatus_cx2(Integer.toString(ep.
                            getX()));
                        vLineStatus.setSegmentStatus_cy2(Integer.toString(ep.
                            getY()));
                    }
                    //■制御点３
                    if (vRe.getEdgePoints().size() >= 5) {
                        ep = vRe.getEdgePoint(4);
                        vLineStatus.setSegmentStatus_cx3(Integer.toString(ep.
                            getX()));
                        vLineStatus.setSegmentStatus_cy3(Integer.toString(ep.
                            getY()));
                    }
                    //■制御点４
                    if (vRe.getEdgePoints().size() >= 6) {
                        ep = vRe.getEdgePoint(5);
                        vLineStatus.setSegmentStatus_cx4(Integer.toString(ep.
                            getX()));
                        vLineStatus.setSegmentStatus_cy4(Integer.toString(ep.
                            getY()));
                    }
                }
            }
            return vLineStatus;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void printErrorMessge(String msg) {
        return;
    }

    private void printMessge(String msg) {
    }

}
