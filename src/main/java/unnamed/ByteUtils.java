/*
 * Static helpers for byte-level work: bounds checks on an offset and count, comparing byte ranges,
 * rethrowing any Throwable unchecked, and reversing byte order.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtils
{
	public static final Charset UTF_8 = Charset.forName("UTF-8");
	
	public static void checkOffsetAndCount(long arrayLength, long offset, long count)
	{
		// The OR is negative when either value is negative, since the sign bit survives; e.g.
		// length 10, offset 4, count 7 fails because 10 - 4 = 6 < 7.
		if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count)
		{
			throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
		}
	}
	
	public static <T extends Throwable> void sneakyThrow(Throwable t) throws T
	{
		throw (T) t;
	}
	
	public static boolean rangeEquals(byte[] segmentBytes, int segmentPos, byte[] bytesOffset, int bytesLimit, int bytesPos)
	{
		for (int i = 0; i < bytesPos; i++)
		{
			if (segmentBytes[i + segmentPos] != bytesOffset[i + bytesLimit])
			{
				return false;
			}
		}
		return true;
	}

	public static void throwUnchecked(Throwable throwable)
	{
		ByteUtils.<RuntimeException>sneakyThrow(throwable);
		// Never reached, because sneakyThrow always throws.
		throw null;
	}

	/**
	 * Moves each byte to the mirrored position, e.g. 0x11223344 becomes 0x44332211.
	 */
	public static int reverseBytesInt(int v)
	{
		return
				(v & 0xff) << 24 |
				(v & 0xff00) << 8 |
				(v >>> 8) & 0xff00 |
				(v >>> 24) & 0xff;
	}

	public static short reverseBytesShort(short v)
	{
		int _v = v & 0xffff;
		return (short) ((((_v & 0xff) << 8) |
				(_v & 0xff00) >>> 8) & 0xffff);
	}
}
