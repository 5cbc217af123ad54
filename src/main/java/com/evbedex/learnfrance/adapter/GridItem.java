/*
 * Holds one grid cell's title, sort order and drawable name; GridAdapter reads title and imageName
 * directly.
 */
package com.evbedex.learnfrance.adapter;

public class GridItem {
    public String imageName;
    public int order;
    public String title;

    public GridItem(String title, int order, String imageName) {
        this.title = title;
        this.order = order;
        this.imageName = imageName;
    }

    public int getOrder() {
        return this.order;
    }

    public String getTitle() {
        return this.title;
    }
}
