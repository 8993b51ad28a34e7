/*
 * Loads the server's JSON data files once, in the constructor, and answers each query by filtering
 * those lists, sorting and paging them, and rewriting image and font names into URLs under the
 * base address the caller passes in. Query methods take the request as a JsonObject and read its
 * fields through intOf and strOf, so absent or unreadable numbers fall back to defaults. Sync
 * answers compare "yyyy-MM-dd HH:mm:ss" strings against last_sync_time and report the newest time
 * seen, for the app to send back next time. Queries copy stored objects before changing them, so
 * the loaded lists stay as read; only installs grows, and it is synchronized.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The replacement server's content, read from the data folder (made by stubs/server/make_data.py):
 * catalogs.json (template categories and the sticker, background, shape and text-art catalogs,
 * by sub_category_id), templates.json, designs.json (the design JSON of each template by
 * json_id), images.json (the images of each catalog), fonts.json (font catalogs and their
 * files), ads.json (the in-house ads), images/ and fonts/. Every query filters and pages these
 * lists; image fields of list answers become full URLs on the server the app called.
 */
public class StubData {

    /**
     * The data folder; imageFile and fontFile look names up in its images and fonts subfolders.
     */
    final File dir;
    private final List<JsonObject> catalogs;
    private final List<JsonObject> templates;
    /**
     * Design objects are keyed by json_id as a string rather than kept in a list, so design()
     * looks one up by key.
     */
    private final JsonObject designs;
    private final List<JsonObject> images;
    private final List<JsonObject> fonts;
    private final List<JsonObject> ads;
    /**
     * The only state that changes after loading; it is wrapped so appends from recordInstall and
     * the copy in getInstalls do not interleave.
     */
    private final List<JsonObject> installs = Collections.synchronizedList(new ArrayList<JsonObject>());

    /**
     * Reads all six files eagerly. A missing file fails construction with IOException, malformed
     * JSON with a Gson runtime exception, and a top level that is not the expected array or object
     * throws from getAsJsonArray or getAsJsonObject.
     */
    public StubData(File dir) throws IOException {
        this.dir = dir;
        catalogs = list(read("catalogs.json").getAsJsonArray());
        templates = list(read("templates.json").getAsJsonArray());
        designs = read("designs.json").getAsJsonObject();
        images = list(read("images.json").getAsJsonArray());
        fonts = list(read("fonts.json").getAsJsonArray());
        ads = list(read("ads.json").getAsJsonArray());
    }

