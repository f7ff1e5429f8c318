/*
 * Stand-in for LitePal's FluentQuery (org.litepal, not served here): the where clause of a query,
 * run by find. Only the members the app calls.
 */
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of the model's table that match the where clause, in the order SQLite gives them. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.find(modelClass, conditions);
    }
}
