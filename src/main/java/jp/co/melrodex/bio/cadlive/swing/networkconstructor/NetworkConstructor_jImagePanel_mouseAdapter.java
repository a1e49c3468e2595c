/*
 * Turns clicks on the NetworkConstructor drawing panel into new symbols, and hands mouse press and
 * release to the shape controller. A click copies the selected palette icon's symbol by creating a
 * fresh instance of its class. It places the copy at the click, takes an ID from one of the
 * MainPanel counters, and wires up any edge points or complex player the symbol carries. The
 * result goes to both the NetworkConstructor's virtual symbols and its shape controller. Each of
 * the three handlers first shifts the event by NCConfiguration.getLeftMousePoint, so every
 * position here is in that shifted frame.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.buildingframework.InnerLink;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualBindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBiologicalProcess;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VSpecies;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * <p>Description: NetworkConstructor用のマウスイベントハンドラ</p>
 */
class NetworkConstructor_jImagePanel_mouseAdapter extends ImagePanelMouseAdapter {
 /**
  * Constructor that the handlers draw on; it is also handed to the super class, and the handlers
  * reach it through getNetworkConstructor.
  */
 NetworkConstructor adaptee;
 /**
  * Source of the ID counters, of the frame that holds the Pathway Viewer, and of the BFW window
  * control used when a symbol is placed.
  */
 MainPanel MP = null;
 /**
  * ID of the first VSpecies in MainPanel.commSpecies, read at construction when a MainPanel is
  * given; it changes afterwards only through setVSpeciesID.
  */
 String speciesid;
 /**
  * ID of the first VBiologicalProcess in MainPanel.commBProcess, read at construction when a
  * MainPanel is given; it changes afterwards only through setVBiologicalProcessID.
  */
 String biologicalprocessid;
 /**
  * Setter method for VSpecies_ID.
  * @param speciesid 読み込み種のID
  */
 public void setVSpeciesID(String speciesid) {
   this.speciesid = speciesid;
 }
 /**
  * Setter method for VBiologicalProcess_ID.
  * @param biologicalprocessid 読み込みプロセスのID
  */
 public void setVBiologicalProcessID(String biologicalprocessid) {
   this.biologicalprocessid = biologicalprocessid;
 }
 /**
  * Getter method for VSpecies_ID.
  * @return VSpecies_ID
  */
 public String getVSpeciesID() {
   return speciesid;
 }
 /**
  * Getter method for VBiologicalProcess_ID.
  * @return VBiologicalProcess_ID
  */
 public String getVBiologicalProcessID() {
   return biologicalprocessid;
 }
 /**
  * With a MainPanel, reads the first entry of MainPanel.commSpecies and MainPanel.commBProcess,
  * so both lists must hold at least one element of the cast type before this adapter is built.
  * Without one (the standalone NetworkConstructor), the two IDs stay unset.
  */
 NetworkConstructor_jImagePanel_mouseAdapter(NetworkConstructor adaptee,
     MainPanel MP) {
   this.adaptee = adaptee;
   super.setNetworkConstructor(adaptee);
   this.MP = MP;
   if (MP == null) {
     return;
   }
   VSpecies vs = (VSpecies) MainPanel.commSpecies.get(0);
   setVSpeciesID(vs.getSpecies_ID());
   VBiologicalProcess vbp = (VBiologicalProcess) MainPanel.commBProcess.get(0);
   setVBiologicalProcessID(vbp.getBiologicalProcess_ID());
 }
 /**
  * マウスクリックイベント
  * @param e MouseEvent
  */
 public void mouseClicked(MouseEvent e) {
   // translatePoint shifts the event's own point by this offset, so every getX and getY below, and
   // each placed symbol position, uses the shifted coordinates.
   Point mousePoint = NCConfiguration.getLeftMousePoint(e.getPoint());
   e.translatePoint( (int) mousePoint.getX(), (int) mousePoint.getY());
   if (getNetworkConstructor() == null) {
     return;
   }
   // A selected icon whose symbol type is 17 places nothing: the click only restores the icon's
   // background, deselects it and repaints.
   if (getNetworkConstructor().getSelectedIcon() != null &&
       getNetworkConstructor().getSelectedIcon().getSymbol().getType().equals(
       "17")) {
     getNetworkConstructor().getSelectedIcon().changeBackGround();
     getNetworkConstructor().setSelectedIcon(null);
     getNetworkConstructor().getImagePanel().repaint();
     return;
   }
   else if (getNetworkConstructor().getSelectedIcon() != null) {
     try {
       // The new symbol is a fresh instance of the palette symbol's class, so that class needs an
       // accessible no-argument constructor. Any exception here or below is printed by the catch,
       // and the icon is still deselected.
       SymbolIf newShape = (SymbolIf)
           getNetworkConstructor().getSelectedIcon().getSymbol().getClass().
           newInstance();
       // While a Pathway Viewer is open, placing any symbol other than the four virtual binding or
       // homo association types or an inner link first needs the user's consent to close the
       // viewer.
       if (((GNetBuilder) this.MP.getFrame()).getPVM() != null &&
           !newShape.getType().equals("virtual_binding") &&
           !newShape.getType().equals(
               "virtual_binding_with_stoichiometric_changes") &&
           !newShape.getType().equals(
               "virtual_homo_association_or_modification") &&
           !newShape.getType().equals(
               "virtual_homo_association_or_modification_with_stoichiometric_changes") &&
           !newShape.getType().equals("inner_link")) {
         if (!MessageDialog.confirm(null,
                                    "Are you sure that the Pathway Viewer will close?")) {
           // Declining leaves the icon selected, because this return skips the deselect and
           // repaint that follow the catch.
           return;
         }
         ( (GNetBuilder) this.MP.getFrame()).getPVM().setWindowVisible(false);
         ( (GNetBuilder) this.MP.getFrame()).setPVVisible(false);
         ( (GNetBuilder) this.MP.getFrame()).setPVM(null);
         // The viewer is hidden, flagged invisible and cleared from the frame before the
         // constructor is reloaded and the new symbol is set up.
         MP.reloadNC();

       }
       // Colors the symbol through the NetworkConstructor held statically on MainPanel, not
       // through getNetworkConstructor.
       MainPanel.NC.getNCVirtualSymbolReader().setSymbolColor(newShape);
       // The branches choose the symbol family from isType, except the virtual and inner link
       // ones, which test getType; only the first match runs.
       if (newShape.isType().equals("Shape")) {
         shapeIf player = (shapeIf) newShape;
         player.setCX(e.getX());
         player.setCY(e.getY());
         if (MP != null) {
           // The player counter is bumped first and its new value is used, so with the counter at
           // 4 the shape becomes pl5.
           MP.setPlayerID(MP.getPlayerID() + 1);
           player.setID("pl".concat(
               String.valueOf(String.valueOf(MP.getPlayerID()))));
           getNetworkConstructor().addVirtualSymbol(player);
         }
       }
       else if (newShape.isType().equals("Gene")) {
         geneIf gene = (geneIf) newShape;
         gene.setCX(e.getX());
         gene.setCY(e.getY());
         if (MP != null) {
           // A gene takes two IDs: a ge ID from the gene counter and an re ID for its reaction
           // from the reaction counter, each counter moving by one.
           MP.setGeneID(MP.getGeneID() + 1);
           MP.setReactionID(MP.getReactionID() + 1);
           gene.setID("ge".concat(String.valueOf(String.valueOf(MP.getGeneID()))),
                      "re".concat(String.valueOf(String.valueOf(MP.getReactionID()))));
           // For gene types 112 and 114, the end point after the gene's reaction is tagged with
           // the gene's own ID.
           if ("112".equals(gene.getType()) || "114".equals(gene.getType())) {
             gene.getReaction().getAfterEdgePoint().setBelongType(gene.getID());
           }
           getNetworkConstructor().addVirtualSymbol(gene);
         }

       }
       else if (newShape.isType().equals("Option")) {
         optionIf option = (optionIf) newShape;
         option.setCX(e.getX());
         option.setCY(e.getY());
         if (MP != null) {
           MP.setReactionID(MP.getReactionID() + 1);
           option.setID("re".concat(String.valueOf(String.valueOf(MP.
               getReactionID()))));
           // Type 301 builds a binding with a complex named by a new pl ID. createBindingSymbol
           // must run before getVector, whose first two entries are the arms whose edge points are
           // read below.
           if (option.getType().equals("301")) { //複合体生成
             BindingSymbol bindingSymbol = (BindingSymbol) option;
             MP.setPlayerID(MP.getPlayerID() + 1);
             bindingSymbol.setPlayerID("pl".concat(String.valueOf(String.
                 valueOf(MP.getPlayerID()))));
             bindingSymbol.createBindingSymbol();
             Vector v = bindingSymbol.getVector();
             // Edge point 0 of each arm is joined to the complex by its pl ID and a player name,
             // and all four edge points carry the option's re ID as owner.
             EdgePoint ep1 = ( (OptionReactionIf) v.get(0)).getEdgePoint(0);
             EdgePoint ep2 = ( (OptionReactionIf) v.get(1)).getEdgePoint(0);
             EdgePoint ep3 = ( (OptionReactionIf) v.get(0)).getEdgePoint(1);
             EdgePoint ep4 = ( (OptionReactionIf) v.get(1)).getEdgePoint(1);
             ep1.setConnectID("pl".concat(String.valueOf(String.valueOf(MP.
                 getPlayerID()))));
             ep2.setConnectID("pl".concat(String.valueOf(String.valueOf(MP.
                 getPlayerID()))));
             ep1.setConnectPlayerName("binding");
             ep2.setConnectPlayerName("binding");
             ep1.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             ep2.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             ep3.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             ep4.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             // The complex is placed at the click and added to the shape controller before the
             // option itself, which is added after the branches.
             shapeIf player = ( (BindingSymbol) newShape).getComplexOrModified();
             getNetworkConstructor().getShapeCtrl().add(player);
             player.setCX(e.getX());
             player.setCY(e.getY());
           }
           else if (option.getType().
                    equals("302")) { //複合体生成（ストイキオメトリー変化）

             // Same wiring as type 301, except that the joined edge points get the stoichiometric
             // player name.
             BindingChemSymbol bindingChemSymbol = (BindingChemSymbol) option;
             MP.setPlayerID(MP.getPlayerID() + 1);
             bindingChemSymbol.setPlayerID("pl".concat(String.valueOf(String.
                 valueOf(MP.getPlayerID()))));
             bindingChemSymbol.createBindingSymbol();
             Vector v = bindingChemSymbol.getVector();
             EdgePoint ep1 = ( (OptionReactionIf) v.get(0)).getEdgePoint(0);
             EdgePoint ep2 = ( (OptionReactionIf) v.get(1)).getEdgePoint(0);
             EdgePoint ep3 = ( (OptionReactionIf) v.get(0)).getEdgePoint(1);
             EdgePoint ep4 = ( (OptionReactionIf) v.get(1)).getEdgePoint(1);
             ep1.setConnectID("pl".concat(String.valueOf(String.valueOf(MP.
                 getPlayerID()))));
             ep2.setConnectID("pl".concat(String.valueOf(String.valueOf(MP.
                 getPlayerID()))));
             ep1.setConnectPlayerName("binding_with_stoichiometric_changes");
             ep2.setConnectPlayerName("binding_with_stoichiometric_changes");
             ep1.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             ep2.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             ep3.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             ep4.setBelongType("re".concat(String.valueOf(String.valueOf(MP.
                 getReactionID()))));
             shapeIf player = ( (BindingChemSymbol) newShape).
                              getComplexOrModified();
             getNetworkConstructor().getShapeCtrl().add(player);
             player.setCX(e.getX());
             player.setCY(e.getY());
           }
           // Every option is registered as a virtual symbol; only types 301 and 302 also get a
           // complex.
           getNetworkConstructor().addVirtualSymbol(option);

         }
       }
       else if (newShape.getType().equals("virtual_binding") ||
                newShape.getType().equals(
                    "virtual_binding_with_stoichiometric_changes")) {
         optionIf option = (optionIf) newShape;
         option.setCX(e.getX());
         option.setCY(e.getY());
         if (MP != null) {
           MP.setBFWReactionID(MP.getBFWReactionID() + 1);
           option.setID("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
           if (option.getType().equals("virtual_binding")) { //複合体生成
             VirtualBindingSymbol vbindingSymbol = (VirtualBindingSymbol) option;
             MP.setBFWNodeID(MP.getBFWNodeID() + 1);
             vbindingSymbol.setBFWNodeID("nd".concat(String.valueOf(String.
                 valueOf(MP.getBFWNodeID()))));
             vbindingSymbol.createBindingSymbol();
             Vector v = vbindingSymbol.getVector();
             EdgePoint ep1 = ( (OptionReactionIf) v.get(0)).getEdgePoint(0);
             EdgePoint ep2 = ( (OptionReactionIf) v.get(1)).getEdgePoint(0);
             EdgePoint ep3 = ( (OptionReactionIf) v.get(0)).getEdgePoint(1);
             EdgePoint ep4 = ( (OptionReactionIf) v.get(1)).getEdgePoint(1);
             ep1.setConnectID("nd".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
             ep2.setConnectID("nd".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
             ep1.setConnectPlayerName("virtual_binding");
             ep2.setConnectPlayerName("virtual_binding");
             ep1.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             ep2.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             ep3.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             ep4.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             shapeIf player = ( (VirtualBindingSymbol) newShape).getComplexOrModified();
             player.setPlayerName("node".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
             getNetworkConstructor().getShapeCtrl().add(player);
             player.setCX(e.getX());
             player.setCY(e.getY());
           }
           else if (option.getType().equals("virtual_binding_with_stoichiometric_changes")) { //複合体生成（ストイキオメトリー変化）
             // This stoichiometric variant passes its nd ID through setPlayerID rather than
             // setBFWNodeID.
             VirtualBindingChemSymbol vbindingChemSymbol = (VirtualBindingChemSymbol) option;
             MP.setBFWNodeID(MP.getBFWNodeID() + 1);
             vbindingChemSymbol.setPlayerID("nd" + String.valueOf(String.valueOf(MP.getBFWNodeID())));
             vbindingChemSymbol.createBindingSymbol();
             Vector v = vbindingChemSymbol.getVector();
             EdgePoint ep1 = ( (OptionReactionIf) v.get(0)).getEdgePoint(0);
             EdgePoint ep2 = ( (OptionReactionIf) v.get(1)).getEdgePoint(0);
             EdgePoint ep3 = ( (OptionReactionIf) v.get(0)).getEdgePoint(1);
             EdgePoint ep4 = ( (OptionReactionIf) v.get(1)).getEdgePoint(1);
             ep1.setConnectID("nd".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
             ep2.setConnectID("nd".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
             ep1.setConnectPlayerName("binding_with_stoichiometric_changes");
             ep2.setConnectPlayerName("binding_with_stoichiometric_changes");
             ep1.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             ep2.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             ep3.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             ep4.setBelongType("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
             shapeIf player = ( (VirtualBindingChemSymbol) newShape).getComplexOrModified();
             player.setPlayerName("node".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
             getNetworkConstructor().getShapeCtrl().add(player);
             player.setCX(e.getX());
             player.setCY(e.getY());
           }
           getNetworkConstructor().addVirtualSymbol(option);

         }
         // Placing a virtual binding opens the BFW window through WindowCtrlDomain when its view
         // flag is off.
         if (!MP.getBFWViewFlg()) MP.WindowCtrlDomain(true);

       }
       else if (newShape.isType().equals("Reaction")) {
         ReactionIf reaction = (ReactionIf) newShape;

         EdgePoint ep1 = reaction.getEdgePoint(0);
         EdgePoint ep2 = reaction.getEdgePoint(1);
         // A reaction starts as a 50 pixel horizontal line centred on the click; a click at (100,
         // 40) puts its ends at (75, 40) and (125, 40).
         ep1.setPoint(e.getX() - 25, e.getY());
         ep2.setPoint(e.getX() + 25, e.getY());
         // The moved ends are stored back and linked to each other, so each end can reach its
         // partner.
         reaction.setEdgePointAt(0, ep1);
         reaction.setEdgePointAt(1, ep2);
         ep1.setAnother(ep2);
         ep2.setAnother(ep1);
         if (MP != null) {
           MP.setReactionID(MP.getReactionID() + 1);
           reaction.setID("re".concat(String.valueOf(String.valueOf(MP.
               getReactionID()))));
           getNetworkConstructor().addVirtualSymbol(reaction);
           // Types 303, 304 and 311 also get a complex player at the right-hand end, joined to
           // that end by the new pl ID. createVPlayer runs only after the player is placed and
           // added.
           if (reaction.getType() != null && (reaction.getType().
               equals("303") ||
                                              reaction.getType().
                                              equals("304") ||
                                              reaction.getType().
                                              equals("311"))) {
             ReactionIfPlus reactionPlus = (ReactionIfPlus) reaction;
             MP.setPlayerID(MP.getPlayerID() + 1);
             shapeIf player = ( (ReactionIfPlus) newShape).getComplexOrModified();
             player.setID("pl".concat(String.valueOf(String.valueOf(MP.
                 getPlayerID()))));
             ep2.setConnectID("pl".concat(String.valueOf(String.valueOf(MP.
                 getPlayerID()))));
             player.setCX(ep2.getX());
             player.setCY(ep2.getY());
             getNetworkConstructor().getShapeCtrl().add(player);
             reactionPlus.createVPlayer();
           }
         }
       }
       else if (newShape.isType().equals("Regulator")) {
         RegulatorIf regulator = (RegulatorIf) newShape;
         EdgePoint ep1 = regulator.getEdgePoint(0);
         EdgePoint ep2 = regulator.getEdgePoint(1);
         ep1.setPoint(e.getX() - 25, e.getY());
         ep2.setPoint(e.getX() + 25, e.getY());
         regulator.setEdgePointAt(0, ep1);
         regulator.setEdgePointAt(1, ep2);
         ep1.setAnother(ep2);
         ep2.setAnother(ep1);
         // Unlike a reaction, a regulator fixes the direction of its ends: 0 at the left one and 1
         // at the right one.
         ep1.setDirect(0);
         ep2.setDirect(1);
         if (MP != null) {
           MP.setRegulatorID(MP.getRegulatorID() + 1);
           regulator.setID("rg".concat(String.valueOf(String.valueOf(MP.
               getRegulatorID()))));
           getNetworkConstructor().addVirtualSymbol(regulator);
         }
       }
       else if (newShape.getType().equals("virtual_homo_association_or_modification") ||
                newShape.getType().equals("virtual_homo_association_or_modification_with_stoichiometric_changes")) {

         // Placed like a reaction, but its IDs come from the BFW counters, br for the reaction and
         // nd for the complex created at the right end.
         ReactionIf reaction = (ReactionIf) newShape;

         EdgePoint ep1 = reaction.getEdgePoint(0);
         EdgePoint ep2 = reaction.getEdgePoint(1);
         ep1.setPoint(e.getX() - 25, e.getY());
         ep2.setPoint(e.getX() + 25, e.getY());
         reaction.setEdgePointAt(0, ep1);
         reaction.setEdgePointAt(1, ep2);
         ep1.setAnother(ep2);
         ep2.setAnother(ep1);
         if (MP != null) {
           MP.setBFWReactionID(MP.getBFWReactionID() + 1);
           reaction.setID("br".concat(String.valueOf(String.valueOf(MP.getBFWReactionID()))));
           ReactionIfPlus reactionPlus = (ReactionIfPlus) reaction;

           MP.setBFWNodeID(MP.getBFWNodeID() + 1);
           shapeIf player = ((ReactionIfPlus) newShape).getComplexOrModified();

           player.setPlayerName("node".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
           player.setID("nd".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
           ep2.setConnectID("nd".concat(String.valueOf(String.valueOf(MP.getBFWNodeID()))));
           player.setCX(ep2.getX());
           player.setCY(ep2.getY());
           getNetworkConstructor().getShapeCtrl().add(player);
           reactionPlus.createVPlayer();
           // Here the reaction is registered as a virtual symbol after createVPlayer, whereas a
           // plain reaction is registered before its complex is made.
           getNetworkConstructor().addVirtualSymbol(reaction);
         }
         if (!MP.getBFWViewFlg()) MP.WindowCtrlDomain(true);
       }
       else if (newShape.getType().equals("inner_link")) {
         InnerLink link = (InnerLink) newShape;

         EdgePoint ep1 = link.getEdgePoint(0);
         EdgePoint ep2 = link.getEdgePoint(1);
         ep1.setPoint(e.getX() - 25, e.getY());
         ep2.setPoint(e.getX() + 25, e.getY());
         link.setEdgePointAt(0, ep1);
         link.setEdgePointAt(1, ep2);
         ep1.setAnother(ep2);
         ep2.setAnother(ep1);
         ep1.setDirect(0);
         ep2.setDirect(1);
         // The owner tag uses the inner link counter plus one, computed before the counter moves,
         // so it matches the ID set below; with the counter at 2, both ends and the link get ln3.
         ep1.setBelongType("ln".concat(String.valueOf(String.valueOf(MP.getBFWInnerLinkID() + 1))));
         ep2.setBelongType("ln".concat(String.valueOf(String.valueOf(MP.getBFWInnerLinkID() + 1))));
         if (MP != null) {
           MP.setBFWInnerLinkID(MP.getBFWInnerLinkID() + 1);
           link.setID("ln".concat(String.valueOf(String.valueOf(MP.getBFWInnerLinkID()))));
           getNetworkConstructor().addVirtualSymbol(link);
         }
       }

       // Sets the image panel shared statically by all symbols, then adds the new symbol to the
       // shape controller after any complex its branch added.
       SymbolIf.imagePanel = getNetworkConstructor().getImagePanel();
       getNetworkConstructor().getShapeCtrl().add(newShape);

     }
     catch (Exception exep) {
       exep.printStackTrace();
     }
     // Runs after success and after a caught exception alike, so the icon is deselected unless the
     // user declined to close the viewer.
     getNetworkConstructor().getSelectedIcon().changeBackGround();
     getNetworkConstructor().setSelectedIcon(null);
     getNetworkConstructor().getImagePanel().repaint();
   }
 }

 /**
  * マウスープレスイベント
  * @param e MouseEvent
  */
 public void mousePressed(MouseEvent e) {
   // Same shift as in mouseClicked, so press positions line up with the placed symbols.
   Point mousePoint = NCConfiguration.getLeftMousePoint(e.getPoint());
   e.translatePoint( (int) mousePoint.getX(), (int) mousePoint.getY());

   // The shape controller handles the press and is passed itself as the second argument; the panel
   // repaints only when it returns true.
   boolean flg = getNetworkConstructor().getShapeCtrl().mousePressed(e,
       getNetworkConstructor().getShapeCtrl());
   if (flg) {
     getNetworkConstructor().getImagePanel().repaint();
   }
 }
 /**
  * マウスリリースイベント
  * @param e MouseEvent
  */
 public void mouseReleased(MouseEvent e) {
   Point mousePoint = NCConfiguration.getLeftMousePoint(e.getPoint());
   e.translatePoint( (int) mousePoint.getX(), (int) mousePoint.getY());

   // Release goes to the shape controller the same way, and the panel repaints only when it
   // returns true.
   boolean flg = getNetworkConstructor().getShapeCtrl().mouseReleased(e,
       getNetworkConstructor().getShapeCtrl());
   if (flg) {
     getNetworkConstructor().getImagePanel().repaint();
   }
 }

}
