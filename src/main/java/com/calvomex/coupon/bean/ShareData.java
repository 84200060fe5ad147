/*
 * Groups a page of features and products under a type and page number, with equality and hashing
 * based only on type and page.
 */
package com.calvomex.coupon.bean;

import java.util.List;
import java.util.Map;

public class ShareData {
    public String type;
    public int page;
    public Map<String,List<String>> hadCached;
    public List<Feature> features;
    public List<Product> products;

    @Override
    public int hashCode() {
        // Hashes the joined string, so type "home" with page 2 hashes "home2".
        return (type+page).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof ShareData)){
            return false;
        }
        ShareData ref = (ShareData) obj;
        if(type.equals(ref.type) && page == ref.page){
            return true;
        }
        return false;
    }
}
