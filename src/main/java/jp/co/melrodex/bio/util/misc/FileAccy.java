/*
 * Lists the entries under a directory, either one level deep or recursively, as absolute path
 * strings or as File objects. The recursive walk passes one Vector down through every call and
 * appends to it in pre-order. It does not descend into symbolic links that resolve to the
 * directory being scanned or to a folder above it. countDirectoryAll totals entries in the same
 * way, and a path that is not a readable directory yields an empty result or zero.
 */
package jp.co.melrodex.bio.util.misc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

/*------------------------------------------------------------------------*/
/*
 * CLASS NAME : FileAccy
 * USABLE     : scan files under a directory
 *
 */
/*------------------------------------------------------------------------*/
public class FileAccy 
{

    public static String[] scanDirectory(String strDir)
    {
        String[] sFiles = null;
        File file = new File(strDir);

        // If the path is not a directory, or list() returns null because it cannot be read, an
        // empty array is returned rather than null.
        if(!file.isDirectory())
        {
            return new String[0];

        }
        sFiles = file.list();
        if (sFiles==null)
        {
            return new String[0];
        }
        if (sFiles.length==0)
        {
            return sFiles;
        }

        for (int i = 0; i<sFiles.length; i++)
        {
            // Each bare name from list() is prefixed with the directory's absolute path and the
            // platform separator, so a relative argument still gives absolute paths.
            sFiles[i] = file.getAbsolutePath()+File.separator+sFiles[i];

        }
        return sFiles;
    }

    public static String[] scanDirectoryAll(String strDir)
    {
    	// The array keeps the depth-first order of the recursive scan, with each directory coming
    	// before its contents.
    	Vector vec = scanDirectoryAllEX(strDir);
    	
    	String[] files = new String[vec.size()];
    	if (vec.size()==0)
        {
    		return files;
        }
    	
    	for(int i=0;i<vec.size();i++){
    		File file = (File)vec.elementAt(i);
    		files[i] = file.getAbsolutePath();
    	}
    	
    	return files;
    }

    public static Vector scanDirectoryEX(String strDir)
    {
        File file = new File(strDir);
        Vector vecFile = new Vector(0);
        
        if(!file.isDirectory())
        {
        	return vecFile;
        }
        File[] files = file.listFiles();
        if(files==null || files.length==0){
        	return vecFile;
        }
        
        // This lists one level only and does not recurse.
        for(int i=0;i<files.length;i++){
        	vecFile.add(files[i]);
        }
        
        return vecFile;
    }

    
    public static Vector scanDirectoryAllEX(String strDir)
    {
    	File file = new File(strDir);
        Vector vec = new Vector(0);
        
        // The recursive overload appends to the Vector it is given and returns that same instance.
        vec = scanDirectoryAllEX(file, vec);
        return vec;
    }
    
    public static Vector scanDirectoryAllEX(File file, Vector vec)
    {
    	if(!file.isDirectory()){
    		return vec;
    	}
    	File[] files = file.listFiles();
    	if(files==null || files.length==0){
    		return vec;
    	}
    	
    	for(int i=0;i<files.length;i++){
    		 
    		File child = files[i];
    		// The child is added before any descent. For plain files the recursive call returns at
    		// once because they are not directories.
    		vec.add(child);
    		if(!isLinkToAncestor(file, child)){
    			vec = scanDirectoryAllEX(child, vec);
    		}
    	}
    	return vec;
    }

    /**
     * True when child is a link back to file or to a folder above it, which would make the scan
     * loop forever. Other links are followed.
     */
    private static boolean isLinkToAncestor(File file, File child)
    {
    	if(!Files.isSymbolicLink(child.toPath())){
    		return false;
    	}
    	try{
    		// The canonical path resolves the link, and the loop compares it with the canonical
    		// path of each folder from the current one up to the root.
    		String target = child.getCanonicalPath();
    		for(File parent = file.getAbsoluteFile(); parent != null; parent = parent.getParentFile()){
    			if(parent.getCanonicalPath().equals(target)){
    				return true;
    			}
    		}
    	}catch(IOException e){
    		// If a path cannot be resolved, the link is treated as a loop and not entered,
    		// although the link entry itself has already been listed.
    		return true;
    	}
    	return false;
    }
    
    public static int countDirectoryAll(String strDir)
    {
        File file = new File(strDir);
        
        if(!file.isDirectory())
        {
            return 0;
        }
        String[] strFile = file.list();
        if (strFile==null)
        {
            return 0;
        }
        // Files and directories at this level are all counted, and then each subdirectory's total
        // is added. For example, 2 files plus 1 folder holding 3 files gives 3 + 3 = 6.
        int Cnt = strFile.length;
        for (int i = 0; i<strFile.length; i++)
        {
            File child = new File(file, strFile[i]);
            if (child.isDirectory() && !isLinkToAncestor(file, child))
            {
                Cnt+=FileAccy.countDirectoryAll(child.getAbsolutePath());
           }
        }
        return Cnt;
    }


    /*
     *
     * PURPOSE    : test
     *
     * ARGUMENTS  : *directory path
     *
     * NOTE       :
     *
     **/
    public static void main(String[] args)
    {
        // This needs a directory path in args[0]. It prints every path found and then the total
        // count.
        Vector vecAll = FileAccy.scanDirectoryAllEX(args[0]);
        
        
        for (int i = 0; i<vecAll.size(); i++)
        {
        	File file = (File)vecAll.elementAt(i);
        	System.out.println(file.getPath());
     	}
        System.out.println(vecAll.size());
        
        
        System.out.println("");
    }
}
