package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type of a server error body read as a map of strings.
 */
public class ErrorMapType extends TypeToken<HashMap<String, String>> {
}
