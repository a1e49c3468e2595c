/*
 * Converts one regulator symbol from the network editor into a VRegulator for calculation. It
 * stamps the MainPanel species and biological-process IDs, maps the symbol's type code to a
 * regulator kind, and copies the edge points the same way the reaction converter does.
 * NCVirtualSymbolCreator calls createVRegulator for each Regulator symbol it registers.
 */
package jp.co.melrodex.bio.cadlive.swing.networkconstructor.virtualsymbol.creator;

import java.util.Vector;

import jp.co.melrodex.bio.cadlive.swing.MainPanel;
import jp.co.melrodex.bio.cadlive.swing.symbol.EdgePoint;
import jp.co.melrodex.bio.cadlive.swing.symbol.regulator.RegulatorIf;
import jp.co.melrodex.bio.cadlive.swing.virtualsymbol.VRegulator;

public class NCVRegulatorCreator {
	
	/**
	 * Set only by the second constructor; the no-arg constructor leaves it null.
	 */
	private NCVirtualSymbolCreator m_ncVirtualSymbolCreator;
	
	public NCVRegulatorCreator(){
	}
	
	public NCVRegulatorCreator(NCVirtualSymbolCreator ncVirtualSymbolCreator)
	{
		this();
		m_ncVirtualSymbolCreator = ncVirtualSymbolCreator;
	}
	
	/**
	 * NetworkConstructor上のRegulatorシンボルを、計算用に使用するVRegulatorシンボルへ変換する。
	 * 引数：RegulatorIf symbol Regulatorシンボル
	 * 戻り値： VRegulator out Regulatorシンボルから計算用VRegulatorへ変換した結果
	 * @param symbol
	 * @return VRegulator
	 */
	public VRegulator createVRegulator(RegulatorIf symbol) throws Exception{	
		VRegulator out = null;
		try{
			out = new VRegulator();
	
			out.setSpecies_ID(MainPanel.SPECIES_ID);
			out.setBiologicalProcess_ID(MainPanel.BIO_LOGICAL_PROCESS_ID);
			
			
			// The type code carries an offset of 200. For example, 202 becomes 2, which maps to
			// inhibitor below.
			int attr = ( new Integer(symbol.getType())).intValue()-200;
			out.setRegulator_id( symbol.getID() );
			
			// Only results 1 to 4 are named. Any other code leaves the regulator attribute unset,
			// and no numeric attribute is stored for it.
			if( attr == 1 )		out.setRegulator_attribute("activator");		
			else if( attr == 2)	out.setRegulator_attribute("inhibitor");
			else if( attr == 3)	out.setRegulator_attribute("enzyme");
			else if( attr == 4)	out.setRegulator_attribute("unknown_modifier");		
	
			// Edge points 0 and 1 give the line's end points, stored as strings.
			EdgePoint ep = symbol.getEdgePoint(0);
			out.setLineLocation_x1( String.valueOf( ep.getX() ));
			out.setLineLocation_y1( String.valueOf( ep.getY() ));
	
			ep = symbol.getEdgePoint(1);
			out.setLineLocation_x2( String.valueOf( ep.getX() ));
			out.setLineLocation_y2( String.valueOf( ep.getY() ));
	
			// The control points are reset to null so that any not filled by the loop stay empty.
			out.setSegmentStatus_cx1( null );
			out.setSegmentStatus_cy1( null );
	
			out.setSegmentStatus_cx2( null );
			out.setSegmentStatus_cy2( null );
	
			out.setSegmentStatus_cx3( null );
			out.setSegmentStatus_cy3( null );
	
			out.setSegmentStatus_cx4( null );
			out.setSegmentStatus_cy4( null );
			
			Vector vEp = symbol.getEdgePoints();
			
			// Edge points 2 to 5 become control points 1 to 4; the break at index 6 ignores
			// anything beyond.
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
			// The exception is logged and rethrown, so the caller gets no partial result.
			e.printStackTrace();
			throw e;
		}
		return out;
	}
	
	private void prinErrorMessge( String msg ){
	}
	private void printMessge(String msg){
	}
}
