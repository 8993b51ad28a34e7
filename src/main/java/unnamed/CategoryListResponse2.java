package unnamed;

/**
 * Answer of the guest login: the session token in data.token (same shape as GuestLoginResponse).
 */
public class CategoryListResponse2 extends GuestLoginResponse {
}
