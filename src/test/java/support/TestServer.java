package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The stand-in server on a free port of this machine, with the app pointed at it. */
public final class TestServer {

    public static HttpServer start() throws IOException {
        HttpServer server = StubServer.start(0, Paths.get("stubs/server/data"));
        Hawk.put("api_url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Runs the main looper until the condition holds: requests answer from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
