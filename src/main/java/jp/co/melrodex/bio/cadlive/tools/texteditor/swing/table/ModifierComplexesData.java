/*
 * Holds the single row of the modifier-complex table: a specie name at column 0 and a compartment
 * at column 1.
 */
package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

class ModifierComplexesData implements TableData {
		private String specieName;
		private String compartment;

		public String getspecieName(){ return specieName;}
		public String getcompartment(){ return compartment;}
		
		public ModifierComplexesData(String specieName, String compartment){
			
			this.specieName = specieName;	
			this.compartment = compartment;
		}
		
		/**
		 * (非 Javadoc)
		 * @see jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table.TableData#getValue(int)
		 */
		public String getValue(int col) {
	        String value = "";
	        switch (col) {
	            case 0 :
	                value = specieName;
	                break;
	            case 1 :
	                value = compartment;
	                break;
				// Column 2 falls through to default and, like any other column, yields an empty
				// string.
				case 2:
					
	            default :
	                break;
	        }
	        return value;
		}
		
		/**
		 * @param value
		 * @param column
		 */
		public void setData( Object value, int column ) {
			// Null and non-String values are ignored, and a column other than 0 or 1 changes
			// nothing.
			if (!(value instanceof String)) {
					 return;
			}
			switch ( column ) {
			case 0 :
					specieName = (String) value;
					 break;
	            case 1 :
	                compartment = (String) value;
	                 break;
	            default :
					 break;
			}
		}

	}
