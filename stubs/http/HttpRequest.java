package http;

/**
 * Stand-in for the HTTP helper library's request description (not served): the address to get.
 */
public class HttpRequest {
    private final String url;

    private HttpRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url);
        }
    }
}
