package com.brimevia.gameservice.util;

import java.util.Iterator;

/**
 *  核心功能:  Checks if a String is whitespace, empty ("") or null.
 */
public class StringUtils
{

    /**
     *  判断字符串是否为空
     * @param str String String to check, may be null
     * @return boolean  if the String is null, empty or whitespace
     */
    public static boolean isBlank( String str )
    {
        // trim strips characters up to U+0020, so " \t\n" counts as blank.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 用指定字符串连接字符串数组
     * @param iterable 字符串数组
     * @param separator 指定字符串
     * @return String  连接后的字符串
     */
    public static String join(Iterable<?> iterable,String separator){
        return iterable == null ? null : join(iterable.iterator(), separator);
    }

    /**
     * 用指定字符串连接字符串数组
     * @param iterator 字符串数组
     * @param separator 指定字符串
     * @return String  连接后的字符串
     */
    public static String join(Iterator<?> iterator,String separator){
        // A null iterator gives null, an empty one gives "", and a single element gives its
        // toString, or "" if that element is null.
        if (iterator == null)
        {
            return null;
        }
        else if (!iterator.hasNext())
        {
            return "";
        }
        else
        {
            Object first = iterator.next();
            if (!iterator.hasNext())
            {
                return first == null ? "" : first.toString();
            }
            else
            {
                StringBuilder buf = new StringBuilder(256);
                if (first != null)
                {
                    buf.append(first);
                }
                // Null elements are skipped but their separators are kept: [a, null, b] joined
                // with "," gives "a,,b". A null separator joins the elements with nothing between
                // them.
                while (iterator.hasNext())
                {
                    if (separator != null)
                    {
                        buf.append(separator);
                    }
                    Object obj = iterator.next();
                    if (obj != null)
                    {
                        buf.append(obj);
                    }

                }
                return buf.toString();
            }
        }
    }
}
