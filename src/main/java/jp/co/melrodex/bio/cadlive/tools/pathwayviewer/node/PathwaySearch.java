/*
 * Enumerates signed routes through a reaction network by a depth-first walk from a start species
 * toward an end species, cut off at a maximum depth. search() stores its inputs in fields, links
 * opposite reactions, then calls searchNewObject. For each reaction touching the current species,
 * searchNewObject looks at the reaction type and the species' role in it and hands off to
 * fromProduct, fromSubstrate, fromSubstrateBinding or complexDegradation. Each of those copies the
 * pathway, appends a signed copy of a partner species and the reaction, and recurses back into
 * searchNewObject. Finished routes collect in listOfPathway, marked as reaching the end or, when
 * visible is set, as stopping at a repeated species. The recursive methods read the fields
 * search() sets, so search() must run first.
 */
package jp.co.melrodex.bio.cadlive.tools.pathwayviewer.node;

import java.util.Vector;

public class PathwaySearch 
{
	private boolean overflow=true;
	private Vector listOfPVSpecies = new Vector();
	private Vector listOfPVReactions = new Vector();
	private Vector listOfIgnoreSpecie = new Vector();
	/**
	 * Shared result list that every branch of the recursion appends to; search() does not clear
	 * it, so a second search on the same instance adds to the earlier results.
	 */
	private Vector listOfPathway = new Vector();
	private PVSpecie startSpecie=null;
	private PVSpecie endSpecie=null;
	/**
	 * Upper bound used by isDepth; a branch whose depth equals this value still continues.
	 */
	private int maximumLength=0;
	private Vector numBidirection = new Vector();
	
	//単純パスの表示にするかどうかのフラグ
	private boolean visible;
	
	public Vector getListOfPathway(){
		return listOfPathway;
	}
	public boolean getOverflowFlg(){
		return overflow;
	}

	public PathwaySearch(boolean visible){
		this.visible = visible;
	}

