/*
 * Runs StubServer over real HTTP: one instance on a port the server picks serves the whole class,
 * and every request is a JSON POST to /api/public/api/<name> with an optional bearer token. The
 * tests cover the expired-token reply, paging by item_count, filtering by catalog, sync by
 * last_sync_time, and that listed image URLs are served. Most tests begin with a fresh guest
 * login; one calls expireAllTokens, which affects tokens issued before it.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rules the app's lists rest on, as the server replacement answers them: tokens, paging, sync. */
public class StubServerTest {
    /**
     * Shared by all tests; base is the URL prefix for both API calls and served files.
     */
    static StubServer server;
    static String base;

    @BeforeClass
    public static void start() {
        // Port 0 is passed and the real port is read back from getPort.
        server = StubServer.start(0);
        base = "http://localhost:" + server.getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * HTTP status must be 200 even for failures; the outcome is the JSON code field, such as 401,
     * 404 or 400.
     */
    static JsonObject post(String api, String body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/public/api/" + api).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new JsonParser().parse(read(c.getInputStream())).getAsJsonObject();
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reads until read returns -1 at end of stream; a 4096-byte buffer is reused for each
        // chunk.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Guest login needs no token; the token is taken from data.token.
     */
    static String login() throws Exception {
        JsonObject r = post("doLoginForGuest", "{}", null);
        assertEquals(200, r.get("code").getAsInt());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    static JsonObject featured(String token, int page) throws Exception {
        // item_count is fixed at 10, so page size in the paging test is 10.
        return post("getFeaturedJsonSampleData", "{\"page\":" + page + ",\"catalog_id\":0,\"item_count\":10,\"sub_category_id\":6,\"last_sync_time\":\"0\"}", token);
    }

    @Test
    public void aStaleOrUnknownTokenGetsTokenExpiredWithAFreshTokenThatWorks() throws Exception {
        // A token the server never issued gets code 401, message "Token Expired." and a new_token
        // that works on the next call.
        JsonObject r = featured("not-a-token", 1);
        assertEquals(401, r.get("code").getAsInt());
        assertEquals("Token Expired.", r.get("message").getAsString());
        String fresh = r.getAsJsonObject("data").get("new_token").getAsString();
        assertEquals(200, featured(fresh, 1).get("code").getAsInt());

        String token = login();
        // After expireAllTokens, a token from login is refused and the reply carries a different
        // new token.
        server.expireAllTokens();
        JsonObject expired = featured(token, 1);
        assertEquals(401, expired.get("code").getAsInt());
        assertNotEquals(token, expired.getAsJsonObject("data").get("new_token").getAsString());
    }

    @Test
    public void featuredTemplatesComeInPagesOfItemCount() throws Exception {
        String token = login();
        JsonObject p1 = featured(token, 1).getAsJsonObject("data");
        JsonObject p2 = featured(token, 2).getAsJsonObject("data");
        // With more than 10 records, page 1 holds 10 and says another page follows; page 2 holds
        // the rest and says none follows. Example: 14 records give 10 then 4; this only holds if
        // the total is at most 20.
        int total = p1.get("total_record").getAsInt();
        assertTrue(total > 10);
        assertEquals(10, p1.getAsJsonArray("result").size());
        assertTrue(p1.get("is_next_page").getAsBoolean());
        assertEquals(total - 10, p2.getAsJsonArray("result").size());
        assertFalse(p2.get("is_next_page").getAsBoolean());
        for (JsonArray page : new JsonArray[]{p1.getAsJsonArray("result"), p2.getAsJsonArray("result")}) {
            for (int i = 0; i < page.size(); i++) {
                assertEquals(1, page.get(i).getAsJsonObject().get("is_featured").getAsInt());
                assertTrue(page.get(i).getAsJsonObject().get("sample_image").getAsString().startsWith(base + "/images/"));
            }
        }
    }

    @Test
    public void aCategoryListsOnlyItsOwnTemplates() throws Exception {
        String token = login();
        // Every template listed for catalog 102 carries catalog_id 102.
        JsonObject d = post("getJsonSampleDataByCatalogId", "{\"page\":1,\"catalog_id\":102,\"item_count\":10,\"sub_category_id\":6,\"last_sync_time\":\"0\"}", token).getAsJsonObject("data");
        JsonArray result = d.getAsJsonArray("result");
        assertTrue(result.size() > 0);
        for (int i = 0; i < result.size(); i++) {
            assertEquals(102, result.get(i).getAsJsonObject().get("catalog_id").getAsInt());
        }
        // The first listed json_id must return a design with text_json, while json_id 999 gets
        // code 404.
        JsonObject design = post("getJsonData", "{\"json_id\":" + result.get(0).getAsJsonObject().get("json_id").getAsInt() + "}", token);
        assertEquals(200, design.get("code").getAsInt());
        assertTrue(design.getAsJsonObject("data").has("text_json"));
        assertEquals(404, post("getJsonData", "{\"json_id\":999}", token).get("code").getAsInt());
    }

    @Test
    public void categorySyncAnswersWhatChangedSinceTheLastSyncTime() throws Exception {
        String token = login();
        // A sync from "0" returns every category, at least 3, plus a new last_sync_time; syncing
        // again from that time returns none and the same time, and a body without sub_category_id
        // gets code 400.
        JsonObject all = post("getCatalogsBySubCategoryIdWithLastSyncTime", "{\"sub_category_id\":6,\"last_sync_time\":\"0\"}", token).getAsJsonObject("data");
        int count = all.getAsJsonArray("category_list").size();
        assertTrue(count >= 3);
        String last = all.get("last_sync_time").getAsString();
        JsonObject none = post("getCatalogsBySubCategoryIdWithLastSyncTime", "{\"sub_category_id\":6,\"last_sync_time\":\"" + last + "\"}", token).getAsJsonObject("data");
        assertEquals(0, none.getAsJsonArray("category_list").size());
        assertEquals(last, none.get("last_sync_time").getAsString());
        assertEquals(400, post("getCatalogsBySubCategoryIdWithLastSyncTime", "{}", token).get("code").getAsInt());
    }

    @Test
    public void catalogsAndTheirContentsAndFilesAreServed() throws Exception {
        String token = login();
        JsonArray catalogs = post("getCatalogsBySubCategoryId", "{\"sub_category_id\":5}", token).getAsJsonObject("data").getAsJsonArray("catalog_list");
        assertTrue(catalogs.size() > 0);
        int catalogId = catalogs.get(0).getAsJsonObject().get("catalog_id").getAsInt();
        JsonArray images = post("getImagesByCatalogId", "{\"catalog_id\":" + catalogId + "}", token).getAsJsonObject("data").getAsJsonArray("image_list");
        assertTrue(images.size() > 0);
        // The listed original_img URL is fetched with a plain GET and must be served as image/png.
        HttpURLConnection c = (HttpURLConnection) new URL(images.get(0).getAsJsonObject().get("original_img").getAsString()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("image/png", c.getContentType());
        // Sent without a token; every returned link must belong to category 2.
        JsonArray ads = post("getAllAdvertiseByCategoryForMobile", "{\"category_id\":2,\"platform\":1}", null).getAsJsonObject("data").getAsJsonArray("link_list");
        for (int i = 0; i < ads.size(); i++) {
            assertEquals(2, ads.get(i).getAsJsonObject().get("category_id").getAsInt());
        }
    }
}
