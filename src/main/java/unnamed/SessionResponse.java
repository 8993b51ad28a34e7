package unnamed;

/**
 * Answer of the guest login read by the font picker: the token (data.token) and a status, 1
 * when the server answered with code 200.
 */
public class SessionResponse extends GuestLoginResponse {

    public int getStatus() {
        return getCode() != null && getCode() == 200 ? 1 : 0;
    }

    public String getSessionToken() {
        return getResponse() != null ? getResponse().getSessionToken() : null;
    }
}
