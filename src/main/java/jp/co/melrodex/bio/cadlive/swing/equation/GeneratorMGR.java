/*
 * Builds the reaction equations and chemical equations for a network of reactions, regulators and
 * players, and collects them into two output lists that grow in step. A static table maps keys to
 * shared EquationGenerator singletons. The keys are reaction attribute numbers, regulator
 * attributes and virtual reaction types. GenerateEquation walks the master reactions one at a time
 * and gathers each reaction's players and regulators into per-reaction fields. It looks up any
 * stored equation to seed the generator, then hands everything to generate, which runs the
 * matching singleton and appends its output. After that it handles virtual reactions through
 * GenerateVirtualEquation. The output lists exist only after GenerateEquation has run, so the
 * getters return null before then.
 */
package jp.co.melrodex.bio.cadlive.swing.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VBFWReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.cadlive.util.VPlayerIndex;
import jp.co.melrodex.bio.util.misc.StringTool;

public class GeneratorMGR
{
    //===========================
    //generator_no, EquationGeneratorClass
    //===========================
    public static Hashtable generatorTable = new Hashtable();
    static {
        // generate looks keys up here. For reactions with no regulator or with parent regulators,
        // the key is the reaction's attribute number. For child regulators it is the regulator's
        // attribute, and for virtual reactions it is the reaction type. Each value is a single
        // shared instance, so every call reconfigures the same object. An unknown key makes
        // generate print a message and return false.
        generatorTable.put("1",   BindingEquation.instance());
        generatorTable.put("2",   BindingChemEquation.instance());
        generatorTable.put("3",   AssociationEquation.instance());
        generatorTable.put("4",   AssociationChemEquation.instance());
        generatorTable.put("5",   EliminationEquation.instance());
        generatorTable.put("6",   EliminationChemEquation.instance());
        generatorTable.put("7",   RevConversionEquation.instance());
        generatorTable.put("8",   IrevConversionEquation.instance());
        generatorTable.put("9",   RevConversionMultiEquation.instance());
        generatorTable.put("10",  IrevConversionMultiEquation.instance());
        generatorTable.put("11",  TransportEquation.instance());
        // Keys "11" and "19" both resolve to the same TransportEquation instance.
        generatorTable.put("19",  TransportEquation.instance());
        generatorTable.put("12",  TranscriptionEquation.instance());
        generatorTable.put("13",  TranslationEquation.instance());
        generatorTable.put("15",  DegradationEquation.instance());
        generatorTable.put("317", ActivationOfSpecieEquation.instance());
        generatorTable.put("318", InhibitionOfSpecieEquation.instance());
        // Word keys such as "activator" are matched against a child regulator's attribute rather
        // than a reaction attribute number.
        generatorTable.put("activator", ActivationOfModifierEquation.instance());
        generatorTable.put("inhibitor", InhibitionOfModifierEquation.instance());
        generatorTable.put("321", UnknownModifierOfSpecieEquation.instance());
        generatorTable.put("unknown_modifier", UnknownModifierOfModifierEquation.instance());
        generatorTable.put("20",  UnknownReactionEquation.instance());
        // These keys must equal the reaction type strings of the virtual reactions that
        // GenerateVirtualEquation passes to generate.
        generatorTable.put("virtual_binding", VirtualBindingEquation.instance());
        generatorTable.put("virtual_binding_with_stoichiometric_changes",
                           VirtualBindingChemEquation.instance());
        generatorTable.put("virtual_homo_association_or_modification",
                           VirtualAssociationEquation.instance());
        generatorTable.put("virtual_homo_association_or_modification_with_stoichiometric_changes",
                           VirtualAssociationChemEquation.instance());
        generatorTable.put("virtual_elimination", VirtualEliminationEquation.instance());
        generatorTable.put("virtual_elimination_with_stoichiometric_changes",
                           VirtualEliminationChemEquation.instance());
    }


    //===========================
    //Master list
    //===========================
    protected Vector masterVReactionList = null;
    protected Vector masterVRegulatorList = null;
    /**
     * GenerateEquation scans the player list by reaction id, both to count players and to sort
     * each player into the per-reaction lists.
     */
    protected Vector masterVPlayerList = null;
    /**
     * The stored equation lists are searched by reaction id and regulator id to find an existing
     * equation to hand to a generator as its seed.
     */
    protected Vector masterVReactionEquationList = null;
    protected Vector masterVChemicalEquationList = null;
    protected Vector masterVBFWReactionList = null;
    protected Vector masterVBFWNodeList = null;
    protected Vector masterVBFWSpecieList = null;


