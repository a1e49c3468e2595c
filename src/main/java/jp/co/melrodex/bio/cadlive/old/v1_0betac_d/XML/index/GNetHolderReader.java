/*
 * Pulls the species ID and name, the biological process ID and name, and the annotation out of an
 * index-style XML file by scanning it one character at a time instead of building a DOM, and
 * returns them as an IndexSchema. readFile collects a tag name after each '<' and asks getTagInfo
 * after every character whether the name matches, ignoring case, one of five tags not yet seen. A
 * match hands the reader to a per-tag method. The two ID methods look for an id attribute and call
 * getAttribute, and the three text methods skip to the end of the start tag and call getValue.
 * Results go into instance buffers and flags that persist between calls, and clearFlag resets only
 * the flags.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.index;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * XMLファイルをDOMでないやり方で読むためのクラス
 */
public class GNetHolderReader
{
    private static final String INDEX_FILE_NAME = "GNetHolderIndex.xml";
    /**
     * The tag names are stored in lower case, but getTagInfo upper-cases both sides, so "Species",
     * "SPECIES" and "species" all match.
     */
    private static final String SPECIES = "species";
    private static final String SPECIES_NAME = "speciesname";
    private static final String BIOLOGICALPROCESS = "biologicalprocess";
    private static final String BIOLOGICALPROCESS_NAME = "biologicalprocessname";
    private static final String ANNOTATION = "annotation";

    /**
     * Upper bound on the characters one helper call examines before it stops. A species name
     * longer than 128 characters, for example, is stored only up to that point.
     */
    private static final int BUFFER_MAX = 128;

    /**
     * Each flag turns true as soon as its tag is entered, whether or not a value is then found, so
     * getTagInfo tries only the first occurrence of each tag. readFile stops once all five are
     * true.
     */
    private boolean tagSpecies = false;
    private boolean tagSpeciesName = false;
    private boolean tagBiologicalProcess = false;
    private boolean tagBiologicalProcessName = false;
    private boolean tagAnnotation = false;

    /**
     * Buffers start as "" and are overwritten only when a non-empty value is extracted.
     */
    private String speciesBuff = "";
    private String speciesNameBuff = "";
    private String biologicalProcessIDBuff = "";
    private String biologicalProcessNameBuff = "";
    private String annotationBuff = "";

    /**
     * SpeciesIDを取得します。
     * @return SpeciesID
     */
    public String getSpeciesBuff()
    {
        return(speciesBuff);
    }
    /**
     * SpeciesNameを取得します。
     * @return SpeciesName
     */
    public String getSpeciesNameBuff()
    {
        return(speciesNameBuff);
    }
    /**
     * BiologicalProcessIDを取得します。
     * @return BiologicalProcessID
     */
    public String getBiologicalProcessIDBuff()
    {
        return(biologicalProcessIDBuff);
    }
    /**
     * BiologicalProcessNameを取得します。
     * @return BiologicalProcessName
     */
    public String getBiologicalProcessNameBuff()
    {
        return(biologicalProcessNameBuff);
    }
    /**
     * Annotationを取得します。
     * @return Annotation
     */
    public String getAnnotationBuff()
    {
        return(annotationBuff);
    }
    /**
     * フラグをクリアします。<br>
     * 値はクリアされないため注意してください。
     */
    public void clearFlag()
    {
        // Because the buffers keep their values, a later readFile after clearFlag returns the
        // previous file's value for any field the new file does not supply.
        tagSpecies = false;
        tagSpeciesName = false;
        tagBiologicalProcess = false;
        tagBiologicalProcessName = false;
        tagAnnotation = false;
    }

