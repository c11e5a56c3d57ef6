package tai.mengzhu.circle.entity;

/**
 * The server's answer to api/getPolicyInfo: obj.pageUrl is the page's address on the server.
 */
public class PolicyInfoModel {

    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {

        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
