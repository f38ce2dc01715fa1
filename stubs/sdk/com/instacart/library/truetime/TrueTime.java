// Stand-in for the TrueTime library's clock (outside code that can't be had here):
// keeps the offset an SNTP answer gave (see TrueTimeRx) and tells the corrected time.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime
{
	// milliseconds to add to this machine's clock; null until an SNTP answer came
	private static volatile Long offset;

	static void keepOffset(long millis)
	{
		offset = millis;
	}

	public static Date now()
	{
		Long kept = offset;
		if (kept == null)
			throw new IllegalStateException("TrueTime was not initialized");
		return new Date(System.currentTimeMillis() + kept);
	}

	public static boolean isInitialized()
	{
		return offset != null;
	}
}