	public void search(Vector listOfPVSpecies, Vector listOfPVReactions, Vector listOfIgnoreSpecie,
			PVSpecie startSpecie, PVSpecie endSpecie, int maximumLength)
	{
		this.listOfPVSpecies=listOfPVSpecies;
		this.listOfPVReactions=listOfPVReactions;
		this.listOfIgnoreSpecie=listOfIgnoreSpecie;
		this.startSpecie=startSpecie;
		this.endSpecie=endSpecie;
		this.maximumLength=maximumLength;
		// Runs before the walk, so the bidirection IDs are already set on the shared reaction
		// objects when any reaction is explored.
		searchBidirectionalReaction();
		
		Pathway pathway = new Pathway();
		// The route opens with a copy of the start species carrying sign 1, so signing never
		// touches the caller's object.
		PVSpecie startPVSpecie = new PVSpecie();
		startPVSpecie.setSpecieID(startSpecie.getSpecieID());
		startPVSpecie.setSpecieclass(startSpecie.getSpecieclass());
		startPVSpecie.setSpecieName(startSpecie.getSpecieName());
		startPVSpecie.setCompartment(startSpecie.getCompartment());
		startPVSpecie.setSign(1);
		pathway.addPVSpecies(startPVSpecie);
		// The first step has no real preceding reaction, so a reaction holding only the ID "re0"
		// is passed as boforeReaction.
		PVReaction startReaction = new PVReaction();
		startReaction.setReactionID("re0");
		searchNewObject(startReaction, startSpecie, pathway);
		// Runs only after the whole recursion has returned, when listOfPathway holds every
		// recorded route.
		Pathway.setIndexAndSignpath(listOfPathway);
	}

/****************************************************************************************************
 * 引数：boforeReaction前の反応
 * nextSpecie次の分子種
 * pathway探索経路を表すリスト
 * 
 * 反応で結びつけられた分子種のみを探索
 * 分子種から直接検索して結びつく反応が来ないようにする
 * 
 * 戻り値：なし・・・listOfPathwayの内部にpathwayをaddしている
 ****************************************************************************************************/
	public void searchNewObject(PVReaction boforeReaction,  PVSpecie nextSpecie, Pathway pathway)
	{
		/**************************************************
		 * 0.探索終了判定
		 *     ①reaction=null,species=nullの場合
		 *     ・反応の全ての分子種を調べた場合のみ
		 *     ・分子種に接続している反応が、一つもない
		 **************************************************/
		if(boforeReaction==null && nextSpecie==null)
		{
			// This is the dead-end call the from... helpers make when a reaction has no usable
			// partner species; returning here records nothing.
			pathway=null;
			return;
		}
		
		/**************************************************
		 * 0.探索終了判定
		 *   ②depth(長さ)を超えたら終了判定
		 *   ・パスウェイの始めから終わりまの長さ
		 **************************************************/
		if(isDepth(pathway)==false)
		{
			// The depth limit is exceeded, so the branch is dropped without being recorded.
			pathway=null;
			return;
		}
		
		/**************************************************
		 * 1.検索開始の文字と終了文字の分子種が一緒の場合
		 *     ・実行した時点で次の文字から答えが出るので終了
		 *     　（検索開始が終了の上流・下流にあるかわからない。）
		 * ------------------------------------------------
		 * 2.始めて検索する場合
		 *     ・continue
		 **************************************************/
		if(pathway.getDepth()>1 &&
			nextSpecie.getSpecieID().equals(startSpecie.getSpecieID()) &&
				   startSpecie.getSpecieID().equals(endSpecie.getSpecieID()))
		{
			// Pathwayの中に重複した名前が無いかを確認
			if(deleteRedundancy(pathway)==false){
				pathway=null;
				return;
			}else{
				// When start and end are the same species, returning to the start completes a
				// loop. This test comes before the repeated-species check below, which would
				// otherwise find the start at the head of the route and record it as unreached.
				pathway.addPVReactions(boforeReaction);
				pathway.setIsReaches(true);
				listOfPathway.addElement(pathway);
				return;
			}
		}
		
		/**************************************************
		 * 検索をし終わった場合の判断
		 *   ・検索した分子種の最後まで同じか
		 **************************************************/
		if(isNotExistSpecie(pathway, nextSpecie)==false){
			// Pathwayの中に重複した名前が無いかを確認
			if(deleteRedundancy(pathway)==true && visible==true){
				// nextSpecie already appears earlier in the route, so the walk has closed a cycle.
				// With species A, B, C, B, for example, the second B matches. Such a route is
				// kept, marked as not reaching, only when visible is set; otherwise it is dropped.
				pathway.setIsReaches(false);
				listOfPathway.addElement(pathway);
				return;
			}else{
				pathway=null;
				return;	
			}
		}
		/**************************************************
		 * 比較した分子種との検索終了後、次の分子種に行く
		 *   ・同じ分子種で将来的に終了とした場合には終了
		 *   ・trueの場合終了
		 *   　false・・すぐに終了するわけでない
		 **************************************************/
		if(nextSpecie.getSpecieID().equals(endSpecie.getSpecieID()) && pathway.getDepth()>1)
		{
			/**************************************************
			 * 重複した経路でなければ到達した経路として保存
			 **************************************************/
			if(deleteRedundancy(pathway) == false){
				pathway=null;
				return;
			}else{
				// The end species is reached, so the arriving reaction is appended and the route
				// is stored as reaching. No further reactions are explored from the end species.
				pathway.addPVReactions(boforeReaction);
				pathway.setIsReaches(true);
				listOfPathway.addElement(pathway);
				return;
			}
		}
		
		//***************************************************
		//.特定の分子種と反応を見つけ出す
		//**************************************************/
		Vector startReactions=PVReaction.getNextSpecieIncludeReaction(listOfPVReactions,boforeReaction,nextSpecie);
		for(int k=0; k<startReactions.size(); k++)
		{
			// Each candidate reaction opens its own branches. The helpers copy the pathway before
			// appending, so sibling branches never see each other's species or reactions.
			PVReaction reaction=(PVReaction)startReactions.get(k);
			
			// These flags record nextSpecie's role in this reaction: isTOP for regulator, isLEFT
			// for reactant, isRIGHT for product, and more than one can hold. placeOfKey is -1 when
			// the walk runs from the reactant side and 1 when it runs back from the product side,
			// and it enters every sign computed below.
			boolean isLEFT=false;
			boolean isRIGHT=false;
			boolean isTOP=false;
			int switching=0,placeOfKey=0;
			
			if(reaction.getRegulatorSpecie()!=null && reaction.getRegulatorSpecie().getSpecieID().equals(nextSpecie.getSpecieID())) {
				isTOP=true;
			}

			for(int i=0; i<reaction.getPVReactants().size(); i++){
				PVSpecie specie=(PVSpecie)reaction.getPVReactants().get(i);
				if(specie.getSpecieID().equals(nextSpecie.getSpecieID()))
				{
					isLEFT=true;
				}
			}
			for(int i=0; i<reaction.getPVProducts().size(); i++){
				PVSpecie specie=(PVSpecie)reaction.getPVProducts().get(i);
				if(specie.getSpecieID().equals(nextSpecie.getSpecieID()))
				{
					isRIGHT=true;
				}
			}
			
			// - binding・ -degradation ・- elimination・ - transport・-activation_of_specie・-inhibition_of_specie・-unknown_modifier_of_speice
			// - binding with stoichiometric changes・ - degradation with stoichiometric changes ・- elimination with stoichiometric changes・
			// - homo association or modification・ - homo association or modification with stoichiometric changes・
			// - irreversible conversion・ - irreversible conversion regarding multicomponent・ - reversible conversion・ - reversible conversion regarding multicomponent・
			// - unknown reaction
			
			//-------------------------------------------------------------------------------------------------------
			// 1.compound left →left  -1, yes -1
			// 어느 위치에서 searchNewObujext가 호출되었는지 판단한다.
			if(reaction.getReactionType().equals("binding")||
			   reaction.getReactionType().equals("homo_association_or_modification")||
			   reaction.getReactionType().equals("elimination"))
			{
				// These types are walked both ways. When nextSpecie is neither regulator nor
				// reactant, for example a product, placeOfKey is 1; otherwise it is -1. Either way
				// the other reactants and the products are both visited.
				if(isTOP==false&&isLEFT==false){
					placeOfKey = 1;
						fromSubstrateBinding(nextSpecie, reaction, pathway, placeOfKey);
						fromProduct(nextSpecie, reaction, pathway,placeOfKey);
				}else{
					placeOfKey=-1;
						fromSubstrateBinding(nextSpecie, reaction, pathway, placeOfKey);
						fromProduct(nextSpecie, reaction, pathway,placeOfKey);
				}
			//-------------------------------------------------------------------------------------------------------
			// 1.compound left →left  -1, yes -1
			// 3.compound right →left  change -1, yes 1
			}else if(reaction.getReactionType().equals("binding_with_stoichiometric_changes")||
					reaction.getReactionType().equals("homo_association_or_modification_with_stoichiometric_changes")||
				    reaction.getReactionType().equals("elimination_with_stoichiometric_changes")){
					// Walked only forward: a species that is only a product of such a reaction
					// adds no branches.
					if(isTOP==true||isLEFT==true){
						placeOfKey=-1;
						fromSubstrate(nextSpecie, reaction, pathway, placeOfKey);
						fromProduct(nextSpecie, reaction, pathway, placeOfKey);
					}
			
		    //-------------------------------------------------------------------------------------------------------
			// 1.compound left →left  -1, yes -1
			// 3.compound right →left  change -1, yes 1
			}else if(reaction.getReactionType().equals("irreversible_conversion")||
					 reaction.getReactionType().equals("irreversible_conversion_regarding_multicomponent")||
				     reaction.getReactionType().equals("unknown_reaction"))
			{
				if(isTOP==true||isLEFT==true){
					placeOfKey=-1;
						fromSubstrate(nextSpecie, reaction, pathway, placeOfKey);
						fromProduct(nextSpecie, reaction, pathway, placeOfKey);
						// Irreversible types also branch into the reaction's degraded species,
						// with the same sign rule fromSubstrate uses.
						complexDegradation(nextSpecie, reaction, pathway, placeOfKey);
				}
			//-------------------------------------------------------------------------------------------------------
			// 2.compound right →right  1, yes 1
			// 3.compound right →left  change -1, yes 1
			}else if(reaction.getReactionType().equals("reversible_conversion")||
					reaction.getReactionType().equals("reversible_conversion_regarding_multicomponent"))
			{
					if(isTOP==true||isLEFT==true){
						placeOfKey=-1;
							fromSubstrate(nextSpecie, reaction, pathway, placeOfKey);
							fromProduct(nextSpecie, reaction, pathway, placeOfKey);
					}else if(isRIGHT==true){
						// Reversible conversions can be entered from the product side. There
						// placeOfKey is 1, which flips every sign the helpers compute compared
						// with entering from the reactant side.
						placeOfKey=1;
							fromSubstrate(nextSpecie, reaction, pathway, placeOfKey);
							fromProduct(nextSpecie, reaction, pathway, placeOfKey);
					}
			
			//-------------------------------------------------------------------------------------------------------
			// 3.compound right →left  -1, yes 1
			}else if(reaction.getReactionType().equals("transport"))
			{
				// Transport branches only forward to the products; the other reactants are not
				// explored.
				if(isTOP==true||isLEFT==true){
					placeOfKey=-1;
					//Product only when it is appearing
						fromProduct(nextSpecie, reaction, pathway, placeOfKey);
				}
			//-------------------------------------------------------------------------------------------------------
			// 3.compound right →left  -1, yes 1
			}else if(reaction.getReactionType().equals("degradation")) 
			{
				// Degradation branches only to the other reactants.
				if(isTOP==true||isLEFT==true){
						placeOfKey=-1;
						fromSubstrate(nextSpecie, reaction, pathway, placeOfKey);
				}
			//-------------------------------------------------------------------------------------------------------
			// 3.compound right →left  -1, yes 1
			}else if(reaction.getReactionType().equals("transcription") ||
					 reaction.getReactionType().equals("translation") ||
					 reaction.getReactionType().equals("protein_synthesis"))
			{
				// Synthesis-type reactions branch only to their products, and only when nextSpecie
				// is the regulator or a reactant.
				if(isTOP==true||isLEFT==true){
					placeOfKey=-1;
						fromProduct(nextSpecie, reaction, pathway, placeOfKey);
				}
			//-------------------------------------------------------------------------------------------------------
			// 3.compound right →left  -1, yes 1
			}else if(reaction.getReactionType().equals("activation_of_specie")||
					 reaction.getReactionType().equals("inhibition_of_specie")||
					 reaction.getReactionType().equals("unknown_modifier_of_specie"))
			{
					if(isTOP==true||isLEFT==true){
						placeOfKey=-1;
							fromProduct(nextSpecie, reaction, pathway, placeOfKey);
					}
					
			//-------------------------------------------------------------------------------------------------------
			// 3.compound right →left  -1, yes 1
			}else if(reaction.getReactionType().equals("activation_of_modifier")||
					 reaction.getReactionType().equals("inhibition_of_modifier")||
					 reaction.getReactionType().equals("unknown_modification_of_modifier"))
			{
						// Modifier-of-modifier reactions are followed whatever nextSpecie's role
						// is. The walk jumps to the regulator species of the reaction named by
						// getRegulatedReactionID, found in listOfPVReactions.
						placeOfKey=-1;
						//검색하고자 하는 반응id가 있고
						if(reaction.getRegulatedReactionID()!=null && reaction.getRegulatorType()!=null)
						{
							if(reaction.getRegulatorType()!=null && reaction.getRegulatorType().equals("inhibitor")){
								switching=-1;
							}else{
								switching=1;
							}
							Pathway pathway2 = null;
							PVReaction nextReaction = null;
							pathway2=Pathway.getNewPathway(pathway);
							nextReaction = PVReaction.getPVReaction(listOfPVReactions,reaction.getRegulatedReactionID());
							// The sign works out to switching, so an inhibitor gives -1 and
							// anything else gives +1. It is set on a copy of the regulated
							// reaction's regulator species, so other paths keep their own sign.
							PVSpecie signedSpecie = copySpecie(nextReaction.getRegulatorSpecie(), -1*switching*placeOfKey*1);
							pathway2.addPVSpecies(signedSpecie);
							pathway2.addPVReactions(reaction);
							searchNewObject(reaction,  signedSpecie, pathway2);
					}
			}
		}
	}

