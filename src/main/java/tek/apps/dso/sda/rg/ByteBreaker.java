/*
 * Serializes numbers and strings into a ByteArrayOutputStream in little-endian order, least
 * significant byte first. Strings are written as a two-byte length followed by their bytes in the
 * platform default charset; the rich variant appends four caller-supplied bytes after non-empty
 * text. The shared instance comes from getByteBreaker, created on first call.
 */
package tek.apps.dso.sda.rg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteBreaker
{
	private static ByteBreaker fieldByteBreaker = null;
	/**
	 * Length written for null or empty strings; nothing here changes it, so it stays 0.
	 */
	short nullStrLen = 0;

	public static ByteBreaker getByteBreaker()
	{
		if (fieldByteBreaker == null)
		{
			fieldByteBreaker = new ByteBreaker();
		}
		return fieldByteBreaker;
	}

	// Writes the raw IEEE 754 bits, least significant byte first
	public void writeDoubleToByteStream(double value, ByteArrayOutputStream byteStream) throws IOException
	{
		// doubleToLongBits maps every NaN to one canonical bit pattern.
		long longDouble = Double.doubleToLongBits(value);
		byte b1 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b2 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b3 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b4 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b5 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b6 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b7 = new Long(longDouble).byteValue();
		longDouble = longDouble >>> 8;
		byte b8 = new Long(longDouble).byteValue();

		byteStream.write(b1);
		byteStream.write(b2);
		byteStream.write(b3);
		byteStream.write(b4);
		byteStream.write(b5);
		byteStream.write(b6);
		byteStream.write(b7);
		byteStream.write(b8);
	}
	
	/**
	 * Writes four bytes lowest first, so 0x01020304 becomes 04 03 02 01.
	 */
	public void writeIntToByteStream(int value, ByteArrayOutputStream byteStream) throws IOException
	{
		byte b1 = new Integer(value).byteValue();
		value = value >>> 8;
		byte b2 = new Integer(value).byteValue();
		value = value >>> 8;
		byte b3 = new Integer(value).byteValue();
		value = value >>> 8;
		byte b4 = new Integer(value).byteValue();

		byteStream.write(b1);
		byteStream.write(b2);
		byteStream.write(b3);
		byteStream.write(b4);
	}
	
	/**
	 * The string must not be null. An empty string writes only the zero length, with no trailing
	 * bytes.
	 */
	public void writeRichStringToByteStream(String string, byte cb0, byte cb1, byte cb2, byte cb3, ByteArrayOutputStream byteStream) throws IOException
	{
		if (string.equals(""))
		{
			writeShortToByteStream(nullStrLen, byteStream);
		} else
		{ 
			byte b[] = string.getBytes();
			short uniLen = (short) b.length;
			writeShortToByteStream(uniLen, byteStream);
			for (int i = 0; i < uniLen; i++)
				byteStream.write(b[i]);
			byteStream.write(cb0);
			byteStream.write(cb1);
			byteStream.write(cb2);
			byteStream.write(cb3);
		}
	}

	/**
	 * Writes the low byte then the high byte, so 0x1234 becomes 34 12.
	 */
	public void writeShortToByteStream(short value, ByteArrayOutputStream byteStream) throws IOException
	{
		byte b1 = new Short(value).byteValue();
		byte b2 = new Short((short) (value >>> 8)).byteValue();
	    byteStream.write(b1);
		byteStream.write(b2);
	}

	public void writeStringToByteStream(String string, ByteArrayOutputStream byteStream) throws IOException
	{
		if (string != null)
		{
			byte[] b = string.getBytes();
			// Byte counts above 32767 wrap in the short cast; 40000 bytes gives -25536, so a
			// negative length is written and the loop writes no text.
			short uniLen = (short) b.length;
			writeShortToByteStream(uniLen, byteStream);
			for (int i = 0; i < uniLen; i++)
				byteStream.write(b[i]);
		}
		else
		{
			writeShortToByteStream(nullStrLen, byteStream);
		}
	}

}
