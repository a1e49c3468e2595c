/*
 * Converts one reaction symbol from the network editor into a VReaction used for calculation. It
 * stamps the species and biological-process IDs from MainPanel and turns the symbol's numeric
 * attribute into a reaction-type name. It then copies the symbol's edge points as two line ends
 * plus up to four control points. NCVirtualSymbolCreator builds one instance in its MainPanel
 * constructor and calls createVReaction once for each Reaction symbol it registers.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.reaction.ReactionIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VReaction;

public class NCVReactionCreator {
	
	/**
	 * Set only by the second constructor; the no-arg constructor leaves it null.
	 */
	private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;
	
	public NCVReactionCreator(){
	}
	
	public NCVReactionCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator)
	{
		this();
		m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
	}
	
	/**
	 * NetworkConstructor上のReactionシンボルを、計算用に使用するVReactionシンボルへ変換する。
	 * 引数 ： ReactionIf symbol Reactionシンボル
	 * 戻り値： VReaction out Reactionから計算用VReactionへの変換結果
	 * @param symbol
	 * @return VReaction
	 */
	public VReaction createVReaction(ReactionIf symbol) throws Exception{
		VReaction out = null;
		try{
			// Every field set below goes on this new object, so each call returns a fresh
			// VReaction.
			out = new VReaction();
			
			out.setSpecies_ID(MainPanel.SPECIES_ID);
			out.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			
			out.setReaction_id(symbol.getID());
			
			// The attribute code carries an offset of 300, and subtracting it gives the small
			// number tested below. For example, 308 becomes 8 and selects irreversible_conversion,
			// and 319 becomes 19 and selects option_transport.
			int attr = ((new Integer(symbol.getAttribute())).intValue())-300;
			// The number is stored as text before the name lookup, so a code with no name is still
			// recorded here.
			out.setReactionAttribute_no( (new Integer(attr)).toString());
			String reactionAttibute = "";
			// Only results 1 to 16, 19 and 20 have a name. Any other result, such as 17, 18 or a
			// negative value, leaves the attribute name unset. Each test is an exact match, so 19
			// sitting between 11 and 12 does not change the outcome.
			if( attr == 1 ){
				reactionAttibute = "binding";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 2 ){
				reactionAttibute = "binding_with_stoichiometric_changes";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 3 ){
				reactionAttibute = "homo_association_or_modification";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 4 ){
				reactionAttibute = "homo_association_or_modification_with_stoichiometric_changes";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 5 ){
				reactionAttibute = "elimination";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 6 ){
				reactionAttibute = "elimination_with_stoichiometric_changes";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 7){
				reactionAttibute = "reversible_conversion";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 8){
				reactionAttibute = "irreversible_conversion";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 9){
				reactionAttibute = "reversible_conversion_regarding_multicomponent";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 10){
				reactionAttibute = "irreversible_conversion_regarding_multicomponent";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 11){
				reactionAttibute = "transport";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 19){
				reactionAttibute = "option_transport";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 12){
				reactionAttibute = "transcription";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 13){
				reactionAttibute = "translation";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 14){
				reactionAttibute = "protein_synthesis";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 15){
				reactionAttibute = "degradation";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 16){
				reactionAttibute = "Other";
				out.setReactionAttribute(reactionAttibute);
			}
			else if( attr == 20){
				reactionAttibute = "unknown_reaction";
				out.setReactionAttribute(reactionAttibute);
			}
			
			
			out.setReaction_layer(out.getDefaultLayer());
	
			// Edge points 0 and 1 become the line's two end points, stored as decimal strings.
			EdgePoint ep = symbol.getEdgePoint(0);
			out.setLineLocation_x1( Integer.toString(ep.getX()) );
			out.setLineLocation_y1( Integer.toString(ep.getY()) );
	
			ep=symbol.getEdgePoint(1);
			out.setLineLocation_x2( Integer.toString(ep.getX()) );
			out.setLineLocation_y2( Integer.toString(ep.getY()) );
	
			// All four control points are cleared first, so a line with fewer than six edge points
			// leaves the unused ones null.
			out.setSegmentStatus_cx1( null );
			out.setSegmentStatus_cy1( null );
	
			out.setSegmentStatus_cx2( null );
			out.setSegmentStatus_cy2( null );
	
			out.setSegmentStatus_cx3( null );
			out.setSegmentStatus_cy3( null );
	
			out.setSegmentStatus_cx4( null );
			out.setSegmentStatus_cy4( null );
	
			Vector vEp = symbol.getEdgePoints();
			// Edge points 2 to 5 fill control points 1 to 4 in order. The break at index 6 drops
			// any later points, so a line with seven edge points gets four control points and
			// loses the last one.
			for( int k=2; k<vEp.size(); k++){
				if( k >= 6 ){
					break;
				}
				EdgePoint vep = (EdgePoint)vEp.elementAt(k);
				switch( k ){
					case 2:
						out.setSegmentStatus_cx1( Integer.toString(vep.getX()));
						out.setSegmentStatus_cy1( Integer.toString(vep.getY()));
						break;
					case 3:
						out.setSegmentStatus_cx2( Integer.toString(vep.getX()));
						out.setSegmentStatus_cy2( Integer.toString(vep.getY()));
						break;
					case 4:
						out.setSegmentStatus_cx3( Integer.toString(vep.getX()));
						out.setSegmentStatus_cy3( Integer.toString(vep.getY()));
						break;
					case 5:
						out.setSegmentStatus_cx4( Integer.toString(vep.getX()));
						out.setSegmentStatus_cy4( Integer.toString(vep.getY()));
						break;
				}
			}
			
		}catch( Exception e ){
			// The exception is logged and then rethrown, so the caller never receives a partly
			// filled VReaction.
			e.printStackTrace();
			throw e;
		}
		return out;
	}
	
	private void printErrorMessge( String msg ){
	}
	private void printMessge(String msg){
	}
}
