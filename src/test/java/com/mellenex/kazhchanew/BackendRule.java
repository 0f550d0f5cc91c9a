package com.mellenex.kazhchanew;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mellenex.kazhchanew.notification.util.WebPath;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

import backend.Backend;

/**
 * Starts the backend stand-in on the port that WebPath's setting names, and stops it after the test.
 */
public class BackendRule extends ExternalResource {
	public Backend backend;

	@Override
	protected void before() throws Throwable {
		// The port comes from WebPath.BACKEND; a URL without an explicit port gives -1, which the
		// socket address rejects.
		backend = new Backend(URI.create(WebPath.BACKEND).getPort());
	}

	@Override
	protected void after() {
		backend.stop();
	}

	/** Runs the main looper until the app is done with its background work, for ten seconds at most. */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; !done.call(); i++) {
			// 500 rounds of 20 ms looper time make the ten seconds; the real sleep lets background
			// threads work meanwhile.
			if (i == 500) {
				throw new AssertionError("the app did not finish in time");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
