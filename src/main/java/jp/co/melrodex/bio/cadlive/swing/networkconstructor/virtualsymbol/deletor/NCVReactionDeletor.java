/*
 * Deletes a reaction record from the reader's reaction list and then updates what depended on it:
 * regulator complexes, reaction slots held inside players, the complex-or-modified product player
 * and decomposition entries. All player-side work is delegated to NCVPlayerDeletor, which must be
 * set through the constructor or setNCVPlayerDeletor before removeVReaction is called.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.deletor;

import java.util.Iterator;

import jp.co.melrodex.bio.cadlive.swing.AvailableData;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIfPlus;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

public class NCVReactionDeletor {

    private NCVirtualSymbolDeletor m_ncVirtualSymbolDeletor;
    private NCVPlayerDeletor m_ncVPlayerDeletor;

    /**
     * This allows wiring after construction, for example when the two deletors need references to
     * each other.
     */
    public void setNCVPlayerDeletor(NCVPlayerDeletor ncVPD) {
        m_ncVPlayerDeletor = ncVPD;
    }

    public NCVReactionDeletor() {
    }

    public NCVReactionDeletor(NCVirtualSymbolDeletor ncVSDeletor, NCVPlayerDeletor ncVPDeletor) {
        this();
        m_ncVirtualSymbolDeletor = ncVSDeletor;
        m_ncVPlayerDeletor = ncVPDeletor;
    }

    /**
     * VReactionの削除処理 Reactionの削除を行う
     * 
     * @param symbol 削除反応
     */
    public void removeVReaction(ReactionIf symbol) {
        // IDs shorter than three characters are rejected. Of the rest, only IDs starting with "re"
        // are processed, so "re12" is handled and "pl12" is ignored.
        if (symbol == null) {
            printErrorMessage("removeVReaction <VReactionが削除されません。Reaction is <" + symbol + ">");
            return;
        } else if (symbol.getID() == null || symbol.getID().length() < 3) {
            printErrorMessage("removeVReaction <VReactionが削除されません。Reaction ID <" + symbol.getID() + ">");
            return;
        }
        // ReactionIDが取れたら
        if (symbol.getID().substring(0, 2).equals("re")) {
            // VReaction削除
            if (removeVReaction(symbol.getID())) {
                // 削除リアクションがRegulatorに付随しているならばREモジュールのRegulatorComplexを更新する
                setRegulatorComplex(symbol.getID());
                // Player内の情報を削除 (Modifier等)
                m_ncVPlayerDeletor.removeAttachmentReactionInfo(symbol.getID());
            }
            // 反応(複合or修飾)削除
            removeComplexOrModified(symbol);
            // For type "315", the decomposition entry is keyed by the ID connected to the
            // reaction's pre edge point. Nothing is removed when that edge point is null.
            if (symbol.getType().equals("315")) {
                // 分解反応シンボルの場合は 分解シンボルリストを更新
                EdgePoint preEdgePoint = symbol.getPreEdgePoint();
                if (preEdgePoint != null) {
                    getAvailableData().removeDecomposition(preEdgePoint.getConnectIDNotWhitebox());
                }
            }
        }
    }

    /**
     * 指定した反応IDのVReactionをVReactionリストから削除する
     * 
     * @param symbolID 反応ID
     * @return 削除出来たならば true
     */
    public boolean removeVReaction(String symbolID) {
        // Only the first record with this ID is removed, and the result reports whether a removal
        // took place.
        Iterator list = m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().getVReaction().iterator();
        while (list.hasNext()) {
            VReaction vr = (VReaction) list.next();
            if (vr.getReaction_id().equals(symbolID)) {
                list.remove();
                return true;
            }
        }
        return false;
    }

    /**
     * 指定したReactionの複合or修飾リスト削除
     * 
     * @param reaction 指定した反応
     */
    private void removeComplexOrModified(ReactionIf reaction) {
        if (reaction == null) {
            printErrorMessage("complex or modified の削除は実行されませんでした。Reaction is " + reaction);
            return;
        }
        // Only these five type codes have a product. The reaction is cast to ReactionIfPlus, and
        // its product's ID is handed to removeVPlayer.
        if (reaction.getType().equals("301")
                || reaction.getType().equals("302")
                || reaction.getType().equals("303")
                || reaction.getType().equals("304")
                || reaction.getType().equals("311")) {
            // 複合or修飾元
            removeComplexOrModified(((ReactionIfPlus) reaction).getComplexOrModified().getID());
        }
    }

    /**
     * 指定したIDを持つOptionTextReactionの複合or修飾リスト削除
     * 
     * @param shapeID OptionTextID
     */
    private void removeComplexOrModified(String shapeID) {
        m_ncVPlayerDeletor.removeVPlayer(shapeID);
    }

    /**
     * Playerに付随している反応情報を削除する(Modifier等)
     * 
     * @param reaction 削除される反応
     */
    private void removeReactionInfoFromVPlayer(ReactionIf reaction) {
        m_ncVPlayerDeletor.removeAttachmentReactionInfo(reaction.getID());
    }

    /**
     * シンボルのRegulatorComplexを更新する Reactionが削除された際に削除されたReactionがRegulatorに付随している場合 用
     * 
     * @param reactionID - 削除された反応ID
     */
    public void setRegulatorComplex(String reactionID) {
        // A failure is printed rather than rethrown, so the deletion in removeVReaction continues.
        try {
            getAvailableData().setRegulatorComplex(reactionID);
        } catch (Exception e) {
            printErrorMessage("RegulatorComplex のセットに失敗しました。" + e.getMessage());
            e.printStackTrace();
        }
    }

    private AvailableData getAvailableData() {
        return m_ncVirtualSymbolDeletor.getNCVirtualSymbolReader().AVAILABLE_DATA;
    }

    /**
     * The body is empty, so the error texts built by callers are dropped.
     */
    private void printErrorMessage(Object msg) {
    }

    private void printMessage(Object msg) {
    }
}
