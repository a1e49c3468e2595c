/*
 * Holds small-molecule and text-option player entries as four parallel Vectors each: Pre name,
 * After name, Junction key and delete flag. Index i in each Vector describes one player, and the
 * flag is EXISTS "0" or DELETED "1". load first runs xmlCheck on the option file and then lets
 * OptionSymbolPlayerName fill the Vectors. store backs up the file, writes the small-molecule
 * lists through OptionSymbolPlayerName and calls load again, so after a store the Vectors hold
 * what the file holds. No method takes an entry out of a Vector; removal only sets the flag and
 * stores. The Vectors start as null, so the add methods need load or the setters to run first.
 */
package jp.co.melrodex.bio.cadlive.swing.symbol.option;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.util.CadliveIni;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.StringTool;

public class OptionSymbolPlayerNameMGR {
	
	/** 有効状態 */
	public static final String EXISTS = "0";
	/** 削除状態 */
	public static final String DELETED = "1";
	
	/** 小分子のPlayerNameを保持するVector */
	private Vector smallMoleculePrePlayerNames = null;

	/** 小分子のPlayerNameを保持するVector */
	private Vector smallMoleculeAfterPlayerNames = null;

	/** 小分子のPlayerNameを保持するVector */
	private Vector smallMoleculeJunctionKeyPlayerNames = null;

	/** 小分子のプレーヤー削除フラグを保持するVector */
	private Vector smallMoleculeDeleteFlags = null;
	
	/** テキストオプションのPlayerNameを保持するVector */
	private Vector textOptionPrePlayerNames = null;
	
	/** テキストオプションのPlayerNameを保持するVector */
	private Vector textOptionAfterPlayerNames = null;
	
	/** テキストオプションのPlayerNameを保持するVector */
	private Vector textOptionJunctionKeyPlayerNames = null;
	
	/** テキストオプションのプレーヤー削除フラグを保持するVector */
	private Vector textOptionDeleteFlags = null;
	


	/**
	 * 小分子の<PRE>プレーヤー名を取得します。
	 * @return 小分子の<PRE>プレーヤー名Vector
	 */
	public Vector getSmallMoleculePrePlayerNames(){
		// The field itself is returned, not a copy; changes made through it alter this manager's
		// state and are what store writes.
		return smallMoleculePrePlayerNames;
	}
	
	/**
	 * 小分子の<AFTER>プレーヤー名を取得します。
	 * @return 小分子の<AFTER>プレーヤー名Vector
	 */
	public Vector getSmallMoleculeAfterPlayerNames(){
		return smallMoleculeAfterPlayerNames;
	}
	
	/**
	 * 小分子の<JUNCTION>プレーヤー名を取得します。
	 * @return 小分子の<JUNCTION>プレーヤー名Vector
	 */
	public Vector getSmallMoleculeJunctionKeyPlayerNames(){
		return smallMoleculeJunctionKeyPlayerNames;
	}
	
	/**
	 * 小分子のプレーヤー削除フラグを取得します。
	 * @return 小分子のプレーヤー削除フラグVector
	 */
	public Vector getSmallMoleculeDeleteFlags(){
		return smallMoleculeDeleteFlags;
	}
	
	/**
	 * テキストオプションの<PRE>プレーヤー名を取得します。
	 * @return テキストオプションの<PRE>プレーヤー名Vector
	 */
	public Vector getTextOptionPrePlayerNames(){
		return textOptionPrePlayerNames;
	}
	
	/**
	 * テキストオプションの<AFTER>プレーヤー名を取得します。
	 * @return テキストオプションの<AFTER>プレーヤー名Vector
	 */
	public Vector getTextOptionAfterPlayerNames(){
		return textOptionAfterPlayerNames;
	}
	
	/**
	 * テキストオプションの<JUNCTION>プレーヤー名を取得します。
	 * @return テキストオプションの<JUNCTION>プレーヤー名Vector
	 */
	public Vector getTextOptionJunctionKeyPlayerNames(){
		return textOptionJunctionKeyPlayerNames;
	}
	
