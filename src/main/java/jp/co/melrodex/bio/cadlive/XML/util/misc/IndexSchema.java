/*
 * Holds one model's index entry as public strings, filled from the loaded index or the open model
 * and copied into IndexOverView objects when saving.
 */
package jp.co.melrodex.bio.cadlive.XML.util.misc;

/**
 * インデックスファイルスキーマ。
 */
 public class IndexSchema {
	//------------------------------------------------------------
	//		プロパティ
	//------------------------------------------------------------
	public String modelName = null;						//モデル名

	public String modelInfo = null;						//モデル情報

	public String xmlFile = null;						//XMLファイル名

	public String author = null;						//作成ユーザ

	public String ip = null;							//IPアドレス

	public String date = null;							//作成日
}
