package jp.co.melrodex.bio.cadlive.tools.texteditor.swing.table;

/*
 * This class makes a pattern of a line in modifiersTable class
 */
class ModifierData implements TableData {

	/**
	 * The four fields are table columns 0 to 3 in this order, and getValue and setData use the
	 * same mapping.
	 */
	private String	specieName;
	private String	compartment;
	private String	modifierType;
	private String	isTotal;

	/*
	 * This is the method to fetch value of specie name.
	 */
	public String getspecieName()
	{
		return this.specieName;
	}

	/*
	 * This is the method to fetch value of a compartment.
	 */
	public String getcompartment()
	{
		return this.compartment;
	}

	/*
	 * This is the method to fetch value of modifierType.
	 */
	public String getModifierType()
	{
		return this.modifierType;
	}

	public ModifierData(String specieNameValue, String compartmentValue, String modifierTypeValue, String isTotalValue)
	{
		super();

		this.specieName = specieNameValue;
		this.compartment = compartmentValue;
		this.modifierType = modifierTypeValue;
		this.isTotal = isTotalValue;
	}

	/*
	 * This is the method to fetch data for JTable from the inner variables.
	 * This method overrides the method in Interface "TableData".
	 */
	public String getValue( int col)
	{
		switch ( col)
		{
			case 0: return this.specieName;
			case 1: return this.compartment;
			case 2: return this.modifierType;
			case 3: return this.isTotal;
		}
		// A column outside 0..3 gives an empty string, not null.
		return "";
	}

	/*
	 * This is the method to set data into the inner variable.
	 * This method overrides the method in Interface "TableData".
	 */
	public void setData(Object value, int column)
	{

		// A null or non-String value is ignored, so the field keeps its old value.
		if(!(value instanceof java.lang.String)){
			return;
		}
		switch ( column)
		{
			case 0: this.specieName = (String) value;break;
			case 1: this.compartment = (String) value;break;
			case 2: this.modifierType = (String) value;break;
			// A column outside 0..3 changes nothing.
			case 3: this.isTotal = (String) value;break;
		}
	}
}
