/*
 * Lets the user pick a color for each of seven symbol categories and writes the choices back to
 * the shared color list on MainPanel. A radio button click goes through
 * CustomizeDialog_actionAdapter to dialog_actionPerformed. That method first saves the chooser's
 * color into the field of the category left behind, then loads the newly chosen one, so the
 * per-category fields hold pending edits. OK saves the last edit, replaces
 * MainPanel.commCInformation with a list built from those fields, and asks the main panel to
 * recolor and reload; Cancel only closes. Colors are loaded only by the two-argument constructor.
 */
package jp.co.melrodex.bio.cadlive.swing.menuitem;

import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.gene.Other;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.EnvironmentalFactorSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.IonSignalSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.MetaboliteSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.OthersSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.ProteinSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.player.RNASymbol;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VColorInfomation;
import jp.co.melrodex.bio.util.misc.CommonACCY;

/**
 * 対象の変更
 * Window > Customize menuで使用する。
 */
public class CustomizeDialog extends JDialog{
	/**
	 * This is the main panel refreshed after OK. It is null with the one-argument constructor, and
	 * OK then skips the refresh.
	 */
	MainPanel					m_mainPanel = null;
	/** VColorInformation */
	Vector 						vColorInfomation = null;
	/** シンボル名 */
	String						selectedButton = null;
    /**
     * The radio buttons are not in a ButtonGroup; dialog_actionPerformed clears them all and
     * selects one, so only one stays selected.
     */
    JRadioButton radioDNA = new JRadioButton();
    JRadioButton radioRNA = new JRadioButton();
    JRadioButton radioProtein = new JRadioButton();
    JRadioButton radioMetabolite = new JRadioButton();
    JRadioButton radioEnvironmental = new JRadioButton();
    JRadioButton radioIonSignal = new JRadioButton();
    JRadioButton radioOther = new JRadioButton();
    /**
     * The one chooser shows the color of whichever category is selected; its value reaches a
     * category field only through setColor.
     */
    JColorChooser colorChooser = new JColorChooser();
    JButton buttonDefault = new JButton();
    JButton buttonOK = new JButton();
    JButton buttonCancel = new JButton();    
	/** デフォルトカラー */
	private Color dna_default;
	private Color rna_default;
	private Color protein_default;
	private Color metabolite_default;
	private Color environmentalfactor_default;
	private Color ionsignal_default;
	private Color other_default;
	/** カラー */
	private Color dna_color;
	private Color rna_color;
	private Color protein_color;
	private Color metabolite_color;
	private Color environmentalfactor_color;
	private Color ionsignal_color;
	private Color other_color;
	
	public void setSelectedColor(Color color){
		colorChooser.setColor(color);
	}
	
	public Color getSelectedColor(){
		return colorChooser.getColor();
	}
	
