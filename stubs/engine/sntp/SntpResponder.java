// SNTP responder for runs and tests: answers each request on UDP 127.0.0.1:123 with this machine's clock.
package sntp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

public class SntpResponder implements AutoCloseable
{
	private static final int NTP_PACKET_SIZE = 48;
	private static final long NTP_EPOCH_OFFSET = 2208988800L;

	private DatagramSocket socket;

	public SntpResponder start() throws IOException
	{
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 123));
		final DatagramSocket serving = socket;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run()
			{
				byte[] request = new byte[NTP_PACKET_SIZE];
				while (!serving.isClosed()) {
					try {
						DatagramPacket packet = new DatagramPacket(request, request.length);
						serving.receive(packet);
						long received = System.currentTimeMillis();
						if (packet.getLength() < NTP_PACKET_SIZE)
							continue;
						byte[] answer = new byte[NTP_PACKET_SIZE];
						answer[0] = (byte)((request[0] & 0x38) | 4); // LI 0, client's version, mode 4 (server)
						answer[1] = 1; // stratum 1
						answer[2] = request[2]; // poll
						answer[3] = (byte)-20; // precision about 1 us
						System.arraycopy("LOCL".getBytes(), 0, answer, 12, 4); // reference id
						writeTimestamp(answer, 16, received); // reference
						System.arraycopy(request, 40, answer, 24, 8); // originate = client's transmit
						writeTimestamp(answer, 32, received); // receive
						writeTimestamp(answer, 40, System.currentTimeMillis()); // transmit
						serving.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
					}
					catch (IOException e) {
						// closed, or a send that failed: go on until closed
					}
				}
			}
		}, "sntp-responder");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	@Override
	public void close()
	{
		if (socket != null)
			socket.close();
	}

	private static void writeTimestamp(byte[] data, int at, long millis)
	{
		long seconds = millis / 1000 + NTP_EPOCH_OFFSET;
		long fraction = (millis % 1000) * 0x100000000L / 1000;
		ByteBuffer.wrap(data, at, 8).putInt((int)seconds).putInt((int)fraction);
	}
}
