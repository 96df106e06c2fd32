/*
 * Holds a promo's title, thumbnail URL and asset URL, all set once in the constructor. The class
 * has no setters, so the values stay fixed after creation.
 */
package com.daldeto.GlooTV1;

public class PromoItem {
    private String title;
    private String thumbnailUrl;
    private String assetUrl;

    public PromoItem(String title, String thumbnailUrl, String assetUrl) {
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.assetUrl = assetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getAssetUrl() {
        return assetUrl;
    }
}
