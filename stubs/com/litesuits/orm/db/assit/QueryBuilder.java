// Stand-in for LiteOrm (com.litesuits.orm, not served): a query on one class's table; whereEquals adds "column = value" (ANDed).
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> type;
    private final List<String> columns = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        columns.add(column);
        values.add(String.valueOf(value));
        return this;
    }

    public Class<T> getQueryClass() {
        return type;
    }

    public List<String> getWhereColumns() {
        return columns;
    }

    public String[] getWhereArgs() {
        return values.toArray(new String[0]);
    }
}
