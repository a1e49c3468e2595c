/*
 * Coordinates a Swing editor for reaction and species models: the manager builds the entry and
 * list windows, passing each a reference to itself, and holds one static Model that the windows
 * read through getModel. The file commands open, save, saveAs, merge, importSBML and export
 * replace or store that model. After a model is loaded, merged or imported, the same refresh
 * sequence runs: clear the species tabs, reset the ID counters from the model, refill the reaction
 * tabs (filtered or not, depending on isConvertibleTrue), add compartments, refill the species
 * tabs, then retitle every window. Entry windows receive the item to edit through the
 * sendMessageTo methods, and new IDs come from incrementing counters.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor;

import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.domain.Model;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.equation.EquationGenerateMGR;
import jp.co.melrodex.bio.cadlive.XML.util.sort.GroupIDComparator;
import jp.co.melrodex.bio.cadlive.XML.util.sort.SpecieIDComparator;
import jp.co.melrodex.bio.cadlive.tools.converter.version.ConverterIf;
import jp.co.melrodex.bio.cadlive.tools.converter.version.XMVersionConverter;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryGroupReaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntryReaction;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.EntrySpecies;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.ReactionsListWindow;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.SpeciesListWindow;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog.AboutApplicationDialog;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.dialog.EntryModelDialog;
import jp.co.melrodex.bio.cadlive.tools.texteditor.swing.filechooser.XMLFileChooser;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.MergeModel;
import jp.co.melrodex.bio.cadlive.tools.texteditor.util.SBMLPersister;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.StringTool;
import jp.co.melrodex.bio.util.swing.MessageDialog;

/**
 * TextEditor Main PRG.
 * 
 */
public class TextEditorManager {

	// アプリケーション名
	public static final String APPLICATION_NAME = "TextEditor";

	// 版数
	public static final String VERSION = "2.15";

	// 履歴
	public static final String SINCE = "2002.12";

	// 著作権表記
	public static final String COPYRIGHT = "Copyright(C) 2002-2003";

	// 会社名
	public static final String COMPANY = "Sample Works Inc.";

	/**
	 * Created once with a parent frame and this manager in newModel, saveAs and export; it is
	 * replaced by a new dialog on each of those calls.
	 */
	private EntryModelDialog entryModelDialog;
	/**
	 * Entry windows and list windows are created in the constructor and live as long as the
	 * manager; the show methods only toggle their visibility.
	 */
	private EntryReaction entryReaction;
	private EntryGroupReaction entryGroupReaction;
	private EntrySpecies entrySpecies;
	private ReactionsListWindow reactionsListWindow;
	private SpeciesListWindow speciesListWindow;
	/**
	 * Created lazily on the first showAboutApplicationDialog call, so the parent frame passed on
	 * that first call is the one it keeps.
	 */
	private AboutApplicationDialog aboutApplicationDialog;

	// Model
	private static Model model;

	// 保持 IDの管理番号
	private int reactionID = 0;
	/**
	 * Both counters start at 0, are reset by setMaxID after every load, merge or import, and are
	 * advanced by the getNew methods; the getCurrent methods read them without changing them.
	 */
	private int specieID = 0;

	// 各窓の表示・非表示
	public static boolean visibleEntryReaction = false;
	/**
	 * Static mirrors of the entry windows' visibility, written only by the matching show methods;
	 * the list windows' visibility is not tracked here.
	 */
	public static boolean visibleEntryGroupReaction = false;
	public static boolean visibleEntrySpecie = false;
	/**
	 * Remembers the last mode passed to setIsConvertibleMode; open, merge and importSBML read it
	 * to choose between the filtered and the unfiltered reaction refresh.
	 */
	public static boolean isConvertibleTrue=false;


	/**
	 * Constructor.
	 */
	public TextEditorManager() {
		// The model is static, so constructing another manager replaces the model that every
		// existing window reads through getModel.
		model = new Model(null);
		reactionID = 0;
		specieID = 0;
		entryModelDialog = null;
		aboutApplicationDialog = null;
		// Each window gets this manager so it can call back into it; all windows exist before the
		// species list is shown.
		entryReaction = new EntryReaction(this);
		entryGroupReaction = new EntryGroupReaction(this);
		entrySpecies = new EntrySpecies(this);
		reactionsListWindow = new ReactionsListWindow(this);
		speciesListWindow = new SpeciesListWindow(this);

		//初期画面としてspeciesListWindowを表示
		speciesListWindow.setVisible(true);
	}

	/**
	 * Method getCurrentReactionID. return Current reactionID.
	 */
	public int getCurrentReactionID() {
		// Returns the last ID handed out or set by setMaxID, without advancing it.
		return reactionID;
	}

	/**
	 * Method getCurrentSpecieID. return Current specieID.
	 */
	public int getCurrentSpecieID() {
		return specieID;
	}

	/**
	 * Method getNewReactionID. The reactionID is incremented and returned.
	 */
	public int getNewReactionID() {
		// Pre-increment: after setMaxID sets the counter to 12, this call returns 13 and the
		// counter stays at 13.
		reactionID++;
		return reactionID;
	}