    //===========================
    //A reaction
    //===========================
    protected VReaction vreaction = null;
    /**
     * Parent regulators have an empty parent id and each gets its own generate call. Child
     * regulators have a parent id and are generated only after the parent pass is valid.
     */
    protected Vector parentVRegulatorList = null;
    protected Vector childVRegulatorList = null;
    /**
     * These lists hold VPlayerIndex entries. Each entry pairs a player with the position, within
     * that player's reaction id list, at which the current reaction appears.
     */
    protected Vector preVPlayerIndexList = null;
    protected Vector afterVPlayerIndexList = null;
    protected Vector regulatorVPlayerIndexList = null;
    protected Vector regulatorComplexVPlayerIndexList = null;
    /**
     * Holds the virtual reaction being processed by GenerateVirtualEquation.
     */
    protected VBFWReaction vBFWreaction = null;


    //===========================
    //generated 反応式 and 化学式
    //===========================
    protected Vector reactionEquationList = null;
    /**
     * generate adds to both output lists together, or to neither, so the two lists keep the same
     * length.
     */
    protected Vector chemicalEquationList = null;


    //===========================
    // Constructor
    //===========================
    public GeneratorMGR(Vector masterVReactionList,
                        Vector masterVRegulatorList,
                        Vector masterVPlayerList,
                        Vector masterVReactionEquationList,
                        Vector masterVChemicalEquationList,
                        Vector masterVBFWReactionList)
    {
        // A null argument only prints a warning. The value is stored regardless.
        if (masterVReactionList == null)
            System.out.println("masterVReactionList is Null !!");
        if (masterVRegulatorList == null)
            System.out.println("masterVRegulatorList is Null !!");
        if (masterVPlayerList == null)
            System.out.println("masterVPlayerList is Null !!");
        if (masterVReactionEquationList == null)
            System.out.println("masterVReactionEquationList is Null !!");
        if (masterVChemicalEquationList == null)
            System.out.println("masterVChemicalEquationList is Null !!");
        if (masterVBFWReactionList == null)
            System.out.println("masterVBFWReactionList is Null !!");
        this.masterVReactionList = masterVReactionList;
        this.masterVRegulatorList = masterVRegulatorList;
        this.masterVPlayerList = masterVPlayerList;
        this.masterVReactionEquationList = masterVReactionEquationList;
        this.masterVChemicalEquationList = masterVChemicalEquationList;
        // The output lists stay null until initForEquation runs at the start of GenerateEquation.
        this.reactionEquationList = null;
        this.chemicalEquationList = null;

        //A reaction
        this.vreaction = null;
        this.parentVRegulatorList = null;
        this.childVRegulatorList = null;
        this.preVPlayerIndexList = null;
        this.afterVPlayerIndexList = null;
        this.regulatorVPlayerIndexList = null;
        this.regulatorComplexVPlayerIndexList = null;

        this.masterVBFWReactionList = masterVBFWReactionList;
    }


    /**
     * Each call makes new output lists. A second GenerateEquation therefore starts from empty
     * lists, and a Vector returned earlier by a getter keeps its old contents.
     */
    protected void initForEquation() {
        this.reactionEquationList = new Vector();
        this.chemicalEquationList = new Vector();
    }


    /**
     * Must run before the player and regulator selection for each reaction, because those methods
     * only append to these lists. vreaction is reset to null, so the caller assigns it afterwards.
     */
    protected void initForAReaction() {
        //A reaction
        this.vreaction = null;
        this.parentVRegulatorList = new Vector();
        this.childVRegulatorList = new Vector();
        this.preVPlayerIndexList = new Vector();
        this.afterVPlayerIndexList = new Vector();
        this.regulatorVPlayerIndexList = new Vector();
        this.regulatorComplexVPlayerIndexList = new Vector();
        this.vBFWreaction = null;
    }


    /**
     * Returns the live Vector this manager fills, not a snapshot.
     */
    public Vector getReactionEquationList() {
        return this.reactionEquationList;
    }


    public Vector getChemicalEquationList() {
        return this.chemicalEquationList;
    }


