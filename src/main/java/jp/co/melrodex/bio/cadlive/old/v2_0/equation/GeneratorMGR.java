/*
 * Turns master lists of reactions, regulators, players and template equations into generated
 * reaction and chemical equation lists, one reaction at a time. GenerateEquation resets the output
 * lists, then for each reaction fills the per-reaction working lists through
 * selectVPlayerListByReaction and then selectVRegulatorListByReaction, which needs the Modifier
 * players found by the first. Each equation comes from generate, which picks a shared generator
 * instance from generatorTable, loads it with the inputs, runs it and appends the results to the
 * output lists. After all reactions, translations paired with regulated transcriptions are marked
 * non-convertible and their chemical equations blanked. The output getters return null until
 * GenerateEquation has run.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.equation;

import java.util.Hashtable;
import java.util.Vector;

import jp.co.melrodex.bio.cadlive.old.v2_0.util.VPlayerIndex;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VChemicalEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VPlayer;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReaction;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VReactionEquation;
import jp.co.melrodex.bio.cadlive.old.v2_0.virtualsymbol.VRegulator;
import jp.co.melrodex.bio.util.misc.StringTool;

public class GeneratorMGR {
    //*****　各インプットとリアクション＊＊＊＊＊

    //master
    protected Vector masterVReactionList;
    protected Vector masterVRegulatorList;
    protected Vector masterVPlayerList;
    protected Vector masterVReactionEquationList;
    protected Vector masterVChemicalEquationList;

    /**
     * Per-reaction working state, reset by initForAReaction before each reaction and filled by the
     * two select methods; vreaction is the reaction currently being processed.
     */
    protected VReaction        vreaction;
    protected Vector            parentVRegulatorList;
    protected Vector            childVRegulatorList;
    /**
     * These index lists hold VPlayerIndex entries that pair a player with the position in its
     * reaction-id list that matched the current reaction, so the top tag and regulator id at that
     * same position can be read later.
     */
    protected Vector           preVPlayerIndexList;
    protected Vector           afterVPlayerIndexList;
    protected Vector           regulatorVPlayerIndexList;
    protected Vector           regulatorComplexVPlayerIndexList;


    /**
     * Output lists, created fresh by initForEquation and appended to only by generate and
     * generate2.
     */
    protected Vector            reactionEquationList;
    protected Vector            chemicalEquationList;

    //******************ジェネレータマネージャ定義 *****************/

    public static Hashtable generatorTable = new Hashtable();
    static{
        // Keys are the strings passed to generate as generatorKey: the reaction's attribute number
        // for main and parent-regulated reactions, and the regulator's attribute for child
        // regulators. Both "11" and "19" reach the same transport generator. Each value is one
        // shared instance, so its inputs carry over between calls unless overwritten, and a key
        // with no entry makes generate print a message and record nothing.
        generatorTable.put( "1",    BindingEquation.instance());
        generatorTable.put( "2",    BindingChemEquation.instance());
        generatorTable.put( "3",    AssociationEquation.instance());
        generatorTable.put( "4",    AssociationChemEquation.instance());
        generatorTable.put( "5",    EliminationEquation.instance());
        generatorTable.put( "6",    EliminationChemEquation.instance());
        generatorTable.put( "7",    RevConversionEquation.instance());
        generatorTable.put( "8",    IrevConversionEquation.instance());
        generatorTable.put( "9",    RevConversionMultiEquation.instance());
        generatorTable.put( "10",   IrevConversionMultiEquation.instance());
        generatorTable.put( "11",   TransportEquation.instance());
        generatorTable.put( "19",   TransportEquation.instance());
        generatorTable.put( "12",   TranscriptionEquation.instance());
        generatorTable.put( "13",   TranslationEquation.instance());
        generatorTable.put( "15",   DegradationEquation.instance());
        generatorTable.put( "317",  ActivationOfSpecieEquation.instance());
        generatorTable.put( "318",  InhibitionOfSpecieEquation.instance());
        generatorTable.put( "activator",  ActivationOfModifierEquation.instance());
        generatorTable.put( "inhibitor",  InhibitionOfModifierEquation.instance());
    }

    //***********************************************************
    //***********************************************************
    //************** コンストラクタ　******************************
    //***********************************************************
    public GeneratorMGR(Vector masterVReactionList,Vector masterVRegulatorList,Vector masterVPlayerList,
            Vector masterVReactionEquationList,Vector masterVChemicalEquationList){
    // A null list is only reported on standard output; construction continues and the null is
    // stored as given.
    if( masterVReactionList              == null ) System.out.println("masterVReactionList is Null !!");
    if( masterVRegulatorList             == null ) System.out.println("masterVRegulatorList is Null !!");
    if( masterVPlayerList                == null ) System.out.println("masterVPlayerList is Null !!");
    if( masterVReactionEquationList      == null ) System.out.println("masterVReactionEquationList is Null !!");
    if( masterVChemicalEquationList      == null ) System.out.println("masterVChemicalEquationList is Null !!");


        this.masterVReactionList               = masterVReactionList;
        this.masterVRegulatorList              = masterVRegulatorList;
        this.masterVPlayerList                 = masterVPlayerList;
        this.masterVReactionEquationList       = masterVReactionEquationList;
        this.masterVChemicalEquationList       = masterVChemicalEquationList;

        // Outputs and working lists start null, so the getters return null until GenerateEquation
        // runs.
        reactionEquationList                        = null;
        chemicalEquationList                        = null;

        vreaction                                   = null;
        parentVRegulatorList                        = null;
        childVRegulatorList                         = null;
        preVPlayerIndexList                         = null;
        afterVPlayerIndexList                       = null;
        regulatorVPlayerIndexList                   = null;
        regulatorComplexVPlayerIndexList            = null;
    }

    /**
     * Runs once at the start of each GenerateEquation call, so a second run replaces the previous
     * results instead of appending to them.
     */
    protected void initForEquation(){
        reactionEquationList                     = new Vector();
        chemicalEquationList                     = new Vector();
    }
    /**
     * Runs at the top of every reaction iteration so the players and regulators of one reaction
     * never leak into the next; vreaction is assigned right after.
     */
    protected void initForAReaction(){
        vreaction                                   = null;
        parentVRegulatorList                        = new Vector();
        childVRegulatorList                         = new Vector();
        preVPlayerIndexList                         = new Vector();
        afterVPlayerIndexList                       = new Vector();
        regulatorVPlayerIndexList                   = new Vector();
        regulatorComplexVPlayerIndexList            = new Vector();

    }
    public Vector getReactionEquationList(){
        return reactionEquationList;
    }
    public Vector getChemicalEquationList(){
        return chemicalEquationList;
    }


    /**
     * Processes masterVReactionList in order; the transcription-to-translation pairs and the
     * forced-unconvertible transcription ids are gathered in two local collections that only the
     * final pass reads.
     */
    public void GenerateEquation(){

        initForEquation();

        // Maps a transcription reaction id to its translation reaction id, filled from attribute
        // "14" reactions; since it is read only after the loop, a "14" reaction may appear before
        // or after its transcription in the master list.
        Hashtable autoTranscriptionTranslation = new Hashtable();
        Vector compellingUnconvertibleReactionList = new Vector();

        for(int i = 0; i < masterVReactionList.size(); i++){
            initForAReaction();
            vreaction = (VReaction)masterVReactionList.get(i);

            // Reactions missing either attribute are skipped and produce no equations.
            if(vreaction.getReactionAttribute() == null || vreaction.getReactionAttribute_no() == null) continue;
            // Attribute "14" has no generator; such reactions produce no equations and only
            // contribute the pairing read from their PreReaction player, and only when both ids on
            // that player are set.
            if( vreaction.getReactionAttribute_no().equals("14") ){
                VPlayer vplayer = getVPlayer(vreaction.getReaction_id(),"PreReaction");
                if(vplayer!=null && vplayer.getTranscriptionalReaction_id()!=null && vplayer.getTranslationalReaction_id()!=null){
                    //転写反応IDと翻訳反応IDの対応を覚えておく。
                    autoTranscriptionTranslation.put( vplayer.getTranscriptionalReaction_id(), vplayer.getTranslationalReaction_id() );
                }
                continue;
            }

            //VReaction に入力の VPlayer と VRegulatorを選択する
            selectVPlayerListByReaction();
            // Must follow the player selection, because a regulator is kept only when one of the
            // Modifier players just collected refers to it.
            selectVRegulatorListByReaction();

            // A reaction with attribute "12", the key of the transcription generator, that has at
            // least one child regulator forces every equation it produces here to be
            // non-convertible with blanked chemical equations.
            boolean compellingUnconvertible
                = (vreaction.getReactionAttribute_no().equals("12") && childVRegulatorList.size()!=0)? true:false;

            if(compellingUnconvertible){//後で対応する翻訳反応を変換不可にするために記録しておく。
                compellingUnconvertibleReactionList.addElement(vreaction.getReaction_id());
            }

            //Regulatorがない場合
            if(parentVRegulatorList.size()==0){
                // Without regulators the template is the one for this reaction with no regulator
                // id; failing that, a template is used only when exactly one exists for the
                // reaction. Example: equations tagged (R1,"G1") and (R1,"G2") with none untagged
                // give two candidates, so null is passed on.
                VReactionEquation  vreactionEquation          = getVReactionEquation(masterVReactionEquationList,  vreaction.getReaction_id(),"");
                VChemicalEquation  vchemicalEquation          = getVChemicalEquation(masterVChemicalEquationList,  vreaction.getReaction_id(),"");

                if(vreactionEquation == null){
                    Vector tmpVReactionEquationList  = getVReactionEquation(masterVReactionEquationList, vreaction.getReaction_id());
                    if(tmpVReactionEquationList.size()==1){
                        vreactionEquation = (VReactionEquation)tmpVReactionEquationList.get(0);
                    }
                }
                if(vchemicalEquation == null){
                    Vector tmpVChemicalEquationList  = getVChemicalEquation(masterVChemicalEquationList, vreaction.getReaction_id());
                    if(tmpVChemicalEquationList.size()==1){
                        vchemicalEquation = (VChemicalEquation)tmpVChemicalEquationList.get(0);
                    }
                }

                // The return value is not needed here, since nothing after this call depends on
                // it.
                generate(
                        vreaction.getReactionAttribute_no(),
                        vreaction,
                        null,
                        preVPlayerIndexList,
                        afterVPlayerIndexList,
                        null,
                        null,
                        vreactionEquation,
                        vchemicalEquation,
                        compellingUnconvertible
                        );
            }
            //Regulatorがある場合
            else{
                // Holds only the result of the most recent parent generate call, because each call
                // overwrites it; the first parent is always processed, so it is set at least once,
                // and the child regulators run only when the last processed parent succeeded.
                boolean isValid = false;
                //*****　入力　→主反応　* * * * * *
                for(int j = 0; j < parentVRegulatorList.size(); j++){
                    VRegulator vregulator = (VRegulator)parentVRegulatorList.get(j);

                    // The first parent is generated even if this lookup returns null; any later
                    // parent is skipped when it does.
                    VPlayerIndex regulatorPlayer
                                = VPlayerIndex.getVPlayerIndexByRegulatorID(regulatorVPlayerIndexList, vregulator.getRegulator_id());

                        //最初のRegulatorはVPlayerがなくても処理する
						if(j < 1 || regulatorPlayer != null){
							//複合体のVPlayerを取得する
							VPlayerIndex regulatorComplexPlayer
										= VPlayerIndex.getVPlayerIndexByPlayerID(regulatorComplexVPlayerIndexList, vregulator.getRegulatorComplex_id());

							// Templates are looked up under the regulator's reaction id and
							// regulator id first, falling back to the main reaction's template
							// with no regulator id; unlike the no-regulator case there is no
							// single-candidate fallback.
							VReactionEquation  vreactionEquation         = getVReactionEquation(masterVReactionEquationList,  vregulator.getReaction_id(),vregulator.getRegulator_id());
			                VChemicalEquation  vchemicalEquation         = getVChemicalEquation(masterVChemicalEquationList,  vregulator.getReaction_id(),vregulator.getRegulator_id());

							if(vreactionEquation == null)
								vreactionEquation = getVReactionEquation(masterVReactionEquationList,  vreaction.getReaction_id(),"");

							if(vchemicalEquation == null)
			                    vchemicalEquation = getVChemicalEquation(masterVChemicalEquationList,  vreaction.getReaction_id(),"");

	                		isValid =
								generate(
									vreaction.getReactionAttribute_no(),
									vreaction,
									vregulator,
									preVPlayerIndexList,
									afterVPlayerIndexList,
									regulatorPlayer,
									regulatorComplexPlayer,
									vreactionEquation,
			                		vchemicalEquation,
									compellingUnconvertible
									);
						}
				}

                //*****　主反応　→出力　* * * * * *
                if(isValid){
                    // Each child regulator becomes its own equation, keyed by the regulator's
                    // attribute, with no reaction, no pre or after players and no complex player,
                    // and with no fallback template when the lookup by regulator id finds nothing.
                    // The same compellingUnconvertible flag applies, so a regulated
                    // transcription's child equations are blanked too.
                    for(int j = 0; j < childVRegulatorList.size(); j++){
                        VRegulator vregulator = (VRegulator)childVRegulatorList.get(j);

                        VPlayerIndex regulatorPlayer
                                    = VPlayerIndex.getVPlayerIndexByRegulatorID(regulatorVPlayerIndexList, vregulator.getRegulator_id());

                        VReactionEquation  vreactionEquation         = getVReactionEquation(masterVReactionEquationList,  vregulator.getReaction_id(),vregulator.getRegulator_id());
            			VChemicalEquation  vchemicalEquation         = getVChemicalEquation(masterVChemicalEquationList,  vregulator.getReaction_id(),vregulator.getRegulator_id());

                        generate(
                            vregulator.getRegulator_attribute(),
                            null,
                            vregulator,
                            null,
                            null,
                            regulatorPlayer,
                            null,
                            vreactionEquation,
                			vchemicalEquation,
                            compellingUnconvertible
                            );
                    }
                }
            }
        }

        //*****　記録した転写反応に対応する翻訳反応の式を変換不可にする　* * * * * *
        for(int i = 0; i < compellingUnconvertibleReactionList.size(); i++){
            // Ids here come only from attribute "12" reactions that had child regulators.
            String reactionID = (String)compellingUnconvertibleReactionList.get(i);

            String translationReactionID = (String)autoTranscriptionTranslation.get(reactionID);
            // A transcription with no recorded translation pairing is left unchanged.
            if(translationReactionID!=null){
                //対応する反応のConvertibleをOFFにする
                int max = reactionEquationList.size();
                // One loop over the longer list covers both lists, and the bounds checks keep the
                // shorter one from being read past its end. Example: 3 reaction equations and 5
                // chemical equations give max 5, and j values 3 and 4 touch only chemical
                // equations.
                if( max < chemicalEquationList.size() ) max = chemicalEquationList.size();

                for(int j = 0; j < max; j++){
                    if( j < reactionEquationList.size() ) {
                        VReactionEquation  vreactionEquation = (VReactionEquation)reactionEquationList.get(j);
                        if( translationReactionID.equals(vreactionEquation.getReaction_id() ) ) vreactionEquation.setIsConvertible(false);
                    }
                    if( j < chemicalEquationList.size() ) {
                        VChemicalEquation  vchemicalEquation = (VChemicalEquation)chemicalEquationList.get(j);
                        // Every equation with a matching reaction id is changed, not just the
                        // first, so a translation with several equations has all of them marked
                        // and blanked.
                        if( translationReactionID.equals(vchemicalEquation.getReaction_id()) ) {
                            vchemicalEquation.setIsConvertible(false);
                            vchemicalEquation.setChemicalEquation("");
                        }
                    }
                }
            } //#終了if
        } //#終了for

    }

    /**
     * Runs one generator and records its output; returns the generator's own validity result, or
     * false when the key has no generator, in which case nothing is added to the output lists.
     */
    protected boolean generate(
                String                  generatorKey,
                VReaction               vreaction,
                VRegulator              vregulator,
                Vector                 prePlayer,
                Vector                 afterPlayer,
                VPlayerIndex            regulatorPlayer,
                VPlayerIndex            regulatorComplexPlayer,
                VReactionEquation       vreactionEquation,
                VChemicalEquation       vchemicalEquation,
                boolean isCompellingUnconvertible
                ){

        EquationGenerator  equationGenerator = (EquationGenerator)generatorTable.get( generatorKey );

        if(equationGenerator==null){
            System.out.println("unknown reaction : "+generatorKey);
            return false;
        }

        // Every input is set on every call, nulls included, because the generator is a shared
        // instance and would otherwise keep the previous call's values.
        equationGenerator.setReaction(vreaction);
        equationGenerator.setRegulator(vregulator);
        equationGenerator.setPrePlayer(prePlayer);
        equationGenerator.setAfterPlayer(afterPlayer);
        equationGenerator.setRegulatorPlayer(regulatorPlayer);
        equationGenerator.setRegulatorComplexPlayer(regulatorComplexPlayer);
        equationGenerator.setReactionEquation(vreactionEquation);
        equationGenerator.setChemicalEquation(vchemicalEquation);
        //***** 　計算 *********************************************
        boolean isValid = equationGenerator.generate();
        //強制的に変換不可とする場合は isConvertibleを False にする
        if(isCompellingUnconvertible){
            // In the forced case both equations are marked non-convertible whatever their
            // attribute or regulator; otherwise the rules in setIsConvertibleForFalse apply, and
            // they only ever turn the flag off.
            if(equationGenerator.getReactionEquation() !=null ) equationGenerator.getReactionEquation().setIsConvertible(false);
            if(equationGenerator.getChemicalEquation()!=null ) equationGenerator.getChemicalEquation().setIsConvertible(false);
        }
        else{
            setIsConvertibleForFalse(equationGenerator);
        }


        // Both equations are appended only when both exist, so the two output lists grow in step
        // and entries at the same index come from the same call.
        if(equationGenerator.getReactionEquation()!=null && equationGenerator.getChemicalEquation()!=null){
            reactionEquationList.addElement(equationGenerator.getReactionEquation());
            if(isCompellingUnconvertible) equationGenerator.getChemicalEquation().setChemicalEquation("");//変換不可の場合は化学式を空にする
            chemicalEquationList.addElement(equationGenerator.getChemicalEquation());
        }

        // Cleared so the shared generator no longer holds the equations just recorded when the
        // next call reuses it.
        equationGenerator.setReactionEquation(null);
        equationGenerator.setChemicalEquation(null);

        return isValid;
    }

    /**
     * Follows the same sequence as generate, except that the generator's generate2 method produces
     * the equations; the convertibility rules and the paired recording are the same.
     */
    protected boolean generate2(
                String                  generatorKey,
                VReaction               vreaction,
                VRegulator              vregulator,
                Vector                 prePlayer,
                Vector                 afterPlayer,
                VPlayerIndex            regulatorPlayer,
                VPlayerIndex            regulatorComplexPlayer,
                VReactionEquation       vreactionEquation,
                VChemicalEquation       vchemicalEquation,
                boolean isCompellingUnconvertible
                ){

        EquationGenerator  equationGenerator = (EquationGenerator)generatorTable.get( generatorKey );

        if(equationGenerator==null){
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
        //***** 　計算 *********************************************
        boolean isValid = equationGenerator.generate2();
        //強制的に変換不可とする場合は isConvertibleを False にする
        if(isCompellingUnconvertible){
            if(equationGenerator.getReactionEquation() !=null ) equationGenerator.getReactionEquation().setIsConvertible(false);
            if(equationGenerator.getChemicalEquation()!=null ) equationGenerator.getChemicalEquation().setIsConvertible(false);
        }
        else{
            setIsConvertibleForFalse(equationGenerator);
        }


        if(equationGenerator.getReactionEquation()!=null && equationGenerator.getChemicalEquation()!=null){
            reactionEquationList.addElement(equationGenerator.getReactionEquation());
            if(isCompellingUnconvertible) equationGenerator.getChemicalEquation().setChemicalEquation("");//変換不可の場合は化学式を空にする
            chemicalEquationList.addElement(equationGenerator.getChemicalEquation());
        }

        equationGenerator.setReactionEquation(null);
        equationGenerator.setChemicalEquation(null);

        return isValid;
    }


    /**
     * Fills parentVRegulatorList and childVRegulatorList for the current reaction; a regulator is
     * kept only when its reaction id matches and a Modifier player refers to it, and it counts as
     * a parent when its parent regulator id is empty after StringTool.parseString, otherwise as a
     * child.
     */
    protected void selectVRegulatorListByReaction(){
        Hashtable vregulatorTable = new Hashtable();

        //まずreactionIDだけでVRegulatorを選択する
        for(int i = 0; i < masterVRegulatorList.size(); i++){
            VRegulator vregulator = (VRegulator)masterVRegulatorList.get(i);
            if(vregulator.getReaction_id() != null && vregulator.getReaction_id().equals( vreaction.getReaction_id()) ){
                //次にVPlayerがこのRegulatorをもっているかのチェック　＊＊＊＊
                boolean hasPlayer = false;
                hasPlayer = hasRegulatorPlayer(vregulator, regulatorVPlayerIndexList);
                    if(hasPlayer){
                        //parent or childに分ける
                        if( StringTool.parseString(vregulator.getParent_Regulator_id()).length()==0 ){ //IDで判断
                            parentVRegulatorList.addElement(vregulator);
                            // The table holds every kept regulator, parents and children alike,
                            // and is used below to walk each child's chain of parents.
                            vregulatorTable.put(vregulator.getRegulator_id(), vregulator);
                        }
                        else{
                            childVRegulatorList.addElement(vregulator);
                            vregulatorTable.put(vregulator.getRegulator_id(), vregulator);
                        }
                    }
            }
        }
        //子のregulatorの親が存在するかチェックする。
        for(int i = 0; i < childVRegulatorList.size(); i++){
            VRegulator vregulator = (VRegulator)childVRegulatorList.get(i);
            VRegulator checkVRegulator = vregulator;
            while( StringTool.parseString(checkVRegulator.getParent_Regulator_id()).length() != 0 ){ //IDで判断
                checkVRegulator = (VRegulator)vregulatorTable.get(checkVRegulator.getParent_Regulator_id());
                if(checkVRegulator==null){ //親がいない場合
                    // Removal shifts later entries down by one, so i is decremented to examine the
                    // element that now sits at this index.
                    childVRegulatorList.removeElementAt(i);
                    --i;
                    break;
                }
            }
        }
    }

    /**
     * Looks for a player entry whose regulator id, read at the position that matched the reaction,
     * equals this regulator's id; the first match ends the search.
     */
    private boolean hasRegulatorPlayer(VRegulator vregulator,Vector vplayerIndexList){
        for(int j = 0; j < vplayerIndexList.size(); j++){
            VPlayerIndex vplayerIndex = (VPlayerIndex)vplayerIndexList.get(j);
            String regulatorIDByVPlayer = (String)vplayerIndex.getVPlayer().getRegulator_id().get(vplayerIndex.getIDIndex());

            if( vregulator.getRegulator_id().equals(regulatorIDByVPlayer))
                return true;
        }
        return false;
    }


    /**
     * Sorts the players of the current reaction by the top tag stored at the matching position of
     * their parallel reaction-id and top-tag lists. A player that lists the reaction several times
     * gets one entry per matching position, and tags other than the four below are ignored.
     */
    protected void selectVPlayerListByReaction(){
        for(int i = 0; i < masterVPlayerList.size(); i++){
            VPlayer vplayer = (VPlayer)masterVPlayerList.get(i);

            for(int j = 0; j < vplayer.getReaction_id().size(); j++){
                String reactionID = (String)vplayer.getReaction_id().get(j);
                if(reactionID.equals(vreaction.getReaction_id())){
                    //次にトップレベルのタグをチェックする
                    String topTag = (String)vplayer.getTopTag().get(j);
                    if(topTag.equals("PreReaction")){
                        preVPlayerIndexList.addElement(new VPlayerIndex(j,vplayer));
                    }
                    else if(topTag.equals("AfterReaction")){
                        afterVPlayerIndexList.addElement(new VPlayerIndex(j,vplayer));

                    }
                    else if(topTag.equals("Modifier")){ //regulatorではなくModifierとする
                        regulatorVPlayerIndexList.addElement(new VPlayerIndex(j,vplayer));
                    }
                    else if(topTag.equals("ModifierComplex")){  //Complexのインデックスをセットする
                        regulatorComplexVPlayerIndexList.addElement(new VPlayerIndex(j,vplayer));
                    }
                }
            }
        }
    }

    /**
     * Delegates to VPlayer's static lookup over the master player list; GenerateEquation uses it
     * only for attribute "14" reactions.
     */
    protected VPlayer getVPlayer(String reactionID, String topTag){
        return VPlayer.getVPlayer(reactionID,topTag,masterVPlayerList);
    }


    /**
     * Returns the first template whose reaction id matches and whose regulator id, passed through
     * StringTool.parseString, equals regulatorID; GenerateEquation passes an empty string to ask
     * for the template with no regulator id.
     */
    public VReactionEquation getVReactionEquation(Vector list,String reactionID,String regulatorID){
        for(int i = 0; i < list.size(); i++){
            VReactionEquation vreactionEquation = (VReactionEquation)list.get(i);
            if( vreactionEquation.getReaction_id().equals(reactionID) && StringTool.parseString( vreactionEquation.getRegulator_id() ).equals(regulatorID) ){
                return vreactionEquation;
            }
        }
        return null;
    }

    /**
     * Collects every template for the reaction whatever its regulator id, in master-list order;
     * GenerateEquation only checks whether exactly one was found.
     */
    public Vector getVReactionEquation(Vector list,String reactionID){
        Vector selectedList = new Vector(list.size());
        for(int i = 0; i < list.size(); i++){
            VReactionEquation vreactionEquation = (VReactionEquation)list.get(i);
            if( vreactionEquation.getReaction_id().equals(reactionID)  ){
                selectedList.addElement(vreactionEquation);
            }
        }
        return selectedList;
    }


    /**
     * Same matching rule as the reaction-equation lookup, applied to the chemical equation
     * templates.
     */
    public VChemicalEquation getVChemicalEquation(Vector list,String reactionID,String regulatorID){
        for(int i = 0; i < list.size(); i++){
            VChemicalEquation vchemicalEquation = (VChemicalEquation)list.get(i);
            if( vchemicalEquation.getReaction_id().equals(reactionID) && StringTool.parseString( vchemicalEquation.getRegulator_id() ).equals(regulatorID) ){
                return vchemicalEquation;
            }
        }
        return null;
    }

    /**
     * Collects every chemical template for the reaction in master-list order, used like its
     * reaction-equation counterpart.
     */
    public Vector getVChemicalEquation(Vector list,String reactionID){
        Vector selectedList = new Vector(list.size());
        for(int i = 0; i < list.size(); i++){
            VChemicalEquation vchemicalEquation = (VChemicalEquation)list.get(i);
            if( vchemicalEquation.getReaction_id().equals(reactionID)  ){
                selectedList.addElement(vchemicalEquation);
            }
        }
        return selectedList;
    }

    /*** 式の種類とRegulatorの有無に応じて、convertibleをFALSEにする  */
    private void setIsConvertibleForFalse(EquationGenerator equationGenerator){

        // The flag is only ever cleared here, never set, so the value the generator left stands
        // unless a rule below applies.
        VReactionEquation vreactionEquation = equationGenerator.getReactionEquation();

        if(vreactionEquation!=null){
            // Species activation and inhibition equations are always non-convertible. Otherwise a
            // regulator player without a complex player makes the equation non-convertible unless
            // the main reaction has attribute "12"; child regulator equations never carry a
            // complex player, so this branch decides them.
            if( vreactionEquation.getEquation_attribute().equals("activation_of_specie") ||
                vreactionEquation.getEquation_attribute().equals("inhibition_of_specie")   ) vreactionEquation.setIsConvertible(false);
            else if(equationGenerator.getRegulatorPlayer()!=null && equationGenerator.getRegulatorComplexPlayer()==null ){    //regulatorPlayer, 複合体ではない
                // The main reaction is found by the equation's reaction id and used without a null
                // check, so that id must be present in masterVReactionList.
                VReaction mainReaction = VReaction.getVReaction(masterVReactionList, vreactionEquation.getReaction_id());
                if( !mainReaction.getReactionAttribute_no().equals("12") )  //転写はOK
                    vreactionEquation.setIsConvertible(false);      //他だめ
            }
        }
        // The same rules are applied to the chemical equation on its own, so the two flags differ
        // only when the two equations carry different attributes or reaction ids.
        VChemicalEquation vchemicalEquation = equationGenerator.getChemicalEquation();
        if(vchemicalEquation!=null){
            if(vchemicalEquation.getEquation_attribute().equals("activation_of_specie") ||
               vchemicalEquation.getEquation_attribute().equals("inhibition_of_specie")      ) vchemicalEquation.setIsConvertible(false);
            else if(equationGenerator.getRegulatorPlayer()!=null && equationGenerator.getRegulatorComplexPlayer()==null ){    //regulatorPlayer, 複合体ではない
                VReaction mainReaction = VReaction.getVReaction(masterVReactionList, vchemicalEquation.getReaction_id());
                if( !mainReaction.getReactionAttribute_no().equals("12") )  //転写はOK
                    vchemicalEquation.setIsConvertible(false);      //他だめ
            }
        }
    }
}