	/**
	 * Method getNewSpecieID. The specieID is incremented and returned.
	 */
	public int getNewSpecieID() {
		specieID++;
		return specieID;
	}

	/**
	 * Method getEntryReaction. return entryReaction.
	 */
	public EntryReaction getEntryReaction() {
		return entryReaction;
	}

	/**
	 * Method getEntryGroupReaction. return entryGroupReaction.
	 */
	public EntryGroupReaction getEntryGroupReaction() {
		return entryGroupReaction;
	}

	/**
	 * Method getEntrySpecies. return entrySpecies.
	 */
	public EntrySpecies getEntrySpecies() {
		return entrySpecies;
	}

	/**
	 * Method getReactionsListWindow. return reactionsListWindow.
	 */
	public ReactionsListWindow getReactionsListWindow() {
		return reactionsListWindow;
	}

	/**
	 * Method getSpeciesListWindow. return speciesListWindow.
	 */
	public SpeciesListWindow getSpeciesListWindow() {
		return speciesListWindow;
	}

	/**
	 * Method getModel. return model.
	 */
	public static Model getModel() {
		return model;
	}

	/**
	 * Method setModel. Model is set.
	 * 
	 * @param model
	 */
	public void setModel(Model model) {
		// Writes the shared static field, so every holder of a manager sees the new model.
		TextEditorManager.model = model;
	}

	/**
	 * Method addSpecie. specie is added to the model.
	 */
	public void addSpecie(Specie specie) {
		// Adds to the current model only; the species list window is not refreshed until
		// setListOfSpeciesData runs.
		model.addListOfSpecies(specie);
	}

	/**
	 * Method showEntryReaction. Shows entryReaction when the argument is
	 * true and hides it when the argument is false.
	 * 
	 * @param visible
	 */
	public void showEntryReaction(boolean visible) {

		// The static flag is updated before the window so that other code reading it sees the
		// requested state.
		visibleEntryReaction = visible;
		this.entryReaction.setVisible(visible);

	}

	/**
	 * Method showEntryGroupReaction. Shows entryGroupReaction when the
	 * argument is true and hides it when the argument is false.
	 * 
	 * @param visible
	 */
	public void showEntryGroupReaction(boolean visible) {

		visibleEntryGroupReaction = visible;

		this.entryGroupReaction.setVisible(visible);

	}

	/**
	 * Method showEntrySpecies. Shows entrySpecies when the argument is true
	 * and hides it when the argument is false.
	 * 
	 * @param visible
	 */
	public void showEntrySpecies(boolean visible) {

		visibleEntrySpecie = visible;

		this.entrySpecies.setVisible(visible);
	}

	/**
	 * Method showReactionsListWindow. Shows reactionsListWindow when the
	 * argument is true and hides it when the argument is false.
	 * 
	 * @param visible
	 */
	public void showReactionsListWindow(boolean visible) {
		this.reactionsListWindow.setVisible(visible);
	}

	/**
	 * Method showSpeciesListWindow. Shows speciesListWindow when the argument
	 * is true and hides it when the argument is false.
	 * 
	 * @param visible
	 */
	public void showSpeciesListWindow(boolean visible) {
		this.speciesListWindow.setVisible(visible);
	}

	/**
	 * Method showAboutApplicationDialog.
	 * 
	 */
	public void showAboutApplicationDialog(boolean visible, JFrame mainFrame) {
		// Only the first call's mainFrame is used as the dialog's parent; later calls just show or
		// hide the same dialog.
		if (aboutApplicationDialog == null) {
			aboutApplicationDialog = new AboutApplicationDialog(mainFrame);
		}
		aboutApplicationDialog.setVisible(visible);
	}

	/**
	 * Method sendMessageToEntrySpecies.
	 * 
	 * @param rowID
	 * @param compartment
	 */
	public void sendMessageToEntrySpecies(String rowID, String compartment) {

		// A null rowID means a new entry: a blank Specie carrying only the given compartment goes
		// to the panel. Otherwise rowID must be a decimal species ID, since Integer.parseInt
		// throws NumberFormatException on anything else.
		if (rowID == null) {

			Specie specie = new Specie();
			specie.setCompartment(compartment);

			entrySpecies.getEntrySpeciesPanel().receiveShowMessage(specie);
		} else {
			entrySpecies.getEntrySpeciesPanel().receiveShowMessage(
					model.getSpecieBySpecieID(Integer.parseInt(rowID)));
		}
	}

	/**
	 * Method sendMessageToEntryReaction.
	 * 
	 * @param rowID
	 * @param layer
	 */
	public void sendMessageToEntryReaction(String rowID, String layer) {

		// Same pattern as for species: null opens a blank reaction in the given layer, otherwise
		// the stored reaction with that ID is shown, together with the full species list for
		// choosing participants.
		if (rowID == null) {

			Reaction reaction = new Reaction();
			reaction.setLayer(layer);

			entryReaction.getEntryReactionPanel().receiveShowMessage(reaction,
					model.getListOfSpecies());
		} else {
			entryReaction.getEntryReactionPanel().receiveShowMessage(
					model.getReactionByReactionID(Integer.parseInt(rowID)),
					model.getListOfSpecies());
		}
	}