    public void GenerateEquation() {
        VPlayer vplayer = null;
        boolean isValid = false;
        boolean compellingUnconvertible = false;
        VReactionEquation vreactionEquation = null;
        VChemicalEquation vchemicalEquation = null;
        Vector tmpVReactionEquationList = null;
        Vector tmpVChemicalEquationList = null;

        initForEquation();

        // Maps a transcriptional reaction id to a translational reaction id, taken from attribute
        // "14" reactions. The final pass uses it to mark the translation equations of compelled
        // transcriptions as unconvertible.
        Hashtable autoTranscriptionTranslation = new Hashtable();
        Vector compellingUnconvertibleReactionList = new Vector();

        // Used only for attribute "4" reactions to decide whether the reaction has enough
        // participants to generate.
        int specieCount = 0;
        int modifiedCount = 0;
        for (int i = 0; i < this.masterVReactionList.size(); i++) {
            initForAReaction();
            this.vreaction = (VReaction)this.masterVReactionList.get(i);
            // A reaction without an attribute or an attribute number produces no equations.
            if (vreaction.getReactionAttribute() == null ||
                vreaction.getReactionAttribute_no() == null) continue;
            else if (vreaction.getReactionAttribute_no().equals("14")) {
                // An attribute "14" reaction never generates equations itself. It only records the
                // id mapping from its PreReaction player when both ids are present.
                vplayer = getVPlayer(vreaction.getReaction_id(), "PreReaction");
                if (vplayer != null &&
                    vplayer.getTranscriptionalReaction_id() != null &&
                    vplayer.getTranslationalReaction_id() != null) {
                    autoTranscriptionTranslation.put(vplayer.getTranscriptionalReaction_id(),
                                                vplayer.getTranslationalReaction_id());
                    continue;
                }else continue;
            }else if (vreaction.getReactionAttribute_no().equals("4")) {
                // Counts occurrences of this reaction id across all players. "modified" players
                // count toward modifiedCount, "small_molecule" players are ignored, and every
                // other material counts as a species. A player that lists the same reaction id
                // twice is counted twice.
                specieCount = 0;
                modifiedCount = 0;
                for (int k = 0; k < this.masterVPlayerList.size(); k++) {
                    vplayer = (VPlayer)this.masterVPlayerList.get(k);
                    Vector v = vplayer.getReaction_id();
                    for (int l = 0; l < v.size(); l++) {
                        if (v.get(l).equals(vreaction.getReaction_id())) {
                            if (!vplayer.getMaterial().equals("modified") &&
                                !vplayer.getMaterial().equals("small_molecule"))
                                specieCount++;
                            else if (vplayer.getMaterial().equals("modified"))
                                modifiedCount++;
                        }
                    }
                }
                // The reaction is skipped only when it has no species and fewer than two modified
                // players. For example, 0 species with 1 modified is skipped, 0 species with 2
                // modified continues, and 1 species always continues.
                if (specieCount < 1 && modifiedCount < 2) continue;
            }


            //[A] select VPlayerList by Reaction_id
            selectVPlayerListByReaction();

            //[B] select VRegulatorList by Reaction_id
            selectVRegulatorListByReaction();

            // Reset for each reaction. When true, the generated equations are forced unconvertible
            // and their chemical text is emptied.
            compellingUnconvertible = false;


            // An attribute "12" reaction with any child regulators is always compelled and its id
            // is recorded for the final pass.
            if (vreaction.getReactionAttribute_no().equals("12") &&
                this.childVRegulatorList.size() != 0) {
                compellingUnconvertible = true;
                compellingUnconvertibleReactionList.addElement(vreaction.getReaction_id());
            }
            // Otherwise, a player with material number "16" in the pre, after or modifier lists
            // compels the reaction. The checks stop at the first hit, and the regulator complex
            // list is not examined.
            if (!compellingUnconvertible) {
                //前反応側
                if (!compellingUnconvertible &&
                     this.indexOfMaterialNo(this.preVPlayerIndexList, "16") != -1) {
                    compellingUnconvertible = true;
                }
                //反応後側
                if (!compellingUnconvertible &&
                     this.indexOfMaterialNo(this.afterVPlayerIndexList, "16") != -1) {
                    compellingUnconvertible = true;
                }
                //反応制御側
                if (!compellingUnconvertible &&
                     this.indexOfMaterialNo(this.regulatorVPlayerIndexList, "16") != -1) {
                    compellingUnconvertible = true;
                }
                // Only attribute "12" reactions are recorded, because the final pass only follows
                // transcription-to-translation mappings.
                if (compellingUnconvertible &&
                    vreaction.getReactionAttribute_no().equals("12")) {
                    compellingUnconvertibleReactionList.addElement(vreaction.getReaction_id());
                }
            }

            //[2] generate
            if (this.parentVRegulatorList.size() == 0) {
                tmpVReactionEquationList = getVReactionEquation(this.masterVReactionEquationList,
                                                                vreaction.getReaction_id());
                tmpVChemicalEquationList = getVChemicalEquation(this.masterVChemicalEquationList,
                                                                vreaction.getReaction_id());
                // The seed is the stored equation for this reaction whose regulator id is empty.
                vreactionEquation = getVReactionEquation(tmpVReactionEquationList,
                                                         vreaction.getReaction_id(), "");
                vchemicalEquation = getVChemicalEquation(tmpVChemicalEquationList,
                                                         vreaction.getReaction_id(), "");
                // Falls back to the reaction's only stored equation when there is exactly one. For
                // example, two stored equations with regulator ids "r1" and "r2" and none empty
                // give no seed, and the generator receives null.
                if (vreactionEquation == null &&
                    tmpVReactionEquationList.size() == 1) {
                    vreactionEquation = (VReactionEquation)tmpVReactionEquationList.get(0);
                }
                if (vchemicalEquation == null &&
                    tmpVChemicalEquationList.size() == 1) {
                    vchemicalEquation = (VChemicalEquation)tmpVChemicalEquationList.get(0);
                }
                isValid =
                generate(vreaction.getReactionAttribute_no(),
                          vreaction, null, this.preVPlayerIndexList,
                          this.afterVPlayerIndexList, null, null,
                          vreactionEquation, vchemicalEquation,
                          compellingUnconvertible);
            } else {
                // One generate call is made per parent regulator. isValid keeps only the result of
                // the last call that actually ran, and that result decides whether children are
                // generated.
                isValid = false;
                VPlayerIndex regulatorPlayer = null;
                VPlayerIndex regulatorComplexPlayer = null;
                for (int j = 0; j < this.parentVRegulatorList.size(); j++) {
                    VRegulator vregulator = (VRegulator)this.parentVRegulatorList.get(j);

                    //[for validity]
                    regulatorPlayer = VPlayerIndex.getVPlayerIndexByRegulatorID(
                                               this.regulatorVPlayerIndexList,
                                               vregulator.getRegulator_id());
                    // The first parent is generated even when no modifier player matches, in which
                    // case regulatorPlayer is null. Later parents without a matching player are
                    // skipped.
                    if (j > 0 && regulatorPlayer == null) continue;
                    //[end for validity]

                    regulatorComplexPlayer = VPlayerIndex.getVPlayerIndexByPlayerID(
                                               this.regulatorComplexVPlayerIndexList,
                                               vregulator.getRegulatorComplex_id());
                    // Selected regulators share the current reaction's id, so these lookups search
                    // the same reaction's stored equations, matched by both reaction id and
                    // regulator id.
                    tmpVReactionEquationList = getVReactionEquation(masterVReactionEquationList,
                                                                    vregulator.getReaction_id());
                    tmpVChemicalEquationList = getVChemicalEquation(masterVChemicalEquationList,
                                                                    vregulator.getReaction_id());
                    vreactionEquation = getVReactionEquation(tmpVReactionEquationList,
                                                             vregulator.getReaction_id(),
                                                             vregulator.getRegulator_id());
                    vchemicalEquation = getVChemicalEquation(tmpVChemicalEquationList,
                                                             vregulator.getReaction_id(),
                                                             vregulator.getRegulator_id());
                    // If no stored equation matches this regulator, the seed falls back to the
                    // reaction's equation with an empty regulator id.
                    if (vreactionEquation == null)
                        vreactionEquation = getVReactionEquation(masterVReactionEquationList,
                                                                vreaction.getReaction_id(), "");
                    if (vchemicalEquation == null)
                        vchemicalEquation = getVChemicalEquation(masterVChemicalEquationList,
                                                                vreaction.getReaction_id(), "");
                    // Overwrites isValid on each call. For example, parent A valid and then parent
                    // B invalid gives false, so no children are generated. If B is skipped by the
                    // continue above, A's true result stands.
                    isValid =
                    generate(vreaction.getReactionAttribute_no(),
                              vreaction, vregulator, this.preVPlayerIndexList,
                              this.afterVPlayerIndexList,
                              regulatorPlayer, regulatorComplexPlayer,
                              vreactionEquation, vchemicalEquation,
                              compellingUnconvertible);
                }
                // Child generation uses the regulator's attribute as the key and passes null for
                // the reaction and the pre and after players. Its seed has no fallback to the
                // regulator-less equation, and its return value is ignored.
                if (isValid) {
                    for (int j = 0; j < this.childVRegulatorList.size(); j++) {
                        VRegulator vregulator = (VRegulator)this.childVRegulatorList.get(j);
                        regulatorPlayer = VPlayerIndex.getVPlayerIndexByRegulatorID(
                                               this.regulatorVPlayerIndexList,
                                               vregulator.getRegulator_id());
                        tmpVReactionEquationList = getVReactionEquation(masterVReactionEquationList,
                                                                    vregulator.getReaction_id());
                        tmpVChemicalEquationList = getVChemicalEquation(masterVChemicalEquationList,
                                                                    vregulator.getReaction_id());
                        vreactionEquation = getVReactionEquation(tmpVReactionEquationList,
                                                                 vregulator.getReaction_id(),
                                                                 vregulator.getRegulator_id());
                        vchemicalEquation = getVChemicalEquation(tmpVChemicalEquationList,
                                                                 vregulator.getReaction_id(),
                                                                 vregulator.getRegulator_id());
                        generate(vregulator.getRegulator_attribute(),
                                null, vregulator, null, null,
                                regulatorPlayer, null, vreactionEquation, vchemicalEquation,
                                compellingUnconvertible);
                    }
                }
            }
        }

        // Final pass: each recorded reaction that has a mapped translation id marks every
        // generated equation with that translation's reaction id as unconvertible. The chemical
        // text of those equations is also emptied.
        for (int i = 0; i < compellingUnconvertibleReactionList.size(); i++) {
            String reactionID = (String)compellingUnconvertibleReactionList.get(i);
            String translationID = (String)autoTranscriptionTranslation.get(reactionID);
            if (translationID == null) continue;
            // Loops to the longer of the two output lists so that every entry of both lists is
            // checked, with a bounds guard for each list.
            int max = this.reactionEquationList.size();
            if (max < this.chemicalEquationList.size())
                max = this.chemicalEquationList.size();
            for (int j = 0; j < max; j++) {
                if (j < this.reactionEquationList.size()) {
                    vreactionEquation = (VReactionEquation)this.reactionEquationList.get(j);
                    if (translationID.equals(vreactionEquation.getReaction_id())) {
                        vreactionEquation.setIsConvertible(false);
                    }
                }
                if (j < this.chemicalEquationList.size()) {
                    vchemicalEquation = (VChemicalEquation)this.chemicalEquationList.get(j);
                    if (translationID.equals(vchemicalEquation.getReaction_id())) {
                        vchemicalEquation.setIsConvertible(false);
                        vchemicalEquation.setChemicalEquation("");
                    }
                }
            }
        }

    // Virtual reactions are generated last and appended to the same output lists.
    GenerateVirtualEquation();
    }


