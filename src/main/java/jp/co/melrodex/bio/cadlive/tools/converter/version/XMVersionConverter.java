/*
 * Selects and runs a document version converter. From the command line, main reads a menu choice
 * and a yes/no answer. The constructor then maps the chosen from/to pair through SUPPORT_VERSION
 * to a step, and convert() runs the matching converter. Separately, the static getConverter
 * overloads scan a document's lines for a version marker and return a matching ConverterIf without
 * running it, or null. The only instance state is the step, fixed at construction.
 */
package jp.co.melrodex.bio.cadlive.tools.converter.version;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0.Converter;
import jp.co.melrodex.bio.util.misc.FileLockException;
import jp.co.melrodex.bio.util.misc.FileTool;
import jp.co.melrodex.bio.util.misc.StringTool;

import org.apache.oro.text.perl.Perl5Util;

/**
 * <h2 class="a">A class that mediate version converter.</h2>
 * <pre>
 *   Support version
 *   <table border="1">
 *     <tr>
 *       <th>From</th>
 *       <th>To</th>
 *       <th>Step</th>
 *     </tr>
 *     <tr>
 *       <td>1.0beta_b,1.0beta_c,1.0beta_d,1.0beta_e</td>
 *       <td>2.00</td>
 *       <td>1</td>
 *     </tr>
 *     <tr>
 *       <td>2.00</td>
 *       <td>2.10</td>
 *       <td>2</td>
 *     </tr>
 *   </table>
 * </pre>
 */
public class XMVersionConverter
{
//----------------------------------------------------------------------
// Constant
//----------------------------------------------------------------------
    private static final int FROM = 0;
    /**
     * Column indexes into each SUPPORT_VERSION row, alongside FROM.
     */
    private static final int TO = 1;
    private static final int STEP = 2;
    /**
     * Step numbers are kept as strings so they fit in the String table; getStep and convert parse
     * them back to int.
     */
    private static final String STEP_1 = "1";
    private static final String STEP_2 = "2";