	/**
	 * Method sendMessageToEntryGroupReaction.
	 * 
	 * @param rowID
	 * @param layer
	 */
	public void sendMessageToEntryGroupReaction(String rowID, String layer) {

		// Identical to sendMessageToEntryReaction, but sends the reaction to the group-reaction
		// panel.
		if (rowID == null) {

			Reaction reaction = new Reaction();
			reaction.setLayer(layer);

			entryGroupReaction.getEntryGroupReactionPanel().receiveShowMessage(
					reaction, model.getListOfSpecies());
		} else {
			entryGroupReaction.getEntryGroupReactionPanel().receiveShowMessage(
					model.getReactionByReactionID(Integer.parseInt(rowID)),
					model.getListOfSpecies());
		}
	}

	/**
	 * Method sendMessageToEntryReaction.
	 * 
	 * @param rowID
	 */
	public void sendMessageToEntryReaction(String rowID) {

		// Builds a new Reaction filled field by field from the stored one and sends it, so the
		// panel does not get the stored instance itself. The reaction ID is not copied, so the
		// panel receives a reaction with the same group, layer, participants and equation but not
		// the original's ID.
		Reaction reaction = model.getReactionByReactionID(Integer
				.parseInt(rowID));
		Reaction cloneReaction = new Reaction();

		cloneReaction.setGroupID(reaction.getGroupID());
		cloneReaction.setReactionType(reaction.getReactionType());

		cloneReaction.setReactionSubType(reaction.getReactionSubType());

		cloneReaction.setIsConvertible(reaction.getIsConvertible());
		cloneReaction.setReactionName(reaction.getReactionName());
		cloneReaction.setIsVisible(reaction.getIsVisible());
		cloneReaction.setListOfReactants(reaction.getListOfReactants());
		cloneReaction.setListOfProducts(reaction.getListOfProducts());
		cloneReaction.setModifier(reaction.getModifier());
		cloneReaction.setModifierComplex(reaction.getModifierComplex());
		cloneReaction.setEquation(reaction.getEquation());
		cloneReaction.setLayer(reaction.getLayer());

		entryReaction.getEntryReactionPanel().receiveShowMessage(cloneReaction,
				model.getListOfSpecies());
	}

	/**
	 * Method sendMessageToEntryGroupReaction.
	 * 
	 * @param rowID
	 */
	public void sendMessageToEntryGroupReaction(String rowID) {

		// Same field-by-field build as the one-argument sendMessageToEntryReaction, delivered to
		// the group-reaction panel instead.
		Reaction reaction = model.getReactionByReactionID(Integer
				.parseInt(rowID));
		Reaction cloneReaction = new Reaction();

		cloneReaction.setGroupID(reaction.getGroupID());
		cloneReaction.setReactionType(reaction.getReactionType());

		cloneReaction.setReactionSubType(reaction.getReactionSubType());

		cloneReaction.setIsConvertible(reaction.getIsConvertible());
		cloneReaction.setReactionName(reaction.getReactionName());
		cloneReaction.setIsVisible(reaction.getIsVisible());
		cloneReaction.setListOfReactants(reaction.getListOfReactants());
		cloneReaction.setListOfProducts(reaction.getListOfProducts());
		cloneReaction.setModifier(reaction.getModifier());
		cloneReaction.setModifierComplex(reaction.getModifierComplex());
		cloneReaction.setEquation(reaction.getEquation());
		cloneReaction.setLayer(reaction.getLayer());

		entryGroupReaction.getEntryGroupReactionPanel().receiveShowMessage(
				cloneReaction, model.getListOfSpecies());
	}

	/**
	 * ListOfReactionsに追加された構造体データをreactionsListWindowプロパティに送信。
	 */
	public void setListOfReactionsData() {

		// Unfiltered refresh: each tab gets the model's own per-layer reaction list, in the
		// model's current order.
		this.reactionsListWindow.getGeneTab().updateListOfReacion(
				model.getReactionLayerOfGene());
		this.reactionsListWindow.getProteinTab().updateListOfReacion(
				model.getReactionLayerOfProtein());
		this.reactionsListWindow.getMetabolicTab().updateListOfReacion(
				model.getReactionLayerOfMetabolic());

	}
	