	/**
	 * Returns a copy of specie carrying sign, so the shared species object keeps its sign.
	 */
	private PVSpecie copySpecie(PVSpecie specie, int sign) {
		// Only ID, class, name and compartment are carried over, along with the given sign.
		PVSpecie signedSpecie = new PVSpecie();
		signedSpecie.setSpecieID(specie.getSpecieID());
		signedSpecie.setSpecieclass(specie.getSpecieclass());
		signedSpecie.setSpecieName(specie.getSpecieName());
		signedSpecie.setCompartment(specie.getCompartment());
		signedSpecie.setSign(sign);
		return signedSpecie;
	}

	/**********************************************************************************************************
	 * 引数：keySpecie最初input時の分子種
	 * reaction反応
	 * pathway探索経路を表すリスト
	 * placeOfKey上流の場合：-1
	 *            下流の場合:1
	 *  
	 * 反応で結びつけられた分子種のみを探索
	 * 分子種から直接検索して結びつく反応が来ないようにする
	 * 
	 * 戻り値：なし・・・listOfPathwayの内部にpathwayをaddしている
	 * ********************************************************************************************************/
	public void complexDegradation(PVSpecie keySpecie, PVReaction reaction, Pathway pathway,int placeOfKey){
		// Branches to the reaction's degraded species, skipping the key species itself and any
		// species that isIgnoreSpecie matches. The sign is switching times placeOfKey: from a
		// reactant (placeOfKey -1), a non-inhibitor reaction gives -1 and an inhibitor gives +1.
		boolean hit = false;
		int switching=0;
		Vector degraded = reaction.getPVDegraded();
		for(int i=0; i<degraded.size(); i++)
		{
			PVSpecie specie=(PVSpecie)degraded.get(i);
			if(!keySpecie.getSpecieID().equals(specie.getSpecieID()))
			{	
				if(PVSpecie.isIgnoreSpecie(specie,listOfIgnoreSpecie)==false)
				{
					if(reaction.getRegulatorType()!=null  && reaction.getRegulatorType().equals("inhibitor")){
						switching=-1;
					}else{
						switching=1;
					}
					Pathway pathway2=Pathway.getNewPathway(pathway);
					PVSpecie signedSpecie = copySpecie(specie, -1*switching*placeOfKey*-1);
					pathway2.addPVSpecies(signedSpecie);
					pathway2.addPVReactions(reaction);
					searchNewObject(reaction,  signedSpecie, pathway2);	
					hit = true;				
				}
			}
		}
		if(hit==false)
		{
			// No partner qualified, so this call with two nulls ends at the first check in
			// searchNewObject and records nothing.
			searchNewObject(null,null,pathway);
		}		
	}
	/**
	 * Branches to each product other than the key species and not ignored. The sign is
	 * -switching*placeOfKey: forward from a reactant (placeOfKey -1), a non-inhibitor reaction
	 * gives +1 and an inhibitor -1; from the product side (placeOfKey 1), both flip.
	 */
	public void fromProduct(PVSpecie keySpecie, PVReaction reaction, Pathway pathway,int placeOfKey)
	{
		boolean hit = false;
		int switching=0;
		Vector products = reaction.getPVProducts();
		for(int i=0; i<products.size(); i++)
		{
			PVSpecie specie=(PVSpecie)products.get(i);
			if(!keySpecie.getSpecieID().equals(specie.getSpecieID()))
			{
				if(PVSpecie.isIgnoreSpecie(specie,listOfIgnoreSpecie)==false)
				{
					// switching depends only on the reaction's regulator type, so it comes out the
					// same for every product of this reaction.
					if(reaction.getRegulatorType()!=null  && reaction.getRegulatorType().equals("inhibitor")){
						switching=-1;
					}else{
						switching=1;
					}
					Pathway pathway2=Pathway.getNewPathway(pathway);
					PVSpecie signedSpecie = copySpecie(specie, -1*switching*placeOfKey*1);
					pathway2.addPVSpecies(signedSpecie);
					// reactionを追加する
					pathway2.addPVReactions(reaction);
					searchNewObject(reaction,  signedSpecie, pathway2);
					hit = true;
				}
			}
		}
		if(hit==false)
		{
			// This dead-end call records nothing; it only ends this branch.
			searchNewObject(null,null,pathway);
		}
	}

