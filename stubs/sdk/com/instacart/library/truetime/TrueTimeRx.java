// Stand-in for the TrueTime library's RxJava builder (outside code that can't be had here):
// initializeRx(host) asks host over SNTP (UDP 123) and keeps the clock offset in TrueTime.
package com.instacart.library.truetime;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Gets the clock offset from a single SNTP exchange with the given host and keeps it, with no
 * retry. The TrueTime library instead asks each address of the host several times and keeps a
 * median answer.
 */
public class TrueTimeRx
{
	private static final int NTP_PORT = 123;
	private static final int NTP_PACKET_SIZE = 48;
	private static final int TIMEOUT_MS = 3000;
	// seconds from 1900-01-01 (NTP era 0) to 1970-01-01
	private static final long NTP_EPOCH_OFFSET = 2208988800L;

	public static TrueTimeRx build()
	{
		return new TrueTimeRx();
	}

	public Single<Date> initializeRx(final String host)
	{
		return Single.fromCallable(new Callable<Date>() {
			@Override
			public Date call() throws IOException
			{
				TrueTime.keepOffset(requestOffset(host));
				return TrueTime.now();
			}
		});
	}

	// One SNTP exchange (RFC 4330): offset = ((T2 - T1) + (T3 - T4)) / 2
	private static long requestOffset(String host) throws IOException
	{
		try (DatagramSocket socket = new DatagramSocket()) {
			socket.setSoTimeout(TIMEOUT_MS);
			socket.connect(InetAddress.getByName(host), NTP_PORT);

			byte[] buffer = new byte[NTP_PACKET_SIZE];
			buffer[0] = 0x1B; // LI 0, version 3, mode 3 (client)
			long t1 = System.currentTimeMillis();
			writeTimestamp(buffer, 40, t1);
			socket.send(new DatagramPacket(buffer, buffer.length));

			DatagramPacket answer = new DatagramPacket(new byte[NTP_PACKET_SIZE], NTP_PACKET_SIZE);
			socket.receive(answer);
			long t4 = System.currentTimeMillis();

			byte[] data = answer.getData();
			if (answer.getLength() < NTP_PACKET_SIZE || (data[0] & 0x7) != 4)
				throw new IOException("No SNTP server answer from " + host);

			long t2 = readTimestamp(data, 32);
			long t3 = readTimestamp(data, 40);
			return ((t2 - t1) + (t3 - t4)) / 2;
		}
	}

	private static long readTimestamp(byte[] data, int at)
	{
		ByteBuffer buffer = ByteBuffer.wrap(data, at, 8);
		long seconds = buffer.getInt() & 0xFFFFFFFFL;
		long fraction = buffer.getInt() & 0xFFFFFFFFL;
		return (seconds - NTP_EPOCH_OFFSET) * 1000 + fraction * 1000 / 0x100000000L;
	}

	private static void writeTimestamp(byte[] data, int at, long millis)
	{
		long seconds = millis / 1000 + NTP_EPOCH_OFFSET;
		long fraction = (millis % 1000) * 0x100000000L / 1000;
		ByteBuffer.wrap(data, at, 8).putInt((int)seconds).putInt((int)fraction);
	}
}
