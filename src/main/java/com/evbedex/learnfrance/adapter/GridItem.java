package com.evbedex.learnfrance.adapter;

/**
 * Data for one grid cell. imageName is looked up as a drawable name by GridAdapter.
 */
public class GridItem {
    public String imageName;
    public int order;
    public String title;

    public GridItem(String str, int i, String str2) {
        this.title = str;
        this.order = i;
        this.imageName = str2;
    }

    public int getOrder() {
        return this.order;
    }

    public String getTitle() {
        return this.title;
    }
}
