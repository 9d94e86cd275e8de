/*
 * Holds one page entry's XML attributes by name.
 */
package com.jaltetec.mobile;

import java.util.Hashtable;

public class Page 
{
	public Hashtable<String, String> Attributes = new Hashtable<String, String>();
}