	/**
	 * ListOfReactionsをgroupIDでソートし、isConvertibleで絞り込んだデータを
	 * reactionsListWindowプロパティに送信。
	 * 
	 * @param isConvertible
	 */
	public void setListOfReactionsData(boolean isConvertible) {
		
		//ListOfReactionのコピー
		Vector vecReactionList = (Vector) model.getListOfReactions()
				.clone();
		
		//ソート順を指定
		GroupIDComparator comparator = new GroupIDComparator(true); 
		
		//ソートをする
		Object[] sortedArrays = vecReactionList.toArray();
		// The clone is sorted, not the model's Vector, and the sorted result then replaces the
		// model's list. The model's reaction order therefore changes permanently to group-ID
		// order.
		Arrays.sort(sortedArrays, comparator);
		
		//ソート後の値を格納
		Vector sortedReactions = new Vector(sortedArrays.length); 
		
		// Copies the sorted array into a new Vector sized to fit; an empty model gives an empty
		// list.
		for (int i = 0; sortedArrays.length > i; i++) {
			
			sortedReactions.addElement(sortedArrays[i]);
			
		}

		//モデルへセット
		model.setListOfReactions(sortedReactions);
		
		
		// Filtered refresh: each tab gets only reactions whose whole group is convertible, in the
		// group-ID order set just above.
		this.reactionsListWindow.getGeneTab().updateListOfReacion(
				getReactionListLayerOfGene(isConvertible));
		this.reactionsListWindow.getProteinTab()
				.updateListOfReacion(getReactionListLayerOfProtein(isConvertible));
		this.reactionsListWindow.getMetabolicTab().updateListOfReacion(
				getReactionListLayerOfMetabolic(isConvertible));

	}

	/**
	 * ListOfSpeciesに追加された構造体データをspeciesListWindowプロパティに送信。
	 */
	public void setListOfSpeciesData() {
		
		//ListOfSpeciesのコピー
		Vector vecSpecieList = (Vector) model.getListOfSpecies()
				.clone();  

		//ソート順を指定
		SpecieIDComparator comparator = new SpecieIDComparator(true); 
		
		//ソートをする
		Object[] sortedArrays = vecSpecieList.toArray();
		// Same copy, sort and replace as for reactions, ordered by SpecieIDComparator; the model's
		// species list is reordered as a result.
		Arrays.sort(sortedArrays, comparator);

		//ソート後の値を格納
		Vector sortedSpecie = new Vector(sortedArrays.length); 
		
		for (int i = 0; sortedArrays.length > i; i++) {
			
			sortedSpecie.addElement(sortedArrays[i]);
			
		}
		
		//modelへセット
		model.setListOfSpecies(sortedSpecie);
		
		
		// All species tabs are rebuilt from the sorted model in one call.
		speciesListWindow.updateAllTabPanel(model);
	}

	/**
	 * speciesListWindowにモデルのコンパートメントをセットする
	 * 
	 */
	public void setElementCompartment() {

		// Called before setListOfSpeciesData in each refresh sequence, so the compartment tabs are
		// added before the species tabs are filled.
		speciesListWindow.setAddCompartmentTab(model);
	}

	// 何も行わない
	public void setReaction(boolean addFlg, String reactionID) {

	}

	/**
	 * Method setModelInfomation. モデル名とコメントを設定し、各窓のタイトルを更新する。
	 * 
	 */
	public void setModelInfomation(String modelName, String modelComment,
			boolean setFlg) {

		// With setFlg true the current model is always discarded for a fresh default one. With
		// false it is kept unless null, and only its name and comment change.
		if (setFlg) {		
			this.model = new Model(null);			
			model.makeDefaultData();
		} else {
			if (model == null) {
				this.model = new Model(null);			
				model.makeDefaultData();
			}
		}

		model.setName(modelName);
		model.setModelInfo(modelComment);

		// Every window retitles itself, which is why this runs after the name is set.
		reactionsListWindow.setTitle();
		speciesListWindow.setTitle();
		entrySpecies.setTitle();
		entryReaction.setTitle();
		entryGroupReaction.setTitle();
	}

	//Max値をセットする。
	public void setMaxID() {

		// Resets the counters so the next getNew call continues past the loaded model's IDs rather
		// than reusing them.
		reactionID = model.getMaxReactionID();
		specieID = model.getMaxSpecieID();
	}

	/**
	 * Method newModel.
	 * 
	 * @param parent
	 */
	public void newModel(JFrame parent) {

		// A dialog is built here with the flag true, while saveAs and export pass false. The
		// follow-up below runs only when the model then has a non-empty name and no compartments.
		entryModelDialog = new EntryModelDialog(parent, this, true);

		if (model.getName() != null && !"".equals(model.getName())
				&& model.getListOfCompartments().size() <= 0) {
				
			// Clears the species tabs, resets the counters and refills the reaction tabs
			// unfiltered, then hides all three entry windows.
			speciesListWindow.setAllTabDelete();
			setMaxID();
			setListOfReactionsData();
			speciesListWindow.setAllTabDelete();

			entryReaction.setVisible(false);
			entryGroupReaction.setVisible(false);
			entrySpecies.setVisible(false);
			return;
		}
	}

	/**
	 * Method saveAs.
	 * 
	 * @param mainFrame
	 */