	/**
	 * Same branching as fromProduct, but over the other reactants, with sign switching*placeOfKey.
	 * Forward from a reactant, a non-inhibitor reaction marks each co-reactant -1; from the
	 * product side of a reversible reaction it marks them +1.
	 */
	public void fromSubstrate(PVSpecie keySpecie, PVReaction reaction, Pathway pathway,int placeOfKey)
	{
		boolean hit = false;
		int switching=0;
		Vector reactants = reaction.getPVReactants();
		for(int i=0; i<reactants.size(); i++)
		{
			PVSpecie specie=(PVSpecie)reactants.get(i);
			if(!keySpecie.getSpecieID().equals(specie.getSpecieID()))
			{
				if(PVSpecie.isIgnoreSpecie(specie,listOfIgnoreSpecie)==false)
				{
					if(reaction.getRegulatorType()!=null  && reaction.getRegulatorType().equals("inhibitor")){
						switching=-1;
					}else{
						switching=1;
					}
					Pathway pathway2=Pathway.getNewPathway(pathway);
					PVSpecie signedSpecie = copySpecie(specie, -1*switching*placeOfKey*-1);
					pathway2.addPVSpecies(signedSpecie);
					pathway2.addPVReactions(reaction);
					searchNewObject(reaction, signedSpecie, pathway2);	
					hit = true;
				}
			}
		}
		if(hit==false)
		{
			searchNewObject(null,null,pathway);
		}		
	}