	/**
	 * テキストオプションのプレーヤー削除フラグを取得します。
	 * @return テキストオプションのプレーヤー削除フラグVector
	 */
	public Vector getTextOptionDeleteFlags(){
		return textOptionDeleteFlags;
	}
	
	/**
	 * 小分子の<PRE>プレーヤー名を取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目の小分子<PRE>プレーヤー名String
	 */
	public String getSmallMoleculePrePlayerNames(int index){
		// The element is cast to String; index must be in 0..size()-1 or elementAt throws
		// ArrayIndexOutOfBoundsException.
		return (String)smallMoleculePrePlayerNames.elementAt(index);
	}
	
	/**
	 * 小分子<AFTER>プレーヤー名を取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目の小分子<AFTER>プレーヤー名String
	 */
	public String getSmallMoleculeAfterPlayerNames(int index){
		return (String)smallMoleculeAfterPlayerNames.elementAt(index);
	}

	/**
	 * 小分子<JUNCTION>プレーヤー名を取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目の小分子<JUNCTION>プレーヤー名String
	 */
	public String getSmallMoleculeJunctionKeyPlayerNames(int index){
		return (String)smallMoleculeJunctionKeyPlayerNames.elementAt(index);
	}

	/**
	 * 小分子プレーヤー削除フラグを取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目の小分子プレーヤー削除フラグString
	 */
	public String getSmallMoleculeDeleteFlags(int index){
		return (String)smallMoleculeDeleteFlags.elementAt(index);
	}

	/**
	 * テキストオプションの<PRE>プレーヤー名を取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目のテキストオプション<PRE>プレーヤー名String
	 */
	public String getTextOptionPrePlayerNames(int index){
		return (String)textOptionPrePlayerNames.elementAt(index);
	}
	
	/**
	 * テキストオプションの<AFTER>プレーヤー名を取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目のテキストオプション<AFTER>プレーヤー名String
	 */
	public String getTextOptionAfterPlayerNames(int index){
		return (String)textOptionAfterPlayerNames.elementAt(index);
	}
	
	/**
	 * テキストオプションの<JUNCTION>プレーヤー名を取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目のテキストオプション<JUNCTION>プレーヤー名String
	 */
	public String getTextOptionJunctionKeyPlayerNames(int index){
		return (String)textOptionJunctionKeyPlayerNames.elementAt(index);
	}
	
	/**
	 * テキストオプション削除フラグを取得します。
	 * @param index 取得対象のインデックス
	 * @return index番目のテキストオプション削除フラグString
	 */
	public String getTextOptionDeleteFlags(int index){
		return (String)textOptionDeleteFlags.elementAt(index);
	}
	
	
	/**
	 * 小分子のプレーヤー名を設定します。<br>
	 * 
	 * @param pre 小分子保持用Vector　preNameList
	 * @param after 小分子保持用Vector afterNameList
	 * @param junctionKey 小分子保持用Vector junctionKeyNameList
	 * @param deleteFlag 小分子保持用Vector deleteFlagList
	 */
	public void setSmallMoleculePlayerNames(Vector pre, Vector after,
														Vector junctionKey, Vector deleteFlag){
		// The given Vectors are kept as they are, so caller and manager share them. The four must
		// be the same length for the index-based lookups to line up.
		smallMoleculePrePlayerNames = pre;
		smallMoleculeAfterPlayerNames = after;
		smallMoleculeJunctionKeyPlayerNames = junctionKey;
		smallMoleculeDeleteFlags = deleteFlag;
	}

	/**
	 * テキストオプションのプレーヤー名を設定します。<br>
	 * 
	 * @param pre テキストオプション保持用Vector
	 * @param after テキストオプション保持用Vector
	 * @param junctionKey テキストオプション保持用Vector
	 * @param deleteFlag テキストオプション保持用Vector
	 */
	public void setTextOptionPlayerNames(Vector pre, Vector after,
														Vector junctionKey, Vector deleteFlag){
		// Same sharing rule as for the small-molecule setter.
		textOptionPrePlayerNames = pre;
		textOptionAfterPlayerNames = after;
		textOptionJunctionKeyPlayerNames = junctionKey;
		textOptionDeleteFlags = deleteFlag;
	}
	
