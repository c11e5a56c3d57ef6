package tai.mengzhu.circle.entity;

import java.util.Map;

/**
 * The server's answer to api/queryConfigByKey: obj holds the settings by name (status, adMode,
 * adDelay, zol, the per-store values...).
 */
public class AdConfigModel {

    private int code;
    private Map<String, String> obj;
    private int closeAd;
    private int vacation;

    public int getCode() {
        return code;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    @Override
    public String toString() {
        return "AdConfigModel{code=" + code + ", obj=" + obj + ", closeAd=" + closeAd
                + ", vacation=" + vacation + "}";
    }
}
