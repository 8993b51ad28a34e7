package unnamed;

public enum HttpMethod {
    /**
     * 请求方式
     */
    GET,

    /**
     * 请求方式
     */
    POST,

    /**
     * 请求方式
     */
    PUT,

    /**
     * 请求方式
     */
    DELETE
}