    /**
     * Relies on the output lists created by GenerateEquation. Each virtual reaction is seeded like
     * an unregulated reaction, using its additional reaction id with an empty regulator id, or the
     * sole stored equation for that id. Its generator key is the reaction type.
     */
    public void GenerateVirtualEquation() {
        for (int i = 0; i < this.masterVBFWReactionList.size(); i++) {
            // Also clears vreaction and the per-reaction player lists, which virtual generation
            // does not use.
            initForAReaction();
            this.vBFWreaction = (VBFWReaction)this.masterVBFWReactionList.get(i);
            if (!this.vBFWreaction.getIsValid()) {}

            VReactionEquation vreactionEquation = null;
            VChemicalEquation vchemicalEquation = null;
            Vector tmpVReactionEquationList = getVReactionEquation(masterVReactionEquationList,
                                                            vBFWreaction.getAdditionalReactionID());
            Vector tmpVChemicalEquationList = getVChemicalEquation(masterVChemicalEquationList,
                                                            vBFWreaction.getAdditionalReactionID());
            vreactionEquation = getVReactionEquation(tmpVReactionEquationList,
                                                     vBFWreaction.getAdditionalReactionID(), "");
            vchemicalEquation = getVChemicalEquation(tmpVChemicalEquationList,
                                                     vBFWreaction.getAdditionalReactionID(), "");
            if (vreactionEquation == null &&
                tmpVReactionEquationList.size() == 1) {
                vreactionEquation = (VReactionEquation)tmpVReactionEquationList.get(0);
            }
            if (vchemicalEquation == null &&
                tmpVChemicalEquationList.size() == 1) {
                vchemicalEquation = (VChemicalEquation)tmpVChemicalEquationList.get(0);
            }

            // The validity result is ignored. Output is appended inside generate when both
            // equations are present.
            generate(vBFWreaction.getReactionType(), vBFWreaction,
                     vreactionEquation, vchemicalEquation);
        }
    }