    /**
     * Version labels used both by the table and by main's menu; from and to must equal them
     * exactly for a pair to be supported.
     */
    public static final String V1_0BETA_B_C_D_E = "1.0beta_b_c_d_e";
    public static final String V2_0 = "2.00";
    public static final String V2_1 = "2.10";
/** step returned for an unsupported version pair */
    private static final int NG_STEP = -1;
//----------------------------------------------------------------------
// Instance variables
//----------------------------------------------------------------------
/** supported conversions: from version, to version, step */
    private static final String[][] SUPPORT_VERSION = {
        {V1_0BETA_B_C_D_E, V2_0, STEP_1},//step1
        {V2_0, V2_1, STEP_2}//step2
    };
    /**
     * Either a step number parsed from SUPPORT_VERSION or NG_STEP; set once by the constructor and
     * read by convert.
     */
    private int step;
//----------------------------------------------------------------------
// Constructor
//----------------------------------------------------------------------
/**
 * <h2 class="a">Constructor</h2>
 * <pre>
 * </pre>
 * @param  from from version
 * @param  to to version
 */
    public XMVersionConverter(String from, String to)
    {
        // The pair is looked up at construction, so an unsupported pair is not rejected here; it
        // only shows up as a message when convert runs.
        this.step = getStep(StringTool.parseString(from), StringTool.parseString(to));
    }
//----------------------------------------------------------------------
// Instance methods
//----------------------------------------------------------------------
/**
 * <h2 class="a">Get the step by specified from and to</h2>
 * <pre>
 * </pre>
 * @param  from from version
 * @param  to to version
 */
    private int getStep(String from, String to)
    {
        // Linear scan; a pair matches only when both strings equal one row exactly and in that
        // order. Example: ("2.00", "2.10") hits the second row and returns 2, while the reversed
        // pair ("2.10", "2.00") matches nothing and gets NG_STEP.
        for(int i=0 ; i < SUPPORT_VERSION.length ; i++) {
            if (from.equals(SUPPORT_VERSION[i][FROM]) && to.equals(SUPPORT_VERSION[i][TO])) {
                return Integer.parseInt(SUPPORT_VERSION[i][STEP]);
            }
        }
        return NG_STEP;
    }

/**
 * <h2 class="a">Start to convert</h2>
 * <pre>
 * </pre>
 */
    public void convert() throws Exception, FileLockException, ParserConfigurationException, 
                                 InterruptedException, IOException, TransformerException
    {
        // Dispatches on the step stored by the constructor; an unsupported pair throws nothing and
        // only prints a console message.
        if (this.step == Integer.parseInt(STEP_1)) {
            step1();
        }
        else if (this.step == Integer.parseInt(STEP_2)) {
            step2();
        }
        else {
            // NG_STEP means getStep found no table row for the pair.
            if (this.step == NG_STEP) {
                System.out.println("The specified version is not supporting.....");
            }
            else {
                System.out.println("The unexpected parameter was detected.....");
            }
            return;
        }
    }

/**
 * <h2 class="a">Convert version1.0beta_b_c_d_e to version2.00</h2>
 * <pre>
 * </pre>
 */
    private void step1() throws Exception, FileLockException, ParserConfigurationException, 
                                InterruptedException, IOException, TransformerException
    {
        // Step 1 runs the beta-to-2.00 converter with no settings through its no-argument convert.
        Converter converter = new jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0.Converter();
        converter.convert();
    }

/**
 * <h2 class="a">Convert version2.00 to version2.10</h2>
 * <pre>
 * </pre>
 */
    private void step2() throws Exception, FileLockException, ParserConfigurationException, 
                                InterruptedException, IOException, TransformerException
    {
        // Builds the 2.00-to-2.10 converter with fixed values in the two constructor positions
        // that getConverter fills from its frame and frameInfo arguments, then runs it.
        jp.co.melrodex.bio.cadlive.tools.converter.version.v2_0_to_v2_1.
        Converter converter = new jp.co.melrodex.bio.cadlive.tools.converter.version.v2_0_to_v2_1.
         Converter("CADLIVE", "2.15");
        converter.convert();
    }

/**
 * <h2 class="a">Get a converter</h2>
 * <pre>
 * </pre>
 * @param  xml source file
 */
    public static ConverterIf getConverter(String xml) throws IOException
    {
      // Delegates with null frame and frameInfo.
      return getConverter(xml, null, null);
    }

/**
 * <h2 class="a">Get a converter</h2>
 * <pre>
 * </pre>
 * @param  xml source file
 * @param  frame frame
 * @param  frameInfo frame information
 */
    public static ConverterIf getConverter(String xml, String frame, String frameInfo) throws IOException
    {
      // Delegates as a non-GUI call with no parent component.
      return getConverter(xml, frame, frameInfo, false, null);
    }

/**
 * <h2 class="a">Get a converter</h2>
 * <pre>
 * </pre>
 * @param  xml source file
 * @param  frame frame
 * @param  frameInfo frame information
 * @param  isGUI GUI environment or not
 * @param  parent parent component
 */
    public static ConverterIf getConverter(String xml, String frame, String frameInfo, boolean isGUI, Component parent) throws IOException
    {
        // Reads the whole file into a Vector of lines, each cast to String below; the first line
        // that carries a recognised marker decides the result.
        Vector lineList = FileTool.read(xml);
        Perl5Util perl = new Perl5Util();
        for(int i = 0 ; i < lineList.size() ; i++) {
            String line = (String)lineList.elementAt(i);
            // The greedy [\w\W]* captures everything up to the last "> on the line. Example:
            // <GNetBuilder version="1.0βc"> gives group 1 "1.0βc", which passes the second test
            // below.
            if (perl.match("/<GNetBuilder\\s+version=\"([\\w\\W]*)\">/", line)) {
                String version = perl.group(1);
                // Only the four 1.0 beta letters b to e are accepted; any other GNetBuilder
                // version yields nothing for this line, and scanning goes on.
                if (
                    version.equals("1.0"+"\u03B2"+"b") || //b
                    version.equals("1.0"+"\u03B2"+"c") || //c
                    version.equals("1.0"+"\u03B2"+"d") || //d
                    version.equals("1.0"+"\u03B2"+"e")    //e
                ){
                    return new jp.co.melrodex.bio.cadlive.tools.converter.version.v1_0betac_d_to_v2_0.Converter();
                }
            }
            else {
                // A bare sanac tag, with optional whitespace before the closing bracket, marks a
                // 2.00 document. It yields the 2.00-to-2.10 converter configured with the caller's
                // frame, frameInfo, GUI flag and parent.
                if (perl.match("/<sanac\\s*>/", line)) {
                     jp.co.melrodex.bio.cadlive.tools.converter.version.v2_0_to_v2_1.
                     Converter converter = new jp.co.melrodex.bio.cadlive.tools.converter.
                             version.v2_0_to_v2_1.Converter(frame, frameInfo);
                     converter.setIsGUI(isGUI);
                     converter.setParent(parent);
                    return converter;
                }
                else if (perl.match("/<sanac\\s+frame=\"[\\w\\W]*\"\\s+frameInfo=\"([\\w\\W]*)\">/", line)) {
                }
            }
        }
        // Reached when no line carries a supported marker, including for an empty file, so callers
        // must handle null.
        return null;
    }

/**
 * <h2 class="a">Starts the instance of the version converter</h2>
 * <pre>
 * </pre>
 * @param  args Array of parameters passed to the application
 */
    public static void main(String[] args)
    {
            // Any exception lands in the catch below and is printed. This includes a
            // NullPointerException when readLine returns null at end of input.
            try {
            String from = null;
            String to = null;
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String inStr = null;
            boolean selectedFlag = false;
            String confirmMsg = "";
            //Input convertible versions
            while (!selectedFlag) {
                System.out.println("===================================================================");
                System.out.println("Convert Menu");
                System.out.println("1.  Version1.0(beta_b,beta_c,beta_d,beta_e) to Version2.00(SANAC)");
                System.out.println("2.  Version2.00 to Version2.10");
                System.out.println("9.  Exit");
                System.out.println("===================================================================");
                System.out.println("Please select from menu.");
                // The loop repeats until option 1 or 2 is chosen; each sets from and to to exactly
                // one SUPPORT_VERSION row, so the converter built later always gets a valid step.
                inStr = in.readLine();
                if (inStr.equals("1")) {
                    from = V1_0BETA_B_C_D_E;
                    to = V2_0;
                    confirmMsg = "This is a converter from Version1.0(beta_b,beta_c,beta_d,beta_e) \n"
                                +"to Version2.00(SANAC).\nDo you want to convert?(yes/no)";
                    selectedFlag = true;
                }
                else if (inStr.equals("2")) {
                    from = V2_0;
                    to = V2_1;
                    confirmMsg = "This is a converter from Version2.00 to Version2.10.\n"
                                +"Do you want to convert?(yes/no)";
                    selectedFlag = true;
                }
                else if (inStr.equals("9")) {
                    System.out.println("Bye...");
                    Thread.sleep(1000);
                    // Option 9 ends the JVM directly after a one-second pause.
                    System.exit(0);
                }
                else {
                    System.out.println("Unknown parameter...");
                }
            }
            //Confirm convert
            System.out.println(confirmMsg);
            inStr = in.readLine();
            // An empty answer or one longer than three characters cancels; otherwise only the
            // first character counts. Example: "yes", "yup" and "y" proceed, while "yess" and "no"
            // cancel.
            if (inStr.length() == 0 || inStr.length() > 3) {
                System.out.println("The conversion was canceled.");
                Thread.sleep(1000);
                return;
            }
            else {
                char inFirstChar = inStr.charAt(0);
                if (inFirstChar == 'Y' || inFirstChar == 'y') {}
                else {
                    System.out.println("The conversion was canceled.");
                    Thread.sleep(1000);
                    return;
                }
            }
            //Convert
            XMVersionConverter converter = new XMVersionConverter(from, to);
            // The success message follows convert without checking any result; failures arrive
            // only as exceptions.
            converter.convert();
            System.out.println("The conversion was completed.");
            Thread.sleep(1000);
        }
        catch (Exception ex) {
            System.out.println("The error occurred.");
            ex.printStackTrace();
            // Pauses one second after the stack trace as well; an interruption during that pause
            // is itself printed.
            try {
                Thread.sleep(1000);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
        }
        }
    }
    
}