	public boolean saveAs(JFrame mainFrame) throws FileLockException,
			InterruptedException, IOException, TransformerException,
			ParserConfigurationException {

		// Returns true only after store has been called. Every early return, whether from
		// validation, a missing name or a cancelled chooser, reports false.
		boolean isSave = false;

		if (model.getName() != null && !"".equals(model.getName())) {

			// These checks run only for a model that already has a name; an unnamed model instead
			// goes through the name dialog and is not checked here.
			if (!Specie.isExistSpecieClass(model.getListOfSpecies())) {
				MessageDialog
						.warning(null,
								"Please set specieClass of the imported species.");
				return isSave;
			}

			if (!Reaction.isExistModifierType(model.getListOfReactions())) {
				MessageDialog
						.warning(null,
								"Please set modifierType of the imported reactions.");
				return isSave;
			}
		} else {
			
			// The dialog is expected to set the model's name; if the name is still empty
			// afterwards, the save is abandoned.
			entryModelDialog = new EntryModelDialog(mainFrame, this, false);
			
			if (model.getName() == null || "".equals(model.getName())) {
				return isSave;
			}
		}

		XMLFileChooser xmlFileChooser = new XMLFileChooser(".");
		int stat = xmlFileChooser.showSaveDialog(mainFrame);
		
		// Only CANCEL_OPTION is treated as an abort; any other return value goes on to save.
		if (stat == JFileChooser.CANCEL_OPTION) {
			
			return isSave;
		}

		// Storing the chosen path makes later save calls overwrite this file instead of asking
		// again.
		model.setXML(xmlFileChooser.getSelectedAbsolutePath()); // ここで選択ファイル名格納
		
		// Stamping the frame as this application with VERSION makes isLoadableVersion accept the
		// file on reopening, and makes save skip the frame warning below.
		model.setFrame(APPLICATION_NAME);
		model.setFrameInfo(VERSION);// 拡張エディタのバージョンチェック

		model.store();
		isSave = true;

		return isSave;
	}

	/**
	 * Method save.
	 * 
	 * modelの"XML"が空ならsaveAsを行い、そうでなければ上書きを確認して保存する。
	 */
	public boolean save(JFrame mainFrame) throws FileLockException,
			InterruptedException, IOException ,TransformerException,ParserConfigurationException {
		
		boolean isSave = false;

		// Unlike saveAs, these checks always run, even for an unnamed model.
		if (!Specie.isExistSpecieClass(model.getListOfSpecies())) {
			MessageDialog
					.warning(null,
							"Please set specieClass of the imported species.");
			return isSave;
		}

		if (!Reaction.isExistModifierType(model.getListOfReactions())) {
			MessageDialog
					.warning(null,
							"Please set modifierType of the imported reactions.");
			return isSave;
		}

		// No stored path yet, for example a new model, is handled by delegating entirely to
		// saveAs, including its dialogs.
		if (StringTool.parseString(model.getXML()).length() == 0) {
			isSave = saveAs(mainFrame);
		} else {
			
			if (model != null) {
				// A file whose frame is CADLIVE is never overwritten from here: the user is warned
				// and sent to saveAs, and its result is returned.
				if (model.getFrame().equals("CADLIVE")) {
					MessageDialog.warning(null,
							"Please SaveAs. If this file is overwritten, \n"
									+ "something wrong may occur loading it by CADLIVE.");
					isSave = saveAs(mainFrame);
					return isSave;
				}
			}

			// Declining the overwrite prompt returns false without storing anything.
			if (!MessageDialog.confirm(entrySpecies,
					"Are you sure to overwrite the existing file?")) {
				
				return isSave;
			}
			model.setFrame(APPLICATION_NAME);
			model.setFrameInfo(VERSION); // 拡張エディタのバージョンチェック

			// Writes to the path already held by the model, stamped as this application and
			// version.
			model.store();
			
			isSave = true;
		}
		return isSave;
	}

