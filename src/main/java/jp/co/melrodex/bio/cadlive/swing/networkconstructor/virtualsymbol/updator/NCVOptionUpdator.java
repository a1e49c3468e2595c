/*
 * Keeps the virtual records of an option symbol, whose getVector holds its reactions, in step with
 * edits on the drawing. updateVirtualSymbol refreshes the matching VReaction, drops that option's
 * VLineStatus rows and rebuilds one row per reaction through the option creator of the shared
 * NCVirtualSymbolUpdator. updateVirtualSymbolforConnect handles a newly connected edge. It
 * detaches the edge with an error dialog on a loop or a duplicate player, then counts reactant and
 * product edges. For binding types it names and registers the complex player in
 * MainPanel.commPlayer, then refreshes available data and the chemical equation. The reaction and
 * line vectors are held by reference from the constructors or setters, and the
 * NCVirtualSymbolUpdator must be set before the connect or rebuild paths run, since they
 * dereference it without a check.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.updator;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.NCVirtualSymbolScanner;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.SymbolIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.optionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingChemSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.BindingSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationIrrevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationRevConversion;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ConcentrationSymbol;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.OptionReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VLineStatus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

/**
 * 反応に関する修正を伴うメソッドがまとまったクラス
 */
public class NCVOptionUpdator {

	// ルートコンポーネント
	private MainPanel m_mainPanel = null;

	// バーチャルシンボルリスト
	private Vector m_vecVReaction;

	// バーチャルラインリスト
	private Vector m_vecVLineStatus;
	
  // バーチャルシンボルアプデーター
	private NCVirtualSymbolUpdator m_virtualSymbolUpdator; 


	

	/**
	 * m_mainPanelのsetterです
	 * 
	 * @param mainPanel
	 *            m_mainPanelにセットする値
	 */
	public void setMainPanel(MainPanel mainPanel) {
		this.m_mainPanel = mainPanel;
	}

	/**
	 * m_vecVReactionのsetterです
	 * 
	 * @param vecVReaction
	 *            m_vecVReactionにセットする値
	 */
	public void setVectorVReaction(Vector vecVReaction) {
		// The vector is kept by reference, so updateVReaction changes the caller's VReaction
		// objects in place.
		this.m_vecVReaction = vecVReaction;
	}

	/**
	 * m_vecVLineStatusのsetterです
	 * 
	 * @param vecVLineStatus
	 *            m_vecVLineStatusにセットする値
	 */
	public void setVectorVLineStatus(Vector vecVLineStatus) {
		// deleteVLineStatus removes rows from this same vector through its iterator, so removals
		// show in the caller's list.
		this.m_vecVLineStatus = vecVLineStatus;
	}
	
	
	/**
	 * m_virtualSymbolUpdatorのsetterです
	 * 
	 * @param m_virtualSymbolUpdator
	 *            m_virtualSymbolUpdatorにセットする値
	 */
	public void setVectorNCVirtualSymbolUpdator(NCVirtualSymbolUpdator m_virtualSymbolUpdator) {
		// updateVirtualSymbolforConnect and updateVirtualSymbol use this object without a null
		// check, so it has to be set before either is called.
		this.m_virtualSymbolUpdator = m_virtualSymbolUpdator;
	}

	// コンストラクタ
	/**
	 * コンストラクタ
	 * 
	 */
	public NCVOptionUpdator() {

	}

