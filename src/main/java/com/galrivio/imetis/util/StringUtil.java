/*
 * Quotes ids into a parenthesised SQL list.
 */
package com.galrivio.imetis.util;

public class StringUtil {

    /**
     * Builds the "('id1','id2')" list that EventDaoImpl.deleteByIds puts after "in".
     */
    public static String change2ids(String[] ids) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Single quotes are doubled: {"a","b'c"} gives ('a','b''c'), and an empty array gives
            // ().
            sb.append('\'').append(ids[i].replace("'", "''")).append('\'');
        }
        return sb.append(')').toString();
    }
}
