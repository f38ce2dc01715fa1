/*
 * Runs a RemoteServiceProxy against a RemoteServiceStub in one process: the client wraps a Service
 * binder, writes two ints into a request from newRequestParcel and reads an int from the reply of
 * transactForResult.
 */
package app.games.snapshot;

import static org.junit.Assert.*;

import android.os.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    static final String DESCRIPTOR = "app.games.snapshot.ITestService";

    /** The service: code 1 adds two ints, any other code is refused with an exception in the reply. */
    static class Service extends RemoteServiceStub {
        Service() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) {
                int sum = data.readInt() + data.readInt();
                // writeNoException comes before the result so the proxy's reply reader finds no
                // exception and goes on to the int.
                reply.writeNoException();
                reply.writeInt(sum);
            } else {
                // Written into the reply, it reaches the caller as an IllegalStateException with
                // the same message, for example "refused 2" for code 2.
                reply.writeException(new IllegalStateException("refused " + code));
            }
            return true;
        }
    }

    static class Client extends RemoteServiceProxy {
        Client(String descriptor) {
            super(new Service(), descriptor);
        }

        int call(int code, int a, int b) throws RemoteException {
            Parcel request = newRequestParcel();
            request.writeInt(a);
            request.writeInt(b);
            return transactForResult(code, request).readInt();
        }
    }

    @Test
    public void callsReachTheStubAndTheirReplyOrExceptionComesBack() throws Exception {
        Client client = new Client(DESCRIPTOR);
        assertEquals(5, client.call(1, 2, 3));
        assertEquals("refused 2", assertThrows(IllegalStateException.class, () -> client.call(2, 0, 0)).getMessage());
        // A client whose descriptor differs from the stub's gets a SecurityException even for the
        // valid code 1.
        assertThrows(SecurityException.class, () -> new Client("app.games.snapshot.IOther").call(1, 2, 3));
    }

    @Test
    public void codesAboveTheUserRangeGoToBinder() throws Exception {
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION lies above LAST_CALL_TRANSACTION and is answered through Binder
        // with the descriptor string rather than by dispatchTransaction.
        assertTrue(new Service().transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
    }
}