    /**
     * インデックス情報を読み込みます。
     * @param file 読み込み対象となるファイル
     * @param dataPath データへのパス
     * @return IndexSchema
     */
    public IndexSchema readFile( File file , String dataPath )
    {
        // 仮バッファ
        int ch;
        // True from a '<' until the tag name is matched or the tag ends; characters are added to
        // tag only while it is set.
        boolean tagOn = false;
        LineNumberReader lnr;
        StringBuffer tag;

        try
        {
            // The file is decoded as SJIS, the encoding GNetHolderIndexPersister sets for its
            // output.
            InputStreamReader fr = new InputStreamReader( new FileInputStream( file ), "SJIS" );
            lnr = new LineNumberReader( fr );
            // Tag文字バッファ
            tag = new StringBuffer();
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 ; ch=lnr.read() )
            {
                switch( ch )
                {
                    // Only LF and space are skipped here; tab and CR fall through to the default
                    // branch.
                    case(10): // 下段へ
                    case(32): break; // ホワイトスペースは無視
                    case('<'): // <上段へ>
                        // A new '<' restarts the name, so a closing tag such as "</Species>"
                        // collects "/Species", which matches no name and is passed over.
                        tag.setLength( 0 );
                        tagOn = true;
                        break;
                    case('>'):
                        tag.setLength( 0 );
                        tagOn = false;
                        break;
                    default:
                        if( tagOn )
                        {
                            // The name is tested after every character, so a shorter name that
                            // begins a longer one matches first. "SpeciesName" passes through
                            // "Species" on the way and is matched as SpeciesName only because the
                            // Species flag is already set by an earlier Species tag.
                            // BiologicalProcess and BiologicalProcessName work the same way.
                            tag.append( ( char ) ch );
                            // タグがあれば処理
                            if( getTagInfo( lnr, tag ) )
                            {
                                // The handler has already read past the tag, so characters up to
                                // the next '<' are ignored.
                                tagOn = false;
                            }
                        }
                        break;
                }
                if( ( tagSpecies ) && ( tagSpeciesName ) && ( tagBiologicalProcess ) && ( tagBiologicalProcessName ) && ( tagAnnotation ) )
                {
                    break;
                }
            }
            lnr.close();
            fr.close();
        }
        catch( Exception e )
        {
            // Read errors are printed and no schema is returned.
            e.printStackTrace();
            return(null);
        }
        // 確認
        if( ( speciesBuff == null ) ||
            ( biologicalProcessIDBuff == null ) ||
            ( biologicalProcessNameBuff == null ) )
        {
            return(null);
        }
        // IndexSchemaにセット
        IndexSchema schema = new IndexSchema();
        schema.speciesID = speciesBuff;
        schema.speciesName = speciesNameBuff;
        schema.biologicalProcessID = biologicalProcessIDBuff;
        schema.biologicalProcessName = biologicalProcessNameBuff;
        schema.annotation = annotationBuff;

        // directry is the parent folder's name plus "/", not its full path, while xmlFileName is
        // absolute. For /data/ecoli/glyco.xml they are "ecoli/" and "/data/ecoli/glyco.xml".
        schema.directry = file.getParentFile().getName() + "/";
        schema.xmlFileName = file.getAbsolutePath();