	/**
	 * 小分子のプレーヤー名を追加します。<br>
	 * 
	 * @param pre 追加するPreプレーヤー名
	 * @param after 追加するAfterプレーヤー名
	 * @param junctionKey 追加するJunctionプレーヤー名
	 * @param deleteFlag 追加する削除フラグ
	 */
	public void addSmallMoleculePlayerNames(String pre, String after,
														String junctionKey, String deleteFlag){
		// One value is appended to each list so the four keep equal length. All four Vectors must
		// be non-null, or this throws NullPointerException.
		smallMoleculePrePlayerNames.addElement(pre);
		smallMoleculeAfterPlayerNames.addElement(after);
		smallMoleculeJunctionKeyPlayerNames.addElement(junctionKey);
		smallMoleculeDeleteFlags.addElement(deleteFlag);
	}

	/**
	 * テキストオプションのプレーヤー名を追加します。<br>
	 * 
	 * @param pre 追加するPreプレーヤー名
	 * @param after 追加するAfterプレーヤー名
	 * @param junctionKey 追加するJunctionプレーヤー名
	 * @param deleteFlag 追加する削除フラグ
	 */
	public void addTextOptionPlayerNames(String pre, String after,
														String junctionKey, String deleteFlag){
		textOptionPrePlayerNames.addElement(pre);
		textOptionAfterPlayerNames.addElement(after);
		textOptionJunctionKeyPlayerNames.addElement(junctionKey);
		textOptionDeleteFlags.addElement(deleteFlag);
	}
	
	/**
	 * 小分子のpreプレーヤー名afterプレーヤー名をキーにして、
	 * プレーヤーが保存されているか調査します。<br>
	 * 
	 * @param playerName プレーヤー名
	 * @return 保存されていればtrue そうでなければfalse
	 */
	public boolean hasSmallMoleculePlayer(String playerName){
		//各スモールムレキュール保持用ベクターが初期化されているか
		if(getSmallMoleculePrePlayerNames() == null ||
											getSmallMoleculeAfterPlayerNames() == null ||
											getSmallMoleculeJunctionKeyPlayerNames() == null){
			// Before any load the Vectors are null, and that case reports no player rather than
			// throwing.
			return false;
		}
		
		// The name is matched against either side of each entry, and the delete flag is not
		// checked. With an entry (NTP, NDP), both "NTP" and "NDP" return true, even if the entry
		// is flagged DELETED.
		for(int i = 0; i < getSmallMoleculePrePlayerNames().size(); i++){
			if(getSmallMoleculePrePlayerNames(i).equals(playerName) ||
							getSmallMoleculeAfterPlayerNames(i).equals(playerName)){
				return true;
			}
		}
		return false;
	}
	

