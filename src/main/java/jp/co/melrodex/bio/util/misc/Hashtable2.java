/*
 * Stores values under a pair of keys by mapping key1 to an inner Hashtable that maps key2 to the
 * value. The single-key put and get work on the outer table directly. The two-key methods expect
 * the value under key1 to be a Hashtable, and Hashtable rejects null keys and values.
 */
package jp.co.melrodex.bio.util.misc;

import java.util.Hashtable;

public class Hashtable2 {
	
	private Hashtable table;
	
	public Hashtable2(){
		table = new Hashtable();
	}
	
	public boolean containsKey(Object key1, Object key2){
		boolean flag = false;
		
		if(table.containsKey(key1)){
			Hashtable table = (Hashtable)(this.table.get(key1));
			flag = table.containsKey(key2);
		}
		return flag;
	}
	
	public Object put( Object key, Object obj ) {
		return table.put(key, obj);
	}
	
	public Object put( Object key1, Object key2, Object obj) {
		Hashtable table = null;
		Object ret = null;
		// This returns the previous value for the key pair, or null when key1 is new and a fresh
		// inner table is created.
		if( this.table.containsKey(key1) ) {
			table = (Hashtable)(this.table.get( key1 ));
			ret = table.put( key2, obj );
		} else {
			table = new Hashtable();
			table.put(key2, obj);
			this.table.put(key1, table);
		}
		return ret;
	}

	public Object get( Object key ){
		return table.get(key);
	}
	
	public Object get( Object key1, Object key2){
		Hashtable table = null;
		Object ret = null;
		if(this.table.containsKey(key1)){
			table = (Hashtable)(get(key1));
			// This returns null when either key is absent.
			if(table.containsKey(key2)){
				ret = table.get(key2);
			}
		}
		return ret;
	}
}