	/**
	 * Works like fromSubstrate over the other reactants, except that metabolite co-reactants are
	 * skipped when the key species is a protein, RNA, complex or modified species.
	 */
	public void fromSubstrateBinding(PVSpecie keySpecie, PVReaction reaction, Pathway pathway,int placeOfKey)
	{
		boolean hit = false;
		int switching=0;
		for(int i=0; i<reaction.getPVReactants().size(); i++)
		{
			PVSpecie specie=(PVSpecie)reaction.getPVReactants().get(i);
			if(!keySpecie.getSpecieID().equals(specie.getSpecieID()))
			{
				if(PVSpecie.isIgnoreSpecie(specie,listOfIgnoreSpecie)==false)
				{
					if(reaction.getRegulatorType()!=null  && reaction.getRegulatorType().equals("inhibitor")){
						switching=-1;
					}else{
						switching=1;
					}

					if(keySpecie.getSpecieclass().equals("protein")||keySpecie.getSpecieclass().equals("RNA")||
							keySpecie.getSpecieclass().equals("complex")||keySpecie.getSpecieclass().equals("modified")){
						if(specie.getSpecieclass().equals("metabolite")){
							// The skip happens before hit is set, so if every co-reactant is
							// skipped this way, the dead-end call below still runs.
							continue;
						}
					}
					Pathway pathway2=Pathway.getNewPathway(pathway);
					PVSpecie signedSpecie = copySpecie(specie, -1*switching*placeOfKey*-1);
					pathway2.addPVSpecies(signedSpecie);
					pathway2.addPVReactions(reaction);
					searchNewObject(reaction, signedSpecie, pathway2);	
					hit = true;
				}
			}
		}
		if(hit==false)
		{
			searchNewObject(null,null,pathway);
		}		
	}

/**************************************************************************************************************************
 * 反応物が別の反応の生成物と一致する場合，その反応のIDを逆向き反応のIDとして設定する
 **************************************************************************************************************************/
	void searchBidirectionalReaction()
	{
		// Compares every pair of reactions whose type is one of the five listed, including a
		// reaction paired with itself. find is reset for each reaction2 and counts only when the
		// sizes match. For example, reactants [A,B] against products [B,A] give find 2, equal to
		// the reactant count, so the ID is set. The j loop keeps going after a match, so the last
		// matching reaction2 wins. A reaction with no reactants matches every candidate, because 0
		// equals 0.
		int find=0;
		PVReaction reaction=null;
		PVReaction reaction2=null;
		
		for(int i=0; i<listOfPVReactions.size(); i++)
		{
			reaction=(PVReaction)listOfPVReactions.get(i);
			if(reaction.getReactionType().equals("homo_association_or_modification_with_stoichiometric_changes")||
					reaction.getReactionType().equals("elimination")||
					reaction.getReactionType().equals("elimination_with_stoichiometric_changes")||
					reaction.getReactionType().equals("irreversible_conversion")||
					reaction.getReactionType().equals("irreversible_conversion_regarding_multicomponent"))
			{
				for(int j=0; j<listOfPVReactions.size(); j++){
					reaction2=(PVReaction)listOfPVReactions.get(j);
					find=0;
					if(reaction2.getReactionType().equals("homo_association_or_modification_with_stoichiometric_changes")||
							reaction2.getReactionType().equals("elimination")||
							reaction2.getReactionType().equals("elimination_with_stoichiometric_changes")||
							reaction2.getReactionType().equals("irreversible_conversion")||
							reaction2.getReactionType().equals("irreversible_conversion_regarding_multicomponent"))
					{
						if(reaction.getPVReactants().size()==reaction2.getPVProducts().size()){
							for(int k=0; k<reaction.getPVReactants().size(); k++)
							{
								PVSpecie specie=(PVSpecie)reaction.getPVReactants().get(k);
								for(int m=0; m<reaction2.getPVProducts().size(); m++){
									PVSpecie specie2=(PVSpecie)reaction2.getPVProducts().get(m);
									if(specie.getSpecieID().equals(specie2.getSpecieID())){
										find++;
									}
								}
							}
						}
						//発見したとき
						if(reaction.getPVReactants().size()==find){
							reaction.setBidiRectionID(reaction2.getReactionID());
						}
					}
				}
			}
		}
	}