    /**
     * Sets every input on the shared generator, including nulls, so values from a previous call do
     * not carry over. It then runs the generator, applies the convertibility rules and appends the
     * results. Returns the generator's validity, or false for an unknown key.
     */
    protected boolean generate(String generatorKey,
                               VReaction vreaction,
                               VRegulator vregulator,
                               Vector prePlayer,
                               Vector afterPlayer,
                               VPlayerIndex regulatorPlayer,
                               VPlayerIndex regulatorComplexPlayer,
                               VReactionEquation vreactionEquation,
                               VChemicalEquation vchemicalEquation,
                               boolean compellingUnconvertible) {
        EquationGenerator equationGenerator =
            (EquationGenerator)this.generatorTable.get(generatorKey);
        if (equationGenerator == null) {
            System.out.println("unknown reaction : "+generatorKey);
            return false;
        }
        equationGenerator.setReaction(vreaction);
        equationGenerator.setRegulator(vregulator);
        equationGenerator.setPrePlayer(prePlayer);
        equationGenerator.setAfterPlayer(afterPlayer);
        equationGenerator.setRegulatorPlayer(regulatorPlayer);
        equationGenerator.setRegulatorComplexPlayer(regulatorComplexPlayer);
        equationGenerator.setReactionEquation(vreactionEquation);
        equationGenerator.setChemicalEquation(vchemicalEquation);
        boolean isValid = equationGenerator.generate();

        // A compelled reaction marks both equations unconvertible outright. Otherwise
        // setIsConvertibleForFalse applies its attribute-based and regulator-based rules.
        if (compellingUnconvertible) {
            if (equationGenerator.getReactionEquation() != null)
                equationGenerator.getReactionEquation().setIsConvertible(false);
            if (equationGenerator.getChemicalEquation() != null)
                equationGenerator.getChemicalEquation().setIsConvertible(false);
        }else {
            setIsConvertibleForFalse(equationGenerator);
        }

        // The pair is appended only when both equations exist. A valid generation that leaves
        // either one null adds nothing to either list.
        if (equationGenerator.getReactionEquation() != null &&
            equationGenerator.getChemicalEquation() != null) {
            this.reactionEquationList.addElement(equationGenerator.getReactionEquation());

            // A compelled chemical equation stays in the output, but with empty text.
            if (compellingUnconvertible)
                equationGenerator.getChemicalEquation().setChemicalEquation("");
            this.chemicalEquationList.addElement(equationGenerator.getChemicalEquation());
        }

        // Clears the seeds on the shared singleton so the next call does not start from this
        // call's results.
        equationGenerator.setReactionEquation(null);
        equationGenerator.setChemicalEquation(null);

        return isValid;
    }


