package unnamed;

/**
 * Body of the ad server's list of one category (apps or games) for a platform: the same fields
 * as CategoryInfo.
 */
public class CategoryRequest extends CategoryInfo {
}
