package jp.co.melrodex.bio.cadlive.util;

/***************************************
 * [システム名]<BR> 汎用<BR>
 *
 * <pre>
 * [クラス概要]<BR>
 * 処理の進捗状況をユーザインタフェースに通知するインタフェース
 * </pre>
 *
 */
public interface Progress {

	/**
	 * 
	 * 処理の進捗を通知する
	 * 
	 * @param completedSize  完了した処理件数
	 * @param totalSize      処理の総件数
	 */
	void report(int completedSize, int totalSize);
}
