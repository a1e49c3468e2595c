/*
 * Models a reaction line on the network canvas that can carry one small-molecule option and one
 * text option, each in a real or a virtual form. The attribute-code constructor stores the code as
 * the type and inserts option items at the top of the popup menu. The menu handlers
 * setSmallMolecule, setTextOption and setBindingTextOption create or remove those options,
 * register them with the shape controller reached through the static SymbolIf.imagePanel, and flip
 * item visibility. Handlers find menu items by their label text, so the labels act as shared keys.
 * setPlayerAttachment separately moves this line's edge points onto the genes, shapes or options
 * they connect to, spacing parallel lines apart.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.reaction;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.EquationMGR;
import jp.co.melrodex.bio.cadlive.swing.GNetBuilder;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator.VBFWReactionUpdator;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.LineIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolCtrl;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.geneIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.SmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.TextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualSmallMoleculeOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOption;
import jp.co.melrodex.bio.cadlive.swing.symbol.option.VirtualTextOptionPlayer;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.shapeIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualAssociationLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationChemLine;
import jp.co.melrodex.bio.cadlive.swing.symbol.virtualreaction.VirtualEliminationLine;
import jp.co.melrodex.bio.util.swing.MessageDialog;

public abstract class ReactionIf extends LineIf{

	/**
	 * Holds the attribute code once the code constructor has run; getType returns it, unlike
	 * isType, which always returns the literal "Reaction".
	 */
	String type = "Reaction";
	String id = "";

	/**
	 * Scratch points reused by the setPlayerAttachmentTo methods: the centre of the target symbol
	 * and the reference point the attachment is aimed at. Each call overwrites both, so their
	 * values only matter within one call.
	 */
	Point centerPoint = new Point();
	Point anotherPoint = new Point();
	
	/**
	 * Null means no option of that kind is attached. draw and the delete helpers test for null,
	 * and the delete helpers set these back to null.
	 */
	protected SmallMoleculeOption smallMoleculeOption = null;
	protected TextOption textOption = null;
	protected VirtualSmallMoleculeOption vsmallMoleculeOption = null;
	protected VirtualTextOption vtextOption = null;

	int mx;
	int my;

	public boolean isReaction() {
		return true;
	}

	/**
	 * 種類を返します。
	 * 
	 * @return 種類
	 */
	public String getType() {
		return type;
	}
	
	public SmallMoleculeOption getSmallMoleculeOption() {
		return smallMoleculeOption;
	}
	
	public VirtualSmallMoleculeOption getVSmallMoleculeOption() {
		return vsmallMoleculeOption;
	}
	
	public TextOption getTextOption() {
		return textOption;
	}

	public VirtualTextOption getVTextOption() {
		return vtextOption;
	}

	/**
	 * Returns null at this level, so callers must handle a null result for reactions that do not
	 * override it.
	 */
	public EliminationLine getEliminationLine(){
		return null;
	}

	public EliminationChemLine getEliminationChemLine(){
		return null;
	}
	
	/**
	 * 種類をセットします。
	 * 
	 * @param type 設定する種類
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	public void setSmallMoleculeOption(SmallMoleculeOption option) {
		smallMoleculeOption = option;
	}
	public void setVSmallMoleculeOption(VirtualSmallMoleculeOption option) {
		vsmallMoleculeOption = option;
	}
	
	public void setTextOption(TextOption option) {
		textOption = option;
	}

	public void setVTextOption(VirtualTextOption voption) {
		vtextOption = voption;
	}

 
	/**
	 * Every reaction starts with upper compression off; the code constructor chains here first, so
	 * its subclasses get the same default.
	 */
	public ReactionIf() {
		this.isUpperCompression = false;
	}

	/**
	 * setType must run before setPopupMenu, because the no-argument setPopupMenu chooses its items
	 * by reading getType(), which is this same code.
	 */
	public ReactionIf(String attributeNo) {
		this();
		attribute = attributeNo;
		this.setType(attributeNo);

		//ポップアップメニュー
		this.setPopupMenu(attributeNo);
	}

	/**
	 * Gives the symbol category, not the attribute code; setPlayerAttachment compares other
	 * symbols' isType() against values such as "Gene" and "Shape" in the same way.
	 */
	public String isType() {
		return "Reaction";
	}

	/**
	 * The line body is painted first so text options land on top of it. Small-molecule options are
	 * not painted here; only their attachment point is recalculated, so it follows the line after
	 * it moves.
	 */
	public void draw(Graphics g, SymbolCtrl ctl) {
		super.draw(g, ctl);
		if (smallMoleculeOption != null) {
			smallMoleculeOption.setAttachmentPlayerPoint();
		}
		if (textOption != null) {
			textOption.draw(g, ctl);
		}
		if (vtextOption != null) {
			vtextOption.draw(g, ctl);
		}
		if (vsmallMoleculeOption != null) {
			vsmallMoleculeOption.setAttachmentPlayerPoint();
		}
	}
	
	/**
	 * Only codes "303" to "308" and the six listed virtual types get option items; null, empty or
	 * any other code leaves the popup unchanged. For example, "301" adds nothing here, so the
	 * binding branch of setPopupMenu() is reached only when that method is called directly.
	 */
	public void setPopupMenu(String attributeNo) {
	
		if(attributeNo == null || attributeNo.length() <= 0) {
			return;
		} else if(attributeNo.equals("303") || attributeNo.equals("304") || attributeNo.equals("305")
				|| attributeNo.equals("306") || attributeNo.equals("307") || attributeNo.equals("308")
				|| attributeNo.equals("virtual_binding") || attributeNo.equals("virtual_binding_with_stoichiometric_changes") 
				|| attributeNo.equals("virtual_homo_association_or_modification") || attributeNo.equals("virtual_homo_association_or_modification_with_stoichiometric_changes")
				|| attributeNo.equals("virtual_elimination") || attributeNo.equals("virtual_elimination_with_stoichiometric_changes")){
			this.setPopupMenu();
		}
	
	}
	
	/**
	 * Builds the option items and inserts them at the top of the existing popup. Edit and Delete
	 * start hidden because no option exists yet. Every item gets an adapter bound to this
	 * reaction, and the handlers later tell the items apart only by label.
	 */
	public void setPopupMenu() {
		JMenuItem setSmallMoleculeItem = new JMenuItem("Set SmallMoleculeOption");
		JMenuItem delSmallMoleculeItem = new JMenuItem("Delete SmallMoleculeOption");
		JMenuItem setTextOptionItem = new JMenuItem("Set TextOption");
		JMenuItem editTextOptionItem = new JMenuItem("Edit TextOption");
		JMenuItem delTextOptionItem = new JMenuItem("Delete TextOption");

		JMenuItem setBindingTextOptionItem = new JMenuItem("Set TextOption");
		JMenuItem editBindingTextOptionItem = new JMenuItem("Edit TextOption");
		JMenuItem delBindingTextOptionItem = new JMenuItem("Delete TextOption");

		// The binding text items use the same labels as the ordinary text items, so any later loop
		// that matches on label text also toggles these.
		delSmallMoleculeItem.setVisible(false);
		editTextOptionItem.setVisible(false);
		delTextOptionItem.setVisible(false);

		editBindingTextOptionItem.setVisible(false);
		delBindingTextOptionItem.setVisible(false);

		setSmallMoleculeItem.addMouseListener(new ReactionSmallMoleculePopupMenuMouseAdapter(this));
		delSmallMoleculeItem.addMouseListener(new ReactionSmallMoleculePopupMenuMouseAdapter(this));
		setTextOptionItem.addMouseListener(new ReactionTextOptionPopupMenuMouseAdapter(this));
		editTextOptionItem.addMouseListener(new ReactionTextOptionPopupMenuMouseAdapter(this));
		delTextOptionItem.addMouseListener(new ReactionTextOptionPopupMenuMouseAdapter(this));

		setBindingTextOptionItem.addMouseListener(new BindingTextOptionPopupMenuMouseAdapter(this));
		editBindingTextOptionItem.addMouseListener(new BindingTextOptionPopupMenuMouseAdapter(this));
		delBindingTextOptionItem.addMouseListener(new BindingTextOptionPopupMenuMouseAdapter(this));

		// Type "303", "305", virtual_homo_association_or_modification or virtual_elimination gets
		// text items only, in slots 0 to 2 with a separator at 3. "301"/"302" get the binding text
		// items with no separator. Every other type, for example "304", gets Set and Delete small
		// molecule in slots 0 and 1, the three text items in 2 to 4 and a separator at 5.
		if (this.getType().equals("303") || this.getType().equals("305")
					|| this.getType().equals("virtual_homo_association_or_modification") || this.getType().equals("virtual_elimination")) {
			this.getPopupMenu().insert(setTextOptionItem,0);
			this.getPopupMenu().insert(editTextOptionItem,1);
			this.getPopupMenu().insert(delTextOptionItem,2);
			this.getPopupMenu().insert(new JSeparator(), 3);
		} else if (this.getType().equals("301") || this.getType().equals("302")) {
			this.getPopupMenu().insert(setBindingTextOptionItem,0);
			this.getPopupMenu().insert(editBindingTextOptionItem,1);
			this.getPopupMenu().insert(delBindingTextOptionItem,2);
		} else {
			this.getPopupMenu().insert(setSmallMoleculeItem,0);
			this.getPopupMenu().insert(delSmallMoleculeItem,1);
			this.getPopupMenu().insert(setTextOptionItem,2);
			this.getPopupMenu().insert(editTextOptionItem,3);
			this.getPopupMenu().insert(delTextOptionItem,4);
			this.getPopupMenu().insert(new JSeparator(), 5);
		}
	}

	/**
	 * Puts the menu back in the no-option state, with the Set items shown and Edit and Delete
	 * TextOption hidden. "Delete SmallMoleculeOption" is not matched here and keeps its current
	 * visibility.
	 */
	public void updatePopUpMenu() {
		for (int i = 0; i < this.getPopupMenu().getComponentCount(); i++) {
			Component com = this.getPopupMenu().getComponent(i);
			if (com instanceof JMenuItem) {
				JMenuItem item = (JMenuItem) com;
				if (item.getText().equals("Set TextOption")) {
					item.setVisible(true);
				} else if (item.getText().equals("Edit TextOption")) {
					item.setVisible(false);
				} else if (item.getText().equals("Delete TextOption")) {
					item.setVisible(false);
				} else if (item.getText().equals("Set SmallMoleculeOption")) {
					item.setVisible(true);
				}

			}
		}
	}
	
	/**
	 * Has an empty body, so an edge point that connects to another line keeps its coordinates when
	 * setPlayerAttachment reaches it.
	 */
	private void setPlayerAttachmentToLine(LineIf line, EdgePoint ep) {
	}

	/**
	 * Places edge point ep on a shape. It finds dup, the number of lines sharing this pair of
	 * ends, and dupno, this line's place among them. It then asks the shape for dup candidate
	 * points and writes the chosen one into ep's second coordinate pair. The first pair is always
	 * set to the shape's centre.
	 */
	private void setPlayerAttachmentToPlayer(shapeIf shape, EdgePoint ep, SymbolCtrl ctl) {
		int dup = 0, dupno = 0;
		
		SymbolIf symbol = null;

		//エッジポイントが属する記号を探す
		Vector symbols;
		symbols = ctl.getVector();
		optionIf option;
		EdgePoint ep1, ep2;
		// If no ID matches, the loop ends with symbol holding the last element of the vector, not
		// null. symbol is null afterwards only when the vector is empty.
		for(int k=0; k < symbols.size(); k++){
			symbol = (SymbolIf)symbols.elementAt(k);
			if(symbol.getID().equals(ep.getBelongType())){
				break;
			}
		}
		
		// For transition-state and binding ends, the belonging symbol must be an optionIf, because
		// it is cast without a check. Its reaction list is searched for the reaction whose two
		// edge points are exactly ep and its partner, compared by identity. That reaction then
		// supplies the counts and replaces symbol for the direction checks below.
		if("TransitionState".equals(ep.getBelongLineType()) 
			|| "binding".equals(ep.getBelongLineType()) || "binding_with_stoichiometric_changes".equals(ep.getBelongLineType())
			|| "virtual_binding".equals(ep.getBelongLineType()) || "virtual_binding_with_stoichiometric_changes".equals(ep.getBelongLineType()))
		{
			if (symbol != null) {
				option = (optionIf)symbol;
				Vector vre = option.getVector();
				for (int k = 0; k < vre.size(); k++) {
					ReactionIf reaction = (ReactionIf)vre.elementAt(k);
					ep1 = reaction.getEdgePoint(0);
					ep2 = reaction.getEdgePoint(1);
					if ((ep1 == ep && ep2 == ep.getAnother()) ||
					 (ep2  == ep && ep1 == ep.getAnother())) {
						dup = option.DuplicateChk(ep, ep.getAnother());
						dupno = option.DuplicateNo(ep, ep.getAnother(), reaction);
						symbol = reaction;
						break;
					}
				}
			}
			
			// If no matching reaction is found, the counts fall back to one line in place 1. With
			// dup 1 the shape returns a single candidate at index 0.
			if (dup == 0) {
				dup = 1;
				dupno = 1;
			}
		} else {
			dup = ctl.DuplicateChk(ep, ep.getAnother());	// 線の数
			dupno = ctl.DuplicateNo(ep, ep.getAnother(), this.getID());	// 線の上からの順番
		}

		// Returns with ep unchanged only when both counts are zero or negative. A positive count
		// on either one is enough to proceed.
		if (dup <= 0 && dupno <= 0)
			return;

		ep.setDuplicate(dupno);

		centerPoint.setLocation(shape.getCX(), shape.getCY());
		
		// ダイレクトを考慮する
		if (symbol instanceof LineIf && ep.getDirect() == 0 &&
			((LineIf)symbol).getEdgePoint(0) == ep  && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(2)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(2)).getY());
		} else	if (symbol instanceof LineIf && ep.getDirect() == 0 && 
			((LineIf)symbol).getEdgePoint(1) == ep && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY());
		} else if (ep.getDirect() == 1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY());
		}
		else {
			anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
		}

		Vector v = shape.PlayerAttachment(centerPoint, anotherPoint, 
			shape.getWidth(), shape.getHeight(), shape.getType(), dup);

		// The two ends of one line read the candidate list from opposite sides, chosen by
		// comparing connect IDs as strings. With dup 3 and dupno 1, the end whose connect ID sorts
		// lower takes index 0 and the other end takes index 2. Note the string order: "s10" sorts
		// before "s9".
		Point pt = null;
		if(ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0){
			if(((dupno-1) < v.size() )&& (dupno-1)>=0 )pt = (Point)v.elementAt(dupno - 1);
		} else {
			if(((dup-dupno) < v.size() )&& (dup-dupno)>=0 )pt = (Point)v.elementAt(dup - dupno);
		}
			
		ep.setX(shape.getCX());
		ep.setY(shape.getCY());

		// An index outside the list leaves pt null, so ep's second coordinate pair keeps its
		// previous value.
		if (pt != null) {
			ep.setX2(pt.x);
			ep.setY2(pt.y);
		}
	}

	/**
	 * Works like the shape version but for genes. Only the three non-virtual belong types use the
	 * option's counts, ep.setDuplicate is not called, and there is no early return when both
	 * counts are zero or negative.
	 */
	private void setPlayerAttachmentToGene(geneIf gene, EdgePoint ep, SymbolCtrl ctl) {
		int dup = 0, dupno = 0;
		
		SymbolIf symbol = null;

		//エッジポイントが属する記号を探す
		Vector symbols;
		symbols = ctl.getVector();
		optionIf option;
		EdgePoint ep1, ep2;
		for(int k=0; k < symbols.size(); k++){
			symbol = (SymbolIf)symbols.elementAt(k);
			if(symbol.getID().equals(ep.getBelongType())){
				break;
			}
		}
		
		// The virtual binding line types are not listed here, so for a gene they take the
		// controller-count branch below.
		if("TransitionState".equals(ep.getBelongLineType()) || "binding".equals(ep.getBelongLineType()) || "binding_with_stoichiometric_changes".equals(ep.getBelongLineType())) {
			if (symbol != null) {
				option = (optionIf)symbol;
				Vector vre = option.getVector();
				for (int k = 0; k < vre.size(); k++) {
					ReactionIf reaction = (ReactionIf)vre.elementAt(k);
					ep1 = reaction.getEdgePoint(0);
					ep2 = reaction.getEdgePoint(1);
					if ((ep1 == ep && ep2 == ep.getAnother()) ||
					 (ep2  == ep && ep1 == ep.getAnother())) {
						dup = option.DuplicateChk(ep, ep.getAnother());
						dupno = option.DuplicateNo(ep, ep.getAnother(), reaction);
						symbol = reaction;
						break;
					}
				}
			}
			
			if (dup == 0) {
				dup = 1;
				dupno = 1;
			}
		} else {
			dup = ctl.DuplicateChk(ep, ep.getAnother());	// 線の数
			dupno = ctl.DuplicateNo(ep, ep.getAnother(), this.getID());	// 線の上からの順番
		}

		centerPoint.setLocation(gene.getCX(), gene.getCY());
		
		// ダイレクトを考慮する
		if (symbol instanceof LineIf && ep.getDirect() == 0 && ((LineIf)symbol).getEdgePoint(0) == ep && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(2)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(2)).getY());
		} else	if (symbol instanceof LineIf && ep.getDirect() == 0 && ((LineIf)symbol).getEdgePoint(1) == ep && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY());
		} else if (ep.getDirect() == 1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY());
		}
		else {
			anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
		}

		Vector v = gene.PlayerAttachment(centerPoint, anotherPoint, 
			gene.getWidth(), gene.getHeight(), gene.getType(), dup);

		Point pt = null;
		
		if(ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0){
			if(((dupno-1) < v.size() )&& (dupno-1)>=0 )pt = (Point)v.elementAt(dupno - 1);
		} else {
			if(((dup-dupno) < v.size() )&& (dup-dupno)>=0 )pt = (Point)v.elementAt(dup - dupno);
		}
		
		ep.setX(gene.getCX());
		ep.setY(gene.getCY());

		if (pt != null) {
			ep.setX2(pt.x);
			ep.setY2(pt.y);
		}
	}

	/**
	 * Counts parallel lines on the option itself, passing this reaction, instead of going through
	 * the controller. The aim point is chosen from ep's direction alone, without checking which
	 * end of the belonging line ep is.
	 */
	private void setPlayerAttachmentToOption(optionIf option, EdgePoint ep, SymbolCtrl ctl) {
		int dup = 0, dupno = 0;
		
		dup = option.DuplicateChk(ep, ep.getAnother());
		dupno = option.DuplicateNo(ep, ep.getAnother(), this);

		if (dup <= 0 && dupno <= 0)
			return;

		ep.setDuplicate(dupno);

		centerPoint.setLocation(option.getCX(), option.getCY());

		// ダイレクトを考慮する

		if (ep.getDirect() == 0  && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(2)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(2)).getY());
		} else if (ep.getDirect() == 1 && this.getEdgePoints().size() > 2) {
			anotherPoint.setLocation(((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getX(),
							((EdgePoint)this.getEdgePoints().elementAt(this.getEdgePoints().size() - 1)).getY());
		}
		else {
			anotherPoint.setLocation(ep.getAnother().getX(), ep.getAnother().getY());
		}

		Vector v = option.PlayerAttachment(centerPoint, anotherPoint, 
			option.getWidth(), option.getHeight(), option.getType(), dup);

		Point pt = null;
		
		if(ep.getConnectID().compareTo(ep.getAnother().getConnectID()) < 0){
			if(((dupno-1) < v.size() )&& (dupno-1)>=0 )pt = (Point)v.elementAt(dupno - 1);
		} else {
			if(((dup-dupno) < v.size() )&& (dup-dupno)>=0 )pt = (Point)v.elementAt(dup - dupno);
		}

		ep.setX(option.getCX());
		ep.setY(option.getCY());

		if (pt != null) {
			ep.setX2(pt.x);
			ep.setY2(pt.y);
		}
	}
	
	/**
	 * Scans the controller's symbols once and attaches each of this line's ends to the symbol its
	 * connect ID names. It dispatches by symbol kind: lines, genes, shapes (including "17" and the
	 * virtual complex, modified and domain types) and options. The scan stops after two
	 * attachments. Only the first matching end is handled for each symbol, because the checks are
	 * chained with else-if.
	 */
	public void setPlayerAttachment(SymbolCtrl ctl) {

		if(ctl == null || ctl.getVector() == null) return;
		Vector symbols = ctl.getVector();
		SymbolIf symbol;
		shapeIf shape;
		geneIf gene;
		optionIf option;
		LineIf line;
		
		int cnt = 0;
		for(int i=0; i < symbols.size(); i++){
			symbol = (SymbolIf)symbols.elementAt(i);
			
			//Line
			if(symbol.isLine()){
				line = (LineIf)symbol;
				// Line and option symbols are matched against getPreEdgePoint() and
				// getAfterEdgePoint() without null checks, so both must exist. The shape branch
				// does check edge point 1 and the after point for null.
				if(line.getID().equals(this.getPreEdgePoint().getConnectID())){
					setPlayerAttachmentToLine(line, this.getPreEdgePoint());
					cnt++;

				} else if(line.getID().equals(this.getAfterEdgePoint().getConnectID())){
					setPlayerAttachmentToLine(line, this.getAfterEdgePoint());
					cnt++;
				}
				
			//Gene
			} else if(!symbol.isLine()){
				if("Gene".equals(symbol.isType())){
					gene = (geneIf)symbol;
					if(gene.getID().equals(this.getPreEdgePoint().getConnectID())){
						setPlayerAttachmentToGene(gene, this.getPreEdgePoint(), ctl);
						cnt++;
					} else if(gene.getID().equals(this.getPreEdgePoint(1).getConnectID())){
						setPlayerAttachmentToGene(gene, this.getPreEdgePoint(1), ctl);
						cnt++;
					} else if(gene.getID().equals(this.getAfterEdgePoint().getConnectID())){
						setPlayerAttachmentToGene(gene, this.getAfterEdgePoint(), ctl);
						cnt++;
					}

				//Shape
				} else if("Shape".equals(symbol.isType()) || "17".equals(symbol.isType()) 
						|| symbol.getType().equals("virtual_complex") || symbol.getType().equals("virtual_modified")
						|| symbol.getType().equals("p_domain") || symbol.getType().equals("r_domain")){
					shape = (shapeIf)symbol;
					if(shape.getID().equals(this.getPreEdgePoint().getConnectID())){
						setPlayerAttachmentToPlayer(shape, this.getPreEdgePoint(), ctl);
						cnt++;
					} else if(this.getEdgePoint(1) != null && shape.getID().equals(this.getEdgePoint(1).getConnectID())){
						setPlayerAttachmentToPlayer(shape, getEdgePoint(1), ctl);
						cnt++;
					} else if(this.getAfterEdgePoint() != null && shape.getID().equals(this.getAfterEdgePoint().getConnectID())){
						setPlayerAttachmentToPlayer(shape, this.getAfterEdgePoint(), ctl);
						cnt++;
					}
				
				//Option(Symbol)
				} else if("Option".equals(symbol.isType())){
					option = (optionIf)symbol;
					if(option.getID().equals(this.getPreEdgePoint().getConnectID())){
						setPlayerAttachmentToOption(option, this.getPreEdgePoint(), ctl);
						cnt++;
					} else if(option.getID().equals(this.getAfterEdgePoint().getConnectID())){
						setPlayerAttachmentToOption(option, this.getAfterEdgePoint(), ctl);
						cnt++;
					}
				}
			}
			
			// Stops after two attachments, since a line has two ends. If both ends connect to the
			// same symbol, only one is counted for it and the scan goes on to the end of the
			// vector.
			if(cnt == 2) break;
		}		
	}
	
	/**
	 * Handles the two small-molecule menu items, using the clicked item's label to choose between
	 * adding and removing. Virtual association and elimination lines use the virtual option, node
	 * IDs and addOptionVirtualSymbol. Every other reaction uses SmallMoleculeOption, player IDs
	 * and addVirtualSymbol.
	 */
	public void setSmallMolecule(MouseEvent e) {
		if( ((JMenuItem) e.getComponent()).getText().equals("Set SmallMoleculeOption")) {
			if (this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine
					|| this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) {
				boolean flg=true;
				EdgePoint ep1 = getEdgePoint(0);
				EdgePoint ep2 = getEdgePoint(1);
				// && binds tighter than ||, so this reads as (association line and edge point 0
				// has no player name) or (elimination line and edge point 1 has no player name). A
				// name counts as missing when it is empty or null.
				if ((this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine) && ("".equals(ep1.getConnectPlayerName()) || ep1.getConnectPlayerName() == null)
					|| (this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) && ("".equals(ep2.getConnectPlayerName()) || ep2.getConnectPlayerName() == null)) {
					flg = false;
				}

				if (!flg) {
					Object[] optionsBackupRead = { "OK" };
					JOptionPane.showOptionDialog(MainPanel.NC, "This line cannot be connected with the symbol,\nsince infinite loop may be generated.", 
										"CADLIVE", JOptionPane.DEFAULT_OPTION,
										JOptionPane.ERROR_MESSAGE, null, optionsBackupRead, optionsBackupRead[0]);
					return;
				}

				// A failure in the option constructor leaves the menu and model untouched. The
				// field may still hold its earlier value.
				try {
					vsmallMoleculeOption = new VirtualSmallMoleculeOption(this, true);
				} catch(Exception ee) {
					return;
				}
				if (vsmallMoleculeOption != null)
					vsmallMoleculeOption.setSegment(this.isAvailableSegment());

                // Once the option exists, Set small molecule and Set TextOption are hidden and
                // Delete is shown, so a line cannot hold both kinds of option through the menu.
                JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Delete SmallMoleculeOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Set TextOption")) {
							item.setVisible(false);
						}

					}
				}
				// The main panel's node counter is increased before it is read, so the new option
				// takes the increased value. For example, a counter of 7 gives ID "nd8".
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setBFWNodeID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWNodeID() + 1);
				vsmallMoleculeOption.setID("nd"+ String.valueOf(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getBFWNodeID()));
				SymbolIf.imagePanel.getShapeCtrl().add(vsmallMoleculeOption);
				// Registration, player checks on both squares, decomposition, player names,
				// equation generation and compression are done in this order. Any exception is
				// only printed, and the option stays in the controller with whatever steps had
				// completed.
				try{
					SymbolIf.imagePanel.getShapeCtrl().NC.addOptionVirtualSymbol(this);
					vsmallMoleculeOption.getPreSmallMoleculeSquare().playerSynchronousCheck();
					vsmallMoleculeOption.getAfterSmallMoleculeSquare().playerSynchronousCheck();
					SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.DecompositionSet();
					SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.setPlayerNames();
					SymbolIf.imagePanel.getShapeCtrl().NC.EQUATION_MGR.GenerateEquation(SymbolIf.imagePanel.getShapeCtrl().NC.EQUATION_MGR.AvailableReaction());
					SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.addCompressionVSmallMolecule(this.getID(), this.getIsUpperCompression(), vsmallMoleculeOption.getID());
					SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadDE();
					SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadFWE();
					SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadWhiteBoxWindow();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			} else {
				boolean flg=true;
				// A concentration symbol qualifies only if its attached reactions connect, through
				// IDs longer than two characters that are not this symbol's own ID, to at least
				// one direct-0 end and at least one direct-1 end. The outer loop stops as soon as
				// both are seen. For example, one incoming and one outgoing reaction are enough.
				if (this instanceof ConcentrationSymbol) {
					boolean pre = false;
					boolean after = false;
					Vector vReaction = ((ConcentrationSymbol)this).getVector();
					for (int k = 0; k < vReaction.size() && (!pre || !after); k++) {
						ReactionIf reaction = (ReactionIf)vReaction.elementAt(k); 
						for (int h = 0; h < 2; h++) {
							EdgePoint ep = reaction.getEdgePoint(h);
							if (ep.getConnectID() != null && ep.getConnectID().length() > 2) {
								if (!this.getID().equals(ep.getConnectID())) {
									if (ep.getDirect() == 0) pre = true;
									else if (ep.getDirect() == 1) after = true;
								}
							}
						}
					}
					if (!pre || !after) {
						flg = false;
					}
				} else {
					// Any other reaction needs a player name on both edge points 0 and 1. This is
					// stricter than the virtual case, which checks only one end.
					EdgePoint ep1 = getEdgePoint(0);
					EdgePoint ep2 = getEdgePoint(1);
					if ("".equals(ep1.getConnectPlayerName()) || ep1.getConnectPlayerName() == null ||
							"".equals(ep2.getConnectPlayerName()) || ep2.getConnectPlayerName() == null) {
						flg = false;
					}
				}

				if (!flg) {
					Object[] optionsBackupRead = { "OK" };
					JOptionPane.showOptionDialog(MainPanel.NC, "This line cannot be connected with the symbol,\nsince infinite loop may be generated.", 
										"CADLIVE", JOptionPane.DEFAULT_OPTION,
										JOptionPane.ERROR_MESSAGE, null, optionsBackupRead, optionsBackupRead[0]);
					return;
				}

				try {
					smallMoleculeOption = new SmallMoleculeOption(this, true);
				} catch(Exception ee) {
					return;
				}
				if (smallMoleculeOption != null)
					smallMoleculeOption.setSegment(this.isAvailableSegment());

                JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Delete SmallMoleculeOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Set TextOption")) {
							item.setVisible(false);
						}

					}
				}
				// The same increase-then-read scheme as the node counter, using the player counter
				// and the prefix "pl"; a counter of 7 gives "pl8".
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().setPlayerID(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getPlayerID() + 1);
				smallMoleculeOption.setID("pl"+ String.valueOf(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getPlayerID()));
				smallMoleculeOption.setID("pl"+ String.valueOf(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getPlayerID()));
				SymbolIf.imagePanel.getShapeCtrl().add(smallMoleculeOption);

				try{
					SymbolIf.imagePanel.getShapeCtrl().NC.addVirtualSymbol(smallMoleculeOption);
					smallMoleculeOption.getPreSmallMoleculeSquare().playerSynchronousCheck();
					smallMoleculeOption.getAfterSmallMoleculeSquare().playerSynchronousCheck();
					SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.DecompositionSet();
					SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.setPlayerNames();
					SymbolIf.imagePanel.getShapeCtrl().NC.EQUATION_MGR.GenerateEquation(SymbolIf.imagePanel.getShapeCtrl().NC.EQUATION_MGR.AvailableReaction());
					SymbolIf.imagePanel.getShapeCtrl().NC.AVAILABLE_DATA.addCompressionSmallMolecule(this.getID(), this.getIsUpperCompression(), smallMoleculeOption.getID());
					SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadDE();
					SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadWhiteBoxWindow();
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}

		} else if( ((JMenuItem) e.getComponent()).getText().equals("Delete SmallMoleculeOption")) {
			if (this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine
					|| this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) {
				// An option stored in the whitebox cannot be removed; an error is shown and the
				// menu is left as it was.
				if(SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(vsmallMoleculeOption)) {
					String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
					MessageDialog.error(MainPanel.NC, errorMessage);
					return;
				}

                JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Delete SmallMoleculeOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Set TextOption")) {
							item.setVisible(true);
						}

					}
				}
				// Deletion comes after the menu reset and returns early, so the shared repaint at
				// the end of the method does not run a second time.
				vsmallMoleculeDel();
				SymbolIf.imagePanel.repaint();
				return;
			}

			if(SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(smallMoleculeOption)) {
				String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
				MessageDialog.error(MainPanel.NC, errorMessage);
				return;
			}
            JPopupMenu popup = this.getPopupMenu();
			for (int i = 0; i < popup.getComponentCount(); i++) {
				Component com = popup.getComponent(i);
				if (com instanceof JMenuItem) {
					JMenuItem item = (JMenuItem) com;
					if (item.getText().equals("Set SmallMoleculeOption")) {
						item.setVisible(true);
					} else if (item.getText().equals("Delete SmallMoleculeOption")) {
						item.setVisible(false);
					} else if (item.getText().equals("Set TextOption")) {
						item.setVisible(true);
					}

				}
			}
			smallMoleculeDel();
		}
		SymbolIf.imagePanel.repaint();
	} //setSmallMolecule 

	// SmallMoleculeの削除
	public void smallMoleculeDel() {
		Vector vec = SymbolIf.imagePanel.getShapeCtrl().getVector();
		if( vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				SymbolIf symbol = (SymbolIf)vec.elementAt(i);
				if (symbol == smallMoleculeOption) {
					vec.removeElementAt(i);
					SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(smallMoleculeOption.getPreSmallMoleculeSquare());
					SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(smallMoleculeOption.getAfterSmallMoleculeSquare());
					smallMoleculeOption = null;
					return;
				}
			}
		}
	}
	
	/**
	 * The virtual counterpart of smallMoleculeDel, with the same lookup by identity and the same
	 * behaviour when the option is not found.
	 */
	public void vsmallMoleculeDel() {
		Vector vec = SymbolIf.imagePanel.getShapeCtrl().getVector();
		if( vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				SymbolIf symbol = (SymbolIf)vec.elementAt(i);
				if (symbol == vsmallMoleculeOption) {
					vec.removeElementAt(i);
					SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(vsmallMoleculeOption.getPreSmallMoleculeSquare());
					SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(vsmallMoleculeOption.getAfterSmallMoleculeSquare());
					vsmallMoleculeOption = null;
					return;
				}
			}
		}
	}

	/**
	 * Handles the Set, Edit and Delete TextOption items, again choosing by label. reloadFlg is set
	 * once the user agrees to close an open pathway viewer. The closing happens at the end, so any
	 * early return after agreement leaves the viewer open.
	 */
	public void setTextOption(MouseEvent e) {
		boolean reloadFlg = false;
        if (((JMenuItem)e.getComponent()).getText().equals("Set TextOption")) {
			if (this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine
					|| this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) {
				boolean flg=true;
				EdgePoint ep1 = getEdgePoint(0);
				EdgePoint ep2 = getEdgePoint(1);
				if ((this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine) && ("".equals(ep1.getConnectPlayerName()) || ep1.getConnectPlayerName() == null)
					|| (this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) && ("".equals(ep2.getConnectPlayerName()) || ep2.getConnectPlayerName() == null)) {
					flg = false;
				}

				if (!flg) {
					Object[] optionsBackupRead = { "OK" };
					JOptionPane.showOptionDialog(MainPanel.NC, "This line cannot be connected with the symbol,\nsince infinite loop may be generated.", 
										"CADLIVE", JOptionPane.DEFAULT_OPTION,
										JOptionPane.ERROR_MESSAGE, null, optionsBackupRead, optionsBackupRead[0]);
					return;
				}
					// The virtual branch returns right after updating the menu and regenerating
					// equations with a null argument. It skips the pathway-viewer check and the
					// whitebox reload at the end of the method.
					vtextOption = new VirtualTextOption(this);
					vtextOption.setVisibleTextOption(true);

					if (vtextOption != null) {
						if (vtextOption.getTextOptionPlayer() != null) {
							vtextOption.getTextOptionPlayer().setSegment(this.isAvailableSegment());
						}
						JPopupMenu popup = this.getPopupMenu();
						for (int i = 0; i < popup.getComponentCount(); i++) {
							Component com = popup.getComponent(i);
							if (com instanceof JMenuItem) {
								JMenuItem item = (JMenuItem) com;
								if (item.getText().equals("Set TextOption")) {
									item.setVisible(false);
								} else if (item.getText().equals("Edit TextOption")) {
									item.setVisible(true);
								} else if (item.getText().equals("Delete TextOption")) {
									item.setVisible(true);
								} else if (item.getText().equals("Set SmallMoleculeOption")) {
									item.setVisible(false);
								}
							}
						}
					}
					SymbolIf.imagePanel.repaint();
                    EquationMGR EQUATION_MGR = SymbolIf.imagePanel.getShapeCtrl().NC.EQUATION_MGR;
                    EQUATION_MGR.GenerateEquation(null);
					SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadFWE();
					return;
			}
			
			// The viewer confirmation comes before the connection check, so a line rejected by
			// that check returns with the viewer still open even after the user agreed to close
			// it.
			if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
				if(! MessageDialog.confirm(null,"Are you sure that the Pathway Viewer will close?")) {
					return;
				} else reloadFlg = true;
			}
			boolean flg=true;
			if (this instanceof ConcentrationSymbol) {
				boolean pre = false;
				boolean after = false;
				Vector vReaction = ((ConcentrationSymbol)this).getVector();
				for (int k = 0; k < vReaction.size() && (!pre || !after); k++) {
					ReactionIf reaction = (ReactionIf)vReaction.elementAt(k); 
					for (int h = 0; h < 2; h++) {
						EdgePoint ep = reaction.getEdgePoint(h);
						if (ep.getConnectID() != null && ep.getConnectID().length() > 2) {
							if (!this.getID().equals(ep.getConnectID())) {
								if (ep.getDirect() == 0) pre = true;
								else if (ep.getDirect() == 1) after = true;
							}
						}
					}
				}
				if (!pre || !after) {
					flg = false;
				}
			} else {
				EdgePoint ep1 = getEdgePoint(0);
				EdgePoint ep2 = getEdgePoint(1);
				if ("".equals(ep1.getConnectPlayerName()) || ep1.getConnectPlayerName() == null ||
						"".equals(ep2.getConnectPlayerName()) || ep2.getConnectPlayerName() == null) {
					flg = false;
				}
			}

			if (!flg) {
				Object[] optionsBackupRead = { "OK" };
				JOptionPane.showOptionDialog(MainPanel.NC, "This line cannot be connected with the symbol,\nsince infinite loop may be generated.", 
									"CADLIVE", JOptionPane.DEFAULT_OPTION,
									JOptionPane.ERROR_MESSAGE, null, optionsBackupRead, optionsBackupRead[0]);
				return;
			}


			// The new text option is made visible, and its player, if any, takes this line's
			// segment setting. The menu then shows Edit and Delete and hides both Set items,
			// whether or not this line is a binding symbol.
			textOption = new TextOption(this);
			textOption.setVisibleTextOption(true);

			if (textOption != null) {
				if (textOption.getTextOptionPlayer() != null) {
					textOption.getTextOptionPlayer().setSegment(this.isAvailableSegment());
				}
				JPopupMenu popup = this.getPopupMenu();
				if (this instanceof BindingSymbol || this instanceof BindingChemSymbol) {
					for (int i = 0; i < popup.getComponentCount(); i++) {
						Component com = popup.getComponent(i);
						if (com instanceof JMenuItem) {
							JMenuItem item = (JMenuItem) com;
							if (item.getText().equals("Set TextOption")) {
								item.setVisible(false);
							} else if (item.getText().equals("Edit TextOption")) {
								item.setVisible(true);
							} else if (item.getText().equals("Delete TextOption")) {
								item.setVisible(true);
							} else if (item.getText().equals("Set SmallMoleculeOption")) {
								item.setVisible(false);
							}
						}
					}
				} else {
					for (int i = 0; i < popup.getComponentCount(); i++) {
						Component com = popup.getComponent(i);
						if (com instanceof JMenuItem) {
							JMenuItem item = (JMenuItem) com;
							if (item.getText().equals("Set TextOption")) {
								item.setVisible(false);
							} else if (item.getText().equals("Edit TextOption")) {
								item.setVisible(true);
							} else if (item.getText().equals("Delete TextOption")) {
								item.setVisible(true);
							} else if (item.getText().equals("Set SmallMoleculeOption")) {
								item.setVisible(false);
							}
						}
					}
				}
			}
        } else  if (((JMenuItem)e.getComponent()).getText().equals("Edit TextOption")) {
			if (this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine
					|| this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) {
				// Assumes vtextOption is non-null, which holds when the menu is in the state set
				// by the Set branch, since Edit is only shown after a successful Set.
				vtextOption.getTextOptionDialog().setVisible(true);
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadFWE();
				SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadWhiteBoxWindow();

			} else {
				if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
					if(! MessageDialog.confirm(null,"Are you sure that the Pathway Viewer will close?")) {
						return;
					} else reloadFlg = true;
				}
				textOption.getTextOptionDialog().setVisible(true);
			}
        } else  if (((JMenuItem)e.getComponent()).getText().equals("Delete TextOption")) {
			if (this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine
					|| this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) {
				if(vtextOption != null) {
					VirtualTextOptionPlayer textOptionPlayer = vtextOption.getTextOptionPlayer();
					if( SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(textOptionPlayer)) {
						String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
						MessageDialog.error(MainPanel.NC, errorMessage);
						return;
					}
				}
                JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set TextOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Edit TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Delete TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(true);
						}
					}
				}
				vtextOptionDel();
				SymbolIf.imagePanel.repaint();
				return;
			}

			if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
				if(! MessageDialog.confirm(null,"Are you sure that the Pathway Viewer will close?")) {
					return;
				} else reloadFlg = true;
			}
			// The whitebox check runs only when a text option exists. When its player has a
			// non-empty name, the name is added to the error message in brackets, for example
			// "[ATP]".
			if(textOption != null) {
				TextOptionPlayer textOptionPlayer = textOption.getTextOptionPlayer();
				if( SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(textOptionPlayer)) {
					String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
					if(textOptionPlayer.getPlayerName().length() != 0) {
						errorMessage += ("[" + textOptionPlayer.getPlayerName() + "]");
					}
					MessageDialog.error(MainPanel.NC, errorMessage);
					return;
				}
			}
            JPopupMenu popup = this.getPopupMenu();
			for (int i = 0; i < popup.getComponentCount(); i++) {
				Component com = popup.getComponent(i);
				if (com instanceof JMenuItem) {
					JMenuItem item = (JMenuItem) com;
					if (item.getText().equals("Set TextOption")) {
						item.setVisible(true);
					} else if (item.getText().equals("Edit TextOption")) {
						item.setVisible(false);
					} else if (item.getText().equals("Delete TextOption")) {
						item.setVisible(false);
					} else if (item.getText().equals("Set SmallMoleculeOption")) {
						item.setVisible(true);
					}
				}
			}
			textOptionDel();
		}	
		// Runs only after the user confirmed. It hides the viewer window, marks it not visible and
		// drops the frame's reference, so the next getPVM() returns null.
		if (reloadFlg) {
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);
		}
		SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().reloadWhiteBoxWindow();
		SymbolIf.imagePanel.repaint();
	}

    /**
     * The binding-line version of the text-option handler. Set has no virtual branch and no else
     * case. A click on "Edit TextOption" matches neither branch and only repaints. Unlike
     * setTextOption, it does not reload the whitebox window at the end.
     */
    public void setBindingTextOption(MouseEvent e) {
		boolean reloadFlg = false;
        if (((JMenuItem)e.getComponent()).getText().equals("Set TextOption")) {
			if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
				if(! MessageDialog.confirm(null,"Are you sure that the Pathway Viewer will close?")) {
					return;
				} else reloadFlg = true;
			}

			boolean flg=true;
			boolean pre = false;
			boolean after = false;
			Vector vReaction = null;
			
			// The Set path needs this to be a BindingSymbol or BindingChemSymbol; for any other
			// type vReaction stays null when the loop below reads its size.
			if(this instanceof BindingSymbol){
				vReaction = ((BindingSymbol)this).getVector();
			}
			else if(this instanceof BindingChemSymbol){
				vReaction = ((BindingChemSymbol)this).getVector();
			}
			
			// Uses the same rule as for concentration symbols: at least one direct-0 end and one
			// direct-1 end must connect elsewhere through an ID longer than two characters.
			for (int k = 0; k < vReaction.size() && (!pre || !after); k++) {
				ReactionIf reaction = (ReactionIf)vReaction.elementAt(k); 
				for (int h = 0; h < 2; h++) {
					EdgePoint ep = reaction.getEdgePoint(h);
					if (ep.getConnectID() != null && ep.getConnectID().length() > 2) {
						if (!this.getID().equals(ep.getConnectID())) {
							if (ep.getDirect() == 0) pre = true;
							else if (ep.getDirect() == 1) after = true;
						}
					}
				}
			}
			if (!pre || !after) {
				flg = false;
			}
			if (!flg) {
				Object[] optionsBackupRead = { "OK" };
				JOptionPane.showOptionDialog(MainPanel.NC, "This line cannot be connected with the symbol,\nsince infinite loop may be generated.", 
									"CADLIVE", JOptionPane.DEFAULT_OPTION,
									JOptionPane.ERROR_MESSAGE, null, optionsBackupRead, optionsBackupRead[0]);
				return;
			}


			textOption = new TextOption(this);
			textOption.setVisibleTextOption(true);

			if (textOption != null) {
				if (textOption.getTextOptionPlayer() != null) {
					textOption.getTextOptionPlayer().setSegment(this.isAvailableSegment());
				}
				JPopupMenu popup = this.getPopupMenu();
				if (this instanceof BindingSymbol || this instanceof BindingChemSymbol) {
					for (int i = 0; i < popup.getComponentCount(); i++) {
						Component com = popup.getComponent(i);
						if (com instanceof JMenuItem) {
							JMenuItem item = (JMenuItem) com;
							if (item.getText().equals("Set TextOption")) {
								item.setVisible(false);
							} else if (item.getText().equals("Edit TextOption")) {
								item.setVisible(true);
							} else if (item.getText().equals("Delete TextOption")) {
								item.setVisible(true);
							} else if (item.getText().equals("Set SmallMoleculeOption")) {
								item.setVisible(false);
							}
						}
					}
				}
			}
        } else  if (((JMenuItem)e.getComponent()).getText().equals("Delete TextOption")) {
			if (this instanceof VirtualAssociationLine || this instanceof VirtualAssociationChemLine
					|| this instanceof VirtualEliminationLine || this instanceof VirtualEliminationChemLine) {
				if(vtextOption != null) {
					VirtualTextOptionPlayer textOptionPlayer = vtextOption.getTextOptionPlayer();
					if( SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(textOptionPlayer)) {
						String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
						MessageDialog.error(MainPanel.NC, errorMessage);
						return;
					}
				}
                JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set TextOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Edit TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Delete TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(true);
						}
					}
				}
				vtextOptionDel();
				SymbolIf.imagePanel.repaint();
				return;
			}

			if(((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM() != null) {
				if(! MessageDialog.confirm(null,"Are you sure that the Pathway Viewer will close?")) {
					return;
				} else reloadFlg = true;
			}
			if(textOption != null) {
				TextOptionPlayer textOptionPlayer = textOption.getTextOptionPlayer();
				if( SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(textOptionPlayer)) {
					String errorMessage = "The symbols stored in Whitebox cannot be deleted.";
					if(textOptionPlayer.getPlayerName().length() != 0) {
						errorMessage += ("[" + textOptionPlayer.getPlayerName() + "]");
					}
					MessageDialog.error(MainPanel.NC, errorMessage);
					return;
				}
			}
            JPopupMenu popup = this.getPopupMenu();
			for (int i = 0; i < popup.getComponentCount(); i++) {
				Component com = popup.getComponent(i);
				if (com instanceof JMenuItem) {
					JMenuItem item = (JMenuItem) com;
					if (item.getText().equals("Set TextOption")) {
						item.setVisible(true);
					} else if (item.getText().equals("Edit TextOption")) {
						item.setVisible(false);
					} else if (item.getText().equals("Delete TextOption")) {
						item.setVisible(false);
					} else if (item.getText().equals("Set SmallMoleculeOption")) {
						item.setVisible(true);
					}
				}
			}
			textOptionDel();
		}	
		if (reloadFlg) {
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).getPVM().setWindowVisible(false);
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVVisible(false);
			((GNetBuilder)SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel().getFrame()).setPVM(null);
		}
		SymbolIf.imagePanel.repaint();
    }
	
	/**
	 * Called with the outcome of an availability check. If the text option has no player and
	 * available is false, the menu is reset to its no-option state and the option is dropped.
	 * textOption must be non-null on entry.
	 */
	public void setNewTextOption(boolean available) {
		if (textOption.getTextOptionPlayer() == null) {
			if (!available) {
				JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set TextOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Edit TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Delete TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(true);
						}
					}
				}
				textOption = null;
			}
		}
	}

	/**
	 * The virtual counterpart of setNewTextOption; vtextOption must be non-null on entry.
	 */
	public void setNewVTextOption(boolean available) {
		if (vtextOption.getTextOptionPlayer() == null) {
			if (!available) {
				JPopupMenu popup = this.getPopupMenu();
				for (int i = 0; i < popup.getComponentCount(); i++) {
					Component com = popup.getComponent(i);
					if (com instanceof JMenuItem) {
						JMenuItem item = (JMenuItem) com;
						if (item.getText().equals("Set TextOption")) {
							item.setVisible(true);
						} else if (item.getText().equals("Edit TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Delete TextOption")) {
							item.setVisible(false);
						} else if (item.getText().equals("Set SmallMoleculeOption")) {
							item.setVisible(true);
						}
					}
				}
				vtextOption = null;
			}
		}
	}

	/**
	 * Removes the text option from the virtual symbols and its player from the controller's
	 * vector, found by identity. It then clears the field and rebuilds player names and equations
	 * with new AvailableData and EquationMGR objects for the main panel before reloading. With no
	 * text option it returns at once.
	 */
	public void textOptionDel() {		
		if (textOption == null) {
			return;
		}
		TextOptionPlayer textOptionPlayer = textOption.getTextOptionPlayer();

		SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(textOption);
		Vector symbols = SymbolIf.imagePanel.getShapeCtrl().getVector();
		for (int k = 0; textOptionPlayer != null && k < symbols.size(); k++) {
			SymbolIf symbolIf = (SymbolIf)symbols.elementAt(k);
			if (symbolIf == textOptionPlayer) {
				symbols.removeElementAt(k);
				break;
			}
		}

		textOption = null;
		textOptionPlayer = null;
		AvailableData availableData = new AvailableData(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel());
		availableData.setPlayerNames();
		EquationMGR equationMGR = new EquationMGR(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		SymbolIf.imagePanel.getShapeCtrl().NC.reloadDE();
	}

	public void vtextOptionDel() {		
		if (vtextOption == null) {
			return;
		}
		// Unlike textOptionDel, this removes the player itself from the virtual symbols, and only
		// when a player exists. Stoichiometry is reset through the shared updater whether or not
		// there is a player.
		VirtualTextOptionPlayer textOptionPlayer = vtextOption.getTextOptionPlayer();

		if (textOptionPlayer != null) {
			SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(textOptionPlayer);
		}

		VBFWReactionUpdator updator = VBFWReactionUpdator.instance();
		updator.resetStoichiometory(this);
		
		Vector symbols = SymbolIf.imagePanel.getShapeCtrl().getVector();
		for (int k = 0; textOptionPlayer != null && k < symbols.size(); k++) {
			SymbolIf symbolIf = (SymbolIf)symbols.elementAt(k);
			// Removes the first entry that is the player itself or a VirtualTextOption sharing the
			// player's ID. It stops there, so only one entry is removed.
			if (symbolIf == textOptionPlayer || (symbolIf instanceof VirtualTextOption && symbolIf.getID().equals(textOptionPlayer.getID()))) {
				symbols.removeElementAt(k);
				break;
			}
		}

		vtextOption = null;
		textOptionPlayer = null;
		AvailableData availableData = new AvailableData(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel());
		availableData.setPlayerNames();
		EquationMGR equationMGR = new EquationMGR(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel());
		equationMGR.GenerateEquation(equationMGR.AvailableReaction());
		SymbolIf.imagePanel.getShapeCtrl().NC.reloadDE();
	}

	/**
	 * Removes only the text option's player, leaving the option attached with no player. The
	 * player's decomposition entry is removed by ID before the player leaves the vector.
	 * textOption must be non-null, and with no player the method returns before clearing anything.
	 */
	public void textOptionPlayerDel() {		
		TextOptionPlayer textOptionPlayer = textOption.getTextOptionPlayer();

		Vector vec = SymbolIf.imagePanel.getShapeCtrl().getVector();
		if (textOptionPlayer == null) {
			return;
		}
		if( vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				SymbolIf symbol = (SymbolIf)vec.elementAt(i);
				if (symbol == textOptionPlayer) {
					AvailableData availableData = new AvailableData(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel());
					availableData.removeDecomposition(symbol.getID());

					vec.removeElementAt(i);
					SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(textOption);
					break;
				}
			}
		}
		textOption.setTextOptionPlayer(null);
	}

	/**
	 * The virtual counterpart of textOptionPlayerDel, with the same preconditions and the same
	 * order of steps.
	 */
	public void vtextOptionPlayerDel() {		
		VirtualTextOptionPlayer textOptionPlayer = vtextOption.getTextOptionPlayer();

		Vector vec = SymbolIf.imagePanel.getShapeCtrl().getVector();
		if (textOptionPlayer == null) {
			return;
		}
		if( vec != null) {
			for (int i = 0; i < vec.size(); i++) {
				SymbolIf symbol = (SymbolIf)vec.elementAt(i);
				if (symbol == textOptionPlayer) {
					AvailableData availableData = new AvailableData(SymbolIf.imagePanel.getShapeCtrl().NC.getMainPanel());
					availableData.removeDecomposition(symbol.getID());

					vec.removeElementAt(i);
					SymbolIf.imagePanel.getShapeCtrl().NC.removeVirtualSymbol(vtextOption);
					break;
				}
			}
		}
		vtextOption.setTextOptionPlayer(null);
	}

    /**
     * Returns true when the line is selected and stored in the whitebox, without removing any
     * option. Otherwise it returns true only if some edge point is selected. In that case the
     * options are removed once, at the first selected point.
     */
    public boolean symbolDel(Point p){

		boolean flg = false;
		if (getStatus()) {
			if(SymbolIf.imagePanel.getShapeCtrl().hasSymbolByWhitebox(this)) {
				return true;
			}
		}
        for (int i = 0; i < getEdgePoints().size(); i++) {
			EdgePoint ep = (EdgePoint)getEdgePoints().elementAt(i);
			if (!ep.getStatus()) continue;
			
			flg = true;
			// Binding lines and concentration conversions remove only the virtual options. Every
			// other reaction removes the real and the virtual options; each helper returns or
			// changes nothing when its option is absent.
			if (this instanceof BindingLine || this instanceof BindingChemLine
				|| this instanceof ConcentrationIrrevConversion || this instanceof ConcentrationRevConversion) {
				vsmallMoleculeDel();
				vtextOptionDel();
			} else {
				smallMoleculeDel();
				textOptionDel();
				vsmallMoleculeDel();
				vtextOptionDel();
			}
            break;
        }
		return flg;
    }

}
