package com.dv.rojkhoj.model;

/**
 * Holds one application row: id, name, logo URL, link, category id and description.
 */
public class ApplicationDetails {
    String id;
    String name;
    String logo;
    String url;
    String category;
    String description;

    public ApplicationDetails(String id, String name, String logo, String url, String category, String description) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.url = url;
        this.category = category;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }
}