	/**
	 * Method open.
	 * 
	 * @param mainFrame
	 */
	public void open(JFrame mainFrame) throws FileLockException,
			InterruptedException, IOException, TransformerException {

		// A non-null path is the only signal of an existing document, so a fresh unsaved model is
		// replaced without a prompt.
		if (model.getXML() != null) {
			if (!MessageDialog.confirm(entrySpecies,
					"Are you sure that the data under edit is not saved?")) {
				return;
			}
		}

		XMLFileChooser xmlFileChooser = new XMLFileChooser(".");
		int stat = xmlFileChooser.showOpenDialog(mainFrame);
		if (stat == JFileChooser.CANCEL_OPTION) {
			return;
		}

		String xmlFile = xmlFileChooser.getSelectedAbsolutePath();

		// The file is loaded into a separate model first, so a failed load leaves the current
		// model untouched.
		Model newModel = new Model(xmlFile);

		try {
			newModel.load();
		} catch (Exception e) {
			MessageDialog.error(null, "The file cannot be loaded.");
			return;
		}

		try {
			// Example: a file whose frame info is 2.09 is not loadable. The user is offered
			// conversion, and the converted path is opened through the three-argument open, which
			// sets the model itself.
			if (!isLoadableVersion(newModel.getFrameInfo())) {

				String errorMessage = "The XML file on this version cannot be loaded.\n";
				errorMessage = errorMessage
						+ "Are you sure to convert the XML file to current version?";

				if (MessageDialog.confirm(null, errorMessage)) {

					ConverterIf converter = XMVersionConverter.getConverter(
							xmlFile, "CADLIVE", VERSION, true,
							mainFrame);
					// The converter returns the path of the converted file, and that path is what
					// is opened and reported to the user.
					xmlFile = converter.convert(xmlFile);
					open(mainFrame, xmlFile, true);

					String message = new StringBuffer(
							"Path of the XML file was converted to [").append(
							xmlFile).append("].").toString();
					MessageDialog.message(null, message);
					// falls through: the windows show the converted model set by open(mainFrame, xmlFile, true)

				} else {
					// Declining conversion leaves the previous model and windows as they were.
					return;
				}
			} else {
				// Assigns the shared static model; only now do the windows start seeing the new
				// file.
				this.model = newModel;
			}
		} catch (Exception e) {
			e.printStackTrace();
			MessageDialog.error(null, "The file cannot be loaded.");
			return;
		}

		// From here on the refresh sequence runs for both the direct and the converted paths.
		speciesListWindow.setAllTabDelete();

		setMaxID();

		//ReactionタブにgroupIDでソートした数値をセットする。

		//IsOnly OFF と ON関数を別々に　リスト表示の関数を呼び出す。
		if(isConvertibleTrue==true){
			
			// The mode chosen in setIsConvertibleMode decides whether the reloaded reaction tabs
			// are filtered.
			setListOfReactionsData(isConvertibleTrue);
			
		}else{
			
			setListOfReactionsData();
			
		}

		setElementCompartment();
		setListOfSpeciesData();

		// 各窓のタイトルを更新する。
		this.reactionsListWindow.setTitle();
		this.speciesListWindow.setTitle();
		this.entrySpecies.setTitle();
		this.entryReaction.setTitle();
		this.entryGroupReaction.setTitle();
	}

	/**
	 * Method merge.
	 * 
	 * @param mainFrame
	 * @throws ParserConfigurationException
	 *             （コンバーター）
	 */
	public void merge(JFrame mainFrame) throws ParserConfigurationException,
			FileLockException, InterruptedException, IOException,
			TransformerException {

		String confirmMessage = "Are you sure to Save this model in order to merge another model?";

		// Merging requires the current model to be saved first; if the user declines or save
		// returns false, nothing is merged.
		if (MessageDialog.confirm(mainFrame, confirmMessage)) {

			boolean isSave = save(mainFrame);
			if (!isSave) {
				return;
			}
		} else {
			return;
		}

		// The user must acknowledge that name, comment and symbol colour come from the model under
		// edit before choosing a file.
		if (!MessageDialog
				.messageClickOK(
						null,
						"If 'Merge' is performed, the following information is\n"
								+ "unified by that of the model under edit. \n\n"
								+ "\uff65Model name \n" + "\uff65comment \n"
								+ "\uff65The color of the symbol")) {
			return;
		}

		XMLFileChooser xmlFileChooser = new XMLFileChooser(".");
		int stat = xmlFileChooser.showOpenDialog(mainFrame);
		if (stat == JFileChooser.CANCEL_OPTION) {
			return;
		}

		// The current model is passed in and merged into directly, so no model reference is
		// reassigned here.
		MergeModel mergeXML = new MergeModel(xmlFileChooser
				.getSelectedAbsolutePath(), model, mainFrame);

		mergeXML.merge();

		// A failed read stops before any window refresh; anything MergeModel changed before
		// failing is not rolled back here.
		if (!mergeXML.getReadSuccess()) {
			return;
		}

		// Same refresh sequence as open, so the merged content appears in all tabs and IDs
		// continue after the merged maxima.
		speciesListWindow.setAllTabDelete();

		setMaxID();
		
		//IsOnly OFF と ON関数を別々に　リスト表示の関数を呼び出す。
		if(isConvertibleTrue==true){
			
			setListOfReactionsData(isConvertibleTrue);
			
		}else{
			
			setListOfReactionsData();
			
		}

		setElementCompartment();
		setListOfSpeciesData();

		this.reactionsListWindow.setTitle();
		this.speciesListWindow.setTitle();
		this.entrySpecies.setTitle();
		this.entryReaction.setTitle();
		this.entryGroupReaction.setTitle();
	}

