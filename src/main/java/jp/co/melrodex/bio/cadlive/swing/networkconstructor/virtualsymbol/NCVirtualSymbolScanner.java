/*
 * Static lookups over three lists of virtual network objects, passed in as untyped Vectors of
 * VReaction, VPlayer and VRegulator. Ids are classed by their first two characters: "re" ids are
 * reactions, "rg" ids are regulators, and players whose id starts with "ge" are treated as genes.
 * Regulators form chains through a parent regulator id that end at a reaction, and
 * searchReactionID, searchParentID and regulatorRecursiveCount walk those chains. The higher-level
 * searches combine chain walks with player membership and the reaction attribute "12" to find
 * transcription reactions and the regulators attached to them. Most lookups return "" or null when
 * nothing matches.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;

public class NCVirtualSymbolScanner {
	//
	//反応先（生物的意味では修飾される反応）の属性（種類）を調べる
	//
	public static String checkReactionAttribute(Vector m_vecVReaction,
			String reaction_id) {
		// Linear scan in which the first reaction with a matching id wins; an unknown id gives ""
		// rather than null, so callers' "12".equals checks simply fail.
		for (int k = 0; k < m_vecVReaction.size(); k++) {
			VReaction vre = (VReaction) m_vecVReaction.elementAt(k);
			if (reaction_id.equals(vre.getReaction_id())) {
				return vre.getReactionAttribute_no();
			}
		}
		return "";
	}

	//
	//親レギュレータを持っているレギュレータの場合
	//属性が12の反応につながるレギュレータを親レギュレータとして返す
	//
	public static String searchParentVRegulator(Vector m_vecVReaction,
			Vector m_vecVPlayer, Vector m_vecVRegulator, String regulator_id) {
		// The reaction at the end of the input regulator's chain. searchReactionID handles null
		// and short ids itself, so it can run before the checks below.
		String reaction_id = searchReactionID(m_vecVRegulator, regulator_id);

		if (regulator_id == null) { // 入力反応が null の場合を考慮
			return "";
		}

		if (regulator_id.length() < 2) { // 入力 id が 2 文字に満たない場合を考慮
			return "";
		}

		// A reaction id is handed back unchanged, as if it were its own parent.
		if ("re".equals(regulator_id.substring(0, 2))) {
			return regulator_id;
		}

		// First pass: vPlayer is a player whose paired lists hold the input regulator at the same
		// index as the chain's reaction, and vGene is a "ge" player that takes part in that
		// reaction.
		VPlayer vPlayer = null;
		VPlayer vGene = null;
		for (int j = 0; j < m_vecVPlayer.size(); j++) {
			// Once both are set, the outer loop is ended by pushing j to the list size; until
			// then, later matches overwrite earlier ones.
			if (vPlayer == null || vGene == null) { // さっさと終わる
				VPlayer vpl = (VPlayer) m_vecVPlayer.elementAt(j);
				Vector vpl_re = vpl.getReaction_id();
				Vector vpl_rg = vpl.getRegulator_id();
				// Index h pairs entries of vpl_re and vpl_rg, so the loop stops at the shorter
				// list and skips players where either list is null.
				for (int h = 0; vpl_re != null && vpl_rg != null && h < vpl_re.size()
						&& h < vpl_rg.size(); h++) {
					if (vPlayer == null || vGene == null) { // さっさと終わる
						String reactionID = (String) vpl_re.elementAt(h);
						String regulatorID = (String) vpl_rg.elementAt(h);
						if (regulatorID.equals(regulator_id)
								&& reactionID.equals(searchReactionID(
										m_vecVRegulator, regulator_id))) {
							vPlayer = vpl;
						}
						if (reactionID.equals(reaction_id)
								&& "ge".equals(vpl.getPlayer_id().substring(0, 2))) {
							vGene = vpl;
						}
					}
				}
			} else {
				j = m_vecVPlayer.size();
			}
		}

		// Second pass: among vPlayer's other regulators, return the first whose chain ends at an
		// attribute "12" reaction whose gene, per searchGeneID, is vGene. Example: vPlayer holds
		// [rg1 (the input), rg2], rg2 leads to re5 with attribute "12", and searchGeneID(re5)
		// equals vGene's id, so "rg2" is returned.
		if (vPlayer == null) {
			return "";
		} else {
			Vector vpl_re = vPlayer.getReaction_id();
			Vector vpl_rg = vPlayer.getRegulator_id();
			for (int k = 0; vpl_rg != null && k < vpl_rg.size(); k++) {
				String regulatorID = (String) vpl_rg.elementAt(k);
				if (regulatorID != null && regulatorID.length() >= 2) { // 存在チェックと長さチェック
					if (!regulatorID.equals(regulator_id)) {
						String reactionID = searchReactionID(m_vecVRegulator,
								regulatorID);
						String attribute = checkReactionAttribute(m_vecVReaction,
								reactionID);
						if ("12".equals(attribute)) {
							if (vGene != null && vGene.getPlayer_id().equals(
									searchGeneID(m_vecVPlayer, reactionID))) {
								return (String) vpl_rg.elementAt(k);
							}
						}
					}
				}
			}
		}
		// Reached only when vPlayer was found but no other regulator passed; the message goes to
		// standard output, and "" is returned.
		System.out.println("searchParentVRegulator:NCVRegulatorUpdator  appropriate regulator not found.");
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//CloneのTsコピーの場合に使われる付加レギュレータを検索する
	//
	public static String searchAdditionalRegulatorID(Vector m_vecVReaction,
			Vector m_vecVPlayer, Vector m_vecVRegulator, String regulator_id) {
		// Same two-pass search as searchParentVRegulator, except that the first pass has no early
		// exit. The last matching player and gene in list order win, and the pair loop is bounded
		// only by the size of vpl_rg.
		String reaction_id = searchReactionID(m_vecVRegulator, regulator_id);

		if (regulator_id == null) { // 入力反応が null の場合を考慮
			return "";
		}

		if (regulator_id.length() < 2) { // 入力 id が 2 文字に満たない場合を考慮
			return "";
		}

		if ("re".equals(regulator_id.substring(0, 2))) {
			return regulator_id;
		}

		VPlayer vPlayer = null;
		VPlayer vGene = null;
		for (int j = 0; j < m_vecVPlayer.size(); j++) {
			VPlayer vpl = (VPlayer) m_vecVPlayer.elementAt(j);
			Vector vpl_re = vpl.getReaction_id();
			Vector vpl_rg = vpl.getRegulator_id();
			for (int h = 0; vpl_rg != null && h < vpl_rg.size(); h++) {
				String reactionID = (String) vpl_re.elementAt(h);
				String regulatorID = (String) vpl_rg.elementAt(h);
				if (regulatorID.equals(regulator_id)
						&& reactionID.equals(reaction_id)) {
					vPlayer = vpl;
				}
				if (reactionID.equals(reaction_id)
						&& "ge".equals(vpl.getPlayer_id().substring(0, 2))) {
					vGene = vpl;
				}
			}
		}
		if (vPlayer == null) {
			return "";
		} else {
			Vector vpl_re = vPlayer.getReaction_id();
			Vector vpl_rg = vPlayer.getRegulator_id();
			for (int k = 0; vpl_rg != null && k < vpl_rg.size(); k++) {
				String regulatorID = (String) vpl_rg.elementAt(k);
				if (regulatorID != null && regulatorID.length() >= 2) { // 存在チェックと長さチェック
					if (!regulatorID.equals(regulator_id)) {
						String reactionID = searchReactionID(m_vecVRegulator,
								regulatorID);
						String attribute = checkReactionAttribute(m_vecVReaction,
								reactionID);
						if ("12".equals(attribute)) {
							if (vGene != null && vGene.getPlayer_id().equals(
									searchGeneID(m_vecVPlayer, reactionID))) {
								return regulatorID;
							}
						}
					}
				}
			}
		}
		System.out.println("searchAdditionalRegulatorID:NCVRegulatorUpdator  appropriate regulator not found.");
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//反応に入っている遺伝子を見つける
	//
	public static String searchGeneID(Vector m_vecVPlayer, String reaction_id) {
		// Keeps overwriting as it scans, so if several gene players share the reaction, the last
		// one in list order is returned; "" if there is none.
		String geneID = "";
		for (int j = 0; j < m_vecVPlayer.size(); j++) {
			VPlayer vpl = (VPlayer) m_vecVPlayer.elementAt(j);
			Vector vpl_re = vpl.getReaction_id();
			for (int h = 0; vpl_re != null && h < vpl_re.size(); h++) {
				String reactionID = (String) vpl_re.elementAt(h);
				if ("ge".equals(vpl.getPlayer_id().substring(0, 2))
						&& reactionID.equals(reaction_id)) {
					geneID = vpl.getPlayer_id();
				}
			}
		}
		return geneID;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//反応IDをレギュレータIDから取得する（parentの検索再帰型）
	//
	public static String searchReactionID(Vector m_vecVRegulator,
			String regulatorID) {
		if (regulatorID == null) { // 存在チェック
			return "";
		}

		if (regulatorID.length() < 2) { // 長さチェック
			return "";
		}

		if ("re".equals(regulatorID.substring(0, 2))) {
			return regulatorID;
		}
		// On a match, takes the parent regulator id if one is set, or else the regulator's own
		// reaction id, and recurses until an "re" id appears. Example: rg2 has parent rg1, and rg1
		// sits on re7, so the walk goes rg2, rg1, re7. An id missing from the list gives "".
		for (int n = 0; n < m_vecVRegulator.size(); n++) {
			VRegulator rg = (VRegulator) m_vecVRegulator.elementAt(n);
			if (regulatorID.equals(rg.getRegulator_id())) {
				String parentID = null;
				if (rg.getParent_Regulator_id() == null) {
					parentID = rg.getReaction_id(); // parentID は反応 ID 又はレギュレータ ID
				} else {
					parentID = rg.getParent_Regulator_id(); // parentID は反応 ID 又はレギュレータ ID
				}
				return searchReactionID(m_vecVRegulator, parentID);
			}
		}
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//レギュレータIDの階層の一階層上のIDを見つける
	//
	public static String searchParentID(Vector m_vecVRegulator,
			String regulatorID) {
		if (regulatorID == null) { // 存在チェック
			return "";
		}

		if (regulatorID.length() < 2) { // 長さチェック
			return "";
		}

		if ("re".equals(regulatorID.substring(0, 2))) {
			return regulatorID;
		}
		// Same match as searchReactionID but takes only one step: it returns the direct parent,
		// which may be a regulator id or a reaction id.
		for (int n = 0; n < m_vecVRegulator.size(); n++) {
			VRegulator rg = (VRegulator) m_vecVRegulator.elementAt(n);
			if (regulatorID.equals(rg.getRegulator_id())) {
				String parentID = null;
				if (rg.getParent_Regulator_id() == null) {
					parentID = rg.getReaction_id(); // parentID は反応 ID 又はレギュレータ ID
				} else {
					parentID = rg.getParent_Regulator_id(); // parentID は反応 ID 又はレギュレータ ID
				}
				return parentID;
			}
		}
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//現在のレギュレータから反応とつながるまで再帰する回数（つまりレギュレータの深さ、階層数）を得る
	//
	public static int regulatorRecursiveCount(Vector m_vecVRegulator,
			String regulatorID) {
		// Counts the regulator steps above the start before a reaction is reached. For rg2 with
		// parent rg1 on re7, the first step gives rg1 (count 1) and the second gives re7, so the
		// result is 1; a regulator sitting directly on a reaction gives 0. A parent id of two or
		// more characters with any other prefix gives -1.
		String parentID = regulatorID;
		int count = 0;
		while (true) {
			parentID = searchParentID(m_vecVRegulator, parentID);
			if ("re".equals(parentID.substring(0, 2))) {
				return count;
			} else if ("rg".equals(parentID.substring(0, 2))) {
				count++;
			} else {
				return -1;
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//転写反応IDをレギュレータIDから取得する
	//
	public static String searchTranscriptionID(Vector m_vecVReaction,
			Vector m_vecVPlayer, Vector m_vecVRegulator, String regulator_id) {
		String reaction_id = searchReactionID(m_vecVRegulator, regulator_id);

		if (regulator_id == null) { // 入力反応が null の場合を考慮
			return "";
		}

		if (regulator_id.length() < 2) { // 入力 id が 2 文字に満たない場合を考慮
			return "";
		}

		if ("re".equals(regulator_id.substring(0, 2))) {
			return regulator_id;
		}

		// Same first pass as searchParentVRegulator, but here both vPlayer and vGene must be
		// found, or the result is "".
		VPlayer vPlayer = null;
		VPlayer vGene = null;
		for (int j = 0; j < m_vecVPlayer.size(); j++) {
			if (vPlayer == null || vGene == null) { // さっさと終わる
				VPlayer vpl = (VPlayer) m_vecVPlayer.elementAt(j);
				Vector vpl_re = vpl.getReaction_id();
				Vector vpl_rg = vpl.getRegulator_id();
				for (int h = 0; vpl_rg != null && h < vpl_rg.size()
						&& h < vpl_re.size(); h++) {
					if (vPlayer == null || vGene == null) { // さっさと終わる
						String reactionID = (String) vpl_re.elementAt(h);
						String regulatorID = (String) vpl_rg.elementAt(h);
						if (regulatorID.equals(regulator_id)
								&& reactionID.equals(searchReactionID(
										m_vecVRegulator, regulator_id))) {
							vPlayer = vpl;
						}
						if (reactionID.equals(reaction_id)
								&& "ge".equals(vpl.getPlayer_id().substring(0, 2))) {
							vGene = vpl;
						}
					}
				}
			} else {
				j = m_vecVPlayer.size();
			}
		}
		if (vPlayer == null || vGene == null) { // 存在チェック（&&チェック）
			return "";
		}

		// Returns the gene's first reaction with attribute "12", which the code marks as
		// transcription, whichever reaction the regulator itself sits on.
		Vector vpl_re = vGene.getReaction_id();
		for (int k = 0; vpl_re != null && k < vpl_re.size(); k++) {
			String reactionID = (String) vpl_re.elementAt(k);
			String attribute = checkReactionAttribute(m_vecVReaction, reactionID);
			if ("12".equals(attribute)) { // 転写
				return reactionID;
			}
		}
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//クローン転写反応につながっているレギュレータIDを見つける
	//
	public static String searchCloneRegulator(Vector m_vecVReaction,
			Vector m_vecVPlayer, Vector m_vecVRegulator, String regulator_id, int depth) {
		String reaction_id = searchReactionID(m_vecVRegulator, regulator_id);

		if (regulator_id == null) {
			return "";
		}

		if (regulator_id.length() < 2) {
			return "";
		}

		if ("re".equals(regulator_id.substring(0, 2))) {
			return regulator_id;
		}

		// Two steps: find the transcription reaction of the regulator's gene, then pick the
		// regulator at the given depth on that reaction.
		String transcriptionID = searchTranscriptionID(m_vecVReaction, m_vecVPlayer,
				m_vecVRegulator, regulator_id);
		return searchRecursiveRegulator(m_vecVRegulator, transcriptionID, depth);
	}

	//
	// gets the REGULATOR in position "depth" of the RECURSIVE REGULATOR iff transcriptionID matches in position 1
	//
	public static String searchRecursiveRegulator(Vector m_vecVRegulator, String transcriptionID, int depth) {
		//     exit now IF there is a negative number for parameter depth
		if (depth < 0) {
			return "";
		}

		// Only top-level regulators (those with no parent) sitting directly on transcriptionID are
		// considered, and the first one in list order is used.
		for (int k = 0; k < m_vecVRegulator.size(); k++) { // レギュレータを取り出す
			VRegulator vRegulator = (VRegulator) m_vecVRegulator.elementAt(k);
			if (vRegulator.getParent_Regulator_id() == null && transcriptionID.equals(vRegulator.getReaction_id())) {
				if (depth == 0) {
					return vRegulator.getRegulator_id();
				} else {
					String parentID = vRegulator.getRegulator_id();
					// The loop runs depth-1 times, so depth 0 and depth 1 both return the top
					// regulator. Depth 3 steps down twice, from top to child to grandchild, and
					// gives "" if any step finds no child.
					for (int child = 1; child < depth; child++) {
						parentID = searchChildRegulator(m_vecVRegulator, parentID);
						if (parentID == null || "".equals(parentID)) {
							return "";
						}
					}
					return parentID;
				}
			} // 親レギュレータが存在しない場合（つまり一番上位のレギュレータ）のみ、その反応が転写反応かどうか調べる
		}
		return "";
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//一つだけの子レギュレータを見つける（深さ検索用）
	//
	public static String searchChildRegulator(Vector m_vecVRegulator,
			String parentID) {
		// Returns the first regulator whose parent is parentID, so when there are several
		// children, the depth search only ever follows this one.
		for (int k = 0; k < m_vecVRegulator.size(); k++) {
			VRegulator vRegulator = (VRegulator) m_vecVRegulator.elementAt(k);
			if (parentID.equals(vRegulator.getParent_Regulator_id())) {
				return vRegulator.getRegulator_id();
			}
		}
		return "";
	}

	/**
	 * A null list is treated as empty, and a miss gives null rather than "".
	 */
	public static VReaction searchReaction(Vector m_vecVReaction, String reaction_id) {
		for (int k = 0; m_vecVReaction != null && k < m_vecVReaction.size(); k++) {
			VReaction vReaction = (VReaction) m_vecVReaction.elementAt(k);
			if (reaction_id.equals(vReaction.getReaction_id())) {
				return vReaction;
			}
		}
		return null;
	}

	/**
	 * Same lookup as searchRegulator: the first regulator with the id, or null for a null id, a
	 * null list or no match.
	 */
	public static VRegulator searchVRegulator(Vector m_vecVRegulator, String regulator_id) {
		if (regulator_id == null) {
			return null;
		}

		for (int k = 0; m_vecVRegulator != null && k < m_vecVRegulator.size(); k++) {
			VRegulator vRegulator = (VRegulator) m_vecVRegulator.elementAt(k);
			if (regulator_id.equals(vRegulator.getRegulator_id())) {
				return vRegulator;
			}
		}
		return null;
	}

	/**
	 * First player with the id, or null for a null id, a null list or no match.
	 */
	public static VPlayer searchPlayer(Vector m_vecVPlayer, String player_id) {
		if (player_id == null) {
			return null;
		}

		for (int k = 0; m_vecVPlayer != null && k < m_vecVPlayer.size(); k++) {
			VPlayer vPlayer = (VPlayer) m_vecVPlayer.elementAt(k);
			if (player_id.equals(vPlayer.getPlayer_id())) {
				return vPlayer;
			}
		}
		return null;
	}

	public static VRegulator searchRegulator(Vector m_vecVRegulator, String regulator_id) {
		if (regulator_id == null) {
			return null;
		}

		for (int k = 0; m_vecVRegulator != null && k < m_vecVRegulator.size(); k++) {
			VRegulator vRegulator = (VRegulator) m_vecVRegulator.elementAt(k);
			if (regulator_id.equals(vRegulator.getRegulator_id())) {
				return vRegulator;
			}
		}
		return null;
	}

	//
	// player search
	//
	public static VPlayer searchPrePlayer(Vector m_vecVPlayer, String reaction_id) {
		// A player's reaction and top-tag lists are indexed together, so a player counts as an
		// input only where the same position is tagged "PreReaction"; the first such player is
		// returned, or null.
		for (int k = 0; k < m_vecVPlayer.size(); k++) {
			VPlayer player = (VPlayer) m_vecVPlayer.elementAt(k);
			Vector vreaction = player.getReaction_id();
			Vector vtoptag = player.getTopTag();
			for (int j = 0; j < vreaction.size(); j++) {
				if (reaction_id.equals((String) vreaction.elementAt(j))) {
					if ("PreReaction".equals((String) vtoptag.elementAt(j))) {
						return player;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Mirror of searchPrePlayer: it matches positions tagged "AfterReaction" instead.
	 */
	public static VPlayer searchAfterPlayer(Vector m_vecVPlayer, String reaction_id) {
		for (int k = 0; k < m_vecVPlayer.size(); k++) {
			VPlayer player = (VPlayer) m_vecVPlayer.elementAt(k);
			Vector vreaction = player.getReaction_id();
			Vector vtoptag = player.getTopTag();
			for (int j = 0; j < vreaction.size(); j++) {
				if (reaction_id.equals((String) vreaction.elementAt(j))) {
					if ("AfterReaction".equals((String) vtoptag.elementAt(j))) {
						return player;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first player in the reaction whose material number is "10", or null.
	 */
	public static VPlayer searchTextOptionPlayer(Vector m_vecVPlayer, String reaction_id) {
		for (int k = 0; k < m_vecVPlayer.size(); k++) {
			VPlayer vPlayer = (VPlayer) m_vecVPlayer.elementAt(k);
			Vector vPlayerReaction = vPlayer.getReaction_id();
			for (int j = 0; j < vPlayerReaction.size(); j++) {
				String reactionID = (String) vPlayerReaction.elementAt(j);
				if (reaction_id.equals(reactionID)) {
					if ("10".equals(vPlayer.getMaterial_no())) {
						return vPlayer;
					}
				}
			}
		}
		return null;
	}

	//
	//反応に関連するPlayerを全て返す
	//
	public static Vector searchConnectPlayer(Vector m_vecVPlayer, String reaction_id) {
		// The break adds each player at most once, even if it lists the reaction several times;
		// result order follows m_vecVPlayer.
		Vector v = new Vector();
		for (int k = 0; k < m_vecVPlayer.size(); k++) {
			VPlayer vPlayer = (VPlayer) m_vecVPlayer.elementAt(k);
			Vector vPlayerReaction = vPlayer.getReaction_id();
			for (int j = 0; j < vPlayerReaction.size(); j++) {
				String reactionID = (String) vPlayerReaction.elementAt(j);
				if (reaction_id.equals(reactionID)) {
					v.add(vPlayer);
					break;
				}
			}
		}
		return v;
	}

	//
	//反応に関連する基質（入力）のPlayerを全て返す
	//
	public static Vector searchConnectPrePlayers(Vector m_vecVPlayer, String reaction_id) {
		// Like searchConnectPlayer, but only positions tagged "PreReaction" count. The break keeps
		// each player unique, while a match without that tag lets the scan go on to later
		// positions.
		Vector v = new Vector();
		for (int k = 0; k < m_vecVPlayer.size(); k++) {
			VPlayer vPlayer = (VPlayer) m_vecVPlayer.elementAt(k);
			Vector vPlayerReaction = vPlayer.getReaction_id();
			Vector vtoptag = vPlayer.getTopTag();
			for (int j = 0; j < vPlayerReaction.size(); j++) {
				String reactionID = (String) vPlayerReaction.elementAt(j);
				if (reaction_id.equals(reactionID)) {
					if ("PreReaction".equals((String) vtoptag.elementAt(j))) {
						v.add(vPlayer);
						break;
					}
				}
			}
		}
		return v;
	}
}