        return(schema);
    }

    /**
     * Returns true whenever a handler was called, whatever that handler returned; readFile uses
     * this only to stop collecting the tag name. An empty name returns false.
     */
    private boolean getTagInfo( LineNumberReader lnr, StringBuffer tag )
    {
        if( tag.length() < 1 )
        {
            return(false);
        }
        String tagName = tag.toString().toUpperCase();
        if( ( !tagSpecies ) && ( tagName.equals( SPECIES.toUpperCase() ) ) )
        {
            getSpeciesID( lnr );
            return(true);
        }
        else if( ( !tagSpeciesName ) && ( tagName.equals( SPECIES_NAME.toUpperCase() ) ) )
        {
            getSpeciesName( lnr );
            return(true);
        }
        else if( ( !tagBiologicalProcess ) && ( tagName.equals( BIOLOGICALPROCESS.toUpperCase() ) ) )
        {
            getBiologicalProcessID( lnr );
            return(true);
        }
        else if( ( !tagBiologicalProcessName ) && ( tagName.equals( BIOLOGICALPROCESS_NAME.toUpperCase() ) ) )
        {
            getBiologicalProcessName( lnr );
            return(true);
        }
        else if( ( !tagAnnotation ) && ( tagName.equals( ANNOTATION.toUpperCase() ) ) )
        {
            getAnnotation( lnr );
            return(true);
        }
        return(false);
    }

    /**
     * Sets the Species flag first, then scans the rest of the start tag, skipping LF and space.
     * Whenever the text read so far ends in "id", it asks getAttribute for the value; for '
     * id="S1">' that stores "S1". Any attribute name ending in "id" triggers the same call. A
     * failed getAttribute lets scanning go on from where it stopped, and reaching '>' first gives
     * false.
     */
    private boolean getSpeciesID( LineNumberReader lnr )
    {
        int ch;
        int buffcount = 0;
        StringBuffer attribute = new StringBuffer();

        tagSpecies = true;

        try
        {
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case(10): // 下段へ
                    case(32): break; // ホワイトスペースは無視
                    case('>'):
                        return(false);
                    default:
                        attribute.append( ( char ) ch );
                        if( ( attribute.length() >= 2 ) && ( "id".equals( attribute.toString().substring( attribute.length() - 2 ) ) ) )
                        {
                            if( getAttribute( lnr, SPECIES ) )
                            {
                                return(true);
                            }
                        }
                        break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return(false);
    }

    /**
     * Same scan as getSpeciesID, for the BiologicalProcess tag; the value goes to
     * biologicalProcessIDBuff.
     */
    private boolean getBiologicalProcessID( LineNumberReader lnr )
    {
        int ch;
        int buffcount = 0;
        StringBuffer attribute = new StringBuffer();

        tagBiologicalProcess = true;

        try
        {
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case(10): // 下段へ
                    case(32): break; // ホワイトスペースは無視
                    case('>'):
                        return(false);
                    default:
                        attribute.append( ( char ) ch );
                        if( ( attribute.length() >= 2 ) && ( "id".equals( attribute.toString().substring( attribute.length() - 2 ) ) ) )
                        {
                            if( getAttribute( lnr, BIOLOGICALPROCESS ) )
                            {
                                return(true);
                            }
                        }
                        break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return(false);
    }

    /**
     * Skips to the end of the SpeciesName start tag and reads its text with getValue. A '/' seen
     * before '>' marks a self-closing tag such as "<SpeciesName/>", which gives false and stores
     * nothing.
     */
    private boolean getSpeciesName( LineNumberReader lnr )
    {
        int ch;
        int buffcount = 0;
        StringBuffer attribute = new StringBuffer();
        boolean escape = false;

        tagSpeciesName = true;

        try
        {
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case(10): // 下段へ
                    case(32): break; // ホワイトスペースは無視
                    case('/'):
                        escape = true;
                        break;
                    case('>'): // <上段へ>
                        if( escape )
                        {
                            return(false);
                        }
                        else
                        {
                            getValue( lnr, SPECIES_NAME );
                            return(true);
                        }
                    default:
                        break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return(false);
    }

    /**
     * Same as getSpeciesName, for BiologicalProcessName; the text goes to
     * biologicalProcessNameBuff.
     */
    private boolean getBiologicalProcessName( LineNumberReader lnr )
    {
        int ch;
        int buffcount = 0;
        StringBuffer attribute = new StringBuffer();
        boolean escape = false;

        tagBiologicalProcessName = true;

        try
        {
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case(10): // 下段へ
                    case(32): break; // ホワイトスペースは無視
                    case('/'):
                        escape = true;
                        break;
                    case('>'): // <上段へ>
                        if( escape )
                        {
                            return(false);
                        }
                        else
                        {
                            getValue( lnr, BIOLOGICALPROCESS_NAME );
                            return(true);
                        }
                    default:
                        break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        return(false);
    }

    /**
     * Same as getSpeciesName, for Annotation; the text goes to annotationBuff.
     */
    private boolean getAnnotation( LineNumberReader lnr )
    {
        int ch;
        int buffcount = 0;
        StringBuffer attribute = new StringBuffer();
        boolean escape = false;

        tagAnnotation = true;

        try
        {
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case(10): // 下段へ
                    case(32): break; // ホワイトスペースは無視
                    case('/'):
                        escape = true;
                        break;
                    case('>'): // <上段へ>
                        if( escape )
                        {
                            return(false);
                        }
                        else
                        {
                            getValue( lnr, ANNOTATION );
                            return(true);
                        }
                    default:
                        break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        return(false);
    }

    /**
     * Reads the quoted value after an attribute name. Before '=', only LF and space are accepted
     * and anything else returns false. A '"' is accepted only after '=', and the loop condition
     * stops at the second '"'. For '="Homo sapiens"' the result is "Homo sapiens": spaces and
     * angle brackets inside the quotes are kept, and LF is dropped.
     */
    private boolean getAttribute( LineNumberReader lnr, String tagHeader )
    {
        int ch;
        int buffcount = 0;
        StringBuffer attribute = new StringBuffer();
        boolean readOn = false;
        boolean checkOn = false;

        try
        {
            // 1文字読み込み(値の終わりの '"' で終了)
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX && ( ch != '"' || !readOn ) ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case(10): // 下段へ
                        break;
                    case(32): // 値の読み込み中以外のホワイトスペースは無視
                        if( readOn )
                        {
                            attribute.append( ( char ) ch );
                        }
                        break;
                    case('<'):
                    case('>'):
                        if( !readOn )
                        {
                            return(false);
                        }
                        attribute.append( ( char ) ch );
                        break;
                    case('='):
                        checkOn = true;
                        break;
                    case('"'):
                        if( !checkOn )
                        {
                            return(false);
                        }
                        readOn = true;
                        break;
                    default:
                        if( ( !readOn ) && ( !checkOn ) )
                        {
                            return(false);
                        }
                        if( ( checkOn ) && ( readOn ) )
                        {
                            attribute.append( ( char ) ch );
                        }
                        break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        // An empty value, as in 'id=""', returns false and leaves the buffers unchanged; tagHeader
        // picks which buffer receives a non-empty one.
        if( ( attribute != null ) && ( attribute.length() > 0 ) )
        {
            if( tagHeader.equals( SPECIES ) )
            {
                speciesBuff = attribute.toString();
            }
            else if( tagHeader.equals( BIOLOGICALPROCESS ) )
            {
                biologicalProcessIDBuff = attribute.toString();
            }
            else
            {
                return(false);
            }
        }
        else
        {
            return(false);
        }

        return(true);
    }

    /**
     * Collects element text up to the next '<', which is consumed, keeping spaces and dropping LF;
     * leading and trailing spaces are not trimmed. For ">Escherichia coli</SpeciesName>" it stores
     * "Escherichia coli", and readFile then skips the rest of the closing tag.
     */
    private boolean getValue( LineNumberReader lnr, String tagHeader )
    {
        int ch;
        int buffcount = 0;
        StringBuffer value = new StringBuffer();
        boolean readOn = true;

        try
        {
            // 1文字読み込み
            for( ch=lnr.read() ; ch>0 && buffcount<BUFFER_MAX ; ch=lnr.read() , buffcount++ )
            {
                switch( ch )
                {
                    case('<'): // <上段へ>
                        if( readOn )
                        {
                            readOn = false;
                        }
                        break;
                    case(10): // 下段へ
                        if( readOn )
                        {
                            break;
                        }
                        break;
                    default:
                        if( readOn )
                        {
                            value.append( ( char ) ch );
                        }
                        break;
                }
                if( !readOn )
                {
                    break;
                }
            }
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

        // Empty text returns false and keeps the buffer's earlier value.
        if( ( value != null ) && ( value.length() > 0 ) )
        {
            if( tagHeader.equals( SPECIES_NAME ) )
            {
                speciesNameBuff = value.toString();
            }
            else if( tagHeader.equals( BIOLOGICALPROCESS_NAME ) )
            {
                biologicalProcessNameBuff = value.toString();
            }
            else if( tagHeader.equals( ANNOTATION ) )
            {
                annotationBuff = value.toString();
            }
            else
            {
                return(false);
            }
        }
        else
        {
            return(false);
        }

        return(true);
    }

    // テスト
    public static void main( String[] args )
    {
        String filename = "c:/usr/gnetholder.xml";
        File file = new File( filename );

        try
        {
            System.out.println( "file.getAbsolutePath()  = " + file.getAbsolutePath() );
            System.out.println( "file.getCanonicalPath() = " + file.getCanonicalPath() );
            System.out.println( "file.getParent()        = " + file.getParent() );
            System.out.println( "file.getParentFile()    = " + file.getParentFile() );
            System.out.println( "file.getName()          = " + file.getName() );
            System.out.println( "file.getPath()          = " + file.getPath() );
        }
        catch( Exception e )
        {
        }
    }
}
