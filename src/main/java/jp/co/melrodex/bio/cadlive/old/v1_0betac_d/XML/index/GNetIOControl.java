/*
 * Shared base for index input and output. It keeps the index file and data directory paths taken
 * from GNetIni, a GNetHolderIndex and a Vector of IndexSchema records, plus small file and
 * directory helpers. loadIndexFile creates the GNetHolderIndex and flattens it into one
 * IndexSchema per IndexDetail, joining each detail with its species fields and a full XML file
 * path.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.io.File;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.util.GNetIni;

/**
 * Versionごとの違いを吸収するためのクラス
 */
public abstract class GNetIOControl
{
    protected static final String AUTHOR_ANONYMOUS = "anonymous";
    protected static final String AUTHOR_IPADDRESS = "UnknownHost";
    protected static final String XML_EXTENSION = "XML";

    // インデックスファイル
    protected String indexFile = GNetIni.getFilePath( "index", "path" );
    // 出力データパス
    protected String dataPath = GNetIni.getFilePath( "GNetData", "path" );

    /**
     * Null until assigned; within this class only loadIndexFile assigns it, and getGNetHolderIndex
     * returns it as is.
     */
    protected GNetHolderIndex gnetHolderIndex;

    // IndexSchema で統一します。
    protected Vector gnetHolderIndexInfo = new Vector();

    /**
     * GNetHolderIndexを取得します。
     * @return GNetHolderIndex
     */
    public GNetHolderIndex getGNetHolderIndex()
    {
        return( gnetHolderIndex );
    }

    /*
     * ファイルが存在するか確かめる
     */
    protected boolean isExistFile( String fileName )
    {
        File checkFile = new File( fileName );
        return( checkFile.exists() );
    }

    /*
     * パスが存在するか確かめる
     */
    protected boolean isExistDirectry( String pathName )
    {
        File checkPath = new File( pathName + "/." );
        return( checkPath.exists() );
    }

    /*
     * パスを作成する
     */
    protected boolean makeDirectry( String directry )
    {
        // mkdirs also creates any missing parent directories.
        File file = new File( directry );
        file.mkdirs();
        return(true);
    }

    /*
     * GNetHolderIndex.xmlファイルを読む
     */
    protected void loadIndexFile()
    {
        // インデックスロード
        try
        {
            // If constructing the index throws, the message is printed, and gnetHolderIndex and
            // gnetHolderIndexInfo keep what they held before.
            gnetHolderIndex = new GNetHolderIndex();
        }
        catch( Exception e )
        {
            System.out.println( "IndexFile read error." );
            return;
        }
        // インデックス処理
        Vector vIndex = gnetHolderIndex.getGNetHolderIndexInfo();
        // Null vectors and null entries are skipped rather than stopping the whole load.
        for( int k=0; ( ( vIndex != null ) && ( k<vIndex.size() ) ); k++ )
        {
            IndexOverView index = ( IndexOverView ) vIndex.elementAt( k );
            if( index != null )
            {
                Vector vDetail = index.getDetail();
                for( int h=0; ( ( vDetail != null ) && ( h<vDetail.size() ) ); h++ )
                {
                    IndexDetail detail = ( IndexDetail ) vDetail.elementAt( h );
                    if( detail != null )
                    {
                        IndexSchema schema = new IndexSchema();
                        schema.speciesID = index.getSpeciesID();
                        schema.speciesName = index.getSpeciesName();
                        schema.directry = index.getDirectory();
                        schema.biologicalProcessID = detail.getBiologicalProcessID();
                        schema.biologicalProcessName = detail.getBiologicalProcessName();
                        schema.annotation = detail.getAnnotation();
                        schema.author = detail.getAuthor();
                        schema.date = detail.getDate();
                        schema.ipAddress = detail.getIP();
                        // The path is plain concatenation with no separator added: dataPath
                        // "data/", directory "ecoli/" and file "glyco.xml" give
                        // "data/ecoli/glyco.xml". An empty directory leaves just dataPath plus the
                        // file name.
                        StringBuffer pathBuff = new StringBuffer( dataPath );
                        if( ( index.getDirectory() != null ) && ( index.getDirectory().length() > 0 ) )
                        {
                            pathBuff.append( index.getDirectory() );
                        }
                        pathBuff.append( detail.getXMLFile() );
                        schema.xmlFileName = pathBuff.toString();
                        // 当座のデータ郡へ登録
                        gnetHolderIndexInfo.add( schema );
                    }
                }
            }
        }
    }
}
