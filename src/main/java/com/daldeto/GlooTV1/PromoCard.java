/*
 * Holds a promo's title and asset URL, both fixed at construction and exposed only through
 * getters.
 */
package com.daldeto.GlooTV1;

public class PromoCard {
    private String title;
    private String assetUrl;

    public PromoCard(String title, String assetUrl) {
        this.title = title;
        this.assetUrl = assetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAssetUrl() {
        return assetUrl;
    }
}
