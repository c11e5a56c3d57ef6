// Stands in for LitePal's FluentQuery (org.litepal.FluentQuery): a query kept for find/findFirst.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String conditions;
    private final String[] args;
    private final String order;

    FluentQuery(String conditions, String[] args, String order) {
        this.conditions = conditions;
        this.args = args;
        this.order = order;
    }

    public <T> List<T> find(Class<T> type) {
        return LitePal.query(type, conditions, args, order, null);
    }

    /**
     * The first matching row, or null.
     */
    public <T> T findFirst(Class<T> type) {
        List<T> list = LitePal.query(type, conditions, args, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