	/**
	 * コンストラクタ
	 * 
	 * @param vecReaction
	 *            バーチャル反応リスト
	 */
	public NCVOptionUpdator(Vector vecReaction) {
		this.m_vecVReaction = vecReaction;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param vecReaction
	 *            バーチャル反応リスト
	 * @param vecVLineStatus
	 *            バーチャルラインリスト
	 */
	public NCVOptionUpdator(Vector vecReaction, Vector vecVLineStatus) {
		this.m_vecVReaction = vecReaction;
		// deleteVLineStatus returns without doing anything while the line list is null.
		this.m_vecVLineStatus = vecVLineStatus;
	}
	
	
	
	/**
	 * バーチャル反応リストにて、修正のあった反応の情報を更新します
	 * 
	 * @param symbol
	 *            修正のあった反応
	 */
	public void updateVReaction(optionIf symbol) throws Exception {
		// nullチェック
		if (m_vecVReaction == null || symbol == null)
			return;

		// Any failure is printed and then rethrown unchanged, so callers still see it.
		try {
			// Linear search by reaction id; only the first VReaction with the option's id is
			// updated, because of the break at the end of the match.
			for (int i = 0; i < m_vecVReaction.size(); i++) {
				VReaction vr = (VReaction) m_vecVReaction.elementAt(i);
				// 一致した場合
				if (symbol.getID().equals(vr.getReaction_id())) {
					ReactionIf vRe;
					optionIf option = symbol;
					// オプションの場合のみ、多成分の判断をします。
					if ("Option".equals(symbol.isType())) {
						Vector vre = option.getVector();
						boolean flg = false;
						for (int j = 0; vre != null && j < vre.size() && !flg; j++) {
							// The type test does not depend on j, so for any type other than "12"
							// the loop changes nothing. For type "12" the first reaction that is a
							// reversible concentration conversion sets attribute 9, and the first
							// irreversible one sets 10. With neither, the attribute keeps its old
							// value.
							if("12".equals(symbol.getType())){
								vRe = (ReactionIf) vre.elementAt(j);		
								if(vRe instanceof ConcentrationRevConversion){
									vr.setReactionAttribute_no("9");
									vr.setReactionAttribute("reversible_conversion_regarding_multicomponent");
									flg = true;
									break;
								}else if (vRe instanceof ConcentrationIrrevConversion){
									vr.setReactionAttribute_no("10");
									vr.setReactionAttribute("irreversible_conversion_regarding_multicomponent");
									flg = true;
									break;
								}
							}
						}
					}
					
					// 反応属性に従い、複合体座標か濃度座標に取込。その他の座標はnullにしておく
					if ("1".equals(vr.getReactionAttribute_no())
						|| "2".equals(vr.getReactionAttribute_no())) {
						// Attributes 1 and 2 keep the symbol centre as binding coordinates. For
						// example, a centre at CX 120, CY 80 gives Binding_x "120" and Binding_y
						// "80", with the concentration pair nulled. Attributes 9 and 10 set above
						// fall into the else branch.
						vr.setBinding_x(Integer.toString(symbol.getCX()));
						vr.setBinding_y(Integer.toString(symbol.getCY()));
						
							//プレイヤー座標も更新する
						VPlayer vPlayer = NCVirtualSymbolScanner.searchAfterPlayer(MainPanel.commPlayer, vr.getReaction_id());
						if (vPlayer != null) {
							vPlayer.setLocation_x(Integer.toString(symbol.getCX()));
							vPlayer.setLocation_y(Integer.toString(symbol.getCY()));
						}

						vr.setConcentration_x(null);
						vr.setConcentration_y(null);
					} else {
						
						// Only one coordinate pair is ever non-null after this method: binding for
						// attributes 1 and 2, concentration for all others.
						vr.setBinding_x(null);
						vr.setBinding_y(null);
						
						vr.setConcentration_x(Integer.toString(symbol.getCX()));
						vr.setConcentration_y(Integer.toString(symbol.getCY()));
					}
					// Line coordinates are reset to empty strings, not null, for every attribute.
					vr.setLineLocation_x1("");
					vr.setLineLocation_y1("");
					vr.setLineLocation_x2("");
					vr.setLineLocation_y2("");

					break;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * オプションに関するラインを削除します
	 * @param symbol
	 * @throws Exception
	 */
	public void deleteVLineStatus(optionIf symbol) throws Exception{
		// Doing nothing on a null list or symbol lets updateVirtualSymbol call this
		// unconditionally.
		if(m_vecVLineStatus == null || symbol == null)
			return;
		
		try {
			optionIf option = symbol;
			// オプションの場合のみ
			if ("Option".equals(symbol.isType())) {
				// Iterator.remove is used so rows can be dropped during the walk without a
				// ConcurrentModificationException.
				Iterator ite = m_vecVLineStatus.iterator();
				while(ite.hasNext()){
					VLineStatus vls = (VLineStatus)ite.next();
					// A row is removed only if it matches the current species id and
					// biological-process id held statically in MainPanel, and also this option's
					// id. Rows of other species or processes stay.
					if(vls != null && MainPanel.SPECIES_ID.equals(vls.getSpecies_ID()) && 
							MainPanel.BIO_LOGICAL_PROCESS_ID.equals(vls.getBiologicalProcess_ID()) &&
							symbol.getID().equals(vls.getReaction_id())){
						ite.remove();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}	
	
	/**
	 * オプションに線がつながったので、バーチャルシンボルを更新します。
	 * 複合体が繋がっているかどうかも同時に判定させる
	 * @param symbol 接続されるオプション
	 */
	public void updateVirtualSymbolforConnect(optionIf symbol) {

		// connect turns true only when an "Option"-typed symbol has had an edge registered to a
		// player. pre and aft count connected reactant and product edges.
		boolean connect = false;
		int pre = 0, aft = 0;

		// 生成物、反応物の数を調べる
		Vector vre = symbol.getVector();
		// Every edge point of every reaction is checked, so the counts cover the whole option and
		// not just the edge being connected.
		for (int k = 0; k < vre.size(); k++) {
			ReactionIf vRe = (ReactionIf) vre.elementAt(k);
			for (int j = 0; j < vRe.getEdgePoints().size(); j++) {
				EdgePoint connectEdge = vRe.getEdgePoint(j);
				boolean isConnectedNow = connectEdge.isConnectedNow();
				// 複合体接続処理
				if (isConnectedNow) {
				
					// A refused connection ends the whole method before counting, naming or
					// refreshing.
					if (!m_virtualSymbolUpdator.getNCVReactionUpdator().isPlayerConnectOK(connectEdge)) {
						return;
					}
					// On a possible naming loop the edge is detached by clearing its target id and
					// player name and setting its end to (-1, -1). A modal error dialog is then
					// shown and the method stops.
					if (m_virtualSymbolUpdator.getNCVReactionUpdator().isAutoNamingPlayerRoop(connectEdge)) {
						connectEdge.setConnectID("");
						connectEdge.setConnectPlayerName("");
						connectEdge.setX2(-1);
						connectEdge.setY2(-1);
						final Object[] optionsBackupRead = { "OK" };
						@SuppressWarnings("unused")
						int result = JOptionPane.showOptionDialog(MainPanel.NC,
								"This line cannot be connected with the symbol, \nsince infinite loop may be generated.",
								"CADLIVE", JOptionPane.DEFAULT_OPTION,
								JOptionPane.ERROR_MESSAGE, null,
								optionsBackupRead, optionsBackupRead[0]);
						return;
					}
					// For concentration and binding symbols, the same target on another edge of
					// this option is refused in the same way as a loop.
					if ((symbol instanceof ConcentrationSymbol ||
							symbol instanceof BindingSymbol || symbol instanceof BindingChemSymbol) && isConnectedPlayer(symbol, connectEdge)) {
						connectEdge.setConnectID("");
						connectEdge.setConnectPlayerName("");
						connectEdge.setX2(-1);
						connectEdge.setY2(-1);
						final Object[] optionsBackupRead = { "OK" };
						@SuppressWarnings("unused")
						int result = JOptionPane.showOptionDialog(MainPanel.NC,
								"This Specie is already connected with this Reaction.",
								"CADLIVE", JOptionPane.DEFAULT_OPTION,
								JOptionPane.ERROR_MESSAGE, null,
								optionsBackupRead, optionsBackupRead[0]);
						return;
					}

					if ("Option".equals(symbol.isType())) {
						m_virtualSymbolUpdator.getNCVPlayerUpdator().updateVirtualSymbolToPlayerConnect(symbol, connectEdge);
						connect = true;
					}

				}

				// 反応物と生成物の数を数える。 自動採番のために使用
				
				
				if (connectEdge.getDirect() == 1
						&& connectEdge.getConnectIDNotWhitebox() != null
						&& !"".equals(connectEdge.getConnectIDNotWhitebox())) {
					aft++;
				} else if (connectEdge.getDirect() == 0
						&& connectEdge.getConnectIDNotWhitebox() != null
						&& !"".equals(connectEdge.getConnectIDNotWhitebox())) {
					pre++;
				}
			}
		}
		
		// 自動採番処理
		if ("12".equals(symbol.getType()) && pre > 0 && aft > 0) {

			if (connect) {
				try {
					// レギュ曜使用者一覧、使用可能データを取得
					AvailableData availableData = new AvailableData(m_mainPanel);
					availableData.setRegulatorComplex(symbol.getID());

					availableData.setPlayerNames();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 化学反応式の作成
				m_virtualSymbolUpdator.createChemicalEquation();
			}

		} else if (("301".equals(symbol.getType())
				|| "302".equals(symbol.getType()))
				&& pre >= 2) {
			// Binding types with at least two reactant edges are named only when at least two of
			// those edges reach named players.
			int connectCount = countConnectPlayer(symbol);

			if (connectCount < 2) {
				SymbolIf player;
				if (symbol instanceof BindingSymbol) {
					player = ((BindingSymbol)symbol).getComplexOrModified();
				} else if (symbol instanceof BindingChemSymbol) {
					player = ((BindingChemSymbol)symbol).getComplexOrModified();
				} else {
					return;
				}
				// Only the first virtual player with the complex's id is removed. The break keeps
				// the index shift from remove from skipping any entry.
				for (int k = 0; k < MainPanel.commPlayer.size(); k++) {
					VPlayer vPlayer = (VPlayer) MainPanel.commPlayer.get(k);
					if (vPlayer.getPlayer_id().equals(player.getID())) {
						MainPanel.commPlayer.remove(k);
						break;
					}
				}

				try {
					// レギュ曜使用者一覧、使用可能データを取得
					AvailableData availableData = new AvailableData(m_mainPanel);
					availableData.setRegulatorComplex(player.getID());

					availableData.setPlayerNames();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 化学反応式の作成
				m_virtualSymbolUpdator.createChemicalEquation();
				return;

			} else {
				SymbolIf symbolIf;
				if (symbol instanceof BindingSymbol) {
					symbolIf = ((BindingSymbol)symbol).getComplexOrModified();
				} else if (symbol instanceof BindingChemSymbol) {
					symbolIf = ((BindingChemSymbol)symbol).getComplexOrModified();
				} else {
					return;
				}
				// An existing virtual player for the complex is reused; otherwise the binding
				// symbol creates one and it is appended to commPlayer.
				VPlayer vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer, symbolIf.getID());
				if (vPlayer == null) {
					if (symbol instanceof BindingSymbol) {
						vPlayer = ((BindingSymbol)symbol).createVPlayer();
					} else if (symbol instanceof BindingChemSymbol) {
						vPlayer = ((BindingChemSymbol)symbol).createVPlayer();
					}
					MainPanel.commPlayer.add(vPlayer);
				}

				// ここで先接続情報を保存
				Vector m_vReaction = symbol.getVector();
				// For each reaction whose edge 1 targets an id beginning with "pl", that player
				// gets a PreReaction entry for this option unless the option id is already listed.
				for (int k = 0; k < m_vReaction.size(); k++) {
					ReactionIf reactionIf = (ReactionIf) m_vReaction.get(k);
					EdgePoint ep = reactionIf.getEdgePoint(1);
					if (ep.getConnectIDNotWhitebox() != null
							&& ep.getConnectIDNotWhitebox().length() > 0
							&& "pl".equals(ep.getConnectIDNotWhitebox()
									.substring(0, 2))) {
						VPlayer kuromaru = NCVirtualSymbolScanner.searchPlayer(
								MainPanel.commPlayer, ep.getConnectIDNotWhitebox());
						if (kuromaru != null) {
							setPreConnectInfo(kuromaru, symbol
									.getID());
						}

					}

				}

				// ここでプレイヤー作成
				StringBuffer playerName = new StringBuffer("");
				String delimiter;
				SymbolIf player;
				if (symbol instanceof BindingSymbol) {
					delimiter = ":";
					player = ((BindingSymbol)symbol).getComplexOrModified();
				} else if (symbol instanceof BindingChemSymbol) {
					delimiter = "-";
					player = ((BindingChemSymbol)symbol).getComplexOrModified();
				} else {
					delimiter = "";
					player = null;
				}
				Vector vReaction = symbol.getVector();
				for (int k = 0; player != null && k < vReaction.size(); k++) {
					OptionReactionIf reaction = (OptionReactionIf) vReaction
							.get(k);
					EdgePoint ep = reaction.getEdgePoint(1);
					SymbolIf connectPlayer = m_virtualSymbolUpdator.getNCVReactionUpdator()
							.getSymbolPlayer(
									ep.getConnectIDNotWhitebox());
					if (connectPlayer == null) {
						continue;
					} else {
						if (playerName.length() > 0) {
							playerName.append(delimiter);
						}
						playerName.append(connectPlayer.getPlayerName());
					}
				}
				if (player != null) {
					player.setPlayerName(playerName.toString());
				}
				// The same name goes to the complex symbol, its virtual player and, next, every
				// edge point connected to the complex.
				vPlayer.setPlayerName(playerName.toString());

				// 接続しているEdgePointを更新
				m_virtualSymbolUpdator.getNCVPlayerUpdator().setPlayerNameToEdgePoint(
						player.getID(), playerName.toString());

				// 複合体の接続している反応も更新
				Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl()
						.getVector();
				// Runs only when connect is true, and records on the complex's virtual player
				// every other shape attached to the complex. Plain reactions ("re") and other
				// options add PreReaction or AfterReaction by edge direction, and regulators
				// ("rg") with direct 0 add Modifier. Each entry appends to the reaction id, tag,
				// regulator id and option text lists together, so the lists stay aligned by index.
				for (int h = 0; h < vShape.size() && connect; h++) {
					SymbolIf line = (SymbolIf) vShape.get(h);
					if (line.getID().equals(symbol.getID())) {
						continue;
					}
					EdgePoint ep = null;
					if ("re".equals(line.getID().substring(0, 2))
							&& !(line instanceof optionIf)) {
						// Only edge points 0 and 1 of a reaction are examined, and the break stops
						// at the first matching end.
						for (int hh = 0; hh < 2; hh++) {
							ep = ((ReactionIf) line).getEdgePoint(hh);
							if (ep
									.getConnectIDNotWhitebox().equals(player.getID())
									&& canAddConnectInfo(vPlayer, line.getID())) {
								vPlayer.addReaction_id(line.getID());
								if (ep.getDirect() == 0)
									vPlayer.addTopTag("PreReaction");
								else
									vPlayer.addTopTag("AfterReaction");
								vPlayer.addRegulator_id("");
								vPlayer.addOptionTextAll("");
								break;
							}
						}

					} else if ("rg".equals(line.getID().substring(0, 2))) {
						for (int hh = 0; hh < 2; hh++) {
							ep = ((RegulatorIf) line).getEdgePoint(hh);
							if (ep
									.getConnectIDNotWhitebox().equals(player.getID())) {
								if (ep.getDirect() == 0
										&& !vPlayer.getRegulator_id().contains(line.getID())) {
									vPlayer.addTopTag("Modifier");
									vPlayer.addReaction_id(ep.getAnother()
											.getConnectIDNotWhitebox());
									vPlayer.addRegulator_id(line.getID());
									vPlayer.addOptionTextAll("");
									break;
								}
							}
						}
					} else if (line instanceof optionIf
							&& !line.getID().equals(symbol.getID())) {
						Vector vRe = ((optionIf)line).getVector();
						// Within another option, the break leaves only the edge loop of the
						// current reaction. Later reactions are still checked, but
						// canAddConnectInfo stops the same option id from being added twice.
						for (int jj = 0; jj < vRe.size(); jj++) {
							ReactionIf reaction = (ReactionIf) vRe.get(jj);
							for (int hh = 0; hh < 2; hh++) {
								ep = reaction.getEdgePoint(hh);
								if (ep.getConnectIDNotWhitebox().equals(
										player.getID())) {
									if (canAddConnectInfo(vPlayer, line.getID())) {
										vPlayer.addReaction_id(line.getID());
										if (ep.getDirect() == 0)
											vPlayer.addTopTag("PreReaction");
										else
											vPlayer.addTopTag("AfterReaction");
										vPlayer.addRegulator_id("");
										vPlayer.addOptionTextAll("");
										break;
									}
								}
							}
						}
					}
				}
				// 複合体の接続情報の保存
				m_virtualSymbolUpdator.getNCVReactionUpdator().setComplexOrModifiedInfo(
						symbol);

				// Same refresh as in the type "12" branch, using the option's own id rather than
				// the complex's.
				try {
					// レギュ曜使用者一覧、使用可能データを取得
					AvailableData availableData = new AvailableData(m_mainPanel);
					availableData.setRegulatorComplex(symbol.getID());

					availableData.setPlayerNames();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 化学反応式の作成
				m_virtualSymbolUpdator.createChemicalEquation();

				// 先接続プレイヤーが新たに入った為（化学反応式が変化した場合も含む）、ホワイトボックスツリーを更新
				if (connect) {
					// The white box tree is rebuilt only when a player was newly connected in this
					// call.
					MainPanel.WB.setVWhiteBoxTree();
				}

			}

		} else if ("301".equals(symbol.getType())
				|| "302".equals(symbol.getType())) {
			// 反応物が足りないので、複合体の名前をクリア
			SymbolIf player;
			if (symbol instanceof BindingSymbol) {
				player = ((BindingSymbol)symbol).getComplexOrModified();
			} else if (symbol instanceof BindingChemSymbol) {
				player = ((BindingChemSymbol)symbol).getComplexOrModified();
			} else {
				return;
			}
			// Too few reactants: an empty name is pushed to every edge point attached to the
			// complex. Player names are not reloaded and the equation is not rebuilt here.
			m_virtualSymbolUpdator.getNCVPlayerUpdator().setPlayerNameToEdgePoint(player.getID(), "");

			try {
				// レギュ曜使用者一覧、使用可能データを取得
				AvailableData availableData = new AvailableData(m_mainPanel);
				availableData.setRegulatorComplex(symbol.getID());
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {

			// Every other case, including type "12" with a side still empty, only refreshes the
			// regulator complex data.
			try {
				// レギュ曜使用者一覧、使用可能データを取得
				AvailableData availableData = new AvailableData(m_mainPanel);
				availableData.setRegulatorComplex(symbol.getID());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 接続しようとしているプレイヤーが、同じオプションの別の端点に既に接続されているかを判定します
	 * 
	 * @param symbol
	 * @param connectEdgePoint
	 * @return
	 */
	private boolean isConnectedPlayer(optionIf symbol, EdgePoint connectEdgePoint) {
		// Checks only edge points 0 and 1 of each reaction. The identity test skips the edge being
		// connected, and any other edge with the same target id counts as a duplicate.
		Vector vReaction = symbol.getVector();
		for (int h = 0; h < vReaction.size(); h++) {
			ReactionIf reactionIf = (ReactionIf) vReaction.get(h);
			for (int j = 0; j < 2; j++) {
				EdgePoint ep = reactionIf.getEdgePoint(j);
				if (connectEdgePoint != ep && connectEdgePoint.getConnectIDNotWhitebox().equals(ep.getConnectIDNotWhitebox())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 複合体等に繋がっているプレイヤーがどれだけ接続されているかを数えます
	 * 
	 * @param reaction
	 * @return
	 */
	private int countConnectPlayer(optionIf reaction) {
		// Counts reactions whose edge 1 reaches a shape that has a non-empty player name and also
		// has a named virtual player in commPlayer. The break makes each reaction count at most
		// once. For example, three reactions, two of them linked to named players and one
		// unconnected, give 2.
		int connectCount = 0;

		Vector vShape = MainPanel.NC.getImagePanel().getShapeCtrl().getVector();
		Vector vReaction = reaction.getVector();
		for (int h = 0; h < vReaction.size(); h++) {
			ReactionIf reactionIf = (ReactionIf) vReaction.get(h);
			EdgePoint ep = reactionIf.getEdgePoint(1);

			if (ep.getConnectIDNotWhitebox() != null
					&& ep.getConnectIDNotWhitebox().length() >= 1) {
				for (int k = 0; k < vShape.size(); k++) {
					SymbolIf symbol = (SymbolIf) vShape.get(k);
					if (ep.getConnectIDNotWhitebox().equals(symbol.getID())) {
						String playerName = symbol.getPlayerName();
						VPlayer vPlayer = NCVirtualSymbolScanner.searchPlayer(MainPanel.commPlayer,
								symbol.getID());
						if (playerName != null && playerName.length() > 0
								&& vPlayer != null
								&& vPlayer.getPlayerName() != null
								&& vPlayer.getPlayerName().length() > 0) {
							connectCount++;
							break;
						}
					}
				}
			}
		}
		return connectCount;
	}

	/**
	 * 複合体プレイヤーに既存情報から先接続情報を入れます
	 * 
	 * @param kuromaru
	 * @param string
	 */
	private void setPreConnectInfo(VPlayer kuromaru, String string) {
		// The four lists are appended together so their entries stay aligned by index; duplicates
		// by reaction id are skipped.
		if (canAddConnectInfo(kuromaru, string)) {
			kuromaru.addReaction_id(string);
			kuromaru.addRegulator_id("");
			kuromaru.addTopTag("PreReaction");
			kuromaru.addOptionTextAll("");
		}
	}

	/**
	 * プレイヤーに同じ反応IDがまだ登録されていなければtrueを返します
	 * 
	 * @param kuromaru
	 * @param string
	 */
	private boolean canAddConnectInfo(VPlayer kuromaru, String string) {

		Vector vReaction_id = kuromaru.getReaction_id();
		Vector vTopTag = kuromaru.getTopTag();
		Vector vRegulator_id = kuromaru.getRegulator_id();
		Vector vOptionTextPre = kuromaru.getOptionTextString_PreNumber();
		Vector vOptionTextAft = kuromaru.getOptionTextString_AfterNumber();

		// Only the reaction id list decides the result. For example, the list [re1, op3] with op3
		// gives false.
		for (int k = 0; k < vReaction_id.size(); k++) {
			String reactionID = (String) vReaction_id.get(k);
			if (string.equals(reactionID)) {
				return false;
			}
		}
		return true;
	}
	
	
	
	/**
	 * バーチャルシンボルリストにて、修正のあった反応の情報を更新します
	 * 
	 * @param symbol
	 *            修正のあった反応
	 * @throws Exception 
	 */
	public void updateVirtualSymbol(optionIf symbol) throws Exception {
	  // Order matters: the VReaction is updated first, then the option's old line rows are
	  // removed, and only then are new ones built.
	  updateVReaction(symbol);
		
	  deleteVLineStatus(symbol);
			
		// nullチェック
		Vector vre = symbol.getVector();
		// One line row is requested per reaction index. Null results are skipped, and the others
		// go into the vector held by the option creator.
		for (int i = 0; vre != null && i < vre.size(); i++) {
			VLineStatus vLineStatus = m_virtualSymbolUpdator.getNCVOptionCreator().createVLineStatus(symbol, i);
			// 生成されたかnullチェック
			if (vLineStatus != null) {
				m_virtualSymbolUpdator.getNCVOptionCreator().getVectorVLineStatus().add(vLineStatus);
			}
		}
		
		
	}

	


	public void updateBindingVirtualSymbolforTextOption(ReactionIf reaction) {
	}

	private void printErrorMessage(Object msg) {
	}

	private void printMessage(Object msg) {
	}

}