	/**
	 * Removes entries whose species ID sequence equals that of an entry with a different index,
	 * then renumbers the rest. Entries that share an index are never compared with each other.
	 */
	public void deleteRedundancy(){
		Pathway pathway,pathway2;
		for(int i=0; i<listOfPathway.size(); i++)
		{
			pathway=(Pathway)listOfPathway.get(i);
			for(int k=0; k<listOfPathway.size(); k++)
			{
				pathway2=(Pathway)listOfPathway.get(k);
				//指定したPathwayの鎖が同じ場合
				if(pathway.getIndex()!=pathway2.getIndex()
						&& pathway.getPVSpecies().size()==pathway2.getPVSpecies().size()){
					boolean remove = false;
					for(int j=0; j<pathway2.getPVSpecies().size(); j++){
						PVSpecie pvSpecie = (PVSpecie)pathway.getPVSpecies().get(j);
						PVSpecie pvSpecie2 = (PVSpecie)pathway2.getPVSpecies().get(j);
						if(!pvSpecie.getSpecieID().equals(pvSpecie2.getSpecieID())){
							// remove turns true on any mismatch, so an entry is deleted only when
							// it stays false, meaning both sequences match position by position.
							remove = true;
						}
					}
					if(remove == false){
						listOfPathway.removeElementAt(k);
						i=0;
						break;
					}
				}
			}
		}
		for(int i=0; i<listOfPathway.size(); i++){
			Pathway pathway3=(Pathway)listOfPathway.get(i);
			// Survivors are renumbered from 1 in list order; three survivors get 1, 2 and 3.
			pathway3.setIndex(i+1);
		}
	}
	