    /**
     * Overload for virtual reactions. It sets only the virtual reaction and the seeds, so the
     * reaction, regulator and player fields keep whatever this singleton last held. No
     * convertibility rules are applied here.
     */
    protected boolean generate(String generatorKey,
                               VBFWReaction vBFWreaction,
                               VReactionEquation vreactionEquation,
                               VChemicalEquation vchemicalEquation) {
        EquationGenerator equationGenerator =
            (EquationGenerator)this.generatorTable.get(generatorKey);
        if (equationGenerator == null) {
            System.out.println("unknown reaction : "+generatorKey);
            return false;
        }
        equationGenerator.setBFWReaction(vBFWreaction);
        equationGenerator.setReactionEquation(vreactionEquation);
        equationGenerator.setChemicalEquation(vchemicalEquation);
        boolean isValid = equationGenerator.generate();

        if (equationGenerator.getReactionEquation() != null &&
            equationGenerator.getChemicalEquation() != null) {
            this.reactionEquationList.addElement(equationGenerator.getReactionEquation());
            this.chemicalEquationList.addElement(equationGenerator.getChemicalEquation());
        }

        equationGenerator.setReactionEquation(null);
        equationGenerator.setChemicalEquation(null);

        return isValid;
    }


    /**
     * Follows the same steps as the first generate overload, but runs the generator's generate2
     * instead of generate.
     */
    protected boolean generate2(String generatorKey,
                               VReaction vreaction,
                               VRegulator vregulator,
                               Vector prePlayer,
                               Vector afterPlayer,
                               VPlayerIndex regulatorPlayer,
                               VPlayerIndex regulatorComplexPlayer,
                               VReactionEquation vreactionEquation,
                               VChemicalEquation vchemicalEquation,
                               boolean compellingUnconvertible) {
        EquationGenerator equationGenerator =
            (EquationGenerator)this.generatorTable.get(generatorKey);
        if (equationGenerator == null) {
            System.out.println("unknown reaction : "+generatorKey);
            return false;
        }
        equationGenerator.setReaction(vreaction);
        equationGenerator.setRegulator(vregulator);
        equationGenerator.setPrePlayer(prePlayer);
        equationGenerator.setAfterPlayer(afterPlayer);
        equationGenerator.setRegulatorPlayer(regulatorPlayer);
        equationGenerator.setRegulatorComplexPlayer(regulatorComplexPlayer);
        equationGenerator.setReactionEquation(vreactionEquation);
        equationGenerator.setChemicalEquation(vchemicalEquation);
        boolean isValid = equationGenerator.generate2();

        if (compellingUnconvertible) {
            if (equationGenerator.getReactionEquation() != null)
                equationGenerator.getReactionEquation().setIsConvertible(false);
            if (equationGenerator.getChemicalEquation() != null)
                equationGenerator.getChemicalEquation().setIsConvertible(false);
        }else {
            setIsConvertibleForFalse(equationGenerator);
        }

        if (equationGenerator.getReactionEquation() != null &&
            equationGenerator.getChemicalEquation() != null) {
            this.reactionEquationList.addElement(equationGenerator.getReactionEquation());

            if (compellingUnconvertible)
                equationGenerator.getChemicalEquation().setChemicalEquation("");
            this.chemicalEquationList.addElement(equationGenerator.getChemicalEquation());
        }

        equationGenerator.setReactionEquation(null);
        equationGenerator.setChemicalEquation(null);

        return isValid;
    }