	/**
	 * Method importSBML.
	 * 
	 * @param mainFrame
	 */
	public void importSBML(JFrame mainFrame) throws FileLockException,
			InterruptedException, IOException, TransformerException,
			ParserConfigurationException {

		if (model.getXML() != null) {
			if (!MessageDialog.confirm(entrySpecies,
					"Are you sure that the data under edit is not saved?")) {
				return;
			}
		}

		XMLFileChooser xmlFileChooser = new XMLFileChooser(".");
		int stat = xmlFileChooser.showOpenDialog(mainFrame);
		if (stat == JFileChooser.CANCEL_OPTION) {
			return;
		}

		String xmlFile = xmlFileChooser.getSelectedAbsolutePath();

		// The SBML file is read into a new model; on any exception the current model is kept and
		// an error is shown.
		Model newModel = new Model(xmlFile);

		try {
			SBMLPersister sbml = new SBMLPersister(xmlFileChooser
					.getSelectedAbsolutePath());
			sbml.load(newModel);

		} catch (Exception e) {
			MessageDialog.error(null, "The file cannot be loaded.");
			return;
		}

		// The imported model replaces the current one without any version check, unlike open.
		this.model = newModel;

		speciesListWindow.setAllTabDelete();

		setMaxID();

		// 式を生成する
		EquationGenerateMGR eg = new EquationGenerateMGR(model
				.getListOfReactions(), model.getListOfSpecies());
		// Equations are generated from the imported reactions and species before the reaction tabs
		// are filled, so the tabs list reactions with their equations.
		eg.makeEquation();

		//IsOnly OFF と ON関数を別々に　リスト表示の関数を呼び出す。
		if(isConvertibleTrue==true){
			
			setListOfReactionsData(isConvertibleTrue);
			
		}else{
			setListOfReactionsData();
			
		}

		setElementCompartment();
		setListOfSpeciesData();

		this.reactionsListWindow.setTitle();
		this.speciesListWindow.setTitle();
		this.entrySpecies.setTitle();
		this.entryReaction.setTitle();
		this.entryGroupReaction.setTitle();
	}

	/**
	 * Method export.
	 * 
	 * @param mainFrame
	 */
	public boolean export(JFrame mainFrame) throws FileLockException,
			InterruptedException, IOException, TransformerException,
			ParserConfigurationException {

		boolean isSave = false;

		// An unnamed model must be named through the dialog first; if it stays unnamed, nothing is
		// exported and false is returned.
		if (model.getName() == null || "".equals(model.getName())) {
			entryModelDialog = new EntryModelDialog(mainFrame, this, false);
			if (model.getName() == null || "".equals(model.getName())) {
				return isSave;
			}
		}

		XMLFileChooser xmlFileChooser = new XMLFileChooser(".");
		int stat = xmlFileChooser.showSaveDialog(mainFrame);

		if (stat == JFileChooser.CANCEL_OPTION) {
			return isSave;
		}

		// Writes the model as SBML to the chosen path; this method itself does not call setXML,
		// setFrame or setFrameInfo.
		SBMLPersister sbml = new SBMLPersister(xmlFileChooser
				.getSelectedAbsolutePath());
		sbml.store(model);

		isSave = true;

		return isSave;
	}

	/**
	 * Method replaceSpaceToUnderbar.
	 * 
	 * @param original
	 * @return String
	 */
	private static String replaceSpaceToUnderbar(String original) {
		// Substitutes underscores for spaces via StringTool.
		return StringTool.replaceString(original, " ", "_");
	}

	/**
	 * 
	 * IsOnlyモードが変更された場合にそのタブのデータを更新する。
	 * 
	 * @param isConvertible
	 */
	public void setIsConvertibleMode(boolean isConvertible) {

		// Both list windows switch mode before their data is refilled.
		speciesListWindow.setIsConvertibleMode(isConvertible);

		reactionsListWindow.setIsConvertibleMode(isConvertible);

		//IsOnly OFF と ON　で別々の関数を呼び出す。
		if (isConvertible == true) {
			
			setListOfReactionsData(isConvertible);

		} else {
			
			setListOfReactionsData();
		}
		
		// Stored last, so later loads and merges use the same filtered or unfiltered view that the
		// tabs now show.
		isConvertibleTrue=isConvertible;
	}
	

	/**
	 * Method checkVmVersion.
	 * 
	 */
	public static void checkVmVersion() {
		// Any version string not starting with 1.3 only triggers a warning; for example 1.4.2
		// warns and 1.3.1 passes.
		String version = System.getProperty("java.vm.version");
		if (!version.startsWith("1.3")) {
			String errorMessage = "This program might not work properly on "
					+ "current version of Java VM [" + version + "]";
			MessageDialog.warning(null, errorMessage);
		}
	}

	/**
	 * Method main.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {

		try {
			// The version warning comes before the manager is built, so it appears before the
			// species list window.
			checkVmVersion();
			new TextEditorManager();

		} catch (Exception ex) {
			// Exceptions from startup are only printed; no window reports them.
			ex.printStackTrace();
		}

	}

	/**
	 * Method getReactionGroupByIsConvertible.
	 * 
	 * 指定したlayerのReactionのうち、同じGroupIDのReactionがすべてisConvertibleであるものを返す。
	 * 
	 * @param reactionList
	 * @return Vector
	 */
	public static Vector getReactionGroupByIsConvertible(Vector reactionList,
			boolean isConvertible, String layer) {

		Reaction reaction;

		Reaction memberReaction;

		Vector reactionGroup;

		boolean isConvertibleFlg;


		// Sized to the input, which is the most this method can return.
		Vector findReactionList = new Vector(reactionList.size());

			
			
			
			// Each reaction is judged by its whole group, looked up in the full list passed in, so
			// members from other layers also count. Example: if group 5 holds gene reaction A
			// (convertible) and protein reaction B (not), A is excluded from the gene result.
			for (int i = 0; i < reactionList.size(); i++) {
				
				reaction = (Reaction) reactionList.get(i);
				
				isConvertibleFlg = true;
				
				// The group is looked up again for every reaction, so a group of n members is
				// scanned n times; the output keeps the input order.
				reactionGroup = Reaction.getReactionByGroupID(reactionList,
						reaction.getGroupID());
				
				for (int k = 0; reactionGroup.size() > k; k++) {
					
					memberReaction = (Reaction) reactionGroup.get(k);
					
					// One non-convertible member is enough to reject the reaction, so the scan
					// stops at the first one.
					if (!memberReaction.getIsConvertible()) {
						
						isConvertibleFlg = false;
						
						break;
					}
				}

				if (isConvertibleFlg) {

					// The layer test runs after the group test; layer strings must match exactly,
					// with layer as the receiver, so a null layer argument throws.
					if (layer.equals(reaction.getLayer())) {
						findReactionList.addElement((reaction));
					}

				}

			}
		

		return findReactionList;
	}