	/**********************************************************************************************************
	 * 引数：pathway探索経路を表すリスト
	 * searchSpecie調べたい分子種
	 * 戻り値：true・・・一致する分子種なし
	 *       false・・・一致する分子種あり
	 *   
	 * pathway内部（最後の分子種を除く）にsearchSpecieがあるか
	 ***********************************************************************************************************/
	public boolean isNotExistSpecie(Pathway pathway, PVSpecie searchSpecie)
	{
		PVSpecie specie;
		Vector species = pathway.getPVSpecies();

		// The last element is skipped because callers have already appended searchSpecie there.
		// With species A, B, C, B, the loop checks A, B and C and returns false at B. A
		// one-element route checks nothing and returns true.
		for(int i=0; i<species.size()-1; i++)
		{
			specie=(PVSpecie)species.get(i);
			if(specie.getSpecieID().equals(searchSpecie.getSpecieID())){

				return false;
			}
		}
		return true;
	}

	/**********************************************************************************************************
	 * 引数：pathway探索経路を表すリスト
	 * searchReaction調べたい反応
	 * 戻り値：true・・・一致する反応なし
	 *       false・・・一致する反応あり
	 *   
	 * pathway内部（最後の反応を除く）にsearchReactionがあるか
	 ***********************************************************************************************************/
	public boolean isNotExistReaction(Pathway pathway, PVReaction searchReaction)
	{
		PVReaction reaction;
		Vector reactions = pathway.getPVReactions();

		// Same exclusion of the last element, matched by reaction ID.
		for(int i=0; i<reactions.size()-1; i++)
		{
			reaction=(PVReaction)reactions.get(i);
			if(reaction.getReactionID().equals(searchReaction.getReactionID())){
				return false;
			}
		}
		return true;
	}

