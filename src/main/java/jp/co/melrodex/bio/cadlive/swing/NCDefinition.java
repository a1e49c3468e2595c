/*
 * Holds, as string constants, the operation names used while building a network. They are grouped
 * by the kind of symbol they act on: drawing edits, connections around species symbols, reaction
 * symbols, black boxes and interaction symbols.
 */
package jp.co.melrodex.bio.cadlive.swing;

/** ネットワーク構築で使う操作名を定義するクラス
 */
public class NCDefinition {
      
    //１：描きかけ編集
    public static final String DELETE = "Delete";
    /**
     * The values are the exact text callers compare against, so spacing and case here are
     * significant.
     */
    public static final String POLYGONAL_LINE = "PolygonalLine";
    public static final String STRAIGHT_LINE = "StraightLine";
    
    //2:種記号周辺接続定義
    public static final String SET_ELIMINATION = "Set Elimination";
    public static final String DELETE_ELIMINATION = "Delete Elimination";
    /**
     * Each _CHEM value is its plain counterpart's value with WithStoichiometricChanges appended.
     */
    public static final String SET_ELIMINATION_CHEM = "Set EliminationWithStoichiometricChanges";
    public static final String DELETE_ELIMINATION_CHEM = "Delete EliminationWithStoichiometricChanges";
    public static final String SET_TEXT_OPTION = "Set TextOption";
    public static final String EDIT_TEXT_OPTION = "Edit TextOption";
    public static final String DELETE_TEXT_OPTION = "Delete TextOption";
    public static final String SET_SMALL_MOLECULE = "Set SmallMoleculeOption";
    public static final String DELETE_SMALL_MOLECULE = "Delete SmallMoleculeOption";
    /**
     * The value reads "Change Specie Name" rather than anything matching the constant's name, and
     * that text is what must match.
     */
    public static final String SET_PLAYER_NAME = "Change Specie Name";
    
    //3:反応記号定義
    public static final String CONVERSION_IN = "reversible_conversion in";
    /**
     * Conversion and black-box values are lower case with a space before in or out, unlike the
     * capitalised Set and Delete values.
     */
    public static final String CONVERSION_OUT = "reversible_conversion out";
    public static final String IREV_CONVERSION_IN = "irreversible_conversion in";
    public static final String IREV_CONVERSION_OUT = "irreversible_conversion out";
    public static final String SET_OPTION_TRANSPORT = "Set OptionTransport";
    public static final String DELETE_OPTION_TRANSPORT = "Delete OptionTransport";
    public static final String SET_BINDING = "Set Binding";
    public static final String SET_BINDING_CHEM = "Set BindingWithStoichiometricChanges";
    
    //4:ブラックボックス定義
    public static final String DEPLOY = "Deploy";
    public static final String BLACKBOX_REACTION_IN = "reaction in";
    public static final String BLACKBOX_REACTION_OUT = "reaction out";
    public static final String BLACKBOX_MODIFIER_IN = "modifier in";
    public static final String BLACKBOX_MODIFIER_OUT = "modifier out";
    
    //5:相互作用記号定義
    public static final String SET_INNER_LINK = "Set InnerLink";
}