    /**
     * Keeps the regulators of the current reaction that have a modifier player. Those with an
     * empty parent id become parents and the rest become children. Every kept regulator is indexed
     * by its id for the ancestry check below.
     */
    protected void selectVRegulatorListByReaction()
    {
        VRegulator vregulator = null;
        VRegulator checkVRegulator = null;
        Hashtable vregulatorTable = new Hashtable();
        for (int i = 0; i < this.masterVRegulatorList.size(); i++) {
            vregulator = (VRegulator)this.masterVRegulatorList.get(i);
            if (vregulator.getReaction_id() != null &&
                vregulator.getReaction_id().equals(this.vreaction.getReaction_id())) {
                boolean hasPlayer = false;

                hasPlayer = hasRegulatorPlayer(vregulator,
                                               this.regulatorVPlayerIndexList);
                if (hasPlayer) {
                    if (StringTool.parseString(vregulator.getParent_Regulator_id()).length() == 0) {
                        this.parentVRegulatorList.addElement(vregulator);
                        vregulatorTable.put(vregulator.getRegulator_id(), vregulator);
                    } else {
                        this.childVRegulatorList.addElement(vregulator);
                        vregulatorTable.put(vregulator.getRegulator_id(), vregulator);
                    }
                }
            }
        }

        //removes a child vregulator which has no parent.
        for (int i = 0; i < this.childVRegulatorList.size(); i++) {
            vregulator = (VRegulator)this.childVRegulatorList.get(i);
            checkVRegulator = vregulator;
            while (StringTool.parseString(checkVRegulator.getParent_Regulator_id()).length() != 0) {
                checkVRegulator = (VRegulator)vregulatorTable.get(checkVRegulator.getParent_Regulator_id());
                if (checkVRegulator == null) {
                    this.childVRegulatorList.removeElementAt(i--);
                    break;
                }
            }
        }
    }


    /**
     * Reads each player's regulator id at the same position as its matching reaction id, which
     * relies on the two lists being parallel. Returns true at the first match with this
     * regulator's id.
     */
    private boolean hasRegulatorPlayer(VRegulator vregulator,
                                       Vector vplayerIndexList)
    {
        VPlayerIndex vplayerIndex = null;
        String regulatorIDByVPlayer = null;
        for (int j = 0; j < vplayerIndexList.size(); j++) {
            vplayerIndex = (VPlayerIndex)vplayerIndexList.get(j);
            regulatorIDByVPlayer =
                (String)vplayerIndex.getVPlayer().getRegulator_id().get(
                    vplayerIndex.getIDIndex());
            if (vregulator.getRegulator_id().equals(regulatorIDByVPlayer))
                return true;
        }
        return false;
    }


    /**
     * For each position where a player's reaction id equals the current reaction, the top tag at
     * that same position picks the target list. Unknown tags are ignored. A player listing the
     * reaction at several positions is added once per position.
     */
    protected void selectVPlayerListByReaction()
    {
        VPlayer vplayer = null;
        String reactionID = null;
        String topTag = null;
        for (int i = 0; i < this.masterVPlayerList.size(); i++) {
            vplayer = (VPlayer)this.masterVPlayerList.get(i);
            for (int j = 0; j < vplayer.getReaction_id().size(); j++) {
                reactionID = (String)vplayer.getReaction_id().get(j);
                if (reactionID.equals(this.vreaction.getReaction_id())) {
                    topTag = (String)vplayer.getTopTag().get(j);
                    if (topTag.equals("PreReaction"))
                        this.preVPlayerIndexList.addElement(new VPlayerIndex(j, vplayer));
                    else if (topTag.equals("AfterReaction"))
                        this.afterVPlayerIndexList.addElement(new VPlayerIndex(j, vplayer));
                    else if (topTag.equals("Modifier"))
                        this.regulatorVPlayerIndexList.addElement(new VPlayerIndex(j, vplayer));
                    else if (topTag.equals("ModifierComplex"))
                        this.regulatorComplexVPlayerIndexList.addElement(new VPlayerIndex(j, vplayer));
                }
            }
        }
    }


    /**
     * Delegates the search over masterVPlayerList to VPlayer.getVPlayer.
     */
    protected VPlayer getVPlayer(String reactionID,
                                 String topTag)
    {
        return VPlayer.getVPlayer(reactionID, topTag, this.masterVPlayerList);
    }


    /**
     * Returns the first equation matching the reaction id and the regulator id, with the stored
     * regulator id passed through StringTool.parseString. Callers pass "" to find the
     * regulator-less equation, and get null when nothing matches.
     */
    public VReactionEquation getVReactionEquation(Vector list,
                                                  String reactionID,
                                                  String regulatorID)
    {
        VReactionEquation vreactionEquation = null;
        for (int i = 0; i < list.size(); i++) {
            vreactionEquation = (VReactionEquation)list.get(i);
            if (vreactionEquation.getReaction_id().equals(reactionID) &&
                StringTool.parseString(vreactionEquation.getRegulator_id()).equals(regulatorID))
                return vreactionEquation;
        }
        return null;
    }


