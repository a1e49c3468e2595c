/*
 * Gives processes a shared lock by creating a lock file, relying on createNewFile to create it
 * only when it is absent. lock() first deletes a lock file older than m_UnusualTime (10 minutes by
 * default). It then retries every m_IntervalTime (100 ms) until it creates the file or the limit
 * passes, when it throws FileLockException. Callers must pair lock() with releaseLock() in a
 * finally block. releaseLock deletes the file only if this instance created it.
 */
package jp.co.melrodex.bio.util.misc;

import java.io.File;
import java.io.IOException;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : FileLock
 * USABLE     : ファイルをロックする
 *
 */
/*------------------------------------------------------------------------*/
public class FileLock
{
    /* 不慮時間ごとに既にロックしているfileは削除する */
	protected final long DEFAULT_UNUSUAL_TIME = 10 * 60 * 1000 ;
	/* 途中保存をせずに処理を続ける場合は短くすること */	
	protected final long DEFAULT_NTERVAL_TIME = 100 ;
	/* ロック取得を待つ上限時間 */
	protected final long DEFAULT_LIMIT_TIME   = 60 * 1000 ;

    /*- member variables -*/
    protected File m_LockFile ;
    /**
     * Age in milliseconds, measured from the file's last-modified time, after which an existing
     * lock file is treated as abandoned.
     */
    protected long m_UnusualTime ;
    protected long m_IntervalTime ;
    /**
     * This becomes true only after lock() succeeds, and releaseLock leaves it set.
     */
    protected boolean m_Create ;

    /*
     *
     * PURPOSE    : constructor
     *
     * ARGUMENTS  : *lock file name
     *
     * NOTE       :
     *
     **/
	public FileLock( String strLockFileName ) {
		m_LockFile = new File( strLockFileName ) ;
		m_UnusualTime  = DEFAULT_UNUSUAL_TIME ;
		m_IntervalTime = DEFAULT_NTERVAL_TIME ;
		m_Create = false ;
	}

    /*
     *
     * PURPOSE    : 不慮時間ごとに既にロックしているfileは削除する
     *
     * ARGUMENTS  : *unusualTime (msec)
     *
     **/
    public void setUnusualTime( long unusualTime ) {
    	m_UnusualTime = unusualTime ;
    }
    
    /*
     *
     * PURPOSE    : 途中保存をせずに処理を続ける場合は短くすること
     *
     * ARGUMENTS  : *intervalTime (msec)
     *
     **/
    public void setIntervalTime( long intervalTime ) {
    	m_IntervalTime = intervalTime ;
    }

    /*
     *
     * PURPOSE    : ロックする
     *
     * NOTE       : 何らかの例外がスローされ得る・一分間ロックが出来ない場合
     *
     **/
    public void lock() throws FileLockException, InterruptedException, IOException {
    	lock( DEFAULT_LIMIT_TIME ) ;
    }



    /*
     *
     * PURPOSE    : ロックする
     *
     * ARGUMENTS  : *limitTime (msec)
     *
     * NOTE       : 何らかの例外がスローされ得る
     *
     **/
    public void lock( long limitTime ) throws FileLockException, InterruptedException, IOException {
    	// Stale removal happens first, so a lock file left behind by a holder that died does not
    	// block every later caller.
    	deleteUnusualFile() ;
    	createLockFile( limitTime ) ;
    	m_Create = true ;
    }

    /*
     *
     * PURPOSE    : 不慮時間をこえているlockファイルは削除する
     *
     * NOTE       : 作成時間からm_UnusualTime時間がたったlockは不慮時間を越えていると判断
     *
     **/
    protected void deleteUnusualFile() {
    	// For example, a file modified at time T with the default 600000 ms is deleted at T+600000
    	// or later.
    	if( m_LockFile.exists() && ( m_LockFile.lastModified() + m_UnusualTime ) <= System.currentTimeMillis() ) {
    		m_LockFile.delete() ;
    	}
    }
    
    /*
     *
     * PURPOSE    : ロックファイルを生成する
     *
     * ARGUMENTS  : *limitTime (msec)
     *
     * NOTE       : ロックファイルの生成・ロックできない場合はリトライ
     *
     **/
    protected void createLockFile( long limitTime ) throws FileLockException, InterruptedException, IOException {
    	long crrentTime = 0 ;
    	
    	for (;;) {
    		if(m_LockFile.createNewFile()) {
    			break ;
    		}
        	
    		Thread.currentThread().sleep( m_IntervalTime ) ;
    		// Elapsed time is counted as the sum of the sleeps, not clock time. With a 60000 ms
    		// limit and a 100 ms interval, the 601st failed attempt brings the total to 60100 and
    		// throws. An interval of 0 never advances the total.
    		crrentTime += m_IntervalTime ;
    		if( limitTime < crrentTime ) throw new FileLockException("File Lock TimeOver.") ;
    	} ;
    }

    /*
     *
     * PURPOSE    : ロックを解除する
     *
     * NOTE       : ロックを解除する
     
     * 		FileLock fLock = new FileLock( "./lock" ) ;
     *      try {
     *          fLock.lock() ;
     *          try {
     *              // 処理
     *          } finally {
     *              fLock.releaseLock() ;
     *          }
     *      } catch( FileLockException fe ) {
     *          ・・途中の生成クラスのエラーの場合もここに
     *      }
     * 
     **/
   public void releaseLock() {
        // If lock() threw, this stays false, so a lock file owned by another holder is not
        // removed.
        if(m_Create){
        	m_LockFile.delete() ;
        }
    }

    /*
     *
     * PURPOSE    : ロック状態を返す
     *
     * NOTE       :
     *
     **/
    public boolean isLock() {
        return m_Create ;
    }



    /*
     *
     * PURPOSE    : test
     *
     * NOTE       :
     *
     **/
    public static void main( String[] args )
    {
    	try {
    		FileLock fLock = new FileLock( "./lock" ) ;
	    	// This holds the lock for five seconds, and a second run during that time waits for
	    	// it.
	    	fLock.lock( 60*1000 ) ;
   			try {
   				System.out.println("処理中") ;
		   		Thread.sleep( 5*1000 ) ;
   			} finally {
		    	fLock.releaseLock() ;
	   		}
	    }
    	catch( FileLockException fe ) { System.out.println( fe.toString() + " 処理中です。時間を置いて実行してください。" ) ; }
		catch( Exception e ) { System.out.println( e.toString() ) ; }
    }
}