	// gene layer 単位でのReactionを作成。
	public Vector getReactionListLayerOfGene(boolean isConvertible) {

		// The list comes straight from the model, so the result follows its current order, which
		// is group-ID order after the filtered refresh has sorted it.
		return getReactionGroupByIsConvertible(model.getListOfReactions(),
				isConvertible, "gene");
	}

	/**
	 * Same filter for the layer string gene0.
	 */
	public Vector getReactionListLayerOfGene0(boolean isConvertible) {

		return getReactionGroupByIsConvertible(model.getListOfReactions(),
				isConvertible, "gene0");
	}

	/**
	 * Same filter for the layer string gene1.
	 */
	public Vector getReactionListLayerOfGene1(boolean isConvertible) {

		return getReactionGroupByIsConvertible(model.getListOfReactions(),
				isConvertible, "gene1");
	}

	/**
	 * Same filter for the layer string gene_other.
	 */
	public Vector getReactionListLayerOfGene2(boolean isConvertible) {

		return getReactionGroupByIsConvertible(model.getListOfReactions(),
				isConvertible, "gene_other");
	}

	// protein layer 単位でのReactionを作成。
	public Vector getReactionListLayerOfProtein(boolean isConvertible) {

		// Same filter for the layer string protein, which feeds the protein tab.
		return getReactionGroupByIsConvertible(model.getListOfReactions(),
				isConvertible, "protein");
	}

	// metabolic layer 単位でのReactionを作成。
	public Vector getReactionListLayerOfMetabolic(boolean isConvertible) {

		// Same filter for the layer string metabolic, which feeds the metabolic tab.
		return getReactionGroupByIsConvertible(model.getListOfReactions(),
				isConvertible, "metabolic");
	}

	/**
	 * Method isLoadableVersion.
	 * 
	 * @param version
	 * @return boolean
	 */
	public static boolean isLoadableVersion(String version) {

		// A file with no frame info counts as not loadable, so open offers conversion for it.
		if (version == null) {

			return false;
		} else if (version.equals(TextEditorManager.VERSION)
				|| version.equals("2.10")
				|| version.equals("2.11")
				|| version.equals("2.12")
				|| version.equals("2.13")
				|| version.equals("2.14")) {

			// Matching is exact string equality: 2.10 through 2.15 pass, while 2.1 or 2.16 are
			// rejected and lead to the conversion prompt.
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Method open.
	 * 
	 * @param mainFrame
	 *            , xmlFile, flg
	 */
	public void open(JFrame mainFrame, String xmlFile, boolean flg)
			throws FileLockException, InterruptedException, IOException,
			TransformerException {

		// Loads without asking about unsaved edits and without refreshing any window; it only sets
		// the shared model, leaving the refresh to the caller.
		Model newModel = new Model(xmlFile);

		try {
			newModel.load();
		} catch (Exception e) {
			MessageDialog.error(null, "The file cannot be loaded.");
			return;
		}

		try {
			if (!isLoadableVersion(newModel.getFrameInfo())) {

				String errorMessage = "The XML file on this version cannot be loaded.\n";
				errorMessage = errorMessage
						+ "Are you sure to convert the XML file to current version?";

				// With flg true, conversion runs without prompting, and the converted file is
				// passed back into this method to be loaded and version-checked again.
				if (flg) {

					ConverterIf converter = XMVersionConverter.getConverter(
							xmlFile, "CADLIVE", VERSION, true,
							mainFrame);
					xmlFile = converter.convert(xmlFile);

					open(mainFrame, xmlFile, true);

				} else if (MessageDialog.confirm(null, errorMessage)) {

					ConverterIf converter = XMVersionConverter.getConverter(
							xmlFile, "CADLIVE", VERSION, true,
							mainFrame);
					xmlFile = converter.convert(xmlFile);

					open(mainFrame, xmlFile, true);

				} else {
					return;
				}

			} else {
				// the converted (or loadable) file becomes the model under edit
				this.model = newModel;
			}

		} catch (Exception e) {

			// Any failure during checking or conversion shows the same error as a failed load and
			// leaves the model unchanged.
			MessageDialog.error(null, "The file cannot be loaded.");

			return;
		}
	}
}
