/*
 * Holds the result of EngineCore.decodeImage: an RGBA byte buffer padded to power-of-two
 * dimensions, its byte size, and both the source and the padded width and height.
 */
package com.dalralor;

public class DecodedImage
{

	private byte[] uncompressedImage = null;
	private int uncompressedSize = -1;
	private int imageWidth = -1;
	private int imageHeight = -1;
	private int powerOfTwoWidth = -1;
	private int powerOfTwoHeight = -1;

	public DecodedImage(byte[] data, int dataSize, int width, int height, int powerWidth, int powerHeight)
	{
		uncompressedImage = data;
		uncompressedSize = dataSize;
		imageWidth = width;
		imageHeight = height;
		powerOfTwoWidth = powerWidth;
		powerOfTwoHeight = powerHeight;
	}

	public int getImageHeight()
	{
		return imageHeight;
	}

	public int getImageWidth()
	{
		return imageWidth;
	}

	public int getPowerOfTwoHeight()
	{
		return powerOfTwoHeight;
	}

	public int getPowerOfTwoWidth()
	{
		return powerOfTwoWidth;
	}

	/**
	 * Returns the stored array itself, so any change the caller makes shows up in this object.
	 */
	public byte[] getUncompressedImage()
	{
		return uncompressedImage;
	}

	public int getUncompressedSize()
	{
		return uncompressedSize;
	}

}
