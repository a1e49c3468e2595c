/*
 * Keeps the shared lists of virtual regulators, players and reactions in step with a drawn
 * regulator line as it is moved or connected. updateVRegulator copies the line's geometry into the
 * matching VRegulator, while updateVirtualSymbolforConnect is the entry point for connections: it
 * dispatches on each end's direct value and the two-letter prefix of the ID it touches ("pl",
 * "ge", "re", "rg") to the player, line or after-side handlers. Those handlers edit each player's
 * parallel per-row vectors (reaction id, regulator id, top tag, option texts), which are kept
 * aligned by index. They issue new "rg" and "re" ids from counters on MainPanel and push reaction
 * ids down chains of child regulators. Complex and chemical-equation refreshes go through the
 * NCVirtualSymbolUpdator given to the last constructor.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Iterator;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;

public class NCVRegulatorUpdator {
    /**
     * When built from a MainPanel, this and the two lists below are the static
     * MainPanel.commPlayer, commReaction and commRegulator vectors, so every edit here changes
     * state shared with the rest of the program.
     */
    private Vector m_vecVPlayer;
    private Vector m_vecVRegulator;
    private Vector m_vecVReaction;
    private MainPanel m_mainPanel;
    /**
     * Set only by the NCVirtualSymbolUpdator constructor; createChemicalEquation and
     * setRegulatorComplex(String) dereference it, so instances made by the other constructors
     * cannot use those paths.
     */
    private NCVirtualSymbolUpdator m_NCVirtualSymbolUpdator;

    public void setVectorVRegulator(final Vector vecVRegulator) {
        this.m_vecVRegulator = vecVRegulator;
    }

    public void setVectorVPlayer(final Vector vecVPlayer) {
        this.m_vecVPlayer = vecVPlayer;
    }

    public void setVectorVReaction(final Vector vecVReaction) {
        this.m_vecVReaction = vecVReaction;
    }

    /**
     * Replaces all three lists with the MainPanel statics, overriding anything given earlier
     * through the vector setters; call those setters afterwards to use other lists.
     */
    public void setMainPanel(final MainPanel mainPanel) {
        this.m_mainPanel = mainPanel;
        this.m_vecVPlayer = MainPanel.commPlayer;
        this.m_vecVReaction = MainPanel.commReaction;
        this.m_vecVRegulator = MainPanel.commRegulator;
    }

    public NCVRegulatorUpdator() {

    }

    /**
     * Only the regulator list is set, so the player and reaction lists stay null and the connect
     * handlers that walk them cannot run on such an instance.
     */
    public NCVRegulatorUpdator(final Vector vecRegulator) {
        this.m_vecVRegulator = vecRegulator;
    }

    public NCVRegulatorUpdator(final MainPanel mp) {
        this();
        this.m_mainPanel = mp;
        this.m_vecVPlayer = MainPanel.commPlayer;
        this.m_vecVReaction = MainPanel.commReaction;
        this.m_vecVRegulator = MainPanel.commRegulator;
    }

    /**
     * The delegated constructor runs first and loads the panel and its shared lists; only then is
     * the updator stored for the complex and equation calls.
     */
    public NCVRegulatorUpdator(final NCVirtualSymbolUpdator ncVirtualSimbolUpdator) {
        this(ncVirtualSimbolUpdator.getMainPanel());
        this.m_NCVirtualSymbolUpdator = ncVirtualSimbolUpdator;
    }

    /**
     * Finds the first VRegulator whose id equals the symbol's ID, writes its geometry and returns;
     * no match leaves every entry untouched. Edge points 0 and 1 become the line ends, written as
     * "0","0" when absent. Points 2 to 5 become bends 1 to 4, and any points past index 5 are not
     * stored. Example: five edge points fill cx1/cy1 from point 2, cx2/cy2 from point 3 and
     * cx3/cy3 from point 4, leaving cx4/cy4 null. Errors are printed and rethrown to the caller.
     */
    public void updateVRegulator(final RegulatorIf symbol) throws Exception {

        if (this.m_vecVRegulator == null || symbol == null) {
            return;
        }

        try {
            for (int i = 0; i < this.m_vecVRegulator.size(); i++) {
                final VRegulator vrg = (VRegulator) this.m_vecVRegulator.elementAt(i);
                if (symbol.getID().equals(vrg.getRegulator_id())) {
                    EdgePoint ep = symbol.getEdgePoint(0);
                    if (ep != null) {
                        vrg.setLineLocation_x1(String.valueOf(ep.getX()));
                        vrg.setLineLocation_y1(String.valueOf(ep.getY()));
                    } else {
                        vrg.setLineLocation_x1("0");
                        vrg.setLineLocation_y1("0");
                    }

                    ep = symbol.getEdgePoint(1);
                    if (ep != null) {
                        vrg.setLineLocation_x2(String.valueOf(ep.getX()));
                        vrg.setLineLocation_y2(String.valueOf(ep.getY()));
                    } else {
                        vrg.setLineLocation_x2("0");
                        vrg.setLineLocation_y2("0");
                    }

                    vrg.setLineLocation_segment(Integer.toString(symbol.getSegment()));

                    // All four bend slots are cleared first so a line with fewer bends than before
                    // does not keep stale coordinates from its earlier shape.
                    vrg.setSegmentStatus_cx1(null);
                    vrg.setSegmentStatus_cy1(null);
                    vrg.setSegmentStatus_cx2(null);
                    vrg.setSegmentStatus_cy2(null);
                    vrg.setSegmentStatus_cx3(null);
                    vrg.setSegmentStatus_cy3(null);
                    vrg.setSegmentStatus_cx4(null);
                    vrg.setSegmentStatus_cy4(null);
                    final Vector vEp = symbol.getEdgePoints();

                    for (int k = 2; k < vEp.size() && k < 6; k++) {
                        final EdgePoint vep = (EdgePoint) vEp.elementAt(k);

                        switch (k) {
                            case 2:
                                vrg.setSegmentStatus_cx1(Integer.toString(vep.getX()));
                                vrg.setSegmentStatus_cy1(Integer.toString(vep.getY()));
                                break;
                            case 3:
                                vrg.setSegmentStatus_cx2(Integer.toString(vep.getX()));
                                vrg.setSegmentStatus_cy2(Integer.toString(vep.getY()));
                                break;
                            case 4:
                                vrg.setSegmentStatus_cx3(Integer.toString(vep.getX()));
                                vrg.setSegmentStatus_cy3(Integer.toString(vep.getY()));
                                break;
                            case 5:
                                vrg.setSegmentStatus_cx4(Integer.toString(vep.getX()));
                                vrg.setSegmentStatus_cy4(Integer.toString(vep.getY()));
                                break;
                        }
                    }
                    return;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Routes one newly connected end by its direct value and the prefix of the ID it touches. The
     * key is the first two characters only when the ID is longer than two, so "re12" gives "re"
     * while a bare "re" gives an empty key and lands in the error branch. An end with direct 0 may
     * only join a player; an end with direct 1 joins a reaction or regulator, or a player or gene
     * on the after side. Any other direct value does nothing.
     */
    public void updateVirtualSymbolToRegulatorConnect(final LineIf symbol, final EdgePoint edge) {
        if (this.m_vecVRegulator == null) {
            printErrorMessage("Symbolの接続情報を更新できませんでした。VRegulator:" + this.m_vecVRegulator);
            return;
        }

        final String edgeConnectID = edge.getConnectIDNotWhitebox();
        String connectIDKey = "";
        if (!"".equals(edgeConnectID) && edgeConnectID.length() > 2) {
            connectIDKey = edgeConnectID.substring(0, 2);
        }

        if (edge.getDirect() == 0) {
            if (connectIDKey.equals("pl")) {
                this.updateVirtualSymbolToPlayerConnect(symbol, edge);
            } else {
                try {
                    // On a disallowed target the symbol's ID is cleared, breaking its match with
                    // any VRegulator. The exception is thrown and caught right here only to pass
                    // its message to printErrorMessage and print the trace, and the caller never
                    // sees it.
                    symbol.setID("");
                    throw new Exception("Regulator が Player 以外に接続されました。");
                } catch (final Exception e) {
                    printErrorMessage(e.getMessage());
                    e.printStackTrace();
                }
            }
        } else if (edge.getDirect() == 1) {

            if (connectIDKey.equals("re") || connectIDKey.equals("rg")) {
                updateVirtualSymbolToLineConnect(symbol, edge, this.m_mainPanel);

                setRegulatorComplex((RegulatorIf) symbol);
            } else if (connectIDKey.equals("pl") || connectIDKey.equals("ge")) {
                this.updateVirtualSymbolByRegulatorAfterSideConnectToPlayer((RegulatorIf) symbol, edge);
            } else {
                try {
                    symbol.setID("");
                    throw new Exception("Regulator が Reaction または Regulator 以外に接続されました。id=" + edgeConnectID);
                } catch (final Exception e) {
                    printErrorMessage(e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the regulator's stored reaction id to its VReaction. The result is null when the
     * regulator is not found, its reaction id is null or empty, or no reaction has that id.
     */
    private VReaction existVReactionWithRegulator(final String regulator_id) {

        final VRegulator vRegulator = VRegulator.getVRegulator(this.m_vecVRegulator, regulator_id);

        if (vRegulator == null) {
            return null;
        }

        final String reaction_id = vRegulator.getReaction_id();
        if (reaction_id != null && reaction_id.length() > 0) {
            final VReaction vReaction = VReaction.getVReaction(this.m_vecVReaction, reaction_id);
            if (vReaction == null) {
                return null;
            } else {
                return vReaction;
            }
        }

        return null;
    }

    /**
     * The first loop stops at the VRegulator matching the symbol, and that variable is reused
     * below; with no match nothing changes. For each player whose id equals the end's connect ID,
     * any earlier row for this regulator is dropped and a blank row is appended. That row is then
     * filled from the other end's ID: a "re" ID is used directly, an "rg" ID is resolved to its
     * reaction through the scanner, and a "pl" ID takes the regulator's own reaction id. Finally
     * the reaction id is pushed to child regulators.
     */
    public void updateVirtualSymbolToPlayerConnect(final LineIf symbol, final EdgePoint edge) {

        boolean flg = true;
        VRegulator vRegulator = null;
        for (int i = 0; i < this.m_vecVRegulator.size(); i++) {
            vRegulator = (VRegulator) this.m_vecVRegulator.get(i);

            if (vRegulator.getRegulator_id().equals(symbol.getID())) {
                flg = false;
                break;
            }
        }

        if (flg) {
            return;
        }

        for (int i = 0; i < this.m_vecVPlayer.size(); i++) {
            final VPlayer vp = (VPlayer) this.m_vecVPlayer.elementAt(i);
            if (edge.getConnectIDNotWhitebox().equals(vp.getPlayer_id())) {
                removeJointFromPlayer(vp, symbol.getID());
                vp.addRegulator_id(symbol.getID());
                // The appended row starts with empty reaction, tag and options; the search below
                // fills it in.
                vp.addReaction_id("");
                vp.addTopTag("");
                vp.addOptionTextAll("");

                final String tagID = edge.getAnother().getConnectIDNotWhitebox();
                String addTag = "";
                // A null other-end ID, or one of two characters or fewer, skips all tagging,
                // leaving the new row with empty reaction id and top tag.
                if (tagID != null && tagID.length() > 2) {
                    String reID = "";
                    if ("re".equals(tagID.substring(0, 2))) {
                        addTag = "Modifier";
                        reID = tagID;
                    } else if ("rg".equals(tagID.substring(0, 2))) {
                        addTag = "Modifier";
                        reID = NCVirtualSymbolScanner.searchReactionID(this.m_vecVRegulator, tagID);
                    } else if ("pl".equals(tagID.substring(0, 2))) {
                        addTag = "Modifier";
                        reID = getVRegulator(symbol.getID()).getReaction_id();

                    }

                    int insert = 0;
                    final Vector vecReID = vp.getReaction_id();
                    final Vector vecRgID = vp.getRegulator_id();
                    // Stops at the first row holding this regulator id; once the earlier row has
                    // been removed, that is the row just appended. The bound uses both vector
                    // sizes so a shorter reaction vector cannot be indexed past its end.
                    for (insert = 0; insert < vecRgID.size() && insert < vecReID.size(); insert++) {
                        final String rgID = (String) vecRgID.elementAt(insert);
                        if (rgID != null && rgID.equals(symbol.getID())) {
                            vp.getTopTag().setElementAt(addTag, insert);
                            vp.getReaction_id().setElementAt(reID, insert);
                            break;
                        }

                    }

                    // When the scanner reports attribute "14" for the other end,
                    // createAdditionalSymbol adds extra regulator rows. When the other end is a
                    // regulator whose resolved reaction reports "14", one extra regulator is
                    // attached under the parent found by searchParentVRegulator.
                    if ("14".equals(NCVirtualSymbolScanner.checkReactionAttribute(this.m_vecVReaction, tagID))) {
                        createAdditionalSymbol(vRegulator, tagID, vp);
                    } else if ("rg".equals(tagID.substring(0, 2))
                            && "14".equals(NCVirtualSymbolScanner.checkReactionAttribute(this.m_vecVReaction, reID))) {
                        addRegulatorAndJoint(
                                vRegulator
                                , NCVirtualSymbolScanner.searchParentVRegulator(
                                        this.m_vecVReaction
                                        , this.m_vecVPlayer
                                        , this.m_vecVRegulator
                                        , tagID
                                )
                                , vp
                        );
                    }
                    setJointWithRegulatorRecursive(symbol.getID(), reID);
                }
            }
        }
    }

    /**
     * Removes the first row whose regulator id matches from all five parallel vectors at the same
     * index, so the remaining rows stay aligned. Example: regulator ids [rg1, rg2] with rg2
     * removed drop index 1 from the reaction, regulator, tag and both option vectors. The scan is
     * bounded by the shorter of the regulator and reaction vectors, and no match leaves the player
     * as it was.
     */
    void removeJointFromPlayer(final VPlayer vPlayer, final String regulator_id) {

        for (int k = 0; k < vPlayer.getRegulator_id().size() && k < vPlayer.getReaction_id().size(); k++) {
            final String rgID = (String) vPlayer.getRegulator_id().elementAt(k);

            if (regulator_id.equals(rgID)) {
                final Vector vp_re = vPlayer.getReaction_id();
                final Vector vp_rg = vPlayer.getRegulator_id();
                final Vector vp_tp = vPlayer.getTopTag();
                final Vector vp_Opt_1 = vPlayer.getOptionTextString_PreNumber();
                final Vector vp_Opt_2 = vPlayer.getOptionTextString_AfterNumber();

                vp_re.removeElementAt(k);
                vp_rg.removeElementAt(k);
                vp_tp.removeElementAt(k);
                vp_Opt_1.removeElementAt(k);
                vp_Opt_2.removeElementAt(k);
                break;
            }

        }
    }

    /**
     * Scans players whose id starts with "ge"; each one listing symbolID among its reaction ids
     * gives vPlayer one new regulator row under that player's transcriptional reaction id. The
     * break ends only the inner scan, so several matching "ge" players each add a row. Player ids
     * must be at least two characters for the prefix check.
     */
    void createAdditionalSymbol(final VRegulator vRegulator, final String symbolID, final VPlayer vPlayer) {
        for (int j = 0; j < this.m_vecVPlayer.size(); j++) {

            final VPlayer vpl = (VPlayer) this.m_vecVPlayer.get(j);

            if ("ge".equals(vpl.getPlayer_id().substring(0, 2))) {

                final Vector vpl_re = vpl.getReaction_id();
                for (int h = 0; vpl_re != null && h < vpl_re.size(); h++) {
                    final String reaction_id = (String) vpl_re.get(h);
                    if (symbolID.equals(reaction_id)) {
                        addRegulatorAndJoint(
                                vRegulator
                                , vpl.getTranscriptionalReaction_id()
                                , vPlayer
                        );
                        break;
                    }
                }
            }
        }

    }

    /**
     * Creates a new VRegulator copying species, biological process and attribute from vRegulator,
     * with line coordinates of "-1". Its reaction id is resolved from parentID by the scanner. The
     * parent regulator is null when parentID starts with "re" and parentID otherwise. The new
     * regulator goes straight into MainPanel.commRegulator, and vPlayer gets a matching "Modifier"
     * row. Errors are printed and swallowed.
     */
    void addRegulatorAndJoint(final VRegulator vRegulator, final String parentID, final VPlayer vPlayer) {
        try {
            final VRegulator vrg = new VRegulator();

            vrg.setSpecies_ID(vRegulator.getSpecies_ID());
            vrg.setBiologicalProcess_ID(vRegulator.getBiologicalProcess_ID());

            // The counter is incremented before use, so it always holds the last id issued: a
            // counter of 7 becomes 8 and gives "rg8".
            this.m_mainPanel.setRegulatorID(this.m_mainPanel.getRegulatorID() + 1);
            vrg.setRegulator_id("rg" + this.m_mainPanel.getRegulatorID());

            vrg.setReaction_id(NCVirtualSymbolScanner.searchReactionID(this.m_vecVRegulator, parentID));
            if ("re".equals(parentID.substring(0, 2))) {
                vrg.setParent_Regulator_id(null);
            } else {
                vrg.setParent_Regulator_id(parentID);
            }

            vrg.setRegulator_attribute(vRegulator.getRegulator_attribute());

            vrg.setLineLocation_x1("-1");
            vrg.setLineLocation_y1("-1");
            vrg.setLineLocation_x2("-1");
            vrg.setLineLocation_y2("-1");
            MainPanel.commRegulator.add(vrg);

            vPlayer.addReaction_id(NCVirtualSymbolScanner.searchReactionID(this.m_vecVRegulator, parentID));
            vPlayer.addTopTag("Modifier");
            vPlayer.addRegulator_id(vrg.getRegulator_id());
            vPlayer.addOptionTextAll("");

        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks a chain of child regulators: the first regulator whose parent is regulator_id gets
     * reaction_id, and its player row is retagged. If that row exists and the reaction reports
     * attribute "14", a clone regulator is added. The walk then recurses from that child. For a
     * chain rg1 ← rg2 ← rg3, a call with rg1 updates rg2 and then rg3, stopping when no regulator
     * names the current id as parent. Each level follows only the first matching child.
     */
    void setJointWithRegulatorRecursive(final String regulator_id, final String reaction_id) {

        for (int k = 0; k < this.m_vecVRegulator.size(); k++) {

            final VRegulator vRegulator = (VRegulator) this.m_vecVRegulator.get(k);
            if (regulator_id.equals(vRegulator.getParent_Regulator_id())) {
                vRegulator.setReaction_id(reaction_id);

                final VPlayer vPlayer = setJointToPlayerWithRegulator(vRegulator.getRegulator_id(), reaction_id);
                if (vPlayer != null
                        && "14".equals(NCVirtualSymbolScanner.checkReactionAttribute(this.m_vecVReaction, reaction_id))) {
                    final String cloneRegulator_id = NCVirtualSymbolScanner
                    .searchAdditionalRegulatorID(
                            this.m_vecVReaction
                            , this.m_vecVPlayer
                            , this.m_vecVRegulator
                            , vRegulator.getParent_Regulator_id()
                    );
                    addRegulatorAndJoint(vRegulator, cloneRegulator_id, vPlayer);
                }
                setJointWithRegulatorRecursive(vRegulator.getRegulator_id(), reaction_id);
                break;
            }
        }
    }

    /**
     * Finds the first player row carrying regulator_id, writes reaction_id and the "Modifier" tag
     * into it, and returns that player. It returns null when no row matches, and the caller then
     * skips the clone step.
     */
    VPlayer setJointToPlayerWithRegulator(final String regulator_id, final String reaction_id) {
        VPlayer vPlayer = null;

        for (int k = 0; k < this.m_vecVPlayer.size(); k++) {

            vPlayer = (VPlayer) this.m_vecVPlayer.get(k);

            final Vector vPlayerReaction = vPlayer.getReaction_id();
            final Vector vPlayerRegulator = vPlayer.getRegulator_id();
            final Vector vPlayerToptag = vPlayer.getTopTag();

            for (int j = 0; j < vPlayerRegulator.size(); j++) {
                final String regulatorID = (String) vPlayerRegulator.get(j);

                if (regulatorID.equals(regulator_id)) {
                    vPlayerReaction.setElementAt(reaction_id, j);
                    vPlayerToptag.setElementAt("Modifier", j);
                    return vPlayer;
                }
            }
        }

        return null;
    }

    /**
     * For a "re" target, the regulator's reaction id is taken from this end when its direct value
     * is 1 and from the other end when it is 0, and any parent regulator is cleared. For an "rg"
     * target, the connected regulator becomes the parent and its resolved reaction id is copied.
     * When both ends then carry non-empty IDs, the other end is handed on to
     * updateVirtualSymbolToPlayerConnect. Exceptions are printed and swallowed.
     */
    public void updateVirtualSymbolToLineConnect(final LineIf symbol, final EdgePoint edge, final MainPanel m_mainPanel) {
        try {
            final String edgeConnectID = edge.getConnectIDNotWhitebox();
            String connectIDKey = "";
            if (edgeConnectID != null && edgeConnectID.length() > 2) {
                connectIDKey = edgeConnectID.substring(0, 2);
            }
            final EdgePoint anotherEP = edge.getAnother();
            if (connectIDKey.equals("re")) {
                for (int i = 0; i < this.m_vecVRegulator.size(); i++) {
                    final VRegulator rg = (VRegulator) this.m_vecVRegulator.elementAt(i);
                    if (symbol.getID().equals(rg.getRegulator_id())) {
                        if (edge.getDirect() == 1) {
                            rg.setReaction_id(edge.getConnectIDNotWhitebox());
                            rg.setParent_Regulator_id(null);

                        } else if (edge.getDirect() == 0) {
                            rg.setReaction_id(anotherEP.getConnectIDNotWhitebox());
                            rg.setParent_Regulator_id(null);
                        }
                        break;
                    }
                }

            } else if (connectIDKey.equals("rg")) {

                for (int n = 0; n < this.m_vecVRegulator.size(); n++) {
                    final VRegulator reg = (VRegulator) this.m_vecVRegulator.elementAt(n);

                    if (symbol.getID().equals(reg.getRegulator_id())) {
                        reg.setReaction_id(NCVirtualSymbolScanner.searchReactionID(this.m_vecVRegulator, edgeConnectID));
                        reg.setParent_Regulator_id(edgeConnectID);
                        break;
                    }

                }
            }

            // Requires both ends to be connected before touching player rows, so a line attached
            // at one end only changes the regulator and not the players.
            if (!"".equals(edge.getConnectIDNotWhitebox())
                    && edge.getConnectIDNotWhitebox().length() > 0
                    && edge.getAnother() != null
                    && !"".equals(edge.getAnother().getConnectIDNotWhitebox())
                    && edge.getAnother().getConnectIDNotWhitebox().length() > 0) {
                this.updateVirtualSymbolToPlayerConnect(symbol, edge.getAnother());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the symbol as connected to a player, then reuses the reaction its regulator already
     * points to or creates one. The player at ep gains an "AfterReaction" row with an empty
     * regulator id. The regulator is pointed at the reaction, and the opposite end is then
     * processed as a player connection.
     */
    public void updateVirtualSymbolByRegulatorAfterSideConnectToPlayer(final RegulatorIf symbol, final EdgePoint ep) {
        VReaction vReaction = null;
        symbol.setConnectPlayer(true);

        vReaction = existVReactionWithRegulator(symbol.getID());

        if (vReaction == null) {
            try {
                vReaction = new VReaction();

                vReaction.setSpecies_ID(MainPanel.SPECIES_ID);
                vReaction.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);

                // Example: a counter of 4 is raised to 5 and the new reaction becomes "re5"; the
                // panel keeps 5 as the last id issued.
                int reactionID = this.m_mainPanel.getReactionID();
                reactionID++;
                this.m_mainPanel.setReactionID(reactionID);

                vReaction.setReaction_id("re" + reactionID);

                // Regulator attribute 201 maps to reaction attribute 317, 202 to 318 and 204 to
                // 321. Any other attribute leaves both fields unset on the new reaction.
                if (symbol.getAttribute().equals("201")) {
                    vReaction.setReactionAttribute_no("317");
                    vReaction.setReactionAttribute("activation_of_specie");
                } else if (symbol.getAttribute().equals("202")) {
                    vReaction.setReactionAttribute_no("318");
                    vReaction.setReactionAttribute("inhibition_of_specie");
                } else if (symbol.getAttribute().equals("204")) {
                    vReaction.setReactionAttribute_no("321");
                    vReaction.setReactionAttribute("unknown_modifier_of_specie");
                }

                vReaction.setReaction_layer(vReaction.getDefaultLayer());

                vReaction.setLineLocation_x1("-1");
                vReaction.setLineLocation_y1("-1");
                vReaction.setLineLocation_x2("-1");
                vReaction.setLineLocation_y2("-1");
                this.m_vecVReaction.addElement(vReaction);

            } catch (final Exception e) {
                printErrorMessage(e.getMessage());
                e.printStackTrace();
            }
        }

        // If no player has the end's connect ID, no player row is added, but the regulator is
        // still linked to the reaction below.
        final VPlayer vp = getVPlayer(ep.getConnectIDNotWhitebox());
        if (vp != null) {
            vp.addReaction_id(vReaction.getReaction_id());
            vp.addTopTag("AfterReaction");
            vp.addRegulator_id("");
            vp.addOptionTextAll("");
        }

        final VRegulator vrg = getVRegulator(symbol.getID());
        if (vrg != null) {
            vrg.setReaction_id(vReaction.getReaction_id());
        }

        this.updateVirtualSymbolToPlayerConnect(symbol, ep.getAnother());
    }

    /**
     * Linear lookup by player id, returning null for a null or empty id, a null or empty list, or
     * no match.
     */
    private VPlayer getVPlayer(final String symbolID) {
        if (symbolID == null || symbolID.length() < 1) {
            return null;
        }

        if (this.m_vecVPlayer == null || this.m_vecVPlayer.size() < 1) {
            return null;
        }

        for (int i = 0; i < this.m_vecVPlayer.size(); i++) {
            final VPlayer vp = (VPlayer) this.m_vecVPlayer.elementAt(i);

            if (symbolID.equals(vp.getPlayer_id())) {
                return vp;
            }

        }

        return null;
    }

    /**
     * Same lookup over the reaction list, returning null on the same empty or missing cases.
     */
    @SuppressWarnings("unused")
    private VReaction getVReaction(final String symbolID) {
        if (symbolID == null || symbolID.length() < 1) {
            return null;
        }

        if (this.m_vecVReaction == null || this.m_vecVReaction.size() < 1) {
            return null;
        }

        for (int i = 0; i < this.m_vecVReaction.size(); i++) {
            final VReaction vr = (VReaction) this.m_vecVReaction.elementAt(i);

            if (symbolID.equals(vr.getReaction_id())) {
                return vr;
            }

        }

        return null;
    }

    /**
     * Same lookup over the regulator list; when ids repeat, the first matching entry wins.
     */
    private VRegulator getVRegulator(final String symbolID) {
        if (symbolID == null || symbolID.length() < 1) {
            return null;
        }

        if (this.m_vecVRegulator == null || this.m_vecVRegulator.size() < 1) {
            return null;
        }

        for (int i = 0; i < this.m_vecVRegulator.size(); i++) {
            final VRegulator vrg = (VRegulator) this.m_vecVRegulator.elementAt(i);

            if (symbolID.equals(vrg.getRegulator_id())) {
                return vrg;
            }

        }

        return null;
    }

    /**
     * Checks only edge points 0 and 1, so the regulator must carry at least two. For each end
     * reporting a new connection, the routing call may be skipped as described below. The complex
     * and chemical-equation refreshes still run for that end, so they can run twice when both ends
     * connect at once.
     */
    public void updateVirtualSymbolforConnect(final RegulatorIf regulator) {
        boolean isConnectedNow;
        final Vector edgePoints = regulator.getEdgePoints();

        for (int epIndex = 0; epIndex < 2; epIndex++) {
            final EdgePoint connectEdge = (EdgePoint) edgePoints.elementAt(epIndex);

            isConnectedNow = connectEdge.isConnectedNow();

            if (isConnectedNow) {
                // When end 1 is also connected now, its line-connect path already handles end 0.
                // Its flag is only read here, not cleared, so end 1 still runs below.
                if (epIndex == 1 || !((EdgePoint) edgePoints.elementAt(1)).isConnectedNow(false)) {
                    updateVirtualSymbolToRegulatorConnect(regulator, connectEdge);
                }
                setRegulatorComplex(regulator);
                createChemicalEquation(regulator);
            }
        }
    }

    /**
     * Asks the updator to rebuild chemical equations only when end 0 has an opposite point with a
     * non-empty connect ID.
     */
    private void createChemicalEquation(final RegulatorIf regulator) {
        if (regulator.getEdgePoint(0).getAnother() != null) {
            final EdgePoint another = regulator.getEdgePoint(0).getAnother();
            if (another.getConnectIDNotWhitebox() != null &&
                    another.getConnectIDNotWhitebox().length() > 0) {
                this.m_NCVirtualSymbolUpdator.createChemicalEquation();
            }
        }
    }

    /**
     * A null regulator or a null reaction id skips the refresh; otherwise the reaction id is
     * passed to the String overload.
     */
    public void setRegulatorComplex(final VRegulator vRegulator) {
        if (vRegulator != null && vRegulator.getReaction_id() != null) {
            setRegulatorComplex(vRegulator.getReaction_id());
        }
    }

    /**
     * Maps a drawn regulator to its VRegulator by ID and refreshes its reaction. A null list or no
     * match does nothing.
     */
    public void setRegulatorComplex(final RegulatorIf regulator) {

        if (this.m_vecVRegulator != null) {
            final Iterator list = this.m_vecVRegulator.iterator();
            while (list.hasNext()) {
                final VRegulator vreg = (VRegulator) list.next();
                if (regulator.getID().equals(vreg.getRegulator_id())) {
                    setRegulatorComplex(vreg);
                    break;
                }
            }
        }
    }

    /**
     * Any failure is caught and reported, including a missing updator when this instance was built
     * without one, so callers never see an exception from here.
     */
    public void setRegulatorComplex(final String reactionID) {
        try {
            this.m_NCVirtualSymbolUpdator.AVAILABLE_DATA.setRegulatorComplex(reactionID);
        } catch (final Exception e) {
            printErrorMessage("RegulatorComplex のセットに失敗しました。" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so messages sent here produce no output; the stack traces printed beside
     * them are the only visible trace.
     */
    private void printErrorMessage(final Object msg) {
    }

    private void printMessage(final Object msg) {
    }
}
