/*
 * Wraps a list so it can be mapped into a new list and then joined into one string. Each map
 * builds a fresh ArrayList in a new chain and leaves the source list as it was.
 */
package com.ly.tool.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表链式处理：ListChain.of(list).map(fn).join(sep)
 */
public class ListChain<T> {

    public interface Mapper<T, R> {
        R apply(T item);
    }

    private final List<T> list;

    private ListChain(List<T> list) {
        this.list = list;
    }

    public static <T> ListChain<T> of(List<T> list) {
        // A null list becomes an empty one, so join then returns an empty string.
        return new ListChain<>(list == null ? Collections.<T>emptyList() : list);
    }

    public <R> ListChain<R> map(Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        for (T item : list) {
            result.add(mapper.apply(item));
        }
        return new ListChain<>(result);
    }

    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // The separator goes only between items, so [a, b, c] with ", " gives "a, b, c"; a
            // null item is appended as "null".
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
