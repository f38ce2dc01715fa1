/*
 * Gives native engine code access to Android services through static calls. These cover APK asset
 * names, sizes and offsets with an extension remapping, device and OS details, and image decoding
 * into padded RGBA buffers. They also cover text measurement and rendering through FontRenderer,
 * network time through TrueTime, and blocking HTTP requests through OkHttp. The asset and file
 * helpers read through MyApplication's static application context, so that context must exist
 * before they run.
 */
package com.dalralor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.instacart.library.truetime.TrueTime;
import com.instacart.library.truetime.TrueTimeRx;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EngineCore
{

	public static native void setAPKResourcePath(String path);

	public static native void setScreenDensity(float density);

	public static native void onCreateFinished(int width, int height);

	public static native void onActivityPause();

	public static native void setDocumentPath(String path);

	public static native void setResumeFlag();

	public static native boolean pm(
			boolean autoConfirmPurchase,
			String productID,
			String textToUpdatePurchaseItem,
			long valueToUpdatePurchaseItem,
			String buyMessage,
			String confirmMessage);

	public static native boolean kip(
			boolean isIDFABasedPurchaseAuth,
			String currencyDescription,
			String currencyDescriptionPlural,
			String createPurchaseURL);

	public static native boolean canHandleTransactionNow();

	public static native String[] getProductIDs();

	public static native String[] getOneTimePurchaseProductIDs();

	public static native void onLowMemory();

	public static native void onScreenRotation(int rotation);

	public static native void setSkipPauseResumeBackgroundCode();

	public static native boolean isSkipPauseResumeBackgroundCode();

	public static native void setSU(String pathToSuccessMarker, String pathToFailingMarker);

	/**
	 * Extensions accepted by getResourceFileList. Matching is exact and case-sensitive, so
	 * "photo.PNG" is logged as illegal and left out.
	 */
	private static String[] kNoCompressExt = {
			".jpg", ".jpeg", ".png", ".gif",
			".wav", ".mp2", ".mp3", ".ogg", ".aac",
			".mpg", ".mpeg", ".mid", ".midi", ".smf", ".jet",
			".rtttl", ".imy", ".xmf", ".mp4", ".m4a",
			".m4v", ".3gp", ".3gpp", ".3g2", ".3gpp2",
			".amr", ".awb", ".wma", ".wmv"
	};

	private static final String SAF_FILE_EXTENSION_IN_APK = ".aac";
	private static final String TXT_FILE_EXTENSION_IN_APK = ".3gp";

	// .saf and .txt files are stored in the APK under the extensions above
	// and renamed back when the resource list is read.
	private static final String SAF_FILE_EXTENSION = ".saf";
	private static final String TXT_FILE_EXTENSION = ".txt";

	private static boolean USE_DESCENT_IN_CALCULATE_TEXT_SIZE = true;

	private static OkHttpClient httpClient;

	public static long getAPKAssetFileSize(String apkResourceFileName)
	{

		// make sure, we pass the correct file like we did it in getResourceFileList ...

		apkResourceFileName = apkResourceFileName.replaceFirst(Pattern.quote(SAF_FILE_EXTENSION) + "$", SAF_FILE_EXTENSION_IN_APK);
		// The trailing "$" anchor limits each rewrite to the end of the name, the reverse of
		// getResourceFileList. "level1.saf" becomes "level1.aac", "notes.txt" becomes "notes.3gp",
		// and "a.saf.bak" is unchanged.
		apkResourceFileName = apkResourceFileName.replaceFirst(Pattern.quote(TXT_FILE_EXTENSION) + "$", TXT_FILE_EXTENSION_IN_APK);

		// Stays -1 when the asset is missing or openFd fails. AssetManager.openFd also throws for
		// assets stored compressed.
		long fileSize = -1;
		try {
			AssetFileDescriptor fd = MyApplication.getStaticApplicationContext().getAssets().openFd(apkResourceFileName);
			if (fd != null) {
				fileSize = fd.getLength();
				fd.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return fileSize;
	}

	public static long getAPKAssetOffset(String apkResourceFileName)
	{

		// make sure, we pass the correct file like we did it in getResourceFileList ...

		apkResourceFileName = apkResourceFileName.replaceFirst(Pattern.quote(SAF_FILE_EXTENSION) + "$", SAF_FILE_EXTENSION_IN_APK);
		apkResourceFileName = apkResourceFileName.replaceFirst(Pattern.quote(TXT_FILE_EXTENSION) + "$", TXT_FILE_EXTENSION_IN_APK);

		// Same name mapping and the same -1 on failure as getAPKAssetFileSize. The result is where
		// the asset's bytes begin inside the file the descriptor refers to.
		long offset = -1;
		try {
			AssetFileDescriptor fd = MyApplication.getStaticApplicationContext().getAssets().openFd(apkResourceFileName);
			if (fd != null) {
				offset = fd.getStartOffset();
				fd.close();
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return offset;
	}

	public static String getDeviceModel()
	{
		return Build.MODEL;
	}

	/**
	 * Tries three sources in order and keeps the first non-null value. The result never contains
	 * colons and is "" when no source gives an address.
	 */
	public static String getEthernetAddress()
	{
		String ethValue = null;

		// The sysfs value is uppercased and cut to 17 characters, which is six hex pairs plus five
		// colons. A missing file or shorter content throws and leaves ethValue null.
		try {
			// Try reading from sysfs
			ethValue = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
		}
		catch (Throwable ignored) {
			// ignore
		}

		if (ethValue == null) {
			// Fallback: hardware address of the wlan0 interface
			try {
				List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface nif : all) {
					if (!nif.getName().equalsIgnoreCase("wlan0"))
						continue;
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes != null) {
						StringBuilder mac = new StringBuilder();
						for (byte b : macBytes) {
							// Masking turns the signed byte into 0 to 255, so -1 becomes "ff".
							// This source yields lowercase hex with no separators.
							mac.append(String.format("%02x", b & 0xFF));
						}
						ethValue = mac.toString();
					}
				}
			}
			catch (Exception ignored) {
				// ignore
			}
		}

		if (ethValue == null) {
			// We found no ethernetAddress, so get device's mac address
			WifiManager manager = (WifiManager)MyApplication.getStaticApplicationContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			ethValue = manager.getConnectionInfo().getMacAddress();
		}

		if (ethValue == null)
			ethValue = ""; // Never return null

		// Strips separators, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
		ethValue = ethValue.replaceAll(":", "");

		return ethValue;
	}

	/**
	 * Reads the whole file in 1024-character chunks until read returns -1.
	 */
	private static String loadFileAsString(String filename) throws java.io.IOException
	{
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(filename));
		char[] buf = new char[1024];
		int length;
		while ((length = reader.read(buf)) != -1) {
			fileData.append(String.valueOf(buf, 0, length));
		}
		reader.close();
		return fileData.toString();
	}

	public static String getOSVersion()
	{
		return Build.VERSION.RELEASE;
	}

	public static String[] getDocumentFileList()
	{
		return MyApplication.getStaticApplicationContext().fileList();
	}

	public static String[] getResourceFileList()
	{
		Set<String> allowedExt = new HashSet<String>(Arrays.asList(kNoCompressExt));

		try {
			// Lists only top-level asset names. Entries without a dot are dropped without a log.
			String[] allFiles = MyApplication.getStaticApplicationContext().getAssets().list("");

			List<String> files = new ArrayList<String>();
			for (int i = 0; i < allFiles.length; ++i) {
				String f = allFiles[i];

				int pos = f.lastIndexOf('.');
				if (pos != -1) {
					String ext = f.substring(pos);
					if (!allowedExt.contains(ext)) {
						Log.e("ResourceFile", "Illegal File extension: " + ext + ". Use a supported extension!");
					}
					else {
						// Every ".aac" asset is reported as ".saf" and every ".3gp" as ".txt", so
						// "intro.aac" is listed as "intro.saf". This matches the reverse mapping
						// in the two asset lookups.
						if (f.endsWith(SAF_FILE_EXTENSION_IN_APK))
							f = f.replaceFirst(Pattern.quote(SAF_FILE_EXTENSION_IN_APK) + "$", SAF_FILE_EXTENSION);
						if (f.endsWith(TXT_FILE_EXTENSION_IN_APK))
							f = f.replaceFirst(Pattern.quote(TXT_FILE_EXTENSION_IN_APK) + "$", TXT_FILE_EXTENSION);
						files.add(f);
					}
				}
			}

			return files.toArray(new String[0]);
		}
		catch (IOException e) {
			Log.wtf("getResourceFileList", "Can't Read from Resource File", e);
		}

		// Reached only after an IOException, so callers get null instead of a list.
		return null;

	}

	@SuppressLint("NewApi")
	public static DecodedImage decodeImage(byte[] compressedImage)
	{
		try {
			// decodeByteArray returns null for bytes it cannot decode. A null array or any other
			// failure lands in the catch and also yields null.
			Bitmap bitmap = BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length);
			if (bitmap == null)
				return null;

			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			int[] texture = new int[width * height];
			bitmap.getPixels(texture, 0, width, 0, 0, width, height);

			int powerOfTwoWidth = closestPowerOfTwo(width);
			int powerOfTwoHeight = closestPowerOfTwo(height);

			// Dividing row bytes by width gives bytes per pixel, which is 4 for ARGB_8888. So a
			// 100x60 image gets a 128x64 buffer of 32768 bytes.
			int pixelSize = bitmap.getRowBytes() / bitmap.getWidth();
			int decompressedSize = powerOfTwoWidth * powerOfTwoHeight * pixelSize;

			byte[] uncompressedImage = new byte[decompressedSize];
			// Rows keep the padded stride. Columns past width and rows past height stay as zero
			// bytes, which read as transparent black.
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int pixel = texture[x + y * width];
					// Byte offset in the padded buffer: for x = 3, y = 2 and a padded width of 128
					// it is (3 + 256) * 4 = 1036.
					int pixelPos = (x + y * powerOfTwoWidth) * 4;
					uncompressedImage[pixelPos + 0] = (byte)((pixel >> 16) & 0xFF); // Red
					uncompressedImage[pixelPos + 1] = (byte)((pixel >> 8) & 0xFF); // Green
					uncompressedImage[pixelPos + 2] = (byte)((pixel >> 0) & 0xFF); // Blue
					uncompressedImage[pixelPos + 3] = (byte)((pixel >> 24) & 0xFF); // Alpha
				}
			}

			return new DecodedImage(uncompressedImage, decompressedSize, width, height, powerOfTwoWidth, powerOfTwoHeight);
		}
		catch (Throwable e) {

		}

		return null;
	}

	/**
	 * Smallest power of two not below the input: 100 gives 128 and 64 stays 64. Zero or negative
	 * input gives 1.
	 */
	private static int closestPowerOfTwo(int inValue)
	{
		int powerOfTwo = 1;
		while (powerOfTwo < inValue)
			powerOfTwo *= 2;
		return powerOfTwo;
	}

	public static int renderTextToTexture(
			String text,
			float fontSize,
			int width,
			float fontColorR,
			float fontColorG,
			float fontColorB,
			float fontColorAlpha,
			boolean isBoldFont,
			boolean isItalicFont)
	{
		return FontRenderer.renderTextToTexture(
				text,
				fontSize,
				width,
				fontColorR,
				fontColorG,
				fontColorB,
				fontColorAlpha,
				isBoldFont,
				isItalicFont);
	}

	public static int[] getTextRenderSize(String text, float fontSize, int width, boolean isBoldFont, boolean isItalicFont)
	{
		return FontRenderer.getTextRenderSize(text, fontSize, width, isBoldFont, isItalicFont);
	}

	/**
	 * Returns 0 when TrueTime cannot supply a time, for instance before setupTime has completed.
	 * getWeekDay treats 0 as unknown.
	 */
	private static long getTime()
	{

		try {
			return TrueTime.now().getTime();
		}
		catch (Throwable e) {
			return 0;
		}
	}

	private static int getWeekDay()
	{

		long truetimeTime = getTime();
		if (truetimeTime == 0)
			return -1;

		// Calendar uses the default time zone, and DAY_OF_WEEK runs from 1 for Sunday to 7 for
		// Saturday. The -1 above means no time was available.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(truetimeTime));

		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public static boolean isTimeInitialized()
	{
		return TrueTime.isInitialized();
	}

	public static void setupTime()
	{
		// Installs a process-wide RxJava handler that discards errors RxJava cannot deliver. It
		// affects every RxJava user in the app, not only the time sync.
		RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
			public void accept(Throwable throwable)
			{
			}
		});

		// Starts the network time sync on the io scheduler and returns at once. isTimeInitialized
		// reports when TrueTime has a time.
		TrueTimeRx.build()
			.initializeRx("time.google.com")
			.subscribeOn(Schedulers.io())
			.subscribe(new Consumer<Date>() {
				@Override
				public void accept(Date date)
				{
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable)
				{
					throwable.printStackTrace();
				}
			});
	}

	/**
	 * Blocks the calling thread until the response arrives or the request fails. The client is
	 * built on the first call and reused afterwards.
	 */
	public static HTTPResponse synchronousHTTPRequest(String address, byte[] data)
	{
		if (httpClient == null) {
			// Only the connect phase is limited, to 1.2 seconds; reading and writing use OkHttp's
			// defaults.
			httpClient = new OkHttpClient.Builder()
					.connectTimeout(1200, TimeUnit.MILLISECONDS)
					.build();
		}

		Request request;
		// Null data sends a GET. Otherwise the bytes go as a multipart form POST with a single
		// part named "a" with filename "a".
		if (data == null) {
			request = new Request.Builder().url(address).get().build();
		}
		else {
			MultipartBody requestBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addFormDataPart("a", "a", RequestBody.create(data))
					.build();
			request = new Request.Builder()
					.url(address)
					.post(requestBody)
					.build();
		}

		try (Response response = httpClient.newCall(request).execute()) {
			int respCode = response.code();

			ResponseBody responseBody = response.body();
			byte[] responseData = null;
			if (responseBody != null)
				responseData = responseBody.bytes();
			// Any status code, error codes included, comes back with its body bytes. Null is
			// returned only after an IOException, and try-with-resources closes the response
			// either way.
			return new HTTPResponse(responseData, respCode);
		}
		catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}
}
