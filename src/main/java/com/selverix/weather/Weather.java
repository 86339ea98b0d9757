/*
 * The top-level parse result; its list of Result entries is returned live, so callers add to it
 * directly.
 */
package com.selverix.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气查询结果
 */
public class Weather {
    private List<Result> results = new ArrayList<Result>();

    public List<Result> getResults() {
        return results;
    }
}