	/*****************************************************************************************************
	 * 引数：pathway内部に重複した経路があるか調べる
	 * すでに保存しているpathway経路と比較するが，結果に関わらずtrueを返す
	 * Pathway内部でこれまでのPathwayを探す時，そこには少なくとも同じDepthでなければ同じPathwayではない
	 * Depthは初めと終わりの分子種までの長さを表す。
	 * 0.検索情報
	 * 	①depthが等しい（初めと終わりで複数の経路が検索されても本体のpathwayは長さが等しい）
	 * 	②分子種の鎖が等しい
	 *****************************************************************************************************/
	public boolean deleteRedundancy(Pathway pathway){
		Pathway pathway2=null;
		
		//ここでは一つずつ比較する
		for(int k=0; k<listOfPathway.size(); k++)
		{
			pathway2=(Pathway)listOfPathway.get(k);
			
			/**********************************************************************
			 * 0.ここでの検索省略情報
			 * 	1.depthが異なる場合
			 **********************************************************************/
			if(pathway.getDepth()!=pathway2.getDepth())
			{
				continue;
			}
			
			/**********************************
			 * 検索省略情報スタート
			 *     2.鎖の長さが合わない場合
			 **********************************/
			if(pathway.getPVSpecies().size()!=pathway2.getPVSpecies().size())
			{
				continue;
			}
			
			/**********************************************************************
			 * 検索省略情報スタート
			 *    4.Pathway内部の回路形式と一致するか検索
			 **********************************************************************/
			if(pathway.getPathway().equals(pathway2.getPathway())==false)
			{
				continue;
			}
		}
		
		//常にtrueを返す
		return true;
	}
	
	/********************************************************
	 * 探索の長さが設定値を超えたかを判定する
	 * 
	 * 超えていない場合・・・true
	 * 超えた場合・・・false
	 ********************************************************/
	public boolean isDepth(Pathway pathway){
		// Depth equal to maximumLength still passes: with maximumLength 5, depth 5 continues and
		// depth 6 ends the branch.
		if(maximumLength<pathway.getDepth())
		{
				return false;
		}
		return true;
	}

	/**
	 * True for the five types that searchNewObject walks from more than one side: binding, homo
	 * association or modification, elimination, and the two reversible conversions.
	 */
	public boolean isReversible(String reactionType)
	{
		if(reactionType.equals("binding")||
		   reactionType.equals("homo_association_or_modification")||
		   reactionType.equals("elimination")||
		   reactionType.equals("reversible_conversion")||
		   reactionType.equals("reversible_conversion_regarding_multicomponent")){

			return true;
		}
		return false;
	}
}