	/**
	 * テキストオプションにpreプレーヤー名afterプレーヤー名をキーにして、
	 * プレーヤーがに保存されているか調査します。<br>
	 * 
	 * @param playerName プレーヤー名
	 * @return 保存されていればtrue そうでなければfalse
	 */
	public boolean hasTextOptionPlayer(String playerName){
		//各テキストオプション保持用ベクターが初期化されているか
		if(getTextOptionPrePlayerNames() == null ||
									getTextOptionAfterPlayerNames() == null ||
									getTextOptionJunctionKeyPlayerNames() == null){
			return false;
		}
		
		// Same either-side match as hasSmallMoleculePlayer, over the text-option lists.
		for(int i = 0; i < getTextOptionPrePlayerNames().size(); i++){
			if(getTextOptionPrePlayerNames(i).equals(playerName) ||
							getTextOptionAfterPlayerNames(i).equals(playerName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 小分子の指定されたプレーヤー名配列のインデックスを取得します。<br>
	 * 
	 * @param pre プレーヤー名(pre)
	 * @param after プレーヤー名(after)
	 * @return プレーヤーVectorのインデックス　プレーヤー名がなければ-1を返す
	 */
	public int indexOfSmallMolecule(String pre, String after){
		//各スモールムレキュール保持用ベクターが初期化されているか
		if(getSmallMoleculePrePlayerNames() == null ||
											getSmallMoleculeAfterPlayerNames() == null ||
											getSmallMoleculeJunctionKeyPlayerNames() == null){
			return -1;
		}
		
		// Both names must match at the same index, and the first such index is returned. With
		// entries [(A,B),(C,D)], ("C","D") gives 1 and ("C","B") gives -1.
		for(int i = 0; i < getSmallMoleculePrePlayerNames().size(); i++){
			if(getSmallMoleculePrePlayerNames(i).equals(pre) &&
								getSmallMoleculeAfterPlayerNames(i).equals(after)){
				return i;
			}
		}
		return -1;
	}

	/**
	 * テキストオプションの指定されたプレーヤー名配列のインデックスを取得します。<br>
	 * 
	 * @param pre プレーヤー名(pre)
	 * @param after プレーヤー名(after)
	 * @return プレーヤーVectorのインデックス プレーヤー名がなければ-1を返す
	 */
	public int indexOfTextOption(String pre, String after){

		//各テキストオプション保持用ベクターが初期化されているか
		if(getTextOptionPrePlayerNames() == null ||
									getTextOptionAfterPlayerNames() == null ||
									getTextOptionJunctionKeyPlayerNames() == null){
			return -1;
		}
		
		// Same pair match as indexOfSmallMolecule, over the text-option lists.
		for(int i = 0; i < getTextOptionPrePlayerNames().size(); i++){
			if(getTextOptionPrePlayerNames(i).equals(pre) &&
								getTextOptionAfterPlayerNames(i).equals(after)){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 小分子のプレーヤーの追加・更新を行います。<br>
	 * 
	 * @param pre 追加・更新するPreプレーヤー名
	 * @param after 追加・更新するAfterプレーヤー名
	 * @param junctionKey 追加・更新するJunctionプレーヤー名
	 */
	public void addDifferenceSmallMolecule(String pre, String after, String junctionKey){

		//既存のプレーヤーか調べる
		int index = indexOfSmallMolecule(pre, after);
		// For an existing pair, only the junction key is replaced and the flag is reset to EXISTS,
		// which revives an entry flagged DELETED; the Pre and After names stay.
		if(index != -1){
			//既存のプレーヤーならば有効化と更新
			getSmallMoleculeJunctionKeyPlayerNames().setElementAt(junctionKey, index);
			getSmallMoleculeDeleteFlags().setElementAt(EXISTS, index);
		}else{
			// For a new pair, the entry is appended at the end of all four lists with flag EXISTS.
			addSmallMoleculePlayerNames(pre, after, junctionKey, EXISTS);
		}
	}

	/**
	 * テキストオプションのプレーヤーの追加・有効化を行います。<br>
	 * 
	 * @param pre 追加・有効化するPreプレーヤー名
	 * @param after 追加・有効化するAfterプレーヤー名
	 * @param junctionKey 追加するJunctionプレーヤー名
	 */
	public void addDifferenceTextOption(String pre, String after, String junctionKey){

		//既存のプレーヤーか調べる
		int index = indexOfTextOption(pre, after);
		// For an existing text-option pair only the flag is reset to EXISTS; the given junctionKey
		// is used only when a new entry is appended.
		if(index != -1){
			//既存のプレーヤーならば有効化
			getTextOptionDeleteFlags().setElementAt(EXISTS, index);
		}else{
			addTextOptionPlayerNames(pre, after, junctionKey, EXISTS);
		}
	}

	
	/**
	 * 設定ファイルから読み込みを行います。<br>
	 * 現段階では、オプション設定ファイルのみから読み込みを行い、テキストオプションファイルは作成・編集に未対応です。<br>
	 * このため、テキストオプションに関わるvectorは全て設定ファイルが無い状態で返されます。<br>
	 * 
	 * @exception InterruptedException
	 * @exception IOException
	 * @exception TransformerException
	 **/
	public void load()
		throws InterruptedException, IOException, TransformerException {

		//ファイル内容のチェック
		xmlCheck(CadliveIni.getFilePath("option", "path"));

		//設定ファイルからの読み込み
		OptionSymbolPlayerName persister = new OptionSymbolPlayerName();
		// xmlCheck has already run by this point; this call replaces every Vector in this manager
		// with lists freshly parsed from the file.
		persister.load(this);
	}


	/**
	 * 小分子の指定されたプレーヤーの削除を行います。<br>
	 * 対象となるプレーヤーの削除フラグの値を'1'にして、
	 * 設定ファイルの更新を行い、設定ファイルからの再読み込みを行います。<br>
	 * @param pre プレーヤー名（pre)
	 * @param after プレーヤー名(after)
	 * @exception InterruptedException
	 * @exception IOException
	 * @exception ParserConfigurationException
	 * @exception TransformerException
	 */
	public void removeSmallMolecule(String pre, String after) 
		throws InterruptedException, IOException, ParserConfigurationException, TransformerException {
			
		// Only an exact (pre, after) match is flagged. With no match, nothing changes and no file
		// is written.
		int index = indexOfSmallMolecule(pre, after);
		if(index != -1){
			//既存のプレーヤーなら削除を行う
			getSmallMoleculeDeleteFlags().setElementAt(DELETED, index);

			//設定ファイルに保存
			store();
		}
	}

	/**
	 * テキストオプションの指定されたプレーヤーの削除を行います。<br>
	 * 対象となるプレーヤーの削除フラグの値を'1'にして、
	 * 設定ファイルの更新を行い、設定ファイルからの再読み込みを行います。<br>
	 * @param pre プレーヤー名（pre)
	 * @param after プレーヤー名(after)
	 * @exception InterruptedException
	 * @exception IOException
	 * @exception ParserConfigurationException
	 * @exception TransformerException
	 */
	public void removeTextOption(String pre, String after) 
		throws InterruptedException, IOException, ParserConfigurationException, TransformerException {
		
			
		int index = indexOfTextOption(pre, after);
		if(index != -1){
			//既存のプレーヤーなら削除を行う
			getTextOptionDeleteFlags().setElementAt(DELETED, index);

			//設定ファイルに保存
			store();
		}
	}

	
	/**
	 * 設定ファイルに出力を行います。<br>
	 * 出力後、この状態を保持しておくために、ファイルから再読み込みを行います。<br>
	 * 現段階では、オプション設定ファイルのみに書き込みを行い、テキストオプションファイルは作成・編集に未対応です。<br>
	 * @exception InterruptedException
	 * @exception IOException
	 * @exception ParserConfigurationException
	 * @exception TransformerException
	 **/
	public void store()
		throws InterruptedException, IOException, ParserConfigurationException, TransformerException {
			
		//ファイルのバックアップ
		FileTool.fileBackUp(CadliveIni.getFilePath("option", "path"));
			
		// The file is backed up first, then written from the small-molecule lists, then reloaded.
		// Because the reload swaps in new Vectors, references taken from the getters before store
		// no longer reflect the manager.
		OptionSymbolPlayerName persister = new OptionSymbolPlayerName();
		persister.store(this);
		
		//保存した内容をファイルから再読み込みする
		load();
	}

	/**
	 * ファイルが正常であるかチェックを行います。<br>
	 * 
	 * @param xmlFile チェックするファイル名
	 * @exception IOException
	 **/
	private void xmlCheck(String xmlFile) throws IOException {

		//読み込み内容が空でないか調べる。
		String fileValue = StringTool.parseString(getFileVvalue(xmlFile));
		// The file is rewritten only when the text after StringTool.parseString is non-empty.
		// getFileVvalue gives an empty string for a missing file, so in that case nothing is
		// written here.
		if (fileValue.length() != 0) {
			rewriteFile(xmlFile);
		}
	}

	/**
	 * ファイルの内容を書き直します。<br>
	 * 内容が空の場合は、ルート要素のみを書き込みます。<br>
	 * 
	 * @param xmlFile 対象のファイル
	 * @exception IOException
	 **/
	private void rewriteFile(String xmlFile) throws IOException {

		try {

			//拡張子位置の特定
			int extensionIndex = xmlFile.lastIndexOf(".");

			// コピーファイル名は、xmlFile.BAK
			String backupFileName = xmlFile.substring(0, extensionIndex) + ".BAK";

			//読み込み内容が空でないか調べる。
			String fileValue = StringTool.parseString(getFileVvalue(xmlFile));
			// The file is written back with the text that StringTool.parseString produced from its
			// own content.
			if (fileValue.length() != 0) {
				FileTool.write(xmlFile, fileValue);
			} else {
				//内容が空なのでルート要素のみ書き込む
				String newValue = 
						"<OPTION_PLAYER_NAME>\n" +
						"</OPTION_PLAYER_NAME>\n";

				// The root-only document has zero Player elements, which load turns into four
				// empty lists.
				FileTool.write(xmlFile, newValue);
			}

		} catch (FileLockException fle) {
			// Lock and interruption failures from FileTool are rethrown as IOException so callers
			// handle one type; only the type name and message are carried over.
			throw new IOException("FileLockException : " + fle.getMessage());
		} catch (InterruptedException ie) {
			throw new IOException("InterruptedException : " + ie.getMessage());
		}

	}

	/**
	 * ファイルの読み込みを行います。<br>
	 * 
	 * @param file 読み込むファイル名
	 * @return ファイルの中身
	 * @exception IOException
	 **/
	private String getFileVvalue(String file) throws IOException {
		// readLine drops line terminators, so each line is re-ended with "\n", and a file with
		// CRLF endings comes back with LF only. A missing file yields an empty string instead of
		// an exception.
		StringBuffer values = new StringBuffer("");

		BufferedReader br = null;
		try{
			String line = null;
			br = new BufferedReader(new FileReader(file));
			if (br == null) {
				return values.toString();
			}

			while ((line = br.readLine()) != null) {
				values.append(line).append("\n");
			}
		} catch (FileNotFoundException e) {
			return values.toString();
		} finally {
			// The reader is closed on every path, including the early return after
			// FileNotFoundException, where br is still null and the close is skipped.
			if(br != null){
				br.close();
			}
		}
		
		return values.toString();
	}

	/**
	 * Exercises the manager: load, print each list, run two lookups, add and remove a test entry,
	 * then store.
	 */
	public static void main(String[] args){
		try{
			OptionSymbolPlayerNameMGR mgr = new OptionSymbolPlayerNameMGR();
	
			System.out.println("load test.........................................");
			mgr.load();

			System.out.println("getSmallMoleculePrePlayerNames() : ");
			System.out.println(mgr.getSmallMoleculePrePlayerNames());
			System.out.println();
	
			System.out.println("getSmallMoleculeAfterPlayerNames() : ");
			System.out.println(mgr.getSmallMoleculeAfterPlayerNames());
			System.out.println();

			System.out.println("getSmallMoleculeJunctionKeyPlayerNames : ");
			System.out.println(mgr.getSmallMoleculeJunctionKeyPlayerNames());
			System.out.println();
	
			System.out.println("getTextOptionPrePlayerNames : ");
			System.out.println(mgr.getTextOptionPrePlayerNames());
			System.out.println();

			System.out.println("getTextOptionAfterPlayerNames : ");
			System.out.println(mgr.getTextOptionAfterPlayerNames());
			System.out.println();

			System.out.println("getTextOptionJunctionKeyPlayerNames : ");
			System.out.println(mgr.getTextOptionJunctionKeyPlayerNames());
			
			System.out.println("indexOf test.........................................");
			System.out.println("indexOfSmallMolecule(\"NTP\", \"NDP\") : ");
			System.out.println(mgr.indexOfSmallMolecule("NTP", "NDP"));
			System.out.println("indexOfTextOption(\"P\", \"A\") : ");
			System.out.println(mgr.indexOfTextOption("P", "A"));
			
			System.out.println("add test.............................................");
			// If ("ADD_PRE_P", "ADD_AFTER_P") is new, it is appended with flag "0".
			// removeSmallMolecule then sets that flag to "1" and stores, so the file keeps the
			// entry, flagged deleted.
			mgr.addDifferenceSmallMolecule("ADD_PRE_P", "ADD_AFTER_P", "P");

			System.out.println("store test...........................................");
			mgr.removeSmallMolecule("ADD_PRE_P", "ADD_AFTER_P");

			System.out.println("store test...........................................");
			mgr.store();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