	/**
	 * Construct the frame
	 */
	public CustomizeDialog(JFrame f){
		super(f);
		try{
			// jbInit ends by showing the dialog, so it is already on screen before the
			// two-argument constructor loads the colors.
			jbInit();
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public CustomizeDialog(MainPanel m, JFrame f){
		this(f);
		this.m_mainPanel = m;
		// 色情報の取得
		vColorInfomation = MainPanel.commCInformation;
		
		// カラー設定の初期化
		this.loadDefaultSymbolColor();
		// Defaults must be loaded first, because getSymbolColor falls back to the *_default fields
		// when the shared list has no entry for a code.
		this.loadSymbolColor();
	}
	
	/**
	 * 画面部品の初期化
	 */
	private void jbInit()throws Exception{
    	// With a null layout every component is placed by setBounds, so the fixed 600×460 size set
    	// below must hold them all.
    	getContentPane().setLayout(null);

    	CheckboxGroup cbg = new CheckboxGroup();
    	radioDNA.setText("DNA");
    	radioDNA.setBounds(new Rectangle(23, 15, 100, 25));
    	// Each button gets its own adapter carrying its label. The same label strings are matched
    	// in dialog_actionPerformed, setColor, getSelectedItem and buttonDefault_actionPerformed,
    	// so they must stay identical.
    	radioDNA.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "DNA"
    	));
    	radioRNA.setText("RNA");
    	radioRNA.setBounds(new Rectangle(23, 50, 100, 25));
    	radioRNA.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "RNA"
    	));
    	radioProtein.setText("protein");
    	radioProtein.setBounds(new Rectangle(23, 85, 100, 25));
    	radioProtein.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "protein"
    	));
    	radioMetabolite.setText("metabolite");
    	radioMetabolite.setBounds(new Rectangle(23, 120, 100, 25));
    	radioMetabolite.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "metabolite"
    	));
    	radioEnvironmental.setText("environmental_factor");
    	radioEnvironmental.setBounds(new Rectangle(23, 155, 135, 25));
    	radioEnvironmental.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "environmental_factor"
    	));
    	radioIonSignal.setText("ion_signal");
    	radioIonSignal.setBounds(new Rectangle(23, 190, 100, 25));
    	radioIonSignal.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "ion_signal"
    	));
    	radioOther.setText("others");
    	radioOther.setBounds(new Rectangle(23, 225, 100, 25));
    	radioOther.addActionListener(new CustomizeDialog_actionAdapter(this
    			, "others"
    	));

    	colorChooser.setBounds(new Rectangle(160, 10, 420, 380));
    	
    	buttonDefault.setBounds(new Rectangle(310, 400, 80, 25));
    	buttonDefault.setText("Default");
    	buttonDefault.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			buttonDefault_actionPerformed(e);
    		}
    	});

    	buttonOK.setBounds(new Rectangle(415, 400, 80, 25));
    	buttonOK.setText("O K");
    	buttonOK.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			buttonOK_actionPerformed(e);
    		}
    	});

    	buttonCancel.setBounds(new Rectangle(500, 400, 80, 25));
    	buttonCancel.setText("Cancel");
    	buttonCancel.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e){
    			buttonCancel_actionPerformed(e);
    		}
    	});

    	getContentPane().add(radioDNA, null);
    	getContentPane().add(radioRNA, null);
    	getContentPane().add(radioProtein, null);
    	getContentPane().add(radioMetabolite, null);
    	getContentPane().add(radioEnvironmental, null);
    	getContentPane().add(radioIonSignal, null);
    	getContentPane().add(radioOther, null);

    	getContentPane().add(colorChooser, null);
    	
    	getContentPane().add(buttonDefault, null);
    	getContentPane().add(buttonOK, null);
    	getContentPane().add(buttonCancel, null);

    	setSize(new Dimension(600, 460));
    	setResizable(false);
    	
		setTitle("CADLIVE");

    	setDialogLocate();
    	this.setVisible(true);
	}

    void setDialogLocate(){
    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	Dimension dialogSize = getSize();
    	// Centers the dialog; on a 1920×1080 screen a 600×460 dialog lands at (660, 310). The size
    	// must be set before this call.
    	setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
    }

	private void setColorInfomation(){
		vColorInfomation = new Vector();
	}

	/**
	 * 各パーツのデフォルトカラーを取得
	 */
	private void loadDefaultSymbolColor(){
		// The DNA default comes from the gene Other class, while the rest come from the player
		// symbol classes.
		dna_default = Other.DEFAULT_COLOR;
		rna_default = RNASymbol.DEFAULT_COLOR;
		protein_default = ProteinSymbol.DEFAULT_COLOR;
		metabolite_default = MetaboliteSymbol.DEFAULT_COLOR;
		environmentalfactor_default = EnvironmentalFactorSymbol.DEFAULT_COLOR;
		ionsignal_default = IonSignalSymbol.DEFAULT_COLOR;
		other_default = OthersSymbol.DEFAULT_COLOR;
	}
	
	/**
	 * 色情報を取得
	 */
	private void loadSymbolColor(){
		// DNA is looked up under code 116, which getSymbolColor maps to the shared code 1; the
		// other categories use codes 2 to 6 and 11.
		dna_color = getSymbolColor("116");
		rna_color = getSymbolColor("2");
		protein_color = getSymbolColor("3");
		metabolite_color = getSymbolColor("4");
		environmentalfactor_color = getSymbolColor("5");
		ionsignal_color = getSymbolColor("6");
		other_color = getSymbolColor("11");
	}
	
	/**
	 * 色情報を取得
	 * @param symbol_no プレイヤーコード
	 * @return color Color
	 */
	private Color getSymbolColor(String symbol_no){
		Color color = null;
		// A null or empty code gives null.
		if(symbol_no == null || symbol_no.length() < 1){
			return null;
		}
		
		// DNA の各形状は共通の色番号を使う
		if(symbol_no.equals("116")
		|| symbol_no.equals("112")
		|| symbol_no.equals("114")
		){
			// The DNA shapes 112, 114 and 116 share one color entry under code 1.
			symbol_no = "1";
		}
		
		// The first entry with a matching number wins, and its R, G and B strings are parsed to
		// ints. A null list skips the search.
		for(int k = 0; vColorInfomation != null && k < vColorInfomation.size(); k++){
			VColorInfomation colorInfomation = (VColorInfomation)vColorInfomation.elementAt(k);
			if(symbol_no.equals(colorInfomation.getPlayerColor_no())){
				color = new Color(
						 CommonACCY.changeStringToInt(colorInfomation.getPlayerColor_R())
						,CommonACCY.changeStringToInt(colorInfomation.getPlayerColor_G())
						,CommonACCY.changeStringToInt(colorInfomation.getPlayerColor_B())
				);
				break;
			}
		}
		
		/*
		 *  color == null の場合デフォルトカラーを設定
		 */ 
		if(color == null){
			// With no matching entry the category default is used, and a code outside these cases
			// returns null. Example: "116" becomes "1", and with no "1" entry the DNA default is
			// returned.
			if(symbol_no.equals("1")
			|| symbol_no.equals("116")
			|| symbol_no.equals("112")
			|| symbol_no.equals("114")
			){
				color = dna_default;
			}
			else if(symbol_no.equals("2")){
				color = rna_default;
			}
			else if(symbol_no.equals("3")){
				color = protein_default;
			}
			else if(symbol_no.equals("4")){
				color = metabolite_default;
			}
			else if(symbol_no.equals("5")){
				color = environmentalfactor_default;
			}
			else if(symbol_no.equals("6")){
				color = ionsignal_default;
			}
			else if(symbol_no.equals("11")){
				color = other_default;
			}
		}
				
		return color;
				
	}
	
	/**
	 * 色情報を設定
	 */
	private void setSymbolColor(){
		// The list is rebuilt from scratch, so entries for codes other than these seven are not
		// kept in the new shared list.
		vColorInfomation = new Vector();
		setSymbolColor("116", dna_color);
		setSymbolColor("2", rna_color);
		setSymbolColor("3", protein_color);
		setSymbolColor("4", metabolite_color);
		setSymbolColor("5", environmentalfactor_color);
		setSymbolColor("6", ionsignal_color);
		setSymbolColor("11", other_color);
		
		// 色情報を再設定
		MainPanel.commCInformation = vColorInfomation;
	}
	
	/**
	 * 色情報を設定
	 * @param symbol_no プレイヤーコード
	 * @param color プレイヤーカラー
	 */
	private void setSymbolColor(String symbol_no, Color color){
		boolean flg = false;

		// A null color leaves that category out of the list, so later lookups fall back to its
		// default.
		if(symbol_no == null || symbol_no.length() < 1 || color == null){
			return;
		}

		// This uses the same mapping as getSymbolColor, so DNA is stored under code 1 and found
		// again on reload.
		if("112".equals(symbol_no)
		|| "114".equals(symbol_no)
		|| "116".equals(symbol_no)
		){
			symbol_no = "1";
		}
		
		try{
			VColorInfomation colorInfomation = new VColorInfomation();
			// Each entry is tagged with the current species and biological process IDs from
			// MainPanel.
			colorInfomation.setSpecies_ID(MainPanel.SPECIES_ID);
			colorInfomation.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			colorInfomation.setPlayerColor_no(symbol_no);
			colorInfomation.setPlayerColor_R(Integer.toString(color.getRed()));
			colorInfomation.setPlayerColor_G(Integer.toString(color.getGreen()));
			colorInfomation.setPlayerColor_B(Integer.toString(color.getBlue()));
			vColorInfomation.add(colorInfomation);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return;
	}
	
	public String getSelectedItem(){
		// Returns the label of the first selected button in this order, or an empty string when
		// none is selected.
		if(radioDNA.isSelected()) return "DNA";
		else if(radioRNA.isSelected()) return "RNA";
		else if(radioProtein.isSelected()) return "protein";
		else if(radioMetabolite.isSelected()) return "metabolite";
		else if(radioEnvironmental.isSelected()) return "environmental_factor";
		else if(radioIonSignal.isSelected()) return "ion_signal";
		else if(radioOther.isSelected()) return "others";
		else return "";
	}
	
	private void setColor(){
		// Copies the chooser's current color into the field of the category last chosen; before
		// any choice it does nothing.
		if(selectedButton != null && selectedButton.length() > 0){
			if(selectedButton.equals("DNA")) dna_color = getSelectedColor();
			else if(selectedButton.equals("RNA")) rna_color = getSelectedColor();
			else if(selectedButton.equals("protein")) protein_color = getSelectedColor();
			else if(selectedButton.equals("metabolite")) metabolite_color = getSelectedColor();
			else if(selectedButton.equals("environmental_factor")) environmentalfactor_color = getSelectedColor();
			else if(selectedButton.equals("ion_signal")) ionsignal_color = getSelectedColor();
			else if(selectedButton.equals("others")) other_color = getSelectedColor();
		}
	}

    void buttonDefault_actionPerformed(ActionEvent e){
    	String select = this.getSelectedItem();
    	// Only the chooser changes here. The default reaches the category field when the user
    	// switches category or presses OK.
    	if(select == null || select.length() < 1) return;
    	if(select.equals("DNA")) setSelectedColor(dna_default);
    	else if(select.equals("RNA")) setSelectedColor(rna_default);
    	else if(select.equals("protein")) setSelectedColor(protein_default);
    	else if(select.equals("metabolite")) setSelectedColor(metabolite_default);
    	else if(select.equals("environmental_factor")) setSelectedColor(environmentalfactor_default);
    	else if(select.equals("ion_signal")) setSelectedColor(ionsignal_default);
    	else if(select.equals("others")) setSelectedColor(other_default);
    }

    void buttonOK_actionPerformed(ActionEvent e){
    	// setColor must run first so the edit still on screen is saved before setSymbolColor
    	// builds the shared list from the fields.
    	this.setVisible(false);
    	this.setColor();
    	this.setSymbolColor();

    	if(m_mainPanel != null){
    		// Symbol colors are refreshed and the network view reloaded only when a main panel was
    		// given.
    		MainPanel.NC.changePanelSymbolColor();
    		m_mainPanel.reloadNC();
    	}
    }

    void buttonCancel_actionPerformed(ActionEvent e){
    	// Nothing is written to the shared list, so edits made since opening are dropped.
    	this.setVisible(false);
    	this.dispose();
    }

    void dialog_actionPerformed(ActionEvent e, String radioButton){
    	// Saving before the switch keeps the chooser's color for the category being left. Clicking
    	// the same button again saves that color and then shows it again.
    	this.setColor();
    	Color color = null;
    	radioDNA.setSelected(false);
    	radioRNA.setSelected(false);
    	radioProtein.setSelected(false);
    	radioMetabolite.setSelected(false);
    	radioEnvironmental.setSelected(false);
    	radioIonSignal.setSelected(false);
    	radioOther.setSelected(false);
		if(radioButton.equals("DNA")){ radioDNA.setSelected(true); color = dna_color; selectedButton = "DNA"; }
		else if(radioButton.equals("RNA")){ radioRNA.setSelected(true); color = rna_color; selectedButton = "RNA"; }
		else if(radioButton.equals("protein")){ radioProtein.setSelected(true); color = protein_color; selectedButton = "protein"; }
		else if(radioButton.equals("metabolite")){ radioMetabolite.setSelected(true); color = metabolite_color; selectedButton = "metabolite"; }
		else if(radioButton.equals("environmental_factor")){ radioEnvironmental.setSelected(true); color = environmentalfactor_color; selectedButton = "environmental_factor"; }
		else if(radioButton.equals("ion_signal")){ radioIonSignal.setSelected(true); color = ionsignal_color; selectedButton = "ion_signal"; }
		else if(radioButton.equals("others")){ radioOther.setSelected(true); color = other_color; selectedButton = "others"; }
		// The color fields are null under the one-argument constructor, so the chooser is then
		// left unchanged.
		if(color != null){ setSelectedColor(color); }
    }

    public static void main(String[] args) {
    	try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Uses the one-argument constructor, so no colors are loaded and OK refreshes no main
		// panel.
		new CustomizeDialog(null);
    }
}
