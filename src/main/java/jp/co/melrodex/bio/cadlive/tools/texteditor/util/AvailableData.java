/*
 * Checks whether a Reaction or Specie is allowed by a set of rule tables, and fills new objects
 * with default attribute values from other tables. Each table is fetched once through its
 * instance() method into a static field when the class loads, and the static block then fills the
 * map from layer to modifier-rule table. parse(Reaction) runs its checks in a fixed order: layer
 * and type, then modifier, then reactants, then products. It throws an ErrorException at the first
 * rule that fails, so a caller gets at most one message per call. makeDefaultReaction and
 * makeDefaultSpecie set the type key first, and setDefaultValue then reads that key to look up the
 * defaults.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.util;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.XML.domain.Modifier;
import jp.co.melrodex.bio.cadlive.XML.domain.Reaction;
import jp.co.melrodex.bio.cadlive.XML.domain.Specie;
import jp.co.melrodex.bio.cadlive.XML.domain.SpecieReference;
import jp.co.melrodex.bio.util.misc.Hashtable2;

public class AvailableData {

    /**
     * Rule tables read by parse and never written here; the layer, modifier and modifier-complex
     * tables take two keys, while the reactant, product and element tables take one.
     */
    private static final LayerReactionTypeHashtable2        LAYER_REACTION_TABLE        = LayerReactionTypeHashtable2.instance();
    private static final ProteinModifierRuleHashtable2      PROTEIN_MODIFIER_TABLE      = ProteinModifierRuleHashtable2.instance();
    private static final MetaboliteModifierRuleHashtable2   METABOLIC_MODIFIER_TABLE    = MetaboliteModifierRuleHashtable2.instance();
    private static final Gene0ModifierRuleHashtable2        GENE0_MODIFIER_TABLE        = Gene0ModifierRuleHashtable2.instance();
    private static final Gene1ModifierRuleHashtable2        GENE1_MODIFIER_TABLE        = Gene1ModifierRuleHashtable2.instance();
    private static final HasReactantsHashtable              HAS_REACTANTS_TABLE         = HasReactantsHashtable.instance();
    private static final HasProductsHashtable               HAS_PRODUCTS_TABLE          = HasProductsHashtable.instance();
    private static final HasModifierComplexHashtable2       HAS_MODIFIERCOMPLEX_TABLE   = HasModifierComplexHashtable2.instance();
    private static final HasElementsHashtable               HAS_ELEMENTS_TABLE          = HasElementsHashtable.instance();

    /**
     * Defaults read only by the setDefaultValue overloads; isConvertible is keyed by reaction
     * type, and the other four are keyed by specie class.
     */
    private static final DefaultIsConvertibleHashtable      DEFAULT_ISCONVERTIBLE_TABLE     = DefaultIsConvertibleHashtable.instance();
    private static final DefaultTotalAmountHashtable        DEFAULT_TOTALAMOUNT_TABLE       = DefaultTotalAmountHashtable.instance();
    private static final DefaultDecompositionHashtable      DEFAULT_DECOMPOSITION_TABLE     = DefaultDecompositionHashtable.instance();
    private static final DefaultMassBalanceHashtable        DEFAULT_MASSBALANCE_TABLE       = DefaultMassBalanceHashtable.instance();
    private static final DefaultInitialAmountHashtable      DEFAULT_INITIALAMOUNT_TABLE     = DefaultInitialAmountHashtable.instance();

    /**
     * parse looks this map up with reaction.getLayer(); a layer other than gene0, gene1, protein
     * or metabolic finds no entry here.
     */
    private static Hashtable layerModifierTypeTable = new Hashtable();

    /**
     * Lazily created by instance(); the object carries no state of its own, because every rule
     * lives in the static tables.
     */
    protected static AvailableData thisInstance;
    static{
        layerModifierTypeTable.put( "gene0"    , GENE0_MODIFIER_TABLE  );
        layerModifierTypeTable.put( "gene1"    , GENE1_MODIFIER_TABLE  );
        layerModifierTypeTable.put( "protein"  , PROTEIN_MODIFIER_TABLE);
        layerModifierTypeTable.put( "metabolic",METABOLIC_MODIFIER_TABLE);
    }
    /**
     * Protected, so code outside this package and its subclasses gets the object only through
     * instance().
     */
    protected AvailableData(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AvailableData instance( ){
        if(thisInstance == null){
            thisInstance = new AvailableData();
        }
        return thisInstance;
    }

    /**
     * @commentary <b>反応が存在可能かをチェックする</b>
     * 存在可能かをチェックし、不可能な場合は例外をスローします。
     * @args Reaction 反応オブジェクトです。
     */
    public void parse( Reaction reaction ) throws WarningException,ErrorException{
        // Reused for each Boolean rule lookup below.
        Boolean isNoProblem = null;

        //Layerに反応が存在可能かを判定する。
        isNoProblem =
            (Boolean) LAYER_REACTION_TABLE.get(reaction.getLayer(), reaction.getReactionType());
        // Unboxes the table's answer, where false means this layer may not hold this reaction
        // type. This check comes first, so a bad layer and type pair is reported before any
        // modifier or reactant problem.
        if(!isNoProblem){
            throw new ErrorException( "Layerが"+reaction.getLayer()+"とき"
                                     +"は"+reaction.getReactionType()+"は生成できません。");
        }

        // modifierをもてるか判定する
        Modifier modifer = reaction.getModifier();
        // The modifier checks run only for a modifier that has a type; a reaction with no
        // modifier, or with a null modifier type, goes straight to the reactant check.
        if(modifer != null && modifer.getModifierType()!=null){

            // Picks the modifier-rule table for the reaction's layer. For a layer outside the four
            // keys of layerModifierTypeTable this is null, and the next call then throws
            // NullPointerException.
            Hashtable2 hashtable2 = (Hashtable2) layerModifierTypeTable.get( reaction.getLayer() );
            // The second key is the modifier type, so the rule is decided per reaction type and
            // modifier type within the layer.
            isNoProblem =
                (Boolean) hashtable2.get(reaction.getReactionType(),modifer.getModifierType());
            if(!isNoProblem){
                throw new ErrorException(
                    "Layerが"+reaction.getLayer()+"の" + reaction.getReactionType() + "には"
                   + modifer.getModifierType()+"は接続できません。");
            }

            // Checked only after the type rule passes, so a typed modifier without a
            // SpecieReference fails here even when every later rule would hold.
            if(modifer.getSpecieReference()==null){
                throw new ErrorException("ModifierにSpecieが設定されていません。");
            }
            // Only presence counts: any non-null modifier complex sets this to true.
            boolean hasModifierComplex = false;
            if(reaction.getModifierComplex()!=null){
                hasModifierComplex = true;
            }
            // Three-way rule keyed by layer and reaction type: FREE leaves the choice open,
            // NOT_NULL requires a complex and NULL forbids one.
            Integer modifierComplecStatus =
                (Integer) HAS_MODIFIERCOMPLEX_TABLE.get(reaction.getLayer(),reaction.getReactionType());

            // Example: status NOT_NULL with no complex throws the must-set message, and status
            // NULL with a complex throws the cannot-set message; every other combination passes to
            // the reactant check.
            if(!modifierComplecStatus.equals(HasModifierComplexHashtable2.FREE)){
                if(modifierComplecStatus.equals(HasModifierComplexHashtable2.NOT_NULL)&&!hasModifierComplex){
                    throw new ErrorException(
                        "Layerが"+reaction.getLayer()+"の"+reaction.getReactionType()+"にはModifierComplexを設定する必要があります。");
                }
                if(modifierComplecStatus.equals(HasModifierComplexHashtable2.NULL)&&hasModifierComplex){
                    throw new ErrorException(
                        "Layerが"+reaction.getLayer()+"の"+reaction.getReactionType()+"にはModifierComplexは設定できません。");
                }
            }else{
                // Under FREE an enzyme modifier still needs a modifier complex. The comparison is
                // exact and case-sensitive, and every other modifier type passes either way.
                if(modifer.getModifierType().equals("enzyme")&&!hasModifierComplex){
                    throw new ErrorException(
                        "enzymeが設定されていますがModifierComplexが設定されていません。");
                }
            }
        }

        // Reactantをもてるか判定する
        boolean hasListOfReactants = false;
        // An empty list counts the same as no list, so a Vector of size 0 means the reaction has
        // no reactants.
        if(reaction.getListOfReactants() != null
           && reaction.getListOfReactants().size()!=0){
            hasListOfReactants = true;
        }
        // The reactant rule is keyed by reaction type alone, whatever the layer.
        Boolean isHaveingReactant = (Boolean) HAS_REACTANTS_TABLE.get( reaction.getReactionType() );
        // Throws whenever actual presence differs from the rule, in either direction. For example,
        // a rule of true with an empty list gives the must-set-Reactant message, and a rule of
        // false with one element gives the cannot-set message.
        if(!(hasListOfReactants == isHaveingReactant.booleanValue())){
           String message ="";
           // The actual state picks the message: having reactants when they differ from the rule
           // means the rule forbade them.
           if(hasListOfReactants){
               message = reaction.getReactionType()+"にはReactantは設定できません。";
           }else{
               message = reaction.getReactionType()+"にはReactantを設定する必要があります。";
           }
           throw new ErrorException(message);
        }


        // Productをもてるか判定する
        boolean hasListOfProducts = false;
        // Same presence test as for reactants; this runs only after the reactant rule has passed.
        if(reaction.getListOfProducts() != null
           && reaction.getListOfProducts().size()!=0){
            hasListOfProducts = true;
        }
        Boolean isHaveingProduct = (Boolean) HAS_PRODUCTS_TABLE.get( reaction.getReactionType() );
        // Same two-way comparison and message choice as for reactants, applied to products.
        if(!(hasListOfProducts == isHaveingProduct.booleanValue())){
           String message ="";
           if(hasListOfProducts){
               message = reaction.getReactionType()+"にはProductは設定できません。";
           }else{
               message = reaction.getReactionType()+"にはProductを設定する必要があります。";
           }
           throw new ErrorException(message);
        }

    }

    /**
     * @commentary <b>化学種が存在可能かをチェックする</b>
     * 存在可能かをチェックし、不可能な場合は例外をスローします。
     * @args Specie 化学種オブジェクトです。
     */
    public void parse( Specie specie ) throws WarningException,ErrorException{

        // Presence means non-null and non-empty, the same as for reaction lists.
        boolean hasListOfElements = false;
        if(specie.getListOfElements() != null
           && specie.getListOfElements().size() != 0)
        {
            hasListOfElements = true;
        }
        // Keyed by the specie class alone.
        Boolean isHaveingElement = (Boolean) HAS_ELEMENTS_TABLE.get( specie.getSpecieClass() );
        // Throws whenever actual presence differs from the rule. For example, a class whose rule
        // is false but which has one element gets the cannot-set-Element message.
        if(!(hasListOfElements == isHaveingElement.booleanValue())){
           String message ="";
           if(hasListOfElements){
               message = specie.getSpecieClass()+"にはElementは設定できません。";
           }else{
               message = specie.getSpecieClass()+"にはElementを設定する必要があります。";
           }
           throw new ErrorException(message);
        }
    }

    /**
     * Copies the isConvertible default for the reaction's type onto the reaction; the type must
     * already be set, because it is the lookup key.
     */
    public void setDefaultValue(Reaction reaction){
        String key = reaction.getReactionType();
        Boolean isConvertible = (Boolean) DEFAULT_ISCONVERTIBLE_TABLE.get( key );
        reaction.setIsConvertible( isConvertible );
    }
    /**
     * The type is set before setDefaultValue runs because it is the lookup key; the layer and
     * every other field keep whatever the Reaction constructor gave them.
     */
    public Reaction makeDefaultReaction( String reactionType ){
        Reaction reaction = new Reaction();
        reaction.setReactionType( reactionType );
        setDefaultValue( reaction );
        return reaction;
    }
    /**
     * Sets four defaults from the specie class. For example, the class protein gets decomposition
     * "on" from DefaultDecompositionHashtable, while metabolite gets "off".
     */
    public void setDefaultValue(Specie specie){
        String key = specie.getSpecieClass();
        String totalAmount = (String) DEFAULT_TOTALAMOUNT_TABLE.get( key );
        specie.setTotalAmount( totalAmount );
        String decomposition = (String) DEFAULT_DECOMPOSITION_TABLE.get( key );
        specie.setDecomposition( decomposition );
        String massBalance = (String) DEFAULT_MASSBALANCE_TABLE.get( key );
        specie.setMassBalance( massBalance );
        String initialAmount = (String) DEFAULT_INITIALAMOUNT_TABLE.get( key );
        specie.setInitialAmount( initialAmount );
    }
    /**
     * Sets the class before applying defaults, for the same reason as makeDefaultReaction.
     */
    public Specie makeDefaultSpecie( String specieClass ){
        Specie specie = new Specie();
        specie.setSpecieClass( specieClass );
        setDefaultValue( specie );
        return specie;
    }

    // for test ---------------------------------------------------------- Start
    public static void main(String args[]){
        // Six hand-built cases run in turn, each in its own try block. A Warning or ErrorException
        // only prints its message, and the next case still runs; any other exception skips the
        // remaining cases and prints a stack trace.
        try{
            System.out.println("単体テスト１[Reaction]");
            try{
                Reaction reaction = new Reaction();
                // Case 1: binding on gene0 with no modifier, so only the layer, reactant and
                // product rules apply.
                reaction.setReactionType("binding");
                reaction.setLayer("gene0");
                AvailableData.instance().parse(reaction);
            }catch(WarningException warningex){
                System.out.println(warningex.getMessage());
            }catch(ErrorException errorex){
                System.out.println(errorex.getMessage());
            }
            System.out.println("単体テスト２[Reaction]");
            try{
                // Case 2: an enzyme modifier with no SpecieReference on protein; once the layer
                // and modifier-type rules pass, the missing-specie check throws.
                Modifier modifier = new Modifier();
                modifier.setModifierType("enzyme");
                Reaction reaction = new Reaction();
                reaction.setReactionType("binding");
                reaction.setModifier(modifier);
                reaction.setLayer("protein");
                AvailableData.instance().parse(reaction);
            }catch(WarningException warningex){
                System.out.println(warningex.getMessage());
            }catch(ErrorException errorex){
                System.out.println(errorex.getMessage());
            }
            System.out.println("単体テスト３[Reaction]");
            try{
                Reaction reaction = new Reaction();
                // Case 3: one product and no reactants for activation_of_modifier; the
                // empty-string element only serves to make the list non-empty.
                reaction.setReactionType("activation_of_modifier");
                reaction.setLayer("protein");
                Vector listOfProducts = new Vector();
                listOfProducts.addElement("");
                reaction.setListOfProducts(listOfProducts);
                AvailableData.instance().parse(reaction);
            }catch(WarningException warningex){
                System.out.println(warningex.getMessage());
            }catch(ErrorException errorex){
                System.out.println(errorex.getMessage());
            }
            System.out.println("単体テスト４[Reaction]");
            try{
                Reaction reaction = new Reaction();
                // Case 4: the mirror of case 3, with one reactant and no products.
                reaction.setReactionType("activation_of_modifier");
                reaction.setLayer("protein");
                Vector listOfReactants = new Vector();
                listOfReactants.addElement("");
                reaction.setListOfReactants(listOfReactants);
                AvailableData.instance().parse(reaction);
            }catch(WarningException warningex){
                System.out.println(warningex.getMessage());
            }catch(ErrorException errorex){
                System.out.println(errorex.getMessage());
            }
            System.out.println("単体テスト５[Reaction]");
            try{
                // Case 5: an enzyme modifier with a SpecieReference but no modifier complex, so it
                // can reach the modifier-complex rules.
                Modifier modifier = new Modifier();
                modifier.setModifierType("enzyme");
                SpecieReference specieReference = new SpecieReference();
                modifier.setSpecieReference(specieReference);
                Reaction reaction = new Reaction();
                reaction.setReactionType("binding_with_stoichiometric_changes");
                reaction.setModifier(modifier);
                reaction.setLayer("protein");
                AvailableData.instance().parse(reaction);
            }catch(WarningException warningex){
                System.out.println(warningex.getMessage());
            }catch(ErrorException errorex){
                System.out.println(errorex.getMessage());
            }
            System.out.println("単体テスト６[Specie]");
            try{
                // Case 6: the element check for a modifier_complex that holds one element.
                Specie specie = new Specie();
                specie.setSpecieClass("modifier_complex");
                Vector listOfElements = new Vector();
                listOfElements.addElement("");
                specie.setListOfElements(listOfElements);
                AvailableData.instance().parse(specie);
            }catch(WarningException warningex){
                System.out.println(warningex.getMessage());
            }catch(ErrorException errorex){
                System.out.println(errorex.getMessage());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    // for test ---------------------------------------------------------- End


}
