/*
 * Tests KenelService against a local HTTP server that serves fixed bodies and counts requests per
 * path. The online config points the image ad and the exchange JSON at that server. The tests
 * check that the image ad is saved to storage with its URL hash as the version, that the exchange
 * JSON becomes walls, and that each wall image is cached under a name derived from its URL. They
 * also check that a .lock file in the cache directory skips the exchange fetch until it is old.
 */
package com.peltatra.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltatra.framework.moreexchange.model.ExchangeItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class KenelServiceTest {
    /**
     * %1$s is replaced by the server base, giving two walls: "games" with a.png and b.png, and
     * "apps" with c.png.
     */
    private static final String EXCHANGE = "{\"games\":[{\"image_url\":\"%1$s/a.png\"},{\"image_url\":\"%1$s/b.png\"}],"
            + "\"apps\":[{\"image_url\":\"%1$s/c.png\"}]}";
    /**
     * Maps a request path to its body. The server's handler thread reads it, hence the concurrent
     * map.
     */
    private final Map<String, byte[]> served = new ConcurrentHashMap<String, byte[]>();
    /**
     * Counts every request per path, including those answered with 404, so failed fetches also
     * show up.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
    private HttpServer server;
    private String base;
    private GameApplication app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            byte[] body = served.get(path);
            // Paths with no body get a 404 with length -1, meaning no body; gone.jpg and
            // missing.json rely on this.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (String name : new String[] {"ad.jpg", "ad2.jpg", "a.png", "b.png", "c.png"}) {
            // Each body is "bytes of " plus its name, so every saved file can be matched to its
            // source.
            served.put("/" + name, ("bytes of " + name).getBytes());
        }
        served.put("/exchange.json", String.format(EXCHANGE, base).getBytes());

        app = (GameApplication) RuntimeEnvironment.getApplication();
        // The service needs a connected network and these two config params before it fetches
        // anything.
        TestSupport.connect(app);
        TestSupport.config(app, "image_ad_params", "{\"image_url\":\"" + base + "/ad.jpg\"}");
        TestSupport.config(app, "base_params", "{\"json_url\":\"" + base + "/exchange.json\"}");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private File cached(String name) {
        // The cache name the tests expect: "net-" followed by the hashCode of the full URL, for
        // example of base + "/a.png".
        return new File(GameApplication.cacheDirectory, "net-" + (base + "/" + name).hashCode());
    }

    private File imageAd() {
        return new File(app.getSettings().getStorageDirectory(), "image_ad.jpg");
    }

    private int hits(String path) {
        Integer count = hits.get(path);
        return count == null ? 0 : count;
    }

    /** Runs the service's fetch on this thread, as the thread that onStart spawns runs it. */
    private KenelService service() {
        KenelService service = Robolectric.buildService(KenelService.class).create().get();
        // Sets the service's application field directly, so run() can be called on the test thread
        // and finishes before the asserts.
        service.application = app;
        return service;
    }

    @Test
    public void startFetchesTheImageAdAndExchangeImages() throws Exception {
        // Starting the service with this action fetches on another thread, so the test polls for
        // up to 20 s until every file exists and the lock is gone.
        Robolectric.buildService(KenelService.class, new Intent("FetchDataReceiver")).create().startCommand(0, 1);

        File lock = new File(GameApplication.cacheDirectory, ".lock");
        long deadline = System.currentTimeMillis() + 20000;
        while (!(cached("a.png").exists() && cached("b.png").exists() && cached("c.png").exists() && imageAd().exists()
                && !lock.exists()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertArrayEquals("bytes of ad.jpg".getBytes(), Files.readAllBytes(imageAd().toPath()));
        // The version stored is the image URL's hashCode, which is how a later run tells that the
        // URL changed.
        assertEquals((base + "/ad.jpg").hashCode(), app.getSettings().getImageAdVersion());
        Map<String, List<ExchangeItem>> walls = app.getExchangeItems();
        assertEquals(2, walls.size());
        assertEquals(base + "/c.png", walls.get("apps").get(0).imageUrl);
        assertEquals(2, walls.get("games").size());
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            assertArrayEquals(("bytes of " + name).getBytes(), Files.readAllBytes(cached(name).toPath()));
        }
        assertFalse(lock.exists());
    }

    @Test
    public void imageAdIsFetchedOncePerUrl() throws Exception {
        KenelService service = service();
        service.run();
        service.run();
        // The second run makes no requests because the URL is unchanged and the file is already
        // present; the cached wall images are skipped too.
        assertEquals("same url, file present", 1, hits("/ad.jpg"));
        assertEquals("cached images are not fetched again", 1, hits("/a.png"));

        // A new URL triggers a new download that overwrites image_ad.jpg.
        TestSupport.config(app, "image_ad_params", "{\"image_url\":\"" + base + "/ad2.jpg\"}");
        service.run();
        assertEquals(1, hits("/ad2.jpg"));
        assertArrayEquals("bytes of ad2.jpg".getBytes(), Files.readAllBytes(imageAd().toPath()));

        // A URL that returns 404 is requested once but leaves both the file and the stored version
        // at ad2.jpg.
        TestSupport.config(app, "image_ad_params", "{\"image_url\":\"" + base + "/gone.jpg\"}");
        service.run();
        assertEquals(1, hits("/gone.jpg"));
        assertArrayEquals("bytes of ad2.jpg".getBytes(), Files.readAllBytes(imageAd().toPath()));
        assertEquals((base + "/ad2.jpg").hashCode(), app.getSettings().getImageAdVersion());
    }

    @Test
    public void aFreshLockStopsTheExchangeFetch() throws Exception {
        File lock = new File(GameApplication.cacheDirectory, ".lock");
        // With a fresh lock, the image ad is still fetched but the exchange JSON is never
        // requested, and the lock is left in place.
        lock.createNewFile();
        service().run();
        assertTrue(imageAd().exists());
        assertEquals(0, hits("/exchange.json"));
        assertTrue(lock.exists());

        // Back-dating the lock by 25 hours makes it stale, so the exchange fetch runs again.
        lock.setLastModified(System.currentTimeMillis() - 25 * 3600 * 1000L);
        TestSupport.config(app, "base_params", "{\"json_url\":\"" + base + "/missing.json\"}");
        service().run();
        assertEquals(1, hits("/missing.json"));
        // The 404 on missing.json leaves no walls, and the lock is removed afterwards.
        assertTrue("a failed json_url gives no items", app.getExchangeItems().isEmpty());
        assertFalse(lock.exists());
    }
}