    /**
     * Returns all equations for the reaction in list order, or an empty Vector when none match.
     */
    public Vector getVReactionEquation(Vector list,
                                       String reactionID)
    {
        VReactionEquation vreactionEquation = null;
        Vector selectedList = new Vector(list.size());
        for (int i = 0; i < list.size(); i++) {
            vreactionEquation = (VReactionEquation)list.get(i);
            if (vreactionEquation.getReaction_id().equals(reactionID))
                selectedList.addElement(vreactionEquation);
        }
        return selectedList;
    }


    public VChemicalEquation getVChemicalEquation(Vector list,
                                                  String reactionID,
                                                  String regulatorID)
    {
        VChemicalEquation vchemicalEquation = null;
        for (int i = 0; i < list.size(); i++) {
            vchemicalEquation = (VChemicalEquation)list.get(i);
            if (vchemicalEquation.getReaction_id().equals(reactionID) &&
                StringTool.parseString(vchemicalEquation.getRegulator_id()).equals(regulatorID))
                return vchemicalEquation;
        }
        return null;
    }


    /**
     * Returns all chemical equations for the reaction in list order, or an empty Vector when none
     * match.
     */
    public Vector getVChemicalEquation(Vector list,
                                       String reactionID)
    {
        VChemicalEquation vchemicalEquation = null;
        Vector selectedList = new Vector(list.size());
        for (int i = 0; i < list.size(); i++) {
            vchemicalEquation = (VChemicalEquation)list.get(i);
            if (vchemicalEquation.getReaction_id().equals(reactionID))
                selectedList.addElement(vchemicalEquation);
        }
        return selectedList;
    }


    /**
     * Returns the position of the first entry whose player has this material number, or -1 when no
     * entry matches, including on an empty list.
     */
    public int indexOfMaterialNo(Vector list,
                                 String materialNo) {
        VPlayerIndex vplayerIndex = null;
        VPlayer vplayer = null;
        for (int i = 0; i < list.size(); i++) {
            vplayerIndex = (VPlayerIndex)list.get(i);
            vplayer = vplayerIndex.getVPlayer();
            if (vplayer.getMaterial_no().equals(materialNo))
                return i;
        }
        return -1;
    }


    /**
     * Only ever sets convertibility to false. Species-level modifier equations always become
     * unconvertible. Otherwise, an equation whose generator has a regulator player but no complex
     * player becomes unconvertible unless its main reaction has attribute "12". For example, a
     * regulated reaction with attribute "7" is flagged, while the same case with attribute "12" is
     * left unchanged.
     */
    private void setIsConvertibleForFalse(EquationGenerator equationGenerator) {
        VReactionEquation vreactionEquation = equationGenerator.getReactionEquation();
        if (vreactionEquation != null) {
            if (vreactionEquation.getEquation_attribute().equals("activation_of_specie")   ||
                vreactionEquation.getEquation_attribute().equals("inhibition_of_specie")   ||
                vreactionEquation.getEquation_attribute().equals("unknown_modifier_of_specie")) {
                vreactionEquation.setIsConvertible(false);
            }else if (equationGenerator.getRegulatorPlayer() != null &&
                       equationGenerator.getRegulatorComplexPlayer() == null) {
                // Finds the main reaction in masterVReactionList by the equation's reaction id and
                // uses its attribute number for the "12" exemption.
                VReaction mainReaction = VReaction.getVReaction(masterVReactionList,
                                                                vreactionEquation.getReaction_id());
                if (!mainReaction.getReactionAttribute_no().equals("12"))
                    vreactionEquation.setIsConvertible(false);
            }
        }
        // The chemical equation follows the same rules, evaluated on its own equation attribute.
        VChemicalEquation vchemicalEquation = equationGenerator.getChemicalEquation();
        if (vchemicalEquation != null) {
            if (vchemicalEquation.getEquation_attribute().equals("activation_of_specie")  ||
                vchemicalEquation.getEquation_attribute().equals("inhibition_of_specie")  ||
                vchemicalEquation.getEquation_attribute().equals("unknown_modifier_of_specie")) {
                vchemicalEquation.setIsConvertible(false);
            }else if (equationGenerator.getRegulatorPlayer() != null &&
                       equationGenerator.getRegulatorComplexPlayer() == null) {
                VReaction mainReaction = VReaction.getVReaction(masterVReactionList,
                                                                vchemicalEquation.getReaction_id());
                if (!mainReaction.getReactionAttribute_no().equals("12"))
                    vchemicalEquation.setIsConvertible(false);
            }
        }
    }
}