    private JsonElement read(String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dir, name).toPath());
        // Decodes as UTF-8 explicitly, so the result does not depend on the platform's default
        // charset.
        return new JsonParser().parse(new String(bytes, StandardCharsets.UTF_8));
    }

    /**
     * Every element must be an object; any other element makes getAsJsonObject throw while
     * loading.
     */
    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /* ---------------------------------------------------------------- files */

    public File imageFile(String name) {
        return safeChild(new File(dir, "images"), name);
    }

    public File fontFile(String name) {
        return safeChild(new File(dir, "fonts"), name);
    }

    /**
     * Accepts only a plain name directly inside folder. An empty name, any path separator or a
     * leading dot (which covers ".." and hidden files) gives null. Whether the file exists is not
     * checked here.
     */
    private static File safeChild(File folder, String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            return null;
        }
        return new File(folder, name);
    }

    /* ---------------------------------------------------------------- templates */

    /**
     * One page of templates: featured ones (all catalogs when catalog_id is 0 or absent) or those
     * of one catalog, of the template catalogs of sub_category_id when given, changed after
     * last_sync_time when it is not "0"; newest first.
     */
    public JsonObject samples(JsonObject req, boolean featured, String base) {
        // Both ids default to 0 when absent or unreadable. With featured, catalog_id 0 means no
        // catalog filter, and sub_category_id 0 always means no sub-category filter.
        int catalogId = intOf(req, "catalog_id", 0);
        int subCategoryId = intOf(req, "sub_category_id", 0);
        String since = strOf(req, "last_sync_time", "0");
        List<JsonObject> found = new ArrayList<>();
        // Templates whose catalog_id matches no catalog are always skipped, even when no filter
        // asks about the catalog.
        for (JsonObject t : templates) {
            JsonObject catalog = catalog(t.get("catalog_id").getAsInt());
            if (catalog == null) {
                continue;
            }
            if (subCategoryId > 0 && catalog.get("sub_category_id").getAsInt() != subCategoryId) {
                continue;
            }
            if (featured && t.get("is_featured").getAsInt() != 1) {
                continue;
            }
            // Outside the featured list the catalog must match exactly, so a non-featured request
            // with catalog_id 0 finds only templates stored with catalog_id 0.
            if ((!featured || catalogId > 0) && t.get("catalog_id").getAsInt() != catalogId) {
                continue;
            }
            // Deleted templates never appear here; deletedTemplates reports them instead.
            if (!after(t, "updated_at", since) || deleted(t)) {
                continue;
            }
            found.add(t);
        }
        // Sorting comes before paging, so page numbers pick the same items on each request while
        // the data is unchanged.
        sortNewestFirst(found, "updated_at", "json_id");
        JsonObject page = page(found, req);
        List<JsonObject> result = new ArrayList<>();
        // Each paged template becomes an answer item that starts from its offline design or from
        // an empty object, so the template fields added below overwrite any same-named keys of the
        // design.
        for (JsonElement e : page.getAsJsonArray("result")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject item = offlineDesign(t, base);
            item.add("json_id", t.get("json_id"));
            item.add("catalog_id", t.get("catalog_id"));
            item.addProperty("sample_image", url(base, t, "sample_image"));
            item.add("is_free", t.get("is_free"));
            item.add("is_featured", t.get("is_featured"));
            // is_offline becomes 1 only when the item already holds that key, which only a
            // returned design can bring; an empty starting item gives 0.
            item.addProperty("is_offline", item.has("is_offline") ? 1 : 0);
            item.add("width", t.get("width"));
            item.add("height", t.get("height"));
            item.add("updated_at", t.get("updated_at"));
            result.add(item);
        }
        page.add("result", StubServer.array(result));
        // Taken over all matches rather than just this page, so the next sync time does not depend
        // on which page was asked for; with no matches it stays since.
        page.addProperty("last_sync_time", latest(found, "updated_at", since));
        return page;
    }

    /**
     * An offline template's list item carries its whole design (the app opens it without asking for
     * its JSON): its photo and sticker images are in the app's assets, its background and frame
     * become full URLs. Other templates start from an empty item.
     */
    private JsonObject offlineDesign(JsonObject t, String base) {
        // design() returns a deep copy, so rewriting its image names below leaves the stored
        // design unchanged. A template marked offline whose design is missing or deleted falls
        // back to an empty item.
        JsonObject d = t.has("is_offline") && t.get("is_offline").getAsInt() == 1 ? design(t.get("json_id").getAsInt()) : null;
        if (d == null) {
            return new JsonObject();
        }
        // Each pair names a nested object and its image field; only these two fields become URLs,
        // and other names in the design stay as stored.
        for (String[] k : new String[][]{{"background_json", "background_image"}, {"frame_json", "frame_image"}}) {
            if (d.has(k[0]) && d.getAsJsonObject(k[0]).has(k[1])) {
                d.getAsJsonObject(k[0]).addProperty(k[1], url(base, d.getAsJsonObject(k[0]), k[1]));
            }
        }
        return d;
    }

    /** The json_id of the templates deleted after last_sync_time (is_deleted 1 in templates.json). */
    public JsonObject deletedTemplates(JsonObject req) {
        // Unlike samples, no catalog or sub-category filter applies: every deleted template newer
        // than since is listed, and a since of "0" lists all of them.
        String since = strOf(req, "last_sync_time", "0");
        JsonArray ids = new JsonArray();
        for (JsonObject t : templates) {
            if (deleted(t) && after(t, "updated_at", since)) {
                ids.add(t.get("json_id"));
            }
        }
        JsonObject d = new JsonObject();
        d.add("json_id_list", ids);
        return d;
    }

    private static boolean deleted(JsonObject o) {
        return o.has("is_deleted") && o.get("is_deleted").getAsInt() == 1;
    }

    /** The design JSON (the app's Card) of a template, or null. */
    public JsonObject design(int jsonId) {
        // A json_id carried by any deleted template hides its design, even when designs.json still
        // holds it.
        for (JsonObject t : templates) {
            if (t.get("json_id").getAsInt() == jsonId && deleted(t)) {
                return null;
            }
        }
        JsonElement e = designs.get(String.valueOf(jsonId));
        // Returned as a copy so callers such as offlineDesign can change it without touching the
        // loaded designs.
        return e == null ? null : e.getAsJsonObject().deepCopy();
    }

    /* ---------------------------------------------------------------- catalogs */

    /** The template categories of sub_category_id changed after last_sync_time, for the app's category table. */
    public JsonObject categorySync(JsonObject req, String base) {
        int subCategoryId = intOf(req, "sub_category_id", 0);
        String since = strOf(req, "last_sync_time", "0");
        // last_sync_time is taken over all catalogs of the sub-category, while only the changed
        // ones are listed.
        List<JsonObject> all = catalogsOf(subCategoryId);
        List<JsonObject> changed = new ArrayList<>();
        for (JsonObject c : all) {
            if (after(c, "updated_at", since)) {
                JsonObject o = catalogJson(c, base);
                // id repeats catalog_id, and is_offline is always 0 here.
                o.add("id", c.get("catalog_id"));
                o.addProperty("is_offline", 0);
                changed.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("category_list", StubServer.array(changed));
        d.addProperty("total_record", changed.size());
        d.addProperty("last_sync_time", latest(all, "updated_at", since));
        return d;
    }

    /** The catalogs of sub_category_id (optionally only is_free / is_featured ones). */
    public JsonObject catalogs(JsonObject req, String base) {
        int subCategoryId = intOf(req, "sub_category_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogsOf(subCategoryId)) {
            // Each filter applies only when the request carries its key; an unreadable value
            // compares as 0.
            if (req.has("is_free") && intOf(req, "is_free", 0) != c.get("is_free").getAsInt()) {
                continue;
            }
            if (req.has("is_featured") && intOf(req, "is_featured", 0) != c.get("is_featured").getAsInt()) {
                continue;
            }
            JsonObject o = catalogJson(c, base);
            o.addProperty("is_offline", 0);
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("catalog_list", StubServer.array(out));
        d.addProperty("total_record", out.size());
        return d;
    }

    /** The images of one catalog (paged when page and item_count are given), as image_list. */
    public JsonObject catalogImages(JsonObject req, String base) {
        int catalogId = intOf(req, "catalog_id", 0);
        JsonObject page = page(imagesOf(catalogId, base), req);
        JsonObject d = new JsonObject();
        JsonObject c = catalog(catalogId);
        // An unknown catalog still gets an answer, with an empty name and no images.
        d.addProperty("category_name", c == null ? "" : c.get("name").getAsString());
        d.add("image_list", page.get("result"));
        d.add("total_record", page.get("total_record"));
        d.add("is_next_page", page.get("is_next_page"));
        return d;
    }

    /** The images of one catalog, paged, as result (the shape crop's list). */
    public JsonObject catalogContent(JsonObject req, String base) {
        // The same list as catalogImages, but page()'s result, total_record and is_next_page keys
        // are returned unrenamed.
        return page(imagesOf(intOf(req, "catalog_id", 0), base), req);
    }

    private List<JsonObject> imagesOf(int catalogId, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : images) {
            if (i.get("catalog_id").getAsInt() != catalogId) {
                continue;
            }
            JsonObject o = i.deepCopy();
            // The copy comes first, so removing updated_at and rewriting image names do not touch
            // the loaded images.
            o.remove("updated_at");
            o.addProperty("thumbnail_img", url(base, i, "thumbnail_img"));
            o.addProperty("compressed_img", url(base, i, "compressed_img"));
            o.addProperty("original_img", url(base, i, "original_img"));
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> catalogsOf(int subCategoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : catalogs) {
            // sub_category_id 0 selects only catalogs stored with 0; unlike in samples, 0 is not
            // "all" here.
            if (c.get("sub_category_id").getAsInt() == subCategoryId) {
                out.add(c);
            }
        }
        return out;
    }

    /**
     * A linear search that returns the first match, or null when no catalog has this id.
     */
    private JsonObject catalog(int catalogId) {
        for (JsonObject c : catalogs) {
            if (c.get("catalog_id").getAsInt() == catalogId) {
                return c;
            }
        }
        return null;
    }

    /**
     * Builds a fresh object with only the listed fields, so other stored catalog fields are never
     * sent.
     */
    private static JsonObject catalogJson(JsonObject c, String base) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"catalog_id", "name", "is_free", "is_featured", "updated_at"}) {
            o.add(k, c.get(k));
        }
        for (String k : new String[]{"thumbnail_img", "compressed_img", "original_img"}) {
            o.addProperty(k, url(base, c, k));
        }
        return o;
    }

    /* ---------------------------------------------------------------- fonts */

    /** Font catalogs (of sub_category_id and is_free when given), each with its fonts. */
    public JsonObject fontCatalogs(JsonObject req, String base) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : fonts) {
            // Unlike catalogs(), an absent sub_category_id means no filter rather than 0.
            if (req.has("sub_category_id") && intOf(req, "sub_category_id", 0) != f.get("sub_category_id").getAsInt()) {
                continue;
            }
            if (req.has("is_free") && intOf(req, "is_free", 0) != f.get("is_free").getAsInt()) {
                continue;
            }
            out.add(fontCatalogJson(f, base));
        }
        JsonObject d = new JsonObject();
        d.add("result", StubServer.array(out));
        return d;
    }

    /** The fonts of one font catalog, or null. */
    public JsonObject fontsOfCatalog(int catalogId, String base) {
        // Returns the first font catalog with this id, or null when none has it.
        for (JsonObject f : fonts) {
            if (f.get("catalog_id").getAsInt() == catalogId) {
                JsonObject d = new JsonObject();
                // Built through fontCatalogJson, so these fonts get the same font_url values as in
                // fontCatalogs.
                d.add("font_list", fontCatalogJson(f, base).get("font_list"));
                return d;
            }
        }
        return null;
    }

    private static JsonObject fontCatalogJson(JsonObject f, String base) {
        // A deep copy, because the loop below adds font_url to the nested font objects.
        JsonObject o = f.deepCopy();
        o.remove("sub_category_id");
        o.remove("updated_at");
        o.addProperty("webp_thumbnail_img", url(base, f, "webp_thumbnail_img"));
        for (JsonElement e : o.getAsJsonArray("font_list")) {
            JsonObject file = e.getAsJsonObject();
            // Font files live under /fonts/ rather than the /images/ path that url() builds, so
            // this address is assembled here.
            file.addProperty("font_url", base + "/fonts/" + file.get("font_file").getAsString());
        }
        return o;
    }

    /* ---------------------------------------------------------------- in-house ads */

    /** Featured ads of the platform (result) and the featured ads of the apps category (app_ads). */
    public JsonObject featuredAds(JsonObject req, String base) {
        List<JsonObject> result = new ArrayList<>();
        List<JsonObject> appAds = new ArrayList<>();
        // liveAds has already dropped deleted ads and ads of another platform.
        for (JsonObject a : liveAds(req)) {
            if (a.get("is_featured").getAsInt() == 1) {
                result.add(adJson(a, base));
                if (a.get("category_id").getAsInt() == 1) {
                    // A second adJson call gives app_ads its own objects instead of sharing the
                    // ones in result.
                    appAds.add(adJson(a, base));
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("result", StubServer.array(result));
        d.add("app_ads", StubServer.array(appAds));
        return d;
    }

    /** The ads of one category (apps 1, games 2) for the platform. */
    public JsonObject adsByCategory(JsonObject req, String base) {
        int category = intOf(req, "category_id", 0);
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> src = new ArrayList<>();
        for (JsonObject a : liveAds(req)) {
            if (a.get("category_id").getAsInt() == category) {
                out.add(adJson(a, base));
                src.add(a);
            }
        }
        JsonObject d = new JsonObject();
        // ads_id is always an empty list here; deletions are reported only by adsSync.
        d.add("ads_id", new JsonArray());
        d.add("link_list", StubServer.array(out));
        d.addProperty("total_record", out.size());
        // Starting from "0", this gives the newest update_time of the listed ads, or "0" when none
        // match.
        d.addProperty("last_sync_time", latest(src, "update_time", "0"));
        return d;
    }

    /** Ads changed after last_sync_time (link_list) and the ids of ads deleted since (ads_id). */
    public JsonObject adsSync(JsonObject req, String base) {
        String since = strOf(req, "last_sync_time", "0");
        List<JsonObject> changed = new ArrayList<>();
        JsonArray deleted = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        // Unlike liveAds, deleted ads are kept, so they can be reported by ads_id when deleted
        // after since.
        for (JsonObject a : ads) {
            if (req.has("platform") && intOf(req, "platform", 0) != a.get("platform").getAsInt()) {
                continue;
            }
            // Added before the time check, so last_sync_time covers every ad of the platform,
            // deleted ones included.
            all.add(a);
            if (!after(a, "update_time", since)) {
                continue;
            }
            if (a.has("is_deleted") && a.get("is_deleted").getAsInt() == 1) {
                deleted.add(a.get("ads_id"));
            } else {
                changed.add(adJson(a, base));
            }
        }
        JsonObject d = new JsonObject();
        d.add("ads_id", deleted);
        d.add("link_list", StubServer.array(changed));
        d.addProperty("total_record", changed.size());
        d.addProperty("last_sync_time", latest(all, "update_time", since));
        return d;
    }

    public void recordInstall(JsonObject req) {
        // Stored as a copy, so later changes to the request object do not alter the record.
        installs.add(req.deepCopy());
    }

    /** The install analytics posted so far (app_id, ads_id, ads_format_id, is_app_store). */
    public List<JsonObject> getInstalls() {
        // Copying iterates the list, and a synchronized list needs its lock held while it is
        // iterated.
        synchronized (installs) {
            return new ArrayList<>(installs);
        }
    }

    private List<JsonObject> liveAds(JsonObject req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : ads) {
            if (a.has("is_deleted") && a.get("is_deleted").getAsInt() == 1) {
                continue;
            }
            if (req.has("platform") && intOf(req, "platform", 0) != a.get("platform").getAsInt()) {
                continue;
            }
            out.add(a);
        }
        return out;
    }

    private static JsonObject adJson(JsonObject a, String base) {
        JsonObject o = a.deepCopy();
        o.remove("is_deleted");
        for (String k : new String[]{"app_logo_original_img", "app_logo_compressed_img", "app_logo_thumbnail_img",
                "fg_original_img", "fg_compressed_img", "fg_thumbnail_img"}) {
            o.addProperty(k, url(base, a, k));
        }
        return o;
    }

    /* ---------------------------------------------------------------- helpers */

    /**
     * {result: the items of the requested page, total_record, is_next_page}: page counts from 1,
     * item_count is the page size (all items when it is absent or not positive).
     */
    static JsonObject page(List<JsonObject> all, JsonObject req) {
        int size = intOf(req, "item_count", 0);
        // A page below 1, or an unreadable one, is treated as page 1.
        int page = Math.max(1, intOf(req, "page", 1));
        // Example: with 25 items and item_count 10, page 2 gives 10 to 20 with is_next_page true,
        // page 3 gives 20 to 25 with false, and page 4 starts at 30, past the end, so its result
        // is empty.
        int from = size > 0 ? (page - 1) * size : 0;
        int to = size > 0 ? Math.min(all.size(), from + size) : all.size();
        // subList is a view of all, not a copy.
        List<JsonObject> slice = from < all.size() ? all.subList(from, to) : new ArrayList<JsonObject>();
        JsonObject d = new JsonObject();
        d.addProperty("total_record", all.size());
        // Without a page size every item is on one page, so is_next_page is false.
        d.addProperty("is_next_page", size > 0 && to < all.size());
        d.add("result", StubServer.array(slice));
        return d;
    }

    private static void sortNewestFirst(List<JsonObject> list, final String timeKey, final String idKey) {
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                // Comparing strings works because the times are fixed-width "yyyy-MM-dd HH:mm:ss",
                // where text order is time order. Putting b before a gives newest first, and equal
                // times fall back to the higher id first, so json_id 5 comes before 3.
                int c = b.get(timeKey).getAsString().compareTo(a.get(timeKey).getAsString());
                return c != 0 ? c : Integer.compare(b.get(idKey).getAsInt(), a.get(idKey).getAsInt());
            }
        });
    }

    /** True when the item's time is after since ("0" or empty: always). Times are "yyyy-MM-dd HH:mm:ss". */
    private static boolean after(JsonObject o, String key, String since) {
        if (since == null || since.isEmpty() || since.equals("0")) {
            return true;
        }
        // Strictly after: an item stamped exactly at since is not sent again.
        return o.get(key).getAsString().compareTo(since) > 0;
    }

    private static String latest(List<JsonObject> list, String key, String since) {
        // A since of "0" is replaced by the first item's time, and after that only later times
        // win. An empty list returns since, or "0" when since is null or empty.
        String max = since == null || since.isEmpty() ? "0" : since;
        for (JsonObject o : list) {
            String t = o.get(key).getAsString();
            if (max.equals("0") || t.compareTo(max) > 0) {
                max = t;
            }
        }
        return max;
    }

    private static String url(String base, JsonObject o, String key) {
        JsonElement e = o.get(key);
        // A missing, null or empty name gives "" rather than a URL pointing at the bare images
        // folder.
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return "";
        }
        // Example: base B and the name a.png give B/images/a.png.
        return base + "/images/" + e.getAsString();
    }

    static int intOf(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        // Gson also parses numeric strings here, so "12" gives 12; text such as "abc", or an
        // object, throws and falls back to def.
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    static String strOf(JsonObject o, String key, String def) {
        JsonElement e = o.get(key);
        // Only an absent key or JSON null gives def; a number comes back as its text, and an
        // object would throw.
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
}
