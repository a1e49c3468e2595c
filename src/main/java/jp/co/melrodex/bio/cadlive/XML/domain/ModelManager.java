/*
 * Keeps one shared ModelManager holding a loaded Model for each XML file listed by
 * CadliveHolderIndex, along with the file count and the number read. instanceWithProgress builds
 * it on first use or when isNew is true, loading files in index order and reporting progress after
 * each. instance() and instance(boolean) reach it without a progress callback.
 */
package jp.co.melrodex.bio.cadlive.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.XML.index.CadliveHolderIndex;
import jp.co.melrodex.bio.cadlive.util.Progress;
import jp.co.melrodex.bio.util.misc.FileLockException;

//  =============================================================
/**
 * Holds the models loaded from all XML files of the index.
 * 
 */
public class ModelManager {
	/**
	 * Assigned only after every file has loaded, so a failing load leaves the previous instance,
	 * or null, in place.
	 */
	private static ModelManager modelManager = null;

	/**
	 * Both counts are filled on the manager being built, which becomes visible to callers only
	 * when loading finishes.
	 */
	private int allXMLFileAllCount = 0;
	private int readXMLFileCount = 0;
	private Vector	modelList  = null;

	//  =============================================================
	/**
	 * コンストラクタ  インターフェースよりはNEWで作成すること <BR>
	 */
	protected ModelManager(){};

	/**
	 * 全リソースファイル
	 */
	public int getAllXMLFileAllCount(){ return allXMLFileAllCount;}

	/**
	 * 読込済みリソースファイル数
	 */
	public int getReadXMLFileCount(){ return readXMLFileCount;}

	/**
	 * 全モデルクラス
	 */
	public Vector getModelList(){ return modelList;}

	/**
	 * モデルクラスの生成および読込 <BR>
	 * 読込中の状態を確認する場合は、Progressを引数で渡すこと <BR>
	 */
	public static ModelManager instance() 
		throws FileLockException, InterruptedException, IOException, TransformerException
	{
		return instance( false);
	}

	public static ModelManager instance( boolean isNew)
		throws FileLockException, InterruptedException, IOException, TransformerException
	{
		return instanceWithProgress( isNew, null);  // プログレス未設定(null)
	}

	/**
	 * Synchronized on the class so two callers cannot build the manager at once; the local
	 * modelManager below shadows the static field.
	 */
	public static synchronized ModelManager instanceWithProgress( boolean isNew, Progress progress)
		throws FileLockException, InterruptedException, IOException, TransformerException
	{
		if(   modelManager == null  ||   isNew   )
        {
			CadliveHolderIndex index    = new CadliveHolderIndex();
			Vector             xmlList  = index.getXMLFiles();

			// 全てのModelオブジェクトを取得する
			ModelManager modelManager = new ModelManager();
			
			modelManager.modelList = new Vector( xmlList.size());
	
			// 読み込んだXMLファイルの数を設定する
			modelManager.allXMLFileAllCount = xmlList.size();
			// The first report is (total, 0), made before any file is read.
			if( progress != null)
				progress.report( modelManager.allXMLFileAllCount, 0);  // progress初期 allCount & count
			
			for( int i = 0; xmlList.size() > i; i++ )
            {
				Model model = new Model( (String)xmlList.get( i));
				model.load();
				modelManager.modelList.addElement( model);
				
				// Example: with 3 files the reports run (3,0), (3,1), (3,2), (3,3).
				modelManager.readXMLFileCount = i+1;
				if( progress != null )  // progress 途中 allCount & count
					progress.report( modelManager.allXMLFileAllCount, modelManager.readXMLFileCount);
			}
			ModelManager.modelManager = modelManager;
        }
		
		// Returns the static field, which is the newly built manager when one was built.
		return modelManager;
	}

	/**
	 * インターフェースより新しくインスタンスを生成
	 */
	public static ModelManager newInstance()
	{
		// Returns a manager that is not stored as the shared instance; its model list is null and
		// both counts are zero.
		return new ModelManager();
	}

	//  =============================================================
	//  MAIN :: TEST
	//  =============================================================
	public static void main(String[] args)
		throws FileLockException, InterruptedException, IOException, TransformerException
	{
		instance();
	}
}
