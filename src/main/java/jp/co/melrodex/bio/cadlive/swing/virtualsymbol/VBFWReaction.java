/*
 * Extends the shared reaction type with a string reaction ID derived from the integer one, a
 * validity flag (true by default), and an upper-compression flag and a show flag (both false by
 * default). setReactionID keeps the two IDs in step, and getMaxBFWReactionID scans a Vector of
 * reactions for the highest integer ID.
 */
package jp.co.melrodex.bio.cadlive.swing.virtualsymbol;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.BFWReaction;

/**
 * 仮想細胞図データ読込で使用する<br>
 * BFWReactionの拡張版。<br>
 * 共有ライブラリBFWReactionを継承した<br>
 * 仮想細胞図固有のクラスを定義する。
 */
public class VBFWReaction extends BFWReaction {

    /**
     * 拡張反応ID
     */
    private String additionalReactionID = null;

    /**
     * 有効無効フラグ
     */
    private boolean isValid = true;

    /**
     * 上層圧縮情報
     */
    private boolean isUpperCompression = false;

    /**
     * 表示フラグ
     */
    private boolean showFlag = false;



    /**
     * 反応IDを取得する。
     * @return 反応ID
     */
    public int getReactionID(){
        return super.getReactionID();
    }

    /**
     * 拡張反応IDを取得する。
     * @return 拡張反応ID
     */
    public String getAdditionalReactionID(){
        return this.additionalReactionID;
    }

    /**
     * 有効無効フラグを取得する。
     * @return 有効無効フラグ
     */
    public boolean getIsValid(){
        return this.isValid;
    }

    /**
     * 上層圧縮情報を取得する。
     * @return 上層圧縮情報
     */
    public boolean getIsUpperCompression(){
        return this.isUpperCompression;
    }

    /**
     * 表示フラグを取得する。
     * @return 表示フラグ
     */
    public boolean getShowFlag(){
        return this.showFlag;
    }

    /**
     * 反応IDを設定する。
     * 同時に拡張反応IDを設定する。
     * @param reactionID 設定する反応ID
     */
    public void setReactionID(int reactionID){
        super.setReactionID(reactionID);
        // Prefix "br": reaction 7 becomes "br7", replacing any string ID set earlier through
        // setAdditionalReactionID.
        setAdditionalReactionID("br".concat(String.valueOf(String.valueOf(Integer.toString(reactionID)))));
    }

    /**
     * 拡張反応IDを設定する。
     * @param additionalReactionID 設定する拡張反応ID
     */
    public void setAdditionalReactionID(String additionalReactionID){
        // Stored without any check against the integer reaction ID.
        this.additionalReactionID = additionalReactionID;
    }

    /**
     * 有効無効フラグを設定する。
     * @param isValid 有効無効フラグ
     */
    public void setIsValid(boolean isValid){
        this.isValid = isValid;
    }

    /**
     * 上層圧縮情報を設定する。
     * @param isUpperCompression 上層圧縮情報
     */
    public void setIsUpperCompression(boolean isUpperCompression){
        this.isUpperCompression = isUpperCompression;
    }

    /**
     * 表示フラグを設定する。
     * @param showFlag 表示フラグ
     */
    public void setShowFlag(boolean showFlag){
        this.showFlag = showFlag;
    }

    /**
     * VBFWReactionのリストから最大の反応ID(連番)を取得する。
     * @param listOfVBFWReactions VBFWReactionのリスト
     * @return 連番最大値
     */
    public static int getMaxBFWReactionID(Vector listOfVBFWReactions){
        // Unlike the node version, no ID is trimmed. The running maximum starts at 0, so IDs 3, 12
        // and 5 give 12, while an empty list or all-negative IDs give 0.
        int maxReactionID = 0;
        int size = listOfVBFWReactions.size();
        for (int i=0; i<size; i++){
            // Each element must be a VBFWReaction, otherwise the cast throws ClassCastException.
            VBFWReaction vReaction = (VBFWReaction)listOfVBFWReactions.get(i);
            int reactionID = vReaction.getReactionID();
            if (maxReactionID < reactionID){
                maxReactionID = reactionID;
            }
        }
        return maxReactionID;
    }

    
}
