/*
 * Wraps Hawk key-value storage so failures are printed and swallowed: saves and deletes do
 * nothing, and loads return null or the given default. Favourites ("fav") and footprints ("foot")
 * are stored as whole lists, newest first, and updated by loading, changing and saving the full
 * list. CommonUtils also keeps "lastTime" and "comment_version" here.
 */
package com.calvomex.coupon.utils;

import com.orhanobut.hawk.Hawk;
import com.calvomex.coupon.bean.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductCache {

    public static <T> void saveObject(String key, T object) {
        try {
            Hawk.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing key as well as on error. T is inferred by the caller, so a stored
     * value of another type fails as a ClassCastException at the call site.
     */
    public static <T> T loadObject(String key) {
        try {
            return Hawk.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T loadObjectOrDefault(String key, T defaultValue) {
        try {
            return Hawk.get(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static void removeObject(String key) {
        try {
            Hawk.delete(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The trimming happens before the move to the front. With 51 entries it drops the last one,
     * leaving 50, then adds the product back to 51. Moving an existing entry depends on
     * Product.equals.
     */
    public static void addFavorite(Product product) {
        List<Product> list = loadObject("fav");
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() > 50) {
            list.remove(list.size() - 1);
        }
        list.remove(product);
        list.add(0, product);
        saveObject("fav", list);
    }

    /**
     * Returns null when nothing has been saved.
     */
    public static List<Product> getFavorites() {
        return loadObject("fav");
    }

    /**
     * Holds at most 200 entries: at 200 it drops the last one, then adds. The last entry is
     * dropped even when the product is already in the list.
     */
    public static void addFootprint(final Product product) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One footprint at a time, so two quick ones do not save over each other.
                synchronized (ProductCache.class) {
                    List<Product> list = loadObject("foot");
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (list.size() >= 200) {
                        list.remove(list.size() - 1);
                    }
                    list.remove(product);
                    list.add(0, product);
                    saveObject("foot", list);
                }
            }
        }).start();
    }

    /**
     * Returns null until the first footprint has been saved.
     */
    public static List<Product> getFootprints() {
        return loadObject("foot");
    }
}
