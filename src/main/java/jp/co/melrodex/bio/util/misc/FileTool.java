package jp.co.melrodex.bio.util.misc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : FileTool
 * USABLE     : file read / write / copy utilities
 *
 */
/*------------------------------------------------------------------------*/
public class FileTool {

    /**
     *
     * This method reads a file line by line.
     *
     * @return Vector containing line read (a line per each Object).
     * @exception IOException
     */
	public static Vector read(String strFile) throws IOException
	{
		Vector vecLine = new Vector();
	
		try
		{
			String strLine = null;
			BufferedReader dis = new BufferedReader(new InputStreamReader(new FileInputStream(strFile), "SJIS"));
			try {
			if(dis==null){
				return vecLine;
				}
			while ((strLine = dis.readLine()) != null)
			{
				// A "\n" is appended to each line, so writing the Vector back with write(String,
				// Vector) restores the lines.
				vecLine.addElement(strLine+"\n");
			}
			} finally {
				dis.close();
			}
		}
		catch (FileNotFoundException e)
		{
			// A missing file gives an empty Vector instead of an exception.
			return vecLine;
		}
		return vecLine;
	}

    /**
     *
     * This method enables you to write to a file
     * @param strFile : file name
     * @param strMsg  : message to write a file
     * @param writeType : true to append
     */
    public static synchronized void write(String strFile, String strMsg, boolean writeType) throws InterruptedException, FileLockException, IOException {
   		// The static synchronized method serializes writers inside this JVM, and the ".lock" file
   		// serializes them across processes. Waiting longer than 60 s throws FileLockException.
   		FileLock fLock = new FileLock( strFile+".lock" ) ;
   		fLock.lock( 60 * 1000 ) ;
   		try {
	        BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strFile, writeType), "SJIS"));
	        try {
	        	bufWriter.write(strMsg);
	        } finally {
	        	bufWriter.close();
	        }
   		} finally {
	    	fLock.releaseLock() ;
   		}
    }
    
    /**
     *
     * This method enables you to write to a file
     * 
     * @param strFile : file name
     * @param strMsg  : message to write a file
     * @throws IOException 
     * @throws InterruptedException 
     */
    public static void write(String strFile, String strMsg) throws InterruptedException, FileLockException, IOException {
    	// Overwrites the file; pass true to the three-argument form to append.
    	write(strFile, strMsg ,false);
   }

	/**
	 *
	 * This method overload write method
	 * @param strFile : file name
	 * @param vecMsg  : message to write a file
	 */
	public static void write(String strFile, Vector vecMsg) throws InterruptedException, FileLockException, IOException
    {

    	write(strFile,vecMsg,false);
    }

	/**
	 *
	 * This method overload write method
	 * @param strFile : file name
	 * @param vecMsg  : message to write a file
	 */
	public static void write(String strFile, Vector vecMsg,boolean writeType) throws InterruptedException, FileLockException, IOException
    {
    	StringBuffer sbMsg = new StringBuffer("");
    	for(int i=0; i<vecMsg.size(); i++)
		{
    		// Elements are joined with no separator, so each must already end with its own
    		// newline. Each element must be a String.
    		sbMsg.append((String)vecMsg.elementAt(i));
		}
        write(strFile, sbMsg.toString(), writeType);
    }

    /**
     *
     * This method enables you to delete a file
     *
     **/
    public static void delete(String strFile) throws IOException
    {
        File file = new File(strFile);
        if(!file.exists())
        {
            return ;
        }
        // A file that does not exist is ignored silently.
        file.delete();
    }

    /**
     *
     * This method enables you to Copy a file
     *
     **/
    public static void cloneFile(String file)
    {
        String extension = "";
       	FileTool.cloneFile(file,extension);
       
    }

    /**
     *
     * This method enables you to Copy a file
     *
     **/
    public static void fileBackUp(String file)
    {
       	FileTool.cloneFile(file,BACKUP_EXTENSION);
    }
    
    /**
     *
     * This method enables you to Copy a file
     *
     **/
    public static void cloneFile(String file, String extension)
    {
    	if (file == null || file.length() < 1) {
    	}else{
	    	try{
	    		File workFile = new File(file);
	    		
	    		String filePath ;
	    		filePath = workFile.getPath() ;
	    		Vector vecFile = FileTool.read(file);
	    		if (extension != null && extension.length() > 0) {
	    			// Text after the last '.' of the file name is replaced by the extension, so "data.txt" with
	    			// "BAK" becomes "data.BAK". A name like ".rc" keeps its
	    			// leading dot and becomes ".rc.BAK".
	    			int index = filePath.lastIndexOf(".");

	    			if (index > filePath.lastIndexOf(File.separator) + 1) {
	    				filePath = filePath.substring(0,index) + "." + extension;
					} else {
						filePath = filePath + "." + extension;
					}
				}else{
					// without an extension, copy to the first unused "copyN_" name
					if (workFile.exists()) {
						int cnt = 0 ;
						boolean flg = true;
						// Up to 100 names are tried, for example "dir/a.txt" becomes
						// "dir/copy1_a.txt". If all 100 exist, copy100_ is used and overwritten.
						while(flg && ++cnt <= 100){
							filePath = workFile.getPath() ;
							int lastPathSeparatorIndex = filePath.lastIndexOf(File.separator) + 1;
							String firstFilePath = filePath.substring(0, lastPathSeparatorIndex ) ;
							String secondFilePath = filePath.substring(lastPathSeparatorIndex , filePath.length()) ;
							filePath = firstFilePath +"copy" + cnt + "_" + secondFilePath ;
							
							if(!new File(filePath).exists()){
								flg = false;
							}
					    }
					} else {
						return;
					}
				}
	    		
		        FileTool.write(filePath, vecFile) ;
		        
	    	}catch(Exception e){
	    		// Failures are printed, not thrown, so callers cannot detect a failed copy.
	    		e.printStackTrace();
	    	}
    	}
    }
    
    public final static String BACKUP_EXTENSION = "BAK"; 
 
	/*
     * test code for this class
     */
    public static void main(String[] args) {
        String file = args[0];
       	FileTool.cloneFile(file);
    }
}
