/*
 * Holds string values and byte-array values under string keys in two separate maps, so one key can
 * carry both. A repeated put replaces the value, and a missing key reads as null.
 */
package com.dalralor;

import java.util.HashMap;
import java.util.Map;

public class BundleCreator
{

	private Map<String, String> stringMap = new HashMap<String, String>();
	private Map<String, byte[]> byteMap = new HashMap<String, byte[]>();

	static BundleCreator create()
	{
		return new BundleCreator();
	}

	public void putString(String key, String string)
	{
		stringMap.put(key, string);
	}

	public void putByteArray(String key, byte[] data)
	{
		byteMap.put(key, data);
	}

	/**
	 * Lists only the string keys, in HashMap order, which is unspecified.
	 */
	public String[] getStringKeyAsArray()
	{
		return stringMap.keySet().toArray(new String[0]);
	}

	public String getString(String key)
	{
		return stringMap.get(key);
	}

	public byte[] getByteArray(String key)
	{

		return byteMap.get(key);
	}

}
