/*
 * Signals that a lock file could not be created within its time limit.
 */
package jp.co.melrodex.bio.util.misc;

public class FileLockException extends java.lang.Exception
{
    public FileLockException(){
        super() ;
    }

    public FileLockException( String strMsg ){
        super( strMsg ) ;
    }
}
