/*
 * Builds a flat Vector of Player objects from a pathway XML file. getAll loads the file into a DOM
 * Document and walks every BiologicalProcess element, down through its Reaction children, into
 * their Regulator, PreReaction, RegulatorComplex or AfterReaction children. It makes one Player
 * per Player element found there and copies in the enclosing species, process, reaction and
 * regulator ids. Any Co-Regulator met along the way goes to getCoRegulator, which recurses through
 * nested Co-Regulators and appends to the same Vector. Players appear in document order, so a
 * Co-Regulator's Players sit between those of its sibling Player elements.
 */
package jp.co.melrodex.bio.cadlive.old.v1_0betac_d.XML.domain;

import java.io.IOException;
import java.util.Vector;

import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import jp.co.melrodex.bio.util.xml.DomManager;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Has no fields: getAll and getCoRegulator pass all shared data as arguments. The Vector created
 * by one getAll call is the only object both of them write to.
 */
public class PlayerPersister {
	
	//**********************************************************************************************************//
	//処理内容: PlayerのオブジェクトをXMLから読み取る
	//入力(引数)：1)XMLのフルパス&ファイル名
	//戻り値 ：Playerのオブジェクトを格納したVectorオブジェクト
	//**********************************************************************************************************//
	public static Vector getAll(String xml) 
	throws 
		InterruptedException,IOException,TransformerException{
		
		// One cursor per nesting level: childnode walks BiologicalProcess children, childnode2
		// walks Reaction children, childnode3 walks container children, childnode4 walks Player
		// children, and childnode5 holds a Player child's first child node.
		Node childnode;
		Node childnode2;
		Node childnode3;
		Node childnode4;
		Node childnode5;
		// Reused for every attribute lookup below. Each use reassigns it and len before looping,
		// so a map from an outer level is never read again at an inner one.
		NamedNodeMap nnm;
		
		String s_Species_ID	= new String();
		String s_BiologicalProcess_ID = new String(); 			
		String s_Reaction_id = new String();
		String s_TopTag = new String();
		String s_Regulator_id = new String();
		
		//まずDocument型を取得する//////////////////////////////////
		DomManager domMGR = new DomManager(xml);
		// DomManager is built from the file path and read through the transformer supplied by
		// DomainMGR. The cast assumes the DOMResult node is the whole Document, which the
		// getElementsByTagName call below needs.
		DOMResult domResult = domMGR.read(DomainMGR.getTransformer(domMGR));	
		Document doc = (Document) domResult.getNode();
		
		// Matches BiologicalProcess elements at any depth and in document order, not only under a
		// particular parent, so this order fixes the order of the returned Players.
		NodeList found = doc.getElementsByTagName("BiologicalProcess"); 
		
		Vector v_PLAY = new Vector();
		
		// found is a live list, but nothing here changes the document, so its length stays fixed
		// for the whole loop.
		for(int i = 0; i < found.getLength(); i++) {
		    Node node = found.item(i);
		    s_Species_ID = new String();
		    s_BiologicalProcess_ID = new String();
		    
		    // The parent's id is taken as the species id whatever the parent element is called.
		    // BiologicalProcess must not be the document element: its parent would then be the
		    // Document node, whose getAttributes returns null.
		    Node parent = node.getParentNode();
		    nnm = parent.getAttributes();
			int len =  nnm.getLength();
			// The value is overwritten only when an id attribute is found. If an element has none,
			// the id stays the empty string it was reset to for this BiologicalProcess.
			for(int j=0 ; j<len ; j++){
				if(nnm.item(j).getNodeName().equals("id")){
					s_Species_ID = nnm.item(j).getNodeValue();				
				}
			}
		    
			// The process id follows the same rule as the species id: with no id attribute it
			// keeps the empty string set at the top of this iteration.
			nnm = node.getAttributes();
			len =  nnm.getLength();
			for(int j=0 ; j<len ; j++){
				if(nnm.item(j).getNodeName().equals("id")){
					s_BiologicalProcess_ID = nnm.item(j).getNodeValue();				
				}
			}
			
			// Only direct children named Reaction are visited. Text, whitespace and comment nodes
			// fail the name test, which also keeps getAttributes from being called on nodes that
			// have no attribute map.
			for(childnode = node.getFirstChild(); childnode != null;childnode = childnode.getNextSibling()) {
				if(childnode.getNodeName().equals("Reaction")){
					// ここで<Reaction>要素の属性値を取得する。
					nnm = childnode.getAttributes();
					len =  nnm.getLength();
					for(int h=0 ; h<len ; h++){
						if(nnm.item(h).getNodeName().equals("id")){
							s_Reaction_id = nnm.item(h).getNodeValue();				
						}
					}
					
					// Only the four container names tested next produce Players. A Player placed
					// directly under Reaction, or under any other child element, is not read.
					for(childnode2 = childnode.getFirstChild(); childnode2 != null;childnode2 = childnode2.getNextSibling()) {
						//<Reaction>の中に<Regulator>,<PreReaction>,<RegulatorComplex>,<TranscriptionalReaction>,<TranslationalReaction>
						//<DecompositionalReaction>,<AfterReaction>要素がある。ここで<Player>取得するために,<REgulator>だけではなく
						//上記の他の要素もchildnode2に設定する。
						if( childnode2.getNodeName().equals("Regulator") ||childnode2.getNodeName().equals("PreReaction") ||
							childnode2.getNodeName().equals("RegulatorComplex") ||childnode2.getNodeName().equals("AfterReaction")){
							
							
							// For a Regulator, the regulator id is its id attribute, or an empty
							// string when it has none. For PreReaction, RegulatorComplex and
							// AfterReaction it is null. For example, Players under <Regulator
							// id="G1"> get "G1" and Players under <PreReaction> get null.
							if(childnode2.getNodeName().equals("Regulator")){
								s_Regulator_id = new String();
								// ここで<Regulator>要素の属性値を取得する。
								nnm = childnode2.getAttributes();
								len =  nnm.getLength();
								for(int h=0 ; h<len ; h++){
									if(nnm.item(h).getNodeName().equals("id")){
										s_Regulator_id = nnm.item(h).getNodeValue();				
									}
								}
							}else{
								s_Regulator_id = null;	
							}

							// Children of the container are handled in order. A Player becomes one
							// object, a Co-Regulator starts the recursive walk, and anything else
							// is skipped.
							for(childnode3 = childnode2.getFirstChild(); childnode3 != null;childnode3 = childnode3.getNextSibling()) {
								if(childnode3.getNodeName().equals("Player")){
									
									// TopTag records which container held the Player, for example
									// "AfterReaction"; Players reached through getCoRegulator get
									// "Co-Regulator" instead.
									s_TopTag = childnode2.getNodeName();
									// A fresh Player per element, so no field set for one Player
									// carries into the next. The five context values are copied in
									// before the Player's own attributes.
									Player play =new Player();
									
									play.setSpecies_ID(s_Species_ID);
									play.setBiologicalProcess_ID(s_BiologicalProcess_ID);
									play.setReaction_id(s_Reaction_id);
									play.setTopTag(s_TopTag);
									play.setRegulator_id(s_Regulator_id);
									
									// ここで<Player>要素の属性値を取得する。
									nnm = childnode3.getAttributes();
									// Attribute names are matched exactly and case-sensitively.
									// Unknown attributes are ignored, and values are stored as raw
									// strings.
									len =  nnm.getLength();
									for(int h=0 ; h<len ; h++){
										if(nnm.item(h).getNodeName().equals("id")){
											play.setPlayer_id(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("duplication")){
											play.setPlayer_duplication(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("change")){
											play.setPlayer_change(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("amount")){
											play.setPlayer_amount(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("decomposition")){
											play.setPlayer_decomposition(nnm.item(h).getNodeValue());
										}else if(nnm.item(h).getNodeName().equals("stedystate")){
											play.setPlayer_stedystate(nnm.item(h).getNodeValue());
										}
									}
									
									//<Player>以降の要素(<PlayerName>,<MolecularFunction>・・・・・・)がある。ここでそれを処理する。
									for(childnode4 = childnode3.getFirstChild(); childnode4 != null;childnode4 = childnode4.getNextSibling()) {
										
										//<PlayerName>は属性なし
										if(childnode4.getNodeName().equals("PlayerName")){
											
											// Only the first child node is read. For text content
											// that is the text. For an empty element the first
											// child is null, so "" is stored. If the first child
											// is itself an element, its getNodeValue is null and
											// that null is stored.
											childnode5 = childnode4.getFirstChild();
											if(childnode5 != null){
												play.setPlayerName(childnode5.getNodeValue());
											}else{
												play.setPlayerName("");
											}
											
										//<MolecularFunction>は属性あり一つ
										}else if(childnode4.getNodeName().equals("MolecularFunction")){
											
											childnode5 = childnode4.getFirstChild();
											if(childnode5 != null){
												
												play.setMolecularFunction(childnode5.getNodeValue());
												
											}else{
												
												play.setMolecularFunction("");
												
											}
											
											// ここで<MolecularFunction>要素の属性値を取得する。
											if(childnode4!= null){
												// The GO attribute is read whether or not the
												// element has text. Material and CellularComponent
												// below differ: their attributes are read only when
												// content is present.
												nnm = childnode4.getAttributes();
												if(nnm != null){
													len =  nnm.getLength();
													for(int h=0 ; h<len ; h++){
														if(nnm.item(h).getNodeName().equals("GO")){
															play.setMolecularFunction_GO(nnm.item(h).getNodeValue());
														}
													}
												}else{
													
													play.setMolecularFunction_GO("テスト中！！GOは見つからなかった");
												}
											}else{
												
												play.setMolecularFunction_GO("");
											}
											
										//<Material>は属性あり3つ	
										}else if(childnode4.getNodeName().equals("Material")){
											
											// Attributes are read only when the element has a
											// first child. An empty <Material no="3"/> stores ""
											// for the text and for all three attributes, dropping
											// the no value.
											childnode5 = childnode4.getFirstChild();
											if(childnode5 != null){
												
												play.setMaterial(childnode5.getNodeValue());
												
												// ここで<Material>要素の属性値を取得する。
												nnm = childnode4.getAttributes();
												len =  nnm.getLength();
												for(int h=0 ; h<len ; h++){
													if(nnm.item(h).getNodeName().equals("no")){
														
														play.setMaterial_no(nnm.item(h).getNodeValue());
														
													}else if(nnm.item(h).getNodeName().equals("classification")){
														
														play.setMaterial_classification(nnm.item(h).getNodeValue());
														
													}else if(nnm.item(h).getNodeName().equals("auto")){
														
														play.setMaterial_auto(nnm.item(h).getNodeValue());
														
													}
												}
												
											}else{
												
												play.setMaterial("");
												play.setMaterial_no("");
												play.setMaterial_classification("");
												play.setMaterial_auto("");
												
											}
											
										//<CellularComponent>は属性あり2つ
										}else if(childnode4.getNodeName().equals("CellularComponent")){
											
											// Same rule as Material: an empty CellularComponent
											// sets the text, no and GO all to empty strings and
											// ignores its attributes.
											childnode5 = childnode4.getFirstChild();
											if(childnode5 != null){
												
												play.setCellularComponent(childnode5.getNodeValue());
												
												// ここで<CellularComponent>要素の属性値を取得する。
												nnm = childnode4.getAttributes();
												len =  nnm.getLength();
												for(int h=0 ; h<len ; h++){
													if(nnm.item(h).getNodeName().equals("no")){
														
														play.setCellularComponent_no(nnm.item(h).getNodeValue());
														
													}else if(nnm.item(h).getNodeName().equals("GO")){
														
														play.setCellularComponent_GO(nnm.item(h).getNodeValue());
														
													}
												}
												
											}else{
												
												play.setCellularComponent("");
												play.setCellularComponent_no("");
												play.setCellularComponent_GO("");
												
											}
											
										//<TranscriptionalReaction>は属性あり1つ
										}else if(childnode4.getNodeName().equals("TranscriptionalReaction")){
											
											// ここで<TranscriptionalReaction>要素の属性値を取得する。
											nnm = childnode4.getAttributes();
											// Only the id attribute is kept. The element's content
											// is not read, here or in the two reaction branches
											// that follow.
											len =  nnm.getLength();
											for(int h=0 ; h<len ; h++){
												if(nnm.item(h).getNodeName().equals("id")){
													play.setTranscriptionalReaction_id(nnm.item(h).getNodeValue());
												}
											}
										
										//<TranslationalReaction>は属性あり1つ
										}else if(childnode4.getNodeName().equals("TranslationalReaction")){
											
											// ここで<TranslationalReaction>要素の属性値を取得する。
											nnm = childnode4.getAttributes();
											len =  nnm.getLength();
											for(int h=0 ; h<len ; h++){
												if(nnm.item(h).getNodeName().equals("id")){
													play.setTranslationalReaction_id(nnm.item(h).getNodeValue());
												}
											}
										
											//<DecompositionalReaction>は属性あり1つ
										}else if(childnode4.getNodeName().equals("DecompositionalReaction")){
											
											// ここで<DecompositionalReaction>要素の属性値を取得する。
											nnm = childnode4.getAttributes();
											len =  nnm.getLength();
											for(int h=0 ; h<len ; h++){
												if(nnm.item(h).getNodeName().equals("id")){
													play.setDecompositionalReaction_id(nnm.item(h).getNodeValue());
												}
											}
											
											//<Location>は属性あり2つ
										}else if(childnode4.getNodeName().equals("Location")){
											
											// ここで<Location>要素の属性値を取得する。
											nnm = childnode4.getAttributes();
											// Coordinates are stored as strings with no numeric
											// parsing or range check here, so a malformed value
											// passes through unchanged.
											len =  nnm.getLength();
											for(int h=0 ; h<len ; h++){
												if(nnm.item(h).getNodeName().equals("x")){
													play.setLocation_x(nnm.item(h).getNodeValue());
												}else if(nnm.item(h).getNodeName().equals("y")){
													play.setLocation_y(nnm.item(h).getNodeValue());
												}
											}
											
										//<OptionTextString>は属性あり2つ
										}else if(childnode4.getNodeName().equals("OptionTextString")){
											
											// ここで<OptionTextString>要素の属性値を取得する。
											nnm = childnode4.getAttributes();
											len =  nnm.getLength();
											
											// Both values are cleared before the loop, so an
											// attribute missing from this element yields "" rather
											// than a value left by an earlier OptionTextString
											// under the same Player.
											play.setOptionTextString_PreNumber("");
											play.setOptionTextString_AfterNumber("");
											
											for(int h=0 ; h<len ; h++){
												if(nnm.item(h).getNodeName().equals("prenumber")){
													play.setOptionTextString_PreNumber(nnm.item(h).getNodeValue());
												}else if(nnm.item(h).getNodeName().equals("afternumber")){
													play.setOptionTextString_AfterNumber(nnm.item(h).getNodeValue());
												}
											}
										
										//<LineLocation>は属性あり5つ
										}else if(childnode4.getNodeName().equals("LineLocation")){
											
											// ここで<LineLocation>要素の属性値を取得する。
											nnm = childnode4.getAttributes();
											// Each of the five attributes is optional; an absent
											// one leaves its field unset by this branch.
											len =  nnm.getLength();
											for(int h=0 ; h<len ; h++){
												if(nnm.item(h).getNodeName().equals("x1")){
													play.setLineLocation_x1(nnm.item(h).getNodeValue());
												}else if(nnm.item(h).getNodeName().equals("y1")){
													play.setLineLocation_y1(nnm.item(h).getNodeValue());
												}else if(nnm.item(h).getNodeName().equals("x2")){
													play.setLineLocation_x2(nnm.item(h).getNodeValue());
												}else if(nnm.item(h).getNodeName().equals("y2")){
													play.setLineLocation_y2(nnm.item(h).getNodeValue());
												}else if(nnm.item(h).getNodeName().equals("segment")){
													play.setLineLocation_segment(nnm.item(h).getNodeValue());
												}
											}
											
										}
									}//for(childnode4　for文終わり
									
									//完成したオブジェクトをVectorへ入れる
									v_PLAY.addElement(play);
									
								//<Co-Regulator>要素を発見した→この下にまた<Player>要素か,<Co-Regulator>要素ありなので再帰的に処理。
								}else if(childnode3.getNodeName().equals("Co-Regulator")){
									
									//***********************************************************************//
									//								【変数の説明】										 //
									//**********************************************************************//
									//・childnode3　⇒引数のように外から与えられ、結局最後まで<Co-Regulator>要素に対応
									//・v_PLAY　		⇒引数のように外から与えられ、結局最後まで一つのオブジェクトにあるPlayerをまとめる
									//・s_Species_ID ⇒引数のように外から与えられる。最後までに変化ない
									//・s_BiologicalProcess_ID ⇒引数のように外から与えられる。最後までに変化ない
									//・s_Reaction_id   ⇒引数のように外から与えられる。最後までに変化ない
									
									//再帰的に呼び出し
									getCoRegulator(childnode3,s_Species_ID, s_BiologicalProcess_ID, s_Reaction_id,v_PLAY);
									
								}
							}//for(childnode3　for文終わり
						
						}
					}//for(childnode2　for文終わり
				}
			}
		}//for(int i　for文終わり	
		
		// Never null: an empty Vector comes back when the file has no BiologicalProcess or no
		// Player under a recognised container. Example: <Species id="S1"><BiologicalProcess
		// id="B1"><Reaction id="R1"><Regulator id="G1"><Player id="P1"/><Co-Regulator
		// id="C1"><Player
		// id="P2"/></Co-Regulator></Regulator></Reaction></BiologicalProcess></Species> yields P1
		// (TopTag Regulator, regulator G1), then P2 (TopTag Co-Regulator, regulator C1), both
		// carrying S1, B1 and R1.
		return v_PLAY;
	}
	
	//**********************************************************************************************************//
	//処理内容: 再帰的にオブジェクトを再帰的に取得する
	//入力(引数)	1)<Co-Regulator>要素のchildnode3		
	//					2)<Species>の属性値
	//					3)<BiologicalProcess>の属性値
	//					4)<Reaction>の属性値
	//					5)一つのPlayerオブジェクトにあるPlayerをまとめるVｓｃｔｏｒオブジェクト		
	//戻り値 		：なし(5)のVectorオブジェクトにPlayerのオブジェクトを追加する)				
	//**********************************************************************************************************//
	public static void getCoRegulator(Node childnode,String s_Species_ID, String s_BiologicalProcess_ID, String s_Reaction_id,Vector v_PLAY)
	throws InterruptedException,IOException,TransformerException{
		
		// Walks one Co-Regulator element. Each Player child becomes an object appended to v_PLAY,
		// and each Co-Regulator child is handled by a recursive call with the same species,
		// process and reaction ids. Recursion depth grows by one per nested Co-Regulator level.
		Node childnode2;
		Node childnode3;
		Node childnode4;
		NamedNodeMap nnm;
		
		// Stays null when the Co-Regulator has no id attribute. Each nested Co-Regulator reads its
		// own id, so a Player carries the id of its nearest Co-Regulator, not an outer one.
		String s_Regulator_id = null;
		
		// Only the id attribute of the Co-Regulator is used; it becomes the regulator id of each
		// Player built here.
		nnm = childnode.getAttributes();
		int len =  nnm.getLength();
		for(int k=0 ; k<len ; k++){
			if(nnm.item(k).getNodeName().equals("id")){
				s_Regulator_id = nnm.item(k).getNodeValue();				
			}
		}
		
		//<Player>以降の要素(<PlayerName>,<MolecularFunction>・・・・・・)がある。ここでそれを処理する。
		for(childnode2 = childnode.getFirstChild(); childnode2 != null;childnode2 = childnode2.getNextSibling()) {
			
			// Text nodes and elements with other names match neither test and are skipped, which
			// also keeps getAttributes off nodes without an attribute map.
			if(childnode2.getNodeName().equals("Player")){
				// One Player is built per Player element, with TopTag set to the Co-Regulator
				// element name and the species, process and reaction ids passed in unchanged.
				Player play =new Player();
				play.setSpecies_ID(s_Species_ID);
				play.setBiologicalProcess_ID(s_BiologicalProcess_ID);
				play.setReaction_id(s_Reaction_id);
				// childnode is always a Co-Regulator element for the calls in this file, so TopTag
				// is "Co-Regulator" for every Player built here.
				play.setTopTag(childnode.getNodeName());
				play.setRegulator_id(s_Regulator_id);
				
				// ここで<Player>要素の属性値を取得する。
				nnm = childnode2.getAttributes();
				// Same attribute mapping as in getAll: exact names only, with unknown attributes
				// ignored.
				len =  nnm.getLength();
				for(int h=0 ; h<len ; h++){
					if(nnm.item(h).getNodeName().equals("id")){
						play.setPlayer_id(nnm.item(h).getNodeValue());
					}else if(nnm.item(h).getNodeName().equals("duplication")){
						play.setPlayer_duplication(nnm.item(h).getNodeValue());
					}else if(nnm.item(h).getNodeName().equals("change")){
						play.setPlayer_change(nnm.item(h).getNodeValue());
					}else if(nnm.item(h).getNodeName().equals("amount")){
						play.setPlayer_amount(nnm.item(h).getNodeValue());
					}else if(nnm.item(h).getNodeName().equals("decomposition")){
						play.setPlayer_decomposition(nnm.item(h).getNodeValue());
					}else if(nnm.item(h).getNodeName().equals("stedystate")){
						play.setPlayer_stedystate(nnm.item(h).getNodeValue());
					}
				}
				
					//Player要素が見つかった場合、その処理
					for(childnode3 = childnode2.getFirstChild(); childnode3 != null;childnode3 = childnode3.getNextSibling()) {
						
						//<PlayerName>は属性なし
						if(childnode3.getNodeName().equals("PlayerName")){
							
							// First child only, as in getAll: an empty PlayerName gives "", and an
							// element as first child gives null.
							childnode4 = childnode3.getFirstChild();
							if(childnode4 != null){
								play.setPlayerName(childnode4.getNodeValue());
							}else{
								play.setPlayerName("");
							}
							
						//<MolecularFunction>は属性あり一つ
						}else if(childnode3.getNodeName().equals("MolecularFunction")){
							
							childnode4 = childnode3.getFirstChild();
							// Here the GO attribute is read only when the element has text. An
							// empty MolecularFunction sets both the text and GO to "", dropping
							// any GO attribute it carries.
							if(childnode4 != null){
								
								play.setMolecularFunction(childnode4.getNodeValue());
								
								// ここで<MolecularFunction>要素の属性値を取得する。
								nnm = childnode3.getAttributes();
								len =  nnm.getLength();
								for(int h=0 ; h<len ; h++){
									if(nnm.item(h).getNodeName().equals("GO")){
										play.setMolecularFunction_GO(nnm.item(h).getNodeValue());
									}
								}
								
							}else{
								
								play.setMolecularFunction("");
								play.setMolecularFunction_GO("");
								
							}
					
						//<Material>は属性あり3つ	
						}else if(childnode3.getNodeName().equals("Material")){
							
							// An empty Material clears the text and all three attributes;
							// attributes on an empty element are not read.
							childnode4 = childnode3.getFirstChild();
							if(childnode4 != null){
								
								play.setMaterial(childnode4.getNodeValue());
								
								// ここで<Material>要素の属性値を取得する。
								nnm = childnode3.getAttributes();
								len =  nnm.getLength();
								for(int h=0 ; h<len ; h++){
									if(nnm.item(h).getNodeName().equals("no")){
										
										play.setMaterial_no(nnm.item(h).getNodeValue());
										
									}else if(nnm.item(h).getNodeName().equals("classification")){
										
										play.setMaterial_classification(nnm.item(h).getNodeValue());
										
									}else if(nnm.item(h).getNodeName().equals("auto")){
										
										play.setMaterial_auto(nnm.item(h).getNodeValue());
										
									}
								}
								
							}else{
								
								play.setMaterial("");
								play.setMaterial_no("");
								play.setMaterial_classification("");
								play.setMaterial_auto("");
								
							}
							
						//<CellularComponent>は属性あり2つ
						}else if(childnode3.getNodeName().equals("CellularComponent")){
							
							// An empty CellularComponent clears the text, no and GO; its
							// attributes are read only when content is present.
							childnode4 = childnode3.getFirstChild();
							if(childnode4 != null){
								
								play.setCellularComponent(childnode4.getNodeValue());
								
								// ここで<CellularComponent>要素の属性値を取得する。
								nnm = childnode3.getAttributes();
								len =  nnm.getLength();
								for(int h=0 ; h<len ; h++){
									if(nnm.item(h).getNodeName().equals("no")){
										
										play.setCellularComponent_no(nnm.item(h).getNodeValue());
										
									}else if(nnm.item(h).getNodeName().equals("GO")){
										
										play.setCellularComponent_GO(nnm.item(h).getNodeValue());
										
									}
								}
								
							}else{
								
								play.setCellularComponent("");
								play.setCellularComponent_no("");
								play.setCellularComponent_GO("");
								
							}
							
							//<TranscriptionalReaction>は属性あり1つ
						}else if(childnode3.getNodeName().equals("TranscriptionalReaction")){
							
							// ここで<TranscriptionalReaction>要素の属性値を取得する。
							nnm = childnode3.getAttributes();
							// Only the id attribute is stored; the element's content is ignored.
							len =  nnm.getLength();
							for(int h=0 ; h<len ; h++){
								if(nnm.item(h).getNodeName().equals("id")){
									play.setTranscriptionalReaction_id(nnm.item(h).getNodeValue());
								}
							}
							
							//<DecompositionalReaction>は属性あり1つ
						}else if(childnode3.getNodeName().equals("DecompositionalReaction")){
							
							// ここで<DecompositionalReaction>要素の属性値を取得する。
							nnm = childnode3.getAttributes();
							len =  nnm.getLength();
							for(int h=0 ; h<len ; h++){
								if(nnm.item(h).getNodeName().equals("id")){
									play.setDecompositionalReaction_id(nnm.item(h).getNodeValue());
								}
							}
							
							//<Location>は属性あり2つ
						}else if(childnode3.getNodeName().equals("Location")){
							
							// ここで<Location>要素の属性値を取得する。
							nnm = childnode3.getAttributes();
							// x and y are kept as unparsed strings.
							len =  nnm.getLength();
							for(int h=0 ; h<len ; h++){
								if(nnm.item(h).getNodeName().equals("x")){
									play.setLocation_x(nnm.item(h).getNodeValue());
								}else if(nnm.item(h).getNodeName().equals("y")){
									play.setLocation_y(nnm.item(h).getNodeValue());
								}
							}
							
							//<OptionTextString>は属性あり2つ
						}else if(childnode3.getNodeName().equals("OptionTextString")){
							
							// ここで<OptionTextString>要素の属性値を取得する。
							nnm = childnode3.getAttributes();
							len =  nnm.getLength();
							
							// Cleared first, so a missing attribute gives "" rather than the value
							// from an earlier OptionTextString under the same Player.
							play.setOptionTextString_PreNumber("");
							play.setOptionTextString_AfterNumber("");
							
							for(int h=0 ; h<len ; h++){
								if(nnm.item(h).getNodeName().equals("prenumber")){
									play.setOptionTextString_PreNumber(nnm.item(h).getNodeValue());
								}else if(nnm.item(h).getNodeName().equals("afternumber")){
									play.setOptionTextString_AfterNumber(nnm.item(h).getNodeValue());
								}
							}
							
							//<LineLocation>は属性あり5つ
						}else if(childnode3.getNodeName().equals("LineLocation")){
							
							// ここで<LineLocation>要素の属性値を取得する。
							nnm = childnode3.getAttributes();
							// An absent LineLocation attribute leaves its field untouched by this
							// branch.
							len =  nnm.getLength();
							for(int h=0 ; h<len ; h++){
								if(nnm.item(h).getNodeName().equals("x1")){
									play.setLineLocation_x1(nnm.item(h).getNodeValue());
								}else if(nnm.item(h).getNodeName().equals("y1")){
									play.setLineLocation_y1(nnm.item(h).getNodeValue());
								}else if(nnm.item(h).getNodeName().equals("x2")){
									play.setLineLocation_x2(nnm.item(h).getNodeValue());
								}else if(nnm.item(h).getNodeName().equals("y2")){
									play.setLineLocation_y2(nnm.item(h).getNodeValue());
								}else if(nnm.item(h).getNodeName().equals("segment")){
									play.setLineLocation_segment(nnm.item(h).getNodeValue());
								}
							}
						}
					}//for(childnode3　for文おわり
					//完成したオブジェクトをVectorへ入れる
					v_PLAY.addElement(play);
			
			//再帰的に見つかった場合	
			}else if(childnode2.getNodeName().equals("Co-Regulator")){
				
				// The recursive call appends into the same v_PLAY, so nested Players land right
				// after earlier siblings, in document order. The context ids pass down unchanged,
				// while each level reads its own regulator id.
				getCoRegulator(childnode2,s_Species_ID, s_BiologicalProcess_ID, s_Reaction_id,v_PLAY);
			}
		}//for(childnode2　for文おわり
	}
	
	/**
	 * Prints a fixed greeting and then the first argument; it uses no other member of the class.
	 */
	public void main(String[] args) {
		System.out.println("Hello!World!");
		
		// No length check here: an empty args array throws ArrayIndexOutOfBoundsException after
		// the greeting has been printed.
		System.out.println(args[0]);	
		
	}	
}
